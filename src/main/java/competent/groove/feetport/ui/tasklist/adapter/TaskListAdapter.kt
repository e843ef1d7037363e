/*
 * Feeds a sticky-header task list: loadTasks splits parallel task and model lists into sections,
 * and the SectioningAdapter overrides report those sections and bind one header per section and
 * one card per task. What each card shows depends on two things: the task's completed_stages value
 * compared with the AppConstants stages, and the showActions flag. These decide its buttons,
 * labels, icon colours and meeting times. Clicks go to the TaskActionCallback, and the action is
 * worked out from the clicked button's current text. For the first card of the first section
 * outside search, a tap-target hint is posted one second later, and PrefsDataManager flags decide
 * whether it appears.
 */
package competent.groove.feetport.ui.tasklist.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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

import java.util.ArrayList

import timber.log.Timber

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONObject
import org.zakariya.stickyheaders.SectioningAdapter

/**
 * listener receives every card, icon and button click; the companion helpers reach it through the
 * adapter instance passed to them.
 */
class TaskListAdapter(val listener: TaskActionCallback)
    : SectioningAdapter() {
    /**
     * Theme colours, tap-target helper, prefs and activity stay null until loadTasks assigns them,
     * and they are used through !!, so binding relies on loadTasks having run; before that
     * getNumberOfSections returns 0 and nothing is bound.
     */
    private var themeColours: ModifyThemeColour? = null
    var tapTarget: CustomTapTarget? = null
        private set
    var prefs: PrefsDataManager? = null
        private set
    var activity: Activity? = null
        private set
    /**
     * Copied in by loadTasks; it only matters for rows whose stage is the synced stage, where it
     * decides whether the follow-up button is shown.
     */
    private var showActions: Boolean = false
    /**
     * When this equals the search list key, ignoring case, binding schedules no tap targets; a
     * null tag does not match and so allows them.
     */
    private var sectionTag: String? = null
    private var retryQueued: Boolean = false

    /**
     * tasks and models are parallel lists: entry i of one belongs with entry i of the other, since
     * loadTasks always adds both together. title is the header text.
     */
    inner class Section {
        val tasks = ArrayList<TaskMetaData>()
        val models = ArrayList<TaskListAdapterModel>()
        var title: String? = null
    }

    /**
     * Rebuilt from scratch by each loadTasks call; positions in this list are the section indices
     * that the SectioningAdapter callbacks receive.
     */
    private val sections = ArrayList<Section>()

    /**
     * Creates a blank full-width view used as the ghost header
     *
     * @param parent the ghost header's parent container view
     * @return a GhostHeaderViewHolder
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): GhostHeaderViewHolder {
        // A plain View with no content, matching the parent's width, so the ghost header takes
        // space without drawing anything.
        val v = View(parent.context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        v.layoutParams = layoutParams
        return GhostHeaderViewHolder(v)
    }

    /**
     * Return a normal header for the sticky header
     *
     * @param parent the sticky header's parent container view
     * @param headerUserType the user type of this header
     * @return a StickyHeaderHolder
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerUserType: Int): StickyHeaderHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return StickyHeaderHolder(layoutInflater.inflate(R.layout.task_single_sticky_header, parent, false))
    }

    /**
     * Return the item view holder
     *
     * @param parent          the item's parent container view
     * @param itemUserType          the itemUserType of view to return
     * @return a CountdownViewHolder
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, itemUserType: Int): CountdownViewHolder {
        // Every item uses the same layout whatever itemUserType is.
        val layoutInflater = LayoutInflater.from(parent.context)
        return CountdownViewHolder(layoutInflater.inflate(R.layout.fragment_task_list, parent, false))
    }


    /**
     * Precondition: model must hold at least as many entries as list1, since model[i] is read for
     * every index of list1. Rows are grouped in the order given, not sorted. A new section starts
     * whenever a row's sectionLabel differs, ignoring case, from the title given to the section
     * before it. For example, synced rows labelled A, A, B give section A with two rows and
     * section B with one. An empty list1 leaves no sections.
     */
    fun loadTasks(noticeboardTag: ModifyThemeColour?, tapTarget: CustomTapTarget?, dataManager: DataManager?, prefs1: PrefsDataManager?, context: Activity, tag: String?, list1: ArrayList<TaskMetaData>, model: ArrayList<TaskListAdapterModel>, showActions: Boolean, showCategoryWithDate: Boolean, weekOffset: Int) {
        // Starts empty, so if the first rows carry an empty sectionLabel they match it, no section
        // exists yet, and the null check below leaves those rows out.
        var previousSectionLabel = ""
        this.themeColours = noticeboardTag
        this.showActions = showActions
        this.sectionTag = tag
        this.prefs = prefs1
        this.tapTarget = tapTarget
        activity = context
        // Clearing first makes each call replace the shown data rather than append to it.
        sections.clear()
        var section: Section? = null
        for (i in list1.indices) {
            val sectionModel = model[i]
            if (!sectionModel.sectionLabel.equals(previousSectionLabel, ignoreCase = true)) {
                // A section is only stored once the next one begins; the last one is stored after
                // the loop.
                if (section != null)
                    sections.add(section)
                section = Section()

                val completedStages = list1[i].completed_stages
                Timber.d("compleeted stagee  $completedStages")
                // Tasks outside the syncedCompletedStages stage are grouped under the sync title
                val sectionTitle = if (completedStages == AppConstants.getSyncedCompletedStages()) {
                    model[i].sectionLabel
                } else {
                    context.resources.getString(R.string.text_sync)
                }
                Timber.d("compleeted stagee  $sectionTitle")
                section!!.title = sectionTitle
                // The next row's sectionLabel is compared with this title, and for a sync-titled
                // section that is the sync string, not the row's own label.
                previousSectionLabel = sectionTitle
            }
            if (section != null) {
                section.tasks.add(list1[i])
                section.models.add(model[i])
            }
        }
        if (section != null)
            sections.add(section)

        // Tells the SectioningAdapter that every section changed, so all headers and items are
        // rebound from the new lists.
        notifyAllSectionsDataSetChanged()
    }

    /**
     * Reading prefs!! first means a null prefs throws before anything is posted; the exception is
     * printed and no hint is scheduled. Otherwise showSyncTapTarget runs on this thread's looper
     * 1000 ms later.
     */
    fun scheduleSyncTapTarget(view: View?) {
        try {
            Timber.d("getCompleted tap target " + prefs!!.completedTapTarget)
            Handler().postDelayed({ showSyncTapTarget(this@TaskListAdapter, view) }, 1000)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

        }

    }

    /**
     * Same pattern as scheduleSyncTapTarget, but both the primary and secondary button views are
     * passed on for the retry hint.
     */
    fun scheduleRetryTapTarget(view: View?, view1: View?) {
        try {
            Timber.d("getCompleted tap target " + prefs!!.completedTapTarget)
            Handler().postDelayed({ showRetryTapTarget(this@TaskListAdapter, view, view1) }, 1000)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

        }

    }

    /**
     * One item per task in the section; footers are never used and every section has a header.
     */
    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return sections[sectionIndex].tasks.size
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, sectionIndex: Int, headerType: Int) {
        val section = sections[sectionIndex]
        holder as StickyHeaderHolder
        try {

            if (section.title.equals(activity!!.getString(R.string.text_sync), ignoreCase = true)) {
                holder.itemView.findViewById<LinearLayout>(R.id.headerLayout).setBackgroundColor(themeColours!!.getPrimaryDarkColorInt())
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText).setTextColor(themeColours!!.getPrimaryColorInt())
                if (sectionIndex == 0) {
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText).text = "" + section.title
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    holder.itemView.findViewById<LinearLayout>(R.id.headerLayout).layoutParams = params
                    holder.itemView.findViewById<LinearLayout>(R.id.headerLayout).visibility = View.VISIBLE
                } else {
                    // A height of 1 pixel keeps the header view in place while hiding its content;
                    // its text and visibility are left as they were.
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    holder.itemView.findViewById<LinearLayout>(R.id.headerLayout).layoutParams = params
                }
            } else {
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                holder.itemView.findViewById<LinearLayout>(R.id.headerLayout).layoutParams = params
                holder.itemView.findViewById<LinearLayout>(R.id.headerLayout).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.headerLayout).setBackgroundColor(activity!!.resources.getColor(R.color.colorGreyBg))
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText).setTextColor(activity!!.resources.getColor(R.color.colorGreyTaskText))
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText).text = "" + section.title
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(holder: ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemType: Int) {
        val section = sections[sectionIndex]
        val viewHolder = holder as CountdownViewHolder
        val data = section.tasks[itemIndex]
        val dataModel = section.models[itemIndex]

        try {
            // Hidden for every row; nothing later in this method shows stageLayout, and only the
            // meeting branch touches statusText again, hiding it.
            viewHolder.itemView.findViewById<LinearLayout>(R.id.stageLayout).visibility = View.INVISIBLE
            viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.statusText).visibility = View.GONE

            // Any stage other than the synced one counts as still syncing or failed. The primary
            // button then always shows, whatever showActions is, and the status strip uses the
            // theme's dark colour.
            if (data.completed_stages != AppConstants.getSyncedCompletedStages()) {
                viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<LinearLayout>(R.id.statusLayout).setBackgroundColor(themeColours!!.getPrimaryDarkColorInt())

                // Code1b and mediaPendingCompletedStages rows offer cancel sync only. Any other non-syncedCompletedStages stage offers
                // retry sync plus retry all.
                if (data.completed_stages == AppConstants.getQueuedCompletedStages() || data.completed_stages == AppConstants.getMediaPendingCompletedStages()) {
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).text = activity!!.resources.getString(R.string.cancel_sync)
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).setTextColor(activity!!.resources.getColor(R.color.colorRed))
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton).visibility = View.GONE
                    viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconView).setIcon(MaterialDrawableBuilder.IconValue.SYNC)

                } else {
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).text = activity!!.resources.getString(R.string.retry_sync)
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).setTextColor(activity!!.resources.getColor(R.color.colorRed))
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton).visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton).text = activity!!.resources.getString(R.string.retry_all)
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton).setTextColor(activity!!.resources.getColor(R.color.colorGreen))
                    viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconView).setIcon(MaterialDrawableBuilder.IconValue.CLOSE)
                }
                tintIcon(viewHolder.itemView, R.id.iconView)
            } else {
                // Synced rows get a green follow-up label, a grey status strip and a check icon.
                // The secondary button appears only as a green retrieve button for models marked
                // for task retrieval.
                try {
                    if (!showActions) {
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).visibility = View.GONE
                    } else {
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).visibility = View.VISIBLE
                        if (itemIndex == 0)
                            // This is the only assignment to retryQueued and it only sets true.
                            // Once the first row of a syncedCompletedStages section is bound with actions shown,
                            // the sync tap target stays enabled for all later binds.
                            retryQueued = true
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }

                try {
                    Timber.d("is_task_retrieval adaprterrr  " + dataModel.isTaskRetrieval)
                    if (dataModel.isTaskRetrieval) {
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton).text = activity!!.resources.getString(R.string.text_retrieve)
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton).setTextColor(activity!!.resources.getColor(R.color.colorGreen))
                    } else {
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton).visibility = View.GONE
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }

                viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).text = activity!!.resources.getString(R.string.text_follow_up)
                viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).setTextColor(activity!!.resources.getColor(R.color.colorGreen))
                viewHolder.itemView.findViewById<LinearLayout>(R.id.statusLayout).setBackgroundColor(activity!!.resources.getColor(R.color.colorGreyBg))
                viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconView).setIcon(MaterialDrawableBuilder.IconValue.CHECK)
                tintIcon(viewHolder.itemView, R.id.iconView)
            }

            // dateText receives dataModel.description, and taskNameText the task name prefixed
            // with an empty string so a null shows as text.
            viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.dateText).text = dataModel.description
            viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.taskNameText).text = "" + dataModel.taskName
            try {
                // A null, empty or literal "null" note shows as empty; any other note is trimmed
                // of leading and trailing spaces and control characters.
                val note = dataModel.note
                if (note == null || note.isEmpty() || note.equals("null", ignoreCase = true)) {
                    viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.noteText).text = ""
                } else
                    viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.noteText).text = note.trim { it <= ' ' }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

            try {
                // Concatenating with "" turns a null name into the string "null", which the check
                // below treats as empty. The formatted bullet separator is put in front only when
                // noteText already has text, so the note must be bound before this step. For
                // example, an empty note with the name " North Zone " shows "North Zone" with no
                // separator.
                val name = "" + dataModel.name
                if (name.isEmpty() || name.equals("null", ignoreCase = true)) {
                    viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.nameText).text = ""
                } else if (name.isNotEmpty() && !name.equals("null", ignoreCase = true)) {
                    val dots = MediaCounter.formatLarge(" • ")
                    val nameTV = viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.nameText)
                    if (viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.noteText).text.toString().isEmpty()) {
                        nameTV.text = name.trim { it <= ' ' }
                    } else {
                        nameTV.text = dots + name.trim { it <= ' ' }
                    }
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

            try {
                val name = dataModel.categoryLabel
                // Category label follows the same null, empty and "null" rules as the note, shown
                // trimmed.
                if (name == null || name.isEmpty() || name.equals("null", ignoreCase = true)) {
                    viewHolder.itemView.findViewById<RobotoMediumTextView>(R.id.categoryText).text = ""
                } else
                    viewHolder.itemView.findViewById<RobotoMediumTextView>(R.id.categoryText).text = name.trim { it <= ' ' }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

            try {
                // hiddenText is hidden for every row.
                viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.hiddenText).visibility = View.GONE
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

            try {
                // Built only from itemIndex, so the third row of a section gets "2_image".
                ViewCompat.setTransitionName(viewHolder.itemView.findViewById<CardView>(R.id.cardView), itemIndex.toString() + "_image")
                // Listeners are set again on every bind so each click captures this row's task and
                // model, not those of a row the holder showed earlier.
                viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconView).setOnClickListener { v -> openActionDialog(viewHolder, data, dataModel, this@TaskListAdapter, v) }
                viewHolder.itemView.findViewById<CardView>(R.id.cardView).setOnClickListener { view -> onCardClicked(this@TaskListAdapter, data, view) }
                viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton).setOnClickListener { view -> onSyncButtonClicked(this@TaskListAdapter, data, view) }
                viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton).setOnClickListener { view -> onRetryButtonClicked(this@TaskListAdapter, data, view) }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        Timber.d("section index on bind view $sectionIndex" + "stage  " + section.tasks[itemIndex].stage)
        Timber.d("section index on bind view item index $itemIndex")

        // Only the first row of the first section can trigger a hint, and never in the search
        // list. A first row in the state-failed or media-failed stage gets the retry hint on both
        // buttons. A synced first row gets the follow-up hint once retryQueued is set, and with
        // showActions on, that flag is already set earlier in this same bind. Queued rows and any
        // other stage get no hint. Binding can repeat, so the hint may be scheduled more than
        // once, and the prefs flags checked in the show helpers decide whether it appears.
        if (!sectionTag.equals(AppConstants.getSearchListKey(), ignoreCase = true)) {

            if (itemIndex == 0 && sectionIndex == 0) {
                if (section.tasks[itemIndex].completed_stages == AppConstants.getStateFailedCompletedStages() || section.tasks[itemIndex].completed_stages == AppConstants.getMediaFailedCompletedStages()) {
                    scheduleRetryTapTarget(viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton), viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButton))
                } else {
                    if (section.tasks[itemIndex].completed_stages != AppConstants.getQueuedCompletedStages()) {
                        if (section.tasks[itemIndex].completed_stages == AppConstants.getSyncedCompletedStages()) {
                            if (retryQueued) {
                                scheduleSyncTapTarget(viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButton))
                            }
                        }
                    }
                }
            }
        }

        try {
            // The time views are hidden before scheduler_data is parsed. If the JSON or either key
            // is missing, the exception is caught with the meeting icon showing but no times. The
            // start_time and to_time values are both formatted by DateUtils.formatIsoAsTime12hUtc
            // and shown as "start - end".
            if (data.is_meeting) {
                viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.statusText).visibility = View.GONE
                viewHolder.itemView.findViewById<MaterialIconView>(R.id.meetingIcon).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.startTimeText).visibility = View.GONE
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.endTimeText).visibility = View.GONE
                val schedulerDataJSON = JSONObject(data.scheduler_data)
                val startTime = "" + DateUtils.formatIsoAsTime12hUtc(schedulerDataJSON.getString("start_time"))
                val endTime = "" + DateUtils.formatIsoAsTime12hUtc(schedulerDataJSON.getString("to_time"))
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.startTimeText).text = "$startTime - "
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.endTimeText).text = "" + endTime
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.startTimeText).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.endTimeText).visibility = View.VISIBLE
            } else {
                // Non-meeting rows hide the meeting icon and both time views, undoing what a
                // recycled meeting row may have shown.
                viewHolder.itemView.findViewById<MaterialIconView>(R.id.meetingIcon).visibility = View.GONE
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.startTimeText).visibility = View.GONE
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.endTimeText).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Expects the icon's background to be a GradientDrawable. It fills that with the theme's
     * primary colour and draws the icon in the primary dark colour. Any other background, or a
     * null themeColours, makes the cast or !! throw, and the icon keeps its previous colours.
     */
    private fun tintIcon(view: View, viewId: Int) {
        try {
            val drawable = view
                    .findViewById<MaterialIconView>(viewId).background as GradientDrawable
            drawable.setColor(themeColours!!.getPrimaryColorInt())
            view.findViewById<MaterialIconView>(viewId).setColor(themeColours!!.primaryDarkColorInt)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

    }

    /**
     * These click and tap-target helpers take the adapter as a parameter so they can reach its
     * listener, activity, prefs and tapTarget.
     */
    companion object {

        /**
         * Builds the action data mostly from the texts now shown on the card. Title, subtitle,
         * status, description and date therefore carry the trimmed, blanked or separator-prefixed
         * forms set during binding, not the raw model fields; the subtitle can start with the
         * bullet separator. viewType is always 2, and flag is "1" for urgent models and "0"
         * otherwise.
         */
        private fun openActionDialog(holder: CountdownViewHolder, data: TaskMetaData, dataModel: TaskListAdapterModel, adapter: TaskListAdapter, v: View?) {
            val actionData = ActionDataModel()
            actionData.title = "" + holder.itemView.findViewById<RobotoMediumTextView>(R.id.categoryText).text
            actionData.subtitle = "" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.nameText).text
            actionData.status = "" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.noteText).text

            actionData.description = "" + holder.itemView.findViewById<RobotoRegularTextView>(R.id.taskNameText).text
            // Concatenation with "" means any null value here, such as a null category or
            // priority, arrives as the text "null"; unqId is passed as it is.
            actionData.taskId = "" + data.id
            actionData.unqId = data.unq_id
            actionData.date = "" + holder.itemView.findViewById<RobotoRegularTextView>(R.id.dateText).text
            actionData.category = "" + dataModel.category
            actionData.subCategory = "" + dataModel.subCategory
            actionData.viewType = 2
            actionData.priority = "" + dataModel.priority

            if (dataModel.isUrgent) {
                actionData.flag = "1"
            } else {
                actionData.flag = "0"
            }

            adapter.listener.onActionSelected(holder, actionData)
        }

        /**
         * Forwards the whole task to onTaskSelected.
         */
        private fun onCardClicked(adapter: TaskListAdapter, data: TaskMetaData, view: View?) {
            adapter.listener.onTaskSelected(data)
        }

        private fun onSyncButtonClicked(adapter: TaskListAdapter, data: TaskMetaData, view: View?) {

            try {
                // The action is chosen from the button's current label, so it depends on the exact
                // strings set during binding. Cancel sync sends stateFailedCompletedStages. Retry sync sends mediaPendingCompletedStages
                // for the verify-activity stage and queuedCompletedStages otherwise. Follow up sends scheduledStage. Any
                // other label does nothing.
                if ((view as Button).text.toString().equals(adapter.activity!!.getString(R.string.cancel_sync), ignoreCase = true)) {
                    adapter.listener.onActionClicked(adapter.activity!!.getString(R.string.cancel_sync), AppConstants.getStateFailedCompletedStages(), data)
                } else if (view.text.toString().equals(adapter.activity!!.getString(R.string.retry_sync), ignoreCase = true)) {
                    // Retry sync sends the media-pending stage only when the task's
                    // completed_stages is the media-failed stage; for example, a state-failed row
                    // sends the queued stage. Labels are compared ignoring case, and a null
                    // activity throws inside the try, so nothing is sent.
                    if (data.completed_stages == AppConstants.getMediaFailedCompletedStages())
                        adapter.listener.onActionClicked(adapter.activity!!.getString(R.string.retry_sync), AppConstants.getMediaPendingCompletedStages(), data)
                    else {
                        adapter.listener.onActionClicked(adapter.activity!!.getString(R.string.retry_sync), AppConstants.getQueuedCompletedStages(), data)
                    }
                } else if (view.text.toString().equals("" + adapter.activity!!.getString(R.string.text_follow_up), ignoreCase = true)) {
                    adapter.listener.onActionClicked(adapter.activity!!.getString(R.string.text_follow_up), AppConstants.getStageScheduled(), data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * This only acts while the button text matches one of the two strings set during binding;
         * both sides read the same string resources, so changing a resource keeps them in step.
         */
        private fun onRetryButtonClicked(adapter: TaskListAdapter, data: TaskMetaData, view: View?) {
            try {
                // Retry all sends queuedCompletedStages and retrieve sends 0; any other label does nothing.
                if ((view as Button).text.toString().equals(adapter.activity!!.getString(R.string.retry_all), ignoreCase = true)) {
                    adapter.listener.onActionClicked("" + adapter.activity!!.getString(R.string.retry_all), AppConstants.getQueuedCompletedStages(), data)
                } else if (view.text.toString().equals(adapter.activity!!.getString(R.string.text_retrieve), ignoreCase = true)) {
                    adapter.listener.onActionClicked(adapter.activity!!.resources.getString(R.string.text_retrieve), 0, data)
                }
            } catch (ie: Exception) {
                ie.printStackTrace()
            }

        }


        /**
         * Gated on isFirstTargetShown, which it sets straight after showing, so the follow-up hint
         * appears at most once while that flag stays set. It is shown with an empty text argument.
         * Any exception, including a null prefs or tapTarget, is caught and printed.
         */
        private fun showSyncTapTarget(adapter: TaskListAdapter, view: View?) {
            try {
                if (!adapter.prefs!!.isFirstTargetShown) {
                    adapter.tapTarget!!.showFollowUpTarget(adapter.activity, view, "")
                    adapter.prefs!!.isFirstTargetShown = true
                    // Any tap target already shown marks the tap targets as completed
                    if (adapter.prefs!!.isSyncTargetShown || adapter.prefs!!.isRetryTargetShown || adapter.prefs!!.isActionTargetShown || adapter.prefs!!.isFollowUpTapTargetShown || adapter.prefs!!.completedTapTarget || adapter.prefs!!.isFirstTargetShown || adapter.prefs!!.isRouteTapTargetShown) {
                        adapter.prefs!!.completedTapTarget = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Gated on completedTapTarget rather than isFirstTargetShown, so the retry hint can show
         * again on later binds until some path sets that flag. It sets isRetryTargetShown first,
         * so the check below passes whenever that stored flag reads back as set.
         */
        private fun showRetryTapTarget(adapter: TaskListAdapter, view: View?, view1: View?) {
            if (!adapter.prefs!!.completedTapTarget) {
                adapter.tapTarget!!.showRetryTarget(adapter.activity!!, view, view1, "")
                adapter.prefs!!.isRetryTargetShown = true
                // Any tap target already shown marks the tap targets as completed
                if (adapter.prefs!!.isSyncTargetShown || adapter.prefs!!.isRetryTargetShown || adapter.prefs!!.isActionTargetShown || adapter.prefs!!.isFollowUpTapTargetShown || adapter.prefs!!.completedTapTarget || adapter.prefs!!.isFirstTargetShown || adapter.prefs!!.isRouteTapTargetShown) {
                    adapter.prefs!!.completedTapTarget = true
                }
            }

        }

    }
}
