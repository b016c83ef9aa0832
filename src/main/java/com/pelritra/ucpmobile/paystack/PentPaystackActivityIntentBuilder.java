package com.pelritra.ucpmobile.paystack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.web.dto.PaystackPaymentInitResponse;

/**
 * Carries the payment init response and payment type between screens as Intent extras, using the
 * same keys in build, inject and the getters.
 */
public final class PentPaystackActivityIntentBuilder
{

    private final PaystackPaymentInitResponse paystackPaymentInitResponse;
    private final String paymentType;

    /**
     * Create a builder for an Intent that will be built when the {@link #build(android.content.Context)} method is called.
     * @param paystackPaymentInitResponse
     * @param paymentType
     */
    public PentPaystackActivityIntentBuilder(PaystackPaymentInitResponse paystackPaymentInitResponse, String paymentType) {
        this.paystackPaymentInitResponse = paystackPaymentInitResponse;
        this.paymentType = paymentType;
    }

    /**
     * Builds an Intent from the values as defined in the constructor.
     * @return An Intent for an activity of type PentPaystackActivity with the values as defined in the constructor.
     */
    public Intent build(Context context) {
        Intent intent = new Intent(context, PentPaystackActivity.class);
        intent.putExtra("paystackPaymentInitResponse", paystackPaymentInitResponse);
        intent.putExtra("paymentType", paymentType);
        return intent;
    }

    /**
     * Injects the extras of an Intent created through the {@link PentPaystackActivityIntentBuilder} into the target activity.
     */
    public static void inject(Intent intent, PentPaystackActivity target) {
        // getExtras returns null for an Intent with no extras, so calling this on such an Intent
        // throws NullPointerException.
        Bundle extras = intent.getExtras();
        if (extras.containsKey("paystackPaymentInitResponse")) {
            // The cast relies on the extra having been put by build. A value of any other type
            // under this key throws ClassCastException.
            target.paystackPaymentInitResponse = ((PaystackPaymentInitResponse) extras.get("paystackPaymentInitResponse"));
        } else {
            target.paystackPaymentInitResponse = null;
        }
        if (extras.containsKey("paymentType")) {
            target.paymentType = ((String) extras.get("paymentType"));
        } else {
            target.paymentType = null;
        }
    }

    public static PaystackPaymentInitResponse getPaystackPaymentInitResponse(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras.containsKey("paystackPaymentInitResponse")) {
            return ((PaystackPaymentInitResponse) extras.get("paystackPaymentInitResponse"));
        } else {
            return null;
        }
    }

    public static String getPaymentType(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras.containsKey("paymentType")) {
            return ((String) extras.get("paymentType"));
        } else {
            return null;
        }
    }

}
