/*
 * Lists a user's loans, one row each with amount, product, due date, term and balance, and reports
 * a tapped loan to a listener. Each holder makes its whole row clickable. A tap hands the loan at
 * the row's current adapter position to the listener set through setOnLoanItemClickListener. The
 * DTO supplies ready-formatted text for the amounts, dates and term, so binding only copies
 * strings and picks colours.
 */
package com.pelritra.ucpmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.web.dto.LoanResponseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Loans Recycler View Adapter
 */
public class LoansRVAdapter extends RecyclerView.Adapter<LoansRVAdapter.LoanHistoryViewHolder> {

    private Context context;
    private List<LoanResponseDto> loanResponseDtoList;
    private OnLoanItemClickListener mListener;

    public LoansRVAdapter(Context context, List<LoanResponseDto> loanResponseDtoList) {
        this.context = context;
        this.loanResponseDtoList = loanResponseDtoList;
    }

    public class LoanHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView loanAmount, loanProduct, loanBalance, dueDate, duration;
        View divider;

        LoanHistoryViewHolder(View v) {
            super(v);
            loanAmount = v.findViewById(R.id.loan_amount);
            loanProduct = v.findViewById(R.id.loan_product);
            dueDate = v.findViewById(R.id.loan_due_date);
            duration = v.findViewById(R.id.loan_duration);
            loanBalance = v.findViewById(R.id.loan_balance);
            divider = v.findViewById(R.id.divider);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The loan is looked up at tap time by adapter position, which indexes the adapter's
            // current list, including one swapped in by refreshList.
            mListener.onLoanItemClick(loanResponseDtoList.get(getAdapterPosition()));
        }
    }

    @Override
    public LoansRVAdapter.LoanHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.rv_loans_item, parent, false);
        return new LoansRVAdapter.LoanHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoansRVAdapter.LoanHistoryViewHolder holder, int position) {
        LoanResponseDto loanResponseDto = loanResponseDtoList.get(position);
        holder.loanAmount.setText(loanResponseDto.getFormattedLoanAmount());
        // Both colours are set on every bind, so a recycled row never keeps the pending colour
        // from an earlier loan.
        holder.loanAmount.setTextColor(context.getResources().getColor(R.color.creditColor));
        holder.loanProduct.setText(loanResponseDto.getProductName());
        holder.dueDate.setText(loanResponseDto.getFormattedDueDate());
        holder.duration.setText(loanResponseDto.getFormattedLoanTerm());
        holder.loanBalance.setText(loanResponseDto.getFormattedLoanBalance());
        holder.loanBalance.setTextColor(context.getResources().getColor(R.color.debitColor));

        // A status of "1", in any case, replaces the balance just written with the pending-loan
        // string and its own colour; every other status keeps the formatted balance in the debit
        // colour.
        if (loanResponseDto.getStatus().equalsIgnoreCase("1")) {
            holder.loanBalance.setText(R.string.pending_loan);
            holder.loanBalance.setTextColor(context.getResources().getColor(R.color.color_4));
        }
    }

    @Override
    public int getItemCount() {
        return loanResponseDtoList.size();
    }

    public void setOnLoanItemClickListener(OnLoanItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void refreshList(List<LoanResponseDto> loanResponseDtoList) {
        // Copies into a fresh list, so after a refresh the caller's list and the adapter's are
        // separate, and later changes to the argument are not shown.
        this.loanResponseDtoList = new ArrayList<>();
        this.loanResponseDtoList.addAll(loanResponseDtoList);
        notifyDataSetChanged();
    }

    public interface OnLoanItemClickListener {
        void onLoanItemClick(LoanResponseDto loanResponseDto);
    }

}
