/*
 * Shows the loans waiting for the signed-in customer's guarantor approval in a RecyclerView,
 * loaded from the API using the user id and node id that MyUtil supplies. Pull-to-refresh and view
 * creation both call callGetLoansForApprovalApi. The adapter reports approve and reject clicks
 * back through this fragment. Each click opens a confirmation dialog, and its positive button
 * calls callApproveLoanApi with the matching flag. On a successful response that method removes
 * the row from the list it shares with the adapter. The refresh spinner and the click-trapper
 * overlay signal work in progress, and canExit clears them.
 */
package com.pelritra.ucpmobile.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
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
import com.pelritra.ucpmobile.adapter.LoansForApprovalRVAdapter;
import com.pelritra.ucpmobile.ui.MainActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyAlertDialogInterface;
import com.pelritra.ucpmobile.util.MyDialogButtonHandle;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.ApproveLoanRequestDto;
import com.pelritra.ucpmobile.web.dto.ApproveLoanResponseDto;
import com.pelritra.ucpmobile.web.dto.ErrorMessageDto;
import com.pelritra.ucpmobile.web.dto.LoansForApprovalResponseDto;
import com.pelritra.ucpmobile.web.dto.LoansForApprovalResponseList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a MainActivity, because onCreate casts to it, and must implement
 * OnFragmentInteractionListener, because onAttach checks for it.
 */
public class LoansForApprovalFragment extends BaseFragment implements LoansForApprovalRVAdapter.OnLoanApprovalItemClickListener{

    private OnFragmentInteractionListener mListener;

    private RecyclerView loanRv;
    private FrameLayout clickTrapperLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    private LoansForApprovalRVAdapter loanAdapter;

    /**
     * The adapter is built around this same list instance, and the approve callback removes
     * entries from it by position, so its indices must stay in step with the adapter's rows.
     */
    private List<LoansForApprovalResponseDto> loanResponseDtos = new ArrayList<>();

    private TextView emptyList;

    /**
     * Set from the arguments of the most recent approve or reject request, before that request is
     * sent.
     */
    private boolean approve;
    private int selectedLoanPosition;

    public LoansForApprovalFragment() {
        // Required public constructor
    }

    /**
     * The arguments bundle is empty and nothing here reads it; the data comes from the API
     * instead.
     */
    public static LoansForApprovalFragment newInstance() {
        LoansForApprovalFragment fragment = new LoansForApprovalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return APPROVE_LOANS_FRAGMENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).setMyToolBarTitle(getString(R.string.guarantor_approval));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // parentView must be assigned before initializeUi, because every view lookup there goes
        // through it.
        parentView = inflater.inflate(R.layout.fragment_loan_for_approval, container, false);

        initializeUi();

