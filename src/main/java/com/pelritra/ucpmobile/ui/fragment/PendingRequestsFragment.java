/*
 * Shows the signed-in customer's pending requests in a pull-to-refresh list. onCreateView inflates
 * the layout, and initializeUi wires the RecyclerView and its adapter and then fetches once at
 * once. Each swipe fetches again through the same callGetPendingRequestsApi. The request is keyed
 * by the customer user id and node id read through MyUtil. The asynchronous result decides whether
 * the list or the empty_list text is shown, and the two are toggled so only one of them is
 * visible. canExit lets the host check, before leaving, whether the refresh indicator is still
 * showing.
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
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.PendingRequestsListRVAdapter;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.PendingRequestsResponse;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;

import retrofit2.Call;

public class PendingRequestsFragment extends BaseFragment {

    /**
     * Set from the host activity in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private PendingRequestsListRVAdapter adapter;
    private PendingRequestsResponse pendingRequestsResponse = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView pendingRequestRv;
    private TextView emptyList;


    public PendingRequestsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     * @return A new instance of fragment PendingRequestsFragment.
     */
    public static PendingRequestsFragment newInstance() {
        // The arguments are an empty Bundle because the fragment takes no parameters; the customer
        // ids are read from MyUtil at fetch time instead.
        PendingRequestsFragment fragment = new PendingRequestsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return PENDING_REQUEST_FRAGMENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the superclass setup, the host is cast to MainActivity to set the toolbar title,
        // so any other host activity fails with ClassCastException.
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).setMyToolBarTitle(getString(R.string.nav_pending_requests));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView =  inflater.inflate(R.layout.fragment_pending_requests, container, false);
        // initializeUi finds every view through parentView, so it must run after the inflate
        // above; it runs on each view creation, so each new view triggers a fresh fetch.
        initializeUi();
        return parentView;
    }


    private void initializeUi() {
        // The adapter starts with an empty list, so the RecyclerView shows nothing until the first
        // successful response reaches refreshList.
        adapter = new PendingRequestsListRVAdapter(getContext(), new ArrayList<>() );
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        pendingRequestRv = parentView.findViewById(R.id.pending_requests_rv);
        pendingRequestRv.setLayoutManager(mLayoutManager);
        pendingRequestRv.setAdapter(adapter);
        emptyList = parentView.findViewById(R.id.empty_list);

        swipeRefreshLayout = parentView.findViewById(R.id.refresh_pending_requests_rv);
        // Pull-to-refresh reuses the same fetch as the first load, so each swipe issues a new
        // request for the same customer and node.
        swipeRefreshLayout.setOnRefreshListener(() -> callGetPendingRequestsApi());
        // This call comes after swipeRefreshLayout is assigned because the fetch turns on its
        // indicator first.
        callGetPendingRequestsApi();
    }


    private void callGetPendingRequestsApi() {
        AppUtil.debug("calling get pending requests api...");
        // The indicator stays on while the call is pending; the listener's onStart turns it off,
        // and canExit reads it to decide whether leaving is allowed.
        swipeRefreshLayout.setRefreshing(true);

        String customerUserId = new MyUtil(getContext()).getCustomerUserId();
        String nodeId = new MyUtil(getContext()).getCustomerNodeId();

        Call<PendingRequestsResponse> call = ApiServiceGenerator.getDefaultApiService()
                .getPendingRequest(customerUserId, nodeId);

        call.enqueue(new CustomRetrofitCallback<PendingRequestsResponse>
                (PendingRequestsResponse.class,
                        new ApiResponseListener<PendingRequestsResponse>() {
            @Override
            public void onStart() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(PendingRequestsResponse response) {
                // There are three outcomes. A successful response with items shows the list, and a
                // successful one with an empty status list shows the no-pending-requests text. An
                // unsuccessful one shows the error text in the same TextView.
                if (response.isSuccessful()) {
                    if (!response.getStatusList().isEmpty()) {
                        pendingRequestRv.setVisibility(View.VISIBLE);
                        adapter.refreshList(response.getStatusList());
                        emptyList.setVisibility(View.GONE);
                    }
                    else {
                        pendingRequestRv.setVisibility(View.GONE);
                        emptyList.setVisibility(View.VISIBLE);
                        emptyList.setText(R.string.no_pending_requests);
                    }
                } else {
                    pendingRequestRv.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                    emptyList.setText(R.string.error_on_pending_requests);
                }


            }

            @Override
            public void onError(PendingRequestsResponse response) {
                // A reported error ends in the same visible state as an unsuccessful response: the
                // list is hidden and the error text is shown.
                pendingRequestRv.setVisibility(View.GONE);
                emptyList.setVisibility(View.VISIBLE);
                emptyList.setText(R.string.error_on_pending_requests);
            }

            @Override
            public void onNetworkError() {}
        }));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws RuntimeException unless the host context implements
        // OnFragmentInteractionListener.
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
        // Drops the reference to the host once the fragment is detached.
        mListener = null;
    }

    /**
     * While the indicator is showing, this hides it and returns false, so the first exit attempt
     * during loading only dismisses the indicator and a second attempt returns true. The enqueued
     * call itself is not touched here.
     */
    public boolean canExit() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            return false;
        }
        return true;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
