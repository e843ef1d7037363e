package competent.groove.feetport.utils

/**
 * The camera-mode and column codes that the camera and revisit screens compare against; the values
 * are the ones ValueKeys holds.
 */
object CodeConstants {

    fun frontCameraMode(): String = ValueKeys.INSTANCE.frontCameraKey

    fun backCameraMode(): String = ValueKeys.INSTANCE.backCameraKey

    fun getCode5(): String = ValueKeys.getCode5()
}
