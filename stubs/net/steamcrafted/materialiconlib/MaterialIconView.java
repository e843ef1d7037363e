// Stand-in for MaterialIconLib's net.steamcrafted.materialiconlib.MaterialIconView (library not served).
// Shows the icon's symbol in the view's colour (see MaterialDrawableBuilder), and nothing until an icon is set
// (setIcon, or the layout's app:materialIcon), in app:materialIconColor or setColor's colour.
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
        android.content.res.TypedArray given = context.obtainStyledAttributes(attrs, com.feetport.bsnl.sfas.salesport.R.styleable.MaterialIconView);
        String name = given.getString(com.feetport.bsnl.sfas.salesport.R.styleable.MaterialIconView_materialIcon);
        color = given.getColor(com.feetport.bsnl.sfas.salesport.R.styleable.MaterialIconView_materialIconColor, color);
        given.recycle();
        if (name != null) {
            icon = MaterialDrawableBuilder.IconValue.valueOf(name.toUpperCase(java.util.Locale.ROOT));
        }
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
        setImageDrawable(icon == null ? null : MaterialDrawableBuilder.glyph(getContext(), icon, color, 24));
    }
}
