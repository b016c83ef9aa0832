/*
 * The public constructor has ViewDataBinding.mapBindings walk the root view into an 11-slot array.
 * Slot 0 holds the root LinearLayout, and slots 1 to 10 hold the views whose ids are listed in
 * sViewsWithIds. The private constructor casts each slot into the base class fields. One dirty
 * flag tracks pending work: the constructor's invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.sellerel.perfectedittext.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sellerel.perfectedittext.R;

/**
 * Binding of perfect_edit_text_layout; it has no variables, so executing bindings only clears the
 * flag.
 */
public class PerfectEditTextLayoutBindingImpl extends PerfectEditTextLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id is mapped to its array slot. For example, R.id.perfect_et maps to 4, so
        // bindings[4] is cast to EditText and becomes perfectEt.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.perfect_et_description, 1);
        sViewsWithIds.put(R.id.start_image, 2);
        sViewsWithIds.put(R.id.start_image_text, 3);
        sViewsWithIds.put(R.id.perfect_et, 4);
        sViewsWithIds.put(R.id.end_image_text, 5);
        sViewsWithIds.put(R.id.end_image, 6);
        sViewsWithIds.put(R.id.disable_layout, 7);
        sViewsWithIds.put(R.id.disable_text, 8);
        sViewsWithIds.put(R.id.bottom_divider, 9);
        sViewsWithIds.put(R.id.perfect_et_helper, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public PerfectEditTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots hold the ten mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PerfectEditTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its base class field expects, so a layout view of another
        // type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done. setRootTag then links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 rather than all ones; any non-zero value counts as pending.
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
        // The layout has no variables, so every id is refused.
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
