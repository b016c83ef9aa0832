/*
 * Lists payment requests, showing type, amount, mode, date and status, with the status coloured.
 * Rows use data binding: onCreateViewHolder inflates the generated binding and the holder keeps
 * it. Binding then reaches the views through its fields instead of looking them up. refreshList
 * copies the incoming requests into a new list before redrawing.
 */
package com.pelritra.ucpmobile.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.databinding.RvPendingRequestListItemBinding;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.PendingRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending Requests List Recycler View Adapter
 */
public class PendingRequestsListRVAdapter extends RecyclerView.Adapter<PendingRequestsListRVAdapter.PendingRequestsListRVViewHolder> {

    /**
     * Used only for colour lookups; inflation takes its inflater from the parent view instead.
     */
    private Context context;
    private List<PendingRequest> list;

    public PendingRequestsListRVAdapter(Context context, List<PendingRequest> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public PendingRequestsListRVAdapter.PendingRequestsListRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RvPendingRequestListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.rv_pending_request_list_item, parent, false);
        return new PendingRequestsListRVAdapter.PendingRequestsListRVViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(PendingRequestsListRVAdapter.PendingRequestsListRVViewHolder holder, int position) {
        PendingRequest pendingRequest = list.get(position);

        holder.itemBinding.paymentType.setText(pendingRequest.getPaymentType());
        holder.itemBinding.paymentAmount.setText(AppUtil.getFormatedCurrencyAmount(pendingRequest.getPaymentAmount().doubleValue()));
        holder.itemBinding.paymentMode.setText(pendingRequest.getPaymentMode());
        // Dates arrive day first with slashes and are shown with the month as a short name.
        holder.itemBinding.paymentDate.setText(MyUtil.formatDate(pendingRequest.getPaymentDate(), "dd/MM/yyyy", "dd MMM yyyy"));
        holder.itemBinding.paymentStatus.setText(pendingRequest.getPaymentStatus());

        // Pending requests get the pending colour and all others the primary colour; setting one
        // on every bind keeps recycled rows from showing a stale colour.
        if (pendingRequest.isPending())
            holder.itemBinding.paymentStatus.setTextColor(ContextCompat.getColor(context, R.color.payment_pending));
        else
            holder.itemBinding.paymentStatus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refreshList(List<PendingRequest> list) {
        // A fresh list means the caller's list is no longer shared after a refresh.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public class PendingRequestsListRVViewHolder extends RecyclerView.ViewHolder {
        private RvPendingRequestListItemBinding itemBinding;

        PendingRequestsListRVViewHolder(RvPendingRequestListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
