/*
 * Runs a payment flow for a PaymentDto taken from the launching intent and reports the outcome to
 * its caller through setResult. After injection, initialize picks a path from the payment method:
 * a method choice dialog, a fee lookup before an online or USSD summary, or the bank summary
 * directly. The summary's button either opens the bank details screen or asks the server for a
 * Paystack init response, which then opens the matching payment screen. Results from the bank,
 * USSD and Rave screens arrive in onActivityResult, which wraps them in a PaymentResponseDto under
 * PAYMENT_ACTIVITY_RESPONSE_MESSAGE. Fee lookups write the convenience fee into the DTO's extra
 * items, which the summary lists and the Rave success branch reads back.
 */
package com.pelritra.ucpmobile.ui.payment.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelritra.perfectalertdialog.PerfectDialog;
import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.databinding.ActivityPaymentManagerBinding;
import com.pelritra.ucpmobile.paystack.PentPaystackActivityIntentBuilder;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.payment.dto.ExtraPaymentInfo;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentMethod;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentResponseDto;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.pelritra.ucpmobile.ui.payment.view.bank.BankPaymentActivityIntentBuilder;
import com.pelritra.ucpmobile.ui.payment.view.ussd.UssdPaymentActivityIntentBuilder;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.CoralPayBankListAndFeesResponse;
import com.pelritra.ucpmobile.web.dto.PaystackPaymentInitDto;
import com.pelritra.ucpmobile.web.dto.PaystackPaymentInitResponse;
import com.pelritra.ucpmobile.web.dto.RegFeeCommissionResponse;
import com.pelritra.ucpmobile.web.dto.flutterwave.dto.FlwTransactionDto;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;
import com.flutterwave.raveandroid.RaveConstants;
import com.flutterwave.raveandroid.RavePayActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

public class PaymentManagerActivity extends BaseActivity {

