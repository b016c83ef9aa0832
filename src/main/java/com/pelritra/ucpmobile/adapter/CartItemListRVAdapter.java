/*
 * Shows shopping-cart rows in a RecyclerView and passes taps on each row's edit and delete areas
 * to a registered CartItemClickListener. onCreateViewHolder inflates a row, and onBindViewHolder
 * fills it with the name, quantity, unit price and subtotal of the list entry at that position;
 * getItemCount sizes the list from the same field. refreshList can swap the list later, and the
 * click handlers read the current list when tapped, so they follow any swap. The listener is
 * optional: with none set, taps on edit or delete do nothing.
 */
package com.pelritra.ucpmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.web.dto.CartItemResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartItemListRVAdapter extends RecyclerView.Adapter<CartItemListRVAdapter.CartItemViewHolder> {

    private Context context;
    private List<CartItemResponse> cartItemList;
    private CartItemClickListener listener;

    public CartItemListRVAdapter(Context context, List<CartItemResponse> cartItemList) {
        this.context = context;
        this.cartItemList = cartItemList;
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.rv_cart_item_list_item, parent, false);
        return new CartItemViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(CartItemViewHolder holder, int position) {
        CartItemResponse cartItem = cartItemList.get(position);
        holder.itemName.setText(cartItem.getItemName());
        holder.itemQty.setText(String.valueOf(cartItem.getItemQuantity()));
        // The selling price goes through a BigDecimal and then a double before AppUtil formats it
        // as currency; the total price below is shown the same way in the subtotal view.
        holder.itemAmount.setText(AppUtil.getFormatedCurrencyAmount(new BigDecimal(cartItem.getSellingPrice()).doubleValue()));
        holder.itemSubtotal.setText(AppUtil.getFormatedCurrencyAmount(new BigDecimal(cartItem.getTotalPrice()).doubleValue()));
    }


    public class CartItemViewHolder extends RecyclerView.ViewHolder  {
        TextView itemName;
        TextView itemQty;
        TextView itemAmount;
        TextView itemSubtotal;
        View editLayout;
        /**
         * These two views are kept only so the click handlers below can be attached; binding never
         * changes them.
         */
        View deleteLayout;

        CartItemViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            itemQty = itemView.findViewById(R.id.item_qty);
            itemAmount = itemView.findViewById(R.id.item_unit_amount);
            itemSubtotal = itemView.findViewById(R.id.item_subtotal_amount);
            editLayout = itemView.findViewById(R.id.edit_item_layout);
            deleteLayout = itemView.findViewById(R.id.delete_item_layout);

            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a layout update is
                    // pending, so such a tap is ignored.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {listener.onEditItemClickListener(cartItemList.get(getAdapterPosition()));}
                }
            });

            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {listener.onDeleteItemClickListener(cartItemList.get(getAdapterPosition()));}
                }
            });
        }
    }


    /**
     * Replaces any earlier listener; passing null turns off both the edit and the delete
     * callbacks.
     */
    public void setCartItemClickListener(CartItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cartItemList.size();
    }

    public interface CartItemClickListener {
        void onEditItemClickListener(CartItemResponse cartItem);
        void onDeleteItemClickListener(CartItemResponse cartItem);
    }

    /**
     * The constructor keeps the caller's list object itself, but this copies the entries into a
     * new ArrayList, so later changes to the passed list don't reach the rows until refreshList
     * runs again; notifyDataSetChanged then redraws every row.
     */
    public void refreshList(ArrayList<CartItemResponse> dtoArrayList) {
        cartItemList = new ArrayList<>();
        cartItemList.addAll(dtoArrayList);
        notifyDataSetChanged();
    }

}
