// Stand-in for the Flutterwave Rave library, written from the app's calls: only the result codes
// PaymentManagerActivity reads (nothing in the app starts the payment screen itself).
package com.flutterwave.raveandroid;

public final class RavePayActivity {
    public static final int RESULT_SUCCESS = 4211;
    public static final int RESULT_ERROR = 4212;
    public static final int RESULT_CANCELLED = 4213;

    private RavePayActivity() {
    }
}
