/*
 * Carries a LoanApplicationResponseDto to LoanApplicationSuccessActivity as an intent extra. build
 * stores it and inject or the static getter reads it back, all under the one key
 * "loanApplicationResponseDto", so that key must stay the same in all three places.
 */
package com.pelritra.ucpmobile.ui.loan.application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.web.dto.LoanApplicationResponseDto;

public final class LoanApplicationSuccessActivityIntentBuilder {
  /**
   * The response stored in the intent by build.
   */
  private final LoanApplicationResponseDto loanApplicationResponseDto;

  public LoanApplicationSuccessActivityIntentBuilder(
      LoanApplicationResponseDto loanApplicationResponseDto) {
    this.loanApplicationResponseDto = loanApplicationResponseDto;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, LoanApplicationSuccessActivity.class);
    intent.putExtra("loanApplicationResponseDto", loanApplicationResponseDto);
    return intent;
  }

  public static void inject(Intent intent, LoanApplicationSuccessActivity target) {
    Bundle extras_ = intent.getExtras();
    // A missing key sets the field to null explicitly instead of leaving its old value.
    if (extras_.containsKey("loanApplicationResponseDto")) {
      target.loanApplicationResponseDto = (LoanApplicationResponseDto) extras_.get("loanApplicationResponseDto");
    } else {
      target.loanApplicationResponseDto = null;
    }
  }

  /**
   * Reads the same extra as inject, but without needing an activity instance.
   */
  public static LoanApplicationResponseDto getLoanApplicationResponseDto(Intent intent) {
    Bundle extras_ = intent.getExtras();
    if (extras_.containsKey("loanApplicationResponseDto")) {
      return (LoanApplicationResponseDto) extras_.get("loanApplicationResponseDto");
    } else {
      return null;
    }
  }
}
