/*
 * Builds and shows the app's modal dialogs, each tied to a caller's Activity, and reports the
 * user's choice back through one of the callback interfaces. Most variants use AlertDialog.Builder
 * with fixed buttons. The rest inflate a layout into a bare Dialog, look up its views and wire
 * click listeners. The companion holds the static entry points and state shared by every call: the
 * picked date bounds, the stepper value and a PrefsDataManager that only the injected constructor
 * sets, so that constructor must have run before the stepper dialog can read preferences. The
 * three member dialogs need their injected fields filled first, and the companion's closing
 * functions forward to the dialogs under other names and argument lists.
 */
package competent.groove.feetport.utils.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager.BadTokenException
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.KeyboardUtils
import competent.groove.feetport.utils.Logout
import competent.groove.feetport.utils.dialogs.callbacks.DialogStringCallback
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback
import competent.groove.feetport.utils.dialogs.callbacks.StringCallback
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

import timber.log.Timber

import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONArray

/**
 * Instances carry the injected dependencies for the three member dialogs. Every other dialog lives
 * in the companion and is called without an instance.
 */
class CustomAlerts {
    /**
     * Read only by showProfilePicUploadDialog to get the company name. If it is not yet injected,
     * the access throws inside that method's try, and the text keeps whatever the layout defines.
     */
    @Inject
    lateinit var mDataManager: DataManager

   /**
    * Receives the dialog's progress bar, add button, list, search text and JSON group on every
    * query in showSearchableListDialog. The ItemSelectionListener handed to it is the only route
    * by which a picked item reaches the caller.
    */
   @Inject
   lateinit var mDialogPresenter: DialogPresenter

    /**
     * Invoked from showAlert's OK button, so closing that alert also logs the user out. Any
     * exception from it is caught and printed.
     */
    @Inject
    lateinit var mLogout: Logout

    /**
     * This no-argument path leaves the companion's mPrefsDataManager1 untouched. An instance made
     * this way therefore does not prepare showAverageTimeDialog.
     */
    constructor()

    /**
     * Delegates to the empty constructor, then publishes its PrefsDataManager into the static
     * companion field. The most recently constructed instance therefore decides which preferences
     * every later stepper dialog reads.
     */
    @Inject
    constructor(mPrefsDataManager: PrefsDataManager) : this() {
        mPrefsDataManager1 = mPrefsDataManager
    }

