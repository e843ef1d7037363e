// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served): one slide of an intro (Slide).
package com.heinrichreimersoftware.materialintro.slide;

import androidx.fragment.app.Fragment;

public interface Slide {
    Fragment getFragment();

    /** A colour resource. */
    int getBackground();

    /** The permissions to hold before moving on (none: empty); this stand-in's own. */
    String[] permissions();

    /** The label of the slide's action button (0: none) and what it does. */
    int getButtonCtaLabelRes();

    android.view.View.OnClickListener getButtonCtaClickListener();
}
