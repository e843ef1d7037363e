/*
 * Turns a material icon value and a color string into a Drawable for the given activity, either at
 * action-bar size or at a fixed 36dp. The shared instance holds no state, so both methods can be
 * called on it in any order.
 */
package competent.groove.feetport.utils.icon;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

public final class IconBuilder {
    public static final IconBuilder instance = new IconBuilder();

    public final Drawable buildColoredIcon(Activity activity, MaterialDrawableBuilder.IconValue icon, String iconColor) {
        MaterialDrawableBuilder builder = MaterialDrawableBuilder.with(activity);
        builder.setIcon(icon);
        // Color.parseColor accepts forms such as "#FF5722" or "#80FF5722" and throws
        // IllegalArgumentException on text it cannot parse, which reaches the caller.
        builder.setColor(Color.parseColor(iconColor));
        builder.setToActionbarSize();

        Drawable drawable = builder.build();
        Intrinsics.checkNotNullExpressionValue(drawable, "with(context) // provide\u2026\n                .build()");
        return drawable;
    }

    public final Drawable buildSizedIcon(Activity activity, MaterialDrawableBuilder.IconValue icon, String iconColor) {
        MaterialDrawableBuilder builder = MaterialDrawableBuilder.with(activity);

        builder.setIcon(icon);
        builder.setColor(Color.parseColor(iconColor));
        // A fixed 36dp, unlike buildColoredIcon, which sizes the icon to the action bar.
        builder.setSizeDp(36);

        Drawable drawable = builder.build();
        Intrinsics.checkNotNullExpressionValue(drawable, "with(context) // provide\u2026\n                .build()");
        return drawable;
    }

    private IconBuilder() {
    }
}
