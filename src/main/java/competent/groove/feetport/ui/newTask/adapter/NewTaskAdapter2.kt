/*
 * Draws each row of a task list for a RecyclerView by pairing the TaskMetaData and the
 * TaskListAdapterModel found at the same index. The entity supplies tags, comment count, dates,
 * user names and stage, and the model supplies the three text lines and the retrieve flag. setData
 * replaces both lists and the follow-up flag together and then redraws every row, so the two lists
 * must stay aligned. Rows are recycled, so binding sets visibility in both branches of most
 * checks. Click handlers in the ViewHolder report the adapter position to the Listener, and the
 * two action buttons choose their callback by comparing their current label with string resources,
 * so the labels set during binding decide what a click does.
 */
package competent.groove.feetport.ui.newTask.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import com.feetport.bsnl.sfas.salesport.R
import com.mikepenz.iconics.IconicsDrawable
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormSettings
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.newTask.adapter.TaskAdapterCallbacks.Listener
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import org.json.JSONArray
import timber.log.Timber
import java.util.Locale

/**
 * listType chooses which of three sub-layouts each row shows (1, 2 or 3). rolesPermissions
 * controls the move action, formsMetaData feeds isTatAllowed, and listener receives every click
 * wired in ViewHolder. dataManager is a plain constructor parameter and is not kept as a field.
 */
