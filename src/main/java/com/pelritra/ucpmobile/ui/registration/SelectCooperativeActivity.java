/*
 * Lists cooperatives or tenants for the user to pick from. The adapter is given tenantLists when
 * the intent supplied it, and the cooperative list otherwise; only the cooperative list is wired
 * to the search box. In registration mode, tapping a cooperative fetches its registration fee and,
 * when the reply arrives, opens registration with the cooperative and the fee, while a
 * click-trapper layout covers the list. Outside registration mode, the tapped item is returned to
 * the caller as an activity result. Back and the toolbar icon first dismiss a pending request and
 * mark its reply to be ignored.
 */
package com.pelritra.ucpmobile.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.CooperativeListRVAdapter;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.web.dto.CooperativeResponseDto;
import com.pelritra.ucpmobile.web.dto.RegistrationFeeResponse;
import com.pelritra.ucpmobile.web.dto.TenantList;
import com.pelritra.ucpmobile.web.service.ApiResponseListener;
import com.pelritra.ucpmobile.web.service.ApiServiceGenerator;
import com.pelritra.ucpmobile.web.service.CustomRetrofitCallback;

import java.util.ArrayList;

public class SelectCooperativeActivity extends BaseActivity implements CooperativeListRVAdapter.OnCoopItemClickListener, SearchView.OnQueryTextListener {


    private CooperativeListRVAdapter coopListRVAdapter;

    /**
     * Both lists are package-private so SelectCooperativeActivityIntentBuilder.inject can fill
     * them; a non-null tenantLists decides which list is shown.
     */
    ArrayList<CooperativeResponseDto> cooperativeList;
    ArrayList<TenantList> tenantLists;
    private CooperativeResponseDto selectedCoop;
    /**
     * Made visible while a fee request is pending; canExit uses its visibility to tell whether a
     * request is outstanding.
     */
    private FrameLayout clickTrapperLayout;
    /**
     * Set by canExit when the user backs out of a pending request, and cleared on the next
     * cooperative tap.
     */
    private boolean blockNextAction;
    /**
     * Counts fee requests, so only the reply to the latest one opens registration.
     */
    private int feeRequestCount;
    /**
     * Chooses between opening registration after a cooperative tap and returning the tapped item
     * as a result.
     */
    Boolean registrationProcess;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cooperative_acivity);

        SelectCooperativeActivityIntentBuilder.inject(getIntent(), this);


        setMyToolBarTitle("Select Cooperative");
        setUpToolBarImage(R.drawable.ic_nav_back);

        initializeUi();

    }

    /**
     * Both branches look up the click trapper, which onResume and canExit later rely on. The
     * tenant branch never attaches the query listener, so typing in the search box does not filter
     * tenants. The cooperative branch opens the search box without leaving it focused.
     */
    private void initializeUi() {
        if (tenantLists!=null){
            SearchView searchView= findViewById(R.id.search_filter);

            coopListRVAdapter = new CooperativeListRVAdapter(this, null,tenantLists);
            coopListRVAdapter.setOnCoopListener(this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            RecyclerView recyclerView = findViewById(R.id.coop_list_rv);
            clickTrapperLayout = findViewById(R.id.click_trapper_layout);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(coopListRVAdapter);

        }
        else {
            SearchView searchView= findViewById(R.id.search_filter);

            coopListRVAdapter = new CooperativeListRVAdapter(this, cooperativeList,null);
            coopListRVAdapter.setOnCoopListener(this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            RecyclerView recyclerView = findViewById(R.id.coop_list_rv);
            clickTrapperLayout = findViewById(R.id.click_trapper_layout);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(coopListRVAdapter);

            searchView.setOnQueryTextListener(this);
            searchView.setIconified(false);
            searchView.clearFocus();
        }


    }

    private void callGetRegistrationFeeApi(int nodeId) {

        AppUtil.debug("Calling api to get registration fee with nodeId: " + nodeId);
        // Records this request's number. For example, if the user taps cooperative A (request 1)
        // and then B (request 2), a late reply to request 1 sees 1 != 2 and is dropped, so only
        // B's reply opens registration.
        int feeRequest = ++feeRequestCount;


        ApiServiceGenerator.getDefaultApiService().getRegistrationFee(String.valueOf(nodeId)).enqueue(new CustomRetrofitCallback<>(RegistrationFeeResponse.class, new ApiResponseListener<RegistrationFeeResponse>() {
            @Override
            public void onSuccess(RegistrationFeeResponse data) {
                // Set when the user backed out during the request, so a late reply must not open
                // registration; nor may the reply to a request that a later tap replaced.
                if (blockNextAction || feeRequest != feeRequestCount) return;

                AppUtil.error("regSuccess: nodeID: " + nodeId + " :" + data);

                AppUtil.debug("registration fee api returned");
                // start registration activity
                startActivity(new RegisterActivityIntentBuilder(selectedCoop, data).build(SelectCooperativeActivity.this));
                clickTrapperLayout.setVisibility(View.GONE);


            }

            @Override
            public void onError(RegistrationFeeResponse errorBody) {
                // A failed fee request only hides the trapper; the user gets no message and can
                // tap again.
                AppUtil.error("Regerror: nodeID: " + nodeId + " :" + errorBody);

                clickTrapperLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNetworkError() {

                appUtil.toastShort("Network unavailable");

                clickTrapperLayout.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    public void onCoopItemClick(CooperativeResponseDto selectedCoop) {
        AppUtil.debug("Cooperative clicked: " + selectedCoop);
        this.selectedCoop = selectedCoop;
        // In registration mode nothing is returned to the caller; the next step waits for the fee
        // reply.
        if(registrationProcess){
            // a new request must not stay blocked by an earlier cancel
            blockNextAction = false;
            callGetRegistrationFeeApi(selectedCoop.getID());

            // The trapper covers the list until the reply arrives, the user backs out, or the
            // screen resumes.
            clickTrapperLayout.setVisibility(View.VISIBLE);
        }
        else {
            // The result is nested: the item sits under "coop.bundle.key.result" inside a Bundle
            // stored as "coop.bundle.result", so the caller has to unwrap both levels.
            Bundle b = new Bundle();
            b.putSerializable("coop.bundle.key.result",selectedCoop);
            Intent intent = new Intent();
            intent.putExtra("coop.bundle.result",b);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }

    }
    @Override
    public void onCoopItemClickforTenant(TenantList tenantList) {
        AppUtil.debug("Tenant Selected: " + tenantList);
        // In registration mode a tenant tap does nothing; only outside it is the tenant returned.
        if(!registrationProcess){
            Bundle b = new Bundle();
            b.putSerializable("coop.bundle.key.result",tenantList);
            Intent intent = new Intent();
            intent.putExtra("coop.bundle.result",b);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning false leaves the SearchView's default submit handling in place; filtering is
        // applied on submit and on every change.
        coopListRVAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        coopListRVAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the trapper when the user comes back to this screen, for example from
        // registration, so the list accepts taps again.
        clickTrapperLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (canExit()) {
            super.onBackPressed();
        }
    }


    /**
     * The first back press during a pending request only hides the trapper and blocks that
     * request's reply; a second press then exits normally.
     */
    private boolean canExit() {
        boolean canExit = true;
        if (clickTrapperLayout.getVisibility() == View.VISIBLE) {
            clickTrapperLayout.setVisibility(View.GONE);
            blockNextAction = true;
            canExit = false;
        }
        return canExit;
    }



    @Override
    public void onToolBarIconPressed(View view) {
        if (canExit()) {
            super.onToolBarIconPressed(view);
        }
    }
}
