/*
 * Lets the customer pick a payment mode, shows the retirement breakdown the server returns for
 * that mode, and submits the retirement request after a confirmation dialog. The spinner drives
 * the flow: picking any position other than the placeholder at 0 fetches details through
 * callGetRetirementDetails. The proceed button opens a DecisionDialog whose listener runs
 * callMakeRetirementRequest. Both calls take the customer user id and node id from MyUtil and the
 * selected mode text from the spinner, show loading on the button and progress bar, and report
 * failures in the generalMessage TextView. A successful submit with a message starts the
 * retirement success activity.
 */
package com.pelritra.ucpmobile.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.retirement.RetirementSuccessActivityIntentBuilder;
import com.pelritra.ucpmobile.ui.settings.DecisionDialog;
import com.pelritra.ucpmobile.util.AppConstant;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.dto.RetirementDetailsResponse;
import com.pelritra.ucpmobile.web.dto.RetirementRequest;
import com.pelritra.ucpmobile.web.dto.RetirementResponse;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.math.BigDecimal;

import retrofit2.Call;

public class RetirementFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private OnFragmentInteractionListener mListener;
    private Button retirementBtn;
    private Spinner paymentModeSpinner;
    private ProgressBar retirementProgressBar;
    private TextView paymentModeHelperText;
    /**
     * Cached in onCreate; it hosts the confirmation dialog and starts the success activity.
     */
    private MainActivity mainActivity;
    private LinearLayout retirementDetailsLayout;
    private TextView generalMessage;
    /**
     * Counts swallowed spinner callbacks; it goes from 0 to 1 on the first onItemSelected and
     * stays at 1 afterwards.
     */
    private int justOpenedCount = 0;

    public RetirementFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     * @return A new instance of fragment RetirementFragment.
     */
    public static RetirementFragment newInstance() {
        RetirementFragment fragment = new RetirementFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return RETIREMENT_FRAGMENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainActivity, or this cast fails with ClassCastException.
        mainActivity = (MainActivity) getActivity();
        mainActivity.setMyToolBarTitle(getString(R.string.retirement));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView =  inflater.inflate(R.layout.fragment_retirement, container, false);
        // initializeUi finds every view through parentView, so it runs only after the inflate
        // above.
        initializeUi();
        return parentView;
    }


    private void initializeUi() {
        paymentModeSpinner = parentView.findViewById(R.id.payment_mode_spinner);
        paymentModeHelperText = parentView.findViewById(R.id.retirement_spinner_et_helper_text);
        retirementProgressBar = parentView.findViewById(R.id.retirement_progress_bar);
        retirementBtn = parentView.findViewById(R.id.proceed_btn);
        retirementDetailsLayout = parentView.findViewById(R.id.retirement_details_layout);
        generalMessage = parentView.findViewById(R.id.general_message);

        // The button starts disabled so nothing can be submitted before a mode has been picked.
        retirementBtn.setEnabled(false);
        // onClick does not check which view was clicked; the proceed button is the only view
        // registered to it here.
        retirementBtn.setOnClickListener(this);
        // Passing this fragment as the listener routes every spinner change to onItemSelected.
        appUtil.setupSpinner(paymentModeSpinner, AppConstant.PAYMENT_MODE_LIST, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, this);
    }


    /**
     * Position 0 counts as the placeholder: it writes the select-payment-method hint and returns
     * false. Any other position clears the hint and returns true.
     */
    private boolean isValid() {
        if (paymentModeSpinner.getSelectedItemPosition() == 0) {
            paymentModeHelperText.setText(R.string.select_payment_method);
            return false;
        } else {
            paymentModeHelperText.setText("");
            return true;
        }
    }

    /**
     * Fetches the balance, loan figures, payment-mode charges and total for the selected mode. The
     * button and progress bar show loading until the listener's onStart cancels it.
     */
    private void callGetRetirementDetails() {
        getAppTextUtil().removeGeneralErrorMessage(generalMessage);
        getAppTextUtil().startLoading(retirementBtn, retirementProgressBar);
        AppUtil.debug("calling api to get account retirement details...");

        String customerUserId = new MyUtil(getContext()).getCustomerUserId();
        String nodeId = new MyUtil(getContext()).getCustomerNodeId();
        // The selected item's text is sent unchanged as the payment mode, so the spinner's labels
        // must match what the server accepts.
        String paymentMode = paymentModeSpinner.getSelectedItem().toString();

        Call<RetirementDetailsResponse> call = ApiServiceGenerator.getDefaultApiService()
                .getRetirementDetails(customerUserId, paymentMode, nodeId);

        call.enqueue(new CustomRetrofitCallback<RetirementDetailsResponse>
                    (RetirementDetailsResponse.class, new ApiResponseListener<RetirementDetailsResponse>() {

            @Override
            public void onStart() {

                getAppTextUtil().cancelLoading(retirementBtn, retirementProgressBar);
            }

            @Override
            public void onSuccess(RetirementDetailsResponse response) {

                // The details block appears on the first successful fetch and stays visible for
                // later fetches, until a placeholder selection or an error hides it.
                if (retirementDetailsLayout.getVisibility() == View.GONE)
                    retirementDetailsLayout.setVisibility(View.VISIBLE);

                // The loan rows are hidden only when the principal is exactly 0.0; any nonzero
                // principal, however small, shows them with their interest.
                if (response.getLoanPrincipal() == 0.0) {
                    parentView.findViewById(R.id.loan_layout).setVisibility(View.GONE);
                } else parentView.findViewById(R.id.loan_layout).setVisibility(View.VISIBLE);


                ((TextView) parentView.findViewById(R.id.retirement_account_balance_tv))
                         .setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(response.getAccountBalance()).doubleValue()));
                ((TextView) parentView.findViewById(R.id.loan_principal_tv))
                         .setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(response.getLoanPrincipal()).doubleValue()));
                ((TextView) parentView.findViewById(R.id.loan_interest_tv))
                         .setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(response.getLoanInterest()).doubleValue()));
                ((TextView) parentView.findViewById(R.id.payment_mode_charges_tv))
                         .setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(response.getPaymentModeCharges()).doubleValue()));
                ((TextView) parentView.findViewById(R.id.total_retirement_amount))
                         .setText(AppUtil.getFormatedCurrencyAmount(BigDecimal.valueOf(response.getRetirementAmount()).doubleValue()));
            }

            @Override
            public void onError(RetirementDetailsResponse response) {
                // An error paints the message in the debit colour, resets the spinner to the
                // placeholder, hides the details and re-enables the button.
                generalMessage.setTextColor(generalMessage.getResources().getColor(R.color.debitColor));
                getAppTextUtil().showGeneralError(generalMessage, "An error occurred please try again");
                // Going back to position 0 means the user must pick a mode again before details
                // are fetched.
                paymentModeSpinner.setSelection(0);
                retirementDetailsLayout.setVisibility(View.GONE);
                retirementBtn.setEnabled(true);
            }

            @Override
            public void onNetworkError() {

            }
        }));
    }


    /**
     * Builds the request from the same spinner text and MyUtil ids as the details call, so the
     * submitted mode is the one whose breakdown is on screen.
     */
    private void callMakeRetirementRequest() {
        getAppTextUtil().removeGeneralErrorMessage(generalMessage);
        getAppTextUtil().startLoading(retirementBtn, retirementProgressBar);
        AppUtil.debug("calling api to get make retirement request...");

        RetirementRequest retirementRequest = RetirementRequest.builder()
                .modeOfPayment(paymentModeSpinner.getSelectedItem().toString())
                .customerId(new MyUtil(getContext()).getCustomerUserId())
                .nodeId(new MyUtil(getContext()).getCustomerNodeId())
                .build();

        Call<RetirementResponse> call = ApiServiceGenerator.getDefaultApiService()
                .makeRetirementRequest(retirementRequest);

        call.enqueue(new CustomRetrofitCallback<RetirementResponse>
                (RetirementResponse.class, new ApiResponseListener<RetirementResponse>() {

                    @Override
                    public void onStart() {
                        getAppTextUtil().cancelLoading(retirementBtn, retirementProgressBar);
                    }

                    @Override
                    public void onSuccess(RetirementResponse retirementResponse) {
                        // A success callback that carries no success message is still shown as an
                        // error, because the success screen is built from that message.
                        if (retirementResponse.getSuccessMessage() != null) {
                            mainActivity.startActivity(new RetirementSuccessActivityIntentBuilder(retirementResponse.getSuccessMessage().getSuccessMessage()).build(mainActivity));
                        } else {
                            getAppTextUtil().showGeneralError(generalMessage, "An error occurred, contact admin");
                        }
                    }

                    @Override
                    public void onError(RetirementResponse retirementResponse) {
                        // Builds one line per server error. Messages whose type is not EXCEPTION
                        // (compared ignoring case) are shown as sent, and each EXCEPTION entry
                        // becomes a generic admin notice. For example, one ordinary error "Invalid
                        // mode" plus one EXCEPTION yields "Invalid mode\nAn error occurred,
                        // contact Admin\n", while a null response yields the generic text with no
                        // newline.
                        StringBuilder sb = new StringBuilder();
                        if (retirementResponse != null) {
                            for (ErrorMessageDto err: retirementResponse.getErrorMessages()) {
                                if (!err.getErrorType().equalsIgnoreCase("EXCEPTION")) {
                                    sb.append(err.getErrorMessage());
                                    sb.append("\n");
                                } else {
                                    sb.append("An error occurred, contact Admin");
                                    sb.append("\n");
                                }
                            }
                        } else sb.append("An error occurred, contact Admin");
                        getAppTextUtil().showGeneralError(generalMessage, sb.toString());
                    }

                    @Override
                    public void onNetworkError() {
                    }
                }));
    }


    @Override
    public void onClick(View v) {
        // The click only opens the confirmation dialog; the request itself is sent from the
        // listener handed to the DecisionDialog.
        new DecisionDialog(mainActivity).initializeDialog(getString(R.string.retirement_request),
               getString(R.string.are_you_sure), getString(R.string.yes), getString(R.string.no))
                .setListener(() -> callMakeRetirementRequest());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws RuntimeException unless the host context implements
        // OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host reference once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first callback after setup is swallowed, because Android's Spinner reports its
        // initial selection once it is laid out, and opening the screen should not act on that.
        // Every selection from the second callback onwards is handled.
        if (justOpenedCount < 1) {
            justOpenedCount++;
            return;
        }

        // placeholder item selected again: hide details and disable the button
        if (position == 0) {
            // Keeps a breakdown fetched for an earlier mode from staying on screen and being
            // submitted while the placeholder is selected.
            retirementDetailsLayout.setVisibility(View.GONE);
            retirementBtn.setEnabled(false);
        }
        else if (isValid()) {
            callGetRetirementDetails();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
