/*
 * Lists the customer's transaction history and opens a details screen for a tapped item.
 * initializeUi builds the RecyclerView with an adapter created over this fragment's own list and
 * registers the fragment as its item click listener. It then issues one history request with the
 * customer user id and node id from myUtil and every other filter null. A successful result goes
 * to the adapter's refreshList, while error and network callbacks leave the list as it is. A tap
 * arrives as a position and is looked up in the same list the adapter was given.
 */
package com.pelritra.ucpmobile.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.TransactionHistoryRVAdapter;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.ui.TransactionHistoryItemDetailsActivityIntentBuilder;
import com.pelritra.ucpmobile.web.dto.TransactionHistoryResponseDto;
import com.pelritra.ucpmobile.web.dto.TransactionHistoryResponseList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryFragment extends BaseFragment
            implements TransactionHistoryRVAdapter.OnLoanHistoryItemClickListener {

    private OnFragmentInteractionListener mListener;
    /**
     * This same list instance is handed to the adapter and read by onLoanHistoryItemClick, so tap
     * positions are resolved against it.
     */
    private List<TransactionHistoryResponseDto> transactionHistoryResponseDtoList = new ArrayList<>();
    private TransactionHistoryRVAdapter transAdapter;

    public TransactionHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TransactionHistoryFragment.
     */
    public static TransactionHistoryFragment newInstance() {
        // No arguments are stored; the request parameters come from myUtil when the view is built.
        TransactionHistoryFragment fragment = new TransactionHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return LOAN_HISTORY_FRAGMENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the superclass setup, the host is cast to MainActivity to set the toolbar title,
        // so any other activity fails with ClassCastException.
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).setMyToolBarTitle(getString(R.string.transaction_history));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_loan_history, container, false);
        // initializeUi finds views through parentView, so it must follow the inflate; each new
        // view issues a new history request.
        initializeUi();
        return parentView;
    }


    private void initializeUi() {
        transAdapter = new TransactionHistoryRVAdapter(getContext(),
                transactionHistoryResponseDtoList);
        // Registering the fragment lets each tap reach onLoanHistoryItemClick with the item's
        // position.
        transAdapter.setOnTransactionListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        RecyclerView rv = parentView.findViewById(R.id.transaction_history_rv);
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(transAdapter);
        setupRecyclerView();
        // The member's id stands for the account number: the server answers with all the member's loan records.
        ApiServiceGenerator.getDefaultApiService().getTransactionHistory(myUtil.getCustomerUserId(), null, null,
                null, null, null, myUtil.getCustomerNodeId()).enqueue(new CustomRetrofitCallback<>(TransactionHistoryResponseList.class,
                new ApiResponseListener<TransactionHistoryResponseList>() {
            @Override
            public void onSuccess(TransactionHistoryResponseList result) {
                // The whole response goes to the adapter; nothing else in this fragment changes on
                // success.
                transAdapter.refreshList(result);
            }

            @Override
            public void onError(TransactionHistoryResponseList result) {
            }

            @Override
            public void onNetworkError() {
            }
        }));
    }

    private void setupRecyclerView() {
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
        // Releases the host reference once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onLoanHistoryItemClick(int pos) {
        // pos must be a valid index into transactionHistoryResponseDtoList, or get throws
        // IndexOutOfBoundsException. The chosen entry is passed to the details activity through
        // its intent builder.
        startActivity(new TransactionHistoryItemDetailsActivityIntentBuilder(
                transactionHistoryResponseDtoList.get(pos)).build(getContext()));
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
