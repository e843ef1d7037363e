/*
 * A screen for filling in a list of fields by voice. It reads a list of VoiceTextItem from the
 * launching intent under AppConstants.scannerPackage and shows it in a GridView through
 * CustomAdapter. Tapping a cell selects it, clears its summary, checks the microphone permission
 * and starts a SpeechRecognizer. The activity is its own RecognitionListener: onResults writes the
 * first match into the selected item and marks it green, and onError shows a message and marks it
 * blue. The fab button returns the edited list to the caller under the same key.
 */
package competent.groove.feetport.ui.voiceText

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.cunoraz.gifview.library.GifView
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton

import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.video.adapter.CustomAdapter
import competent.groove.feetport.utils.AppConstants

import javax.inject.Inject

/**
 * The grid click handler and the recognizer callbacks share state through selectedPosition,
 * grid_view and listening. A result or error is therefore always applied to whichever cell was
 * tapped most recently.
 */
class VoiceTextActivity : BaseActivity(), RecognitionListener {
    @BindView(R.id.btn_clear)
    lateinit var btn_clear: Button
    @BindView(R.id.btn_listen)
    lateinit var btn_listen: Button
    @BindView(R.id.cardview2)
    lateinit var cardview2: CardView
    @BindView(R.id.fab_icon)
    lateinit var fab_icon: FloatingActionButton
    @BindView(R.id.gif1)
    lateinit var gif1: GifView
    @BindView(R.id.gridview)
    lateinit var gridview: GridView
    @BindView(R.id.label)
    lateinit var label: TextView
    @BindView(R.id.layout_text)
    lateinit var layout_text: LinearLayout
    @BindView(R.id.text_listening)
    lateinit var text_listening: TextView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.value)
    lateinit var value: TextView
    var adapter: CustomAdapter? = null
    /**
     * Set true in onBeginningOfSpeech and false in onEndOfSpeech, onError and onResults.
     * startListening reads it as a toggle: while true, a call stops the current session instead of
     * starting a new one.
     */
    private var listening = false
    private var recognizerIntent: Intent? = null
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    /**
     * Index into voiceModels that the grid click sets. Until the first tap it stays 0, so the
     * buttons and the callbacks act on the first item.
     */
    private var selectedPosition = 0
    /**
     * The cell view from the last grid click. Its background is recoloured in onResults and
     * onError. It is null before any tap, and the cast then fails into the surrounding catch,
     * leaving item colours to the adapter.
     */
    var grid_view: View? = null
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Replaced in onCreate by the list from the intent. If that extra is absent, this becomes
     * null.
     */
    var voiceModels: ArrayList<VoiceTextItem>? = ArrayList()
    /**
     * Has no body. The grid click calls it first, inside its own try, so a throw here would not
     * stop selection.
     */
    fun onPositionChanged(i: Int) {
    }
    override fun onBeginningOfSpeech() {
        listening = true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_text)
        // Injection must come before the screenshot check below, which reads prefsDataManager.
        activityComponent()!!.inject(this)
        ButterKnife.bind(this)
        try {
            // If the extra is missing, arrayList is null. The !! on the next line then throws into
            // the outer catch, which skips toolbar, theme and grid setup. Each later step has its
            // own try, so one failing step does not skip the ones after it.
            val arrayList: ArrayList<VoiceTextItem>? = intent.getParcelableArrayListExtra(AppConstants.scannerPackage)
            voiceModels = arrayList
            timber.log.Timber.d("voiceModelArrayList  " + arrayList!!.size)
            try {
                setSupportActionBar(toolbar)
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                supportActionBar!!.setDisplayShowHomeEnabled(true)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            try {
                // FLAG_SECURE, which blocks screenshots of this window, is set only when prefs
                // disallow screenshots and the company's delete-screenshot value equals "1",
                // ignoring case.
                if (!prefsDataManager.isScreenshotAllowed()) {
                    if (getMDataManager().getCompany()!!.getIsDeleteScreenShot() != null && getMDataManager()
                            .getCompany()!!.getIsDeleteScreenShot().equals("1", ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    ) {
                        getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                        )
                    }
                }
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
            try {
                timber.log.Timber.d("catalogus  modifyThemeColour " + modifyThemeColour)
                timber.log.Timber.d("catalogus  toolbar " + modifyThemeColour)
                modifyThemeColour.applyToolbarTheme(this@VoiceTextActivity, toolbar)
                modifyThemeColour.applyStatusBarTheme(this@VoiceTextActivity)
                val d: Drawable? = toolbar.navigationIcon
                // Tints the back arrow with the theme's primary colour. If there is no navigation
                // icon, the !! throws into this block's catch.
                d!!.setColorFilter(modifyThemeColour.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP)
            } catch (e4: Exception) {
                e4.printStackTrace()
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fab_icon.setBackgroundTintList(ColorStateList.valueOf(modifyThemeColour.getPrimaryColor()))
                    // Copies ic_check from its constant state and mutates it before tinting. The
                    // MULTIPLY filter then applies only to this copy and not to other users of the
                    // same resource.
                    val drawable: Drawable = resources.getDrawable(R.drawable.ic_check).getConstantState()!!
                        .newDrawable()
                    drawable.mutate().setColorFilter(
                        modifyThemeColour.getIconColor(),
                        PorterDuff.Mode.MULTIPLY
                    )
                    fab_icon.setImageDrawable(drawable)
                }
            } catch (e5: Exception) {
                e5.printStackTrace()
            }
            try {
                setupGridView()
            } catch (e6: Exception) {
                e6.printStackTrace()
            }
            try {
                showError("Please tap on the field name to Autotype with voice.")
            } catch (e7: Exception) {
                e7.printStackTrace()
            }
        } catch (e8: Exception) {
            e8.printStackTrace()
        }
    }
    private fun setupGridView() {
        try {
            val arrayList: ArrayList<VoiceTextItem> = voiceModels!!
            adapter = CustomAdapter(this@VoiceTextActivity, arrayList)
            gridview.setAdapter(adapter)
            // On tap, the UI switches to the listening view before recognition starts. The cell's
            // old value and summary are cleared first, so a stale result never stays attached to a
            // re-recorded field.
            gridview.setOnItemClickListener { _, view, i, _ ->
                try {
                    onPositionChanged(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                gif1.setVisibility(View.VISIBLE)
                text_listening.setVisibility(View.VISIBLE)
                layout_text.setVisibility(View.GONE)
                grid_view = view
                selectedPosition = i
                label.setText(voiceModels!![selectedPosition].getContent())
                value.setText("")
                voiceModels!![selectedPosition].setSummary("")
                // Without the permission, this only asks for it. onRequestPermissionsResult starts
                // listening once it is granted.
                if (!hasRecordPermission()) {
                    requestRecordPermission()
                } else {
                    startListening()
                }
                try {
                    // "dark_blue" marks the field being recorded. The callbacks later replace it
                    // with "green" on success or "blue" on error, and updateItems redraws the
                    // grid.
                    voiceModels!![selectedPosition].setColor("dark_blue")
                    adapter!!.updateItems(voiceModels!!)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            try {
                // The label starts with the first item's content. For an empty list, the index
                // throws and the label keeps its layout text.
                label.setText(voiceModels!![0].getContent())
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
    }
    private fun hasRecordPermission(): Boolean {
        // Below Android M, permissions are granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        val length = recordAudioPermissions.size
        var i = 0
        while (i < length) {
            // Returns false at the first permission whose check result is not 0. It returns true
            // only if every entry passes.
            if (ContextCompat.checkSelfPermission(this, recordAudioPermissions[i]) != 0) {
                return false
            }
            i++
        }
        return true
    }
    private fun requestRecordPermission() {
        // Request code 233 is the one onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this, recordAudioPermissions, 233)
    }
    private fun startListening() {
        try {
            // Works as a toggle. For example, a second tap on btn_listen during speech calls
            // stopListening and returns without creating a new recognizer.
            if (listening) {
                if (speechRecognizer != null) {
                    speechRecognizer!!.stopListening()
                }
                return
            }
            gif1.play()
            gif1.setGifResource(R.drawable.ic_voice_textaudio)
            gif1.getGifResource()
            gif1.setVisibility(View.VISIBLE)
            // A fresh recognizer is created on each start. The previous one is destroyed first.
            speechRecognizer?.destroy()
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
            timber.log.Timber.d("textSpeech isRecognitionAvailable: " + SpeechRecognizer.isRecognitionAvailable(this))
            speechRecognizer!!.setRecognitionListener(this)
            val intent: Intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            recognizerIntent = intent
            // Asks for English, free-form dictation and at most 3 candidate results. onResults
            // uses only the first of these.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en")
            recognizerIntent!!.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            recognizerIntent!!.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
            speechRecognizer!!.startListening(recognizerIntent)
            // The clear button stays hidden while recording. onResults and onError show it again.
            btn_clear.setVisibility(View.GONE)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    @OnClick(R.id.btn_listen, R.id.btn_clear, R.id.fab_icon)
    fun onCLick(view: View) {
        when (view.getId()) {
            // Resets the selected field like a grid tap does, but keeps the same selectedPosition
            // and leaves the cell colour unchanged.
            R.id.btn_clear -> {
                try {
                    value.setText("")
                    gif1.setVisibility(View.VISIBLE)
                    text_listening.setVisibility(View.VISIBLE)
                    layout_text.setVisibility(View.GONE)
                    voiceModels!![selectedPosition].setSummary("")
                    if (!hasRecordPermission()) {
                        requestRecordPermission()
                        return
                    }
                    startListening()
                } catch (e13: java.lang.Exception) {
                    e13.printStackTrace()
                }
            }
            // Re-records into the current field without clearing its shown value or summary first.
            R.id.btn_listen -> {
                try {
                    if (!hasRecordPermission()) {
                        requestRecordPermission()
                        return
                    }
                    startListening()
                } catch (e11: java.lang.Exception) {
                    e11.printStackTrace()
                }
            }
            R.id.fab_icon -> {
                try {
                    val intent: Intent = Intent()
                    // Returns the whole list, including every summary filled so far, to the caller
                    // under the key it was received with.
                    intent.putExtra(AppConstants.scannerPackage, voiceModels)
                    setResult(RESULT_OK, intent)
                    finish()
                } catch (e9: java.lang.Exception) {
                    e9.printStackTrace()
                }
            }
        }
    }
    override fun onBufferReceived(bytes: ByteArray) {
    }
    override fun onEndOfSpeech() {
        listening = false
    }
    override fun onError(i: Int) {
        // Clearing the flag lets the next startListening create a fresh recognizer instead of only
        // stopping.
        listening = false
        val errorMessage = getErrorMessage(i)
        timber.log.Timber.d("error_output  errorMessage  $errorMessage")
        // The error code's text replaces the value view, but the item's summary is left as it was:
        // empty after a tap or clear, or the earlier text after btn_listen.
        value.setText("$errorMessage")
        gif1.setVisibility(View.GONE)
        text_listening.setVisibility(View.GONE)
        layout_text.setVisibility(View.VISIBLE)
        btn_clear.setVisibility(View.VISIBLE)
        try {
            (grid_view!!.background as GradientDrawable).setColor(
                resources.getColor(R.color.colorPrimaryDark)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            voiceModels!![selectedPosition].setColor("blue")
            adapter!!.updateItems(voiceModels!!)
        } catch (e2: java.lang.Exception) {
            e2.printStackTrace()
        }
    }
    override fun onEvent(i: Int, bundle: Bundle) {
    }
    /**
     * Home finishes the screen, and the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            if (item.getItemId() == android.R.id.home) {
                try {
                    finish()
                } catch (e2: java.lang.Exception) {
                    e2.printStackTrace()
                }
            }
        } catch (e3: java.lang.Exception) {
            e3.printStackTrace()
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onPartialResults(bundle: Bundle) {
    }
    override fun onReadyForSpeech(bundle: Bundle) {
    }
    /**
     * Only the first grant is checked, since just one permission is requested. A grant starts
     * listening for the field in selectedPosition.
     */
    override fun onRequestPermissionsResult(
        i: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // an interrupted permission request delivers empty results
        if (i == 233 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            startListening()
        }
    }
    override fun onResults(results: Bundle) {
        listening = false
        // Reads the recognition list from the results bundle and keeps its first entry. That text
        // goes both into the value view and into the selected item's summary, which is the data
        // the fab returns.
        val matches = results.getStringArrayList("results_recognition")
        val str: String = matches!![0]
        timber.log.Timber.d("error_output text $str")
        value.setText("$str")
        voiceModels!![selectedPosition].setSummary(str)
        gif1.setVisibility(View.GONE)
        text_listening.setVisibility(View.GONE)
        layout_text.setVisibility(View.VISIBLE)
        btn_clear.setVisibility(View.VISIBLE)
        try {
            (grid_view!!.background as GradientDrawable).setColor(
                resources.getColor(R.color.completedGreenPrimaryDark)
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            voiceModels!![selectedPosition].setColor("green")
            adapter!!.updateItems(voiceModels!!)
        } catch (e2: java.lang.Exception) {
            e2.printStackTrace()
        }
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onRmsChanged(f: Float) {
    }
    override fun onStop() {
        super.onStop()
        // Releases the recognizer when the screen leaves view. startListening destroys and
        // recreates one on its next call.
        if (speechRecognizer != null) {
            speechRecognizer!!.destroy()
        }
    }
    companion object {
        private val recordAudioPermissions = arrayOf("android.permission.RECORD_AUDIO")

        /**
         * Codes 1 to 9 each map to a fixed message. Any other code falls through to the default.
         * For example, 6 gives "No speech input", while 0 or 12 give "Didn't understand, please
         * try again."
         */
        fun getErrorMessage(i: Int): String {
            var str = "Didn't understand, please try again."
            when (i) {
                1 -> {
                    str = "Network timeout"
                }
                2 -> {
                    str = "Network error"
                }
                3 -> {
                    str = "Audio recording error"
                }
                4 -> {
                    str = "error from server"
                }
                5 -> {
                    str = "Client side error"
                }
                6 -> {
                    str = "No speech input"
                }
                7 -> {
                    str = "No match"
                }
                8 -> {
                    str = "RecognitionService busy"
                }
                9 -> {
                    str = "Insufficient permissions"
                }
            }
            return str
        }
    }
}

/** The Java-style getter this screen calls for BaseActivity's mDataManager. */
private fun BaseActivity.getMDataManager(): competent.groove.feetport.data.db.DataManager = mDataManager
