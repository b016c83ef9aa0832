package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for activity_loan_application: no view is read through it (fragments go into
 * fl_container_frame by id).
 */
public abstract class ActivityLoanApplicationBinding extends ViewDataBinding {


    /**
     * localFieldCount is the number of observed fields; the Impl passes 0 since nothing is
     * observed.
     */
    protected ActivityLoanApplicationBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
