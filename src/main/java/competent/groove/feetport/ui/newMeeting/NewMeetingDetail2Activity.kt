/*
 * Shows one meeting, parsed from the JSON "data" extra into meetingData, and lets the user share
 * it, open its location or video link, download it as an ICS calendar file, edit it, delete it, or
 * start a task from its contact. onCreate injects and attaches the presenters before it reads the
 * meeting, and refreshMeetingViews redraws every field from meetingData; it runs again after an
 * edit returns. Task creation goes from createTaskFab to intentFilterPresenter.assignToMe. When
 * customer data reaches showCustomerDetail, that method fills beatPlanData and dataModel and asks
 * for workflows, and showWorkFlows then passes beatPlanData to the territory picker. Outcomes go
 * back to the caller as RESULT_OK with "isDelete" or "isEdit" extras.
 */
package competent.groove.feetport.ui.newMeeting

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.webkit.MimeTypeMap
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mikepenz.iconics.view.IconicsImageView
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailFullItem
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.newMeeting.model.MeetingListData
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter
import competent.groove.feetport.ui.newMeeting.view.MeetingListView
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity
import competent.groove.feetport.ui.newTask.model.FormFilterData
import competent.groove.feetport.ui.newTask.view.FormDataView
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter
import competent.groove.feetport.ui.newbeatplan.view.TaskView
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import io.realm.RealmList
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

/**
 * Implements three view interfaces, but only showProgress, showCustomerDetail and showWorkFlows do
 * work; the other callbacks are empty bodies the interfaces require.
 */
class NewMeetingDetail2Activity : BaseActivity(), FormDataView, MeetingListView, TaskView {
    /**
     * Becomes true only after request 103 returns an edited meeting; onBackPressed then hands the
     * updated meeting back instead of doing a plain back.
     */
    private var isEdited = false
    /**
     * Stays null until showCustomerDetail assigns it; getIndexFromName dereferences it with !!, so
     * every priority, email, phone and address helper must run only after that assignment.
     */
    private var customerDetail: CustomerDetailData? = null
    /**
     * Parsed in onCreate and replaced in onActivityResult; almost every read uses !!, so a missing
     * "data" extra fails at the first dereference in onCreate.
     */
    var meetingData: MeetingListData? = null
        private set
    /**
     * Both objects are reused across showCustomerDetail calls, so a field whose step fails, such
     * as the created date, keeps its earlier value.
     */
    private val beatPlanData = BeatPlanItem()
    private val dataModel = DataModel()

    /**
     * All injected fields are filled by activityComponent()!!.inject(this) in onCreate and must
     * not be touched before that call.
     */
    @Inject
    lateinit var intentFilterPresenter: IntentFilterPresenter

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var taskFromContactPresenter: CreateTaskFromContactPresenter

