/*
 * Limits how many digits can be typed after a '.' or ',' separator in an Android text field, and
 * strips leading zeros from a finished number. The framework calls filter on each edit with the
 * incoming text and the current field contents. filter finds the first separator in the field,
 * then returns "" to drop the edit or null to accept it unchanged.
 */
package competent.groove.feetport.utils;

import android.text.InputFilter;
import android.text.Spanned;

// Limits the number of digits typed after the decimal separator.
public final class DecimalInputFilter implements InputFilter {
    public static final Companion Companion = new Companion();
    private final int decimalDigits;

    public DecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    /** The typed number as it is stored: without leading zeros. */
    public static String formatDecimal(String text) {
        return Companion.removeLeadingZeros(text);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * For example, "007" becomes "7", and "000" keeps one "0" because the lookahead only lets a
         * zero go when another digit follows it.
         */
        public final String removeLeadingZeros(String text) {
            try {
                return new kotlin.text.Regex("^0+(?=\\d)").replace(text, "");
            } catch (Exception e) {
                e.printStackTrace();
                return text;
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean block;
        int length = dest.length();
        boolean isSeparator = false;
        // Stays -1 when the field has no separator, and then every edit is accepted, including the
        // first separator.
        int separatorIndex = -1;
        if (length > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                char charAt = dest.charAt(index);
                if (charAt == '.' || charAt == ',') {
                    separatorIndex = index;
                    break;
                }
                if (next >= length) {
                    break;
                }
                index = next;
            }
        }
        block = true;
        if (separatorIndex >= 0) {
            // Once a separator is present, typing another '.' or ',' is always dropped.
            if (source.equals(".") || source.equals(",")) {
                isSeparator = true;
            }
            if (!isSeparator) {
                // Edits ending at or before the separator always pass. length - separatorIndex
                // counts the separator too, so with decimalDigits 2, "3.1" gives 2 and a digit is
                // accepted, while "3.14" gives 3 and a further digit is blocked.
                if (dend <= separatorIndex || length - separatorIndex <= this.decimalDigits) {
                    block = false;
                }
            }
            if (block) {
                return "";
            }
        }
        return null;
    }
}
