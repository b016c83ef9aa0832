/*
 * Binds the upload-teller fragment layout by locating its eight views and handing the root card
 * and the seven mapped views to the superclass. Pending work is tracked in the mDirtyFlags bit
 * mask, which is guarded by this object's lock. The constructor sets the mask to 0x2 through
 * invalidateAll and requests a rebind. executeBindings only clears the mask, so no view values are
 * written, and setViewModel stores the model without marking anything dirty.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.pelritra.ucpmobile.R;

public class UploadTellerFragmentBindingImpl extends UploadTellerFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot that mapBindings fills for that view; slot 0 holds the root card,
        // so these slots start at 1.
        sViewsWithIds.put(R.id.card_body, 1);
        sViewsWithIds.put(R.id.teller_image_border, 2);
        sViewsWithIds.put(R.id.teller_image, 3);
        sViewsWithIds.put(R.id.snap_layout_button, 4);
        sViewsWithIds.put(R.id.proceed_btn, 5);
        sViewsWithIds.put(R.id.proceed_progress_bar, 6);
        sViewsWithIds.put(R.id.general_message, 7);
    }

    public UploadTellerFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the bindings array size: the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UploadTellerFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields; onFieldChange handles only local field id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.support.v7.widget.CardView) bindings[0]
            );
        // The root card's tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root.
        this.withdrawalRequestCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any earlier viewModel bit; any nonzero mask
                // keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // 8 is the generated id of the viewModel variable
        if (8 == variableId) {
            // A non-null object of another type under id 8 throws ClassCastException; any other id
            // returns false and stores nothing.
            setViewModel((com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel ViewModel, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is set only for the all-fields id 0; a specific field id returns
                    // false and marks nothing.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
