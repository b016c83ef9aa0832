/*
 * Runs a loan application form. Choosing a product from a spinner, whose first entry is a prompt,
 * fetches that product's requirements and then reveals the amount, tenure and reason fields. The
 * calculate button validates the form, requests a repayment schedule and shows it in a dialog.
 * Proceed in that dialog opens the confirmation screen when the requirements ask for no
 * guarantors; otherwise it loads the customer's guarantors and opens the selection screen. The
 * requirements response is kept in loanRequirementsDto and read by the dialog, the proceed branch
 * and the guarantor screen, so those steps depend on a requirements call having succeeded first.
 */
package com.pelritra.ucpmobile.ui.loan.application;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.LoanCalculatorResultRVAdapter;
import com.pelritra.ucpmobile.model.db.AccountProduct;
import com.pelritra.ucpmobile.ui.fragment.BaseFragment;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.GetGuarantorsResponseDto;
import com.pelritra.ucpmobile.web.dto.GetGuarantorsResponseList;
import com.pelritra.ucpmobile.web.dto.LoanApplicationRequestDto;
import com.pelritra.ucpmobile.web.dto.LoanCalculatorRequestDto;
import com.pelritra.ucpmobile.web.dto.LoanCalculatorResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanCalculatorResponseList;
import com.pelritra.ucpmobile.web.dto.LoanRequirementsResponseDto;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link LoanApplicationFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link LoanApplicationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LoanApplicationFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

  private OnFragmentInteractionListener mListener;
  private MaterialEditText amountToLoanEt, loanReasonEt, tenureEt;
  private Spinner productSpinner;
  private TextView productSpinnerHelperText, amountToLoanHelperText, tenureEtHelperText, loanReasonHelperText, generalMessage;
  private Button calculateRepaymentBtn;
  private ProgressBar getGuarantorsProgressBar, loanRequirementsProgressBar;
  /**
   * Rebuilt on every validation call, so its contents always match the last set of fields checked.
   */
  private View[] formViews;
  private LinearLayout formBodyLayout;
  /**
   * Replaced by each successful guarantor response and handed to the selection screen.
   */
  private ArrayList<GetGuarantorsResponseDto> guarantorsResponseList = new ArrayList<>();
  /**
   * Stays null until the first requirements call succeeds, and a later product change replaces it
   * only on success. The tenure hint, the dialog's duration text and the proceed branch all read
   * it.
   */
  private LoanRequirementsResponseDto loanRequirementsDto;
  /**
   * Holds the repayment dialog so that onClick can close it from the dialog's own buttons.
   */
  private AlertDialog alert;

  public LoanApplicationFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment LoanApplicationFragment.
   */
  public static LoanApplicationFragment newInstance() {
    LoanApplicationFragment fragment = new LoanApplicationFragment();
    // The bundle is empty because this fragment takes no arguments.
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public String getFragmentTag() {
    return LOAN_APPLICATION_FRAGMENT;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // parentView is inherited and must be set before initializeUi, which finds every view through
    // it.
    parentView = inflater.inflate(R.layout.fragment_loan_application, container, false);
    initializeUi();
    return parentView;
  }

  private void initializeUi() {
    amountToLoanEt = parentView.findViewById(R.id.loan_amount_et);
    loanReasonEt = parentView.findViewById(R.id.loan_reason_et);
    productSpinnerHelperText = parentView.findViewById(R.id.loan_product_et_helper_text);
    amountToLoanHelperText = parentView.findViewById(R.id.loan_amount_et_helper_text);
    tenureEtHelperText = parentView.findViewById(R.id.loan_tenure_et_helper_text);
    loanReasonHelperText = parentView.findViewById(R.id.loan_reason_et_helper_text);
    calculateRepaymentBtn = parentView.findViewById(R.id.calculate_loan_repayment);
    generalMessage = parentView.findViewById(R.id.general_message);
    getGuarantorsProgressBar = parentView.findViewById(R.id.choose_guarantor_progress_bar);
    loanRequirementsProgressBar = parentView.findViewById(R.id.loan_requirements_progress_bar);
    formBodyLayout = parentView.findViewById(R.id.form_body_layout);
    // The form body stays hidden until a product is chosen and its requirements arrive.
    formBodyLayout.setVisibility(View.GONE);
    calculateRepaymentBtn.setOnClickListener(this);
    tenureEt = parentView.findViewById(R.id.loan_tenure_et);
    productSpinner = parentView.findViewById(R.id.loan_product_spinner);
    ArrayList<String> productList = new ArrayList<>();
    // Index 0 is a prompt, so product names start at position 1. Both validation and
    // onItemSelected treat position 0 as no choice.
    productList.add(getString(R.string.choose_loan_product));
    productList.addAll(AccountProduct.getProductNameList(AccountProduct.ProductMode.LOAN_APPLICATION));
    // This fragment is passed as the selection listener, so each product pick runs onItemSelected.
    appUtil.setupSpinner(productSpinner, productList, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, this);
    // This runs after the fields are found, because it writes into them.
    fillInDummyDetails();
  }

  private void fillInDummyDetails() {
    // Production builds skip the sample values. Other builds start with amount 1000, tenure 4 and
    // a reason already filled in.
    if(MyUtil.isProduction()){
      return;
    }
    amountToLoanEt.setText("1000");
    tenureEt.setText("4");
    loanReasonEt.setText("Bus purchase");
  }

  /**
   * Checks fields in order and stops at the first failure, so only one error is shown at a time.
   * Passing true leaves out the loan reason, which the calculator does not need. Emptiness is the
   * only text check (a lone decimal point in the amount counts as empty).
   */
  private boolean validateFields(boolean skipLoanPurpose) {
    if (skipLoanPurpose) {
      formViews = new View[]{amountToLoanEt, tenureEt, productSpinner};
    } else {
      // This order also sets which error appears first. For example, with amount "1000" and an
      // empty tenure, the amount error is cleared, tenure gets focus and "Enter Loan Tenure", and
      // the spinner is never checked.
      formViews = new View[]{amountToLoanEt, tenureEt, productSpinner, loanReasonEt};
    }
    for (View v : formViews) {
      if (v instanceof EditText) {
        // Text is trimmed, so whitespace-only input counts as empty, and so does an amount that is
        // a lone decimal point.
        if (((EditText) v).getText().toString().trim().isEmpty() || (v == amountToLoanEt && getAppTextUtil().getString(amountToLoanEt).equals("."))) {
          switch (v.getId()) {
            case R.id.loan_amount_et:
              amountToLoanEt.requestFocus();
              getAppTextUtil().showEditTextError(amountToLoanHelperText, "Enter Amount");
              break;
            case R.id.loan_tenure_et:
              tenureEt.requestFocus();
              getAppTextUtil().showEditTextError(tenureEtHelperText, "Enter Loan Tenure");
              break;
            case R.id.loan_reason_et:
              loanReasonEt.requestFocus();
              getAppTextUtil().showEditTextError(loanReasonHelperText, "Enter Loan Reason");
              break;
          }
          return false;
        }
        // A field that passes has its helper text cleared, so an error from an earlier attempt
        // disappears once it is corrected.
        switch (v.getId()) {
          case R.id.loan_amount_et:
            getAppTextUtil().showEditTextError(amountToLoanHelperText, "");
            break;
          case R.id.loan_tenure_et:
            getAppTextUtil().showEditTextError(tenureEtHelperText, "");
            break;
          case R.id.loan_reason_et:
            getAppTextUtil().showEditTextError(loanReasonHelperText, "");
            break;
        }
      }
      if (v instanceof Spinner) {
        // Position 0 is the prompt entry, so it counts as no product chosen.
        if (((Spinner) v).getSelectedItemPosition() == 0) {
          if (v.getId() == R.id.loan_product_spinner) {
            getAppTextUtil().showEditTextError(productSpinnerHelperText, "Choose Product");
          }
          return false;
        } else {
          if (v.getId() == R.id.loan_product_spinner) {
            getAppTextUtil().showEditTextError(productSpinnerHelperText, "");
          }
        }
      }
    }
    return true;
  }

  private void showRepaymentAlertDialog(ArrayList<LoanCalculatorResponseDto> listData) {
    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
    // Because the dialog cannot be cancelled, only the proceed and cancel buttons close it, and
    // both do so in onClick through alert.
    alertDialog.setCancelable(false);
    // The content root's first child serves only as the parent for layout parameters, and the view
    // is not attached to it.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.loan_calculator_result, (ViewGroup) ((ViewGroup) getActivity()
        .findViewById(android.R.id.content)).getChildAt(0), false);
    ((TextView) view.findViewById(R.id.loan_amount_value)).setText(AppUtil
        .getFormatedCurrencyAmount(Double.parseDouble(getAppTextUtil().getString(amountToLoanEt))));
    ((TextView) view.findViewById(R.id.duration_value)).setText(String.format("%s%s",
        getAppTextUtil().getString(tenureEt), loanRequirementsDto.getFreqName().trim()));
    RecyclerView rv = view.findViewById(R.id.monthly_schedule_rv);
    LinearLayoutManager lm = new LinearLayoutManager(getContext());
    LoanCalculatorResultRVAdapter adapter = new LoanCalculatorResultRVAdapter(getContext(), listData, loanRequirementsDto.getFreqName().trim());
    rv.setLayoutManager(lm);
    rv.setAdapter(adapter);
    // Both dialog buttons are routed to this fragment's onClick.
    view.findViewById(R.id.proceed_btn).setOnClickListener(this);
    view.findViewById(R.id.cancel).setOnClickListener(this);
    alertDialog.setView(view);
    // show() both displays the dialog and returns it, and the returned dialog is kept so it can be
    // closed later.
    alert = alertDialog.show();
  }

  private void callGetGuarantor() {
    // Passing false here also requires the loan reason, which the application built later
    // includes.
    if (!validateFields(false)) {
      return;
    }
    getAppTextUtil().startLoading(calculateRepaymentBtn, getGuarantorsProgressBar);
    AppUtil.debug("calling get guarantor api...");
    ApiServiceGenerator.getDefaultApiService().getGuarantors(new MyUtil(getContext()).getCustomerNodeId()).enqueue(new CustomRetrofitCallback<GetGuarantorsResponseList>(GetGuarantorsResponseList.class, new ApiResponseListener<GetGuarantorsResponseList>() {
      @Override
      public void onStart() {
        getAppTextUtil().cancelLoading(calculateRepaymentBtn, getGuarantorsProgressBar);
      }

      @Override
      public void onSuccess(GetGuarantorsResponseList data) {
        // The list is stored before navigating because openSelectGuarantorActivity reads it from
        // the field.
        guarantorsResponseList = data;
        // The form may have been left before the answer came; then nothing more is shown.
        if (isAdded()) openSelectGuarantorActivity();
      }

      @Override
      public void onError(GetGuarantorsResponseList data) {
        if (isAdded()) appUtil.toastShort(getString(R.string.error_encountered));
      }

      @Override
      public void onNetworkError() {

      }
    }
    ));
  }

  private void callCalculateLoan() {
    if (!validateFields(true)) {
      return;
    }
    // This reuses the guarantor progress bar, so both calls show loading in the same place.
    getAppTextUtil().startLoading(calculateRepaymentBtn, getGuarantorsProgressBar);
    AppUtil.debug("calling calculate loan api...");
    // The tenure is read as a decimal number, so "010" is 10, and the amount keeps its fraction.
    LoanCalculatorRequestDto loanCalculatorRequestDtoBody = LoanCalculatorRequestDto.builder()
        .nodeId(Long.decode(new MyUtil(getContext()).getCustomerNodeId()))
        .duration(Long.parseLong(getAppTextUtil().getString(tenureEt)))
        .productCode(AccountProduct.getCodeFromName((String) productSpinner.getSelectedItem()))
        .loanAmount(Double.parseDouble(getAppTextUtil().getString(amountToLoanEt)))
        .userId(Long.decode(new MyUtil(getContext()).getCustomerUserId()))
        .build();
    ApiServiceGenerator.getDefaultApiService().calculatorLoan(loanCalculatorRequestDtoBody).enqueue(new CustomRetrofitCallback<LoanCalculatorResponseList>(LoanCalculatorResponseList.class, new ApiResponseListener<LoanCalculatorResponseList>() {
          @Override
          public void onStart() {
            getAppTextUtil().cancelLoading(calculateRepaymentBtn, getGuarantorsProgressBar);
          }

          @Override
          public void onSuccess(LoanCalculatorResponseList data) {
            AppUtil.debug("response received: data: " + data);
            // The schedule list is shown only while the fragment is still attached.
            if (isAdded()) showRepaymentAlertDialog(data);
          }

          @Override
          public void onError(LoanCalculatorResponseList data) {
            if (isAdded()) appUtil.toastShort(getString(R.string.error_encountered));
          }

          @Override
          public void onNetworkError() {

          }
        }
        ));
  }

  private void callGetLoanApplicationRequirements(String productCode) {
    // onItemSelected never calls this with position 0, so on that path the check only clears the
    // helper text.
    if (productSpinner.getSelectedItemPosition() == 0) {
      getAppTextUtil().showEditTextError(productSpinnerHelperText, getString(R.string.choose_product));
      return;
    } else {
      getAppTextUtil().showEditTextError(productSpinnerHelperText, "");
    }
    // The separate requirements progress bar marks this load apart from the calculator and
    // guarantor calls.
    getAppTextUtil().startLoading(calculateRepaymentBtn, loanRequirementsProgressBar);
    AppUtil.debug("calling get loan application requirements api with product code: " + productCode);
    ApiServiceGenerator.getDefaultApiService().getLoanRequirementsApi(productCode, new MyUtil(getContext()).getCustomerNodeId()).enqueue(new CustomRetrofitCallback<LoanRequirementsResponseDto>(LoanRequirementsResponseDto.class, new ApiResponseListener<LoanRequirementsResponseDto>() {
          @Override
          public void onStart() {
            loanRequirementsProgressBar.setVisibility(View.GONE);
          }

          @Override
          public void onSuccess(LoanRequirementsResponseDto data) {
            loanRequirementsDto = data;
            // A frequency name of " Months " gives the hint "Enter Loan Tenure (Months)".
            String tenureHint = String.format("Enter Loan Tenure (%s)", loanRequirementsDto.getFreqName().trim());
            formBodyLayout.setVisibility(View.VISIBLE);
            tenureEt.setHint(tenureHint);
            tenureEt.setFloatingLabelText(tenureHint);
            // The button is enabled only here, and position 0 disables it again, so calculating
            // needs a successful requirements response.
            calculateRepaymentBtn.setEnabled(true);
          }

          @Override
          public void onError(LoanRequirementsResponseDto data) {
            if (isAdded()) appUtil.toastShort(getString(R.string.error_encountered));
          }

          @Override
          public void onNetworkError() {

          }
        }
        ));
  }

  /**
   * Builds the application from the current form values, starting with empty guarantor lists for
   * the selection screens to fill. Tenure and amount are parsed as in the calculator request.
   */
  private LoanApplicationRequestDto getLoanApplicationDto() {
    // The selected name fills productName and also gives productCode through the lookup below.
    String productName = (String) productSpinner.getSelectedItem();
    long loanTenure = Long.parseLong(getAppTextUtil().getString(tenureEt));
    // Unlike the calculator request, the user and node ids go in as strings, without Long.decode.
    return LoanApplicationRequestDto.builder()
        .id(new MyUtil(getContext()).getCustomerUserId())
        .nodeId(new MyUtil(getContext()).getCustomerNodeId())
        .loanReason(getAppTextUtil().getString(loanReasonEt))
        .payAmount(Double.parseDouble(getAppTextUtil().getString(amountToLoanEt)))
        .duration(loanTenure)
        .guarantors(new ArrayList<GetGuarantorsResponseDto>())
        .guarantorIds(new ArrayList<String>())
        .productCode(AccountProduct.getCodeFromName((String) productSpinner.getSelectedItem()))
        .productName(productName)
        .build();
  }

  private void openSelectGuarantorActivity() {
    // The required guarantor count goes with the list so the selection screen knows how many to
    // pick.
    startActivity(
        new SelectGuarantorActivityIntentBuilder(guarantorsResponseList, getLoanApplicationDto(), loanRequirementsDto.getGuarantorListSize()).build(getContext())
    );
  }

  private void openLoanApplicationConfirmation() {
    // This path skips guarantor selection and sends the application built from the form straight
    // to confirmation.
    startActivity(
        new LoanApplicationConfirmationActivityIntentBuilder(getLoanApplicationDto()).build(getContext())
    );
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.calculate_loan_repayment) {
      AppUtil.hideSoftKeyboard(getActivity());
      AppUtil.debug("loan repayment schedule clicked");
      callCalculateLoan();
    } else if (v.getId() == R.id.proceed_btn) {
      // The dialog is closed before either branch, so it does not stay open behind the next
      // screen.
      alert.cancel();
      // A required count of zero goes straight to confirmation. Any other count first fetches
      // guarantors, which validates every field again, including the reason.
      if (loanRequirementsDto.getGuarantorListSize() == 0) {
        AppUtil.debug("No guarantors required to be selected");
        openLoanApplicationConfirmation();
      } else {
        callGetGuarantor();
      }
    } else if (v.getId() == R.id.cancel) {
      alert.cancel();
    }
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the host activity does not implement the interface, attaching throws immediately.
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
    // The listener is cleared so the fragment no longer refers to the detached activity.
    mListener = null;
  }


  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The prompt entry hides the form and disables calculating until a real product is chosen.
    if (position == 0) {
      loanRequirementsProgressBar.setVisibility(View.GONE);
      formBodyLayout.setVisibility(View.GONE);
      calculateRepaymentBtn.setEnabled(false);
    } else {
      String productCode = AccountProduct.getCodeFromName((String) productSpinner.getSelectedItem());
      // The form is hidden while the new product's requirements load, and stays hidden if that
      // call fails.
      formBodyLayout.setVisibility(View.GONE);
      callGetLoanApplicationRequirements(productCode);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }


  /**
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity and potentially other fragments contained in that
   * activity.
   */
  public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
  }
}
