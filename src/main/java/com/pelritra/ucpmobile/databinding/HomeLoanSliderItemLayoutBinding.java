package com.pelritra.ucpmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pelritra.ucpmobile.web.dto.LoanResponseDto;

/**
 * Base binding for one page of the home loan slider, home_loan_slider_item_layout: shows the
 * loanItem variable; the account name is set by the caller.
 */
public abstract class HomeLoanSliderItemLayoutBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView accountName;
    public final android.widget.LinearLayout parentLayout;
    // variables
    @Bindable
    protected LoanResponseDto mLoanItem;

    /**
     * The subclass finds these views in the mapped layout and passes them in. The Impl passes 0
     * for localFieldCount because it watches no observable field.
     */
    protected HomeLoanSliderItemLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView accountName
        , android.widget.LinearLayout parentLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.accountName = accountName;
        this.parentLayout = parentLayout;
    }
    /**
     * Implementations store the item, mark it dirty and request a rebind, so the texts change on
     * the next rebind, not during this call.
     */
    public abstract void setLoanItem(LoanResponseDto loanItem);
}
