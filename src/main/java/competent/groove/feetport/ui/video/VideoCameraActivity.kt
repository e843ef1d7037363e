/*
 * Records one video clip through the Annca camera base class with a Camera1 controller, using
 * settings from a VideoConfig in the launching intent, and returns that config with the saved file
 * path as the activity result. getUserContentView inflates the overlay. Once camera, storage and
 * audio permissions are held, bindViews reads the config into quality, duration and sound settings
 * and wires the record button. Starting a recording hides the torch and camera-switch icons, and
 * onVideoRecordStart starts a one-second label timer. A stop from the button, onStop or a back
 * press calls resetRecordUi before stopVideoRecord, and onVideoRecordStop passes the output path
 * to finishWithResult.
 */
package competent.groove.feetport.ui.video

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.video.model.VideoConfig
import competent.groove.feetport.ui.video.ui.RecordButton
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import io.github.memfis19.annca.internal.configuration.ConfigurationProvider
import io.github.memfis19.annca.internal.controller.CameraController
import io.github.memfis19.annca.internal.controller.impl.Camera1Controller
import io.github.memfis19.annca.internal.controller.view.CameraView
import io.github.memfis19.annca.internal.ui.AnncaCameraActivity
import io.github.memfis19.annca.internal.utils.Size
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import java.io.File

/**
 * Supplies the base class with settings through its getter overrides and reacts to its recording
 * callbacks; the Int type argument matches the Int media action and CameraController<Int>.
 */
class VideoCameraActivity : AnncaCameraActivity<Int>(), View.OnClickListener {


    private lateinit var rootLayout: RelativeLayout
    private lateinit var torchIcon: MaterialIconView
    private lateinit var cameraModeIcon: MaterialIconView
    private lateinit var durationText: TextView
    private lateinit var recordButton: RecordButton
    private  var config: VideoConfig? =null
    private var outputFileName: String? = null
    /**
     * Elapsed time shown in the duration label. Only timerRunnable advances it, and
     * onStartRecording sets it back to zero.
     */
    var minutes = 0L
    var seconds = 0L

    /**
     * Value returned by getCameraFace. It starts at 1, and onClick switches it between 1 and 0.
     */
    @SuppressLint("WrongConstant")
    private var cameraFacing = 1
    private var flashOn = false
    /**
     * Defaults used when no config is read or a config field is 0: quality 13, a minimum of 30000
     * ms (30 s) and a maximum of 120000 ms (2 min).
     */
    private var videoQuality = 13
    private var minDurationMillis = 30000
    private var maxDurationMillis = 120000
    private val handler = Handler()

