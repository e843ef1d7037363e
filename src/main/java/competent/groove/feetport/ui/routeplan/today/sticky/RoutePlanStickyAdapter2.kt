/*
 * Drives a sticky-header list of route-plan tasks. setData stores its collaborators and groups the
 * models into sections, and the SectioningAdapter base then asks for section and item counts and
 * calls the bind methods to fill header and row views. Completed tasks are grouped under date
 * headers and show Follow-up and optional Retrieve buttons. Other tasks get themed sync rows with
 * Cancel, Retry or Retry All. Clicks look the task up through the DataManager and pass it to the
 * TaskActionCallback, with a stage code chosen from the button's current label. Binding the first
 * row of the first section can also post a delayed, one-time tap-target hint whose shown state is
 * kept in PrefsDataManager flags.
 */
package competent.groove.feetport.ui.routeplan.today.sticky

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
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
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder
import competent.groove.feetport.ui.tasklist.adapter.StickyHeaderHolder
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoMediumTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import net.steamcrafted.materialiconlib.MaterialIconView

import org.zakariya.stickyheaders.SectioningAdapter

/**
 * The listener is the only constructor input. Everything else arrives through setData or setItems,
 * and until then models is an empty list, so the adapter reports no sections.
 */
class RoutePlanStickyAdapter2(val listener: TaskActionCallback) : SectioningAdapter() {

    /**
     * Source of every string and colour resource and host for the tap targets. It is set only
     * through setData and read with !!, so binding needs it to be non-null.
     */
    var activity: Activity? = null
        private set
    /**
     * Rebuilt on every setData call. The element type allows null, but setData adds only sections
     * it has created itself.
     */
    private var sections = ArrayList<Section?>()
    /**
     * Used only by the click handlers to turn a model's task_unq_id into the task passed to the
     * listener.
     */
    var dataManager: DataManager? = null
        private set
    /**
     * Holds the persisted flags that keep each tap target to one showing and that mark the tour as
     * done.
     */
    var prefsManager: PrefsDataManager? = null
        private set
    /**
     * Shows the retry and follow-up hints; it is read with !! inside the delayed callbacks.
     */
    var tapTarget: CustomTapTarget? = null
        private set
    /**
     * Supplies the primary and primary-dark colours for sync headers, non-completed rows and row
     * icons.
     */
    private var themeColour: ModifyThemeColour? = null



    /**
     * Kept only so the two count methods can answer zero when the list is empty. A null value
     * makes those methods throw.
     */
    private var models: ArrayList<RoutePlanListAdapterModel>? = ArrayList()


    /**
     * One sticky group: its title is either a model date or the sync text, and its items keep the
     * order of the source list.
     */
    inner class Section {
        var title: String? = null
        val items = ArrayList<RoutePlanListAdapterModel>()
    }

    /**
     * Taken from setData. On completed rows it decides whether the Follow-up button is shown.
     */
    private var retryAllowed = false
    /**
     * Set while binding the first item of a completed section when retries are allowed, and read
     * when that row is section 0, item 0. No code in this class clears it once it is set.
     */
    private var retryQueued = false

