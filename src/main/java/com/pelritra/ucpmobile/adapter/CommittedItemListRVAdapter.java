/*
 * Lists committed purchase items with quantity, unit price, total, submission date and a
 * colour-coded status, and shows a make-payment control only on approved items. onBindViewHolder
 * reads each item from committedItemList at its position, and refreshList replaces that list with
 * a copy and redraws every row. Taps on the make-payment control go to the
 * PurchaseItemClickListener set through setPurchaseItemClickListener, carrying the item from the
 * list that is current at tap time.
 */
package com.pelritra.ucpmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.CommittedItemsListResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommittedItemListRVAdapter extends RecyclerView.Adapter<CommittedItemListRVAdapter.CommittedItemViewHolder> {

    private Context context;
    private List<CommittedItemsListResponse> committedItemList;
    private PurchaseItemClickListener mListener;

    public CommittedItemListRVAdapter(Context context, List<CommittedItemsListResponse> committedItemList) {
        this.context = context;
        this.committedItemList = committedItemList;
    }

    @Override
    public CommittedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.rv_committed_item_list_item, parent, false);
        return new CommittedItemViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(CommittedItemViewHolder holder, int position) {
        CommittedItemsListResponse committedItem = committedItemList.get(position);
        holder.itemName.setText(committedItem.getItemName());
        holder.itemQty.setText(String.valueOf(committedItem.getQuantity()));
        holder.itemAmount.setText(AppUtil.getFormatedCurrencyAmount(new BigDecimal(committedItem.getSellingPrice()).doubleValue()));
        holder.itemTotal.setText(AppUtil.getFormatedCurrencyAmount(new BigDecimal(committedItem.getTotalPrice()).doubleValue()));
        // Rows are recycled, so the control is hidden first and only the Approved branch below
        // shows it again; otherwise a holder last bound to an approved item would keep the control
        // on an item with another status. INVISIBLE keeps the control's space in the layout,
        // unlike GONE.
        holder.makePaymentLayout.setVisibility(View.INVISIBLE);

        // The submission date has its 'T' separator between date and time replaced by a space so
        // it fits the "yyyy-MM-dd HH:mm:ss" input pattern, and MyUtil.formatDate then rewrites it
        // in the "dd MMM yyyy" form for display.
        holder.itemSubmissionDate.setText(MyUtil.formatDate(committedItem.getSubmissionDate().replace('T', ' '),
                "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));

        // Status is compared ignoring case, so "approved" and "APPROVED" both take the Approved
        // branch, while the text shown keeps the casing the item carries. A status matching none
        // of the four values sets neither text nor colour here.
        if (committedItem.getStatus().equalsIgnoreCase("Pending")) {
            holder.status.setText(committedItem.getStatus());
            holder.status.setTextColor(context.getResources().getColor(R.color.color_4));
        } else if (committedItem.getStatus().equalsIgnoreCase("Rejected")) {
            holder.status.setText(committedItem.getStatus());
            holder.status.setTextColor(context.getResources().getColor(R.color.debitColor));
        } else if (committedItem.getStatus().equalsIgnoreCase("Approved")) {
            holder.status.setText(committedItem.getStatus());
            holder.status.setTextColor(context.getResources().getColor(R.color.color_6));
            holder.makePaymentLayout.setVisibility(View.VISIBLE);
        } else if (committedItem.getStatus().equalsIgnoreCase("Paid")) {
            holder.status.setText(committedItem.getStatus());
            holder.status.setTextColor(context.getResources().getColor(R.color.creditColor));
        }
    }

    @Override
    public int getItemCount() {
        return committedItemList.size();
    }


    public class CommittedItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;
        TextView itemQty;
        TextView itemAmount;
        TextView itemTotal;
        TextView status;
        TextView itemSubmissionDate;
        LinearLayout makePaymentLayout;

        CommittedItemViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            itemQty = itemView.findViewById(R.id.item_qty);
            itemAmount = itemView.findViewById(R.id.item_unit_amount);
            itemTotal = itemView.findViewById(R.id.item_total_amount);
            status = itemView.findViewById(R.id.status);
            itemSubmissionDate = itemView.findViewById(R.id.submission_date);
            makePaymentLayout = itemView.findViewById(R.id.make_payment_layout);

            makePaymentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes the item at the current adapter position; no listener, or no
                    // position while a layout update is pending, means the tap is ignored.
                    if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {mListener.onPurchaseItemClick(committedItemList.get(getAdapterPosition()));}
                }
            });
        }
    }

    /**
     * The constructor keeps the caller's list object itself, but this copies the entries into a
     * new ArrayList, so later changes to the passed list don't reach the rows until refreshList
     * runs again.
     */
    public void refreshList(ArrayList<CommittedItemsListResponse> dtoArrayList) {
        committedItemList = new ArrayList<>();
        committedItemList.addAll(dtoArrayList);
        notifyDataSetChanged();
    }

    /*
    * Make payment onclick listener
    * */
    public interface PurchaseItemClickListener {
        void onPurchaseItemClick(CommittedItemsListResponse committedItemsListResponse);
    }

    /**
     * Replaces any earlier listener; passing null makes make-payment taps do nothing.
     */
    public void setPurchaseItemClickListener(PurchaseItemClickListener mListener) {
        this.mListener = mListener;
    }
}
