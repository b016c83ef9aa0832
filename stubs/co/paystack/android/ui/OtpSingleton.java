// Stand-in for the Paystack Android SDK, written from the app's calls: hands the OTP message to
// OtpActivity and the entered OTP back to the thread waiting on this object (it is notified when
// OtpActivity closes; the OTP is null when none was entered).
package co.paystack.android.ui;

public final class OtpSingleton {
    private static final OtpSingleton INSTANCE = new OtpSingleton();

    private String otpMessage;
    private String otp;

    private OtpSingleton() {
    }

    public static OtpSingleton getInstance() {
        return INSTANCE;
    }

    public synchronized String getOtpMessage() {
        return otpMessage;
    }

    public synchronized void setOtpMessage(String otpMessage) {
        this.otpMessage = otpMessage;
    }

    public synchronized String getOtp() {
        return otp;
    }

    public synchronized void setOtp(String otp) {
        this.otp = otp;
    }
}
