/*
 * Records a video through a Camera2-based controller inside a base camera activity, compresses it
 * and returns the compressed file's path to the caller. Views are bound and a VideoConfig is read
 * from the launching intent in initViews, which runs at inflation when hasPermissions passes or
 * later from the permission result. The record button starts and stops recording,
 * onVideoRecordStart starts a one-second timer shown in durationText, and stopRecordingUi cancels
 * it. When recording ends, onVideoRecordStop passes the output file to processVideo, which
 * compresses it in a coroutine and then calls returnResult to put the config, with filePath set,
 * in the result intent and finish.
 */
package competent.groove.feetport.ui.video

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import competent.groove.feetport.ui.video.model.VideoConfig
import competent.groove.feetport.ui.video.ui.RecordButton
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import com.feetport.bsnl.sfas.salesport.R

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality

import java.io.File

import io.github.memfis19.annca.internal.configuration.ConfigurationProvider
import io.github.memfis19.annca.internal.controller.CameraController
import io.github.memfis19.annca.internal.controller.impl.Camera2Controller
import io.github.memfis19.annca.internal.controller.view.CameraView
import io.github.memfis19.annca.internal.ui.AnncaCameraActivity
import io.github.memfis19.annca.internal.utils.Size

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

class VideoCamera2Activity : AnncaCameraActivity<String>(), View.OnClickListener {

    companion object {
        /**
         * Returned as the media quality value by getMediaQuality.
         */
        private const val DEFAULT_FPS = 13
        private const val VIDEO_MODE = 1

        /**
         * Returned by getRequestCode; the runtime permission request uses 233 instead.
         */
        private const val RECORD_REQUEST_CODE = 101

        /**
         * hasPermissions checks these one at a time, and onRequestPermissionsResult expects
         * exactly three grant results in this order.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"
        )
    }

    private var torchIcon: MaterialIconView? = null
    private var cameraModeIcon: MaterialIconView? = null
    private var durationText: TextView? = null

    private var recordButton: RecordButton? = null

    /**
     * Filled from the intent in initViews; getOutputFilePath and returnResult dereference it with
     * !!, so both hit their catch blocks if it was never set.
     */
    private var config: VideoConfig? = null

    private var outputPath: String? = null

    private var rootLayout: RelativeLayout? = null

    /**
     * Passed to VideoCompressor.start in processVideo; initViews may lower it from the config's
     * quality value.
     */
    var videoQuality: VideoQuality = VideoQuality.HIGH

    /**
     * Durations are in milliseconds: 120000 is two minutes and 30000 below is thirty seconds,
     * unless a nonzero config length (in seconds) replaces them.
     */
    private var maxDuration = 120000
    private var minDuration = 30000

    /**
     * Toggled between 1 and 0 by the camera-mode icon and reported through getCameraFace.
     */
    @SuppressLint("WrongConstant")
    private var cameraFacing = 1
    private var flashOn = false

    /**
     * Built without an explicit looper, so it posts to the looper of the thread that constructs
     * the activity.
     */
    private val handler = Handler()

    /**
     * Reset to zero when recording starts and advanced only by timerRunnable.
     */
    var minutes = 0L
    var seconds = 0L

    /**
     * Each run adds one second, carries into minutes at 60 and schedules itself again a second
     * later, so it keeps ticking until stopRecordingUi removes it. Example: 1 minute 59 seconds
     * becomes 60 seconds, which resets to 0 with minutes 2, and the text reads 02:00.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            try {
                seconds++

                if (seconds == 60L) {
                    seconds = 0
                    minutes++
                }

                // If durationText is still null, the exception is caught before postDelayed, so no
                // further tick is scheduled.
                durationText!!.text = String.format("%02d:%02d", minutes, seconds)
                handler.postDelayed(this, 1000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds the raw recording path at first and is replaced by the compressed file's path in
     * onSuccess.
     */
    var compressedPath: String = ""

    override fun createCameraController(
        cameraView: CameraView,
        configurationProvider: ConfigurationProvider
    ): CameraController<String> {
        return Camera2Controller(cameraView, configurationProvider)
    }

    /**
     * When permissions are missing, the layout is returned with no views bound; initViews runs
     * later from onRequestPermissionsResult only if all three are granted.
     */
    override fun getUserContentView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        rootLayout=layoutInflater.inflate(R.layout.custom_video_camera_layout, parent, false) as RelativeLayout
        if (!hasPermissions()) {
            requestPermissions()
        } else {
            initViews()
        }

        return rootLayout!!
    }

