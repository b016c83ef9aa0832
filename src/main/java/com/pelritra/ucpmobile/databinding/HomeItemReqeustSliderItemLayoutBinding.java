package com.pelritra.ucpmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponse;

/**
 * Base binding for one page of the home item slider, home_item_reqeust_slider_item_layout (the
 * spelling is the resource's): shows the item variable and offers its add-to-cart button.
 */
public abstract class HomeItemReqeustSliderItemLayoutBinding extends ViewDataBinding {

    // views
    public final android.widget.Button addToCartBtn;
    /**
     * parentLayout is the layout's root view, slot 0 in the Impl.
     */
    public final android.widget.LinearLayout parentLayout;
    // variables
    @Bindable
    protected ItemPurchaseResponse mItem;

    protected HomeItemReqeustSliderItemLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button addToCartBtn
        , android.widget.LinearLayout parentLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addToCartBtn = addToCartBtn;
        this.parentLayout = parentLayout;
    }
    /**
     * Stores mItem and requests a rebind; the Impl also accepts it through variable id 3.
     */
    public abstract void setItem(ItemPurchaseResponse item);
}
