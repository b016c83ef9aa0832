/*
 * Packs a committed item and a payment reference into an Intent that opens PaymentChoiceActivity,
 * and reads them back under the same two keys. A caller builds the Intent with the constructor and
 * build. The receiving activity then either calls inject once to fill both of its fields, or uses
 * the static getters to read one value at a time.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.web.dto.CommittedItemsListResponse;

public final class PaymentChoiceActivityIntentBuilder {

    private final CommittedItemsListResponse committedItem;
    private final String paymentRef;

    public PaymentChoiceActivityIntentBuilder(CommittedItemsListResponse committedItem, String paymentRef) {
        this.committedItem = committedItem;
        this.paymentRef = paymentRef;
    }

    public Intent build(Context context) {
        final Intent intent = new Intent(context, PaymentChoiceActivity.class);

        // The two key strings must match those used in inject and the getters, or the values read
        // back as null.
        intent.putExtra("committedItem", committedItem);
        intent.putExtra("paymentRef", paymentRef);
        return intent;
    }

    public static void inject(Intent intent, PaymentChoiceActivity target) {
        // The Intent must carry extras, because getExtras returns null for an Intent with none and
        // containsKey would then throw.
        final Bundle extras = intent.getExtras();

        // A missing key sets the field to null, so an earlier value on the target is cleared
        // rather than kept.
        if(extras.containsKey("committedItem")) {
            target.committedItem = (CommittedItemsListResponse) extras.get("committedItem");
        } else {
            target.committedItem = null;
        }
        if(extras.containsKey("paymentRef")) {
            target.paymentRef = (String) extras.get("paymentRef");
        } else {
            target.paymentRef = null;
        }
    }

    public static CommittedItemsListResponse getCommittedItem(Intent intent) {
        final Bundle extras = intent.getExtras();

        if(extras.containsKey("committedItem")) {
            return (CommittedItemsListResponse) extras.get("committedItem");
        }
        return null;
    }
    public static String getPaymentRef(Intent intent) {
        final Bundle extras = intent.getExtras();

        if(extras.containsKey("paymentRef")) {
            return (String) extras.get("paymentRef");
        }
        return null;
    }
}
