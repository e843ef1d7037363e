/*
 * Plays one YouTube video and counts down a required viewing time, returning a result to the
 * caller once the countdown ends. onCreate builds an AppCompat toolbar through a delegate, colors
 * it from the light_color and dark_color extras, starts player initialization and reads the video
 * and timing extras. After initialization the activity becomes the playback listener, so onPlaying
 * and onPaused start and cancel one CountDownTimer whose remaining milliseconds live in timeLeft.
 * When it ends, onFinish sets RESULT_OK with isValid and order and closes the screen.
 */
package competent.groove.feetport.ui.video.player

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

import java.util.Locale
import java.util.concurrent.TimeUnit

import timber.log.Timber

class YouTubePlayerActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener, AppCompatCallback {

   private var videoId: String? = ""
   private var isValid: Boolean = false
    /**
     * From the time_spent extra; used directly as milliseconds when non-zero.
     */
    private var timeSpent : Long = 0
    /**
     * In seconds; onPlaying multiplies it by 1000 when timeSpent is 0.
     */
    private var timeToRead : Long = 0
    /**
     * Read from the intent and returned unchanged in the result, so the caller can tell which
     * entry the countdown belonged to.
     */
    var order: Int = 0
    private var delegate: AppCompatDelegate? = null
    private var lightColor: String? = null
    private var darkColor: String? = null

