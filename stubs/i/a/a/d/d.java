// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served), under the short names the app calls: told when the user closes a shown hint (MaterialIntroListener).
package i.a.a.d;

public interface d {
    /** onUserClicked(usageId) */
    void a(String usageId);
}