    // Empty placeholder header
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val view = View(parent.getContext())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SectioningAdapter.GhostHeaderViewHolder(view)
    }



    /**
     * Every header uses the same layout. The index argument plays no part in choosing it.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, sectionIndex: Int): StickyHeaderHolder {
        var layout = LayoutInflater.from(parent.context).inflate(R.layout.task_single_sticky_header, parent, false)
        return StickyHeaderHolder(layout)
    }

    /**
     * Every row uses the same layout. Its buttons, icons and colours are all set later, in
     * onBindItemViewHolder.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, itemIndex: Int): CountdownViewHolder {
        var layout = LayoutInflater.from(parent.context).inflate(R.layout.fragment_task_list, parent, false)
        return CountdownViewHolder(layout)
    }

    // The completed tab hands its activity, whose theme colours the rows.
    fun setItems(baseActivity: competent.groove.feetport.ui.base.BaseActivity?, tapTarget: CustomTapTarget?, dataManager: DataManager?, prefsManager: PrefsDataManager?, activity: Activity?, models: ArrayList<RoutePlanListAdapterModel>?, retryAllowed: Boolean) =
        setData(baseActivity?.modifyThemeColour, tapTarget, dataManager, prefsManager, activity, models, retryAllowed)

    // Groups consecutive models into sections: completed ones by date, the rest under the sync title
    fun setData(themeColour: ModifyThemeColour?, tapTarget: CustomTapTarget?, dataManager: DataManager?, prefsManager: PrefsDataManager?, activity: Activity?, models: ArrayList<RoutePlanListAdapterModel>?, retryAllowed: Boolean) {
        this.retryAllowed = retryAllowed
        this.dataManager = dataManager
        this.prefsManager = prefsManager
        this.tapTarget = tapTarget
        this.themeColour = themeColour
        this.models = models
        this.activity = activity
        // Clearing first makes a repeated call replace the previous grouping instead of adding to
        // it.
        this.sections.clear()
        // models must not be null here. An empty list leaves sections empty, and getNumberOfSections() then reports
        // no sections.
        if (models!!.size != 0){
            var currentSection: Section? = null
            var date_check: String? = ""
            for (i in models.indices) {
                val data_model = models[i]
                // A new section starts whenever the model's date differs, ignoring case, from the
                // current title. The title becomes the sync text after any non-completed model, so
                // each such model normally starts its own section.
                if (!data_model.date.equals(date_check, true)) {
                    // The finished section is stored only when the next one begins, so the one
                    // still open after the loop has to be added separately.
                    if (currentSection != null) sections.add(currentSection)
                    currentSection = Section()
                    val datamodel = models[i]
                    timber.log.Timber.d("compleeted stagee  "+ datamodel.completed_stages)
                    // Only completed models (syncedCompletedStages) are titled by their date. Any other stage is
                    // titled with the sync text. Example: A(d1, syncedCompletedStages), B(d1, syncedCompletedStages), C(d2,
                    // queuedCompletedStages), D(d2, mediaPendingCompletedStages) gives sections [A, B] "d1", [C] sync, [D] sync, as
                    // long as d2 is not the sync text itself.
                    if (datamodel.completed_stages == AppConstants.syncedCompletedStages){
                        date_check = models[i].date
                    } else {
                        date_check = activity!!.resources.getString(R.string.text_sync)
                    }
                    timber.log.Timber.d("compleeted stagee  "+ date_check)
                    currentSection.title = date_check
                }
                // Every model lands in whatever section is open at that moment.
                if (currentSection != null)
                    currentSection.items.add(models[i])
            }
            // Stores the section still open after the last model.
            sections.add(currentSection)
        }
        // Tells the sectioning base to re-query counts and rebind all headers and rows.
        notifyAllSectionsDataSetChanged()
    }

    // Binds a section header
    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, itemIndex: Int) {
        try {
                try {

                    // A sectionIndex out of range throws here, and the outer catch only logs it,
                    // leaving the header as it was last bound.
                    var section_title = sections.get(sectionIndex)
                    (viewHolder as StickyHeaderHolder)
                    var section: String? = ""
                    try {
                         // If the section is null, the NullPointerException is logged and the
                         // title keeps its default, so the header is styled as a dated one.
                         section = section_title!!.title
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    timber.log.Timber.d("onBindHeaderViewHolder  " + section)
                    // Headers titled with the sync text, ignoring case, take the theme colours.
                    // Any other title gets the grey completed styling.
                    if (section.equals(activity!!.resources.getString(R.string.text_sync), true)) {
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.headerLayoutId).setBackgroundColor(themeColour!!.primaryDarkColorInt)
                        viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.sectionTitleId).setTextColor(themeColour!!.primaryColorInt)
                        // Only the first section shows its sync title at full height. For example,
                        // with three non-completed models first, section 0 shows the sync header,
                        // while sections 1 and 2 share that look but are squeezed to 1 pixel, so
                        // the rows read as one list under one header.
                        if (sectionIndex == 0) {
                            viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.sectionTitleId).text = "" + section_title!!.title
                            var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            viewHolder.itemView.findViewById<LinearLayout>(R.id.headerLayoutId).setLayoutParams(params)
                            viewHolder.itemView.findViewById<LinearLayout>(R.id.headerLayoutId).visibility = View.VISIBLE
                        } else {
                            // A height of 1 pixel keeps the sticky header present but flattens it.
                            // Its visibility is not changed in this branch.
                            var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                            viewHolder.itemView.findViewById<LinearLayout>(R.id.headerLayoutId).setLayoutParams(params)
                        }
                    } else {
                        // Dated headers are reset to full height and made visible, because a
                        // recycled holder may still carry the 1-pixel parameters from a sync
                        // header.
                        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.headerLayoutId).setLayoutParams(params)
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.headerLayoutId).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.headerLayoutId).setBackgroundColor(activity!!.resources.getColor(R.color.colorGreyBg))
                        viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.sectionTitleId).setTextColor(activity!!.resources.getColor(R.color.colorGreyTaskText))
                        viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.sectionTitleId).text = "" + section_title!!.title
                    }
                }catch(e1: Exception){
                    e1.printStackTrace()
                }
        } catch(e: NullPointerException){
            e.printStackTrace()
        } catch(e: Exception){
            e.printStackTrace()
        }
    }
    private fun onIconClick(view: View) {
    }

    // Binds a task row
    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, rowIndex: Int) {
        // Assumes setData built the section and that itemIndex counts within it. An index out of
        // range throws before the try below and is not caught.
        val section = sections.get(sectionIndex)
        (viewHolder as CountdownViewHolder)
        var data_model = section!!.items.get(itemIndex)
        timber.log.Timber.d("onBindHeaderViewHolder data_model "+ data_model.completed_stages )
        try {
            // Hidden on every bind because holders are recycled between completed and
            // non-completed rows.
            viewHolder.itemView.findViewById<LinearLayout>(R.id.extraLayoutId).visibility = View.GONE
            viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.hiddenTitleId).visibility = View.GONE
            // Non-completed rows take the themed background. Stages queuedCompletedStages and mediaPendingCompletedStages offer only
            // Cancel; every other non-completed stage offers Retry and Retry All.
            if (data_model.completed_stages != AppConstants.syncedCompletedStages) {
                // The non-completed path themes the row and always shows the primary button, which
                // carries the Cancel or Retry label that onButtonClick later matches on.
                viewHolder.itemView.findViewById<LinearLayout>(R.id.itemLayoutId).setBackgroundColor(themeColour!!.primaryDarkColorInt)
                viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).visibility = View.VISIBLE
                if (data_model.completed_stages == AppConstants.queuedCompletedStages || data_model.completed_stages == AppConstants.mediaPendingCompletedStages) {
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).text = activity!!.resources.getString(R.string.cancel_sync)
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).setTextColor(activity!!.resources.getColor(R.color.comment_orange))
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId).visibility = View.GONE
                    viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.SYNC)
                    try {
                        // Only a GradientDrawable background can be recoloured. Any other
                        // background throws ClassCastException, which is logged, and the icon
                        // keeps its previous colours.
                        var drawable = viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).background as GradientDrawable
                        drawable.setColor(themeColour!!.primaryColorInt)
                        viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).setColor(themeColour!!.primaryDarkColorInt)
                    } catch(e: Exception){
                        e.printStackTrace()
                    }
                } else {
                    // Retry and Retry All share the orange text colour. Their labels are what
                    // onButtonClick and onRetryAllClick compare against to choose a stage.
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).text = activity!!.resources.getString(R.string.retry_sync)
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).setTextColor(activity!!.resources.getColor(R.color.comment_orange))
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId).visibility = View.VISIBLE
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId).text = activity!!.resources.getString(R.string.retry_all)
                    viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId).setTextColor(activity!!.resources.getColor(R.color.comment_orange))
                    viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.CLOSE)
                    try {
                        var drawable = viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).background as GradientDrawable
                        drawable.setColor(themeColour!!.primaryColorInt)
                        viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).setColor(themeColour!!.primaryDarkColorInt)
                    } catch(e: Exception){
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    // The Follow-up button shows on completed rows only while retryAllowed is
                    // true.
                    if (!retryAllowed){
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).visibility = View.GONE
                    } else {
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).visibility = View.VISIBLE
                        // Only the first item of a completed section raises retryQueued. The tap
                        // hint itself is scheduled further down, and only for section 0.
                        if (itemIndex == 0){
                            try {
                                retryQueued = true
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
                try {
                    timber.log.Timber.d("is_task_retrieval routeadaprterrr  "+ data_model.is_task_retrieval)

                    // is_task_retrieval is a text flag. Only the text true, in any case, shows the
                    // green Retrieve button, which onRetryAllClick maps to stage 0.
                    if (data_model.is_task_retrieval.equals("true", true)){
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId).visibility = View.VISIBLE
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId).text =  activity!!.resources.getString(R.string.text_retrieve)
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId).setTextColor(activity!!.resources.getColor(R.color.colorGreen))
                    } else {
                        viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId).visibility = View.GONE
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
                // This label is set even when the button is hidden, so its text always matches the
                // Follow-up branch in onButtonClick.
                viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).text = activity!!.resources.getString(R.string.text_follow_up)
                viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).setTextColor(activity!!.resources.getColor(R.color.colorGreen))
                // Completed rows use the grey background and a check icon, in contrast to the
                // themed rows above.
                viewHolder.itemView.findViewById<LinearLayout>(R.id.itemLayoutId).setBackgroundColor(activity!!.resources.getColor(R.color.colorGreyBg))
                viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.CHECK)
                try {
                    var drawable = viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).background as GradientDrawable
                    drawable.setColor(themeColour!!.primaryColorInt)
                    viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).setColor(themeColour!!.primaryDarkColorInt)
                } catch (e:Exception){
                    e.printStackTrace()
                }

            }
            viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.itemTitleId).text = data_model.state_label
            // Concatenating with an empty string turns a null time into the text null, which is
            // then shown.
            viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.itemSubtitleId).text = "" + data_model.time
            try {
                // A null value, an empty string or the literal text null (in any case) all clear
                // the field. Otherwise the value is trimmed of spaces and control characters.
                if (data_model.priority1_col != null) {
                    if (data_model.priority1_col!!.length != 0 && !data_model.priority1_col.equals("null", true)) {
                        viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityOneId).text = "" + data_model.priority1_col!!.trim { it <= ' ' }
                    } else {
                        viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityOneId).text = ""
                    }
                } else {
                    viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityOneId).text = ""
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
            try {
                // The concatenation makes this value non-null, so a null field arrives as the text
                // null and is cleared by the check below.
                var priority2_col = ""+data_model.priority_col2
                var indicator: String? = ""
                if (priority2_col != null) {
                    if (priority2_col.length != 0 && !priority2_col.equals("null", true)) {
                        // The bullet separator is added only when priority one is showing text.
                        // For example, priority one X with priority two Y gives X then the bullet
                        // and Y, while an empty priority one gives just Y. This depends on
                        // priority one having been set just above.
                        indicator = MediaCounter.formatLarge(" \u2022 ")
                        if (viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityOneId).text.toString().length == 0) {
                            viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityTwoId).text = priority2_col.trim { it <= ' ' }
                        } else {
                            viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityTwoId).text = indicator + priority2_col.trim { it <= ' ' }
                        }
                    } else {
                        viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityTwoId).text = ""
                    }
                } else {
                    viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.priorityTwoId).text = ""
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
            try {
                // Follows the same blank rules as priority one, without any separator.
                var priority3_col = data_model.priority_col3
                if (priority3_col != null) {
                    if (priority3_col.length != 0 && !priority3_col.equals("null", true)) {
                        viewHolder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityThreeId).text = "" + priority3_col.trim { it <= ' ' }
                    } else {
                        viewHolder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityThreeId).text = ""
                    }
                } else {
                    viewHolder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityThreeId).text = ""
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
            try {
                viewHolder.itemView.findViewById<RobotoBoldTextView>(R.id.extraTextId).visibility = View.GONE
            } catch (e: Exception){
                e.printStackTrace()
            }

            // The transition name is built from the row's index within its section, for example
            // 3_image for the fourth row, so rows in different sections can share a name.
            ViewCompat.setTransitionName(viewHolder.itemView.findViewById<CardView>(R.id.cardId), "" + itemIndex + "_image")
            viewHolder.itemView.findViewById<MaterialIconView>(R.id.iconId).setOnClickListener { view -> onIconClick(view) }


            // Listeners are set again on every bind and capture this row's model, so a recycled
            // holder always acts on the task it currently shows.
            viewHolder.itemView.findViewById<CardView>(R.id.cardId).setOnClickListener { view -> onItemClick(data_model, view) }
            viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId).setOnClickListener { view -> onButtonClick(data_model, view) }
            // The secondary button always routes to onRetryAllClick, which tells Retry All from
            // Retrieve by its label.
            viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId).setOnClickListener { view -> onRetryAllClick(data_model, view) }


            try {
                // The status chip shows the model's activity name in that activity's own colours.
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.statusTextId).text = data_model.activity_mame
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.statusTextId).visibility = View.VISIBLE
                // If parseColor cannot read the colour string it throws. The error is logged, and
                // the text and visibility set above stay applied while the colours stay as they
                // were.
                viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.statusTextId).setTextColor(Color.parseColor(data_model.activity_primary_color))
                try {
                    var drawable = viewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.statusTextId).background as GradientDrawable
                    drawable.setColor(Color.parseColor(data_model.activity_primary_dark_color))
                } catch (e: Exception){
                    e.printStackTrace()
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
        timber.log.Timber.d("section index on bind view item index "+ itemIndex)

        // Only the very first row of the list triggers a hint. Failed stages get the retry hint
        // pointing at both buttons, and a completed row gets the follow-up hint once retryQueued
        // is set.
        if (itemIndex == 0 && sectionIndex == 0){
            if (section.items.get(itemIndex).completed_stages ==AppConstants.stateFailedCompletedStages || section.items[itemIndex].completed_stages == AppConstants.mediaFailedCompletedStages){
                scheduleTapTarget(viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId),viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.secondaryButtonId))
            } else if (section.items[itemIndex].completed_stages != AppConstants.mediaPendingCompletedStages && section.items[itemIndex].completed_stages == AppConstants.syncedCompletedStages ){
                if (retryQueued) {
                    scheduleRetryTap(viewHolder.itemView.findViewById<RobotoMediumButton>(R.id.primaryButtonId))
                }
            }
        }
    }

    /**
     * Chooses the action by comparing the clicked button's text, ignoring case, against the same
     * string resources that binding wrote onto it.
     */
    private fun onButtonClick(data_model:RoutePlanListAdapterModel, view: View) {
        try {
            var button = view as Button
            if (button.text.toString().equals(activity!!.getString(R.string.cancel_sync), true)) {
                // Cancel sends stateFailedCompletedStages. Retry sends queuedCompletedStages for mediaFailedCompletedStages and mediaPendingCompletedStages otherwise.
                // Follow-up sends scheduledStage.
                listener.onActionClicked(activity!!.getString(R.string.cancel_sync), AppConstants.stateFailedCompletedStages, dataManager!!.getTaskByUnqId(data_model.task_unq_id!!))
            } else if (button.text.toString().equals(activity!!.getString(R.string.retry_sync), true)) {
                if (data_model.completed_stages == AppConstants.mediaFailedCompletedStages) {
                    listener.onActionClicked(activity!!.resources.getString(R.string.retry_sync), AppConstants.queuedCompletedStages, dataManager!!.getTaskByUnqId(data_model.task_unq_id!!))
                } else {
                    listener.onActionClicked(activity!!.resources.getString(R.string.retry_sync), AppConstants.mediaPendingCompletedStages, dataManager!!.getTaskByUnqId(data_model.task_unq_id!!))
                }
            } else if (button.text.toString().equals("" + activity!!.resources.getString(R.string.text_follow_up), true)) {

                listener.onActionClicked(activity!!.resources.getString(R.string.text_follow_up), AppConstants.scheduledStage, dataManager!!.getTaskByUnqId(data_model.task_unq_id!!))
            }
        } catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The secondary button is labelled Retry All or Retrieve. Retry All sends mediaPendingCompletedStages and Retrieve
     * sends 0.
     */
    private fun onRetryAllClick(data_model:RoutePlanListAdapterModel, view: View) {
       // Dispatches on the secondary button's label in the same way as onButtonClick, and logs any
       // failure.
       try {
           var button = view as Button
           if (button.text.toString().equals(activity!!.resources.getString(R.string.retry_all), true)) {
               listener.onActionClicked("" + activity!!.resources.getString(R.string.retry_all), AppConstants.mediaPendingCompletedStages, dataManager!!.getTaskByUnqId(data_model.task_unq_id!!))
           } else if (button.text.toString().equals(activity!!.resources.getString(R.string.text_retrieve), true)) {
               listener.onActionClicked(activity!!.resources.getString(R.string.text_retrieve), 0, dataManager!!.getTaskByUnqId(data_model.task_unq_id!!))
           }
       } catch (e: Exception){
           e.printStackTrace()
       }
    }

    /**
     * Not wrapped in a try: a null dataManager or task_unq_id throws out of the click handler.
     */
    private fun onItemClick(data_model:RoutePlanListAdapterModel, position: View) {
        listener.onTaskSelected(dataManager!!.getTaskByUnqId(data_model.task_unq_id!!))
    }


    // Number of items in a section
    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        // Returns 0 for an empty list, and for an index that makes the lookup below throw, because
        // the catch only logs and the default remains.
        var section = 0
        try {
            if (models!!.size != 0) {
                section = sections.get(sectionIndex)!!.items.size
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        return section
    }

    /**
     * No section in this list has a footer.
     */
    override fun doesSectionHaveFooter(section: Int): Boolean {
        return false
    }

    /**
     * Every section gets a header, including the flattened sync ones.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean {
        return true
    }

    // Number of sections
    override fun getNumberOfSections(): Int {
        // Before setData runs, models is an empty list, so this reports no sections.
        return if (models!!.size != 0) sections.size else 0
    }


    /**
     * Posts the follow-up hint 1000 ms later on the Handler of the calling thread. The log line
     * reads prefsManager with !!, so a null manager fails before anything is posted, and the
     * failure is only logged.
     */
    fun scheduleRetryTap(view1: View) {
        try {
            try {
                timber.log.Timber.d("getCompleted tap target "+ prefsManager!!.isRetryTargetShown)
                var handler = Handler()
                // Each bind of the qualifying row posts another callback. The shown flag checked
                // in showPrefTapTarget keeps the hint to a single appearance.
                handler.postDelayed({
                    showPrefTapTarget(this@RoutePlanStickyAdapter2, view1)
                }, 1000)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    // Shows the follow-up target once and marks the tour done when any target has been shown
    private fun showPrefTapTarget(this_activity: RoutePlanStickyAdapter2, view1: View) {
        try {
            // The flag is checked when the delayed call runs, not when it was posted, so two quick
            // posts still show the hint only once.
            if (!this_activity.prefsManager!!.isPrefTargetShown) {
                this_activity.tapTarget!!.showFollowUpTarget(this_activity.activity, view1, "")
                this_activity.prefsManager!!.isPrefTargetShown = true
                // The flag set just above is part of this test, so it always passes and showing
                // this hint always marks the tour as done.
                if (this_activity.prefsManager!!.isFabTargetShown || this_activity.prefsManager!!.isMenuTargetShown
                        || this_activity.prefsManager!!.isSearchTargetShown || this_activity.prefsManager!!.isDrawerTargetShown || this_activity.prefsManager!!.isRetryTargetShown || this_activity.prefsManager!!.isPrefTargetShown || this_activity.prefsManager!!.isSyncTargetShown) {
                    this_activity.prefsManager!!.isTourDone = true
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * Posts the retry hint for both buttons after 1000 ms. A failure before posting, such as a
     * null prefsManager in the log line, is only logged.
     */
    private fun scheduleTapTarget(view1: View, view2: View) {
        try {
            timber.log.Timber.d("getCompleted tap target "+ prefsManager!!.isRetryTargetShown)
            var handler = Handler()
            handler.postDelayed({
                showTapTarget(this@RoutePlanStickyAdapter2, view1, view2)
            }, 1000)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    // Shows the retry target once and marks the tour done when any target has been shown
    private fun showTapTarget(this_activity: RoutePlanStickyAdapter2, view1: View, view2: View) {
        // Nothing here catches failures: prefsManager, tapTarget and activity must all be set when
        // the delayed call runs.
        if (!this_activity.prefsManager!!.isRetryTargetShown) {
            this_activity.tapTarget!!.showRetryTarget(this_activity.activity!!, view1, view2, "")
            this_activity.prefsManager!!.isRetryTargetShown = true
            // isRetryTargetShown has just been set to true and is part of this test, so showing
            // the retry hint always marks the tour as done.
            if (this_activity.prefsManager!!.isFabTargetShown || this_activity.prefsManager!!.isMenuTargetShown
                    || this_activity.prefsManager!!.isSearchTargetShown || this_activity.prefsManager!!.isDrawerTargetShown || this_activity.prefsManager!!.isRetryTargetShown || this_activity.prefsManager!!.isPrefTargetShown || this_activity.prefsManager!!.isSyncTargetShown) {
                this_activity.prefsManager!!.isTourDone = true
            }
        }
    }

}
