/*
 * Maps Android layout resource ids to binding classes for the data binding library, and answers
 * the reverse lookups the library asks for. getDataBinder first turns a resource id into a small
 * local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * single accepted string "layout/<name>_0", and only after that builds the matching binding.
 * getLayoutId goes the other way, from a tag string to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names bindable-property ids through InnerBrLookup. All tables are filled
 * once during class initialization and only read afterward, and collectDependencies returns five
 * further mapper instances from other packages.
 */
package com.pelritra.ucpmobile;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pelritra.ucpmobile.databinding.ActivityAccountBindingImpl;
import com.pelritra.ucpmobile.databinding.ActivityBankPaymentBindingImpl;
import com.pelritra.ucpmobile.databinding.ActivityLoanApplicationBindingImpl;
import com.pelritra.ucpmobile.databinding.ActivityPaymentManagerBindingImpl;
import com.pelritra.ucpmobile.databinding.ActivityPentPaystackBindingImpl;
import com.pelritra.ucpmobile.databinding.ActivitySubmitCreditCardBindingImpl;
import com.pelritra.ucpmobile.databinding.ActivityUssdPaymentBindingImpl;
import com.pelritra.ucpmobile.databinding.ConfirmDetailsFragmentBindingImpl;
import com.pelritra.ucpmobile.databinding.EnterDetailsFragmentBindingImpl;
import com.pelritra.ucpmobile.databinding.FragmentHomeBindingImpl;
import com.pelritra.ucpmobile.databinding.FragmentPendingRequestsBindingImpl;
import com.pelritra.ucpmobile.databinding.HomeAcctRvItemBindingImpl;
import com.pelritra.ucpmobile.databinding.HomeItemReqeustSliderItemLayoutBindingImpl;
import com.pelritra.ucpmobile.databinding.HomeItemRequestLayoutBindingImpl;
import com.pelritra.ucpmobile.databinding.HomeLoanLayoutBindingImpl;
import com.pelritra.ucpmobile.databinding.HomeLoanSliderItemLayoutBindingImpl;
import com.pelritra.ucpmobile.databinding.PaymentAlertLayoutBindingImpl;
import com.pelritra.ucpmobile.databinding.PaymentDecisionAlertLayoutBindingImpl;
import com.pelritra.ucpmobile.databinding.PaymentStatusPromptBindingImpl;
import com.pelritra.ucpmobile.databinding.ProgressDialogBindingImpl;
import com.pelritra.ucpmobile.databinding.RvPendingRequestListItemBindingImpl;
import com.pelritra.ucpmobile.databinding.SimpleDialogPromptBindingImpl;
import com.pelritra.ucpmobile.databinding.SingleTextItemSpinnerItemBindingImpl;
import com.pelritra.ucpmobile.databinding.SnapImageSourceLayoutBindingImpl;
import com.pelritra.ucpmobile.databinding.UploadTellerFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every override below reads only the static tables declared in this class, so instances hold no
 * state of their own and any number of them behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 25 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key; 0 therefore always means "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYBANKPAYMENT = 2;

  private static final int LAYOUT_ACTIVITYLOANAPPLICATION = 3;

  private static final int LAYOUT_ACTIVITYPAYMENTMANAGER = 4;

  private static final int LAYOUT_ACTIVITYPENTPAYSTACK = 5;

  private static final int LAYOUT_ACTIVITYSUBMITCREDITCARD = 6;

  private static final int LAYOUT_ACTIVITYUSSDPAYMENT = 7;

  private static final int LAYOUT_CONFIRMDETAILSFRAGMENT = 8;

  private static final int LAYOUT_ENTERDETAILSFRAGMENT = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTPENDINGREQUESTS = 11;

  private static final int LAYOUT_HOMEACCTRVITEM = 12;

  private static final int LAYOUT_HOMEITEMREQEUSTSLIDERITEMLAYOUT = 13;

  private static final int LAYOUT_HOMEITEMREQUESTLAYOUT = 14;

  private static final int LAYOUT_HOMELOANLAYOUT = 15;

  private static final int LAYOUT_HOMELOANSLIDERITEMLAYOUT = 16;

  private static final int LAYOUT_PAYMENTALERTLAYOUT = 17;

  private static final int LAYOUT_PAYMENTDECISIONALERTLAYOUT = 18;

  private static final int LAYOUT_PAYMENTSTATUSPROMPT = 19;

  private static final int LAYOUT_PROGRESSDIALOG = 20;

  private static final int LAYOUT_RVPENDINGREQUESTLISTITEM = 21;

  private static final int LAYOUT_SIMPLEDIALOGPROMPT = 22;

  private static final int LAYOUT_SINGLETEXTITEMSPINNERITEM = 23;

  private static final int LAYOUT_SNAPIMAGESOURCELAYOUT = 24;

  private static final int LAYOUT_UPLOADTELLERFRAGMENT = 25;

  /**
   * Keys are R.layout resource ids and values are the local indices above; the capacity of 25
   * matches the 25 puts in the static block that follows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Runs once when the class loads. Adding a layout means adding a constant, a put here, a
    // switch case in getDataBinder and a tag entry in InnerLayoutIdLookup; a put without a
    // matching case makes getDataBinder fall through and return null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_payment, LAYOUT_ACTIVITYBANKPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_application, LAYOUT_ACTIVITYLOANAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_manager, LAYOUT_ACTIVITYPAYMENTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pent_paystack, LAYOUT_ACTIVITYPENTPAYSTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_credit_card, LAYOUT_ACTIVITYSUBMITCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ussd_payment, LAYOUT_ACTIVITYUSSDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_details_fragment, LAYOUT_CONFIRMDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_details_fragment, LAYOUT_ENTERDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_requests, LAYOUT_FRAGMENTPENDINGREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_acct_rv_item, LAYOUT_HOMEACCTRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_reqeust_slider_item_layout, LAYOUT_HOMEITEMREQEUSTSLIDERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_request_layout, LAYOUT_HOMEITEMREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_loan_layout, LAYOUT_HOMELOANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_loan_slider_item_layout, LAYOUT_HOMELOANSLIDERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_alert_layout, LAYOUT_PAYMENTALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_decision_alert_layout, LAYOUT_PAYMENTDECISIONALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_status_prompt, LAYOUT_PAYMENTSTATUSPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_pending_request_list_item, LAYOUT_RVPENDINGREQUESTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_dialog_prompt, LAYOUT_SIMPLEDIALOGPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_text_item_spinner_item, LAYOUT_SINGLETEXTITEMSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snap_image_source_layout, LAYOUT_SNAPIMAGESOURCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_teller_fragment, LAYOUT_UPLOADTELLERFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss yields 0, for example for any resource id not among the 25 put above, which skips the
    // whole block and ends at the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any stored index is between 1 and 25, so this test fails only on a lookup miss.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view inflated from a layout this
      // mapper does not own still returns null even when it has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag cannot be checked, so this throws instead
        // of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name wrapped as "layout/" + name + "_0"; any
      // other tag, including the valid tag of a different known layout, throws an
      // IllegalArgumentException that names the expected layout and shows the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          // Calling equals on the literal rather than on the tag also rejects tags that are not
          // Strings, since String.equals is false for any other type.
          if("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANKPAYMENT: {
          if("layout/activity_bank_payment_0".equals(tag)) {
            return new ActivityBankPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANAPPLICATION: {
          if("layout/activity_loan_application_0".equals(tag)) {
            return new ActivityLoanApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTMANAGER: {
          if("layout/activity_payment_manager_0".equals(tag)) {
            return new ActivityPaymentManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPENTPAYSTACK: {
          if("layout/activity_pent_paystack_0".equals(tag)) {
            return new ActivityPentPaystackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pent_paystack is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMITCREDITCARD: {
          if("layout/activity_submit_credit_card_0".equals(tag)) {
            return new ActivitySubmitCreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSSDPAYMENT: {
          if("layout/activity_ussd_payment_0".equals(tag)) {
            return new ActivityUssdPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ussd_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMDETAILSFRAGMENT: {
          if("layout/confirm_details_fragment_0".equals(tag)) {
            return new ConfirmDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERDETAILSFRAGMENT: {
          if("layout/enter_details_fragment_0".equals(tag)) {
            return new EnterDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPENDINGREQUESTS: {
          if("layout/fragment_pending_requests_0".equals(tag)) {
            return new FragmentPendingRequestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pending_requests is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACCTRVITEM: {
          if("layout/home_acct_rv_item_0".equals(tag)) {
            return new HomeAcctRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_acct_rv_item is invalid. Received: " + tag);
        }
        // The spelling "reqeust" must match exactly across the resource name, this tag literal,
        // the binding class and the InnerLayoutIdLookup key; changing only one of them breaks
        // either the lookup or the tag check.
        case  LAYOUT_HOMEITEMREQEUSTSLIDERITEMLAYOUT: {
          if("layout/home_item_reqeust_slider_item_layout_0".equals(tag)) {
            return new HomeItemReqeustSliderItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_reqeust_slider_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMREQUESTLAYOUT: {
          if("layout/home_item_request_layout_0".equals(tag)) {
            return new HomeItemRequestLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_request_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANLAYOUT: {
          if("layout/home_loan_layout_0".equals(tag)) {
            return new HomeLoanLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_loan_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELOANSLIDERITEMLAYOUT: {
          if("layout/home_loan_slider_item_layout_0".equals(tag)) {
            return new HomeLoanSliderItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_loan_slider_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTALERTLAYOUT: {
          if("layout/payment_alert_layout_0".equals(tag)) {
            return new PaymentAlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTDECISIONALERTLAYOUT: {
          if("layout/payment_decision_alert_layout_0".equals(tag)) {
            return new PaymentDecisionAlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_decision_alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTSTATUSPROMPT: {
          if("layout/payment_status_prompt_0".equals(tag)) {
            return new PaymentStatusPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_status_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSDIALOG: {
          if("layout/progress_dialog_0".equals(tag)) {
            return new ProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RVPENDINGREQUESTLISTITEM: {
          if("layout/rv_pending_request_list_item_0".equals(tag)) {
            return new RvPendingRequestListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_pending_request_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEDIALOGPROMPT: {
          if("layout/simple_dialog_prompt_0".equals(tag)) {
            return new SimpleDialogPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_dialog_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLETEXTITEMSPINNERITEM: {
          if("layout/single_text_item_spinner_item_0".equals(tag)) {
            return new SingleTextItemSpinnerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_text_item_spinner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SNAPIMAGESOURCELAYOUT: {
          if("layout/snap_image_source_layout_0".equals(tag)) {
            return new SnapImageSourceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for snap_image_source_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADTELLERFRAGMENT: {
          if("layout/upload_teller_fragment_0".equals(tag)) {
            return new UploadTellerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_teller_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known
    // case above either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Null or empty arrays return null before any lookup, which guarantees that view[0] exists
    // below.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for a known layout with a tagged first view the method still
      // returns null; none of the 25 layouts gets a binding through this array form.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers can treat 0 as "not
    // found" in both cases.
    if (tag == null) {
      return 0;
    }
    // The null check avoids an unboxing NullPointerException for tags missing from the map;
    // "layout/fragment_home_0" yields R.layout.fragment_home, while "layout/fragment_home_1"
    // yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 8 give their names, for example 5 gives "paymentAmount"; SparseArray.get returns
    // null for any other id rather than throwing.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh instance of each of the five mappers is created on every call, and the initial
    // capacity of 5 matches the five adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.minimize.android.rxrecycleradapter.DataBinderMapperImpl());
    result.add(new com.sellerel.perfectedittext.DataBinderMapperImpl());
    result.add(new com.sellerel.perfectsimpleviewpager.DataBinderMapperImpl());
    result.add(new com.sellerel.perfectspinner.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds bindable-property names by numeric id. Id 0 is "_all", and ids 1 to 8 follow the
   * alphabetical order of the names; as a nested class it is initialized only on its first use,
   * here the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "acctDetails");
      sKeys.put(2, "bankBranch");
      sKeys.put(3, "item");
      sKeys.put(4, "loanItem");
      sKeys.put(5, "paymentAmount");
      sKeys.put(6, "tellerNo");
      sKeys.put(7, "userDetails");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each key is the exact tag string accepted there,
   * and each value is its R.layout id. The class is initialized on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Every key must equal, character for character, the literal compared in the matching
      // getDataBinder case; otherwise a tag that getLayoutId resolves would be rejected when the
      // binding is built.
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_bank_payment_0", R.layout.activity_bank_payment);
      sKeys.put("layout/activity_loan_application_0", R.layout.activity_loan_application);
      sKeys.put("layout/activity_payment_manager_0", R.layout.activity_payment_manager);
      sKeys.put("layout/activity_pent_paystack_0", R.layout.activity_pent_paystack);
      sKeys.put("layout/activity_submit_credit_card_0", R.layout.activity_submit_credit_card);
      sKeys.put("layout/activity_ussd_payment_0", R.layout.activity_ussd_payment);
      sKeys.put("layout/confirm_details_fragment_0", R.layout.confirm_details_fragment);
      sKeys.put("layout/enter_details_fragment_0", R.layout.enter_details_fragment);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_pending_requests_0", R.layout.fragment_pending_requests);
      sKeys.put("layout/home_acct_rv_item_0", R.layout.home_acct_rv_item);
      sKeys.put("layout/home_item_reqeust_slider_item_layout_0", R.layout.home_item_reqeust_slider_item_layout);
      sKeys.put("layout/home_item_request_layout_0", R.layout.home_item_request_layout);
      sKeys.put("layout/home_loan_layout_0", R.layout.home_loan_layout);
      sKeys.put("layout/home_loan_slider_item_layout_0", R.layout.home_loan_slider_item_layout);
      sKeys.put("layout/payment_alert_layout_0", R.layout.payment_alert_layout);
      sKeys.put("layout/payment_decision_alert_layout_0", R.layout.payment_decision_alert_layout);
      sKeys.put("layout/payment_status_prompt_0", R.layout.payment_status_prompt);
      sKeys.put("layout/progress_dialog_0", R.layout.progress_dialog);
      sKeys.put("layout/rv_pending_request_list_item_0", R.layout.rv_pending_request_list_item);
      sKeys.put("layout/simple_dialog_prompt_0", R.layout.simple_dialog_prompt);
      sKeys.put("layout/single_text_item_spinner_item_0", R.layout.single_text_item_spinner_item);
      sKeys.put("layout/snap_image_source_layout_0", R.layout.snap_image_source_layout);
      sKeys.put("layout/upload_teller_fragment_0", R.layout.upload_teller_fragment);
    }
  }
}
