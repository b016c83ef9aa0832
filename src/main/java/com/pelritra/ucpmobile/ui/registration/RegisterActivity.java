/*
 * Collects a new member's registration for one cooperative, passed in through the intent, in two
 * stages shown one at a time: personal details, then bank details, which can be skipped. When
 * focus moves to any other personal field, the typed user name is checked with the server
 * asynchronously. Only that check's error callback marks a name available, by storing it in
 * approvedUserName, and validation compares against that value. proceed validates whichever stage
 * is visible. From the bank stage, or through skip, it builds a RegistrationDto and opens the
 * passport upload screen, while back and the toolbar icon first return from the bank stage to the
 * personal one.
 */
package com.pelritra.ucpmobile.ui.registration;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.RegistrationDto;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.CheckUserNameResponseDto;
import com.pelritra.ucpmobile.web.dto.CooperativeResponseDto;
import com.pelritra.ucpmobile.web.dto.RegistrationFeeResponse;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;

public class RegisterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnFocusChangeListener {

    /**
     * Set by RegisterActivityIntentBuilder.inject from the launching intent; initializeUi, the
     * user-name check and buildRegDto all dereference it without a null check, so this screen
     * expects it to be present.
     */
    CooperativeResponseDto cooperativeResponseDto;

    /**
     * May be null; the fee row is shown only when it is non-null and regFeeNeeded() is true, and
     * it is passed unchanged into the RegistrationDto.
     */
    RegistrationFeeResponse registrationFeeDto;

    private EditText userName, firstName, lastName, phoneNumber, email, dob, address, monthlyContribution, customerId;
    public TextView cooperativeName;
    private Spinner genderSpinner, bankSpinner;
    private EditText accountNumber, accountName;
    private TextView skipBtn;
    private LinearLayout personalFormLayout, accountInfoLayout;
    private TextView userNameHelperTv, firstNameHelperTv, lastNameHelperTv, phoneNumberHelperTv, emailHelperTv, genderHelperTv, dobHelperTv, addressHelperTv, monthlyContributionHelperTv;
    private TextView accountNumberHelperTv, bankHelperTv, accountNameHelperTv, customerIdHelperTv;
    /**
     * Validation walks these arrays in the order they are built, so that order decides which
     * field's error is shown first.
     */
    private View[] personalDetailsFormViews, bankDetailsFormViews;
    private int exitCount;

