/*
 * Runs a portrait camera screen that captures one image and returns it to its caller, with an
 * optional signature step. onCreate sets the layout, injects and attaches the CameraPresenter, and
 * reads the CameraSettings extra. The camera then opens on the TextureView at once, or from
 * onRequestPermissionsResult after camera and storage permissions are granted. A caption chosen
 * from the param1 extra is shown over the preview. When the presenter reports a saved file through
 * onImageCaptured, the name goes into the settings; if signatureRequired is "true", SignatureImage
 * is started for a result and onActivityResult passes on the settings it returns, otherwise the
 * settings go straight back with RESULT_OK.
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
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.camera.model.CameraSettings
import competent.groove.feetport.ui.camera.presenter.CameraPresenter
import competent.groove.feetport.ui.camera.view.CameraView
import competent.groove.feetport.ui.signature.SignatureImage
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.CodeConstants
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

class CameraPortraitActivity : BaseActivity(), CameraView, View.OnClickListener {

    companion object {
        /**
         * onRequestPermissionsResult opens the camera only when it gets exactly two results, one
         * for each entry here, so the count and order must stay in step.
         */
        private val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @Inject
    lateinit var mPresenter: CameraPresenter

    /**
     * Null until loadSettings reads the launch extra and dereferenced with !! afterwards. The same
     * instance is changed, passed to SignatureImage and sent back as the result.
     */
    private var cameraSettings: CameraSettings? = null

    private fun loadSettings() {
        cameraSettings = intent.getParcelableExtra(AppConstants.cameraSettingsKey())
        // A missing settings extra makes the !! below throw into this catch, so the mode layout
        // keeps the visibility its XML gives it.
        try {

            // a fixed camera mode hides the mode layout
            val TAG = cameraSettings!!.cameraMode;
            // A front or back mode, in any letter case, fixes the camera and hides the switch
            // controls; a null, empty or other mode leaves them visible.
            if ((null!=TAG) && (!TAG.isNullOrEmpty()) && (TAG.equals(CodeConstants.frontCameraMode(),ignoreCase = true) || TAG.equals(CodeConstants.backCameraMode(),ignoreCase = true))) {
                findViewById<LinearLayout>(R.id.cameraModeLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.cameraModeLayout).visibility=View.VISIBLE
            }

        } catch (e:Exception){
            e.printStackTrace()
        }

        // Outside the try, so a missing settings extra throws here when permissions are already
        // granted. Otherwise the camera opens from onRequestPermissionsResult.
        if (!hasCameraPermissions()) {
            requestCameraPermissions()
        } else {
            mPresenter.openCamera(cameraSettings!!, findViewById<TextureView>(R.id.textureView))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

         // mPresenter is lateinit, so injection must come before onAttach and loadSettings. The
         // layout is set first because loadSettings looks up views.
         activityComponent()!!.inject(this)
        mPresenter.onAttach(this)
        loadSettings()
        // This log is outside any try, so a missing settings extra throws here even when the
        // permission request path skipped the earlier dereference.
        timber.log.Timber.d("camera "+ cameraSettings!!.id.toString()+"    "+cameraSettings!!.imageType.toString()+"   "+cameraSettings!!.imageQuality.toString())

        // The Boolean from onTouchFocus is returned as the touch-consumed flag.
        findViewById<TextureView>(R.id.textureView).setOnTouchListener { substitution, event ->
            mPresenter.onTouchFocus(substitution,event)
        }

        //setting capture button color
        try {
            // A background that is not a GradientDrawable makes the cast throw. The catch then
            // skips applyTheme and the nested setAppLockRequired call too, which the landscape
            // activity runs in a separate try.
            val background = findViewById<ImageView>(R.id.captureButton).background
            (background as GradientDrawable).setColor(modifyThemeColour.themeColour())
            modifyThemeColour.applyTheme(this)
            try {
                mPrefsManager.setAppLockRequired(false);
            }catch (e:Exception){
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            if (null != intent) {
                timber.log.Timber.d("FaceRecognitionPreview get intent param1 " + intent.getStringExtra(AppConstants.param1Key))
                // A missing param1 extra gives null, which compares unequal to "attendance", so
                // the check-in caption is shown. Only "attendance", in any letter case, selects
                // the attendance caption.
                if (intent.getStringExtra("" + AppConstants.param1Key).equals("attendance", ignoreCase = true)) {
                    findViewById<TextView>(R.id.faceRecognitionText).text = resources.getString(R.string.face_recognise_attendance_text)
                    findViewById<TextView>(R.id.faceRecognitionText).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.faceRecognitionText).text = resources.getString(R.string.face_recognise_check_in_text)
                    findViewById<TextView>(R.id.faceRecognitionText).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView>(R.id.faceRecognitionText).visibility = View.GONE

            }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        // no screen recording privacy feature.
        try{
            // FLAG_SECURE keeps the window out of screenshots and recordings. It is set only when
            // preferences disallow screenshots and the company's isDeleteScreenShot is exactly
            // "1". A null company throws into the outer catch, and the window stays unsecured.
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

    private fun finishWithImage(file_name :String?) {

        timber.log.Timber.d("set image_name is "+ file_name + " id  " + cameraSettings!!.id)

        timber.log.Timber.d("onactivity result data file_name imgg "+ file_name )
        cameraSettings!!.imageName = file_name

        // Only the exact lowercase string "true" starts the signature step. This activity then
        // stays open until onActivityResult finishes it, and the settings passed on already hold
        // the image name.
        if(cameraSettings!!.signatureRequired == "true"){

        val intent = Intent(this, SignatureImage::class.java)
        intent.putExtra(AppConstants.cameraSettingsKey(), cameraSettings)
        startActivityForResult(intent,AppConstants.signatureRequestCode())

        } else {

            val intent = Intent()
            intent.putExtra(AppConstants.cameraSettingsKey(), cameraSettings)
            setResult(Activity.RESULT_OK, intent);
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // When the presenter holds no camera, the safe call skips the close.
        mPresenter.camera?.closeCamera()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        timber.log.Timber.d("on activity result code " + resultCode + "requestCode  " + requestCode)
        // resultCode is not checked, so any return that carries data finishes with RESULT_OK. If
        // data is null, the !! throws, the catch re-enables capture and the screen stays open for
        // another shot. If data lacks the extra, the result carries null settings.
        if (requestCode == AppConstants.signatureRequestCode()) {

            try {
                timber.log.Timber.d("on activity result data " + data)
                val mCameraSettings = data!!.getParcelableExtra<CameraSettings>(AppConstants.cameraSettingsKey())
                val returnIntent = Intent()
                returnIntent.putExtra(AppConstants.cameraSettingsKey(), mCameraSettings)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()

            } catch (e: Exception) {
                e.printStackTrace()
                findViewById<ImageView>(R.id.captureButton).setEnabled(true)
            }
        }

    }

    override fun onClick(v: View) {
        // setClickListeners listens on captureButton, cameraModeIcon and flashIcon: the buttons the ic_* names stand for.
        when (v.id) {
            R.id.ic_capture, R.id.captureButton -> {
                try {
                    timber.log.Timber.d("camera caputed")
                    // Disabling the button blocks a second capture from repeated taps. It is
                    // re-enabled when the capture fails or the signature screen returns no data.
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
        // Before API 23 permissions are granted at install time. From API 23 on, the first
        // permission not yet granted returns false.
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
        // Only the two-result answer to request 233 is handled. An empty array, as when the
        // request is interrupted, or any denial leaves the camera closed with no prompt to retry.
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
     * The presenter calls this once the image is saved; the screen either finishes or moves on to
     * the signature step.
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
            // Kotlin's nullable equals compares a null mode without throwing; anything but the
            // front mode shows the generic camera icon.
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
