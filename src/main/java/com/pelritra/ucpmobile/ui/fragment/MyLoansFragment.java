/*
 * Shows the customer's loans in a RecyclerView, loaded from the getLoans API when the view is
 * created, on pull-to-refresh and on each onResume; an empty reply swaps the list for an
 * empty-list text. Tapping a loan with status "1" only shows a pending toast, and tapping any
 * other loan fetches that loan's repayment schedule and opens the schedule screen with it. During
 * that fetch a full-screen overlay is made visible so that no other taps get through, and it is
 * hidden again when the answer or a failure arrives. Since both onCreateView and onResume call the
 * loan API, the first display sends two requests.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.LoansRVAdapter;
import com.pelritra.ucpmobile.model.db.AccountProduct;
import com.pelritra.ucpmobile.ui.loan.application.LoanApplicationActivity;
import com.pelritra.ucpmobile.ui.loan.repayment.LoanRepaymentScheduleActivityIntentBuilder;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.LoanRepaymentScheduleResponseList;
import com.pelritra.ucpmobile.web.dto.LoanResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanResponseList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;
import java.util.List;

public class MyLoansFragment extends BaseFragment implements LoansRVAdapter.OnLoanItemClickListener {
    private OnFragmentInteractionListener mListener;

    private RecyclerView loanRv;
    private LoansRVAdapter loanAdapter;
    /**
     * Given to the adapter when it is created; new data reaches the adapter through refreshList.
     */
    private List<LoanResponseDto> loanResponseDtos = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyList;
    /**
     * Made visible while a schedule request is running so that no other loan can be tapped during
     * the request.
     */
    private FrameLayout clickTrapper;


    public MyLoansFragment() {
        // Required empty public constructor
    }


    public static MyLoansFragment newInstance() {
        MyLoansFragment fragment = new MyLoansFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return ACTIVE_LOANS_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        parentActivity.setMyToolBarTitle(getString(R.string.my_loans));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        parentView = inflater.inflate(R.layout.fragment_active_loan, container, false);
        initializeUi();
        return parentView;
    }

    private void initializeUi()
    {
        loanAdapter = new LoansRVAdapter(getContext(), loanResponseDtos);
        loanAdapter.setOnLoanItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        loanRv = parentView.findViewById(R.id.loan_rv);
        loanRv.setLayoutManager(linearLayoutManager);
        loanRv.setAdapter(loanAdapter);
        emptyList = parentView.findViewById(R.id.empty_list);
        clickTrapper = parentView.findViewById(R.id.click_trapper_layout);
        // Opens the loan application screen; when the user comes back, onResume reloads the list.
        parentView.findViewById(R.id.loan_application_button).setOnClickListener(v -> startActivity(new Intent(parentActivity, LoanApplicationActivity.class)));
        swipeRefreshLayout = parentView.findViewById(R.id.refresh_loan);
        // Pull-to-refresh runs the same load as the first display.
        swipeRefreshLayout.setOnRefreshListener(this::callGetLoansApi);
        callGetLoansApi();
    }

    private void callGetLoansApi()
    {
        AppUtil.debug("calling get loans api...");

        // The spinner is turned on here and off in onStart, which the callback runs when the answer
        // or a failure arrives.
        swipeRefreshLayout.setRefreshing(true);
        // The loans are requested by the stored customer user id and node id.
        ApiServiceGenerator.getDefaultApiService().getLoans(new MyUtil(getContext()).getCustomerUserId(),
                new MyUtil(getContext()).getCustomerNodeId())
                .enqueue(new CustomRetrofitCallback<>(LoanResponseList.class, new ApiResponseListener<LoanResponseList>()
                {
                    @Override
                    public void onStart() {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(LoanResponseList loanResponseList) {
                        // The adapter gets the new list first, then the visibility switch shows
                        // either the list or the empty-list text, never both.
                        loanAdapter.refreshList(loanResponseList);

                        if(loanResponseList.isEmpty()) {
                            loanRv.setVisibility(View.GONE);
                            emptyList.setVisibility(View.VISIBLE);
                        }
                        else {
                            loanRv.setVisibility(View.VISIBLE);
                            emptyList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(LoanResponseList errorResponseBody) {
                        // A server error keeps the current list and only shows a short toast.
                        appUtil.toastShort("Error encountered please try again");
                    }

                    @Override
                    public void onNetworkError() {

                    }
                }));
    }

    /**
     * Fetches the schedule for one loan account and opens the schedule screen for that loan.
     */
    private void callGetLoanSchedule(LoanResponseDto loanResponseDto)
    {
        AppUtil.debug("getting loan schedule for " + AccountProduct.getNameFromCode(loanResponseDto.getProductCode()) + "...");
        clickTrapper.setVisibility(View.VISIBLE);
        // The schedule is requested by the loan's account number and the customer's node id.
        ApiServiceGenerator.getDefaultApiService().getLoanSchedule(loanResponseDto.getAccountNumber(),
                new MyUtil(getContext()).getCustomerNodeId())
                .enqueue(new CustomRetrofitCallback<>(LoanRepaymentScheduleResponseList.class, new ApiResponseListener<LoanRepaymentScheduleResponseList>(){
                    @Override
                    public void onStart() {
                        // Taps are unblocked when the answer or a failure arrives.
                        clickTrapper.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(LoanRepaymentScheduleResponseList loanRepaymentScheduleResponseList) {
                        // The schedule screen gets both the tapped loan and its schedule through
                        // the intent builder.
                        parentActivity.startActivity(new LoanRepaymentScheduleActivityIntentBuilder(loanResponseDto, loanRepaymentScheduleResponseList)
                                .build(parentActivity));
                    }

                    @Override
                    public void onError(LoanRepaymentScheduleResponseList errorResponseBody) {
                        appUtil.toastShort("Error encountered please try again");
                    }

                    @Override
                    public void onNetworkError() {

                    }
                }));
    }

    @Override
    public void onLoanItemClick(LoanResponseDto loanResponseDto) {
        // A status of "1" means pending, and no request is sent for it; any other status fetches
        // the schedule.
        if(loanResponseDto.getStatus().equalsIgnoreCase("1"))
            appUtil.toastShort("Loan is pending approval");
        else
            callGetLoanSchedule(loanResponseDto);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface or attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume()
    {
        // The list is reloaded each time the fragment resumes, including on return from the loan
        // application or schedule screens.
        callGetLoansApi();
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The callback type that onAttach requires the host activity to implement.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
