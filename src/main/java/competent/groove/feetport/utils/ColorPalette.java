/*
 * Holds two fixed lists of hex color strings, handed out through a nested companion object. The
 * static primaryColors field is filled once, when the class loads, by calling getPrimaryColors.
 * getAccentColors builds a new list on every call.
 */
package competent.groove.feetport.utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
*  Fixed lists of hex color strings.
*/

public final class ColorPalette {
    /**
     * This must stay above primaryColors, because static initializers run in textual order and the
     * next field reads Companion; if the two were swapped, Companion would still be null there and
     * class loading would fail with a NullPointerException.
     */
    public static final Companion Companion = new Companion(null);
    /** The primary colours as read from Kotlin, one list shared by all readers. */
    public static final List<String> primaryColors = Companion.getPrimaryColors();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a new mutable ArrayList of 25 strings on each call. Some entries differ only in
         * letter case, for example "#3949ab" at index 2 and "#3949AB" at index 7, so a plain
         * string comparison treats them as two distinct entries.
         */
        public final List<String> getPrimaryColors() {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("#B71C1C");
            arrayList.add("#c2185b");
            arrayList.add("#3949ab");
            arrayList.add("#00796b");
            arrayList.add("#d32f2f");
            arrayList.add("#e64a19");
            arrayList.add("#6d4c41");
            arrayList.add("#3949AB");
            arrayList.add("#5E35B1");
            arrayList.add("#0D47A1");
            arrayList.add("#006064");
            arrayList.add("#2E7D32");
            arrayList.add("#F57F17");
            arrayList.add("#004D40");
            arrayList.add("#E65100");
            arrayList.add("#3E2723");
            arrayList.add("#BF360C");
            arrayList.add("#283593");
            arrayList.add("#1565C0");
            arrayList.add("#C62828");
            arrayList.add("#AD1457");
            arrayList.add("#6A1B9A");
            arrayList.add("#D81B60");
            arrayList.add("#3F51B5");
            arrayList.add("#673AB7");
            return arrayList;
        }

        /**
         * Builds a new mutable list of 10 strings on each call. Four of them, "#6d4c41",
         * "#00796b", "#c2185b" and "#3949ab", also appear in the primary list with the same case.
         */
        public final List<String> getAccentColors() {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("#e53935");
            arrayList.add("#d81b60");
            arrayList.add("#7b1fa2");
            arrayList.add("#512da8");
            arrayList.add("#009688");
            arrayList.add("#f4511e");
            arrayList.add("#6d4c41");
            arrayList.add("#00796b");
            arrayList.add("#c2185b");
            arrayList.add("#3949ab");
            return arrayList;
        }

        /**
         * Ignores its argument and delegates to the private constructor, so the outer class can
         * create the companion by passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
