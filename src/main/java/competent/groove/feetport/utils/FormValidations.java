/*
 * Static checks for form field text, each matching the whole value against a fixed pattern and
 * logging the value and the match result through Timber. Each returns true for an empty string
 * without consulting the pattern.
 */
package competent.groove.feetport.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormValidations {

    public static final FormValidations INSTANCE = new FormValidations();

    private FormValidations() {
    }

    public static final boolean isValidLocation(String value)
    {
        timber.log.Timber.d("FormValidations isValidLocation " + value);
        // Accepts "latitude,longitude" with latitude from -90 to 90 and longitude from -180 to
        // 180, optional spaces after the comma: "12.97, 77.59" passes, "91,0" fails.
        Pattern pattern = Pattern.compile("^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?),\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$");
        Matcher matcher = pattern.matcher(value);
        timber.log.Timber.d("FormValidations maatch isValidLocation " + matcher.matches());
        boolean isValid = value.length() != 0 ? matcher.matches() : true;
        return isValid;
    }

    public static final boolean isValidName(String value)
    {
        timber.log.Timber.d("FormValidations isValidName " + value);
        // Letters and whitespace only, so "Ab Cd" passes and "R2" fails.
        Pattern pattern = Pattern.compile("^[A-Za-z\\s]+$");
        Matcher matcher = pattern.matcher(value);
        timber.log.Timber.d("FormValidations maatch  isValidName " + matcher.matches());
        // Only a zero-length value skips the pattern, so a whitespace-only value is matched and
        // passes here.
        boolean isValid = value.length() != 0 ? matcher.matches() : true;
        return isValid;
    }

    public static final boolean isValidNumber(String value)
    {
        timber.log.Timber.d("FormValidations  isValidNumber " + value);
        // An optional leading minus then digits: "-42" passes, "4.2" and "+42" fail.
        Pattern pattern = Pattern.compile("^[-]?[0-9]+$");
        Matcher matcher = pattern.matcher(value);
        timber.log.Timber.d("FormValidations maatch isValidNumber " + matcher.matches());
        boolean isValid = value.length() != 0 ? matcher.matches() : true;
        return isValid;
    }

    public static final boolean isValidPhone(String value)
    {
        timber.log.Timber.d("FormValidations  isValidPhone " + value);
        // Same pattern as isValidNumber, so a phone value is any digit string with an optional
        // minus and no length limit.
        Pattern pattern = Pattern.compile("^[-]?[0-9]+$");
        Matcher matcher = pattern.matcher(value);
        timber.log.Timber.d("FormValidations maatch isValidPhone " + matcher.matches());
        boolean isValid = value.length() != 0 ? matcher.matches() : true;
        return isValid;
    }

    public static final boolean isValidNumeric(String value)
    {
        timber.log.Timber.d("FormValidations isValidNumeric " + value);
        Pattern pattern = Pattern.compile("^([0-9]+\\.?[0-9]*|[0-9]*\\.[0-9]+)$");
        Matcher matcher = pattern.matcher(value);
        timber.log.Timber.d("FormValidations maatch isValidNumeric " + matcher.matches());
        // Unsigned decimals with digits on at least one side of the point: "12", "12." and ".5"
        // pass, "-1" fails; a lone "." returns false before the pattern runs.
        boolean isValid = value.length() != 0 ? (value.length() == 1 && kotlin.text.StringsKt.startsWith(value, ".", false) ? false : matcher.matches()) : true;
        return isValid;
    }
}
