/*
 * Carries SelectGuarantorActivity's three inputs through an Intent and reads them back. The
 * constructor captures the values and build puts them under fixed string keys. inject or the
 * per-value getters later read the same keys, so any key change must be made in every method here.
 * inject writes straight into the activity's fields, and any key that is absent produces null.
 */
package com.pelritra.ucpmobile.ui.loan.application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.web.dto.GetGuarantorsResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanApplicationRequestDto;

import java.util.ArrayList;

public final class SelectGuarantorActivityIntentBuilder {
  private final ArrayList<GetGuarantorsResponseDto> guarantorList;

  private final LoanApplicationRequestDto loanApplicationRequestDto;

  private final Integer numberOfGuarantors;

  public SelectGuarantorActivityIntentBuilder(ArrayList<GetGuarantorsResponseDto> guarantorList,
      LoanApplicationRequestDto loanApplicationRequestDto, Integer numberOfGuarantors) {
    this.guarantorList = guarantorList;
    this.loanApplicationRequestDto = loanApplicationRequestDto;
    this.numberOfGuarantors = numberOfGuarantors;
  }

  /**
   * The list and the request object are stored as extras, so their types must be storable in an
   * Intent's extras.
   */
  public Intent build(Context context) {
    Intent intent = new Intent(context, SelectGuarantorActivity.class);
    intent.putExtra("guarantorList", guarantorList);
    intent.putExtra("loanApplicationRequestDto", loanApplicationRequestDto);
    intent.putExtra("numberOfGuarantors", numberOfGuarantors);
    return intent;
  }

  /**
   * Called from the activity's onCreate. A missing key sets that field to null rather than leaving
   * its previous value.
   */
  public static void inject(Intent intent, SelectGuarantorActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("guarantorList")) {
      target.guarantorList = (ArrayList<GetGuarantorsResponseDto>) extras.get("guarantorList");
    } else {
      target.guarantorList = null;
    }
    if (extras.containsKey("loanApplicationRequestDto")) {
      target.loanApplicationRequestDto = (LoanApplicationRequestDto) extras.get("loanApplicationRequestDto");
    } else {
      target.loanApplicationRequestDto = null;
    }
    if (extras.containsKey("numberOfGuarantors")) {
      target.numberOfGuarantors = (Integer) extras.get("numberOfGuarantors");
    } else {
      target.numberOfGuarantors = null;
    }
  }

  /**
   * Reads a single value without touching an activity, returning null when the key is absent.
   */
  public static ArrayList<GetGuarantorsResponseDto> getGuarantorList(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("guarantorList")) {
      return (ArrayList<GetGuarantorsResponseDto>) extras.get("guarantorList");
    }
    return null;
  }

  public static LoanApplicationRequestDto getLoanApplicationRequestDto(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("loanApplicationRequestDto")) {
      return (LoanApplicationRequestDto) extras.get("loanApplicationRequestDto");
    }
    return null;
  }

  public static Integer getNumberOfGuarantors(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("numberOfGuarantors")) {
      return (Integer) extras.get("numberOfGuarantors");
    }
    return null;
  }
}
