// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served), under the short names the app calls: the shape of the lit area (ShapeType).
package i.a.a.f;

public enum f {
    CIRCLE, RECTANGLE
}
