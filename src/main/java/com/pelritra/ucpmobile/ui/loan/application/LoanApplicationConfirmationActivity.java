/*
 * Shows the loan details passed in from the previous screen for a final check, then submits them
 * to the loan application API. onCreate injects the request from the launching Intent, clears and
 * hides the guarantor section when there are no guarantors, and then fills the views. applyForLoan
 * later sends that same request object, so any change made in onCreate is what the server
 * receives. On success it opens the success screen and closes this one; on error the messages are
 * shown in the general message view.
 */
package com.pelritra.ucpmobile.ui.loan.application;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.dto.GetGuarantorsResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanApplicationRequestDto;
import com.pelritra.ucpmobile.web.dto.LoanApplicationResponseDto;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LoanApplicationConfirmationActivity extends BaseActivity {

    /**
     * This field is package-private so the intent builder in the same package can assign it during
     * inject. It is null if the launching Intent lacked the key.
     */
    LoanApplicationRequestDto loanApplicationRequestDto;
    private ProgressBar loadProgressBar;
    private Button loanApplicationBtn;
    private TextView generalMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_application_confirmation);
        setUpToolBarImage(R.drawable.ic_nav_back);
        setMyToolBarTitle("Confirm Details");

        LoanApplicationConfirmationActivityIntentBuilder.inject(getIntent(), this);

        // The guarantor list must be non-null here. With zero guarantors, both the guarantor list
        // and the id list are replaced by new empty lists and the guarantor layout is hidden.
        if(loanApplicationRequestDto.getGuarantors().size() == 0) {
            loanApplicationRequestDto.setGuarantors(new ArrayList<GetGuarantorsResponseDto>());
            loanApplicationRequestDto.setGuarantorIds(new ArrayList<>());
            findViewById(R.id.guarantor_layout).setVisibility(View.GONE);
        }

        setUpUi();
    }


    private void setUpUi() {
        TextView loanAmountTv = findViewById(R.id.loan_amount_tv);
        TextView loanTenureTv = findViewById(R.id.loan_tenure_tv);
        TextView loanProductNameTv = findViewById(R.id.loan_product_name_tv);
        TextView guarantorsTv = findViewById(R.id.guarantor_name_tv);
        TextView guarantorTitle = findViewById(R.id.guarantor_title_tv);
        loadProgressBar = findViewById(R.id.load_progress_bar);
        generalMessage = findViewById(R.id.general_message);
        loanApplicationBtn = findViewById(R.id.loan_application_button);

        loanAmountTv.setText(AppUtil.getFormatedCurrencyAmount(
                (new BigDecimal(loanApplicationRequestDto.getPayAmount())).doubleValue()
        ));

        // For example, a duration of 12 shows as "12 Months".
        loanTenureTv.setText(String.format("%s Months",loanApplicationRequestDto.getDuration()));
        loanProductNameTv.setText(loanApplicationRequestDto.getProductName());
        // The plural label is used only for more than one guarantor; zero or one guarantors use
        // the singular string.
        guarantorTitle.setText(getString(loanApplicationRequestDto.getGuarantors().size() > 1 ? R.string.guarantors :
                R.string.guarantor));

        StringBuilder guarantors = new StringBuilder();
        // Names are joined with a newline between them and none after the last, so guarantors A
        // and B give A, a newline, then B.
        for(int i = 0; i < loanApplicationRequestDto.getGuarantors().size(); i++) {
            guarantors.append(loanApplicationRequestDto.getGuarantors().get(i).getGuarantorName());
            if(i < loanApplicationRequestDto.getGuarantors().size() - 1) guarantors.append("\n");
        }

        guarantorsTv.setText(guarantors.toString());
    }


    public void applyForLoan(View view) {
        AppUtil.debug("calling loan application api...");
        // The loading state starts before the request is queued. The onStart callback below
        // reverses it, and CustomRetrofitCallback decides when that callback runs.
        getAppTextUtil().startLoading(loanApplicationBtn, loadProgressBar);

        ApiServiceGenerator.getDefaultApiService()
                .makeLoanApplication(loanApplicationRequestDto)
                .enqueue(new CustomRetrofitCallback<>(LoanApplicationResponseDto.class,
                new ApiResponseListener<LoanApplicationResponseDto>() {
            @Override
            public void onStart() {
                getAppTextUtil().cancelLoading(loanApplicationBtn, loadProgressBar);
            }

            @Override
            public void onSuccess(LoanApplicationResponseDto response) {
                startActivity(new LoanApplicationSuccessActivityIntentBuilder(response)
                        .build(LoanApplicationConfirmationActivity.this));
                // finish removes this screen from the back stack, so Back from the success screen
                // does not return here.
                finish();
            }

            @Override
            public void onError(LoanApplicationResponseDto response) {
                StringBuilder builder = new StringBuilder();
                // An error whose type is not EXCEPTION adds its own text followed by a blank line.
                // An EXCEPTION entry adds the support text with no separator. For example, a
                // validation error X followed by an exception gives X, two newlines, then the
                // support text. A null response shows only the support text.
                if(response != null ) {
                    for(ErrorMessageDto error : response.getErrorMessages()) {
                        if (!error.getErrorType().equalsIgnoreCase("EXCEPTION")) {
                            builder.append(error.getErrorMessage());
                            builder.append("\n\n");
                        } else {
                            builder.append("An error occurred please contact Support");
                        }
                    }
                } else {
                    builder.append("An error occurred please contact Support");
                }
                generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                getAppTextUtil().showGeneralError(generalMessage, builder.toString());
            }

            @Override
            public void onNetworkError() {
                // This only logs the failure and shows a toast; the general message view is left
                // unchanged.
                AppUtil.error("network failure");
                appUtil.toastLong("Network is unavailable");
            }
        }));
    }
}
