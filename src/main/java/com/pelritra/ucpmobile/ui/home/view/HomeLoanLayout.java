/*
 * Shows the customer's loans as slider pages with navigation arrows, along with a running/pending
 * summary, an "n of m" page label, and an empty-state panel whose button opens the loan
 * application screen. The constructors inflate the data-bound layout and find the pager.
 * setUpHomeLoanLayout must run before updateView, because it stores the activity that the rebuild
 * and the dimension lookup depend on. The start page is kept across rebuilds in
 * initialDtoPosition, which each slide updates. Slides and page taps go to optional listeners set
 * through chainable setters.
 */
package com.pelritra.ucpmobile.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.databinding.HomeLoanLayoutBinding;
import com.pelritra.ucpmobile.databinding.HomeLoanSliderItemLayoutBinding;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.ui.loan.application.LoanApplicationActivity;
import com.pelritra.ucpmobile.util.AppConstant;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.LoanResponseDto;
import com.sellerel.perfectsimpleviewpager.PerfectViewPagerLayout;

import java.util.List;

public class HomeLoanLayout extends LinearLayout {
    private PerfectViewPagerLayout<HomeLoanSliderItemLayoutBinding, LoanResponseDto> loanViewPager;
    private HomeLoanLayoutBinding uiData;
    /**
     * Page the pager opens on. It is updated on every slide so rebuilds return to the last page
     * shown, and setup clamps it to the list's size.
     */
    private int initialDtoPosition = 0;

    private PagerSliderListener pagerSliderListener;
    private PagerLayoutClickListener pagerLayoutClickListener;

    /**
     * Null until the first setup; updateView, the empty-list height lookup and the apply button's
     * intent all need it.
     */
    private BaseActivity activity;

    public HomeLoanLayout(Context context) {
        super(context);
        initView();
    }

    public HomeLoanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeLoanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Attaching the inflated views to this layout lets findViewById locate the slider among them;
     * all three constructors run this.
     */
    private void initView(){
        this.setOrientation(LinearLayout.VERTICAL);
        uiData = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.home_loan_layout, this, true);
        loanViewPager = findViewById(R.id.loan_accounts_slider);
        loanViewPager.useNavArrows(true);
        this.invalidate();
        this.requestLayout();
    }

    public HomeLoanLayout setPagerSliderListener(PagerSliderListener pagerSliderListener) {
        this.pagerSliderListener = pagerSliderListener;
        return this;
    }

    public HomeLoanLayout setLayoutClick(PagerLayoutClickListener pagerLayoutClickListener) {
        this.pagerLayoutClickListener = pagerLayoutClickListener;
        return this;
    }

    public HomeLoanLayout setUpHomeLoanLayout(BaseActivity activity, final List<LoanResponseDto> loanList){
        return setUpHomeLoanLayout(activity, loanList,null);
    }

    public HomeLoanLayout setUpHomeLoanLayout(BaseActivity activity, final List<LoanResponseDto> loanList, LoanResponseDto initDto){
        this.activity = activity;
        // Matches by equals; for example, initDto at index 1 of 4 gives 1. Without an initDto, the
        // position from the previous setup or slide is reused.
        if(initDto != null)this.initialDtoPosition = loanList.indexOf(initDto);
        // Kept within the list: -1 (initDto not in it) starts on the first page, and a page slid to
        // in a longer list starts on the last.
        this.initialDtoPosition = Math.max(0, Math.min(initialDtoPosition, loanList.size() - 1));
        // status "4" is running, "1" is pending
        uiData.loanSummary.setText(String.format("Running: %s  |  Pending: %s",
                MyUtil.getLoanStatusCount(loanList, AppConstant.LOAN_STATUS_RUNNING_CODE),
                MyUtil.getLoanStatusCount(loanList, AppConstant.LOAN_STATUS_PENDING_CODE)));
        // Sets the label for the start page; on an empty list the old text stays.
        updatePageInfo(loanList, initialDtoPosition);
        setUpViewPager(loanList);
        //set layout when there is no loan
        if(loanList.isEmpty()){
            uiData.noLoanInfoLayout.setVisibility(View.VISIBLE);
            // The apply button is wired only when the list is empty, which is also the only case
            // in which its panel is visible.
            uiData.applyForLoanBtn.setOnClickListener((v)-> {
                activity.startActivity(new Intent(activity, LoanApplicationActivity.class));
            });
        }else {
            uiData.noLoanInfoLayout.setVisibility(View.GONE);
        }
        // Set again on each setup. The label reads the pager's list, because the page the pager
        // selects while it is set up still reaches the previous call's listener.
        loanViewPager.setPagerSlideListener((hasPrevious, hasNext, currentPosition, currentDto)->{
            updatePageInfo(loanViewPager.getDtoList(), currentPosition);
            // Saved so that a later updateView reopens on this page.
            initialDtoPosition = currentPosition;
            if(this.pagerSliderListener != null){
                this.pagerSliderListener.onLayoutSlide(hasPrevious, hasNext, currentPosition, currentDto);
            }
        });
        this.invalidate();
        this.requestLayout();
        return this;
    }

    /**
     * Shows a 1-based page number; for example, index 2 of 5 gives "3 of 5". An empty list leaves
     * the label untouched.
     */
    private void updatePageInfo(List<LoanResponseDto> loanList, int currentPosition) {
        if(!loanList.isEmpty()){
            uiData.sliderPage.setText(String.format("%s of %s",String.valueOf(currentPosition + 1), loanList.size()));
        }
    }
    /**
     * Rebuilds with the stored activity and no initDto, so the current page index carries over
     * after clamping. It throws if setup has never run.
     */
    public void updateView(final List<LoanResponseDto> loanList){
        if(activity == null){
            throw new NullPointerException("You have to set up the view first, call the 'setUpHomeLoanLayout()' method");
        }else{
            setUpHomeLoanLayout(activity, loanList);
        }
    }

    /**
     * An empty list gets a fixed pager height from a dimension resource. Each page binds its loan,
     * sets the product name directly on accountName, and routes a card tap, together with the full
     * list, to the click listener.
     */
    private void setUpViewPager(List<LoanResponseDto> loanList) {
        if(loanList.isEmpty()){
           loanViewPager.setLayoutHeight(this.activity.dimen(R.dimen.default_home_loan_layout_height));
        }
        loanViewPager.setUpViewLayout(loanList, this.initialDtoPosition, R.layout.home_loan_slider_item_layout,
        (binder, dto) -> {
            binder.setLoanItem(dto);
            binder.accountName.setText(dto.getProductName());
            binder.parentLayout.setOnClickListener((view)->{
                if(pagerLayoutClickListener != null) {
                    pagerLayoutClickListener.onLayoutClick(dto, loanList);
                }
            });
        });
    }

    /**
     * Forwards the loading flag to the pager and asks for a redraw and a new layout pass.
     */
    public void setLoading(boolean isLoading){
        loanViewPager.setLoading(isLoading);
        this.invalidate();
        this.requestLayout();
    }
    /**
     * Returns whatever dto the pager reports for the page currently shown.
     */
    public LoanResponseDto getCurrentDto(){
        return loanViewPager.getCurrentDto();
    }

    public interface PagerSliderListener {
        void onLayoutSlide(boolean hasPrev, boolean hasNext, int position, LoanResponseDto dto);
    }

    public interface PagerLayoutClickListener {
        void onLayoutClick(LoanResponseDto dto, List<LoanResponseDto> dtoList);
    }

}
