/*
 * Last bank payment step: shows the collected payment data and the teller image, then sends the
 * dto back through BankPaymentActivity.finalizePayment. The data comes from the SharedViewModel
 * scoped to the parent activity, which is the same instance the earlier steps filled. The send
 * button is enabled only when all five bound text views hold text once the pending bindings have
 * been executed.
 */
package com.pelritra.ucpmobile.ui.payment.view.bank.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelritra.ucpmobile.databinding.ConfirmDetailsFragmentBinding;
import com.pelritra.ucpmobile.ui.fragment.BaseFragment;
import com.pelritra.ucpmobile.ui.payment.view.bank.BankPaymentActivity;
import com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel;

public class ConfirmDetailsFragment extends BaseFragment {

    private ConfirmDetailsFragmentBinding uiData;
    private SharedViewModel sharedViewModel;

    public static ConfirmDetailsFragment newInstance() {
        return new ConfirmDetailsFragment();
    }

    @Override
    public String getFragmentTag() {
        return CONFIRM_DETAILS_FRAGMENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiData = ConfirmDetailsFragmentBinding.inflate(inflater,container,false);
        return uiData.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentActivity.setMyToolBarTitle("Confirm Details");
        // Scoped to the activity, not the fragment, so this returns the instance that
        // EnterDetailsFragment and UploadTellerFragment wrote into.
        sharedViewModel = ViewModelProviders.of(parentActivity).get(SharedViewModel.class);
        uiData.setViewModel(sharedViewModel);


        // BitmapFactory.decodeFile returns null for a null path or a file it cannot decode, and
        // the image view is then left empty.
        Bitmap bitmap = BitmapFactory.decodeFile(sharedViewModel.getTellerImageFilePath());
        uiData.tellerImage.setImageBitmap(bitmap);

        Log.d("Constraints", "onActivityCreated: "+sharedViewModel.getPaymentDto());

        // The cast requires the host to be BankPaymentActivity. The dto is read at click time, so
        // it reflects the view model at that moment.
        uiData.sendButton.setOnClickListener(v -> ((BankPaymentActivity) parentActivity).finalizePayment(sharedViewModel.getPaymentDto()));
        // The bound texts are only written on the next frame; enableBtn reads them.
        uiData.executePendingBindings();
        enableBtn();
    }

    /**
     * The send button is enabled only when all five shown fields are filled.
     */
    private void enableBtn() {
        uiData.sendButton.setEnabled(!TextUtils.isEmpty(uiData.amountTv.getText())
                && !TextUtils.isEmpty(uiData.bankNameTv.getText())
                && !TextUtils.isEmpty(uiData.bankBranchTv.getText())
                && !TextUtils.isEmpty(uiData.tellerNoTv.getText())
                && !TextUtils.isEmpty(uiData.paymentDateTv.getText()));
    }
}
