package com.sellerel.perfectsimpleviewpager.callbacks;

import android.databinding.ViewDataBinding;

import java.io.Serializable;

/**
 * Fills one pager page: gets the page's binding and the Dto it shows.
 */
public interface InitLayoutViewInterface<DataBinding extends ViewDataBinding, Dto extends Serializable> {

  /**
   * DataBinding is the page's own binding type, so its views are reached as fields without
   * casting.
   */
  void bindViewToData(DataBinding binding, Dto dto);
}
