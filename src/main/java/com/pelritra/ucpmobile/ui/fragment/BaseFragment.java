/*
 * Gives the app's fragments a common base: string tags that identify fragments when they are
 * loaded, a required getFragmentTag, helper objects created in onCreate, and a typed reference to
 * the hosting activity filled in onActivityCreated. Subclasses set parentView themselves when they
 * inflate their layouts.
 */
package com.pelritra.ucpmobile.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.payment.view.bank.BankPaymentActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.AppViewUtils;
import com.pelritra.ucpmobile.util.MyUtil;

public abstract class BaseFragment extends Fragment {

    /**
     * Tag values used to identify fragments when they are loaded; each subclass returns one of
     * them from getFragmentTag.
     */
    public static String ENTER_DETAILS_FRAGMENT = "enter.details.fragment";
    public static String CONFIRM_DETAILS_FRAGMENT = "confirm.details.fragment";
    public static String MAKE_CONTRIBUTIONS_FRAGMENT = "makeManualItemPurchase.contributions.fragment";
    public static String UPLOAD_TELLER_FRAGMENT = "upload.teller.fragment";
    public static String HOME_FRAGMENT = "home.fragment";
    public static String ACCOUNT_FRAGMENT = "account.fragment";
    public static String ACTIVE_LOANS_FRAGMENT = "active.loan.fragment";
    public static String LOAN_APPLICATION_FRAGMENT = "loan.application.fragment";
    public static String APPROVE_LOANS_FRAGMENT = "approve.loans.fragment";
    public static String LOAN_HISTORY_FRAGMENT = "loan.history.fragment";
    public static String RETIREMENT_FRAGMENT = "retirement.fragment";
    public static String PENDING_REQUEST_FRAGMENT = "pending.request.fragment";
    public static String WITHDRAWAL_REQUEST_FRAGMENT = "withdrawal.cash.fragment";
    public static String ITEM_REQUEST_FRAGMENT = "item.request.fragment";
    /**
     * Set only when the host is a BankPaymentActivity or a MainActivity; for any other host it
     * stays null.
     */
    protected BaseActivity parentActivity;
    protected View parentView;
    protected MyUtil myUtil;

    public abstract String getFragmentTag();

    protected AppUtil appUtil;

    /**
     * Builds a new AppViewUtils on every call instead of caching one.
     */
    public AppViewUtils getAppTextUtil() {
        return new AppViewUtils();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are built from the host activity or context, so they are created here,
        // after the fragment is attached, rather than in a constructor.
        appUtil = new AppUtil(getActivity());
        myUtil = new MyUtil(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // BankPaymentActivity is tested first. A host of neither type leaves parentActivity unset.
        if (this.getActivity() instanceof BankPaymentActivity) {
            parentActivity = (BankPaymentActivity) getActivity();
        } else if (this.getActivity() instanceof MainActivity) {
            parentActivity = (MainActivity) getActivity();
        }
    }


}
