/*
 * Lists cooperatives for the user to pick from one of two sources: the tenant list when one was
 * passed in, otherwise a cooperative list that getFilter can narrow. Each row shows its one-based
 * position and a name, and a tap calls the matching OnCoopItemClickListener method with the item
 * from the same source. Binding, counting and clicking all test whether tenantList is null, so all
 * three read the same list. Filtering only changes coopDtoFilteredList, so it has no visible
 * effect while tenantList is set.
 */
package com.pelritra.ucpmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.web.dto.CooperativeResponseDto;
import com.pelritra.ucpmobile.web.dto.TenantList;

import java.util.ArrayList;
import java.util.List;

public class CooperativeListRVAdapter extends RecyclerView.Adapter<CooperativeListRVAdapter.CooperativeItemViewHolder> {

    private Context context;
    private List<CooperativeResponseDto> coopDtoList;
    /**
     * Starts as the very same list object as coopDtoList; a filter with an empty query puts that
     * object back, and any other query sets a new list of matches.
     */
    private List<CooperativeResponseDto> coopDtoFilteredList;
    private List<TenantList> tenantList;
    private OnCoopItemClickListener mListener;

    public CooperativeListRVAdapter(Context context, List<CooperativeResponseDto> coopDtoList, List<TenantList> tenantList) {
        this.context = context;
        this.coopDtoList = coopDtoList;
        this.tenantList = tenantList;
        coopDtoFilteredList = coopDtoList;
    }

    @Override
    public CooperativeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.rv_select_coop_item, parent, false);
        return new CooperativeItemViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(CooperativeItemViewHolder holder, int position) {
        if (tenantList != null) {
            // The number shown is the row's position in the current list, not an ID, so it changes
            // when a filter narrows the list: the third match shows 3.
            holder.coopId.setText(String.valueOf(position + 1));
            holder.coopName.setText(tenantList.get(position).getTenantName());
        } else {
            CooperativeResponseDto cooperativeResponseDto = coopDtoFilteredList.get(position);
            holder.coopId.setText(String.valueOf(position + 1));
            holder.coopName.setText(cooperativeResponseDto.getName());
        }
    }


    public class CooperativeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView coopId;
        TextView coopName;
        View divider;

        CooperativeItemViewHolder(View itemView) {
            super(itemView);
            coopId = itemView.findViewById(R.id.coop_id);
            coopName = itemView.findViewById(R.id.coop_name);
            divider = itemView.findViewById(R.id.divider);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap while the rows are being rebound has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Tenant rows go to onCoopItemClickforTenant and the rest to onCoopItemClick; the tap
            // handler calls mListener without a null check, so a listener is expected to be set
            // before rows can be tapped.
            if (tenantList != null) {
                mListener.onCoopItemClickforTenant(tenantList.get(getAdapterPosition()));
            } else {
                mListener.onCoopItemClick(coopDtoFilteredList.get(getAdapterPosition()));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (tenantList != null) {
            return tenantList.size();
        } else {
            return coopDtoFilteredList.size();
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnCoopListener(OnCoopItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnCoopItemClickListener {
        void onCoopItemClick(CooperativeResponseDto cooperativeResponseDto);

        void onCoopItemClickforTenant(TenantList tenantList);
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // The result stays local here; only publishResults, on the main thread, swaps the
                // field, so the shown rows and the item count change together.
                List<CooperativeResponseDto> filteredList;
                if (charString.isEmpty()) {
                    filteredList = coopDtoList;
                } else {
                    filteredList = new ArrayList<>();
                    // Name matching ignores case, but the ID is a plain substring test on its
                    // decimal text: the query "12" matches IDs 12, 112 and 1203.
                    for (CooperativeResponseDto cooperativeResponseDto : coopDtoList) {
                        //match on name or ID
                        if (cooperativeResponseDto.getName().toLowerCase().contains(charString.toLowerCase())
                                || String.valueOf(cooperativeResponseDto.getID()).contains(charString.toLowerCase())) {
                            filteredList.add(cooperativeResponseDto);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                coopDtoFilteredList = (ArrayList<CooperativeResponseDto>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }




}
