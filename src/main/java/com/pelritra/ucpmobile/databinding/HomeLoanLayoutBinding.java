package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for home_loan_layout: the loan summary, the page label and the no-loan note with
 * its apply button around the loan slider.
 */
public abstract class HomeLoanLayoutBinding extends ViewDataBinding {

    // views
    public final android.widget.Button applyForLoanBtn;
    public final android.widget.TextView loanSummary;
    public final android.widget.LinearLayout noLoanInfoLayout;
    public final android.widget.TextView sliderPage;

    /**
     * Parameters are alphabetical by field name, not in slot order; for example, the button comes
     * from slot 4 and the summary from slot 1.
     */
    protected HomeLoanLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button applyForLoanBtn
        , android.widget.TextView loanSummary
        , android.widget.LinearLayout noLoanInfoLayout
        , android.widget.TextView sliderPage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.applyForLoanBtn = applyForLoanBtn;
        this.loanSummary = loanSummary;
        this.noLoanInfoLayout = noLoanInfoLayout;
        this.sliderPage = sliderPage;
    }
}
