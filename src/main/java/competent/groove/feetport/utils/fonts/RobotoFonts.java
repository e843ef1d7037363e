package competent.groove.feetport.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton. Every load call goes to Typeface.createFromAsset again and nothing is
 * cached here, so callers that apply a font often may keep the returned Typeface.
 */
public final class RobotoFonts {
    public static final RobotoFonts INSTANCE = new RobotoFonts();

    private RobotoFonts() {}

    /**
     * Loads the Roboto Bold font from assets.
     * <p>
     * @param context a non-null Android context
     * @return Typeface representing Roboto Bold
     */
    public Typeface loadBold(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The asset name must match a file in the app's assets exactly, including case. If the
        // file is not found, createFromAsset throws a RuntimeException.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
        Intrinsics.checkNotNullExpressionValue(typeface, "createFromAsset(context.assets, \"Roboto-Bold.ttf\")");
        return typeface;
    }

    /**
     * Loads the Roboto Light font from assets.
     * <p>
     * @param context a non-null Android context
     * @return Typeface representing Roboto Light
     */
    public Typeface loadLight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
        Intrinsics.checkNotNullExpressionValue(typeface, "createFromAsset(context.\u2026sets, \"Roboto-Light.ttf\")");
        return typeface;
    }

    /**
     * Loads the Roboto Medium font from assets.
     * <p>
     * @param context a non-null Android context
     * @return Typeface representing Roboto Medium
     */
    public Typeface loadMedium(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        Intrinsics.checkNotNullExpressionValue(typeface, "createFromAsset(context.\u2026ets, \"Roboto-Medium.ttf\")");
        return typeface;
    }

    /**
     * Loads the Roboto Regular font from assets.
     * <p>
     * @param context a non-null Android context
     * @return Typeface representing Roboto Regular
     */
    public Typeface loadRegular(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        Intrinsics.checkNotNullExpressionValue(typeface, "createFromAsset(context.\u2026ts, \"Roboto-Regular.ttf\")");
        return typeface;
    }
}
