package competent.groove.feetport.ui.signature

import android.content.pm.ActivityInfo
import android.os.Bundle

/**
 * The signature pad turned sideways, for a wider signing area. It is SignaturePortrait (same
 * presenter, pad, preview and result) held in landscape.
 */
class SignatureLandscape : SignaturePortrait() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        super.onCreate(savedInstanceState)
    }
}
