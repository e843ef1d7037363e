package competent.groove.feetport.ui.video.player

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.model.AssignedQuizDocsValidation
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.utils.AppConstants
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Plays a video file or stream from the file manager, a gallery or a learning level. The title
 * comes under AppConstants.param1Key; the callers give the location under keys of their own, so
 * the first extra that reads as a URL or a file path is played. A learning document also brings
 * "file_id", "topic_id", "level_id" and a reading time in seconds: once that time has run the
 * file counts as read, as in QuizPDFActivity.
 */
class VideoPlayerActivity : BaseActivity() {

    private lateinit var videoView: VideoView
    private lateinit var textviewCounts: TextView
    private var timer: CountDownTimer? = null
    private var pendingTime: Long = 0
    private var valid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        activityComponent()!!.inject(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "" + (intent.getStringExtra(AppConstants.param1Key) ?: "")
        try {
            modifyThemeColour.applyToolbarColors(this, toolbar)
            // Companies that forbid screenshots also keep this screen out of them.
            if ("1" == mDataManager.getCompany()?.getIsDeleteScreenShot()) {
                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        videoView = findViewById(R.id.video_view)
        textviewCounts = findViewById(R.id.textviewCounts)
        val location = videoLocation()
        if (location == null) {
            showError(getString(R.string.error_no_content))
            return
        }
        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        videoView.setVideoURI(if (location.startsWith("/")) Uri.fromFile(File(location)) else Uri.parse(location))
        videoView.setOnPreparedListener { videoView.start() }
        videoView.setOnErrorListener { _, _, _ ->
            showError(getString(R.string.error_no_content))
            true
        }
        val seconds = intent.getIntExtra(AppConstants.getTimeToReadKey(), 0)
        if (intent.getStringExtra("file_id") != null && seconds > 0) {
            startTimer(seconds * 1000L)
        } else {
            textviewCounts.visibility = View.GONE
        }
    }

    private fun videoLocation(): String? {
        val extras = intent.extras ?: return null
        for (key in extras.keySet()) {
            if (key == AppConstants.param1Key) continue
            val value = extras.get(key) as? String ?: continue
            if (value.startsWith("http") || value.startsWith("/") || value.startsWith("content:") || value.startsWith("file:")) {
                return value
            }
        }
        return null
    }

    private fun startTimer(total: Long) {
        timer = object : CountDownTimer(total, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                pendingTime = millisUntilFinished
                textviewCounts.text = String.format(
                    Locale.getDefault(), "%02d: %02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
            }

            override fun onFinish() {
                pendingTime = 0
                valid = true
                textviewCounts.text = "00: 00"
                try {
                    val fileId = intent.getStringExtra("file_id")!!
                    mDataManager.updateQuizFlagBool(true, fileId, (total / 1000).toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /** Keeps the time still to watch and the validation row of a learning file, as QuizPDFActivity does. */
    private fun saveValidation() {
        val fileId = intent.getStringExtra("file_id") ?: return
        if (videoLocation() == null) return
        try {
            timer?.cancel()
            val seconds = intent.getIntExtra(AppConstants.getTimeToReadKey(), 0)
            mDataManager.updateTimestampValue(pendingTime, fileId, (seconds - pendingTime / 1000).toInt())
            val validation = AssignedQuizDocsValidation()
            validation.setFile_id(fileId)
            validation.setLevel_id(intent.getStringExtra("level_id"))
            validation.setTopic_id(intent.getStringExtra("topic_id"))
            validation.setValidation_status(intent.getStringExtra(AppConstants.getPrefixKey()))
            validation.setTime_of_stay("" + pendingTime)
            mDataManager.saveQuizDocsValidation(validation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        if (videoView.isPlaying) videoView.pause()
    }

    override fun onDestroy() {
        saveValidation()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
