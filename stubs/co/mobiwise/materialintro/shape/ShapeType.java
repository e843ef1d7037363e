// Stand-in for MaterialIntroView (co.mobiwise.materialintro, not served): the shape of the lit area (ShapeType).
package co.mobiwise.materialintro.shape;

public enum ShapeType {
    CIRCLE, RECTANGLE
}