    override fun getMediaQuality(): Int {
        return DEFAULT_FPS
    }

    override fun getMinimumVideoDuration(): Int {
        return minDuration
    }

    override fun updateCameraPreview(size: Size, cameraPreview: View) {
        setCameraPreview(cameraPreview, size)
    }

    override fun updateUiForMediaAction(mediaAction: Int) {

    }

    override fun getVideoDuration(): Int {
        return maxDuration
    }

    override fun getRequestCode(): Int {
        return RECORD_REQUEST_CODE
    }

    /**
     * Any exception while reading the output file is caught and processVideo is not called.
     */
    override fun onVideoRecordStop() {
        try {
            val file = cameraController.outputFile
            val uri: String? = file.path
            // Passes the path of the file from getOutputFile() on for compression.
            processVideo(uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCameraFace(): Int {
        return cameraFacing
    }

    override fun onScreenRotation(degrees: Int) {

    }

    /**
     * stopRecordingUi and stopVideoRecord() each have their own try, so a failure in the first does not skip
     * the second.
     */
    override fun onBackPressed() {
        // super.onBackPressed runs first; the timer and the recording are stopped after it.
        super.onBackPressed()
        try {
            stopRecordingUi()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            cameraController.stopVideoRecord()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("WrongConstant")
    override fun onClick(v: View) {
        // Only the torch and camera-mode icons register this listener, in initViews.
        when (v.id) {
            R.id.ic_torch -> {
                try {
                    turnOnFlash()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.ic_camera_mode -> {
                try {
                    // Toggles cameraFacing between 1 and 0. The icon shows the new facing, and getCameraFace()
                    // reports the stored value.
                    if (cameraFacing == 1) {
                        cameraController.switchCamera(0)
                        cameraFacing = 0
                        cameraModeIcon!!.setIcon(MaterialDrawableBuilder.IconValue.CAMERA_REAR)
                    } else {
                        cameraController.switchCamera(1)
                        cameraFacing = 1
                        cameraModeIcon!!.setIcon(MaterialDrawableBuilder.IconValue.CAMERA_FRONT)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        timber.log.Timber.d("Onrequest Permission result requestCode  $requestCode")

        // 233 is the code passed in requestPermissions(). It is separate from RECORD_REQUEST_CODE
        // (101), which getRequestCode() returns.
        if (requestCode == 233) {

            timber.log.Timber.d("Onrequest Permission result requestCode iff  " + grantResults.size)

            // Exactly three results, all granted, are required; any denial leaves the views
            // unbound and the record button without its listener.
            if (grantResults.size == 3 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED
            ) {
                timber.log.Timber.d("Onrequest Permission result requestCode  grants results $requestCode")
                try {
                    initViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same pair of steps as onBackPressed, so leaving the screen also cancels the timer and stops
     * recording.
     */
    override fun onStop() {
        super.onStop()
        try {
            stopRecordingUi()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            cameraController.stopVideoRecord()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPhotoTaken() {

    }

    override fun updateCameraSwitcher(numberOfCameras: Int) {

    }

    override fun getVideoFileSize(): Long {
        // 500 * 1024 is computed as Int (512000) and then multiplied by 1024L as Long, giving
        // 524,288,000 bytes.
        return 500 * 1024 * 1024L
    }

    override fun onVideoRecordStart(width: Int, height: Int) {
        try {
            // The first tick comes one second after recording starts, so the display first reads
            // 00:01.
            handler.postDelayed(timerRunnable, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the controller's output file path in a long toast.
     */
    override fun releaseCameraPreview() {
        val file: File = cameraController.outputFile
        Toast.makeText(this, "Result file: $file", Toast.LENGTH_LONG).show()
    }

    override fun getMediaAction(): Int {
        return VIDEO_MODE
    }

    /**
     * Builds the name from the config's id, a timestamp key, userId and colName, ending in _V.mp4,
     * inside the app's filesDir, and also stores it in config.videoName. Example: id 7, userId 3
     * and colName a give 7_<key>_3_a_V.mp4. The method returns null if building the name throws.
     */
    override fun getOutputFilePath(): String? {
        var result: String? = null
        try {
            val dir = getActivity().filesDir
            outputPath = config!!.id.toString()+"_" + DateUtils.currentTimestampKey() + "_" + config!!.userId.toString() +"_"+config!!.colName +  "_V.mp4"
            config!!.videoName = outputPath
            val outputFile = File(dir, "$outputPath")
            result = outputFile.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun getActivity(): Activity {
        return this
    }

    private fun hasPermissions(): Boolean {
        // Runtime permissions are not requested below Android M, so the check passes there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    private fun requestPermissions() {
        // The request code 233 is the value onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(
            this, REQUIRED_PERMISSIONS,
            233
        )
    }

    /**
     * Each group of steps has its own try, so a missing or bad config extra does not stop the
     * record button from being set up.
     */
    private fun initViews() {
        try {
            torchIcon = rootLayout!!.findViewById<View>(R.id.ic_torch) as MaterialIconView
            cameraModeIcon = rootLayout!!.findViewById<View>(R.id.ic_camera_mode) as MaterialIconView
            recordButton = rootLayout!!.findViewById<View>(R.id.record_button) as RecordButton
            durationText = rootLayout!!.findViewById<View>(R.id.text_video_duration) as TextView

            torchIcon!!.setOnClickListener(this)
            cameraModeIcon!!.setOnClickListener(this)

            try {


                val intent = intent
                // If the extra is absent, config becomes null and the next config!! throws into
                // the catch below, leaving quality and durations at their defaults.
                config = intent.getParcelableExtra<VideoConfig>(AppConstants.param1Key)


                // Quality 1 maps to LOW, 2 to MEDIUM and any other nonzero value to HIGH.
                // Otherwise videoQuality keeps its HIGH default, as quality 0 keeps 13 in VideoCameraActivity.
                if (config!!.quality != 0) {
                    videoQuality = if (config!!.quality == 1) VideoQuality.LOW else if (config!!.quality == 2) VideoQuality.MEDIUM else VideoQuality.HIGH
                    timber.log.Timber.d("video quality ${config!!.quality}")
                }

                // Config lengths are seconds: a minLength of 15 gives 15000 ms, and 0 keeps the
                // 30000 default.
                if (config!!.minLength != 0) {
                    minDuration = config!!.minLength * 1000
                    timber.log.Timber.d("video min $minDuration")
                }

                if (config!!.maxLength != 0) {
                    maxDuration = config!!.maxLength * 1000
                    timber.log.Timber.d("video max $maxDuration")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {

                // The listener hides the camera-mode and torch icons while recording, then
                // stopRecordingUi brings them back.
                recordButton!!.setup(100, object : RecordButton.RecordButtonListener {
                    override fun onStartRecording() {
                        try {
                            cameraModeIcon!!.visibility = View.GONE
                            torchIcon!!.visibility = View.GONE
                            durationText!!.visibility = View.VISIBLE
                            // The counters are zeroed here so each recording's display counts up
                            // from 00:00 again.
                            cameraController.startVideoRecord()
                            try {
                                minutes = 0;
                                seconds = 0;
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onStopRecording() {
                        // Both calls share one try, so stopVideoRecord runs only if
                        // stopRecordingUi finishes without throwing.
                        try {
                            stopRecordingUi()
                            cameraController.stopVideoRecord()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onTakePhoto() {

                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // A subType of without_audio in any letter case turns sound off, and any other or
                // null subType turns it on. When config is null, setIs_sound is not called.
                if (config != null) {
                    if (config!!.subType != null) {
                        if (config!!.subType.equals(
                                "without_audio",
                                ignoreCase = true
                            )
                        ) recordButton!!.setIs_sound(false) else recordButton!!.setIs_sound(true)
                    } else recordButton!!.setIs_sound(true)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null path does nothing: the dialog is created but never shown. Otherwise compression runs
     * in a GlobalScope coroutine.
     */
    private fun processVideo(m: String?) {

        timber.log.Timber.d("File uri : $m")


        val progressDialog = ProgressDialog(this)
        if (m != null) {
            GlobalScope.launch {
                compressedPath = m
                val desFile: File
                var compressTime: Long = 0
                val curFile = File(compressedPath)
                val sfx: String = System.currentTimeMillis().toString() + "_" + curFile.name
                var saveDir: File? = null
                // The copy goes to a Feetport folder under the public Downloads directory, named
                // <current millis>_<recording name>. mkdirs is harmless when the folder already
                // exists, and createNewFile makes an empty target before compression writes to it.
                saveDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/Feetport/")
                saveDir.mkdirs()
                desFile = File(saveDir, sfx)
                desFile.createNewFile()
                timber.log.Timber.d("Des File = " + desFile.absoluteFile)
                VideoCompressor.start(
                    applicationContext,
                    null,
                    compressedPath,
                    desFile.path,
                    object : CompressionListener {
                        override fun onProgress(v: Float) {
                            // Updates are posted only when the whole-number part of the progress
                            // divides by 5. For example, 37.4 is skipped and 40.2 shows 40%. The
                            // update goes through runOnUiThread because the dialog is a view.
                            if (v <= 100) {
                                if(v.toInt()%5==0)
                                {
                                    runOnUiThread {
                                        val progress = v.toLong()
                                        timber.log.Timber.d("video progress : $progress%")
                                        progressDialog.setMessage("Video Compression : $progress%")
                                    }
                                }
                            }
                        }

                        override fun onStart() {
                            // Stores the start time so onSuccess can turn it into elapsed
                            // milliseconds.
                            compressTime = System.currentTimeMillis()
                            progressDialog.show()
                        }

                        override fun onSuccess() {
                            val desFileSize = desFile.length()
                            // Turns the start stamp taken in onStart() into elapsed milliseconds.
                            compressTime = System.currentTimeMillis() - compressTime
                            compressedPath = desFile.path
                            // returnResult finishes the activity, so the dialog is dismissed
                            // afterwards.
                            returnResult("${compressedPath}") // video compression
                            // The dialog is dismissed 50 ms later on the calling thread's looper.
                            // If that thread has no looper, no dismissal is posted.
                            val looper = Looper.myLooper()
                            if (looper != null) {
                                Handler(looper).postDelayed(Runnable {
                                    progressDialog.dismiss()
                                }, 50)
                            }
                        }

                        override fun onCancelled() {
                            // This only logs; no result is set and the activity stays open.
                            Log.wtf("TAG", "compression has been cancelled")
                        }

                        override fun onFailure(failureMessage: String) {
                            // After a failure, the activity stays open with no result set.
                            progressDialog.dismiss()
                            Log.wtf("failureMessage", failureMessage)
                        }
                    },
                    videoQuality,
                    true, false
                )
            }
        }
    }

    /**
     * The whole config, with filePath set to the compressed path, goes back under param1Key with
     * RESULT_OK. If config is null, the exception is caught before setResult and finish, so the
     * activity stays open.
     */
    private fun returnResult(resultpath: String) {
        try {
            timber.log.Timber.d("resultpath  $resultpath")


            config!!.filePath = resultpath
            val result = Intent()
            result.putExtra(AppConstants.param1Key, config)
            setResult(RESULT_OK, result)
            finish()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnOnFlash() {

        try {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // The call is made only when the device reports a camera flash. 1 turns the
                // flash on, 2 turns it off.
                flashOn = !flashOn
                // If a flash is reported, each tap flips flashOn first, so the first tap turns the
                // flash on.
                cameraController.cameraManager.setFlashMode(if (flashOn) 1 else 2)
                timber.log.Timber.d("set flash mode " + if (flashOn) "on" else "off")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    @SuppressLint("WrongConstant")
    fun stopRecordingUi() {
        try {
            handler.removeCallbacks(timerRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        durationText!!.visibility = View.GONE
        cameraModeIcon!!.visibility = View.VISIBLE
        torchIcon!!.visibility = View.VISIBLE
        recordButton!!.setRecordState(1)
    }
}
