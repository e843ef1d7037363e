package competent.groove.feetport.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder

/**
 * Builds Material icon drawables in a given colour, for menus and buttons. A colour string that
 * Color.parseColor rejects throws IllegalArgumentException.
 */
object IconHelper {

    /** This object under the name that Java screens reach its builder by. */
    @JvmField
    val iconBuilder: IconHelper = this

    fun buildColoredIcon(context: Context?, icon: MaterialDrawableBuilder.IconValue, color: String?): Drawable =
        buildIcon(context, icon, Color.parseColor(color))

    fun buildIcon(context: Context?, icon: MaterialDrawableBuilder.IconValue, color: Int): Drawable =
        MaterialDrawableBuilder.with(context).setIcon(icon).c(color).j().a()

    /** The icon at 36 dp. */
    fun buildSizedIcon(context: Context?, icon: MaterialDrawableBuilder.IconValue, color: String?): Drawable =
        MaterialDrawableBuilder.with(context).setIcon(icon).c(Color.parseColor(color)).f(36).a()
}
