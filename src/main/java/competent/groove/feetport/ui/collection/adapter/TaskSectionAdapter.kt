/*
 * Groups a flat list of task models into date sections and shows them in a sticky-section recycler
 * list, binding each task into a card with title, number, subtitle, description, details and
 * action controls. setTasks must run before any binding, because it stores the theme colours,
 * preferences and activity that onBindItemViewHolder dereferences with !!. It then rebuilds the
 * section list and notifies the base SectioningAdapter, which asks for section and item counts
 * before creating and binding holders. doesSectionHaveHeader returns false for every section, so
 * the date titles are stored but no header rows are requested. Clicks on a card's controls are
 * forwarded to the TaskActionCallback given to the constructor, some after the selected task's
 * values are written into preferences.
 */
package competent.groove.feetport.ui.collection.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder
import competent.groove.feetport.ui.tasklist.adapter.StickyHeaderHolder
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback
import competent.groove.feetport.ui.tasklist.model.ActionDataModel
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoMediumTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import androidx.core.view.ViewCompat

import java.util.ArrayList

import net.steamcrafted.materialiconlib.MaterialIconView

import org.zakariya.stickyheaders.SectioningAdapter

class TaskSectionAdapter(val listener: TaskActionCallback) : SectioningAdapter() {
    /**
     * Rebuilt on every setTasks call, and indexed by the section index the base class passes in;
     * only Section objects built in setTasks are added, so entries are not null in practice.
     */
    private var sections = ArrayList<Section?>()
    /**
     * This and the next two properties can only be set through setTasks and stay null until it
     * runs; binding and click code reach them with !! inside try blocks.
     */
    var prefs: PrefsDataManager? = null
        private set
    var themeColour: ModifyThemeColour? = null
        private set
    var activity: Activity? = null
        private set

