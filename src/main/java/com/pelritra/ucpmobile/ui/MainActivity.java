/*
 * Hosts the signed-in home screen: a start-edge navigation drawer and a single container frame
 * whose fragment is swapped in response to drawer taps, fragment requests and the back button. The
 * customer summary read from local storage in onCreate is shared by the dashboard, the
 * change-password flow and back navigation, so it must be loaded before initialization runs. When
 * that summary asks for a password change, the dashboard opens the dialog. A successful change
 * clears the flag and saves the summary again. Back presses pass through per-fragment canExit
 * checks and fall back to the dashboard, which needs two presses to leave.
 */
package com.pelritra.ucpmobile.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.fragment.BaseFragment;
import com.pelritra.ucpmobile.ui.fragment.ItemRequestFragment;
import com.pelritra.ucpmobile.ui.fragment.LoansForApprovalFragment;
import com.pelritra.ucpmobile.ui.fragment.MakeContributionFragment;
import com.pelritra.ucpmobile.ui.fragment.MyLoansFragment;
import com.pelritra.ucpmobile.ui.fragment.PendingRequestsFragment;
import com.pelritra.ucpmobile.ui.fragment.RetirementFragment;
import com.pelritra.ucpmobile.ui.fragment.TransactionHistoryFragment;
import com.pelritra.ucpmobile.ui.fragment.WithdrawalRequestFragment;
import com.pelritra.ucpmobile.ui.home.HomeFragment;
import com.pelritra.ucpmobile.ui.loan.application.LoanApplicationFragment;
import com.pelritra.ucpmobile.ui.settings.ChangePasswordSettingDialog;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.FragmentIntent;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.ChangePasswordRequestDto;
import com.pelritra.ucpmobile.web.dto.ChangePasswordResponseDto;
import com.pelritra.ucpmobile.web.dto.CustomerDetailsSummaryResponseDto;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

