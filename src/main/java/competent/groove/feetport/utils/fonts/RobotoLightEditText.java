/*
 * Edit text built from layout attributes that switches to Roboto Light after the base constructor
 * has run.
 */
package competent.groove.feetport.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

public final class RobotoLightEditText extends AppCompatEditText {
    public RobotoLightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Set after super, so it replaces any typeface from the XML; each new field loads the font
        // asset again.
        this.applyLightFont(context);
    }

    private void applyLightFont(Context context) {
        Typeface tf = RobotoFonts.INSTANCE.loadLight(context);
        setTypeface(tf);
    }
}
