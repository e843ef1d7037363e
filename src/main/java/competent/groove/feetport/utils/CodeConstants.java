package competent.groove.feetport.utils;

/**
 * The camera-mode and column codes that the camera and revisit screens compare against; the values
 * are the ones ValueKeys holds.
 */
public final class CodeConstants {

    private CodeConstants() {
    }

    public static String frontCameraMode() {
        return ValueKeys.INSTANCE.getFrontCameraKey();
    }

    public static String backCameraMode() {
        return ValueKeys.INSTANCE.getBackCameraKey();
    }

    public static String getCode5() {
        return ValueKeys.getCode5();
    }
}
