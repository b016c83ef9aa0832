/*
 * Binds an ItemPurchaseResponse to one page of the item slider. setItem stores the item, sets bit
 * 0x1, notifies variable 3 and schedules a rebind. executeBindings takes and clears the flags
 * under the lock, then fills the name text and the price text when a bit in 0x3 is set. Changes
 * inside the item are not observed, so a page refreshes only when setItem or invalidateAll is
 * called again.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponse;

/**
 * Slot 1 shows @{item.itemName}, slot 2 @{"Price: " + item.formattedSellingPrice}. Bit 0x1 is
 * item, 0x2 invalidate all.
 */
public class HomeItemReqeustSliderItemLayoutBindingImpl extends HomeItemReqeustSliderItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the button needs an id mapping, to slot 3. The root and both texts are found by
        // their tags.
        sViewsWithIds.put(R.id.add_to_cart_btn, 3);
    }
    // views
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public HomeItemReqeustSliderItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root (parentLayout), 1 and 2 the bound texts, 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeItemReqeustSliderItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // parentLayout is the root view from slot 0, so its tag is cleared along with those of the
        // two texts.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2, so the first pass writes the texts even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the item variable; any other id is refused.
        if (3 == variableId) {
            setItem((ItemPurchaseResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ItemPurchaseResponse Item) {
        this.mItem = Item;
        // OR leaves an outstanding 0x2 in place instead of overwriting it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step means a setItem call during the pass sets a
            // new bit and causes another pass.
            mDirtyFlags = 0;
        }
        ItemPurchaseResponse item = mItem;
        java.lang.String itemItemName = null;
        java.lang.String itemFormattedSellingPrice = null;
        java.lang.String priceText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, the name is null and the price part is null.
                if (item != null) {
                    // read item.itemName
                    itemItemName = item.getItemName();
                    // read item.formattedSellingPrice
                    itemFormattedSellingPrice = item.getFormattedSellingPrice();
                }
                // read ("Price: ") + (item.formattedSellingPrice)
                priceText = ("Price: ") + (itemFormattedSellingPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs only when bit 0x1 or 0x2 was set. A pass with no such bit leaves both texts
            // unchanged.
            TextViewBindingAdapter.setText(this.mboundView1, itemItemName);
            TextViewBindingAdapter.setText(this.mboundView2, priceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
