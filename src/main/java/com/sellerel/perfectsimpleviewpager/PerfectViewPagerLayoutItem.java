/*
 * A vertical page that inflates a given layout into itself and hands the resulting binding and its
 * dto to a caller's callback. The callback must be set with setInitLayoutViewInterface before
 * initView, which the pager's chained call relies on, and the dto is kept so the pager can read it
 * back.
 */
package com.sellerel.perfectsimpleviewpager;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sellerel.perfectsimpleviewpager.callbacks.InitLayoutViewInterface;
import com.sellerel.perfectsimpleviewpager.exception.UnImplementedInterfaceException;

import java.io.Serializable;

public class PerfectViewPagerLayoutItem<DataBinding extends ViewDataBinding, Dto extends Serializable> extends LinearLayout {

  private DataBinding uiData;

  private Dto layoutDto;

  private InitLayoutViewInterface<DataBinding, Dto> initLayoutViewInterface;

  public PerfectViewPagerLayoutItem(Context context) {
    super(context);
  }

  public PerfectViewPagerLayoutItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PerfectViewPagerLayoutItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public PerfectViewPagerLayoutItem<DataBinding, Dto> setInitLayoutViewInterface(InitLayoutViewInterface<DataBinding, Dto> initLayoutViewInterface) {
    this.initLayoutViewInterface = initLayoutViewInterface;
    return this;
  }

  public void initView(int layoutId, Dto dto) throws UnImplementedInterfaceException {
    // Checked before any state changes, so a failed call leaves the page empty with no dto.
    if(initLayoutViewInterface == null) {
      throw new UnImplementedInterfaceException("initLayoutViewInterface is null, it must be implemented");
    }
    layoutDto = dto;
    setOrientation(VERTICAL);
    uiData = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, this, true);
    initLayoutViewInterface.bindViewToData(uiData, dto);
    invalidate();
    requestLayout();
  }

  public int getLayoutHeight() {
    // Needs initView to have run, since the binding is null before it; the root reports 0 until
    // its first layout pass.
    return uiData.getRoot().getHeight();
  }

  public Dto getDto() {
    return layoutDto;
  }
}
