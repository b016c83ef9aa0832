/*
 * Carries the bank list response and PaymentDto into UssdPaymentActivity as intent extras under
 * fixed keys, and reads them back out. build writes both extras. inject copies them into the
 * activity's package-private fields, setting null for any key that is absent, and the static
 * getters read a single extra the same way. The keys used for writing and reading must stay
 * identical.
 */
package com.pelritra.ucpmobile.ui.payment.view.ussd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.web.dto.CoralPayBankListAndFeesResponse;

public final class UssdPaymentActivityIntentBuilder {

    private final CoralPayBankListAndFeesResponse coralPayBankListAndFeesResponse;

    private final PaymentDto paymentDto;

    public UssdPaymentActivityIntentBuilder(CoralPayBankListAndFeesResponse coralPayBankListAndFeesResponse, PaymentDto paymentDto) {
        this.coralPayBankListAndFeesResponse  = coralPayBankListAndFeesResponse;
        this.paymentDto  = paymentDto;
    }

    public Intent build(Context context) {
        Intent intent = new Intent(context, UssdPaymentActivity.class);

        intent.putExtra("coralPayBankListAndFeesResponse", coralPayBankListAndFeesResponse);

        intent.putExtra("paymentDto", paymentDto);
        return intent;
    }

    /**
     * Called from the activity's onCreate; the casts assume the extras were put there by build.
     */
    public static void inject(Intent intent, UssdPaymentActivity data) {
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("coralPayBankListAndFeesResponse")) {
            data.coralPayBankListAndFeesResponse = (CoralPayBankListAndFeesResponse) bundle.get("coralPayBankListAndFeesResponse");
        } else {
            data.coralPayBankListAndFeesResponse = null;
        }
        if (bundle.containsKey("paymentDto")) {
            data.paymentDto = (PaymentDto) bundle.get("paymentDto");
        } else {
            data.paymentDto = null;
        }
    }

    /**
     * Returns null when the key is missing rather than throwing.
     */
    public static CoralPayBankListAndFeesResponse getCoralPayBankListAndFeesResponse(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle.containsKey("coralPayBankListAndFeesResponse")) {
            return (CoralPayBankListAndFeesResponse) bundle.get("coralPayBankListAndFeesResponse");
        }
        return null;
    }

    public static PaymentDto getPaymentDto(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle.containsKey("paymentDto")) {
            return (PaymentDto) bundle.get("paymentDto");
        }
        return null;
    }
}
