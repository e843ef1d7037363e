/*
 * Checks an email address against one regular expression, letting blank input pass without
 * matching.
 */
package competent.groove.feetport.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmailValidator {

    public static final EmailValidator INSTANCE = new EmailValidator();

    private EmailValidator() {
    }

    public static final boolean isValidEmail(String email)
    {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(email);
        // blank input is treated as valid
        boolean isValid = email.trim().length() > 0 ? matcher.matches() : true;
        return isValid;
    }
}
