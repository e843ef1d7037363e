// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served), under the short names the app calls: the fragment a slide shows (SlideFragment).
package j.o.a.k;

import androidx.fragment.app.Fragment;

public class e extends Fragment {
    /** canGoForward(): whether the user may move past this slide. */
    public boolean canGoForward() {
        return true;
    }
}
