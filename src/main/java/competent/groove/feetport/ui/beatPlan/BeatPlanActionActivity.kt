/*
 * Shows a bottom-sheet screen of actions for one beat-plan item passed in through the launching
 * intent: start or schedule its task, add it to today, or call, text or open WhatsApp for its
 * phone number. onCreate must run in a fixed order: inflate the layout, inject, attach to the
 * presenter, bind views, expand the sheet, optionally block screenshots, then loadActionData.
 * loadActionData fills actionData from the intent and uses it to set texts, colours and row
 * visibility, then asks the presenter for customer details. The click handler reads the same
 * actionData and sends start, update and add-to-today requests to the presenter, and the presenter
 * reports back through the BeatActionView methods.
 */
package competent.groove.feetport.ui.beatPlan

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter
import competent.groove.feetport.ui.beatPlan.view.BeatActionView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.intents.ContactActions
import javax.inject.Inject

/**
 * Implements BeatActionView so the presenter can call back into it; setRefreshing, showLoading2
 * and showCustomerDetailBeatTask are empty here, so only setQueueText changes the screen.
 */
class BeatPlanActionActivity : BaseActivity(), BeatActionView {

    /**
     * Injected in onCreate before attachView. loadActionData calls it, so injection must come
     * before loadActionData.
     */
    @Inject
    lateinit var mPresenter: BeatActionPresenter

    /**
     * Bound by ButterKnife. onCreate makes it visible and builds bottomSheetBehavior from it.
     */
    @BindView(R.id.bottom_sheet)
    lateinit var bottomSheet: View


    /**
     * Null until onCreate sets it with BottomSheetBehavior.from. Its only use is to open the sheet
     * fully at start.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View?>? = null

    /**
     * Bound to the lnr_layout_today id but typed as TextView. setQueueText replaces its text, and
     * a tap on it runs the lnr_layout_today branch of onClick.
     */
    @BindView(R.id.lnr_layout_today)
    lateinit var add_to_today: TextView


    /**
     * The three priority views show priority1 to priority3 of actionData.
     */
    @BindView(R.id.text_priority1)
    lateinit var textPriority1: TextView

    @BindView(R.id.text_priority2)
    lateinit var textPriority2: TextView

    @BindView(R.id.text_priority3)
    lateinit var textPriority3: TextView

    /**
     * Its text is written in loadActionData and then read back to pick the label for
     * text_last_met, so the write must come before the check.
     */
    @BindView(R.id.text_last_date)
    lateinit var text_last_date: TextView

    @BindView(R.id.text_last_met)
    lateinit var text_last_met: TextView

    /**
     * Hidden when actionData.callout is null or empty.
     */
    @BindView(R.id.text_callout)
    lateinit var text_callout: TextView

    /**
     * Made INVISIBLE rather than GONE when there is no distance, so it keeps its space in the
     * layout.
     */
    @BindView(R.id.text_distance)
    lateinit var text_distance: TextView

    /**
     * Its background is recoloured with the theme colour. The text colours of the two last-meeting
     * views are set in the same try block.
     */
    @BindView(R.id.view_divider)
    lateinit var view_divider: View

    /**
     * The call, SMS and WhatsApp rows are shown only when the item has a phone number that is not
     * blank.
     */
    @BindView(R.id.lnr_layout_call)
    lateinit var layoutCall: LinearLayout

    @BindView(R.id.lnr_layout_sms)
    lateinit var layoutSms: LinearLayout

    /**
     * Shown only when mPresenter.isSchedulerExist returns true for the current item.
     */
    @BindView(R.id.lnr_layout_scheduleTask)
    lateinit var lnr_layout_scheduleTask: LinearLayout

    @BindView(R.id.lnr_layout_whatsapp)
    lateinit var lnr_layout_whatsapp: LinearLayout

    @BindView(R.id.lnr_bottom)
    lateinit var lnr_bottom: LinearLayout

