/*
 * Lets a customer choose how to pay for one committed item and sends that choice down one of
 * several paths. Selections on the payment option and payment mode spinners show or hide the loan,
 * advance amount and savings account sections. A text watcher on the advance amount keeps the loan
 * message in step with the remaining balance. Tapping proceed validates the form, then does one of
 * four things: calls the online purchase API directly, starts a PaymentManager flow for online or
 * USSD payment, opens a manual bank payment screen, or calls the savings purchase API. A
 * successful online payment comes back through onActivityResult and then calls the online purchase
 * API. A collapsible item summary is animated open and closed, both by a tap and by keyboard
 * visibility.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.AccountDetailsDto;
import com.pelritra.ucpmobile.dto.ItemPurchasePaymentInfo;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.custom.ExtendedLinearLayout;
import com.pelritra.ucpmobile.ui.payment.PaymentManager;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentMethod;
import com.pelritra.ucpmobile.ui.payment.exception.InsufficientPaymentParameters;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.pelritra.ucpmobile.util.AppConstant;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.ApiResponseDto;
import com.pelritra.ucpmobile.web.dto.CommittedItemsListResponse;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.dto.ItemRequestOnlineRequestDto;
import com.pelritra.ucpmobile.web.dto.ItemRequestSavingRequestDto;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * Acts as the selection listener for the option and mode spinners only. The savings account
 * spinner is set up with a null listener, so its picks never reach onItemSelected.
 */
