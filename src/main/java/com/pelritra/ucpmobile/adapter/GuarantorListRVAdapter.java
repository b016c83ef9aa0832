/*
 * Shows guarantors with checkboxes on top of BaseSelectableRVAdapter, which holds the selected
 * guarantors keyed by guarantor ID. Each row shows its one-based position, the name, and a
 * checkbox ticked when the base class holds that guarantor as selected. A row tap only calls
 * OnGuarantorItemClickListener, since this adapter never calls toggleSelection itself; the base
 * toggleSelection redraws all rows so the checkboxes follow. getFilter narrows
 * guarantorDtoFilteredList by name while guarantorDtoList and the selections stay untouched.
 */
package com.pelritra.ucpmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.web.dto.GetGuarantorsResponseDto;

import java.util.ArrayList;
import java.util.List;

public class GuarantorListRVAdapter  extends BaseSelectableRVAdapter<GuarantorListRVAdapter.GuarantorItemViewHolder> {

    private Context context;
    private List<GetGuarantorsResponseDto> guarantorDtoList;
    private List<GetGuarantorsResponseDto> guarantorDtoFilteredList;
    private OnGuarantorItemClickListener mListener;

    public GuarantorListRVAdapter(Context context, List<GetGuarantorsResponseDto> guarantorDtoList) {
        this.context = context;
        this.guarantorDtoList = guarantorDtoList;
        guarantorDtoFilteredList = guarantorDtoList;
    }

    @Override
    public GuarantorItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.rv_select_guarantor_item, parent, false);
        return new GuarantorItemViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(GuarantorItemViewHolder holder, int position) {
        GetGuarantorsResponseDto guarantor = guarantorDtoFilteredList.get(position);
        holder.guarantorName.setText(guarantor.getGuarantorName());
        holder.id.setText(String.valueOf(position+1));

        // isSelected uses containsValue, so the check compares DTOs with equals across all
        // selections rather than looking up by ID. Both branches are needed because holders are
        // recycled, and a box ticked for one guarantor would otherwise stay ticked when the holder
        // is rebound to another.
        if (isSelected(guarantor)) {
            holder.selectCheckBox.setChecked(true);
        } else {
            holder.selectCheckBox.setChecked(false);
        }

    }

    public class GuarantorItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView guarantorName;
        TextView id;
        CheckBox selectCheckBox;
        View divider;

        GuarantorItemViewHolder(View itemView) {
            super(itemView);
            guarantorName = itemView.findViewById(R.id.guarantor_name);
            id = itemView.findViewById(R.id.id);
            divider = itemView.findViewById(R.id.divider);
            selectCheckBox = itemView.findViewById(R.id.select_checkbox);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener!=null) {
                // The guarantor comes from the filtered list, so it is the one shown in the tapped
                // row.
                mListener.onGuarantorItemClick(guarantorDtoFilteredList.get(getAdapterPosition()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return guarantorDtoFilteredList.size();
    }

    public void setOnGuarantorItemClickListener(OnGuarantorItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnGuarantorItemClickListener {
        void onGuarantorItemClick(GetGuarantorsResponseDto getGuarantorsResponseDto);
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint throws; an empty one restores the full list. This runs on a
                // worker thread, so the shown list is left to publishResults on the main thread.
                String charString = constraint.toString();
                List<GetGuarantorsResponseDto> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    filteredList = guarantorDtoList;
                } else {
                    // The match is a case-insensitive substring test: the query "ad" matches names
                    // containing "ad", "AD" or "Ad".
                    for (GetGuarantorsResponseDto getGuarantorsResponseDto : guarantorDtoList) {
                        //match on guarantor name
                        if (getGuarantorsResponseDto.getGuarantorName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(getGuarantorsResponseDto);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the filtered list is replaced, so clearing the query brings back every
                // guarantor with its ticks unchanged, because the selections live in the base
                // class.
                guarantorDtoFilteredList = (ArrayList<GetGuarantorsResponseDto>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
