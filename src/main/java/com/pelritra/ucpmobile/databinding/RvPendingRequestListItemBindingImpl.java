/*
 * Concrete binding for the pending-request list item. Its constructor walks the inflated tree once
 * with mapBindings, collecting views into a ten-slot array indexed by the numbers in
 * sViewsWithIds, with the CardView root in slot 0. It then passes slots 1 to 9 to the parent
 * constructor. The layout declares no variables or observed fields, so no method here writes to a
 * view. The only state is the dirty-flag bitmask: invalidateAll sets it and requestRebind leads to
 * executeBindings, which clears it under the object's lock.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;

public class RvPendingRequestListItemBindingImpl extends RvPendingRequestListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. The 10 passed to
        // mapBindings is the highest slot, 9, plus one, which leaves slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_type, 1);
        sViewsWithIds.put(R.id.payment_amount_layout, 2);
        sViewsWithIds.put(R.id.payment_amount, 3);
        sViewsWithIds.put(R.id.payment_mode_layout, 4);
        sViewsWithIds.put(R.id.payment_mode, 5);
        sViewsWithIds.put(R.id.date_and_status_layout, 6);
        sViewsWithIds.put(R.id.payment_date_title, 7);
        sViewsWithIds.put(R.id.payment_date, 8);
        sViewsWithIds.put(R.id.payment_status, 9);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public RvPendingRequestListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RvPendingRequestListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. The casts follow the
        // parent's parameter order, not slot order, so dateAndStatusLayout comes first from slot 6
        // and paymentType comes last from slot 1.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        // setRootTag afterwards stores this binding on the root view, so the root can later be
        // mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use and means a full rebind is pending. requestRebind
                // then schedules executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
