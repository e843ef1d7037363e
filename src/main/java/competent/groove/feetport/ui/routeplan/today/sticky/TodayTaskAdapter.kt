/*
 * Shows today's route-plan tasks as cards in a RecyclerView and lets the user reorder them by
 * dragging. updateData supplies the list, the theme colours and the distance-or-duration mode, and
 * resets itemsOrder to the identity order. onBindViewHolder fills each card from its
 * RoutePlanListAdapterModel and wires its buttons, which look up the task in TaskData by
 * task_unq_id and report it to TaskActionCallback with a label and a stage code. A long press
 * starts a drag through ItemClearListener, and onItemMove then swaps items and itemsOrder in step.
 * themeColour stays null until updateData runs, so the themed colours only appear after that call.
 */
package competent.groove.feetport.ui.routeplan.today.sticky

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.SubscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.ui.routeplan.today.touch.ItemClearListener
import competent.groove.feetport.ui.routeplan.today.touch.ItemTouchAdapter
import competent.groove.feetport.ui.routeplan.today.touch.ItemTouchViewHolder
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import java.util.Collections

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * Adapter and drag target in one class: ItemTouchAdapter receives the move callbacks and mutates
 * the same list the adapter binds from. Nearly every step is wrapped in its own try/catch, so a
 * failure in one part of a card leaves the other parts bound.
 */
