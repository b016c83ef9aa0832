package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for home_item_request_layout: the order and cart counts, the page label and the
 * empty-list note around the item slider.
 */
public abstract class HomeItemRequestLayoutBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView cartCount;
    public final android.widget.LinearLayout noItemRequestsLayout;
    public final android.widget.TextView orderCount;
    public final android.widget.TextView sliderPage;

    /**
     * Parameters are alphabetical by field name, not in slot order; the Impl must pass each slot
     * to its matching parameter. localFieldCount is 0 because nothing is observed.
     */
    protected HomeItemRequestLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView cartCount
        , android.widget.LinearLayout noItemRequestsLayout
        , android.widget.TextView orderCount
        , android.widget.TextView sliderPage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cartCount = cartCount;
        this.noItemRequestsLayout = noItemRequestsLayout;
        this.orderCount = orderCount;
        this.sliderPage = sliderPage;
    }
}
