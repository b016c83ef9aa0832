/*
 * Binds the activity_payment_manager layout. Its root FrameLayout sits in slot 0, and its progress
 * bar, found by id, is handed to the base as progressBar. Nothing is bound to either view. The
 * single dirty bit 0x1 only tracks whether a pass is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelritra.ucpmobile.R;

/**
 * Binding of activity_payment_manager; it has no variables, so executing bindings only clears the
 * flag.
 */
public class ActivityPaymentManagerBindingImpl extends ActivityPaymentManagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.progress_bar to slot 1 of the two-slot array. The base's progressBar field is
        // read from that slot.
        sViewsWithIds.put(R.id.progress_bar, 1);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public ActivityPaymentManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses two slots: 0 for the root FrameLayout and 1 for the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared; the progress bar was located by its id, not a tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass by setting bit 0x1, even though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // There are no variables, so any id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
