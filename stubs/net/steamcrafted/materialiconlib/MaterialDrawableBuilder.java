// Stand-in for MaterialIconLib's net.steamcrafted.materialiconlib.MaterialDrawableBuilder (library not served).
// Draws a text symbol that reads as the icon (see IconValue), in the icon's colour, instead of the icon font glyph.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialDrawableBuilder {

    /** The icon names. */
    public enum IconValue {
        ACCOUNT("\u263B"), ACCOUNT_BOX("\u25A3"), ACCOUNT_CIRCLE("\u263B"), ACCOUNT_GROUP("\u2687"),
        ACCOUNT_LOCATION("\u25CE"), ACCOUNT_MULTIPLE("\u2689"), ADJUST("\u25C9"), ALARM("\u23F2"),
        ANDROID("\u25A3"), ARRANGE_BRING_FORWARD("\u29C9"), ARROW_BOTTOM_RIGHT("\u2198"), ARROW_LEFT("\u2190"),
        ARROW_RIGHT("\u2192"),
        ARROW_TOP_LEFT("\u2196"), BIKE("\u25CE"), BORDER_COLOR("\u270E"), BRIEFCASE("\u25A4"),
        BUS("\u26DF"), CAKE_VARIANT("\u2766"), CALENDAR_BLANK("\u25A2"), CALENDAR_RANGE("\u25A5"),
        CAMERA("\u25C9"), CAMERA_FRONT("\u25D0"), CAMERA_REAR("\u25D1"), CAR("\u26DF"), CART("\u26DF"),
        CELLPHONE("\u25AE"), CELLPHONE_ANDROID("\u25AE"), CHART_BAR("\u2587"), CHECK("\u2713"),
        CHECK_CIRCLE("\u2714"), CIRCLE_OUTLINE("\u25CB"), CLIPBOARD_ACCOUNT("\u2637"), CLOCK("\u25F7"),
        CLOSE("\u2715"), CLOSE_CIRCLE("\u2297"), CONTACTS("\u2750"), CONTENT_SAVE("\u25A3"), CONTACT_MAIL("\u2709"), CUBE("\u2752"), DOTS_VERTICAL("\u22EE"),
        DOMAIN("\u2616"), EMAIL("\u2709"), EXIT_TO_APP("\u21E5"), EYE("\u25C9"), EYE_OFF("\u2298"),
        FILE("\u25AF"), FILE_PDF("PDF"), FLASH("\u21AF"), FLASH_OFF("\u2298"), FOOD_FORK_DRINK("\u2668"), FORUM("\u275E"),
        FUEL("\u25AE"), HELP_CIRCLE("?"), HOME("\u2302"), HOTEL("\u25AC"), IMAGE("\u25A3"),
        IMAGE_FILTER_CENTER_FOCUS("\u2316"), INFORMATION("\u2139"), INFORMATION_OUTLINE("\u24D8"),
        LINK("\u26AF"), MAGNIFY("\u2315"), MAP("\u25C6"), MAP_MARKER("\u25C9"), MENU_DOWN("\u25BC"), MENU_UP("\u25B2"),
        MESSAGE("\u25AD"), MESSAGE_PROCESSING("\u22EF"), MESSAGE_REPLY("\u21A9"), MESSAGE_TEXT("\u2261"), MINUS("\u2212"),
        MONITOR("\u2395"), MOTORBIKE("\u25CE"), PENCIL("\u270E"), PERCENT("%"), PHONE("\u2706"), PLUS("+"),
        QRCODE_SCAN("\u25A6"), RADIOBOX_MARKED("\u25C9"), RECEIPT("\u25A4"), RUN("\u26F9"),
        SCHOOL("\u25A4"), SEND("\u27A4"), SETTINGS("\u2699"), STAR("\u2605"), STAR_OUTLINE("\u2606"),
        SWAP_VERTICAL("\u21C5"), SYNC("\u21BB"), TIMELAPSE("\u25D4"), TIMER("\u23F1"), UPDATE("\u21BB"),
        VIDEO("\u25B6"), VIEW_MODULE("\u25A6"), WALK("\u26F9"), WHATSAPP("\u2706"), WRENCH("\u2692");

        /** the text symbol the stand-in draws for the icon */
        final String glyph;

        IconValue(String glyph) {
            this.glyph = glyph;
        }
    }

    private final Context context;
    private IconValue icon;
    private int color = 0xFF000000;
    private int sizeDp = 24;

    private MaterialDrawableBuilder(Context context) {
        this.context = context;
    }

    public static MaterialDrawableBuilder with(Context context) {
        return new MaterialDrawableBuilder(context);
    }

    public MaterialDrawableBuilder setIcon(IconValue icon) {
        this.icon = icon;
        return this;
    }

    public MaterialDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public MaterialDrawableBuilder setSizeDp(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }

    public MaterialDrawableBuilder setToActionbarSize() {
        return setSizeDp(24);
    }

    /** the icon's symbol in the colour, sizeDp square */
    public Drawable build() {
        return glyph(context, icon, color, sizeDp);
    }

    /** The icon's symbol centred in the drawable's bounds; nothing is drawn without an icon. */
    static Drawable glyph(Context context, IconValue icon, int color, int sizeDp) {
        int px = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        String text = icon != null ? icon.glyph : "";
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect box = getBounds();
                paint.setTextSize(box.height() * (text.length() > 1 ? 0.4f : 0.8f));
                Paint.FontMetrics metrics = paint.getFontMetrics();
                canvas.drawText(text, box.exactCenterX(), box.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
            }

            @Override
            public int getIntrinsicWidth() {
                return px;
            }

            @Override
            public int getIntrinsicHeight() {
                return px;
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter filter) {
                paint.setColorFilter(filter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
