/*
 * Carries one transaction record to the details activity as an intent extra. build puts the record
 * under a fixed key, inject copies it into the activity's field, and the static getter reads it
 * without an activity. All three use the same key string, so changing it in only one place loses
 * the record.
 */
package com.pelritra.ucpmobile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.web.dto.TransactionHistoryResponseDto;

public final class TransactionHistoryItemDetailsActivityIntentBuilder {
  private final TransactionHistoryResponseDto transactionHistoryResponseDto;

  public TransactionHistoryItemDetailsActivityIntentBuilder(
      TransactionHistoryResponseDto transactionHistoryResponseDto) {
    this.transactionHistoryResponseDto = transactionHistoryResponseDto;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, TransactionHistoryItemDetailsActivity.class);
    intent.putExtra("transactionHistoryResponseDto", this.transactionHistoryResponseDto);
    return intent;
  }

  public static void inject(Intent in, TransactionHistoryItemDetailsActivity target) {
    Bundle extras = in.getExtras();
    // An intent without the key sets the field to null rather than keeping an earlier value.
    if (extras.containsKey("transactionHistoryResponseDto")) {
      target.transactionHistoryResponseDto = (TransactionHistoryResponseDto) extras
          .get("transactionHistoryResponseDto");
    } else {
      target.transactionHistoryResponseDto = null;
    }
  }

  public static TransactionHistoryResponseDto getTransactionHistoryResponseDto(
      Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("transactionHistoryResponseDto")) {
      return (TransactionHistoryResponseDto) extras.get("transactionHistoryResponseDto");
    }
    return null;
  }
}
