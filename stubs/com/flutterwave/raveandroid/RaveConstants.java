// Stand-in for the Flutterwave Rave library, written from the app's calls: the request code
// PaymentManagerActivity matches its results against.
package com.flutterwave.raveandroid;

public final class RaveConstants {
    public static final int RAVE_REQUEST_CODE = 4199;

    private RaveConstants() {
    }
}
