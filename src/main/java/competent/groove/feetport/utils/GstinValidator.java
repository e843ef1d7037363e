/*
 * Checks a fifteen-character code: two digits, five capitals, four digits, a capital, a digit, a
 * literal Z, then a capital or digit.
 */
package competent.groove.feetport.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GstinValidator {

    public static final GstinValidator INSTANCE = new GstinValidator();

    private GstinValidator() {
    }

    public final boolean isValidGstin(String gstin)
    {
        // Lowercase letters fail, and so do surrounding spaces, since only the blank test trims.
        Pattern pattern = Pattern.compile("\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}\\d[Z]{1}[A-Z\\d]{1}");
        Matcher matcher = pattern.matcher(gstin);
        // blank input is treated as valid
        boolean isValid = gstin.trim().length() > 0 ? matcher.matches() : true;
        return isValid;
    }
}
