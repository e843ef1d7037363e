package competent.groove.feetport.ui.dynamicform.order

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.IconHelper

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONArray
import org.json.JSONObject

/**
 * This fragment builds order rows from form structure data and shows the presenter's results in
 * them.
 */
class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener {

    @BindView(R.id.fab_add_order)
    lateinit var fab_add_order: FloatingActionButton
    @BindView(R.id.lnr_container)
    lateinit var lnr_container: LinearLayout
    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    /**
     * This maps role keys to the view ids of the current row.
     */
    var orderItemMap = hashMapOf<String, Int>()
    var searchPerItemIds = HashMap<Int, HashMap<*, *>>()
    var collectionIdMap = HashMap<Int, Int>()
    var itemBindingMaps = HashMap<Int, HashMap<*, *>>()
    var itemValueMap = HashMap<Int, HashMap<*, *>>()
    var collectionIds = HashMap<Int, String>()
    var itemResponses = HashMap<Int, String>()
    var itemViewIds = ArrayList<Int>()
    var discountMode = 0
    var discountMenuItem: MenuItem? = null
    var taxLayout: LinearLayout? = null
    var discountLayout: LinearLayout? = null
    var quantityEditText: EditText? = null
    var noteEditText: EditText? = null
    var totalView: TextView? = null
    var headerView: TextView? = null
    var searchView: TextView? = null
    var collapseIcon: MaterialIconView? = null
    var summaryContainer: LinearLayout? = null
    var headerContainer: LinearLayout? = null
    var priceLayout: LinearLayout? = null
    var skuLayout: LinearLayout? = null
    var toggleIcon: MaterialIconView? = null
    var totalRateView: TextView? = null
    var isTaxView: TextView? = null
    var totalTaxView: TextView? = null
    var quantityValueView: TextView? = null
    var removeButton: Button? = null
    var expanded: Boolean = false
    var orderId: String? = null
    var collectionItem: String? = null
    var currency: String? = null
    var currencyCode: String? = null


    val taxArray = JSONArray()

