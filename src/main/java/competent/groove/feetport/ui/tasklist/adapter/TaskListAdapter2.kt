/*
 * Shows tasks in a RecyclerView with sticky section headers, grouping consecutive tasks that share
 * a section title. updateData stores the caller's parallel task and model lists along with the
 * helpers, splits the lists into Section objects, and asks the sticky-header base adapter to
 * redraw. Each bound row fills its text views and sends clicks to the TaskActionCallback listener.
 * It also starts a per-row CountDownTimer; when that timer finishes, the task is removed from both
 * lists and updateData runs again. updateData must be called before any row is bound, because
 * binding reads activity and themeColour with !!.
 */
package competent.groove.feetport.ui.tasklist.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback
import competent.groove.feetport.ui.tasklist.model.ActionDataModel
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoMediumTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONObject
import org.zakariya.stickyheaders.SectioningAdapter

import timber.log.Timber

/**
 * Every user action on a row reaches listener. All other state arrives only through updateData, so
 * each property stays null until the first call.
 */
class TaskListAdapter2(val listener: TaskActionCallback) : SectioningAdapter() {
    /**
     * Flat list of all tasks, held by reference and kept index-aligned with taskModels. A finished
     * timer removes the same index from both lists.
     */
    var taskList: ArrayList<TaskMetaData>? = null
        private set
    /**
     * Display models, one per task at the same index as taskList. sectionTitle() of each model
     * decides which section its task joins.
     */
    var taskModels: ArrayList<TaskListAdapterModel>? = null
        private set
    /**
     * Used for string resources and to show tap targets, always with !!, so it must be set before
     * rows bind.
     */
    var activity: Activity? = null
        private set
    var dataManager: DataManager? = null
        private set
    var prefsDataManager: PrefsDataManager? = null
        private set
    /**
     * Shows the tutorial tap targets from showScheduleTargets.
     */
    var tapTarget: CustomTapTarget? = null
        private set
    /**
     * Supplies the two icon colours applied on every item bind.
     */
    var themeColour: ModifyThemeColour? = null
        private set