public class PaymentChoiceActivity extends BaseActivity implements AdapterView.OnItemSelectedListener  {
    /**
     * Full height of the item summary, recorded once by the global layout listener in
     * calculateExpandedHeight. It stays 0 until that first layout pass has run.
     */
    private int itemPurchaseLayoutHeight = 0;
    private Spinner paymentOptionsSpinner;
    private Spinner paymentModeSpinner;
    private ExtendedLinearLayout purchaseItemLayout;
    private TextView paymentOptionsHelperText;
    private TextView paymentModeModeHelperText;
    private TextView advanceAmountHelperText;
    private TextView loanTenureHelperText;
    private TextView totalAMountView;
    private LinearLayout advanceAmountLayout;
    private LinearLayout paymentModeSpinnerLayout;
    private MaterialEditText advanceAmountEt;
    private MaterialEditText loanTenureET;
    private Button proceedBtn;
    private ProgressBar loadProgress;
    private TextView generalMessage;
    private LinearLayout loanLayout;
    private TextView loanMessage;
    private LinearLayout savingsAccountSelectorLayout;
    /**
     * Position 0 holds a placeholder, so spinner position n maps to index n - 1 of the customer's
     * account list.
     */
    private ArrayList<String> memberAccountList;
    private Spinner savingAccountSelectorSpinner;
    private TextView savingsAccountSelectorHelperText;
    /**
     * Reassigned by each makePayment call, so it holds only the most recent payment flow.
     */
    private PaymentManager paymentManager;
    /**
     * Read throughout without any assignment in this class; setUpUi dereferences it at once, so it
     * must be filled before setUpUi runs.
     */
    CommittedItemsListResponse committedItem;
    /**
     * Forwarded unchanged to the manual payment screen and to both purchase API requests.
     */
    String paymentRef;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_choice);
        // Runs before setUpUi, because setUpUi reads committedItem straight away to fill the
        // summary views.
        PaymentChoiceActivityIntentBuilder.inject(getIntent(), this);
        setMyToolBarTitle("Payment");
        setUpToolBarImage(R.drawable.ic_nav_back);
        // The summary collapses when the keyboard opens and expands again when it closes, so it
        // stays hidden while the customer types.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    // toggleLayoutExpansion flips whatever state the layout is in. These
                    // visibility checks keep it from being called when the layout is already in
                    // the wanted state, which would reverse it instead.
                    if(isOpen){
                        if(purchaseItemLayout.getVisibility() == View.VISIBLE){
                            toggleLayoutExpansion();
                        }
                    }else{
                        if(purchaseItemLayout.getVisibility() == View.GONE){
                            toggleLayoutExpansion();
                        }
                    }
                });
        setUpUi();
    }

    /**
     * Binds every view first, then fills the summary, builds the account list and configures the
     * spinners. The listener-bearing spinners are set up last, since onItemSelected touches many
     * of these fields.
     */
    private void setUpUi(){
        ((TextView) findViewById(R.id.item_name)).setText(committedItem.getItemName());
        ((TextView) findViewById(R.id.item_qty)).setText(String.valueOf(committedItem.getQuantity()));
        ((TextView) findViewById(R.id.item_unit_amount)).setText(AppUtil.getFormatedCurrencyAmount(committedItem.getSellingPrice()));
        ((TextView) findViewById(R.id.item_total_amount)).setText(AppUtil.getFormatedCurrencyAmount(committedItem.getTotalPrice()));
        // All view fields are bound here; any handler that runs before setUpUi would find them
        // null.
        savingAccountSelectorSpinner = findViewById(R.id.savings_account_selector_spinner);
        paymentOptionsSpinner = findViewById(R.id.payment_option_spinner);
        paymentModeSpinner = findViewById(R.id.payment_mode_spinner);
        purchaseItemLayout = findViewById(R.id.purchase_item_layout);
        paymentOptionsHelperText = findViewById(R.id.payment_options_helper_text);
        paymentModeModeHelperText = findViewById(R.id.payment_mode_helper_text);
        savingsAccountSelectorHelperText = findViewById(R.id.savings_account_selector_helper_text);
        advanceAmountHelperText = findViewById(R.id.advance_payment_et_helper_text);
        loanTenureHelperText = findViewById(R.id.loan_tenure_et_helper_text);
        totalAMountView = findViewById(R.id.total_amount);
        advanceAmountLayout = findViewById(R.id.advance_payment_layout);
        paymentModeSpinnerLayout = findViewById(R.id.payment_mode_spinner_layout);
        advanceAmountEt = findViewById(R.id.advance_payment_et);
        loanTenureET = findViewById(R.id.loan_tenure_et);
        loanLayout = findViewById(R.id.loan_layout);
        loanMessage = findViewById(R.id.loan_message);
        savingsAccountSelectorLayout = findViewById(R.id.savings_account_selector_layout);
        proceedBtn = findViewById(R.id.proceed_btn);
        generalMessage = findViewById(R.id.general_message);
        loadProgress = findViewById(R.id.load_progress_bar);
        // Shows the formatted total wrapped in parentheses, for example "(" + formatted 5000 +
        // ")". toggleLayoutExpansion fades this view in and out.
        totalAMountView.setText(String.format("(%s)",AppUtil.getFormatedCurrencyAmount(committedItem.getTotalPrice())));
        advanceAmountEt.addTextChangedListener(new CustomTextWatcher());
        // The list is rebuilt from the stored customer details on each setUpUi call. An empty
        // account list leaves only the placeholder, so savings validation can never pass.
        memberAccountList = new ArrayList<>();
        memberAccountList.add("Choose Savings Account");// placeholder entry..
        // Each account is listed by its trimmed product name. callSavingPaymentItemPurchaseApi
        // sends the account number of the account at the selected position.
        for (AccountDetailsDto dto : new MyUtil(this).getCustomerDetails().getAccountDetailsList()){
            memberAccountList.add(dto.getProductName().trim());
        }
        // The option and mode spinners report to this activity. Their positions are compared with
        // AppConstant indexes throughout, so AppConstant.PAYMENT_OPTIONS and
        // AppConstant.PAYMENT_MODES must stay aligned with those constants.
        appUtil.setupSpinner(paymentOptionsSpinner, AppConstant.PAYMENT_OPTIONS, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, this);
        appUtil.setupSpinner(paymentModeSpinner, AppConstant.PAYMENT_MODES, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, this);
        // Passing null means picking an account triggers no handler. The choice is read only when
        // proceed validates the form and builds the request.
        appUtil.setupSpinner(savingAccountSelectorSpinner, memberAccountList, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, null);
        // Only registers a layout listener; the height is not known until the first layout pass
        // completes.
        calculateExpandedHeight();
    }

    /**
     * Initialize and initiate payment
     * @param paymentMethod
     */
    private void makePayment(PaymentMethod paymentMethod){
        // The amount comes from calculateAmount, so it depends on the option selected at this
        // moment. The item id goes in as the account number, and the node id is sent as a string.
        try {
            paymentManager = PaymentManager.newInstance()
                    .setActivity(this)
                    .setPaymentMethod(paymentMethod)
                    .setPaymentAmount(BigDecimal.valueOf(calculateAmount()))
                    .setPaymentTitle("Item Purchase")
                    .setPaymentType(PaymentDto.PAYMENT_TYPE_ITEM_PURCHASE)
                    .setAccountNumber(committedItem.getItemId())
                    .setCancellableSummaryDialog(true)
                    .setMessageSubject(String.format("You are about to make payment for %s quantity of %s",
                            committedItem.getQuantity(), committedItem.getItemName()))
                    .setPaymentNarration("Payment for Purchase Items. " + "Name: " + committedItem.getItemName() + "; quantity: " + committedItem.getQuantity())
                    .setNodeId(String.valueOf(new MyUtil(this).getCustomerNodeId()))
                    .initializePayment();
        } catch (InsufficientPaymentParameters error){
            // If the builder rejects its parameters, the failure is only logged. Nothing is shown
            // on screen and no payment starts.
            AppUtil.error("Error occurred when initializing PaymentManager. Error: " + error.getMessage());
        }
    }

    /**
     * Takes user to next activity
     * @param vw
     */
    public void proceed(View vw){
        if(!areFieldsValid()){// if fields is not valid do not continue
            return;
        }if(paymentOptionsSpinner.getSelectedItemPosition() == AppConstant.PAY_LATER_OPTION){// if payment option is 2 then it is a loan, we are without payment then we can jux do the api call
            // A pay-later choice needs no payment now, so the purchase is recorded with
            // calculateAmount, which gives 0 for that option.
            callOnlineItemPurchaseApi();
        }else{
            // areFieldsValid has already guaranteed a mode other than 0 for every option that is
            // not pay later.
            if(paymentModeSpinner.getSelectedItemPosition() == AppConstant.ONLINE_MODE){// we doing payment..
                makePayment(PaymentMethod.ONLINE_METHOD);
            }else if(paymentModeSpinner.getSelectedItemPosition() == AppConstant.BANK_PAYMENT_MODE){// manual payment..
                // An empty info object is the fallback. It is what reaches the manual payment
                // screen if none of the option checks below match.
                ItemPurchasePaymentInfo paymentInfo = ItemPurchasePaymentInfo.builder().build();
                if(paymentOptionsSpinner.getSelectedItemPosition() == AppConstant.PAY_NOW_OPTION){// the selected position is cash payment.
                    paymentInfo = ItemPurchasePaymentInfo.builder()
                            .paymentOptionIndex(AppConstant.PAY_NOW_OPTION)
                            .amount(BigDecimal.valueOf(committedItem.getTotalPrice()))
                            .purchaseItem(committedItem)
                            .build();
                }else if(paymentOptionsSpinner.getSelectedItemPosition() == AppConstant.PAY_LATER_OPTION) {// loan without advanced payment..
                    paymentInfo = ItemPurchasePaymentInfo.builder()
                            .paymentOptionIndex(1)
                            .amount(BigDecimal.valueOf(committedItem.getTotalPrice()))
                            .loanMessage(loanMessage.getText().toString())
                            .loanTenure(Integer.parseInt(loanTenureET.getText().toString()))
                            .purchaseItem(committedItem)
                            .build();
                }else if(paymentOptionsSpinner.getSelectedItemPosition() == AppConstant.ADVANCE_PAYMENT_OPTION){// advance payment..
                    // areFieldsValid has already made sure both fields are non-empty. Parsing
                    // still expects numeric text in each.
                    paymentInfo = ItemPurchasePaymentInfo.builder()
                            .paymentOptionIndex(AppConstant.ADVANCE_PAYMENT_OPTION)
                            .amount(new BigDecimal(advanceAmountEt.getText().toString()))
                            .loanMessage(loanMessage.getText().toString())
                            .loanTenure(Integer.parseInt(loanTenureET.getText().toString()))
                            .purchaseItem(committedItem)
                            .build();
                }
                // pass the payment info dto to the payment page for user assistance.
                startActivity(new ItemManualPaymentActivityIntentBuilder(paymentInfo, paymentRef).build(this));
            }else if(paymentModeSpinner.getSelectedItemPosition() == AppConstant.SAVINGS_MODE){// savings account payment..
                // The savings request reads the selected account straight from
                // savingAccountSelectorSpinner, which validation has already checked.
                callSavingPaymentItemPurchaseApi();
            }else if(paymentModeSpinner.getSelectedItemPosition() == AppConstant.USSD_MODE) {// ussd payment..
                // USSD uses the same PaymentManager setup as online payment; only the method
                // differs.
                makePayment(PaymentMethod.USSD_METHOD);
            }
        }

    }

    /**
     * calculate the amount the user is paying..
     * @return
     */
    private double calculateAmount(){
        // Matches the selected option's text, not its position, against
        // AppConstant.PAYMENT_OPTIONS entries 1, 2 and 3. Entry 1 pays the full total, entry 2
        // pays 0, entry 3 pays the typed advance, and anything else gives 0. For example, with a
        // total of 5000 and "1500" in the advance field, the third option yields 1500.0. With the
        // third option selected, the advance field must hold a parseable number.
        return paymentOptionsSpinner.getSelectedItem().toString().equalsIgnoreCase(AppConstant.PAYMENT_OPTIONS.get(1)) ? committedItem.getTotalPrice() :
                paymentOptionsSpinner.getSelectedItem().toString().equalsIgnoreCase(AppConstant.PAYMENT_OPTIONS.get(2)) ? 0 : paymentOptionsSpinner.getSelectedItem()
                        .toString().equalsIgnoreCase(AppConstant.PAYMENT_OPTIONS.get(3)) ? new BigDecimal(advanceAmountEt.getText().toString()).doubleValue() :  0;
    }

    /**
     * A method to validate the form..
     * @return
     */
    private boolean areFieldsValid(){
        // Checks run in a fixed order and stop at the first failure, so only that one helper text
        // is set. Helpers for checks that pass are cleared on the way. For example, the advance
        // option with an empty amount shows "Enter a advance payment" and returns false before
        // tenure or mode are looked at.
        if(paymentOptionsSpinner.getSelectedItemPosition() == 0){
            paymentOptionsHelperText.setText("Select A Payment Option");
            return false;
        }else{
            paymentOptionsHelperText.setText("");
        }
        // Every option after position 1 needs a loan tenure. Only the advance option also needs an
        // amount, and that amount is checked before the tenure.
        if(paymentOptionsSpinner.getSelectedItemPosition() > 1){
            if(paymentOptionsSpinner.getSelectedItemPosition() == AppConstant.ADVANCE_PAYMENT_OPTION){// advanced payment..
                if(TextUtils.isEmpty(advanceAmountEt.getText())){
                    advanceAmountHelperText.setText("Enter a advance payment");
                    return false;
                }else {
                    advanceAmountHelperText.setText("");
                }
            }
            // Only emptiness is checked here. Later calls pass this text to Integer.parseInt.
            if(TextUtils.isEmpty(loanTenureET.getText())){
                loanTenureHelperText.setText("Enter a loan tenure");
                return false;
            }else{
                loanTenureHelperText.setText("");
            }
        }

        if(paymentOptionsSpinner.getSelectedItemPosition() != AppConstant.PAY_LATER_OPTION){ // payment mode is only needed when the option is not a full loan.
            if(paymentModeSpinner.getSelectedItemPosition() == 0){
                paymentModeModeHelperText.setText("Select A Payment Mode");
                return false;
            }else{
                paymentModeModeHelperText.setText("");
            }
            if(paymentModeSpinner.getSelectedItemPosition() == AppConstant.SAVINGS_MODE){ // if savings payment is selected confirm a saving account is picked..
                if(savingAccountSelectorSpinner.getSelectedItemPosition() == 0){
                    savingsAccountSelectorHelperText.setText("Select A Savings Account");
                    return false;
                }else{
                    savingsAccountSelectorHelperText.setText("");
                }
            }
        }
        return true;
    }

    /**
     * A simple method to animate the layout to expand and collapse it
     */
    private void toggleLayoutExpansion() {
        // Direction comes from the current visibility: GONE means expand, anything else means
        // collapse.
        final boolean isExpanding = purchaseItemLayout.getVisibility() == View.GONE;
        // Height runs between 0 and the measured height from calculateExpandedHeight. If that
        // height is still 0, expanding animates to nothing.
        final int fromHeight = isExpanding ? 0 : itemPurchaseLayoutHeight ; // 0 = collapsed height.
        final int toHeight = isExpanding ? itemPurchaseLayoutHeight : 0;
        // The arrow turns 0 to 180 degrees when expanding and back when collapsing, so its angle
        // mirrors the layout's state.
        final float fromDegree = isExpanding ? 0f : 180f; // The default degree is 0
        final float toDegree = isExpanding ? 180f : 0f;
        // The header total fades out as the details open and fades back in as they close. The
        // total therefore shows in the header only while the item details are hidden.
        final float fromAlpha = isExpanding ? 1f : 0f; // The alpha value for fade in or fade out..
        final float toAlpha = isExpanding ? 0f : 1f;
        // Both directions make the layout visible before animating, so the height change can be
        // seen either way. Only the end listener sets GONE, and only after a collapse.
        if(isExpanding){
            // this makes the "match parent" possible
            purchaseItemLayout.setVisibility(View.VISIBLE);
        }else{
            // this makes the "match parent" possible
            purchaseItemLayout.setVisibility(View.VISIBLE);
        }

        // height animation..
        ObjectAnimator layoutHeightAnimation = ObjectAnimator.ofInt(purchaseItemLayout, "height", fromHeight, toHeight);
        layoutHeightAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        layoutHeightAnimation.setDuration(300);
        // arrow rotation animation..
        ObjectAnimator directionchangeAnimation = ObjectAnimator.ofFloat(findViewById(R.id.direction_arrow),"rotation",fromDegree,toDegree);
        directionchangeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        directionchangeAnimation.setDuration(300);
        // Alpha animation for the total amount element..
        ObjectAnimator purchaseInfoFadeAnimation = ObjectAnimator.ofFloat(totalAMountView, "alpha",fromAlpha, toAlpha);
        purchaseInfoFadeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // At 900 ms the fade outlasts the 300 ms height and rotation animations, so the set ends
        // when the fade ends.
        purchaseInfoFadeAnimation.setDuration(900);

        AnimatorSet animationSet = new AnimatorSet();
        // All three animations start together under one set, and one end callback settles them
        // all.
        animationSet.play(layoutHeightAnimation).with(directionchangeAnimation).with(purchaseInfoFadeAnimation);
        animationSet.start();
        // The listener is attached after start but still gets the end callback, because the set
        // runs over the following frames.
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Pins the final state. After expanding, the layout stays visible with the total
                // hidden. After collapsing, the layout is GONE, so the next toggle treats it as
                // collapsed and expands it.
                if(isExpanding){
                    purchaseItemLayout.setVisibility(View.VISIBLE);
                    totalAMountView.setAlpha(0);
                }else{
                    purchaseItemLayout.setVisibility(View.GONE);
                    totalAMountView.setAlpha(1);
                }
            }
        });
    }

    /**
     * Measures the expanded height of the purchase item layout once it has been laid out
     */
    public void calculateExpandedHeight(){
        // Height can only be read after layout, so it is captured in a one-time global layout
        // callback.
        AppUtil.debug("calculating screen height, collapsed height and expansion height");
        final View layoutView = findViewById(R.id.purchase_item_layout);
        final ViewTreeObserver viewTreeObserver = layoutView.getViewTreeObserver();
        // If the observer is no longer alive, no listener is added and itemPurchaseLayoutHeight
        // stays 0.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {// this method is called as soon as the layout is built, so the layout's height is measured..
                    // Removing the listener first means the height is taken from the first layout
                    // only. Later size changes do not update it.
                    layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    itemPurchaseLayoutHeight = layoutView.getHeight();
                    AppUtil.debug("layout height: " + itemPurchaseLayoutHeight);
                }
            });
        }
    }

    /**
     * Each spinner change first resets the sections it controls, then shows only what the new
     * position needs. Nothing from an earlier choice carries over.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if(adapterView.getId() == R.id.payment_option_spinner) {
            // A new option wipes any tenure and advance amount already typed and hides both
            // sections, so stale values cannot be submitted under a different option.
            loanTenureET.setText("");
            loanLayout.setVisibility(View.GONE);
            advanceAmountLayout.setVisibility(View.GONE);
            advanceAmountEt.setText(""); // clear the text..
            paymentModeSpinnerLayout.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                // The placeholder and pay-now options need no extra fields, so only the reset
                // above applies and the mode spinner stays visible.
                case AppConstant.PAY_NOW_OPTION: // no option to be taken..
                    break;
                case AppConstant.PAY_LATER_OPTION: // show loan text and hide payment modes since no payment is made now..
                    loanLayout.setVisibility(View.VISIBLE);
                    loanMessage.setText(String.format("The total cost of %s will be paid as loan",
                            AppUtil.getFormatedCurrencyAmount(committedItem.getTotalPrice())));
                    paymentModeSpinnerLayout.setVisibility(View.GONE);
                    // Putting the mode back to 0 fires onItemSelected for the mode spinner with
                    // position 0, which hides the savings selector again. Validation skips the
                    // mode for pay later.
                    paymentModeSpinner.setSelection(0);
                    savingsAccountSelectorLayout.setVisibility(View.GONE);
                    break;
                // Only the amount field is shown here. The loan section appears later through
                // CustomTextWatcher, once an amount between 0 and the total is typed.
                case AppConstant.ADVANCE_PAYMENT_OPTION: // advanced option selected, show advance layout
                    advanceAmountLayout.setVisibility(View.VISIBLE);
            }
        }else if(adapterView.getId() == R.id.payment_mode_spinner){ // if payment mode is savings, show the savings account spinner else hide it..
            // The savings selector is hidden for every mode and shown again only when savings is
            // chosen. Switching away from savings therefore always hides it.
            savingsAccountSelectorLayout.setVisibility(View.GONE);
            switch (position){
                case 0:
                case AppConstant.ONLINE_MODE:
                case AppConstant.BANK_PAYMENT_MODE: // no option
                case AppConstant.USSD_MODE: // ussd payment
                    break;
                case AppConstant.SAVINGS_MODE: // show savings account options..
                    savingsAccountSelectorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Neither spinner takes any action when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        if(adapterView.getId() == R.id.payment_option_spinner){
        }else if(adapterView.getId() == R.id.payment_mode_spinner){

        }
    }

    /***
     * Expands or collapses the purchase item details...
     * @param v
     */
    public void revealOrderRequest(View v) {
        // Takes a View so it fits the click handler signature; the view itself is ignored.
        toggleLayoutExpansion();
    }

    /**
     * Results are used only for the payment request code and only when data is non-null; otherwise
     * a result is ignored, even a successful one. Success records the purchase through the online
     * API. Error and cancel are only logged. USSD completion closes the screen without any API
     * call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == PaymentUtil.PAYMENT_ACTIVITY_REQUEST_CODE && data != null){
            if(resultCode == PaymentUtil.ONLINE_PAYMENT_SUCCESSFUL){
                AppUtil.debug("Transaction Successful");
                callOnlineItemPurchaseApi();
            }else if (resultCode == PaymentUtil.ONLINE_PAYMENT_ERROR){
                AppUtil.debug("Error in Transaction");
            }else if (resultCode == PaymentUtil.ONLINE_PAYMENT_CANCELED){
                AppUtil.error("Payment Canceled");
            }else if(resultCode == PaymentUtil.USSD_PAYMENT_ACTIVITY_COMPLETED){
                AppUtil.error("ussd Payment completed");
                finish();
            }
        }
    }

    /**
     * Recomputes the loan section after each edit of the advance amount.
     */
    private class CustomTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field hides the loan section and leaves the helper text as it was.
            if(!s.toString().isEmpty()){
                advanceAmountHelperText.setText("");
                // The helper text was cleared just above, so an earlier "more than the item cost"
                // message lasts only until the next edit. Parsing expects numeric text.
                double amountPayingNow = Double.parseDouble(s.toString());
                double balance = (committedItem.getTotalPrice() - amountPayingNow);
                // Worked example with a total of 5000. Typing 1500 gives a balance of 3500, shown
                // as a loan. Typing 6000 shows the over-cost message and hides the loan. Typing
                // exactly 5000 or 0 just hides the loan section.
                if(amountPayingNow > 0 && amountPayingNow < committedItem.getTotalPrice()){
                    loanMessage.setText(String.format("Your balance of %s will be paid as a loan",
                            AppUtil.getFormatedCurrencyAmount(balance)));
                    // Tenure is cleared on every edit in range, so changing the advance means
                    // entering the tenure again.
                    loanTenureET.setText("");
                    loanLayout.setVisibility(View.VISIBLE);
                }else if(amountPayingNow > committedItem.getTotalPrice()){
                    // An amount above the total gets this message, but validation checks only that
                    // the field is not empty.
                    advanceAmountHelperText.setText("Amount entered is more than the item cost");
                    loanLayout.setVisibility(View.GONE);
                }else{
                    loanLayout.setVisibility(View.GONE);
                }
            }else{
                loanLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds and sends the purchase record for online and pay-later flows. Tenure is sent only for
     * options after position 1 and is 0 otherwise. The option text is looked up by spinner
     * position, and the amount comes from calculateAmount.
     */
    private void callOnlineItemPurchaseApi(){
        getAppTextUtil().startLoading(proceedBtn, loadProgress);
        // The item id is sent as the transaction id, and the same paymentRef passed to this screen
        // goes along as the reference.
        ItemRequestOnlineRequestDto request = ItemRequestOnlineRequestDto.builder()
                .userId(new MyUtil(this).getCustomerUserId())
                .itemCode(committedItem.getItemCode())
                .amount(calculateAmount())
                .transactionId(committedItem.getItemId())
                .paymentOption(AppConstant.PAYMENT_OPTIONS.get(paymentOptionsSpinner.getSelectedItemPosition()))
                .tenure(paymentOptionsSpinner.getSelectedItemPosition() > 1 ? Integer.parseInt(loanTenureET.getText().toString()) : 0)
                .nodeId(new MyUtil(this).getCustomerNodeId())
                .paymentRefId(paymentRef)
                .build();
        // The call runs asynchronously. Results arrive through the listener below, while the
        // loading state set just before stays until onStart.
        ApiServiceGenerator.getDefaultApiService().makeOnlineItemPayment(request).enqueue(new CustomRetrofitCallback<>(
                ApiResponseDto.class,
                new ApiResponseListener<ApiResponseDto>() {
                    @Override
                    public void onStart() {
                        // This undoes the startLoading call made before enqueue and restores the
                        // proceed button.
                        getAppTextUtil().cancelLoading(proceedBtn, loadProgress);
                    }

                    @Override
                    public void onSuccess(ApiResponseDto response) {
                        // Both the return value "0" and success code 0 are needed. Any other
                        // successful HTTP response shows the general error message.
                        if(response.getRetVal().equalsIgnoreCase("0") && response.getSuccessMessage().getSuccessCode() == 0){ // success..
                            // The success screen opens and this activity finishes, so back
                            // navigation skips the payment form.
                            openSuccessActivity(response.getSuccessMessage().getSuccessMessage());
                        }else{
                            generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                            getAppTextUtil().showGeneralError(generalMessage, "An error occurred, please contact Admin");
                        }
                    }

                    @Override
                    public void onError(ApiResponseDto response) {
                        // Each non-EXCEPTION message is followed by a blank line. An EXCEPTION
                        // entry is replaced by the generic admin message. For example, messages A
                        // and B give "A\n\nB\n\n"; a null response gives only the generic text.
                        StringBuilder errorBuilder = new StringBuilder();
                        if(response != null){
                            for(ErrorMessageDto errorMessageDto: response.getErrorMessages()){
                                if(!errorMessageDto.getErrorType().equalsIgnoreCase("EXCEPTION")){
                                    errorBuilder.append(errorMessageDto.getErrorMessage()).append("\n\n");
                                }else{
                                    errorBuilder.append("An error occurred, please contact Admin");
                                }
                            }
                        }else{
                            errorBuilder.append("An error occurred, please contact Admin");
                        }
                        generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                        getAppTextUtil().showGeneralError(generalMessage, errorBuilder.toString());
                    }

                    @Override
                    public void onNetworkError() {
                        // Network failures show the string resource for no connection, in the same
                        // debit colour as other errors.
                        generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                        getAppTextUtil().showGeneralError(generalMessage, getString(R.string.internet_unavailable));
                    }
                }
        ));
    }

    /**
     * Same request shape as callOnlineItemPurchaseApi, plus the number of the chosen savings
     * account, sent to the savings endpoint.
     */
    private void callSavingPaymentItemPurchaseApi(){
        getAppTextUtil().startLoading(proceedBtn, loadProgress);
        // The account number is read from the customer details again at send time, using the
        // spinner position minus one. For example, spinner position 2 sends the account at list
        // index 1. Validation has ruled out position 0.
        ItemRequestSavingRequestDto request = ItemRequestSavingRequestDto.builder()
                .userId(new MyUtil(this).getCustomerUserId())
                .itemCode(committedItem.getItemCode())
                .amount(calculateAmount())
                .transactionId(committedItem.getItemId())
                .paymentOption(AppConstant.PAYMENT_OPTIONS.get(paymentOptionsSpinner.getSelectedItemPosition()))
                .tenure(paymentOptionsSpinner.getSelectedItemPosition() > 1 ? Integer.parseInt(loanTenureET.getText().toString()) : 0)
                .nodeId(new MyUtil(this).getCustomerNodeId())
                .paymentRefId(paymentRef)
                .accountNo(new MyUtil(this).getCustomerDetails().getAccountDetailsList()
                        .get(savingAccountSelectorSpinner.getSelectedItemPosition() - 1).getAccountNumber())
                .build();
        // The callbacks mirror the online call, so both paths give the same feedback on error and
        // network failure.
        ApiServiceGenerator.getDefaultApiService().makeSavingItemPayment(request).enqueue(new CustomRetrofitCallback<>(
                ApiResponseDto.class,
                new ApiResponseListener<ApiResponseDto>() {
                    @Override
                    public void onStart() {
                        // The proceed button comes back here, just as in the online call.
                        getAppTextUtil().cancelLoading(proceedBtn, loadProgress);
                    }

                    @Override
                    public void onSuccess(ApiResponseDto response) {
                        // A savings payment needs the same two success conditions as the online
                        // path before the user moves on; otherwise the same error shows.
                        if(response.getRetVal().equalsIgnoreCase("0") && response.getSuccessMessage().getSuccessCode() == 0){ // success..
                            openSuccessActivity(response.getSuccessMessage().getSuccessMessage());
                        }else{
                            generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                            getAppTextUtil().showGeneralError(generalMessage, "An error occurred, please contact Admin");
                        }
                    }

                    @Override
                    public void onError(ApiResponseDto response) {
                        // Messages are built exactly as for the online call, with EXCEPTION
                        // entries replaced by the generic admin text.
                        StringBuilder errorBuilder = new StringBuilder();
                        if(response != null){
                            for(ErrorMessageDto errorMessageDto: response.getErrorMessages()){
                                if(!errorMessageDto.getErrorType().equalsIgnoreCase("EXCEPTION")){
                                    errorBuilder.append(errorMessageDto.getErrorMessage()).append("\n\n");
                                }else{
                                    errorBuilder.append("An error occurred, please contact Admin");
                                }
                            }
                        }else{
                            errorBuilder.append("An error occurred, please contact Admin");
                        }
                        generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                        getAppTextUtil().showGeneralError(generalMessage, errorBuilder.toString());
                    }

                    @Override
                    public void onNetworkError() {
                        // Shown when the request never got a response, using the shared
                        // no-connection string.
                        generalMessage.setTextColor(getResources().getColor(R.color.debitColor));
                        getAppTextUtil().showGeneralError(generalMessage, getString(R.string.internet_unavailable));
                    }
                }
        ));
    }

    /**
     * Opens the success screen with the server's success message.
     */
    public void openSuccessActivity(String message){
        startActivity(new ItemRequestSuccessActivityIntentBuilder(message).build(this));
        // Finishing removes this screen from the back stack, so returning from the success screen
        // does not show the payment form again.
        finish();
    }
}