    /**
     * Null until loadActionData reads the intent extra. Every click branch dereferences it with
     * !!, so if the extra was absent those branches throw inside their own try and only print the
     * trace.
     */
    var actionData: BeatPlanItem? = null

    /**
     * Injected with mPresenter. onCreate reads its screenshot setting.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @SuppressLint("SetTextI18n")
    fun loadActionData() {


        try {
            // Reads the extra stored under AppConstants.scannerPackage and casts it to
            // BeatPlanItem. A missing extra gives null, and a Parcelable of another type throws
            // ClassCastException, which the outer catch prints.
            actionData = intent.getParcelableExtra<Parcelable>(AppConstants.scannerPackage) as BeatPlanItem?

            timber.log.Timber.d("action data model $actionData")
            // With no item, nothing is filled in and no customer-detail load is started.
            if (actionData != null) {

                // Each group below sits in its own try, so a failure in one group, such as a bad
                // cast, does not stop the groups after it.
                try {
                    textPriority1!!.setText("" + actionData!!.priority1)
                    // trim { it <= ' ' } strips spaces and control characters at both ends. A null
                    // priority2 or priority3 is shown as empty text.
                    textPriority2!!.setText("" + actionData!!.priority2.orEmpty().trim({ it <= ' ' }))
                    textPriority3!!.setText("" + actionData!!.priority3.orEmpty().trim({ it <= ' ' }))
                    // String concatenation writes a null lastMeetingDate as the text null. That
                    // text is not blank, so the check below then picks the last-date label.
                    text_last_date!!.setText("" + actionData!!.lastMeetingDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // isSchedulerExist is called twice, once for the log and once for the decision
                    // below.
                    timber.log.Timber.d("action data model isSchedulerExist  " + mPresenter.isSchedulerExist(actionData!!))
                    if (mPresenter.isSchedulerExist(actionData!!)) {
                        lnr_layout_scheduleTask!!.visibility = View.VISIBLE
                    } else {
                        lnr_layout_scheduleTask!!.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The default label is set before the try, so if the check below throws, the
                // no-meeting text stays.
                text_last_met!!.setText("" + getString(R.string.text_no_meeting))
                try {
                    // An empty or all-space date selects text_no_meeting. Any text that is not
                    // blank selects the text_last_date label.
                    if (text_last_date!!.text.toString().trim({ it <= ' ' }).isEmpty()) {
                        text_last_met!!.setText("" + getString(R.string.text_no_meeting))
                    } else {
                        text_last_met!!.setText("" + getString(R.string.text_last_date))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Case-insensitive, so "TRUE" also counts. Both branches set the same colours
                    // from modifyThemeColour, so the highlighted value does not change what is
                    // shown.
                    if (actionData!!.highlighted.equals("true", ignoreCase = true)) {

                        try {
                            // The cast holds only when the view's background is a
                            // GradientDrawable. Any other drawable throws, and that view alone
                            // keeps its old colours.
                            var background = text_callout!!.background as GradientDrawable
                            background.setColor(modifyThemeColour.backgroundColour)
                            text_callout!!.setTextColor(modifyThemeColour.textColour)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            var background = text_distance!!.background as GradientDrawable
                            background.setColor(modifyThemeColour.backgroundColour)
                            text_distance!!.setTextColor(modifyThemeColour.textColour)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // If the divider's background is not a GradientDrawable, the text
                            // colours of the last-date and last-met views are skipped too, because
                            // they share this try block.
                            var background = view_divider!!.background as GradientDrawable
                            background.setColor(modifyThemeColour.backgroundColour)

                            text_last_date!!.setTextColor(modifyThemeColour.textColour)
                            text_last_met!!.setTextColor(modifyThemeColour.textColour)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        try {
                            var background = text_callout!!.background as GradientDrawable
                            background.setColor(modifyThemeColour.backgroundColour)
                            text_callout!!.setTextColor(modifyThemeColour.textColour)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            var background = text_distance!!.background as GradientDrawable
                            background.setColor(modifyThemeColour.backgroundColour)
                            text_distance!!.setTextColor(modifyThemeColour.textColour)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var background = view_divider!!.background as GradientDrawable
                            background.setColor(modifyThemeColour.backgroundColour)

                            text_last_date!!.setTextColor(modifyThemeColour.textColour)
                            text_last_met!!.setTextColor(modifyThemeColour.textColour)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                    // A null callout and an empty callout both hide the view. Otherwise the text
                    // is set and the view shown.
                    if (actionData!!.callout != null) {
                        if (actionData!!.callout!!.isEmpty()) {
                            text_callout!!.visibility = View.GONE
                        } else {
                            text_callout!!.setText("" + actionData!!.callout)
                            text_callout!!.visibility = View.VISIBLE
                        }
                    } else {
                        text_callout!!.visibility = View.GONE
                    }
                    // Like callout, but the view is hidden with INVISIBLE, so the row layout does
                    // not shift.
                    if (actionData!!.distance != null) {
                        if (actionData!!.distance!!.isNotEmpty())
                        {
                            text_distance!!.setText("" + actionData!!.distance)
                            text_distance!!.visibility = View.VISIBLE
                        }
                        else
                            text_distance!!.visibility=View.INVISIBLE

                    } else {
                        text_distance!!.visibility = View.INVISIBLE
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    // A null number and an all-space number both hide all three contact rows.
                    // Otherwise call and SMS are shown, and WhatsApp is shown only when its
                    // package is installed.
                    var phone_number = actionData!!.phoneNumber
                    if (phone_number == null) {
                        layoutCall!!.visibility = View.GONE
                        layoutSms!!.visibility = View.GONE
                        lnr_layout_whatsapp!!.visibility = View.GONE
                    } else {
                        if (phone_number.trim({ it <= ' ' }).isEmpty()) {
                            layoutCall!!.visibility = View.GONE
                            layoutSms!!.visibility = View.GONE
                            lnr_layout_whatsapp!!.visibility = View.GONE
                        } else {
                            layoutCall!!.visibility = View.VISIBLE
                            layoutSms!!.visibility = View.VISIBLE
                            // Checks for the package name com.whatsapp. If it is absent, the
                            // WhatsApp row stays hidden even with a valid number.
                            if (AppHelper.isPackageInstalled("com.whatsapp", this)) {
                                lnr_layout_whatsapp!!.visibility = View.VISIBLE
                            } else {
                                lnr_layout_whatsapp!!.visibility = View.GONE
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // Applies the same three recolourings as the highlighted branches above, this time
                // without any condition.
                try {
                    var background = text_callout!!.background as GradientDrawable
                    background.setColor(modifyThemeColour.backgroundColour)
                    text_callout!!.setTextColor(modifyThemeColour.textColour)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    var background = text_distance!!.background as GradientDrawable
                    background.setColor(modifyThemeColour.backgroundColour)
                    text_distance!!.setTextColor(modifyThemeColour.textColour)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    var background = view_divider!!.background as GradientDrawable
                    background.setColor(modifyThemeColour.backgroundColour)

                    text_last_date!!.setTextColor(modifyThemeColour.textColour)
                    text_last_met!!.setTextColor(modifyThemeColour.textColour)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // Only reached when actionData is not null. Any result comes back through the view
                // callbacks, and showCustomerDetailBeatTask does nothing here.
                mPresenter.loadCustomerDetail(actionData!!.storeId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Called by the presenter. For action_remove_queue it shows task_added_to_today through
     * showError and leaves the label as it is. For any other resource the label text becomes that
     * string.
     */
    override fun setQueueText(resourceID: Int) {
        try {
            // getString throws for an unknown id, and the catch below only prints it.
            timber.log.Timber.d("setQueueText  " + getString(resourceID))
            if (resourceID == R.string.action_remove_queue) {
                showError(R.string.task_added_to_today)
            } else {
                add_to_today!!.setText(getString(resourceID))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Empty implementations required by BeatActionView.
     */
    override fun setRefreshing(refreshing: Boolean) {
    }

    override fun showLoading2() {
    }

    /**
     * One handler for six view ids. lnr_layout_start_task has no field and is wired only through
     * this binding.
     */
    @OnClick(R.id.lnr_layout_scheduleTask, R.id.lnr_layout_start_task,R.id.lnr_layout_sms, R.id.lnr_layout_call, R.id.lnr_layout_today,R.id.lnr_layout_whatsapp)
    fun onClick(view: View) {

        when (view.id) {

            // Checks run in this order: the GPS gate if the presenter requires it, then
            // attendance, then the restrict-type confirmation, then start or update of the task.
            R.id.lnr_layout_scheduleTask -> {
                try {

                    timber.log.Timber.d("starttask" + actionData!!.taskId)
                    timber.log.Timber.d("starttask restrivt type" + actionData!!.restrictType)
                    // When GPS is not required, the flow skips straight to the attendance check in
                    // the else branch.
                    if (mPresenter.isGpsRequired()) {
                        val GpsStatus = LocationStatusHelper.getGpsStatus(this)
                        // Only a status of 1 passes. Any other value shows the enable-GPS snackbar
                        // and starts nothing.
                        if (GpsStatus == 1) {

                            // Passes only when the status equals attendance_marked or
                            // attendance_not_required, ignoring case. Any other value, including
                            // an empty one, shows the mark-attendance prompt.
                            if (!mPresenter.getAttendanceStatus().equals("attendance_marked", ignoreCase = true) && !mPresenter.getAttendanceStatus().equals("attendance_not_required", ignoreCase = true)) {
                                showMarkAttendanceAction(getString(R.string.text_task_attendance_mandatory_error))
                            } else {

                                // If restrictType matches AppConstants.alertKey, the task starts
                                // only inside the dialog's onTriggered. A restrictType that does
                                // not match starts the task at once.
                                if (actionData!!.restrictType.equals(AppConstants.alertKey, ignoreCase = true)) {
                                    timber.log.Timber.d("starttask iff " + actionData!!.taskId)
                                    CustomAlerts.showConfirmationAlert(this@BeatPlanActionActivity, "", getString(R.string.beat_task_restrict_alert), object : VoidCallback {
                                        override fun onTriggered() {

                                            // A non-empty taskLogId means a log already exists, so
                                            // its status is updated to start. A null or empty
                                            // taskLogId makes a new task instead.
                                            if (actionData!!.taskLogId != null) {
                                                if (actionData!!.taskLogId!!.isNotEmpty()) {
                                                    mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                                                } else {
                                                    mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                                }
                                            } else {
                                                mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                            }


                                        }
                                    })
                                } else {
                                    timber.log.Timber.d("starttask else" + actionData!!.taskId)

                                    if (actionData!!.taskLogId != null) {
                                        if (actionData!!.taskLogId!!.isNotEmpty()) {
                                            mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                                        } else {
                                            mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                        }
                                    } else {
                                        mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                    }
                                }
                            }
                        } else {
                            // The snackbar is shown instead of starting the task.
                            showSnackBarGpsAction(getString(R.string.enable_gps))
                        }
                    } else {
                        // The same attendance and restrict-type flow as above, without the GPS
                        // gate.
                        if (!mPresenter.getAttendanceStatus().equals("attendance_marked", ignoreCase = true) && !mPresenter.getAttendanceStatus().equals("attendance_not_required", ignoreCase = true)) {
                            showMarkAttendanceAction(getString(R.string.text_task_attendance_mandatory_error))
                        } else {
                            if (actionData!!.restrictType.equals(AppConstants.alertKey, ignoreCase = true)) {
                                timber.log.Timber.d("starttask iff " + actionData!!.taskId)
                                CustomAlerts.showConfirmationAlert(this@BeatPlanActionActivity, "", getString(R.string.beat_task_restrict_alert), object : VoidCallback {
                                    override fun onTriggered() {
                                        if (actionData!!.taskLogId != null) {
                                            if (actionData!!.taskLogId!!.isNotEmpty()) {
                                                mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                                            } else {
                                                mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                            }
                                        } else {
                                            mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                        }

                                    }
                                })
                            } else {
                                timber.log.Timber.d("starttask else" + actionData!!.taskId)
                                if (actionData!!.taskLogId != null) {
                                    if (actionData!!.taskLogId!!.isNotEmpty()) {
                                        mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                                    } else {
                                        mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                    }
                                } else {
                                    mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Runs the same logic as lnr_layout_scheduleTask step for step, so a change to one
            // branch has to be made in the other as well.
            R.id.lnr_layout_start_task ->{

                try {

                    timber.log.Timber.d("starttask" + actionData!!.taskId)
                    timber.log.Timber.d("starttask restrivt type" + actionData!!.restrictType)
                    if (mPresenter.isGpsRequired()) {
                        val GpsStatus = LocationStatusHelper.getGpsStatus(this)
                        if (GpsStatus == 1) {

                            if (!mPresenter.getAttendanceStatus().equals("attendance_marked", ignoreCase = true) && !mPresenter.getAttendanceStatus().equals("attendance_not_required", ignoreCase = true)) {
                                showMarkAttendanceAction(getString(R.string.text_task_attendance_mandatory_error))
                            } else {

                                if (actionData!!.restrictType.equals(AppConstants.alertKey, ignoreCase = true)) {
                                    timber.log.Timber.d("starttask iff " + actionData!!.taskId)
                                    CustomAlerts.showConfirmationAlert(this@BeatPlanActionActivity, "", getString(R.string.beat_task_restrict_alert), object : VoidCallback {
                                        override fun onTriggered() {

                                            if (actionData!!.taskLogId != null) {
                                                if (actionData!!.taskLogId!!.isNotEmpty()) {
                                                    mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                                                } else {
                                                    mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                                }
                                            } else {
                                                mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                            }


                                        }
                                    })
                                } else {
                                    timber.log.Timber.d("starttask else" + actionData!!.taskId)

                                    if (actionData!!.taskLogId != null) {
                                        if (actionData!!.taskLogId!!.isNotEmpty()) {
                                            mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                                        } else {
                                            mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                        }
                                    } else {
                                        mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                    }
                                }
                            }
                        } else {
                            showSnackBarGpsAction(getString(R.string.enable_gps))
                        }
                    } else {
                        if (!mPresenter.getAttendanceStatus().equals("attendance_marked", ignoreCase = true) && !mPresenter.getAttendanceStatus().equals("attendance_not_required", ignoreCase = true)) {
                            showMarkAttendanceAction(getString(R.string.text_task_attendance_mandatory_error))
                        } else {
                            if (actionData!!.restrictType.equals(AppConstants.alertKey, ignoreCase = true)) {
                                timber.log.Timber.d("starttask iff " + actionData!!.taskId)
                                CustomAlerts.showConfirmationAlert(this@BeatPlanActionActivity, "", getString(R.string.beat_task_restrict_alert), object : VoidCallback {
                                    override fun onTriggered() {
                                        if (actionData!!.taskLogId != null) {
                                            if (actionData!!.taskLogId!!.isNotEmpty()) {
                                                mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                                            } else {
                                                mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                            }
                                        } else {
                                            mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                        }

                                    }
                                })
                            } else {
                                timber.log.Timber.d("starttask else" + actionData!!.taskId)
                                if (actionData!!.taskLogId != null) {
                                    if (actionData!!.taskLogId!!.isNotEmpty()) {
                                        mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                                    } else {
                                        mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                    }
                                } else {
                                    mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }




            }

            // phoneNumber!! throws when the number is null, and the catch only prints it.
            // loadActionData already hides this row in that case.
            R.id.lnr_layout_call -> try {
                val number: String = actionData!!.phoneNumber!!
                timber.log.Timber.d("phone nummber $number")
                ContactActions.call(this, number)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Same pattern as the call branch, but sends an SMS to the number.
            R.id.lnr_layout_sms -> try {
                val number: String = actionData!!.phoneNumber!!
                timber.log.Timber.d("sms nummber $number")
                ContactActions.sendSms(this, number)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Same pattern, but opens WhatsApp for the number. The row is visible only when the
            // package check in loadActionData passed.
            R.id.lnr_layout_whatsapp -> try {
                val number: String = actionData!!.phoneNumber!!
                timber.log.Timber.d("phone nummber $number")
                ContactActions.openWhatsApp(this, number)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Has no GPS or attendance gate. It only checks restrictType and then starts or
            // updates the task before addToToday.
            R.id.lnr_layout_today -> {

                try {
                    // A match asks for confirmation first. Otherwise the task is started and added
                    // to today without asking.
                    if (actionData!!.restrictType.equals(AppConstants.alertKey, ignoreCase = true)) {
                        timber.log.Timber.d("starttask iff " + actionData!!.taskId)
                        CustomAlerts.showConfirmationAlert(this@BeatPlanActionActivity, "", getString(R.string.beat_task_restrict_alert), object : VoidCallback {
                            override fun onTriggered() {

                                if (actionData!!.taskLogId != null) {
                                    if (actionData!!.taskLogId!!.isNotEmpty()) {
                                        mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                                    } else {
                                        mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                    }
                                } else {
                                    mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                                }
                                // Runs after the start or update request, inside the confirmation
                                // callback.
                                mPresenter.addToToday("", "")


                            }
                        })
                    } else {
                        timber.log.Timber.d("starttask else" + actionData!!.taskId)

                        if (actionData!!.taskLogId != null) {
                            if (actionData!!.taskLogId!!.isNotEmpty()) {
                                mPresenter.updateTaskStatus(actionData!!.customerId, actionData!!, "start")
                            } else {
                                mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                            }
                        } else {
                            mPresenter.startNewTask(actionData!!.customerId, actionData!!, "start")
                        }
                        // Called in both branches. In the alert branch it runs only once the user
                        // confirms.
                        mPresenter.addToToday("", "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            else -> {
            }
        }
    }

    /**
     * Empty, so customer details loaded by the presenter are not shown on this screen.
     */
    override fun showCustomerDetailBeatTask(customerDetailData: CustomerDetailData?) {
    }


    /**
     * The order matters: views exist only after setContentView, mPresenter only after inject, and
     * loadActionData needs both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_beat_action)
        // activityComponent()!! throws if no component is available, and nothing here catches it.
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // layout. Until then every lateinit view is unset.
        ButterKnife.bind(this)
        bottomSheet!!.visibility = View.VISIBLE
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a child of a
        // CoordinatorLayout with a bottom-sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from<View?>(bottomSheet!!)
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED

        try {
            // Screenshots are blocked only when the prefs disallow them and the company's
            // isDeleteScreenShot equals "1". If getCompany() returns null, the !! throws into the
            // outer catch and screenshots stay allowed.
            if (prefsDataManager!!.isScreenshotAllowed() == false) {
                if (mDataManager.getCompany()!!.isDeleteScreenShot() != null) {
                    if (mDataManager.getCompany()!!.isDeleteScreenShot().equals("1")) {
                        // Block screenshots when the company requires it
                        try {
                            // FLAG_SECURE also keeps the window's content out of the recent-apps
                            // preview and off displays that are not secure.
                            window.setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Called last, once views are bound and the presenter is attached, since loadActionData
        // uses both.
        loadActionData()
    }
}
