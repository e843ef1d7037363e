/*
 * Shows one card per task in a RecyclerView, every card styled the same way: the start button
 * carries the assign_to_me label in green, the card has a grey background and most extra widgets
 * are hidden. setData must run first. It stores a JSON array and a TaskListAdapterModel list, and
 * each row reads both at the same index. onBindViewHolder tidies the three priority texts and
 * attaches click handlers. A tap on the start button passes the row's ids and raw JSON object to
 * the JsonResponseCallback given to the constructor.
 */
package competent.groove.feetport.ui.tasklist.assigntome

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.tasklist.callbacks.JsonResponseCallback
import competent.groove.feetport.ui.tasklist.model.ActionDataModel
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import java.util.ArrayList

import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * All four fields stay null until setData runs. Binding dereferences them with !!, so
 * getItemCount's null check keeps binding from starting before then.
 */
class AssignMeAdapter(val listener: JsonResponseCallback) : RecyclerView.Adapter<AssignMeAdapter.MyViewHolder>() {
    private var themeColour: ModifyThemeColour? = null
    private var jsonArray: JSONArray? = null
    private var modelList: ArrayList<TaskListAdapterModel>? = null
    private var activity: Activity? = null

    /**
     * The outer try catches any failure and stops binding at that step. Views that come later keep
     * whatever the recycled holder showed before. modelList needs at least as many entries as
     * jsonArray, because both are read with the same position.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        try {
            val o = jsonArray!!.getJSONObject(position)
            val dataModel = modelList!![position]

            // These values are set again on every bind because holders are reused across rows.
            holder.iconsLayout.visibility = View.INVISIBLE
            holder.scheduler_time_lef.visibility = View.GONE
            holder.btn_start.text = activity!!.resources.getString(R.string.assign_to_me)
            holder.btn_start.setTextColor(activity!!.resources.getColor(R.color.colorGreen))
            holder.wrapperLayout.setBackgroundColor(activity!!.resources.getColor(R.color.colorGreyBg))
            try {
                val shape = holder.btn_action.background as GradientDrawable
                shape.setColor(themeColour!!.getIconBackgroundColour())
                holder.btn_action.setColor(themeColour!!.getIconColour())
                holder.btn_action.visibility = View.GONE

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Concatenating with an empty string turns any value into text, so a null would show
            // as the word null.
            holder.assign_time.text = "" + dataModel.getAssignTime()
            try {
                holder.icon_arrow.visibility = View.GONE
                // The state name is always followed by " , ", even when the name is empty.
                holder.text_state_name.text = dataModel.getStateName() + " , "
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // An empty value, null, or the literal text "null" in any case blanks the view.
                // For example, "NULL" gives "" and "  High " gives "High".
                if (dataModel.getPriority1().isNullOrEmpty() || dataModel.getPriority1().equals("null", true)) {
                    holder.priority1.text = ""
                } else {
                    holder.priority1.text = dataModel.getPriority1().trim()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // The string template turns a null priority into "null". The case-insensitive
                // check below then blanks it.
                var priority = "" + dataModel.getPriority2()
                if (!priority.isNullOrEmpty() && !priority.equals("null", true)) {
                    val bulletJoiner = MediaCounter.BulletJoiner.formatSeparator(" • ")
                    // This depends on priority1 being bound just above. The separator is added
                    // only when priority1 shows text. With priority1 "High" and priority2 "P2",
                    // priority2 shows the joiner's separator followed by "P2". With priority1
                    // empty, it shows just "P2".
                    if (holder.priority1.text.toString().isEmpty()) {
                        holder.priority2.text = priority.trim()
                    } else {
                        holder.priority2.text = bulletJoiner + priority.trim()
                    }
                } else {
                    holder.priority2.text = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Same cleanup as priority1, with no separator.
                if (dataModel.getPriority3().isNullOrEmpty() || dataModel.getPriority3().equals("null", true)) {
                    holder.priority3.text = ""
                } else {
                    holder.priority3.text = dataModel.getPriority3().trim()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                holder.text_distance.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Listeners are replaced on every bind so that each lambda captures this row's JSON
            // object and model, not those of the row the holder showed before.
            holder.btn_action.setOnClickListener { onAssignClick(holder, o, dataModel, it) }
            holder.cardview.setOnClickListener { onEmptyClick(it) }
            holder.btn_start.setOnClickListener { onStartClick(this, dataModel, o, it) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        // A null array yields zero rows, so onBindViewHolder is never asked for a position before
        // setData.
        return if (jsonArray == null) 0 else jsonArray!!.length()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fragment_task_list, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * ButterKnife.bind in init fills every lateinit field. Reading a field before that throws
     * UninitializedPropertyAccessException.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.return_btn)
        lateinit var btn_return: Button

        @BindView(R.id.ic_state)
        lateinit var ic_state: ImageView

        @BindView(R.id.ic_icon)
        lateinit var ic_icon: MaterialIconView

        @BindView(R.id.ic_address)
        lateinit var ic_address: MaterialIconView

        @BindView(R.id.icon_calendar)
        lateinit var icon_calendar: MaterialIconView

        @BindView(R.id.ic_task_priority)
        lateinit var task_priority: MaterialIconView

        @BindView(R.id.ic_action)
        lateinit var btn_action: MaterialIconView

        @BindView(R.id.start_btn)
        lateinit var btn_start: Button

        @BindView(R.id.cardview1)
        lateinit var cardview: CardView

        @BindView(R.id.layout_header)
        lateinit var layout_header: LinearLayout

        @BindView(R.id.wrapperLayout)
        lateinit var wrapperLayout: LinearLayout

        @BindView(R.id.lnr_layout_icons)
        lateinit var iconsLayout: LinearLayout

        @BindView(R.id.priority1)
        lateinit var priority1: TextView

        @BindView(R.id.priority2)
        lateinit var priority2: TextView

        @BindView(R.id.priority3)
        lateinit var priority3: TextView

        @BindView(R.id.assign_time)
        lateinit var assign_time: TextView

        @BindView(R.id.text_state_name)
        lateinit var text_state_name: TextView

        @BindView(R.id.text_ic_queue)
        lateinit var text_queue: TextView

        @BindView(R.id.icon_arrow)
        lateinit var icon_arrow: MaterialIconView

        @BindView(R.id.scheduler_time_lef)
        lateinit var scheduler_time_lef: TextView

        @BindView(R.id.text_distance)
        lateinit var text_distance: TextView

        @BindView(R.id.text_taskid)
        lateinit var text_taskid: TextView

        @BindView(R.id.text_priority)
        lateinit var text_priority: TextView

        @BindView(R.id.text_from_name)
        lateinit var text_from_name: TextView

        @BindView(R.id.text_from_time)
        lateinit var text_from_time: TextView

        @BindView(R.id.text_to_time)
        lateinit var text_to_time: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Stores the given references as they are, without copying them, and then rebinds every
     * visible row. The jsonArray and modelList passed here must line up index for index.
     */
    fun setData(themeColour: ModifyThemeColour?, dataManager: DataManager?, prefsDataManager: PrefsDataManager?, activity: Activity?, jsonArray: JSONArray?, modelList: ArrayList<TaskListAdapterModel>?) {
        try {
            this.themeColour = themeColour
            this.jsonArray = jsonArray
            this.modelList = modelList
            this.activity = activity
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the row's displayed texts, which are the cleaned priorities and the state name with "
     * , ", rather than raw model values. The id comes from the JSON object. If that object has no
     * "id" key, get throws a JSONException, which the first catch handles.
     */
    private fun onAssignClick(holder: MyViewHolder, o: JSONObject, dataModel: TaskListAdapterModel, it: View) {
        try {
            val actionMenu = ActionDataModel()
            actionMenu.setPriority3("" + holder.priority3.text)
            actionMenu.setPriority2("" + holder.priority2.text)
            actionMenu.setPriority1("" + holder.priority1.text)
            actionMenu.setAssignTime("" + holder.assign_time.text)
            actionMenu.setId("" + o["id"])
            actionMenu.setStateName("" + holder.text_state_name.text)
            actionMenu.setTypeId("${dataModel.getTypeId()}")
            actionMenu.setTypeName("${dataModel.getTypeName()}")
            actionMenu.setActionType(2)
            actionMenu.setTaskState(dataModel.getTaskState())
            actionMenu.setActive(if (dataModel.isActive()) "1" else "0")
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the model's task id and status id, the fixed value -1, and the row's raw JSON object
     * to the constructor's callback.
     */
    private fun onStartClick(adapter: AssignMeAdapter, dataModel: TaskListAdapterModel, o: JSONObject, it: View) {
        try {
            adapter.listener.onResponseReceived(
                    dataModel.getTaskId(), dataModel.getStatusId(), -1, o)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onEmptyClick(it: View) {
        // Card taps do nothing.
    }


}
