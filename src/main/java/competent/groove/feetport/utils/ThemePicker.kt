package competent.groove.feetport.utils

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.utils.themecolors.ModifyThemeColour

/**
 * Shows the company's theme, its primary and dark colours side by side, once after the first
 * setup. OK applies the theme to the screen's status and navigation bars.
 */
object ThemePicker {

    fun show(activity: Activity, themeColour: ModifyThemeColour) {
        if (activity.isFinishing) return
        val density = activity.resources.displayMetrics.density
        val swatches = LinearLayout(activity)
        swatches.orientation = LinearLayout.HORIZONTAL
        val padding = (16 * density).toInt()
        swatches.setPadding(padding, padding, padding, padding)
        for (color in intArrayOf(themeColour.getPrimaryColorInt(), themeColour.getPrimaryDarkColorInt())) {
            val swatch = View(activity)
            swatch.setBackgroundColor(color)
            swatches.addView(swatch, LinearLayout.LayoutParams(0, (48 * density).toInt(), 1f))
        }
        AlertDialog.Builder(activity)
            .setTitle("Theme")
            .setView(swatches)
            .setPositiveButton(activity.getString(R.string.dialog_button_ok)) { dialog, _ ->
                dialog.dismiss()
                themeColour.applyStatusBarColor(activity)
            }
            .show()
    }
}
