/*
 * Carries a RegistrationDto into RegisterConfirmationActivity under the extra key
 * "registrationDto". build puts the object into an intent; inject and getRegistrationDto read it
 * back and give null when the key is absent.
 */
package com.pelritra.ucpmobile.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.dto.RegistrationDto;

public final class RegisterConfirmationActivityIntentBuilder {
  private final RegistrationDto registrationDto;

  public RegisterConfirmationActivityIntentBuilder(RegistrationDto registrationDto) {
    this.registrationDto = registrationDto;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, RegisterConfirmationActivity.class);
    intent.putExtra("registrationDto", registrationDto);
    return intent;
  }

  /**
   * Assigns the activity's field directly, so it has to run in onCreate before the field is used.
   */
  public static void inject(Intent intent, RegisterConfirmationActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("registrationDto")) {
      target.registrationDto = (RegistrationDto) extras.get("registrationDto");
    }
    else {
      target.registrationDto = null;
    }
  }

  /**
   * Reads the same key without needing an activity instance.
   */
  public static RegistrationDto getRegistrationDto(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("registrationDto")) {
      return (RegistrationDto) extras.get("registrationDto");
    }
    return null;
  }
}
