/*
 * Asks for a purchase quantity, or a new cart quantity when isForUpdate is set, and passes an
 * AddToCartRequest to the listener. A TextWatcher recomputes the total on each edit. It enables
 * proceed only for a positive digit-only quantity within the item's cap. setListener must be
 * called before proceed is tapped, because the click handler calls the listener directly. The host
 * then uses cancelLoading, showGeneralMessage or closeDialog on the shown alert.
 */
package com.pelritra.ucpmobile.ui.settings;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.AddToCartRequest;
import com.pelritra.ucpmobile.web.dto.ItemPurchaseResponse;

import java.math.BigDecimal;

public class PurchaseItemQtySelectorDialog {

    private AlertDialog.Builder builder;
    private AlertDialog alert;
    private Context context;
    private ProgressBar progressBar;
    private Button proceedBtn;

    private final BaseActivity activity;
    private ItemQtySelectedListener itemQtySelectedListener;
    private ItemPurchaseResponse purchaseItem;
    private EditText itemPurchaseQtyEt;
    private TextView generalMessage;
    private boolean isForUpdate = false;
    private TextView purchaseTotal, helperText;


    public interface ItemQtySelectedListener {
        void onItemQtySelected(AddToCartRequest addToCartRequest);
    }


    public PurchaseItemQtySelectorDialog(BaseActivity activity) {
        this.activity = activity;
        context = activity;
    }

    /**
     * Stores the item and mode for the watcher, builds the dialog view, shows it and returns this.
     */
    public PurchaseItemQtySelectorDialog initializeDialog(ItemPurchaseResponse purchaseItem, boolean isForUpdate, boolean isCancelable) {
        this.purchaseItem = purchaseItem;
        this.isForUpdate = isForUpdate;

        AppUtil.debug("Initializing purchase item qty selector dialog");
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(isCancelable);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.purchase_item_qty_selector,
                (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), false);
        ((TextView) dialogView.findViewById(R.id.item_name)).setText(purchaseItem.getItemName());
        TextView availableQty = dialogView.findViewById(R.id.available_qty);
        TextView itemCost = dialogView.findViewById(R.id.item_cost);
        itemCost.setText(AppUtil.getFormatedCurrencyAmount(new BigDecimal(purchaseItem.getSellingPrice()).doubleValue()));
        helperText = dialogView.findViewById(R.id.existing_password_et_hint);
        purchaseTotal  = dialogView.findViewById(R.id.purchase_cost);
        progressBar = dialogView.findViewById(R.id.proceed_progress_bar);
        generalMessage = dialogView.findViewById(R.id.general_message);
        itemPurchaseQtyEt = dialogView.findViewById(R.id.item_purchase_qty);
        itemPurchaseQtyEt.addTextChangedListener(new ItemQtyTextWatcher());
        proceedBtn = dialogView.findViewById(R.id.proceed_button);

        itemPurchaseQtyEt.requestFocus();

        // Only do this if I want to update item to cart
        if (isForUpdate) {
            availableQty.setText(String.valueOf(purchaseItem.getItemQuantity()));
            ((TextView) dialogView.findViewById(R.id.available_qty_handle)).setText("Quantity:");
            // In update mode the current quantity is displayed before this overwrite. The cap is
            // then raised to 999999999 so any quantity up to that passes the watcher. This changes
            // the caller's purchaseItem object.
            purchaseItem.setItemQuantity(999999999);
        } else {
            ((TextView) dialogView.findViewById(R.id.available_qty_handle)).setText(context.getString(R.string.available_qty));
            availableQty.setText(String.valueOf(purchaseItem.getItemQuantity()));
        }

        // The total starts at zero until the first edit.
        purchaseTotal.setText(AppUtil.getFormatedCurrencyAmount(0.00));

        dialogView.findViewById(R.id.cancel_dialog).setOnClickListener(view -> closeDialog());
        // The watcher enables this button only for a digit-only quantity from 1 up to the cap. The
        // largest cap is 999999999, which is below Integer.MAX_VALUE, so the quantity fits an int.
        proceedBtn.setOnClickListener(view -> {
            activity.getAppTextUtil().startLoading(proceedBtn, progressBar);
            // Hand the add to cart request to the listener
            itemQtySelectedListener.onItemQtySelected(
                    AddToCartRequest.builder()
                            .customerId(Integer.parseInt(new MyUtil(context).getCustomerUserId()))
                            .itemName(purchaseItem.getItemName())
                            .itemCode(purchaseItem.getItemCode())
                            .quantity(Integer.parseInt(itemPurchaseQtyEt.getText().toString()))
                            .nodeId(Integer.parseInt(new MyUtil(context).getCustomerNodeId()))
                            .sellPrice(purchaseItem.getSellingPrice())
                            .build());
        });

        this.builder.setView(dialogView);
        showDialog();
        return this;
    }

    private class ItemQtyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Disabling first means any path that does not re-enable the button below leaves it
            // off.
            proceedBtn.setEnabled(false);
            if(!itemPurchaseQtyEt.getText().toString().isEmpty()){
                if(!TextUtils.isDigitsOnly(itemPurchaseQtyEt.getText().toString())) {
                    // Clearing the field fires afterTextChanged again with empty text, which
                    // resets the total to zero.
                    itemPurchaseQtyEt.setText("");
                } else {
                    double qty = Double.parseDouble(itemPurchaseQtyEt.getText().toString());
                    // Example with 5 available: typing 7 shows "Quantity cannot be more than 5" in
                    // the error colour and strikes through the total, and the button stays
                    // disabled.
                    if (qty > purchaseItem.getItemQuantity()) {
                        helperText.setText(String.format("%s %s", "Quantity cannot be more than", String.valueOf(purchaseItem.getItemQuantity())));
                        helperText.setTextColor(context.getResources().getColor(R.color.text_color_error));
                        purchaseTotal.setPaintFlags(purchaseTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        helperText.setTextColor(context.getResources().getColor(R.color.color_1));
                        helperText.setText(context.getResources().getString(R.string.mandatory));
                        purchaseTotal.setPaintFlags(purchaseTotal.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        // A quantity of 0 passes the cap check but fails qty > 0, so the button
                        // stays disabled.
                        if (qty > 0 && qty <= purchaseItem.getItemQuantity()) {
                            proceedBtn.setEnabled(true);
                        }
                    }
                    // Example: quantity 3 at a selling price of 250 shows a total of 750 in
                    // currency format; over-limit totals are shown too, but struck through.
                    purchaseTotal.setText(AppUtil.getFormatedCurrencyAmount(qty * purchaseItem.getSellingPrice()));
                }
            } else {
                purchaseTotal.setText(AppUtil.getFormatedCurrencyAmount(0.00));
            }
        }
    }

    public void showDialog() {
        // Each call shows a new dialog from the same builder and replaces the stored alert.
        alert = builder.show();
    }

    public void closeDialog() {
        alert.cancel();
    }

    public void setListener(ItemQtySelectedListener itemQtySelectedListener) {
        this.itemQtySelectedListener = itemQtySelectedListener;
    }

    public void showGeneralMessage(String message){
        // When the dialog is no longer showing, the message is dropped; otherwise loading stops
        // first so the button is usable again.
        if(getAlertDialog().isShowing()) {
            cancelLoading();
            activity.getAppTextUtil().showGeneralError(generalMessage, message);
        }
    }

    public void cancelLoading(){
        activity.getAppTextUtil().cancelLoading(proceedBtn, progressBar);
    }


    public AlertDialog getAlertDialog() {
        return alert;
    }
}