class TodayTaskAdapter(
    val context: Context,
    val taskData: TaskData?,
    var listener: TaskActionCallback,
    private val mDragStartListener: ItemClearListener
) : RecyclerView.Adapter<TodayTaskAdapter.TaskViewHolder>(),
    ItemTouchAdapter {

    /**
     * Set only by updateData. Binding reads it with !!, and while it is null the thrown exception
     * is caught, so the themed background and icon colours are skipped.
     */
    private var themeColour: ModifyThemeColour? = null
    /**
     * Holds each row's index as it was in the last updateData list. Because onItemMove swaps it
     * together with items, itemsOrder[k] is the starting index of the item now at position k. For
     * three items [0,1,2], a move from 0 to 1 gives [1,0,2].
     */
    private var itemsOrder = ArrayList<Int>()
    /**
     * Assigned by reference in updateData, so this is the caller's list object and the swaps made
     * while dragging are visible to the caller.
     */
    var items: ArrayList<RoutePlanListAdapterModel>? = ArrayList()
        private set

    /**
     * When false the distance column shows model.distance in kilometres; when true it shows
     * model.duration instead.
     */
    private var useDuration: Boolean = false

    /**
     * Returning false refuses the move and true accepts it. A negative fromPosition is accepted
     * without any swap. When either endpoint is in the started stage (AppConstants.code_3), the
     * move is refused so those rows keep their places. Any exception, such as an index out of
     * range, is caught, and the method still returns true.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        try {
            timber.log.Timber.d("onItemMove $fromPosition to posi $toPosition")
            if (fromPosition < 0) {
                return true
            }

            // Items in the started stage keep their place
            if (items!![fromPosition].stage == AppConstants.code_3 ||
                items!![toPosition].stage == AppConstants.code_3
            ) {
                return false
            }

            // The data swap has to come before notifyItemMoved so that RecyclerView's view of the
            // list matches items when it re-queries positions.
            Collections.swap(
                items,
                fromPosition,
                toPosition
            )
            notifyItemMoved(fromPosition, toPosition)
            // itemsOrder is swapped in its own try, so a failure here does not undo the move that
            // was already applied to items.
            try {
                Collections.swap(
                    itemsOrder,
                    fromPosition,
                    toPosition
                )
                timber.log.Timber.d("onItemMove itemsOrder else $itemsOrder")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun getItemCount(): Int {
        try {
            // A null list and an empty list both give a count of 0, so no row is bound before
            // updateData supplies data.
            return if (items.isNullOrEmpty()) {
                0
            } else {
                items!!.size
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }


    override fun getItemViewType(position: Int): Int {
        try {
            // Started-stage rows get RecyclerView.INVALID_TYPE and all others get the default
            // type. The recycled view pool is keyed by view type, so holders are not shared
            // between the two groups. onCreateViewHolder ignores the type and inflates the same
            // layout for both.
            return if (items!![position].stage == AppConstants.code_3) {
                RecyclerView.INVALID_TYPE
            } else {
                super.getItemViewType(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.getItemViewType(position)
    }

    /**
     * position is captured here for the long-press listener, which reads items!![position] when it
     * fires. The start, return and card listeners read the holder's current adapter position.
     */
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {

        // Everything below runs inside this outer try, so an exception here leaves the recycled
        // holder with whatever state it had before.
        try {
            val model = items!![position]

            // The long-press listener returns true to consume the event. Started rows only report
            // "disableDrag". Every other row first hands the holder to
            // mDragStartListener.onItemCleared and then reports "dragItem" with its stage.
            holder.cardView.setOnLongClickListener {
                if (items!![position].stage == AppConstants.code_3) {
                    timber.log.Timber.d("u can not drag started item.")
                    listener.onActionClicked(
                        "disableDrag",
                        items!![position].stage,
                        null
                    )

                } else {
                    mDragStartListener.onItemCleared(holder)
                    listener.onActionClicked(
                        "dragItem",
                        items!![position].stage,
                        null
                    )
                }
                true
            }

            try {

                timber.log.Timber.d("addressss   " + model.isAddressLocationField)
                timber.log.Timber.d(
                    "addressss  col  " + model.address_col
                )

                // The address icon shows only when the row has a location field (flag 1) and
                // address_col is null or blank. For example, "  " trims to empty and shows the
                // icon, while any non-blank text hides it.
                if (items!![position].isAddressLocationField == 1) {

                    if (items!![position].address_col != null) {
                        if (items!![position].address_col!!.trim().isEmpty()) {
                            holder.addressIcon.visibility = View.VISIBLE
                        } else {
                            holder.addressIcon.visibility = View.GONE
                        }
                    } else {
                        holder.addressIcon.visibility = View.VISIBLE

                    }

                } else {
                    holder.addressIcon.visibility = View.GONE

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Holders are recycled, so these visibilities are reset on every bind before the
            // stage-specific branches adjust them. The scheduler time text is always hidden.
            try {
                holder.returnButton.visibility = View.VISIBLE
                holder.iconsLayout.visibility = View.VISIBLE
                holder.schedulerTimeText.visibility = View.GONE

                // Stage 3 rows get the dark theme background. The start button carries
                // finish_label, or is hidden when no finish is available, and the return button
                // reads "defer". The click handlers below pick their action by comparing against
                // this text.
                if (model.stage == 3) {
                    try {
                        holder.wrapperLayout.setBackgroundColor(themeColour!!.primaryDarkColorInt)
                        if (model.isFinish_avail) {
                            holder.startButton.visibility =
                                View.VISIBLE
                            holder.startButton.text = model.finish_label
                        } else {
                            holder.startButton.visibility =
                                View.GONE
                        }
                        holder.returnButton.text =
                            context.resources.getString(R.string.text_defer)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Rows not in stage 3 show "start" on the start button. When is_manual is "0"
                    // (case-insensitive), the return button shows return_label if a return is
                    // available. Otherwise the return button becomes "delete" when isIs_delete is
                    // set, and is hidden if not.
                    try {
                        holder.startButton.text =
                            context.resources.getString(R.string.text_start)

                        timber.log.Timber.d("manualCreation  " + model.is_manual)

                        if (model.is_manual.equals("0", true)) {
                            if (model.isReturn_avail) {
                                holder.returnButton.text = model.return_label
                                holder.returnButton.visibility =
                                    View.VISIBLE
                            } else {
                                holder.returnButton.visibility =
                                    View.GONE
                            }
                        } else {
                            holder.returnButton.visibility =
                                View.GONE
                            if (model.isIs_delete) {
                                holder.returnButton.visibility =
                                    View.VISIBLE
                                holder.returnButton.text =
                                    context.resources.getString(R.string.text_delete)
                            } else {
                                holder.returnButton.visibility =
                                    View.GONE
                            }
                        }
                        holder.wrapperLayout.setBackgroundColor(
                            context.resources.getColor(
                                R.color.colorGreyBg
                            )
                        )

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                try {
                    holder.stateNameText.text = model.state_label
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // This assumes the icon background is a GradientDrawable. A different drawable or
                // a null theme throws, which is caught, and the default colours are left in place.
                try {
                    (holder.actionIcon.background as (GradientDrawable)).setColor(
                        themeColour!!.primaryColorInt
                    )
                    holder.actionIcon.setColor(themeColour!!.primaryDarkColorInt)
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                try {
                    // String concatenation turns a null time into the literal text "null".
                    holder.assignTimeText.text = "" + model.time
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    timber.log.Timber.d("distance ******  " + model.distance)
                    // A distance of exactly 0.0 clears the text. Otherwise the view plays the
                    // fade_out animation and shows either the distance with two decimals in the
                    // default locale (3.456 becomes "3.46 kms ") or the duration text.
                    if (model.distance != 0.0) {
                        val anim = AnimationUtils.loadAnimation(
                            context,
                            R.anim.fade_out
                        )
                        holder.distanceText.startAnimation(anim)
                        if (!useDuration) {
                            val distance =
                                String.format("%.2f", model.distance) + " kms "
                            holder.distanceText.text = "" + distance
                        } else {
                            timber.log.Timber.d("distance getDuration *****  " + model.duration)
                            holder.distanceText.setText("" + model.duration)
                        }
                    } else {
                        holder.distanceText.text = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // A null value, a blank value or the literal "null" in any case all produce an
                    // empty field. Anything else is shown trimmed.
                    if (model.priority1_col != null) {
                        if (model.priority1_col!!.trim().isEmpty() || model.priority1_col.equals(
                                "null",
                                true
                            )
                        ) {
                            holder.priority1Text.text = ""
                        } else {
                            holder.priority1Text.text = "" + model.priority1_col!!.trim()
                        }
                    } else {
                        holder.priority1Text.text = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Concatenating with "" turns a null column into "null", which the check below
                    // then treats as empty.
                    val priorityCol2 = "" + model.priority_col2
                    if (priorityCol2.isEmpty() || priorityCol2.equals(
                            "null",
                            true
                        )
                    ) {
                        holder.priority2Text.text = ""
                    } else {
                        val mDot = MediaCounter.prefixed(" • ")

                        // This reads priority1Text, so the first priority column must be bound
                        // before this block runs.
                        try {
                            // Prefix with a dot only when the first priority column is shown
                            if (holder.priority1Text.text.toString().isEmpty()) {
                                holder.priority2Text.text = priorityCol2.trim()
                            } else {
                                holder.priority2Text.text = mDot + priorityCol2.trim()
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (model.priority_col3 != null) {
                        if (model.priority_col3!!.trim().isEmpty() || model.priority_col3.equals(
                                "null",
                                true
                            )
                        ) {
                            holder.priority3Text.text = ""
                        } else {
                            holder.priority3Text.text = "" + model.priority_col3!!.trim()
                        }
                    } else {
                        holder.priority3Text.text = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // A queue of 0 hides the badge, and any other value is shown as a number.
                    if (model.queue != 0) {
                        holder.queueText.visibility = View.VISIBLE
                        holder.queueText.text = "" + model.queue
                    } else {
                        holder.queueText.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // A tap on the queue badge reports "queue_action" with stage 0 and no task, so
                    // the callback cannot tell which row was tapped.
                    holder.queueText.setOnClickListener { view: View? ->
                        listener.onActionClicked(
                            "queue_action",
                            0,
                            null
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // This builds "P" followed by the priority, with the number rendered as a
                    // subscript. For priority 2 the text is "P2": indexOf("2") is 1 and the end is
                    // 1 + 1 = 2, so only the "2" is subscripted. "P" contains no digit, so the
                    // first match is always the number itself.
                    if (model.task_priority != 0) {
                        holder.priorityText.visibility = View.VISIBLE
                        try {
                            var strings = "P" + model.task_priority
                            val sb = SpannableStringBuilder(strings)

                            sb.setSpan(
                                SubscriptSpan(),
                                strings.indexOf(model.task_priority.toString() + ""),
                                strings.indexOf(
                                    model.task_priority.toString() + ""
                                )
                                        + (model.task_priority.toString() + "").length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            holder.priorityText.text = sb
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        holder.priorityText.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The action is chosen from the button's current text. "start" (ignoring case)
                // sends a start with code_3. Any other text, which is finish_label on stage 3
                // rows, sends a finish with code_1b and then rebinds the whole list. The row is
                // read at click time through adapterPosition, and taskData must be non-null.
                holder.startButton.setOnClickListener(View.OnClickListener { v ->
                    try {
                        val button = v as Button
                        if (button.text.toString()
                                .equals(context.getString(R.string.text_start), true)
                        ) {
                            val task = taskData!!.findTaskById(
                                items!![holder.adapterPosition].task_unq_id
                            )
                            listener.onActionClicked(
                                context.resources.getString(
                                    R.string.text_start
                                ), AppConstants.code_3, task
                            )

                        } else {
                            val task = taskData!!.findTaskById(
                                items!![holder.adapterPosition].task_unq_id
                            )
                            listener.onActionClicked(
                                context.resources.getString(
                                    R.string.text_finish
                                ), AppConstants.code_1b, task
                            )
                            notifyDataSetChanged()

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                // The action is again chosen by label. "defer" sends code_2 and "delete" sends
                // code_7. Any other label, which is the return_label set for non-manual rows,
                // sends a return with code_0b after re-enabling the button.
                holder.returnButton.setOnClickListener(View.OnClickListener { v ->
                    try {
                        val button = v as Button
                        if (button.text.toString()
                                .equals(context.getString(R.string.text_defer), true)
                        ) {
                            val task = taskData!!.findTaskById(
                                items!![holder.adapterPosition].task_unq_id
                            )
                            listener.onActionClicked(
                                context.resources.getString(
                                    R.string.text_defer
                                ), AppConstants.code_2, task
                            )
                        } else {
                            if (button.text.toString()
                                    .equals(context.getString(R.string.text_delete), true)
                            ) {
                                val task = taskData!!.findTaskById(
                                    items!![holder.adapterPosition].task_unq_id
                                )
                                listener.onActionClicked(
                                    context.resources.getString(
                                        R.string.text_delete
                                    ), AppConstants.code_7, task
                                )
                            } else {
                                val task = taskData!!.findTaskById(
                                    items!![holder.adapterPosition].task_unq_id
                                )
                                holder.returnButton.isEnabled = true
                                listener.onActionClicked(
                                    context.resources.getString(
                                        R.string.text_return
                                    ), AppConstants.code_0b, task
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                // The card tap resolves the task from the holder's current adapter position, so it
                // still finds the right task after drags have moved the row.
                holder.cardView.setOnClickListener(View.OnClickListener {
                    val task = taskData!!.findTaskById(
                        items!![holder.adapterPosition].task_unq_id
                    )
                    listener.onTaskSelected(task)
                })
                holder.actionIcon.setOnClickListener { v ->
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // The activity name is shown with its text colour and badge fill parsed by
            // Color.parseColor. An unparseable or null colour throws: a failure on the text colour
            // skips the fill, while a failure on the fill has its own try and leaves the text as
            // already set.
            try {
                holder.fromNameText.text = model.activity_mame
                holder.fromNameText.visibility = View.VISIBLE
                holder.fromNameText.setTextColor(Color.parseColor(model.activity_primary_color))
                try {
                    (holder.fromNameText.background as (GradientDrawable)).setColor(
                        Color.parseColor(model.activity_primary_dark_color)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is an inner class so that it can reach the adapter's context for colour resources. It
     * receives the drag highlight callbacks through ItemTouchViewHolder.
     */
    inner class TaskViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ItemTouchViewHolder {

        val cardView: CardView = itemView.findViewById(R.id.cardview1)
        val startButton: Button = itemView.findViewById(R.id.start_btn)
        val returnButton: Button = itemView.findViewById(R.id.return_btn)
        val actionIcon: MaterialIconView = itemView.findViewById(R.id.ic_action)
        val wrapperLayout: LinearLayout = itemView.findViewById(R.id.wrapperLayout)
        val iconsLayout: LinearLayout = itemView.findViewById(R.id.lnr_layout_icons)
        val priority1Text: TextView = itemView.findViewById(R.id.priority1)
        val priority2Text: TextView = itemView.findViewById(R.id.priority2)
        val priority3Text: TextView = itemView.findViewById(R.id.priority3)
        val assignTimeText: TextView = itemView.findViewById(R.id.assign_time)
        val stateNameText: TextView = itemView.findViewById(R.id.text_state_name)
        val queueText: TextView = itemView.findViewById(R.id.text_ic_queue)
        val distanceText: TextView = itemView.findViewById(R.id.text_distance)
        private val stateIcon: ImageView = itemView.findViewById(R.id.ic_state)
        private val taskPriorityIcon: MaterialIconView = itemView.findViewById(R.id.ic_task_priority)
        val schedulerTimeText: TextView = itemView.findViewById(R.id.scheduler_time_lef)
        val addressIcon: MaterialIconView = itemView.findViewById(R.id.ic_address)
        val priorityText: TextView = itemView.findViewById(R.id.text_priority)
        val fromNameText: TextView = itemView.findViewById(R.id.text_from_name)

        /**
         * The card turns grey while it is picked up for dragging.
         */
        override fun onItemSelected() {
            timber.log.Timber.d("onItemMove itemselected")
            cardView.setBackgroundColor(context.resources.getColor(R.color.disable_bg))
        }

        /**
         * The card is reset to white when the drag ends. This does not restore the wrapper's stage
         * colour, which is set on a different view.
         */
        override fun onItemClear() {
            timber.log.Timber.d("onItemMove onItemClear")
            cardView.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * The base implementation forwards to the two-argument onBindViewHolder, so payloads never
     * give a partial update and every change rebinds the full card.
     */
    override fun onBindViewHolder(
        holder: TaskViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * The same layout is inflated for every viewType, with attachToRoot false so that RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {

        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_task_list, parent, false)

        return TaskViewHolder(itemView)
    }

    /**
     * Replaces the list, theme and distance mode together, then refreshes every row. Call this
     * before any binding that relies on themeColour.
     */
    fun updateData(
        modifyThemeColour: ModifyThemeColour?,
        newItems: ArrayList<RoutePlanListAdapterModel>?,
        useDuration: Boolean
    ) {
        try {
            items = newItems
            themeColour = modifyThemeColour

            this.useDuration = useDuration

            try {

                // Remember the original position of every item
                itemsOrder = ArrayList()
                // This fills itemsOrder with positions in order, so three items give [0,1,2]. A
                // null newItems throws here, which is caught and leaves itemsOrder empty, while
                // items becomes null and getItemCount reports 0.
                for (i in 0..newItems!!.size - 1) {
                    itemsOrder.add(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This runs even when the itemsOrder rebuild failed, so the list is always redrawn
            // from the new items.
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
