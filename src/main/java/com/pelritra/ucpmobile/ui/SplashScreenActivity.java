/*
 * Checks the network, fetches the bank list and, on success, saves it and moves on to the login
 * screen. A failed call is retried automatically up to two times before an error view with retry
 * and exit buttons appears. A missing connection or a network error shows that view at once. The
 * retry button resets the count and starts over.
 */
package com.pelritra.ucpmobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.FireBaseUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.BankListResponseList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

public class SplashScreenActivity extends BaseActivity {
    private ProgressBar progressBar;
    private LinearLayout errorBtnLayout;
    private TextView startUpText;
    /**
     * Counts failed calls since the last start; onError compares it with 2.
     */
    int errorCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        setUpUi();
        getListOfBanks();
    }

    private void setUpUi() {
        startUpText = findViewById(R.id.start_up_text);
        progressBar = findViewById(R.id.progress);
        errorBtnLayout = findViewById(R.id.error_btn_layout);
    }

    /**
     * Swaps the spinner for a message and the retry and exit buttons.
     */
    private void setUpExitView(String title){
        progressBar.setVisibility(View.GONE);
        startUpText.setText(title);
        errorBtnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes setUpExitView before a manual retry.
     */
    private void setUpRetrialView(){
        progressBar.setVisibility(View.VISIBLE);
        startUpText.setText(R.string.starting_up);
        errorBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Checks connectivity before every attempt, including automatic retries, so a connection lost
     * mid-retry ends in the exit view.
     */
    private void getListOfBanks() {
        AppUtil.debug("checking for internet connection");
        if (MyUtil.isNetworkAvailableExt(this)) {
            AppUtil.debug("internet available");
            callGetBankListApi();
        } else {
            AppUtil.debug("Internet Unavailable");
            setUpExitView(getString(R.string.internet_unavailable));
        }
    }

    private void callGetBankListApi() {
        AppUtil.debug("calling get bank list api");
        ApiServiceGenerator
                .getDefaultApiService()
                .getBankList()
                .enqueue(new CustomRetrofitCallback<>(BankListResponseList.class, new ApiResponseListener<BankListResponseList>() {
                    @Override
                    public void onStart() {
                        AppUtil.debug("response from get bank list api");
                    }

                    @Override
                    public void onSuccess(BankListResponseList responseBody) {
                        // Starts login, stores the bank list, then finishes so the splash is not
                        // left behind.
                        startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
                        new MyUtil(getApplicationContext()).saveBankList(responseBody);
                        finish();
                    }

                    @Override
                    public void onError(BankListResponseList errorResponseBody) {
                        // A manual retry resets errorCount, so it gets the same automatic retries.
                        if (errorCount == 2){
                            AppUtil.debug("Get bank list API returned with an error");
                            setUpExitView("An Error Occurred");
                            FireBaseUtil fireBaseUtil = new FireBaseUtil(firebaseAnalytics);
                            fireBaseUtil.logEvent("Error occurred while calling API in splash screen to initialize app");
                        }else {
                            AppUtil.debug("Get bank list API returned with an error");
                            AppUtil.debug("retrying the api...");
                            getListOfBanks();
                            errorCount++;
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        // A network failure skips the retry count and shows the connection message
                        // straight away.
                        AppUtil.debug("Get bank list API returned with an error: " + R.string.internet_unavailable);
                        setUpExitView(getString(R.string.internet_unavailable));
                    }
                }));
    }

    /**
     * Closes the splash from the error view.
     */
    public void exit(View v){
       finish();     }

    public void retry(View v){
        errorCount = 0;
        setUpRetrialView();
        getListOfBanks();
    }
}
