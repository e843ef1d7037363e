/*
 * Shows CollectionState entries as selectable rows and tracks the chosen ones by value string in
 * selectedValues. A row tap edits that list, tells the SelectionListener whether confirming is
 * allowed and which position was tapped, then rebinds every row. onBindViewHolder redraws the
 * highlight, check icon, tinted initial and label from the list. Single-select mode keeps at most
 * one value and records the tapped one in lastSelected, while multi-select toggles freely.
 */
package competent.groove.feetport.ui.collection.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.model.CollectionState
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import java.util.Locale

class CollectionSelectionAdapter(
        private val context: Context,
        val items: List<CollectionState>,
        val isMultiSelect: Boolean,
        private val themeColour: ModifyThemeColour, val listener: SelectionListener) : RecyclerView.Adapter<CollectionSelectionAdapter.CollectionViewHolder>() {
    /**
     * Keyed by item value, not position, so items sharing a value are selected and deselected
     * together.
     */
    var selectedValues: MutableList<String> = ArrayList()

    interface SelectionListener {
        fun onItemSelected(position: Int)
        fun setConfirmEnabled(flag: Boolean)
    }

    /**
     * Set only in single-select mode, on every tap including one that deselects, so it can name a
     * value that is no longer selected.
     */
    var lastSelected: String = ""


    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        try {
            if (selectedValues.contains(items[position].value)) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.itemLayout)
                        .setBackgroundColor(context.resources.getColor(R.color.move_stage_selection))
                holder.itemView.findViewById<ImageView>(R.id.selectedIcon).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.selectedIcon)
                        .setColorFilter(themeColour.primaryDarkColorInt)
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.itemLayout).setBackgroundColor(
                        Color.TRANSPARENT
                )
                holder.itemView.findViewById<ImageView>(R.id.selectedIcon).visibility = View.GONE
            }
            // A null color or label throws here or below; the catch prints it and skips the rest
            // of this row, leaving those views as last bound.
            holder.itemView.findViewById<TextView>(R.id.initialText).background.setColorFilter(
                    themeColour.parseColorSafe(items[position].color!!),
                    PorterDuff.Mode.SRC_IN
            )
            // Shows the label's first character upper-cased for the device locale, e.g. "cash"
            // gives "C"; an empty label throws on [0].
            holder.itemView.findViewById<TextView>(R.id.initialText)
                    .text = items[position].label!!.toCharArray()[0].toString().uppercase(
                    Locale.getDefault()
            )
            holder.itemView.findViewById<TextView>(R.id.labelText)
                    .text = items[position].label
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val v = LayoutInflater.from(context)
                .inflate(R.layout.list_assign_user_item, parent, false)
        return CollectionViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CollectionViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { v -> onItemClick(v) }
        }

        private fun onItemClick(view: View) {
            // A click can arrive while the row is being removed or is not yet laid out; such
            // clicks are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            if (isMultiSelect) {
                if (selectedValues.contains(items[adapterPosition].value)) {
                    selectedValues.remove(items[adapterPosition].value)
                } else {
                    selectedValues.add(items[adapterPosition].value!!)
                }
            } else {
                // Example: with ["A"] selected, tapping B leaves ["B"]; tapping B again leaves []
                // and confirm is disabled.
                if (selectedValues.contains(items[adapterPosition].value)) {
                    selectedValues.remove(items[adapterPosition].value)
                } else {
                    selectedValues.clear()
                    selectedValues.add(items[adapterPosition].value!!)
                }
                lastSelected = items[adapterPosition].value!!
            }

            if (selectedValues.isEmpty()) {
                listener.setConfirmEnabled(false)
            } else {
                listener.setConfirmEnabled(true)
            }
            listener.onItemSelected(adapterPosition)
            // Rebinds every row because in single-select mode the previously chosen row changes
            // too.
            notifyDataSetChanged()
        }
    }

}
