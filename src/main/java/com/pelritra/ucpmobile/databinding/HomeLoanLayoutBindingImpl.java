/*
 * Binds home_loan_layout. The loan summary, slider page label, no-loan layout and apply button are
 * mapped by id into slots 1 to 4, with the root LinearLayout in slot 0, and each is passed to the
 * base. Nothing is bound to them, so the single dirty bit 0x1 only records whether a pass is
 * pending. invalidateAll sets it and executeBindings clears it.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelritra.ucpmobile.R;

/**
 * Binding of home_loan_layout; it has no variables, so executing bindings only clears the flag.
 */
public class HomeLoanLayoutBindingImpl extends HomeLoanLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loan_summary, 1);
        sViewsWithIds.put(R.id.slider_page, 2);
        sViewsWithIds.put(R.id.no_loan_info_layout, 3);
        // The array of five slots holds the root at 0 plus these four ids at the slots given here.
        sViewsWithIds.put(R.id.apply_for_loan_btn, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public HomeLoanLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeLoanLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matches the base constructor's parameters. For example, applyForLoanBtn
        // is passed first but comes from slot 4, where apply_for_loan_btn was mapped.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; the other views were located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises bit 0x1 so that the first pass is queued.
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
        // No variables exist, so any id is refused.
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
