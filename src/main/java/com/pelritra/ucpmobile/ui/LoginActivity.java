/*
 * Each network step starts from the success branch of the one before, in the order tenant lookup,
 * login, customer summary, loan products. The selection screen breaks the chain between the first
 * two, and onActivityResult picks it up again. startLoading disables the login button and shows
 * the progress bar until a branch calls stopLoading; failures show their text in general_message.
 * Credentials are not carried between steps: callLoginApi reads them again from the fields.
 */
package com.pelritra.ucpmobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.model.db.AccountProduct;
import com.pelritra.ucpmobile.ui.registration.SelectCooperativeActivityIntentBuilder;
import com.pelritra.ucpmobile.util.AppConstant;
import com.pelritra.ucpmobile.web.dto.CooperativeResponseList;
import com.pelritra.ucpmobile.web.dto.CustomerDetailsSummaryResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanProductResponseList;
import com.pelritra.ucpmobile.web.dto.LoginRequestDto;
import com.pelritra.ucpmobile.web.dto.LoginResponseDto;
import com.pelritra.ucpmobile.web.dto.TenantList;
import com.pelritra.ucpmobile.web.dto.TenantListResponse;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;

/**
 * Logs the member in: finds the member's cooperatives (asking which one when there are several),
 * logs in, stores the session values the other screens read and opens the dashboard.
 */
