/*
 * Shows a SampleItem's title and description as an accordion row and handles a tap on its card. A
 * tap copies the title and description into the ShareCustomer activity as customer name and email.
 * It then sets a share mode through setCustomerPhone and moves that activity's pager to page 2.
 * This happens at once when the shared phone value is "sms", or otherwise after the user picks
 * from a CustomerActionDialog. SampleItemFactory inflates rows and builds the holders, because the
 * constructor is private.
 */
package competent.groove.feetport.ui.manuals.customer.sample

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.feetport.bsnl.sfas.salesport.R
import com.sysdata.widget.accordion.c
import com.sysdata.widget.accordion.d

import competent.groove.feetport.ui.dashboard.analysis.model.SampleItem
import competent.groove.feetport.ui.manuals.customer.ShareCustomer
import competent.groove.feetport.utils.dialog.CustomerActionDialog
import competent.groove.feetport.utils.callback.StringCallback

/**
 * Accordion view holder.
 */
class SampleItemViewHolder private constructor(view: View) : d(view) {
    private var descriptionView: TextView? = null
    private var titleView: TextView? = null
    private var cardLayout: CardView? = null


    /**
     * Called when the card of [itemHolder] is pressed.
     *
     * @param itemHolder Item holder
     */
    private fun onCardClick(itemHolder: c<*>) {
        // The item's activity must be a ShareCustomer; any other activity fails this cast and the
        // outer catch ends the tap.
        try {

            val item = itemHolder.a as SampleItem
            val customer = item.activity as ShareCustomer

            try {
                customer.setCustomerName((itemHolder.a as SampleItem).title)
                // A null description throws on the next line; the inner catch lets the tap
                // continue with the name already set.
                val customerEmail: String? = (itemHolder.a as SampleItem).description
                customer.setCustomerEmail(customerEmail!!)

            } catch (e: Exception) {
                e.printStackTrace()

            }

            // "sms" skips the dialog and always uses the "link" mode.
            if (ShareCustomer.getSharedCustomerPhone().equals("sms", ignoreCase = true)) {
                customer.setCustomerPhone("link")
                customer.viewPager.currentItem = 2
            } else {
                val actionDialog = CustomerActionDialog()
                actionDialog.displayForLabel("templates",  (itemHolder.a as SampleItem).activity  , object : StringCallback {
                    override fun onStringResult(result: String) {

                        // Any result other than "attachment" or "url_link" leaves the mode and the
                        // page unchanged.
                        if (result.equals("attachment", ignoreCase = true)) {
                            timber.log.Timber.d("DashboardGraphs attachmntn")
                            customer.setCustomerPhone("file")
                            customer.viewPager.currentItem = 2
                        } else if (result.equals("url_link", ignoreCase = true)) {
                            timber.log.Timber.d("DashboardGraphs link")
                            customer.setCustomerPhone("link")
                            customer.viewPager.currentItem = 2
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        // A missing or mistyped view is caught here, leaving fields null, so binding then fails
        // inside its own catch.
        try {
            titleView = view.findViewById(R.id.sample_layout_expanded_title) as TextView
            descriptionView = view.findViewById(R.id.template_desc) as TextView
            cardLayout = view.findViewById(R.id.card_layout) as CardView
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the texts by casting itemHolder.a to SampleItem and sets a new card click on each
     * bind, so the click always uses the latest holder.
     */
    override fun h(itemHolder: c<*>) {
        try {
            titleView!!.setText((itemHolder.a as SampleItem).title)
            descriptionView!!.setText((itemHolder.a as SampleItem).description)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        try {
            cardLayout!!.setOnClickListener { onCardClick(itemHolder) }

        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    override fun i() {

    }

    /**
     * Factory creating [SampleItemViewHolder] instances.
     */
    class SampleItemFactory(
        private val position: Int
    ) : com.sysdata.widget.accordion.f.d.a {

        init {
            timber.log.Timber.d("graphsMetaData onSuccess 22 ")
        }

        override fun a(parent: ViewGroup, layoutId: Int):
                com.sysdata.widget.accordion.f.d<*> {
            // Inflated without attaching, so the parent adds the view itself.
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            timber.log.Timber.d("graphsMetaData onSuccess 333 ")
            return SampleItemViewHolder(view)
        }

        /**
         * Returns the position given when the factory was built.
         */
        override fun b(): Int {
            return position
        }

        companion object {
            fun create(position: Int, context: Context?): SampleItemFactory {
                return SampleItemFactory(position)
            }
        }
    }
}