    /**
     * Starts empty, so any typed name differs from it and must be checked before the personal
     * stage can pass; only the check's onError callback updates it.
     */
    private String approvedUserName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before initializeUi, which reads cooperativeResponseDto to fill the cooperative
        // name.
        RegisterActivityIntentBuilder.inject(getIntent(), this);
        setMyToolBarTitle("Reg. Form");
        setUpToolBarImage(R.drawable.ic_nav_back);
        initializeUi();
    }

    private void initializeUi()
    {
        cooperativeName = findViewById(R.id.cooperative_name_et);
        userName = findViewById(R.id.user_name_et);
        firstName = findViewById(R.id.first_name_et);
        customerId = findViewById(R.id.customer_id_et);
        lastName = findViewById(R.id.last_name_et);
        phoneNumber = findViewById(R.id.phone_number_et);
        email = findViewById(R.id.email_et);
        address = findViewById(R.id.address_et);
        monthlyContribution = findViewById(R.id.monthly_contribution_et);

        genderSpinner = findViewById(R.id.gender_spinner);
        dob = findViewById(R.id.dob_et);
        accountNumber = findViewById(R.id.account_no_et);
        bankSpinner = findViewById(R.id.bank_spinner);
        accountName = findViewById(R.id.account_name_et);
        skipBtn = findViewById(R.id.skip_text);

        userNameHelperTv = findViewById(R.id.user_name_et_helper_text);
        firstNameHelperTv = findViewById(R.id.first_name_et_helper_text);
        lastNameHelperTv = findViewById(R.id.last_name_et_helper_text);
        phoneNumberHelperTv = findViewById(R.id.phone_no_et_helper_text);
        emailHelperTv = findViewById(R.id.email_et_helper_text);
        genderHelperTv = findViewById(R.id.gender_et_helper_text);
        dobHelperTv = findViewById(R.id.dob_et_helper_text);
        addressHelperTv = findViewById(R.id.address_et_helper_text);
        monthlyContributionHelperTv = findViewById(R.id.monthly_contribution_et_helper_text);


        accountNumberHelperTv = findViewById(R.id.account_no_et_helper_text);
        bankHelperTv = findViewById(R.id.bank_et_helper_text);
        accountNameHelperTv = findViewById(R.id.account_name_et_helper_text);

        personalFormLayout = findViewById(R.id.personal_layout);
        accountInfoLayout = findViewById(R.id.account_info_form_layout);

        bankDetailsFormViews = new View[]{bankSpinner, accountNumber, accountName};
        // customerId is in neither array, so it is not watched for focus and not validated; it is
        // only read when the DTO is built.
        personalDetailsFormViews = new View[]{userName, firstName, lastName, phoneNumber, email, genderSpinner, dob, address, monthlyContribution};

        // Only personal fields listen; onFocusChange ignores the user name field itself, so a
        // check fires when focus lands on any of the other eight.
        for (View v : personalDetailsFormViews)
            v.setOnFocusChangeListener(this);

        cooperativeName.setText(cooperativeResponseDto.getName());

        // Index 0 is a placeholder; validation treats selected position 0 as nothing chosen, so
        // the real options must stay after it.
        ArrayList<String> genderSpinnerItems = new ArrayList<>();
        genderSpinnerItems.add("Gender");
        genderSpinnerItems.add("Male");
        genderSpinnerItems.add("Female");
        appUtil.setupSpinner(genderSpinner, genderSpinnerItems, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, null);

        ArrayList<String> bankNames = new ArrayList<>();
        // Same rule as the gender list: "Choose Bank" at index 0 means no bank picked, and real
        // bank names start at index 1.
        bankNames.add("Choose Bank");
        bankNames.addAll(new MyUtil(this).getBankNameList());

        appUtil.setupSpinner(bankSpinner, bankNames, R.layout.spinner_item_text, R.layout.spinner_dropdown_item, null);

        // Opens on today's date in the device's default time zone; the picked date arrives in
        // onDateSet because this activity is passed as the listener.
        dob.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            DatePickerDialog datePickerDialog = new DatePickerDialog(RegisterActivity.this, RegisterActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        });

        LinearLayout regFeeLayout = findViewById(R.id.reg_fee_layout);
        // The fee is converted to double only to format it as a currency string for display.
        if (registrationFeeDto != null && registrationFeeDto.regFeeNeeded())
        {
            regFeeLayout.setVisibility(View.VISIBLE);
            TextView regFee = findViewById(R.id.reg_fee);
            regFee.setText(AppUtil.getFormatedCurrencyAmount(registrationFeeDto.getRegFee().doubleValue()));
        }
        else
        {
            regFeeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Fires when the user moves into another personal field. An empty name shows the mandatory
        // hint, and a non-empty name is sent to the server only if it differs from the approved
        // one, so moving between fields does not repeat the call for a name already approved.
        if (hasFocus && view.getId() != R.id.user_name_et)
        {
            if (!userName.getText().toString().isEmpty())
            {
                if (hasApprovedUserNameChanged())
                    callCheckUserNameApi();
            }
            else
            {
                userNameHelperTv.setTextColor(getResources().getColor(R.color.color_1));
                userNameHelperTv.setText(R.string.mandatory);
            }
        }
    }

    /**
     * The comparison ignores case; for example, with "Ada" approved, typing "ADA" counts as
     * unchanged and is not checked again.
     */
    private boolean hasApprovedUserNameChanged()
    {
        return !getAppTextUtil().getString(userName).equalsIgnoreCase(approvedUserName);
    }

    /**
     * Asynchronous: it returns before any answer and leaves the helper showing the "checking" text
     * until a callback replaces it. uname is captured now, so if the field is edited while the
     * call runs, the older name is the one stored as approved and the new one will be checked
     * again.
     */
    private void callCheckUserNameApi()
    {
        AppUtil.debug("Calling check user name api");
        userNameHelperTv.setTextColor(getResources().getColor(R.color.text_color_optional));
        userNameHelperTv.setText(R.string.checking_for_username);
        String uname = getAppTextUtil().getString(userName);
        // Sent alongside the name as the cooperative's ID in string form.
        String nodeId = String.valueOf(cooperativeResponseDto.getID());

        AppUtil.debug("calling api user name: " + uname + "; nodeId: " + nodeId);

        Call<CheckUserNameResponseDto> call = ApiServiceGenerator.getDefaultApiService().checkUserName(uname, nodeId);

        call.enqueue(new CustomRetrofitCallback<>(CheckUserNameResponseDto.class, new ApiResponseListener<CheckUserNameResponseDto>()
        {
            @Override
            public void onStart() {

            }

            // A successful lookup means the user name is already taken
            @Override
            public void onSuccess(CheckUserNameResponseDto response) {
                AppUtil.debug("User name exists already in the system, enter another");
                userNameHelperTv.setTextColor(getResources().getColor(R.color.text_color_error));
                // Returning focus to the name field does not start another check, because
                // onFocusChange skips the user name field's own id.
                userName.requestFocus();
                userNameHelperTv.setText(R.string.username_already_exist);
            }

            // In this callback an error response is read as "name not found", meaning available.
            // Only here is approvedUserName updated, to the name this call asked about.
            @Override
            public void onError(CheckUserNameResponseDto errorResponse) {
                AppUtil.error("User name available for use");
                userNameHelperTv.setTextColor(getResources().getColor(R.color.text_color_success));
                userNameHelperTv.setText(R.string.username_available);
                approvedUserName = uname;
            }

            // On a network failure nothing changes: the helper keeps the "checking" text and
            // approvedUserName keeps its old value.
            @Override
            public void onNetworkError() {

            }

        }));
    }

    /**
     * Returns false at the first empty or invalid field and shows an error only for that field.
     * Helpers for fields earlier in the order are cleared as they pass. The user name must be the
     * one last confirmed available; phone and email must also pass format checks.
     */
    private boolean validatePersonalForm()
    {
        // Order is user name, first name, last name, phone, email, gender, date of birth, address,
        // monthly contribution. For example, with every field filled but the phone set to "12",
        // the first three helpers are cleared, the phone shows its format error, and email and
        // later fields are not touched.
        for (View view : personalDetailsFormViews)
        {
            if (view instanceof EditText)
            {
                // Trimmed first, so a field holding only spaces counts as empty.
                String compare = ((EditText) view).getText().toString().trim();
                if (compare.isEmpty())
                {
                    switch (view.getId())
                    {
                        case R.id.user_name_et:
                            getAppTextUtil().showEditTextError(userNameHelperTv, "Enter User Name");
                            break;
                        case R.id.first_name_et:
                            getAppTextUtil().showEditTextError(firstNameHelperTv, "Enter First Name");
                            break;
                        case R.id.last_name_et:
                            getAppTextUtil().showEditTextError(lastNameHelperTv, "Enter Last Name");
                            break;
                        case R.id.phone_number_et:
                            getAppTextUtil().showEditTextError(phoneNumberHelperTv, "Enter Phone Number");
                            break;
                        case R.id.email_et:
                            getAppTextUtil().showEditTextError(emailHelperTv, "Enter Email");
                            break;
                        case R.id.address_et:
                            getAppTextUtil().showEditTextError(addressHelperTv, "Enter Address");
                            break;
                        case R.id.monthly_contribution_et:
                            getAppTextUtil().showEditTextError(monthlyContributionHelperTv, "Monthly Contribution");
                            break;
                        case R.id.dob_et:
                            getAppTextUtil().showEditTextError(dobHelperTv, "Date of Birth");
                            break;
                    }
                    // Returns after the first empty field even when its id has no case above, so
                    // no later field is checked.
                    return false;
                }
                else
                {
                    switch (view.getId())
                    {
                        case R.id.user_name_et:
                            // A name the server has not yet confirmed available is checked now
                            // and stops the form until it is.
                            if (hasApprovedUserNameChanged()) {
                                // Because the check is asynchronous, this press always fails; the
                                // user must press again after the helper reports the name
                                // available.
                                callCheckUserNameApi();
                                return false;
                            }
                            getAppTextUtil().showEditTextError(userNameHelperTv, "");
                            break;
                        case R.id.first_name_et:
                            getAppTextUtil().showEditTextError(firstNameHelperTv, "");
                            break;
                        case R.id.last_name_et:
                            getAppTextUtil().showEditTextError(lastNameHelperTv, "");
                            break;
                        case R.id.phone_number_et:
                            // Only the trimmed text is checked, so leading or trailing spaces in
                            // the field do not cause a failure here.
                            if(MyUtil.isValidPhoneNumber(compare)){
                                getAppTextUtil().showEditTextError(phoneNumberHelperTv, "");
                            } else{
                                getAppTextUtil().showEditTextError(phoneNumberHelperTv, "Enter valid phone number");
                                return false;
                            }
                            break;
                        case R.id.email_et:
                            if(AppUtil.isValidEmail(compare)){
                                getAppTextUtil().showEditTextError(emailHelperTv, "");
                            } else{
                                getAppTextUtil().showEditTextError(emailHelperTv, "Enter valid email address");
                                return false;
                            }
                            break;
                        case R.id.address_et:
                            getAppTextUtil().showEditTextError(addressHelperTv, "");
                            break;
                        case R.id.monthly_contribution_et:
                            getAppTextUtil().showEditTextError(monthlyContributionHelperTv, "");
                            break;
                        case R.id.dob_et:
                            getAppTextUtil().showEditTextError(dobHelperTv, "");
                            break;
                    }
                }
            }

            // Each view in the array is either an EditText or a Spinner, so at most one of the two
            // blocks runs for it.
            if (view instanceof Spinner)
            {
                Spinner spinner = (Spinner) view;
                // Position 0 is the "Gender" placeholder added in initializeUi.
                if (spinner.getSelectedItemPosition() == 0)
                {
                    switch (view.getId())
                    {
                        case R.id.gender_spinner:
                            getAppTextUtil().showEditTextError(genderHelperTv, "Choose Gender");
                            break;
                    }
                    return false;
                }
                else
                {
                    switch (view.getId())
                    {
                        case R.id.gender_spinner:
                            getAppTextUtil().showEditTextError(genderHelperTv, "");
                            break;
                    }
                }
            }
        }
        return true;
    }

    private boolean validateAccountForm()
    {
        // Same first-failure walk for the bank stage: bank spinner, then account number, then
        // account name, with only a non-empty trimmed value required for each text field.
        for (View view : bankDetailsFormViews)
        {
            if (view instanceof EditText)
            {
                String compare = ((EditText) view).getText().toString().trim();
                if (compare.isEmpty())
                {
                    switch (view.getId())
                    {
                        case R.id.account_no_et:
                            getAppTextUtil().showEditTextError(accountNumberHelperTv, "Enter Account Number");
                            break;
                        case R.id.account_name_et:
                            getAppTextUtil().showEditTextError(accountNameHelperTv, "Enter Bank Branch");
                            break;
                    }
                    return false;
                }
                else
                {
                    switch (view.getId())
                    {
                        case R.id.account_no_et:
                            getAppTextUtil().showEditTextError(accountNumberHelperTv, "");
                            break;
                        case R.id.account_name_et:
                            getAppTextUtil().showEditTextError(accountNameHelperTv, "");
                            break;
                    }
                }
            }

            if (view instanceof Spinner)
            {
                Spinner spinner = (Spinner) view;
                // Position 0 is the "Choose Bank" placeholder, so leaving it selected stops the
                // stage.
                if (spinner.getSelectedItemPosition() == 0)
                {
                    switch (view.getId())
                    {
                        case R.id.bank_spinner:
                            getAppTextUtil().showEditTextError(bankHelperTv, "Choose Bank");
                            break;
                    }
                    return false;
                }
                else
                {
                    switch (view.getId())
                    {
                        case R.id.bank_spinner:
                            getAppTextUtil().showEditTextError(bankHelperTv, "");
                            break;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day)
    {
        // DatePicker months start at zero, hence the +1. Day and month are padded to two digits;
        // for example, year 1990, month 2, day 5 gives "05/03/1990 ", trailing space included.
        String Month = String.valueOf(month + 1);
        if (month + 1 < 10)
            Month = "0" + Month;

        String Day = String.valueOf(day);
        if (day < 10)
            Day = "0" + Day;

        dob.setText(Day + "/" + Month + "/" + year + " ");
    }

    public void proceed(View view)
    {
        // Which layout is visible is the only record of the current stage. Passing the personal
        // stage swaps to the bank stage and reveals the skip text, and passing the bank stage
        // builds the DTO with skip set to false.
        if (personalFormLayout.getVisibility() == View.VISIBLE)
        {
            if (!validatePersonalForm())
                return;

            personalFormLayout.setVisibility(View.GONE);
            accountInfoLayout.setVisibility(View.VISIBLE);
            skipBtn.setVisibility(View.VISIBLE);
            AppUtil.hideSoftKeyboard(this);
        }
        else if (accountInfoLayout.getVisibility() == View.VISIBLE)
        {
            if (!validateAccountForm())
                return;

            AppUtil.hideSoftKeyboard(this);
            // The activity stays on the back stack, so returning from the upload screen shows the
            // bank stage with its entries kept.
            startActivity(new UploadPassportActivityIntentBuilder(buildRegDto(false)).build(this));
        }
    }

    /**
     * Does not validate the bank fields; the skip text is made visible only in proceed, after the
     * personal stage has passed validation.
     */
    public void skipBankDetails(View view)
    {
        AppUtil.hideSoftKeyboard(this);
        startActivity(new UploadPassportActivityIntentBuilder(buildRegDto(true)).build(this));
    }

    /**
     * With skip true, the account number, bank and account name are sent as empty strings whatever
     * was entered. Gender is the selected spinner text, such as "Female", and customerId is sent
     * as userId.
     */
    private RegistrationDto buildRegDto(boolean skip)
    {
        return RegistrationDto.builder().userId(getAppTextUtil().getString(customerId)).cooperativeName(getAppTextUtil().getString(cooperativeName)).userName(getAppTextUtil().getString(userName)).firstName(getAppTextUtil().getString(firstName)).lastName(getAppTextUtil().getString(lastName)).phoneNumber(getAppTextUtil().getString(phoneNumber)).email(getAppTextUtil().getString(email)).gender((String) genderSpinner.getSelectedItem()).dateOfBirth(getAppTextUtil().getString(dob)).address(getAppTextUtil().getString(address)).monthlyContribution(getAppTextUtil().getString(monthlyContribution)).bankAccountNo(skip ? "" : getAppTextUtil().getString(accountNumber)).accountBank(skip ? "" : (String) bankSpinner.getSelectedItem()).accountName(skip ? "" : getAppTextUtil().getString(accountName)).nodeId(cooperativeResponseDto.getID()).registrationFeeDto(registrationFeeDto).skip(skip).build();
    }

    @Override
    public void onBackPressed()
    {
        // On the bank stage, back only returns to the personal stage; the entries are kept,
        // because the views are just hidden.
        if (goBack())
            super.onBackPressed();
    }

    @Override
    public void onToolBarIconPressed(View v)
    {
        if (goBack())
            super.onToolBarIconPressed(v);
    }

    /**
     * Returns false when it handled the action by switching from the bank stage to the personal
     * stage, so callers skip the default behaviour. Returns true on the personal stage, which lets
     * the screen close.
     */
    private boolean goBack()
    {
        if (accountInfoLayout.getVisibility() == View.VISIBLE)
        {
            personalFormLayout.setVisibility(View.VISIBLE);
            accountInfoLayout.setVisibility(View.GONE);
            skipBtn.setVisibility(View.GONE);

            return false;
        }
        return true;
    }
}
