/*
 * Offers one static check of a string against a regular expression, which is compiled anew on
 * every call.
 */
package competent.groove.feetport.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexValidator {
    public static final RegexValidator INSTANCE = new RegexValidator();

    private RegexValidator() {
    }

    // Blank values are treated as valid.
    public static boolean matchesPattern(String value, String regular_expression) {
        Pattern compile = Pattern.compile("" + regular_expression);
        Matcher matcher = compile.matcher(value);
        if (value.trim().length() > 0) {
            // matches() needs the entire value to fit the pattern, so "\\d+" rejects "12a".
            return matcher.matches();
        }
        return true;
    }
}
