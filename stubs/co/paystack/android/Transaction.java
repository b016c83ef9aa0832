// Stand-in for the Paystack Android SDK, written from the app's calls: the transaction a charge made,
// known by the charge's reference.
package co.paystack.android;

public final class Transaction {
    private final String reference;

    Transaction(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
