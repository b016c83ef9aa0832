package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for payment_alert_layout: no view is read through it (the payment summary dialog
 * finds its views by id).
 */
public abstract class PaymentAlertLayoutBinding extends ViewDataBinding {


    /**
     * localFieldCount is passed straight through. The Impl passes 0 because it observes nothing.
     */
    protected PaymentAlertLayoutBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
