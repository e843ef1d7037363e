// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served), under the short names the app calls: told when the user may not move on from a slide (OnNavigationBlockedListener).
package j.o.a.k;

public interface d {
    /** onNavigationBlocked(position, direction): direction 1 is forward, -1 back. */
    void a(int position, int direction);
}
