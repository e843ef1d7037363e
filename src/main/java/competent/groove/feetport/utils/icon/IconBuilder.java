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
        builder.c(Color.parseColor(iconColor));
        builder.j();

        Drawable drawable = builder.a();
        Intrinsics.checkNotNullExpressionValue(drawable, "with(context) // provide\u2026\n                .build()");
        return drawable;
    }

    public final Drawable buildSizedIcon(Activity activity, MaterialDrawableBuilder.IconValue icon, String iconColor) {
        MaterialDrawableBuilder builder = MaterialDrawableBuilder.with(activity);

        builder.setIcon(icon);
        builder.c(Color.parseColor(iconColor));
        builder.f(36);

        Drawable drawable = builder.a();
        Intrinsics.checkNotNullExpressionValue(drawable, "with(context) // provide\u2026\n                .build()");
        return drawable;
    }

    private IconBuilder() {
    }
}
