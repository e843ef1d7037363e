// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served): where the hint text stands beside its target (FocusGravity).
package co.mobiwise.materialintro.shape;

public enum FocusGravity {
    LEFT, CENTER, RIGHT
}
