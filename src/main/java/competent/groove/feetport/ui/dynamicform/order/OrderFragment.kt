package competent.groove.feetport.ui.dynamicform.order

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView

import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenter
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.taptargets.CustomTapTarget

import javax.inject.Inject

import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONArray
import org.json.JSONObject

class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener {

    lateinit var rootView: View
    private var colorHex: String? = null
    private var currency: String? = null
    private var currencyCode: String? = null
    private var isTaxDataAdded: Boolean = false
    private var subTotal: Double = 0.toDouble()
    private var quantityEditText: EditText? = null
    @BindView(R.id.lnr_container)
    lateinit var lnr_container: LinearLayout
    private var headerView: TextView? = null
    private var baseViewId: Int = 0
    @BindView(R.id.rel_bottomLayout)
    lateinit var rel_bottomLayout: RelativeLayout
    @BindView(R.id.text_price_total)
    lateinit var text_price_total: TextView
    @BindView(R.id.fab_add_order)
    lateinit var fab_add_order: FloatingActionButton
    private var totalPriceView: TextView? = null
    private var removeButton: Button? = null
    private var orderId: String? = null
    private var orderTotalView: TextView? = null
    private var amountsList = ArrayList<Double>()
    private var orderPackageName: String = ""
    private var orderTotal: Double = 0.toDouble()
    private var editTextDiscount: EditText? = null
    private var taxLayoutContainer: LinearLayout? = null
    private var totalRateView: TextView? = null
    private var totalTaxView: TextView? = null
    private var isTaxView: TextView? = null
    private var lastInput = ""
    private var orderItemMap = HashMap<String, Int>()
    private var itemValueMap = HashMap<Int, HashMap<*, *>>()
    private var collectionIdMap = HashMap<Int, Int>()
    /**
     * Keys here match the keys of itemResponses. Each inner map holds view ids under names such as
     * "price" and "slider_quantity_value_view_id".
     */
    private var itemBindingMaps = HashMap<Int, HashMap<*, *>>()
    private var itemResponses = HashMap<Int, String>()
    private var headerContainer: LinearLayout? = null
    private var expandableMenu: LinearLayout? = null
    private var priceLayout: LinearLayout? = null
    private var summaryContainer: LinearLayout? = null
    private var skuLayout: LinearLayout? = null
    private var collapseIcon: MaterialIconView? = null
    private var toggleIcon: MaterialIconView? = null
    private var itemCount: Int = 0
    @BindView(R.id.text_info)
    lateinit var text_info: TextView
    private var orderColumnName: String = ""
    private var itemViewIds = ArrayList<Int>()
    private var initialSKUViewMap = HashMap<Int, String>()
    private var viewWrapperHashMap = HashMap<Int, HashMap<*, *>>()
    private var discountMode: Int = 0
    private var discountRootLayout: LinearLayout? = null
    private val taxArray = JSONArray()
    private var formId: String? = null
    private var orderTitleView: TextView? = null
    @Inject
    lateinit var mPresenter: OrderPresenter
    private var isRemoveOrder: Boolean = false
    @Inject
    lateinit var taskSettings: TaskData
    @Inject
    lateinit var customTapTarget: CustomTapTarget
    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager
    @Inject
    lateinit var piwikTracker: PiwikTracker
    private var menuItem: MenuItem? = null


