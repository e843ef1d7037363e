// Stand-in for MaterialIconLib's net.steamcrafted.materialiconlib.MaterialMenuInflater (library not served).
// Inflates the menu and paints each item's icon in the default colour.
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

    // the short name the app's calls use
    public MaterialMenuInflater g(int color) {
        return setDefaultColor(color);
    }

    public void inflate(int menuRes, Menu menu) {
        // an activity's own inflater also reads the support (app:) menu attributes
        MenuInflater inflater = context instanceof Activity ? ((Activity) context).getMenuInflater() : new MenuInflater(context);
        inflater.inflate(menuRes, menu);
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
