package competent.groove.feetport.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of a screen.
 */
object KeyboardUtils {

    /**
     * The keyboard belongs to the focused view; with none focused the window's decor view is used.
     */
    fun hideKeyboard(activity: Activity) {
        val view: View = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
