/*
 * Moves a cooperative response and a registration fee response into RegisterActivity as intent
 * extras under two fixed keys and reads them back out. build writes both values as given, even
 * null. inject copies them straight into the activity's package-visible fields. The static getters
 * read one value each from any intent, and the keys must match on both sides.
 */
package com.pelritra.ucpmobile.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent Builder.
 */
public final class RegisterActivityIntentBuilder {

    private final com.pelritra.ucpmobile.web.dto.CooperativeResponseDto cooperativeResponseDto;
    private final com.pelritra.ucpmobile.web.dto.RegistrationFeeResponse registrationFeeDto;

    public RegisterActivityIntentBuilder(com.pelritra.ucpmobile.web.dto.CooperativeResponseDto cooperativeResponseDto, com.pelritra.ucpmobile.web.dto.RegistrationFeeResponse registrationFeeDto) {
        this.cooperativeResponseDto = cooperativeResponseDto;
        this.registrationFeeDto = registrationFeeDto;
    }

    public Intent build(Context context) {
        final Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("cooperativeResponseDto", cooperativeResponseDto);
        intent.putExtra("registrationFeeDto", registrationFeeDto);
        return intent;
    }

    /**
     * Called from RegisterActivity.onCreate before the UI is set up; both fields are overwritten
     * every time, so a missing key sets its field to null.
     */
    public static void inject(Intent intent, RegisterActivity target) {
        final Bundle extras = intent.getExtras();
        if (extras.containsKey("cooperativeResponseDto")) {
            target.cooperativeResponseDto = (com.pelritra.ucpmobile.web.dto.CooperativeResponseDto) extras.get("cooperativeResponseDto");
        }
        else {
            target.cooperativeResponseDto = null;
        }
        if (extras.containsKey("registrationFeeDto")) {
            target.registrationFeeDto = (com.pelritra.ucpmobile.web.dto.RegistrationFeeResponse) extras.get("registrationFeeDto");
        }
        else {
            target.registrationFeeDto = null;
        }
    }

    /**
     * Reads one extra without needing an activity instance; returns null when the key is absent.
     */
    public static com.pelritra.ucpmobile.web.dto.CooperativeResponseDto getCooperativeResponseDto(Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras.containsKey("cooperativeResponseDto")) {
            return (com.pelritra.ucpmobile.web.dto.CooperativeResponseDto) extras.get("cooperativeResponseDto");
        }
        return null;
    }

    public static com.pelritra.ucpmobile.web.dto.RegistrationFeeResponse getRegistrationFeeDto(Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras.containsKey("registrationFeeDto")) {
            return (com.pelritra.ucpmobile.web.dto.RegistrationFeeResponse) extras.get("registrationFeeDto");
        }
        return null;
    }

}
