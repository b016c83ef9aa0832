/*
 * Screen where the user picks exactly the required number of guarantors for a loan application.
 * onCreate fills the fields from the launching Intent before building the list, because the footer
 * text and the adapter both read them. Clicks go through onGuarantorItemClick, which enforces the
 * limit and hands off to toggleSelection. toggleSelection updates the proceed button, the
 * canSelectGuarantors flag and the footer. Search text filters the adapter, and proceed copies the
 * adapter's selection into the request before opening the confirmation screen.
 */
package com.pelritra.ucpmobile.ui.loan.application;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.adapter.GuarantorListRVAdapter;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.web.dto.GetGuarantorsResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanApplicationRequestDto;

import java.util.ArrayList;
import java.util.List;

public class SelectGuarantorActivity extends BaseActivity implements GuarantorListRVAdapter.OnGuarantorItemClickListener, SearchView.OnQueryTextListener {

    /**
     * Filled by SelectGuarantorActivityIntentBuilder.inject, which assigns these package-private
     * fields directly.
     */
    ArrayList<GetGuarantorsResponseDto> guarantorList;
    LoanApplicationRequestDto loanApplicationRequestDto;
    Integer numberOfGuarantors;

    private GuarantorListRVAdapter guarantorListRVAdapter;
    private View proceedBtnLayout;
    private HorizontalScrollView footerScrollView;
    private TextView footerTextView;
    private String defaultFooterMessage;
    /**
     * Becomes false once the selection count equals numberOfGuarantors, and true again when it
     * drops below.
     */
    private boolean canSelectGuarantors = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_guarantor_acivity);
        // Must run before initializeUi, which reads numberOfGuarantors and guarantorList.
        SelectGuarantorActivityIntentBuilder.inject(getIntent(), this);

        setMyToolBarTitle("Choose Guarantor");
        setUpToolBarImage(R.drawable.ic_nav_back);
        initializeUi();
    }

    private void initializeUi() {
        SearchView searchView = findViewById(R.id.search_filter);
        proceedBtnLayout = findViewById(R.id.proceed_btn_layout);

        footerScrollView = findViewById(R.id.footer_scroll_view);
        footerTextView = findViewById(R.id.footer_text);
        // Picks the plural resource only above one: with 2 the text is "Choose 2" plus the plural
        // string, and with 1 it uses the singular string.
        defaultFooterMessage = String.format("Choose %s %s", numberOfGuarantors, getString(numberOfGuarantors > 1 ? R.string.guarantors : R.string.guarantor));
        footerTextView.setText(defaultFooterMessage);

        guarantorListRVAdapter = new GuarantorListRVAdapter(this, guarantorList);
        guarantorListRVAdapter.setOnGuarantorItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView guarantorListRV = findViewById(R.id.guarantor_list_rv);

        guarantorListRV.setLayoutManager(linearLayoutManager);
        guarantorListRV.setAdapter(guarantorListRVAdapter);

        searchView.setOnQueryTextListener(this);
        // Expands the search field, then drops focus so it is not left focused when the screen
        // opens.
        searchView.setIconified(false);
        searchView.clearFocus();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        guarantorListRVAdapter.getFilter().filter(query);
        // Returning false leaves SearchView to carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        guarantorListRVAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public void onGuarantorItemClick(GetGuarantorsResponseDto item) {
        AppUtil.debug("Guarantor clicked: " + item);
        if (canSelectGuarantors){
            toggleSelection(item);
        }else {
            if (guarantorListRVAdapter.getSelectedItems().contains(item)){
                toggleSelection(item);
            }else {
                appUtil.toastShort("Maximum guarantors reached");
            }
        }
    }

    private void toggleSelection(GetGuarantorsResponseDto item) {
        guarantorListRVAdapter.toggleSelection(item);
        int numberOfselectedItems = guarantorListRVAdapter.getSelectedItemCount();
        AppUtil.debug("total number of items selected: " + numberOfselectedItems);

        // The proceed button appears only when the count exactly matches the required number, and
        // it hides again after any deselection.
        if (numberOfselectedItems == numberOfGuarantors){
            proceedBtnLayout.setVisibility(View.VISIBLE);
            canSelectGuarantors = false;
        }else {
            proceedBtnLayout.setVisibility(View.GONE);
            canSelectGuarantors = true;
        }
        updateFooterText();
    }

    public void proceed(View view) {
        List<String> guarantorIds = new ArrayList<>();
        for (GetGuarantorsResponseDto guarantor : guarantorListRVAdapter.getSelectedItems()) {
            guarantorIds.add(guarantor.getGuarantorId());
        }
        // Both the ids and the full selected objects are stored on the shared request, which is
        // then passed on to the confirmation screen.
        loanApplicationRequestDto.setGuarantorIds(guarantorIds);
        loanApplicationRequestDto.setGuarantors(guarantorListRVAdapter.getSelectedItems());
        startActivity(new LoanApplicationConfirmationActivityIntentBuilder(loanApplicationRequestDto).build(this));
    }

    private void updateFooterText(){
        StringBuilder sb = new StringBuilder();
        List<GetGuarantorsResponseDto> selectedItems = guarantorListRVAdapter.getSelectedItems();
        // Joins the selected names with ", " but adds no separator after the last one, so two
        // picks named A and B show "A, B".
        for (int i = 0; i < selectedItems.size(); i++) {
            sb.append(selectedItems.get(i).getGuarantorName());
            if (i < selectedItems.size() - 1){
                sb.append(", ");
            }
        }

        // With nothing selected, the footer falls back to the "Choose N" prompt built in
        // initializeUi.
        if (selectedItems.size() == 0){
            footerTextView.setText(defaultFooterMessage);
        }else {
            footerTextView.setText(sb.toString());
        }
    }
}