        return parentView;
    }

    /**
     * The adapter wraps loanResponseDtos and reports row clicks back to this fragment. The swipe
     * listener and the final line both trigger a fetch, so data loads each time the view is
     * created.
     */
    private void initializeUi(){
        loanAdapter = new LoansForApprovalRVAdapter(getContext(), loanResponseDtos);
        loanAdapter.setOnLoanItemApprovalClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        loanRv = parentView.findViewById(R.id.loan_rv);
        loanRv.setLayoutManager(layoutManager);
        loanRv.setAdapter(loanAdapter);

        clickTrapperLayout = parentView.findViewById(R.id.click_trapper_layout);

        emptyList = parentView.findViewById(R.id.empty_list);

        swipeRefreshLayout = parentView.findViewById(R.id.refresh_loan);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            callGetLoansForApprovalApi();
        });

        callGetLoansForApprovalApi();
    }

    private void callGetLoansForApprovalApi(){
        AppUtil.debug("calling get loans for approval api...");
        // The spinner switched on here is switched off in the listener's onStart or by canExit.
        swipeRefreshLayout.setRefreshing(true);
        ApiServiceGenerator.getDefaultApiService()
                .getLoansForApproval(new MyUtil(getContext()).getCustomerUserId(),
                        new MyUtil(getContext()).getCustomerNodeId())
                .enqueue(new CustomRetrofitCallback<>(LoansForApprovalResponseList.class,
                        new ApiResponseListener<LoansForApprovalResponseList>() {
                            @Override
                            public void onStart() {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onSuccess(LoansForApprovalResponseList body) {

                                // Toggles between the list and the empty-state text based on the
                                // fetched body, before the adapter is refreshed with it.
                                if (body.isEmpty()){
                                    loanRv.setVisibility(View.GONE);
                                    emptyList.setVisibility(View.VISIBLE);
                                }else {
                                    loanRv.setVisibility(View.VISIBLE);
                                    emptyList.setVisibility(View.GONE);
                                }

                                loanAdapter.refreshList(body);
                            }

                            @Override
                            public void onError(LoansForApprovalResponseList errorBody) {
                                // The error body is not read; the same fixed message is shown for
                                // any error.
                                appUtil.toastShort("Error encountered please try again");
                            }

                            @Override
                            public void onNetworkError() {
                            }
                        }));
    }

    private void callApproveLoanApi(LoansForApprovalResponseDto loan, boolean approve, int position){
        AppUtil.debug("Approving loan for "+ loan);

        // The overlay stays visible until this request's listener reaches onStart, or until
        // canExit hides it.
        clickTrapperLayout.setVisibility(View.VISIBLE);

        selectedLoanPosition = position;
        this.approve = approve;

        // Long.decode accepts decimal, hex and leading-zero octal forms, and throws
        // NumberFormatException on a non-numeric node id before any request is made. The id is cut
        // at its first '.', so "1234.0" becomes "1234". An id without '.' makes indexOf return -1,
        // and substring then throws.
        ApproveLoanRequestDto requestDto = ApproveLoanRequestDto.builder()
                .amount(loan.getLoanAmount())
                .applierId(loan.getEmployeeid())
                .duration(loan.getDuration())
                .guarantorId(new MyUtil(getContext()).getCustomerUserId())
                .loanCode(loan.getProductcode())
                .nodeId(Long.decode(new MyUtil(getContext()).getCustomerNodeId()))
                .status(approve?"APPROVED":"REJECTED")
                .id(loan.getId().substring(0, loan.getId().indexOf('.')))
                .build();

        ApiServiceGenerator.getDefaultApiService()
                .approveLoan(requestDto).enqueue(new CustomRetrofitCallback<>(ApproveLoanResponseDto.class,
                new ApiResponseListener<ApproveLoanResponseDto>() {
                    @Override
                    public void onStart() {
                        swipeRefreshLayout.setRefreshing(false);
                        clickTrapperLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(ApproveLoanResponseDto body) {
                        // Both a retVal of "0" and a non-null success message are required. If
                        // either is missing, nothing is shown and the row stays in the list.
                        if (body.getRetVal().equalsIgnoreCase("0") && body.getSuccessMessage() != null){
                            AppUtil.debug("approve loan api response received");

                            if (approve)
                                appUtil.toastShort("Loan Approved");
                            else appUtil.toastShort("Loan Rejected");

                            // Removes the loan at the position captured when the dialog was opened
                            // from the adapter's list, then its row.
                            loanResponseDtos.remove(position);
                            loanAdapter.notifyItemRemoved(position);
                        }
                    }

                    @Override
                    public void onError(ApproveLoanResponseDto errorBody) {
                        // Messages whose type is not EXCEPTION are joined, each followed by a
                        // blank line, and each EXCEPTION entry adds the generic text instead. For
                        // example, a VALIDATION message "Amount too high" followed by one
                        // EXCEPTION entry gives "Amount too high\n\nAn error occurred please
                        // contact Support". A null body gives only the generic text.
                        StringBuilder errorStringBuilder = new StringBuilder();
                        if (errorBody != null)
                            for (ErrorMessageDto errorMessage: errorBody.getErrorMessages()){
                                if (!errorMessage.getErrorType().equalsIgnoreCase("EXCEPTION")){
                                    errorStringBuilder.append(errorMessage.getErrorMessage());
                                    errorStringBuilder.append("\n\n");
                                }else errorStringBuilder.append("An error occurred please contact Support");
                            }
                        else errorStringBuilder.append("An error occurred please contact Support");

                        appUtil.toastShort(errorStringBuilder.toString());
                    }

                    @Override
                    public void onNetworkError() {
                    }
                }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the interface fails at once with a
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
        // Drops the reference to the host so the detached activity is not held.
        mListener = null;
    }

    @Override
    public void onLoanItemApproveClick(LoansForApprovalResponseDto loan, int position) {
        AppUtil.debug("about to approve loan");

        // Only the positive "Approve" button starts the request. The loan and the adapter position
        // are captured now, so the later removal uses the position as it was when the dialog
        // opened.
        appUtil.showCustomAlertDialog(null,
                "Approving Loan for " + loan.getEmployeeName(), true,
                MyDialogButtonHandle.builder()
                        .neutralButtonHandle("Cancel")
                        .positiveButtonHandle("Approve")
                        .build(), new MyAlertDialogInterface() {
                    @Override
                    public void onPositiveButtonClicked(DialogInterface dialog) {
                        AppUtil.debug("calling api to approve loan");
                        callApproveLoanApi(loan, true, position);
                    }

                    @Override
                    public void onNeutralButtonClicked(DialogInterface dialog) {
                        AppUtil.debug("user cancel/close dialog");
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onLoanItemRejectClick(LoansForApprovalResponseDto loan, int position) {
        AppUtil.debug("about to approve loan");

        // Same flow as the approve click, but it passes false, which sends the status "REJECTED".
        appUtil.showCustomAlertDialog(null,
                "Reject Loan for " + loan.getEmployeeName(), true,
                MyDialogButtonHandle.builder()
                        .neutralButtonHandle("Cancel")
                        .positiveButtonHandle("Reject")
                        .build(), new MyAlertDialogInterface() {
                    @Override
                    public void onPositiveButtonClicked(DialogInterface dialog) {
                        AppUtil.debug("calling api to reject loan");
                        callApproveLoanApi(loan, false, position);
                    }

                    @Override
                    public void onNeutralButtonClicked(DialogInterface dialog) {
                        AppUtil.debug("user cancel/close dialog");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Both indicators are cleared before they are tested, so the check reads back the state just
     * set. Only the on-screen indicators are reset; the enqueued calls keep running and their
     * listeners still fire.
     */
    public boolean canExit() {
        // check if fragment is doing any background operation or something thats important enough previous screen should not be allowed to be shown

        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        if (clickTrapperLayout.getVisibility() == View.VISIBLE)
            clickTrapperLayout.setVisibility(View.GONE);

        return !swipeRefreshLayout.isRefreshing() && clickTrapperLayout.getVisibility() == View.GONE;
    }

    /**
     * The host activity implements this contract, and onAttach stores it in mListener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
