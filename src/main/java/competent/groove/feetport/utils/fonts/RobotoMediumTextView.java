/*
 * Text view built from layout attributes that only checks its context and sets no typeface, so it
 * keeps the one from its XML or theme.
 */
package competent.groove.feetport.utils.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has already used the context.
        Intrinsics.checkNotNull(context);
    }
}
