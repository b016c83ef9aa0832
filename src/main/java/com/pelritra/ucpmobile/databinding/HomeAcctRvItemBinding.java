/*
 * Abstract binding for one home_acct_rv_item row. It holds the account name and book balance
 * TextViews, the parent LinearLayout and a bindable AccountDetailsDto. The DTO's setter is left to
 * a subclass. The static factories inflate or bind the row layout, falling back to
 * DataBindingUtil's default component.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.Bindable;
import android.view.View;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.AccountDetailsDto;

public abstract class HomeAcctRvItemBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView accountName;
    public final android.widget.TextView bookBalance;
    public final android.widget.LinearLayout parentLayout;
    // variables
    @Bindable
    protected AccountDetailsDto mAcctDetails;

    /**
     * Stores each view argument in the field of the same name, after the superclass reserves
     * localFieldCount observer slots.
     */
    protected HomeAcctRvItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView accountName
        , android.widget.TextView bookBalance
        , android.widget.LinearLayout parentLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.accountName = accountName;
        this.bookBalance = bookBalance;
        this.parentLayout = parentLayout;
    }
    /**
     * An implementation must store the DTO in mAcctDetails and schedule a rebind for the row to
     * show it.
     */
    public abstract void setAcctDetails(AccountDetailsDto acctDetails);
    public AccountDetailsDto getAcctDetails() {
        return mAcctDetails;
    }

    /**
     * For a list row, passing the list as root with attachToRoot false supplies layout params
     * without adding the view.
     */
    public static HomeAcctRvItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeAcctRvItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return android.databinding.ViewDataBinding.<HomeAcctRvItemBinding>inflateInternal(inflater, R.layout.home_acct_rv_item, root, attachToRoot, bindingComponent);
    }
    public static HomeAcctRvItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeAcctRvItemBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Parent is null and not attached, so no parent layout params are applied.
        return android.databinding.ViewDataBinding.<HomeAcctRvItemBinding>inflateInternal(inflater, R.layout.home_acct_rv_item, null, false, bindingComponent);
    }
    /**
     * Binds a row view that was already inflated from home_acct_rv_item.
     */
    public static HomeAcctRvItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeAcctRvItemBinding bind(android.view.View view, Object bindingComponent) {
        return (HomeAcctRvItemBinding)bind(bindingComponent, view, R.layout.home_acct_rv_item);
    }
}
