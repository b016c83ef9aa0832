/*
 * Carries a LoanApplicationRequestDto to LoanApplicationConfirmationActivity as an Intent extra
 * and reads it back under the same key. The value goes either straight into the activity's field
 * through inject, or out through the static getter.
 */
package com.pelritra.ucpmobile.ui.loan.application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.web.dto.LoanApplicationRequestDto;

public final class LoanApplicationConfirmationActivityIntentBuilder {

    private final LoanApplicationRequestDto loanApplicationRequestDto;

    public LoanApplicationConfirmationActivityIntentBuilder(LoanApplicationRequestDto loanApplicationRequestDto) {
        this.loanApplicationRequestDto = loanApplicationRequestDto;
    }

    public Intent build(Context context) {
        final Intent intent = new Intent(context, LoanApplicationConfirmationActivity.class);

        intent.putExtra("loanApplicationRequestDto", loanApplicationRequestDto);
        return intent;
    }

    public static void inject(Intent intent, LoanApplicationConfirmationActivity target) {
        // The Intent must carry extras, because getExtras returns null otherwise and containsKey
        // would throw.
        final Bundle extras = intent.getExtras();

        // A missing key sets the field to null instead of leaving an earlier value in place.
        if(extras.containsKey("loanApplicationRequestDto")) {
            target.loanApplicationRequestDto = (LoanApplicationRequestDto) extras.get("loanApplicationRequestDto");
        } else {
            target.loanApplicationRequestDto = null;
        }
    }

    public static LoanApplicationRequestDto getLoanApplicationRequestDto(Intent intent) {
        final Bundle extras = intent.getExtras();

        if(extras.containsKey("loanApplicationRequestDto")) {
            return (LoanApplicationRequestDto) extras.get("loanApplicationRequestDto");
        }
        return null;
    }
}
