// Stand-in for the Paystack Android SDK, written from the app's calls: the OTP screen. It shows
// OtpSingleton's message (android.R.id.message) and takes the code (android.R.id.edit); its button
// (android.R.id.button1) stores the code and notifies the waiting thread; leaving without a code
// hands on null.
package co.paystack.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OtpActivity extends Activity {
    private EditText otpInput;
    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setId(android.R.id.message);
        message.setText(OtpSingleton.getInstance().getOtpMessage());
        otpInput = new EditText(this);
        otpInput.setId(android.R.id.edit);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button submit = new Button(this);
        submit.setId(android.R.id.button1);
        submit.setText("Submit");
        submit.setOnClickListener(v -> {
            String entered = otpInput.getText().toString().trim();
            if (!TextUtils.isEmpty(entered)) {
                deliver(entered);
                finish();
            }
        });
        layout.addView(message);
        layout.addView(otpInput);
        layout.addView(submit);
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        if (!delivered) {
            deliver(null);
        }
        super.onDestroy();
    }

    private void deliver(String otp) {
        delivered = true;
        OtpSingleton singleton = OtpSingleton.getInstance();
        synchronized (singleton) {
            singleton.setOtp(otp);
            singleton.notify();
        }
    }
}
