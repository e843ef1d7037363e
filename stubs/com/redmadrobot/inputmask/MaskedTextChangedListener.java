// Stand-in for input-mask-android 3.x's MaskedTextChangedListener (com.redmadrobot.inputmask, not
// served). A mask is text with slots in brackets: in "[000]-[00]"
// each 0/9 is a digit, A/a a letter, _/- a letter or digit. The listener watches a field and tells its
// ValueListener the characters typed into the slots and whether every slot is filled.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher {
    private final String format;
    private final ValueListener listener;

    public MaskedTextChangedListener(String format, ValueListener listener) {
        this.format = format;
        this.listener = listener;
    }

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    public static MaskedTextChangedListener installOn(EditText editText, String format, ValueListener valueListener) {
        MaskedTextChangedListener listener = new MaskedTextChangedListener(format, valueListener);
        editText.addTextChangedListener(listener);
        return listener;
    }

    /** The mask with each slot shown as 0 (digit), a (letter) or - (either). */
    public String placeholder() {
        StringBuilder out = new StringBuilder();
        boolean inSlot = false;
        for (char ch : format.toCharArray()) {
            if (ch == '[') inSlot = true;
            else if (ch == ']') inSlot = false;
            else if (!inSlot) out.append(ch);
            else if (ch == '0' || ch == '9') out.append('0');
            else if (ch == 'A' || ch == 'a') out.append('a');
            else if (ch == '_' || ch == '-') out.append('-');
        }
        return out.toString();
    }

    @Override
    public void afterTextChanged(Editable text) {
        String placeholder = placeholder();
        StringBuilder value = new StringBuilder();
        int slots = 0, filled = 0, at = 0;
        String typed = text.toString();
        for (char slot : placeholder.toCharArray()) {
            if (slot != '0' && slot != 'a' && slot != '-') continue;
            slots++;
            while (at < typed.length() && !fits(slot, typed.charAt(at))) at++;
            if (at < typed.length()) {
                value.append(typed.charAt(at++));
                filled++;
            }
        }
        listener.onTextChanged(slots == filled, value.toString());
    }

    private static boolean fits(char slot, char ch) {
        if (slot == '0') return Character.isDigit(ch);
        if (slot == 'a') return Character.isLetter(ch);
        return Character.isLetterOrDigit(ch);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
