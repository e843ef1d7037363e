/*
 * Shows one logged call and collects feedback on it through a form built from the logged-in user's
 * field configuration. onCreate reads the call's duration and state from a JSON intent extra,
 * fills the heading from a second JSON extra, then walks dataCaptureFields and builds a parallel
 * feedbackItems list. Each non-system field gets an input row whose listener writes into the entry
 * at the same index. On submit those entries are copied into the request JSON's "log" object,
 * which goes to the presenter before the screen closes. Both lists must be filled before any row
 * builder runs, because the builders and their listeners index both by position.
 */
package competent.groove.feetport.ui.newCallTracking

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SMSCallDataCaptureFields
import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.base.MvpView
import competent.groove.feetport.ui.newCallTracking.adapter.ReactionAdapter
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter
import competent.groove.feetport.ui.tracking_call.FeedbackData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaCounter

import javax.inject.Inject


import org.json.JSONObject

/**
 * Acts as the presenter's MvpView; the layout's views are reached through the private extension
 * properties at the bottom, each a fresh findViewById lookup.
 */
class CallLogFeedbackActivity : BaseActivity(), MvpView {

    /**
     * Raw duration string in seconds, from "comm_call_duration"; an empty value leaves the
     * duration label blank.
     */
    private var callDuration = ""
    /**
     * Field configuration from the login user's sms_call_recording; position i here matches
     * feedbackItems[i] and the index captured by every row listener.
     */
    var dataCaptureFields: List<SMSCallDataCaptureFields>? = null
        private set
    /**
     * One entry per configured field, in the same order: number holds the field's column_name,
     * resolved holds its is_system flag, and remarks holds the current input, starting as "".
     */
    var feedbackItems: ArrayList<FeedbackData>? = null
        private set
    /**
     * JSON string from the "response" extra; the heading and subtitle are looked up in it by the
     * configured name and column_name keys.
     */
    private var response = ""
    /**
     * Source of getLoginUserAlt, which supplies the sms_call_recording configuration.
     */
    @Inject
    lateinit var dataManager : DataManager
    /**
     * Attached to this view in onCreate; receives the finished request object from submitFeedback.
     */
    @Inject
    lateinit var mPresenter : FeedBackPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_log_feedback)
        // Injection has to come before onAttach and every dataManager read below, since a lateinit
        // field throws until it is set.
        activityComponent()!!.inject(this)

        mPresenter.onAttach(this)

        // The home-as-up arrow enabled here is handled in onOptionsItemSelected, which closes the
        // screen without sending.
        setSupportActionBar(toolBar)
        try {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        supportActionBar!!.title = getString(R.string.add_call_log)

        try {
            timber.log.Timber.d("catalogus  modifyThemeColour ${modifyThemeColour}")
            timber.log.Timber.d("catalogus  toolbar ${modifyThemeColour}")
            val modifyThemeColour =modifyThemeColour
            modifyThemeColour.applyToolbarColors(this, toolBar)
            modifyThemeColour.applyStatusBarColor(this)

            try {
                // Caught separately, so a missing navigation icon does not undo the toolbar and
                // status bar colours already applied.
                toolBar.navigationIcon!!
                    .setColorFilter(modifyThemeColour.primaryColorInt, PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // SRC_IN replaces the background's colour with the dark primary colour while keeping its
        // shape.
        imgCallBack.background.setColorFilter(
            modifyThemeColour.primaryDarkColorInt,
            PorterDuff.Mode.SRC_IN
        )

        iconImgPerson.setIcon(getIconicsDrawable("person", 24, modifyThemeColour.primaryDarkColorInt))
        iconImgTime.setIcon(getIconicsDrawable("call", 24, modifyThemeColour.primaryDarkColorInt))


        // One try covers all intent parsing: a missing CALL_LOG_DATA or response extra, bad JSON
        // or a missing key skips everything below, including building the form.
        try {
            val obj = JSONObject(intent.getStringExtra(AppConstants.CALL_LOG_DATA)!!)
            timber.log.Timber.d("CallFeedbackActivity  obj $obj")
            callDuration = obj.getString("comm_call_duration")
            timber.log.Timber.d("CallFeedbackActivity  duration $callDuration")
            if (callDuration.isEmpty()) {
                txtFeedbackCallDuration.text = ""
            } else {
                // Splits whole seconds into parts, e.g. "3725" gives minute 62, second 5, then
                // hour 1, minute 2, so "1h 2m 5s ". A non-numeric string throws and ends up in the
                // outer catch.
                var second = callDuration.toInt()
                var minute = 0
                var hour = 0

                if (second >= 60) {
                    minute = second / 60
                    second %= 60
                    // Hours are only derived inside the seconds branch, which is enough because
                    // any minute count comes from it; e.g. 3600 gives minute 60, then hour 1,
                    // minute 0.
                    if (minute > 59) {
                        hour = minute / 60
                        minute %= 60
                    }
                }

                // Zero parts are left out and every part keeps a trailing space: "59" gives "59s
                // ", "3600" gives "1h ", and "0" gives an empty label.
                var time = ""
                if (hour != 0) time += "${hour}h "
                if (minute != 0) time += "${minute}m "
                if (second != 0) time += "${second}s "

                txtFeedbackCallDuration.text = time
            }
            // The call state is shown exactly as stored in the extra.
            txtFeedbackCallType.text = "" + obj.getString("comm_call_state")
             // Read with !!, so a missing "response" extra throws into the outer catch and no form
             // rows are built.
             response = intent.getStringExtra("response")!!
            timber.log.Timber.d("CallFeedbackActivity  response $response")

            try {
                // Each title is read only when its configured key is non-null and present in the
                // response, otherwise "". The name value becomes the heading and the column_name
                // value the subtitle. Errors here are caught locally, so the form below is still
                // built.
                if (dataManager.getLoginUserAlt()!!.sms_call_recording != null) {
                    val jsonResponse = JSONObject(response)
                    val title1 = if (dataManager.getLoginUserAlt()!!.sms_call_recording!!.column_name != null && jsonResponse.has(dataManager.getLoginUserAlt()!!.sms_call_recording!!.column_name)) {
                        jsonResponse.getString(dataManager.getLoginUserAlt()!!.sms_call_recording!!.column_name!!)
                    } else ""
                    val title2 = if (dataManager.getLoginUserAlt()!!.sms_call_recording!!.name != null && jsonResponse.has(dataManager.getLoginUserAlt()!!.sms_call_recording!!.name)) {
                        jsonResponse.getString(dataManager.getLoginUserAlt()!!.sms_call_recording!!.name!!)
                    } else ""
                    val headline = "$title2${MediaCounter.instance.separator(" \u2022 ")}$title1"

                    txtFeedbackHeading.text = title2
                    txtFeedbackSubtitle.text = title1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null sms_call_recording throws on the next statement, leaving the form without
            // rows.
            try {
                llWrapFeedbackRemark.removeAllViews()
                dataCaptureFields = dataManager.getLoginUserAlt()!!.sms_call_recording!!.data_capture_fields

                feedbackItems = ArrayList()
                if (dataCaptureFields != null) {
                    for (i in dataCaptureFields!!.indices) {
                        // Every configured field gets an entry, even those with no input row, so
                        // that indices in feedbackItems keep matching dataCaptureFields.
                        val object1 =  FeedbackData()
                        object1.number = dataCaptureFields!![i].column_name
                        object1.resolved = dataCaptureFields!![i].is_system()
                        object1.remarks = ""
                        feedbackItems!!.add(object1)
                        // System fields keep an entry with resolved true but get no view, and
                        // submit skips them. A null is_system throws here and stops the loop, so
                        // later fields get no rows.
                        if (dataCaptureFields!![i].is_system()!!) {
                            // System fields get no input view
                        } else if (dataCaptureFields!![i].sub_type.equals("int", ignoreCase = true)) {
                            // "int" and "single_line" share one builder; addSingleLineField
                            // chooses numeric input for "int".
                            addSingleLineField(i)
                        } else if (dataCaptureFields!![i].sub_type.equals("single_line", ignoreCase = true)) {
                            addSingleLineField(i)
                        } else if (dataCaptureFields!![i].sub_type.equals("datetime", ignoreCase = true)) {
                            addDateTimeField(i)
                        } else if (dataCaptureFields!![i].sub_type.equals("dropdown", ignoreCase = true)) {
                            // A dropdown whose category is exactly "icon_type" becomes a
                            // horizontal reaction list; any other category, or none, becomes a
                            // spinner.
                            if (dataCaptureFields!![i].category != null) {
                                if (dataCaptureFields!![i].category == "icon_type") {
                                    addHorizontalSelectionField(i)
                                } else {
                                    addDropdownField(i)
                                }

                            } else {
                                addDropdownField(i)
                            }

                        } else if (dataCaptureFields!![i].sub_type.equals("multi_line", ignoreCase = true)) {
                            // A sub_type matching none of these branches adds no row; its entry
                            // keeps remarks "" and is still sent on submit.
                            addMultiLineField(i)
                        }
                    }
                } else {
                    llWrapFeedbackRemark.removeAllViews()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set outside the parsing try, so the button works even when parsing failed; in that case
        // feedbackItems is null, submitFeedback throws into its own catch, nothing is sent and the
        // screen stays open.
        feedback_submit_bt.setOnClickListener { v -> submitFeedback(v) }
    }

    /**
     * Builds the request from the CALL_LOG_REQUEST extra, not from the call data shown on screen.
     * Each non-system entry is put into "log" under its column_name, e.g. {number "rating",
     * remarks "Good"} adds "rating": "Good". Two entries with the same column_name leave the later
     * value.
     */
    private fun submitFeedback(v: View?) {
        try {
            val obj = JSONObject(intent.getStringExtra(AppConstants.CALL_LOG_REQUEST))
            val logObject = obj.getJSONObject("log")
            // outcome is always sent as an empty string; the per-field remarks carry the user's
            // input.
            logObject.put("outcome", "")
            logObject.put("customer_name", intent.getStringExtra("customer_name"))

            for (i in feedbackItems!!.indices) {
                if (!feedbackItems!![i].resolved!!)
                    logObject.put(feedbackItems!![i].number, feedbackItems!![i].remarks)
            }

            obj.put("log", logObject)

            // finish runs only after the hand-off, so any exception above keeps the screen open
            // and sends nothing.
            mPresenter.sendFeedback(obj)

            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun addDateTimeField(i: Int) {

    }

    /**
     * Adds a spinner row whose adapter lists the field's option labels in configuration order.
     */
    fun addDropdownField(i: Int) {

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.layout_call_remark_dropdown, null)

        val imgDropDown = rowView.findViewById<ImageView>(R.id.imgDropDown)
        val txtDropDownLabel = rowView.findViewById<TextView>(R.id.txtDropDownLabel)
        val spinnerCallRemark = rowView.findViewById<Spinner>(R.id.spinnerCallRemark)

        txtDropDownLabel.text = dataCaptureFields!![i].label_name

        // A null icon throws here; the exception reaches the form try in onCreate, so none of the
        // later fields get rows.
        imgDropDown.setImageDrawable(
            getDrawable(
                dataCaptureFields!![i].icon!!,
                modifyThemeColour.primaryDarkColor
            )
        )

        // Options come straight from the field config, shown by their labels. A null list throws
        // here and aborts building the remaining rows.
        val arrayAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            dataCaptureFields!![i].options!!.map { "" + it!!.label }
        )
        spinnerCallRemark.adapter = arrayAdapter

        // A Spinner with items reports its initial selection once it is laid out, so the remark
        // takes the first option's label even if the user never touches it.
        spinnerCallRemark.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    // position indexes the same options list the adapter was built from, so it
                    // maps straight back to the chosen option.
                    feedbackItems!![i].remarks = "" + dataCaptureFields!![i].options!![position]!!.label
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        llWrapFeedbackRemark.addView(rowView)
    }

    /**
     * Adds a row with a RecyclerView of the field's options, shown through ReactionAdapter with
     * the current theme colours.
     */
    fun addHorizontalSelectionField(i: Int) {

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.layout_call_remark_horizontal_selection, null)

        val imgDropDown = rowView.findViewById<ImageView>(R.id.imgDropDown)
        val txtDropDownLabel = rowView.findViewById<TextView>(R.id.txtDropDownLabel)
        val rcyCallRemarkReaction = rowView.findViewById<RecyclerView>(R.id.rcyCallRemarkReaction)

        txtDropDownLabel.text = dataCaptureFields!![i].label_name

        imgDropDown.setImageDrawable(getDrawable(dataCaptureFields!![i].icon!!, modifyThemeColour.primaryDarkColor))

        rcyCallRemarkReaction.adapter =   ReactionAdapter(
            this, dataCaptureFields!![i].options!!,
            object : ReactionAdapter.ReactionListener {
                override fun onReactionSelected(position: Int) {
                    try {
                        // The adapter's position is used as an index into the options list that
                        // was passed to it.
                        feedbackItems!![i].remarks = "" + dataCaptureFields!![i].options!![position]!!.label
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            },
            modifyThemeColour
        )

        llWrapFeedbackRemark.addView(rowView)
    }

    /**
     * Adds a multi-line text row; each edit overwrites the remark with the whole current text, so
     * it always matches what is on screen.
     */
    fun addMultiLineField(i: Int) {

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.layout_call_remark_edittext_multiline, null)

        val edtRemarkMultiLine = rowView.findViewById<EditText>(R.id.edtRemarkMultiLine)
        val txtMultiLineLabel = rowView.findViewById<TextView>(R.id.txtMultiLineLabel)
        val imgMultiLine = rowView.findViewById<ImageView>(R.id.imgMultiLine)

        txtMultiLineLabel.text = dataCaptureFields!![i].label_name

        imgMultiLine.setImageDrawable(
            getDrawable(
                dataCaptureFields!![i].icon!!,
                modifyThemeColour.primaryDarkColor
            )
        )

        edtRemarkMultiLine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    feedbackItems!![i].remarks = "" + charSequence
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        llWrapFeedbackRemark.addView(rowView)
    }

    /**
     * Adds a single-line text row for "int" and "single_line" fields; either way the remark is
     * stored as the raw typed string.
     */
    fun addSingleLineField(i: Int) {

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rowView = inflater.inflate(R.layout.layout_call_remark_edittext, null)

        val edtRemarkSingleLine = rowView.findViewById<EditText>(R.id.edtRemarkSingleLine)
        val txtSingleLineLabel = rowView.findViewById<TextView>(R.id.txtSingleLineLabel)
        val imgCallRemarkSingleLine = rowView.findViewById<ImageView>(R.id.imgCallRemarkSingleLine)

        txtSingleLineLabel.text = dataCaptureFields!![i].label_name

        if (dataCaptureFields!![i].sub_type.equals("int", ignoreCase= true))
            // The decimal flag lets "int" fields accept values such as "12.5"; these are still
            // sent as text.
            edtRemarkSingleLine.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        else
            edtRemarkSingleLine.inputType = InputType.TYPE_CLASS_TEXT


        imgCallRemarkSingleLine.setImageDrawable(
            getDrawable(
                dataCaptureFields!![i].icon!!,
                modifyThemeColour.primaryDarkColor
            )
        )

        edtRemarkSingleLine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    feedbackItems!![i].remarks = "" + charSequence
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        llWrapFeedbackRemark.addView(rowView)
    }

    /**
     * Clears the static call-tracking state on every destroy, whether the screen closed after a
     * submit or by going back.
     */
    override fun onDestroy() {
        super.onDestroy()
        CallTrackingService.logSent = false
        CallTrackingService.placeholder = ""
        CallTrackingService.pendingLogJson = ""
        CallTrackingService.customerNamesJson = ""
    }

    /**
     * The home arrow closes the screen without sending anything; every item still falls through to
     * the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}

// The views of activity_call_log_feedback, looked up by id.
private val CallLogFeedbackActivity.toolBar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolBar)
private val CallLogFeedbackActivity.txtFeedbackSubtitle: android.widget.TextView get() = findViewById(R.id.txtFeedbackSubtitle)
private val CallLogFeedbackActivity.txtFeedbackHeading: android.widget.TextView get() = findViewById(R.id.txtFeedbackHeading)
private val CallLogFeedbackActivity.txtFeedbackCallType: android.widget.TextView get() = findViewById(R.id.txtFeedbackCallType)
private val CallLogFeedbackActivity.txtFeedbackCallDuration: android.widget.TextView get() = findViewById(R.id.txtFeedbackCallDuration)
private val CallLogFeedbackActivity.llWrapFeedbackRemark: android.widget.LinearLayout get() = findViewById(R.id.llWrapFeedbackRemark)
private val CallLogFeedbackActivity.imgCallBack: android.widget.ImageView get() = findViewById(R.id.imgCallBack)
private val CallLogFeedbackActivity.iconImgTime: com.mikepenz.iconics.view.IconicsImageView get() = findViewById(R.id.iconImgTime)
private val CallLogFeedbackActivity.iconImgPerson: com.mikepenz.iconics.view.IconicsImageView get() = findViewById(R.id.iconImgPerson)
private val CallLogFeedbackActivity.feedback_submit_bt: android.widget.Button get() = findViewById(R.id.feedback_submit_bt)
