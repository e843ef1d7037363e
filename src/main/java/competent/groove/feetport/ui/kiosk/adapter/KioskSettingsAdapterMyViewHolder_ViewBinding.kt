/*
 * Fills the four view fields of a KioskSettingsAdapter.MyViewHolder from its row view. The class
 * name follows the pattern ButterKnife uses to find a binding, so the holder's ButterKnife.bind
 * call creates it.
 */
package competent.groove.feetport.ui.kiosk.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.feetport.bsnl.sfas.salesport.R

class `KioskSettingsAdapter$MyViewHolder_ViewBinding`(
    holder: KioskSettingsAdapter.MyViewHolder,
    view: View
) : Unbinder {
    init {
        // Each lookup throws, naming the field, when the id is missing or the view has a different
        // type.
        holder.text_title = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'text_title'", TextView::class.java)
        holder.text_heading =
            Utils.findRequiredViewAsType(view, R.id.text_heading, "field 'text_heading'", TextView::class.java)
        holder.text_name = Utils.findRequiredViewAsType(view, R.id.text_name, "field 'text_name'", TextView::class.java)
        holder.lnr_layot =
            Utils.findRequiredViewAsType(view, R.id.lnr_layot, "field 'lnr_layot'", LinearLayout::class.java)
    }

    override fun unbind() {}
}
