/*
 * Carries a WithdrawalRequestResponseDto between the two withdrawal screens under the extra key
 * "responseDto". The sender calls the constructor and then build; the receiving activity calls
 * inject, while getResponseDto reads the same extra without an activity. putExtra compiles for
 * this DTO only because it is Serializable or Parcelable.
 */
package com.pelritra.ucpmobile.ui.withdrawal.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.web.dto.WithdrawalRequestResponseDto;

public final class WithdrawalRequestSuccessActivityIntentBuilder {
  private final WithdrawalRequestResponseDto responseDto;

  public WithdrawalRequestSuccessActivityIntentBuilder(WithdrawalRequestResponseDto responseDto) {
    this.responseDto = responseDto;
  }

  public Intent build(Context ctx) {
    Intent intent = new Intent(ctx, WithdrawalRequestSuccessActivity.class);
    intent.putExtra("responseDto", responseDto);
    return intent;
  }

  public static void inject(Intent intent, WithdrawalRequestSuccessActivity activity) {
    Bundle extras = intent.getExtras();
    // intent.getExtras returns null for an intent with no extras, so inject expects an intent
    // created by build.
    if (extras.containsKey("responseDto")) {
      activity.responseDto = (com.pelritra.ucpmobile.web.dto.WithdrawalRequestResponseDto) extras.get("responseDto");
    } else {
      activity.responseDto = null;
    }
  }

  public static WithdrawalRequestResponseDto getResponseDto(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("responseDto")) {
      return (WithdrawalRequestResponseDto) extras.get("responseDto");
    } else {
      return null;
    }
  }
}
