package com.pelritra.ucpmobile.ui.payment.view.bank.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.databinding.EnterDetailsFragmentBinding;
import com.pelritra.ucpmobile.databinding.SingleTextItemSpinnerItemBinding;
import com.pelritra.ucpmobile.ui.fragment.BaseFragment;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.view.bank.BankPaymentActivity;
import com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.util.formatter.CurrencyInputFormatter;
import com.pelritra.ucpmobile.util.validator.StringInputValidator;
import com.pelritra.ucpmobile.web.dto.BankListResponseDto;
import com.sellerel.perfectspinner.utils.SimpleSpinnerValidator;
import com.sellerel.perfectspinner.view.PerfectSpinner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * First bank payment step: collects bank, amount, branch, teller number and payment date into the
 * activity-scoped SharedViewModel. The PaymentDto arrives as a serialized argument. It is read in
 * onCreateView and handed to the view model in onActivityCreated before any widget is set up.
 * initWidgets links each input to the view model, setSubscribers enables or disables proceed from
 * the validators, and initWidgetValues restores the stored bank position and date. Proceed pushes
 * UploadTellerFragment, and getPaymentDto lets the activity read the current dto when the user
 * leaves.
 */
public class EnterDetailsFragment extends BaseFragment {

    /**
     * Argument key shared by newInstance, which writes it, and onCreateView, which reads it.
     */
    private static final String INITIALIZE_PAYMENT_KEY = "INITIALIZE_PAYMENT_KEY";

    private EnterDetailsFragmentBinding uiData;
    private PerfectSpinner<SingleTextItemSpinnerItemBinding, BankListResponseDto> bankListSpinner;
    private SharedViewModel sharedViewModel;
    private PaymentDto paymentDto;

    /**
     * Replaced on each view creation and disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    public static EnterDetailsFragment newInstance(PaymentDto paymentDto) {
        EnterDetailsFragment fragment = new EnterDetailsFragment();
        Bundle data = new Bundle();
        // Fragment arguments are restored when the fragment is re-created, so the dto is still
        // available after a configuration change.
        data.putSerializable(INITIALIZE_PAYMENT_KEY, paymentDto);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return ENTER_DETAILS_FRAGMENT;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiData = EnterDetailsFragmentBinding.inflate(inflater,container,false);
        if (getArguments() != null) {
            paymentDto = (PaymentDto) getArguments().getSerializable(INITIALIZE_PAYMENT_KEY);
        }
        // A view re-created from the back stack ends the old view's subscriptions first.
        if (disposables != null) disposables.dispose();
        disposables = new CompositeDisposable();
        return uiData.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentActivity.setMyToolBarTitle("Enter Details");
        sharedViewModel = ViewModelProviders.of(parentActivity).get(SharedViewModel.class);
        // Runs on every onActivityCreated, including a return from a later step, so the argument
        // dto is passed to setPaymentDto again each time.
        sharedViewModel.setPaymentDto(paymentDto);
        uiData.setViewModel(sharedViewModel);
        // Must come before initWidgets, because the spinner is filled from getBankList on the view
        // model.
        sharedViewModel.setBankList(getBankList());
        initWidgets();
        setSubscribers();
        // Runs after the spinner has its list, so the position restored from the view model, for
        // example a bank chosen before moving forward, can be selected.
        initWidgetValues();
    }


    @Override
    public void onResume() {
        // The delayed check only requires non-empty text and a bank position above 0, since index
        // 0 is the "Choose Bank" entry. The length bounds are applied by the validators in
        // setSubscribers.
        super.onResume();
        // re-check the form shortly after resuming and set the proceed button accordingly
        new Handler().postDelayed(() -> uiData.proceedButton.setEnabled(bankListSpinner.getSelectedPosition() > 0
                && !uiData.paymentAmount.getInput().isEmpty()
                && !uiData.bankBranch.getInput().isEmpty()
                && !uiData.tellerNumber.getInput().isEmpty()), 500);
    }

    public PaymentDto getPaymentDto() {
        return sharedViewModel.getPaymentDto();
    }

    private void initWidgets() {
        // The amount field's text is formatted with the "#,###,###,###" pattern.
        uiData.paymentAmount.setInputFormatter(new CurrencyInputFormatter("#,###,###,###"));

        bankListSpinner = uiData.getRoot().findViewById(R.id.bank_name_list_spinner);
        bankListSpinner.setInputValidator(new SimpleSpinnerValidator<>(bankListSpinner.getEtHelperText()));
        // The list starts with the placeholder, so spinner positions match list indexes and
        // position 0 means no bank has been chosen.
        bankListSpinner.setUpSpinner(sharedViewModel.getBankList(), R.layout.single_text_item_spinner_item, (view, item, position) -> {
            TextView textView = view.findViewById(R.id.item_name);
            textView.setText(item.getBankName());
        }, false);
        // Stores the position in the view model so that initWidgetValues can reselect it when the
        // view is rebuilt.
        bankListSpinner.setOnItemSelectedListener((item, position) -> sharedViewModel.setBankListPosition(position));


        // StringInputValidator receives the bounds 2 and NO_LIMIT for the branch, and 5 and 20 for
        // the teller number.
        uiData.bankBranch.setInputValidator(new StringInputValidator(uiData.bankBranch.getEtHelperText(), 2, StringInputValidator.NO_LIMIT));
        uiData.tellerNumber.setInputValidator(new StringInputValidator(uiData.tellerNumber.getEtHelperText(), 5, 20));

        // The chosen date goes to the view model, and initWidgetValues writes it back into the
        // field on rebuild.
        uiData.billDueDateEt.setDateSelectedListener(date -> sharedViewModel.setPaymentDate(date));


        uiData.proceedButton.setOnClickListener(v -> {
            ((BankPaymentActivity) parentActivity).switchFragment(UploadTellerFragment.newInstance());
        });
    }

    private void initWidgetValues() {
        bankListSpinner.setSelectedPosition(sharedViewModel.getBankListPosition());
        uiData.billDueDateEt.setDate(sharedViewModel.getPaymentDate());
    }

    private void setSubscribers() {
        // The four validator streams are merged, so an event from any one of them re-evaluates all
        // four isValid checks together.
        disposables.add(
                bankListSpinner.registerValidatorObservable()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .mergeWith(uiData.paymentAmount.registerValidatorObservable())
                        .mergeWith(uiData.bankBranch.registerValidatorObservable())
                        .mergeWith(uiData.tellerNumber.registerValidatorObservable())
                        .subscribe(x -> {
                            // Proceed is enabled only when the spinner, amount, branch and teller
                            // number are all valid at once.
                            uiData.proceedButton.setEnabled(bankListSpinner.isValid()
                                    && uiData.paymentAmount.isValid()
                                    && uiData.bankBranch.isValid()
                                    && uiData.tellerNumber.isValid());
                        })

        );
    }

    /**
     * The "Choose Bank" entry is put first, which shifts the banks from MyUtil up by one: the
     * first real bank sits at position 1.
     */
    private List<BankListResponseDto> getBankList() {
        List<BankListResponseDto> list = new ArrayList<>();
        list.add(BankListResponseDto.builder().bankName("Choose Bank").build());
        list.addAll(new MyUtil(getContext()).getBankList());
        return list;
    }

    private void fillDummyData() {
        new Handler().postDelayed(()-> {
            uiData.bankNameListSpinner.setSelectedPosition(3);
            uiData.bankBranch.setInput("Ketu");
            uiData.tellerNumber.setInput("4923847843");
        },1000);
    }

    /**
     * onCreateView disposes the previous set whenever the view is rebuilt. This disposes the last
     * set when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
