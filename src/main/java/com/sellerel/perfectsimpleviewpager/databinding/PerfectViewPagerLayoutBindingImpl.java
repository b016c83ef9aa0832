/*
 * The public constructor has mapBindings fill a 5-slot array. The root ExtendedLinearLayout is at
 * slot 0, and the four ids in sViewsWithIds are at slots 1 to 4. The private constructor casts
 * each slot into the base class fields. With no variables, the dirty flag is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.sellerel.perfectsimpleviewpager.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sellerel.perfectsimpleviewpager.R;

/**
 * Binding of perfect_view_pager_layout; it has no variables, so executing bindings only clears
 * the flag.
 */
public class PerfectViewPagerLayoutBindingImpl extends PerfectViewPagerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.pager maps to 1, so bindings[1] becomes the ViewPager field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.back_arrow, 2);
        sViewsWithIds.put(R.id.forward_arrow, 3);
        sViewsWithIds.put(R.id.loading_layout, 4);
    }

    public PerfectViewPagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots hold the four mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PerfectViewPagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[1]
            , (com.sellerel.perfectsimpleviewpager.ExtendedLinearLayout) bindings[0]
            );
        // parentLayout is the root itself, so this clears the root's layout tag before setRootTag
        // links the binding to it.
        this.parentLayout.setTag(null);
        setRootTag(root);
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
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does for this layout.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
