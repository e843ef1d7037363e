/*
 * Binds task rows in a RecyclerView, pairing each TaskMetaData with the TaskListAdapterModel at
 * the same index. Each row gets its tags, comment count, dates, people, stage-based action
 * buttons, selection state and group, model, state and priority labels. Data arrives only through
 * updateData, which swaps both lists and the retry and start flags and then rebinds every row.
 * Clicks go to TaskActionListener, and the finish button's bound text decides which action and
 * stage are reported, so the labels chosen during binding drive what a click does. Callers change
 * selectionMode and selectedPositions directly and must trigger a rebind themselves.
 */
package competent.groove.feetport.ui.newTask.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.SubscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.feetport.bsnl.sfas.salesport.R
import com.mikepenz.iconics.IconicsDrawable

import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import timber.log.Timber

import java.util.Locale

/**
 * layoutMode picks which detail block each row shows (1, 2 or 3). formsMetaData may be null, in
 * which case the TAT styling is never used. listener receives every click from the rows.
 */
class NewTaskAdapter(
    val context: Context,
    private val themeColours: ModifyThemeColour,
    private val layoutMode: Int,
    private val permissions: RolesPermissions,
    private val formsMetaData: FormsMetaData?,
    val listener: TaskActionListener
) : RecyclerView.Adapter<NewTaskAdapter.TaskViewHolder>() {


    /**
     * Only updateData replaces this list. Its size is the item count, and the finish-button
     * handler reads it at the clicked adapter position.
     */
    var tasks: List<TaskMetaData> = ArrayList()
        private set
    /**
     * Indexed in parallel with tasks. onBindViewHolder reads models[position], so it must hold at
     * least as many entries as tasks.
     */
    private var models: List<TaskListAdapterModel> = ArrayList()

    /**
     * Holds adapter positions. The adapter only reads this list, checking contains(position)
     * during binding, so callers add, remove or clear entries and then rebind.
     */
    var selectedPositions: ArrayList<Int> = ArrayList()


    /**
     * When true, rows hide the chat count and show the selection controls. Changing it has no
     * visible effect until the rows are rebound.
     */
    var selectionMode = false

    /**
     * Set by updateData. It controls whether tv_finish is visible for completed tasks whose
     * completed_stages is syncedStage.
     */
    private var retryEnabled = false
    /**
     * Set by updateData. It controls whether the START button is visible for tasks in
     * notStartedStage.
     */
    private var startEnabled = false


    /**
     * Every position passed here is the holder's adapterPosition at the moment of the click. For
     * onActionSelected, the key is an AppConstants stage value and action is the matching label
     * string.
     */
    interface TaskActionListener {
        fun onSelectionToggled(position: Int)
        fun onActionSelected(action: String, key: Int, task: TaskMetaData)
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }

    /**
     * Listeners are attached once per holder, and each reads adapterPosition when the click
     * happens. A recycled or moved holder therefore reports its current row without its listeners
     * being set again.
     */
    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Tapping tv_follow_up toggles selection for the row. It never reports the follow-up
            // action, which comes only through tv_finish.
            itemView.findViewById<TextView>(R.id.tv_follow_up).setOnClickListener { v ->
                listener.onSelectionToggled(adapterPosition)
            }

            // Returning true consumes the long press, so the plain click listener below does not
            // also fire for the same gesture.
            itemView.setOnLongClickListener {
                listener.onItemLongClick(adapterPosition)
                true
            }

            itemView.setOnClickListener {
                listener.onItemClick(adapterPosition)
            }

            // The action depends on the button's current text. Binding sets uppercase labels, so
            // comparisons ignore case: a bound "START" matches getString(R.string.text_start).
            // Branch order matters if two labels ever share the same text.
            itemView.findViewById<TextView>(R.id.tv_finish).setOnClickListener { v ->
                try {
                    val tv = v as TextView
                    if (tv.text.toString().equals(context.getString(R.string.text_start),true)){
                        listener.onActionSelected(context.resources.getString(R.string.text_start), AppConstants.startedStage,
                            tasks[adapterPosition])

                    }else if(tv.text.toString().equals(context.getString(R.string.cancel_sync),true)){
                        listener.onActionSelected(context.getString(R.string.cancel_sync), AppConstants.cancelSyncStage,
                            tasks[adapterPosition])

                    }else if(tv.text.toString().equals(context.getString(R.string.retry_sync),true)){

                        // A retry for a task whose completed_stages is retryFailedStage reports
                        // retryStage. Any other completed_stages sends the retry label with
                        // finishStage instead.
                        if (tasks[adapterPosition].completed_stages==AppConstants.retryFailedStage){
                            listener.onActionSelected(context.getString(R.string.retry_sync), AppConstants.retryStage,
                                tasks[adapterPosition])
                        }else{
                            listener.onActionSelected(context.getString(R.string.retry_sync), AppConstants.finishStage,
                                tasks[adapterPosition])
                        }



                    }else if(tv.text.toString()
                            .equals(context.getString(R.string.text_follow_up) + "", true)
                    ) {
                        // This branch is reached when the synced-completed binding has labelled
                        // tv_finish with the follow-up text.
                        listener.onActionSelected(context.getString(R.string.text_follow_up), AppConstants.followUpStage,
                            tasks[adapterPosition])
                    }else {
                        // Any text that matches none of the labels above, including an empty
                        // button, is reported as a finish action.
                        listener.onActionSelected(context.resources.getString(R.string.text_finish), AppConstants.finishStage,
                            tasks[adapterPosition])

                        // Only the finish branch rebinds every row, and it does so right after the
                        // listener returns. It redraws with whatever data the adapter holds at
                        // that moment.
                        notifyDataSetChanged()


                    }
                } catch (e: Exception) {
                    // Any exception here, for example an index error from tasks[adapterPosition],
                    // is printed and the click has no further effect.
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Returns true only when the first entry of form_settings has general.is_tat_allow set to
     * true. A null formsMetaData, an empty form_settings list or any null along the chain throws,
     * and the catch turns that into false. It is evaluated again on every bind.
     */
    private fun isTatAllowed(): Boolean {
        return try{
            formsMetaData!!.form_settings!![0]!!.general!!.is_tat_allow!=null &&
                    formsMetaData.form_settings!![0]!!.general!!.is_tat_allow!!
        }catch (e:Exception){
            false
        }

    }
    /**
     * Looks up the icon constant named "ic_" plus name, so "edit" becomes ic_edit, and tints it
     * with SRC_IN at 18dp. valueOf throws IllegalArgumentException for a name with no matching
     * constant, and nothing here catches it.
     */
    fun createIcon(name: String, color: Int): Drawable {
        return IconicsDrawable(context).also {
            it.icon(IconSet.IconName.valueOf("ic_$name"))
            it.sizeDp(18)
            it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
    /**
     * Works the same as createIcon but takes the size in dp from the caller. The assignee rows use
     * 14 for the edit icon.
     */
    fun createIconSized(name: String, color: Int, size: Int): Drawable {
        return IconicsDrawable(context).also {
            it.icon(IconSet.IconName.valueOf("ic_$name"))
            it.sizeDp(size)
            it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

    }

    /**
     * Holders are recycled, so each section below sets visibility and text explicitly for the
     * cases it handles. A view a section does not touch keeps whatever an earlier binding left on
     * it.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {


        val task = tasks[position]
        // Throws IndexOutOfBoundsException if models is shorter than tasks, and nothing around
        // this line catches it.
        val model = models[position]
        // These defaults are applied before the tag parsing, so they hold even when the tag block
        // hides the container or throws.
        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).isTagViewClickable =
            true
        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).isTagViewSelectable =
            false

        try {

            if (task.tags?.isNotEmpty() == true) {
                // Tags are comma-separated: "a,b" gives two tags, and "a,,b" gives three with an
                // empty middle one. split always returns at least one element, so any non-empty
                // string reaches the loop.
                val tags = task.tags!!.split(",")
                if (tags.isNotEmpty()) {
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr)
                        .visibility = View.VISIBLE

                    // Clears tags left on a recycled row before the tags for this task are added.
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr)
                        .removeAllTags()
                    for (i in 0 until tags.size) {

                        // The container's colours, paddings, text size and flags are assigned
                        // again before each addTag, with the same values on every pass. Any later
                        // addTag therefore uses this styling.
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr)
                                .tagBorderColor =
                            themeColours.parseColorSafe(
                                "#ced3e1"
                            )
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr)
                            .tagBackgroundColor =
                            themeColours.parseColorSafe(
                                "#ced3e1"
                            )
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).tagTextColor =
                            themeColours.parseColorSafe(
                                "#ffffff"
                            )
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).backgroundColor =
                            0
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).borderColor =
                            0
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).isTagViewSelectable =
                            false
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).theme =
                            -1
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).isTagViewClickable =
                            true
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr)
                            .tagVerticalPadding = 14
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr)
                            .tagTextSize = 35f
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr)
                            .tagHorizontalPadding = 35
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr)
                            .addTag(tags[i])
                    }
                } else {
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr)
                        .visibility = View.GONE
                }
            } else {
                holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).visibility =
                    View.GONE
            }

        } catch (e: java.lang.Exception) {
            // Any exception while parsing or styling tags hides the whole container instead of
            // showing partial tags.
            holder.itemView.findViewById<TagContainerLayout>(R.id.tag_containerr).visibility =
                View.GONE
        }


        // A null or zero comments_count hides both counters. Otherwise both views show the same
        // number as text, for example 3 becomes "3".
        if (task.comments_count != 0 && task.comments_count != null){
            holder.itemView.findViewById<TextView>(R.id.iv_chats).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_chats_count).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.iv_chats).text = "" + tasks[position].comments_count
            holder.itemView.findViewById<TextView>(R.id.tv_chats_count).text = "" + tasks[position].comments_count

        }else{
            holder.itemView.findViewById<TextView>(R.id.iv_chats).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_chats_count).visibility = View.GONE

        }


    // With TAT allowed, tv_time gets a fixed red label. A null assign_date leaves the date text
    // empty; unlike the else branch, it never hides the date views.
    if (isTatAllowed()){
        holder.itemView.findViewById<TextView>(R.id.tv_time).text="2 hrs Left"
        holder.itemView.findViewById<TextView>(R.id.tv_time).setTextColor(context.resources.getColor(R.color.colorRed))
        holder.itemView.findViewById<TextView>(R.id.tv_time).setBackgroundResource(R.drawable.time_bg)
        holder.itemView.findViewById<TextView>(R.id.tv_assigned_date).background.setColorFilter(context.resources.getColor(R.color.blue_opicity), PorterDuff.Mode.SRC_IN)
        holder.itemView.findViewById<TextView>(R.id.tv_assigned_date).setTextColor(themeColours.getPrimaryDarkColorInt())
        holder.itemView.findViewById<TextView>(R.id.tv_assigned_date).text=
            task.assign_date?.let {DateUtils.formatPastDate(it) }
    }else{
        // Without TAT, a null assign_date hides both date views. Otherwise both get the same tint,
        // colour and formatted date text.
        if (task.assign_date==null){
            holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_assigned_date).visibility = View.GONE
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_time).background.setColorFilter(context.resources.getColor(
                R.color.blue_opicity), PorterDuff.Mode.SRC_IN)
            holder.itemView.findViewById<TextView>(R.id.tv_time).setTextColor(themeColours.getPrimaryDarkColorInt())
            holder.itemView.findViewById<TextView>(R.id.tv_time).text=
                task.assign_date!!.let {DateUtils.formatPastDate(it) }
            holder.itemView.findViewById<TextView>(R.id.tv_assigned_date).background.setColorFilter(context.resources.getColor(
                R.color.blue_opicity), PorterDuff.Mode.SRC_IN)
            holder.itemView.findViewById<TextView>(R.id.tv_assigned_date).setTextColor(themeColours.getPrimaryDarkColorInt())
            holder.itemView.findViewById<TextView>(R.id.tv_assigned_date).text=task.assign_date!!.let {DateUtils.formatPastDate(it) }

            // formatPastDate is called again only to test its result. A null or empty string hides
            // both views even though their text was just set.
            if (task.assign_date!!.let {DateUtils.formatPastDate(it) }.isNullOrEmpty()){
                holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_assigned_date).visibility = View.GONE
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_assigned_date).visibility = View.VISIBLE
            }
        }
    }

            //Assign User

            if (task.created_by_full_name.isNullOrEmpty() &&
                task.assigned_user_full_name.isNullOrEmpty()
            ) {
                // Four cases follow. With no names, both views are hidden. With only an assignee,
                // both views show the assignee with a 14dp edit icon. With only a creator, both
                // show the creator with the how_to_reg icon. With both names, tv_assigned_user
                // shows the creator and tv_edit_assigned_user shows the assignee.
                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user).visibility =
                    View.GONE
            } else if (task.created_by_full_name.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user).visibility =
                    View.VISIBLE

                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user)
                    .setCompoundDrawables(
                        createIconSized(
                            "edit",
                            themeColours.getPrimaryDarkColorInt(),
                            14
                        ), null, null, null
                    )

                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user).setCompoundDrawables(
                    createIconSized(
                        "edit",
                        themeColours.getPrimaryDarkColorInt(),
                        14
                    ), null, null, null
                )
                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user).text =
                    task.assigned_user_full_name
                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user).text =
                    task.assigned_user_full_name
            } else if (task.assigned_user_full_name.isNullOrEmpty()) {

                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user)
                    .setCompoundDrawables(
                        createIcon(
                            "how_to_reg",
                            themeColours.getPrimaryDarkColorInt()
                        ), null, null, null
                    )

                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user)
                    .setCompoundDrawables(
                        createIcon(
                            "how_to_reg",
                            themeColours.getPrimaryDarkColorInt()
                        ), null, null, null
                    )

                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user).text =
                    task.created_by_full_name
                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user).text =
                    task.created_by_full_name
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user)
                    .setCompoundDrawables(
                        createIcon(
                            "how_to_reg",
                            themeColours.getPrimaryDarkColorInt()
                        ), null, null, null
                    )




                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user)
                    .setCompoundDrawables(
                        createIconSized(
                            "edit",
                            themeColours.getPrimaryDarkColorInt(),
                            14
                        ), null, null, null
                    )


                holder.itemView.findViewById<TextView>(R.id.tv_assigned_user).text =
                    task.created_by_full_name
                holder.itemView.findViewById<TextView>(R.id.tv_edit_assigned_user).text =
                    task.assigned_user_full_name
            }





    // Exactly one of the three detail blocks is shown for modes 1 to 3. Any other layoutMode
    // leaves all three with their inflated or previously bound visibility.
    if (layoutMode==1){
        holder.itemView.findViewById<RelativeLayout>(R.id.lay_main_details).visibility = View.VISIBLE
        holder.itemView.findViewById<RelativeLayout>(R.id.lay_mid_details).visibility = View.GONE
        holder.itemView.findViewById<RelativeLayout>(R.id.lay_below_details).visibility = View.GONE
    }else if (layoutMode==2){
        holder.itemView.findViewById<RelativeLayout>(R.id.lay_main_details).visibility = View.GONE
        holder.itemView.findViewById<RelativeLayout>(R.id.lay_mid_details).visibility = View.VISIBLE
        holder.itemView.findViewById<RelativeLayout>(R.id.lay_below_details).visibility = View.GONE
    }else if (layoutMode==3){
        holder.itemView.findViewById<RelativeLayout>(R.id.lay_main_details).visibility = View.GONE
        holder.itemView.findViewById<RelativeLayout>(R.id.lay_mid_details).visibility = View.GONE
        holder.itemView.findViewById<RelativeLayout>(R.id.lay_below_details).visibility = View.VISIBLE
    }


        // The tv_ac_select control appears only for roles allowed to move tasks.
        if (permissions.canMoveTask()) {
            holder.itemView.findViewById<TextView>(R.id.tv_ac_select).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_ac_select).visibility = View.GONE
        }
        //Status and actions
        if (task.stage == AppConstants.followUpStage) {
            // Follow-up tasks show the left action only with schedule permission. tv_finish is
            // hidden in this branch, so a recycled row does not keep an old action.
            holder.itemView.findViewById<TextView>(R.id.tv_finish).visibility = View.GONE
            if (permissions.canScheduleTask()) {
                holder.itemView.findViewById<TextView>(R.id.tv_left_action).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_left_action).visibility =
                    View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.tv_follow_up).visibility = View.VISIBLE

        } else if (task.stage == AppConstants.notStartedStage) {

            try {
                // A not-started task gets a green START label on tv_finish, and clicking it
                // reports startedStage. The button is shown only when startEnabled was passed to
                // updateData.
                holder.itemView.findViewById<TextView>(R.id.tv_follow_up).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_finish).text =
                    context.resources.getString(R.string.text_start).uppercase(Locale.getDefault())
                holder.itemView.findViewById<TextView>(R.id.tv_finish)
                    .setTextColor(context.resources.getColor(R.color.colorGreen))

                if (startEnabled) {
                    holder.itemView.findViewById<TextView>(R.id.tv_finish).visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_finish).visibility =
                        View.GONE
                }


                Timber.d(
                    "manualCreation  ${task.is_manual}"
                )
                // The model is changed during binding, so it happens again on every rebind. An
                // is_manual of "0", in any case, marks the task auto-created, and any other value
                // marks it manual.
                if (task.is_manual.equals("0", ignoreCase = true)) {
                    model.markAutoCreated()
                } else {
                    model.markManualCreated()
                }


                // Not-started rows use the grey background. Started and failed-sync rows use the
                // theme's primary dark colour instead.
                holder.itemView.findViewById<ConstraintLayout>(R.id.con_main_lay)
                    .setBackgroundColor(
                        context.resources.getColor(
                            R.color.colorGreyBg
                        )
                    )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (task.stage == AppConstants.startedStage) {


            try {


                // The action button for a started task comes from the model. When isActionVisible
                // is true, actionLabel must be non-null: the !! throws otherwise, and the catch
                // prints the error after tv_finish has already been made visible.
                holder.itemView.findViewById<TextView>(R.id.tv_follow_up).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.con_main_lay)
                    .setBackgroundColor(themeColours.getPrimaryDarkColorInt())

                if (model.isActionVisible) {
                    holder.itemView.findViewById<TextView>(R.id.tv_finish).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_finish).text =
                        model.actionLabel!!.uppercase(Locale.getDefault())
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_finish).visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (task.stage == AppConstants.completedStage) {


            // Completed tasks split on completed_stages: syncedStage goes to the follow-up and
            // retrieve layout, and every other value is treated as a sync failure.
            holder.itemView.findViewById<TextView>(R.id.tv_follow_up).visibility = View.VISIBLE

            if (task.completed_stages == AppConstants.syncedStage) {
                try {

                    // The synced case shows tv_finish only when retryEnabled is true. Its label is
                    // set to the follow-up text further down, so a click reaches the follow-up
                    // branch of the click handler.
                    if (retryEnabled) {
                        holder.itemView.findViewById<TextView>(R.id.tv_finish).visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_finish).visibility =
                            View.GONE
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {

                    Timber.d(
                        "is_task_retrieval adaprterrr  ${model.isTaskRetrieval}"
                    )
                    // The left action reads RETRIEVE in green only when the model marks the task
                    // for retrieval. Otherwise it is hidden.
                    if (model.isTaskRetrieval) {


                        holder.itemView.findViewById<TextView>(R.id.tv_left_action).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_left_action).text =
                            context.resources.getString(R.string.text_retrieve)
                                .uppercase(Locale.getDefault())
                        holder.itemView.findViewById<TextView>(R.id.tv_left_action)
                            .setTextColor(context.resources.getColor(R.color.colorGreen))

                    } else {

                        holder.itemView.findViewById<TextView>(R.id.tv_left_action).visibility =
                            View.GONE

                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // This label is applied whether or not tv_finish is visible, so a later visibility
                // change shows the follow-up text.
                holder.itemView.findViewById<TextView>(R.id.tv_finish).text =
                    context.resources.getString(R.string.text_follow_up)
                        .uppercase(Locale.getDefault())
                holder.itemView.findViewById<TextView>(R.id.tv_finish)
                    .setTextColor(context.resources.getColor(R.color.colorGreen))

                holder.itemView.findViewById<ConstraintLayout>(R.id.con_main_lay)
                    .setBackgroundColor(
                        context.resources.getColor(
                            R.color.colorGreyBg
                        )
                    )

            } else {

                //sync fail
                holder.itemView.findViewById<ConstraintLayout>(R.id.con_main_lay)
                    .setBackgroundColor(themeColours.getPrimaryDarkColorInt())

                // A failed sync whose completed_stages is finishStage or retryStage offers only a
                // red CANCEL SYNC, which reports cancelSyncStage when clicked. Every other failed
                // stage offers RETRY SYNC together with a green RETRY ALL left action.
                if (task.completed_stages == AppConstants.finishStage ||
                    task.completed_stages == AppConstants.retryStage
                ) {
                    holder.itemView.findViewById<TextView>(R.id.tv_finish).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_finish).text =
                        context.resources.getString(R.string.cancel_sync)
                            .uppercase(Locale.getDefault())
                    holder.itemView.findViewById<TextView>(R.id.tv_finish)
                        .setTextColor(context.resources.getColor(R.color.colorRed))

                    holder.itemView.findViewById<TextView>(R.id.tv_left_action).visibility =
                        View.GONE


                } else {


                    holder.itemView.findViewById<TextView>(R.id.tv_finish).visibility =
                        View.VISIBLE

                    // Clicking this label reports retryStage when completed_stages equals
                    // retryFailedStage, and finishStage otherwise.
                    holder.itemView.findViewById<TextView>(R.id.tv_finish).text =
                        context.resources.getString(R.string.retry_sync)
                            .uppercase(Locale.getDefault())
                    holder.itemView.findViewById<TextView>(R.id.tv_finish)
                        .setTextColor(context.resources.getColor(R.color.colorRed))

                    holder.itemView.findViewById<TextView>(R.id.tv_left_action).visibility =
                        View.VISIBLE

                    holder.itemView.findViewById<TextView>(R.id.tv_left_action).text =
                        context.resources.getString(R.string.retry_all)
                            .uppercase(Locale.getDefault())
                    holder.itemView.findViewById<TextView>(R.id.tv_left_action)
                        .setTextColor(context.resources.getColor(R.color.colorGreen))
                }

            }
        } else {

            // Any stage not matched above shows the follow-up toggle and hides the left action.
            // tv_finish is not changed here.
            holder.itemView.findViewById<TextView>(R.id.tv_follow_up).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_left_action).visibility = View.GONE

        }



        if (selectionMode) {
            holder.itemView.findViewById<RelativeLayout>(R.id.ll_chat_count).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_select).visibility = View.VISIBLE
            // The check uses the bind position, so selectedPositions must hold current adapter
            // positions. Inserting or removing tasks without remapping it marks the wrong rows as
            // selected.
            if (selectedPositions.contains(position)) {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_selection_bg).setBackgroundColor(
                    context.resources.getColor(
                        R.color.selection_color
                    )
                )
                holder.itemView.findViewById<ImageView>(R.id.iv_select).setImageDrawable(
                    createIcon(
                        "check_circle",
                        context.resources.getColor(R.color.search_green_btn)
                    )
                )
                holder.itemView.findViewById<TextView>(R.id.tv_select).text =
                    context.getString(R.string.selected_cap)


            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_selection_bg)
                    .setBackgroundColor(Color.WHITE)
                holder.itemView.findViewById<ImageView>(R.id.iv_select).setImageDrawable(
                    createIcon(
                        "radio_button_unchecked",
                        context.resources.getColor(R.color.grey)
                    )
                )
                holder.itemView.findViewById<TextView>(R.id.tv_select).text =
                    context.getString(R.string.unselected_cap)

            }
        } else {
            // Outside selection mode, the chat count returns and the selection background is reset
            // to white, so recycled rows lose their selection highlight.
            holder.itemView.findViewById<RelativeLayout>(R.id.ll_chat_count).visibility =
                View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_select).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_selection_bg).setBackgroundColor(
                Color.WHITE
            )

        }


        try {



            // The literal string "null", in any case, counts as missing. trim removes spaces and
            // control characters (anything at or below ' ') from both ends.
            if (!model.taskGroup.isNullOrEmpty() && !model.taskGroup!!
                    .equals("null", ignoreCase = true)
            ) {
                holder.itemView.findViewById<TextView>(R.id.tv_task_group).setText("" + model.taskGroup!!.trim { it <= ' ' })
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_task_group).setText("")
            }

            }
            catch (e:java.lang.Exception){
                e.printStackTrace()
            }




        try {

            // toString turns a null taskModel into "null", which this check then treats as absent,
            // leaving the label empty.
            if (!model.taskModel.toString().isEmpty() && !model.taskModel.toString()
                    .equals("null", ignoreCase = true)
            ) {
                MediaCounter.formatLarge(" \u2022 ")
                try {
                    if (holder.itemView.findViewById<TextView>(R.id.tv_task_group).text.toString().isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_task_model).text = ("" + model.taskModel).trim { it <= ' ' }

                    }else{
                        holder.itemView.findViewById<TextView>(R.id.tv_task_model).text = ("" + model.taskModel).trim { it <= ' ' }

                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }


            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_task_model).text = ""
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }



        try {


            // Uses the same missing-value rules as taskGroup: null, empty or the text "null"
            // clears the label.
            if (!model.taskState.isNullOrEmpty() && !model.taskState!!
                    .equals("null", ignoreCase = true)
            ) {
                holder.itemView.findViewById<TextView>(R.id.tv_task_state).setText("" + model.taskState!!.trim { it <= ' ' })
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_task_state).setText("")
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }


        try {

            Timber.d(
                "list   $task pos $position"
            )

            // Visibility depends on task.priority, but the text comes from model.priority. For a
            // priority of 2, the text is "P2" with the "2" (indices 1 to 2) drawn as a subscript.
            if (task.priority != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_priority_value).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_priority).visibility = View.VISIBLE
                try {
                    val p = "P" + model.priority
                    val spannable = SpannableStringBuilder(p)
                    spannable.setSpan(
                        SubscriptSpan(),
                        p.indexOf("" + model.priority),
                        p.indexOf("" + model.priority) + ("" + model.priority).length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.itemView.findViewById<TextView>(R.id.tv_priority_value).text = spannable
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_priority_value).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_priority).visibility = View.GONE
            }

        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }



    }

    /**
     * The count comes from tasks alone. models is never checked against it.
     */
    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_new_task_item, parent, false)
        return TaskViewHolder(view)
    }

    /**
     * Stores the given lists and flags and rebinds every row, with no per-item change
     * notifications. selectedPositions is not cleared here, so the caller must adjust it if
     * positions change.
     */
    fun updateData(
        newTasks: List<TaskMetaData>,
        models:  List<TaskListAdapterModel>,
        retryEnabled: Boolean,
        isStartEnabled: Boolean
    ) {
        this.tasks = newTasks
        this.models = models
        this.retryEnabled = retryEnabled
        this.startEnabled = isStartEnabled
        notifyDataSetChanged()
    }


}
