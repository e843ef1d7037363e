/*
 * Binds task rows for a RecyclerView: each row pairs the TaskMetaData and the
 * RoutePlanListAdapterModel found at the same index, looks up form and workflow data through
 * DataManager, and fills in tags, colours, user names, stage layout, action labels, selection
 * state and priority text. updateData swaps both lists and the two label flags and then redraws
 * every row, while setSelectionMode only changes the flag, so the caller must refresh.
 * TaskViewHolder sets its click listeners once and reads the adapter position at click time. The
 * actionText click decides the stage code by matching the label that onBindViewHolder wrote, so
 * both depend on the same string resources.
 */
package competent.groove.feetport.ui.newRoutePlan.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import timber.log.Timber
import java.util.Locale

/**
 * viewMode picks which of the three stage layouts each row shows. rolesPermissions controls the
 * move indicator and, for scheduled tasks, the retry-all button. Every callback goes to listener.
 */
class TaskListAdapter(
    val context: Context,
    private val themeColour: ModifyThemeColour,
    private val viewMode: Int,
    private val rolesPermissions: RolesPermissions,
    private val dataManager: DataManager,
    val listener: TaskActionListener
) : RecyclerView.Adapter<TaskListAdapter.TaskViewHolder>() {

	// Interface to define actions on the task
	interface TaskActionListener {
        
        /**
         * Gets the holder's adapter position at click time. It can be RecyclerView.NO_POSITION
         * (-1) while an update is pending.
         */
        fun onItemClick(position: Int)
        /**
         * item is the label string for the action, type is one of the AppConstants stage codes,
         * and the third argument is the task at the clicked position.
         */
        fun onStageChange(item: String, type: Int, routePlanListAdapterModel: TaskMetaData)
        fun onItemLongPress(position: Int)
        fun onActionClick(position: Int)
    }

	// Lists to hold the data
	private var tasks: List<TaskMetaData> = ArrayList()
    /**
     * Parallel to tasks: index i here describes the same row as tasks[i]. getItemCount counts only
     * tasks, so this list must be at least as long.
     */
    private var models: List<RoutePlanListAdapterModel> = ArrayList()
    /**
     * Shows or hides the action text on tasks whose completed_stages is syncedCompletedStages. The
     * FOLLOW UP text is set either way.
     */
    private var showFollowUpLabel: Boolean = false
    /**
     * Shows or hides the START action text on tasks in stage code2.
     */
    private var showStartLabel: Boolean = false

	// Selection Logic
	private var selectionMode: Boolean = false
    /**
     * Holds adapter positions, not task identities, and is checked with contains during binding.
     * The adapter never changes it, so the owner must update it and trigger a redraw. After
     * updateData, the stored indexes point at whatever tasks now sit at those positions.
     */
    var selectedPositions: ArrayList<Int> = ArrayList()

    /**
     * Builds the enum name by prefixing "ic_", so "edit" becomes ic_edit. Kotlin's enum valueOf
     * throws IllegalArgumentException when no such constant exists.
     */
    fun createIcon(name: String, color: Int): Drawable {
      
	  // Icon font drawable "ic_<name>" at 18dp, tinted with the given colour
	  val icon: IconicsDrawable = IconicsDrawable(context)
         .icon(IconSet.IconName.valueOf("ic_$name"))
         .sizeDp(18)
      // SRC_IN keeps the glyph's shape and alpha but replaces its colour with the given one.
      icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
      
      return icon
   }


    /**
     * Same as createIcon with a caller-chosen dp size. This adapter uses 14 for the edit icon,
     * against the fixed 18 in createIcon.
     */
    fun createIconWithSize(name: String, color: Int, size: Int): Drawable {
     
	 // Icon font drawable "ic_<name>" at the given dp size, tinted with the given colour
	  val icon: IconicsDrawable = IconicsDrawable(context)
         .icon(IconSet.IconName.valueOf("ic_$name"))
         .sizeDp(size)
      icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
      
      return icon
   }



	// Helper to get list
	fun getTasks(): List<TaskMetaData> = tasks


	/**
	 * Only tasks sets the row count. models is indexed blindly with the same position.
	 */
	override fun getItemCount(): Int = tasks.size



	/**
	 * Holders are recycled, so every view that can vary is set again on each bind. A view left
	 * untouched in some branch keeps whatever an earlier bind of this holder gave it.
	 */
	override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // Throws IndexOutOfBoundsException if models is shorter than tasks. This line is outside
        // any try, so the bind fails.
        val model: RoutePlanListAdapterModel = models[position]
        val data: TaskMetaData = tasks[position]

        // Set before the try so the tag flags apply even when the tag logic below throws and hides
        // the container.
        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setIsTagViewClickable(true)
        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setIsTagViewSelectable(false)
        try {
            // A null or empty tags string hides the whole tag container.
            if (data.tags == null || data.tags!!.isEmpty()) {
                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setVisibility(View.GONE)
            } else {
                // Splits on commas with no trimming. "a,b" gives two tags, "a" and "b", while "a,
                // b" gives "a" and " b" with a leading space.
                val tagList = data.tags!!.split(",")
                if (tagList.isEmpty()) {
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setVisibility(View.GONE)
                } else {
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setVisibility(View.VISIBLE)
                    // Clears tags left from a previously bound task before adding this task's
                    // tags.
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).removeAllTags()
                    // The style setters run before each addTag, so they are already in place when
                    // the first tag is added.
                    for (i in tagList.indices) {
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setTagBorderColor(themeColour.parseColorSafe("#ced3e1"))
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setTagBackgroundColor(themeColour.parseColorSafe("#ced3e1"))
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setTagTextColor(themeColour.parseColorSafe("#ffffff"))
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setBackgroundColor(Color.TRANSPARENT)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setBorderColor(Color.TRANSPARENT)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setIsTagViewSelectable(false)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setTheme(-1)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setIsTagViewClickable(true)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setTagVerticalPadding(14)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setTagTextSize(35f)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setTagHorizontalPadding(35)
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).addTag(tagList[i])
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in tag handling hides the container, not leaving a half-filled tag list.
            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setVisibility(View.GONE)
        }

		/**get task color*/
        var color: Int
        // The form is looked up by the task's form_id. A null form makes both colour values below
        // fall back to the theme and hides the form-name views.
        val form: FormsMetaData? = dataManager.getFormsMetaByForm(data.form_id)
        // color is the int used for text. Unparsable or empty form colours fall back to the
        // theme's primary dark colour.
        try {
            val colorString = form?.primary_dark_color
            if (colorString != null && !colorString.isEmpty()) {
                color = themeColour.parseColorSafe(colorString)
            } else {
                color = themeColour.primaryDarkColorInt
            }
        } catch (e: Exception) {
            color = themeColour.primaryDarkColorInt
        }
        // rawColor is the string form of the same choice. parseColorWithSuffix below needs a
        // string, so both are kept. For example, an empty primary_dark_color gives
        // primaryDarkColorInt and primaryDarkColor, both from the theme.
        var rawColor: String?
        try {
            val colorString = form?.primary_dark_color
            rawColor = if (colorString != null && !colorString.isEmpty()) colorString else themeColour.primaryDarkColor
        } catch (e: Exception) {
            rawColor = themeColour.primaryDarkColor
        }

		/**form name label */
		if (form == null) {
            // With no form, both name views are hidden and their previous text stays but is not
            // shown.
            holder.itemView.findViewById<TextView>(R.id.formNameLabel).setVisibility(View.GONE)
            holder.itemView.findViewById<TextView>(R.id.formNameValue).setVisibility(View.GONE)
        } else {

            // Label and value get the same name and colour. Compound drawables are cleared so a
            // recycled row shows no leftover icon.
            holder.itemView.findViewById<TextView>(R.id.formNameLabel).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.formNameValue).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.formNameLabel).setText(form.form_name)
            holder.itemView.findViewById<TextView>(R.id.formNameValue).setText(form.form_name)
            holder.itemView.findViewById<TextView>(R.id.formNameLabel).setTextColor(color)
            holder.itemView.findViewById<TextView>(R.id.formNameValue).setTextColor(color)
            holder.itemView
                    .findViewById<TextView>(R.id.formNameLabel).setCompoundDrawables(null, null, null, null)
            holder.itemView
                    .findViewById<TextView>(R.id.formNameValue).setCompoundDrawables(null, null, null, null)
        }


		/**state label*/
		val state: WorkFlow? = dataManager.getWorkFlow(data.state.toString())
        // With no workflow, stateLabel shows the formatted assign date in green instead of a state
        // name. assign_date must be non-null here, because !! is outside any try.
        if (state == null) {
            holder.itemView.findViewById<TextView>(R.id.assignDate).background.
            	setColorFilter(context.resources.getColor(R.color.blue_opicity), PorterDuff.Mode.SRC_IN)
            
			holder.itemView.findViewById<TextView>(R.id.assignDate)
					.setTextColor(themeColour.primaryDarkColorInt)

			holder.itemView.findViewById<TextView>(R.id.assignDate).setText(
							DateUtils.formatPastDate(
								data.assign_date!!))

            holder.itemView.findViewById<TextView>(R.id.stateLabel).background
            	.setColorFilter(context.resources.getColor(R.color.light_green_opcity),
				 PorterDuff.Mode.SRC_IN)
            
			holder.itemView.findViewById<TextView>(R.id.stateLabel)
				.setTextColor(context.resources.getColor(R.color.light_green))
            holder.itemView.findViewById<TextView>(R.id.stateLabel).setText(
                    DateUtils.formatPastDate(data.assign_date!!))
        } else {
            // With a workflow, the state pill background uses the form or theme colour string
            // passed to parseColorWithSuffix with "#4D". The text uses the matching int colour,
            // and the text is the workflow label.
            holder.itemView.findViewById<TextView>(R.id.stateLabel).background
            	.setColorFilter(this@TaskListAdapter.themeColour.parseColorWithSuffix(rawColor!!, "#4D"), PorterDuff.Mode.SRC_IN)

			holder.itemView.findViewById<TextView>(R.id.stateLabel).setTextColor(color)
			holder.itemView.findViewById<TextView>(R.id.stateLabel).setText(state.label)


			// assignDate is styled the same in both branches. Only stateLabel differs.
			holder.itemView.findViewById<TextView>(R.id.assignDate).background
            	.setColorFilter(context.resources.getColor(R.color.blue_opicity), PorterDuff.Mode.SRC_IN)
            
			holder.itemView.findViewById<TextView>(R.id.assignDate)
					.setTextColor(themeColour.primaryDarkColorInt)

			holder.itemView.findViewById<TextView>(R.id.assignDate).setText(
                    DateUtils.formatPastDate(
                            data.assign_date!!))
        }

		/**assigned user label */
		if (data.created_by_full_name == null || data.created_by_full_name!!.isEmpty()) {
            // Neither creator nor assignee: both name views are hidden.
            if (data.assigned_user_full_name == null || data.assigned_user_full_name!!.isEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.userName1).setVisibility(View.GONE)
                holder.itemView.findViewById<TextView>(R.id.userName2).setVisibility(View.GONE)
            } else {
                // Only an assignee: both views show the assignee with the 14dp edit icon.
                holder.itemView.findViewById<TextView>(R.id.userName1).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.userName2).setVisibility(View.VISIBLE)

                holder.itemView.findViewById<TextView>(R.id.userName1)
						.setCompoundDrawables(createIconWithSize("edit", themeColour.primaryDarkColorInt, 14),null,null,null)
                holder.itemView.findViewById<TextView>(R.id.userName2)
                        .setCompoundDrawables(createIconWithSize("edit", themeColour.primaryDarkColorInt, 14),null,null,null)


                holder.itemView.findViewById<TextView>(R.id.userName1)
                    .setText(data.assigned_user_full_name)
                
                holder.itemView.findViewById<TextView>(R.id.userName2)
					.setText(data.assigned_user_full_name)
            }
        } else {
            // A creator is present, so both name views are shown whatever the assignee is.
            holder.itemView.findViewById<TextView>(R.id.userName1).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.userName2).setVisibility(View.VISIBLE)
            // Creator only: both views show the creator with the 18dp how_to_reg icon.
            if (data.assigned_user_full_name == null || data.assigned_user_full_name!!.isEmpty()) {
                
                holder.itemView.findViewById<TextView>(R.id.userName1)
						.setCompoundDrawables(createIcon("how_to_reg", themeColour.primaryDarkColorInt),null,null,null)
                
				holder.itemView.findViewById<TextView>(R.id.userName2)
						.setCompoundDrawables(createIcon("how_to_reg", themeColour.primaryDarkColorInt),null,null,null)

                
				holder.itemView.findViewById<TextView>(R.id.userName1)
						.setText(data.created_by_full_name)
                
				holder.itemView.findViewById<TextView>(R.id.userName2)
						.setText(data.created_by_full_name)

            } else {

                // Creator and assignee: userName1 shows the creator with how_to_reg and userName2
                // shows the assignee with edit.
                val drawableLeft: Drawable = createIcon("how_to_reg",  themeColour.primaryDarkColorInt)
                val drawableRight: Drawable = createIconWithSize("edit", themeColour.primaryDarkColorInt, 14)

				holder.itemView.findViewById<TextView>(R.id.userName1)
                        .setCompoundDrawables(drawableLeft,null,null,null)

				holder.itemView.findViewById<TextView>(R.id.userName2)
						.setCompoundDrawables(drawableRight,null,null,null)
                
				holder.itemView.findViewById<TextView>(R.id.userName1)
						.setText(data.created_by_full_name)
                
				holder.itemView.findViewById<TextView>(R.id.userName2)
						.setText(data.assigned_user_full_name)
            }
        }

        // Exactly one stage layout is visible for viewMode 1, 2 or 3. Any other value leaves all
        // three as the layout or an earlier bind left them.
        if (viewMode == 1) {
            holder.itemView.findViewById<RelativeLayout>(R.id.stageOneLayout)
                    .setVisibility(View.VISIBLE)
            
			holder.itemView.findViewById<RelativeLayout>(R.id.stageTwoLayout)
					.setVisibility(View.GONE)
            
			holder.itemView.findViewById<RelativeLayout>(R.id.stageThreeLayout)
					.setVisibility(View.GONE)
        } else if (viewMode == 2) {
            holder.itemView.findViewById<RelativeLayout>(R.id.stageOneLayout)
					.setVisibility(View.GONE)

			holder.itemView.findViewById<RelativeLayout>(R.id.stageTwoLayout)
					.setVisibility(View.VISIBLE)

			holder.itemView.findViewById<RelativeLayout>(R.id.stageThreeLayout)
					.setVisibility(View.GONE)
        } else if (viewMode == 3) {
            holder.itemView.findViewById<RelativeLayout>(R.id.stageOneLayout)
					.setVisibility(View.GONE)
			holder.itemView.findViewById<RelativeLayout>(R.id.stageTwoLayout)
					.setVisibility(View.GONE)
            
			holder.itemView.findViewById<RelativeLayout>(R.id.stageThreeLayout)
					.setVisibility(View.VISIBLE)
        }


		/** move task label **/
		if (rolesPermissions.canMoveTask()) {
       
			holder.itemView.findViewById<TextView>(R.id.moveTaskIndicator)
					.setVisibility(View.VISIBLE)
       
	   } else {
            
			holder.itemView.findViewById<TextView>(R.id.moveTaskIndicator)
					.setVisibility(View.GONE)
        }


		// The stage branches compare data.stage with the AppConstants codes using ==. A stage
		// matching none of them takes the final else.
		if (data.stage == AppConstants.scheduledStage) {
            // For scheduled tasks, retry-all depends on the schedule permission, the primary
            // action is shown and the action text is hidden.
            if (rolesPermissions.canScheduleTask()) {
               
				holder.itemView.findViewById<TextView>(R.id.retryAllAction)
						.setVisibility(View.VISIBLE)
            
			} else {
                
				holder.itemView.findViewById<TextView>(R.id.retryAllAction)
						.setVisibility(View.GONE)
            }
            
			holder.itemView.findViewById<TextView>(R.id.primaryAction)
					.setVisibility(View.VISIBLE)
			holder.itemView.findViewById<TextView>(R.id.actionText).setVisibility(View.GONE)
       
	   } else if (data.stage == AppConstants.code2) {
            try {
				holder.itemView.findViewById<TextView>(R.id.primaryAction)
						.setVisibility(View.VISIBLE)

				holder.itemView.findViewById<TextView>(R.id.actionText)
						.setText(context.resources.getString(R.string.text_start).uppercase(Locale.getDefault()))
				
				holder.itemView.findViewById<TextView>(R.id.actionText)
					.setTextColor(context.resources.getColor(R.color.colorGreen))

				if (showStartLabel) {
                    
					holder.itemView.findViewById<TextView>(R.id.actionText)
							.setVisibility(View.VISIBLE)
                
				} else {
                    
					holder.itemView.findViewById<TextView>(R.id.actionText)
							.setVisibility(View.GONE)

                }

                // Debug log of the manual-creation flag.
                Timber.d("manualCreation  ${data.is_manual()}")
                if (data.is_manual().equals("0", ignoreCase = true)) {
                    model.isReturn_avail
                }

				// Rows in stage code2 get the grey background. Started and unsynced completed rows
				// use the theme colour instead.
				holder.itemView.findViewById<ConstraintLayout>(R.id.rowContainer)
							.setBackgroundColor(context.resources.getColor(R.color.colorGreyBg))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (data.stage == AppConstants.startedTaskStage) {
            // For stage startedTaskStage the row takes the theme colour and has no primary action. When
            // isFinish_avail is true, finish_label must be non-null; a null is thrown by !! and
            // caught below, which leaves the action text as it was.
            try {
				holder.itemView.findViewById<TextView>(R.id.primaryAction)
						.setVisibility(View.GONE)

				holder.itemView.findViewById<ConstraintLayout>(R.id.rowContainer)
							.setBackgroundColor(themeColour.primaryDarkColorInt)
                
				// The finish label matches none of the labels the click handler checks, so a click
				// on it takes the handler's fallback branch.
				if (model.isFinish_avail) {
                    
					holder.itemView.findViewById<TextView>(R.id.actionText).setVisibility(View.VISIBLE)
                    
					holder.itemView.findViewById<TextView>(R.id.actionText)
							.setText((model.finish_label!!).uppercase(Locale.getDefault()))
                
				} else {
                    
					holder.itemView.findViewById<TextView>(R.id.actionText)
							.setVisibility(View.GONE)
                
				}

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (data.stage == AppConstants.completedTaskStage) {
            
			// For stage completedTaskStage, completed_stages decides the label. syncedCompletedStages gives FOLLOW UP, queuedCompletedStages
			// or mediaPendingCompletedStages give CANCEL SYNC, and anything else gives RETRY SYNC plus the retry-all
			// button.
			holder.itemView.findViewById<TextView>(R.id.primaryAction).setVisibility(View.VISIBLE)

			// For synced completed tasks, the FOLLOW UP text and green colour are always written,
			// and showFollowUpLabel decides only whether the text is visible.
			if (data.completed_stages == AppConstants.syncedCompletedStages) {
                try {
                    if (showFollowUpLabel) {
                        
						holder.itemView.findViewById<TextView>(R.id.actionText)
								.setVisibility(View.VISIBLE)
                    
					} else {
                        
						holder.itemView.findViewById<TextView>(R.id.actionText)
								.setVisibility(View.GONE)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
					holder.itemView.findViewById<TextView>(R.id.retryAllAction)
							.setVisibility(View.GONE)
                } catch (e: Exception) {
                    
					e.printStackTrace()
                
				}
                
				holder.itemView.findViewById<TextView>(R.id.actionText)
						.setText(context.resources.getString(R.string.text_follow_up).uppercase(Locale.getDefault()))
                
				holder.itemView.findViewById<TextView>(R.id.actionText)
					.setTextColor(context.resources.getColor(R.color.colorGreen))

				holder.itemView.findViewById<ConstraintLayout>(R.id.rowContainer)
							.setBackgroundColor(context.resources.getColor(R.color.colorGreyBg))

            } else {

				// Every completed state other than synced gets the theme-coloured background.
				holder.itemView.findViewById<ConstraintLayout>(R.id.rowContainer)
						.setBackgroundColor(themeColour.primaryDarkColorInt)

				// Cancel is offered for queuedCompletedStages and mediaPendingCompletedStages, and retry-all stays hidden for them.
				if (data.completed_stages == AppConstants.queuedCompletedStages || data.completed_stages == AppConstants.mediaPendingCompletedStages) {
                    
					holder.itemView.findViewById<TextView>(R.id.actionText)
							.setVisibility(View.VISIBLE)
                    
					holder.itemView.findViewById<TextView>(R.id.actionText)
							.setText(context.resources.getString(R.string.cancel_sync).uppercase(Locale.getDefault()))
                    
					holder.itemView.findViewById<TextView>(R.id.actionText)
						.setTextColor(context.resources.getColor(R.color.colorRed))
                    
					holder.itemView.findViewById<TextView>(R.id.retryAllAction)
							.setVisibility(View.GONE)
                
				} else {
                    
					holder.itemView.findViewById<TextView>(R.id.actionText)
							.setVisibility(View.VISIBLE)
                    
					holder.itemView.findViewById<TextView>(R.id.actionText)
							.setText(context.resources.getString(R.string.retry_sync).uppercase(Locale.getDefault()))
                   
				holder.itemView.findViewById<TextView>(R.id.actionText)
						.setTextColor(context.resources.getColor(R.color.colorRed))

					holder.itemView.findViewById<TextView>(R.id.retryAllAction)
							.setVisibility(View.VISIBLE)
                    
					holder.itemView.findViewById<TextView>(R.id.retryAllAction)
							.setText(context.resources.getString(R.string.retry_all)
								.uppercase(Locale.getDefault()))
                    
					holder.itemView.findViewById<TextView>(R.id.retryAllAction)
						.setTextColor(context.resources.getColor(R.color.colorGreen))
                }

            }
        } else {
      
			// Any unrecognised stage shows only the primary action, hiding both the retry-all
			// button and the action text.
			holder.itemView.findViewById<TextView>(R.id.primaryAction).setVisibility(View.VISIBLE)
      
		  holder.itemView.findViewById<TextView>(R.id.retryAllAction).setVisibility(View.GONE)
		  holder.itemView.findViewById<TextView>(R.id.actionText).setVisibility(View.GONE)
      
	  }

		

		// Selection mode swaps the normal content for the selection layout. A row counts as
		// selected when its position is in selectedPositions, which is found by a linear search of
		// the list.
		if (selectionMode) {

           holder.itemView.findViewById<RelativeLayout>(R.id.normalLayout).setVisibility(View.GONE)
	  	   holder.itemView.findViewById<LinearLayout>(R.id.selectionLayout).setVisibility(View.VISIBLE)

            if (selectedPositions.contains(position)) {
                holder.itemView.findViewById<LinearLayout>(R.id.selectionRow)
                    .setBackgroundColor(context.resources.getColor(R.color.selection_color))

                // A fresh icon is built on every bind rather than being shared between rows.
                val CHECK_CIRCLE_ICON: Drawable = createIcon("check_circle", 
                                                    context.resources.getColor(R.color.search_green_btn))
                holder.itemView.findViewById<ImageView>(R.id.selectionIcon)
                    .setImageDrawable(CHECK_CIRCLE_ICON)

                holder.itemView.findViewById<TextView>(R.id.selectionText)
                    .setText(context.getString(R.string.selected_cap))
            } else {
                
				holder.itemView.findViewById<LinearLayout>(R.id.selectionRow)
                    .setBackgroundColor(Color.WHITE)

                val RADIO_BUTTON_UNCHECKED: Drawable = createIcon("radio_button_unchecked", 
													context.resources.getColor(R.color.grey))
				
				holder.itemView.findViewById<ImageView>(R.id.selectionIcon)
                    .setImageDrawable(RADIO_BUTTON_UNCHECKED)

                holder.itemView.findViewById<TextView>(R.id.selectionText)
                    .setText(context.getString(R.string.unselected_cap))
            }
        } else {
            // Outside selection mode the selection row is reset to white, so a recycled holder
            // does not keep the selection colour.
            holder.itemView.findViewById<RelativeLayout>(R.id.normalLayout).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<LinearLayout>(R.id.selectionLayout).setVisibility(View.GONE)
            holder.itemView.findViewById<LinearLayout>(R.id.selectionRow).setBackgroundColor(Color.WHITE)
        }



		// set priority_col values safely

        try {
            // A null, empty or literal "null" (any case) value clears the line. Otherwise the
            // value is trimmed of spaces and control characters at both ends, so "  abc " shows as
            // "abc".
            if (model.priority1_col != null && !model.priority1_col!!.isEmpty() 
							&& !model.priority1_col!!.equals("null", ignoreCase = true)) {
                
				holder.itemView.findViewById<TextView>(R.id.textLine1)
					.setText("" + model.priority1_col!!.trim { it <= ' ' })
            }else {
				
				holder.itemView.findViewById<TextView>(R.id.textLine1).setText("")
			}
        } catch (e: Exception) {
            e.printStackTrace()
        }

		 try {
             
			 // The string template turns a null priority_col2 into the text "null", so string is
			 // never null. The "null" comparison is what clears textLine2 for a missing value.
			 val string = "${model.priority_col2}"
            if (string != null && !string.isEmpty() && !string.equals("null", ignoreCase = true)) {

				MediaCounter.count(" \u2022 ")
				
				try {
                    if (holder.itemView.findViewById<TextView>(R.id.textLine1).text
								.toString().isEmpty()) {
                        
						holder.itemView.findViewById<TextView>(R.id.textLine2)
							.setText("" + string.trim { it <= ' ' })
                   
				} else {

                        holder.itemView.findViewById<TextView>(R.id.textLine2)
							.setText("" + string.trim { it <= ' ' })
                    
				}

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                
				holder.itemView.findViewById<TextView>(R.id.textLine2).setText("")
			}
        } catch (e: Exception) {
            e.printStackTrace()

		}
        
		try {
            // Same rules as the first line: null, empty or "null" clears textLine3, and anything
            // else is shown trimmed.
            if (model.priority_col3 != null && !model.priority_col3!!.isEmpty() && !model.priority_col3!!.equals("null", ignoreCase = true)) {
                
				holder.itemView.findViewById<TextView>(R.id.textLine3)
				 	.setText("" + model.priority_col3!!.trim { it <= ' ' })
            } else {
               
				holder.itemView.findViewById<TextView>(R.id.textLine3).setText("")
			}
        } catch (e: Exception) {
            e.printStackTrace()
        }

		try {
            // Debug log of the bound task and its position.
            Timber.d("list   $data pos $position")
            // Whether the badge is shown depends on data.priority, but its text comes from
            // model.task_priority.
            if (data.priority != null) {
               
				holder.itemView.findViewById<TextView>(R.id.priorityBadge).setVisibility(View.VISIBLE)
                
				holder.itemView.findViewById<TextView>(R.id.priorityValue).setVisibility(View.VISIBLE)


				try {
                    // Builds "P" plus the priority and subscripts the priority part. For
                    // task_priority 3, the text is "P3" and the span covers index 1 to 2. A null
                    // value gives "Pnull" with "null" subscripted.
                    val builder = SpannableStringBuilder("P" + model.task_priority)
                    builder.setSpan(SubscriptSpan(),
                            builder.toString().indexOf("" + model.task_priority),
                            builder.toString().indexOf("" + model.task_priority) + ("" + model.task_priority).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.itemView.findViewById<TextView>(R.id.priorityValue).setText(builder)
                }catch (e: Exception){
					e.printStackTrace()
				}
            } else {
                
				holder.itemView.findViewById<TextView>(R.id.priorityBadge).setVisibility(View.GONE)
                
				holder.itemView.findViewById<TextView>(R.id.priorityValue).setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

   // --- ViewHolder for a task row ---
    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Listeners are attached once per holder and look up getAdapterPosition on each click, so
         * they follow whatever row the holder is currently bound to.
         */
        init {
            // Set listeners here once per view holder creation
            itemView.findViewById<TextView>(R.id.primaryAction).setOnClickListener { v -> listener.onActionClick(getAdapterPosition()) }
    
			// Returning true consumes the long press, so Android does not also deliver the plain
			// click.
			itemView.setOnLongClickListener { v ->
                listener.onItemLongPress(getAdapterPosition())
                true
            }
    
			itemView.setOnClickListener { v -> listener.onItemClick(getAdapterPosition()) }
            
			// The stage is chosen from the label the view currently shows, checked in order
			// against start, cancel sync, retry sync and follow up, ignoring case. If the holder
			// has no position, get(-1) throws, the catch below swallows it, and no callback fires.
			itemView.findViewById<TextView>(R.id.actionText).setOnClickListener { v ->
                try {
                    val tvAction = v as TextView
                    // START moves the task to startedTaskStage.
                    if (tvAction.text.toString().equals(context.getString(R.string.text_start), ignoreCase = true)) {
                        listener.onStageChange(context.resources.getString(R.string.text_start), 
							AppConstants.startedTaskStage, getTasks().get(getAdapterPosition()))
                    } else if (tvAction.text.toString().equals(context.getString(R.string.cancel_sync), ignoreCase = true)) {
                        // CANCEL SYNC is reported with stateFailedCompletedStages.
                        listener.onStageChange(context.getString(R.string.cancel_sync), 
							AppConstants.stateFailedCompletedStages, getTasks().get(getAdapterPosition()))
                    } else if (tvAction.text.toString().equals(context.getString(R.string.retry_sync), ignoreCase = true)) {
                        // A retry on a task whose completed_stages equals mediaFailedCompletedStages is
                        // reported with mediaPendingCompletedStages. Every other retry is reported with queuedCompletedStages.
                        if (getTasks().get(getAdapterPosition()).completed_stages == AppConstants.mediaFailedCompletedStages) {
                            listener.onStageChange(context.getString(R.string.retry_sync),
                                                 AppConstants.mediaPendingCompletedStages, getTasks().get(getAdapterPosition()))
                        } else {
                            listener.onStageChange(context.getString(R.string.retry_sync), AppConstants.queuedCompletedStages, getTasks().get(getAdapterPosition()))
                        }
                    } else if (tvAction.text.toString()
                                                .equals("" + context.getString(R.string.text_follow_up),ignoreCase = true)) {
                        listener.onStageChange(context.getString(R.string.text_follow_up), AppConstants.scheduledStage,
														getTasks().get(getAdapterPosition()))
                    } else {
                        
						// Any label not matched above, including the upper-cased finish label from
						// the model, falls through to here. This reports a finish with queuedCompletedStages and
						// then redraws all rows.
						listener.onStageChange(context.resources.getString(R.string.text_finish), 
											AppConstants.queuedCompletedStages,
                                            getTasks().get(getAdapterPosition()))
                        
						// This is the only click path that redraws. The other stage changes rely
						// on the listener to refresh the data.
						notifyDataSetChanged()
					}
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
   	}



   /**
     * Inflates the task row layout and wraps it in a TaskViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // Passing parent while not attaching gives the row its layout params. RecyclerView
        // attaches the view itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.list_new_task_item, parent, false)
        return TaskViewHolder(itemView)
    }

	// --- Data Handling Methods ---
    fun setSelectionMode(isActive: Boolean) {
        // Does not notify the adapter, so rows keep their old layout until the caller triggers a
        // redraw.
        this.selectionMode = isActive
    }

    /**
     * Stores the given list references and both flags, then redraws every row. newModels must line
     * up with newTasks by index and be at least as long.
     */
    fun updateData(newTasks: List<TaskMetaData>, newModels: List<RoutePlanListAdapterModel>, followUp: Boolean, start: Boolean) {
        this.tasks = newTasks
        this.models = newModels
        this.showFollowUpLabel = followUp
        this.showStartLabel = start
        notifyDataSetChanged()
    }

}
