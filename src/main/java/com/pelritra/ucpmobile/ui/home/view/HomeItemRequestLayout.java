/*
 * Shows a list of ItemPurchaseResponse entries as pages of a slider with navigation arrows, along
 * with an "n of m" page label, cart and order counters, and an empty-state panel. Each constructor
 * inflates the data-bound layout and finds the pager. setUpHomeItemPurchaseLayout must then run
 * with the activity and the list: it picks the start page, binds each page and registers the slide
 * listener. updateView reuses the stored activity to rebuild with a new list. Slide, page-tap and
 * add-to-cart events reach callers through three optional listeners, which chainable setters
 * install.
 */
package com.pelritra.ucpmobile.ui.home.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.databinding.HomeItemReqeustSliderItemLayoutBinding;
import com.pelritra.ucpmobile.databinding.HomeItemRequestLayoutBinding;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponse;
import com.sellerel.perfectsimpleviewpager.PerfectViewPagerLayout;

import java.util.List;

public class HomeItemRequestLayout extends LinearLayout {
    private PerfectViewPagerLayout<HomeItemReqeustSliderItemLayoutBinding, ItemPurchaseResponse> itemRequestViewPager;
    private HomeItemRequestLayoutBinding uiData;
    /**
     * Page the pager opens on at setup. Each slide overwrites it, so a later rebuild through
     * updateView reopens on the page last shown, clamped to the new list's size.
     */
    private int initialDtoPosition = 0;


    /**
     * Optional callbacks that may stay null; every place below that calls one checks it for null
     * first.
     */
    private PagerSliderListener pagerSliderListener;
    private AddToCartListener addToCartListener;
    private PagerLayoutClickListener pagerLayoutClickListener;

    /**
     * Set by setup and read by updateView and by setUpViewPager for the dimension lookup, so it is
     * null until the first setup.
     */
    private BaseActivity activity;

    public HomeItemRequestLayout(Context context) {
        super(context);
        initView();
    }

    public HomeItemRequestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeItemRequestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors. Inflating with attach-to-root true makes the bound views
     * children of this layout, which is why findViewById on this view can then find the pager.
     */
    private void initView(){
        this.setOrientation(LinearLayout.VERTICAL);
        uiData = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.home_item_request_layout, this, true);

