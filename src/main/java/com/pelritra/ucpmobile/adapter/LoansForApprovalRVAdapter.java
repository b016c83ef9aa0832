/*
 * Lists loans waiting for approval, each row showing amount, employee name and duration, with
 * approve and reject buttons. Each holder wires its two buttons once, when it is created, to the
 * listener set through setOnLoanItemApprovalClickListener. A tap passes the loan at the holder's
 * current adapter position along with that position. The listener must be set before a button can
 * be tapped, since the click handlers call it directly.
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
import com.pelritra.ucpmobile.web.dto.LoansForApprovalResponseDto;

import java.math.BigDecimal;
import java.util.List;

/**
 * Loans for Approval Recycler View Adapter
 */
public class LoansForApprovalRVAdapter extends RecyclerView.Adapter<LoansForApprovalRVAdapter.LoansForApprovalViewHolder> {

    private Context context;
    private List<LoansForApprovalResponseDto> loanResponseDtoList;
    /**
     * Receives approve and reject taps; set through setOnLoanItemApprovalClickListener.
     */
    private OnLoanApprovalItemClickListener mListener;

    public LoansForApprovalRVAdapter(Context context, List<LoansForApprovalResponseDto> loanResponseDtoList) {
        this.context = context;
        this.loanResponseDtoList = loanResponseDtoList;
    }

    public class LoansForApprovalViewHolder extends RecyclerView.ViewHolder {
        TextView loanAmount, customerName, duration;
        LinearLayout approveLayout, rejectLayout;

        LoansForApprovalViewHolder(View v) {
            super(v);
            loanAmount = v.findViewById(R.id.loan_amount);
            customerName = v.findViewById(R.id.customer_name);
            duration = v.findViewById(R.id.loan_duration);
            approveLayout = v.findViewById(R.id.approve_layout);
            rejectLayout = v.findViewById(R.id.reject_layout);

            // The position is read when the button is tapped rather than captured at bind time, so
            // a row reports the loan it holds after items above it move.
            approveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onLoanItemApproveClick(loanResponseDtoList.get(getAdapterPosition()), getAdapterPosition());
                }
            });

            rejectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onLoanItemRejectClick(loanResponseDtoList.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
    }

    @Override
    public LoansForApprovalRVAdapter.LoansForApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent but not attached, so the parent's layout params
        // apply and RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_loans_for_approval_item, parent, false);
        return new LoansForApprovalRVAdapter.LoansForApprovalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoansForApprovalRVAdapter.LoansForApprovalViewHolder holder, int position) {
        LoansForApprovalResponseDto loanResponseDto = loanResponseDtoList.get(position);
        // Every loan fills the row's fields, so a recycled holder shows this loan; only a status of
        // "0" sets the amount's colour.
        holder.loanAmount.setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(loanResponseDto.getLoanAmount()).doubleValue()));
        // The status compare ignores case; any status other than "0" leaves the amount in whatever
        // colour the text view already has.
        if (loanResponseDto.getStatus().equalsIgnoreCase("0")) {
            holder.loanAmount.setTextColor(context.getResources().getColor(R.color.creditColor));
        }
        holder.customerName.setText(loanResponseDto.getEmployeeName());
        holder.duration.setText(loanResponseDto.getDuration());
    }

    @Override
    public int getItemCount() {
        return loanResponseDtoList.size();
    }

    public void setOnLoanItemApprovalClickListener(LoansForApprovalRVAdapter.OnLoanApprovalItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The new loans replace the contents of the list given to the constructor, so the caller's
     * list and the adapter's stay the same list.
     */
    public void refreshList(List<LoansForApprovalResponseDto> loanResponseDtoList) {
        this.loanResponseDtoList.clear();
        this.loanResponseDtoList.addAll(loanResponseDtoList);
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive the tapped loan and its adapter position, which indexes the same list
     * that refreshList refills in place.
     */
    public interface OnLoanApprovalItemClickListener {
        void onLoanItemApproveClick(LoansForApprovalResponseDto loan, int position);

        void onLoanItemRejectClick(LoansForApprovalResponseDto loan, int position);
    }

}
