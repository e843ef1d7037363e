// Stand-in for FlipView (eu.davidea:flipview): the only served build (1.2.0) is compiled for Java 21,
// which this Java 17 build cannot load. The app only shows and hides it, so it is the platform's
// ViewFlipper under the library's name.
package eu.davidea.flipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class FlipView extends ViewFlipper {
    public FlipView(Context context) {
        super(context);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
