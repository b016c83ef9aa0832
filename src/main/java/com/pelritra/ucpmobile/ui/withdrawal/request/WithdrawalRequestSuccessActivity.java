/*
 * Shows the outcome of a withdrawal request sent from the form screen. onCreate fills responseDto
 * from the launching intent through the intent builder before reading it, and shows the server's
 * success message only when retVal is "0". Each exit, whether the close button, the back key or
 * the toolbar icon, goes through close, which opens MainActivity while clearing others.
 */
package com.pelritra.ucpmobile.ui.withdrawal.request;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestResponseDto;

public class WithdrawalRequestSuccessActivity extends BaseActivity {

    /**
     * Package-private so the intent builder's inject can assign it; it becomes null when the
     * intent lacks the extra.
     */
    WithdrawalRequestResponseDto responseDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_request_success);

        //inject the intent
        WithdrawalRequestSuccessActivityIntentBuilder.inject(getIntent(), this);

        //setup the toolbar with icons
        setMyToolBarTitle("Success");
        setUpToolBarImage(R.drawable.ic_nav_back);

        TextView successMessageText = findViewById(R.id.success_message_et);
        TextView refNoText = findViewById(R.id.ref_no_et);

        // For any other retVal the text view keeps the layout's own text.
        if (responseDto.getRetVal().equalsIgnoreCase("0")) {
            successMessageText.setText(responseDto.getSuccessMessage().getSuccessMessage());
        }

    }

    public void close(View view) {
        //navigate back to the home page
        startActivityClosingOthers(new Intent(this, MainActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The new View only fills the parameter; close does not read it.
        close(new View(this));
    }

    @Override
    public void onToolBarIconPressed(View view) {
        close(new View(this));
    }
}
