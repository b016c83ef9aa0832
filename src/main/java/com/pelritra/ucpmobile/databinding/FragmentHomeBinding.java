/*
 * Abstract binding for the fragment_home layout. It holds final references to eleven views and two
 * bindable variables, a HomeFragmentViewModel and a CustomerDetailsSummaryResponseDto. The setters
 * for these variables are left to a subclass, while the getters only return the stored fields. The
 * static inflate and bind factories create or attach an instance for R.layout.fragment_home. The
 * overloads that take no component fall back to DataBindingUtil's default component.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.Bindable;
import android.view.View;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.home.HomeFragmentViewModel;
import com.pelritra.ucpmobile.web.dto.CustomerDetailsSummaryResponseDto;

public abstract class FragmentHomeBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.widget.RelativeLayout accountsEmptyListLayout;
    public final android.support.v4.widget.SwipeRefreshLayout accountsSwipeRefresh;
    public final android.widget.TextView customerCooperative;
    public final android.widget.TextView customerMonthlyContribution;
    public final android.widget.TextView customerName;
    public final com.pelritra.ucpmobile.ui.home.view.HomeItemRequestLayout homeItemRequestLayout;
    public final com.pelritra.ucpmobile.ui.home.view.HomeLoanLayout homeLoanLayout;
    public final android.widget.TextView itemRequestHeader;
    public final android.widget.TextView loanHeader;
    public final android.support.v7.widget.RecyclerView pendingRequestsRv;
    public final android.widget.LinearLayout topLayout;
    // variables
    @Bindable
    protected HomeFragmentViewModel mViewModel;
    /**
     * Stays null until setUserDetails is called; getUserDetails returns it unchanged.
     */
    @Bindable
    protected CustomerDetailsSummaryResponseDto mUserDetails;

    /**
     * localFieldCount tells the superclass how many observer slots to reserve. Each view argument
     * is stored in the field of the same name.
     */
    protected FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout accountsEmptyListLayout
        , android.support.v4.widget.SwipeRefreshLayout accountsSwipeRefresh
        , android.widget.TextView customerCooperative
        , android.widget.TextView customerMonthlyContribution
        , android.widget.TextView customerName
        , com.pelritra.ucpmobile.ui.home.view.HomeItemRequestLayout homeItemRequestLayout
        , com.pelritra.ucpmobile.ui.home.view.HomeLoanLayout homeLoanLayout
        , android.widget.TextView itemRequestHeader
        , android.widget.TextView loanHeader
        , android.support.v7.widget.RecyclerView pendingRequestsRv
        , android.widget.LinearLayout topLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.accountsEmptyListLayout = accountsEmptyListLayout;
        this.accountsSwipeRefresh = accountsSwipeRefresh;
        this.customerCooperative = customerCooperative;
        this.customerMonthlyContribution = customerMonthlyContribution;
        this.customerName = customerName;
        this.homeItemRequestLayout = homeItemRequestLayout;
        this.homeLoanLayout = homeLoanLayout;
        this.itemRequestHeader = itemRequestHeader;
        this.loanHeader = loanHeader;
        this.pendingRequestsRv = pendingRequestsRv;
        this.topLayout = topLayout;
    }
    /**
     * An implementation must store the model in mViewModel and schedule a rebind for the views to
     * reflect it.
     */
    public abstract void setViewModel(HomeFragmentViewModel viewModel);
    public HomeFragmentViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * An implementation must store the DTO in mUserDetails and schedule a rebind.
     */
    public abstract void setUserDetails(CustomerDetailsSummaryResponseDto userDetails);
    public CustomerDetailsSummaryResponseDto getUserDetails() {
        return mUserDetails;
    }

    /**
     * Uses the default binding component. The root and attachToRoot arguments act as they do for
     * LayoutInflater.inflate.
     */
    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return android.databinding.ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    /**
     * Passes a null parent and false, so the returned root view is not attached anywhere.
     */
    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return android.databinding.ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from fragment_home, instead of inflating a new one.
     */
    public static FragmentHomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeBinding bind(android.view.View view, Object bindingComponent) {
        return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
    }
}
