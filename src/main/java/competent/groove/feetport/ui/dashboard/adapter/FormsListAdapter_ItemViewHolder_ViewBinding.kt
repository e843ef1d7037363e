/*
 * Fills every view field of FormsListAdapter.ItemViewHolder from the inflated row layout, with one
 * id lookup per field. ButterKnife.bind runs this in the holder's init after locating the class by
 * the holder's class name plus _ViewBinding. The lookups happen once per holder, so a reused row
 * keeps the same view references across binds.
 */
package competent.groove.feetport.ui.dashboard.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.feetport.bsnl.sfas.salesport.R

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * holder is the object whose lateinit fields are written, and view is the row root under which
 * each id is searched.
 */
class `FormsListAdapter$ItemViewHolder_ViewBinding`(
    holder: FormsListAdapter.ItemViewHolder,
    view: View
) :
    Unbinder {
    // Nothing is held here; the views live on the holder
    override fun unbind() {
    }

    /**
     * Each call casts the found view to the given class. The quoted string names the field in the
     * error raised when the view has the wrong type.
     */
    init {
        holder.text_form_name =
            Utils.findOptionalViewAsType(view, R.id.text_forms_title, "field 'text_form_name'", TextView::class.java)
        holder.text_activity_name =
            Utils.findOptionalViewAsType(view, R.id.text_from_name, "field 'text_activity_name'", TextView::class.java)
        holder.img_form_logo =
            Utils.findOptionalViewAsType(view, R.id.img_form_logo, "field 'img_form_logo'", ImageView::class.java)
        // The refresh and assign controls are MaterialIconView, so the adapter can recolour and
        // change their icons. btn_refresh1 is a plain Button that carries the retry and refresh
        // text.
        holder.btn_refresh_task =
            Utils.findOptionalViewAsType(view, R.id.btn_refresh, "field 'btn_refresh_task'", MaterialIconView::class.java)
        holder.btn_assign_me =
            Utils.findOptionalViewAsType(view, R.id.btn_assign_me, "field 'btn_assign_me'", MaterialIconView::class.java)
        holder.btn_refresh1 =
            Utils.findOptionalViewAsType(view, R.id.btn_refresh1, "field 'btn_refresh1'", Button::class.java)
        holder.linear_description_layout =
            Utils.findOptionalViewAsType(view, R.id.description, "field 'linear_description_layout'", LinearLayout::class.java)

        holder.pending_counts =
            Utils.findOptionalViewAsType(view, R.id.text_pending_counts, "field 'pending_counts'", TextView::class.java)
        holder.scheduled_counts =
            Utils.findOptionalViewAsType(view, R.id.text_scheduled_counts, "field 'scheduled_counts'", TextView::class.java)
        holder.completed_counts =
            Utils.findOptionalViewAsType(view, R.id.text_completed_counts, "field 'completed_counts'", TextView::class.java)

        // lnr_main_container is the R.id.lnr_wrapperLayout view, which the adapter colours yellow
        // or grey for each row.
        holder.lnr_main_container =
            Utils.findOptionalViewAsType(view, R.id.lnr_wrapperLayout, "field 'lnr_main_container'", LinearLayout::class.java)

        holder.ic_pending =
            Utils.findOptionalViewAsType(view, R.id.ic_pending, "field 'ic_pending'", MaterialIconView::class.java)
        holder.ic_scheduled =
            Utils.findOptionalViewAsType(view, R.id.ic_scheduled, "field 'ic_scheduled'", MaterialIconView::class.java)
        holder.ic_completed =
            Utils.findOptionalViewAsType(view, R.id.ic_completed, "field 'ic_completed'", MaterialIconView::class.java)
        // lnr_counts is one of the two tap-target anchors on the first row. The last three fields
        // make up the location strip, which is shown only on that row.
        holder.lnr_counts =
            Utils.findOptionalViewAsType(view, R.id.lnr_counts, "field 'lnr_counts'", LinearLayout::class.java)
        holder.lnrLocationAnalysis =
            Utils.findOptionalViewAsType(view, R.id.lnrLocationAnalysis, "field 'lnrLocationAnalysis'", LinearLayout::class.java)
        holder.txtLocationTime =
            Utils.findOptionalViewAsType(view, R.id.txtLocationTime, "field 'txtLocationTime'", TextView::class.java)
        holder.imgLocationInfo =
            Utils.findOptionalViewAsType(view, R.id.imgLocationInfo, "field 'imgLocationInfo'", ImageView::class.java)
    }
}
