package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for payment_status_prompt: no view is read through it (the status dialog finds
 * status_image, status_message and status_button by id).
 */
public abstract class PaymentStatusPromptBinding extends ViewDataBinding {


    /**
     * localFieldCount is passed through. The Impl always passes 0.
     */
    protected PaymentStatusPromptBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
