// Stand-in for the Paystack Android SDK, written from the app's calls: the callback a card charge
// answers through.
package co.paystack.android;

public final class Paystack {

    private Paystack() {
    }

    public interface TransactionCallback {
        void onSuccess(Transaction transaction);

        void beforeValidate(Transaction transaction);

        void onError(Throwable error, Transaction transaction);
    }
}