        itemRequestViewPager = findViewById(R.id.item_request_slider);
        itemRequestViewPager.useNavArrows(true);
        this.invalidate();
        this.requestLayout();
    }

    public HomeItemRequestLayout setPagerSliderListener(PagerSliderListener pagerSliderListener) {
        this.pagerSliderListener = pagerSliderListener;
        return this;
    }

    public HomeItemRequestLayout setLayoutClick(PagerLayoutClickListener pagerLayoutClickListener) {
        this.pagerLayoutClickListener = pagerLayoutClickListener;
        return this;
    }
    public HomeItemRequestLayout setAddToCartListener(AddToCartListener addToCartListener) {
        this.addToCartListener = addToCartListener;
        return this;
    }



    public HomeItemRequestLayout setUpHomeItemPurchaseLayout(BaseActivity activity, final List<ItemPurchaseResponse> itemRequestList){
       return setUpHomeItemPurchaseLayout(activity, itemRequestList, null);
    }

    public HomeItemRequestLayout setUpHomeItemPurchaseLayout(BaseActivity activity, final List<ItemPurchaseResponse> itemRequestList, ItemPurchaseResponse initDto){
        this.activity = activity;
        // indexOf relies on the dto's equals; for example, initDto at index 2 of 5 gives 2.
        // Without an initDto, the position left by the previous setup or slide stays in place.
        if(initDto != null)this.initialDtoPosition = itemRequestList.indexOf(initDto);
        // Kept within the list: -1 (initDto not in it) starts on the first page, and a page slid to
        // in a longer list starts on the last.
        this.initialDtoPosition = Math.max(0, Math.min(initialDtoPosition, itemRequestList.size() - 1));
        // Writes the label for the start page; on an empty list updatePageInfo leaves the earlier
        // text unchanged.
        updatePageInfo(itemRequestList, initialDtoPosition);
        setUpViewPager(itemRequestList);
        //set layout when there is no item request
        if(itemRequestList.size() ==0){
            uiData.noItemRequestsLayout.setVisibility(View.VISIBLE);
        }else {
            uiData.noItemRequestsLayout.setVisibility(View.GONE);
        }
        // Registered again on every setup. The label reads the pager's list, because the page the
        // pager selects while it is set up still reaches the previous call's listener.
        itemRequestViewPager.setPagerSlideListener((hasPrevious, hasNext, currentPosition, currentDto)->{
            updatePageInfo(itemRequestViewPager.getDtoList(), currentPosition);
            // Saving the slid-to index makes it the start page for the next setup call.
            initialDtoPosition = currentPosition;
            if(pagerSliderListener != null){
                pagerSliderListener.onLayoutSlide(hasPrevious, hasNext, currentPosition, currentDto);
            }
        });
        this.invalidate();
        this.requestLayout();
        return this;
    }

    /**
     * Builds a 1-based label, so position 0 in a list of 3 shows "1 of 3". On an empty list the
     * text is left as it was.
     */
    private void updatePageInfo(List<ItemPurchaseResponse> itemRequestList, int currentPosition) {
        if(itemRequestList.size()>0){
            uiData.sliderPage.setText(String.format("%s of %s",String.valueOf(currentPosition + 1), itemRequestList.size()));
        }
    }
    /**
     * Rebuilds without an initDto, so the shown page comes from initialDtoPosition clamped to the
     * new size. Calling this before any setup throws, because no activity is stored yet.
     */
    public void updateView(final List<ItemPurchaseResponse> itemRequestList){
        if(activity == null){
            throw new NullPointerException("You have to set up the view first, call the 'setUpHomeItemPurchaseLayout()' method");
        }else{
            setUpHomeItemPurchaseLayout(activity, itemRequestList);
        }
    }

    /**
     * An empty list gives the pager a fixed height from a dimension resource, which needs activity
     * to be set. Every page binder ties its add-to-cart button and its card tap to the dto it
     * shows; the tap also hands over the whole list.
     */
    private void setUpViewPager(List<ItemPurchaseResponse> itemRequestList) {
        if(itemRequestList.size()== 0){
            itemRequestViewPager.setLayoutHeight(this.activity.dimen(R.dimen.default_home_item_request_layout_height));
        }
        itemRequestViewPager
                .setUpViewLayout(itemRequestList, this.initialDtoPosition, R.layout.home_item_reqeust_slider_item_layout,
        (binder, dto) -> {
            binder.setItem(dto);
            binder.addToCartBtn.setOnClickListener((view)->{
                if(addToCartListener != null){
                    addToCartListener.onAddToCartListener(dto);
                }
            });
            binder.parentLayout.setOnClickListener((view)->{
                if(pagerLayoutClickListener != null) {
                    pagerLayoutClickListener.onLayoutClick(dto, itemRequestList);
                }
            });
        });
    }

    /**
     * Passes the loading state to the pager, then asks for a redraw and a new layout pass.
     */
    public void setLoading(boolean isLoading){
        itemRequestViewPager.setLoading(isLoading);
        this.invalidate();
        this.requestLayout();
    }
    public ItemPurchaseResponse getCurrentDto(){
        return itemRequestViewPager.getCurrentDto();
    }

    /**
     * Receives whether earlier and later pages exist, plus the new index and its dto, after the
     * slide listener has updated the label.
     */
    public interface PagerSliderListener {
        void onLayoutSlide(boolean hasPrev, boolean hasNext, int position, ItemPurchaseResponse dto);
    }

    /**
     * Receives the tapped page's dto together with the list that setup was given.
     */
    public interface PagerLayoutClickListener {
        void onLayoutClick(ItemPurchaseResponse dto, List<ItemPurchaseResponse> dtoList);
    }
    public interface AddToCartListener{
        void onAddToCartListener(ItemPurchaseResponse item);
    }

    /**
     * The count is printed as given; the leading spaces are part of the label text.
     */
    public void updateCartItemSize(int itemSize){
        uiData.cartCount.setText(String.format("  Cart: %s",itemSize));
        this.invalidate();
        this.requestLayout();
    }

    /**
     * The trailing separator bar is part of this label's text.
     */
    public void updateCommittedItemSize(int itemSize){
        uiData.orderCount.setText(String.format("My Orders: %s  |",itemSize));
        this.invalidate();
        this.requestLayout();
    }
}