    // Updates the recording duration label once per second
    private val timerRunnable = object : Runnable {
        override fun run() {
            try {
                // Seconds count up before the label is drawn. After 59 ticks the label reads
                // 00:59; the 60th tick rolls seconds to 0 and minutes to 1, giving 01:00.
                seconds++
                if (seconds == 60L) {
                    seconds = 0
                    minutes++
                }
                durationText.text = String.format(
                    "%02d:%02d",
                    minutes,
                    seconds
                )
                // Posts itself again, so it keeps ticking until resetRecordUi removes it.
                handler.postDelayed(this, 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Before Android M, permissions are granted at install time, so this returns true. From M on,
     * every entry in REQUIRED_PERMISSIONS must be granted, and the first one missing returns
     * false.
     */
    private fun hasPermissions(): Boolean {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }

    /**
     * Looks views up in rootLayout, so it can only run after getUserContentView has inflated it.
     * It runs from there or after all permissions are granted, and an uncaught failure in an early
     * step skips the remaining ones.
     */
    private fun bindViews() {
        try{
            torchIcon = rootLayout.findViewById(R.id.ic_torch)
            cameraModeIcon = rootLayout.findViewById(R.id.ic_camera_mode)
            recordButton = rootLayout.findViewById(R.id.record_button)
            durationText = rootLayout.findViewById(R.id.text_video_duration)

            torchIcon.setOnClickListener(this)
            cameraModeIcon.setOnClickListener(this)


            try {
                // If the extra is missing, config is null and the first config!! throws. The catch
                // below then leaves the quality and duration defaults in place.
                config = intent.getParcelableExtra<VideoConfig>(AppConstants.param1Key)
                // Maps quality 1 to 11 and 2 to 12; any other nonzero value gives 13, and 0 leaves
                // the current value.
                if (config!!.quality != 0) {
                    videoQuality =
                            if (config!!.quality == 1) {
                                11
                            } else if (config!!.quality == 2) {
                                12
                            } else {
                                13
                            }

                    timber.log.Timber.d("videoquality " + config!!.quality + " quality  " + videoQuality)

                }
                if (config!!.minLength != 0) {
                    // The config lengths are in seconds, and the base class is given milliseconds,
                    // so a minLength of 45 becomes 45000.
                    minDurationMillis = config!!.minLength * 1000

                    timber.log.Timber.d("video min " + minDurationMillis)
                }
                if (config!!.maxLength != 0) {
                    maxDurationMillis = config!!.maxLength * 1000
                    timber.log.Timber.d("video max " + maxDurationMillis)
                }






            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {

                recordButton.setRecordListener(100, object : RecordButton.RecordButtonListener {
                    override fun onTakePhoto() {}
                    override fun onStartRecording() {

                        try {
                            cameraModeIcon.setVisibility(View.GONE)
                            torchIcon.setVisibility(View.GONE)
                            durationText.setVisibility(View.VISIBLE)

                            // The counters are zeroed after the record call, but the label only
                            // starts moving when onVideoRecordStart posts the timer.
                            cameraController.startVideoRecord()
                            try {


                                minutes = 0L
                                seconds = 0L
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }

                    override fun onStopRecording() {
                        // Kept in a separate try from stopVideoRecord() so a UI failure cannot prevent the
                        // capture from being stopped.
                        try {
                           resetRecordUi()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            cameraController.stopVideoRecord()
                        } catch (e: Exception) {

                            e.printStackTrace()
                        }


                    }
                })

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // With no config, setIs_sound is never called. A null subType records with sound,
                // and only "without_audio" in any letter case turns sound off.
                if (config != null) {
                    if (config!!.subType!= null) {

                        if (config!!.subType.equals("without_audio", ignoreCase = true)) {
                            recordButton.setIs_sound(false)
                        }
                        else {
                            recordButton.setIs_sound(true)
                        }
                    }
                    else {

                        recordButton.setIs_sound(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * The code 233 must match the check in onRequestPermissionsResult, or the grant never reaches
     * bindViews.
     */
    private fun requestCameraPermissions() {
        ActivityCompat.requestPermissions(
            this, REQUIRED_PERMISSIONS, 233
        )
    }



    companion object {

        /**
         * Returned from getMediaAction to put the base class in video mode.
         */
        val VIDEO_MODE = 1
        private val REQUIRED_PERMISSIONS = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        )
        /**
         * Returned from getRequestCode for the base class.
         */
        private val RECORD_REQUEST_CODE = 101
    }

    /**
     * Adds the path to the config, which already holds videoName from getOutputFilePath, and
     * returns the whole config under param1Key. With a null config, config!! throws, the catch
     * swallows it, and the activity stays open without setting a result.
     */
    private fun finishWithResult(path: String) {
        try {
            timber.log.Timber.d("resultpath  " + path)

            config!!.filePath=path

            val returnIntent = Intent()

            returnIntent.putExtra(AppConstants.param1Key, config)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun toggleFlash() {
        try {

            // On a device without a flash, flashOn keeps its value and no mode is sent.
            val hasFlash = this.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            if (hasFlash) {
                // 1 turns the flash on, 2 turns it off.
                flashOn = !flashOn
                cameraController.cameraManager.setFlashMode(if (flashOn) 1 else 2)
                timber.log.Timber.d("set flash mode " + if (flashOn) "on" else "off")

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getOutputFilePath(): String? {
        return try {
            getActivity()
            // Builds id_timestampKey_userId_colName_V.mp4; for example, id 7, userId 3 and colName
            // "c" give "7_<key>_3_c_V.mp4". The name is also stored in config.videoName so the
            // result carries it.
            outputFileName = "" + config!!.id + "" + "_" + DateUtils.currentTimestampKey() + "_" + config!!.userId+ "_" + config!!.colName+ "_V.mp4"
            config!!.videoName=outputFileName

            // The file goes in the app's internal files directory. A null config throws above and
            // makes this method return null.
            File(filesDir, "" + outputFileName).toString()


        } catch (e: Exception) {
            e.printStackTrace()
            null

        }


    }

    override fun createCameraController(cameraView: CameraView, configurationProvider: ConfigurationProvider): CameraController<Int> {
        return Camera1Controller(cameraView, configurationProvider)

    }

    /**
     * This value and the one below come from bindViews, in milliseconds.
     */
    override fun getVideoDuration(): Int {
        return maxDurationMillis
    }

    override fun getMinimumVideoDuration(): Int {
        return minDurationMillis
    }

    override fun onScreenRotation(degrees: Int) {

    }

    override fun getUserContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup): View? {
        // Inflated without attaching, and returned for the base class to place. If permissions are
        // missing, only the request is made here, and the views are bound later in
        // onRequestPermissionsResult.
        rootLayout = layoutInflater.inflate(R.layout.custom_video_camera_layout, viewGroup, false) as RelativeLayout
        when {
            hasPermissions() -> bindViews()
            else -> requestCameraPermissions()
        }

        return rootLayout
    }

    override fun updateCameraPreview(previewStreamSize: Size, cameraPreview: View) {
        // Passes the preview view and stream size on to the base class's setCameraPreview in its
        // argument order.
        setCameraPreview(cameraPreview, previewStreamSize)
    }

    override fun updateUiForMediaAction(mediaAction: Int) {}

    override fun updateCameraSwitcher(numberOfCameras: Int) {}

    override fun onPhotoTaken() {

    }

    override fun releaseCameraPreview() {
        // Shows the controller's current output file in a long toast.
        val result = cameraController.outputFile
        Toast.makeText(this@VideoCameraActivity, "Result file: $result", Toast.LENGTH_LONG).show()
    }


    override fun onVideoRecordStop() {

        try {
            // Prefixing "" turns the controller's outputFile into a String, and that String
            // becomes the returned filePath.
            val result = "" + cameraController.outputFile
            finishWithResult(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getMediaAction(): Int {
        return VIDEO_MODE
    }

    override fun getRequestCode(): Int {
        return RECORD_REQUEST_CODE
    }

    // Maximum video file size: 500 MB
    override fun getVideoFileSize(): Long {
        return (500 * 1024 * 1024).toLong()
    }


    @SuppressLint("WrongConstant")
    override fun onClick(view: View) {
        // Both branches keep their own try, so a failed camera switch or flash change only logs.
        when (view.id) {
            R.id.ic_camera_mode -> try {
                // cameraFacing mirrors the value last passed to switchCamera so getCameraFace() reports the current
                // side.
                if (cameraFacing == 1) {
                    cameraController.switchCamera(0)
                    cameraFacing = 0
                    cameraModeIcon.setIcon(MaterialDrawableBuilder.IconValue.CAMERA_REAR)
                } else {
                    cameraController.switchCamera(1)
                    cameraFacing = 1
                    cameraModeIcon.setIcon(MaterialDrawableBuilder.IconValue.CAMERA_FRONT)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            R.id.ic_torch -> try {
                toggleFlash()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            else -> {
            }
        }
    }

    override fun getMediaQuality(): Int {
        return videoQuality
    }


    override fun getCameraFace(): Int {
        return cameraFacing
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun onVideoRecordStart(width: Int, height: Int) {

        try {
            handler.postDelayed(timerRunnable, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        timber.log.Timber.d("Onrequest Permission result requestCode  " + requestCode)

        // Only responds to this activity's own request. bindViews runs only if all three
        // permissions are granted, in REQUIRED_PERMISSIONS order; after any denial, the views stay
        // unbound, and no new request is made here.
        if (requestCode == 233) {
            timber.log.Timber.d("Onrequest Permission result requestCode iff  " + grantResults.size)

            if (grantResults.size == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                timber.log.Timber.d("Onrequest Permission result requestCode  grants results " + requestCode)
                try {
                    bindViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    override fun onStop() {
        // The timer and UI are reset before the capture is stopped, each in its own try, so a
        // failed reset does not keep the recording running after the activity leaves the
        // foreground.
        super.onStop()
        try{
            resetRecordUi()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        try{
            cameraController.stopVideoRecord()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // The same reset-then-stop order as onStop runs after the base class has handled the back
        // press.
        super.onBackPressed()
        try{
            resetRecordUi()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        try{
            cameraController.stopVideoRecord()
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
    /**
     * Shared by the record button's stop callback, onStop and onBackPressed. It restores the
     * icons, hides the duration label and sets the record button's state; the counters are kept
     * until the next start.
     */
    fun resetRecordUi(){

        try {
            // Stopping the self-reposting timer here matters: a second post from onVideoRecordStart() without this
            // would leave two runnables ticking, and the label would advance two seconds per
            // second.
            handler.removeCallbacks(timerRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try{
            durationText.setVisibility(View.GONE)
            cameraModeIcon.setVisibility(View.VISIBLE)
            torchIcon.setVisibility(View.VISIBLE)
            recordButton.setRecordState(1)
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }

    }
}
