package competent.groove.feetport.utils

import androidx.core.text.BidiFormatter

/**
 * Formats a fixed text piece for display next to names in either writing direction.
 */
object TextFormatter {

    /** Wraps text so that it keeps its own direction inside right-to-left or left-to-right text. */
    fun format(text: String): String = BidiFormatter.getInstance().unicodeWrap(text)
}
