/*
 * Checks that an amount lies within a minimum and a maximum, and reports a failure as
 * InvalidInputException with a message built from the field name. isAmountValid renders a
 * BigDecimal as text through MyUtil, runs the same string check and turns any rejection into
 * false. Both limits are Lombok properties, so they can be changed after construction.
 */
package com.pelritra.ucpmobile.util.validator;

import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.sellerel.perfectedittext.view.utils.SimpleStringInputValidator;
import com.sellerel.perfectedittext.view.utils.exception.InvalidInputException;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AmountValidator extends SimpleStringInputValidator {

    private BigDecimal minValue;
    private BigDecimal maxValue;

    public AmountValidator(String fieldName) {
        super(fieldName);
        // The default range is 100 to 500000.
        this.minValue = new BigDecimal(100);
        this.maxValue = new BigDecimal(500000);
    }

    public AmountValidator(String fieldName, BigDecimal minValue, BigDecimal maxValue) {
        super(fieldName);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Never throws InvalidInputException, so the reason for a rejection is lost.
     */
    public boolean isAmountValid(BigDecimal amount) {
        try {
            String formattedString = MyUtil.bigDecimalToFormattedString(amount);
            formattedString = formattedString.replace(",", "");

            return isInputValid(formattedString);
        } catch (InvalidInputException e) {
            return false;
        }
    }

    @Override
    public boolean isInputValid(String input) throws InvalidInputException {
        // Empty text returns false with no message, but whitespace-only text gets past here, trims
        // to nothing and is rejected as not a number.
        if(!input.isEmpty()) {
            // Non-numeric text makes the BigDecimal constructor throw NumberFormatException, which
            // is reported as invalid input.
            BigDecimal amount;
            try {
                amount = new BigDecimal(input.trim().replace(",", ""));
            } catch (NumberFormatException e) {
                throw new InvalidInputException(String.format("%s should be a number", getFieldName()));
            }

            // Both bounds are inclusive: with the defaults, 100 and 500000 pass, 99.99 fails here
            // and 500000.01 fails below.
            if(amount.doubleValue() < minValue.doubleValue()) {
                String errorMessage = String.format("%s should be greater than %s", getFieldName(),
                        AppUtil.getFormatedCurrencyAmount(minValue.doubleValue()));
                throw new InvalidInputException(errorMessage);
            } else if(maxValue.doubleValue() > (new BigDecimal(0).doubleValue()) && amount.doubleValue() > maxValue.doubleValue()) {
                String errorMessage = String.format("%s should be less than %s", getFieldName(),
                        AppUtil.getFormatedCurrencyAmount(maxValue.doubleValue()));
                throw new InvalidInputException(errorMessage);
            } else
                return true;
        }
        return false;
    }
}