    /**
     * Builds an ActionDataModel from the text the row currently shows, not from the model. The
     * heading, subtitle, label and description therefore match what bind displayed; for example,
     * the subtitle can carry the bullet prefix. Any exception stops the method before the listener
     * is called.
     */
    private fun onActionClick(holder: CountdownViewHolder, data: TaskMetaData, dataModel: TaskListAdapterModel, adapter: TaskListAdapter2, v: View) {
        try {
            val actionDataModel = ActionDataModel()
            actionDataModel.setHeading("" + holder.itemView.findViewById<RobotoMediumTextView>(R.id.adapter_task_reg_no).text)
            actionDataModel.setSubtitle("" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_subtitle).text)
            actionDataModel.setLabel("" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_label).text)
            actionDataModel.setDescription("" + holder.itemView.findViewById<RobotoRegularTextView>(R.id.adapter_task_description).text)
            // Action type 0 marks an icon tap, in contrast to the button callbacks, which use
            // onActionClicked instead.
            actionDataModel.setActionType(0)
            actionDataModel.setUnqId(data.unq_id)
            actionDataModel.setTaskId("" + data.id)
            actionDataModel.setStage(data.stage)
            actionDataModel.setAddressState(dataModel.addressState())
            actionDataModel.setAddressCode(dataModel.addressCode())
            // Turns the model's boolean into the string flag "1" or "0".
            if (dataModel.isManual()) {
                actionDataModel.setManualFlag("1")
            } else {
                actionDataModel.setManualFlag("0")
            }
            actionDataModel.setAddressCode(dataModel.addressCode())
            try {
                // The auto flag is set only when the task reports is_manual() == "1" and the model
                // is auto-assigned. Otherwise it keeps ActionDataModel's default. The inner try
                // lets a failure here skip only this flag.
                if (data.is_manual() == "1" && dataModel.isAutoAssigned()) {
                    actionDataModel.setAutoFlag(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Timber.d("action data model address state " +
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.adapter_task_list_address_state).text +
                    dataModel.address() +
                    " phone  " +
                    dataModel.phone())
            // "" + a null address gives the text "null", so the receiver can get that literal
            // string rather than null. The same holds for the phone below.
            actionDataModel.setAddress("" + dataModel.address())

            actionDataModel.setPhone("" + dataModel.phone())
            adapter.listener.onActionSelected(holder, actionDataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reschedule and start-now clicks pass the same code, AppConstants.code2. They differ only in
     * the localized label string passed as the action name.
     */
    private fun onRescheduleClick(adapter: TaskListAdapter2, data: TaskMetaData, v: View) {
        try {
            adapter.listener.onActionClicked(adapter.activity!!.resources.getString(R.string.text_reschedule), AppConstants.code2, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onStartNowClick(adapter: TaskListAdapter2, data: TaskMetaData, v: View) {
        try {
            adapter.listener.onActionClicked(adapter.activity!!.resources.getString(R.string.text_start_now), AppConstants.code2, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Passes the task object itself; unlike the other handlers, an exception here is not caught.
     */
    private fun onCardClick(adapter: TaskListAdapter2, data: TaskMetaData, v: View) {
        adapter.listener.onTaskSelected(data)
    }

    /**
     * Ghost header: an empty full-width view with wrap-content height, created by the
     * sticky-header library for each section.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SectioningAdapter.GhostHeaderViewHolder(view)
    }

    /**
     * Inflated with attachToRoot false, because the RecyclerView attaches the view itself.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerViewType: Int): StickyHeaderHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.task_single_sticky_header, parent, false)
        return StickyHeaderHolder(view)
    }

    /**
     * itemViewType is ignored; every row uses the same layout and holder type.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, itemViewType: Int): CountdownViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fragment_task_list, parent, false)
        return CountdownViewHolder(itemView)
    }

    /**
     * Replaces all state and rebuilds the sections from scratch. taskList must be non-null and
     * taskModels at least as long, or the !! or index access throws out of this method. The lists
     * are kept by reference, not copied.
     */
    fun updateData(themeColour: ModifyThemeColour?, tapTarget: CustomTapTarget?, prefsDataManager: PrefsDataManager?, activity: Activity?, dataManager: DataManager?, taskList: ArrayList<TaskMetaData>?, taskModels: ArrayList<TaskListAdapterModel>?) {
        this.taskList = taskList
        this.themeColour = themeColour
        this.dataManager = dataManager
        this.tapTarget = tapTarget
        this.prefsDataManager = prefsDataManager
        this.taskModels = taskModels
        this.activity = activity

        // Group consecutive tasks that share a section title
        sections.clear()
        // The first task always opens a section, even when its title is empty.
        var lastTitle: String? = ""
        // null means no section is open yet, which forces a new section for the first task.
        var currentSection: Section? = null
        // Example: titles "Today", "today", "Tomorrow", "Today" give three sections: Today (2
        // tasks), Tomorrow (1), Today (1). Matching titles that are not next to each other are
        // never merged.
        for (i in taskList!!.indices) {
            val title = taskModels!![i].sectionTitle()
            // The comparison ignores case. Kotlin's String?.equals treats two nulls as equal, so
            // consecutive null titles also stay in one section.
            if (currentSection == null || !title.equals(lastTitle, ignoreCase = true)) {
                if (currentSection != null) {
                    sections.add(currentSection)
                }
                currentSection = Section()
                // The header keeps the spelling of the first task in each run; in the example
                // above, "Today", not "today".
                lastTitle = taskModels[i].sectionTitle()
                currentSection.title = lastTitle
            }

            if (currentSection != null) {
                // tasks and models are appended together, so index i in a section points to the
                // same task in both lists.
                currentSection.tasks.add(taskList[i])
                currentSection.models.add(taskModels[i])
            }
        }

        // When taskList is empty, currentSection is still null here, so no section is added.
        if (currentSection != null) {
            sections.add(currentSection) // Add the last section
        }

        // Makes the library re-read section and item counts and rebind rows, which restarts each
        // visible row's timer.
        notifyAllSectionsDataSetChanged()
    }

    /**
     * One header group. tasks and models are parallel and keep the order of the full lists.
     */
    inner class Section {
        var title: String? = null
        val tasks = ArrayList<TaskMetaData>()
        val models = ArrayList<TaskListAdapterModel>()
    }

    /**
     * Declared nullable, but updateData only ever adds non-null sections.
     */
    private val sections = ArrayList<Section?>()

    /**
     * An out-of-range index or null section is caught and reported as 0 items.
     */
    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        try {
            return sections[sectionIndex]!!.tasks.size
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }

    }

    /**
     * One section per run of matching titles, or 0 when the list is empty.
     */
    override fun getNumberOfSections(): Int {
        return sections.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerViewType: Int) {
        try {
            val section = sections[sectionIndex]
            val headerHolder = viewHolder as StickyHeaderHolder
            // A null title shows as the text "null", because of the "" + concatenation.
            headerHolder.itemView.findViewById<RobotoRegularTextView>(R.id.header_title).text = "" + section!!.title
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemViewType: Int) {
        // These four lookups sit outside any try, so a stale section or item index throws out of
        // the bind.
        val section = sections[sectionIndex]
        val holder = viewHolder as CountdownViewHolder
        val data = section!!.tasks[itemIndex]
        val dataModel = section.models[itemIndex]
        try {
            // Rows are recycled, so every bind first resets the buttons and visibility: start-now
            // visible, the reschedule row invisible but still taking space, and the countdown text
            // visible until meeting rows hide it below.
            holder.itemView.findViewById<RobotoMediumButton>(R.id.action_reschedule).setText("" + activity!!.resources.getString(R.string.text_reschedule))
            holder.itemView.findViewById<RobotoMediumButton>(R.id.action_start_now).setText("" + activity!!.resources.getString(R.string.text_start_now))
            holder.itemView.findViewById<RobotoMediumButton>(R.id.action_start_now).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<LinearLayout>(R.id.action_reschedule_linear).setVisibility(View.INVISIBLE)
            holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_time_left).setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            holder.itemView.findViewById<RobotoRegularTextView>(R.id.adapter_task_list_address_state).setText(dataModel.addressState())
            holder.itemView.findViewById<RobotoRegularTextView>(R.id.adapter_task_description).setText("" + dataModel.description())
            try {
                // A label shows only if it is non-null, non-empty and not the literal "null". trim
                // { it <= ' ' } also strips control characters as well as spaces.
                if (dataModel.label() != null && !dataModel.label()!!.isEmpty() && !dataModel.label()!!.equals("null", ignoreCase = true)) {
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_label).text = "" + dataModel.label()!!.trim { it <= ' ' }
                } else {
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_label).text = ""
                }
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }

            try {
                // A null subtitle becomes the string "null", which the next check treats as empty.
                val text = "" + dataModel.subtitle()
                try {
                    if (text.isEmpty() || text.equals("null", ignoreCase = true)) {
                        holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_subtitle).text = ""
                    } else {
                        val bullet = MediaCounter.format(" • ")
                        // The bullet separator is only shown after a non-empty label
                        if (holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_label).text.toString().isEmpty()) {
                            holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_subtitle).text = "" + text.trim { it <= ' ' }
                        } else {
                            holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_subtitle).text = "" + bullet + text.trim { it <= ' ' }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Same rule as the label: null, empty or "null" clears the heading; any other
                // value is trimmed.
                if (dataModel.heading() == null || dataModel.heading()!!.isEmpty() || dataModel.heading()!!.equals("null", ignoreCase = true)) {
                    holder.itemView.findViewById<RobotoMediumTextView>(R.id.adapter_task_reg_no).text = ""
                } else {
                    holder.itemView.findViewById<RobotoMediumTextView>(R.id.adapter_task_reg_no).text = "" + dataModel.heading()!!.trim { it <= ' ' }
                }
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }

            try {
                // The distance is shown as the Double's text plus "m", so 250.0 shows "250.0m";
                // exactly 0.0 leaves the view blank.
                if (data.distance != 0.0) {
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_distance_travel).text = "" + data.distance + "m"
                } else {
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_distance_travel).text = ""
                }
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }

            // A failure in this block, such as themeColour being null or the icon background not
            // being a GradientDrawable, jumps to the outer catch. That skips the click listeners
            // and the timer for this row.
            Timber.d("isIs_meeting  " + data.is_meeting() + " stage  " + data.stage)
            (holder.itemView.findViewById<MaterialIconView>(R.id.adapter_model_icon).background as GradientDrawable).setColor(themeColour!!.getPrimaryColorInt())
            // The background above gets the primary colour; the glyph gets the dark primary
            // colour.
            holder.itemView.findViewById<MaterialIconView>(R.id.adapter_model_icon).setColor(themeColour!!.getPrimaryDarkColorInt())
            // The icon is only set for stage scheduledStage. Rows with any other stage keep whatever icon
            // the recycled view last showed.
            if (data.stage == AppConstants.scheduledStage && !data.is_meeting()) {
                // Non-meeting scheduled tasks get a clock icon; scheduled meetings get a group
                // icon.
                holder.itemView.findViewById<MaterialIconView>(R.id.adapter_model_icon).setIcon(MaterialDrawableBuilder.IconValue.CLOCK)
            } else if (data.stage == AppConstants.scheduledStage && data.is_meeting()) {
                holder.itemView.findViewById<MaterialIconView>(R.id.adapter_model_icon).setIcon(MaterialDrawableBuilder.IconValue.ACCOUNT_GROUP)
            }

            // The name uses the index within the section; for example, the third row becomes
            // "2_image".
            ViewCompat.setTransitionName(holder.itemView.findViewById<CardView>(R.id.adapter_model_linear), "" + itemIndex + "_image")
            // Listeners are set again on every bind, so they capture this bind's task and model,
            // not a recycled row's old ones.
            holder.itemView.findViewById<MaterialIconView>(R.id.adapter_model_icon).setOnClickListener { view -> onActionClick(holder, data, dataModel, this@TaskListAdapter2, view) }

            holder.itemView.findViewById<RobotoMediumButton>(R.id.action_reschedule).setOnClickListener { view -> onRescheduleClick(this@TaskListAdapter2, data, view) }

            holder.itemView.findViewById<RobotoMediumButton>(R.id.action_start_now).setOnClickListener { view -> onStartNowClick(this@TaskListAdapter2, data, view) }
            holder.itemView.findViewById<CardView>(R.id.adapter_model_linear).setOnClickListener { view -> onCardClick(this@TaskListAdapter2, data, view) }

            try {
                // Stops the timer from the row's previous bind. Without this, the old timer would
                // keep writing another task's countdown into this view, and its onFinish would
                // remove that task.
                if (holder.timer != null) {
                    holder.timer!!.cancel()
                }

                val left = DateUtils.currentIsoGmtDate()!!

                val right = data.getF_scheduled_date()!!
                // If the difference is zero or negative, CountDownTimer.start calls onFinish
                // straight away, so a task already due is removed during this bind.
                val millis = DateUtils.millisDifference(left, right).toLong()
                Timber.d("time_left  timeleft ***  $millis")
                // Counts down to the scheduled time; the task is removed from the list when it finishes
                holder.timer = object : CountDownTimer(millis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        try {
                            // Each one-second tick recomputes the text from the current time and
                            // the scheduled date, not from millisUntilFinished. The text is
                            // written only while the task reports isValid().
                            if (data.isValid()) {
                                holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_time_left).setText("" + DateUtils.formatDurationShort(DateUtils.currentIsoGmtDate()!!, data.getF_scheduled_date()!!))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onFinish() {
                        try {
                            // itemIndex is the position from the bind that started this timer and
                            // may be stale by now; it is only logged.
                            Timber.d("time_left onFinish ***  " + itemIndex)
                            cancel()
                            // Removes the same position from both lists so they stay parallel. The
                            // position is where this task sits in the full list. These
                            // lists are the caller's own instances, held by reference, so the
                            // caller sees the removal too. updateData then rebuilds every section.
                            val index = taskList!!.indexOfFirst { it === data }
                            // The index is found by identity, so it is the exact object this row
                            // was bound to. If the task is already gone, index is -1, removeAt
                            // throws, and the catch below leaves both lists unchanged.
                            taskList!!.removeAt(index)
                            taskModels!!.removeAt(index)
                            // Passes the current fields back, so only the sections are rebuilt,
                            // from the shortened lists.
                            updateData(themeColour, tapTarget, prefsDataManager, activity, dataManager, taskList, taskModels)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }.start()
            } catch (e: NullPointerException) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            Timber.d("section index on bind view $sectionIndex" + "stage  " + data.stage)
            Timber.d("section index on bind view item index $itemIndex")
            // The tutorial targets are tried only when the first row of the first section binds.
            // The reschedule button, start-now button and icon are passed in that order.
            if (itemIndex == 0 && sectionIndex == 0) {
                showScheduleTargets(holder.itemView.findViewById<RobotoMediumButton>(R.id.action_reschedule), holder.itemView.findViewById<RobotoMediumButton>(R.id.action_start_now), holder.itemView.findViewById<MaterialIconView>(R.id.adapter_model_icon), data.stage)
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        try {
            // Meeting rows hide the countdown text, but the timer started above still runs and can
            // still remove the task.
            if (data.is_meeting()) {
                holder.itemView.findViewById<RobotoBoldTextView>(R.id.adapter_task_time_left).setVisibility(View.GONE)
                holder.itemView.findViewById<MaterialIconView>(R.id.dashboard_meeting_icon).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.dashboard_meeting_start_time).setVisibility(View.GONE)
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.dashboard_meeting_end_time).setVisibility(View.GONE)
                // scheduler_data must be JSON with "start_time" and "to_time". If parsing fails,
                // the time views stay hidden.
                val schedulerData_ = JSONObject(data.scheduler_data)
                // Both keys must be present; getString throws if either is missing, leaving the
                // time views hidden.
                val startTime_meeting = "" + DateUtils.formatIsoAsTime12hUtc(schedulerData_.getString("start_time"))
                val endTime_meeting = "" + DateUtils.formatIsoAsTime12hUtc(schedulerData_.getString("to_time"))
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.dashboard_meeting_start_time).setText("" + startTime_meeting + " - ")
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.dashboard_meeting_end_time).setText("" + endTime_meeting)
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.dashboard_meeting_start_time).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.dashboard_meeting_end_time).setVisibility(View.VISIBLE)
            } else {
                // Non-meeting rows hide all meeting views; the countdown stays visible from the
                // reset at the top of the bind.
                holder.itemView.findViewById<MaterialIconView>(R.id.dashboard_meeting_icon).setVisibility(View.GONE)
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.dashboard_meeting_start_time).setVisibility(View.GONE)
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.dashboard_meeting_end_time).setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * view is the reschedule button and view1 the start-now button. The method only reads the
     * shown flag and never writes it. Any null collaborator makes a !! throw, which is caught, so
     * no target is shown.
     */
    fun showScheduleTargets(view: View, view1: View, view2: View, stage: Int) {
        try {
            Timber.d("getScheduleTargets if " + prefsDataManager!!.isScheduleTargetsShown())

            // Nothing is shown once isScheduleTargetsShown is true. Otherwise, the full schedule
            // target is shown; no flag of its own marks the start-now target as seen, so the inner
            // check repeats the outer one.
            if (!prefsDataManager!!.isScheduleTargetsShown()) {
                if (!prefsDataManager!!.isScheduleTargetsShown()) {
                    tapTarget!!.showScheduleTarget(activity!!, true, view, view1)

                } else {
                    tapTarget!!.showScheduleNowTarget(activity, view, view1)
                }
            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }

    }

    /**
     * Sections never have footers, so the library creates no footer holders.
     */
    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    /**
     * Every section gets a header and none gets a footer.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return true
    }
}
