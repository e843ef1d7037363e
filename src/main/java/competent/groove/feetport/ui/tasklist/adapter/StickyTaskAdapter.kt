/*
 * Groups a flat list of tasks into titled sections for a sticky-header list and binds each section
 * header and task card. setData must run first: it stores the theme, prefs, tap-target helper,
 * activity and list type, then splits the index-aligned lists mData and modelList into Section
 * objects wherever the section name changes. Start-stage tasks are grouped under the active title.
 * The sectioning base class then asks for section and item counts and calls the bind methods,
 * which read that stored state. Click listeners set at bind time turn a button's current label
 * into an action code for the TaskActionCallback. Binding the first item of the first section can
 * launch the tap-target walkthrough, using flags recorded while items are bound.
 */
package competent.groove.feetport.ui.tasklist.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.SubscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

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

import androidx.core.view.ViewCompat

import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONObject
import org.zakariya.stickyheaders.SectioningAdapter

/**
 * Every user action on a card (start, finish, defer, delete, return, card tap, action icon) is
 * forwarded to listener rather than handled here.
 */
class StickyTaskAdapter(val listener: TaskActionCallback) : SectioningAdapter() {
    /**
     * Supplies the colours for the active header and stage-3 cards; it is force-unwrapped during
     * binding, so setData must pass a non-null theme before those rows are shown.
     */
    private var themeColour: ModifyThemeColour? = null
    var prefs: PrefsDataManager? = null
        private set
    /**
     * Set to true when the first item of any section (i1 == 0) is a deletable manual task, and
     * never reset by setData; showTapTargets passes it to showStartTaskTargets.
     */
    private var firstStartShown = false
    /**
     * Set to true when the first item of any section shows a secondary action label on the defer
     * button; like firstStartShown it stays true once set.
     */
    private var firstDeferShown = false
    /**
     * Only non-null Section objects are ever added, and an index here is the section index the
     * base class passes to the count and bind methods.
     */
    private val sections = ArrayList<Section?>()
    /**
     * Compared, ignoring case, with AppConstants.searchListKey when the action icon is coloured.
     */
    private var taskType: String? = null
    var tapTarget: CustomTapTarget? = null
        private set
    var activity: Activity? = null
        private set

    /**
     * items and models are parallel lists: position k in items is the task whose display model is
     * at position k in models, and both grow together in setData.
     */
    inner class Section {
        var title: String? = null
        val items = ArrayList<TaskMetaData>()
        val models = ArrayList<TaskListAdapterModel>()
    }

    /**
     * The ghost header is an empty full-width view whose height wraps its content; it carries no
     * data of its own.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return SectioningAdapter.GhostHeaderViewHolder(view)
    }

    /**
     * The view type argument is ignored, so every section uses the same header layout.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, i: Int): StickyHeaderHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.task_single_sticky_header,
            parent, false
        )

        return StickyHeaderHolder(view)
    }

    /**
     * Every row, whatever its stage, is inflated from the same task card layout; the bind method
     * shows or hides parts of it.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, i: Int): CountdownViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fragment_task_list,
            parent, false
        )
        return CountdownViewHolder(view)
    }

    /**
     * Preconditions: mData and modelList have equal length, are aligned by index, and contain no
     * nulls, since each entry is force-unwrapped. Tasks sharing a section name must already be
     * adjacent. Example: section names A, A, B, A produce three sections, A(2), B(1) and A(1). An
     * empty list produces zero sections.
     */
    fun setData(
        themeColours: ModifyThemeColour?, tapTargets: CustomTapTarget?,
        prefs: PrefsDataManager?, dataManager: DataManager?,
        context: Activity, toolbar: Toolbar?,
        type: String?,
        mData: ArrayList<TaskMetaData?>, modelList: ArrayList<TaskListAdapterModel?>,
    ) {
        themeColour = themeColours
        this.prefs = prefs
        tapTarget = tapTargets
        taskType = type
        activity = context
        // Clearing first means each call replaces the whole grouping instead of appending to it.
        sections.clear()
        var section: Section? = null
        var name = ""

        // A new section starts whenever the section name changes; the active task gets the "active" header
        for (i in mData.indices) {
            // The comparison ignores case. A start-stage item is compared by the active text, so
            // consecutive start-stage items share one active section.
            if (!(if (mData[i]!!.stage == AppConstants.startCode) context.resources.getString(R.string.text_active) else modelList[i]!!.getSectionName()).equals(name, ignoreCase = true)) {
                // The finished section is stored only when a new name appears, so a section is
                // added once it is complete.
                if (section != null) {
                    sections.add(section)
                }
                section = Section()
                name =
                    if (mData[i]!!.stage == AppConstants.startCode) {
                        context.resources.getString(R.string.text_active)
                    } else {
                        modelList[i]!!.getSectionName()
                    }
                section.title = name
            }
            // From the first iteration onward section is non-null, because the first item always
            // opens a new section.
            section?.items?.add(mData[i]!!)
            section?.models?.add(modelList[i]!!)
        }
        // The last open section is never followed by a name change, so it has to be added after
        // the loop.
        if (section != null) {
            sections.add(section)
        }
        timber.log.Timber.d("sections size " + sections.size)
        timber.log.Timber.d("sections list size " + mData.size)
        // Refreshes every section at once, because the number and boundaries of the sections may
        // have changed.
        notifyAllSectionsDataSetChanged()
    }

