/*
 * Binds the views of one inflated task card into the fields of AssignMeAdapter.MyViewHolder.
 * ButterKnife.bind(this, view) in MyViewHolder's init looks up a class named after the holder's
 * JVM binary name plus _ViewBinding and calls its (holder, View) constructor. The backticked name
 * keeps the $ so that it matches the nested class. Each of the holder's 26 fields is paired here
 * with the same id as its @BindView annotation, so adding a field there needs a matching line
 * here.
 */
package competent.groove.feetport.ui.tasklist.assigntome

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.feetport.bsnl.sfas.salesport.R

import net.steamcrafted.materialiconlib.MaterialIconView

class `AssignMeAdapter$MyViewHolder_ViewBinding`(holder: AssignMeAdapter.MyViewHolder, view: View) : Unbinder {

    /**
     * Each lookup stands on its own, so the order of these assignments does not matter.
     */
    init {
        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view has a different type. The quoted field name goes into that message. Nothing
        // here catches the exception, so it travels through onCreateViewHolder.
        holder.btn_start = Utils.findRequiredViewAsType(view, R.id.start_btn, "field \'btn_start\'", Button::class.java)
        holder.btn_return = Utils.findRequiredViewAsType(view, R.id.return_btn, "field \'btn_return\'", Button::class.java)
        holder.ic_address = Utils.findRequiredViewAsType(view, R.id.ic_address, "field \'ic_address\'", MaterialIconView::class.java)
        // The field name and the id differ here, as they do in the @BindView annotation for
        // btn_action.
        holder.btn_action = Utils.findRequiredViewAsType(view, R.id.ic_action, "field \'btn_action\'", MaterialIconView::class.java)
        holder.wrapperLayout = Utils.findRequiredViewAsType(view, R.id.wrapperLayout, "field \'wrapperLayout\'", LinearLayout::class.java)
        holder.iconsLayout = Utils.findRequiredViewAsType(view, R.id.lnr_layout_icons, "field \'iconsLayout\'", LinearLayout::class.java)
        holder.priority1 = Utils.findRequiredViewAsType(view, R.id.priority1, "field \'priority1\'", TextView::class.java)
        holder.priority2 = Utils.findRequiredViewAsType(view, R.id.priority2, "field \'priority2\'", TextView::class.java)
        holder.priority3 = Utils.findRequiredViewAsType(view, R.id.priority3, "field \'priority3\'", TextView::class.java)
        holder.assign_time = Utils.findRequiredViewAsType(view, R.id.assign_time, "field \'assign_time\'", TextView::class.java)
        holder.text_state_name = Utils.findRequiredViewAsType(view, R.id.text_state_name, "field \'text_state_name\'", TextView::class.java)
        holder.text_queue = Utils.findRequiredViewAsType(view, R.id.text_ic_queue, "field \'text_queue\'", TextView::class.java)
        holder.text_distance = Utils.findRequiredViewAsType(view, R.id.text_distance, "field \'text_distance\'", TextView::class.java)
        holder.icon_arrow = Utils.findRequiredViewAsType(view, R.id.icon_arrow, "field \'icon_arrow\'", MaterialIconView::class.java)
        holder.cardview = Utils.findRequiredViewAsType(view, R.id.cardview1, "field \'cardview\'", CardView::class.java)
        holder.ic_state = Utils.findRequiredViewAsType(view, R.id.ic_state, "field \'ic_state\'", ImageView::class.java)
        holder.task_priority = Utils.findRequiredViewAsType(view, R.id.ic_task_priority, "field \'task_priority\'", MaterialIconView::class.java)
        holder.text_priority = Utils.findRequiredViewAsType(view, R.id.text_priority, "field \'text_priority\'", TextView::class.java)
        holder.scheduler_time_lef = Utils.findRequiredViewAsType(view, R.id.scheduler_time_lef, "field \'scheduler_time_lef\'", TextView::class.java)
        holder.text_taskid = Utils.findRequiredViewAsType(view, R.id.text_taskid, "field \'text_taskid\'", TextView::class.java)
        holder.ic_icon = Utils.findRequiredViewAsType(view, R.id.ic_icon, "field \'ic_icon\'", MaterialIconView::class.java)
        holder.layout_header = Utils.findRequiredViewAsType(view, R.id.layout_header, "field \'layout_header\'", LinearLayout::class.java)
        holder.text_from_name = Utils.findRequiredViewAsType(view, R.id.text_from_name, "field \'text_from_name\'", TextView::class.java)
        holder.icon_calendar = Utils.findRequiredViewAsType(view, R.id.icon_calendar, "field \'icon_calendar\'", MaterialIconView::class.java)
        holder.text_from_time = Utils.findRequiredViewAsType(view, R.id.text_from_time, "field \'text_from_time\'", TextView::class.java)
        holder.text_to_time = Utils.findRequiredViewAsType(view, R.id.text_to_time, "field \'text_to_time\'", TextView::class.java)

    }

    /**
     * Nothing is cleared, so the holder keeps its views after unbind.
     */
    override fun unbind() {}
}
