/*
 * Carries a PaymentDto and an ExtraPaymentInfo to PaymentManagerActivity inside an Intent and
 * reads them back on the other side. build stores both under the fixed keys "paymentDto" and
 * "extraPaymentInfo". inject and the two getters read those same keys, so a key renamed in one
 * place must be renamed in all of them. Reading expects the Intent to carry an extras Bundle, and
 * a key that is absent gives null.
 */
package com.pelritra.ucpmobile.ui.payment.view;

import com.pelritra.ucpmobile.ui.payment.dto.ExtraPaymentInfo;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;

public final class PaymentManagerActivityIntentBuilder {

    private final PaymentDto paymentDto;
    private final ExtraPaymentInfo extraPaymentInfo;

    /**
     * Both values are kept as given and are only read when build is called.
     */
    public PaymentManagerActivityIntentBuilder( PaymentDto paymentDto, ExtraPaymentInfo extraPaymentInfo) {
        this.paymentDto = paymentDto;
        this.extraPaymentInfo = extraPaymentInfo;
    }

    public android.content.Intent build(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent(context, PaymentManagerActivity.class);
        intent.putExtra("paymentDto", paymentDto);
        intent.putExtra("extraPaymentInfo", extraPaymentInfo);
        return intent;
    }

    /**
     * Assigns straight to the activity's fields. An absent key sets its field to null instead of
     * keeping what the field held before, so calling this twice leaves no stale value.
     */
    public static void inject(android.content.Intent intent, PaymentManagerActivity target) {
        android.os.Bundle bundle = intent.getExtras();
        if (bundle.containsKey("paymentDto")) {
            target.paymentDto = (PaymentDto) bundle.get("paymentDto");
        } else {
            target.paymentDto = null;
        }
        if (bundle.containsKey("extraPaymentInfo")) {
            target.extraPaymentInfo = (ExtraPaymentInfo) bundle.get("extraPaymentInfo");
        } else {
            target.extraPaymentInfo = null;
        }
    }

    public static PaymentDto getPaymentDto(android.content.Intent intent) {
        android.os.Bundle bundle = intent.getExtras();
        if (bundle.containsKey("paymentDto")) {
            return (PaymentDto) bundle.get("paymentDto");
        }
        return null;
    }

    public static ExtraPaymentInfo getExtraPaymentInfo(android.content.Intent intent) {
        android.os.Bundle bundle = intent.getExtras();
        if (bundle.containsKey("extraPaymentInfo")) {
            return (ExtraPaymentInfo) bundle.get("extraPaymentInfo");
        }
        return null;
    }
}