    /**
     * Used for deletion: loadMeeting receives the meeting id and the state of the dialog's
     * reminder checkbox.
     */
    @Inject
    lateinit var mPresenter: MeetingListPresenter

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    /**
     * The dialog is not cancelable, so only the two buttons close it; Yes forwards the meeting id
     * and the reminder checkbox state to mPresenter.loadMeeting.
     */
    private fun showDeleteDialog() {
        val bottomSheetDialog = Dialog(this)
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setContentView(R.layout.dialog_confirm_meeting)
        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.dialogTitle).text =
            getString(R.string.delete)
        // The same layout backs the calendar dialog, which does not touch this checkbox, so only
        // the delete dialog shows it explicitly.
        bottomSheetDialog.findViewById<CheckBox>(R.id.reminderCheckBox).visibility = View.VISIBLE
        val html = getString(R.string.delete_meeting_confirmation_message)
        // The two-argument Html.fromHtml exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bottomSheetDialog.findViewById<RobotoRegularTextView>(R.id.dialogMessage).text =
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            bottomSheetDialog.findViewById<RobotoRegularTextView>(R.id.dialogMessage).text =
                Html.fromHtml(html)
        }

        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.noButton).text =
            getString(R.string.dialog_button_no)
        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.yesButton).text =
            getString(R.string.dialog_button_yes)


        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.noButton).setOnClickListener {

            bottomSheetDialog.dismiss()

        }
        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.yesButton).setOnClickListener {
            bottomSheetDialog.dismiss()

            timber.log.Timber.d("isCheckedReminder : " + bottomSheetDialog.findViewById<CheckBox>(R.id.reminderCheckBox).isChecked)
            // The checkbox is read at click time, so the flag reflects what the user left ticked
            // when pressing Yes.
            mPresenter.loadMeeting(
                meetingData!!.getMeetingId()!!,
                bottomSheetDialog.findViewById<CheckBox>(R.id.reminderCheckBox).isChecked
            )

        }
        bottomSheetDialog.show()
    }

    /**
     * Takes the first address_fields entry of the current collection's form metadata and uses
     * getIndexFromName to turn that field name into the customer's value. For example, an entry
     * "addr1" and a customer item whose c() is "addr1" and f() is "12 Main St" give "12 Main St".
     * A blank name or any exception inside the try, such as an empty list at get(0), gives "". The
     * metadata lookup with !! sits outside the try, so missing metadata throws to the caller.
     */
    private fun getAddressText(): String? {
        val formsMetaData = getFormsMetaData(prefsDataManager.getCollectionName())!!
        try {
            val address_fields = formsMetaData.getAddress_fields()
            var ind = address_fields!!.get(0)!!.getValue()
            if (ind != null && !ind.equals("", ignoreCase = true)) {
                ind = getIndexFromName(ind)
                return ind
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same lookup as getAddressText, applied to the first email_fields entry, with the same ""
     * fallbacks.
     */
    private fun getEmailText(): String? {
        val formsMetaData = getFormsMetaData(prefsDataManager.getCollectionName())!!
        try {
            val email_fields = formsMetaData.getEmail_fields()
            var ind = email_fields!!.get(0)!!.getValue()
            if (ind != null && !ind.equals("", ignoreCase = true)) {
                ind = getIndexFromName(ind)
                return ind
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same lookup as getAddressText, applied to the first phone_fields entry, with the same ""
     * fallbacks.
     */
    private fun getPhoneText(): String? {
        val formsMetaData = getFormsMetaData(prefsDataManager.getCollectionName())!!
        try {
            val phone_fields = formsMetaData.getPhone_fields()
            var ind = phone_fields!!.get(0)!!.getValue()
            if (ind != null && !ind.equals("", ignoreCase = true)) {
                ind = getIndexFromName(ind)
                return ind
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Resolves the col of priority_fields[0] to the customer's value and keeps "" if the list is
     * empty or anything inside the try throws. getPriorityFields is called outside the try, so a
     * null priority list still throws.
     */
    private fun getFirstPriorityText(): String? {
        var firstPriority: String? = ""
        val formData = getFormsMetaData(prefsDataManager.getCollectionName())!!
        var priorityCols = getPriorityFields(formData)
        try {
            if (priorityCols.isNotEmpty()) {
                val prColon = priorityCols.get(0)!!.getCol()!!
                firstPriority = getIndexFromName(prColon)
            }
        } catch (ex: java.lang.Exception) {

        }

        return firstPriority;
    }

    /**
     * Reads priority_fields[1] only when the list has at least two entries; with one entry the
     * result is "".
     */
    private fun getSecondPriorityText(): String? {
        val formData = getFormsMetaData(prefsDataManager.getCollectionName())!!
        var priorityCols = getPriorityFields(formData)
        try {
            if (priorityCols.isNotEmpty()) {
                if (priorityCols.size > 1) {
                    val prColon = priorityCols.get(1)!!.getCol()!!

                    return getIndexFromName(prColon)
                }
            }
        } catch (ex: java.lang.Exception) {

        }

        return "";
    }

    /**
     * Returns a value rather than an index: it scans the customer's c() list for the first item
     * whose c() equals name exactly (case-sensitive) and returns that item's f(), or "" when
     * nothing matches. A null customerDetail or a null list throws.
     */
    private fun getIndexFromName(name: String): String? {
        var detailFih: CustomerDetailFullItem? = null
        var customFields = customerDetail!!.c()
        var cfind = customFields!!.size - 1
        if (cfind >= 0) {
            for (cf in customFields.indices) {

                var fieldName = customFields.get(cf).c()

                if (fieldName.equals(name)) {
                    detailFih = customFields.get(cf)

                    break
                }
            }
        }

        if (detailFih == null) {
            return ""
        } else {
            return detailFih.f()
        }
    }


    /**
     * Yes builds the ICS address by joining the company scheme, the mobile domain, "/public/", the
     * API key, "/meeting/ics/" and the meeting id. No separator is inserted between scheme and
     * domain, so the scheme value has to supply it. It then starts IcsDownloadTask. onCreate opens
     * this dialog automatically unless "isTaskCreate" is set.
     */
    private fun showAddToCalendarDialog() {
        val bottomSheetDialog = Dialog(this)
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setContentView(R.layout.dialog_confirm_meeting)
        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.dialogTitle).text =
            getString(R.string.add_to_calender)
        val html = getString(R.string.add_meeting_to_calender_confirmation_message)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bottomSheetDialog.findViewById<RobotoRegularTextView>(R.id.dialogMessage).text =
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            bottomSheetDialog.findViewById<RobotoRegularTextView>(R.id.dialogMessage).text =
                Html.fromHtml(html)
        }

        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.noButton).text =
            getString(R.string.dialog_button_no)
        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.yesButton).text =
            getString(R.string.dialog_button_yes)

        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.noButton).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.findViewById<RobotoBoldTextView>(R.id.yesButton).setOnClickListener {
            bottomSheetDialog.dismiss()

            val company = dataManager.getCompany()
            var url =
                "${company!!.getScheme()}${dataManager.getCompany()!!.getMobile_domain()}/public/" + "${dataManager.getApiKey()}" +
                        "/meeting/ics/" + meetingData!!.getMeetingId()

            timber.log.Timber.d("ICS File Url : " + url)
            IcsDownloadTask(url, meetingData!!.getMeetingId()!!).execute()


        }
        bottomSheetDialog.show()
    }

    /**
     * An inner class, so its callbacks can call the activity's showLoading, hideLoading and
     * startActivity. onPreExecute and onPostExecute run on the UI thread around doInBackground.
     * The background step returns null on success or an error text otherwise.
     */
    inner class IcsDownloadTask() :
        AsyncTask<String, Int, String?>() {
        /**
         * Assigned only inside doInBackground; onPostExecute rebuilds the saved file's path from
         * it, which works on the success path because the assignment happens before any write.
         */
        private var mFileName: String? = null
        private lateinit var url: String
        private lateinit var meetingId: String
        private var file: File? = null
        fun setUrl(url: String) {
            this.url = url
        }

        fun setFile(file: File) {
            this.file = file
        }

        fun setMeetingId(mid: String) {
            this.meetingId = mid
        }

        fun getMeetingId() = meetingId
        fun getUrl() = url

        /**
         * Use this constructor; the no-arg one leaves the lateinit url and meetingId unset, and
         * getUrl or getMeetingId would then throw during the download.
         */
        constructor(url: String, meetingId: String) : this() {
            setUrl(url)
            setMeetingId(meetingId)
            var folder_main = "feetport"
            var file = File(
                Environment.getExternalStorageDirectory().absolutePath + "/" + folder_main + "/"
                        + File.separator + meetingId + ".ics"
            )
            if (!file.mkdirs()) {
                file.mkdirs()
            }
            setFile(file)
        }

        /**
         * Shows the activity's loading indicator before the background download starts.
         */
        override fun onPreExecute() {
            super.onPreExecute()

            showLoading()

        }

        /**
         * Downloads from the stored url, not from params. A non-200 response returns "Server
         * returned HTTP <code> <message>" without creating a file; otherwise the body is streamed
         * to Downloads/Feetport/<meetingId>.ics.
         */
        override fun doInBackground(vararg params: String): String? {
            var input: InputStream? = null
            var output: FileOutputStream? = null
            var connection: HttpURLConnection? = null
            try {
                val url = URL(getUrl())
                connection = url.openConnection() as HttpURLConnection
                connection.connect()

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                        .toString() + " " + connection.getResponseMessage()
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                val fileLength: Int = connection.getContentLength()

                // download the file
                input = connection.getInputStream()


                // createNewFile leaves an existing file alone, and FileOutputStream truncates it,
                // so a repeat download of the same meeting overwrites the earlier copy.
                mFileName = getMeetingId() + ".ics"
                val mFilePath = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/Feetport/"
                )
                mFilePath.mkdirs()
                val df = File(mFilePath, mFileName)
                df.createNewFile() //creates a new file at the location entered above
                output = FileOutputStream(df)

                var count: Int
                val data = ByteArray(4096)
                var total: Long = 0
                // also{} stores each read's byte count in count inside the condition; read returns
                // -1 at end of stream, which ends the loop.
                while (input!!.read(data).also { count = it } != -1) {
                    // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so
                    // this null is not treated as a success.
                    if (isCancelled()) {
                        input.close()
                        return null
                    }

                    total += count.toLong()
                    // Publishing the progress on the UI Thread
                    if (fileLength > 0) {
                        // The percentage is computed in Long before narrowing, so large files do
                        // not overflow; 2048 of 8192 bytes gives 25. It is skipped when the length
                        // is unknown (-1) or 0.
                        publishProgress((100 * total / fileLength).toInt())
                    }

                    output.write(data, 0, count)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return e.toString()
            } finally {
                try {
                    output?.close()
                    input?.close()
                } catch (ioe: IOException) {
                    ioe.printStackTrace()
                }
                connection?.disconnect()
            }
            return null
        }

        /**
         * A null result means the file was written; any text is logged and nothing is opened.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            hideLoading()
            if (result != null) {
                timber.log.Timber.e(result)
            } else {

                val mFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/Feetport/" + mFileName
                )
                val pdfIntent = Intent()
                pdfIntent.action = Intent.ACTION_VIEW
                val mime = MimeTypeMap.getSingleton()

                // Takes the text after the first dot as the extension, so "m42.ics" gives "ics",
                // which MimeTypeMap maps to a type.
                val ext = mFile.name.substring(mFile.name.indexOf(".") + 1)
                val type = mime.getMimeTypeFromExtension(ext)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MediaScannerConnection.scanFile(
                        this@NewMeetingDetail2Activity,
                        arrayOf(mFile.absolutePath), null
                    ) { path, uri ->
                        timber.log.Timber.d("onScanCompleted: " + uri?.path)
                        if (uri != null) {
                            pdfIntent.setDataAndType(uri, type)
                            startActivity(pdfIntent)
                        }
                    }
                    var tempFileUri = Uri.fromFile(mFile).toString()
                    tempFileUri = tempFileUri.replace("file:", "content:")
                    timber.log.Timber.d("File type: $type")
                    timber.log.Timber.d("File uri: $tempFileUri")
                } else {
                    // Before API 24 a plain file Uri can be passed to the viewer directly.
                    pdfIntent.setDataAndType(Uri.fromFile(mFile), type)
                    startActivity(pdfIntent)
                }
                timber.log.Timber.d("File : " + mFile.toURI())
            }
        }
    }

    /**
     * Always shows the delete-success toast and finishes with RESULT_OK and "isDelete" true. When
     * the flag is true it also tries to add the contact as a BeatPlanItem plus title, description
     * and "isReminder" true. If that block throws partway, the extras already added stay and the
     * rest are missing. When the flag is false it sets "isReminder" false.
     */
    override fun showProgress(showProgress: Boolean) {
        timber.log.Timber.d("ischedked: $showProgress")
        Toast.makeText(
            this,
            getString(R.string.meeting_delete_successfully),
            Toast.LENGTH_SHORT
        ).show()

        if (showProgress) {
            try {
                val returnIntent: Intent = Intent()
                try {
                    val contactData = BeatPlanItem()

                    // Prefixing "" turns a null id or collection into the text "null" instead of
                    // throwing.
                    contactData.setId("" + meetingData!!.getContactMeta()!!.b())
                    contactData.setCollectionName("" + meetingData!!.getContactCollection())
                    contactData.setCol1(meetingData!!.getContactMeta()!!.c())
                    returnIntent.putExtra(AppConstants.getBeatPlanDataKey(), contactData)
                    returnIntent.putExtra("title", meetingData!!.getTitle())
                    returnIntent.putExtra("description", meetingData!!.getDescription())
                    returnIntent.putExtra("isReminder", true)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                returnIntent.putExtra("isDelete", true)
                setResult(RESULT_OK, returnIntent)
                finish()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        } else {
            val returnIntent: Intent = Intent()
            returnIntent.putExtra("isDelete", true)
            returnIntent.putExtra("isReminder", false)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * A plain lookup by collection key that returns null when no metadata exists; most callers
     * apply !! to the result.
     */
    fun getFormsMetaData(collectionKey: String?): FormsMetaData? {
        return dataManager.getFormsMetaByKey(collectionKey)
    }

    /**
     * Returns priority_fields with !!, so a null list throws; the second log statement already
     * dereferences it the same way.
     */
    fun getPriorityFields(colllectionMetaData: FormsMetaData): RealmList<FormsFieldsPriority> {

        timber.log.Timber.d("getBeatPlanDataFromDB colllectionMetaData " + colllectionMetaData.getCanonical_name())

        var mainPriority = colllectionMetaData.getPriority_fields()

        timber.log.Timber.d(
            "getBeatPlanDataFromDB priorityCols " + colllectionMetaData.getPriority_fields() +
                    "size  " + colllectionMetaData.getPriority_fields()!!.size
        )
        return mainPriority!!
    }

    /**
     * Handles only request 103 from editFab with RESULT_OK and data. It swaps in the edited
     * meeting, stores its contact collection in prefs and redraws the screen, and it marks
     * isEdited so that back returns the change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 && resultCode == RESULT_OK && data != null) {

            isEdited = true
            meetingData = Gson().fromJson(data.getStringExtra("data"), MeetingListData::class.java)
            prefsDataManager.setCollectionKey(meetingData!!.getContactCollection())
            refreshMeetingViews()
        }
    }

    /**
     * The back icon also routes here, so both exits return "isEdit" and the JSON meeting after an
     * edit.
     */
    override fun onBackPressed() {
        if (isEdited) {
            val returnIntent: Intent = Intent()
            returnIntent.putExtra("isEdit", true)
            returnIntent.putExtra("data", Gson().toJson(meetingData))
            setResult(RESULT_OK, returnIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The order matters: inject before the presenters are used, attach them before any callback
     * can arrive, and parse meetingData before refreshMeetingViews reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_meeting_detail2)


        activityComponent()!!.inject(this)
        taskFromContactPresenter.onAttach(this)
        intentFilterPresenter.onAttach(this)
        mPresenter.onAttach(this)
        meetingData = Gson().fromJson(intent.getStringExtra("data"), MeetingListData::class.java)

        findViewById<IconicsImageView>(R.id.backIcon)
            .setIcon(getIconicsDrawable("arrow_back", 40, Color.BLACK))

        prefsDataManager.setCollectionKey(meetingData!!.getContactCollection())
        refreshMeetingViews()
        // This runs after refreshMeetingViews, so it overrides the createTaskFab visibility that
        // refresh chose from the meeting end time; a later refresh after an edit decides again.
        if (!intent.getBooleanExtra("isTaskCreate", false)) {
            showAddToCalendarDialog()
            findViewById<ExtendedFloatingActionButton>(R.id.createTaskFab).visibility = View.GONE
        } else {
            findViewById<ExtendedFloatingActionButton>(R.id.createTaskFab).visibility = View.VISIBLE
        }
        findViewById<ExtendedFloatingActionButton>(R.id.createTaskFab).setBackgroundColor(
            modifyThemeColour.getPrimaryColorInt()
        )
        findViewById<ExtendedFloatingActionButton>(R.id.createTaskFab)
            .setOnClickListener {
                // Needs form metadata for the current collection. replace strips every "df_" in
                // the name, not just a leading one, so "df_contacts" becomes "contacts".
                if (dataManager.getFormsMetaByKey(prefsDataManager.getCollectionName()) != null) {

                    var short_name = prefsDataManager.getCollectionName()!!
                        .replace("df_", "")

                    intentFilterPresenter.assignToMe(short_name, meetingData!!.getContactId())
                } else {
                    showError("Collection not bind")
                }
            }
        // Toggles the details section and swaps the arrow between up and down to match.
        findViewById<LinearLayout>(R.id.detailsHeaderLayout).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.detailsLayout).visibility == View.GONE) {
                findViewById<LinearLayout>(R.id.detailsLayout).visibility = View.VISIBLE
                findViewById<IconicsImageView>(R.id.detailsArrowIcon).setIcon(
                    getIconicsDrawable(
                        "keyboard_arrow_up",
                        40,
                        resources.getColor(R.color.black)
                    )
                );
            } else {
                findViewById<LinearLayout>(R.id.detailsLayout).visibility = View.GONE
                findViewById<IconicsImageView>(R.id.detailsArrowIcon).setIcon(
                    getIconicsDrawable(
                        "keyboard_arrow_down",
                        40,
                        resources.getColor(R.color.black)
                    )
                );
            }
        }

        findViewById<LinearLayout>(R.id.addToCalendarLayout).setOnClickListener {
            showAddToCalendarDialog();

        }
        findViewById<LinearLayout>(R.id.deleteLayout).setOnClickListener {


            showDeleteDialog()

        }

        findViewById<IconicsImageView>(R.id.backIcon).setOnClickListener {
            onBackPressed()
        }
        // Shares plain text made of the title, the time line as refreshMeetingViews rendered it,
        // and either an encoded map query for the location or a video-call link built from the
        // meeting id. The in-person branch needs getLocationDetail to be non-null.
        findViewById<LinearLayout>(R.id.shareLayout).setOnClickListener {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                var text: String? = null
                if (meetingData!!.getOnlineMeetType().isNullOrEmpty()) {
                    text =
                        "${meetingData!!.getTitle()}\n" +
                                "${findViewById<TextView>(R.id.meetingTimeText).text}\n\n" +
                                "Location : http://maps.google.com/maps?q=${Uri.encode(meetingData!!.getLocationDetail()!!.a())}"
                } else {
                    text =
                        "${meetingData!!.getTitle()}\n" +
                                "${findViewById<TextView>(R.id.meetingTimeText).text}\n\n" +
                                "Video call link : https://meet.jit.si/${meetingData!!.getMeetingId()}"
                }


                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_meeting)))
        }

        // The editFab setup sits in a try whose failures are ignored, so an exception in the
        // styling lines leaves the click listener unset.
        try {
            findViewById<FloatingActionButton>(R.id.editFab).colorNormal =
                modifyThemeColour.getPrimaryColorInt()
            findViewById<FloatingActionButton>(R.id.editFab).colorPressed =
                modifyThemeColour.getPrimaryColorInt()
            findViewById<FloatingActionButton>(R.id.editFab).setImageDrawable(
                getDrawable(
                    "edit",
                    modifyThemeColour.getIconColor()
                )
            );
            // Opens the editor with request code 103, the code that onActivityResult accepts.
            findViewById<FloatingActionButton>(R.id.editFab).setOnClickListener {
                val sendIntent = Intent(this, CreateMeetingActivity::class.java)
                sendIntent.putExtra("isEdit", true)
                sendIntent.putExtra("data", Gson().toJson(meetingData))
                startActivityForResult(sendIntent, 103)
            }
        } catch (ex: java.lang.Exception) {
        }


    }

    /**
     * Redraws every field from meetingData. It is called from onCreate and after an edit, and it
     * empties membersLayout before adding rows, so a second call does not duplicate members.
     */
    fun refreshMeetingViews() {
        findViewById<TextView>(R.id.meetingTitleText).text = meetingData!!.getTitle()
        try {
            // Produces "<weekday> <dd MMM, yy> <start h:mm a> - <end h:mm a>" from the ISO start
            // and end times; any parse or format failure shows "00:00 - 00:00" instead.
            var fromDate = DateUtils.parseIsoDateDefaultZone(meetingData!!.getMeetingTimeFrom()!!)
            var toDate = DateUtils.parseIsoDateDefaultZone(meetingData!!.getMeetingTimeTo()!!)
            findViewById<TextView>(R.id.meetingTimeText).text =
                "${
                    DateUtils.reformatDateNullSafe(
                        DateUtils.formatIsoTimestamp(fromDate!!),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "EEEE dd MMM, yy"
                    )
                } ${
                    DateUtils.reformatDateNullSafe(
                        DateUtils.formatIsoTimestamp(fromDate),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "h:mm a"
                    )

                }" +
                        " - ${
                            DateUtils.reformatDateNullSafe(
                                DateUtils.formatIsoTimestamp(toDate!!),
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "h:mm a"
                            )
                        }"
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            findViewById<TextView>(R.id.meetingTimeText).text = "00:00 - 00:00"
        }
        // An empty online meet type means an in-person visit with a location; otherwise the row
        // shows the meet type and the video-call link.
        if (meetingData!!.getOnlineMeetType().isNullOrEmpty()) {
            findViewById<TextView>(R.id.meetingTypeText).text = getString(R.string.visit_at)
            findViewById<TextView>(R.id.meetingPlaceText).text = meetingData!!.getLocationDetail()!!.a()
            findViewById<ImageView>(R.id.meetingPlaceIcon).setImageDrawable(
                getDrawableWithColor(
                    "location_on",
                    resources.getColor(R.color.app_red_color)
                )
            )
        } else {
            findViewById<TextView>(R.id.meetingTypeText).text =
                "${getString(R.string.join_on)} ${meetingData!!.getOnlineMeetType()}"
            findViewById<TextView>(R.id.meetingPlaceText).text =
                "https://meet.jit.si/${meetingData!!.getMeetingId()}"
            findViewById<ImageView>(R.id.meetingPlaceIcon).setImageResource(R.drawable.graph_1)
        }
        // Tapping the place row starts map navigation to the encoded location for a visit, or
        // opens the video-call link for an online meeting.
        findViewById<LinearLayout>(R.id.meetingPlaceLayout).setOnClickListener {
            if (meetingData!!.getOnlineMeetType().isNullOrEmpty()) {
                val gmmIntentUri =
                    Uri.parse("google.navigation:q=${Uri.encode(meetingData!!.getLocationDetail()!!.a())}")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(mapIntent)
            } else {

                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://meet.jit.si/${meetingData!!.getMeetingId()}"))
                startActivity(i)
            }
        }

        // The reminder row is hidden when the value is null or empty; "15" becomes "15" followed
        // by the minutes_before string.
        if (meetingData!!.getRemindBefore() == null) {
            findViewById<LinearLayout>(R.id.reminderLayout).visibility = View.GONE
        } else {
            if (meetingData!!.getRemindBefore()!!.length == 0) {
                findViewById<LinearLayout>(R.id.reminderLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.reminderLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.reminderText).text =
                    meetingData!!.getRemindBefore() + " ${getString(R.string.minutes_before)}";
            }
        }
        // The contact row is added first with green styling, then one plain row per team member.
        findViewById<LinearLayout>(R.id.membersLayout).removeAllViews()
        if (meetingData!!.getContactMeta() != null) {


            val view = LayoutInflater.from(
                this
            ).inflate(
                R.layout.list_team_member_item,
                null
            )

            view.findViewById<TextView>(R.id.memberInitialText).background.setColorFilter(
                resources.getColor(
                    R.color.search_green_btn
                ),
                PorterDuff.Mode.SRC_IN
            )

            view.findViewById<TextView>(R.id.memberNameText).setTextColor(
                resources.getColor(
                    R.color.search_green_btn
                )
            )

            var data = meetingData!!.getContactMeta()!!


            var memberName = data.c()
            if (memberName == null) {
                view.findViewById<TextView>(R.id.memberInitialText).text = "N"
                view.findViewById<TextView>(R.id.memberNameText).text = "null"
            } else {
                // The badge shows the first character uppercased, so "alice" gives "A"; a null
                // name shows "N" and the text "null".
                val oData = memberName.get(0).toString().uppercase(Locale.getDefault());
                view.findViewById<TextView>(R.id.memberInitialText).text = oData
                view.findViewById<TextView>(R.id.memberNameText).text = "" + memberName
            }




            findViewById<LinearLayout>(R.id.membersLayout).addView(view)

        }


        // The count reads ", 1 " plus team_member for one member and ", 3 " plus team_members for
        // three.
        if (meetingData!!.getTeamMembers().isNullOrEmpty()) {
            findViewById<TextView>(R.id.teamMembersCountText).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.teamMembersCountText).visibility = View.VISIBLE
            findViewById<IconicsImageView>(R.id.teamMembersIcon)
                .setIcon(
                    getIconicsDrawable(
                        "groups",
                        24,
                        resources.getColor(R.color.grey_dark_secondary)
                    ),

                    )
            var members = meetingData!!.getTeamMembers()!!
            if (members.size > 1) {
                findViewById<TextView>(R.id.teamMembersCountText).text =
                    ", ${members.size} ${getString(R.string.team_members)}"
            } else {
                findViewById<TextView>(R.id.teamMembersCountText).text =
                    ", ${members.size} ${getString(R.string.team_member)}"
            }
            var ind = meetingData!!.getTeamMembers()!!.size - 1
            if (ind >= 0) {
                for (i in meetingData!!.getTeamMembers()!!.indices) {


                    var memberName = meetingData!!.getTeamMembers()!!.get(i).a()


                    val view = LayoutInflater.from(
                        this
                    ).inflate(
                        R.layout.list_team_member_item,
                        null
                    )
                    if (memberName == null) {
                        view.findViewById<TextView>(R.id.memberInitialText).text = "N"
                        view.findViewById<TextView>(R.id.memberNameText).text = "null"
                    } else {
                        val data = memberName.get(0).toString().uppercase(Locale.getDefault());
                        view.findViewById<TextView>(R.id.memberInitialText).text = data
                        view.findViewById<TextView>(R.id.memberNameText).text = "" + memberName
                    }
                    findViewById<LinearLayout>(R.id.membersLayout).addView(view)
                }
            }
        }
        // If the meeting has ended, edit is hidden and task creation is offered. Otherwise edit
        // and delete appear only when createdBy equals the logged-in user's id, and task creation
        // is hidden. Any failure, such as an unparsable end time or a null login user, hides edit
        // and shows task creation, leaving deleteLayout as it was.
        try {
            var toDate = DateUtils.parseIsoDateDefaultZone(meetingData!!.getMeetingTimeTo()!!)
            if (toDate!!.before(Date())) {
                findViewById<FloatingActionButton>(R.id.editFab).visibility = View.GONE
                findViewById<ExtendedFloatingActionButton>(R.id.createTaskFab).visibility =
                    View.VISIBLE
            } else {
                if (meetingData!!.getCreatedBy() == dataManager.getLoginUserAlt()!!.getId()) {
                    findViewById<FloatingActionButton>(R.id.editFab).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.deleteLayout).visibility =
                        View.VISIBLE

                } else {
                    findViewById<FloatingActionButton>(R.id.editFab).visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.deleteLayout).visibility =
                        View.GONE
                }
                findViewById<ExtendedFloatingActionButton>(R.id.createTaskFab).visibility =
                    View.GONE

            }
        } catch (ex: Exception) {
            findViewById<FloatingActionButton>(R.id.editFab).visibility =
                View.GONE
            findViewById<ExtendedFloatingActionButton>(R.id.createTaskFab).visibility =
                View.VISIBLE
        }
    }

    /**
     * customerDetail is assigned first because the text helpers read it. Missing metadata stops
     * with "collection not assigned", and an empty assigned-activities list hides the progress bar
     * and stops with an error. Otherwise both models are filled and workflows are requested. Each
     * helper re-reads the metadata itself and runs twice, once for each model.
     */
    @Throws(JSONException::class)
    override fun showCustomerDetail(customerData: CustomerDetailData?) {
        customerDetail = customerData
        val formsMetaData = getFormsMetaData(prefsDataManager.getCollectionName())
        if (formsMetaData == null) {
            showError("collection not assigned")
        } else {
            getPriorityFields(formsMetaData)
            // Stores this collection's form id in prefs alongside the collection key.
            prefsDataManager.setFormId(formsMetaData.getForm_id())

            beatPlanData.setId("" + customerData!!.getId())
            beatPlanData.setCollectionName("" + prefsDataManager.getCollectionName())

            dataModel.setId("" + customerData.getId())


            if (formsMetaData.getAssigned_activities().isNullOrEmpty()) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                showError("Activity not match with collection")
            } else {
                dataModel.setCol1(getFirstPriorityText()!!)
                dataModel.setCol2(getSecondPriorityText()!!)
                dataModel.setEmail(getEmailText()!!)
                dataModel.setPhone(getPhoneText()!!)
                dataModel.setAddress(getAddressText()!!)

                // Only the first assigned activity is used for both models.
                dataModel.setAssignedActivity(formsMetaData.getAssigned_activities()!!.get(0)!!.getValue()!!)

                beatPlanData.setAssignedActivity(formsMetaData.getAssigned_activities()!!.get(0)!!.getValue())
                beatPlanData.setCol1(getFirstPriorityText())
                beatPlanData.setCol3("")
                beatPlanData.setCol2(getSecondPriorityText())
                beatPlanData.setPhone(getPhoneText())
                beatPlanData.setAddress(getAddressText())
                beatPlanData.setEmail(getEmailText())




                // Keyed by each item's c() with f() as the value. Later duplicates overwrite
                // earlier ones; items without a value are skipped, and a null name throws.
                val valuesData = HashMap<String, String>()
                val mObject: List<CustomerDetailFullItem>? = customerData.c()
                if (mObject != null && !mObject.isEmpty()) {
                    val size = mObject.size - 1
                    if (size >= 0) {
                        for (customerDetailField in mObject) {
                            val name = customerDetailField.c()!!
                            val value = customerDetailField.f() ?: continue
                            valuesData.put(name, value)
                        }
                    }
                }
                dataModel.setValuesData(valuesData)

                // A created date that fails to format is ignored, so both models keep whatever
                // value they already had.
                try {

                    val reformattedStr = DateUtils.formatIsoAsDayMonthYearLocal(customerData.getCreatedDate())


                    beatPlanData.setCreatedDate(reformattedStr)
                    dataModel.setCreatedDate(reformattedStr)



                } catch (e: java.lang.Exception) {
                }
                try {

                    var fromDate = DateUtils.parseIsoDateDefaultZone(customerData.getContactedDate()!!)


                    // Prefixing "" turns a null formatted date into the text "null"; a parse
                    // failure skips both setters.
                    beatPlanData.setContactedDate("" + DateUtils.formatDayMonthYearShort(fromDate))
                    dataModel.setContactedDate("" + DateUtils.formatDayMonthYearShort(fromDate))

                } catch (e: java.lang.Exception) {
                }
                // beatPlanData receives the values map built above, taken from dataModel.
                beatPlanData.setValuesData(dataModel.getValuesData())
                // beatPlanData is complete before this call, because showWorkFlows passes it on to
                // the next screen.
                taskFromContactPresenter.loadWorkflowData(prefsDataManager.getCollectionName())
            }
        }
    }


    override fun showFormData(
        taskDataList: java.util.ArrayList<JsonObject>?,
        formData: HashMap<String, JSONArray>?,
        workflows: HashMap<String, java.util.ArrayList<WorkFlow>>?,
    ) {

    }

    override fun showMeetings(
        response: java.util.ArrayList<MeetingListData>,
        direction: String
    ) {

    }

    /**
     * Opens the territory picker with the workflow list, the collection name and the beatPlanData
     * built in showCustomerDetail; a null start intent throws at !!.
     */
    override fun showWorkFlows(dataList: java.util.ArrayList<FormFilterData>) {
        val intent = SelectActivityTerritoryActivity.getStartIntent(this, dataList)!!

        intent.putExtra(AppConstants.param1Key, "" + prefsDataManager.getCollectionName())
        intent.putExtra(AppConstants.getBeatPlanDataKey(), beatPlanData)
        startActivity(intent)
    }

    override fun showTaskMeta(taskMetaData: TaskMetaData?, aData: TaskListAdapterModel?) {

    }

}
