/*
 * Builds DecimalFormat objects with Locale.US symbols, so the output always uses a period for
 * decimals whatever the device locale.
 */
package app.util3;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtil {

    public static DecimalFormat createDecimalFormat(String pattern) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        return new DecimalFormat(pattern, symbols);
    }
}