    @BindView(R.id.textviewCounts)
    lateinit var textview_counts: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // The base activity has no AppCompat support, so the delegate supplies setContentView
            // and the support action bar. The content must be set before ButterKnife.bind and the
            // findViewById calls below.
            delegate = AppCompatDelegate.create(this, this)
            delegate!!.onCreate(savedInstanceState)
            delegate!!.setContentView(R.layout.activity_you_tube_player)
            try {
                val statusBarColor = Color.parseColor("#1A57B4")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // applyStatusBarColor later reads this navigation bar color.
                    // applyNavigationBarColor then replaces it if dark_color parses.
                    window.setNavigationBarColor(statusBarColor)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val toolbar = findViewById(R.id.toolbar) as Toolbar
            delegate!!.setSupportActionBar(toolbar)
            delegate!!.getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
            delegate!!.getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
            try {
                // Concatenation turns a missing name extra into the title text null instead of
                // throwing.
                delegate!!.getSupportActionBar()!!.setTitle("" + intent.getStringExtra("name"))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                lightColor = intent.getStringExtra("light_color")
                darkColor = intent.getStringExtra("dark_color")
                try {
                    // Each color step has its own try, so a missing or malformed color extra,
                    // which makes Color.parseColor throw, skips only that step.
                    styleToolbar(this , toolbar)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    applyStatusBarColor(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val drawable  = toolbar.navigationIcon
                    drawable!!.setColorFilter(Color.parseColor(lightColor), PorterDuff.Mode.SRC_ATOP)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Needs the layout set through the delegate above; it assigns textview_counts, which
        // onTick writes to.
        ButterKnife.bind(this)

        try {
            val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_view)
            // The result arrives in onInitializationSuccess or onInitializationFailure.
            youTubePlayerView.initialize(""+resources.getString(R.string.google_maps_key),this)
        }catch (e: Exception){
            e.printStackTrace()
        }

        try {
            // onInitializationSuccess reads videoId, and onPlaying reads timeSpent and timeToRead,
            // so these must be set before those callbacks run.
            videoId = intent.getStringExtra("video_id")
            val quizId = intent.getStringExtra("quiz_id")
            val name = intent.getStringExtra("name")
            order = intent.getIntExtra("order", 0)
            timeSpent = intent.getLongExtra("time_spent", 0)
            timeToRead = intent.getLongExtra("time_to_read", 0)
            isValid = intent.getBooleanExtra("is_valid", false)
            Timber.d("video_id  $videoId")
            Timber.d("timertext assignedQuizDocs order $order")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
        try {
            // A restored player is not reloaded; a null videoId becomes the string null through
            // concatenation.
            if (!wasRestored) {
                youTubePlayer.loadVideo(""+videoId)
            }
            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
            // This registration connects playback to the countdown: onPlaying starts it and
            // onPaused stops it.
            youTubePlayer.setPlaybackEventListener(this)
            Timber.d("video_id  time_spent "+ timeSpent)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Only logs. No playback means the countdown never starts, and leaving the screen returns
     * RESULT_CANCELED.
     */
    override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {
        try{
            Timber.d("failed to init")
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Buffering, seeking and stopping only log; the timer is not cancelled, so the countdown keeps
     * running through them.
     */
    override fun onBuffering(isBuffering: Boolean) {
        Timber.d("logsVideo on buffering")
    }

    override fun onSeekTo(position: Int) {
        Timber.d("logsVideo on stop")

    }

    override fun onStopped() {
        Timber.d("logsVideo on stop")
    }

    var timer: CountDownTimer? = null

    override fun onPlaying() {
        Timber.d("logsVideo on play")
        try {
            Timber.d("time_spent  "+timeSpent)
            // timeLeft is 0 only before the first play, so the budget is chosen once. With
            // time_spent 0 and time_to_read 90 it is 90000 ms; with time_spent 45000 it is 45000
            // ms. Later plays resume from the value onTick saved.
            if (timeLeft == 0L){
                timeLeft = if (timeSpent == 0L){
                    timeToRead * 1000
                }else {
                    timeSpent
                }
            }
            // Cancelling first keeps a single countdown alive when onPlaying fires again without
            // an onPaused between.
            timer?.cancel()
            startTimer(timeLeft)
        }catch (e: Exception){
            e.printStackTrace()
        }


    }

    /**
     * Remaining milliseconds, updated on each tick; 0 means the countdown has not started.
     */
    var timeLeft: Long = 0

    fun startTimer(timerLeft: Long) {

        try {
            timer = object : CountDownTimer(timerLeft, 1000) {
                // Minutes are taken modulo 60, so 125000 ms shows 02: 05 and 3725000 ms also shows
                // 02: 05.
                override fun onTick(millisUntilFinished: Long) {

                    val timeRemaining = String.format(
                        Locale.getDefault(), "%02d: %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )

                    Timber.d("timertext $timeRemaining")
                    timeLeft = millisUntilFinished
                    textview_counts.text = "" + timeRemaining

                }

                override fun onFinish() {

                    try {

                        Timber.d("timertext on Finish")
                        Timber.d("video_id  Finish order $order")
                        // The result key is isValid, unlike the incoming is_valid extra; the
                        // caller reads isValid and order from the returned intent.
                        isValid = true
                        try {
                            val intent = Intent()
                            intent.putExtra("isValid", isValid)
                            intent.putExtra("order", order)
                            this@YouTubePlayerActivity.setResult(Activity.RESULT_OK, intent)
                            this@YouTubePlayerActivity.finish()
                        }catch (e: Exception){
                            e.printStackTrace()
                        }

                    }catch (e: Exception){
                        e.printStackTrace()
                    }

                }
            }.start()

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * timeLeft keeps the last tick's value, which the next onPlaying passes to a new timer.
     */
    override fun onPaused() {
        Timber.d("logsVideo on pause")
        timer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops the countdown so onFinish cannot set a result on and finish an activity
            // already destroyed.
            timer?.cancel()
            Timber.d("timertext assignedQuizDocs ondestroy")

        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun applyNavigationBarColor(activity: Activity) {
        try {

            // Throws on a null or malformed dark_color; the exception is caught and the navigation
            // bar keeps its color.
            val navColor =  darkenColor(Color.parseColor(darkColor), 0.8)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    val window = activity.window
                    window.navigationBarColor = navColor
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    fun applyStatusBarColor(activity: Activity) {

        // Throws on a null or malformed dark_color and is not caught in this method, so the
        // caller's try handles it.
        val statusColor = darkenColor(Color.parseColor( darkColor), 0.8)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            // It is cleared only when both the new status color and the current navigation bar
            // color are black.
            if (statusColor == Color.BLACK && window.getNavigationBarColor() === Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            window.setStatusBarColor(statusColor)
            applyNavigationBarColor(activity)
        }
    }

    /**
     * Both extras go through Color.parseColor, which throws on null, so toolbar styling needs both
     * to be valid.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun styleToolbar( activity: Activity?, toolbar: Toolbar) {

        toolbar.setTitleTextColor(Color.parseColor(lightColor))
        toolbar.setBackgroundColor(Color.parseColor(darkColor))
    }
    override fun onSupportActionModeStarted(actionMode: ActionMode) {

    }
    override fun onSupportActionModeFinished(actionMode: ActionMode) {

    }
    /**
     * Returning null lets the delegate create the action mode itself.
     */
    override fun onWindowStartingSupportActionMode(callback: ActionMode.Callback): ActionMode? {
        return null
    }

    companion object {

        /**
         * Scales only the HSV value (brightness) by fraction, keeping hue and saturation: with
         * 0.8, a value of 1.0 becomes 0.8. HSVToColor returns an opaque color, so any alpha in the
         * input is dropped.
         */
        fun darkenColor(color: Int, fraction: Double): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[2] = (hsv[2] * fraction).toFloat() //value component
            return Color.HSVToColor(hsv)
        }
    }
}
