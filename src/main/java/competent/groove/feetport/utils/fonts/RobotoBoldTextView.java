/*
 * Text view built from layout attributes that switches to Roboto Bold after the base constructor
 * has run.
 */
package competent.groove.feetport.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class RobotoBoldTextView extends AppCompatTextView {
    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Set after super, so it replaces any typeface from the XML; each new view loads the font
        // asset again.
        this.applyBoldFont(context);
    }

    private void applyBoldFont(Context context) {
        Typeface tf = RobotoFonts.INSTANCE.loadBold(context);
        setTypeface(tf);
    }
}
