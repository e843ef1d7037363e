package competent.groove.feetport.meetings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looks for text that a screen shows, as a person reading it would. */
final class OnScreen {

    private OnScreen() {
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
