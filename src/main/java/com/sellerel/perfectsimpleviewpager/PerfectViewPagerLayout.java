/*
 * A vertical container holding a ViewPager whose pages are each inflated from a caller's layout
 * and bound to one item of a list, with optional back and forward arrows and a loading overlay.
 * setUpViewLayout must run first: it builds the pages, installs the adapter, sets the arrows for
 * the start page and, after the first page is laid out, sizes the parent layout to that page's
 * height. Page changes update the arrows and report position, first and last flags and the
 * matching list item to the listener. addView and getCurrentDto read the adapter, so they need
 * setUpViewLayout to have run.
 */
package com.sellerel.perfectsimpleviewpager;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sellerel.perfectsimpleviewpager.callbacks.InitLayoutViewInterface;
import com.sellerel.perfectsimpleviewpager.callbacks.PagerSliderListener;
import com.sellerel.perfectsimpleviewpager.databinding.PerfectViewPagerLayoutBinding;
import com.sellerel.perfectsimpleviewpager.exception.UnImplementedInterfaceException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PerfectViewPagerLayout<DataBinding extends ViewDataBinding, Dto extends Serializable> extends LinearLayout {

  private PerfectViewPagerLayoutBinding uiData;

  private ViewPagerAdapter<PerfectViewPagerLayoutItem<DataBinding, Dto>> pagerAdapter;

  /**
   * Replaced by the caller's own list in setUpViewLayout, and getDtoList returns that same list,
   * so changes by either side are shared.
   */
  private List<Dto> dtoList = new ArrayList<>();

  private PagerSliderListener<Dto> pagerSlideListener;

  /**
   * Read when pages are set up and on every page change, so call useNavArrows before
   * setUpViewLayout for the first page's arrows to follow it.
   */
  private boolean useNavArrows = false;

  public PerfectViewPagerLayout(Context context) {
    super(context);
    initView();
  }

  public PerfectViewPagerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PerfectViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public void setPagerSlideListener(PagerSliderListener<Dto> pagerSlideListener) {
    this.pagerSlideListener = pagerSlideListener;
  }

  private void initView() {
    setOrientation(VERTICAL);
    uiData = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.perfect_view_pager_layout, this, true);
    // Arrows move through ViewPager.arrowScroll, which runs onPageSelected and its arrow updates
    // when the page changes.
    uiData.forwardArrow.setOnClickListener(view -> scrollRight());

    uiData.backArrow.setOnClickListener(view -> scrollLeft());

    uiData.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {
        if(useNavArrows) {
          // With 3 pages, selecting position 2 hides the forward arrow and shows the back arrow;
          // position 0 does the reverse.
          if(pagerAdapter.getCount() - 1 == position) {
            uiData.forwardArrow.setVisibility(GONE);
          } else {
            uiData.forwardArrow.setVisibility(VISIBLE);
          }
          if(position == 0) {
            uiData.backArrow.setVisibility(GONE);
          } else {
            uiData.backArrow.setVisibility(VISIBLE);
          }
        } else {
          uiData.backArrow.setVisibility(GONE);
          uiData.forwardArrow.setVisibility(GONE);
        }
        if(pagerSlideListener != null) {
          // dtoList must stay index-aligned with the adapter; addView appends to both.
          pagerSlideListener.onLayoutSlide(position == 0, pagerAdapter.getCount() - 1 == position, position, dtoList.get(position));
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
    invalidate();
    requestLayout();
  }

  public void setLoading(boolean loading) {
    uiData.loadingLayout.setVisibility(loading ? VISIBLE : GONE);
    invalidate();
    requestLayout();
  }

  public void setLayoutHeight(int height) {
    uiData.parentLayout.setHeight(height);
    invalidate();
    requestLayout();
  }

  public void scrollToPosition(int position) {
    uiData.pager.setCurrentItem(position, true);
  }

  public void scrollRight() {
    uiData.pager.arrowScroll(View.FOCUS_RIGHT);
    invalidate();
    requestLayout();
  }

  public void scrollLeft() {
    uiData.pager.arrowScroll(View.FOCUS_LEFT);
    invalidate();
    requestLayout();
  }


  public void setUpViewLayout(List<Dto> dtoList, int startPosition, int layoutId, InitLayoutViewInterface<DataBinding, Dto> initLayoutViewInterface) {
    pagerAdapter = new ViewPagerAdapter<>(getViewRenderedWithData(dtoList, layoutId, initLayoutViewInterface), getContext());
    uiData.pager.setAdapter(pagerAdapter);
    uiData.pager.setCurrentItem(startPosition, true);
    // The forward arrow is only shown here, never hidden; 3 items starting at 1 show it, while a
    // single item leaves it unchanged.
    if(dtoList.size() > 1 && useNavArrows) {
      if(uiData.pager.getCurrentItem() + 1 < dtoList.size()) {
        uiData.forwardArrow.setVisibility(VISIBLE);
      }
    }
    if(uiData.pager.getCurrentItem() == 0) {
      uiData.backArrow.setVisibility(GONE);
    }
    if(dtoList.size() > 0) {
      // The page has no height until it is laid out, so the height is read in a one-shot global
      // layout callback that removes itself before resizing the parent layout.
      ViewTreeObserver observer = pagerAdapter.getView(0).getViewTreeObserver();
      if (observer.isAlive()) {
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            pagerAdapter.getView(0).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            setLayoutHeight(pagerAdapter.getView(0).getLayoutHeight());
          }
        });
      }
    }
    invalidate();
    requestLayout();
  }

  public void useNavArrows(boolean navArrows) {
    useNavArrows = navArrows;
    invalidate();
    requestLayout();
  }

  /**
   * The dto is appended to the dto list; the new page is appended with no layout and no binding.
   */
  public void addView(Dto dto) {
    dtoList.add(dto);
    // Inserting at getCount() appends to the adapter's live list, and notifyDataSetChanged then
    // lets the pager pick up the new page.
    pagerAdapter.getViews().add(pagerAdapter.getCount(), new PerfectViewPagerLayoutItem<>(getContext()));
    pagerAdapter.notifyDataSetChanged();
    uiData.pager.setCurrentItem(pagerAdapter.getCount(), true);
    invalidate();
    requestLayout();
  }

  public List<Dto> getDtoList() {
    return dtoList;
  }

  public Dto getCurrentDto() {
    // Reads the dto kept by the page itself rather than dtoList, so it follows the adapter's
    // order.
    return pagerAdapter.getView(uiData.pager.getCurrentItem()).getDto();
  }

  private List<PerfectViewPagerLayoutItem<DataBinding, Dto>> getViewRenderedWithData(List<Dto> dtoList, int layoutId, InitLayoutViewInterface<DataBinding, Dto> initLayoutViewInterface) {
    this.dtoList = dtoList;
    List<PerfectViewPagerLayoutItem<DataBinding, Dto>> list = new ArrayList<>();
    PerfectViewPagerLayoutItem<DataBinding, Dto> item;
    for(Dto dto: dtoList) {
      item = new PerfectViewPagerLayoutItem<>(getContext());
      // A null callback makes initView throw on the first item; the error is logged and rethrown
      // as IllegalArgumentException, so no adapter is installed.
      try {
        item.setInitLayoutViewInterface(initLayoutViewInterface).initView(layoutId, dto);
      } catch (UnImplementedInterfaceException e) {
        Log.e("PERFECT_VIEW_PAGER", "Error: " + e.getMessage());
        throw new IllegalArgumentException(e.getMessage(), e);
      }
      list.add(item);
    }
    return list;
  }
}
