// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served): told when the user may not move on from a slide (OnNavigationBlockedListener).
package com.heinrichreimersoftware.materialintro.app;

public interface OnNavigationBlockedListener {
    /** Direction 1 is forward, -1 back. */
    void onNavigationBlocked(int position, int direction);
}
