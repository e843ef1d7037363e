/*
 * Decides whether text is a URL with an http, https, ftp or file scheme. Text that is empty or
 * holds only whitespace and control characters passes; anything else must match the pattern in
 * full. Each call logs the input through Timber.
 */
package competent.groove.feetport.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlValidator {
    public static final UrlValidator INSTANCE = new UrlValidator();

    private UrlValidator() {
    }

    public static boolean isValidUrl(String url) {
        String log = "EmailValidation UrlValidation validate " + url;
        timber.log.Timber.d(log);
        Pattern pattern = Pattern.compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
        Matcher matcher = pattern.matcher(url);
        int start = 0;
        // For "  ", start moves past end and the kept range is empty, so the result is true. A
        // null url throws NullPointerException.
        int end = url.length() - 1;
        boolean startFound = false;

        // Skip leading and trailing characters up to and including space
        while (start <= end) {
            boolean isBlank = url.charAt(!startFound ? start : end) <= ' ';

            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    ++start;
                }
            } else {
                if (!isBlank) {
                    break;
                }

                --end;
            }
        }

        boolean hasContent;
        if (url.subSequence(start, end + 1).toString().length() > 0) {
            hasContent = true;
        } else {
            hasContent = false;
        }

        boolean valid = true;
        if (hasContent) {
            valid = matcher.matches();
        }

        return valid;
    }
}
