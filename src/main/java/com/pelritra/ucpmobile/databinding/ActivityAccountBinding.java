package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for activity_account: no view is read through it (the toolbar and
 * fl_container_frame are found by id).
 */
public abstract class ActivityAccountBinding extends ViewDataBinding {


    /**
     * localFieldCount is the number of observed fields; the Impl passes 0 since nothing is
     * observed.
     */
    protected ActivityAccountBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
