/*
 * Fills a RecyclerView with withdrawal requests. Each row is inflated from
 * rv_withdrawal_request_item, and its five text views are looked up once in the view holder.
 * onBindViewHolder then fills them from the request at that position. The adapter keeps a
 * reference to the list passed to its constructor, and refreshList empties and refills that same
 * object, so the caller's list changes with it and must allow clear and addAll.
 */
package com.pelritra.ucpmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.util.AppConstant;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestListResponseDto;

import java.util.List;

/**
 * Withdrawal Request List Recycler View Adapter
 */
public class WithdrawalRequestListRVAdapter extends RecyclerView.Adapter<WithdrawalRequestListRVAdapter.WithdrawalRequestViewHolder> {

    private Context context;
    /**
     * This is the caller's own list object, not a copy. getItemCount and onBindViewHolder both
     * read it directly.
     */
    private List<WithdrawalRequestListResponseDto> requestList;

    public WithdrawalRequestListRVAdapter(Context context, List<WithdrawalRequestListResponseDto> requestList) {
        this.context = context;
        this.requestList = requestList;
    }

    /**
     * Holds the row's text views so that a reused row is filled without searching its layout
     * again.
     */
    public class WithdrawalRequestViewHolder extends RecyclerView.ViewHolder {
        TextView accountNumber, amount, fullName, status, transDate;

        WithdrawalRequestViewHolder(View v) {
            super(v);
            accountNumber = v.findViewById(R.id.withdrawal_account_number);
            amount = v.findViewById(R.id.withdrawal_amount);
            fullName = v.findViewById(R.id.withdrawal_full_name);
            status = v.findViewById(R.id.withdrawal_status);
            transDate = v.findViewById(R.id.withdrawal_date);
        }
    }

    @Override
    public WithdrawalRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params, and leaves
        // adding the row to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_withdrawal_request_item, parent, false);
        return new WithdrawalRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WithdrawalRequestViewHolder holder, int position) {
        WithdrawalRequestListResponseDto request = requestList.get(position);
        holder.accountNumber.setText(request.getAccountnumber());
        holder.amount.setText(AppUtil.getFormatedCurrencyAmount(request.getAmount()));
        holder.fullName.setText(request.getFullname());
        holder.status.setText(request.getStatus());
        // creditColor covers every status that matches neither constant, including a null status,
        // because equalsIgnoreCase on a constant returns false for null. Both "PENDING" and
        // "pending" pick color_4.
        int statusColor = R.color.creditColor;
        if (AppConstant.WITHDRAWAL_REQUEST_PENDING.equalsIgnoreCase(request.getStatus()))
            statusColor = R.color.color_4;
        else if (AppConstant.WITHDRAWAL_REQUEST_REJECTED.equalsIgnoreCase(request.getStatus()))
            statusColor = R.color.debitColor;
        holder.status.setTextColor(context.getResources().getColor(statusColor));
        // The date arrives as "yyyy-MM-ddTHH:mm:ss"; any other form is shown as it came.
        holder.transDate.setText(MyUtil.formatDate(request.getTransDate().replace('T', ' '),
                "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
    }

    @Override
    public int getItemCount() {
        // The count follows the held list. Edits made to that list without calling refreshList are
        // not announced to the RecyclerView.
        return requestList.size();
    }

    /**
     * Replaces the contents of the list given to the constructor and redraws.
     */
    public void refreshList(List<WithdrawalRequestListResponseDto> requestList) {
        this.requestList.clear();
        this.requestList.addAll(requestList);
        // Every row is redrawn, because no per-item change is reported.
        notifyDataSetChanged();
    }
}
