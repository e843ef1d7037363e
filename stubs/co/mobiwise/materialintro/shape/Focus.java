// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served): how much of the target is lit (Focus).
package co.mobiwise.materialintro.shape;

public enum Focus {
    MINIMUM, NORMAL, ALL
}
