/*
 * Lists account transactions with date, account name, narration and amount, and reports a tapped
 * row's position to a listener. Binding formats each record through MyUtil and AppUtil. MyUtil,
 * built from the adapter's context, turns account numbers into account names. Because refreshList
 * refills the constructor's list in place, the positions the listener receives index the caller's
 * list as well.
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
import com.pelritra.ucpmobile.web.dto.TransactionHistoryResponseDto;

import java.math.BigDecimal;
import java.util.List;

/**
 * Transaction History Recycler View Adapter
 */
public class TransactionHistoryRVAdapter extends RecyclerView.Adapter<TransactionHistoryRVAdapter.TransactionHistoryViewHolder> {

    private Context context;
    private List<TransactionHistoryResponseDto> transactionHistoryResponseDtoList;
    /**
     * Receives row taps as positions only; set through setOnTransactionListener.
     */
    private OnLoanHistoryItemClickListener mListener;

    public TransactionHistoryRVAdapter(Context context, List<TransactionHistoryResponseDto> transactionHistoryResponseDtoList) {
        this.context = context;
        this.transactionHistoryResponseDtoList = transactionHistoryResponseDtoList;
    }

    public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tranDate, tranNarration, tranAccNo, tranAmount;

        TransactionHistoryViewHolder(View v) {
            super(v);
            tranDate = v.findViewById(R.id.tran_date);
            tranNarration = v.findViewById(R.id.tran_narration);
            tranAccNo = v.findViewById(R.id.tran_account_no);
            tranAmount = v.findViewById(R.id.tran_amount);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the position is passed, so the listener has to read the transaction from the
            // list it shares with this adapter.
            mListener.onLoanHistoryItemClick(getAdapterPosition());
        }
    }

    @Override
    public TransactionHistoryRVAdapter.TransactionHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.rv_transaction_history_item, parent, false);
        return new TransactionHistoryRVAdapter.TransactionHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionHistoryRVAdapter.TransactionHistoryViewHolder holder, int position) {
        // Any failure while binding a row is logged and swallowed, so a bad record leaves that row
        // partly filled instead of ending the list; the recycled row's old texts are cleared first.
        holder.tranDate.setText(null);
        holder.tranAccNo.setText(null);
        holder.tranNarration.setText(null);
        holder.tranAmount.setText(null);
        try{
            TransactionHistoryResponseDto transactionHistoryResponseDto = transactionHistoryResponseDtoList.get(position);
            // The timestamp's "T" separator is replaced by a space to match "yyyy-MM-dd HH:mm:ss";
            // the date is shown with the full weekday and month names.
            holder.tranDate.setText(MyUtil.formatDate(transactionHistoryResponseDto.getTransactionDate().replace('T', ' '), "yyyy-MM-dd HH:mm:ss", "EEEE, dd MMMM yyyy"));
            // A new MyUtil is built for every bound row to turn the account number into its name.
            holder.tranAccNo.setText(new MyUtil(context).getAccountNameFromAccountNo(transactionHistoryResponseDto.getAccountNumber()));
            holder.tranNarration.setText(transactionHistoryResponseDto.getNarration());
            // The fields are set in order, so a throw at any step keeps those set before it; if
            // building the BigDecimal fails, the date, account and narration still show.
            holder.tranAmount.setText(AppUtil.getFormatedCurrencyAmount(new BigDecimal(transactionHistoryResponseDto.getAmount()).doubleValue()));
        }catch (Exception e){
            // Only the exception's message is logged.
            AppUtil.error(e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return transactionHistoryResponseDtoList.size();
    }

    public void setOnTransactionListener(OnLoanHistoryItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The incoming transactions replace the contents of the list shared with the caller before the view is redrawn.
     */
    public void refreshList(List<TransactionHistoryResponseDto> transactionHistoryResponseDtoList) {
        this.transactionHistoryResponseDtoList.clear();
        this.transactionHistoryResponseDtoList.addAll(transactionHistoryResponseDtoList);
        notifyDataSetChanged();
    }

    public interface OnLoanHistoryItemClickListener {
        void onLoanHistoryItemClick(int pos);
    }

}
