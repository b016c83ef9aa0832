/*
 * Lists the items the customer can request, lets them add a chosen quantity of one item to a cart,
 * and links to the cart and to the committed items. The list is fetched for the customer node id
 * when the view is built, on every resume and on each swipe-to-refresh, then reversed and handed
 * to ItemPurchaseListRVAdapter. Tapping add on a row opens PurchaseItemQtySelectorDialog. The
 * request the dialog returns is posted to the cart API, and the outcome is shown through that same
 * dialog. The host must be a MainActivity that also implements OnFragmentInteractionListener.
 */
package com.pelritra.ucpmobile.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.ItemPurchaseListRVAdapter;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.item.request.CartListActivityIntentBuilder;
import com.pelritra.ucpmobile.ui.item.request.CommittedItemsActivityIntentBuilder;
import com.pelritra.ucpmobile.ui.settings.PurchaseItemQtySelectorDialog;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.AddToCartRequest;
import com.pelritra.ucpmobile.web.dto.AddToCartResponse;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponse;
import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponseList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemRequestFragment extends BaseFragment implements ItemPurchaseListRVAdapter.AddItemToCartClickListener {

    /**
     * Cast from getActivity in onCreate. The toolbar title, the cart menu option, the dialog and
     * the keyboard helper all go through it.
     */
    private MainActivity mainActivity;
    private OnFragmentInteractionListener mListener;
    /**
     * Starts empty and is passed to the adapter when the adapter is built.
     */
    private List<ItemPurchaseResponse> purchaseItemList;

    /**
     * A single dialog, created in initializeUi, is reused for every add-to-cart tap and also
     * reports the result of that request.
     */
    private PurchaseItemQtySelectorDialog purchaseItemQtySelectorDialog;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ItemPurchaseListRVAdapter purchaseItemListRVAdapter;
    private RecyclerView purchaseItemListRV;

    /**
     * Shown in place of the RecyclerView when a fetch returns no items.
     */
    private TextView emptyList;

    public ItemRequestFragment() {
        this.purchaseItemList = new ArrayList<>();
    }

    /**
     * Nothing is stored in the arguments, but an empty Bundle is still set.
     */
    public static ItemRequestFragment newInstance() {
        ItemRequestFragment purchaseFragment = new ItemRequestFragment();
        Bundle args = new Bundle();
        purchaseFragment.setArguments(args);
        return purchaseFragment;
    }

    @Override
    public String getFragmentTag() {
        return ITEM_REQUEST_FRAGMENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assert getActivity() != null;
        // This cast requires the host to be a MainActivity; any other host fails with a
        // ClassCastException before the view is built.
        mainActivity = (MainActivity) getActivity();
        mainActivity.setMyToolBarTitle(getString(R.string.item_request_menu));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_item_purchase, container, false);

        initializeUi();
        return parentView;
    }

    /**
     * method that initializes all UI
     */
    private void initializeUi() {
        // The adapter must exist before callGetAllPurchaseItems runs at the end of this method,
        // because the results are pushed into it.
        purchaseItemListRVAdapter = new ItemPurchaseListRVAdapter(this.getContext(), purchaseItemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        purchaseItemListRV = parentView.findViewById(R.id.item_purchase_rv);
        purchaseItemListRV.setLayoutManager(linearLayoutManager);
        purchaseItemListRV.setAdapter(purchaseItemListRVAdapter);
        emptyList = parentView.findViewById(R.id.empty_list);
        Button itemRequest = parentView.findViewById(R.id.item_request_button);

        purchaseItemQtySelectorDialog = new PurchaseItemQtySelectorDialog(mainActivity);
        // Registers a toolbar option with the cart icon; a click on it opens the cart list screen.
        mainActivity.showRightOptionMenu(false, R.drawable.ic_cart, null,
                v -> startActivity(new CartListActivityIntentBuilder().build(getContext())));
        swipeRefreshLayout = parentView.findViewById(R.id.refresh_item_purchase);
        // A pull runs the same fetch as the first load and onResume.
        swipeRefreshLayout.setOnRefreshListener(this::callGetAllPurchaseItems);
        purchaseItemListRVAdapter.setAddItemToCartClickListener(this);
        itemRequest.setOnClickListener(view -> startActivity(new CommittedItemsActivityIntentBuilder().build(getContext())));
        // First load; onResume also refetches.
        callGetAllPurchaseItems();
    }

    /**
     * method that gets all new ItemPurchaseResponse
     */
    private void callGetAllPurchaseItems() {
        AppUtil.debug("calling get all purchase items api...");
        // The spinner switched on here is switched off by the callback's onStart below.
        swipeRefreshLayout.setRefreshing(true);
        // Requests items for the customer node id read through MyUtil. The body is parsed as
        // ItemPurchaseResponseList and passed to the listener.
        ApiServiceGenerator.getDefaultApiService()
                .getRequestItems(new MyUtil(this.getContext()).getCustomerNodeId())
                .enqueue(new CustomRetrofitCallback<>(ItemPurchaseResponseList.class, new ApiResponseListener<ItemPurchaseResponseList>() {
                    @Override
                    public void onStart() {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(ItemPurchaseResponseList result) {
                        // Switches between showing the list and showing the empty-state text; the
                        // adapter is refreshed in both cases.
                        if (result.isEmpty()) {
                            purchaseItemListRV.setVisibility(View.GONE);
                            emptyList.setVisibility(View.VISIBLE);
                        } else {
                            purchaseItemListRV.setVisibility(View.VISIBLE);
                            emptyList.setVisibility(View.GONE);
                        }
                        // Reverses the received list in place before it is displayed, so the
                        // server's last item comes first: [A, B, C] is shown as C, B, A.
                        Collections.reverse(result);
                        purchaseItemListRVAdapter.refreshList(result);
                    }

                    @Override
                    public void onError(ItemPurchaseResponseList result) {
                        // Only a short toast is shown, and the current list is left as it was.
                        appUtil.toastShort("Error encountered please try again");
                    }

                    @Override
                    public void onNetworkError() {

                    }
                }));

    }

    /**
     * method that adds new item in the cart
     *
     * @param addToCartRequest
     */
    private void callAddCart(AddToCartRequest addToCartRequest) {
        // Unlike the list fetch, this call shows no refresh spinner; the dialog carries the
        // loading state and the result.
        AppUtil.debug("calling add to cart api...");
        ApiServiceGenerator.getDefaultApiService()
                .addToItemRequest(addToCartRequest)
                .enqueue(new CustomRetrofitCallback<>(AddToCartResponse.class, new ApiResponseListener<AddToCartResponse>() {
                    @Override
                    public void onStart() {
                        AppUtil.debug("Add to cart api returned");
                    }

                    @Override
                    public void onSuccess(AddToCartResponse result) {
                        // A non-null success message is the only sign of success. On success the
                        // dialog's loading state is cleared and the dialog closes; otherwise the
                        // dialog stays open and shows a generic error.
                        if (result.getSuccessMessage() != null) {
                            AppUtil.debug("Add to cart api returned successfully. result: " + result);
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
                        // Builds one message from all the error entries. An entry whose type is
                        // EXCEPTION, compared ignoring case, adds the support text, and any other
                        // entry adds its own message followed by a blank line, so two validation
                        // errors become "msg1\n\nmsg2\n\n".
                        StringBuilder failReason = new StringBuilder();
                        if (result != null) {
                            for (ErrorMessageDto errorMsg : result.getErrorMessages()) {
                                if (errorMsg.getErrorType().equalsIgnoreCase("EXCEPTION")) {
                                    failReason.append("An error occurred please contact Support");
                                } else {
                                    failReason.append(errorMsg.getErrorMessage());
                                    failReason.append("\n\n");
                                }
                            }
                        } else {
                            // A null error body falls back to the support message.
                            failReason.append("An error occurred please contact Support");
                        }
                        purchaseItemQtySelectorDialog.showGeneralMessage(failReason.toString());
                    }

                    @Override
                    public void onNetworkError() {
                        // Connection failures are shown in the dialog with the
                        // internet_unavailable string.
                        purchaseItemQtySelectorDialog.showGeneralMessage(mainActivity.getString(R.string.internet_unavailable));
                    }
                }));
    }

    @Override
    public void onAddItemToCartClick(ItemPurchaseResponse itemPurchaseResponse) {
        AppUtil.debug("Opening dialog to enter quantity");
        // Sets up the dialog for the tapped item, passing false for both flags. Its listener hides
        // the soft keyboard and then posts the AddToCartRequest the dialog builds.
        purchaseItemQtySelectorDialog.initializeDialog(itemPurchaseResponse, false, false)
                .setListener(addToCartRequest -> {
                    AppUtil.hideSoftKeyboard(mainActivity);
                    callAddCart(addToCartRequest);
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException.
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
    }

    /**
     * Unlike AccountFragment.canExit, this stops a showing spinner first and then returns the
     * refresh layout's state as it is after that change.
     */
    public boolean canExit() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        return !swipeRefreshLayout.isRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment comes back to the foreground, in addition to the load
        // started from initializeUi.
        callGetAllPurchaseItems();
    }

    /**
     * onAttach requires the host to implement this.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
