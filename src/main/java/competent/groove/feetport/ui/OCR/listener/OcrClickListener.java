package competent.groove.feetport.ui.OCR.listener;

import android.view.View;

/**
 * A tap on a recognised text row or on a suggestion in the OCR screens. The lists report it as
 * onClick; each screen overrides the name it uses.
 */
public interface OcrClickListener {

    default void onClick(String value, View view, int position) {
        onLabelClick(value, view, position);
        onSuggestionClicked(value, view, position);
    }

    /** A recognised row's label was tapped. */
    default void onLabelClick(String value, View view, int position) {
    }

    /** A suggestion was picked. */
    default void onSuggestionClicked(String suggestion, View view, int position) {
    }
}
