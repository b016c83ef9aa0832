/*
 * Carries the purchase payment info and payment reference into ItemManualPaymentActivity as intent
 * extras, and reads them back. build writes both values under fixed keys. inject assigns them
 * directly to the activity's package-private fields, using null for any key that is absent, and
 * the static getters read one value without an activity. The keys in build and in the readers must
 * stay identical.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.dto.ItemPurchasePaymentInfo;

/**
 * Intent Builder for {@link ItemManualPaymentActivity}
 */
public final class ItemManualPaymentActivityIntentBuilder {

  private final String paymentRef;

  private final ItemPurchasePaymentInfo itemPaymentInfo;

  public ItemManualPaymentActivityIntentBuilder(ItemPurchasePaymentInfo itemPaymentInfo, String paymentRef) {
    this.itemPaymentInfo = itemPaymentInfo;
    this.paymentRef = paymentRef;
  }

  public Intent build(Context context) {
    final Intent intent = new Intent(context, ItemManualPaymentActivity.class);
    intent.putExtra("itemPaymentInfo", this.itemPaymentInfo);
    intent.putExtra("paymentRef", this.paymentRef);
    return intent;
  }

  /**
   * Needs an intent that carries extras: getExtras returns null otherwise, and the containsKey
   * call would then throw.
   */
  public static void inject(final Intent intent, final ItemManualPaymentActivity activity) {
    final Bundle extras = intent.getExtras();

    if (extras.containsKey("itemPaymentInfo")) {
      // The cast relies on build having stored an ItemPurchasePaymentInfo under this key.
      activity.itemPaymentInfo = (ItemPurchasePaymentInfo) extras.get("itemPaymentInfo");
    } else {
      activity.itemPaymentInfo = null;
    }
    if (extras.containsKey("paymentRef")) {
      activity.paymentRef = (String) extras.get("paymentRef");
    } else {
      activity.paymentRef = null;
    }
  }

  public static ItemPurchasePaymentInfo getItemPaymentInfo(final Intent intent) {
    final Bundle extras = intent.getExtras();
    if (extras.containsKey("itemPaymentInfo")) {
      return (ItemPurchasePaymentInfo) extras.get("itemPaymentInfo");
    } else {
      return null;
    }
  }

  public static String getPaymentRef(final Intent intent) {
    final Bundle extras = intent.getExtras();
    if (extras.containsKey("paymentRef")) {
      return (String) extras.get("paymentRef");
    } else {
      return null;
    }
  }
}
