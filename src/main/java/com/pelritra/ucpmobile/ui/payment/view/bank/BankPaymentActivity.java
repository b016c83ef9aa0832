/*
 * Hosts the bank payment steps as fragments in one container and returns a PaymentDto to the
 * caller as an activity result. The dto from the launch Intent is injected into paymentDto, and
 * the first EnterDetailsFragment is built from it. switchFragment pushes each later step onto the
 * back stack, so Back walks through the steps in reverse. Pressing Back on the first step asks for
 * confirmation, then returns the current dto with the incomplete result code. finalizePayment
 * returns the dto with the complete result code.
 */
package com.pelritra.ucpmobile.ui.payment.view.bank;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.databinding.ActivityBankPaymentBinding;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.fragment.BaseFragment;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.ui.payment.util.PaymentUtil;
import com.pelritra.ucpmobile.ui.payment.view.bank.fragments.EnterDetailsFragment;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;

public class BankPaymentActivity extends BaseActivity {

    private ActivityBankPaymentBinding uiBinding;
    private FragmentTransaction fragmentTransaction;
    /**
     * Package-private so that BankPaymentActivityIntentBuilder.inject can assign it directly.
     */
    PaymentDto paymentDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiBinding = DataBindingUtil.setContentView(this, R.layout.activity_bank_payment);
        // Must run before initialize, because the first fragment is created from paymentDto.
        BankPaymentActivityIntentBuilder.inject(getIntent(), this);
        AppUtil.debug("opening BankPaymentActivity with: " + paymentDto);
        initialize(savedInstanceState);
    }

    public void setPaymentDto(PaymentDto paymentDto) {
        this.paymentDto = paymentDto;
    }

    private void initialize(Bundle savedInstanceState) {
        // Runs only on a fresh start. After re-creation the fragment manager restores the
        // fragments it had, and adding here again would put a second EnterDetailsFragment over the
        // first.
        if (savedInstanceState == null){
            EnterDetailsFragment fragment = EnterDetailsFragment.newInstance(paymentDto);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container_frame, fragment, fragment.getFragmentTag())
                    .commit();
        }
    }

    public void finalizePayment(PaymentDto dto) {
        Intent intent = new Intent();
        AppUtil.debug("finalizing with payment dto: " + dto);
        intent.putExtra(PaymentUtil.BANK_PAYMENT_DETAILS_INTENT_KEY, dto);
        setResult(PaymentUtil.BANK_PAYMENT_DETAILS_COMPLETE, intent);
        finish();
    }

    public void switchFragment(BaseFragment fragment) {
        // The field holds only the most recent transaction and is not read anywhere else.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container_frame, fragment, fragment.getFragmentTag());
        // Every step after the first is pushed with no name, so each Back press pops exactly one
        // step.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onToolBarIconPressed(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With one or more entries, the default Back handling pops the top step, for example from
        // UploadTellerFragment back to EnterDetailsFragment. With zero entries the root step is
        // showing, so the exit dialog is shown instead.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            super.onBackPressed();
        }else{
            new MyUtil(this).showSimpleAlertDialog("Are you sure you want to exit?","You have filled up some data", true,
                    dialog -> {
                EnterDetailsFragment enterDetailsFragment = (EnterDetailsFragment) getSupportFragmentManager()
                        .findFragmentByTag(BaseFragment.ENTER_DETAILS_FRAGMENT);
                // Takes the dto from the fragment's view model only when that fragment is found
                // and visible. Otherwise the dto injected from the launch Intent is sent back.
                if (enterDetailsFragment != null && enterDetailsFragment.isVisible()){
                    paymentDto = enterDetailsFragment.getPaymentDto();
                    AppUtil.debug("closing with Current payment dto: " + paymentDto);
                }
                        Intent intent = new Intent();
                        intent.putExtra(PaymentUtil.BANK_PAYMENT_DETAILS_INTENT_KEY, paymentDto);
                        setResult(PaymentUtil.BANK_PAYMENT_DETAILS_INCOMPLETE, intent);
                        finish();
                    });
        }
    }
}
