/*
 * Collects the bank-transfer details for one item purchase, has the user attach a teller image,
 * then submits everything as one multipart request. The screen has two states, switched by
 * displayLayout: the entry form with its upload button, and a confirmation view with the submit
 * button. uploadTeller validates the form, copies the values into the confirmation views and opens
 * UploadTellerActivity. onActivityResult stores the returned image path and shows the confirmation
 * view, and makeOfflinePayment needs that path before it calls the API. A collapsible item summary
 * card is animated by toggleLayoutExpansion, using a height measured once after the first layout.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.ItemPurchasePaymentInfo;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.UploadTellerActivity;
import com.pelritra.ucpmobile.ui.custom.ExtendedLinearLayout;
import com.pelritra.ucpmobile.util.AppConstant;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.ApiResponseDto;
import com.pelritra.ucpmobile.web.dto.CommittedItemsListResponse;
import com.pelritra.ucpmobile.web.dto.ItemRequestManualRequestDto;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ItemManualPaymentActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * These two constants are not layout resources; they are private selectors understood only by
     * displayLayout.
     */
    private static int MANUAL_PAYMENT_LAYOUT = 10;
    private static int PAYMENT_DETAILS_CONFIRMATION_LAYOUT = 12;

    private Spinner bankSpinner;
    private EditText bankBranchEt, accountNoEt, tellerNoEt, paymentDateEt;
    private TextView bankHelperTv, bankBranchHelperTv, accountNoHelperTv, tellerNoHelperTv, paymentDateHelperTv;
    private TextView itemName, paymentOption, loanMessage, totalAMountView;
    private TextView bankConfirmTv, branchConfirmTv, tellerConfrimTv, dateConfirmTv;
    private Button offlinePaymentBtn, uploadTellerButton;
    private ProgressBar loadProgress;
    private TextView generalMessage;
    private View[] formViews;
    private LinearLayout paymentDetailsLayout, confirmPaymentLayout;

    /**
     * Full height of the summary card, set by calculateExpandedHeight after the first layout pass.
     * Until then it stays 0, so a toggle before measurement animates between 0 and 0.
     */
    private int itemPurchaseLayoutHeight = 0;

    /**
     * Package-private so that the intent builder's inject can assign it. It is null when the extra
     * is missing, and setupCard needs it to be non-null.
     */
    ItemPurchasePaymentInfo itemPaymentInfo;
    String paymentRef;

    private ExtendedLinearLayout purchaseItemLayout;

    /**
     * Set only by setTellerImage after the upload screen returns a path. Null means no teller has
     * been attached yet, and makeOfflinePayment checks for that.
     */
    private String tellerImagePath;


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_item_manual_payment);
        // Must run before setupUi, because setupCard reads itemPaymentInfo right away.
        ItemManualPaymentActivityIntentBuilder.inject(getIntent(), this);

        setMyToolBarTitle("Bank payment");
        setUpToolBarImage(R.drawable.ic_nav_back);

        // Collapses the summary card while the keyboard is open and expands it again when the
        // keyboard closes. The visibility checks are needed because toggleLayoutExpansion flips
        // whichever state the card is in now, so an extra event would otherwise reverse it.
        KeyboardVisibilityEvent.setEventListener(ItemManualPaymentActivity.this,
                isOpen -> {
                    if (isOpen) {
                        if (purchaseItemLayout.getVisibility() == View.VISIBLE) {
                            toggleLayoutExpansion();
                        }
                    } else {
                        if (purchaseItemLayout.getVisibility() == View.GONE) {
                            toggleLayoutExpansion();
                        }
                    }
                });


        setupUi();
    }

    private void setupUi() {
        itemName = findViewById(R.id.item_request_summary);
        paymentOption = findViewById(R.id.payment_option);
        loanMessage = findViewById(R.id.loan_message);
        totalAMountView = findViewById(R.id.total_amount);
        purchaseItemLayout = findViewById(R.id.purchase_item_layout);
        bankSpinner = findViewById(R.id.bank_spinner);
        bankBranchEt = findViewById(R.id.bank_branch_et);
        accountNoEt = findViewById(R.id.account_no_et);
        tellerNoEt = findViewById(R.id.teller_no_et);
        paymentDateEt = findViewById(R.id.payment_date_et);

        bankConfirmTv = findViewById(R.id.contribution_bank_tv);
        branchConfirmTv = findViewById(R.id.contribution_branch_tv);
        tellerConfrimTv = findViewById(R.id.contribution_teller_no_tv);
        dateConfirmTv = findViewById(R.id.contribution_date_tv);

        offlinePaymentBtn = findViewById(R.id.make_offline_payment_btn);
        uploadTellerButton = findViewById(R.id.upload_teller_btn);
        paymentDetailsLayout = findViewById(R.id.payment_details_layout);
        confirmPaymentLayout = findViewById(R.id.confirm_payment_details_layout);
        generalMessage = findViewById(R.id.general_message);
        loadProgress = findViewById(R.id.load_progress_bar);

        // Starts in the form state; these are the same button settings that
        // displayLayout(MANUAL_PAYMENT_LAYOUT) applies.
        offlinePaymentBtn.setVisibility(View.GONE);
        uploadTellerButton.setVisibility(View.VISIBLE);

        paymentDateEt.setOnClickListener(v -> {
            AppUtil.hideSoftKeyboard(ItemManualPaymentActivity.this);

            // The dialog opens on today's date in the default time zone. The activity is its
            // listener, so the picked date arrives in onDateSet.
            Calendar cal = Calendar.getInstance(TimeZone.getDefault());
            new DatePickerDialog(this, this, cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)).show();
        });

        bankBranchHelperTv = findViewById(R.id.bank_branch_et_helper_text);

        accountNoHelperTv = findViewById(R.id.account_no_et_helper_text);

        bankHelperTv = findViewById(R.id.bank_et_helper_text);

        tellerNoHelperTv = findViewById(R.id.teller_no_et_helper_text);

        paymentDateHelperTv = findViewById(R.id.payment_date_et_helper_text);

        ArrayList<String> banks = new ArrayList<>();
        // The placeholder takes position 0, so validateFields treats position 0 as meaning no bank
        // has been chosen.
        banks.add("Choose Bank");
        banks.addAll(new MyUtil(this).getBankNameList());

        appUtil.setupSpinner(bankSpinner, banks, R.layout.spinner_item_text, R.layout.spinner_dropdown_item,
                null);
        // The order of this array is the order of validation, with the bank first; the first empty
        // field gets the error and the focus.
        formViews = new View[]{bankSpinner, bankBranchEt, accountNoEt, tellerNoEt, paymentDateEt};

        setupCard();
    }

    private void setupCard() {
        // The title joins the item name with its formatted amount in parentheses. The same amount
        // also goes into totalAMountView, which fades as the card expands.
        itemName.setText(String.format("%s (%s)", itemPaymentInfo.getPurchaseItem().getItemName(),
                AppUtil.getFormatedCurrencyAmount(itemPaymentInfo.getAmount().doubleValue())));
        totalAMountView.setText(
                AppUtil.getFormatedCurrencyAmount(itemPaymentInfo.getAmount().doubleValue()));
        // The option label is looked up by index, and any index above 1 also shows the loan
        // message.
        paymentOption.setText(AppConstant.PAYMENT_OPTIONS.get(itemPaymentInfo.getPaymentOptionIndex()));
        if (itemPaymentInfo.getPaymentOptionIndex() > 1) {
            loanMessage.setVisibility(View.VISIBLE);
            loanMessage.setText(itemPaymentInfo.getLoanMessage());

        }
        // Called after the texts are set, so that the measured height includes them.
        calculateExpandedHeight();
    }

    public void makeOfflinePayment(View view) {
        if (tellerImagePath == null) {
            appUtil.toastShort("Upload Teller");
            return;
        }
        callManualItemPurchaseApi();
    }

    public void uploadTeller(View view) {
        // The image picker opens only when every form field passes; otherwise the first failing
        // field shows its helper error.
        if (!validateFields()) {
            return;
        }
        setUpManPaymentDetailsUi();
        AppUtil.hideSoftKeyboard(this);

        AppUtil.debug("open upload teller activity");
        Intent intent = new Intent(this, UploadTellerActivity.class);
        startActivityForResult(intent, 389);
    }

    private void setUpManPaymentDetailsUi() {
        // The cast holds because the spinner was filled with the String list built in setupUi.
        // Trimming here affects only what is displayed, not what is sent later.
        bankConfirmTv.setText(((String) bankSpinner.getSelectedItem()).trim());
        branchConfirmTv.setText(bankBranchEt.getText().toString().trim());
        tellerConfrimTv.setText(tellerNoEt.getText().toString().trim());
        dateConfirmTv.setText(paymentDateEt.getText().toString().trim());
    }


    /**
     * Only resultCode is checked, not requestCode. If the data is null, nothing changes and the
     * form stays visible. The path is stored into the field inside setTellerImage, because the
     * local variable here has the same name as the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the upload teller screen reports its result with code 389
        if (resultCode == AppConstant.UPLOAD_TELLER_ACTIVITY_RESULT_CODE) {
            if (data != null) {
                AppUtil.debug("Result received from the upload teller activity");
                String tellerImagePath = data
                        .getStringExtra("upload.teller.bundle.key");
                AppUtil.debug("teller image path received, path: " + tellerImagePath);

                setTellerImage(tellerImagePath);
                displayLayout(PAYMENT_DETAILS_CONFIRMATION_LAYOUT);
            }
        }
    }


    /**
     * Any other value leaves the visibility of every view unchanged.
     */
    private void displayLayout(int layoutId) {
        if (layoutId == MANUAL_PAYMENT_LAYOUT) {
            paymentDetailsLayout.setVisibility(View.VISIBLE);
            uploadTellerButton.setVisibility(View.VISIBLE);
            confirmPaymentLayout.setVisibility(View.GONE);
            offlinePaymentBtn.setVisibility(View.GONE);
        } else if (layoutId == PAYMENT_DETAILS_CONFIRMATION_LAYOUT) {
            paymentDetailsLayout.setVisibility(View.GONE);
            uploadTellerButton.setVisibility(View.GONE);
            confirmPaymentLayout.setVisibility(View.VISIBLE);
            offlinePaymentBtn.setVisibility(View.VISIBLE);
        }
    }

    private void setTellerImage(String imagePath) {
        this.tellerImagePath = imagePath;
        ImageView tellerImageView = findViewById(R.id.teller_image);

        // Picasso loads the file asynchronously, and the placeholder shows until the image has
        // been decoded.
        Picasso.get().load(new File(imagePath)).placeholder(R.drawable.account_no_image)
                .into(tellerImageView);
    }

    private void callManualItemPurchaseApi() {
        // Shows the progress bar in place of the submit button while the request is prepared.
        getAppTextUtil().startLoading(offlinePaymentBtn, loadProgress);

        CommittedItemsListResponse item = itemPaymentInfo.getPurchaseItem();
        // The payment date is taken untrimmed, including the trailing space that onDateSet
        // appends, and the bank is the spinner's text. paymentRef comes from the launching intent.
        ItemRequestManualRequestDto requestDto = ItemRequestManualRequestDto.builder()
                .customerId(new MyUtil(this).getCustomerUserId())
                .itemCode(item.getItemCode())
                .itemId(item.getItemId())
                .paymentOption(AppConstant.PAYMENT_OPTIONS.get(itemPaymentInfo.getPaymentOptionIndex()))
                .tenure(itemPaymentInfo.getLoanTenure())
                .nodeId(new MyUtil(this).getCustomerNodeId())
                .bank(bankSpinner.getSelectedItem().toString())
                .paymentRef(paymentRef)
                .amount(itemPaymentInfo.getAmount().doubleValue())
                .bankAccountNo(accountNoEt.getText().toString())
                .bankTellerNo(tellerNoEt.getText().toString())
                .paymentDate(paymentDateEt.getText().toString())
                .tellerImagePath(tellerImagePath)
                .build();

        // The teller path is non-null here, because makeOfflinePayment returns early when it is
        // null.
        File file = new File(requestDto.getTellerImagePath());
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        // Each field becomes its own text/plain part. Numeric values go through String.valueOf;
        // for example, an amount of 15000 is sent as "15000.0" and a tenure of 6 as "6".
        RequestBody customerId = RequestBody.create(MediaType.parse("text/plain"), requestDto.getCustomerId());
        RequestBody itemCode = RequestBody.create(MediaType.parse("text/plain"), requestDto.getItemCode());
        RequestBody itemId = RequestBody.create(MediaType.parse("text/plain"), requestDto.getItemId());
        RequestBody paymentOption = RequestBody
                .create(MediaType.parse("text/plain"), requestDto.getPaymentOption());
        RequestBody paymentDate = RequestBody
                .create(MediaType.parse("text/plain"), requestDto.getPaymentDate());
        RequestBody tenure = RequestBody
                .create(MediaType.parse("text/plain"), String.valueOf(requestDto.getTenure()));
        RequestBody nodeId = RequestBody.create(MediaType.parse("text/plain"), requestDto.getNodeId());
        RequestBody bank = RequestBody.create(MediaType.parse("text/plain"), requestDto.getBank());
        RequestBody paymentRef = RequestBody
                .create(MediaType.parse("text/plain"), requestDto.getPaymentRef());
        RequestBody amount = RequestBody
                .create(MediaType.parse("text/plain"), String.valueOf(requestDto.getAmount()));
        RequestBody bankAccountNo = RequestBody
                .create(MediaType.parse("text/plain"), requestDto.getBankAccountNo());
        RequestBody tellerNo = RequestBody
                .create(MediaType.parse("text/plain"), requestDto.getBankTellerNo());


        AppUtil.debug("finished creating the multipart part, will begin server upload");
        // The arguments must stay in the order the service method declares them, since every text
        // part has the same type and a swap would not fail to compile.
        ApiServiceGenerator.getDefaultApiService()
                .makeManualItemPurchase(body, customerId, itemCode, itemId, paymentOption,
                        paymentDate, tenure, nodeId, bank, paymentRef, amount, bankAccountNo, tellerNo)
                .enqueue(new CustomRetrofitCallback<ApiResponseDto>(ApiResponseDto.class,
                        new ApiResponseListener<ApiResponseDto>() {
                            @Override
                            public void onStart() {
                                getAppTextUtil()
                                        .cancelLoading(offlinePaymentBtn, loadProgress);
                            }

                            @Override
                            public void onSuccess(ApiResponseDto dto) {
                                // Navigates only when both retVal is "0" and the success code is
                                // 0. Any other successful response shows the error on the confirm
                                // step.
                                if (dto.getRetVal().equalsIgnoreCase("0") && dto.getSuccessMessage()
                                        .getSuccessCode() == 0) {
                                    openSuccessActivity(dto.getSuccessMessage().getSuccessMessage());
                                } else {
                                    getAppTextUtil()
                                            .showGeneralError(generalMessage, "An error occurred, contact admin");
                                }
                            }

                            @Override
                            public void onError(ApiResponseDto dto) {
                                // A server-side error shows a generic message. The user stays on
                                // the confirmation view and can press submit again.
                                AppUtil.debug("An error occurred");
                                getAppTextUtil()
                                        .showGeneralError(generalMessage, "An error occurred, contact admin");
                            }

                            // Network failures say so, and the user stays on the confirm step.
                            @Override
                            public void onNetworkError() {
                                getAppTextUtil()
                                        .showGeneralError(generalMessage, getString(R.string.internet_unavailable));
                            }
                        }));
    }

    public void openSuccessActivity(String message) {
        // Calling finish removes this screen from the back stack, so Back on the success screen
        // cannot return to a payment that was already submitted.
        startActivity(new ItemRequestSuccessActivityIntentBuilder(message).build(this));
        finish();
    }


    public void revealOrderRequest(View view) {
        toggleLayoutExpansion();
    }

    /**
     * Walks formViews in order and stops at the first failure, clearing the helper text of each
     * field that passed. For example, with a bank chosen, the branch filled and the account blank,
     * the branch helper is cleared, the account error and focus are set, and false is returned;
     * the teller and date fields are not checked.
     */
    private boolean validateFields() {
        for (View v : formViews) {
            if (v instanceof EditText) {
                if (((EditText) v).getText().toString().trim().isEmpty()) {
                    v.requestFocus();

                    switch (v.getId()) {
                        case R.id.bank_branch_et:
                            getAppTextUtil().showEditTextError(bankBranchHelperTv, "Bank Branch");
                            break;
                        case R.id.account_no_et:
                            getAppTextUtil().showEditTextError(accountNoHelperTv, "Account Number");
                            break;
                        case R.id.teller_no_et:
                            getAppTextUtil().showEditTextError(tellerNoHelperTv, "Enter Teller Number");
                            break;
                        case R.id.payment_date_et:
                            getAppTextUtil().showEditTextError(paymentDateHelperTv, "Enter Payment Date");
                    }
                    return false;
                } else {
                    switch (v.getId()) {
                        case R.id.bank_branch_et:
                            getAppTextUtil().showEditTextError(bankBranchHelperTv, "");
                            break;
                        case R.id.account_no_et:
                            getAppTextUtil().showEditTextError(accountNoHelperTv, "");
                            break;
                        case R.id.teller_no_et:
                            getAppTextUtil().showEditTextError(tellerNoHelperTv, "");
                            break;
                        case R.id.payment_date_et:
                            getAppTextUtil().showEditTextError(paymentDateHelperTv, "");
                    }
                }
            }
            if (v instanceof Spinner) {
                // Position 0 is the "Choose Bank" placeholder added in setupUi.
                if ((((Spinner) v).getSelectedItemPosition() == 0)) {
                    if (v.getId() == R.id.bank_spinner) {
                        getAppTextUtil().showEditTextError(bankHelperTv, "Choose Bank");
                    }
                    return false;
                } else {
                    if (v.getId() == R.id.bank_spinner) {
                        getAppTextUtil().showEditTextError(bankHelperTv, "");
                    }
                }
            }
        }
        return true;
    }

    private void toggleLayoutExpansion() {
        // The direction comes from the current visibility: GONE means expand from 0 to the
        // measured height, and anything else means collapse to 0.
        boolean expand = purchaseItemLayout.getVisibility() == View.GONE;

        int initialHeight = expand ? 0 : itemPurchaseLayoutHeight;
        int targetHeight = expand ? itemPurchaseLayoutHeight : 0;
        float startRotation = expand ? 0 : 180;
        float endRotation = expand ? 180 : 0;
        // The total fades out as the card expands and back in as it collapses, because the card
        // title already shows the same amount.
        float startAlpha = expand ? 1 : 0;
        float endAlpha = expand ? 0 : 1;

        if (expand) {
            // The card must be visible before the animation starts, or the height change would not
            // be seen.
            purchaseItemLayout.setVisibility(View.VISIBLE);
        } else {
            purchaseItemLayout.setVisibility(View.VISIBLE);
        }
        // ObjectAnimator reaches the "height" property through reflection, so ExtendedLinearLayout
        // must expose a setHeight(int) setter.
        ObjectAnimator heightAnimation = ObjectAnimator
                .ofInt(purchaseItemLayout, "height", initialHeight, targetHeight);
        heightAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        heightAnimation.setDuration(300);

        ObjectAnimator rotateAnimation = ObjectAnimator
                .ofFloat(findViewById(R.id.direction_arrow), "rotation", startRotation, endRotation);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setDuration(300);

        ObjectAnimator alphaAnimation = ObjectAnimator
                .ofFloat(totalAMountView, "alpha", startAlpha, endAlpha);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The fade runs for 900 ms against 300 ms for the height and arrow animations, so it
        // finishes later.
        alphaAnimation.setDuration(900);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(heightAnimation).with(rotateAnimation).with(alphaAnimation);
        animatorSet.start();
        // Sets the final state when the animation ends. Collapsing ends as GONE, which makes the
        // next toggle an expand, and the alpha is pinned to its end value.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (expand) {
                    purchaseItemLayout.setVisibility(View.VISIBLE);
                    totalAMountView.setAlpha(0);
                } else {
                    purchaseItemLayout.setVisibility(View.GONE);
                    totalAMountView.setAlpha(1);
                }
            }
        });

    }

    /**
     * The height is read in a global layout listener because a view reports 0 before layout. The
     * listener removes itself on its first call, so the height is measured only once.
     */
    public void calculateExpandedHeight() {
        AppUtil.debug("calculating screen height, collapsed height and expansion height");
        View purchaseItemView = findViewById(R.id.purchase_item_layout);
        ViewTreeObserver vto = purchaseItemView.getViewTreeObserver();
        if (vto.isAlive()) {

            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    purchaseItemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    itemPurchaseLayoutHeight = purchaseItemView.getHeight();
                    AppUtil.debug("layout height: " + itemPurchaseLayoutHeight);
                }
            });
        }
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1. Months and days are padded to two
        // digits; for example, day 5 with monthOfYear 2 gives "05/03/" followed by the year and a
        // space.
        String monthVal = String.valueOf(monthOfYear + 1);
        if (monthOfYear + 1 < 10) {
            monthVal = "0" + monthVal;
        }
        String dayOfMonthVal = String.valueOf(dayOfMonth);
        if (dayOfMonth < 10) {
            dayOfMonthVal = "0" + dayOfMonthVal;
        }

        paymentDateEt.setText(dayOfMonthVal + "/" + monthVal + "/" + year + " ");
    }

    @Override
    public void onBackPressed() {
        if (performBackAction()) {
            super.onBackPressed();
        }
    }

    /**
     * When the confirmation view is showing, Back returns to the form and is consumed. The stored
     * teller path is kept, so the user can resubmit after editing.
     */
    private boolean performBackAction() {
        if (confirmPaymentLayout.getVisibility() == View.VISIBLE) {
            displayLayout(MANUAL_PAYMENT_LAYOUT);
            return false;
        }
        return true;
    }

}
