// Stand-in for MaterialIconLib's obfuscated net.steamcrafted.materialiconlib.c (MaterialMenuInflater),
// library not served.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.view.Menu;

public class c extends MaterialMenuInflater {

    c(Context context) {
        super(context);
    }

    /** with */
    public static c h(Context context) {
        return new c(context);
    }

    /** setDefaultColor */
    public c g(int color) {
        setDefaultColor(color);
        return this;
    }

    /** inflate */
    public void d(int menuRes, Menu menu) {
        inflate(menuRes, menu);
    }
}
