/*
 * Shows a loan calculator result in a RecyclerView, one row per repayment period. Each holder
 * looks up its seven text views once when a row is inflated. onBindViewHolder then fills them from
 * the response at that position, using AppUtil for currency text and MyUtil for the due date. The
 * frequency label given to the constructor is the same on every row.
 */
package com.pelritra.ucpmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.LoanCalculatorResponseDto;

import java.math.BigDecimal;
import java.util.List;

public class LoanCalculatorResultRVAdapter extends RecyclerView.Adapter<LoanCalculatorResultRVAdapter.LoanCalculatorResultViewHolder> {

    private Context context;
    private List<LoanCalculatorResponseDto> calculatorResponseList;
    /**
     * Label written into every row's frequency field; it does not change with position.
     */
    private String freqName;

    public LoanCalculatorResultRVAdapter(Context context, List<LoanCalculatorResponseDto> calculatorResponseList, String freqName) {
        this.context = context;
        this.calculatorResponseList = calculatorResponseList;
        this.freqName = freqName;
    }

    @Override
    public LoanCalculatorResultRVAdapter.LoanCalculatorResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_loan_calculator_month_item, parent, false);
        return new LoanCalculatorResultRVAdapter.LoanCalculatorResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoanCalculatorResultRVAdapter.LoanCalculatorResultViewHolder holder, int position) {
        LoanCalculatorResponseDto calculatorResponseDto = calculatorResponseList.get(position);
        holder.freqName.setText(freqName);
        // Each amount goes through BigDecimal and back to a double before AppUtil formats it as
        // currency.
        holder.totalMonthRepayment.setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(calculatorResponseDto.getTotalRepayment()).doubleValue()));
        holder.principalAmount.setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(calculatorResponseDto.getPrincipalAmount()).doubleValue()));
        holder.interestAmount.setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(calculatorResponseDto.getInterestAmount()).doubleValue()));
        // The rate is shown as given with a percent sign after it, so a rate of 12.5 reads
        // "12.5%".
        holder.interestRate.setText(String.format("%s%s", calculatorResponseDto.getInterestRate(), "%"));
        // The due date has a "T" between its date and time; swapping it for a space lets it parse
        // against "yyyy-MM-dd HH:mm:ss" before it is rewritten as day, short month and year.
        holder.monthDueDate.setText(MyUtil.formatDate(calculatorResponseDto.getDateDue().trim().replace("T", " "), "yyyy-MM-dd HH:mm:ss", "d MMM yyyy"));
        // Rows are numbered from one, so position 0 shows "1:" and position 11 shows "12:".
        holder.monthNo.setText(String.format("%s:", String.valueOf(position + 1)));
    }

    @Override
    public int getItemCount() {
        return calculatorResponseList.size();
    }

    class LoanCalculatorResultViewHolder extends RecyclerView.ViewHolder{
        TextView totalMonthRepayment, principalAmount, interestAmount, monthDueDate, interestRate, monthNo, freqName;

        LoanCalculatorResultViewHolder(View v) {
            super(v);
            totalMonthRepayment = v.findViewById(R.id.total_month_repayment);
            monthDueDate = v.findViewById(R.id.due_date);
            monthNo = v.findViewById(R.id.month_no);
            principalAmount = v.findViewById(R.id.principal_amount);
            interestAmount = v.findViewById(R.id.interest_amount);
            interestRate = v.findViewById(R.id.interest_rate);
            freqName = v.findViewById(R.id.freq_name);
        }
    }

}
