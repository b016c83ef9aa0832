/*
 * Keeps the home screen's account list and the signals HomeFragment observes: the list itself, the
 * loading flag behind the pull-to-refresh spinner, a clear-list signal, and a trigger asking the
 * fragment to fetch accounts. Values are published with postValue, so they reach observers
 * asynchronously on the main thread.
 */
package com.pelritra.ucpmobile.ui.home;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableInt;

import com.pelritra.ucpmobile.dto.AccountDetailsDto;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentViewModel extends ViewModel {

    /**
     * Set synchronously with each new list, so it can change before the posted LiveData value is
     * delivered.
     */
    public final ObservableInt acctDetailsListCount = new ObservableInt();

    private MutableLiveData<Boolean> acctDetailsListLoadingStatus = new MutableLiveData<>();
    private MutableLiveData<List<AccountDetailsDto>> acctDetailsListLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> clearAcctDetailsRv = new MutableLiveData<>();
    private MutableLiveData<Boolean> callApiToGetAcctDetailsList = new MutableLiveData<>();

    private List<AccountDetailsDto> acctDetailsList = new ArrayList<>();

    /**
     * Requires a non-null list, since its size is read right after the post.
     */
    public void setAcctDetailsList(List<AccountDetailsDto> acctDetailsList) {
        this.acctDetailsList = acctDetailsList;
        this.acctDetailsListLiveData.postValue(acctDetailsList);
        acctDetailsListCount.set(acctDetailsList.size());
    }

    public MutableLiveData<Boolean> callApiToGetAcctDetailsList() {
        return callApiToGetAcctDetailsList;
    }

    public MutableLiveData<List<AccountDetailsDto>> getAcctDetailsListLiveData() {
        return acctDetailsListLiveData;
    }

    public MutableLiveData<Boolean> getAcctDetailsListLoadingStatus() {
        return acctDetailsListLoadingStatus;
    }

    public void setAcctDetailsListLoadingStatus(Boolean status) {
        acctDetailsListLoadingStatus.postValue(status);
    }

    public MutableLiveData<Boolean> getClearRecyclerView() {
        return clearAcctDetailsRv;
    }

    /**
     * Only posts flags; the fragment's observer on the trigger performs the fetch, and the reply
     * ends the loading state.
     */
    public void loadAccountDetailsList() {
        setAcctDetailsListLoadingStatus(true);
        callApiToGetAcctDetailsList.postValue(true);
    }

}
