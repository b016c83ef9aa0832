/*
 * Fills the home screen's customer name, cooperative and formatted monthly contribution from a
 * CustomerDetailsSummaryResponseDto. It also shows the empty-accounts layout when the view model's
 * acctDetailsListCount ObservableInt is zero. The two setters, and changes to the observed count,
 * set bits in mDirtyFlags and request a rebind. executeBindings takes a copy of those bits,
 * computes only the affected values and writes them to the views. The count observable is
 * registered in slot 0 again on every pass that reads the view model, so replacing the view model
 * or its count object moves the observer with it.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelritra.ucpmobile.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 11 hold views that have ids but no expressions. Slots 0 to 4 hold the root
        // frame and the four bound views.
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.accounts_swipe_refresh, 6);
        sViewsWithIds.put(R.id.pending_requests_rv, 7);
        sViewsWithIds.put(R.id.loan_header, 8);
        sViewsWithIds.put(R.id.home_loan_layout, 9);
        sViewsWithIds.put(R.id.item_request_header, 10);
        sViewsWithIds.put(R.id.home_item_request_layout, 11);
    }
    /**
     * Bits, guarded by synchronized(this): 0x1 means the count value changed, 0x2 userDetails was
     * set, 0x4 viewModel was set, and 0x8 a full rebind. Bits 0x10 and 0x20 appear only in
     * executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, matching indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the acctDetailsListCount ObservableInt.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.pelritra.ucpmobile.ui.home.view.HomeItemRequestLayout) bindings[11]
            , (com.pelritra.ucpmobile.ui.home.view.HomeLoanLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.accountsEmptyListLayout.setTag(null);
        this.customerCooperative.setTag(null);
        this.customerMonthlyContribution.setTag(null);
        this.customerName.setTag(null);
        // The root FrameLayout is kept only in this class and does not appear among the base class
        // fields.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both 0xa and 0xd, so a full rebind refreshes the customer texts
                // and the empty-list visibility.
                mDirtyFlags = 0x8L;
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
        // 7 selects userDetails and 8 selects viewModel, the same ids their setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (7 == variableId) {
            setUserDetails((com.pelritra.ucpmobile.web.dto.CustomerDetailsSummaryResponseDto) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.pelritra.ucpmobile.ui.home.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserDetails(com.pelritra.ucpmobile.web.dto.CustomerDetailsSummaryResponseDto UserDetails) {
        // userDetails is not registered as an observable. Its values are read again only on a pass
        // that covers bit 0x2 or 0x8.
        this.mUserDetails = UserDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.pelritra.ucpmobile.ui.home.HomeFragmentViewModel ViewModel) {
        // Only the view model's count field is observed, and it is registered during
        // executeBindings, not here.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 always holds the count ObservableInt registered in executeBindings.
                return onChangeViewModelAcctDetailsListCount((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAcctDetailsListCount(android.databinding.ObservableInt ViewModelAcctDetailsListCount, int fieldId) {
        // A change to the count's value, field id 0, sets 0x1, which reruns only the visibility
        // part.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps changes made during the pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelritra.ucpmobile.web.dto.CustomerDetailsSummaryResponseDto userDetails = mUserDetails;
        java.lang.String customerTenant = null;
        java.lang.String customerMonthlyContributionCwgcommonUtilAppViewUtilsGetFormattedAmountUserDetailsGetMonthlyContribution = null;
        java.lang.String userDetailsTenant = null;
        com.pelritra.ucpmobile.ui.home.HomeFragmentViewModel viewModel = mViewModel;
        int viewModelAcctDetailsListCountGetInt0 = 0;
        boolean viewModelAcctDetailsListCountIsZero = false;
        android.databinding.ObservableInt viewModelAcctDetailsListCount = null;
        double userDetailsMonthlyContribution = 0;
        int accountsEmptyListLayoutVisibility = 0;
        java.lang.String userDetailsCooperatorName = null;

        // 0xa is 0x8 | 0x2. If userDetails is null, the name and cooperative stay null and the
        // amount formatted is 0.
        if ((dirtyFlags & 0xaL) != 0) {



                if (userDetails != null) {
                    // read userDetails.tenant
                    userDetailsTenant = userDetails.getTenant();
                    // read userDetails.cooperatorName
                    userDetailsCooperatorName = userDetails.getCooperatorName();
                    // read userDetails.monthlyContribution
                    userDetailsMonthlyContribution = userDetails.getMonthlyContribution();
                }


                // read com.pelritra.ucpmobile.util.AppViewUtils.getFormattedAmount(userDetails.monthlyContribution)
                customerMonthlyContributionCwgcommonUtilAppViewUtilsGetFormattedAmountUserDetailsGetMonthlyContribution = com.pelritra.ucpmobile.util.AppViewUtils.getFormattedAmount(userDetailsMonthlyContribution);
            // read userDetails != null ? userDetails.tenant : null
            customerTenant = ((userDetails != null) ? (userDetailsTenant) : (null));
        }
        // 0xd is 0x8 | 0x4 | 0x1: a full rebind, a new view model, or a count change.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.acctDetailsListCount
                    viewModelAcctDetailsListCount = viewModel.acctDetailsListCount;
                }
                // Runs even when the count reference is null, so the slot always follows the
                // current view model's field.
                updateRegistration(0, viewModelAcctDetailsListCount);


                if (viewModelAcctDetailsListCount != null) {
                    // read viewModel.acctDetailsListCount.get()
                    viewModelAcctDetailsListCountGetInt0 = viewModelAcctDetailsListCount.get();
                }


                // read viewModel.acctDetailsListCount.get() == 0
                viewModelAcctDetailsListCountIsZero = (viewModelAcctDetailsListCountGetInt0) == (0);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelAcctDetailsListCountIsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.acctDetailsListCount.get() == 0 ? View.VISIBLE : View.INVISIBLE
                accountsEmptyListLayoutVisibility = ((viewModelAcctDetailsListCountIsZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.accountsEmptyListLayout.setVisibility(accountsEmptyListLayoutVisibility);
        }
        // The three customer texts always change together because they depend on the same bits.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.customerCooperative, customerTenant);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.customerMonthlyContribution, customerMonthlyContributionCwgcommonUtilAppViewUtilsGetFormattedAmountUserDetailsGetMonthlyContribution);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.customerName, userDetailsCooperatorName);
        }
    }
}
