/*
 * Shows the customer's committed item requests in a list and lets the user open payment for one of
 * them. The list loads from the API when the screen is created, on every resume and on
 * swipe-to-refresh. Each load is reversed and handed to the adapter, and an empty-state text
 * replaces the list when nothing comes back. Tapping an item stores it in
 * committedItemsListResponse and then fetches a payment reference, and a successful fetch passes
 * both to the payment choice screen. One swipe spinner is shared: each call turns it on before
 * enqueuing and off in its onStart callback.
 */
package com.pelritra.ucpmobile.ui.item.request;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.CommittedItemListRVAdapter;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.CommittedItemsListResponse;
import com.pelritra.ucpmobile.web.dto.CommittedItemsListResponseList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * Activity for Committed Item Request
 */
public class CommittedItemsActivity extends BaseActivity {

    private RecyclerView committedItemListRV;
    private TextView emptyList;
    private CommittedItemListRVAdapter committedItemListRVAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    //committedItemsListResponse model
    private List<CommittedItemsListResponse> committedItemList = new ArrayList<>();
    /**
     * Item last tapped; callGetPaymentRef's success callback reads it, so it has to be set before
     * that call is made.
     */
    private CommittedItemsListResponse committedItemsListResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_committed_items);
        setMyToolBarTitle("Order Requests");
        setUpToolBarImage(R.drawable.ic_nav_back);

        initializeUi();


    }

    private void initializeUi() {
        // The adapter is created first because the click listener below is attached to it.
        committedItemListRVAdapter = new CommittedItemListRVAdapter(this, committedItemList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        committedItemListRV = findViewById(R.id.committed_items_rv);
        committedItemListRV.setLayoutManager(mLayoutManager);
        committedItemListRV.setAdapter(committedItemListRVAdapter);
        emptyList = findViewById(R.id.empty_list);
        swipeRefreshLayout = findViewById(R.id.refresh_committed_items);

        // Pull-to-refresh reloads the whole list from the API.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            callGetAllCommittedItems();

        });

        //set listener
        committedItemListRVAdapter.setPurchaseItemClickListener(itemsListResponse -> {
            committedItemsListResponse = itemsListResponse;
            // get payment ref
            callGetPaymentRef();
        });

        // Initial load. onResume runs right after onCreate and also loads, so a first launch
        // issues two requests.
        callGetAllCommittedItems();
    }

    private void callGetAllCommittedItems() {
        AppUtil.debug("calling get all committed items api...");
        swipeRefreshLayout.setRefreshing(true);
        // Node id and user id from MyUtil pick the customer whose committed requests are fetched.
        Call<CommittedItemsListResponseList> call = ApiServiceGenerator.getDefaultApiService().getCommittedRequestItems(new MyUtil(this).getCustomerNodeId(), new MyUtil(this).getCustomerUserId());
        call.enqueue(new CustomRetrofitCallback<>(CommittedItemsListResponseList.class, new ApiResponseListener<CommittedItemsListResponseList>() {
            @Override
            public void onStart() {
                // Stops the spinner that was started just before enqueuing.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(CommittedItemsListResponseList committedItemsListResponses) {
                //populate committed item list
                if (committedItemsListResponses.isEmpty()) {
                    committedItemListRV.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                } else {
                    committedItemListRV.setVisibility(View.VISIBLE);
                    emptyList.setVisibility(View.GONE);
                }
                // Reverses the response in place before display, so [A, B, C] from the API shows
                // as C, B, A.
                Collections.reverse(committedItemsListResponses);
                committedItemListRVAdapter.refreshList(committedItemsListResponses);
            }

            @Override
            public void onError(CommittedItemsListResponseList committedItemsListResponses) {
                // Only a toast is shown, and the adapter keeps whatever it showed before.
                appUtil.toastShort("Error encountered please try again");
            }

            @Override
            public void onNetworkError() {

            }
        }));
    }

    //   call getPaymentRef api
    private void callGetPaymentRef() {
        AppUtil.debug("calling get Payment ref api...");
        swipeRefreshLayout.setRefreshing(true);
        // The reference is requested per customer node only; which item is being paid comes from
        // committedItemsListResponse.
        Call<String> call = ApiServiceGenerator.getDefaultApiService().getPaymentRef(new MyUtil(this).getCustomerNodeId());
        call.enqueue(new CustomRetrofitCallback<>(String.class, new ApiResponseListener<String>() {
            @Override
            public void onStart() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String s) {
                // open payment choice with the selected item and the payment ref
                startActivity(new PaymentChoiceActivityIntentBuilder(committedItemsListResponse, s)
                        .build(CommittedItemsActivity.this));
            }

            @Override
            public void onError(String s) {
                appUtil.toastShort("Error encountered please try again");
            }

            @Override
            public void onNetworkError() {

            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity comes back to the foreground, for example after returning
        // from the payment choice screen.
        callGetAllCommittedItems();
    }
}