public class LoginActivity extends BaseActivity {
    private EditText usernameEt;
    private EditText passwordEt;
    private TextView generalMessage;
    private ProgressBar progressBar;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameEt = findViewById(R.id.username_et);
        passwordEt = findViewById(R.id.password_et);
        generalMessage = findViewById(R.id.general_message);
        progressBar = findViewById(R.id.login_progress_bar);
        loginButton = findViewById(R.id.login_button);
    }

    /**
     * The username is trimmed before the empty check, so spaces alone count as empty; the password
     * is checked as typed.
     */
    public void login(View v) {
        if (TextUtils.isEmpty(usernameEt.getText().toString().trim())) {
            showMessage("Enter your username");
        } else if (TextUtils.isEmpty(passwordEt.getText().toString())) {
            showMessage("Enter your password");
        } else {
            // The button stays disabled until a step stops loading, so another tap cannot start a
            // second lookup in the meantime.
            startLoading();
            callGetTenantsApi(usernameEt.getText().toString().trim());
        }
    }

    public void register(View v) {
        startLoading();
        // Loads the cooperative list and opens the selection screen with it, true and no tenant
        // list; unlike the login path, no result is awaited.
        ApiServiceGenerator.getDefaultApiService().getCooperatives()
                .enqueue(new CustomRetrofitCallback<>(CooperativeResponseList.class, new ApiResponseListener<CooperativeResponseList>() {
                    @Override
                    public void onStart() {
                        // Loading is stopped here, in onStart, rather than in each result branch.
                        stopLoading();
                    }

                    @Override
                    public void onSuccess(CooperativeResponseList body) {
                        startActivity(new SelectCooperativeActivityIntentBuilder(body, true, null).build(LoginActivity.this));
                    }

                    @Override
                    public void onError(CooperativeResponseList errorBody) {
                        showMessage("Could not load the cooperatives, please try again");
                    }

                    @Override
                    public void onNetworkError() {
                        showMessage(getString(R.string.internet_unavailable));
                    }
                }));
    }

    private void callGetTenantsApi(String username) {
        ApiServiceGenerator.getDefaultApiService().getTenantByUsername(username)
                .enqueue(new CustomRetrofitCallback<>(TenantListResponse.class, new ApiResponseListener<TenantListResponse>() {
                    @Override
                    public void onSuccess(TenantListResponse body) {
                        // An unsuccessful answer or an empty tenant list ends the attempt, showing
                        // the server message when there is one.
                        if (!body.isSuccessful() || body.getTenantList().isEmpty()) {
                            stopLoading();
                            showMessage(body.getReturnMessage() != null ? body.getReturnMessage() : "Invalid username or password");
                        } else if (body.getTenantList().size() > 1) {
                            // With several cooperatives the user picks one on the selection
                            // screen; loading stops while that screen is open, and
                            // onActivityResult resumes the login with the choice.
                            stopLoading();
                            startActivityForResult(new SelectCooperativeActivityIntentBuilder(null, false,
                                    new ArrayList<>(body.getTenantList())).build(LoginActivity.this), AppConstant.COOP_ITEM_ACTIVITY_REQ_CODE);
                        } else {
                            // With exactly one cooperative the login goes on directly, and loading
                            // stays on for the next call.
                            callLoginApi(body.getTenantList().get(0));
                        }
                    }

                    @Override
                    public void onError(TenantListResponse errorBody) {
                        stopLoading();
                        // errorBody may be null, so the fixed text is the fallback.
                        showMessage(errorBody != null && errorBody.getReturnMessage() != null ? errorBody.getReturnMessage() : "Invalid username or password");
                    }

                    @Override
                    public void onNetworkError() {
                        stopLoading();
                        showMessage(getString(R.string.internet_unavailable));
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data for COOP_ITEM_ACTIVITY_REQ_CODE continues; a cancelled choice
        // leaves the screen idle, because loading was already stopped.
        if (requestCode == AppConstant.COOP_ITEM_ACTIVITY_REQ_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen tenant comes as a Serializable inside the bundle extra
            // COOP_INTENT_KEY_RESULT, under COOP_BUNDLE_KEY_RESULT.
            TenantList tenant = (TenantList) data.getBundleExtra(AppConstant.COOP_INTENT_KEY_RESULT)
                    .getSerializable(AppConstant.COOP_BUNDLE_KEY_RESULT);
            startLoading();
            callLoginApi(tenant);
        }
    }

    private void callLoginApi(TenantList tenant) {
        // The username is trimmed as in login, and the password is sent as typed.
        String username = usernameEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        LoginRequestDto request = LoginRequestDto.builder().username(username).password(password).nodeId(tenant.getNodeId()).build();
        ApiServiceGenerator.getDefaultApiService().loginUser(request)
                .enqueue(new CustomRetrofitCallback<>(LoginResponseDto.class, new ApiResponseListener<LoginResponseDto>() {
                    @Override
                    public void onSuccess(LoginResponseDto body) {
                        // Only a retval of 0 counts as success; null or any other value shows
                        // retmsg and ends the chain.
                        if (body.getRetval() == null || body.getRetval() != 0) {
                            stopLoading();
                            showMessage(body.getRetmsg());
                            return;
                        }
                        // These values are stored before the summary call, so they remain stored
                        // even if a later step fails.
                        appUtil.saveSuccessfulLoginCredentials(username, password);
                        appUtil.setTenant(tenant);
                        myUtil.saveUserName(username);
                        myUtil.saveCustomerUserId(body.getCustomerId());
                        // The node id is kept as a string, the form in which the summary and
                        // products calls receive it.
                        myUtil.saveCustomerNodeId(String.valueOf(body.getNodeId()));
                        myUtil.saveCustomerNodeName(tenant.getTenantName());
                        // The whole login answer is passed on, because the summary step needs its
                        // customer id, node id and password-change flag.
                        callCustomerSummaryApi(body);
                    }

                    @Override
                    public void onError(LoginResponseDto errorBody) {
                        stopLoading();
                        showMessage(errorBody != null && errorBody.getRetmsg() != null ? errorBody.getRetmsg() : "Invalid username or password");
                    }

                    @Override
                    public void onNetworkError() {
                        stopLoading();
                        showMessage(getString(R.string.internet_unavailable));
                    }
                }));
    }

    private void callCustomerSummaryApi(LoginResponseDto login) {
        ApiServiceGenerator.getDefaultApiService()
                .getCustomerDetailsSummary(login.getCustomerId(), String.valueOf(login.getNodeId()))
                .enqueue(new CustomRetrofitCallback<>(CustomerDetailsSummaryResponseDto.class, new ApiResponseListener<CustomerDetailsSummaryResponseDto>() {
                    @Override
                    public void onSuccess(CustomerDetailsSummaryResponseDto body) {
                        // The password-change flag comes from the login answer: it is true only
                        // when that value equals AppConstant.TRUE ignoring case, so a null value
                        // gives false.
                        body.setRequestPasswordChange(AppConstant.TRUE.equalsIgnoreCase(login.getRequestPasswordChange()));
                        myUtil.saveCustomerDetails(body);
                        myUtil.saveCustomerName(body.getCooperatorName());
                        // Loan products are loaded last, for the same node id as the summary.
                        callLoanProductsApi(String.valueOf(login.getNodeId()));
                    }

                    @Override
                    public void onError(CustomerDetailsSummaryResponseDto errorBody) {
                        stopLoading();
                        showMessage("An error occurred, please try again");
                    }

                    @Override
                    public void onNetworkError() {
                        stopLoading();
                        showMessage(getString(R.string.internet_unavailable));
                    }
                }));
    }

    private void callLoanProductsApi(String nodeId) {
        ApiServiceGenerator.getDefaultApiService().getLoanProducts(nodeId)
                .enqueue(new CustomRetrofitCallback<>(LoanProductResponseList.class, new ApiResponseListener<LoanProductResponseList>() {
                    @Override
                    public void onStart() {
                        // Loading stops as this last call starts, so the result branches below
                        // leave it alone.
                        stopLoading();
                    }

                    @Override
                    public void onSuccess(LoanProductResponseList body) {
                        // The result of AccountProduct.saveNewRecord for the received list is
                        // stored as the product save status before the dashboard opens.
                        myUtil.setProductSaveStatus(AccountProduct.saveNewRecord(body));
                        openDashboard();
                    }

                    @Override
                    public void onError(LoanProductResponseList errorBody) {
                        // A products error does not block login; the dashboard opens with the save
                        // status unchanged.
                        openDashboard();
                    }

                    @Override
                    public void onNetworkError() {
                        // A network error here keeps the user on this screen with the earlier
                        // values stored but the login status not set, since only openDashboard
                        // sets it.
                        showMessage(getString(R.string.internet_unavailable));
                    }
                }));
    }

    private void openDashboard() {
        // Set only here, after the login and summary steps have stored their values.
        appUtil.setLoginStatus(true);
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the login screen, so Back from the dashboard does not return to it.
        finish();
    }

    private void showMessage(String message) {
        generalMessage.setText(message);
        generalMessage.setVisibility(View.VISIBLE);
    }

    private void startLoading() {
        // An older message is hidden so each attempt starts without it.
        generalMessage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loginButton.setEnabled(false);
    }

    /**
     * The message is left as it is, so text shown in the same branch stays visible.
     */
    private void stopLoading() {
        progressBar.setVisibility(View.GONE);
        loginButton.setEnabled(true);
    }
}
