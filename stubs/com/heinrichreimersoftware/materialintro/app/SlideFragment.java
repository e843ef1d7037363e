// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served): the fragment a slide shows (SlideFragment).
package com.heinrichreimersoftware.materialintro.app;

import androidx.fragment.app.Fragment;

public class SlideFragment extends Fragment {
    /** Whether the user may move past this slide. */
    public boolean canGoForward() {
        return true;
    }
}
