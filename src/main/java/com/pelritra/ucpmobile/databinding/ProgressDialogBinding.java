package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for progress_dialog: no view is read through it (the progress dialog finds
 * progress_message by id).
 */
public abstract class ProgressDialogBinding extends ViewDataBinding {


    /**
     * localFieldCount is passed through. The Impl passes 0 because nothing is observed.
     */
    protected ProgressDialogBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
