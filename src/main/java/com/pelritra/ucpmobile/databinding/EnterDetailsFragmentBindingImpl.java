/*
 * Binds three text fields on the enter-details card two ways to a SharedViewModel: its bank
 * branch, payment amount and teller number. Calls to setViewModel, and change callbacks from the
 * observed view model, set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and writes only the affected strings into the views. The
 * three InverseBindingListener fields carry user edits the other way: each reads its field's text
 * and passes it to the matching setter on the current view model. The listeners are attached only
 * during a full rebind, and the constructor starts one through invalidateAll.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelritra.ucpmobile.R;
import com.sellerel.perfectedittext.view.binder.PerfectEditTextBinder;

public class EnterDetailsFragmentBindingImpl extends EnterDetailsFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no binding expressions go into slots 4 to 6 of the bindings array; slots
     * 0 to 3 hold the card and the three bound fields, which the constructor casts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_name_list_spinner, 4);
        sViewsWithIds.put(R.id.bill_due_date_et, 5);
        sViewsWithIds.put(R.id.proceed_button, 6);
    }
    // listeners
    private InverseBindingListener bankBranchtextAttrChanged = new InverseBindingListener() {
        // Runs when the branch field's text changes and copies that text into the view model;
        // while no view model is set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.bankBranch
            //         is viewModel.setBankBranch(callbackArg0)
            java.lang.String callbackArg0 = PerfectEditTextBinder.getText(bankBranch);
            // localize variables for thread safety
            com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setBankBranch(callbackArg0);
            }
        }
    };
    private InverseBindingListener paymentAmounttextAttrChanged = new InverseBindingListener() {
        // Same round trip as the branch listener, but for the payment amount field and
        // setPaymentAmount.
        @Override
        public void onChange() {
            // Inverse of viewModel.paymentAmount
            //         is viewModel.setPaymentAmount(callbackArg0)
            java.lang.String callbackArg0 = PerfectEditTextBinder.getText(paymentAmount);
            // localize variables for thread safety
            // viewModel
            com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPaymentAmount(callbackArg0);
            }
        }
    };
    private InverseBindingListener tellerNumbertextAttrChanged = new InverseBindingListener() {
        // Same round trip as the branch listener, but for the teller number field and setTellerNo.
        @Override
        public void onChange() {
            // Inverse of viewModel.tellerNo
            //         is viewModel.setTellerNo(callbackArg0)
            java.lang.String callbackArg0 = PerfectEditTextBinder.getText(tellerNumber);
            // localize variables for thread safety
            // viewModel
            com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setTellerNo(callbackArg0);
            }
        }
    };

    /**
     * Bitmask of pending work, guarded by synchronized(this). 0x1 means the view model was
     * replaced or all of its properties changed, 0x2 the payment amount, 0x4 the bank branch, 0x8
     * the teller number, and 0x10 a full rebind that also attaches the listeners.
     */
    private long mDirtyFlags = -1L;
    public EnterDetailsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, one for each index from 0 to 6 that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EnterDetailsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives one observer slot, index 0, which holds the view model. The
        // casts must follow the superclass parameter order, not the index order.
        super(bindingComponent, root, 1
            , (com.sellerel.perfectedittext.view.view.PerfectEditText) bindings[2]
            , (com.sellerel.perfectspinner.view.PerfectSpinner) bindings[4]
            , (com.sellerel.perfectedittext.view.view.PerfectDateEditText) bindings[5]
            , (android.support.v7.widget.CardView) bindings[0]
            , (com.sellerel.perfectedittext.view.view.PerfectEditText) bindings[1]
            , (android.widget.Button) bindings[6]
            , (com.sellerel.perfectedittext.view.view.PerfectEditText) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.bankBranch.setTag(null);
        this.loginCard.setTag(null);
        this.paymentAmount.setTag(null);
        this.tellerNumber.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which attaches the listeners and fills every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 on its own is enough because every mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the id that setViewModel also reports through notifyPropertyChanged. For any other
        // id nothing is stored and false is returned.
        if (8 == variableId) {
            setViewModel((com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel ViewModel) {
        // Moves observer slot 0 to the new view model, so that its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of all three value masks, so a new view model re-reads branch,
            // amount and teller.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel ViewModel, int fieldId) {
        // Field id 0 reports that all properties changed. It maps to 0x1, which refreshes every
        // field; each other recognised id maps to a single field's bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags together. A change that arrives during this pass then sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBankBranch = null;
        java.lang.String viewModelPaymentAmount = null;
        com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel viewModel = mViewModel;
        java.lang.String viewModelTellerNo = null;

        // 0x1f covers every defined bit.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is 0x10 | 0x4 | 0x1: a full rebind, a branch change or a new view model. If the
            // view model is null, the string stays null and the field is given null text.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bankBranch
                        viewModelBankBranch = viewModel.getBankBranch();
                    }
            }
            // 0x19 is 0x10 | 0x8 | 0x1, the teller number's triggers.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tellerNo
                        viewModelTellerNo = viewModel.getTellerNo();
                    }
            }
            // 0x13 is 0x10 | 0x2 | 0x1, the payment amount's triggers.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentAmount
                        viewModelPaymentAmount = viewModel.getPaymentAmount();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            PerfectEditTextBinder.setText(this.bankBranch, viewModelBankBranch);
        }
        // The listeners are attached only on a full rebind. A later setViewModel does not need to
        // reattach them, because each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x10L) != 0) {

            PerfectEditTextBinder.setListener(this.bankBranch, bankBranchtextAttrChanged);
            PerfectEditTextBinder.setListener(this.paymentAmount, paymentAmounttextAttrChanged);
            PerfectEditTextBinder.setListener(this.tellerNumber, tellerNumbertextAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            PerfectEditTextBinder.setText(this.paymentAmount, viewModelPaymentAmount);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            PerfectEditTextBinder.setText(this.tellerNumber, viewModelTellerNo);
        }
    }
}
