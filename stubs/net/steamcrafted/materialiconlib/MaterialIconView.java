// Stand-in for MaterialIconLib's net.steamcrafted.materialiconlib.MaterialIconView (library not served).
// Shows the icon as a plain solid shape in the view's colour (see MaterialDrawableBuilder).
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {

    private MaterialDrawableBuilder.IconValue icon;
    private int color = 0xFF000000;

    public MaterialIconView(Context context) {
        this(context, null);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        update();
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        this.icon = icon;
        update();
    }

    public void setColor(int color) {
        this.color = color;
        update();
    }

    private void update() {
        setImageDrawable(MaterialDrawableBuilder.shape(getContext(), icon, color, 24));
    }
}
