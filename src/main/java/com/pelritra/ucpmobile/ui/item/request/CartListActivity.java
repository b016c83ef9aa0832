/*
 * Shows the customer's cart in a RecyclerView with a formatted total, and lets the user submit the
 * cart, delete an item after confirming, or change an item's quantity through a dialog. Every
 * request uses the node and user ids read through MyUtil, is queued with enqueue, and has a result
 * that arrives in listener callbacks. Each successful write then calls callGetAllCartItems, which
 * re-reads the cart and redraws the list, the total, the empty-state text and the commit button
 * state. The adapter reports edit and delete taps back to this activity, which is registered as
 * its click listener.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.CartItemListRVAdapter;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.settings.DecisionDialog;
import com.pelritra.ucpmobile.ui.settings.PurchaseItemQtySelectorDialog;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.CartItemResponse;
import com.pelritra.ucpmobile.web.dto.CartItemResponseList;
import com.pelritra.ucpmobile.web.dto.CommitCartItemResponse;
import com.pelritra.ucpmobile.web.dto.DeleteFromCartRequest;
import com.pelritra.ucpmobile.web.dto.DeleteFromCartResponse;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponse;
import com.pelritra.ucpmobile.web.dto.UpdateCartItemRequest;
import com.pelritra.ucpmobile.web.dto.UpdateCartItemResponse;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartListActivity extends BaseActivity implements CartItemListRVAdapter.CartItemClickListener {
    /**
     * Created once in initializeUi and reused for every edit; each edit replaces its content and
     * its listener.
     */
    PurchaseItemQtySelectorDialog purchaseItemQtySelectorDialog;
    private RecyclerView cartItemListRV;
    private CartItemListRVAdapter cartItemListRVAdapter;
    private TextView emptyList, totalCartAmount;
    SwipeRefreshLayout swipeRefreshLayout;
    private Button commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        this.setMyToolBarTitle("Cart Items");
        this.setUpToolBarImage(R.drawable.ic_nav_back);
        initializeUi();
    }

    /**
     * The adapter starts with an empty list so the RecyclerView has one before any data arrives.
     * The first load runs last, because its callbacks touch the views found above.
     */
    private void initializeUi() {
        purchaseItemQtySelectorDialog = new PurchaseItemQtySelectorDialog(this);
        cartItemListRVAdapter = new CartItemListRVAdapter(this, new ArrayList<>());
        cartItemListRVAdapter.setCartItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        cartItemListRV = findViewById(R.id.cart_items_rv);
        cartItemListRV.setLayoutManager(linearLayoutManager);
        cartItemListRV.setAdapter(cartItemListRVAdapter);

        emptyList = findViewById(R.id.empty_list);
        totalCartAmount = findViewById(R.id.total_cart_amount);
        swipeRefreshLayout = findViewById(R.id.refresh_cart_items);
        commitButton = findViewById(R.id.items_commit_button);
        // Shows a zero total until the first successful load replaces it.
        totalCartAmount.setText(AppUtil.getFormatedCurrencyAmount(0.0));
        commitButton.setOnClickListener(v->{
            callSubmitCartItems();
        });
        swipeRefreshLayout.setOnRefreshListener(this::callGetAllCartItems);
        // Stays enabled until a load result arrives; an empty cart then disables it.
        commitButton.setEnabled(true);
        callGetAllCartItems();
    }


    /**
     * Commits the whole cart for the stored node and user ids. On success it reloads the cart,
     * which refreshes the total and button state; on failure it only shows a toast and stops the
     * spinner.
     */
    private void callSubmitCartItems() {
        AppUtil.debug("calling get all cart items api...");
        this.swipeRefreshLayout.setRefreshing(true);
        ApiServiceGenerator.getDefaultApiService().commitItemRequest(new MyUtil(this).getCustomerNodeId(),
                new MyUtil(this).getCustomerUserId())
                .enqueue(new CustomRetrofitCallback<>(CommitCartItemResponse.class, new ApiResponseListener<CommitCartItemResponse>() {
                    @Override
                    public void onSuccess(CommitCartItemResponse result) {
                        AppUtil.debug("Add to commit api returned successfully. result: " + result);
                        appUtil.toastShort("Item Submitted successfully");
                        callGetAllCartItems();
                    }

                    @Override
                    public void onError(CommitCartItemResponse errorResponse) {
                        appUtil.toastShort("Error encountered please try again");
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNetworkError() {
                        appUtil.toastShort(getString(R.string.internet_unavailable));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Also serves as the swipe-to-refresh handler. The spinner is switched on here and switched
     * off again in onStart; the success, error and network callbacks do not touch it.
     */
    final void callGetAllCartItems(){
        AppUtil.debug("calling get all cart items api...");
        this.swipeRefreshLayout.setRefreshing(true);
        ApiServiceGenerator.getDefaultApiService().getCartItems(new MyUtil(this).getCustomerNodeId(),
                new MyUtil(this).getCustomerUserId())
                .enqueue(new CustomRetrofitCallback<CartItemResponseList>(CartItemResponseList.class, new ApiResponseListener<CartItemResponseList>() {
            @Override
            public void onStart() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(CartItemResponseList result) {
                // An empty result hides the list, shows the empty text and disables commit, so an
                // empty cart cannot be submitted from this screen.
                if(result.size() == 0){
                    cartItemListRV.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                    commitButton.setEnabled(false);
                }else{
                    cartItemListRV.setVisibility(View.VISIBLE);
                    emptyList.setVisibility(View.GONE);
                    commitButton.setEnabled(true);
                }
                // The total is summed before the reverse, and the order does not affect it. The
                // reverse is in place, so the adapter receives the items in the opposite order
                // from the response.
                updateTotalCartAmount(result);
                Collections.reverse(result);
                cartItemListRVAdapter.refreshList(result);
            }

            @Override
            public void onError(CartItemResponseList errorResponse) {
                appUtil.toastShort("Error encountered please try again");
            }

            @Override
            public void onNetworkError() {

            }
        }));
    }
    /**
     * Deletes a single item by sending its id in a one-element list. The stored customer and node
     * ids are parsed with Integer.parseInt, so a non-numeric value throws NumberFormatException
     * before any request is made.
     */
    private void callDeleteItem(CartItemResponse item){
        AppUtil.debug("calling get all cart items api...");
        this.swipeRefreshLayout.setRefreshing(true);
        DeleteFromCartRequest request = DeleteFromCartRequest.builder()
                .customerId(Integer.parseInt(new MyUtil(this).getCustomerUserId()))
                .nodeId(Integer.parseInt(new MyUtil(this).getCustomerNodeId()))
                .itemIds(new ArrayList<>(Collections.singletonList(item.getItemId()))).build();
        ApiServiceGenerator.getDefaultApiService().deleteFromItemRequest(request)
                .enqueue(new CustomRetrofitCallback<>(DeleteFromCartResponse.class, new ApiResponseListener<DeleteFromCartResponse>() {
                    @Override
                    public void onSuccess(DeleteFromCartResponse result) {
                        AppUtil.debug("Add to delete cart api returned successfully. result: " + result);
                        appUtil.toastShort("Item Deleted successfully");
                        // Reloading after the delete refreshes the list and total, and shows then
                        // clears the spinner.
                        callGetAllCartItems();
                    }

                    @Override
                    public void onError(DeleteFromCartResponse errorResponse) {
                        appUtil.toastShort("Error encountered please try again");
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNetworkError() {
                        appUtil.toastShort(getString(R.string.internet_unavailable));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Fills the quantity dialog with a purchase dto built from the cart item's code, name,
     * quantity and price. When the user confirms, the listener sends an update carrying the chosen
     * quantity along with the item's stored id, code, name and price.
     */
    private void callEditItem(CartItemResponse item){
        AppUtil.debug("calling get all cart items api...");
        purchaseItemQtySelectorDialog.initializeDialog(ItemPurchaseResponse.builder()
                .itemCode(item.getItemCode())
                .itemName(item.getItemName())
                .itemQuantity(item.getItemQuantity())
                .sellingPrice(item.getSellingPrice())
                .build(), true, false);
        purchaseItemQtySelectorDialog.setListener((addToCartRequest) -> {
            this.swipeRefreshLayout.setRefreshing(true);
            UpdateCartItemRequest request = UpdateCartItemRequest.builder()
                    .nodeId(Integer.parseInt(new MyUtil(this).getCustomerNodeId()))
                    .itemCode(item.getItemCode())
                    .itemId(item.getItemId())
                    .itemName(item.getItemName())
                    .sellPrice(item.getSellingPrice())
                    .quantity(addToCartRequest.getQuantity())
                    .build();
            ApiServiceGenerator.getDefaultApiService().updateItemRequest(request)
                    .enqueue(new CustomRetrofitCallback<>(UpdateCartItemResponse.class, new ApiResponseListener<UpdateCartItemResponse>() {
                        @Override
                        public void onSuccess(UpdateCartItemResponse result) {
                            // A success response without a message counts as a failure. The dialog
                            // stays open and shows a generic message instead of closing.
                            if (result.getSuccessMessage() != null) {
                                AppUtil.debug("Add to update cart api returned successfully. result: " + result);
                                appUtil.toastShort("Item Updated successfully");
                                // Only this path stops the dialog's loading state and closes it;
                                // every other outcome leaves it open with a message.
                                purchaseItemQtySelectorDialog.cancelLoading();
                                purchaseItemQtySelectorDialog.closeDialog();
                                callGetAllCartItems();
                            } else {
                                purchaseItemQtySelectorDialog.showGeneralMessage("An Error Occurred");
                            }
                        }

                        @Override
                        public void onError(UpdateCartItemResponse errorResponse) {
                            appUtil.toastShort("Error encountered please try again");
                            swipeRefreshLayout.setRefreshing(false);
                            // Joins the messages, each followed by a blank line, and an
                            // EXCEPTION-type entry adds the generic support text in its place. For
                            // example, two entries with non-EXCEPTION types, "A" and "B", give
                            // "A", a blank line, "B", a blank line. A null response gives only the
                            // generic text.
                            StringBuilder errorMessage = new StringBuilder();
                            if (errorResponse != null) {
                                for (ErrorMessageDto error : errorResponse.getErrorMessages()) {
                                    if (!error.getErrorType().equalsIgnoreCase("EXCEPTION")) {
                                        errorMessage.append(error.getErrorMessage()).append("\n\n");
                                    } else {
                                        errorMessage.append("An error occurred please contact Support");
                                    }
                                }
                            } else {
                                errorMessage.append("An error occurred please contact Support");
                            }
                            purchaseItemQtySelectorDialog.showGeneralMessage(errorMessage.toString());
                        }

                        @Override
                        public void onNetworkError() {
                            swipeRefreshLayout.setRefreshing(false);
                            purchaseItemQtySelectorDialog.showGeneralMessage(getString(R.string.internet_unavailable));
                        }
                    }));
        });
    }

    /**
     * Adds every item's total price as a BigDecimal starting from zero, so an empty list yields
     * zero. The sum is then converted to double for the currency formatter.
     */
    private void updateTotalCartAmount(List<CartItemResponse> result) {
        AppUtil.debug("about to calculate the total amount in the cart");
        BigDecimal totalAmount = new BigDecimal(0.0);
        if(!result.isEmpty()) {
            for(CartItemResponse item: result) {
                totalAmount = totalAmount.add(new BigDecimal(item.getTotalPrice()));
                AppUtil.debug("cart item amount: " + item.getTotalPrice());
            }
        }
        AppUtil.debug("total amount in the cart: " + totalAmount);
        totalCartAmount.setText(AppUtil.getFormatedCurrencyAmount(totalAmount.doubleValue()));
    }

    @Override
    public void onEditItemClickListener(CartItemResponse item) {
        callEditItem(item);
    }

    @Override
    public void onDeleteItemClickListener(CartItemResponse item) {
        // The delete is handed to the dialog as its listener rather than run here, so no request
        // is sent from this method.
        DecisionDialog decisionDialog = new DecisionDialog(CartListActivity.this);
        decisionDialog.initializeDialog("Delete", "Are You Sure?", "Yes", "No");
        decisionDialog.setListener(()->this.callDeleteItem(item));
    }
}
