package competent.groove.feetport.ui.dynamicform.order

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.model.TaxDetails
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import competent.groove.feetport.utils.AppConstants
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONArray
import org.json.JSONObject

class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener
{

    lateinit var rootView: View
    private var itemViewIds: ArrayList<Int>? = null
    private var currency: String? = null
    private var itemCount = 0
    private var orderPackageName: String? = null
    private var orderColumnName: String? = null

    private val taxArray = JSONArray()
    private var totalAmount = 0.0
    private var orderTotal = 0.0

    private var labelView: TextView? = null
    private var iconView: MaterialIconView? = null
    private var valueView: TextView? = null
    private var default_view_id = 0
    private var expanded = false
    private var collectionIdMap = HashMap<Int, Int>()
    private var itemBindingMaps = HashMap<Int, HashMap<*, *>>()


    // Resets the total first, so repeated calls recompute the sum instead of adding to the
    // previous result.
    private fun calculateTotalPrice() {
        try {
            orderTotal = 0.0
            s.a.a.d("calculateTotalPrice rangebar  " + itemBindingMaps)

            // A failure on one item is caught inside the loop, so the remaining items are still
            // summed.
            for (key in itemBindingMaps.keys) {
                try {
                    val map = HashMap<String, Any>()
                    s.a.a.d("calculateTotalPrice rangebar  " + itemBindingMaps[key])

                    val bindingMap: HashMap<String?, Int?>
                    bindingMap = itemBindingMaps[key] as HashMap<String?, Int?>
                    val textView =
                        lnrContainer.findViewById<TextView>(bindingMap["price_per_item_view_id"]!!)
                    // The price text is the currency sign followed by a grouped amount, as written
                    // by showTaxes.
                    val ratePricePerItem = textView.text.toString()
                    s.a.a.d("total price on textView. $ratePricePerItem currency ${AppConstants.rupeeSign}")


                    var rate = 0.0


                    // An empty price text adds nothing to the total.
                    if (textView.text.length != 0) {

                        if (AppConstants.rupeeSign.equals("\$", ignoreCase = true)) {
                            // Commas are removed before splitting on the sign, and element 1 is
                            // the number, e.g. "$1,250.50" -> "$1250.50" -> ["", "1250.50"] ->
                            // 1250.5.
                            val ratePrice =
                                textView.text.toString().replace(",", "").split("\$")
                                    .toTypedArray()
                            rate = ratePrice[1].toDouble()
                            s.a.a.d("total price on total_price. $orderTotal")


                            orderTotal = orderTotal + rate

                        } else {
                            val ratePrice =
                                textView.text.toString().replace(",", "").split(AppConstants.rupeeSign).toTypedArray()
                            rate = ratePrice[1].toDouble()
                            s.a.a.d("total price on total_price. $orderTotal")


                            orderTotal = orderTotal + rate
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The total text is rewritten after every item, so it holds the full sum once the
                // loop ends. If itemBindingMaps is empty, the total text is left as it was.
                val price = String.format("%,.2f", orderTotal)

                textPriceTotal.text = AppConstants.rupeeSign + price
            }//end for
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }


    // When expanded is true every product form is hidden, otherwise every one is shown.
    private fun updateToggleViews() {
        for (key in collectionIdMap.keys) {
            try {
                //show and hide product form
                if (expanded) {
                    lnrContainer.findViewById<LinearLayout>(collectionIdMap[key]!!).visibility = View.GONE
                } else {
                    lnrContainer.findViewById<LinearLayout>(collectionIdMap[key]!!).visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }



    override fun onFormPause() {
        try {
            s.a.a.d("defaultlog order onpause")

            s.a.a.d("onpause defaultorderlog saveOrderData rangebar  " + itemBindingMaps)
            saveOrderData()
        } catch (e: Exception) {
            e.printStackTrace()
            // Loading is hidden only when saving throws.
            hideLoading()
        }

    }

    override fun onFormResume() {
        try {
            s.a.a.d("defaultlog order onresume")

            // Each step has its own try block, so a failure in tracking does not stop the tax
            // recalculation or the package load.
            try {
                //piwik
                piwikTracker.trackScreenView(requireActivity(),
                    r7().getString(R.string.piwik_title_task),
                    r7().getString(R.string.action_order_form))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                //set launch alarm for track
                if (!prefsDataManager.launchTrackAlarm()) {
                    //set alarm
                    prefsDataManager.isRequestAutoTrack( true)

                    if (prefsDataManager.isLoggedIn && prefsDataManager
                            .latitude && prefsDataManager
                            .launchTrackAlarm() && prefsDataManager.isAutoTrackEnable) {
                        prefsDataManager.setLaunchTracking(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                recalculateTaxPrices(false, 0.0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {

            s.a.a.d("oderpackage col $orderColumnName value  $orderPackageName")


            // The package load is scheduled only when a column name is set and not empty.
            if (orderColumnName != null && orderColumnName!!.isNotEmpty()) {
                //show loading progress and wait to get data value if any is being send
                scheduleOrderPackageLoad(orderColumnName!!)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private inner class QuantityTextWatcher(private val view: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            try {
                // Empty input means quantity 0. Non-numeric or out-of-range input throws, is
                // caught, and leaves the quantity unchanged.
                if (editable.length != 0) {
                    val `val` = editable.toString() + ""
                    val values = `val`.toInt()


                    setQuantity(view.id, values)
                } else {
                    setQuantity(view.id, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showTaxes(taxDetails: ArrayList<TaxDetails?>?, price_unit: String?, bindingMap: HashMap<String, Int>?) {
        try {

            //show taxes
            val taxLayout = lnrContainer.findViewById<LinearLayout>(bindingMap!!["lnr_layout_tax_order"]!!)
            // Existing rows are cleared, so calling this again does not duplicate tax rows.
            taxLayout.removeAllViews()

            val totalTax = lnrContainer.findViewById<TextView>(bindingMap["total_tax"]!!)
            val totalRate = lnrContainer.findViewById<TextView>(bindingMap["total_rate"]!!)
            val isTax = lnrContainer.findViewById<TextView>(bindingMap["is_tax"]!!)
            // Hidden flag marking that taxes were applied to this item.
            isTax.text = "1"
            isTax.visibility = View.GONE


            val jsonData = JSONObject()
            jsonData.put("wrapper_id", bindingMap["lnr_layout_tax_order"])

            val jsonTaxArray = JSONArray()
            var tax_total_amount = 0.0
            var tax_total = 0.0
            var price_unit_amount = 0.0
            for (i in taxDetails!!.indices) {
                val mInflater: LayoutInflater


                mInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


                val layout =
                    mInflater.inflate(R.layout.order_tax_layout, null)
                taxLayout.addView(layout)

                val text_tax_name =
                    layout.findViewById<TextView>(R.id.text_tax_name)
                val text_tax_value =
                    layout.findViewById<TextView>(R.id.text_tax_value)
                val tax_percentage =
                    layout.findViewById<TextView>(R.id.tax_percentage)
                val text_tax_total =
                    layout.findViewById<TextView>(R.id.text_tax_total)

                // A fresh id makes each tax total view findable later through "tax_view_id" in
                // taxArray.
                text_tax_total.id = View.generateViewId()


                s.a.a.d("taxDetails  " + taxDetails[i])
                if (taxDetails[i] != null) {


                    try {
                        text_tax_name.text = "" + taxDetails[i]!!.name
                        text_tax_value.text = "" + taxDetails[i]!!.tax
                        tax_percentage.text = "%"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    ///calculate tax total
                    try {
                        // price_unit_amount is set only when a non-null tax row parses. If
                        // taxDetails is empty or every row is null, it stays 0.0 and the per-item
                        // price below becomes the sign + "0.00".
                        price_unit_amount = price_unit!!.toDouble()
                        val tax = taxDetails[i]!!.tax!!.toDouble()
                        // Tax is a percentage of the unit price, e.g. 200 * 18 / 100 = 36.0.
                        val tax_amount = price_unit_amount * tax / 100


                        s.a.a.d("price_unit $price_unit_amount tax $tax tax_amount $tax_amount")

                        text_tax_total.text = AppConstants.rupeeSign + String.format("%,.2f", tax_amount)

                        tax_total_amount = tax_total_amount + tax_amount
                        tax_total = tax_total + tax


                        try {
                            val json = JSONObject()
                            json.put("tax_view_id", text_tax_total.id)
                            json.put("tax", tax)
                            json.put("name", text_tax_name.text.toString() + "")
                            jsonTaxArray.put(json)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                }
            }

            jsonData.put("total_tax_id", totalTax.id)

            jsonData.put("tax_data", jsonTaxArray)


            // taxArray keeps one entry per tax layout, keyed by wrapper_id. A matching entry is
            // replaced, otherwise a new one is appended.
            var index: Int = -1
            try {


                //check if already exist and update
                val size = taxArray.length()

                if (size > 0) {
                    for (i in 0 until size) {
                        val jsonObject = taxArray.getJSONObject(i)
                        val wrapper_id = jsonObject.getInt("wrapper_id")

                        if (wrapper_id == bindingMap["lnr_layout_tax_order"]) {

                            index = i
                            break
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (index != -1) {
                    //replace jsondata in order
                    taxArray.put(index, jsonData)
                } else {
                    taxArray.put(jsonData)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            s.a.a.d("tax_array index $index")

            s.a.a.d("tax_array $taxArray")



            // Unformatted sum of the tax amounts.
            totalTax.text = "" + tax_total_amount

            // Sum of the percentages, e.g. 9 + 9 = 18.0.
            totalRate.text = "" + tax_total

            //change total price on
            val ratePricePerItem =
                lnrContainer.findViewById<TextView>(bindingMap["price_per_item_view_id"]!!)


            // Unit price plus all taxes, grouped to two decimals, e.g. 200 + 36 = "236.00" and
            // 1234.5 = "1,234.50". calculateTotalPrice parses this text back after removing the
            // commas.
            val price = String.format("%,.2f", price_unit_amount  + tax_total_amount)
            ratePricePerItem.text = AppConstants.rupeeSign + price

            //calculate total again
            calculateTotalPrice()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun scheduleOrderPackageLoad(colName: String) {

        try {

            ///show progress and wait until value = package found

            showLoading()
            // Handler() binds to the current thread's looper. Loading is shown for 1000 ms and
            // then hidden by loadOrderPackageData.
            Handler().postDelayed({ loadOrderPackageData(this, colName) }, 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Products of the previous package are removed before the new ones are added.
    override fun showJsonArray(array: JSONArray?) {

        try {
            //remove packages from previous
            removePackageProducts()


            itemViewIds = java.util.ArrayList<Int>()


            s.a.a.d("default_view_id $default_view_id")


            //now defaultview will become invisible
            try {
               // An id of 0 means there is no default view to hide.
               if(default_view_id != 0) {
                   val defaultView =
                       lnrContainer.findViewById<View>(default_view_id)

                   defaultView.visibility = View.GONE
               }


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // A null array throws here and is caught by the outer block, so no orders are added
            // and no total is computed.
            val count = array!!.length()
            if (count > 0) {
                for (i in 0 until count) {
                    //add order by default value


                    if (array.length() != 0) {

                        addOrder(null, array.getJSONObject(i))
                    }
                }

            }


            //Sum:
            try {
                calculateTotalPrice()

            } catch (e: Exception) {
                e.printStackTrace()
            }


        } catch (e: Exception) {
            e.printStackTrace()

        }

    }


    companion object {

        /**
         * Takes the fragment explicitly, because a companion function has no instance of its own.
         */
        private fun loadOrderPackageData(fragment: OrderFragment, colName: String) {

            try {
                fragment.hideLoading()

                val value = fragment.presenter.getOrderPackageData(fragment.orderRef, colName)

                s.a.a.d("getOrderPackageData col value $value pakage " + fragment.orderPackageName)
                // Products are requested only when the value differs from the current package,
                // ignoring case. A null value is stored but triggers no request.
                if (!fragment.orderPackageName.equals(value, ignoreCase = true)) {
                    fragment.orderPackageName = value
                    if (fragment.orderPackageName != null) {
                        val jsonObject = JSONObject()
                        jsonObject.put("value", fragment.orderPackageName)
                        jsonObject.put("canonical_name", fragment.orderId)


                        fragment.presenter.addPackageProducts(jsonObject)


                    }

                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }

}