open class NewTaskAdapter2(
    private val context: Context,
    private val themeColour: ModifyThemeColour,
    private val listType: Int,
    private val rolesPermissions: RolesPermissions,
    private val formsMetaData: FormsMetaData,
    dataManager: DataManager,
    private val listener: Listener
) : RecyclerView.Adapter<NewTaskAdapter2.ViewHolder>() {

    /**
     * Drives getItemCount, getTasks and the task handed to action callbacks. Entry i describes the
     * same task as modelListDataaaaa entry i.
     */
    private var taskList: List<TaskMetaData> = ArrayList()
    /**
     * Read at the same position as taskList during binding, so it needs at least as many entries
     * as taskList, because getItemCount counts only taskList.
     */
    private var modelListDataaaaa: MutableList<TaskListAdapterModel> = ArrayList()
    private var screenSettings = JSONArray()
    /**
     * Set only by setData. When true, binding shows the follow-up label on the primary action and
     * greys the row, except for COMPLETED_STAGE rows whose completed_stages is not CODE0b.
     */
    private var followUpEnabled = false

    /**
     * Recomputed on every read, and each bind reads it once. It reads is_tat_allow from the first
     * entry of form_settings. Any exception gives false: a null form_settings list, an empty list,
     * or a first entry that is not a FormSettings. For example, a null form_settings makes the
     * first !! throw, the empty catch swallows it, and the result is false.
     */
    private val isTatAllowed: Boolean
        get() {
            var isTatAllow = false
            try {
                val firstSettings = formsMetaData.form_settings!![0] as FormSettings?
                val general = firstSettings?.general

                // The null check comes before the second lookup, so a missing flag leaves the
                // result false instead of reaching the trailing !!.
                if (general?.is_tat_allow != null) {
                    isTatAllow = (formsMetaData.form_settings!![0] as FormSettings?)?.general!!.is_tat_allow!!
                }

            } catch (e: java.lang.Exception) {
            }

            return isTatAllow
        }

    /**
     * Exposes the constructor context to callers outside the adapter, such as code holding a
     * Listener.
     */
    fun getContext(): Context {
        return context
    }

    /**
     * Looks up the IconSet enum constant named "ic_" plus name, so "edit" needs ic_edit. valueOf
     * throws IllegalArgumentException for an unknown name, and the calls from onBindViewHolder are
     * not inside a try, so every name passed there must exist. Gives the same result as
     * createSizedIcon(name, color, 18).
     */
    fun createIcon(name: String, color: Int): Drawable {
        val drawable: Drawable
        val drawableBuilder = IconicsDrawable(context)
        drawableBuilder.icon(IconSet.IconName.valueOf("ic_$name"))
        drawableBuilder.sizeDp(18)
        drawable = drawableBuilder
        // SRC_IN keeps the glyph's shape and replaces its colours with the given colour.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    /**
     * Same lookup and tint as createIcon, but the caller picks the size in dp. The user-name rows
     * use 14 to draw the edit icon smaller than the 18 dp how_to_reg icon.
     */
    fun createSizedIcon(name: String, color: Int, size: Int): Drawable {
        val drawable: Drawable
        val drawableBuilder = IconicsDrawable(context)
        drawableBuilder.icon(IconSet.IconName.valueOf("ic_$name"))
        drawableBuilder.sizeDp(size)
        drawable = drawableBuilder
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    /**
     * Binds in a fixed order: tags, comment counts, dates, user names, list-type layout, move
     * action, stage actions, then the text lines. The second-line row's visibility is decided last
     * because it reads the text that the line steps just set.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val model = modelListDataaaaa[position]
        // Get the data model based on position
        val taskMetaData = taskList[position]

        // Set before the try, so the container gets these flags even when the tag row ends up
        // hidden.
        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setIsTagViewClickable(true)
        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
            .setIsTagViewSelectable(false)

        try {

            // tags is one comma-separated string. Null or zero length hides the container. For
            // example, "urgent,site" splits into two entries and gives two tags.
            if (taskMetaData.tags == null || taskMetaData.tags!!.length == 0) {
                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setVisibility(View.GONE)
            } else {
                val tagsArray = taskMetaData.tags!!.split(",")
                if (tagsArray.isEmpty()) {
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setVisibility(View.GONE)
                } else {
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setVisibility(View.VISIBLE)
                    // Clearing first stops a recycled row from keeping the previous task's tags
                    // next to the new ones.
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).removeAllTags()

                    // Each pass applies the same container styling again and then adds one tag, so
                    // only addTag differs from pass to pass.
                    var i = 0
                    while (i < tagsArray.size) {
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setTagBorderColor(
                            themeColour.parseColorSafe("#ced3e1")
                        )
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setTagBackgroundColor(themeColour.parseColorSafe("#ced3e1"))
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setTagTextColor(themeColour.parseColorSafe("#ffffff"))
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setBackgroundColor(Color.TRANSPARENT)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setBorderColor(Color.TRANSPARENT)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setIsTagViewSelectable(false)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setTheme(-1)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setIsTagViewClickable(true)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setTagVerticalPadding(14)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setTagTextSize(35F)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .setTagHorizontalPadding(35)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .addTag(tagsArray[i])
                        i++
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception while styling or adding hides the whole tag row, so the row does not
            // show a partial set of tags.
            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setVisibility(View.GONE)
        }
        // A null or zero count hides both count views. A count of 3 shows "3" in both the primary
        // and secondary views.
        if (taskMetaData.comments_count != null && taskMetaData.comments_count != 0) {
            holder.itemView.findViewById<TextView>(R.id.commentsCountPrimary).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.commentsCountSecondary).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.commentsCountPrimary)
                .setText("" + taskMetaData.comments_count)
            holder.itemView.findViewById<TextView>(R.id.commentsCountSecondary)
                .setText("" + taskMetaData.comments_count)
        } else {
            holder.itemView.findViewById<TextView>(R.id.commentsCountPrimary).setVisibility(View.GONE)
            holder.itemView.findViewById<TextView>(R.id.commentsCountSecondary).setVisibility(View.GONE)
        }

        // Both date views are made visible first because the null assign_date branch below hides
        // them, and a recycled row must get them back.
        holder.itemView.findViewById<TextView>(R.id.assignDate).setVisibility(View.VISIBLE)
        holder.itemView.findViewById<TextView>(R.id.statusDate).setVisibility(View.VISIBLE)
        // In TAT mode assignDate shows a fixed label in red, and statusDate shows the assign date.
        // assign_date!! is outside any try here, so when TAT is allowed every task must have an
        // assign_date.
        if (isTatAllowed) {
            holder.itemView.findViewById<TextView>(R.id.assignDate).setText("2 hrs Left")

            holder.itemView.findViewById<TextView>(R.id.assignDate)
                .setTextColor(context.resources.getColor(R.color.colorRed))
            holder.itemView.findViewById<TextView>(R.id.assignDate)
                .setBackgroundResource(R.drawable.time_bg)
            // The tint goes onto the view's existing background drawable through a colour filter,
            // so the shape comes from the layout and only the colour changes.
            holder.itemView.findViewById<TextView>(R.id.statusDate)
                .getBackground()
                .setColorFilter(
                    context.resources.getColor(R.color.blue_opicity),
                    PorterDuff.Mode.SRC_IN
                )
            holder.itemView.findViewById<TextView>(R.id.statusDate)
                .setTextColor(themeColour.primaryDarkColorInt)
            holder.itemView.findViewById<TextView>(R.id.statusDate)
                .setText(DateUtils.formatPastDate(taskMetaData.assign_date!!))

        } else {
            // Without TAT there are three cases: no assign date hides both views; a completed task
            // shows the assign date in blue and the completion date in green; any other task shows
            // the assign date in both views.
            if (taskMetaData.assign_date == null) {
                holder.itemView.findViewById<TextView>(R.id.assignDate).setVisibility(View.GONE)
                holder.itemView.findViewById<TextView>(R.id.statusDate).setVisibility(View.GONE)
            } else if (taskMetaData.f_completed_date != null) {
                // Completed case: the left chip keeps the assign date, and the right chip moves to
                // the green scheme for f_completed_date.
                holder.itemView.findViewById<TextView>(R.id.assignDate)
                    .getBackground()
                    .setColorFilter(
                        context.resources.getColor(R.color.blue_opicity),
                        PorterDuff.Mode.SRC_IN
                    )
                holder.itemView.findViewById<TextView>(R.id.assignDate)
                    .setTextColor(themeColour.primaryDarkColorInt)
                holder.itemView.findViewById<TextView>(R.id.assignDate)
                    .setText(DateUtils.formatPastDate(taskMetaData.assign_date!!))
                holder.itemView.findViewById<TextView>(R.id.statusDate)
                    .getBackground()
                    .setColorFilter(
                        context.resources.getColor(R.color.light_green_opcity),
                        PorterDuff.Mode.SRC_IN
                    )
                holder.itemView.findViewById<TextView>(R.id.statusDate)
                    .setTextColor(context.resources.getColor(R.color.light_green))
                holder.itemView.findViewById<TextView>(R.id.statusDate)
                    .setText(DateUtils.formatPastDate(taskMetaData.f_completed_date!!))
            } else {
                // Open case: both chips use the blue scheme and show the same assign date.
                holder.itemView.findViewById<TextView>(R.id.assignDate)
                    .getBackground()
                    .setColorFilter(
                        context.resources.getColor(R.color.blue_opicity),
                        PorterDuff.Mode.SRC_IN
                    )
                holder.itemView.findViewById<TextView>(R.id.assignDate)
                    .setTextColor(themeColour.primaryDarkColorInt)
                holder.itemView.findViewById<TextView>(R.id.assignDate)
                    .setText(DateUtils.formatPastDate(taskMetaData.assign_date!!))
                holder.itemView.findViewById<TextView>(R.id.statusDate)
                    .getBackground()
                    .setColorFilter(
                        context.resources.getColor(R.color.blue_opicity),
                        PorterDuff.Mode.SRC_IN
                    )
                holder.itemView.findViewById<TextView>(R.id.statusDate)
                    .setTextColor(themeColour.primaryDarkColorInt)
                holder.itemView.findViewById<TextView>(R.id.statusDate)
                    .setText(DateUtils.formatPastDate(taskMetaData.assign_date!!))
            }
        }

        // Four cases. If both names are empty, both views are hidden. If only the assignee is
        // present, both views show it with the 14 dp edit icon. If only the creator is present,
        // both views show it with how_to_reg. If both are present, the primary view shows the
        // creator with how_to_reg and the secondary view shows the assignee with edit.
        if (taskMetaData.created_by_full_name == null || taskMetaData.created_by_full_name!!.length == 0) {
            if (taskMetaData.assigned_user_full_name == null || taskMetaData.assigned_user_full_name!!.length == 0) {
                holder.itemView.findViewById<TextView>(R.id.userNamePrimary).setVisibility(View.GONE)
                holder.itemView.findViewById<TextView>(R.id.userNameSecondary).setVisibility(View.GONE)
            } else {
                holder.itemView.findViewById<TextView>(R.id.userNamePrimary).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.userNameSecondary).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.userNamePrimary)
                    .setCompoundDrawables(
                        createSizedIcon(
                            "edit",
                            themeColour.primaryDarkColorInt,
                            14
                        ), null, null, null
                    )
                holder.itemView.findViewById<TextView>(R.id.userNameSecondary)
                    .setCompoundDrawables(
                        createSizedIcon(
                            "edit",
                            themeColour.primaryDarkColorInt,
                            14
                        ), null, null, null
                    )
                holder.itemView.findViewById<TextView>(R.id.userNamePrimary)
                    .setText(taskMetaData.assigned_user_full_name)
                holder.itemView.findViewById<TextView>(R.id.userNameSecondary)
                    .setText(taskMetaData.assigned_user_full_name)
            }
        } else {
            // In the creator branches the views are made visible before the icons and text are
            // set, so a row recycled from the hidden case shows again.
            holder.itemView.findViewById<TextView>(R.id.userNamePrimary).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.userNameSecondary).setVisibility(View.VISIBLE)
            if (taskMetaData.assigned_user_full_name == null || taskMetaData.assigned_user_full_name!!.length == 0) {
                holder.itemView.findViewById<TextView>(R.id.userNamePrimary)
                    .setCompoundDrawables(
                        createIcon(
                            "how_to_reg",
                            themeColour.primaryDarkColorInt
                        ), null, null, null
                    )
                holder.itemView.findViewById<TextView>(R.id.userNameSecondary)
                    .setCompoundDrawables(
                        createIcon(
                            "how_to_reg",
                            themeColour.primaryDarkColorInt
                        ), null, null, null
                    )
                holder.itemView.findViewById<TextView>(R.id.userNamePrimary)
                    .setText(taskMetaData.created_by_full_name)
                holder.itemView.findViewById<TextView>(R.id.userNameSecondary)
                    .setText(taskMetaData.created_by_full_name)
            } else {
                holder.itemView.findViewById<TextView>(R.id.userNamePrimary)
                    .setCompoundDrawables(
                        createIcon(
                            "how_to_reg",
                            themeColour.primaryDarkColorInt
                        ), null, null, null
                    )
                holder.itemView.findViewById<TextView>(R.id.userNameSecondary)
                    .setCompoundDrawables(
                        createSizedIcon(
                            "edit",
                            themeColour.primaryDarkColorInt,
                            14
                        ), null, null, null
                    )
                holder.itemView.findViewById<TextView>(R.id.userNamePrimary)
                    .setText(taskMetaData.created_by_full_name)
                holder.itemView.findViewById<TextView>(R.id.userNameSecondary)
                    .setText(taskMetaData.assigned_user_full_name)
            }
        }

        // Show only the layout that belongs to this list type
        if (listType == 1) {
            // listType does not change for the adapter's lifetime, so every row shows the same
            // sub-layout. Any value other than 1, 2 or 3 leaves all three sub-layouts as inflated.
            holder.itemView.findViewById<RelativeLayout>(R.id.myTaskView).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<RelativeLayout>(R.id.reporteeTaskView).setVisibility(View.GONE)
            holder.itemView.findViewById<RelativeLayout>(R.id.reporterTaskView).setVisibility(View.GONE)
        } else if (listType == 2) {
            holder.itemView.findViewById<RelativeLayout>(R.id.myTaskView).setVisibility(View.GONE)
            holder.itemView.findViewById<RelativeLayout>(R.id.reporteeTaskView).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<RelativeLayout>(R.id.reporterTaskView).setVisibility(View.GONE)
        } else if (listType == 3) {
            holder.itemView.findViewById<RelativeLayout>(R.id.myTaskView).setVisibility(View.GONE)
            holder.itemView.findViewById<RelativeLayout>(R.id.reporteeTaskView).setVisibility(View.GONE)
            holder.itemView.findViewById<RelativeLayout>(R.id.reporterTaskView).setVisibility(View.VISIBLE)
        }

        // Asked on every bind, so a permission change takes effect on rows drawn after it.
        if (rolesPermissions.canMoveTask()) {
            holder.itemView.findViewById<TextView>(R.id.moveTaskAction).setVisibility(View.VISIBLE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.moveTaskAction)
                .setVisibility(View.GONE)
        }

        // Stage COMPLETED_STAGE shows the sync actions layout. completed_stages then picks the buttons.
        // CODE0b gets the same follow-up and retrieve buttons as other stages. QUEUED_COMPLETED_STAGES and MEDIA_PENDING_COMPLETED_STAGES
        // get cancel sync only. Any other value gets retry sync and retry all.
        holder.itemView.findViewById<ConstraintLayout>(R.id.itemContainer).background =
            holder.defaultBackground?.newDrawable()
        // The background reset just above uses the ConstantState captured when the holder was
        // created. The follow-up path and the non-CODE0b completed path both replace it with a
        // solid colour, so without the reset a recycled row would keep that colour. If the layout
        // had no background, defaultBackground is null and the row background becomes null.
        if (taskMetaData.stage == AppConstants.COMPLETED_STAGE) {
            holder.itemView.findViewById<RelativeLayout>(R.id.syncActionsLayout)
                .setVisibility(View.VISIBLE)
            // actionButton is hidden in both stage branches, so its click listener has no visible
            // target after binding.
            holder.itemView.findViewById<TextView>(R.id.actionButton).setVisibility(View.GONE)

            // The comparison uses Kotlin ==, so a null completed_stages does not match CODE0b and
            // falls into the sync branch.
            if (taskMetaData.completed_stages == AppConstants.CODE0b) {
                try {
                    // The follow-up button also switches the row background to grey. When it is
                    // hidden, the row keeps the default background set above.
                    if (followUpEnabled) {
                        holder.itemView.findViewById<TextView>(R.id.primaryAction).setVisibility(View.VISIBLE)
                        holder.itemView.findViewById<TextView>(R.id.primaryAction)
                            .setText(context.resources.getString(R.string.text_follow_up).uppercase(Locale.getDefault()))
                        holder.itemView.findViewById<TextView>(R.id.primaryAction)
                            .setTextColor(context.resources.getColor(R.color.colorGreen))
                        holder.itemView.findViewById<ConstraintLayout>(R.id.itemContainer)
                            .setBackgroundColor(context.resources.getColor(R.color.colorGreyBg))
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.primaryAction).setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {

                    // Logs the retrieve flag at debug level for each CODE0b row.
                    Timber.d("is_task_retrieval adaprterrr  ${model.isTaskRetrieval()}")

                    // The label set here is what the secondaryAction click handler compares
                    // against, so it must come from R.string.text_retrieve for a click to reach
                    // onTaskActionClick.
                    if (model.isTaskRetrieval()) {
                        holder.itemView.findViewById<TextView>(R.id.secondaryAction).setVisibility(View.VISIBLE)
                        holder.itemView.findViewById<TextView>(R.id.secondaryAction)
                            .setText(
                                context.resources.getString(R.string.text_retrieve)
                                    .uppercase(Locale.getDefault())
                            )
                        holder.itemView.findViewById<TextView>(R.id.secondaryAction)
                            .setTextColor(context.resources.getColor(R.color.colorGreen))
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.secondaryAction).setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Every completed row that is not CODE0b gets the theme's primary dark colour as
                // its background, replacing the default restored above.
                holder.itemView.findViewById<ConstraintLayout>(R.id.itemContainer)
                    .setBackgroundColor(themeColour.primaryDarkColorInt)
                // For example, a completed_stages equal to QUEUED_COMPLETED_STAGES shows only a
                // red cancel-sync label. The ViewHolder click handlers react only to the follow-up
                // and retrieve labels, so clicking this label calls no listener method.
                if (taskMetaData.completed_stages == AppConstants.QUEUED_COMPLETED_STAGES || taskMetaData.completed_stages == AppConstants.MEDIA_PENDING_COMPLETED_STAGES) {
                    holder.itemView.findViewById<TextView>(R.id.primaryAction).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<TextView>(R.id.primaryAction).setText(
                        context.resources.getString(R.string.cancel_sync).uppercase(Locale.getDefault())
                    )
                    holder.itemView.findViewById<TextView>(R.id.primaryAction)
                        .setTextColor(context.resources.getColor(R.color.colorRed))

                    holder.itemView.findViewById<TextView>(R.id.secondaryAction).setVisibility(View.GONE)
                } else {
                    // Any other completed_stages value, including null, shows retry sync in red
                    // and retry all in green. Neither label matches the text the click handlers
                    // look for, so clicks on them call no listener method.
                    holder.itemView.findViewById<TextView>(R.id.primaryAction).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<TextView>(R.id.primaryAction)
                        .setText(
                            context.resources.getString(R.string.retry_sync)
                                .uppercase(Locale.getDefault())
                        )
                    holder.itemView.findViewById<TextView>(R.id.primaryAction)
                        .setTextColor(context.resources.getColor(R.color.colorRed))

                    holder.itemView.findViewById<TextView>(R.id.secondaryAction).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<TextView>(R.id.secondaryAction).setText(
                        context.resources.getString(R.string.retry_all).uppercase(Locale.getDefault())
                    )
                    holder.itemView.findViewById<TextView>(R.id.secondaryAction)
                        .setTextColor(context.resources.getColor(R.color.colorGreen))
                }
            }
        } else {
            // Outside stage COMPLETED_STAGE the action button is always hidden. Follow-up and retrieve
            // depend only on followUpEnabled and the model.
            holder.itemView.findViewById<TextView>(R.id.actionButton).setVisibility(View.GONE)

            // The same follow-up logic as the CODE0b branch. When it is shown, it also greys the
            // row over the default background restored earlier.
            try {
                if (followUpEnabled) {
                    holder.itemView.findViewById<TextView>(R.id.primaryAction).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<TextView>(R.id.primaryAction)
                        .setText(context.resources.getString(R.string.text_follow_up).uppercase(Locale.getDefault()))
                    holder.itemView.findViewById<TextView>(R.id.primaryAction)
                        .setTextColor(context.resources.getColor(R.color.colorGreen))
                    holder.itemView.findViewById<ConstraintLayout>(R.id.itemContainer)
                        .setBackgroundColor(context.resources.getColor(R.color.colorGreyBg))
                } else {
                    holder.itemView.findViewById<TextView>(R.id.primaryAction).setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {

                Timber.d("is_task_retrieval adaprterrr  ${model.isTaskRetrieval()}")

                // Same retrieve rule as in the CODE0b branch, so retrieve appears for any stage
                // whose model reports task retrieval.
                if (model.isTaskRetrieval()) {
                    holder.itemView.findViewById<TextView>(R.id.secondaryAction).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<TextView>(R.id.secondaryAction)
                        .setText(context.resources.getString(R.string.text_retrieve).uppercase(Locale.getDefault()))
                    holder.itemView.findViewById<TextView>(R.id.secondaryAction)
                        .setTextColor(context.resources.getColor(R.color.colorGreen))
                } else {
                    holder.itemView.findViewById<TextView>(R.id.secondaryAction).setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            // An empty value or the literal text "null" in any case gives a blank line. Otherwise
            // the text is trimmed of spaces and control characters, so "  Acme  " shows as "Acme".
            if (model.firstLineText().isNotEmpty() && !model.firstLineText().equals("null", true)) {
                holder.itemView.findViewById<TextView>(R.id.firstLine)
                    .setText("" + model.firstLineText().trim { it <= ' ' })
            } else {
                holder.itemView.findViewById<TextView>(R.id.firstLine).setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Prefixing "" turns a null result into the text "null", which the next check then
            // blanks.
            var cTxt = "" + model.secondLineText()
            if (cTxt.isNotEmpty() && !cTxt.equals("null", true)) {
                MediaCounter.formatLarge(" \u2022 ")
                try {
                    // The trimmed text is shown whether the first line is blank or not.
                    if ((holder.itemView.findViewById<TextView>(R.id.firstLine)).text.toString().isEmpty()) {
                        cTxt = cTxt.trim { it <= ' ' }
                        holder.itemView.findViewById<TextView>(R.id.secondLine).setText(cTxt)
                    } else {
                        cTxt = cTxt.trim { it <= ' ' }
                        holder.itemView.findViewById<TextView>(R.id.secondLine).setText(cTxt)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.secondLine).setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Same rule as the first line: blank for empty or "null" text, trimmed text otherwise.
            if (model.thirdLineText().isNotEmpty() && !model.thirdLineText().equals("null", true)) {
                holder.itemView.findViewById<TextView>(R.id.thirdLine)
                    .setText("" + model.thirdLineText().trim { it <= ' ' })
            } else {
                holder.itemView.findViewById<TextView>(R.id.thirdLine).setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The second and third lines' row takes no room when both are empty, and shows again when a recycled row has text.
        holder.itemView.findViewById<View>(R.id.secondLineRow).visibility = if (holder.itemView.findViewById<TextView>(R.id.secondLine).text.isEmpty()
            && holder.itemView.findViewById<TextView>(R.id.thirdLine).text.isEmpty()) View.GONE else View.VISIBLE

        // The fourth and fifth lines are hidden on every bind, whatever the model holds.
        holder.itemView.findViewById<TextView>(R.id.fourthLine)
            .setVisibility(View.GONE)

        holder.itemView.findViewById<TextView>(R.id.fifthLine)
            .setVisibility(View.GONE)
    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's context rather than the parent's, so rows take their theme
        // from the context given to the constructor.
        val inflater = LayoutInflater.from(context)

        // Inflate the custom layout
        val contactView = inflater.inflate(R.layout.list_new_task_item, parent, false)

        // Return a new holder instance
        return ViewHolder(contactView)
    }

    /**
     * Counts only taskList. The model list is indexed by the same positions but does not affect
     * the count.
     */
    override fun getItemCount(): Int {
        return taskList.size
    }

    /**
     * Returns the same list reference last passed to setData, not a copy.
     */
    fun getTasks(): List<TaskMetaData> {
        return taskList
    }

    /**
     * Exposes the listener that the ViewHolder click handlers call.
     */
    fun getListener(): Listener {
        return listener
    }

    /**
     * Stores the given references without copying them and then redraws all rows. Both lists and
     * the follow-up flag change before notifyDataSetChanged, so no row is drawn with a mix of old
     * and new data. RecyclerView expects this call on the main thread.
     */
    fun setData(list: List<TaskMetaData>, modelList: MutableList<TaskListAdapterModel>, followUpEnabled: Boolean) {
        this.taskList = list
        this.modelListDataaaaa = modelList
        this.followUpEnabled = followUpEnabled
        notifyDataSetChanged()
    }

    /**
     * Declared inner so its click handlers can reach listener, context and taskList.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Captured once from the freshly inflated layout, before any bind changes the background.
         * Each bind restores the row from this original.
         */
        val defaultBackground: Drawable.ConstantState? =
            itemView.findViewById<ConstraintLayout>(R.id.itemContainer).background?.constantState

        init {
            // The listener receives adapterPosition as it is. RecyclerView reports NO_POSITION
            // (-1) for a holder whose item is being removed.
            itemView.findViewById<TextView>(R.id.actionButton).setOnClickListener(View.OnClickListener { view: View? -> listener.onActionClick(adapterPosition) })
            // Returning true consumes the long press, so the plain click listener below does not
            // also fire for it.
            itemView.setOnLongClickListener {
                listener.onItemLongClick(adapterPosition)
                true
            }
            itemView.setOnClickListener { view: View? -> listener.onItemClick(adapterPosition) }
            itemView.findViewById<TextView>(R.id.assignAction).setOnClickListener { view: View? -> listener.onAssignClick(adapterPosition) }

            // Binding shows the label in upper case, so the comparison ignores case. Otherwise
            // "FOLLOW UP" would never equal the resource text. Any other label, such as cancel
            // sync or retry sync, matches nothing and is ignored.
            itemView.findViewById<TextView>(R.id.primaryAction).setOnClickListener {
                try {
                    if ((it as TextView).text.toString()
                            .equals(context.getString(R.string.text_follow_up), true)
                    ) {
                        // Follow-up passes AppConstants.SCHEDULED_STAGE as its code, while retrieve below
                        // passes 0.
                        listener.onTaskActionClick(
                            context.resources.getString(R.string.text_follow_up),
                            AppConstants.SCHEDULED_STAGE,
                            taskList[adapterPosition]
                        )
                    }
                } catch (e: Exception) {
                    // If taskList[adapterPosition] throws, for example at NO_POSITION, the
                    // exception is caught here and only its stack trace is printed.
                    e.printStackTrace()
                }
            }

            // Matches the upper-cased retrieve label in the same case-insensitive way and sends 0
            // as the code. The retry-all label matches nothing and is ignored.
            itemView.findViewById<TextView>(R.id.secondaryAction).setOnClickListener {
                try {
                    if ((it as TextView).text.toString()
                            .equals(context.getString(R.string.text_retrieve), true)
                    ) {
                        listener.onTaskActionClick(
                            context.resources.getString(R.string.text_retrieve),
                            0,
                            taskList[adapterPosition]
                        )
                    }
                } catch (e: Exception) {
                    // A failed lookup of the task is caught here as well, so the click ends
                    // without a callback.
                    e.printStackTrace()
                }
            }
        }
    }

}
