// Stand-in for the Paystack Android SDK, written from the app's calls: a card to charge, checked
// before the charge (Luhn number, month, expiry not past, 3-4 digit CVC).
package co.paystack.android.model;

import java.util.Calendar;

public final class Card {
    private final String number;
    private final Integer expiryMonth;
    private final Integer expiryYear;
    private final String cvc;

    public Card(String number, Integer expiryMonth, Integer expiryYear, String cvc) {
        this.number = number == null ? "" : number.replaceAll("[\\s-]", "");
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvc = cvc == null ? "" : cvc.trim();
    }

    public boolean isValid() {
        if (!number.matches("\\d{12,19}") || !cvc.matches("\\d{3,4}")
                || expiryMonth == null || expiryYear == null || expiryMonth < 1 || expiryMonth > 12) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        Calendar now = Calendar.getInstance();
        int year = expiryYear < 100 ? expiryYear + 2000 : expiryYear;
        int thisYear = now.get(Calendar.YEAR);
        boolean expired = year < thisYear || (year == thisYear && expiryMonth < now.get(Calendar.MONTH) + 1);
        return sum % 10 == 0 && !expired;
    }

    @Override
    public String toString() {
        return "Card{****" + (number.length() > 4 ? number.substring(number.length() - 4) : "")
                + ", " + expiryMonth + "/" + expiryYear + "}";
    }
}
