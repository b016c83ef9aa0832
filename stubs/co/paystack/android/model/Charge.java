// Stand-in for the Paystack Android SDK, written from the app's calls: what a card charge asks for
// (card, amount in kobo, email, reference, subaccount split and custom fields).
package co.paystack.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Charge {
    private Card card;
    private int amount;
    private String email;
    private String reference;
    private String subaccount;
    private Bearer bearer;
    private int transactionCharge;
    private final JSONObject customFields = new JSONObject();

    public enum Bearer {
        subaccount
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSubaccount(String subaccount) {
        this.subaccount = subaccount;
    }

    public void setBearer(Bearer bearer) {
        this.bearer = bearer;
    }

    public void setTransactionCharge(int transactionCharge) {
        this.transactionCharge = transactionCharge;
    }

    public void putCustomField(String name, String value) throws JSONException {
        // A repeated name replaces the earlier value here, as JSONObject.put does, while the
        // Paystack SDK adds each custom field as its own entry in the metadata's custom_fields
        // list.
        customFields.put(name, value);
    }

    @Override
    public String toString() {
        return "Charge{" + card + ", amount=" + amount + ", email=" + email + ", reference=" + reference
                + ", subaccount=" + subaccount + ", bearer=" + bearer + ", transactionCharge="
                + transactionCharge + ", customFields=" + customFields + "}";
    }
}
