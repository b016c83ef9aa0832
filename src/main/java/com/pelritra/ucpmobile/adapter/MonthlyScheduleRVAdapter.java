/*
 * Shows a loan's repayment schedule as numbered rows with amount, due date, paid or outstanding
 * status, and a make-payment button. Before a list is shown, setEnabled sets the enabled flag on
 * the first outstanding instalment only. Binding then enables or disables each row's button from
 * that flag. Button taps go to the listener set through setRepaymentItemClickListener with that
 * row's schedule entry. The constructor and refreshList both run setEnabled on the list they
 * receive, so the caller's DTOs are changed.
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
import com.pelritra.ucpmobile.web.dto.LoanRepaymentScheduleResponseDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Monthly Schedule Recycler View Adapter
 */
public class MonthlyScheduleRVAdapter extends RecyclerView.Adapter<MonthlyScheduleRVAdapter.MonthlyScheduleViewHolder> {

    private Context context;
    private List<LoanRepaymentScheduleResponseDto> scheduleResponseList;
    /**
     * Receives make-payment taps; set through setRepaymentItemClickListener.
     */
    private RepaymentItemClickListener mListener;

    public class MonthlyScheduleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView totalMonthRepayment, monthDueDate, makePaymentText, monthNo, status;
        View divider;
        LinearLayout makePaymentLayout;

        MonthlyScheduleViewHolder(View v) {
            super(v);
            totalMonthRepayment = v.findViewById(R.id.total_month_repayment);
            monthDueDate = v.findViewById(R.id.due_date);
            monthNo = v.findViewById(R.id.month_no);
            status = v.findViewById(R.id.status);
            makePaymentLayout = v.findViewById(R.id.make_payment_layout);
            makePaymentText = v.findViewById(R.id.make_payment_text);
            divider = v.findViewById(R.id.divider);
            makePaymentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap between a list refresh and the next layout has no position yet.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                mListener.onRepaymentItemClick(scheduleResponseList.get(getAdapterPosition()));
        }
    }

    public MonthlyScheduleRVAdapter(Context context, List<LoanRepaymentScheduleResponseDto> scheduleResponseList) {
        this.context = context;
        setEnabled(scheduleResponseList);
        this.scheduleResponseList = scheduleResponseList;
    }

    @Override
    public MonthlyScheduleRVAdapter.MonthlyScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_monthly_schedule_item, parent, false);
        return new MonthlyScheduleRVAdapter.MonthlyScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MonthlyScheduleRVAdapter.MonthlyScheduleViewHolder holder, int position) {
        LoanRepaymentScheduleResponseDto schedule = scheduleResponseList.get(position);
        // The repayment amount goes through a new BigDecimal before AppUtil formats it as
        // currency.
        holder.totalMonthRepayment.setText(AppUtil.getFormatedCurrencyAmount(new BigDecimal(schedule.getTotalrepayamt()).doubleValue()));
        // The due date is parsed with "MMM dd, yyyy" and shown as day and short month only,
        // dropping the year.
        holder.monthDueDate.setText(MyUtil.formatDate(schedule.getDateDue().trim(), "MMM dd, yyyy", "d MMM"));
        holder.monthNo.setText(String.valueOf(position + 1));
        // Any status other than "Outstanding", ignoring case, is shown as "Paid" in the credit
        // colour, with its payment button hidden.
        if (schedule.getPaymentstatus().equalsIgnoreCase("Outstanding")) {
            holder.status.setText("Outstanding");
            holder.status.setTextColor(context.getResources().getColor(R.color.debitColor));
            holder.makePaymentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.status.setText("Paid");
            holder.status.setTextColor(context.getResources().getColor(R.color.creditColor));
            holder.makePaymentLayout.setVisibility(View.GONE);
        }
        // The layout and its text are switched together, so the text's enabled state always
        // matches the button's.
        if (schedule.isEnabled()) {
            holder.makePaymentLayout.setEnabled(true);
            holder.makePaymentText.setEnabled(true);
        } else {
            holder.makePaymentLayout.setEnabled(false);
            holder.makePaymentText.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return scheduleResponseList.size();
    }

    public void setRepaymentItemClickListener(RepaymentItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void refreshList(List<LoanRepaymentScheduleResponseDto> scheduleResponseList) {
        this.scheduleResponseList = new ArrayList<>();
        // This runs on the incoming list before the copy, so the flag lands on the same DTO
        // objects the copy then holds.
        setEnabled(scheduleResponseList);
        this.scheduleResponseList.addAll(scheduleResponseList);
        notifyDataSetChanged();
    }

    /**
     * Walks the list in order and stops at the first entry whose status is "Outstanding", ignoring
     * case, flagging only that one; for statuses Paid, Outstanding, Outstanding only the second
     * entry is flagged. No flag is set back to false here, and an empty list or one with nothing
     * outstanding changes nothing.
     */
    private void setEnabled(List<LoanRepaymentScheduleResponseDto> scheduleResponseList) {
        for (LoanRepaymentScheduleResponseDto schedule : scheduleResponseList) {
            if (schedule.getPaymentstatus().equalsIgnoreCase("Outstanding")) {
                schedule.setEnabled(true);
                break;
            }
        }
    }

    public interface RepaymentItemClickListener {
        void onRepaymentItemClick(LoanRepaymentScheduleResponseDto schedule);
    }
}
