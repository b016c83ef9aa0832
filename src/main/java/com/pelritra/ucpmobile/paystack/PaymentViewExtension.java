/*
 * Adds a bank-selection spinner to a PaymentView, and the chosen bank is read back through
 * getBank. The spinner can be filled in two ways. initSpinner, run by the three-argument
 * constructor, attaches an empty list. setBanksSpinner builds a list that starts with a "Select
 * Bank" hint and replaces the adapter and listener. Both listeners store the picked bank in
 * selectedBank and skip position 0, the hint.
 */
package com.pelritra.ucpmobile.paystack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import app.ephod.pentecost.library.paystack.PaymentView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.paystack.model.PaystackBankItem;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import java.util.ArrayList;
import java.util.List;

public class PaymentViewExtension extends PaymentView {

    /**
     * Set only by the one- and three-argument constructors; initSpinner needs it set first.
     */
    Spinner bankSpinner;
    /**
     * Set only by the one-argument constructor; the adapters use getContext() instead.
     */
    Context context;

    /**
     * Null until a non-hint item is picked.
     */
    private PaystackBankItem selectedBank;

    /**
     * List behind the spinner; initSpinner's listener reads it at selection time.
     */
    private ArrayList<PaystackBankItem> arraySpinner;

    public PaymentViewExtension(Context context) {
        super(context);
        this.context = context;
        bankSpinner = findViewById(R.id.bank_name);
    }

    public PaymentViewExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentViewExtension(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bankSpinner = findViewById(R.id.bank_name);
        initSpinner();
    }

    public PaymentViewExtension(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * GONE also removes the switch's space from the layout.
     */
    public void removeStickyView(){
        ((StickySwitch) this.findViewById(R.id.sticky_switch)).setVisibility(View.GONE);
    }

    public void setBanksSpinner(List<PaystackBankItem> banks) {

        // A null list fails here with NullPointerException before anything changes.
        banks.size();


        ArrayList<PaystackBankItem> banksWithHint = new ArrayList<>();
        // The hint comes first so that no bank appears selected
        banksWithHint.add(PaystackBankItem.builder().name("Select Bank").build());

        // Banks follow the hint, so spinner position n is banks index n - 1, for example position
        // 2 gives banks.get(1).
        banksWithHint.addAll(banks);


        // set banks to the globally accessible list for later usage
        this.arraySpinner = banksWithHint;

        // Looked up again rather than using bankSpinner, so this works even after the two-argument
        // constructor.
        Spinner spinner = findViewById(R.id.bank_name);

        // Creating adapter for spinner
        ArrayAdapter<PaystackBankItem> dataAdapter = new ArrayAdapter<PaystackBankItem>(getContext(),
                R.layout.layout_spinner_item, banksWithHint);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.layout_spinner_item_drop);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        // Replaces any listener that initSpinner attached.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the item layout's root being a TextView.
                TextView tv = (TextView) view;
                // Picking the hint only recolours the text, so a bank chosen earlier stays in
                // selectedBank.
                if(position==0)
                    tv.setTextColor(getResources().getColor(R.color.spinner_hint));
                else{
                    tv.setTextColor(getResources().getColor(R.color.black));
                    // position 0 is the hint, so the bank list is offset by one
                    selectedBank = banks.get(position - 1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Starts with an empty list and no hint entry, so the spinner shows nothing until
     * setBanksSpinner runs.
     */
    public void initSpinner(){

        arraySpinner = new ArrayList<>();


        // Creating adapter for spinner
        ArrayAdapter<PaystackBankItem> dataAdapter = new ArrayAdapter<PaystackBankItem>(
                getContext(),R.layout.layout_spinner_item, arraySpinner);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.layout_spinner_item_drop);

        // attaching data adapter to spinner
        bankSpinner.setAdapter(dataAdapter);
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                if(position==0)
                    tv.setTextColor(getResources().getColor(R.color.spinner_hint));
                else{
                    tv.setTextColor(getResources().getColor(R.color.black));
                    // Reads the field when the item is picked, so it sees whichever list
                    // arraySpinner holds at that moment.
                    selectedBank = arraySpinner.get(position - 1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns null if no bank has been picked yet.
     */
    public PaystackBankItem getBank() {
        return selectedBank;
    }


}
