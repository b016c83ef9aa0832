/*
 * Fills the confirm_details_fragment text views from a SharedViewModel and keeps them current.
 * setViewModel, or setVariable with id 8, stores the model, watches it as local field 0, sets the
 * viewModel dirty bit and requests a rebind. Later property changes arrive through onFieldChange
 * and onChangeViewModel, which set narrower bits. executeBindings takes a snapshot of mDirtyFlags
 * and clears it under the lock. It calls only the getters whose group is dirty, then pushes the
 * strings into the matching text views. Flag 3, set by invalidateAll, forces every group.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelritra.ucpmobile.R;

public class ConfirmDetailsFragmentBindingImpl extends ConfirmDetailsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views that no expression touches are listed; slots 0 to 5 hold the root card and
        // the bound text views, which the library finds through their layout tags.
        sViewsWithIds.put(R.id.teller_image, 6);
        sViewsWithIds.put(R.id.send_button, 7);
        sViewsWithIds.put(R.id.payment_progress_bar, 8);
        sViewsWithIds.put(R.id.general_message, 9);
    }

    public ConfirmDetailsFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root card at 0 plus slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConfirmDetailsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observed object, the viewModel at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.support.v7.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that were used to locate these views, leaving their tag free for other
        // uses.
        this.amountTv.setTag(null);
        this.bankBranchTv.setTag(null);
        this.bankNameTv.setTag(null);
        this.loginCard.setTag(null);
        this.paymentDateTv.setTag(null);
        this.tellerNoTv.setTag(null);
        setRootTag(root);
        // Sets flag 3 and schedules a rebind, so the first pass fills every text view, with nulls
        // if no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the binding id of the viewModel variable
        if (8 == variableId) {
            setViewModel((com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel ViewModel) {
        // Moves observation to the new model under local id 0, so its property changes reach
        // onFieldChange; passing null leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the viewModel bit, which lies inside all three masks 0x9, 0xb and 0xd, so
            // every group is read again.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its viewModel property, id 8, changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so every other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel ViewModel, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to any other property return false, and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing inside the lock means that a change arriving while
            // views are being set marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFormattedPaymentAmount = null;
        java.lang.String viewModelTellerNo = null;
        java.lang.String viewModelBankName = null;
        java.lang.String viewModelFormattedPaymentDate = null;
        java.lang.String viewModelBankBranch = null;
        com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 is the viewModel bit or the invalidate bit; bank name, date and amount have no
            // bit of their own, so they are read again only when the whole model changes or is
            // replaced.
            if ((dirtyFlags & 0x9L) != 0) {

                    // With a null model the strings stay null, and the text views are set with
                    // null.
                    if (viewModel != null) {
                        // read viewModel.bankName
                        viewModelBankName = viewModel.getBankName();
                        // read viewModel.formattedPaymentDate
                        viewModelFormattedPaymentDate = viewModel.getFormattedPaymentDate();
                        // read viewModel.formattedPaymentAmount
                        viewModelFormattedPaymentAmount = viewModel.getFormattedPaymentAmount();
                    }
            }
            // For example, after a bankBranch change the flags are 0x2: 0x2 & 0x9 is 0 and 0x2 &
            // 0xd is 0, but 0x2 & 0xb is 0x2, so only getBankBranch runs.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bankBranch
                        viewModelBankBranch = viewModel.getBankBranch();
                    }
            }
            // 0xd covers a tellerNo change (0x4) plus a full change or invalidate, and excludes a
            // bankBranch-only change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tellerNo
                        viewModelTellerNo = viewModel.getTellerNo();
                    }
            }
        }
        // The write-out masks repeat the read masks, so a text view is set only in the passes that
        // read its value.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountTv, viewModelFormattedPaymentAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameTv, viewModelBankName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.paymentDateTv, viewModelFormattedPaymentDate);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankBranchTv, viewModelBankBranch);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tellerNoTv, viewModelTellerNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.bankBranch
        flag 2 (0x4L): viewModel.tellerNo
        flag 3 (0x8L): null
    flag mapping end*/
}
