/*
 * Reformats text typed into a PerfectEditText as a number: commas are stripped, the rest is parsed
 * as a double and rendered again with the DecimalFormat pattern given at construction, such as one
 * of AmountFormats.
 */
package com.pelritra.ucpmobile.util.formatter;

import com.sellerel.perfectedittext.view.view.PerfectEditText;

import java.text.DecimalFormat;

public class CurrencyInputFormatter implements PerfectEditText.InputFormatter {

    private String formatPattern;

    public CurrencyInputFormatter(String formatPattern){
        this.formatPattern = formatPattern;
    }

    @Override
    public String formatInput(String input) {
        // Text that does not parse, such as an empty string or "12a", is returned as given instead
        // of formatted.
        try {
            double givenAmount;
            if(input.contains(","))
                givenAmount = Double.valueOf(input.replaceAll(",", ""));
            else
                givenAmount = Double.valueOf(input);

            // With COMPLETE_PATTERN, "1,234.5" becomes 1234.5 and then "1,234.50" in a
            // comma-grouping default locale, while PLAIN_PATTERN rounds it to "1234".
            DecimalFormat myFormatter = new DecimalFormat(formatPattern);
            return myFormatter.format(givenAmount);
        }catch (NumberFormatException e) {
            e.printStackTrace();
            return input;
        }
    }

    public interface AmountFormats {
        String COMMA_SEPARATION = "#,###,###,###";
        String COMPLETE_PATTERN = "#,##0.00";
        String DECIMAL_ONLY_PATTERN = "#.00";
        String PLAIN_PATTERN = "#";
    }
}
