package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for activity_payment_manager: the progress bar shown while a payment request runs.
 */
public abstract class ActivityPaymentManagerBinding extends ViewDataBinding {

    // views
    public final android.widget.ProgressBar progressBar;

    /**
     * progressBar comes from slot 1 of the mapped views; localFieldCount is 0 because nothing is
     * observed.
     */
    protected ActivityPaymentManagerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ProgressBar progressBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }
}
