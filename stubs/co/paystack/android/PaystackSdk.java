// Stand-in for the Paystack Android SDK (card charging is a billing service), written from the
// app's calls. A charge is checked (card number, expiry, CVC, amount, email) and then DECLINED:
// nothing is ever paid unless a test's own call sets PaystackSdk.setChargeSucceeds(true); the
// answer reaches the callback on the main looper, as a network answer would.
package co.paystack.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import co.paystack.android.model.Charge;

public final class PaystackSdk {
    private static volatile boolean sChargeSucceeds = false;

    private PaystackSdk() {
    }

    /** Test switch: true makes valid charges succeed; the default (false) declines them all. */
    public static void setChargeSucceeds(boolean succeeds) {
        sChargeSucceeds = succeeds;
    }

    public static void chargeCard(Activity activity, Charge charge, Paystack.TransactionCallback callback) {
        Transaction transaction = new Transaction(charge.getReference());
        String problem = null;
        if (charge.getCard() == null || !charge.getCard().isValid()) {
            problem = "Invalid card details";
        } else if (charge.getAmount() <= 0) {
            problem = "Invalid amount";
        } else if (TextUtils.isEmpty(charge.getEmail())) {
            problem = "Invalid email";
        } else if (!sChargeSucceeds) {
            problem = "Declined";
        }
        Log.i("PaystackSdk", "charge " + charge + " from " + activity.getClass().getSimpleName()
                + ": " + (problem == null ? "success" : problem));
        final Throwable error = problem == null ? null : new Exception(problem);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                callback.onSuccess(transaction);
            } else {
                callback.onError(error, transaction);
            }
        });
    }
}
