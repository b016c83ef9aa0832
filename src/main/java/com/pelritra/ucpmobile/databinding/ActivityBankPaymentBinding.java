package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for activity_bank_payment: no view is read through it (fragments go into
 * fl_container_frame by id).
 */
public abstract class ActivityBankPaymentBinding extends ViewDataBinding {


    /**
     * localFieldCount is the number of observed fields; the Impl passes 0 since nothing is
     * observed.
     */
    protected ActivityBankPaymentBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
