package competent.groove.feetport.ui.dynamicform.order

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import java.util.ArrayList
import java.util.HashMap

/**
 * Order form screen that tracks item rows by view id: itemValueMap holds row data and
 * itemBindingMaps holds per-item bindings, which decide whether the total is recalculated or
 * reset.
 */
class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener {

    var presenter: OrderPresenter? = null

    private var itemCount = 0
    private var currency: String? = null
    private var headerView: TextView? = null
    private var totalAmount = 0.0

    private var itemBindingMaps: HashMap<Int, HashMap<*, *>> = HashMap()
    private var itemValueMap: HashMap<Int, HashMap<*, *>> = HashMap()
    private var packageProductsIds = ArrayList<Int>()

    private fun removeItem(viewId: Int) {
        try {
            // itemValueMap is keyed by the same id that bindings store as remove_per_item_view_id,
            // and its entry gives the row view id.
            val removeData = itemValueMap[viewId] as HashMap<String?, Int?>
            // If no view has the stored id, the cast throws and the outer catch exits before
            // either map is changed.
            val child = getLnrContainer().findViewById<View>(removeData["order_per_item_view_id"]!!) as View
            getLnrContainer().removeView(child)
            itemValueMap.remove(viewId)

            val itr = itemBindingMaps.keys.iterator()

            while (itr.hasNext()) {
                val childView = itr.next()
                // An entry of the wrong type or without the id is logged and skipped, so the
                // remaining bindings are still checked.
                try {
                    val quantityHashMap =
                        itemBindingMaps[childView] as HashMap<String?, Int?>
                    s.a.a.d(
                        "removeOrder quantityHashMap $quantityHashMap"
                    )
                    val id = quantityHashMap["remove_per_item_view_id"]!!
                    s.a.a.d(
                        "removeOrder id $id  view_id  $viewId"
                    )
                    if (id == viewId) {
                        // remove through the iterator so the iteration can go on
                        itr.remove()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            s.a.a.d("removeOrder id $itemBindingMaps$itemBindingMaps")


            // With no bindings left the total is reset directly instead of recalculated.
            if (itemBindingMaps.size == 0) {
                getTextPriceTotal().text = "Rs 0 /-"
            } else {
                calculateTotalPrice()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun removePackageProducts() {
        try {
            // An empty list leaves views, bindings and total as they are.
            if (packageProductsIds.size == 0) {
            } else {
                for (i in 0 until packageProductsIds.size) {
                    // A missing view makes this cast throw, and the outer catch then abandons the
                    // remaining ids and the total refresh.
                    val child = getLnrContainer().findViewById<View>(packageProductsIds[i]) as View
                    getLnrContainer().removeView(child)

                    try {
                        val itr = itemBindingMaps.keys.iterator()

                        while (itr.hasNext()) {
                            val childView = itr.next()
                            try {
                                val quantityHashMap =
                                    itemBindingMaps[childView] as HashMap<String?, Int?>
                                s.a.a.d("removeOrder quantityHashMap $quantityHashMap")
                                // Package rows match on the row id, unlike removeItem, which
                                // matches on remove_per_item_view_id.
                                val id = quantityHashMap["order_per_item_view_id"]!!

                                if (id == packageProductsIds[i]) {
                                    // remove through the iterator so the iteration can go on
                                    itr.remove()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        s.a.a.d("removeOrder id $itemBindingMaps$itemBindingMaps")

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (itemBindingMaps.size == 0) {
                    getTextPriceTotal().text = "Rs 0 /-"
                } else {
                    calculateTotalPrice()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private inner class QuantityTextWatcher(
        // the editTextBox to monitor
        private val editTextAssociated: View
    ) :
        TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i2: Int,
            i3: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i2: Int,
            i3: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            try {
                // Cleared text counts as quantity 0. Non-numeric or out-of-Int-range text makes
                // parseInt throw, which is caught, so setQuantity is not called.
                if (editable.isNotEmpty())
                    setQuantity(
                        editTextAssociated.id,
                        Integer.parseInt("$editable")
                    )
                else
                    setQuantity(editTextAssociated.id, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setText(staticText: String) {
        try {
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun showDiscountError(
        d: Double,
        view: View
    ) {
        try {

            showError(getString(R.string.text_discount_allowed) + " " + d)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
