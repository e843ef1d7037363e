/*
 * Feeds a sectioned, sticky-header task list from two lists of RoutePlanListAdapterModel: pending
 * rows and completed rows. setData stores the collaborators and lists, rebuilds the section list
 * from scratch, then tells the base SectioningAdapter to redraw. onBindItemViewHolder fills one
 * shared row layout in two ways: sync and follow-up controls for a section titled "completed", and
 * start, finish, defer, delete or return controls for every other section. Each row's buttons call
 * companion functions that choose an action code from the button's visible text and pass it, with
 * the task looked up by task_unq_id, to actionListener. The first row of the first section can
 * also schedule one-time guide overlays, whose shown flags live in prefsDataManager.
 */
package competent.groove.feetport.ui.routeplan.today.sticky

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.SubscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder
import competent.groove.feetport.ui.tasklist.adapter.StickyHeaderHolder
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback
import competent.groove.feetport.ui.tasklist.model.ActionDataModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoMediumTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

import org.zakariya.stickyheaders.SectioningAdapter

/**
 * actionListener is the single receiver for every row action, task selection and options-menu
 * request that the companion click handlers produce.
 */
class RoutePlanStickyAdapter(val actionListener: TaskActionCallback) : SectioningAdapter() {

    /**
     * Source of truth for section counts, headers and rows. setData clears it and refills it
     * through buildPendingSections, so it only changes when setData runs.
     */
    private var sections: ArrayList<Section> = arrayListOf()
    /**
     * Both lists are replaced on each setData call. pendingList is dereferenced with !! while
     * sections are built, so setData needs a non-null pendingList. A null completedList just means
     * no completed section is added.
     */
    private var pendingList: ArrayList<RoutePlanListAdapterModel>? = ArrayList()
    private var completedList: ArrayList<RoutePlanListAdapterModel>? = ArrayList()
    /**
     * When true, pending rows show model.duration in the distance slot instead of a formatted
     * kilometre figure.
     */
    private var showDuration: Boolean = false
    /**
     * Set to true only when the first completed row has codeReturn and showActionButtons is on. It
     * gates the follow-up guide scheduled in onBindItemViewHolder, and nothing here sets it back
     * to false.
     */
    private var showButton: Boolean = false
    /**
     * Holds the holder bound most recently by onBindItemViewHolder(). That is not necessarily the row a later click
     * comes from. onTaskActionClick passes it on to onActionSelected.
     */
    var currentViewHolder: CountdownViewHolder? = null
        private set
    /**
     * Supplies and stores the "already shown" flags that keep each guide overlay to a single
     * showing. setData assigns it, and the guide methods dereference it with !!.
     */
    var prefsDataManager: PrefsDataManager? = null
        private set
    /**
     * Draws the guide overlays. The pending, active, retry and follow-up paths each call a
     * different show method on it.
     */
    var tapTarget: CustomTapTarget? = null
        private set
    /**
     * Set when the first pending row shows a return button (hasStartButton) or a delete button
     * (hasDeferButton). showPendingTargets reads both when the delayed guide runs. Neither is ever
     * cleared here.
     */
    private var hasStartButton = false
    private var hasDeferButton = false
    /**
     * Controls whether completed rows with codeReturn show their primary follow-up button.
     */
    private var showActionButtons = false
    /**
     * Used by every click handler to fetch the full task through getTaskByUnqId, so it must be
     * non-null by the time a row is tapped.
     */
    var dataManager: DataManager? = null
        private set

    /**
     * Builds the placeholder holder for the base adapter's header slot: an empty View as wide as
     * its parent, with a wrap-content height.
     */
    override fun onCreateGhostHeaderViewHolder(viewGroup: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val view = View(viewGroup.context)
        val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams
        return SectioningAdapter.GhostHeaderViewHolder(view)
    }

    /**
     * Reports the count straight from sections, so it changes only after setData rebuilds the
     * list.
     */
    override fun getNumberOfSections(): Int {
        timber.log.Timber.d("sectionIndex size " + sections.size)
        return sections.size
    }

    /**
     * Every section gets a header, which is why onBindHeaderViewHolder runs once per section.
     */
    override fun doesSectionHaveHeader(i: Int): Boolean {
        return true
    }


