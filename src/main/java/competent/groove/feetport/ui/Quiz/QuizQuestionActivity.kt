/*
 * Shows one quiz question at a time as a set of tappable option buttons, grades the chosen option
 * and saves each answer through the presenter before moving on. onCreate reads the quiz, topic and
 * level ids from the intent and calls reloadQuestion, which posts startLoader 300 ms later. The
 * QuizQuestionLoader result arrives in onLoadFinished, which either sends a finished quiz to a
 * result screen or builds one button per JSON option. Option taps set selectedText and
 * selectedAnswerKey; Next and Skip go through onClick to processAction, which moves the question
 * index kept in PrefsDataManager and saves the answer, then reloads, schedules the next ongoing
 * question or opens a result screen. Per-question counters are reset in reloadQuestion, while
 * totalAttempts and attemptedAnswers span the whole visit.
 */
package competent.groove.feetport.ui.Quiz

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.snackbar.Snackbar

import competent.groove.feetport.data.db.model.AssignedQuizDocs
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.Quiz.controller.QuizQuestionLoader
import competent.groove.feetport.ui.Quiz.controller.QuizQuestionPresenter
import competent.groove.feetport.ui.Quiz.model.QuizQusModel
import competent.groove.feetport.ui.Quiz.view.DocsView
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.DialogActions

import java.util.ArrayList

import javax.inject.Inject

/**
 * Acts as its own loader callback for loader id 1 and as the DocsView that onCreate attaches to
 * the presenter. Nearly every step is wrapped in its own try/catch that only prints the stack
 * trace, so a failing step is skipped and the steps after it still run.
 */
class QuizQuestionActivity : BaseActivity(), DocsView, LoaderManager.LoaderCallbacks<QuizQusModel> {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate; they are lateinit, so
     * reading one before that call throws.
     */
    @BindView(R.id.text_question)
    lateinit var text_question: TextView

    @BindView(R.id.loading_wrapper)
    lateinit var loading_wrapper: RelativeLayout

    @BindView(R.id.layout_options_wrapper)
    lateinit var layout_options_wrapper: LinearLayout

    @BindView(R.id.btn_next)
    lateinit var btn_next: Button

    @BindView(R.id.textview_counts)
    lateinit var textview_counts: TextView

    @BindView(R.id.btn_skip)
    lateinit var btn_skip: Button

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    /**
     * Option button the user last selected, set on each selecting tap, coloured green or red by
     * Next and reset by the Retry action. Those places cast it to Button, so only option buttons
     * should be stored here.
     */
    var clicked_view: View? = null

    @Inject
    lateinit var mPresenter: QuizQuestionPresenter

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    /**
     * Gate counter for onLoadFinished: onCreate sets it to 0, onCreateLoader sets it to 2, and
     * each delivered result adds one before the check.
     */
    private var loaderCount = 0
    /**
     * Question currently shown, kept from the last onLoadFinished. onClick and processAction read
     * its answerKey, resultMode, attempts and counts through !!, so they need a result to have
     * arrived first.
     */
    var quizModel: QuizQusModel? = null

    /**
     * Quiz id read from the launching intent under AppConstants.scannerPackage; passed to the
     * loader, presenter calls and status updates, and forwarded to each result screen.
     */
    var quizId: String? = null
    /**
     * Loaded again in every reloadQuestion and started on the selected or the correct option as
     * feedback after Next.
     */
    private var blinkAnimation: Animation? = null
    /**
     * Epoch seconds at which the current question was shown, set in onLoadFinished and sent with
     * the answer to saveAnswer.
     */
    var startTime: Long = 0
    /**
     * Next presses on the current question; reset to 0 by reloadQuestion and compared with the
     * quiz's allowed attempts in onClick.
     */
    private var attemptsMade = 0
    /**
     * Selecting taps on options for the current question; taps that clear a selection are not
     * counted. Reset in reloadQuestion and sent with the answer.
     */
    private var clickCount = 0
    /**
     * Text of the option currently marked as selected, or empty when none is. The option click
     * handler compares it, ignoring case, with the tapped button's text to choose between
     * selecting and clearing.
     */
    private var selectedText: String? = ""
    /**
     * Questions loaded since this activity was created: reloadQuestion adds one each time and
     * nothing here resets it. For ongoing quizzes processAction compares it with questionLimit.
     */
    private var totalAttempts = 0
    /**
     * Answered count shown in the submit dialog. It starts from the presenter's stored count,
     * gains one in each reloadQuestion and loses one on Skip, so a skipped question is not
     * counted.
     */
    private var attemptedAnswers = 0
    /**
     * Menu captured in onPrepareOptionsMenu so showDocs can rebuild it later; null until the menu
     * has been prepared.
     */
    private var optionsMenu: Menu? = null
    /**
     * Documents last given to showDocs; a document's menu item id is its index in this list.
     */
    private var assignedDocs: ArrayList<AssignedQuizDocs>? = null
    /**
     * auto_id of the last tapped option, set by selectAnswer and cleared by reloadQuestion.
     * onClick compares it with quizModel.answerKey, and processAction uses it as the key into
     * answerMap when saving.
     */
    var selectedAnswerKey: String = ""
    /**
     * Topic id and, on the next line, level id, taken from the "topic_id" and "level_id" extras.
     * getStringExtra can return null, and onCreateLoader and the status updates apply !! to both,
     * so the launching intent has to supply them.
     */
    var topicId: String? = ""
    var levelId: String? = ""


