/*
 * Binds an AccountDetailsDto to one account card. setAcctDetails stores the object, sets bit 0x1
 * and schedules a rebind. executeBindings copies and clears the flags under the lock. If any bit
 * in 0x3 is set, it reads the product name and book balance and writes both texts. Fields changed
 * inside the DTO are not watched, because onFieldChange returns false, so the card refreshes only
 * when the variable is set again or the binding is invalidated.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.AccountDetailsDto;
import com.pelritra.ucpmobile.util.AppViewUtils;

/**
 * Shows one account card: accountName is @{acctDetails.productName} and bookBalance is
 * @{AppViewUtils.getFormattedAmount(acctDetails.bookBalance)}. Bit 0x1 is acctDetails, 0x2
 * invalidate all.
 */
public class HomeAcctRvItemBindingImpl extends HomeAcctRvItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // parent_layout is mapped by id to slot 3, which becomes the base's clickable layout. The
        // two texts are located by their tags.
        sViewsWithIds.put(R.id.parent_layout, 3);
    }
    // views
    private final android.support.v7.widget.CardView mboundView0;

    public HomeAcctRvItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the card, 1 and 2 the bound texts, 3 the clickable layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeAcctRvItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.accountName.setTag(null);
        this.bookBalance.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so that it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit. It replaces any pending flags and still
                // passes the 0x3 test, so both texts are rewritten on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is acctDetails; every other id is rejected with false.
        if (1 == variableId) {
            setAcctDetails((AccountDetailsDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAcctDetails(AccountDetailsDto AcctDetails) {
        this.mAcctDetails = AcctDetails;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, 0x2 | 0x1 gives 0x3, and one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setter call during this pass
            // sets a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountDetailsDto acctDetails = mAcctDetails;
        java.lang.String acctDetailsProductName = null;
        double acctDetailsBookBalance = 0;
        java.lang.String bookBalanceText = null;

        // Either bit triggers the work. After invalidateAll the flags are 0x2, and 0x2 & 0x3 is
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null acctDetails, the name stays null and the balance stays 0. The card
                // then shows no name and the formatted zero amount.
                if (acctDetails != null) {
                    // read acctDetails.productName
                    acctDetailsProductName = acctDetails.getProductName();
                    // read acctDetails.bookBalance
                    acctDetailsBookBalance = acctDetails.getBookBalance();
                }
                // read AppViewUtils.getFormattedAmount(acctDetails.bookBalance)
                bookBalanceText = AppViewUtils.getFormattedAmount(acctDetailsBookBalance);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs only when a bit of 0x3 was set. Otherwise the pass leaves both texts as they
            // were.
            TextViewBindingAdapter.setText(this.accountName, acctDetailsProductName);
            TextViewBindingAdapter.setText(this.bookBalance, bookBalanceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
