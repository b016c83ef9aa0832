/*
 * Packs a cooperative list, a registration flag and a tenant list into an Intent that opens
 * SelectCooperativeActivity, and reads them back on the receiving side. build writes three extras
 * under fixed string keys, and inject and the three static getters read those same keys, so a key
 * renamed in one place must be renamed in all of them. On the reading side, a key absent from the
 * extras yields null instead of an error.
 */
package com.pelritra.ucpmobile.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.web.dto.CooperativeResponseDto;
import com.pelritra.ucpmobile.web.dto.TenantList;

import java.util.ArrayList;

public final class SelectCooperativeActivityIntentBuilder {
  private final ArrayList<CooperativeResponseDto> cooperativeList;
  private final Boolean registrationProcess;
  private final ArrayList<TenantList> tenantLists;

  public SelectCooperativeActivityIntentBuilder(ArrayList<CooperativeResponseDto> cooperativeList,
      Boolean registrationProcess, ArrayList<TenantList> tenantLists) {
    this.cooperativeList = cooperativeList;
    this.registrationProcess = registrationProcess;
    this.tenantLists = tenantLists;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, SelectCooperativeActivity.class);
    // ArrayList matches the Serializable overload of putExtra, so the list and its elements travel
    // as a Serializable value.
    intent.putExtra("cooperativeList", cooperativeList);
    // A Boolean is itself Serializable, so this picks the Serializable overload without unboxing;
    // a null flag is stored as null rather than throwing.
    intent.putExtra("registrationProcess", registrationProcess);
    intent.putExtra("tenantLists", tenantLists);
    return intent;
  }

  /**
   * Assigns the activity's package-visible fields directly from the extras. An absent key sets the
   * field to null, overwriting any earlier value. A value of another type under a key fails the
   * cast with ClassCastException.
   */
  public static void inject(Intent intent, SelectCooperativeActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("cooperativeList")) {
      target.cooperativeList = (java.util.ArrayList<com.pelritra.ucpmobile.web.dto.CooperativeResponseDto>) extras.get("cooperativeList");
    } else { 
    target.cooperativeList = null;
    }
    if (extras.containsKey("registrationProcess")) {
      target.registrationProcess = (java.lang.Boolean) extras.get("registrationProcess");
    } else { 
    target.registrationProcess = null;
    }
    if (extras.containsKey("tenantLists")) {
      target.tenantLists = (java.util.ArrayList<com.pelritra.ucpmobile.web.dto.TenantList>) extras.get("tenantLists");
    } else { 
    target.tenantLists = null;
    }
  }

  /**
   * Each static getter reads one extra without an activity instance, with the same null-on-absent
   * rule as inject.
   */
  public static ArrayList<CooperativeResponseDto> getCooperativeList(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("cooperativeList")) {
        return (ArrayList<CooperativeResponseDto>) extras.get("cooperativeList");
    }
    return null;
  }

  public static Boolean getRegistrationProcess(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("registrationProcess")) {
        return (Boolean) extras.get("registrationProcess");
    }
    return null;
  }

  public static ArrayList<TenantList> getTenantLists(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("tenantLists")) {
        return (ArrayList<TenantList>) extras.get("tenantLists");
    }
    return null;
  }
}
