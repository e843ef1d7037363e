package competent.groove.feetport.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable

import competent.groove.feetport.utils.icon.IconBuilder

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder

/**
 * Builds Material icon drawables in a given colour, for menus and buttons, through the screens'
 * IconBuilder (the context is the screen's activity). A colour string that Color.parseColor
 * rejects throws IllegalArgumentException.
 */
object IconHelper {

    /** This object under the name that Java screens reach its builder by. */
    @JvmField
    val iconBuilder: IconHelper = this

    fun buildColoredIcon(context: Context?, icon: MaterialDrawableBuilder.IconValue, color: String?): Drawable =
        IconBuilder.instance.buildColoredIcon(context as Activity, icon, color)

    fun buildIcon(context: Context?, icon: MaterialDrawableBuilder.IconValue, color: Int): Drawable =
        MaterialDrawableBuilder.with(context).setIcon(icon).setColor(color).setToActionbarSize().build()

    /** The icon at 36 dp. */
    fun buildSizedIcon(context: Context?, icon: MaterialDrawableBuilder.IconValue, color: String?): Drawable =
        IconBuilder.instance.buildSizedIcon(context as Activity, icon, color)
}
