/*
 * Confirms that registration is done. The close button, the back key and the toolbar icon all lead
 * to the login screen through startActivityClosingOthers.
 */
package com.pelritra.ucpmobile.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.LoginActivity;

public class RegistrationSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_success);

        setMyToolBarTitle("Success");
        setUpToolBarImage(R.drawable.ic_nav_back);
    }

    public void close(View view) {

        startActivityClosingOthers(new Intent(RegistrationSuccessActivity.this, LoginActivity.class));
    }

    @Override
    public void onBackPressed() {
        // close ignores its View argument, so a throwaway View is passed to reuse the same path
        // for back presses.
        close(new View(this));
    }

    @Override
    public void onToolBarIconPressed(View view) {
        close(new View(this));
    }
}
