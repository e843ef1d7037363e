// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served), under the short names the app calls: one slide of an intro (Slide).
package j.o.a.l;

import androidx.fragment.app.Fragment;

public interface f {
    /** getFragment() */
    Fragment e();

    /** getBackground(): a colour resource. */
    int background();

    /** The permissions to hold before moving on (none: empty). */
    String[] permissions();

    /** The label of the slide's action button (0: none) and what it does. */
    int ctaLabel();

    android.view.View.OnClickListener ctaListener();
}