    /**
     * An index outside sections throws, the exception is caught, and 0 is reported. For example,
     * with two sections, i = 2 returns 0 instead of crashing.
     */
    override fun getNumberOfItemsInSection(i: Int): Int {
        var size = 0
        try {
            if (sections[i].items.size != 0)
                size = sections[i].items.size
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * No section has a footer, so no footer holder is ever created or bound.
     */
    override fun doesSectionHaveFooter(section: Int): Boolean {
        return false
    }

    /**
     * Header views come from task_single_sticky_header. onBindHeaderViewHolder looks up
     * headerLayout and headerTitle inside it.
     */
    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup, viewType: Int): StickyHeaderHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.task_single_sticky_header, viewGroup, false)
        return StickyHeaderHolder(view)
    }

    /**
     * Completed and pending rows share the fragment_task_list layout. Binding switches its parts
     * on and off, so each branch must reset the visibility of every view it uses, or a recycled
     * row keeps the last row's state.
     */
    override fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): CountdownViewHolder {
        val taskView = LayoutInflater.from(viewGroup.context).inflate(R.layout.fragment_task_list, viewGroup, false)
        return CountdownViewHolder(taskView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerPosition: Int) {
        try {
            val section = sections[sectionIndex]
            val holder = viewHolder as StickyHeaderHolder
            val titleString = section.title
            timber.log.Timber.d("header text $titleString")
            if (titleString.equals(activity.getString(R.string.text_active), ignoreCase = true)) {
                holder.itemView.findViewById<LinearLayout>(R.id.headerLayout).setBackgroundColor(activity.resources.getColor(R.color.colorPrimary))
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.headerTitle).setTextColor(activity.resources.getColor(R.color.colorWhite))

            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.headerLayout).setBackgroundColor(activity.resources.getColor(R.color.colorGreyBg))
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.headerTitle).setTextColor(activity.resources.getColor(R.color.colorGreyTaskText))

            }
            // Prefixing "" means a null title would show as the text "null". Every title set in
            // buildPendingSections and addCompletedSection comes from a string resource.
            holder.itemView.findViewById<RobotoRegularTextView>(R.id.headerTitle).text = "" + section.title
            // Marks this section as selected in the base SectioningAdapter each time its header
            // binds.
            setSectionSelected(sectionIndex, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(holder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, headerIndex: Int) {
        try {
            val section = sections[sectionIndex]
            // Overwritten on every row bind. See the field's note for what that means for
            // onTaskActionClick.
            currentViewHolder = holder as CountdownViewHolder
            val model = section.items[itemIndex]
            // In this branch the action-button row and the status text are hidden. Only the
            // primary and secondary buttons, the icon and the text fields below are set up.
            if (section.title.equals("completed", ignoreCase = true)) {
                try {
                    holder.itemView.findViewById<LinearLayout>(R.id.actionButtonsLayout).visibility = View.GONE
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.taskStatusText).visibility = View.GONE
                    // Returned tasks get a follow-up button, an optional retrieve button and a
                    // CHECK icon. Every other completed stage goes to the sync branch below.
                    if (model.completed_stages == AppConstants.codeReturn) {
                        try {
                            if (!showActionButtons) {
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).visibility = View.GONE
                            } else {
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).visibility = View.VISIBLE
                                // Only the first completed row can turn showButton on, which arms
                                // the follow-up guide check further down.
                                if (itemIndex == 0) {
                                    this.showButton = true
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            timber.log.Timber.d("is_task_retrieval routeadaprterrr  " + model.is_task_retrieval)
                            // The retrieve button appears only when is_task_retrieval reads "true"
                            // in any letter case. Any other value hides it, so onRetryClick never
                            // sees the retrieve label on those rows.
                            if (model.is_task_retrieval.equals("true", ignoreCase = true)) {
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.VISIBLE
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).text = activity.resources.getString(R.string.text_retrieve)
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).setTextColor(activity.resources.getColor(R.color.colorGreen))
                            } else
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The label is set even when the button was hidden above.
                        // onSyncButtonClick matches this exact text to send codeFollowUp.
                        holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).text = activity.resources.getString(R.string.text_follow_up)
                        holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).setTextColor(activity.resources.getColor(R.color.colorGreen))
                        holder.itemView.findViewById<LinearLayout>(R.id.stageIndicator).setBackgroundColor(activity.resources.getColor(R.color.colorGreyBg))
                        holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setIcon(MaterialDrawableBuilder.IconValue.CHECK)
                        try {
                            // The icon background must be a GradientDrawable. Otherwise the cast
                            // fails, the exception is caught, and neither the background tint nor
                            // the icon colour is applied. The same pattern repeats for the other
                            // icon states.
                            var gradientDrawable = holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).background as GradientDrawable
                            // themeColour is dereferenced with !!, so a null theme passed to
                            // setData makes these colour steps throw and be skipped.
                            gradientDrawable.setColor(themeColour!!.getSecondaryColor())
                            holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setColor(themeColour!!.getPrimaryColorInt())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.stageIndicator).setBackgroundColor(themeColour!!.getPrimaryColorInt())
                        // Stages other than codeFinish and codeRetryStartSync show "retry sync"
                        // and "retry all" with a CLOSE icon. codeFinish or codeRetryStartSync
                        // shows a single "cancel sync" button with a SYNC icon. For example,
                        // completed_stages == codeFinish takes the else branch and shows
                        // cancel_sync. These labels are what onSyncButtonClick and onRetryClick
                        // compare against.
                        if (model.completed_stages != AppConstants.codeFinish && model.completed_stages != AppConstants.codeRetryStartSync) {
                            holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).text = activity.resources.getString(R.string.retry_sync)
                            holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).setTextColor(activity.resources.getColor(R.color.colorRed))
                            holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.VISIBLE
                            holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).text = activity.resources.getString(R.string.retry_all)
                            holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).setTextColor(activity.resources.getColor(R.color.colorGreen))
                            holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setIcon(MaterialDrawableBuilder.IconValue.CLOSE)
                            try {
                                var gradientDrawable = holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).background as GradientDrawable
                                gradientDrawable.setColor(themeColour!!.getSecondaryColor())
                                holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setColor(themeColour!!.getPrimaryColorInt())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {

                            holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).text = activity.resources.getString(R.string.cancel_sync)
                            holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).setTextColor(activity.resources.getColor(R.color.colorRed))
                            holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.GONE
                            holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setIcon(MaterialDrawableBuilder.IconValue.SYNC)
                            try {
                                var gradientDrawable = holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).background as GradientDrawable
                                gradientDrawable.setColor(themeColour!!.getSecondaryColor())
                                holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setColor(themeColour!!.getPrimaryColorInt())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                    // From here on, the fields are common to every completed row, whatever its
                    // stage.
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.stateLabelText).text = model.state_label
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.timeText).text = "" + model.time
                    try {
                        // Column 1 is shown trimmed unless it is null, empty or the literal text
                        // "null". The trim removes spaces and control characters at both ends, so
                        // "  A12 " becomes "A12".
                        if (model.priority1_col != null && model.priority1_col.isNotEmpty() && !model.priority1_col.equals("null", ignoreCase = true)) {
                            holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn1Text).text = "" + model.priority1_col.trim { it <= ' ' }
                        } else {
                            holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn1Text).text = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Concatenating with "" turns a null priority_col2 into the text "null".
                        // The check below then blanks the view, so null and "null" look the same
                        // on screen.
                        val numberToDisplay = "" + model.priority_col2

                        if (numberToDisplay != null && numberToDisplay.isNotEmpty() && !numberToDisplay.equals("null", ignoreCase = true)) {
                            if (numberToDisplay.isNotEmpty() && !numberToDisplay.equals("null", ignoreCase = true)) {
                                // The formatted separator goes in front of column 2 only when
                                // column 1 already has text. This depends on column 1 being set
                                // just above. For example, col1 "A" and col2 "7" give separator +
                                // "7", while col1 empty gives plain "7".
                                val endOfLegalLength = MediaCounter.formatLarge(" \u2022 ")

                                try {
                                    if (holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn1Text).text.toString().isEmpty()) {
                                        holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn2Text).text = numberToDisplay.trim { it <= ' ' }
                                    } else {
                                        holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn2Text).text = endOfLegalLength + numberToDisplay.trim { it <= ' ' }
                                    }
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }

                            }
                        } else {
                            holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn2Text).text = ""
                        }

                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }

                    try {
                        // Column 3 follows the same rule as column 1: null, empty or "null" shows
                        // nothing, and anything else is shown trimmed.
                        if (model.priority_col3 != null && model.priority_col3.isNotEmpty() && !model.priority_col3.equals("null", ignoreCase = true)) {
                            holder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityColumn3Text).text = "" + model.priority_col3.trim { it <= ' ' }
                        } else {
                            holder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityColumn3Text).text = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Completed rows never show distance. It is hidden explicitly because the
                        // pending branch makes the same view visible on recycled rows.
                        holder.itemView.findViewById<RobotoBoldTextView>(R.id.distanceText).visibility = View.GONE

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The transition name uses only the item index, so the first row of each
                    // section gets "0_image". Rows in different sections can therefore share a
                    // name.
                    ViewCompat.setTransitionName(holder.itemView.findViewById<CardView>(R.id.taskCard), "$itemIndex" + "_image")
                    holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setOnClickListener { view -> onIconClick(view) }
                    // The listeners are attached on each bind, and each lambda captures this row's
                    // model. That way a recycled view reports the task it currently shows, not the
                    // one it showed before.
                    holder.itemView.findViewById<CardView>(R.id.taskCard).setOnClickListener { view -> onCardClick(this, model, view) }
                    holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).setOnClickListener { view -> onSyncButtonClick(this, model, view) }
                    holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).setOnClickListener { view -> onRetryClick(this, model, view) }

                    try {
                        // Name, text colour and background share one outer try. An
                        // activity_primary_color that Color.parseColor rejects throws, which skips
                        // the background tint as well. The pending branch gives each colour step
                        // its own try instead.
                        holder.itemView.findViewById<RobotoRegularTextView>(R.id.activityNameText).text = model.activity_mame
                        holder.itemView.findViewById<RobotoRegularTextView>(R.id.activityNameText).visibility = View.VISIBLE
                        holder.itemView.findViewById<RobotoRegularTextView>(R.id.activityNameText).setTextColor(Color.parseColor(model.activity_primary_color))
                        try {
                            var gradientDrawable = holder.itemView.findViewById<RobotoRegularTextView>(R.id.activityNameText).background as GradientDrawable
                            gradientDrawable.setColor(Color.parseColor(model.activity_primary_dark_color))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                timber.log.Timber.d("section index on bind view item index " + itemIndex)
                // Guide overlays start only from the first row of the first section. The completed
                // section comes after any pending or active section, so this applies to a
                // completed row only when pendingList was empty.
                if (itemIndex == 0 && sectionIndex == 0) {
                    // Cancelled or failed-start sync rows get the retry guide, after a 1000 ms
                    // delay. A returned row gets the follow-up guide only if showButton was set,
                    // which needs showActionButtons.
                    if (section.items[itemIndex].completed_stages == AppConstants.codeCancelSync || section.items[itemIndex].completed_stages == AppConstants.codeStartSyncFailed) {
                        scheduleButtonTargets(holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton), holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton))
                    } else if (section.items[itemIndex].completed_stages != AppConstants.codeFinish && section.items[itemIndex].completed_stages == AppConstants.codeReturn && showButton) {
                        scheduleCompletedTapTargets(holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton))
                    }
                }

            } else {

                try {
                    try {
                        // Long-pressing a pending card returns true, which consumes the press, and
                        // only reports "drag_not_allowed" to the listener.
                        holder.itemView.findViewById<CardView>(R.id.taskCard).setOnLongClickListener { view -> onDragNotAllowed(this, view) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // These visibilities undo what the completed branch hid on a recycled view
                    // before the stage-specific setup below.
                    holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.actionButtonsLayout).visibility = View.VISIBLE
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.taskStatusText).visibility = View.GONE

                    try {
                        timber.log.Timber.d("addressss   " + model.isAddressLocationField)
                        timber.log.Timber.d("addressss  col  " + model.address_col)
                        // The warning icon shows only when the row has an address-type location
                        // field (isAddressLocationField == 1) but address_col is null or blank
                        // after trimming. For example, "   " trims to empty, so the icon shows.
                        if (model.isAddressLocationField == 1) {
                            if (model.address_col != null && model.address_col.trim { it <= ' ' }.isNotEmpty()) {
                                holder.itemView.findViewById<MaterialIconView>(R.id.locationWarningIcon).visibility = View.GONE
                            } else
                                holder.itemView.findViewById<MaterialIconView>(R.id.locationWarningIcon).visibility = View.VISIBLE
                        } else
                            holder.itemView.findViewById<MaterialIconView>(R.id.locationWarningIcon).visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    var taskStage = model.stage
                    // A stage equal to 3 is treated as started. The primary button shows
                    // finish_label only when isFinish_avail is true, and the secondary reads
                    // text_defer, which onDeferDeleteClick maps to codeDefer.
                    if (taskStage == 3) {
                        try {
                            holder.itemView.findViewById<LinearLayout>(R.id.stageIndicator).setBackgroundColor(themeColour!!.getPrimaryColorInt())
                            if (model.isFinish_avail) {
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).visibility = View.VISIBLE
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).text = model.finish_label
                            } else
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).visibility = View.GONE

                            holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).text = activity.resources.getString(R.string.text_defer)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        try {
                            // Rows that are not started always show "Start". The secondary button
                            // depends on is_manual: "0" shows return_label when isReturn_avail is
                            // true, while any other value shows Delete when isIs_delete is true.
                            // Otherwise the secondary button is hidden.
                            holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).text = activity.resources.getString(R.string.text_start)
                            holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).visibility = View.VISIBLE
                            timber.log.Timber.d("manualCreation  " + model.is_manual)
                            if (model.is_manual.equals("0", ignoreCase = true)) {
                                if (model.isReturn_avail) {
                                    holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).text = model.return_label
                                    holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.VISIBLE
                                    // Only the first row's buttons feed the pending guide. Note
                                    // that the flag named hasStartButton is set when a return
                                    // button appears.
                                    if (itemIndex == 0) {
                                        hasStartButton = true
                                    }
                                } else
                                    holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.GONE
                            } else {
                                holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.GONE
                                if (model.isIs_delete) {
                                    holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.VISIBLE
                                    holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).text = activity.resources.getString(R.string.text_delete)
                                    if (itemIndex == 0) {
                                        hasDeferButton = true
                                    }
                                } else
                                    holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).visibility = View.GONE
                            }

                            // A grey stage bar marks rows that are not started. Started rows get
                            // the theme primary colour above.
                            holder.itemView.findViewById<LinearLayout>(R.id.stageIndicator).setBackgroundColor(activity.resources.getColor(R.color.colorGreyBg))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    try {
                        holder.itemView.findViewById<RobotoRegularTextView>(R.id.stateLabelText).text = model.state_label
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Same options-icon tint as completed rows. It fails quietly if the
                        // background is not a GradientDrawable or the theme is null.
                        var gradientDrawable = holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).background as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.getSecondaryColor())
                        holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setColor(themeColour!!.getPrimaryColorInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // The date is dropped when it reads "today" in any case. Otherwise it goes
                        // in front of the time, so date "Mon" and time "10:30" show as "Mon
                        // 10:30".
                        if (model.date.equals("today", ignoreCase = true))
                            holder.itemView.findViewById<RobotoRegularTextView>(R.id.timeText).text = "" + model.time
                        else
                            holder.itemView.findViewById<RobotoRegularTextView>(R.id.timeText).text = model.date + " " + model.time
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        holder.itemView.findViewById<RobotoBoldTextView>(R.id.distanceText).visibility = View.VISIBLE
                        timber.log.Timber.d("distance ******  " + model.distance)
                        // A distance of exactly 0.0 blanks the field. Otherwise, with showDuration
                        // off, the field fades and shows two decimals, so 3.456 becomes "3.46 kms
                        // " (String.format uses the default locale, so the decimal mark can be a
                        // comma). With showDuration on, model.duration is shown as it is.
                        if (model.distance != 0.0) {
                            if (!showDuration) {
                                val animationSlideUp = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
                                holder.itemView.findViewById<RobotoBoldTextView>(R.id.distanceText).startAnimation(animationSlideUp)
                                holder.itemView.findViewById<RobotoBoldTextView>(R.id.distanceText).text = "" + String.format("%.2f", model.distance) + " kms "
                            } else {
                                timber.log.Timber.d("distance getDuration ******  " + model.duration)
                                holder.itemView.findViewById<RobotoBoldTextView>(R.id.distanceText).text = "" + model.duration
                            }
                        } else
                            holder.itemView.findViewById<RobotoBoldTextView>(R.id.distanceText).text = ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Priority columns use the same rules as in the completed branch. Column 1
                        // must be set before column 2 so the separator decision reads the new
                        // text.
                        if (model.priority1_col != null && model.priority1_col.isNotEmpty() && !model.priority1_col.equals("null", ignoreCase = true)) {
                            holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn1Text).text = "" + model.priority1_col.trim { it <= ' ' }
                        } else {
                            holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn1Text).text = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val numberToDisplay = "" + model.priority_col2

                        if (numberToDisplay != null && numberToDisplay.isNotEmpty() && !numberToDisplay.equals("null", ignoreCase = true)) {
                            val endOfLegalLength = MediaCounter.formatLarge(" \u2022 ")

                            try {
                                if (holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn1Text).text.toString().isEmpty()) {
                                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn2Text).text = numberToDisplay.trim { it <= ' ' }
                                } else {
                                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn2Text).text = endOfLegalLength + numberToDisplay.trim { it <= ' ' }
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                        } else {
                            holder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn2Text).text = ""
                        }

                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }

                    try {
                        if (model.priority_col3 != null && model.priority_col3.isNotEmpty() && !model.priority_col3.equals("null", ignoreCase = true)) {
                            holder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityColumn3Text).text = "" + model.priority_col3.trim { it <= ' ' }
                        } else {
                            holder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityColumn3Text).text = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        if (model.queue != 0) {
                            holder.itemView.findViewById<RobotoMediumTextView>(R.id.queueText).visibility = View.GONE
                            holder.itemView.findViewById<RobotoMediumTextView>(R.id.queueText).text = "" + model.queue
                        } else
                            holder.itemView.findViewById<RobotoMediumTextView>(R.id.queueText).visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Tapping the queue text reports "queue_action" with stage 0 and no task.
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.queueText).setOnClickListener { view -> onQueueClick(this, view) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // A priority of 0 hides the badge. Otherwise it reads "P" plus the number,
                        // with the digits in a subscript span. For example, 12 gives "P12", and
                        // the span covers indices 1 to 3, found by indexOf.
                        if (model.task_priority == 0) {
                            holder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityText).visibility = View.GONE
                        } else {
                            holder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityText).visibility = View.VISIBLE
                            try {
                                val numberToDisplay = "P" + model.task_priority
                                val spannable = SpannableStringBuilder(numberToDisplay)
                                val num = numberToDisplay.indexOf(model.task_priority.toString() + "")
                                val endOfLegalLength = num + (model.task_priority.toString() + "").length
                                val superscript = SubscriptSpan()

                                spannable.setSpan(superscript, num, endOfLegalLength,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                holder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityText).text = spannable
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The pending handlers read the button text at tap time. That is why the
                    // labels set above (Start, finish_label, Defer, Delete, return_label) decide
                    // which action code is sent.
                    holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton).setOnClickListener { view -> onStartFinishClick(this, model, view) }
                    holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton).setOnClickListener { view -> onDeferDeleteClick(this, model, view) }
                    holder.itemView.findViewById<CardView>(R.id.taskCard).setOnClickListener { view -> onTaskClick(this, model, view) }
                    ViewCompat.setTransitionName(holder.itemView.findViewById<CardView>(R.id.taskCard), "$itemIndex" + "_image")
                    // The holder is stored on the options icon under the taskCard id as the tag
                    // key. onTaskActionClick reads it back from the tapped view, so it gets that
                    // row's own holder.
                    holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setTag(R.id.taskCard, holder)
                    holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon).setOnClickListener { view -> onTaskActionClick(this, model, view) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    timber.log.Timber.d("section index on bind view " + sectionIndex + "stage  " + section.items[itemIndex].stage)
                    timber.log.Timber.d("section index on bind view item index " + itemIndex)
                    // The first pending row passes its own stage, and that stage picks between the
                    // active guide and the pending guide. If anything here throws, the method
                    // returns early and skips the activity-name setup below.
                    if (itemIndex == 0 && sectionIndex == 0) {
                        pendingTapTargets(holder.itemView.findViewById<RobotoMediumButton>(R.id.primaryActionButton), holder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryActionButton), holder.itemView.findViewById<MaterialIconView>(R.id.optionsIcon), section.items[itemIndex].stage)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                try {
                    // Unlike the completed branch, the text colour and the background tint each
                    // have their own try, so a bad colour string in one does not stop the other.
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.activityNameText).text = model.activity_mame
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.activityNameText).visibility = View.VISIBLE
                    try {
                        holder.itemView.findViewById<RobotoRegularTextView>(R.id.activityNameText).setTextColor(Color.parseColor(model.activity_primary_color))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val gradientDrawable = holder.itemView.findViewById<RobotoRegularTextView>(R.id.activityNameText).background as GradientDrawable
                        gradientDrawable.setColor(Color.parseColor(model.activity_primary_dark_color))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Given by setData and read with !! during binding. It stays null until setData runs.
     */
    private var themeColour: ModifyThemeColour? = null

    /**
     * Stores every collaborator before building sections, because buildPendingSections reads
     * string resources through activity. The old sections are cleared first, so repeated calls
     * replace rows instead of appending. The activity goes into the companion, so the most recent
     * setData on any instance decides the context used by all of them.
     */
    fun setData(themeColour: ModifyThemeColour?, context: Activity, showDurtaion: Boolean, tapTarget: CustomTapTarget?, prefsDataManager: PrefsDataManager?, dataManager: DataManager?, pendingList: ArrayList<RoutePlanListAdapterModel>?, completedList: ArrayList<RoutePlanListAdapterModel>?, showActionButtons: Boolean) {
        this.dataManager = dataManager
        this.showActionButtons = showActionButtons
        this.themeColour = themeColour
        this.showDuration = showDurtaion
        this.prefsDataManager = prefsDataManager
        this.tapTarget = tapTarget
        this.pendingList = pendingList
        this.completedList = completedList
        activity = context
        this.sections.clear()
        buildPendingSections()
        notifyAllSectionsDataSetChanged()
    }

    /**
     * Runs from the delayed post. It shows the follow-up guide only if it was never shown, then
     * records the flag. The tour-done check includes the flag just set, so setTourDone(true)
     * follows whenever the store returns that value.
     */
    private fun showCompletedTapTargets(view: View) {
        try {
            if (!prefsDataManager!!.isFollowUpTapTargetShown()) {
                tapTarget!!.showFollowUpTarget(activity, view, "")
                prefsDataManager!!.setFollowUpTapTargetShown(true)
                if (prefsDataManager!!.isPendingTapTargetShown() || prefsDataManager!!.isActiveTapTargetShown() ||
                        prefsDataManager!!.isRouteTapTargetShown() || prefsDataManager!!.isMapTapTargetShown() ||
                        prefsDataManager!!.getCompletedTapTarget() || prefsDataManager!!.isFollowUpTapTargetShown() ||
                        prefsDataManager!!.getDashboardTapTargets()) {
                    prefsDataManager!!.setTourDone(true)
                }
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    /**
     * Stage 3 shows the active guide at once if it was never shown. Any other stage posts
     * showPendingTargets after 1000 ms if the pending guide was never shown. Handler() is tied to
     * the calling thread's looper, which here is the thread binding the list.
     */
    fun pendingTapTargets(startButton: View, deferOrDelete: View, optionsButton: View, stage: Int) {
        if (stage == 3) {
            try {
                timber.log.Timber.d("getPendingStartTapTargets if " + prefsDataManager!!.isPendingTapTargetShown())
                if (!prefsDataManager!!.isActiveTapTargetShown()) {
                    tapTarget!!.showSaveTarget(activity, startButton, deferOrDelete, "")
                    prefsDataManager!!.setActiveTapTargetShown(true)
                    if (prefsDataManager!!.isPendingTapTargetShown() || prefsDataManager!!.isActiveTapTargetShown() ||
                            prefsDataManager!!.isRouteTapTargetShown() || prefsDataManager!!.isMapTapTargetShown() ||
                            prefsDataManager!!.getCompletedTapTarget() || prefsDataManager!!.isFollowUpTapTargetShown() ||
                            prefsDataManager!!.getDashboardTapTargets())
                        prefsDataManager!!.setTourDone(true)
                }
            } catch (e: Exception) {
                try {
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

            }
        } else {
            try {
                timber.log.Timber.d("getPendingStartTapTargets else " + prefsDataManager!!.isPendingTapTargetShown())
                if (!prefsDataManager!!.isPendingTapTargetShown()) {
                    try {
                        val handler = Handler()
                        handler.postDelayed(
                                { showPendingTargets(startButton, deferOrDelete, optionsButton) },
                                1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Runs one second after the bind and reads hasStartButton and hasDeferButton at that moment.
     * The pending flag is checked only when the call is scheduled, not here.
     */
    private fun showPendingTargets(startButton: View, deferOrDelete: View, optionsButton: View) {
        try {
            tapTarget!!.showFabTarget(activity, hasStartButton, hasDeferButton, startButton, deferOrDelete, optionsButton, "")
            prefsDataManager!!.setPendingTapTargetShown(true)
            if (prefsDataManager!!.isPendingTapTargetShown() || prefsDataManager!!.isActiveTapTargetShown() ||
                    prefsDataManager!!.isRouteTapTargetShown() || prefsDataManager!!.isMapTapTargetShown() ||
                    prefsDataManager!!.getCompletedTapTarget() || prefsDataManager!!.isFollowUpTapTargetShown() ||
                    prefsDataManager!!.getDashboardTapTargets())
                prefsDataManager!!.setTourDone(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always posts the delayed call. Whether the follow-up guide actually appears is decided
     * later, inside showCompletedTapTargets.
     */
    fun scheduleCompletedTapTargets(view: View) {
        try {
            timber.log.Timber.d("getCompleted tap target " + prefsDataManager!!.getCompletedTapTarget())
            val handler = Handler()
            handler.postDelayed(
                    { showCompletedTapTargets(view) },
                    1000)
        } catch (e1: Exception) {
            try {
                e1.printStackTrace()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

        }
    }

    /**
     * Posts showButtonTargets after 1000 ms with the primary and secondary buttons of the first
     * completed row.
     */
    fun scheduleButtonTargets(startButton: View, deferOrDelete: View) {
        try {
            timber.log.Timber.d("getCompleted tap target " + prefsDataManager!!.getCompletedTapTarget())
            val handler = Handler()
            handler.postDelayed(
                    { showButtonTargets(startButton, deferOrDelete) },
                    1000)
        } catch (e1: Exception) {
            try {
                e1.printStackTrace()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

        }

    }

    /**
     * Shows the retry guide only when the completed flag is false, then sets that flag. This body
     * has no try, unlike the other show methods.
     */
    private fun showButtonTargets(retryButton: View, retrieve: View) {
        if (!prefsDataManager!!.getCompletedTapTarget()) {
            tapTarget!!.showRetryTarget(activity, retryButton, retrieve, "")
            prefsDataManager!!.setCompletedTapTarget(true)
            if (prefsDataManager!!.isPendingTapTargetShown() || prefsDataManager!!.isActiveTapTargetShown() ||
                    prefsDataManager!!.isRouteTapTargetShown() || prefsDataManager!!.isMapTapTargetShown() ||
                    prefsDataManager!!.getCompletedTapTarget() || prefsDataManager!!.isFollowUpTapTargetShown() ||
                    prefsDataManager!!.getDashboardTapTargets()) {
                prefsDataManager!!.setTourDone(true)
            }
        }


    }

    /**
     * All completed items go, in order, into one section titled R.string.completed. An empty list
     * adds no section, so no "completed" header appears.
     */
    private fun addCompletedSection() {
        if (completedList!!.size != 0) {
            val section = Section()
            section.title = activity.resources.getString(R.string.completed)
            var i = 0
            while (i <= completedList!!.size - 1) {
                section.items.add(completedList!![i])
                i++
            }
            sections.add(section)
            timber.log.Timber.d("sections size " + this@RoutePlanStickyAdapter.sections.size)
            timber.log.Timber.d("sections list size " + this@RoutePlanStickyAdapter.completedList!!.size)
        }

    }

    /**
     * Groups pendingList into titled sections, then appends completedList. A stage of
     * AppConstants.startedTaskStage opens a new section titled text_active. The next item after a non-pending
     * section adds that section to sections and opens a new pending one. The section still open at
     * the end is added last. Example: stages [startedTaskStage, 1, 1] give an active section with item 0,
     * then a pending section with items 1 and 2. An empty pendingList adds no pending or active
     * section at all.
     */
    private fun buildPendingSections() {
        // The first open section is a pending one. Leading rows that are not started join it
        // without starting a new section.
        var section = Section()
        section.title = activity.resources.getString(R.string.pending)
        if (pendingList!!.size != 0) {

            var i = 0
            while (i <= pendingList!!.size - 1) {
                if (pendingList!![i].stage == AppConstants.startedTaskStage) {
                    // A started row closes the open section only if that section has items, so an
                    // empty opening pending section is dropped. Each started row opens its own
                    // active section: stages [started, started] give two active sections with one
                    // row each.
                    if (section.items.isNotEmpty())
                        sections.add(section)
                    section = Section()
                    section.title = activity.resources.getString(R.string.text_active)
                    section.title = activity.resources.getString(R.string.text_active)
                } else if (!section.title.equals(activity.resources.getString(R.string.pending), ignoreCase = true)) {
                    sections.add(section)
                    section = Section()
                    pendingList!![i].date
                    section.title = activity.resources.getString(R.string.pending)
                }

                section.items.add(pendingList!![i])
                i++
            }
            // The section still open when the loop ends is added here. It is never empty, because
            // the loop added at least one item to it.
            sections.add(section)
            timber.log.Timber.d("sections size " + this@RoutePlanStickyAdapter.sections.size)
            timber.log.Timber.d("sections list size " + this@RoutePlanStickyAdapter.pendingList!!.size)
        }
        // Completed rows are always added after all pending and active sections, which is why they
        // can only be the first section when pendingList is empty.
        if (completedList != null) {
            addCompletedSection()
        }

    }

    /**
     * One header plus its rows. The title picks both the header style and the binding branch.
     */
    inner class Section {

        var title: String? = null
        val items: ArrayList<RoutePlanListAdapterModel> = arrayListOf()
    }

    companion object {

        /**
         * Shared by all adapter instances and set only in setData. Reading it earlier throws
         * UninitializedPropertyAccessException, which most callers catch. The click handlers
         * compare button text against its strings.
         */
        private lateinit var activity: Activity

        private fun onQueueClick(adapter: RoutePlanStickyAdapter, it: View) {
            adapter.actionListener.onActionClicked("queue_action", 0, null)
        }

        /**
         * Only the finish path asks the adapter to redraw all sections after notifying the
         * listener. The start path relies on the listener alone.
         */
        private fun onStartFinishClick(adapter: RoutePlanStickyAdapter, model: RoutePlanListAdapterModel, it: View) {
            try {
                // Start sends startedTaskStage for the task. Any other label is treated as finish and sent as
                // codeFinish.
                if ((it as Button).text.toString().equals(activity.getString(R.string.text_start), ignoreCase = true)) {
                    adapter.actionListener.onActionClicked(activity.resources.getString(R.string.text_start), AppConstants.startedTaskStage, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                } else {
                    adapter.actionListener.onActionClicked(activity.resources.getString(R.string.text_finish), AppConstants.codeFinish, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                    adapter.notifyAllSectionsDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun onIconClick(view: View) {

        }

        /**
         * Returning true tells the view the long press was handled, so no other long-click
         * behaviour follows.
         */
        private fun onDragNotAllowed(adapter: RoutePlanStickyAdapter, it: View): Boolean {
            try {
                adapter.actionListener.onActionClicked("drag_not_allowed", 0, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return true
        }

        /**
         * The action is chosen from the button's text. Defer and Delete match string resources,
         * and any other label, such as a row's return_label, falls through to the return action.
         */
        private fun onDeferDeleteClick(adapter: RoutePlanStickyAdapter, model: RoutePlanListAdapterModel, it: View) {
            try {
                if ((it as Button).text.toString().equals(activity.getString(R.string.text_defer), ignoreCase = true)) {
                    adapter.actionListener.onActionClicked(activity.resources.getString(R.string.text_defer), AppConstants.codeDefer, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                } else if (it.text.toString().equals(activity.getString(R.string.text_delete), ignoreCase = true)) {
                    adapter.actionListener.onActionClicked(activity.resources.getString(R.string.text_delete), AppConstants.codeDelete, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                } else {
                    // This enables the tapped secondary button before the return action is sent
                    // with codeReturn.
                    it.isEnabled = true
                    adapter.actionListener.onActionClicked(activity.resources.getString(R.string.text_return), AppConstants.codeReturn, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        /**
         * onTaskClick and onCardClick do the same thing: pass the full task from dataManager to
         * onTaskSelected. Pending cards use the first, completed cards the second.
         */
        private fun onTaskClick(adapter: RoutePlanStickyAdapter, model: RoutePlanListAdapterModel, it: View) {
            adapter.actionListener.onTaskSelected(adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))

        }

        private fun onTaskActionClick(adapter: RoutePlanStickyAdapter, model: RoutePlanListAdapterModel, it: View) {
            try {
                val actionDataModel = ActionDataModel()
                val taskMetaData = adapter.dataManager!!.getTaskByUnqId(model.task_unq_id)
                // The priority and time texts are read from the tapped row's views, not from
                // model.
                val rowHolder = it.getTag(R.id.taskCard) as CountdownViewHolder
                actionDataModel.setPriorityCol3("" + rowHolder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityColumn3Text).getText())
                actionDataModel.setPriorityCol2("" + rowHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn2Text).text)
                actionDataModel.setPriorityCol1("" + rowHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityColumn1Text).text)
                actionDataModel.setTime("" + rowHolder.itemView.findViewById<RobotoRegularTextView>(R.id.timeText).text)
                // An action type of 1 is set for every request built here. The task's identifiers,
                // queue, route and stage come from the task fetched from dataManager, not from
                // model.
                actionDataModel.setActionType(1)
                actionDataModel.setUnqId(taskMetaData!!.getUnq_id())
                actionDataModel.setId("" + taskMetaData.getId())
                actionDataModel.setQueue(taskMetaData.getQueue())
                actionDataModel.setTodayRoute("" + taskMetaData.getToday_route())
                actionDataModel.setStage(taskMetaData.getStage())
                actionDataModel.setStateLabel(model.state_label)
                actionDataModel.setTaskId(model.task_id)
                // is_mobile is reduced to "1" or "0": only "1", in any case, keeps "1".
                if (model.is_mobile.equals("1", ignoreCase = true))
                    actionDataModel.setIsMobile("1")
                else
                    actionDataModel.setIsMobile("0")
                // The hold label is sent only when isHold_avail is true. Otherwise it is an empty
                // string.
                if (model.isHold_avail)
                    actionDataModel.setHoldLabel("" + model.hold_label)
                else
                    actionDataModel.setHoldLabel("")
                try {
                    // Priority becomes "1" whenever the task has any non-null priority. Otherwise
                    // it is left unset.
                    if (taskMetaData.getPriority() != null) {
                        actionDataModel.setPriority("1")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                timber.log.Timber.d("action data model address state " +
                        adapter.currentViewHolder!!.itemView.findViewById<RobotoRegularTextView>(R.id.stateLabelText).text +
                        model.address_col + " phone  " +
                        model.phone_col)
                // Concatenating with "" means a null address or phone is sent as the text "null".
                actionDataModel.setAddress("" + model.address_col)
                actionDataModel.setPhone("" + model.phone_col)
                adapter.actionListener.onActionSelected(adapter.currentViewHolder, actionDataModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun onCardClick(adapter: RoutePlanStickyAdapter, model: RoutePlanListAdapterModel, it: View) {
            adapter.actionListener.onTaskSelected(adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
        }

        /**
         * The visible label picks the code. Cancel sync sends codeCancelSync. Retry sync sends
         * codeRetryStartSync when completed_stages is codeStartSyncFailed, and codeFinish
         * otherwise. Follow up sends codeFollowUp. Any other text sends nothing.
         */
        private fun onSyncButtonClick(adapter: RoutePlanStickyAdapter, model: RoutePlanListAdapterModel, it: View) {
            try {
                if ((it as Button).text.toString().equals(activity.getString(R.string.cancel_sync), ignoreCase = true)) {
                    adapter.actionListener.onActionClicked(activity.getString(R.string.cancel_sync), AppConstants.codeCancelSync, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                } else if (it.getText().toString().equals(activity.getString(R.string.retry_sync), ignoreCase = true)) {
                    if (model.completed_stages == AppConstants.codeStartSyncFailed) {
                        adapter.actionListener.onActionClicked(activity.getString(R.string.retry_sync), AppConstants.codeRetryStartSync, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                    } else {
                        adapter.actionListener.onActionClicked(activity.getString(R.string.retry_sync), AppConstants.codeFinish, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                    }

                } else if (it.getText().toString().equals("" + activity.getString(R.string.text_follow_up), ignoreCase = true)) {
                    adapter.actionListener.onActionClicked(activity.getString(R.string.text_follow_up), AppConstants.codeFollowUp, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * "Retry all" resends with codeFinish, "Retrieve" sends stage 0, and any other label does
         * nothing.
         */
        private fun onRetryClick(adapter: RoutePlanStickyAdapter, model: RoutePlanListAdapterModel, it: View) {
            try {
                if ((it as Button).text.toString().equals(activity.getString(R.string.retry_all), ignoreCase = true)) {
                    adapter.actionListener.onActionClicked("" + activity.getString(R.string.retry_all), AppConstants.codeFinish, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                } else if (it.getText().toString().equals(activity.getString(R.string.text_retrieve), ignoreCase = true)) {
                    adapter.actionListener.onActionClicked(activity.resources.getString(R.string.text_retrieve), 0, adapter.dataManager!!.getTaskByUnqId(model.task_unq_id))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
