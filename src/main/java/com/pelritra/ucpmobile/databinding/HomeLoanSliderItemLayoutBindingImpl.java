/*
 * Binds one loan slider page to a LoanResponseDto. setLoanItem stores the loan, sets dirty bit 0x1
 * and requests a rebind; executeBindings later reads the three formatted values and writes the
 * amount, balance and due-date texts to views 1 to 3. The dirty flags are shared by these methods
 * and guarded by synchronized(this). The account name view is only kept in its slot and is never
 * written here.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.web.dto.LoanResponseDto;

/**
 * Slots 1 to 3 show @{"Amount: " + loanItem.formattedLoanAmount}, @{"Balance: " +
 * loanItem.formattedLoanBalance} and @{"Due: " + loanItem.formattedDueDate}. Bit 0x1 is loanItem,
 * 0x2 invalidate all.
 */
public class HomeLoanSliderItemLayoutBindingImpl extends HomeLoanSliderItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // account_name has an id but no binding expression; it is placed by id into slot 4.
        sViewsWithIds.put(R.id.account_name, 4);
    }
    // views
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public HomeLoanSliderItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root (parentLayout), 1 to 3 the bound texts, 4 the account name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeLoanSliderItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Views 1 to 3 hold the three texts and are reached only through these slots.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass writes the texts even before any loan is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 4 is the loanItem id, the same one setLoanItem passes to notifyPropertyChanged; any
        // other id returns false.
        if (4 == variableId) {
            setLoanItem((LoanResponseDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoanItem(LoanResponseDto LoanItem) {
        this.mLoanItem = LoanItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The views do not change here; they are updated when executeBindings runs for the
        // requested rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setLoanItem that arrives during
        // this pass sets a fresh bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoanResponseDto loanItem = mLoanItem;
        java.lang.String loanItemFormattedLoanAmount = null;
        java.lang.String loanItemFormattedLoanBalance = null;
        java.lang.String loanItemFormattedDueDate = null;
        java.lang.String amountText = null;
        java.lang.String balanceText = null;
        java.lang.String dueDateText = null;

        // Either bit of 0x3 is enough to recompute; with neither set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null loanItem the getters are skipped and the views show "Amount: null",
                // "Balance: null" and "Due: null", because Java concatenation writes a null
                // reference as null.
                if (loanItem != null) {
                    // read loanItem.formattedLoanAmount
                    loanItemFormattedLoanAmount = loanItem.getFormattedLoanAmount();
                    // read loanItem.formattedLoanBalance
                    loanItemFormattedLoanBalance = loanItem.getFormattedLoanBalance();
                    // read loanItem.formattedDueDate
                    loanItemFormattedDueDate = loanItem.getFormattedDueDate();
                }
                // A formatted amount of "5,000.00" gives "Amount: 5,000.00" in view 1.
                amountText = ("Amount: ") + (loanItemFormattedLoanAmount);
                balanceText = ("Balance: ") + (loanItemFormattedLoanBalance);
                dueDateText = ("Due: ") + (loanItemFormattedDueDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, amountText);
            TextViewBindingAdapter.setText(this.mboundView2, balanceText);
            TextViewBindingAdapter.setText(this.mboundView3, dueDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
