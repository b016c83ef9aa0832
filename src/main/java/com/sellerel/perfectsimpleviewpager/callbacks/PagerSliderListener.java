package com.sellerel.perfectsimpleviewpager.callbacks;

/**
 * Told of each page selected in a PerfectViewPagerLayout, with the page's Dto.
 */
public interface PagerSliderListener<Dto> {

  /**
   * position identifies the selected page; hasPrevious and hasNext tell whether pages lie before
   * and after it.
   */
  void onLayoutSlide(boolean hasPrevious, boolean hasNext, int position, Dto dto);
}
