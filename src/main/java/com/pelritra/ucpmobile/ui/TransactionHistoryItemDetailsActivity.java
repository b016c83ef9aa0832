/*
 * Shows the date, narration, account number and amount of one transaction passed in through the
 * intent.
 */
package com.pelritra.ucpmobile.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.TransactionHistoryResponseDto;

import java.math.BigDecimal;

public class TransactionHistoryItemDetailsActivity extends BaseActivity {

    TransactionHistoryResponseDto transactionHistoryResponseDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_history_item_details);
        // Must run first, because it copies the intent extra into the field read below; without
        // that extra the field stays null.
        TransactionHistoryItemDetailsActivityIntentBuilder.inject(getIntent(), TransactionHistoryItemDetailsActivity.this);

        setUpToolBarImage(R.drawable.ic_nav_back);
        // Below, the date's 'T' becomes a space to fit the yyyy-MM-dd HH:mm:ss input pattern, then
        // it is shown as weekday, day, month name and year. The amount string goes through
        // BigDecimal, which throws on non-numeric text.
        setMyToolBarTitle("Loan History");
        ((TextView) findViewById(R.id.tran_date)).setText(MyUtil.formatDate(transactionHistoryResponseDto.getTransactionDate().replace('T', ' '), "yyyy-MM-dd HH:mm:ss", "EEEE, dd MMMM yyyy"));
        ((TextView) findViewById(R.id.tran_narration)).setText(transactionHistoryResponseDto.getNarration());
        ((TextView) findViewById(R.id.tran_account_no)).setText(transactionHistoryResponseDto.getAccountNumber());
        ((TextView) findViewById(R.id.tran_amount)).setText(AppUtil.getFormatedCurrencyAmount(new BigDecimal(transactionHistoryResponseDto.getAmount()).doubleValue()));

    }


}
