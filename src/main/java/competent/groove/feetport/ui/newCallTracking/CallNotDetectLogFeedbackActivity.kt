/*
 * Lets the user log a call by hand: they pick a contact, set the duration on a seek bar, choose
 * incoming or outgoing, and fill in remark rows built from the logged-in user's data capture
 * fields. onCreate fills captureFields and a matching remarkItems list, where index i in both
 * refers to the same field. Each row's listener writes its value into remarkItems at that index.
 * submitCallLog checks the contact, gets the base JSON from buildCallLog, adds the non-system
 * remarks keyed by column name and hands the result to the presenter. The contact comes either
 * from intent extras or from the selection screen's result (request 102), and onDestroy resets
 * shared CallTrackingService state.
 */
package competent.groove.feetport.ui.newCallTracking

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.Gson
import com.mikepenz.iconics.view.IconicsImageView

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.LoginUser
import competent.groove.feetport.data.db.model.SMSCallDataCaptureFields
import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.base.MvpView
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity
import competent.groove.feetport.ui.newCallTracking.adapter.ReactionAdapter
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter
import competent.groove.feetport.ui.tracking_call.FeedbackData
import competent.groove.feetport.utils.DateUtils

import java.util.ArrayList

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

class CallNotDetectLogFeedbackActivity : BaseActivity(), MvpView {
    /**
     * Call length in seconds, copied from the seek bar progress and sent as the text of
     * comm_call_duration.
     */
    var callDuration = 0
    /**
     * Stays null until a contact arrives through the intent or the picker, and submitCallLog
     * refuses to send while it is null.
     */
    var selectedContact: DataModel? = null
    /**
     * Collection key, passed back to the selection screen and used by buildCallLog to look up the
     * forms meta that supplies the phone column name.
     */
    var collection = ""
    /**
     * Number written to comm_number and shown in the contact details; it is always taken from
     * selectedContact.phoneNumber.
     */
    private var phoneNumber: String? = ""
    var captureFields: List<SMSCallDataCaptureFields>? = null
    /**
     * Holds one entry per capture field, system fields included, so a row built for field h can
     * write straight into remarkItems[h].
     */
    var remarkItems: ArrayList<FeedbackData>? = null
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var mPresenter: FeedBackPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_not_detect_log_feedback)

        // Injection has to run before mPresenter.onAttach, because the lateinit fields are unset
        // until then; a null component throws here.
        val activityComponent = activityComponent()!!
        activityComponent.inject(this)
        mPresenter.onAttach(this)


        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        try {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        supportActionBar!!.setTitle(getString(R.string.add_call_log))


        // Theme failures are only printed, so the screen still opens with default colours.
        try {
            timber.log.Timber.d("catalogus  modifyThemeColour $modifyThemeColour")
            timber.log.Timber.d("catalogus  toolbar $modifyThemeColour")
            modifyThemeColour.setToolbarTheme(this, findViewById<Toolbar>(R.id.toolbar))
            modifyThemeColour.setStatusBarTheme(this)
            try {
                findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon!!.setColorFilter(
                    modifyThemeColour.toolbarIconColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<IconicsImageView>(R.id.imgCallTypeIcon).setIcon(
            getIconicsDrawable(
                "call",
                24,
                modifyThemeColour.primaryDarkColorInt
            )
        )

        // SRC_IN replaces the thumb's own colour with the theme's primary dark colour; the next
        // call does the same for the track.
        findViewById<SeekBar>(R.id.seekCallDuration).thumb.setColorFilter(
            modifyThemeColour.primaryDarkColorInt,
            PorterDuff.Mode.SRC_IN
        )

        findViewById<SeekBar>(R.id.seekCallDuration).progressDrawable.setColorFilter(
            modifyThemeColour.primaryDarkColorInt,
            PorterDuff.Mode.SRC_IN
        )

        findViewById<IconicsImageView>(R.id.imgSelectContactIcon).setIcon(
            getIconicsDrawable(
                "person",
                24,
                modifyThemeColour.primaryDarkColorInt
            )
        )

        findViewById<IconicsImageView>(R.id.imgContactNameIcon).setIcon(
            getIconicsDrawable(
                "person",
                24,
                modifyThemeColour.primaryDarkColorInt
            )
        )

        findViewById<IconicsImageView>(R.id.imgContactNumberIcon).setIcon(
            getIconicsDrawable(
                "call",
                24,
                modifyThemeColour.primaryDarkColorInt
            )
        )



        findViewById<SeekBar>(R.id.seekCallDuration).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Shows the selected duration (in seconds) as "Xh Ym Zs "
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                callDuration = progress
                var duration: String
                var hours = 0
                var minutes = 0
                var seconds: Int


                // Example: progress 3725 gives minutes 62 and seconds 5; since 62 > 59 this
                // becomes 1 hour 2 minutes, shown as "1h 2m 5s ". Progress 120 shows "2m 0s ",
                // because zero hours or minutes are left out but seconds always appear.
                if (callDuration < 60) {
                    seconds = callDuration
                } else {
                    minutes = callDuration / 60
                    seconds = callDuration % 60
                    if (minutes > 59) {
                        hours = minutes / 60
                        minutes = minutes % 60
                    }


                }
                duration = ""
                if (hours != 0) {
                    duration += "" + hours + "h "
                }

                if (minutes != 0) {
                    duration += "" + minutes + "m "
                }
                duration += "" + seconds + "s "

                findViewById<TextView>(R.id.txtCallDuration).text = duration
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // When the caller already supplies the contact, the data and collection extras are
        // required (the !! throws if collection is missing). The spinner is preset to index 1,
        // which buildCallLog reports as Outgoing.
        if (intent.getBooleanExtra("addContactFrom", false))
        {
            selectedContact = Gson().fromJson(intent.getStringExtra("data"), DataModel::class.java)
            collection = intent.getStringExtra("collection")!!
            findViewById<TextView>(R.id.txtContactName).text = selectedContact!!.col1
            phoneNumber = selectedContact!!.phoneNumber
            findViewById<ConstraintLayout>(R.id.layoutContactDetails).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtContactNumber).text = phoneNumber
            findViewById<Spinner>(R.id.spinnerCallType).setSelection(1)
        }
        // The picker opens only when the contact was not fixed by the intent; it receives the
        // current collection and contact, and its answer comes back in onActivityResult under
        // request code 102.
        findViewById<TextView>(R.id.txtContactName).setOnClickListener {
            if (!intent.getBooleanExtra(
                    "addContactFrom",
                    false
                )
            ) {
                val intentCollection =
                    Intent(this, CollectionSelectionActivity::class.java)
                intentCollection.putExtra(
                    "collection",
                    collection
                )
                intentCollection.putExtra("data", Gson().toJson(selectedContact));
                startActivityForResult(intentCollection, 102)

            }

        }

        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            submitCallLog()
        }


        // One input row per non-system capture field, chosen by its sub type
        try {
            // Clears any existing rows so the list is rebuilt only from the current capture
            // fields.
            findViewById<LinearLayout>(R.id.llCallRemarks).removeAllViews()
            // If the login user or its sms_call_recording is null, the !! throws before
            // remarkItems is created; the catch below swallows it, and a later submit then fails
            // on remarkItems and shows its error message.
            val telecomLogin: LoginUser? = dataManager.getLoginUserAlt()

            captureFields = telecomLogin!!.sms_call_recording!!.data_capture_fields
            remarkItems = ArrayList()

            if (captureFields != null) {

                // For an empty field list this is -1, and 0..-1 is an empty range, so no rows are
                // added.
                val remarkSize = captureFields!!.size - 1

                for (i in 0..remarkSize) {

                    // number carries the column name used as the JSON key on submit, resolved
                    // carries is_system so submit can skip system fields, and remarks starts empty
                    // until a row's listener fills it.
                    val remark = FeedbackData()
                    remark.number = captureFields!![i].column_name
                    remark.resolved = captureFields!![i].is_system
                    remark.remarks = ""
                    remarkItems!!.add(remark)

                    // A null is_system throws here, and the catch ends the loop, so later fields
                    // get no row and no remarkItems entry.
                    if (!captureFields!![i].is_system!!) {

                        // "int" and "single_line" share the single-line row; addSingleLineRemark
                        // switches "int" to a numeric keyboard.
                        if (captureFields!![i].sub_type.equals("int", true)) {
                            addSingleLineRemark(i)
                        } else if (captureFields!![i].sub_type.equals(
                                "single_line",
                                true
                            )
                        ) {
                            addSingleLineRemark(i)

                        } else if (captureFields!![i].sub_type.equals(
                                "datetime",
                                true
                            )
                        ) {
                            // addDateTimeRemark has an empty body, so a datetime field shows no
                            // row and its remark is sent as an empty string.
                            addDateTimeRemark(i)

                        } else if (captureFields!![i].sub_type.equals(
                                "dropdown",
                                true
                            )
                        ) {
                            // A dropdown with any category other than "icon_type" gets the
                            // plain dropdown row.
                            if (captureFields!![i].category != null) {
                                // Only the exact, case-sensitive category "icon_type" gets the
                                // horizontal reaction picker.
                                if (captureFields!![i].category == "icon_type") {
                                    addReactionRemark(i)
                                } else {
                                    addDropdownRemark(i)
                                }
                            } else {
                                addDropdownRemark(
                                    i
                                )
                            }

                        } else if (captureFields!![i].sub_type.equals(
                                "multi_line",
                                true
                            )
                        ) {
                            // A sub type matching none of these branches gets no row, yet its
                            // remarkItems entry is still sent on submit with an empty remark.
                            addMultiLineRemark(i)

                        }

                    }

                }
            } else {
                // With no capture fields, remarkItems stays an empty list, so submit adds no
                // remark keys.
                findViewById<LinearLayout>(R.id.llCallRemarks).removeAllViews();
            }
        }catch (ex : Exception)
        {
            ex.printStackTrace()
        }



    }
    /**
     * Builds a horizontal row of option buttons for field h; the adapter reports the tapped
     * position, and that option's label becomes remarkItems[h].remarks. A null icon or options
     * list throws, and onCreate's catch then stops the remaining rows.
     */
    fun addReactionRemark(h: Int) {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val addView =
            inflater.inflate(R.layout.layout_call_remark_horizontal_selection, null)

        val img: ImageView = addView.findViewById(R.id.imgDropDown)
        val txt: TextView = addView.findViewById(R.id.txtDropDownLabel)
        val rcy: RecyclerView =
            addView.findViewById(R.id.rcyCallRemarkReaction)
        txt.text = captureFields!![h].label_name

        img.setImageDrawable(
            getDrawable(
                captureFields!![h].icon!!,
                modifyThemeColour.primaryDarkColor
            )
        )

        val listener = object : ReactionAdapter.ReactionListener {
            override fun onReactionSelected(position: Int) {
                try {
                    // The "" + prefix turns a null label into the text "null" rather than a null
                    // value.
                    remarkItems!![h].remarks =
                        "" + captureFields!![h].options!![position]!!.label
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        rcy.adapter = ReactionAdapter(
            this,
            captureFields!![h].options!!,
            listener,
            modifyThemeColour
        )

        // Rows are appended in capture-field order, so the screen order matches the server's field
        // list.
        findViewById<LinearLayout>(R.id.llCallRemarks).addView(addView)
    }
    /**
     * Multi-line text row for field h, whose typed text becomes remarkItems[h].remarks.
     */
    fun addMultiLineRemark(h: Int) {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val addView =
            inflater.inflate(R.layout.layout_call_remark_edittext_multiline, null)

        val edt: EditText = addView.findViewById(R.id.edtRemarkMultiLine)
        val txt: TextView = addView.findViewById(R.id.txtMultiLineLabel)
        val img: ImageView = addView.findViewById(R.id.imgMultiLine)
        txt.text = captureFields!![h].label_name

        img.setImageDrawable(
            getDrawable(
                captureFields!![h].icon!!,
                modifyThemeColour.primaryDarkColor
            )
        )

        edt.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                try {
                    // Every change overwrites the stored remark with the full current text, so the
                    // stored value always matches the box.
                    remarkItems!![h].remarks = "" + charSequence
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

        })


        findViewById<LinearLayout>(R.id.llCallRemarks).addView(addView)
    }

    /**
     * Single-line text row for field h, also used for "int" fields.
     */
    fun addSingleLineRemark(h: Int) {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val addView =
            inflater.inflate(R.layout.layout_call_remark_edittext, null)

        val edt: EditText = addView.findViewById(R.id.edtRemarkSingleLine)
        val txt: TextView = addView.findViewById(R.id.txtSingleLineLabel)
        val img: ImageView = addView.findViewById(R.id.imgCallRemarkSingleLine)
        txt.text = captureFields!![h].label_name

        if (captureFields!![h].sub_type.equals("int", true)) {
            // TYPE_NUMBER_FLAG_DECIMAL lets values such as "12.5" be typed, even though the
            // field's sub type is "int".
            edt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            edt.inputType = InputType.TYPE_CLASS_TEXT
        }


        img.setImageDrawable(
            getDrawable(
                captureFields!![h].icon!!,
                modifyThemeColour.primaryDarkColor
            )
        )

        edt.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                try {
                    remarkItems!![h].remarks = "" + charSequence
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

        })




        findViewById<LinearLayout>(R.id.llCallRemarks).addView(addView)
    }

    fun addDateTimeRemark(h: Int) {

    }

    /**
     * Spinner row for field h, listing the option labels; the selected label becomes
     * remarkItems[h].remarks.
     */
    @SuppressLint("SetTextI18n")
    fun addDropdownRemark(h: Int) {

        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val addView =
            inflater.inflate(R.layout.layout_call_remark_dropdown, null)

        val img: ImageView = addView.findViewById(R.id.imgDropDown)
        val txt: TextView = addView.findViewById(R.id.txtDropDownLabel)
        val spn: Spinner = addView.findViewById(R.id.spinnerCallRemark)
        txt.text = captureFields!![h].label_name

        img.setImageDrawable(
            getDrawable(
                captureFields!![h].icon!!,
                modifyThemeColour.primaryDarkColor
            )
        )
        // The options' labels, as the row shows them to the user.
        spn.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            captureFields!![h].options!!.map { "" + it!!.label }
        )
        spn.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Android spinners normally report the initial position 0 after layout, so the first
            // option's label is stored even if the user never opens the list.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                try {

                    remarkItems!![h].remarks = "" + captureFields!![h].options!![position]!!.label
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

        }
        findViewById<LinearLayout>(R.id.llCallRemarks).addView(addView)
    }

    /**
     * The toolbar's up button just closes the screen without saving anything entered.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills the log object: duration as text, the current GMT ISO timestamp, call state from the
     * spinner (position 0 gives "Incoming", any other gives "Outgoing"), and empty message fields
     * because this is a call. column_name is the value of the first phone field in the
     * collection's forms meta; missing meta or an empty phone_fields list throws, and the caller
     * reports that failure.
     */
    @Throws(JSONException::class)
    fun buildCallLog(): JSONObject {

        val rootObj = JSONObject()
        val logObj = JSONObject()
        logObj.put("comm_call_duration", "" + callDuration)
        logObj.put("comm_timestamp", "" + DateUtils.currentIsoGmtString())
        if (findViewById<Spinner>(R.id.spinnerCallType).selectedItemPosition == 0) {
            logObj.put("comm_call_state", "Incoming")
        } else {
            logObj.put("comm_call_state", "Outgoing")
        }

        logObj.put("comm_number", phoneNumber)
        logObj.put("comm_message_state", "")
        logObj.put("comm_message_body", "")

        rootObj.put("log", logObj)
        rootObj.put("collection", collection)
        var phoneCol = dataManager.getFormsMetaByKey(collection)!!
        var mobile_field = phoneCol.phone_fields!!.get(0)!!.value!!
        timber.log.Timber.d("Phone_col : $mobile_field")
        rootObj.put("column_name", "" + mobile_field)
        rootObj.put("type", "call")

        return rootObj
    }

    @SuppressLint("SetTextI18n")
    private fun submitCallLog() {
        try {

            if (selectedContact == null) {
                showError("Please select contact")
                return
            }
            if (selectedContact!!.phoneNumber.isNullOrEmpty()) {
                showError("This contact has not contain phone number. Please choose another one.")
                return
            }

            val rootObj = buildCallLog()
            val log = rootObj.getJSONObject("log")
            log.put("comm_outcome", "")
            // The string template turns a null col1 into the text "null".
            log.put("customer_name", "${selectedContact!!.col1}")
            // Same empty-range rule as in onCreate: an empty remarkItems list sends no remark
            // keys.
            val remarkSize = remarkItems!!.size - 1

            // Only user-entered (non-system) fields go into the log
            for (i in 0..remarkSize) {
                // resolved holds is_system, so system fields are skipped and only user-facing ones
                // are written, keyed by their column name.
                if (!remarkItems!![i].resolved!!) {
                    log.put(
                        remarkItems!![i].number,
                        remarkItems!![i].remarks
                    )
                }

            }
            rootObj.put("log", log)
            mPresenter.sendFeedback(rootObj)

            // The screen closes right after the JSON is handed to the presenter, without waiting
            // for any result.
            finish()
        } catch (ex: Exception) {
            // Any exception from validation, building or sending leaves the screen open with a
            // generic error.
            ex.printStackTrace()
            showError("Unable to submit call log. Please try again.")
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 102 is the request code used when the contact name opens the selection screen.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    // Replaces the contact, number and collection all together, so buildCallLog
                    // looks up the phone column in the newly chosen collection. A result without a
                    // collection extra throws on the !!.
                    selectedContact =
                        Gson().fromJson(data.getStringExtra("data"), DataModel::class.java)
                    findViewById<TextView>(R.id.txtContactName).text =
                        selectedContact!!.col1
                    phoneNumber = selectedContact!!.phoneNumber
                    collection = data.getStringExtra("collection")!!
                    findViewById<ConstraintLayout>(R.id.layoutContactDetails).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.txtContactNumber).text = phoneNumber
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whether after a submit, a back press or a configuration change,
        // and clears CallTrackingService's shared static flag and JSON strings.
        CallTrackingService.logSent = false

        CallTrackingService.placeholder = ""
        CallTrackingService.pendingLogJson = ""
        CallTrackingService.customerNamesJson = ""
    }
}