  private ActivityPaymentManagerBinding uiBinding;
  /**
   * Both this field and paymentDto are filled from the intent extras by inject in onCreate. The
   * other methods read them without null checks.
   */
  ExtraPaymentInfo extraPaymentInfo;
  PaymentDto paymentDto;
  /**
   * Set when the Paystack init call succeeds, then handed to the Paystack screen by
   * initializePayment.
   */
  PaystackPaymentInitResponse paystackPaymentInitResponse;
  PaystackPaymentInitDto paystackPaymentInitDto;
  private PerfectDialog perfectDialog;
  /**
   * Only getPaymentRef sets this. onActivityResult copies it into every result, so the result
   * carries null when that lookup has not run.
   */
  private String paymentRef;
  /**
   * Map key under which both fee lookups store the fee in the DTO's extra items, and under which
   * the Rave success branch reads it back.
   */
  private String CONVENIENCE_FEE_KEY = "Convenience Fee";
  /**
   * Bank list and fees from the USSD fee lookup, which initializePayment passes to the USSD
   * screen.
   */
  private CoralPayBankListAndFeesResponse coralPayBankListAndFeesResponse;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    uiBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_manager);
    perfectDialog = new PerfectDialog(this);

    // Must run before anything reads paymentDto or extraPaymentInfo, because this call is what
    // sets them.
    PaymentManagerActivityIntentBuilder.inject(getIntent(), this);
    AppUtil.debug("payment manager activity opened with: " + paymentDto);
    // The bank screen launches here, and initialize still runs afterwards, so the method's own
    // path also starts behind it.
    if (extraPaymentInfo.isContinueBankPayment()) continueBankPayment();
    initialize();
  }

  private void continueBankPayment() {
    startActivityForResult(new BankPaymentActivityIntentBuilder(paymentDto).build(this),
        PaymentUtil.BANK_PAYMENT_ACTIVITY_REQUEST_CODE);
  }

  private void initialize() {
    // Dispatches on the payment method. Online and USSD fetch a fee before showing the summary,
    // bank opens the summary directly, and any other method does nothing.
    if (paymentDto.getPaymentMethod() == PaymentMethod.CHOOSE_OPTION) showPaymentMethodChoice();
    else if (paymentDto.getPaymentMethod() == PaymentMethod.ONLINE_METHOD)
      getPaymentCommissionApi(paymentDto.getNodeId());
    else if (paymentDto.getPaymentMethod() == PaymentMethod.BANK_METHOD)
      showPaymentSummaryDialog(paymentDto.getPaymentMethod());
    else if (paymentDto.getPaymentMethod() == PaymentMethod.USSD_METHOD)
      getUSSDPaymentCommissionApi();
  }

  private void showPaymentMethodChoice() {
    // Each button closes the dialog before starting its path. The USSD button is hidden, so only
    // cancel, online and bank can be chosen here.
    perfectDialog.addView(R.layout.payment_decision_alert_layout)
        .setCancelable(false)
        .addViewSetupInterface(view -> {
          view.findViewById(R.id.cancel_dialog).setOnClickListener(v -> {
            perfectDialog.forceCloseDialog();
            cancelPaymentAction();
          });
          view.findViewById(R.id.online_payment).setOnClickListener(v -> {
            perfectDialog.forceCloseDialog();
            getPaymentCommissionApi(paymentDto.getNodeId());
          });
          view.findViewById(R.id.bank_payment).setOnClickListener(v ->{
            perfectDialog.forceCloseDialog();
            showPaymentSummaryDialog(PaymentMethod.BANK_METHOD); // open the bank payment summary
          });
          view.findViewById(R.id.ussd_payment).setOnClickListener(v ->{
            perfectDialog.forceCloseDialog();
            getUSSDPaymentCommissionApi();
          });
          view.findViewById(R.id.ussd_payment).setVisibility(View.GONE);
        }).openDialog();
  }

  private void showPaymentSummaryDialog(PaymentMethod paymentMethod) {
    // Stored on the DTO because the make-payment click and initializePayment branch on
    // paymentDto's method, not on this parameter.
    paymentDto.setPaymentMethod(paymentMethod);
    perfectDialog.addView(R.layout.payment_alert_layout)
        .setCancelable(false)
        .addViewSetupInterface(view -> {
          // A fee put into the map by a lookup makes this true, so an online or USSD summary lists
          // at least the fee whenever the lookup returned one.
          boolean extraItems = !paymentDto.getExtraPaymentItems().isEmpty();
          TextView paymentTitle = view.findViewById(R.id.payment_title);
          TextView paymentSubject = view.findViewById(R.id.payment_subject);
          Button makePaymentButton = view.findViewById(R.id.make_payment_button);
          if (paymentMethod == PaymentMethod.ONLINE_METHOD)
            makePaymentButton.setText(R.string.make_online_payment_btn_text);
          else if (paymentMethod == PaymentMethod.BANK_METHOD)
            makePaymentButton.setText(R.string.make_bank_payment_btn_text);
          else if  (paymentMethod == PaymentMethod.USSD_METHOD)
            makePaymentButton.setText(R.string.make_ussd_payment_btn_text);

          if (!TextUtils.isEmpty(paymentDto.getPaymentTitle())) {
            paymentTitle.setVisibility(View.VISIBLE);
            paymentTitle.setText(paymentDto.getPaymentTitle());
          }
          else paymentTitle.setVisibility(View.GONE);

          if (!TextUtils.isEmpty(paymentDto.getMessageSubject())) {
            paymentSubject.setVisibility(View.VISIBLE);
            paymentSubject.setText(paymentDto.getMessageSubject());
          } else paymentSubject.setVisibility(View.GONE);

          ListView itemsListView = view.findViewById(R.id.payment_items_lv);
          if (extraItems) {
            itemsListView.setVisibility(View.VISIBLE);
            ArrayList<String> dynamicPaymentItemsStringList = new ArrayList<>();

            // Each entry becomes one row. For example, a fee of 150 shows as "Convenience Fee: "
            // followed by AppUtil's formatting of 150.0.
            for (Map.Entry<String,BigDecimal> entry: paymentDto.getExtraPaymentItems().entrySet()) {
              dynamicPaymentItemsStringList.add(
                  String.format("%s: %s",
                      entry.getKey(),
                      AppUtil.getFormatedCurrencyAmount(entry.getValue().doubleValue())
                  )
              );
            }

            ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter(this, R.layout.dialog_extra_payment_list_item, dynamicPaymentItemsStringList);
            itemsListView.setAdapter(arrayAdapter);
            itemsListView.setOnItemClickListener((adapterView, view1, i, l) -> {

            });
          } else {
            // With no extra items the list is hidden, and the total's label is set from the
            // total_amount_handle string.
            TextView totalAmountHandle = view.findViewById(R.id.total_amount_handle);
            totalAmountHandle.setText(R.string.total_amount_handle);
            itemsListView.setVisibility(View.GONE);
          }

          TextView totalAmountTextView = view.findViewById(R.id.total_amount);
          // The total comes from getTotalAmount and is not summed from the listed rows here.
          totalAmountTextView.setText(AppUtil.getFormatedCurrencyAmount(paymentDto.getTotalAmount().doubleValue()));

          // Without this flag the dialog has no cancel button and is non-cancelable, so the
          // payment button is its only way out.
          if (extraPaymentInfo.isCancellableSummaryDialog()) {
            view.findViewById(R.id.cancel_dialog).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cancel_dialog).setOnClickListener(v -> {
              perfectDialog.forceCloseDialog();
              cancelPaymentAction();
            });
          } else view.findViewById(R.id.cancel_dialog).setVisibility(View.GONE);

          view.findViewById(R.id.make_payment_button).setOnClickListener(v -> {
            perfectDialog.forceCloseDialog();
            // Bank payment goes straight to the bank details screen. Online and USSD first ask the
            // server for a Paystack init response in getPaymentInitDto.
            if ( paymentDto.getPaymentMethod() == PaymentMethod.BANK_METHOD)
              startActivityForResult(
                  new BankPaymentActivityIntentBuilder(paymentDto).build(this),
                  PaymentUtil.BANK_PAYMENT_ACTIVITY_REQUEST_CODE);
            else getPaymentInitDto();
            // This runs after forceCloseDialog, so it changes nothing unless the dialog still
            // reports itself open.
            startProgressOnDialog();
          });
        }).openDialog();
  }

  private void getPaymentInitDto() {
    // Keeps only the digits and dots of the amount's text, so "-250.50" becomes "250.50".
    String paymentAmount = paymentDto.getPaymentAmount().toString().replaceAll("[^\\d.]", "");

    // map java payment type to incapp payment type
    String incAppPaymentType;
    // Only these four type strings are accepted. Any other value throws, which crashes the click
    // handler.
    switch (paymentDto.getPaymentType()){
      case "Contribution":
        incAppPaymentType = PaystackPaymentInitDto.PAYMENT_TYPE_CONTRIBUTION;
        break;
      case "Loan Repayment":
        incAppPaymentType = PaystackPaymentInitDto.PAYMENT_TYPE_LOAN_REPAYMENT;
        break;
      case "User Registration":
        incAppPaymentType = PaystackPaymentInitDto.PAYMENT_TYPE_MEMBERS_REGISTRATION;
        break;
      case "Item Purchase":
        incAppPaymentType = PaystackPaymentInitDto.PAYMENT_TYPE_ITEM_PURCHASE;
        break;
      default: throw new IllegalStateException("Unexpected value: " + paymentDto.getPaymentType());
    }

    // Customer and node ids come from the stored user, and the narration is always "Contribution"
    // whatever the payment type.
    paystackPaymentInitDto = PaystackPaymentInitDto.builder()
        .PaymentType(incAppPaymentType)
        .AccountNo(paymentDto.getAccountNumber())
        .Amount(paymentAmount)
        .LoanRepayID(paymentDto.getLoanId())
        .Customerid(myUtil.getCustomerUserId())
        .Node_ID(myUtil.getCustomerNodeId())
        .Narration("Contribution")
        .build();

    ApiServiceGenerator.getDefaultApiService().generatePaymentResponsePaystack(paystackPaymentInitDto).enqueue(new CustomRetrofitCallback<>(PaystackPaymentInitResponse.class, new ApiResponseListener<PaystackPaymentInitResponse>() {
      @Override
      public void onSuccess(PaystackPaymentInitResponse response) {
        paystackPaymentInitResponse = response;
        toggleErrorOnDialog(false);

        // Any retval other than "0" shows the server's message, and the activity finishes when the
        // alert's callback runs. A retval of "0" continues with the returned payment reference.
        if (!response.getRetval().toString().equals("0")) {
          myUtil.showSimpleAlertDialog("Error",response.getRetmsg(),true, perfectAlertDialog -> {
            perfectAlertDialog.closeDialog();
            finish();
          });
        } else initializePayment(paystackPaymentInitResponse.getPaymentReference());
      }

      // This runs when the call returns, so it ends the progress state before the success or error
      // handler runs. Errors and network failures show a message and close the activity, as the fee
      // lookups do.
      @Override public void onStart() {stopProgressOnDialog();}
      @Override public void onError(PaystackPaymentInitResponse response) {
        appUtil.toastShort("An error occurred please try again");
        finish();
      }
      @Override public void onNetworkError() {
        appUtil.toastShort("An error occurred please try again");
        finish();
      }
    }));
  }

  /**
   * Disables the payment button, shows the spinner and hides any earlier error. It does this only
   * while the dialog is open, because the views are looked up in the dialog.
   */
  private void startProgressOnDialog() {
    if (perfectDialog.isOpen()) {
      View dialogView =  perfectDialog.getView();
      dialogView.findViewById(R.id.make_payment_button).setEnabled(false);
      dialogView.findViewById(R.id.loading_progress_bar).setVisibility(View.VISIBLE);
      toggleErrorOnDialog(false);
    }
  }

  /**
   * Undoes startProgressOnDialog, and also does nothing when the dialog is closed.
   */
  private void stopProgressOnDialog() {
    if (perfectDialog.isOpen()) {
      View dialogView =  perfectDialog.getView();
      dialogView.findViewById(R.id.make_payment_button).setEnabled(true);
      dialogView.findViewById(R.id.loading_progress_bar).setVisibility(View.GONE);
    }
  }

  /**
   * Changes nothing unless the open dialog's layout has an error_message view. Passing true shows
   * the fixed error string.
   */
  private void toggleErrorOnDialog(boolean show) {
    if (perfectDialog.isOpen() && perfectDialog.getView() != null) {
      if (perfectDialog.getView().findViewById(R.id.error_message) != null) {
        TextView errorTextView = perfectDialog.getView().findViewById(R.id.error_message);
        if (show) {
          errorTextView.setVisibility(View.VISIBLE);
          errorTextView.setText(R.string.error_ecountered_message);
        } else {
          errorTextView.setVisibility(View.GONE);
        }
      }
    }
  }

  private void initializePayment(String paymentRef) {
    // The online branch opens the Paystack screen and finishes at once, so for online payments
    // this activity sets no result of its own.
    if (paymentDto.getPaymentMethod() == PaymentMethod.ONLINE_METHOD) {
      Intent intent = new Intent(new PentPaystackActivityIntentBuilder(paystackPaymentInitResponse,paymentDto.getPaymentTitle()).build(this));
      startActivity(intent);
      finish();
    } else if (paymentDto.getPaymentMethod() == PaymentMethod.BANK_METHOD) {
      startActivityForResult(new BankPaymentActivityIntentBuilder(paymentDto).build(this),
          PaymentUtil.BANK_PAYMENT_ACTIVITY_REQUEST_CODE);
    } else if (paymentDto.getPaymentMethod() == PaymentMethod.USSD_METHOD) {
      // Needs coralPayBankListAndFeesResponse, which only the USSD fee lookup sets.
      startActivityForResult(new UssdPaymentActivityIntentBuilder(coralPayBankListAndFeesResponse, paymentDto).build(this),
          PaymentUtil.USSD_PAYMENT_ACTIVITY_REQUEST_CODE);
    }
  }

  /**
   * Requests a reference for the stored customer's node id. On success the reference is kept in
   * paymentRef, which every result from onActivityResult carries, and it then drives
   * initializePayment.
   */
  private void getPaymentRef(String paymentCommissionId) {
    AppUtil.debug("calling api to get payment ref for node id: " + paymentCommissionId);
    ApiServiceGenerator
        .getDefaultApiService()
        .getPaymentRef(new MyUtil(this).getCustomerNodeId())
        .enqueue(new CustomRetrofitCallback<>(String.class, new ApiResponseListener<String>() {
          @Override
          public void onStart() {
            stopProgressOnDialog();
          }

          @Override
          public void onSuccess(String body) {
            paymentRef = body;
            AppUtil.debug("payment ref got successfully, ref: " + paymentRef);
            toggleErrorOnDialog(false);
            initializePayment(paymentRef);
          }

          @Override
          public void onError(String body) {
            // On a server error the activity stays open and shows the dialog's error text, while a
            // network error does nothing.
            appUtil.toastShort("Error encountered please try again");
            toggleErrorOnDialog(true);
          }

          @Override
          public void onNetworkError() {

          }
        }));
  }

  private void getPaymentCommissionApi(String paymentPurposeNodeId) {
    // Shows the activity's own spinner, which onStart hides. On success the commission becomes the
    // convenience fee item and the online summary opens; an error or network failure closes the
    // activity.
    uiBinding.progressBar.setVisibility(View.VISIBLE);
    AppUtil.debug("Calling api to get fee commission with nodeId: " + paymentPurposeNodeId);
    ApiServiceGenerator
        .getDefaultApiService()
        .getFeeCommission(paymentPurposeNodeId)
        .enqueue(new CustomRetrofitCallback<>(RegFeeCommissionResponse.class, new ApiResponseListener<RegFeeCommissionResponse>() {
          @Override
          public void onSuccess(RegFeeCommissionResponse body) {
            AppUtil.debug("fee commission api returned");
            // A missing body or commission skips the fee item, but the summary still opens.
            if (body != null && body.getCommission() != null) {
              // put replaces any fee stored by an earlier lookup, so a repeated lookup does not
              // add a second fee row.
              paymentDto.getExtraPaymentItems().put(
                  CONVENIENCE_FEE_KEY,
                  BigDecimal.valueOf(body.getCommission().doubleValue())
              );
            }
            showPaymentSummaryDialog(PaymentMethod.ONLINE_METHOD);
          }

          @Override
          public void onError(RegFeeCommissionResponse body) {
            appUtil.toastShort("An error occurred please try again");
            finish();
          }

          @Override
          public void onNetworkError() {
            appUtil.toastShort("An error occurred please try again");
            finish();
          }

          @Override
          public void onStart() {
            uiBinding.progressBar.setVisibility(View.GONE);
          }
        }));
  }

  private void getUSSDPaymentCommissionApi() {
    uiBinding.progressBar.setVisibility(View.VISIBLE);
    // The USSD fee lookup is keyed by the amount, which is converted to a Double for the CoralPay
    // service.
    Double paymentAmount = paymentDto.getPaymentAmount().doubleValue();
    AppUtil.debug("Calling api to get USSD fee commission with paymentAmount: " + paymentAmount);

    ApiServiceGenerator
        .getCoralPayApiService()
        .getCoralPayBankListAndFees(paymentAmount)
        .enqueue(new CustomRetrofitCallback<>(CoralPayBankListAndFeesResponse.class, new ApiResponseListener<CoralPayBankListAndFeesResponse>() {
          @Override
          public void onSuccess(CoralPayBankListAndFeesResponse body) {
            AppUtil.debug("ussd fee commission api returned");
            if (body != null && body.getConvenienceFee() != null) {
              paymentDto.getExtraPaymentItems().put(
                  CONVENIENCE_FEE_KEY,
                  BigDecimal.valueOf(body.getConvenienceFee().doubleValue())
              );
            }
            showPaymentSummaryDialog(PaymentMethod.USSD_METHOD);
            // Stored even when null, and only after the dialog opens. It is first read when the
            // payment button leads to initializePayment.
            coralPayBankListAndFeesResponse = body;
          }

          @Override
          public void onError(CoralPayBankListAndFeesResponse body) {
            appUtil.toastShort("An error occurred please try again");
            finish();
          }

          @Override
          public void onNetworkError() {
            appUtil.toastShort("An error occurred please try again");
            finish();
          }

          @Override
          public void onStart() {
            uiBinding.progressBar.setVisibility(View.GONE);
          }
        }));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result starts from this base response holding paymentRef and the payment amount, and
    // each branch adds its own fields.
    Intent responseIntent = new Intent();
    PaymentResponseDto resultPaymentResponseDto = PaymentResponseDto.builder().build();
    resultPaymentResponseDto.setPaymentRef(paymentRef);
    resultPaymentResponseDto.setPaymentAmount(paymentDto.getPaymentAmount().doubleValue());

    // Rave results are handled only when data is present. The response string is parsed, giving
    // null if parsing fails.
    if (requestCode == RaveConstants.RAVE_REQUEST_CODE && data != null) {
      String stringData = data.getStringExtra("response");
      PaymentUtil paymentUtil = new PaymentUtil(PaymentManagerActivity.this);
      FlwTransactionDto flwTransactionDto = paymentUtil.convertFlwResponseToObject(stringData);

      if (resultCode == RavePayActivity.RESULT_SUCCESS) {
        AppUtil.debug("flutter wave transaction Successful");
        resultPaymentResponseDto.setSuccessMessage("Payment Successful");
        // Requires a fee entry under CONVENIENCE_FEE_KEY, because the cast and the doubleValue
        // call read it directly.
        resultPaymentResponseDto.setCommissionFee(((BigDecimal)paymentDto.getExtraPaymentItems().get(CONVENIENCE_FEE_KEY)).doubleValue());
        resultPaymentResponseDto.setTotalAmount(paymentDto.getTotalAmount().doubleValue());
        resultPaymentResponseDto.setPaymentDto(paymentDto);
        responseIntent.putExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE, resultPaymentResponseDto);
        setResult(PaymentUtil.ONLINE_PAYMENT_SUCCESSFUL, responseIntent);
        finish();
      } else if (resultCode == RavePayActivity.RESULT_ERROR) {
        AppUtil.error("Error from flutter wave transaction");
        // The failure message comes from the parsed response's meta data when parsing worked, and
        // from a fixed text otherwise. The response extra is attached only when parsing worked.
        if (flwTransactionDto != null) {
          resultPaymentResponseDto.setFailureMessage(flwTransactionDto.getMData().getMFlwMeta().getMVBVRESPONSEMESSAGE());
          responseIntent.putExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE, resultPaymentResponseDto);
        } else resultPaymentResponseDto.setFailureMessage("An error occurred while making payment");
        appUtil.toastLong(resultPaymentResponseDto.getFailureMessage());
        // Only a cancellable flow returns the error and finishes. Otherwise the activity stays
        // open after the toast.
        if (extraPaymentInfo.isCancellableSummaryDialog()) {
          setResult(PaymentUtil.ONLINE_PAYMENT_ERROR, responseIntent);
          finish();
        }
      } else if (resultCode == RavePayActivity.RESULT_CANCELLED && extraPaymentInfo.isCancellableSummaryDialog()) {
        cancelPaymentAction();
      }
    } else if (requestCode == PaymentUtil.BANK_PAYMENT_ACTIVITY_REQUEST_CODE && data != null) {
      // Bank results return the DTO that the bank screen put back under
      // BANK_PAYMENT_DETAILS_INTENT_KEY, attached to the response for both result codes.
      PaymentDto serializableExtra = (PaymentDto) data.getSerializableExtra(PaymentUtil.BANK_PAYMENT_DETAILS_INTENT_KEY);
      responseIntent.putExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE, resultPaymentResponseDto);
      if (resultCode == PaymentUtil.BANK_PAYMENT_DETAILS_COMPLETE) {
        resultPaymentResponseDto.setPaymentDto(serializableExtra);
        setResult(PaymentUtil.BANK_PAYMENT_DETAILS_COMPLETE, responseIntent);
        finish();
      } else if (resultCode == PaymentUtil.BANK_PAYMENT_DETAILS_INCOMPLETE) {
        // An incomplete bank payment goes back with CHOOSE_OPTION and marked as resuming. If that
        // DTO is passed to this activity again, initialize opens the method choice dialog.
        serializableExtra.setPaymentMethod(PaymentMethod.CHOOSE_OPTION);
        resultPaymentResponseDto.setPaymentDto(serializableExtra);
        resultPaymentResponseDto.getPaymentDto().setResuming(true);
        setResult(PaymentUtil.BANK_PAYMENT_DETAILS_INCOMPLETE, responseIntent);
        finish();
      }
    } else if (requestCode == PaymentUtil.USSD_PAYMENT_ACTIVITY_REQUEST_CODE) {
      // A closed USSD screen finishes without setting a result, and a completed one returns only
      // the base response.
      if (resultCode == PaymentUtil.USSD_PAYMENT_ACTIVITY_CLOSED) {
        finish();
      } else if (resultCode == PaymentUtil.USSD_PAYMENT_ACTIVITY_COMPLETED) {
        responseIntent.putExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE, resultPaymentResponseDto);
        setResult(PaymentUtil.USSD_PAYMENT_ACTIVITY_COMPLETED, responseIntent);
        finish();
      }
    }
  }

  private void cancelPaymentAction() {
    // Every cancel path uses this, whatever the method, always with ONLINE_PAYMENT_CANCELED and an
    // empty response.
    Intent responseIntent = new Intent();
    responseIntent.putExtra(PaymentUtil.PAYMENT_ACTIVITY_RESPONSE_MESSAGE, PaymentResponseDto.builder().build());
    setResult(PaymentUtil.ONLINE_PAYMENT_CANCELED, responseIntent);
    finish();
  }

}
