/*
 * Shows order dispatch items in a RecyclerView, one row per item. Each row has the item name, the
 * ordered quantity, the price, an editable dispatch quantity, and a collapsible panel listing
 * extra columns and a total. setDispatchItems supplies the list and creates empty maps of dispatch
 * totals and quantities keyed by item id. Binding a row fills both maps from the item's stored
 * values. After that, a text watcher on the dispatch field updates the item and the maps, then
 * reports them through TotalsCallback on every edit. setExpanded opens or closes every panel at
 * once, while a row's toggle icon flips only that row.
 */
package competent.groove.feetport.ui.dynamicform.order.adapter

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.dynamicform.order.callbacks.TotalsCallback
import competent.groove.feetport.ui.dynamicform.order.model.OrderDisptachItem
import competent.groove.feetport.utils.AppConstants

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * activity is used only to get a layout inflater for panel rows. listener gets onComplete when an
 * entry above the ordered quantity is cleared, and onCalculated with both maps after an edit is
 * accepted.
 */
class RecyclerAdapter(private val activity: Activity, val listener: TotalsCallback) : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>() {
    /**
     * Null until setDispatchItems runs. The watcher changes items in place by writing their
     * dispatchQuantity.
     */
    var dispatchItems: ArrayList<OrderDisptachItem>? = null
        private set
    /**
     * Maps item id to dispatch quantity text. It only has entries for items that have been bound
     * or edited, so it covers the rows shown so far.
     */
    var dispatchQuantities: HashMap<String, String>? = null
        private set
    /**
     * Maps item id to dispatch quantity times price, or 0.0 when either is blank. For example,
     * price "12.5" and dispatch "4" give 50.0.
     */
    var dispatchTotals: HashMap<String, Double>? = null
        private set
    /**
     * Panel state applied on every bind, so a row toggled by its icon keeps that state only until
     * it is rebound.
     */
    private var expanded = false

    /**
     * The view must be a MaterialIconView because of the casts below. The icon shows MENU_UP while
     * the panel is open.
     */
    private fun toggleMenu(holder: MyViewHolder, view: View) {
        timber.log.Timber.d("view cliked")
        if (holder.expandable_menu.visibility == View.VISIBLE) {
            holder.expandable_menu.visibility = View.GONE
            (view as MaterialIconView).setIcon(MaterialDrawableBuilder.IconValue.MENU_DOWN)
        } else {
            holder.expandable_menu.visibility = View.VISIBLE
            (view as MaterialIconView).setIcon(MaterialDrawableBuilder.IconValue.MENU_UP)
        }
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        // Rebinding every row makes each panel follow the new flag.
        notifyDataSetChanged()
    }

