package com.pelritra.ucpmobile.ui;

import android.os.Bundle;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.web.dto.TransactionHistoryResponseDto;

public class TransactionHistoryItemDetailsActivity extends BaseActivity {

    TransactionHistoryResponseDto transactionHistoryResponseDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_history_item_details);
        // Must run after setContentView and before anything reads transactionHistoryResponseDto;
        // the field is null when the extra is absent.
        TransactionHistoryItemDetailsActivityIntentBuilder.inject(getIntent(), TransactionHistoryItemDetailsActivity.this);

        setUpToolBarImage(R.drawable.ic_nav_back);
        setMyToolBarTitle("Loan History");

    }


}
