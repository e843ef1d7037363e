// Stand-in for MaterialIconLib's net.steamcrafted.materialiconlib.MaterialDrawableBuilder (library not served).
// Draws a text symbol that reads as the icon (see a.b), in the icon's colour, instead of the icon font glyph.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialDrawableBuilder {

    /** The icon names; the values are the constants of {@link a.b}, the obfuscated name of the same enum. */
    public interface IconValue {
        IconValue ACCOUNT_BOX = a.b.ACCOUNT_BOX;
        IconValue ACCOUNT_GROUP = a.b.ACCOUNT_GROUP;
        IconValue ACCOUNT_LOCATION = a.b.ACCOUNT_LOCATION;
        IconValue ACCOUNT_MULTIPLE = a.b.ACCOUNT_MULTIPLE;
        IconValue ADJUST = a.b.ADJUST;
        IconValue ALARM = a.b.ALARM;
        IconValue ARRANGE_BRING_FORWARD = a.b.ARRANGE_BRING_FORWARD;
        IconValue BORDER_COLOR = a.b.BORDER_COLOR;
        IconValue CAKE_VARIANT = a.b.CAKE_VARIANT;
        IconValue CALENDAR_BLANK = a.b.CALENDAR_BLANK;
        IconValue CALENDAR_RANGE = a.b.CALENDAR_RANGE;
        IconValue CAMERA = a.b.CAMERA;
        IconValue CAMERA_FRONT = a.b.CAMERA_FRONT;
        IconValue CAMERA_REAR = a.b.CAMERA_REAR;
        IconValue CAR = a.b.CAR;
        IconValue CART = a.b.CART;
        IconValue CELLPHONE = a.b.CELLPHONE;
        IconValue CELLPHONE_ANDROID = a.b.CELLPHONE_ANDROID;
        IconValue CHECK = a.b.CHECK;
        IconValue CHECK_CIRCLE = a.b.CHECK_CIRCLE;
        IconValue CIRCLE_OUTLINE = a.b.CIRCLE_OUTLINE;
        IconValue CLIPBOARD_ACCOUNT = a.b.CLIPBOARD_ACCOUNT;
        IconValue CLOCK = a.b.CLOCK;
        IconValue CLOSE = a.b.CLOSE;
        IconValue CLOSE_CIRCLE = a.b.CLOSE_CIRCLE;
        IconValue CONTACTS = a.b.CONTACTS;
        IconValue CUBE = a.b.CUBE;
        IconValue DOMAIN = a.b.DOMAIN;
        IconValue EMAIL = a.b.EMAIL;
        IconValue EXIT_TO_APP = a.b.EXIT_TO_APP;
        IconValue EYE = a.b.EYE;
        IconValue EYE_OFF = a.b.EYE_OFF;
        IconValue FILE = a.b.FILE;
        IconValue FILE_PDF = a.b.FILE_PDF;
        IconValue FLASH = a.b.FLASH;
        IconValue FLASH_OFF = a.b.FLASH_OFF;
        IconValue FOOD_FORK_DRINK = a.b.FOOD_FORK_DRINK;
        IconValue FUEL = a.b.FUEL;
        IconValue HELP_CIRCLE = a.b.HELP_CIRCLE;
        IconValue HOME = a.b.HOME;
        IconValue HOTEL = a.b.HOTEL;
        IconValue IMAGE = a.b.IMAGE;
        IconValue INFORMATION = a.b.INFORMATION;
        IconValue INFORMATION_OUTLINE = a.b.INFORMATION_OUTLINE;
        IconValue LINK = a.b.LINK;
        IconValue MAP = a.b.MAP;
        IconValue MAP_MARKER = a.b.MAP_MARKER;
        IconValue MENU_DOWN = a.b.MENU_DOWN;
        IconValue MENU_UP = a.b.MENU_UP;
        IconValue MESSAGE = a.b.MESSAGE;
        IconValue MESSAGE_PROCESSING = a.b.MESSAGE_PROCESSING;
        IconValue MESSAGE_TEXT = a.b.MESSAGE_TEXT;
        IconValue MONITOR = a.b.MONITOR;
        IconValue PERCENT = a.b.PERCENT;
        IconValue PHONE = a.b.PHONE;
        IconValue PLUS = a.b.PLUS;
        IconValue RADIOBOX_MARKED = a.b.RADIOBOX_MARKED;
        IconValue RECEIPT = a.b.RECEIPT;
        IconValue RUN = a.b.RUN;
        IconValue SCHOOL = a.b.SCHOOL;
        IconValue SETTINGS = a.b.SETTINGS;
        IconValue SWAP_VERTICAL = a.b.SWAP_VERTICAL;
        IconValue SYNC = a.b.SYNC;
        IconValue TIMER = a.b.TIMER;
        IconValue UPDATE = a.b.UPDATE;
        IconValue VIDEO = a.b.VIDEO;
        IconValue WHATSAPP = a.b.WHATSAPP;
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

    /** setColor */
    public MaterialDrawableBuilder c(int color) {
        this.color = color;
        return this;
    }

    /** setSizeDp */
    public MaterialDrawableBuilder f(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }

    /** setToActionbarSize */
    public MaterialDrawableBuilder j() {
        return f(24);
    }

    /** build: the icon's symbol in the colour, sizeDp square. */
    public Drawable a() {
        return glyph(context, icon, color, sizeDp);
    }

    /** The icon's symbol centred in the drawable's bounds; nothing is drawn without an icon. */
    static Drawable glyph(Context context, IconValue icon, int color, int sizeDp) {
        int px = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        String text = icon instanceof a.b ? ((a.b) icon).glyph : "";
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
