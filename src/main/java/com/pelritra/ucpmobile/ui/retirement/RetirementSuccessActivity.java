/*
 * Shows a success screen whose text comes from the launching intent's successMessage extra, which
 * RetirementSuccessActivityIntentBuilder.inject copies into the field before the text view is
 * filled. The back button and the toolbar icon both go through close, which starts MainActivity
 * through startActivityClosingOthers.
 */
package com.pelritra.ucpmobile.ui.retirement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.MainActivity;

public class RetirementSuccessActivity extends BaseActivity {

    /**
     * Left package-private so RetirementSuccessActivityIntentBuilder, in the same package, can
     * assign it directly.
     */
    String successMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retirement_success);
        //Inject the intent extras into this activity's fields
        RetirementSuccessActivityIntentBuilder.inject(getIntent(), this);
        setMyToolBarTitle("Success");
        setUpToolBarImage(R.drawable.ic_nav_back);
        TextView successMessageTextView = findViewById(R.id.success_message_et);
        successMessageTextView.setText(this.successMessage);
    }

    @Override
    public void onBackPressed() {
        // A throwaway View is built only because close takes a View parameter, which it never
        // reads.
        close(new View(this));
    }

    @Override
    public void onToolBarIconPressed(View v) {
        close(new View(this));
    }

    public void close(View view) {
        startActivityClosingOthers(new Intent(this, MainActivity.class));
    }
}
