/*
 * Lists items on offer with name, quantity and a selling price the item already holds as formatted
 * text, and passes taps on a row's add-to-cart area to an AddItemToCartClickListener. Binding and
 * the tap handler both read itemPurchaseList at the holder's position, and refreshList replaces
 * that list with a copy and redraws all rows.
 */
package com.pelritra.ucpmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ItemPurchaseListRVAdapter extends RecyclerView.Adapter<ItemPurchaseListRVAdapter.ItemPurchaseViewHolder> {

    private Context context;
    private List<ItemPurchaseResponse> itemPurchaseList;
    private AddItemToCartClickListener addItemToCartClickListener;

    public ItemPurchaseListRVAdapter(Context context, List<ItemPurchaseResponse> itemPurchaseList) {
        this.context = context;
        this.itemPurchaseList = itemPurchaseList;
    }

    @Override
    public ItemPurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.rv_item_purchase_list_item, parent, false);
        return new ItemPurchaseViewHolder(mainView);
    }

    @Override
    public void onBindViewHolder(ItemPurchaseViewHolder holder, int position) {
        ItemPurchaseResponse itemPurchase = itemPurchaseList.get(position);
        holder.itemName.setText(itemPurchase.getItemName());
        holder.itemQty.setText(String.valueOf(itemPurchase.getItemQuantity()));
        // No currency formatting is done here, unlike the cart and committed adapters;
        // getFormattedSellingPrice supplies the finished text.
        holder.itemAmount.setText(itemPurchase.getFormattedSellingPrice());
    }

    public class ItemPurchaseViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;
        TextView itemQty;
        TextView itemAmount;

        ItemPurchaseViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            itemQty = itemView.findViewById(R.id.item_qty);
            itemAmount = itemView.findViewById(R.id.item_unit_amount);

            // The add-to-cart view is not kept in a field; it is looked up once here only to
            // attach the click handler.
            itemView.findViewById(R.id.add_to_cart_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap does nothing; the item is read from the list
                    // current at tap time, so it follows refreshList.
                    if (addItemToCartClickListener != null) {addItemToCartClickListener.onAddItemToCartClick(itemPurchaseList.get(getAdapterPosition()));}
                }
            });
        }


    }

    public void setAddItemToCartClickListener(AddItemToCartClickListener addItemToCartClickListener) {
        this.addItemToCartClickListener = addItemToCartClickListener;
    }

    @Override
    public int getItemCount() {
        return itemPurchaseList.size();
    }

    /**
     * The constructor keeps the caller's list object itself, but this copies the entries into a
     * new ArrayList, so later changes to the passed list don't reach the rows until refreshList
     * runs again.
     */
    public void refreshList(ArrayList<ItemPurchaseResponse> dtoArrayList) {
        itemPurchaseList = new ArrayList<>();
        itemPurchaseList.addAll(dtoArrayList);
        notifyDataSetChanged();
    }


    /*
    * AddToCart onclick listener
    * */
    public interface AddItemToCartClickListener {
        void onAddItemToCartClick(ItemPurchaseResponse itemPurchase);
    }
}
