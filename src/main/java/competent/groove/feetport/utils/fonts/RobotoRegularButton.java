/*
 * Button built from layout attributes that switches to Roboto Regular after the base constructor
 * has run.
 */
package competent.groove.feetport.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

public final class RobotoRegularButton extends AppCompatButton {
    public RobotoRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Set after super, so it replaces any typeface from the XML; each new button loads the
        // font asset again.
        this.applyRegularFont(context);
    }

    private void applyRegularFont(Context context) {
        Typeface tf = RobotoFonts.INSTANCE.loadRegular(context);
        setTypeface(tf);
    }
}
