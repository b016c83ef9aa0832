/*
 * Hosts the loan application form: it sets the layout and toolbar title, then shows a new
 * LoanApplicationFragment.
 */
package com.pelritra.ucpmobile.ui.loan.application;

import android.net.Uri;
import android.os.Bundle;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;

public class LoanApplicationActivity extends BaseActivity
        implements LoanApplicationFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_application);
        setMyToolBarTitle("Loan Application");

        // The fragment and its own tag are passed together to loadFragment.
        LoanApplicationFragment loanApplicationFragment = LoanApplicationFragment.newInstance();
        loadFragment(loanApplicationFragment, loanApplicationFragment.getFragmentTag());
    }

    @Override
    public void onFragmentInteraction(Uri uri){

    }
}
