/*
 * Runs a landscape camera screen that captures one image and hands it back to its caller as an
 * activity result. onCreate sets the layout, injects and attaches the CameraPresenter, then reads
 * the CameraSettings extra. It then either opens the camera on the TextureView or first asks for
 * camera and storage permissions, opening it from onRequestPermissionsResult once both are
 * granted. Button taps go to the presenter, which calls back through the CameraView methods to
 * update the flash and mode icons and to report the saved file name. onImageCaptured writes that
 * name into the same settings object and returns it with RESULT_OK, ending the activity.
 */
package competent.groove.feetport.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.camera.model.CameraSettings
import competent.groove.feetport.ui.camera.presenter.CameraPresenter
import competent.groove.feetport.ui.camera.view.CameraView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.CodeConstants
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

class CameraLandscapeActivity : BaseActivity(), CameraView,  View.OnClickListener {

    companion object {
        /**
         * Order and count matter here: onRequestPermissionsResult opens the camera only when it
         * gets exactly two results, one for each entry.
         */
        private val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @Inject
    lateinit var mPresenter: CameraPresenter

    /**
     * Null until loadSettings reads the launch extra; later code dereferences it with !!, so a
     * caller must always supply it. The same instance is changed and sent back as the result.
     */
    private var cameraSettings: CameraSettings? = null

    private fun loadSettings() {
        cameraSettings = intent.getParcelableExtra(AppConstants.cameraSettingsKey())
        // If the settings extra is missing, the !! below throws and is caught here, so the layout
        // keeps the visibility its XML gives it.
        try {

            // a fixed camera mode hides the mode layout
            var TAG = cameraSettings!!.cameraMode;
            // A mode equal to frontCameraMode() or backCameraMode(), in any letter case, fixes the
            // camera and hides the switch controls; a null, empty or other value leaves them
            // visible.
            if ((null!=TAG) && (!TAG.isNullOrEmpty()) && (TAG.equals(CodeConstants.frontCameraMode(),ignoreCase = true) || TAG.equals(CodeConstants.backCameraMode(),ignoreCase = true))) {
                findViewById<LinearLayout>(R.id.cameraModeLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.cameraModeLayout).visibility=View.VISIBLE
            }

        } catch (e:Exception){
            e.printStackTrace()
        }

        // This call is outside the try, so a missing settings extra fails here. When permissions
        // are missing, the camera is opened later from onRequestPermissionsResult instead.
        if (!hasCameraPermissions()) {
            requestCameraPermissions()
        } else {
            mPresenter.openCamera(cameraSettings!!, findViewById<TextureView>(R.id.textureView))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_landscape)

        // Injection must come before onAttach and loadSettings, because mPresenter is lateinit and
        // reading it earlier throws. setContentView runs first because loadSettings looks up
        // views.
        activityComponent()!!.inject(this)
        mPresenter.onAttach(this)
        loadSettings()

        // The Boolean from onTouchFocus is returned as the touch-consumed flag;
        // ClickableViewAccessibility is suppressed for this listener.
        findViewById<TextureView>(R.id.textureView).setOnTouchListener { substitution, event ->
            mPresenter.onTouchFocus(substitution,event)
        }

        //setting capture button color
        try {
            // The cast throws if the layout gives the button another drawable type; the catch then
            // also skips applyTheme below.
            val background = findViewById<ImageView>(R.id.captureButton).background
            (background as GradientDrawable).setColor(modifyThemeColour.themeColour())

            modifyThemeColour.applyTheme(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            mPrefsManager.setAppLockRequired(false);
        }catch (e:Exception){
            e.printStackTrace()
        }

        // no screen recording privacy feature.
        try{
            // FLAG_SECURE keeps the window out of screenshots and screen recordings. It is set
            // only when preferences disallow screenshots and the company's isDeleteScreenShot
            // value is exactly "1". A null company makes the !! throw into the outer catch,
            // leaving the window unsecured.
            if(!mPrefsManager.isScreenshotAllowed()) {
                if (mDataManager.getCompany()!!.isDeleteScreenShot() != null) {
                    if (mDataManager.getCompany()!!.isDeleteScreenShot().equals("1")) {
                        try {
                            this.window.setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        setClickListeners()
    }

    private fun requestCameraPermissions() {
        // 233 is the request code that onRequestPermissionsResult matches on.
        ActivityCompat.requestPermissions(this, permissions, 233)
    }

    private fun setClickListeners() {
        findViewById<MaterialIconView>(R.id.cameraModeIcon).setOnClickListener(this)
        findViewById<MaterialIconView>(R.id.flashIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.captureButton).setOnClickListener(this)
    }

    /**
     * A null file name is stored as is; the caller gets the updated settings back under the same
     * key it used to launch this screen.
     */
    private fun finishWithImage(file_name :String?) {

        timber.log.Timber.d("set image_name is "+ file_name + " id  " + cameraSettings!!.id)
        cameraSettings!!.imageName = file_name
        val intent = Intent()
        intent.putExtra(AppConstants.cameraSettingsKey(), cameraSettings)
        setResult(Activity.RESULT_OK, intent);
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // When the presenter holds no camera, the safe call skips the close.
        mPresenter.camera?.closeCamera()

    }

    override fun onClick(v: View) {
        // setClickListeners listens on captureButton, cameraModeIcon and flashIcon: the buttons the ic_* names stand for.
        when (v.id) {
            R.id.ic_capture, R.id.captureButton -> {
                try {
                    // The button is disabled before capturing so further taps cannot start a
                    // second capture. It is enabled again only if starting the capture throws.
                    v.setEnabled(false)
                    mPresenter.takePicture()
                } catch (e: Exception) {
                    e.printStackTrace()
                    v.setEnabled(true)
                }
            }
            R.id.ic_camera_mode, R.id.cameraModeIcon -> {
                try {
                    mPresenter.switchCamera()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.ic_flash, R.id.flashIcon -> {
                try {

                    mPresenter.toggleFlash()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun hasCameraPermissions(): Boolean {
        // Before API 23 permissions are granted at install time, so no runtime check is made. From
        // API 23 on, the first permission not yet granted returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        } else {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }

        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the two-result answer to request 233 is handled. An empty result array, as when the
        // request is interrupted, or any denial leaves the camera closed, with no message and no
        // new request.
        if (requestCode == 233) {
            if (grantResults.size == 2) {
                var failed = false
                for (permission in grantResults) {
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        failed = true
                        break
                    }
                }

                if (!failed) {
                    mPresenter.openCamera(cameraSettings!!, findViewById<TextureView>(R.id.textureView))
                }
            }
        }
    }

    /**
     * The presenter calls this once an image is saved, and it ends this activity.
     */
    override fun onImageCaptured(file_name :String?) {
        finishWithImage(file_name)

    }

    override fun setFlashIcon(flashOn: Boolean) {

        try {
            if (flashOn) {
                findViewById<MaterialIconView>(R.id.flashIcon).setIcon(MaterialDrawableBuilder.IconValue.FLASH)
            } else {
                findViewById<MaterialIconView>(R.id.flashIcon).setIcon(MaterialDrawableBuilder.IconValue.FLASH_OFF)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun setCameraModeIcon(mode: String?) {

        try {
            // Kotlin's nullable equals lets a null mode be compared without throwing; any value
            // other than the front mode shows the generic camera icon.
            if (mode.equals(CodeConstants.frontCameraMode(),ignoreCase = true)) {
                findViewById<MaterialIconView>(R.id.cameraModeIcon).setIcon(MaterialDrawableBuilder.IconValue.CAMERA_FRONT)
            } else {
                findViewById<MaterialIconView>(R.id.cameraModeIcon).setIcon(MaterialDrawableBuilder.IconValue.CAMERA)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