    /**
     * The order matters: injection comes before mPresenter and prefsDataManager are used,
     * ButterKnife.bind comes before any view field is read, and reloadQuestion is the last intent
     * step, so quizId, topicId, levelId and attemptedAnswers are all set before the first load is
     * posted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_question)

        val activityComponent = activityComponent()!!
        activityComponent.inject(this)
        mPresenter.attachView(this)
        ButterKnife.bind(this)

        // Home-as-up shows the back arrow; its tap arrives in onOptionsItemSelected as
        // android.R.id.home.
        try {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            timber.log.Timber.d("catalogus  modifyThemeColour $modifyThemeColour")
            timber.log.Timber.d("catalogus  toolbar $modifyThemeColour")
            modifyThemeColour.applyToolbarTheme(this, toolbar)
            modifyThemeColour.applyActivityTheme(this)

            try {
                // navigationIcon is null when the toolbar has no up arrow; the !! then throws into
                // the inner catch and the arrow stays untinted. SRC_ATOP keeps the icon's shape
                // and paints it in the theme text colour.
                val upArrow = toolbar.navigationIcon!!
                upArrow.setColorFilter(
                    modifyThemeColour.textColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                topicId = intent.getStringExtra("topic_id")
                levelId = intent.getStringExtra("level_id")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                textview_counts.setTextColor(modifyThemeColour.textColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                // The title is prefixed with "", so a missing title extra shows the text "null"
                // rather than failing.
                quizId = intent.getStringExtra(AppConstants.scannerPackage)
                timber.log.Timber.d("QuizQuestion quiz_id  $quizId")

                try {
                    supportActionBar!!.setTitle("" + intent.getStringExtra(AppConstants.param1Key))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Starting from 0 matters only when onLoadFinished runs without onCreateLoader
                // having set the counter to 2; the first such result then stops at the gate.
                loaderCount = 0

                try {
                    // Seeds the answered count before reloadQuestion adds one for the question
                    // about to be shown. For example, 3 stored answers give 4 while the next
                    // question is on screen. If the presenter throws, the count stays 0 and
                    // becomes 1.
                    attemptedAnswers =
                        mPresenter.getAttemptedAnswers(quizId)
                    timber.log.Timber.d("attempted_answers $attemptedAnswers")

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                reloadQuestion()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The window is secured only when both checks pass: screenshots are not allowed in
            // prefs, and the company's IsDeleteScreenShot value equals "1", ignoring case. If no
            // company is stored, mDataManager.company!! throws into the outer catch and
            // screenshots stay allowed.
            if (!prefsDataManager.isScreenshotAllowed) {
                val company: Company = mDataManager.company!!
                if (company.getIsDeleteScreenShot() != null && mDataManager.company!!
                        .getIsDeleteScreenShot().equals("1", ignoreCase = true)
                ) {
                    try {
                        // Block screenshots and screen recording for this quiz
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            window.setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Locks the question once its outcome is settled (a correct answer, or all attempts used).
     * Skip is greyed out and disabled, and every option button is disabled, so taps cannot change
     * the selection during the one-second delay before processAction. Next is left alone here;
     * onClick disables it itself.
     */
    private fun disableOptions() {

        try {

            btn_skip.isEnabled = false
            try {
                // From API 21, backgroundTintList recolours the button and keeps its background
                // shape. Older versions have no tint list, so the background colour is replaced
                // instead. The same split recurs for every button colour change in this class.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    btn_skip.backgroundTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.colorDisable))
                } else {
                    btn_skip.setBackgroundColor(resources.getColor(R.color.colorDisable))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val childCount = layout_options_wrapper.childCount
            // Each child is one inflated quiz_options_buttons view whose Button has the id
            // btn_option.
            for (i in 0 until childCount) {
                val view = layout_options_wrapper.getChildAt(i)
                val buttonOptions = view.findViewById<Button>(R.id.btn_option)
                buttonOptions.isEnabled = false


            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Runs only when initLoader in startLoader finds no loader with id 1; when one exists, it is
     * reused and this method is skipped. quizId, topicId and levelId are passed with !!, so a null
     * value throws here, the try in startLoader catches it, and no question loads.
     */
    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<QuizQusModel> {
        timber.log.Timber.d("QuizQuestion loadInBackground Pending quiz onLoader  onCreateLoader")
        // Set above the threshold checked in onLoadFinished so the first result is shown
        loaderCount = 2
        return QuizQuestionLoader(
            applicationContext,
            mPresenter,
            quizId!!,
            prefsDataManager,
            topicId!!,
            levelId!!
        )
    }


    /**
     * Receives each loaded question. It compares the attempted count with the number of questions
     * to decide whether the quiz is over, then either opens a result screen or renders the
     * question. The rendering part runs only past the loaderCount gate, while hideLoading runs
     * first in every case.
     */
    override fun onLoadFinished(loader: Loader<QuizQusModel>, data: QuizQusModel?) {
        try {
            quizModel = data
            hideLoading()
            // On a null result, data!! throws into the outer catch after hideLoading, and no
            // question is rendered.
            val attempted = data!!.attempted
            // noOfQuestions is turned into text because attempted is compared as a string,
            // ignoring case. For example, attempted "10" with noOfQuestions 10 matches and ends
            // the quiz, while "9" of 10 renders the next question.
            val no_of_qus = data.noOfQuestions.toString() + ""

            // All questions answered: leave for the result screen
            if (attempted.equals(no_of_qus, ignoreCase = true)) {

                try {
                    // Any other resultMode opens the answers screen.
                    if (data.resultMode.equals("end_of_quiz", ignoreCase = true)) {

                        // Each result screen receives the quiz id and the same title extra this
                        // screen got, and then this activity finishes.
                        val intent = Intent(this@QuizQuestionActivity, QuizAnswersActivity::class.java)
                        intent.putExtra(AppConstants.scannerPackage, quizId)
                        intent.putExtra(AppConstants.param1Key, this@QuizQuestionActivity.intent.getStringExtra(AppConstants.param1Key))
                        startActivity(intent)
                        finish()

                    } else if (data.resultMode
                            .equals("after_quiz_completion", ignoreCase = true)
                    ) {

                        val intent =
                            Intent(this@QuizQuestionActivity, QuizSubmissionActivity::class.java)
                        intent.putExtra(AppConstants.scannerPackage, quizId)
                        intent.putExtra(AppConstants.param1Key, this@QuizQuestionActivity.intent.getStringExtra(AppConstants.param1Key))
                        startActivity(intent)
                        finish()

                    } else {

                        val intent = Intent(this@QuizQuestionActivity, QuizAnswersActivity::class.java)
                        intent.putExtra(AppConstants.scannerPackage, quizId)
                        intent.putExtra(AppConstants.param1Key, this@QuizQuestionActivity.intent.getStringExtra(AppConstants.param1Key))
                        startActivity(intent)
                        finish()

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    timber.log.Timber.d("updateAAssignedTopicsLevelsStatus com")
                    // finish() does not end this method, so the status is set to Completed even
                    // after a result screen was started. It is set for every result mode.
                    mDataManager.updateQuizStatus(topicId!!, quizId!!, "Completed")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            } else {


                try {
                    timber.log.Timber.d("updateAAssignedTopicsLevelsStatus start")
                    // Marks the quiz as "start" for this topic on every load of an unfinished
                    // quiz, before the question is rendered.
                    mDataManager.updateQuizStatus(
                        topicId!!,
                        quizId!!,
                        "start"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }



                // Set before the gate below, so even a result the gate holds back restarts the
                // timer for the question.
                startTime = DateUtils.currentEpochSeconds()
                try {
                    // A showCounts of "0" hides the question counter; any other value shows it.
                    if (data.showCounts.equals("0", ignoreCase = true)) {
                        textview_counts.visibility = View.GONE
                    } else {
                        textview_counts.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    timber.log.Timber.d("question_counts " + prefsDataManager.currentQuestionIndex + " no of questions " + data.noOfQuestions)
                    // The counter is 1-based while currentQuestionIndex is 0-based, so index 2 of
                    // a 10-question quiz shows "3/10".
                    textview_counts.text = "" + (prefsDataManager.currentQuestionIndex + 1) + "/" + data.noOfQuestions
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                timber.log.Timber.d("QuizQuestion loadInBackground Activityfragment onLoader  onLoadFinished data  $data loaderInitiate count $loaderCount")
                // After onCreateLoader sets 2, the first result makes the counter 3 and passes.
                // Later questions reuse the same loader, so the counter keeps growing and every
                // later result passes too. Only a result that arrives with the counter still at 0
                // reaches 1 and returns here.
                loaderCount = loaderCount + 1
                if (loaderCount <= 1) {
                    return
                }


                // The question area appears only once the gate is passed, even though the loading
                // indicator was already hidden above.
                loading_wrapper.visibility = View.GONE


                try {
                    // Skip is shown only when the question allows it. It is re-enabled and
                    // recoloured because disableOptions or an earlier selection may have greyed it
                    // out.
                    if (data.isSkipAllowed) {
                        btn_skip.visibility = View.VISIBLE
                        btn_skip.isEnabled = true
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                btn_skip.backgroundTintList =
                                    ColorStateList.valueOf(resources.getColor(R.color.grey_light_primary))
                            } else {
                                btn_skip.setBackgroundColor(resources.getColor(R.color.grey_light_primary))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        btn_skip.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Next starts disabled on every new question; only selecting an option enables
                    // it.
                    btn_next.isEnabled = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        btn_next.backgroundTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.colorDisable))
                    } else {
                        btn_next.setBackgroundColor(resources.getColor(R.color.colorDisable))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    btn_next.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    text_question.text = data.question
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    // The previous question's options are removed before new ones are added, so
                    // child indexes in the wrapper match the JSON indexes, which the answer reveal
                    // in onClick relies on.
                    val childCount = layout_options_wrapper.childCount
                    if (childCount > 0) {
                        layout_options_wrapper.removeAllViews()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Each entry in the JSON array gives "answer" for the button text and
                    // "auto_id" for the key compared with answerKey. A null list throws at the !!,
                    // the catch below takes it, and the question shows no options.
                    val questionOptionsList = data.questionOptionsList
                    val length = questionOptionsList!!.length()

                    for (i in 0 until length) {
                        val view =
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        val inflater = view as LayoutInflater
                        // Inflating with a null parent ignores the layout params on the root of
                        // quiz_options_buttons; addView then gives the view the wrapper's default
                        // params.
                        val inflatedView = inflater.inflate(
                            R.layout.quiz_options_buttons,
                            null
                        )
                        layout_options_wrapper.addView(inflatedView)
                        val buttonOptions = inflatedView.findViewById<Button>(R.id.btn_option)
                        buttonOptions.text = "" + data.questionOptionsList!!.getJSONObject(i)
                            .getString("answer")
                        // Each tap first paints every option back to the unselected look. It then
                        // uses selectedText to decide whether this tap selects this option, clears
                        // it, or moves the selection here. Last, selectAnswer records this
                        // option's auto_id.
                        buttonOptions.setOnClickListener {
                            // Reset every option to the unselected look
                            try {
                                val childCount1 = layout_options_wrapper.childCount
                                for (index in 0 until childCount1) {
                                    val view1 =
                                        layout_options_wrapper.getChildAt(index)
                                    val buttonOptions1 =
                                        view1.findViewById<Button>(R.id.btn_option)
                                    buttonOptions1.setTextColor(resources.getColor(R.color.grey_dark_secondary))
                                    try {
                                        buttonOptions1.clearAnimation()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        buttonOptions1.backgroundTintList = ColorStateList.valueOf(
                                            resources.getColor(R.color.white)
                                        )
                                        buttonOptions1.setTextColor(
                                            resources.getColor(R.color.grey_dark_secondary)
                                        )
                                    } else {
                                        buttonOptions1.setBackgroundColor(
                                            resources.getColor(R.color.white)
                                        )
                                        buttonOptions1.setTextColor(
                                            resources.getColor(R.color.grey_dark_secondary)
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                timber.log.Timber.d("selected_value  $selectedText")
                                // Nothing is selected yet, so this tap selects the button, enables
                                // Next and disables Skip; the user cannot skip while holding an
                                // answer.
                                if (selectedText!!.isEmpty()) {
                                    clickCount = clickCount + 1
                                    clicked_view = it
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        it.backgroundTintList = ColorStateList.valueOf(
                                            modifyThemeColour.themeColor
                                        )
                                        buttonOptions.setTextColor(modifyThemeColour.textColor)
                                    } else {
                                        it.setBackgroundColor(modifyThemeColour.themeColor)
                                        buttonOptions.setTextColor(modifyThemeColour.textColor)
                                    }

                                    selectedText = "" + buttonOptions.text

                                    try {
                                        btn_next.isEnabled = true
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            btn_next.backgroundTintList = ColorStateList.valueOf(
                                                resources.getColor(R.color.grey_dark_secondary)
                                            )
                                        } else {
                                            btn_next.setBackgroundColor(resources.getColor(R.color.grey_dark_secondary))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        btn_skip.isEnabled = false
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            btn_skip.backgroundTintList = ColorStateList.valueOf(
                                                resources.getColor(R.color.colorDisable)
                                            )
                                        } else {
                                            btn_skip.setBackgroundColor(resources.getColor(R.color.colorDisable))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    timber.log.Timber.d("selected_value  $selectedText button text  ${buttonOptions.text}")

                                    // Options are matched by text, not by position, so two options
                                    // whose texts are equal ignoring case act as one: tapping
                                    // either clears the selection.
                                    if (selectedText!!.equals(
                                            buttonOptions.text.toString(), ignoreCase = true
                                        )
                                    ) {
                                        // Tapping the selected option again clears the selection
                                        try {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                it.backgroundTintList = ColorStateList.valueOf(
                                                    resources.getColor(R.color.white)
                                                )
                                                buttonOptions.setTextColor(resources.getColor(R.color.grey_dark_secondary))
                                            } else {
                                                it.setBackgroundColor(resources.getColor(R.color.white))
                                                buttonOptions.setTextColor(resources.getColor(R.color.grey_dark_secondary))
                                            }
                                            // An empty selectedText sends the next tap back to the
                                            // selecting case.
                                            selectedText = ""
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // With nothing selected, Next is disabled and Skip is
                                        // enabled again, the reverse of the selecting case.
                                        try {
                                            btn_next.isEnabled = false
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                btn_next.backgroundTintList = ColorStateList.valueOf(
                                                    resources.getColor(R.color.colorDisable)
                                                )
                                            } else {
                                                btn_next.setBackgroundColor(resources.getColor(R.color.colorDisable))
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        try {
                                            btn_skip.isEnabled = true
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                btn_skip.backgroundTintList = ColorStateList.valueOf(
                                                    resources.getColor(R.color.grey_light_primary)
                                                )
                                            } else {
                                                btn_skip.setBackgroundColor(resources.getColor(R.color.grey_light_primary))
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }


                                    } else {

                                        // A different option was tapped. The loop above already
                                        // reset the earlier one, so this only marks the new
                                        // option, counts the tap and keeps Next on and Skip off.
                                        clickCount = clickCount + 1
                                        clicked_view = it
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            it.backgroundTintList = ColorStateList.valueOf(
                                                modifyThemeColour.themeColor
                                            )
                                        } else {
                                            it.setBackgroundColor(
                                                modifyThemeColour.themeColor
                                            )
                                        }
                                        buttonOptions.setTextColor(
                                            modifyThemeColour.textColor
                                        )
                                        selectedText = "" + buttonOptions.text

                                        try {
                                            btn_next.isEnabled = true
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                btn_next.backgroundTintList = ColorStateList.valueOf(
                                                    resources.getColor(R.color.grey_dark_secondary)
                                                )
                                            } else {
                                                btn_next.setBackgroundColor(
                                                    resources.getColor(R.color.grey_dark_secondary)
                                                )
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        try {
                                            btn_skip.isEnabled = false
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                btn_skip.backgroundTintList = ColorStateList.valueOf(
                                                    resources.getColor(R.color.colorDisable)
                                                )
                                            } else {
                                                btn_skip.setBackgroundColor(resources.getColor(R.color.colorDisable))
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // Runs after every tap, including one that clears the selection,
                                // so selectedAnswerKey always holds the last tapped option's
                                // auto_id. The captured index i ties the key to this button's JSON
                                // entry.
                                val questionOptionsList2 = data.questionOptionsList
                                selectAnswer(
                                    "" + questionOptionsList2!!.getJSONObject(i)
                                        .getString("auto_id"),
                                    data
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses loader id 1 for every question. The first call creates the loader through
     * onCreateLoader; later calls get the same loader back, and forceLoad makes it load again so a
     * fresh question reaches onLoadFinished.
     */
    private fun startLoader() {
        try {
            supportLoaderManager.initLoader(1, null, this).forceLoad()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prepares for the next question and starts loading it. It counts the question as answered and
     * as one more question this visit, resets the per-question counters and key, shows the loading
     * views, and posts the load 300 ms later.
     */
    private fun reloadQuestion() {
        try {
            loading_wrapper.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            timber.log.Timber.d("QuizMetaAnalytics getQuizMeta attempted_answers  $attemptedAnswers")
            // The question is counted as answered ahead of time; the Skip branch of onClick takes
            // the one back.
            attemptedAnswers = attemptedAnswers + 1
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinkanim)
            selectedAnswerKey = ""
            attemptsMade = 0
            clickCount = 0
            // totalAttempts is not reset here: it counts every question loaded during this visit,
            // and the ongoing-quiz limit in processAction depends on that.
            totalAttempts = totalAttempts + 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showLoading()
        // Handler() with no argument binds to the calling thread's looper. Every caller here runs
        // on the main thread, so startLoader runs there too.
        Handler().postDelayed({
            try {
                startLoader()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 300)
    }

    override fun onLoaderReset(loader: Loader<QuizQusModel>) {

    }


    /**
     * Handles Next and Skip. Next disables itself, counts an attempt and, unless the result mode
     * defers grading, colours the selection by whether it is right. Skip disables itself and moves
     * on without an answer.
     */
    @OnClick(R.id.btn_next, R.id.btn_skip)
    fun onClick(view: View) {

        when (view.id) {
            R.id.btn_next -> {

                try {
                    timber.log.Timber.d("QuizQuestion btn_next clicked ")
                    btn_next.isEnabled = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        btn_next.backgroundTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.colorDisable))
                    } else {
                        btn_next.setBackgroundColor(resources.getColor(R.color.colorDisable))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    attemptsMade = attemptsMade + 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {

                    // In the two deferred result modes no right or wrong feedback is shown. Skip
                    // is disabled so it cannot also fire, and the answer goes straight to
                    // processAction.
                    if (quizModel!!.resultMode
                            .equals("end_of_quiz", ignoreCase = true)
                        || quizModel!!.resultMode.equals("after_quiz_completion", ignoreCase = true)
                    ) {

                        try {
                            btn_skip.isEnabled = false
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    btn_skip.backgroundTintList =
                                        ColorStateList.valueOf(resources.getColor(R.color.colorDisable))
                                } else {
                                    btn_skip.setBackgroundColor(resources.getColor(R.color.colorDisable))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            processAction("next")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (quizModel!!.answerKey.equals(selectedAnswerKey, ignoreCase = true)) {

                        // Reached when selectedAnswerKey, the last tapped auto_id, equals
                        // answerKey ignoring case. The option turns green, blinks and the options
                        // are locked before the delayed move on.
                        timber.log.Timber.d("QuizQuestion answer ley matched ")


                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                clicked_view!!.backgroundTintList = ColorStateList.valueOf(
                                    resources.getColor(R.color.colorGreen)
                                )
                                (clicked_view as Button?)!!.setTextColor(
                                    resources.getColor(R.color.white)
                                )
                            } else {
                                clicked_view!!.setBackgroundColor(resources.getColor(R.color.colorGreen))
                                (clicked_view as Button?)!!.setTextColor(resources.getColor(R.color.white))
                            }
                            clicked_view!!.startAnimation(blinkAnimation)
                            disableOptions()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            // The one-second delay keeps the green feedback visible before
                            // processAction loads the next question. isFinishing stops the move if
                            // the user has already left. The handler is on the main looper, so
                            // runOnUiThread runs the block at once.
                            Handler().postDelayed({
                                try {
                                    runOnUiThread {
                                        try {
                                            if (!isFinishing) processAction("next")
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }, 1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    } else {
                        // Wrong answer: the selected option turns red first. What follows depends
                        // on the attempts setting, which is either "unlimited" or a whole number.
                        timber.log.Timber.d("QuizQuestion answer ley not matched ")


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            clicked_view!!.backgroundTintList = ColorStateList.valueOf(
                                resources.getColor(R.color.colorRed)
                            )
                            (clicked_view as Button?)!!.setTextColor(
                                resources.getColor(R.color.white)
                            )
                        } else {
                            clicked_view!!.setBackgroundColor(resources.getColor(R.color.colorRed))
                            (clicked_view as Button?)!!.setTextColor(resources.getColor(R.color.white))
                        }

                        // With unlimited attempts, the snackbar stays until its Retry action is
                        // tapped. attemptsMade keeps growing, but nothing checks it in this case.
                        if (quizModel!!.attempts.equals("unlimited", ignoreCase = true)) {

                            clicked_view!!.startAnimation(blinkAnimation)

                            val snackbar = Snackbar.make(
                                findViewById(android.R.id.content),
                                "Wrong Answer you have more attempts left",
                                Snackbar.LENGTH_INDEFINITE
                            )
                            // Retry undoes the wrong choice: it stops the blink, restores the
                            // unselected look, clears selectedText, disables Next and enables
                            // Skip, so the user picks again before another Next.
                            snackbar.setAction(
                                "Retry",
                                View.OnClickListener {

                                    try {
                                        clicked_view!!.clearAnimation()
                                        try {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                clicked_view!!.backgroundTintList =
                                                    ColorStateList.valueOf(
                                                        resources.getColor(R.color.white)
                                                    )
                                                (clicked_view as Button?)!!.setTextColor(
                                                    resources.getColor(R.color.grey_dark_secondary)
                                                )
                                            } else {
                                                clicked_view!!.setBackgroundColor(
                                                    resources.getColor(R.color.white)
                                                )
                                                (clicked_view as Button?)!!.setTextColor(
                                                    resources.getColor(R.color.grey_dark_secondary)
                                                )
                                            }

                                            selectedText = ""
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        try {
                                            btn_next.isEnabled = false
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                btn_next.backgroundTintList =
                                                    ColorStateList.valueOf(
                                                        resources
                                                            .getColor(R.color.colorDisable)
                                                    )
                                            } else {
                                                btn_next.setBackgroundColor(
                                                    resources
                                                        .getColor(R.color.colorDisable)
                                                )
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        try {
                                            btn_skip.isEnabled = true
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                btn_skip.backgroundTintList =
                                                    ColorStateList.valueOf(
                                                        resources
                                                            .getColor(R.color.grey_light_primary)
                                                    )
                                            } else {
                                                btn_skip.setBackgroundColor(
                                                    resources
                                                        .getColor(R.color.grey_light_primary)
                                                )
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()

                                    }
                                })
                            val view1 = snackbar.view
                            // The message colour is set on the snackbar's own text view, found by
                            // the id snackbar_text; the Retry label gets colorPrimary.
                            val mainTextView =
                                view1.findViewById<View>(R.id.snackbar_text) as TextView
                            mainTextView.setTextColor(
                                ContextCompat.getColor(
                                    this@QuizQuestionActivity,
                                    R.color.colorWhite
                                )
                            )
                            snackbar.setActionTextColor(resources.getColor(R.color.colorPrimary))
                            snackbar.show()
                        } else {
                            try {
                                // attempts has to be a whole number here. A non-numeric value
                                // throws in toInt, the catch below takes it, and the wrong answer
                                // gets only the red colour.
                                val allowedAttempts = quizModel!!.attempts!!.toInt()
                                timber.log.Timber.d("attempts  $allowedAttempts")
                                timber.log.Timber.d("attempts  no_of_attempts  $attemptsMade")
                                // Example with attempts "3": the first and second wrong Next leave
                                // 2 and then 1 attempts and show the snackbar; the third makes
                                // attemptsMade 3 and ends the question. A count above the limit
                                // matches neither branch, and nothing more happens.
                                if (attemptsMade == allowedAttempts) {


                                    disableOptions()

                                    // Out of attempts: reveal the correct option before moving on
                                    try {
                                        // The correct option is found by matching answerKey with
                                        // each entry's auto_id and taking the child at the same
                                        // index, which relies on the options having been added in
                                        // JSON order.
                                        val length = quizModel!!.questionOptionsList!!.length()
                                        for (i in 0 until length) {
                                            if (quizModel!!.answerKey.equals(
                                                    quizModel!!.questionOptionsList!!
                                                        .getJSONObject(i).getString("auto_id"),
                                                    ignoreCase = true
                                                )
                                            ) {
                                                val buttonOptions = layout_options_wrapper.getChildAt(i)
                                                    .findViewById<Button>(R.id.btn_option)
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    buttonOptions.backgroundTintList =
                                                        ColorStateList.valueOf(
                                                            resources.getColor(R.color.colorGreen)
                                                        )
                                                    buttonOptions.setTextColor(
                                                        resources.getColor(R.color.white)
                                                    )
                                                } else {
                                                    buttonOptions.setBackgroundColor(
                                                        resources.getColor(R.color.colorGreen)
                                                    )
                                                    buttonOptions.setTextColor(
                                                        resources.getColor(R.color.white)
                                                    )
                                                }
                                                buttonOptions.startAnimation(blinkAnimation)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    try {
                                        // As after a correct answer, the move to the next question
                                        // waits one second so the revealed answer can be seen.
                                        Handler().postDelayed({
                                            try {
                                                runOnUiThread {
                                                    try {
                                                        if (!isFinishing) processAction("next")
                                                    } catch (e: java.lang.Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }
                                        }, 1000)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                } else if (attemptsMade < allowedAttempts) {
                                    clicked_view!!.startAnimation(blinkAnimation)

                                    // remainingAttempts is at least 1 here because attemptsMade is
                                    // below the limit; its only role is to choose between
                                    // "attempts" and "attempt" in the message.
                                    val remainingAttempts = allowedAttempts - attemptsMade


                                    var wrongAnswerText =
                                        "Wrong Answer you have " + remainingAttempts + " attempts left"
                                    if (remainingAttempts > 1) {
                                        wrongAnswerText =
                                            "Wrong Answer you have " + remainingAttempts + " attempts left"
                                    } else {
                                        wrongAnswerText =
                                            "Wrong Answer you have " + remainingAttempts + " attempt left"
                                    }


                                    val snackbar = Snackbar.make(
                                        findViewById(android.R.id.content),
                                        wrongAnswerText,
                                        Snackbar.LENGTH_INDEFINITE
                                    )
                                    // Same Retry behaviour as in the unlimited case: the option is
                                    // reset, and Next stays disabled until another option is
                                    // chosen.
                                    snackbar.setAction(
                                        "Retry",
                                        View.OnClickListener {
                                            try {
                                                clicked_view!!.clearAnimation()
                                                try {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        clicked_view!!.backgroundTintList =
                                                            ColorStateList.valueOf(
                                                                resources.getColor(R.color.white)
                                                            )
                                                        (clicked_view as Button?)!!.setTextColor(
                                                            resources.getColor(R.color.grey_dark_secondary)
                                                        )
                                                    } else {
                                                        clicked_view!!.setBackgroundColor(
                                                            resources.getColor(R.color.white)
                                                        )
                                                        (clicked_view as Button?)!!.setTextColor(
                                                            resources.getColor(R.color.grey_dark_secondary)
                                                        )
                                                    }

                                                    selectedText = ""
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                                try {
                                                    btn_next.isEnabled = false
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btn_next.backgroundTintList =
                                                            ColorStateList.valueOf(
                                                                resources.getColor(R.color.colorDisable)
                                                            )
                                                    } else {
                                                        btn_next.setBackgroundColor(
                                                            resources.getColor(R.color.colorDisable)
                                                        )
                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                                try {
                                                    btn_skip.isEnabled = true
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        btn_skip.backgroundTintList =
                                                            ColorStateList.valueOf(
                                                                resources.getColor(R.color.grey_light_primary)
                                                            )
                                                    } else {
                                                        btn_skip.setBackgroundColor(
                                                            resources.getColor(R.color.grey_light_primary)
                                                        )
                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        })
                                    val view1 = snackbar.view
                                    val mainTextView =
                                        view1.findViewById<View>(R.id.snackbar_text) as TextView
                                    mainTextView.setTextColor(
                                        ContextCompat.getColor(
                                            this@QuizQuestionActivity,
                                            R.color.colorWhite
                                        )
                                    )
                                    snackbar.setActionTextColor(resources.getColor(R.color.colorPrimary))
                                    snackbar.show()

                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.btn_skip -> {

                try {
                    btn_skip.isEnabled = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        btn_skip.backgroundTintList =
                            ColorStateList.valueOf(resources.getColor(R.color.colorDisable))
                    } else {
                        btn_skip.setBackgroundColor(resources.getColor(R.color.colorDisable))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    try {
                        // Removes the one that reloadQuestion added for this question. The "skip"
                        // action then makes processAction save "-1" with an empty answer text.
                        attemptedAnswers = attemptedAnswers - 1
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    processAction("skip")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    /**
     * Moves the quiz on after Next or Skip. Any action other than "next" saves "-1" and empty text
     * instead of the selected key and its answerMap text. On the last question it ends the quiz,
     * asking first in the deferred result modes. Otherwise it moves the stored index on, saves the
     * answer, and either loads the next question or, for an ongoing quiz at its limit, schedules
     * the next one.
     */
    private fun processAction(action: String) {

        try {
            val currentIndex = prefsDataManager.currentQuestionIndex
            timber.log.Timber.d("indexxxx $currentIndex")
            timber.log.Timber.d("indexxxx getQuestionOptionsList  " + quizModel!!.questionOptionsList!!.length())
            // Last question of the quiz
            if (currentIndex >= quizModel!!.noOfQuestions - 1) {
                // The index is 0-based, so with noOfQuestions 10 this branch takes index 9 or any
                // higher stored value.
                try {
                    if (quizModel!!.resultMode.equals("end_of_quiz", ignoreCase = true) || quizModel!!.resultMode
                            .equals("after_quiz_completion", ignoreCase = true)
                    ) {
                        // attemptedAnswers includes the current question unless it was skipped.
                        // For example, starting from 0 stored answers, ten questions with one
                        // skipped read "answered 9 out of 10".
                        val message =
                            "You have answered " + attemptedAnswers + " out of " + quizModel!!.noOfQuestions + " questions. The results will be declared after " + quizModel!!.resultDate + ". Tap to submit for marking"
                        // Nothing is saved until the dialog answers; status, quiz end, index and
                        // answer are written only in onDialogSubmit.
                        CustomAlerts.alertDialogs.showConfirmDialog(
                            this,
                            "Ready to submit?",
                            "" + message,
                            "Cancel",
                            "Submit",
                            object : DialogActions.DualStringDialogCallback {
                                override fun onDialogSubmit(
                                    value: String?,
                                    value2: String?,
                                    dialog: Dialog?
                                ) {
                                    try {
                                        hideLoading()
                                        timber.log.Timber.d("updateAAssignedTopicsLevelsStatus com  value   $value")

                                        // Only the value "create_new" completes the quiz. Any
                                        // other value re-enables Next, which onClick had disabled,
                                        // so the user can try to submit again.
                                        if (value.equals("create_new", ignoreCase = true)) {
                                            try {
                                                timber.log.Timber.d("updateAAssignedTopicsLevelsStatus com")
                                                mDataManager.updateQuizStatus(
                                                    topicId!!,
                                                    quizId!!,
                                                    "Completed"
                                                )
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }
                                            try {
                                                mPresenter.saveQuizEnd(quizId, topicId)
                                                // The index is read again from prefs rather than
                                                // using currentIndex from before the dialog, so it
                                                // moves one past whatever is stored when Submit is
                                                // tapped.
                                                prefsDataManager.currentQuestionIndex = prefsDataManager.currentQuestionIndex + 1

                                                try {
                                                    if (!action.equals("next", ignoreCase = true)) {
                                                        showLoading()
                                                        mPresenter.saveAnswer(
                                                            quizModel!!
                                                                .quizType,
                                                            "-1",
                                                            "",
                                                            quizModel!!
                                                                .attempted!!,
                                                            quizModel!!
                                                                .questionId!!,
                                                            startTime,
                                                            clickCount,
                                                            attemptsMade,
                                                            topicId,
                                                            levelId
                                                        )
                                                    } else {
                                                        showLoading()
                                                        // answerText!! requires selectedAnswerKey to be a
                                                        // key of answerMap. If it is not, the throw skips
                                                        // saveAnswer, but the index has already moved on;
                                                        // the same holds at each answerMap lookup below.
                                                        val answerText =
                                                            quizModel!!.answerMap!!
                                                                .get(selectedAnswerKey)
                                                        mPresenter.saveAnswer(
                                                            quizModel!!
                                                                .quizType,
                                                            selectedAnswerKey, answerText!!, quizModel!!
                                                                .attempted!!,
                                                            quizModel!!
                                                                .questionId!!,
                                                            startTime,
                                                            clickCount,
                                                            attemptsMade,
                                                            topicId,
                                                            levelId
                                                        )
                                                    }
                                                } catch (e: java.lang.Exception) {
                                                    e.printStackTrace()
                                                }
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }

                                            try {
                                                // Only the two deferred modes open this dialog, so
                                                // these two destinations cover every case that
                                                // reaches here.
                                                if (quizModel!!.resultMode
                                                        .equals("end_of_quiz", ignoreCase = true)
                                                ) {
                                                    val intent = Intent(
                                                        this@QuizQuestionActivity,
                                                        QuizAnswersActivity::class.java
                                                    )
                                                    intent.putExtra(
                                                        AppConstants.scannerPackage,
                                                        quizId
                                                    )
                                                    intent.putExtra(
                                                        AppConstants.param1Key, this@QuizQuestionActivity
                                                            .intent.getStringExtra(AppConstants.param1Key)
                                                    )
                                                    startActivity(intent)
                                                    finish()
                                                } else if (quizModel!!.resultMode.equals(
                                                        "after_quiz_completion", ignoreCase = true
                                                    )
                                                ) {
                                                    val intent = Intent(
                                                        this@QuizQuestionActivity,
                                                        QuizSubmissionActivity::class.java
                                                    )
                                                    intent.putExtra(
                                                        AppConstants.scannerPackage,
                                                        quizId
                                                    )
                                                    intent.putExtra(
                                                        AppConstants.param1Key, this@QuizQuestionActivity
                                                            .intent.getStringExtra(AppConstants.param1Key)
                                                    )
                                                    startActivity(intent)
                                                    finish()
                                                }
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()

                                            }
                                        } else {


                                            try {
                                                // This is the only effect of a dialog result other
                                                // than "create_new": Skip stays disabled and nothing
                                                // is saved.
                                                btn_next.isEnabled = true

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    btn_next.backgroundTintList =
                                                        ColorStateList.valueOf(
                                                            resources.getColor(R.color.grey_dark_secondary)
                                                        )
                                                } else {
                                                    btn_next.setBackgroundColor(
                                                        resources.getColor(
                                                            R.color.grey_dark_secondary
                                                        )
                                                    )
                                                }
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            })
                    } else {

                        // Without a deferred result mode, the last answer is saved and the answers
                        // screen opens at once, without confirmation.
                        try {
                            mPresenter.saveQuizEnd(quizId, topicId)
                            prefsDataManager.currentQuestionIndex = currentIndex + 1


                            if (!action.equals("next", ignoreCase = true)) {

                                showLoading()
                                mPresenter.saveAnswer(
                                    quizModel!!
                                        .quizType,
                                    "-1",
                                    "",
                                    quizModel!!
                                        .attempted!!,
                                    quizModel!!
                                        .questionId!!,
                                    startTime,
                                    clickCount,
                                    attemptsMade,
                                    topicId,
                                    levelId
                                )
                            } else {
                                showLoading()
                                val answerText = quizModel!!.answerMap!!
                                    .get(selectedAnswerKey)
                                mPresenter.saveAnswer(
                                    quizModel!!
                                        .quizType,
                                    selectedAnswerKey,
                                    answerText!!,
                                    quizModel!!
                                        .attempted!!,
                                    quizModel!!
                                        .questionId!!,
                                    startTime,
                                    clickCount,
                                    attemptsMade,
                                    topicId,
                                    levelId
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val intent = Intent(this@QuizQuestionActivity, QuizAnswersActivity::class.java)
                            intent.putExtra(AppConstants.scannerPackage, quizId)
                            intent.putExtra(AppConstants.param1Key, this@QuizQuestionActivity.intent.getStringExtra(AppConstants.param1Key))
                            startActivity(intent)
                            finish()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()

                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    // The stored index moves on before the answer is saved, so a failing save does
                    // not hold the user on the same question.
                    prefsDataManager.currentQuestionIndex = currentIndex + 1

                    try {
                        if (!action.equals("next", ignoreCase = true)) {

                            showLoading()
                            mPresenter.saveAnswer(
                                quizModel!!
                                    .quizType,
                                "-1", "", quizModel!!
                                    .attempted!!,
                                quizModel!!
                                    .questionId!!,
                                startTime,
                                clickCount,
                                attemptsMade,
                                topicId,
                                levelId
                            )
                        } else {

                            val answerText = quizModel!!.answerMap!!
                                .get(selectedAnswerKey)
                            mPresenter.saveAnswer(
                                quizModel!!
                                    .quizType,
                                selectedAnswerKey,
                                answerText!!, quizModel!!
                                    .attempted!!,
                                quizModel!!
                                    .questionId!!,
                                startTime,
                                clickCount,
                                attemptsMade,
                                topicId,
                                levelId
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Ongoing quizzes give out only questionLimit questions per visit, counted by
                    // totalAttempts. When the limit is reached, the next question is scheduled and
                    // the user is sent to OnGoingQuizNextQuestion; otherwise the next question
                    // loads here.
                    if (quizModel!!.quizType
                            .equals("ongoing", ignoreCase = true)
                    ) {

                        val frequency =
                            quizModel!!.frequency
                        // The next question defaults to one day ahead in GMT. A frequency of
                        // "weekly", compared ignoring case, moves it to seven days, and any other
                        // frequency keeps one day.
                        var target = DateUtils.addDaysToTodayGmt(1)


                        val qusLimit =
                            quizModel!!.questionLimit
                        timber.log.Timber.d("qus_limit  $qusLimit total total_qus_attempted_counts  $totalAttempts")
                        // Ongoing quizzes stop after the per-period question limit
                        if (qusLimit == totalAttempts) {
                            timber.log.Timber.d("onBackPressed  " + prefsDataManager.currentQuestionIndex)
                            try {
                                if (frequency.equals("weekly", ignoreCase = true)) {
                                    target = DateUtils.addDaysToTodayGmt(7)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                            // Example with questionLimit 3: the third loaded question makes
                            // totalAttempts 3, so answering it schedules the already advanced
                            // index for the target date instead of loading a fourth.
                            mPresenter.scheduleNextQuestion(
                                prefsDataManager.currentQuestionIndex,
                                quizId, target
                            )


                            val intent =
                                Intent(this@QuizQuestionActivity, OnGoingQuizNextQuestion::class.java)
                            intent.putExtra(AppConstants.scannerPackage, quizId)
                            startActivity(intent)
                            finish()
                        } else {
                            // Old question text and options are cleared before reloadQuestion, so
                            // nothing stale shows during the 300 ms delay and the load.
                            text_question.text = ""
                            try {
                                val childCount = layout_options_wrapper.childCount
                                if (childCount > 0) {
                                    layout_options_wrapper.removeAllViews()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            reloadQuestion()
                        }
                    } else {
                        text_question.text = ""

                        try {
                            val childCount = layout_options_wrapper.childCount
                            if (childCount > 0) {
                                layout_options_wrapper.removeAllViews()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        reloadQuestion()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }



    }


    /**
     * Stores the tapped option's auto_id; grading in onClick and saving in processAction read it
     * later from selectedAnswerKey.
     */
    private fun selectAnswer(answerKey: String, data: QuizQusModel) {


        try {

            selectedAnswerKey = answerKey


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Icons from quiz_qus_menu are tinted with the theme text colour through MaterialMenuInflater,
     * and the overflow icon through OverflowTinter, to match the recoloured toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            timber.log.Timber.d("productCollectionList onCreateOptionsMenu ")
            val iconMenuInflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(this)
            iconMenuInflater.setDefaultColor(modifyThemeColour.textColor)
            iconMenuInflater.inflate(R.menu.quiz_qus_menu, menu)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            OverflowTinter.applyOverflowTint(toolbar, modifyThemeColour.textColor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up, the PDF item and document entries are told apart by id. Up saves the current question
     * index through the presenter before finishing, as onBackPressed does, while option_pdf only
     * logs. Any other id is used as an index into assignedDocs; an id outside the list throws, the
     * catch takes it, and nothing opens.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId


        if (id == android.R.id.home) {
            timber.log.Timber.d("onBackPressed  " + prefsDataManager.currentQuestionIndex)
            try {
                mPresenter.saveQuestionIndex(prefsDataManager.currentQuestionIndex, quizId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        } else if (id == R.id.option_pdf) {
            try {
                timber.log.Timber.d("On option Item PDF ")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            // Document entries are added with their list index as item id
            val index = item.itemId
            try {
                openDocument(assignedDocs!![index])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Runs each time the menu is about to be shown, so the quiz documents are requested again each
     * time; the menu is kept for showDocs.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        optionsMenu = menu


        try {
            mPresenter.loadQuizDocs(quizId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Replaces the menu with one item per document, titled with its name and using its list index
     * as item id, which onOptionsItemSelected maps back to assignedDocs. clear() also removes the
     * items inflated from quiz_qus_menu. A null list leaves the menu empty. optionsMenu must
     * already be set by onPrepareOptionsMenu, or the !! throws and the catch takes it.
     */
    override fun showDocs(list: ArrayList<AssignedQuizDocs>?) {
        try {
            assignedDocs = list
            optionsMenu!!.clear()
            if (list != null) {
                val size = list.size
                for (i in 0..size - 1) {
                    val productVariants = list[i]!!
                    optionsMenu!!.add(
                        Menu.NONE,
                        i,
                        Menu.NONE,
                        "" + productVariants.getName()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens one document in QuizPDFActivity, passing its link, reading time, page index,
     * validation, time spent, quiz id, order, name and validity as extras. A null document throws
     * at the !!, the catch takes it, and nothing opens.
     */
    private fun openDocument(topicDocs: AssignedQuizDocs?) {

        try {

            timber.log.Timber.d("readDocument getName  " + topicDocs!!.getName())

            val intent = Intent(this@QuizQuestionActivity, QuizPDFActivity::class.java)


            intent.putExtra(AppConstants.scannerPackage, topicDocs.getLink())
            intent.putExtra(AppConstants.param1Key, topicDocs.getTime_to_read())
            intent.putExtra(AppConstants.printPackage, topicDocs.getPage_index())
            intent.putExtra("" + AppConstants.code3d, topicDocs.getValidation())
            intent.putExtra("time_spent", topicDocs.getTime_spent())
            intent.putExtra("quiz_id", topicDocs.getQuiz_id())
            intent.putExtra("order", topicDocs.getOrder())
            intent.putExtra("name", topicDocs.getName())
            intent.putExtra("is_valid", topicDocs.isValid())

            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * super.onBackPressed starts finishing the activity, but the method carries on, so the current
     * index is still saved through the presenter afterwards, as the Up button does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            timber.log.Timber.d("onBackPressed  " + prefsDataManager.currentQuestionIndex)
            mPresenter.saveQuestionIndex(prefsDataManager.currentQuestionIndex, quizId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tints the toolbar's overflow icon. The drawable is wrapped for tinting and mutated so the
     * tint does not spread to other users of the same drawable state. A toolbar without an
     * overflow icon is left unchanged, and a null toolbar throws at the !!.
     */
    companion object OverflowTinter {
        fun applyOverflowTint(toolbar: Toolbar?, color: Int) {
            val drawable = toolbar!!.overflowIcon
            if (drawable != null) {
                val wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable)
                androidx.core.graphics.drawable.DrawableCompat.setTint(wrapped.mutate(), color)
                toolbar.overflowIcon = wrapped
            }
        }
    }


}
