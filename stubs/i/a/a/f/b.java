// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served), under the short names the app calls: how much of the target is lit (Focus).
package i.a.a.f;

public enum b {
    MINIMUM, NORMAL, ALL
}
