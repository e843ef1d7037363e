/*
 * Text watcher for one order line's discount field. A value above maxDiscount shows an error and
 * restores the previous text. Any other value recomputes the line's discount amount and net price
 * from the quantity and price views. Those views are found in fragment.lnrContainer through ids
 * stored in orderItemMap. The order is then refreshed and the net price is handed to the
 * presenter. beforeTextChanged has to run before afterTextChanged so that previousText holds the
 * last value to roll back to.
 */
package competent.groove.feetport.ui.dynamicform.order

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.utils.AppConstants

import timber.log.Timber

import org.json.JSONObject

internal class DiscountWatcher constructor(private val maxDiscount: Double,
                                           private val fragment: OrderFragment,
                                           private val discountInput: EditText,
                                           private val orderItemMap: HashMap<String,Int>,
                                           private val discountTypeView: TextView,
                                           private val discountAmountView: TextView,
                                           private val orderItem: JSONObject) : TextWatcher {
    /**
     * Last text seen before the current edit, kept so that an over-limit entry can be undone.
     */
    private var previousText = ""
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        Timber.d("discountvalue  before $s")
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        Timber.d("discountvalue after $s")
        // Empty or non-numeric text counts as 0.0, so clearing the field never triggers the limit
        // error.
        val discount = if (s.toString().isEmpty()) 0.0 else s.toString().toDoubleOrNull() ?: 0.0


        if(discount>maxDiscount){
            fragment.showError(fragment.getString(R.string.text_discount_allowed)+" "+maxDiscount)
            try {
                // Restoring the text fires this watcher again, and the restored value goes through
                // the same check.
                discountInput.setText(previousText)
            }
            catch(e:Exception){
                 e.printStackTrace()
            }
        }
        else{
            try {
                val quantity_view = fragment.lnrContainer.findViewById<View>(orderItemMap["quantity_view_id"]!!) as EditText
                var quantity = 0

                try {
                    quantity = quantity_view.text.toString().toInt()
                }catch (e:Exception){
                    e.printStackTrace()
                    // A missing or non-integer quantity leaves the discount and price views
                    // unchanged.
                    return
                }
                if(quantity==0){
                    return
                }

                val divQuantity = fragment.lnrContainer.findViewById<View>(orderItemMap["price_per_item_view_id"]!!) as TextView
                val priceview = fragment.lnrContainer.findViewById<View>(orderItemMap["price"]!!) as TextView
                Timber.d("onactivity price_view. " + priceview.text)
                if(priceview.text.isEmpty()) return
                val itemprice = priceview.text.toString().toDouble()
                val total_price_per_item = quantity * itemprice

                Timber.d("onactivity item_price $itemprice total_price_per_item $total_price_per_item")

                var discount_amount = discount
                // Example: quantity 3 at price 50.0 gives a total of 150.0. With a type ending in
                // "%", a discount of 10 becomes 15.00 and the net is 135.00. Otherwise 10 is a
                // flat amount and the net is 140.00.
                if(discountTypeView.text.toString().trim { it <= ' ' }.endsWith("%", true)){
                    discount_amount = discount*total_price_per_item/100
                }

                val toDecimal2 = String.format("%.2f", (discount_amount))
                discountAmountView.text = AppConstants.rupeeSign + toDecimal2

                val price_per_item = (total_price_per_item - discount_amount)

                // The comma flag adds grouping separators, so 1234.5 shows as 1,234.50. Both
                // formats use the default locale.
                val toDecimal = String.format("%,.2f", (price_per_item))
                divQuantity.text = AppConstants.rupeeSign + toDecimal

                OrderFragment.refreshOrder(fragment)
                // The raw double is passed here, not the formatted display string.
                fragment.presenter.updateItem(orderItem, price_per_item.toString(),orderItemMap)
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }


    }
}
