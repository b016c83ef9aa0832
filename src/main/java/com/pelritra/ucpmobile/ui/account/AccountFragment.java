/*
 * Shows an account's balances and product name and lists its transaction history, which it fetches
 * from the API when the view is built, on each resume and on every swipe-to-refresh pull. The
 * account details come in through the arguments set by newInstance and are read in onCreate, which
 * runs before onCreateView uses them. Results go to a TransactionHistoryRVAdapter built over
 * transactionHistoryResponseDtoList, and a tap on a row opens a details screen for that entry. The
 * host context must implement OnFragmentInteractionListener or attaching fails.
 */
package com.pelritra.ucpmobile.ui.account;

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
import com.pelritra.ucpmobile.adapter.TransactionHistoryRVAdapter;
import com.pelritra.ucpmobile.dto.AccountDetailsDto;
import com.pelritra.ucpmobile.ui.TransactionHistoryItemDetailsActivityIntentBuilder;
import com.pelritra.ucpmobile.ui.fragment.BaseFragment;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.TransactionHistoryResponseDto;
import com.pelritra.ucpmobile.web.dto.TransactionHistoryResponseList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseFragment implements TransactionHistoryRVAdapter.OnLoanHistoryItemClickListener {

    /**
     * Created empty in the constructor and handed to the adapter; row taps look up entries here by
     * position.
     */
    private List<TransactionHistoryResponseDto> transactionHistoryResponseDtoList;
    private OnFragmentInteractionListener mListener;

    /**
     * Set only from the arguments in onCreate. initializeUI and callGetTransactionHistory both
     * read it, so a non-null value is a precondition for showing the view.
     */
    private AccountDetailsDto accountDetailsDto;
    private TransactionHistoryRVAdapter transAdapter;

    /**
     * Its spinner is switched on at the start of each history request, and canExit checks it to
     * decide whether back navigation may go ahead.
     */
    private SwipeRefreshLayout transactionRefreshLayout;

    public AccountFragment() {
        transactionHistoryResponseDtoList = new ArrayList<>();
    }


    /**
     * Stores the details as a Serializable argument under "account.details.bundle.key", the key
     * onCreate reads back. Keeping them in arguments rather than a field lets the value survive
     * the fragment being re-created.
     */
    public static AccountFragment newInstance(AccountDetailsDto accountDetailsDto) {
        AccountFragment acctFrag = new AccountFragment();
        Bundle args = new Bundle();
        args.putSerializable("account.details.bundle.key", accountDetailsDto);
        acctFrag.setArguments(args);
        return acctFrag;
    }

    @Override
    public String getFragmentTag() {
        return ACCOUNT_FRAGMENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        assert args != null;
        // A null value here leaves accountDetailsDto as it was instead of clearing it.
        AccountDetailsDto data = (AccountDetailsDto) args.get("account.details.bundle.key");
        if (data != null) {
            this.accountDetailsDto = data;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.parentView = inflater.inflate(R.layout.fragment_account, container, false);
        initializeUI();
        return parentView;
    }

    /**
     * method that initiates all the ui elements
     */
    private void initializeUI() {
        TextView customerBalance = this.parentView.findViewById(R.id.customer_balance);
        TextView bookBalance = this.parentView.findViewById(R.id.book_balance);
        TextView acctName = this.parentView.findViewById(R.id.account_name);

        transactionRefreshLayout = this.parentView.findViewById(R.id.refresh_transaction_list_swipe);

        // Each pull starts a new history request for the same account.
        transactionRefreshLayout.setOnRefreshListener(() -> {
            AppUtil.debug("swipe to refresh pulled");
            callGetTransactionHistory();
        });

        // The adapter is built over transactionHistoryResponseDtoList, the same list
        // onLoanHistoryItemClick indexes into.
        transAdapter = new TransactionHistoryRVAdapter(getContext(), transactionHistoryResponseDtoList);

        transAdapter.setOnTransactionListener(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = parentView.findViewById(R.id.transaction_history_rv);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(transAdapter);
        // Each amount goes through BigDecimal.valueOf and back to double before formatting, so a
        // value such as 1500.5 reaches getFormatedCurrencyAmount unchanged.
        BigDecimal cBalance = BigDecimal.valueOf(accountDetailsDto.getBookBalance());
        BigDecimal bBalance = BigDecimal.valueOf(accountDetailsDto.getBookBalance());
        customerBalance.setText(AppUtil.getFormatedCurrencyAmount(cBalance.doubleValue()));
        bookBalance.setText(AppUtil.getFormatedCurrencyAmount(bBalance.doubleValue()));
        acctName.setText(accountDetailsDto.getProductName());
        // The first load happens here, once the adapter and the refresh layout exist; onResume
        // starts another.
        callGetTransactionHistory();
    }

    /**
     * method that gets the list of transaction history
     */
    private void callGetTransactionHistory() {
        AppUtil.debug("getting all Transaction history...");
        transactionRefreshLayout.setRefreshing(true);
        // Sends the customer node id and the trimmed account number. The response is parsed as
        // TransactionHistoryResponseList and routed to the listener below.
        ApiServiceGenerator.getDefaultApiService()
                .getAllTransactionHistory(new MyUtil(this.getContext()).getCustomerNodeId(), this.accountDetailsDto.getAccountNumber().trim()).enqueue(new CustomRetrofitCallback<>(TransactionHistoryResponseList.class, new ApiResponseListener<TransactionHistoryResponseList>() {
            @Override
            public void onStart() {
                // The spinner switched on above is switched off here.
                transactionRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(TransactionHistoryResponseList result) {
                // An empty result empties the list and makes the notice visible.
                if (result.isEmpty()) {
                    transAdapter.refreshList(result);
                    parentView.findViewById(R.id.no_transaction_info).setVisibility(View.VISIBLE);
                } else {
                    // A non-empty result replaces the rows and hides the no-transaction notice.
                    transAdapter.refreshList(result);
                    parentView.findViewById(R.id.no_transaction_info).setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(TransactionHistoryResponseList result) {

            }

            @Override
            public void onNetworkError() {

            }
        }));

    }


    @Override
    public void onLoanHistoryItemClick(int position) {
        try {
            // Looks up the tapped row in transactionHistoryResponseDtoList and opens its details
            // screen. Any exception thrown here, such as one for an out-of-range position, is
            // caught and nothing opens.
            startActivity(new TransactionHistoryItemDetailsActivityIntentBuilder(transactionHistoryResponseDtoList.get(position))
                    .build(getContext()));
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener. AccountActivity does, and any
        // other host fails here with a RuntimeException.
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

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment comes back to the foreground, on top of the first load
        // started in initializeUI.
        callGetTransactionHistory();
    }

    /**
     * Returns false and stops the spinner while a refresh is showing, so the first back press only
     * hides the indicator and the request itself is not cancelled. Otherwise it returns true.
     */
    public boolean canExit() {
        if (transactionRefreshLayout.isRefreshing()) {
            transactionRefreshLayout.setRefreshing(false);
            return false;
        }
        return true;
    }

    /**
     * AccountActivity implements this, and its onFragmentInteraction has an empty body there.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
