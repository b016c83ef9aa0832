/*
 * Puts a PaymentDto into an Intent for BankPaymentActivity under the key "paymentDto" and reads it
 * back out. inject writes it into the activity's field, while getPaymentDto returns it. Both
 * readers use the same key as build, expect an extras Bundle and yield null when the key is
 * absent.
 */
package com.pelritra.ucpmobile.ui.payment.view.bank;

import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;

public final class BankPaymentActivityIntentBuilder {

    private final PaymentDto paymentDto;

    public BankPaymentActivityIntentBuilder( PaymentDto paymentDto) {
        this.paymentDto = paymentDto;
    }

    public android.content.Intent build(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent(context, BankPaymentActivity.class);
        intent.putExtra("paymentDto", paymentDto);
        return intent;
    }

    /**
     * An absent key sets the field to null rather than leaving its earlier value in place.
     */
    public static void inject(android.content.Intent intent, BankPaymentActivity target) {
        android.os.Bundle bundle = intent.getExtras();
        if (bundle.containsKey("paymentDto")) {
            target.paymentDto = (PaymentDto) bundle.get("paymentDto");
        } else {
            target.paymentDto = null;
        }
    }

    public static PaymentDto getPaymentDto(android.content.Intent intent) {
        android.os.Bundle bundle = intent.getExtras();
        if (bundle.containsKey("paymentDto")) {
            return (PaymentDto) bundle.get("paymentDto");
        }
        return null;
    }
}
