package competent.groove.feetport.ui.dynamicform.order

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.feetport.bsnl.sfas.salesport.R
import com.feetport.bsnl.sfas.salesport.databinding.FragmentDetailsRootBinding
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DecimalInputFilter
import logging.DebugLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Order screen of the dynamic form. It lists order items inside lnrContainer and serialises their
 * prices, quantities, discounts and taxes for saving.
 */
class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener {
    private lateinit var lastInput: String
    override var film: OrderPresenter = OrderPresenter(this)
    lateinit var presenter: OrderPresenter

    private lateinit var motionLayout: MotionLayout
    lateinit var lnrContainer: LinearLayout
    private var currency: String = "$"
    private var orderPackageName: String = ""
    private lateinit var headerView: TextView
    private var netTotalAmount: Double = 0.0
    private var totalAmount: Double = 0.0
    private lateinit var totalView: TextView
    private var title: String = ""
    private var orderId: String? = null
    private lateinit var imgExpandCollapse: ImageView
    private var itemCount: Int = 0
    private var _binding: FragmentDetailsRootBinding? = null
    private lateinit var itemBindingMaps: HashMap<Int, HashMap<*, *>>
    private lateinit var collectionIds: HashMap<Int, String>
    private var templateMap: HashMap<Int, String> = HashMap<Int, String>()
    private lateinit var lnrSquare: LinearLayout
    private lateinit var imageView: ImageView
    lateinit var textPriceTotal: TextView
    private lateinit var imgContainer: BallTriangleDotsLoader
    private var sellVariationId: String = ""
    private lateinit var itemResponses: HashMap<Int, String>
    private var mainJSON: JSONObject? = null
    private var orderViewTypeMap: HashMap<Int, String>? = HashMap<Int, String>()
    private var linearLayout: LinearLayout? = null
    private lateinit var source: SellItem
    private var bookingJSON: JSONObject? = null

    private lateinit var dataBindingMapSingle: MutableMap<Any, Any>
    private var searchType = AppConstants.datalistSearchType
    private val taxArray: JSONArray = JSONArray()
    private var isAddRangeBar: Boolean = false

