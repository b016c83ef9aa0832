/*
 * Shows the result of a submitted loan application. onCreate fills loanApplicationResponseDto from
 * the launching intent. When its return value equals "0", ignoring case, the server's success
 * message is shown. The close button, the back button and the toolbar icon each go to MainActivity
 * through startActivityClosingOthers.
 */
package com.pelritra.ucpmobile.ui.loan.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.web.dto.LoanApplicationResponseDto;

public class LoanApplicationSuccessActivity extends BaseActivity {

    /**
     * Set by LoanApplicationSuccessActivityIntentBuilder.inject, which needs package-private
     * access.
     */
    LoanApplicationResponseDto loanApplicationResponseDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_application_success);
        LoanApplicationSuccessActivityIntentBuilder.inject(getIntent(), this);
        setMyToolBarTitle("Success");
        setUpToolBarImage(R.drawable.ic_nav_back);
        TextView successMessageEt = findViewById(R.id.success_message_et);
        TextView refNoEt = findViewById(R.id.ref_no_et);

        // Any other return value leaves the message text as the layout defines it.
        if(loanApplicationResponseDto.getRetVal().equalsIgnoreCase("0")){
            successMessageEt.setText(loanApplicationResponseDto.getSuccessMessage().getSuccessMessage());
        }
    }

    public void close(View view) {
        startActivityClosingOthers(new Intent(this, MainActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The View is created only because close requires one, and close does not read it.
        close(new View(this));
    }

    @Override
    public void onToolBarIconPressed(View view) {
        close(new View(this));
    }

}