    /**
     * The ghost header is an empty plain View, full width and wrap-content height, with nothing
     * bound to it.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val v = View(parent.context)
        v.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return SectioningAdapter.GhostHeaderViewHolder(v)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): SectioningAdapter.HeaderViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.task_single_sticky_header, parent, false)
        return StickyHeaderHolder(v)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SectioningAdapter.ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_task_list, parent, false)
        return CountdownViewHolder(view)
    }

    /**
     * Sections are runs of consecutive tasks whose dates match ignoring case; the input is not
     * sorted, so dates A, A, B, A give three sections: A with 2 tasks, B with 1 and A with 1. An
     * exception on one item is printed and only that item is skipped.
     */
    fun setTasks(
        themeColour: ModifyThemeColour?,
        prefs: PrefsDataManager?,
        activity: Activity?,
        manager: DataManager?,
        tasks_data: ArrayList<TaskListAdapterModel>
    ) {
        this.themeColour = themeColour
        this.prefs = prefs
        this.activity = activity
        // Old sections are dropped first, so each call fully replaces the list instead of
        // appending to it.
        sections.clear()
        var currentSection: Section? = null
        // The empty starting date never matters for the first item, because a null currentSection
        // already forces a new section.
        var date = ""
        for (i in tasks_data.indices) {
            try {
                timber.log.Timber.d("CustomerTask  modelList  " + tasks_data[i].date)
                timber.log.Timber.d("CustomerTask  date  " + date)

                // a new section starts whenever the date changes
                if (currentSection == null || !(tasks_data[i].date ?: "").equals(date, ignoreCase = true)) {

                    if (currentSection != null) sections.add(currentSection!!)

                    currentSection = Section()
                    // A null date is treated as an empty date, so the item is kept in a section
                    // with an empty title.
                    date = tasks_data[i].date ?: ""
                    currentSection!!.title = date

                }
                // The task joins the open section, which is either the one just created or the one
                // matching its date.
                currentSection?.tasks?.add(tasks_data[i])
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // The last run is never closed inside the loop, so it is added here. With empty tasks_data
        // there is no run, and no section is added.
        if (currentSection != null) sections.add(currentSection!!)

        // Called only after the last section is added, so the base class sees the complete rebuilt
        // list in one notification.
        notifyAllSectionsDataSetChanged()
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        try {
            val section = sections[sectionIndex]
            return section!!.tasks.size
        } catch (ex: Exception) {
            // missing section counts as empty
        }

        return 0
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    /**
     * Because this is false for every section, onBindHeaderViewHolder and the sticky header layout
     * go unused while it stays so.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerType: Int) {
        try {
            val section = sections[sectionIndex]
            val holder  = viewHolder as StickyHeaderHolder
            val headerText: TextView =
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.sectionHeaderText)
            headerText.text = section!!.title+""
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, headerType: Int) {
        val section = sections[sectionIndex]
        val tasksModel: TaskListAdapterModel
        val holder = viewHolder as CountdownViewHolder
        // If the item lookup or either of the two hidden-view lookups fails, the method returns
        // without binding any other field or click listener.
        try {
            tasksModel = section!!.tasks[itemIndex]

            try {
                holder.itemView.findViewById<LinearLayout>(R.id.taskInfoLayout)
                    .visibility =
                    View.GONE
                holder.itemView.findViewById<RobotoBoldTextView>(R.id.tagText)
                    .visibility =
                    View.GONE
            }catch (e:Exception){
                e.printStackTrace()
                return;
            }
        }catch (e:Exception){
            e.printStackTrace()
            return;
        }

        try {
            timber.log.Timber.d("is_task_retrieval adaprterrr  ${tasksModel.isTaskRetrieval}")
            // Visibility is set in both branches, so a recycled card from a retrieval task does
            // not keep a visible retrieve button.
            if (tasksModel.isTaskRetrieval){
                holder.itemView.findViewById<RobotoMediumButton>(
                    R.id.retrieveButton
                ).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<RobotoMediumButton>(
                    R.id.retrieveButton
                ).text =
                    activity!!.resources.getString(R.string.text_retrieve)
                holder.itemView.findViewById<RobotoMediumButton>(
                    R.id.retrieveButton
                ).setTextColor(

                    activity!!.resources.getColor(R.color.colorGreen)
                )
            }else{
                holder.itemView.findViewById<RobotoMediumButton>(
                    R.id.retrieveButton
                ).visibility =
                    View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Everything from here to the listeners shares one try; a null activity throws at the
        // first !! and skips the rest of the binding, click listeners included.
        try {
            //set follow up text
            holder.itemView.findViewById<RobotoMediumButton>(
                R.id.followUpButton
            ).text =
                activity!!.resources.getString(R.string.text_follow_up)
            holder.itemView.findViewById<RobotoMediumButton>(
                R.id.followUpButton
            ).setTextColor(
                activity!!.resources.getColor(R.color.colorGreen)
            )
            holder.itemView.findViewById<LinearLayout>(R.id.actionLayout)
                .setBackgroundColor(activity!!.resources.getColor(R.color.colorGreyBg))

            holder.itemView.findViewById<MaterialIconView>(
                R.id.checkIcon
            ).setIcon(
                net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.CHECK
            )
            // A separate try, so a failed cast of the icon background to GradientDrawable or a
            // null themeColour only leaves the icon colours unset and binding goes on.
            try {
                (holder.itemView.findViewById<MaterialIconView>(R.id.checkIcon).background as GradientDrawable).setColor(
                    themeColour!!.primaryColorInt
                )

                holder.itemView.findViewById<MaterialIconView>(
                    R.id.checkIcon
                ).setColor(themeColour!!.primaryDarkColorInt)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.itemView.findViewById<RobotoRegularTextView>(
                R.id.descriptionText
            ).setText(
                tasksModel.description
            )
            holder.itemView.findViewById<RobotoRegularTextView>(R.id.detailsText)
                .setText("" + tasksModel.details)

            try {
                // A null, empty or literal "null" title in any letter case clears titleText; any
                // other title is trimmed of leading and trailing spaces and control characters.
                if (tasksModel.title == null || tasksModel.title!!.isEmpty() || tasksModel.title.equals(
                        "null",
                        ignoreCase = true
                    )
                ) {
                    holder.itemView.findViewById<RobotoBoldTextView>(
                        R.id.titleText
                    ).text = ""
                } else {
                    holder
                        .itemView.findViewById<RobotoBoldTextView>(
                            R.id.titleText
                        ).text = (tasksModel.title?.trim { it <= ' ' } + "")

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val number = tasksModel.number.toString() + ""
                // A null number becomes the text "null" through toString, so it is filtered here.
                // In that case numberText is cleared.
                if (number.isEmpty() || number.equals("null", ignoreCase = true)) {
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.numberText).text = ""
                } else {
                    try {
                        // The number check reads titleText as set just above, so title binding
                        // must stay before this block. With an empty title and number 42
                        // numberText is "42"; with a title it is the separator from
                        // MediaCounter.formatLarge followed by "42".
                        val separator = MediaCounter.formatLarge(" \u2022 ")
                        if (holder.itemView.findViewById<RobotoBoldTextView>(
                                R.id.titleText
                            ).text.toString().isEmpty()
                        ) {
                            holder.itemView.findViewById<RobotoBoldTextView>(
                                R.id.numberText
                            ).text = number.trim { it <= ' ' }
                        } else {
                            holder.itemView.findViewById<RobotoBoldTextView>(
                                R.id.numberText
                            ).text = separator + number.trim { it <= ' ' }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Subtitle follows the same rule as the title: null, empty or "null" in any case
                // gives empty text, otherwise the trimmed value.
                if (tasksModel.subtitle == null || tasksModel.subtitle!!.isEmpty() || tasksModel.subtitle
                        .equals("null", ignoreCase = true)
                ) {
                    holder.itemView.findViewById<RobotoMediumTextView>(
                        R.id.subtitleText
                    ).text = ""
                } else {
                    holder
                        .itemView.findViewById<RobotoMediumTextView>(
                            R.id.subtitleText
                        ).text = tasksModel.subtitle?.trim { it <= ' ' } + ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // The status text is hidden for every task bound here.
                holder.itemView.findViewById<RobotoBoldTextView>(
                    R.id.statusText
                ).visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // shared-element transition name for the card
            ViewCompat.setTransitionName(
                holder.itemView.findViewById<CardView>(R.id.taskCard),
                sectionIndex.toString() + "_" + itemIndex.toString() + "_image"
            )
            // The check icon reports an action with actionType 2; taskId and referenceId are built
            // by string concatenation, so a null id is sent as the text "null", and flag is "1" or
            // "0" from isFlagged.
            holder.itemView.findViewById<MaterialIconView>(
                R.id.checkIcon
            ).setOnClickListener() {

                val actionData = ActionDataModel()
                // Values are read back from the views at click time, not from tasksModel, so they
                // carry the display forms, such as an empty title for a "null" title. The number
                // has the separator prefix removed.
                actionData.subtitle = holder.itemView.findViewById<RobotoMediumTextView>(R.id.subtitleText).text.toString() + ""
                // The separator is rebuilt with the same call and turned into plain text to match
                // the plain text read from the view; a number shown without a separator is left
                // unchanged by removePrefix.
                actionData.number = holder.itemView.findViewById<RobotoBoldTextView>(R.id.numberText).text.toString().removePrefix(MediaCounter.formatLarge(" \u2022 ").toString()) + ""
                actionData.title = holder.itemView.findViewById<RobotoBoldTextView>(R.id.titleText).text.toString() + ""
                actionData.details = holder.itemView.findViewById<RobotoRegularTextView>(R.id.detailsText).text.toString() + ""
                actionData.description = holder.itemView.findViewById<RobotoRegularTextView>(R.id.descriptionText).text.toString() + ""
                actionData.taskId = "" + tasksModel.taskId
                actionData.referenceId = "" + tasksModel.referenceId
                actionData.actionType = 2
                actionData.date = tasksModel.date
                actionData.flag = if (tasksModel.isFlagged) "1" else "0"

                listener.onActionSelected(holder, actionData)
            }


            // Key, label and category are saved to preferences before onTaskSelected is called
            // with null, so the listener learns the selected task from preferences and not from
            // the argument.
            holder.itemView.findViewById<CardView>(
                R.id.taskCard
            ).setOnClickListener() {
                prefs!!.setSelectedTaskKey(tasksModel.taskKey)
                prefs!!.setSelectedTaskLabel(tasksModel.taskLabel)
                prefs!!.setSelectedTaskCategory(tasksModel.taskCategory)
                listener.onTaskSelected(null)
            }

            // The follow-up button sends the follow-up label with AppConstants.scheduledStage; any
            // exception, such as a null activity, is printed and no callback is made.
            holder.itemView.findViewById<RobotoMediumButton>(
                R.id.followUpButton
            ).setOnClickListener { v: View? ->
                try {
                    val btn = v as Button
                    listener.onActionClicked(
                        activity!!.getString(R.string.text_follow_up),
                        AppConstants.scheduledStage,
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


                // The retrieve listener is set on every card, but the button is only visible for
                // retrieval tasks; it sends the retrieve label with 0 as the stage argument.
                holder.itemView.findViewById<RobotoMediumButton>(
                    R.id.retrieveButton
                ).setOnClickListener {
                    try {

                        listener.onActionClicked(activity!!.resources.getString(R.string.text_retrieve), 0, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

        }catch (e: Exception){
            e.printStackTrace()
        }

    }


    /**
     * One run of same-date tasks: title holds the run's date and tasks keeps them in input order.
     */
    internal inner class Section {
        var title: String? = null
        val tasks = ArrayList<TaskListAdapterModel>()
    }

}
