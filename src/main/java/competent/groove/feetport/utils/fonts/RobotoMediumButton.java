/*
 * Button built from layout attributes that switches to Roboto Medium after the base constructor
 * has run.
 */
package competent.groove.feetport.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

public final class RobotoMediumButton extends AppCompatButton {
    public RobotoMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Set after super, so it replaces any typeface from the XML; each new button loads the
        // font asset again.
        this.applyMediumFont(context);
    }

    private void applyMediumFont(Context context) {
        Typeface tf = RobotoFonts.INSTANCE.loadMedium(context);
        setTypeface(tf);
    }
}
