/*
 * Shows one account: it reads the account details from its launch intent, titles the toolbar, and
 * loads an AccountFragment built from those details under that fragment's own tag.
 */
package com.pelritra.ucpmobile.ui.account;

import android.net.Uri;
import android.os.Bundle;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.AccountDetailsDto;
import com.pelritra.ucpmobile.ui.BaseActivity;

public class AccountActivity extends BaseActivity implements
        AccountFragment.OnFragmentInteractionListener {

    AccountDetailsDto accountDetailsDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Fills accountDetailsDto from the intent extras, so it must run before newInstance below.
        AccountActivityIntentBuilder.inject(getIntent(), this);
        setMyToolBarTitle("Account");
        AccountFragment frag = AccountFragment.newInstance(accountDetailsDto);
        loadFragment(frag, frag.getFragmentTag());
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

}
