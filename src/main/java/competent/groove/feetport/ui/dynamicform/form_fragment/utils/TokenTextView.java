/*
 * A text view that shows a close icon while it is selected and none otherwise.
 */
package competent.groove.feetport.ui.dynamicform.form_fragment.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.feetport.bsnl.sfas.salesport.R;

import kotlin.jvm.internal.Intrinsics;

public final class TokenTextView extends AppCompatTextView {
    public TokenTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
    }

    @Override
    public void setSelected(boolean z) {
        super.setSelected(z);
        // The icon sits in the end (right) slot. Passing 0 clears that slot and leaves the other
        // three slots empty.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, z ? R.drawable.close_x : 0, 0);
    }
}
