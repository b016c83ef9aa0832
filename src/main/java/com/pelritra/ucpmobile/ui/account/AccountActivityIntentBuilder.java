/*
 * Carries an AccountDetailsDto to AccountActivity as an intent extra. build writes it under the
 * key "accountDetailsDto", and inject and getAccountDetailsDto read it back by that same key, so
 * all three must agree on the string.
 */
package com.pelritra.ucpmobile.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.dto.AccountDetailsDto;

public final class AccountActivityIntentBuilder {

    private final AccountDetailsDto accountDetailsDto;


    public AccountActivityIntentBuilder(AccountDetailsDto accountDetailsDto) {
        this.accountDetailsDto = accountDetailsDto;
    }

    public Intent build(Context packageContext) {
        Intent intent = new Intent(packageContext, AccountActivity.class);
        intent.putExtra("accountDetailsDto", accountDetailsDto);
        return intent;
    }

    public static void inject(Intent intent, AccountActivity target) {
        Bundle extras = intent.getExtras();
        // A missing key sets the target field to null and overwrites any earlier value; the cast
        // relies on the extra having been stored by build.
        if (extras.containsKey("accountDetailsDto")) {
            target.accountDetailsDto = (AccountDetailsDto) extras.get("accountDetailsDto");
        } else {
            target.accountDetailsDto = null;
        }
    }

    public static AccountDetailsDto getAccountDetailsDto(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras.containsKey("accountDetailsDto")) {
            return (AccountDetailsDto) extras.get("accountDetailsDto");
        }
        return null;
    }
}
