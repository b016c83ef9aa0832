/*
 * Builds the image-source binding. mapBindings fills a five-slot array with the CardView root in
 * slot 0 and the title, cancel, gallery and camera views in slots 1 to 4, following sViewsWithIds.
 * The constructor then forwards them to the parent in its parameter order. No variables are
 * declared, so only the dirty-flag bitmask changes. It starts as all ones, invalidateAll sets it
 * to bit 0 and executeBindings clears it.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;

public class SnapImageSourceLayoutBindingImpl extends SnapImageSourceLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The mapBindings size of 5 is the highest slot, 4, plus one for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_source_title, 1);
        sViewsWithIds.put(R.id.cancel_dialog, 2);
        sViewsWithIds.put(R.id.gallery_source, 3);
        sViewsWithIds.put(R.id.camera_source, 4);
    }

    public SnapImageSourceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SnapImageSourceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: cameraSource comes first from slot 4 and
        // loginCard comes last from slot 0.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (CardView) bindings[0]
            );
        // The root tag is cleared through loginCard because that field is the root. setRootTag
        // then stores this binding on the root view.
        this.loginCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit before requestRebind schedules executeBindings.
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
        return true;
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
