/*
 * Shows the signed-in customer's withdrawal requests in a vertical list fetched from the API. A
 * text view replaces the list when the reply is empty, and a button opens the screen for making a
 * new request. initializeUi wires the views and then makes the first request; pull-to-refresh and
 * every onResume repeat the same request. The refresh spinner is the shared state: it is switched
 * on before each request and switched off in the reply listener's onStart. The host activity must
 * be a MainActivity and must implement OnFragmentInteractionListener.
 */
package com.pelritra.ucpmobile.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.pelritra.ucpmobile.adapter.WithdrawalRequestListRVAdapter;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.withdrawal.request.MakeWithdrawalRequestActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestListResponseDto;
import com.pelritra.ucpmobile.web.dto.WithdrawalRequestListResponseList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WithdrawalRequestFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView requestListRV;
    private TextView emptyList;
    private Button makeRequestBtn;

    private WithdrawalRequestListRVAdapter requestListRVAdapter;

    /**
     * The list the adapter is built with; it is empty until the first reply is passed to
     * refreshList.
     */
    private List<WithdrawalRequestListResponseDto> requestList = new ArrayList<>();

    public WithdrawalRequestFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty because the fragment needs no input; the customer ids are read
     * through MyUtil on each request.
     */
    public static WithdrawalRequestFragment newInstance() {
        WithdrawalRequestFragment fragment = new WithdrawalRequestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return WITHDRAWAL_REQUEST_FRAGMENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is set on the host, which is cast to MainActivity, so any other host throws a
        // ClassCastException here.
        super.onCreate(savedInstanceState);
        ((MainActivity)getActivity()).setMyToolBarTitle(getString(R.string.withdrawal_request));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        parentView = inflater.inflate(R.layout.fragment_withdrawal_request, container, false);

        initializeUi();

        return parentView;
    }

    /**
     * All lookups must come before the final callGetWithdrawalRequestsApi, which turns on
     * swipeRefreshLayout and whose reply toggles requestListRV and emptyList.
     */
    private void initializeUi() {

        requestListRVAdapter = new WithdrawalRequestListRVAdapter(getContext(), requestList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        requestListRV = parentView.findViewById(R.id.withdrawal_requests_rv);
        requestListRV.setLayoutManager(layoutManager);
        requestListRV.setAdapter(requestListRVAdapter);

        emptyList = parentView.findViewById(R.id.empty_list);
        makeRequestBtn = parentView.findViewById(R.id.make_request_button);

        makeRequestBtn.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), MakeWithdrawalRequestActivity.class));
        });

        swipeRefreshLayout = parentView.findViewById(R.id.refresh_withdrawal_requests);
        swipeRefreshLayout.setOnRefreshListener(() -> callGetWithdrawalRequestsApi());

        callGetWithdrawalRequestsApi();
    }



    //calls the API
    private void callGetWithdrawalRequestsApi(){

        AppUtil.debug("calling get withdrawal request api...");

        // On a pull the gesture already shows the spinner; this line is what shows it for the
        // loads started from initializeUi and onResume.
        swipeRefreshLayout.setRefreshing(true);

        // The user id and node id are read through a new MyUtil on each call, not cached in the
        // fragment.
        ApiServiceGenerator.getDefaultApiService().getWithdrawalRequests(

                new MyUtil(getContext()).getCustomerUserId(),
                new MyUtil(getContext()).getCustomerNodeId())

                .enqueue(new CustomRetrofitCallback<>(WithdrawalRequestListResponseList.class,
                new ApiResponseListener<WithdrawalRequestListResponseList>() {

            @Override
            public void onStart() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(WithdrawalRequestListResponseList result) {
                // The empty check does not depend on the reverse below, since reversing keeps the
                // size.
                if(result.isEmpty()){
                    requestListRV.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                }
                else{
                    requestListRV.setVisibility(View.VISIBLE);
                    emptyList.setVisibility(View.GONE);
                }
                // Reverses the reply in place before it reaches the adapter, so a reply ordered
                // [A, B, C] is shown as C, B, A.
                Collections.reverse(result);
                requestListRVAdapter.refreshList(result);
            }

            @Override
            public void onError(WithdrawalRequestListResponseList result) {
                // Shows only a generic toast; the error body is not read.
                appUtil.toastShort("An error occurred, please contact Admin");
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
        // The host must implement the listener; any other host fails at attach with a
        // RuntimeException naming it.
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
        // Cleared so the fragment keeps no reference to the host after detaching.
        mListener = null;
    }


    /**
     * Stops any running refresh spinner, then returns the negation of isRefreshing, so the caller
     * can leave once no refresh is shown.
     */
    public boolean canExit() {
        if(swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        return !swipeRefreshLayout.isRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, for example after MakeWithdrawalRequestActivity
        // closes; on first display this follows the request already made from initializeUi.
        callGetWithdrawalRequestsApi();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
