/*
 * Builds the home screen from a customer summary: a horizontal list of account cards, a loan
 * section, and an item-request section with purchasable items plus cart and committed-item counts.
 * The summary comes from the arguments bundle when one is given; otherwise onCreate fetches it.
 * Account cards flow through HomeFragmentViewModel: pull-to-refresh calls loadAccountDetailsList,
 * and its trigger makes an observer call callUserDetailsApi. That reply is pushed back through
 * setAcctDetailsList and rendered into the RxDataSource by the list observer. The loan and
 * item-request sections are updated directly from their own API replies, and the summary and three
 * item-request lists are fetched again on every onResume.
 */
package com.pelritra.ucpmobile.ui.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.databinding.FragmentHomeBinding;
import com.pelritra.ucpmobile.databinding.HomeAcctRvItemBinding;
import com.pelritra.ucpmobile.dto.AccountDetailsDto;
import com.pelritra.ucpmobile.model.db.AccountProduct;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.account.AccountActivityIntentBuilder;
import com.pelritra.ucpmobile.ui.fragment.BaseFragment;
import com.pelritra.ucpmobile.ui.loan.repayment.LoanRepaymentScheduleActivityIntentBuilder;
import com.pelritra.ucpmobile.ui.settings.PurchaseItemQtySelectorDialog;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.FragmentIntent;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.AddToCartRequest;
import com.pelritra.ucpmobile.web.dto.AddToCartResponse;
import com.pelritra.ucpmobile.web.dto.CartItemResponseList;
import com.pelritra.ucpmobile.web.dto.CommittedItemsListResponseList;
import com.pelritra.ucpmobile.web.dto.CustomerDetailsSummaryResponseDto;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponseList;
import com.pelritra.ucpmobile.web.dto.LoanRepaymentScheduleResponseList;
import com.pelritra.ucpmobile.web.dto.LoanResponseDto;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;
import com.minimize.android.rxrecycleradapter.RxDataSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends BaseFragment {

    private HomeFragmentViewModel homeFragmentViewModel;

    private FragmentHomeBinding uiData;
    /**
     * Data source behind the account card RecyclerView; it is replaced on each initializeUI and
     * fed by the observers set up in initBindings.
     */
    private RxDataSource<HomeAcctRvItemBinding, AccountDetailsDto> acctDetailsListDataSource;

    private OnFragmentInteractionListener mListener;
    /**
     * Null until the arguments supply a summary or callUserDetailsApi succeeds; initializeUI falls
     * back to empty lists while it is null.
     */
    private CustomerDetailsSummaryResponseDto detailsSummaryDto;
    /**
     * One dialog is reused for every add-to-cart action; callAddCart either closes it on success
     * or shows the error text in it.
     */
    private PurchaseItemQtySelectorDialog purchaseItemQtySelectorDialog;
    /**
     * Holds the subscription that binds the account data source to its RecyclerView; it is
     * disposed when the view is rebuilt and in onDetach.
     */
    private CompositeDisposable disposables;
    private MainActivity mainActivity;

    /**
     * The summary is stored as a Serializable under the key that onCreate reads back; passing null
     * makes onCreate fetch it from the API instead.
     */
    public static HomeFragment newInstance(CustomerDetailsSummaryResponseDto detailsSummary) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putSerializable("customer.details.summary.bundle.key", detailsSummary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return HOME_FRAGMENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host is cast to MainActivity, so any other host throws here; the reference is kept
        // for the toolbar, the dialog and fragment navigation.
        mainActivity = (MainActivity) getActivity();
        mainActivity.setMyToolBarTitle(getString(R.string.home));
        purchaseItemQtySelectorDialog = new PurchaseItemQtySelectorDialog(mainActivity);
        // Relies on the arguments bundle that newInstance always sets.
        CustomerDetailsSummaryResponseDto detailsSummary = (CustomerDetailsSummaryResponseDto) getArguments()
                .get("customer.details.summary.bundle.key");
        if (detailsSummary != null) {
            detailsSummaryDto = detailsSummary;
        } else {
            // Without a passed summary, the screen first renders empty lists and fills them when
            // this reply arrives.
            callUserDetailsApi();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        uiData = FragmentHomeBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the ViewModel and its LiveData values outlive a re-created
        // view for as long as the fragment stays.
        homeFragmentViewModel = ViewModelProviders.of(HomeFragment.this).get(HomeFragmentViewModel
                .class);
        uiData.setViewModel(homeFragmentViewModel);
        // May be null here while the summary is still being fetched.
        uiData.setUserDetails(detailsSummaryDto);

        // The observers registered here use acctDetailsListDataSource in their lambdas, and
        // initializeUI creates it right after; they are tied to the view lifecycle.
        initBindings();

        //set up the user interface
        initializeUI();

        // The item-request lists and counts are loaded with each new view; onResume requests them
        // again.
        callGetAllCartItems();
        callGetAllCommittedItems();
        callGetAllPurchaseItems();

        return uiData.getRoot();
    }

    private void initBindings() {

        // A new account list ends the loading state and replaces the cards' data set.
        homeFragmentViewModel.getAcctDetailsListLiveData().observe(getViewLifecycleOwner(), acctDetailsList -> {
            homeFragmentViewModel.setAcctDetailsListLoadingStatus(false);
            acctDetailsListDataSource.updateDataSet(acctDetailsList).updateAdapter();
        });

        // A null loading value is treated as false, so the spinner stops.
        homeFragmentViewModel.getAcctDetailsListLoadingStatus()
                .observe(getViewLifecycleOwner(), isLoadingAcctDetailsList -> uiData
                        .accountsSwipeRefresh.setRefreshing(isLoadingAcctDetailsList != null ?
                                isLoadingAcctDetailsList : false));

        // Empties the account cards whatever value is posted.
        homeFragmentViewModel.getClearRecyclerView().observe(getViewLifecycleOwner(), aBoolean -> {
            acctDetailsListDataSource.updateDataSet(new ArrayList<AccountDetailsDto>()).updateAdapter();
        });

        // Only true triggers the request. LiveData keeps its last value, so after a
        // pull-to-refresh, an observer on a re-created view receives true again and fetches once
        // more.
        homeFragmentViewModel.callApiToGetAcctDetailsList().observe(getViewLifecycleOwner(), isToCallApi -> {
            if (isToCallApi != null && isToCallApi) {
                callUserDetailsApi();
            }
        });

    }

    private void initializeUI() {

        // A re-created view ends the old view's binding subscription first.
        if (disposables != null) disposables.dispose();
        disposables = new CompositeDisposable();

        // A pull only goes through the ViewModel, which turns on the loading flag and posts the
        // trigger that the observer in initBindings answers with callUserDetailsApi.
        uiData.accountsSwipeRefresh.setOnRefreshListener(() -> homeFragmentViewModel.loadAccountDetailsList());

        // the summary may still be loading when no summary was passed in
        List<AccountDetailsDto> accountDetailsList = detailsSummaryDto != null
                ? detailsSummaryDto.getAccountDetailsList() : new ArrayList<AccountDetailsDto>();
        List<LoanResponseDto> loanList = detailsSummaryDto != null
                ? detailsSummaryDto.getLoanList() : new ArrayList<LoanResponseDto>();

        // Each bound card arrives in the subscribe callback below, where the item binding receives
        // its dto and a click handler.
        acctDetailsListDataSource = new RxDataSource<>(R.layout.home_acct_rv_item,
                accountDetailsList);
        Disposable acctDetailsListDisposable = acctDetailsListDataSource
                .bindRecyclerView(uiData.pendingRequestsRv).subscribe(item -> {
                    HomeAcctRvItemBinding binding = item.getViewDataBinding();
                    AccountDetailsDto dto = item.getItem();

                    // A null binding or item leaves the card unbound.
                    if (binding != null && dto != null) {
                        binding.setAcctDetails(dto);

                        binding.parentLayout.setOnClickListener(v -> {
                            // Opens the account screen for the dto captured when this card was
                            // bound.
                            startActivity(new AccountActivityIntentBuilder(dto).build(getContext()));
                        });
                    }
                });
        disposables.add(acctDetailsListDisposable);

        uiData.pendingRequestsRv.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        // Header taps ask MainActivity.fragmentAction to open the active loans fragment.
        uiData.loanHeader.setOnClickListener(v -> {
            mainActivity.fragmentAction(FragmentIntent.newBuilder()
                    .withRequestAction(FragmentIntent.OPEN_ACTIVE_LOANS_FRAGMENT).build());
        });

        uiData.itemRequestHeader.setOnClickListener(v -> {
            mainActivity.fragmentAction(FragmentIntent.newBuilder()
                    .withRequestAction(FragmentIntent.OPEN_ITEM_REQUEST_FRAGMENT).build());
        });

        // The loan section starts from the summary's loans; tapping a loan fetches its repayment
        // schedule through callGetLoanSchedule.
        uiData.homeLoanLayout.setUpHomeLoanLayout(mainActivity, loanList)
                .setLayoutClick((currentDto, dtoList) -> {
                    callGetLoanSchedule(currentDto);
                });

        // The item section starts empty and in a loading state; callGetAllPurchaseItems supplies
        // the items and clears the loading flag.
        uiData.homeItemRequestLayout.setUpHomeItemPurchaseLayout(mainActivity, new ArrayList<>())
                .setAddToCartListener(dto -> {
                    // The dialog is set up for the chosen item and hands back an AddToCartRequest;
                    // the keyboard is hidden before the request is sent.
                    purchaseItemQtySelectorDialog.initializeDialog(dto, false, false)
                            .setListener(addToCartRequest -> {

                                AppUtil.hideSoftKeyboard(mainActivity);

                                callAddCart(addToCartRequest);
                            });
                });

        uiData.homeItemRequestLayout.setLoading(true);
    }

    //calls the API
    private void callAddCart(AddToCartRequest cartItemRequest) {

        AppUtil.debug("calling add to cart api...");

        ApiServiceGenerator.getDefaultApiService().addToItemRequest(cartItemRequest)
                .enqueue(new CustomRetrofitCallback<>(AddToCartResponse.class,
                new ApiResponseListener<AddToCartResponse>() {

                    @Override
                    public void onStart() {
                        AppUtil.debug("Add to cart api returned");
                    }

                    @Override
                    public void onSuccess(AddToCartResponse result) {
                        // A reply without a success message counts as a failure; the dialog stays
                        // open and shows a generic message.
                        if (result.getSuccessMessage() != null) {
                            AppUtil.debug("Add to cart api returned successfully. result: " +
                                    result);
                            // Re-fetches the cart so the item section's cart count includes the
                            // new item.
                            callGetAllCartItems();
                            appUtil.toastShort("Item added successfully");
                            purchaseItemQtySelectorDialog.cancelLoading();
                            purchaseItemQtySelectorDialog.closeDialog();
                        } else {
                            purchaseItemQtySelectorDialog.showGeneralMessage("An Error Occurred");
                        }
                    }

                    @Override
                    public void onError(AddToCartResponse result) {
                        AppUtil.error("Error encountered please try again");
                        // Builds one message from every error. Errors of any type other than
                        // EXCEPTION keep their own text followed by a blank line, while EXCEPTION
                        // errors become a generic support message. For example, an error with text
                        // "X" followed by an EXCEPTION gives "X", a blank line, then the support
                        // message. A null reply gives only the generic message.
                        StringBuilder sBuilder = new StringBuilder();
                        if (result != null) {
                            // Assumes that a non-null reply carries a non-null error list and that
                            // each error has a non-null type.
                            for (ErrorMessageDto err : result.getErrorMessages()) {
                                if (!err.getErrorType().equalsIgnoreCase("EXCEPTION")) {
                                    sBuilder.append(err.getErrorMessage());
                                    sBuilder.append("\n\n");
                                } else {
                                    sBuilder.append("An error occurred please contact Support");
                                }
                            }
                        } else {

                            sBuilder.append("An error occurred please contact Support");
                        }
                        purchaseItemQtySelectorDialog.showGeneralMessage(sBuilder.toString());
                    }

                    @Override
                    public void onNetworkError() {
                        //network failure
                        purchaseItemQtySelectorDialog.showGeneralMessage(mainActivity.getString(R.string.internet_unavailable));
                    }
                }));
    }

    private void callGetLoanSchedule(LoanResponseDto currentLoan) {
        AppUtil.debug("getting loan schedule for " + AccountProduct.getNameFromCode(currentLoan
                .getProductCode()) + "...");
        // The loan section shows loading until the reply's onStart clears it.
        uiData.homeLoanLayout.setLoading(true);

        // The schedule is requested by the loan's account number and the customer's node id.
        ApiServiceGenerator.getDefaultApiService().getLoanSchedule(currentLoan
                .getAccountNumber(), new MyUtil(getContext()).getCustomerNodeId())
                .enqueue(new CustomRetrofitCallback<>(LoanRepaymentScheduleResponseList.class, new
                ApiResponseListener<LoanRepaymentScheduleResponseList>() {

                    @Override
                    public void onStart() {
                        uiData.homeLoanLayout.setLoading(false);
                    }

                    @Override
                    public void onSuccess(LoanRepaymentScheduleResponseList result) {
                        // Uses the clicked loan, since the user may slide to another before the
                        // reply; a null context means the fragment was detached, so none opens.
                        if (getContext() != null) {
                            startActivity(new LoanRepaymentScheduleActivityIntentBuilder
                                    (currentLoan, result).build(getContext()));
                        }
                    }

                    @Override
                    public void onError(LoanRepaymentScheduleResponseList result) {
                        appUtil.toastShort("Error encountered please try again");
                    }

                    @Override
                    public void onNetworkError() {
                        //network failure
                        appUtil.toastLong("Network is unavailable");
                    }
                }));
    }

    private void callUserDetailsApi() {

        AppUtil.debug("getting user details...");

        ApiServiceGenerator.getDefaultApiService().getCustomerDetailsSummary(new
                MyUtil(getContext()).getCustomerUserId(), new MyUtil(getContext())
                .getCustomerNodeId())
                .enqueue(new CustomRetrofitCallback<>(CustomerDetailsSummaryResponseDto.class,
                new ApiResponseListener<CustomerDetailsSummaryResponseDto>() {
                    @Override
                    public void onStart() {
                        // Clearing the loading status here also ends the pull-to-refresh spinner,
                        // through the observer in initBindings.
                        homeFragmentViewModel.setAcctDetailsListLoadingStatus(false);
                    }

                    @Override
                    public void onSuccess(CustomerDetailsSummaryResponseDto result) {

                        AppUtil.debug("Get customer details summary Api was successful");

                        // A null reply, or a reply that arrives after the fragment has lost its
                        // context, changes nothing.
                        if (result != null) {
                            AppUtil.debug("user details: " + result);
                            if (getContext() != null) {
                                // Stored so a re-created view starts from the latest summary in
                                // initializeUI; the account cards update through the ViewModel's
                                // LiveData and the loan section directly.
                                detailsSummaryDto = result;

                                homeFragmentViewModel.setAcctDetailsList(detailsSummaryDto
                                        .getAccountDetailsList());
                                uiData.homeLoanLayout.updateView(result.getLoanList());
                            }
                        }
                    }

                    @Override
                    public void onError(CustomerDetailsSummaryResponseDto result) {

                    }

                    @Override
                    public void onNetworkError() {
                        AppUtil.error("network failure");
                        appUtil.toastLong("Network is unavailable");
                    }
                }));
    }

    //calls the API
    private void callGetAllPurchaseItems() {

        AppUtil.debug("calling get all purchase items api...");

        ApiServiceGenerator.getDefaultApiService().getRequestItems(new MyUtil
                (getContext()).getCustomerNodeId())
                .enqueue(new CustomRetrofitCallback<>(ItemPurchaseResponseList.class,
                new ApiResponseListener<ItemPurchaseResponseList>() {

                    @Override
                    public void onStart() {
                        // Clears the loading state that initializeUI set on the item section.
                        uiData.homeItemRequestLayout.setLoading(false);
                    }

                    @Override
                    public void onSuccess(ItemPurchaseResponseList result) {
                        // Reverses the reply in place, so a reply ordered [A, B, C] is shown as C,
                        // B, A.
                        Collections.reverse(result);
                        uiData.homeItemRequestLayout.updateView(result);

                    }

                    @Override
                    public void onError(ItemPurchaseResponseList result) {
                        appUtil.toastShort("Error encountered please try again");
                    }

                    @Override
                    public void onNetworkError() {
                        //network failure
                    }
                }));
    }

    //calls the API
    private void callGetAllCartItems() {

        AppUtil.debug("calling get all cart items api...");

        ApiServiceGenerator.getDefaultApiService().getCartItems(new MyUtil(getContext())
                .getCustomerNodeId(), new MyUtil(getContext()).getCustomerUserId())
                .enqueue(new CustomRetrofitCallback<>(CartItemResponseList.class,
                new ApiResponseListener<CartItemResponseList>() {

                    @Override
                    public void onSuccess(CartItemResponseList result) {
                        // Only the number of cart items is used on this screen.
                        uiData.homeItemRequestLayout.updateCartItemSize(result.size());
                    }

                    @Override
                    public void onError(CartItemResponseList result) {
                        appUtil.toastShort("Error encountered please try again");
                    }

                    @Override
                    public void onNetworkError() {
                        //network failure
                    }
                }));
    }

    private void callGetAllCommittedItems() {
        AppUtil.debug("calling get all committed items api...");

        ApiServiceGenerator.getDefaultApiService().getCommittedRequestItems(
                new MyUtil(getContext()).getCustomerNodeId(),
                new MyUtil(getContext()).getCustomerUserId())
                .enqueue(new CustomRetrofitCallback<>(CommittedItemsListResponseList.class,
                new ApiResponseListener<CommittedItemsListResponseList>() {

                    @Override
                    public void onSuccess(CommittedItemsListResponseList result) {
                        // Only the number of committed items is used on this screen.
                        uiData.homeItemRequestLayout.updateCommittedItemSize(result.size());
                    }

                    @Override
                    public void onError(CommittedItemsListResponseList result) {
                        appUtil.toastShort("Error encountered please try again");
                    }

                    @Override
                    public void onNetworkError() {
                        //network failure
                    }
                }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Ends the account data source subscription created by the last initializeUI.
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the summary and the three item-request values each time the screen resumes; on
        // first display these follow the same requests made during onCreate and onCreateView.
        callUserDetailsApi();
        callGetAllPurchaseItems();
        callGetAllCartItems();
        callGetAllCommittedItems();
    }

    /**
     * Never blocks leaving this screen.
     */
    public boolean canExit() {
        return true;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
