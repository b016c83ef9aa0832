/*
 * Concrete binding for activity_ussd_payment, a layout with no variables and no expressions. The
 * constructor collects the root and the 16 views with ids into one array by slot, passes them to
 * the parent in field order, and schedules one rebind. Because nothing is bound, executeBindings
 * only clears the dirty flags, setVariable ignores every value, and onFieldChange never reports a
 * change. mDirtyFlags is read and written only under the instance lock, so hasPendingBindings and
 * executeBindings see a consistent value.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelritra.ucpmobile.R;

public class ActivityUssdPaymentBindingImpl extends ActivityUssdPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bg_card, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.amount_title, 4);
        sViewsWithIds.put(R.id.amount, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.default_bottom_message, 7);
        sViewsWithIds.put(R.id.ussd_code, 8);
        sViewsWithIds.put(R.id.success_message_1, 9);
        sViewsWithIds.put(R.id.success_message_2, 10);
        sViewsWithIds.put(R.id.error_ussd_code, 11);
        sViewsWithIds.put(R.id.error_message, 12);
        sViewsWithIds.put(R.id.progress_group, 13);
        sViewsWithIds.put(R.id.success_ussd_code_group, 14);
        sViewsWithIds.put(R.id.error_ussd_group, 15);
        sViewsWithIds.put(R.id.bank_name_list_spinner, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 17 slots are the root at 0 plus the 16 ids mapped above.
     */
    public ActivityUssdPaymentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityUssdPaymentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave that view. For example R.id.amount maps
        // to 5, so bindings[5] becomes the amount field. A local field count of 0 means no
        // observable is registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.sellerel.perfectspinner.view.PerfectSpinner) bindings[16]
            , (android.support.v7.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.support.constraint.Group) bindings[15]
            , (android.widget.ProgressBar) bindings[3]
            , (android.support.constraint.Group) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.support.constraint.Group) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on the same view can find
        // it.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first executeBindings pass runs even
        // though it has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, which the mapping below names null: a full refresh that is tied
                // to no variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, because the field starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every id is reported as handled and the value is not stored, since the flag mapping
            // lists no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing all bits makes hasPendingBindings return false until invalidateAll sets a
            // flag again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
