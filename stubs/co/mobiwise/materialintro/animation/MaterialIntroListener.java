// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served): told when the user closes a shown hint (MaterialIntroListener).
package co.mobiwise.materialintro.animation;

public interface MaterialIntroListener {
    void onUserClicked(String usageId);
}
