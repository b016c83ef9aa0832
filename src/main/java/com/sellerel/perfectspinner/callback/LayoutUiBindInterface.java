package com.sellerel.perfectspinner.callback;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Fills one spinner row: gets the inflated row view, its item and its position.
 */
public interface LayoutUiBindInterface<DataBinding extends ViewDataBinding, Dto> {

  void onBindViewToData(View view, Dto item, int position);
}