    /**
     * Pushes each edit of the watched quantity field into setQuantity, keyed by that view's id.
     * Empty text is sent as 0.
     */
    private inner class QuantityTextWatcher(private val watchedView: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            try {
                if (editable.length != 0) {
                    // toInt throws on non-digits or on values outside Int range. The catch below
                    // then skips setQuantity, so the last accepted quantity stays in effect.
                    val quantity = ("" + editable).toInt()
                    setQuantity(this@OrderFragment, watchedView.id, quantity)
                } else {
                    setQuantity(this@OrderFragment, watchedView.id, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    // Recomputes each item's discount amount and net price and hands them to the tax calculation
    private fun recalculateTaxPrices(callTaxCalculation: Boolean, discount: Double) {
        try {
            for (key in itemBindingMaps.keys) {

                val dataBindingMap = HashMap<Any?, Any?>()
                val dataBindingMap1 = itemBindingMaps[key] as HashMap<String?, Int?>
                s.a.a.d("defaultorderlog saveOrderData itemsResponse dataBindingMap  $dataBindingMap1")
                s.a.a.d("defaultorderlog saveOrderData itemsResponse  $itemResponses")
                s.a.a.d("defaultorderlog saveOrderData itemsResponse  rangebar " + itemBindingMaps[key])
                s.a.a.d("defaultorderlog saveOrderData itemsResponse key $key")
                if (itemResponses.containsKey(key)) {
                    val response = itemResponses[key]
                    if (response != null) {
                        val itemsResponse = JSONObject(response)
                        s.a.a.d("defaultorderlog saveOrderData itemsResponse json $itemsResponse")
                        var quantity = 0
                        var unitPrice = 0.toDouble()
                        var discount_amount = 0.toDouble()
                        var discountTotal = 0.toDouble()
                        var totalPrice = 0.toDouble()
                        // Failures while reading the item's views are held here instead of
                        // aborting, so handleTaxResponse still runs for the item. If the failure
                        // happens before the net price is worked out, it is sent as 0.
                        var tempException: Exception? = null
                        try {
                            // A missing view id in the binding map makes the !! throw. That is
                            // caught by the outer item catch, not the per-field ones.
                            val quantityTextView = lnr_container.findViewById(dataBindingMap1["slider_quantity_value_view_id"]!!) as TextView
                            try {
                                quantity = quantityTextView.text.toString().toInt()
                            } catch (e: Exception) {
                                // a non-numeric quantity counts as 0
                            }

                            val priceView = lnr_container.findViewById(dataBindingMap1["price"]!!) as TextView
                            try {
                                unitPrice = priceView.text.toString().toDouble()
                            } catch (e: Exception) {
                                // a non-numeric price counts as 0
                            }

                            val discountLayout = lnr_container.findViewById<LinearLayout>(dataBindingMap1["lnr_layout_discount_order"]!!)
                            val discountValueView_ID: TextView = discountLayout.findViewById(R.id.text_discount_value) as TextView
                            val discountEditText: EditText = discountLayout.findViewById(R.id.et_discount) as EditText
                            try {

                                // When callTaxCalculation is set, the given discount percent
                                // replaces every item's discount. For example, quantity 4 at 25.0
                                // with discount 10 gives 4 * 25.0 * 10 / 100 = 10.00.
                                if (callTaxCalculation) {
                                    discountEditText.setText("" + discount.toString())
                                    var discount_amount1 = (quantity * unitPrice) * discount
                                    discount_amount1 /= 100
                                    val discountAmount = String.format("%.2f", discount_amount1)
                                    discountValueView_ID.setText(AppConstants.rupeeSign + discountAmount)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                s.a.a.d("recalculate tax price discount_amount ****** $discountValueView_ID")
                                // The discount amount is read back from the label rather than
                                // recomputed. When callTaxCalculation is false, the amount already
                                // shown is used. A label without the currency sign leaves the
                                // amount at 0.
                                if (discountValueView_ID.text != null &&
                                        !discountValueView_ID.text.toString().isEmpty() &&
                                        discountValueView_ID.text.toString().contains(AppConstants.rupeeSign)) {
                                    if (AppConstants.rupeeSign.equals("$", ignoreCase = true)) {
                                        // Commas are stripped before parsing. Element 1 is the
                                        // text between the first and second sign, so the label
                                        // must contain the sign.
                                        discount_amount = discountValueView_ID.text.toString().replace(",", "").split("\$").get(1).toDouble()
                                    } else {
                                        discount_amount = discountValueView_ID.text.toString().replace(",", "").split(AppConstants.rupeeSign).get(1).toDouble()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // discountTotal is the gross line value, and totalPrice is that value
                            // less the discount. For example, 4 * 25.0 = 100.0, and minus 10.0
                            // gives 90.0.
                            discountTotal = (quantity * unitPrice)
                            totalPrice = discountTotal - discount_amount
                            s.a.a.d("recalculate tax price ****** ${totalPrice} discountamount $discount_amount")
                        } catch (e: Exception) {
                            tempException = e
                        }


                        tempException?.printStackTrace()

                        // The net price goes to the presenter as a string, along with the item's
                        // view-id map.
                        mPresenter.handleTaxResponse(itemsResponse, "" + totalPrice, dataBindingMap1)
                    }
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Rebuilds the discount and tax rows from saved order data

    private fun reCreateDiscountAndTaxUI(orderData: OrderValuesMetaData) {

        // re-create discount UI

        try {
            // The discount UI is rebuilt only when a discount value is stored. The layout is
            // cleared first so repeated calls do not stack discount rows.
            if (orderData.discount != null && !orderData.discount!!.isEmpty()) {
                discountRootLayout!!.removeAllViews()


                val inflater = Y8().getSystemService("layout_inflater") as LayoutInflater
                val discountView = inflater.inflate(R.layout.order_discount_layout, null)
                discountRootLayout!!.addView(discountView)


                val et_discount = discountView.findViewById(R.id.et_discount) as EditText
                val discountTypeView = discountView.findViewById(R.id.discount_type) as TextView
                val discountValueView = discountView.findViewById(R.id.text_discount_value) as TextView
                val discountInfoIcon = discountView.findViewById(R.id.ic_discount_info) as MaterialIconView
                val maxAllowedDiscount = discountView.findViewById(R.id.text_discount_max_allowed) as TextView
                val discountFlat = discountView.findViewById(R.id.discount_flat) as TextView


                collapseIcon!!.visibility = View.VISIBLE
                try {
                    // Color.parseColor throws on a null or malformed colorHex. The catch leaves
                    // the default icon colour and continues.
                    toggleIcon!!.setColor(Color.parseColor(colorHex))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                et_discount.setText("" + orderData.discount)
                // The stored amount is shown with the currency sign. recalculateTaxPrices needs
                // that sign to parse the amount back out.
                discountValueView.text = AppConstants.rupeeSign + orderData.discount_amount

                try {
                    // In modes code5 and code2 the discount is read-only. In code3 it is editable
                    // only while this feature is enabled and the task is not locked. Other modes
                    // keep the layout's default.
                    if (discountMode == AppConstants.code5 || discountMode == AppConstants.code2) {
                        et_discount.isEnabled = false
                    } else if (discountMode == AppConstants.code3) {
                        et_discount.isEnabled = taskSettings.isMHereEnabled && !taskSettings.isTaskLocked
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Only "%" (any case) selects percent display. Every other type, null included, is
                // shown as a flat amount with the currency sign.
                if (orderData.discount_type.equals("%", ignoreCase = true)) {
                    discountTypeView.text = "%"
                    et_discount.gravity = Gravity.RIGHT
                    discountTypeView.visibility = View.VISIBLE
                    discountFlat.visibility = View.GONE

                } else {
                    discountFlat.visibility = View.VISIBLE
                    discountFlat.text = "" + AppConstants.rupeeSign
                    et_discount.gravity = Gravity.LEFT
                    discountFlat.visibility = View.VISIBLE
                    discountTypeView.visibility = View.GONE

                }

                // discount_allowed must parse as a Double; a null value becomes the text "null"
                // and fails. A failure here skips attaching the watcher and the info click
                // handler.
                val parDiscountMax = ("" + orderData.discount_allowed).toDouble()
                maxAllowedDiscount.text = "" + parDiscountMax
                et_discount.addTextChangedListener(QuantityWatcher(parDiscountMax, this@OrderFragment, et_discount))
                discountInfoIcon.setOnClickListener { showDiscountError(parDiscountMax, it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // set tax

        try {
            // Each tax field is set in its own try, so missing tax_data leaves the view unchanged
            // without stopping the remaining steps.
            if (mPresenter.isTaxEnabled) {
                val taxData = orderData.tax_data
                s.a.a.d("reCreateTaxUI tax array $taxArray")

                try {
                    totalRateView!!.text = "" + taxData!!.rate
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    totalTaxView!!.text = "" + taxData!!.total
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Only the string "1" counts as taxable, and any other value shows the
                    // exemption label. A null tax_data throws before this check, so neither branch
                    // runs.
                    if (taxData!!.is_tax == "1") {
                        isTaxView!!.text = "" + taxData.is_tax
                        isTaxView!!.visibility = View.GONE
                        val taxDetails = taxData.detail

                        // Old tax rows are removed before the stored details are re-inflated.
                        taxLayoutContainer!!.removeAllViews()

                        val temparray = JSONArray()
                        for (index in taxDetails!!.indices) {
                            val inflater = Y8().getSystemService("layout_inflater") as LayoutInflater
                            val taxLayout = inflater.inflate(R.layout.order_tax_layout, null)
                            taxLayoutContainer!!.addView(taxLayout)

                            val taxName = taxLayout.findViewById(R.id.text_tax_name) as TextView
                            val taxValueView = taxLayout.findViewById(R.id.text_tax_value) as TextView
                            val taxPercent = taxLayout.findViewById(R.id.tax_percentage) as TextView
                            val taxTotalValue = taxLayout.findViewById(R.id.text_tax_total) as TextView

                            taxName.text = "" + taxDetails[index]!!.name
                            taxValueView.text = "" + taxDetails[index]!!.rate
                            taxPercent.text = "%"
                            taxTotalValue.text = "" + taxDetails[index]!!.amount


                            // A rate that does not parse as a Double leaves this row out of the
                            // tax array. The row view is still shown.
                            try {
                                val temObj = JSONObject()
                                temObj.put("tax_view_id", taxTotalValue.id)
                                temObj.put("tax", taxDetails[index]!!.rate!!.toDouble())
                                temObj.put("name", "" + taxName.text)
                                temparray.put(temObj)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        // taxArray is never cleared here, so each call appends one more wrapper
                        // entry. Each entry holds the container id, the total-tax view id and the
                        // per-row data.
                        val temObj = JSONObject()
                        try {
                            temObj.put("wrapper_id", taxLayoutContainer!!.id)
                            temObj.put("total_tax_id", totalTaxView!!.id)
                            temObj.put("tax_data", temparray)
                            taxArray.put(temObj)

                            s.a.a.d("reCreateTaxUI tax array 1111 $taxArray")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        try {
                            isTaxView!!.text = "Tax Exempted"
                            isTaxView!!.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {


        /**
         * The view must be an EditText. A null or any other view type makes the cast throw. The
         * caret is placed after the last character.
         */
        private fun moveCursorToEnd(view: View?) {
            val editText = view as EditText
            editText.setSelection(editText.text.length)
        }
    }
}
