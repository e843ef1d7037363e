// Stand-in for MaterialIconLib's net.steamcrafted.materialiconlib.MaterialMenuInflater (library not served).
// Inflates the menu and paints each item's icon in the default colour; an item's app:materialIcon names its icon.
package net.steamcrafted.materialiconlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class MaterialMenuInflater {

    final Context context;
    int defaultColor = 0xFF000000;

    MaterialMenuInflater(Context context) {
        this.context = context;
    }

    public static MaterialMenuInflater with(Context context) {
        return new MaterialMenuInflater(context);
    }

    public MaterialMenuInflater setDefaultColor(int color) {
        defaultColor = color;
        return this;
    }

    public void inflate(int menuRes, Menu menu) {
        // an activity's own inflater also reads the support (app:) menu attributes
        MenuInflater inflater = context instanceof Activity ? ((Activity) context).getMenuInflater() : new MenuInflater(context);
        inflater.inflate(menuRes, menu);
        try (android.content.res.XmlResourceParser xml = context.getResources().getXml(menuRes)) {
            for (int event = xml.getEventType(); event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; event = xml.next()) {
                String name = event == org.xmlpull.v1.XmlPullParser.START_TAG && "item".equals(xml.getName())
                        ? xml.getAttributeValue("http://schemas.android.com/apk/res-auto", "materialIcon") : null;
                MenuItem item = name == null ? null : menu.findItem(xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0));
                if (item != null) {
                    item.setIcon(MaterialDrawableBuilder.glyph(context, MaterialDrawableBuilder.IconValue.valueOf(name.toUpperCase(java.util.Locale.ROOT)), defaultColor, 24));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = icon.mutate();
                icon.setTint(defaultColor);
                item.setIcon(icon);
            }
        }
    }
}
