/*
 * Carries a RegistrationDto into UploadPassportActivity under the "registrationDto" key and reads
 * it back. build, inject and getRegistrationDto must all use that same key string.
 */
package com.pelritra.ucpmobile.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.dto.RegistrationDto;

public final class UploadPassportActivityIntentBuilder {
  private final RegistrationDto registrationDto;

  public UploadPassportActivityIntentBuilder(RegistrationDto registrationDto) {
    this.registrationDto = registrationDto;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, UploadPassportActivity.class);
    intent.putExtra("registrationDto", registrationDto);
    return intent;
  }

  /**
   * Assigns the activity's package-visible field directly. An absent key sets it to null, and a
   * value of another type fails the cast with ClassCastException.
   */
  public static void inject(Intent intent, UploadPassportActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("registrationDto")) {
      target.registrationDto = (com.pelritra.ucpmobile.dto.RegistrationDto) extras.get("registrationDto");
    } else { 
    target.registrationDto = null;
    }
  }

  /**
   * Reads the same extra without an activity instance and returns null when the key is absent.
   */
  public static RegistrationDto getRegistrationDto(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("registrationDto")) {
        return (RegistrationDto) extras.get("registrationDto");
    }
    return null;
  }
}