    /**
     * Returns 0 while no list is set, because the null dereference throws and the exception is
     * swallowed.
     */
    override fun getItemCount(): Int {
        var count = 0
        try {
            timber.log.Timber.d("getItemCount orderDisptachItems " + dispatchItems!!.size)
            count = dispatchItems!!.size
        } catch (e: Exception) {
        }

        return count
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        try {
            // Holders are recycled, so the old watcher is detached before the setText calls below.
            // Otherwise watchers would pile up, one per bind, and setting the text would run them,
            // revalidating and calling the listener during binding.
            holder.dispatchWatcher?.let { holder.et_dispatch_quantity.removeTextChangedListener(it) }
            holder.dispatchWatcher = null
            holder.edit_text_search.setText(dispatchItems!![holder.adapterPosition].itemName)
            // Items that are not editable get a disabled dispatch field.
            holder.et_dispatch_quantity.isEnabled = dispatchItems!![holder.adapterPosition].isEditable
            holder.et_quantity.setText(dispatchItems!![holder.adapterPosition].quantity)
            holder.et_dispatch_quantity.setText(dispatchItems!![holder.adapterPosition].dispatchQuantity)
            try {
                // The panel is reset from the shared flag because a recycled holder keeps the
                // previous item's visibility.
                if(expanded) {
                    holder.expandable_menu.visibility =View.VISIBLE
                }else {
                    holder.expandable_menu.visibility =View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.ic_toggle.setOnClickListener { toggleMenu(holder, holder.ic_toggle) }
            holder.qty_value.text = dispatchItems!![holder.adapterPosition].quantity
            holder.price_value.text =
                AppConstants.rupeeSign + " " + dispatchItems!![holder.adapterPosition].price

            var dispatchTotal: Double

            try {
                dispatchTotal = 0.0
                // The total stays 0 unless both price and dispatch quantity are present
                if (dispatchItems!![holder.adapterPosition].price!!.isNotEmpty()) {
                    // A non-numeric price throws here. The catch below then skips this item, so
                    // neither map gets an entry for it.
                    val p = dispatchItems!![holder.adapterPosition].price!!.toDouble()
                    if (dispatchItems!![holder.adapterPosition].dispatchQuantity != null && dispatchItems!![holder.adapterPosition].dispatchQuantity!!.isNotEmpty()) {
                        dispatchTotal = dispatchItems!![holder.adapterPosition].dispatchQuantity!!.toDouble() * p
                    }
                }


                // The entry is written even when the total is 0.0. For example, price "" stores
                // 0.0 with the item's current dispatch quantity.
                dispatchTotals!!.put(dispatchItems!![holder.adapterPosition].itemId, dispatchTotal)
                dispatchQuantities!!.put(
                    dispatchItems!![holder.adapterPosition].itemId,
                    dispatchItems!![holder.adapterPosition].dispatchQuantity
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Every edit reads and writes the item at the holder's current adapter position when
            // the edit happens.
            val watcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    try {
                        // The ordered quantity and the typed text are parsed as Int. Input like
                        // "2.5" throws, and the outer catch leaves the item, maps and listener
                        // untouched.
                        val qty = dispatchItems!![holder.adapterPosition].quantity!!.toInt()
                        // An empty field counts as 0, so clearing the field is always accepted.
                        val currentVal = if (editable.toString().isNotEmpty())
                            editable.toString().toInt()
                        else 0

                        // A dispatch quantity above the ordered quantity is cleared
                        if (currentVal > qty) {
                            // This setText runs this same watcher again with empty text. That
                            // nested run stores "" and 0.0 and calls onCalculated, so the listener
                            // gets onCalculated before onComplete. For example, ordered 5 and
                            // typed 7 ends with "" and 0.0.
                            holder.et_dispatch_quantity.setText("")
                            dispatchItems!![holder.adapterPosition].dispatchQuantity = ""
                            listener.onComplete()
                            return
                        } else {
                            try {
                                dispatchItems!![holder.adapterPosition].dispatchQuantity = editable.toString()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        // The total is computed from the typed text, not the stored quantity. For
                        // example, typing "3" at price "20" gives 60.0.
                        var dispatchTotal = 0.0
                        if (dispatchItems!![holder.adapterPosition].price!!.isNotEmpty()) {
                            val p = dispatchItems!![holder.adapterPosition].price!!.toDouble()
                            if (editable.toString().isNotEmpty()) {
                                dispatchTotal = editable.toString().toDouble() * p
                            }
                        }
                        dispatchTotals!!.put(dispatchItems!![holder.adapterPosition].itemId, dispatchTotal)
                        dispatchQuantities!!.put(
                            dispatchItems!![holder.adapterPosition].itemId,
                            editable.toString()
                        )

                        timber.log.Timber.d("calculateDispatchTotal  " + holder.adapterPosition)
                        timber.log.Timber.d("calculateDispatchTotal dispatchTotal  " + dispatchTotals)
                        timber.log.Timber.d("calculateDispatchTotal  dispatchQuantity " + dispatchQuantities)
                        // The listener receives the adapter's own map objects, not copies made
                        // here.
                        listener.onCalculated(dispatchTotals, dispatchQuantities)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }
            }
            holder.dispatchWatcher = watcher
            holder.et_dispatch_quantity.addTextChangedListener(watcher)


            try {
                // The recycled panel still holds the previous item's rows, so it is emptied before
                // refilling.
                if (holder.expandable_menu.childCount > 0) {
                    holder.expandable_menu.removeAllViews()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                var i = 0
                // Each column object is shown only when is_visible equals "true", ignoring case.
                // col_value and label_name fill the value and the label. An exception here stops
                // the remaining columns, but the total row below is still added because it sits
                // outside this try.
                val heads = dispatchItems!![holder.adapterPosition].columns!!
                val len = heads.length()
                if (len > 0) {
                    while (i < len) {
                        val obj =
                            dispatchItems!![holder.adapterPosition].columns!!.getJSONObject(i)
                        timber.log.Timber.d(
                            "orderDisptachItems obj pos " + holder.adapterPosition + " obj  " +
                                    obj + " i " + i
                        )


                        if (obj.has("is_visible") && obj.getString("is_visible") != null &&
                            obj.getString("is_visible").isNotEmpty() &&
                            obj.getString("is_visible").equals("true", ignoreCase = true)
                        ) {
                            val inflater =
                                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            // It is inflated without a parent and then added to the panel.
                            val view = inflater.inflate(R.layout.order_expandable_view_row, null)
                            val itemLabelView = view.findViewById(R.id.item_label) as TextView
                            val itemValueButton = view.findViewById(R.id.item_value) as TextView
                            if (obj.has("col_value") && obj.getString("col_value") != null) {
                                itemValueButton.text = obj.getString("col_value")
                            }
                            if (obj.has("label_name") && obj.getString("label_name") != null) {
                                itemLabelView.text = obj.getString("label_name")
                            }
                            holder.expandable_menu.addView(view)
                        }

                        i++
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            //Add total row for the product
            val inflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The total row shows the item's stored total, not the dispatch total computed above.
            val view = inflater.inflate(R.layout.order_expandable_view_row, null)
            val itemLabelView = view.findViewById(R.id.item_label) as TextView
            val itemValueButton = view.findViewById(R.id.item_value) as TextView
            itemValueButton.text = AppConstants.rupeeSign + " " + dispatchItems!![holder.adapterPosition].total
            itemLabelView.text = "Total"
            holder.expandable_menu.addView(view)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.order_dispatch_row, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * The list is kept by reference. Fresh maps drop the entries from any earlier list. Until this
     * runs, the map writes in binding and the watcher throw and are caught.
     */
    fun setDispatchItems(orderDisptachItems: ArrayList<OrderDisptachItem>?) {
        this.dispatchItems = orderDisptachItems
        ArrayList<OrderDisptachItem>()
        dispatchTotals = HashMap()
        dispatchQuantities = HashMap()
        notifyDataSetChanged()
    }

    /**
     * ButterKnife fills the annotated fields from the row view in init. dispatchWatcher holds the
     * watcher attached to et_dispatch_quantity so the next bind can detach it.
     */
    inner class MyViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        @BindView(R.id.edit_text_search)
        lateinit var edit_text_search: EditText
        @BindView(R.id.et_quantity)
        lateinit var et_quantity: TextView
        @BindView(R.id.et_dispatch_quantity)
        lateinit var et_dispatch_quantity: EditText
        @BindView(R.id.ic_toggle)
        lateinit var ic_toggle: MaterialIconView
        @BindView(R.id.expandable_menu)
        lateinit var expandable_menu: LinearLayout
        @BindView(R.id.qty_value)
        lateinit var qty_value: TextView
        @BindView(R.id.price_value)
        lateinit var price_value: TextView
        var dispatchWatcher: TextWatcher? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