    override fun getNumberOfSections(): Int {
        timber.log.Timber.d("sectionIndex size " + sections.size)
        return sections.size
    }

    /**
     * Every section, including one with a single item, gets a header.
     */
    override fun doesSectionHaveHeader(i: Int): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(viewholder: SectioningAdapter.HeaderViewHolder, i: Int, i1: Int) {
        val section = sections[i]
        val headerHolder = viewholder as StickyHeaderHolder
        val headerText = section!!.title
        timber.log.Timber.d("header text " + headerText)

        if (headerText.equals(activity!!.getString(R.string.text_active), ignoreCase = true)) {
            headerHolder.itemView.findViewById<LinearLayout>(R.id.headerLayout)
                .setBackgroundColor(themeColour?.primaryDarkColorInt!!)
            headerHolder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText)
                .setTextColor(themeColour?.primaryColorInt!!)

        } else {
            headerHolder.itemView.findViewById<LinearLayout>(R.id.headerLayout)
                .setBackgroundColor(activity?.resources?.getColor(R.color.colorGreyBg)!!)
            headerHolder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText)
                .setTextColor(activity?.resources?.getColor(R.color.colorGreyTaskText)!!)
        }

        headerHolder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText)
            .text = "" + section.title
    }

    /**
     * Reports the size of the section's items list, which equals its models list because setData
     * fills both together.
     */
    override fun getNumberOfItemsInSection(i: Int): Int {
        timber.log.Timber.d("sectionIndex $i")
        timber.log.Timber.d("sectionIndex sections " + sections[i]!!.items.size)
        return sections[i]!!.items.size
    }

    /**
     * No section has a footer, so the base class never asks for footer holders.
     */
    override fun doesSectionHaveFooter(i: Int): Boolean {
        return false
    }

    /**
     * The action depends only on the button's current label. A label equal to the start text sends
     * startCode, and any other label sends finishCode. On stage-3 cards the button shows the
     * model's start-action label, so a click there reports finish unless that label matches the
     * start text. A non-Button view throws ClassCastException, which is printed and swallowed.
     */
    private fun onStartClick(adapter: StickyTaskAdapter, data: TaskMetaData, view: View?) {
        try {
            val button = view as Button
            val buttonName = button.text.toString()
            if (buttonName.equals(adapter.activity!!.getString(R.string.text_start), true)) {
                adapter.listener.onActionClicked(
                    adapter.activity!!.resources.getString(R.string.text_start),
                    AppConstants.startCode,
                    data
                )
            } else {
                adapter.listener.onActionClicked(
                    adapter.activity!!.resources.getString(R.string.text_finish),
                    AppConstants.finishCode,
                    data
                )
                // Only the finish path asks the adapter to rebind all sections; the start path
                // leaves the refresh to whatever the listener does.
                adapter.notifyAllSectionsDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Three-way dispatch on the defer button's label: the defer text sends deferCode, the delete
     * text sends deleteCode, and anything else sends returnCode. For example, a non-manual task
     * whose secondary action label is neither defer nor delete reports return.
     */
    private fun onDeferClick(
        adapter: StickyTaskAdapter,
        data: TaskMetaData,
        holder: CountdownViewHolder,
        view: View?,
    ) {
        try {
            val button = view as Button
            val buttonName = button.text.toString()
            if (buttonName.equals(adapter.activity!!.getString(R.string.text_defer), true)) {
                adapter.listener.onActionClicked(
                    adapter.activity!!.resources.getString(R.string.text_defer),
                    AppConstants.deferCode,
                    data
                )
            } else {
                val name = button.text.toString()
                if (name.equals(adapter.activity!!.getString(R.string.text_delete), true)) {
                    adapter.listener.onActionClicked(
                        adapter.activity!!.resources.getString(R.string.text_delete),
                        AppConstants.deleteCode,
                        data
                    )
                } else {
                    // The defer button is re-enabled before the return action is reported.
                    holder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton)
                        .setEnabled(true)
                    adapter.listener.onActionClicked(
                        adapter.activity!!.resources.getString(R.string.text_return),
                        AppConstants.returnCode,
                        data
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A tap anywhere on the card selects the task; the clicked view is not used.
     */
    private fun onCardClick(adapter: StickyTaskAdapter, data: TaskMetaData, view: View?) {
        adapter.listener.onTaskSelected(data)
    }

    /**
     * Builds the ActionDataModel partly from the texts currently shown on the card (title, primary
     * and secondary info, description), so it must run after the bind has filled those views.
     * Identifiers, queue, stage and address come from the task and its model.
     */
    private fun onActionClick(
        holder: CountdownViewHolder,
        data: TaskMetaData,
        dataModel: TaskListAdapterModel,
        adapter: StickyTaskAdapter,
        view: View?,
    ) {
        try {
            val actionDataModel = ActionDataModel()
            actionDataModel.setTitle("" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.titleText).text)
            actionDataModel.setSecondaryInfo("" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.secondaryInfoText).text)
            actionDataModel.setPrimaryInfo("" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.primaryInfoText).text)
            actionDataModel.setDescription("" + holder.itemView.findViewById<RobotoRegularTextView>(R.id.descriptionText).text)
            actionDataModel.setMode(1)
            actionDataModel.setUniqueId(data.unq_id)
            actionDataModel.setTaskId("" + data.id)
            actionDataModel.setQueue(data.queue)
            actionDataModel.setStatusFlag("false")
            actionDataModel.setStage(data.stage)
            actionDataModel.setAddress(dataModel.getAddress())
            actionDataModel.setAddressDetail(dataModel.getAddressDetail())

            try {
                // The deletable flag is set only for manual tasks ("1") whose model allows
                // deletion; otherwise it is left at the model's default.
                if (data.is_manual == "1" && dataModel.isDeletable()) {
                    actionDataModel.setDeletable(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The option flag is passed as the string "1" or "0", not as a boolean.
            if (dataModel.isOptionEnabled()) {
                actionDataModel.setOptionEnabled("1")
            } else {
                actionDataModel.setOptionEnabled("0")
            }

            if (dataModel.hasExtraValue()) {
                actionDataModel.setExtraValue("" + dataModel.getExtraValue())
            } else {
                actionDataModel.setExtraValue("")
            }

            try {
                // The priority flag is set to "1" only when the task has a priority; otherwise it
                // keeps its default value.
                if (data.priority != null) {
                    actionDataModel.setPriorityFlag("1")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            timber.log.Timber.d("action data model address state " + holder.itemView.findViewById<RobotoRegularTextView>(R.id.addressText).text + dataModel.getState() + " phone  " + dataModel.getPhone())

            // Concatenating with "" turns a null state or phone into the text "null" rather than
            // passing null on.
            actionDataModel.setState("" + dataModel.getState())
            actionDataModel.setPhone("" + dataModel.getPhone())
            adapter.listener.onActionIconClicked(holder, actionDataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Stage 3 (active) shows its tap targets at once; otherwise the start tap targets follow after a delay
    fun maybeShowTapTargets(view: View?, view1: View?, view2: View?, i: Int) {
        if (i == 3) {
            try {
                timber.log.Timber.d("getPendingStartTapTargets if " + prefs!!.getPendingStartTapTargets())
                // The active-task targets are shown only when getPendingActiveTapTargets returns
                // false.
                if (!prefs!!.getPendingActiveTapTargets()) {
                    tapTarget!!.showActiveTaskTargets(activity, view, view1, "")
                    // After the active targets are shown, the tour is marked done if any of the
                    // seven pending-target prefs is true.
                    if (prefs!!.getPendingStartTapTargets() || prefs!!.getPendingActiveTapTargets() || prefs!!.getPendingDetailTapTargets() || prefs!!.getPendingActionTapTargets() || prefs!!.getPendingFilterTapTargets() || prefs!!.getPendingSearchTapTargets() || prefs!!.getPendingMenuTapTargets()) {
                        prefs!!.setTourDone(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                timber.log.Timber.d("getPendingStartTapTargets else " + prefs!!.getPendingStartTapTargets())
                // The start-task targets are scheduled only when getPendingStartTapTargets returns
                // false.
                if (!prefs!!.getPendingStartTapTargets()) {
                    try {
                        // The Handler is created on the thread doing the binding, and
                        // showTapTargets runs one second later, reading firstDeferShown and
                        // firstStartShown as they are at that moment rather than when it was
                        // scheduled.
                        Handler().postDelayed({ showTapTargets(this, view, view1, view2) }, 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(viewholder: SectioningAdapter.ItemViewHolder, i: Int, i1: Int, i2: Int) {
        val section = sections[i]
        val itemHolder = viewholder as CountdownViewHolder

        val data = section!!.items[i1]
        timber.log.Timber.d("onbind data " + data + "item index " + i1)
        val dataModel = section.models[i1]
        val adapter = this
        try {
            // Resets the defer button and button row to visible and hides the tag, before the
            // stage-specific branches decide what to hide.
            itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton).visibility =
                View.VISIBLE
            itemHolder.itemView.findViewById<LinearLayout>(R.id.buttonLayout).visibility = View.VISIBLE
            itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.tagText).visibility = View.GONE

            // Stage 3 gets the theme's dark background. Its start button appears only if the model
            // has a start action and then shows that action's label. Its defer button always reads
            // defer.
            if (data.stage == 3) {
                try {
                    itemHolder.itemView.findViewById<LinearLayout>(R.id.taskBackground)
                        .setBackgroundColor(themeColour?.primaryDarkColorInt!!)
                    if (dataModel.hasStartAction()) {
                        itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.startButton).visibility =
                            View.VISIBLE
                        itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.startButton).text =
                            dataModel.getStartActionLabel()
                    } else {
                        itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.startButton).visibility =
                            View.GONE
                    }
                    itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton)
                        .setText(activity!!.resources.getString(R.string.text_defer))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.startButton).visibility =
                        View.VISIBLE
                    itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.startButton)
                        .setText(activity!!.resources.getString(R.string.text_start))
                    timber.log.Timber.d("manualCreation  " + data.is_manual)
                    if (data.is_manual == "0") {
                        if (dataModel.hasSecondaryAction()) {
                            itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton)
                                .setText(dataModel.getSecondaryActionLabel())
                            itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton)
                                .setVisibility(View.VISIBLE)
                            // Checks i1 == 0, which is true for the first item of every section,
                            // not only the first section.
                            if (i1 == 0) firstDeferShown = true
                        } else {
                            itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton)
                                .setVisibility(View.GONE)
                        }
                    } else if (!dataModel.isDeletable()) {
                        itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton)
                            .setVisibility(View.GONE)
                    } else {
                        itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton)
                            .setVisibility(View.VISIBLE)
                        itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton)
                            .setText(activity!!.resources.getString(R.string.text_delete))
                        if (i1 == 0) firstStartShown = true

                    }
                    // All cards that are not stage 3 use the grey background.
                    itemHolder.itemView.findViewById<LinearLayout>(R.id.taskBackground)
                        .setBackgroundColor(activity!!.resources.getColor(R.color.colorGreyBg))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            try {
                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.addressText)
                    .setText(dataModel.getAddress())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val isSearchedAdapter = taskType.equals(AppConstants.searchListKey, true)
                // The action icon's background is cast to GradientDrawable; if the layout gives it
                // another drawable type, the cast throws and the colouring is skipped.
                val bgShape = itemHolder.itemView.findViewById<MaterialIconView>(R.id.actionIcon)
                    .background as GradientDrawable
                if (isSearchedAdapter) {
                    bgShape.setColor(themeColour?.primaryColorInt!!)
                    itemHolder.itemView.findViewById<MaterialIconView>(R.id.actionIcon)
                        .setColor(themeColour?.primaryDarkColorInt!!)
                } else {
                    bgShape.setColor(themeColour?.primaryColorInt!!)
                    itemHolder.itemView.findViewById<MaterialIconView>(R.id.actionIcon)
                        .setColor(themeColour?.primaryDarkColorInt!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.descriptionText)
                    .setText("" + dataModel.getDescription())
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                // The distance is formatted with two decimals in the default locale and the suffix
                // " kms ". For example, 3.456 becomes "3.46 kms ". A distance of exactly 0.0
                // leaves the text blank.
                if (data.distance != 0.0) {
                    val distance = String.format("%.2f", data.distance)
                    val distrance = "$distance kms "
                    itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.distanceText)
                        .setText("" + distrance)
                } else {
                    itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.distanceText).setText("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Null, empty, and the literal text "null" (in any case) all show blank. Otherwise
                // the value is trimmed of leading and trailing spaces and control characters.
                if (dataModel.getPrimaryInfo() == null || dataModel.getPrimaryInfo().length == 0 || dataModel.getPrimaryInfo()
                        .equals("null", ignoreCase = true)
                ) {
                    itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.primaryInfoText).setText("")
                } else {
                    itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.primaryInfoText)
                        .setText("" + dataModel.getPrimaryInfo().trim { it <= ' ' })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Concatenating with "" turns a null value into "null", which the check on the
                // next line treats as blank.
                val salesPerson = "" + dataModel.getSecondaryInfo()
                if (salesPerson.length == 0 || salesPerson.equals("null", ignoreCase = true)) {
                    itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.secondaryInfoText).setText("")
                } else {
                    var phoneString =
                        "" + MediaCounter.formatLarge(" \u2022 ")
                    // Must run after primaryInfoText is set above. When the primary text is empty
                    // the separator prefix is dropped, so the line does not start with the bullet.
                    if (itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.primaryInfoText)
                            .getText().toString().length == 0
                    ) {
                        phoneString = ""
                        itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.secondaryInfoText)
                            .setText(phoneString + salesPerson.trim { it <= ' ' })
                    } else {
                        itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.secondaryInfoText)
                            .setText(phoneString + salesPerson.trim { it <= ' ' })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (dataModel.getTitle() == null || dataModel.getTitle().length == 0 || dataModel.getTitle()
                        .equals("null", ignoreCase = true)
                ) {
                    itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.titleText).setText("")
                } else {
                    itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.titleText)
                        .setText("" + dataModel.getTitle().trim { it <= ' ' })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // The queue number is shown only when it is non-zero and the task also has a
                // priority.
                if (data.queue != 0 && data.priority != null) {
                    itemHolder.itemView.findViewById<RobotoMediumTextView>(R.id.queueText).visibility =
                        View.VISIBLE
                    itemHolder.itemView.findViewById<RobotoMediumTextView>(R.id.queueText)
                        .setText("" + data.queue)
                } else {
                    itemHolder.itemView.findViewById<RobotoMediumTextView>(R.id.queueText).visibility =
                        View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                timber.log.Timber.d("list   " + data + " pos " + i1)
                if (data.priority == null) {
                    itemHolder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityText).visibility =
                        View.GONE
                } else {
                    itemHolder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityText).visibility =
                        View.VISIBLE
                    // The level is drawn as a subscript after "P". For level 2 the text is "P2",
                    // and indexOf finds "2" at position 1, so the span covers positions 1 to 2.
                    val priority: String = "P" + dataModel.getPriorityLevel()
                    val content = SpannableStringBuilder(priority)
                    content.setSpan(
                        SubscriptSpan(), priority.indexOf(
                            "" + dataModel.getPriorityLevel(), 0, false
                        ), priority.indexOf("" + dataModel.getPriorityLevel(), 0, false) + ("" + dataModel.getPriorityLevel()).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    itemHolder.itemView.findViewById<RobotoMediumTextView>(R.id.priorityText)
                        .setText(content)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Each listener captures this bind's task, model and holder, so rebinding a
                // recycled holder replaces them with the new task's.
                itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.startButton)
                    .setOnClickListener { v: View? ->
                        onStartClick(
                            adapter,
                            data,
                            v
                        )
                    }
                itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton)
                    .setOnClickListener { v: View? ->
                        onDeferClick(
                            adapter,
                            data,
                            itemHolder,
                            v
                        )
                    }
                itemHolder.itemView.findViewById<CardView>(R.id.taskCard)
                    .setOnClickListener { v: View? ->
                        onCardClick(
                            adapter,
                            data,
                            v
                        )
                    }
                // The transition name is built from the item index within the section, for example
                // "0_image" for the first card.
                ViewCompat.setTransitionName(
                    itemHolder.itemView
                        .findViewById(R.id.taskCard), i1.toString() + "_image"
                )
                itemHolder.itemView.findViewById<MaterialIconView>(R.id.actionIcon)
                    .setOnClickListener { v: View? ->
                        onActionClick(
                            itemHolder, data,
                            dataModel, adapter, v
                        )
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        timber.log.Timber.d("section index on bind view " + i + "stage  " + section.items[i1].stage)
        timber.log.Timber.d("section index on bind view item index $i1")
        // Only the first item of the first section can trigger the walkthrough; its stage decides
        // between the active and start target sets.
        if (i1 == 0 && i == 0) {
            maybeShowTapTargets(
                itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.startButton),
                itemHolder.itemView.findViewById<RobotoMediumButton>(R.id.deferButton),
                itemHolder.itemView.findViewById<MaterialIconView>(R.id.actionIcon),
                section.items[i1].stage
            )
        }

        try {
            // For meetings, scheduler_data must be a JSON object with start_time and to_time. A
            // missing key or bad JSON is caught here and skips the rest of this block, leaving
            // the time views hidden.
            if (data.is_meeting) {
                // Meeting cards show the meeting icon and hide both time views until parsing
                // succeeds.
                itemHolder.itemView.findViewById<RobotoBoldTextView>(R.id.tagText).visibility =
                    View.GONE
                itemHolder.itemView.findViewById<MaterialIconView>(R.id.meetingIcon).visibility =
                    View.VISIBLE

                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.startTimeText).visibility =
                    View.GONE
                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.endTimeText).visibility =
                    View.GONE
                val jsonObjTime = JSONObject(data.scheduler_data)
                // Both times go through DateUtils.formatIsoAsTime12hUtc; the start time is
                // followed by " - " so the two views read as a range.
                val startTime =
                    "" + DateUtils.formatIsoAsTime12hUtc(jsonObjTime.getString("start_time"))
                val endTime =
                    "" + DateUtils.formatIsoAsTime12hUtc(jsonObjTime.getString("to_time"))
                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.startTimeText)
                    .setText("$startTime - ")
                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.endTimeText)
                    .setText("" + endTime)
                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.startTimeText).visibility =
                    View.VISIBLE
                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.endTimeText).visibility =
                    View.VISIBLE
            } else {
                // Non-meeting cards hide the meeting icon and both time views, clearing anything
                // left by a recycled meeting card.
                itemHolder.itemView.findViewById<MaterialIconView>(R.id.meetingIcon).visibility =
                    View.GONE
                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.startTimeText).visibility =
                    View.GONE
                itemHolder.itemView.findViewById<RobotoRegularTextView>(R.id.endTimeText).visibility =
                    View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the start-task targets, passing the two first-item flags, then records that they were
     * shown. If any of the seven pending-target prefs is then true, the tour is marked done. Any
     * failure, including a null tapTarget or prefs, is printed and swallowed.
     */
    private fun showTapTargets(
        adapter: StickyTaskAdapter,
        view: View?, view1: View?,
        view2: View?,
    ) {
        try {
            adapter.tapTarget!!.showStartTaskTargets(
                adapter.activity, adapter.firstDeferShown,
                adapter.firstStartShown, view, view1, view2, ""
            )
            adapter.prefs!!.setStartTapTargetsShown(true)
            if (adapter.prefs!!.getPendingStartTapTargets() || adapter.prefs!!.getPendingActiveTapTargets() || adapter.prefs!!.getPendingDetailTapTargets()
                || adapter.prefs!!.getPendingActionTapTargets() || adapter.prefs!!.getPendingFilterTapTargets() || adapter.prefs!!.getPendingSearchTapTargets() || adapter.prefs!!.getPendingMenuTapTargets()
            ) {
                adapter.prefs!!.setTourDone(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