    private var totalAmount: Double = 0.toDouble()
    private var amountList = arrayListOf<Double>()
    private var lastInput: String? = null
    private var itemCount: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_order, container, false)
        // Injection must run before mPrefsDataManager is read just below.
        activityComponent!!.inject(this)
        ButterKnife.bind(this, view)
        // The view must be attached before loadOrderData, because the presenter calls back into
        // this fragment.
        presenter.attachView(this)
        currencyCode = mPrefsDataManager.currencyCode
        lastInput = mPrefsDataManager.getLastInput()
        discountMode = taskSettings.discountMode
        try {
            DebugLogger.DebugLogRoot.Logger.d("order fragment on create")
            // The maps are recreated on every onCreateView, before loadOrderData fills them
            // through the presenter callbacks. Bindings from an earlier view are dropped.
            orderItemMap = HashMap<String, Int>()
            searchPerItemIds = HashMap()
            collectionIdMap = HashMap()
            itemBindingMaps = HashMap()
            itemValueMap = HashMap()
            collectionIds = HashMap<Int, String>()
            itemResponses = HashMap()
            itemViewIds = ArrayList<Int>()
            // If the sign lookup fails, loading still goes on and AppConstants.rupeeSign keeps
            // whatever value it had.
            try {
                AppConstants.rupeeSign = presenter.getRupeeSign()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            presenter.setCurrencyCode(currencyCode)
            presenter.loadOrderData(lastInput, discountMode)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view
    }


    /**
     * The order is saved after the fragment is destroyed. Any error is swallowed so teardown never
     * throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            DebugLogger.DebugLogRoot.Logger.d("defaultlog onDestroy order")
            saveOrderData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showitemDetails(jsonObject: JSONObject?) {


        try {
            DebugLogger.DebugLogRoot.Logger.d("orderStructured  searchPerItemIds before $searchPerItemIds")
            DebugLogger.DebugLogRoot.Logger.d("orderStructured  " + searchView!!.id)
            DebugLogger.DebugLogRoot.Logger.d("orderStructured collectionBindingData $orderItemMap")
            // These role keys are the names other code uses to look up this row's views. For
            // example, showMapping reads "is_tax".
            orderItemMap.put("quantity_view_id", quantityEditText!!.id)
            orderItemMap.put("search_view_id", searchView!!.id)
            orderItemMap.put("price_view_id", noteEditText!!.id)
            orderItemMap.put("price_per_item_view_id", totalView!!.id)
            orderItemMap.put("order_per_item_view_id", view1.id)
            orderItemMap.put("remove_per_item_view_id", removeButton!!.id)
            orderItemMap.put("slider_quantity_value_view_id", quantityValueView!!.id)
            orderItemMap.put("toggle_view_id", toggleIcon!!.id)
            orderItemMap.put("lnr_layout_tax_order", taxLayout!!.id)
            orderItemMap.put("lnr_layout_discount_order", discountLayout!!.id)
            orderItemMap.put("total_rate", totalRateView!!.id)
            orderItemMap.put("is_tax", isTaxView!!.id)
            orderItemMap.put("total_tax", totalTaxView!!.id)

            DebugLogger.DebugLogRoot.Logger.d("orderStructured collectionBindingData put price $orderItemMap")
            // The same map instance is stored under the search, quantity and remove view ids, so a
            // lookup from any of those three views reaches one shared set of bindings for the row.
            searchPerItemIds.put(searchView!!.id, orderItemMap)
            itemBindingMaps.put(quantityEditText!!.id, orderItemMap)
            itemValueMap.put(removeButton!!.id, orderItemMap)
            DebugLogger.DebugLogRoot.Logger.d("orderStructured searchPerItemIds $searchPerItemIds")
            // Both calls move focus, so the quantity field ends up focused.
            searchView!!.requestFocus()
            quantityEditText!!.requestFocus()
            DebugLogger.DebugLogRoot.Logger.d("onpause orderStructured defaultorderlog saveOrderData rangebar  $itemBindingMaps")
            try {
                if (jsonObject != null) {
                    itemViewIds.add(view1.id)
                    DebugLogger.DebugLogRoot.Logger.d("item price for package product  $totalAmount")
                    // An unreadable quantity counts as zero
                    var quantity = 0.0
                    try {
                        quantity = java.lang.Double.parseDouble(quantityEditText!!.text.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The unit price times the quantity, for example 12.5 × 4 = 50.0, shown as
                        // the rupee sign followed by "50.00". totalAmount is set only in the price
                        // branch that reads JSON, so otherwise it stays 0 and the total shows
                        // 0.00.
                        val total_price_per_item = totalAmount * quantity
                        DebugLogger.DebugLogRoot.Logger.d("onactivity item_price $totalAmount total_price_per_item $total_price_per_item")
                        totalView!!.text = AppConstants.rupeeSign + String.format("%,.2f", total_price_per_item)
                        DebugLogger.DebugLogRoot.Logger.d("isDiscount allowed" + presenter.isDiscountAllowed(jsonObject))
                        // bindDiscountRow runs before the menu item is touched. This shares the
                        // surrounding try with updateItemPrice below, so an exception here also
                        // skips the price update.
                        if (presenter.isDiscountAllowed(jsonObject)) {
                            bindDiscountRow(jsonObject, orderItemMap)
                            discountMenuItem!!.isVisible = true
                        } else {
                            try {
                                discountMenuItem!!.isVisible = false
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        }
                        try {
                            // The price goes out as plain Double text, such as "50.0", without the
                            // display formatting.
                            presenter.updateItemPrice(jsonObject, "" + total_price_per_item, orderItemMap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // The item's "id" is keyed by the row view. If "id" is missing, the call
                        // throws and the row stays out of collectionIds.
                        collectionIds.put(view1.id, jsonObject.getString("id"))
                        DebugLogger.DebugLogRoot.Logger.d("collectionIds  $collectionIds")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // The raw JSON text of the item is kept, keyed by the quantity field id.
                        itemResponses.put(quantityEditText!!.id, "" + jsonObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // This runs even when jsonObject is null, so the order total is still recomputed.
                calculateTotalPrice()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showMapping(mValue: String?, mHashMap: HashMap<String, Int>?) {
        try {
            // If the "is_tax" key is missing, the resulting exception is caught and nothing is
            // shown.
            val textCheckTax = lnr_container.findViewById<TextView>(mHashMap!!.get("is_tax")!!)
            textCheckTax.text = "" + mValue
            textCheckTax.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showFormStructure(formsStructureData: FormsStructureData?, orderMetaData: OrderValuesMetaData?, mJsonObject: JSONObject?, id: String?) {
        // formsStructureData must not be null, because the exception is not caught here. A null
        // field type leaves the row unchanged.
        if (formsStructureData!!.order_field_type != null) {
            DebugLogger.DebugLogRoot.Logger.d("orderStructured collectionBindingData getOrderMetaData $orderItemMap")
            DebugLogger.DebugLogRoot.Logger.d("orderStructured getOrder_field_type  " + formsStructureData.order_field_type)
            // Field types match without regard to case. An unknown type is ignored.
            if (formsStructureData.order_field_type.equals("price", ignoreCase = true)) {
                priceLayout!!.visibility = View.VISIBLE
                val text_item_price = view1.findViewById<View>(R.id.text_item_price) as TextView
                DebugLogger.DebugLogRoot.Logger.d("price id " + text_item_price.id)
                DebugLogger.DebugLogRoot.Logger.d("price id 11 " + View.generateViewId())
                // The price view keeps its layout id and is registered both under the collection
                // item and under "price".
                orderItemMap.put(formsStructureData.collection_item, text_item_price.id)
                orderItemMap.put("price", text_item_price.id)
                // With metadata, product_package follows the metadata. With only JSON it is always
                // 1.
                if (orderMetaData != null) {
                    try {
                        if (orderMetaData.product_package === 1) {
                            orderItemMap.put("product_package", 1)
                        } else {
                            orderItemMap.put("product_package", 0)
                        }
                        text_item_price.text = "" + orderMetaData.price_per_item
                        noteEditText!!.setText("" + orderMetaData.price_per_item)
                        try {
                            // This puts the cursor after the prefilled price.
                            noteEditText!!.setSelection(noteEditText!!.text.length)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (mJsonObject != null) {
                    try {
                        orderItemMap.put("product_package", 1)
                        if (formsStructureData.collection_item != null) {
                            text_item_price.text = "" + mJsonObject.getString(formsStructureData.collection_item)
                        }
                        noteEditText!!.setText("" + mJsonObject.getString(formsStructureData.collection_item))

                        // totalAmount is parsed back from the text just shown. A non-numeric price
                        // throws, and totalAmount keeps its previous value.
                        totalAmount = java.lang.Double.parseDouble("" + text_item_price.text)
                        try {
                            noteEditText!!.setSelection(noteEditText!!.text.length)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // Only the exact string "false" hides the field. Any other value, including null,
                // leaves it visible. Hiding comes last, so the hidden view is still filled.
                if (formsStructureData.is_visible == "false") {
                    priceLayout!!.visibility = View.GONE
                }
            } else if (formsStructureData.order_field_type.equals("tax", ignoreCase = true)) {
                summaryContainer!!.visibility = View.VISIBLE
                val textTax = summaryContainer!!.findViewById<View>(R.id.text_item_tax) as TextView
                // Each row gets a fresh generated id so that a later lnr_container.findViewById
                // with this id finds this row's tax view and not one in another row inflated from
                // the same layout.
                textTax.id = View.generateViewId()
                orderItemMap!!.put(formsStructureData.collection_item, textTax.id)
                if (formsStructureData.is_visible == "false") {
                    summaryContainer!!.visibility = View.GONE
                }
            } else if (formsStructureData.order_field_type.equals("sku", ignoreCase = true)) {
                skuLayout!!.visibility = View.VISIBLE
                val textSKU = skuLayout!!.findViewById<View>(R.id.text_item_sku) as TextView
                textSKU.id = View.generateViewId()
                orderItemMap!!.put(formsStructureData.collection_item, textSKU.id)
                if (formsStructureData.is_visible == "false") {
                    skuLayout!!.visibility = View.GONE
                }
            } else if (formsStructureData.order_field_type.equals("info", ignoreCase = true)) {
                val inflater = Y8()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The view is inflated without a parent, so it gets its layout parameters only
                // when addView runs.
                val view = inflater.inflate(R.layout.order_view_info_items, null)
                headerContainer!!.addView(view)
                (view.findViewById<View>(R.id.text_info_label) as TextView).text = formsStructureData.label_name
                val textValue = view.findViewById<View>(R.id.text_info_value) as TextView
                textValue.id = View.generateViewId()
                orderItemMap!!.put(formsStructureData.collection_item, textValue.id)
                try {
                    if (orderMetaData != null) {
                        val orderValues = orderMetaData.data!!
                        // The key matches without regard to case, and the loop does not stop
                        // early, so the last matching entry wins.
                        for (i in orderValues.indices) {
                            if (orderValues[i]!!.key.equals(formsStructureData.collection_item, ignoreCase = true)) {
                                textValue.text = "" + orderValues[i]!!.value
                            }
                        }
                    } else {
                        if (mJsonObject != null) {
                            if (formsStructureData.collection_item != null) {
                                textValue.text = "" + mJsonObject.getString(formsStructureData.collection_item)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (formsStructureData.is_visible == "false") {
                    view.visibility = View.GONE
                }
            } else if (formsStructureData.order_field_type.equals("quantity", ignoreCase = true)) {
                try {
                    if (formsStructureData.max_length != null) {
                        if (!formsStructureData.max_length!!.isEmpty()) {
                            java.lang.Float.parseFloat(formsStructureData.max_length!!)
                        }
                    }

                    // The quantity starts at min_length, or at "0" when that is null or empty.
                    // Metadata then overrides it, and the final value is copied to the value view.
                    if (formsStructureData.min_length != null) {
                        if (!formsStructureData.min_length!!.isEmpty()) {
                            DebugLogger.DebugLogRoot.Logger.d("order_meta_data min length  " + formsStructureData.min_length)
                            quantityEditText!!.setText("" + formsStructureData.min_length)
                        } else {
                            quantityEditText!!.setText("0")
                        }
                    } else {
                        quantityEditText!!.setText("0")
                    }


                    if (orderMetaData != null) {
                        try {
                            quantityEditText!!.setText("" + orderMetaData.quantity_per_item)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    quantityValueView!!.text = "" + quantityEditText!!.text

                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (formsStructureData.order_field_type.equals("search", ignoreCase = true)) {
                // The search field records the order id and collection item for later lookups.
                orderId = id
                collectionItem = formsStructureData.collection_item
                searchView!!.hint = "" + formsStructureData.label_name
                if (mJsonObject != null) {
                    try {
                        if (formsStructureData.collection_item != null) {
                            searchView!!.text = "" + mJsonObject.getString(formsStructureData.collection_item)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } else if (formsStructureData.order_field_type.equals("total", ignoreCase = true)) {
                if (formsStructureData.is_visible == "false") {
                    textPriceTotal!!.visibility = View.GONE
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.expand -> {
                try {
                    // The views are toggled before the flag flips. After the flip, expanded shows
                    // MENU_UP and collapsed shows MENU_DOWN.
                    updateToggleViews()
                    if (expanded == true) {
                        expanded = false
                        item.icon = IconHelper.IconBuilder.instance.buildColoredIcon(O6(), MaterialDrawableBuilder.IconValue.MENU_DOWN, currency)
                    } else {
                        expanded = true
                        item.icon = IconHelper.IconBuilder.instance.buildColoredIcon(O6(), MaterialDrawableBuilder.IconValue.MENU_UP, currency)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                true
            }
            R.id.common_discount -> {
                try {
                    DebugLogger.DebugLogRoot.Logger.d("discountAllowed   $amountList")
                    // The smallest amount becomes the common discount; for example [10.0, 5.0,
                    // 7.5] gives 5.0. An empty list throws NoSuchElementException, which is
                    // caught, and no discount is applied.
                    val minCommonDiscount = java.util.Collections.min(amountList)
                    DebugLogger.DebugLogRoot.Logger.d("discountAllowed minCommonDiscount  $minCommonDiscount")
                    recalculateTaxPrices(true, minCommonDiscount)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Passes the typed quantity of an order row on to the fragment.
     */
    private inner class QuantityTextWatcher constructor(private val view: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        /**
         * An empty field sets the quantity to 0. Text that is not a whole number, such as "2.5",
         * throws and leaves the quantity unchanged, even though showitemDetails parses the same
         * field as a Double.
         */
        override fun afterTextChanged(editable: Editable) {
            try {
                if (editable.length != 0) {
                    val quantity = Integer.parseInt("" + editable)
                    setQuantity(this@OrderFragment, view.id, quantity)
                } else {
                    setQuantity(this@OrderFragment, view.id, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
