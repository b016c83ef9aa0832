/*
 * Builds the dialog binding. mapBindings fills a four-slot array in which slot 0 is the root
 * CardView and slots 1 to 3 hold the subject, body and exit views, as numbered in sViewsWithIds.
 * No variables are declared, so the update cycle only moves a dirty-flag bitmask between set and
 * cleared. The field initializer sets that bitmask to all ones, and the constructor's
 * invalidateAll narrows it to bit 0.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;

public class SimpleDialogPromptBindingImpl extends SimpleDialogPromptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The mapBindings size of 4 is the highest slot, 3, plus one for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject, 1);
        sViewsWithIds.put(R.id.body, 2);
        sViewsWithIds.put(R.id.exit, 3);
    }

    public SimpleDialogPromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SimpleDialogPromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is exposed as the public loginCard field, taken from slot 0, so no separate
        // root field is kept and its tag is cleared through loginCard.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Button) bindings[3]
            , (CardView) bindings[0]
            , (TextView) bindings[1]
            );
        this.loginCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit and asks the library to schedule executeBindings.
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
        // Accepts any variableId and reports success without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
