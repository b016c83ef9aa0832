package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for payment_decision_alert_layout: no view is read through it (the payment method
 * dialog finds its views by id).
 */
public abstract class PaymentDecisionAlertLayoutBinding extends ViewDataBinding {


    /**
     * localFieldCount is passed through. The Impl passes 0 because nothing is observed.
     */
    protected PaymentDecisionAlertLayoutBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