public class MainActivity extends BaseActivity implements
        HomeFragment.OnFragmentInteractionListener,
        LoanApplicationFragment.OnFragmentInteractionListener,
        MyLoansFragment.OnFragmentInteractionListener,
        TransactionHistoryFragment.OnFragmentInteractionListener,
        LoansForApprovalFragment.OnFragmentInteractionListener,
        MakeContributionFragment.OnFragmentInteractionListener,
        WithdrawalRequestFragment.OnFragmentInteractionListener,
        ItemRequestFragment.OnFragmentInteractionListener,
        PendingRequestsFragment.OnFragmentInteractionListener,
        ChangePasswordSettingDialog.ChangePasswordActionListener,
        RetirementFragment.OnFragmentInteractionListener {
    /**
     * Created in onCreate; stays null if its constructor throws, because that exception is only
     * logged.
     */
    private ChangePasswordSettingDialog changePasswordSettingDialog;
    private DrawerLayout drawer;
    /**
     * Counts back presses seen on the dashboard within the last two seconds; onBackPressed raises
     * it to 1 and a delayed task puts it back to 0.
     */
    private int exitCount;

    /**
     * Customer summary read from local storage; passed to each new HomeFragment and updated after
     * a successful password change.
     */
    CustomerDetailsSummaryResponseDto detailsSummaryResponseDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Read before initialization, because loadDashboard in that call hands this summary to the
        // home fragment and checks its password flag.
        detailsSummaryResponseDto = new MyUtil(MainActivity.this)
                .getCustomerDetails();

        setUpToolBarImage(R.drawable.ic_drawer_icon);
        setMyToolBarTitle("Home");
        // A failure here is logged and the screen still loads, but without a change-password
        // dialog.
        try {
            changePasswordSettingDialog = new ChangePasswordSettingDialog(this);
        } catch (RuntimeException e) {
            AppUtil.error("Error initializing change password setting dialog, error: " + e.getMessage());
        }
        initialization(savedInstanceState);

    }

    /**
     * Shows a fresh HomeFragment built from the stored summary, then opens the change-password
     * dialog if the summary still asks for one. The nav_home menu entry calls this too, so the
     * dialog reappears each time home is picked while the flag is set.
     */
    public void loadDashboard() {
        AppUtil.debug("opening dashboard...");
        HomeFragment homeFragment = HomeFragment.newInstance(detailsSummaryResponseDto);
        loadFragment(homeFragment, homeFragment.getFragmentTag());

        AppUtil.debug("detailsSummaryResponseDto: " + detailsSummaryResponseDto);

        if (detailsSummaryResponseDto.isRequestPasswordChange()) {
            AppUtil.debug("detailsSummaryResponseDto.isRequestPasswordChange()");
            changePasswordSettingDialog.showChangePasswordDialog();
        }
    }

    private void initialization(Bundle savedInstanceState) {
        TextView appVersion = findViewById(R.id.app_version);
        appVersion.setText(String.format("%s %s", "V", "2.60"));

        // The drawer must be found here before any drawer call, since closeDrawer and toggleDrawer
        // read this field.
        drawer = findViewById(R.id.drawer_layout);
        loadDashboard();
    }

    @Override
    public void onChangePasswordAction(ChangePasswordRequestDto requestDto) {
        // Sends the dialog's request and reports the outcome back to the same dialog. On success
        // with a message it clears the password flag and persists the summary, so later dashboard
        // loads skip the dialog.
        ApiServiceGenerator.getDefaultApiService()
                .changePassword(requestDto)
                .enqueue(new CustomRetrofitCallback<>(ChangePasswordResponseDto.class, new ApiResponseListener<ChangePasswordResponseDto>() {
                    @Override
                    public void onStart() {
                        changePasswordSettingDialog.cancelLoading();
                    }

                    @Override
                    public void onSuccess(ChangePasswordResponseDto changePasswordResponseDto) {
                        // A response counts as successful only when it carries a success message;
                        // a body without one shows the generic error.
                        if (changePasswordResponseDto.getSuccessMessage() != null) {
                            detailsSummaryResponseDto.setRequestPasswordChange(false);
                            myUtil.saveCustomerDetails(detailsSummaryResponseDto);
                            changePasswordSettingDialog.showSuccessfulChangePasswordDialog();
                        } else {
                            changePasswordSettingDialog.showGeneralMessage("An Error Occurred");
                        }
                    }

                    @Override
                    public void onError(ChangePasswordResponseDto changePasswordResponseDto) {
                        // Joins every error: each message whose type is not EXCEPTION ends with a
                        // blank line, while each EXCEPTION entry adds the support text instead.
                        // Two validation errors A and B give "A\n\nB\n\n", and a null body gives
                        // only the support text.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (changePasswordResponseDto != null) {
                            for (ErrorMessageDto errorMessage : changePasswordResponseDto.getErrorMessages()) {
                                if (!errorMessage.getErrorType().equalsIgnoreCase("EXCEPTION")) {
                                    stringBuilder.append(errorMessage.getErrorMessage())
                                            .append("\n\n");
                                } else {
                                    stringBuilder.append("An error occurred please contact Support");
                                }
                            }
                        } else {
                            stringBuilder.append("An error occurred please contact Support");
                        }
                        changePasswordSettingDialog.showGeneralMessage(stringBuilder.toString());
                    }

                    @Override
                    public void onNetworkError() {

                    }
                }));
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Closes the start-edge drawer only when it is open, so it can be called after any navigation.
     */
    public void closeDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Flips the start-edge drawer; the toolbar icon set in onCreate triggers it.
     */
    public void toggleDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Finishes this activity before starting the login screen, so back from login does not return
     * here.
     */
    public void logoutAction(View view) {
        AppUtil.debug("Logout function called");
        finish();
        startActivity(new Intent(this, LoginActivity.class));
    }


    @Override
    public void onToolBarIconPressed(View v) {
        toggleDrawer();
    }

    /**
     * Opens a screen on request from a fragment. Actions match regardless of case, and a null
     * intent or any action other than the two known ones does nothing.
     */
    public void fragmentAction(FragmentIntent intent) {
        if (intent != null)
            if (intent.getAction().equalsIgnoreCase(FragmentIntent.OPEN_ACTIVE_LOANS_FRAGMENT)) {
                MyLoansFragment fragment = MyLoansFragment.newInstance();
                loadFragment(fragment, fragment.getFragmentTag());
            } else if (intent.getAction().equalsIgnoreCase(FragmentIntent.OPEN_ITEM_REQUEST_FRAGMENT)) {
                AppUtil.debug("opening item purchase");

                ItemRequestFragment requestFragment = ItemRequestFragment.newInstance();
                loadFragment(requestFragment, requestFragment.getFragmentTag());
            }

    }

    /**
     * Menu taps first hide both toolbar option menus so a previous screen's menu does not stay
     * visible, then load the fragment for the tapped view id. An unknown id loads nothing, but the
     * drawer still closes.
     */
    public void navMenuItemClickAction(View v) {
        AppUtil.debug("Menu item clicked");
        hideToolbarMenu();
        switch (v.getId()) {
            case R.id.nav_active_loans:
                AppUtil.debug("opening active loans");
                MyLoansFragment myLoansFragment = MyLoansFragment.newInstance();
                loadFragment(myLoansFragment, myLoansFragment.getFragmentTag());
                break;
            case R.id.nav_loan_history:
                AppUtil.debug("opening loan history");
                TransactionHistoryFragment transactionHistoryFragment = TransactionHistoryFragment.newInstance();
                loadFragment(transactionHistoryFragment, transactionHistoryFragment.getFragmentTag());
                break;
            case R.id.nav_approve_loans:
                AppUtil.debug("opening approve loan");
                LoansForApprovalFragment approvalFragment = LoansForApprovalFragment.newInstance();
                loadFragment(approvalFragment, approvalFragment.getFragmentTag());
                break;
            case R.id.nav_make_contributions:
                AppUtil.debug("opening make contributions");
                MakeContributionFragment contributionFragment = MakeContributionFragment.newInstance();
                loadFragment(contributionFragment, contributionFragment.getFragmentTag());
                break;
            case R.id.nav_withdrawal:
                AppUtil.debug("opening withdraw cash");
                WithdrawalRequestFragment withdrawalRequestFragment = WithdrawalRequestFragment.newInstance();
                loadFragment(withdrawalRequestFragment, withdrawalRequestFragment.getFragmentTag());
                break;

            case R.id.nav_retirement:
                AppUtil.debug("opening Retirement");
                RetirementFragment retirementFragment = RetirementFragment.newInstance();
                loadFragment(retirementFragment, retirementFragment.getFragmentTag());
                break;

            case R.id.nav_item_purchase:
                AppUtil.debug("opening item purchase");
                ItemRequestFragment itemRequestFragment = ItemRequestFragment.newInstance();
                loadFragment(itemRequestFragment, itemRequestFragment.getFragmentTag());
                break;
            case R.id.nav_home:
                loadDashboard();
                break;
            case R.id.nav_pending_requests:
                AppUtil.debug("Pending Requests");
                PendingRequestsFragment pendingRequestsFragment = PendingRequestsFragment.newInstance();
                loadFragment(pendingRequestsFragment, pendingRequestsFragment.getFragmentTag());
                break;
        }
        closeDrawer();
    }

    @Override
    public void onBackPressed() {
        closeDrawer();
        Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container_frame);
        // Leaving the item request screen hides both toolbar option menus.
        if (activeFragment.getTag().equals(BaseFragment.ITEM_REQUEST_FRAGMENT)) {
            hideRightOptionMenu(true);
            hideRightOptionMenu(false);
        }

        // The approval, withdrawal and pending-request screens stop the back press when their
        // canExit returns false; then nothing else happens.
        if (activeFragment.getTag().equals(BaseFragment.APPROVE_LOANS_FRAGMENT) && !((LoansForApprovalFragment) activeFragment).canExit()) {
            return;
        }

        if (activeFragment.getTag().equals(BaseFragment.WITHDRAWAL_REQUEST_FRAGMENT) && !((WithdrawalRequestFragment) activeFragment).canExit()) {
            return;
        }

        if (activeFragment.getTag().equals(BaseFragment.PENDING_REQUEST_FRAGMENT) && !((PendingRequestsFragment) activeFragment).canExit()) {
            return;
        }

        // On the dashboard a first press shows a toast and sets exitCount, and a second press
        // within 2000 ms reaches super.onBackPressed. For example, presses at 0 s and 1.5 s leave,
        // while a press at 2.5 s finds exitCount reset and toasts again.
        if (activeFragment.getTag().equals(BaseFragment.HOME_FRAGMENT)) {
            if (!((HomeFragment) activeFragment).canExit()) {
                return;
            }

            if (exitCount > 0) {
                super.onBackPressed();
            } else {
                appUtil.toastShort("press back again to exit");
                exitCount++;
                final Handler handler = new Handler();
                // Runs on this thread's looper after 2000 ms, ending the double-press window.
                handler.postDelayed(() -> exitCount = 0, 2000);
            }
        } else {
            // Any other screen goes back to a fresh dashboard instead of leaving; this path skips
            // the password-change check in loadDashboard.
            HomeFragment homeFragment = HomeFragment.newInstance(detailsSummaryResponseDto);
            loadFragment(homeFragment, BaseFragment.HOME_FRAGMENT);
        }
    }


    /**
     * Calls hideRightOptionMenu with both true and false, covering both of its cases.
     */
    public void hideToolbarMenu() {
        hideRightOptionMenu(true);
        hideRightOptionMenu(false);
    }

    /**
     * Passes results on only when the fragment in the container is tagged as the
     * make-contributions screen; other fragments do not receive them through here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container_frame);
        if (fragment.getTag().equalsIgnoreCase(BaseFragment.MAKE_CONTRIBUTIONS_FRAGMENT)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


}
