// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served), under the short names the app calls: where the hint text stands beside its target (FocusGravity).
package i.a.a.f;

public enum c {
    LEFT, CENTER, RIGHT
}