    /**
     * Watches a quantity field and pushes the parsed value to setQuantity after every edit.
     */
    private inner class QuantityTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            try {
                // Clearing the field counts as quantity 0. Text that is not a whole number or is
                // outside Int range throws, is caught, and leaves the stored quantity unchanged.
                if (s.isNotEmpty()) {
                    val afterText = "" + s

                    val intQty = afterText.toInt()

                    // The quantity is keyed by the id of the watched view, so each watcher
                    // instance must wrap the field of one item.
                    setQuantity(this@OrderFragment, view.id, intQty)

                } else {
                    setQuantity(this@OrderFragment, view.id, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    /**
     * Builds one JSON object per order item from the views in lnrContainer and passes the array to
     * the presenter together with lastInput. Each field has its own try, so a failing field is
     * left out instead of dropping the item.
     */
    private fun saveOrderData() {
        try {
            val dataArray = JSONArray()


            DebugLogger.DebugLogRoot.Logger.d("defaultorderlog saveOrderData rangebar  $itemBindingMaps")
            var searchValue = ""
            // Each value is cast to a map of String keys to view ids. The cast is not checked, so
            // a value of another type fails only when one of its entries is read.
            for (pos in itemBindingMaps.keys) {
                var dataBindingMap: HashMap<String, Int> = HashMap()

                // Get the data from itemBdingmaps for the current position
                dataBindingMap = itemBindingMaps[pos] as HashMap<String, Int>

                DebugLogger.DebugLogRoot.Logger.d("defaultorderlog saveOrderData dataBindingMap  $dataBindingMap")

                val dataObj = JSONObject()
                val dataArrayChild = JSONArray()

                //region order_id and task_unq_id
                try {

                    // The order id joins lastInput and this item's view id, e.g. "T7" and 12 give
                    // "T7_12". If lastInput was never set, each lastInput use throws and the final
                    // presenter call is skipped.
                    dataObj.put("order_id", "" + lastInput + "_" + dataBindingMap["order_per_item_view_id"])
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    dataObj.put("task_unq_id", lastInput)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    if (itemResponses.containsKey(pos)) {
                        dataObj.put("item_response", itemResponses[pos])
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion


                //region total_price_per_item
                try {
                    val valueTxtTotalPerItem =
                        (lnrContainer.findViewById<View>(dataBindingMap["price_per_item_view_id"]!!) as TextView)
                    // Commas are stripped and the text is split on the currency symbol, keeping
                    // the part after it, e.g. "$1,250.50" becomes "1250.50". If the symbol is
                    // absent, index 1 throws, total_price_per_item is left out and the loading
                    // indicator is hidden.
                    if (AppConstants.territoryKey.equals("$", true)) {
                        val lastData = valueTxtTotalPerItem.text.toString().replace(",", "")
                            .split("\$").toTypedArray()
                        dataObj.put("total_price_per_item", "" + lastData[1].trim())
                    } else {
                        val lastData = valueTxtTotalPerItem.text.toString().replace(",", "")
                            .split(AppConstants.territoryKey).toTypedArray()
                        dataObj.put("total_price_per_item", "" + lastData[1].trim())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    hideLoading()
                }
                //endregion total_price_per_item

                //region quantity_per_item
                try {
                    val valueTxtTotalPerItem =
                        (lnrContainer.findViewById<View>(dataBindingMap["slider_quantity_value_view_id"]!!) as TextView)
                    dataObj.put("quantity_per_item", "" + valueTxtTotalPerItem.text)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion quantity_per_item

                //region searh_value_per_item
                try {
                    val valueTxtTotalPerItem =
                        (lnrContainer.findViewById<View>(dataBindingMap["search_view_id"]!!) as TextView)
                    dataObj.put("searh_value_per_item", "" + valueTxtTotalPerItem.text)
                    // searchValue is declared outside the loop and is only overwritten when this
                    // lookup succeeds.
                    searchValue = "" + valueTxtTotalPerItem.text
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion searh_value_per_item


                //region get price_per_item
                try {
                    val txtPriceView =
                        (lnrContainer.findViewById<View>(dataBindingMap["price_view_id"]!!) as TextView)
                    val value = txtPriceView.text
                    DebugLogger.DebugLogRoot.Logger.d("Price Item : $value")
                    dataObj.put("price_per_item", "" + txtPriceView.text)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion

                //region Collection ID
                dataObj.put(
                    "collection_id",
                    collectionIds[dataBindingMap["order_per_item_view_id"]]
                )
                DebugLogger.DebugLogRoot.Logger.d("collection_id  " + collectionIds + " order_per_item_view_id " + dataBindingMap["order_per_item_view_id"])
                DebugLogger.DebugLogRoot.Logger.d("collection_id  " + collectionIds[dataBindingMap["order_per_item_view_id"]])
                //endregion

                //region total price for all items
                try {
                    if (AppConstants.territoryKey.equals("$", true)) {
                        val lastData = textPriceTotal.text.toString().replace(",", "")
                            .split("\$").toTypedArray()
                        // The overall total is repeated on every item object and parsed the same
                        // way as the per item price.
                        dataObj.put("total_order_all_items", "" + lastData[1].trim())
                    } else {
                        val lastData = textPriceTotal.text.toString().replace(",", "")
                            .split(AppConstants.territoryKey).toTypedArray()
                        dataObj.put("total_order_all_items", "" + lastData[1].trim())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion total price for all items

                //region order_package_name
                try {
                    dataObj.put("order_package_name", orderPackageName)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion order_package_name

                //region Adding product package ID for collection creation
                try {
                    DebugLogger.DebugLogRoot.Logger.d(
                        "saveCollection product_package 1 ******  " + dataBindingMap["product_package"]
                    )

                    // If the map has no product_package, the value is null and org.json leaves the
                    // key out.
                    dataObj.put(
                        "product_package", dataBindingMap["product_package"]
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion product_package

                //region collection_name
                try {

                    // A null orderId is sent as the text "null", because string concatenation
                    // turns null into "null".
                    dataObj.put("collection_name", "" + orderId)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion collection_name


                //region currency
                try {
                    dataObj.put("price_unit", "" + AppConstants.territoryKey)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion currency

                try {
                    DebugLogger.DebugLogRoot.Logger.d("meta_data save data search data ${searchValue.length}")
                    if (searchValue.isEmpty()) {
                        // An item whose search field is empty is dropped here, after its fields
                        // were already gathered, so it never reaches dataArray and sends no
                        // "data", discount or tax entries.
                        continue
                    }

                    try {
                        for (dataBindingMapKey in dataBindingMap.keys) {
                            val innerData = JSONObject()
                            DebugLogger.DebugLogRoot.Logger.d("meta_data save data col_key $dataBindingMapKey")
                            // Keys that hold layout or tax views are not sent as plain values
                            if (dataBindingMapKey.equals("quantity_view_id", true)
                                || dataBindingMapKey.equals("search_view_id", true)
                                || dataBindingMapKey.equals("order_per_item_view_id", true)
                                || dataBindingMapKey.equals("remove_per_item_view_id", true)
                                || dataBindingMapKey.equals("slider_quantity_value_view_id", true)
                                || dataBindingMapKey.equals("price_per_item_view_id", true)
                                || dataBindingMapKey.equals("lnr_layout_tax_order", true)
                                || dataBindingMapKey.equals("lnr_layout_discount_order", true)
                                || dataBindingMapKey.equals("toggle_view_id", true)
                                || dataBindingMapKey.equals("total_rate", true)
                                || dataBindingMapKey.equals("is_tax", true)
                                || dataBindingMapKey.equals("product_package", true)
                                || dataBindingMapKey.equals("total_tax", true)
                            ) continue
                            try {
                                innerData.put("key", dataBindingMapKey)
                                val valueTxtView =
                                    (lnrContainer.findViewById<View>(dataBindingMap[dataBindingMapKey]!!) as TextView)
                                innerData.put("value", "" + valueTxtView.text)
                                dataArrayChild.put(innerData)
                            } catch (ignored: Exception) {
                                ignored.printStackTrace()
                            }
                        }

                        //region discount
                        try {
                            val lnrDiscount =
                                lnrContainer.findViewById<LinearLayout>(dataBindingMap["lnr_layout_discount_order"]!!)
                            val etDiscount = lnrDiscount.findViewById<View>(R.id.et_discount) as EditText
                            val txtDiscountValue =
                                lnrDiscount.findViewById<View>(R.id.text_discount_value) as TextView
                            val txtDiscountType = lnrDiscount.findViewById<View>(R.id.discount_type) as TextView
                            val txtDiscountMaxAllowed =
                                lnrDiscount.findViewById<View>(R.id.text_discount_max_allowed) as TextView

                            // Only non-empty input goes through formatDecimal. An empty field is
                            // sent as an empty string.
                            if (etDiscount.text.isNotEmpty()) {
                                dataObj.put(
                                    "discount",
                                    "" + DecimalInputFilter.formatDecimal(etDiscount.text.toString())
                                )
                            } else {
                                dataObj.put("discount", "" + etDiscount.text)
                            }
                            dataObj.put("discount_allowed", "" + txtDiscountMaxAllowed.text)
                            dataObj.put("discount_type", "" + txtDiscountType.text)
                            DebugLogger.DebugLogRoot.Logger.d("discount_amount " + txtDiscountValue.text)
                            // discount_amount is written only when the discount text contains the
                            // currency symbol. Otherwise the key is absent, while discount,
                            // discount_allowed and discount_type are still written.
                            if (txtDiscountValue.text != null && txtDiscountValue.text.toString().isNotEmpty()
                                && txtDiscountValue.text.toString().contains(AppConstants.territoryKey)
                            ) {
                                if (AppConstants.territoryKey.equals("$", true)) {
                                    val lastData = txtDiscountValue.text.toString().replace(",", "")
                                        .split("\$").toTypedArray()
                                    dataObj.put("discount_amount", "" + lastData[1])
                                    DebugLogger.DebugLogRoot.Logger.d("discount_amount if 111 " + lastData[1])
                                } else {
                                    val lastData = txtDiscountValue.text.toString().replace(",", "")
                                        .split(AppConstants.territoryKey).toTypedArray()
                                    dataObj.put("discount_amount", "" + lastData[1])
                                    DebugLogger.DebugLogRoot.Logger.d("discount_amount if 111 " + lastData[1])
                                }
                            }
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                        //endregion discount

                        //region tax_data
                        try {
                            val taxDataobj = JSONObject()
                            val valuetotal_rate =
                                (lnrContainer.findViewById<View>(dataBindingMap["total_rate"]!!) as TextView)
                            val valuetotal_tax =
                                (lnrContainer.findViewById<View>(dataBindingMap["total_tax"]!!) as TextView)
                            val valueis_tax =
                                (lnrContainer.findViewById<View>(dataBindingMap["is_tax"]!!) as TextView)
                            taxDataobj.put("rate", "" + valuetotal_rate.text)
                            taxDataobj.put("total", "" + valuetotal_tax.text)

                            try {
                                // Any text other than "1", compared ignoring case, is sent as "0",
                                // so is_tax is always "1" or "0" once this line runs.
                                if (valueis_tax.text.toString().equals("1", true)) {
                                    taxDataobj.put("is_tax", "1")
                                } else {
                                    taxDataobj.put("is_tax", "0")
                                }
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            val taxdata = JSONArray()
                            val lnrTaxLayout =
                                (lnrContainer.findViewById<View>(dataBindingMap["lnr_layout_tax_order"]!!) as LinearLayout)
                            for (i in 0 until taxArray.length()) {
                                val item_object = taxArray.getJSONObject(i)

                                DebugLogger.DebugLogRoot.Logger.d("meta_data item_object  $item_object")

                                // Tax entries are matched to this item by wrapper_id, which must
                                // equal the view id stored under lnr_layout_tax_order. Each
                                // tax_view_id is looked up only inside that item's tax layout.
                                if (item_object.getInt("wrapper_id") == dataBindingMap["lnr_layout_tax_order"]) {
                                    val taxarr = item_object.getJSONArray("tax_data")
                                    DebugLogger.DebugLogRoot.Logger.d("meta_data taxdata  $taxarr")

                                    for (k in 0 until taxarr.length()) {
                                        val taxdataobj = taxarr.getJSONObject(k);
                                        var valueTxtView = (
                                                lnrTaxLayout.findViewById<View>(taxdataobj.getInt("tax_view_id")) as TextView

                                                )

                                        val taxvalueobj = JSONObject()
                                        taxvalueobj.put("name", "" + taxdataobj.getString("name"))
                                        taxvalueobj.put("rate", "" + taxdataobj.getDouble("tax"))
                                        taxvalueobj.put("amount", "" + valueTxtView.text)
                                        taxdata.put(taxvalueobj)

                                    }

                                }
                            }
                            // detail is an empty array when no taxArray entry matches this item's
                            // wrapper id.
                            taxDataobj.put("detail", taxdata)
                            dataObj.put("tax_data", taxDataobj)
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                        //endregion tax_data
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // "data" is attached even if the discount or tax blocks failed, so a partly
                    // filled item is still sent.
                    dataObj.put("data", dataArrayChild)
                    dataArray.put(dataObj)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            DebugLogger.DebugLogRoot.Logger.d("meta_data data_array  $dataArray")
            // presenter is lateinit, so it must be set before saving. Otherwise the outer catch
            // swallows the error and nothing is saved.
            presenter.saveOrderData(dataArray, lastInput)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class MyCustomLayoutParams(
        width: Int,
        height: Int,
        private var customAttribute: String
    ) :
        ViewGroup.LayoutParams(width, height) {

    }

}