    /**
     * Non-cancelable alert with one OK button that cancels the dialog and then logs out. Calling
     * showAlert(activity, message) on an instance picks this member, while calling it through the
     * companion reaches the two-argument companion showAlert, which forwards to showUpdateDialog
     * instead.
     */
    fun showAlert(activity: Activity, message: String?) {
        try {
            val builder = AlertDialog.Builder(
                    activity)
            builder.setTitle("" + activity.resources.getString(R.string.dialog_title_alert))
            builder.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_ok)) { dialog, id ->
                        dialog.cancel()
                        // Logout runs after cancel, so the alert is already closed when logout
                        // starts. Its exceptions are swallowed so the click handler cannot crash
                        // the activity.
                        try {
                            mLogout.logout()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            val alert = builder.create()

            // A finishing activity has no usable window to attach the alert to, so showing is
            // skipped. A BadTokenException from a window that is already gone is caught below.
            if (!activity.isFinishing) {
                alert.show()
            }
        } catch (e: BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens a searchable list titled with data.order_type_name, filled by mDialogPresenter. Each
     * pick is passed to listener.onDialogSubmit together with the dialog itself. This method
     * contains no dismiss call, so the callback is responsible for closing the dialog.
     */
    fun showSearchableListDialog(data: ActivityStructure, ac_interface_group: JSONArray, activity: Activity, listener: DualStringDialogCallback) {
        try {
            // Nullable var only so the anonymous listeners below can capture it. It is assigned
            // once and not reassigned afterwards.
            var dialog: Dialog? = Dialog(activity)
            try {
                // requestWindowFeature has to come before setContentView, because Android rejects
                // feature requests once content is set. If it fails anyway, the dialog only keeps
                // its default title bar.
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            dialog!!.setContentView(R.layout.searchable_list_dialog)
            val text_title = dialog.findViewById<View>(R.id.txt_title) as TextView
            text_title.text = data.order_type_name
            val txt_search = dialog.findViewById<View>(R.id.txt_search) as EditText
            val progress = dialog.findViewById<View>(R.id.progress) as ProgressBar
            val rv_items = dialog.findViewById<View>(R.id.rv_items) as RecyclerView
            val add = dialog.findViewById(R.id.add) as Button

            // A RecyclerView lays out nothing until it has a layout manager, so this is set before
            // the presenter is handed the list.
            rv_items.setLayoutManager(LinearLayoutManager(activity))

            // The first query runs at once with the search box's current text, normally empty, so
            // the list is filled before the user types. Picks from this first query report an
            // empty second value.
            mDialogPresenter.prepareAutoCompleteRequest(activity, progress, add, rv_items, data, txt_search.text.toString(), ac_interface_group, object : ItemSelectionListener {
                override fun onItemSelected(autoCompleteResult: String, ac_allow_add_missing_data:String) {
                    listener.onDialogSubmit("" + autoCompleteResult, "", dialog!!)
                }
            })

            // Every edit, including each single typed character, starts a fresh query with the
            // whole text and a new selection listener. Picks from these queries pass
            // ac_allow_add_missing_data as the second value.
            txt_search.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(editable: Editable) {
                    try {
                        mDialogPresenter.prepareAutoCompleteRequest(activity, progress, add, rv_items, data, txt_search.text.toString(), ac_interface_group, object : ItemSelectionListener {
                            override fun onItemSelected(autoCompleteResult: String, ac_allow_add_missing_data:String) {
                                listener.onDialogSubmit("" + autoCompleteResult, ""+ac_allow_add_missing_data, dialog)
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // Only afterTextChanged does work. The other two TextWatcher callbacks are
                // required by the interface and left empty.
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            // Back presses and outside taps close this dialog without any callback reaching the
            // listener.
            dialog.setCancelable(true)

            if (!activity.isFinishing) {
                dialog.show()
            }
        } catch (e: BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // The dashboard asks for the profile picture under this name.
    fun showActionDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) =
        showProfilePicUploadDialog(activity, title, message, listener)

    /**
     * Non-cancelable prompt whose only exit is its button: a click cancels the dialog, then calls
     * listener.onAction. The text shown is built from the stored company name plus a fixed
     * resource string.
     */
    fun showProfilePicUploadDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) {
        try {
            var dialog: Dialog? = Dialog(activity)
            try {
                dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            dialog!!.setContentView(R.layout.layout_profile_pic_upload)
            try {
                // Sets the window to full width and content height. This only works after
                // setContentView has created the window content; on failure the default size
                // stays.
                dialog!!.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val button = dialog.findViewById(R.id.button) as Button
            val upload_profile_pic_text = dialog.findViewById(R.id.upload_profile_pic_text) as TextView

            try {
                // A null company makes !! throw, and the catch leaves the layout's own text. For a
                // company named X, the text reads "X " followed by the resource string.
                val company = mDataManager.getCompany()
                upload_profile_pic_text.text = "" + company!!.company_name + " " + activity.resources.getString(R.string.upload_profile_pic_text)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                button.setOnClickListener {
                    try {
                        dialog!!.cancel()
                        listener.onAction()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Non-cancelable, so back presses and outside taps do nothing and the button is
                // the only way out.
                dialog!!.setCancelable(false)

                if (!activity.isFinishing) {
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Named AlertDialogs, so Kotlin callers reach these as CustomAlerts.x. Its fields are
     * process-wide and shared by every dialog opened through it.
     */
    companion object AlertDialogs {

        /**
         * Assigned only by the injected constructor. Reading it earlier throws
         * UninitializedPropertyAccessException, which showAverageTimeDialog's outer catch absorbs,
         * so that dialog then does not appear.
         */
        lateinit var mPrefsDataManager1: PrefsDataManager

        /**
         * The calendar listeners write these and the OK button reads them. They are not reset when
         * a new date dialog opens, so OK without touching the calendar reports the previous
         * selection's bounds, or the initial values on first use.
         */
        var startDate: String = ""
        var endDate: String = ""

        /**
         * Current stepper value of showAverageTimeDialog. It is reloaded from preferences each
         * time that dialog opens and changed by the plus and minus icons.
         */
        var averageValue: Int = 0

        /**
         * Single-button, non-cancelable dialog. listener.onAction fires only on OK, after the
         * dialog is cancelled. Six of the companion's closing aliases forward here.
         */
        fun showOkDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle(title)
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_ok)) { dialog, id ->
                            dialog.cancel()
                            listener.onAction()
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Same shape as showUpdateDialog but with a Download label. The only button cancels the
         * dialog and calls DeviceInfo.openUpdateLink, and since the dialog is non-cancelable, the
         * user cannot leave it any other way.
         */
        fun showDownloadDialog(activity: Activity, message: String?) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle("" + activity.resources.getString(R.string.dialog_title_alert))
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_download)) { dialog, id ->
                            dialog.cancel()
                            DeviceInfo.openUpdateLink(activity)
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Non-cancelable, with one Update button that cancels and opens the update link. It is
         * also reached through showUpdateAppDialog and the two-argument companion showAlert.
         */
        fun showUpdateDialog(activity: Activity, message: String?) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle("" + activity.resources.getString(R.string.dialog_title_alert))
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_update)) { dialog, id ->
                            dialog.cancel()
                            DeviceInfo.openUpdateLink(activity)
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Cancel only closes the dialog; OK closes it and calls listener.onAction. This is one of
         * four showConfirmDialog overloads in the companion, and Kotlin picks among them by
         * argument list: a VoidCallback with no labels lands here, while a
         * DualStringDialogCallback selects the yes/no listener dialog.
         */
        fun showConfirmDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle(title)
                builder.setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("" + activity.resources.getString(R.string.dialog_button_cancel)) { dialog, id -> dialog.cancel() }
                        .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_ok)) { dialog, id ->
                            dialog.cancel()
                            listener.onAction()
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * When finishActivity is true, OK finishes the activity and then cancels the dialog; with
         * false it only closes. No callback is involved, and the general catch also covers
         * BadTokenException.
         */
        fun showFinishDialog(activity: Activity, title: String?, message: String?, finishActivity: Boolean) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle(title)
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_ok)) { dialog, id ->
                            if (finishActivity) activity.finish()
                            dialog.cancel()
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Untitled confirmation whose positive button uses the caller's label. Cancel closes
         * silently; the custom button closes the dialog, then calls onAction.
         */
        fun showCustomActionDialog(activity: Activity, btn_label: String, message: String?, listener: VoidCallback) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle("")
                builder.setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("" + activity.resources.getString(R.string.dialog_button_cancel)) { dialog, id -> dialog.cancel() }
                        .setPositiveButton("" + btn_label) { dialog, id ->
                            dialog.cancel()
                            listener.onAction()
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * A single button labelled action_name. The dialog is non-cancelable, so pressing that
         * button is the only exit and always fires onAction. The five-argument showConfirmDialog
         * and showDialogWithButton both forward here.
         */
        fun showActionDialog(activity: Activity, title: String?, message: String?, action_name: String, listener: VoidCallback) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle(title)
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("" + action_name) { dialog, id ->
                            dialog.cancel()
                            listener.onAction()
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Same flow as showConfirmDialog but with No/Yes labels. Only Yes reaches the listener.
         */
        fun showYesNoDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle(title)
                builder.setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("" + activity.resources.getString(R.string.dialog_button_no)) { dialog, id -> dialog.cancel() }
                        .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_yes)) { dialog, id ->
                            dialog.cancel()
                            listener.onAction()
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * showConfirmationDialog, the DualStringDialogCallback showConfirmDialog overload and
         * showDualButtonDialog all pass their arguments through unchanged.
         */
        fun showConfirmationDialog(activity: Activity, title: String?, message: String?, listener: DualStringDialogCallback) =
            showYesNoListenerDialog(activity, title, message, listener)

        fun showConfirmDialog(activity: Activity, title: String?, message: String?, listener: DualStringDialogCallback) =
            showYesNoListenerDialog(activity, title, message, listener)

        // The QR data screen's save question: "Cancel" or "OK" comes back.
        fun showDualButtonDialog(activity: Activity, title: String?, message: String?, listener: DualStringDialogCallback) =
            showYesNoListenerDialog(activity, title, message, listener)

        /**
         * Reports both buttons: No sends "Cancel" and Yes sends "OK", each with an empty second
         * value. The third argument is null because the alert has already been cancelled, so
         * callbacks must not dereference it.
         */
        fun showYesNoListenerDialog(activity: Activity, title: String?, message: String?, listener: DualStringDialogCallback) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle(title)
                builder.setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("" + activity.resources.getString(R.string.dialog_button_no)) { dialog, id ->
                            dialog.cancel()
                            listener.onDialogSubmit("Cancel", "", null)
                        }
                        .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_yes)) { dialog, id ->
                            dialog.cancel()
                            listener.onDialogSubmit("OK", "", null)
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * The title is the literal "Alert" rather than a resource. After cancelling, No reports
         * "no" and Yes reports "yes" through StringCallback.onSelected.
         */
        fun showYesNoAlert(activity: Activity, message: String?, listener: StringCallback) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle("Alert")
                builder.setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("" + activity.resources.getString(R.string.dialog_button_no)) { dialog, id ->
                            dialog.cancel()
                            listener.onSelected("no")
                        }
                        .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_yes)) { dialog, id ->
                            dialog.cancel()
                            listener.onSelected("yes")
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * The labels are free, but the reported codes are fixed: btn1_text is the negative button
         * and reports "yes", while btn2_text is the positive button and reports "create_new".
         * Callers branch on these codes, not on the labels.
         */
        fun showTwoButtonDialog(activity: Activity, title: String, message: String?, btn1_text: String, btn2_text: String, listener: DualStringDialogCallback) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle("" + title)
                builder.setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("" + btn1_text) { dialog, id ->
                            dialog.cancel()
                            listener.onDialogSubmit("yes", "", null)
                        }
                        .setPositiveButton("" + btn2_text) { dialog, id ->
                            dialog.cancel()
                            listener.onDialogSubmit("create_new", "", null)
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Calendar dialog in range mode. The chosen bounds are stored in the companion's startDate
         * and endDate and delivered as the two strings when OK is pressed.
         */
        fun showDateSelectorDialog(activity: Activity, listener: DualStringDialogCallback) {
            try {
                var dialog: Dialog? = Dialog(activity)
                try {
                    dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                dialog!!.setContentView(R.layout.custom_date_selector_dialog)
                dialog.setTitle("" + activity.resources.getString(R.string.text_select_date))
                val btn_ok = dialog.findViewById(R.id.btn_ok) as TextView
                val calendarView = dialog.findViewById(R.id.calendarView) as MaterialCalendarView

                // Handles a single tapped day by setting both bounds to it, so one day yields
                // equal start and end. The pattern gives a four-digit year and zero-padded month
                // and day, and the SimpleDateFormat uses the default locale.
                calendarView.setOnDateChangedListener { widget, date, selected ->
                    try {
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                        val selectedDate: String = inputFormat.format(date.date)
                        Timber.d("selectedDate ****  " + selectedDate)
                        startDate = selectedDate
                        endDate = selectedDate
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Switches the calendar to range selection, so the range listener below supplies
                // the bounds once a range is chosen.
                calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_RANGE

                // The first and last entries of dates become start and end; for example, a
                // five-day range stores its first day as startDate and its fifth as endDate. An
                // empty list leaves the earlier bounds untouched.
                calendarView.setOnRangeSelectedListener { widget, dates ->
                    try {
                        if (dates.size != 0) {
                            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                            val selectedDate: String = inputFormat.format(dates[0].date)
                            startDate = selectedDate
                            val selectedEndDate: String = inputFormat.format(dates[dates.size - 1].date)
                            endDate = selectedEndDate
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Dismiss runs before the callback, so the dialog passed along is already closed.
                // The strings sent are whatever the listeners stored last.
                btn_ok.setOnClickListener {
                    try {
                        dialog!!.dismiss()
                        listener.onDialogSubmit(startDate, endDate, dialog)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Cancelable: back or an outside tap closes it without calling the listener. Any
                // bounds already picked stay in the companion fields for the next open.
                dialog!!.setCancelable(true)

                if (!activity.isFinishing) {
                    dialog.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Read-only topic summary with add and cancel buttons, each reporting through
         * listener.onDialogAction with "cancel" or "add_topic". mDataManager is a parameter
         * because the companion has no injected fields of its own.
         */
        fun showAssignTopicDialog(activity: Activity, title: String, image_link: String?, description: String?, points:ArrayList<String>, docs:String, images:String, vidoes:String, mDataManager: DataManager, listener: DialogStringCallback) {
            try {
                var dialog: Dialog? = Dialog(activity)
                try {
                    dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                dialog!!.setContentView(R.layout.assign_topic_dialog)
                try {
                    dialog!!.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val button_add_topic = dialog.findViewById(R.id.button_add_topic) as Button
                val button_cancel = dialog.findViewById(R.id.button_cancel) as Button
                val tv_title = dialog.findViewById(R.id.title) as TextView
                val tv_description = dialog.findViewById(R.id.description) as TextView
                val iv_image = dialog.findViewById(R.id.image) as ImageView
                val layout_points = dialog.findViewById(R.id.layout_points) as LinearLayout
                val layout_docs = dialog.findViewById(R.id.layout_docs) as LinearLayout
                val layout_videos = dialog.findViewById(R.id.layout_videos) as LinearLayout
                val layout_images = dialog.findViewById(R.id.layout_images) as LinearLayout
                val txt_docs = dialog.findViewById(R.id.docs) as TextView
                val txt_images = dialog.findViewById(R.id.images) as TextView
                val txt_videos = dialog.findViewById(R.id.videos) as TextView

                try {
                    tv_title.setText("" + title)
                    tv_description.setText(description)

                    try {
                        // The image link is resolved against the current company before loading. A
                        // null company throws on !!, and this catch leaves the ImageView as laid
                        // out without stopping the rest of the setup.
                        ImageLoader.loadProfileImage(""+SasUrlResolver.resolveUrl(image_link, mDataManager.getCompany()!!), iv_image, activity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // An empty points list hides the section; otherwise one row per entry is added
                    // below.
                    if (points.size == 0) {
                        layout_points.visibility = View.GONE
                    } else {
                        layout_points.visibility = View.VISIBLE
                    }

                    try {
                        // Each point inflates its own row and appends it, so rows appear in list
                        // order. Inflating with a null parent drops the row root's layout params,
                        // so addView applies LinearLayout defaults. A failure stops the loop but
                        // keeps rows already added.
                        for (i in 0 until points.size) {
                            val view: View
                            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            view = inflater.inflate(R.layout.assign_topic_points, null)
                            layout_points.addView(view)

                            val title_text = view.findViewById(R.id.title_text) as TextView
                            title_text.text = "" + points.get(i)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Counts arrive as strings, and only the exact text "0" hides a section; any
                    // other text shows it with a suffix. For example, docs "3" shows "3 Docs",
                    // while "00" would still show "00 Docs".
                    if (docs.equals("0", true)) {
                        layout_docs.visibility = View.GONE
                    } else {
                        layout_docs.visibility = View.VISIBLE
                        txt_docs.text = docs + " Docs"
                    }
                    if (images.equals("0", true)) {
                        layout_images.visibility = View.GONE
                    } else {
                        layout_images.visibility = View.VISIBLE
                        txt_images.text = images + " Images"
                    }
                    if (vidoes.equals("0", true)) {
                        layout_videos.visibility = View.GONE
                    } else {
                        layout_videos.visibility = View.VISIBLE
                        txt_videos.text = vidoes + " Videos"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Both buttons cancel first and then report, so the listener receives a dialog
                // that is already closed.
                try {
                    button_cancel.setOnClickListener {
                        try {
                            dialog!!.cancel()
                            listener.onDialogAction("cancel", dialog)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    button_add_topic.setOnClickListener {
                        try {
                            dialog!!.cancel()
                            listener.onDialogAction("add_topic", dialog)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Non-cancelable, so only the two buttons close it.
                    dialog!!.setCancelable(false)

                    if (!activity.isFinishing) {
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Integer stepper seeded from preferences, with the title choosing the mode. "Average
         * speed" (any case) reads the stored speed in kilometres with a ceiling of 100; "Average
         * time" or any other title reads the stop duration in minutes with a ceiling of 360. OK
         * reports the value, Cancel and back report nothing, and this method writes nothing back
         * to preferences.
         */
        fun showAverageTimeDialog(activity: Activity, title: String, listener: DualStringDialogCallback) {
            try {
                var dialog: Dialog? = Dialog(activity)
                try {
                    dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                dialog!!.setContentView(R.layout.layout_edit_route_average_time)

                val btn_ok = dialog.findViewById(R.id.btn_ok) as TextView
                val btn_cancel = dialog.findViewById(R.id.btn_cancel) as TextView
                val text_title = dialog.findViewById(R.id.text_title) as TextView
                val text_unit = dialog.findViewById(R.id.text_unit) as TextView
                val ic_minus = dialog.findViewById(R.id.ic_minus) as MaterialIconView
                val ic_plus = dialog.findViewById(R.id.ic_plus) as MaterialIconView
                val text_avrage_value = dialog.findViewById(R.id.text_average_value) as TextView

                if (title.equals("Average speed", true)) {
                    // A null preference throws on !!, and a non-numeric one throws from parseInt.
                    // Either way the outer catch takes it and no dialog is shown.
                    val route_on_map_average_minutes = mPrefsDataManager1.getAverageSpeed()!!
                    averageValue = Integer.parseInt(route_on_map_average_minutes)
                    text_title.text = "" + activity.resources.getString(R.string.title_average_transport_speed)
                    text_unit.text = "" + activity.resources.getString(R.string.kms_unit)
                } else if (title.equals("Average time", true)) {
                    val route_on_map_average_minutes = mPrefsDataManager1.getStopDuration()!!
                    averageValue = Integer.parseInt(route_on_map_average_minutes)
                    text_title.text = "" + activity.resources.getString(R.string.title_average_task_time)
                    text_unit.text = "" + activity.resources.getString(R.string.mins_unit)
                } else {
                    // Other titles read the same stop duration as "Average time" but display the
                    // caller's own title text. This is what lets showInputDialog label the stepper
                    // freely.
                    val route_on_map_average_minutes = mPrefsDataManager1.getStopDuration()!!
                    averageValue = Integer.parseInt(route_on_map_average_minutes)
                    text_title.text = "" + title
                    text_unit.text = "" + activity.resources.getString(R.string.mins_unit)
                }

                text_avrage_value.text = "" + averageValue

                // Decrements only while the value is above 1, so presses cannot go below 1; for
                // example, 2 becomes 1 and a further press leaves 1. A stored value of 0 or less
                // stays unchanged by minus.
                ic_minus.setOnClickListener {
                    try {
                        if (averageValue > 1) {
                            averageValue = averageValue - 1
                            text_avrage_value.text = "" + averageValue
                        }

                        // The icon just pressed is dimmed to the 50 tint and the other is restored
                        // to 70, marking the last direction used.
                        ic_minus.setColor(activity.resources.getColor(R.color.colorBlackOpacity50))
                        ic_plus.setColor(activity.resources.getColor(R.color.colorBlackOpacity70))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The ceiling uses the same case-insensitive title test: 100 for speed, 360
                // otherwise. For example, 100 km stays 100, and 359 minutes becomes 360 and then
                // stays there.
                ic_plus.setOnClickListener {
                    if (title.equals("Average speed", true)) {
                        if (averageValue < 100) {
                            averageValue = averageValue + 1
                            text_avrage_value.text = "" + averageValue
                        }
                    } else {
                        if (averageValue < 360) {
                            averageValue = averageValue + 1
                            text_avrage_value.text = "" + averageValue
                        }
                    }

                    ic_plus.setColor(activity.resources.getColor(R.color.colorBlackOpacity50))
                    ic_minus.setColor(activity.resources.getColor(R.color.colorBlackOpacity70))
                }

                // Both icons start with the same 70 tint until one is pressed.
                ic_plus.setColor(activity.resources.getColor(R.color.colorBlackOpacity70))
                ic_minus.setColor(activity.resources.getColor(R.color.colorBlackOpacity70))

                btn_cancel.setOnClickListener {
                    try {
                        dialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                btn_ok.setOnClickListener {
                    try {
                        dialog!!.dismiss()
                        // Sends the current averageValue as a decimal string with an empty second
                        // value, after dismissing the dialog.
                        listener.onDialogSubmit("" + averageValue, "", dialog)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                dialog!!.setCancelable(true)

                if (!activity.isFinishing) {
                    dialog.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Untitled dialog with a fixed resource message and a single OK button that cancels and
         * then calls onAction. The general Exception catch also covers BadTokenException.
         */
        fun showSaveCloseDialog(activity: Activity, listener: VoidCallback) {
            try {
                val builder = AlertDialog.Builder(
                        activity)
                builder.setTitle("")
                builder.setMessage("" + activity.resources.getString(R.string.save_close_dialog))
                        .setCancelable(false)
                        .setPositiveButton("" + activity.resources.getString(R.string.dialog_button_ok)) { dialog, id ->
                            dialog.cancel()
                            listener.onAction()
                        }
                val alert = builder.create()

                if (!activity.isFinishing) {
                    alert.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Loads url into an embedded WebView with a progress bar. Both the OK text and the close
         * icon dismiss the dialog and call listener.onAction, so the callback runs on either exit.
         * A null url throws on !! before any listener is set, and the inner catch then skips
         * showing the dialog.
         */
        fun showWebViewDialog(activity: Activity, title: String?, url: String?, listener: VoidCallback) {
            try {
                val dialog = Dialog(activity)
                try {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                dialog.setContentView(R.layout.dilaog_webview)

                val progressBar = dialog.findViewById(R.id.progress_indicator) as ProgressBar
                val webView = dialog.findViewById(R.id.webView) as WebView
                val text_title = dialog.findViewById(R.id.text_title) as TextView
                val ic_close = dialog.findViewById(R.id.ic_close) as MaterialIconView

                try {
                    text_title.text = "" + title
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The chrome client is attached before loadUrl so progress for this first load
                    // reaches the bar.
                    webView.webChromeClient = ProgressWebChromeClient(progressBar)
                    webView.loadUrl(url!!)

                    val btn_ok = dialog.findViewById(R.id.btn_ok) as TextView

                    btn_ok.setOnClickListener {
                        dialog.dismiss()
                        listener.onAction()
                    }

                    ic_close.setOnClickListener {
                        dialog.dismiss()
                        listener.onAction()
                    }

                    dialog.setCancelable(false)

                    if (!activity.isFinishing) {
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Hides the bar once progress reaches 100 and contains no code to show it again, so later
         * navigations inside the page have no visible indicator. Intermediate values are not
         * copied to the bar.
         */
        class ProgressWebChromeClient(private val progressBar: ProgressBar) : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)
                if (progress == 100) {
                    progressBar.visibility = View.GONE
                }
            }
        }

        /**
         * Offers camera or file attachment. Those two rows call the listener before cancelling, so
         * the callback receives the dialog while it is still showing. Cancel closes silently, and
         * because the dialog is cancelable, back does the same.
         */
        fun showAttachProofDialog(activity: Activity, listener: DualStringDialogCallback) {
            try {
                var dialog: Dialog? = Dialog(activity)
                try {
                    dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                dialog!!.setContentView(R.layout.layout_attach_proof_dialog)

                val btn_ok = dialog.findViewById(R.id.btn_ok) as TextView
                val btn_cancel = dialog.findViewById(R.id.btn_cancel) as TextView
                val layout_camera = dialog.findViewById(R.id.layout_camera) as LinearLayout
                val layout_attachment = dialog.findViewById(R.id.layout_attachment) as LinearLayout

                layout_camera.setOnClickListener {
                    try {
                        listener.onDialogSubmit("camera", "", dialog)
                        dialog.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                layout_attachment.setOnClickListener {
                    try {
                        listener.onDialogSubmit("attachment", "", dialog)
                        dialog.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                btn_cancel.setOnClickListener {
                    try {
                        dialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                btn_ok.setOnClickListener {
                    try {
                        dialog!!.dismiss()
                        // OK picks neither camera nor attachment; it reports "OK", as
                        // showYesNoListenerDialog does.
                        listener.onDialogSubmit("OK", "", dialog!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                dialog!!.setCancelable(true)

                if (!activity.isFinishing) {
                    dialog.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        //logout reason dialog
        fun showLogoutMissingDialog(activity: Activity, last_in_time: String, listener: DualStringDialogCallback) {
            // Shows last_in_time as a short date and asks for a reason and a time. OK passes the
            // reason text and the time text plus the dialog to listener.onDialogSubmit.
            try {
                var dialog: Dialog? = Dialog(activity)
                try {
                    dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                dialog!!.setContentView(R.layout.dialog_logout_miissing)

                val btn_ok = dialog.findViewById(R.id.btn_ok) as TextView
                val et_reason = dialog.findViewById(R.id.et_reason) as EditText
                val et_time = dialog.findViewById(R.id.et_time) as TextView
                // TYPE_NULL stops the soft keyboard from typing into the time field, so its text
                // changes only through the time picker below.
                et_time.inputType = InputType.TYPE_NULL
                val text_title = dialog.findViewById(R.id.text_title) as TextView
                val text_sub_title = dialog.findViewById(R.id.text_sub_title) as TextView

                val date: String = DateUtils.formatIsoAsShortDate(last_in_time)
                Timber.d("getLastAttendance custom date alert " + date + " time " + last_in_time)
                text_sub_title.text = "" + date

                try {
                    val time = DateUtils.formatIsoAsTime24(last_in_time)
                    DateUtils.extractHourField(time)
                    DateUtils.extractMinuteField(time)
                    DateUtils.parseSecondField(time)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Focus and click both open the same picker, seeded with the current hour and
                // minute, so either way of entering the field shows it.
                et_time.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        try {
                            KeyboardUtils.hideKeyboard(activity)
                            val mcurrentTime = Calendar.getInstance()
                            val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                            val minute = mcurrentTime.get(Calendar.MINUTE)
                            val mTimePicker: TimePickerDialog
                            // Pads hour and minute separately to two digits. selectedHour arrives
                            // as 0 to 23 even though the picker is shown in 12-hour style by the
                            // false flag. For example, 9 and 5 give "09:05", 14 and 7 give
                            // "14:07", and 21 and 30 give "21:30".
                            mTimePicker = TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                                if (selectedHour < 10 && selectedMinute >= 10) {
                                    et_time.setText("0" + selectedHour + ":" + selectedMinute)
                                } else if (selectedHour >= 10 && selectedMinute < 10) {
                                    et_time.setText("" + selectedHour + ":0" + selectedMinute)
                                } else if (selectedHour < 10 && selectedMinute < 10) {
                                    et_time.setText("0" + selectedHour + ":0" + selectedMinute)
                                } else {
                                    et_time.setText("" + selectedHour + ":" + selectedMinute)
                                }
                            }, hour, minute, false)
                            mTimePicker.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Same picker as the focus path, used for taps while the field already has focus.
                et_time.setOnClickListener(View.OnClickListener {
                    try {
                        KeyboardUtils.hideKeyboard(activity)
                        val mcurrentTime = Calendar.getInstance()
                        val hour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                        val minute = mcurrentTime.get(Calendar.MINUTE)
                        val mTimePicker: TimePickerDialog
                        mTimePicker = TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { timePicker, selectedHour, selectedMinute ->
                            if (selectedHour < 10 && selectedMinute >= 10) {
                                et_time.setText("0" + selectedHour + ":" + selectedMinute)
                            } else if (selectedHour >= 10 && selectedMinute < 10) {
                                et_time.setText("" + selectedHour + ":0" + selectedMinute)
                            } else if (selectedHour < 10 && selectedMinute < 10) {
                                et_time.setText("0" + selectedHour + ":0" + selectedMinute)
                            } else {
                                et_time.setText("" + selectedHour + ":" + selectedMinute)
                            }
                        }, hour, minute, false)
                        mTimePicker.show()
                    } catch (e: Exception) {
                        try {
                            e.printStackTrace()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                })

                // OK neither checks the input nor dismisses the dialog: it passes the reason and
                // time texts, which may be empty, plus the dialog. Since the dialog is
                // non-cancelable, it stays up until the callback closes it.
                btn_ok.setOnClickListener {
                    listener.onDialogSubmit("" + et_reason.text, "" + et_time.text, dialog!!)
                }

                dialog!!.setCancelable(false)

                if (!activity.isFinishing) {
                    dialog.show()
                }
            } catch (e: BadTokenException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    

        // The names the callers use: the companion as CustomAlerts.alertDialogs / .Companion, and
        // the dialogs above under the callers' names and argument lists.
        @JvmField val alertDialogs: AlertDialogs = this
        /**
         * Both fields hold the companion itself, so dialogs reached through either name share
         * startDate, endDate and averageValue.
         */
        @JvmField val Companion: AlertDialogs = this
        fun showUpdateAppDialog(activity: Activity, message: String?) = showUpdateDialog(activity, message)
        /**
         * The title argument chooses the stepper mode exactly as in showAverageTimeDialog.
         */
        fun showInputDialog(activity: Activity, title: String, listener: DualStringDialogCallback) = showAverageTimeDialog(activity, title, listener)
        // Called from the companion with the app-about-to-expire message, which showUpdateDialog shows.
        fun showAlert(activity: Activity, message: String?) = showUpdateDialog(activity, message)
        /**
         * Cancel/OK confirmation in which only OK runs the listener. The two aliases below behave
         * the same way.
         */
        fun showConfirmationAlert(activity: Activity, title: String?, message: String?, listener: VoidCallback) = showConfirmDialog(activity, title, message, listener)
        fun showEnableSecurityDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) = showConfirmDialog(activity, title, message, listener)
        fun showOkCancelDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) = showConfirmDialog(activity, title, message, listener)
        /**
         * Despite the name, this shows one button labelled action_name and no cancel button.
         */
        fun showConfirmDialog(activity: Activity, title: String?, message: String?, action_name: String, listener: VoidCallback) = showActionDialog(activity, title, message, action_name, listener)
        /**
         * btn1_text reports "yes" and btn2_text reports "create_new", as in showTwoButtonDialog.
         */
        fun showConfirmDialog(activity: Activity, title: String, message: String?, btn1_text: String, btn2_text: String, listener: DualStringDialogCallback) = showTwoButtonDialog(activity, title, message, btn1_text, btn2_text, listener)
        fun showDialogWithButton(activity: Activity, title: String?, message: String?, action_name: String, listener: VoidCallback) = showActionDialog(activity, title, message, action_name, listener)
        /**
         * Calling showActionDialog on an instance picks the member profile-picture dialog with the
         * same parameters. Calling it through the companion reaches this plain OK dialog.
         */
        fun showActionDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) = showOkDialog(activity, title, message, listener)
        fun showErrorAlert(activity: Activity, title: String?, message: String?, listener: VoidCallback) = showOkDialog(activity, title, message, listener)
        fun showAlertDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) = showOkDialog(activity, title, message, listener)
        fun showMessageDialog(activity: Activity, title: String?, message: String?, listener: VoidCallback) = showOkDialog(activity, title, message, listener)
        /**
         * With finishActivity true, OK also ends the activity.
         */
        fun showMessage(activity: Activity, title: String?, message: String?, finishActivity: Boolean) = showFinishDialog(activity, title, message, finishActivity)
        fun showConfirmation(activity: Activity, message: String?, listener: StringCallback) = showYesNoAlert(activity, message, listener)
        /**
         * This and showCustomIntervalDialog open the same range calendar and share its stored
         * bounds.
         */
        fun showCustomDateDialog(activity: Activity, listener: DualStringDialogCallback) = showDateSelectorDialog(activity, listener)
        fun showCustomIntervalDialog(activity: Activity, listener: DualStringDialogCallback) = showDateSelectorDialog(activity, listener)
        /**
         * Unlike the two-argument showAlert, this four-argument form is a plain titled OK dialog.
         */
        fun showAlert(activity: Activity, title: String?, message: String?, listener: VoidCallback) = showOkDialog(activity, title, message, listener)
        /**
         * Uses the alert title resource and an empty VoidCallback, so OK only closes the dialog.
         */
        fun showInfo(activity: Activity, message: String?) =
            showOkDialog(activity, activity.resources.getString(R.string.dialog_title_alert), message, VoidCallback {})
    }
}
