// Stand-in for the Paystack PaymentView library, written from the app's calls (PentPaystackActivity,
// PaymentViewExtension): a card form and a bank form (R.layout.payment_view_stand_in, switched by
// its Card and Bank tabs, bank list in R.id.bank_name) whose Pay buttons call the ChargeListener;
// R.id.sticky_switch is a plain switch the app hides.
package app.ephod.pentecost.library.paystack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;

public class PaymentView extends LinearLayout {
    private TextView header;
    private TextView bill;
    private EditText cardNumber, cardExpDate, cardCcv, accountNumber, accountHolderBirthday;
    private View cardForm, bankForm, loader, payWithCard, payWithBank;
    private ChargeListener chargeListener;

    public PaymentView(Context context) {
        super(context);
        init();
    }

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PaymentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.payment_view_stand_in, this);
        header = findViewById(R.id.payment_view_header);
        bill = findViewById(R.id.payment_view_bill);
        cardNumber = findViewById(R.id.card_number);
        cardExpDate = findViewById(R.id.card_exp_date);
        cardCcv = findViewById(R.id.card_cvv);
        accountNumber = findViewById(R.id.bank_account_number);
        accountHolderBirthday = findViewById(R.id.account_holder_birthday);
        cardForm = findViewById(R.id.payment_view_card_form);
        bankForm = findViewById(R.id.payment_view_bank_form);
        loader = findViewById(R.id.payment_view_loader);
        payWithCard = findViewById(R.id.pay_with_card);
        payWithBank = findViewById(R.id.pay_with_bank);
        findViewById(R.id.payment_view_card_tab).setOnClickListener(v -> showBankForm(false));
        findViewById(R.id.payment_view_bank_tab).setOnClickListener(v -> showBankForm(true));
        payWithCard.setOnClickListener(v -> {
            if (chargeListener != null) {
                chargeListener.onChargeCard();
            }
        });
        payWithBank.setOnClickListener(v -> {
            if (chargeListener != null) {
                chargeListener.onChargeBank();
            }
        });
    }

    private void showBankForm(boolean bank) {
        bankForm.setVisibility(bank ? VISIBLE : GONE);
        cardForm.setVisibility(bank ? GONE : VISIBLE);
    }

    public void setPentecostBackgroundColor(int color) {
        header.setBackgroundColor(color);
        bill.setBackgroundColor(color);
    }

    public TextView getHeaderContentView() {
        return header;
    }

    public void setBillContent(String content) {
        bill.setText(content);
    }

    public void setChargeListener(ChargeListener chargeListener) {
        this.chargeListener = chargeListener;
    }

    public void showLoader() {
        loader.setVisibility(VISIBLE);
        payWithCard.setEnabled(false);
        payWithBank.setEnabled(false);
    }

    public void hideLoader() {
        loader.setVisibility(GONE);
        payWithCard.setEnabled(true);
        payWithBank.setEnabled(true);
    }

    public String getCardNumber() {
        return cardNumber.getText().toString().trim();
    }

    public String getCardExpDate() {
        return cardExpDate.getText().toString().trim();
    }

    public String getCardCCV() {
        return cardCcv.getText().toString().trim();
    }

    public String getAccountNumber() {
        return accountNumber.getText().toString().trim();
    }

    public String getAccountHolderBirthday() {
        return accountHolderBirthday.getText().toString().trim();
    }

    public interface ChargeListener {
        void onChargeCard();

        void onChargeBank();

        void onSuccess();
    }
}
