/*
 * Shows the success message passed in the intent and leaves through a single path. The close
 * button, the back button and the toolbar icon all call close, which starts MainActivity through
 * startActivityClosingOthers instead of going back to the previous screen.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.MainActivity;

public class ItemRequestSuccessActivity extends BaseActivity {

    String successMessage;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_item_request_success);
        // Must run before the text is set, because it fills successMessage; the message is null if
        // the extra was absent.
        ItemRequestSuccessActivityIntentBuilder.inject(getIntent(), this);

        setMyToolBarTitle("Success");
        setUpToolBarImage(R.drawable.ic_nav_back);

        ((TextView) findViewById(R.id.success_message_et)).setText(successMessage);
    }


    public void close(View view) {
        startActivityClosingOthers(new Intent(this, MainActivity.class));
    }


    @Override
    public void onBackPressed() {
        // A throwaway View is passed only to satisfy the signature, since close does not read its
        // argument.
        close(new View(this));
    }

    @Override
    public void onToolBarIconPressed(View view) {
        close(new View(this));
    }
}
