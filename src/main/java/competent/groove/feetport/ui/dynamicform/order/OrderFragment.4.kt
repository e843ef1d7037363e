package competent.groove.feetport.ui.dynamicform.order

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import competent.groove.feetport.utils.AppConstants
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONArray
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener {

    /**
     * Each addOrder call overwrites view1 and the row view fields below, so they always point at
     * the most recently added row. Earlier rows are reached only through the generated ids stored
     * in the maps.
     */
    lateinit var view1: View

    //This is the container in which items added by views dynamically
    lateinit var lnrContainer: LinearLayout

    /**
     * openSearch stores the id of the tapped search view here, not a count of items.
     */
    private var itemCount = 0
    lateinit var presenter: OrderPresenter
    lateinit var taskSettings: TaskData
    private var hasActivityResult = false


    private var baseViewId = 0
    private var orderId: String = ""
    private val taxArray = JSONArray()

    private lateinit var searchView: TextView

    private lateinit var collectionItem: String

    private lateinit var quantityValueView: TextView

    private lateinit var quantityEditText: EditText
    private lateinit var isTaxView: TextView
    private lateinit var totalRateView: TextView
    private lateinit var totalTaxView: TextView

    private lateinit var discountLayout: LinearLayout

    private lateinit var summaryContainer: LinearLayout
    private lateinit var priceLayout: LinearLayout

    private lateinit var taxLayout: LinearLayout
    lateinit var textPriceTotal: TextView
    private lateinit var headerContainer: LinearLayout
    private lateinit var noteEditText: EditText
    private lateinit var collapseIcon: MaterialIconView
    private lateinit var removeButton: Button
    private lateinit var itemResponses: HashMap<Int, String>
    private lateinit var collectionIds: HashMap<Int, String>
    private lateinit var itemBindingMaps: HashMap<Int, HashMap<*, *>>
    private lateinit var collectionIdMap: HashMap<Int, Int>
    private lateinit var searchPerItemIds: HashMap<Int, HashMap<*, *>>
    private lateinit var orderItemMap: HashMap<String, Int>
    private lateinit var itemViewIds: ArrayList<Int>


    private lateinit var headerView: TextView
    private lateinit var totalView: TextView
    private lateinit var skuLayout: LinearLayout
    private var totalAmount: Double = 0.0

    private lateinit var expandableMenu: LinearLayout
    private lateinit var toggleIcon: MaterialIconView
    private lateinit var currencyCode: String
    private lateinit var colorHex: String

    private var discountMode: Int = 0


    private inner class QuantityTextWatcher(private val watchedView: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        /**
         * Empty text counts as quantity 0. Text that does not parse as an Int throws, is caught,
         * and leaves the total unchanged. For example, "12" gives recalculateTotal(id, 12).
         */
        override fun afterTextChanged(editable: Editable) {
            try {
                if (editable.isNotEmpty()) {
                    val quantity = ("" + editable).toInt()
                    recalculateTotal(watchedView.id, quantity)
                } else {
                    recalculateTotal(watchedView.id, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private inner class PriceTextWatcher(private val watchedView: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    private fun openSearch(itemView: View) {

        try {
            // The flag is reset before the search screen opens.
            s.a.a.d("searchData $hasActivityResult")
            hasActivityResult = false
            // Remembers which row's search view started the search.
            itemCount = itemView.id
            val search_value = "" + (itemView as TextView).text
            s.a.a.d("ontouch listener search_collection $orderId")
            s.a.a.d("ontouch listener search_collection_item $collectionItem")
            val intent = Intent(O6(), CollectionSearch::class.java)

            intent.putExtra(AppConstants.scannerPackage, orderId)
            intent.putExtra(AppConstants.param1Key, collectionItem)
            intent.putExtra("search_value", search_value)
            startActivityForResult(intent, AppConstants.code101)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun updatePrice(itemViewId: Int, price: String) {

        try {
            val map = hashMapOf<String, Any>()
            // itemBindingMaps is keyed by the quantity view id and must hold a "price" entry with
            // the price view id. If the entry is missing, the !! throws, the outer catch takes it,
            // and nothing is updated.
            val map2 = itemBindingMaps[itemViewId] as HashMap<String?, Int?>

            val itemView: EditText = lnrContainer.findViewById(itemViewId)
            s.a.a.d("setEditablePrice quantity  " + itemView.text + "  price view  " + price)

            val priceView: TextView = lnrContainer.findViewById(map2["price"]!!)
            try {
                // Commas are removed and only the text after the first AppConstants.rupeeSign is
                // kept. "<sign>1,250.00" becomes "1250.00". A trailing sign leaves an empty
                // string.
                if (price.contains(AppConstants.rupeeSign)) {
                    val split = price.replace(",", "").split(AppConstants.rupeeSign).toTypedArray()
                    priceView.text = "" + split[1]
                } else {
                    priceView.text = "" + price
                }
            } catch (e: Exception) {
                e.printStackTrace()
                priceView.text = ""
            }


            // The price is shown before this call. If the quantity text is empty or not numeric,
            // parsing throws and the total is not recalculated.
            recalculateTotal(itemView.id, ("" + itemView.text).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addOrder(data: OrderValuesMetaData?, data2: JSONObject?) {

        s.a.a.d("onpause addOrder  data  $data")

        val inflater =
            Y8().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With a null root the inflated view has no layout params, so they are set explicitly
        // before addView.
        view1 = inflater.inflate(R.layout.order_view_compavt, null)
        // Modes code5 and code2 are always read-only. Code3 is editable only while the task is
        // editable and not completed. Any other mode skips configureOrderView.
        if (discountMode == AppConstants.code5 || discountMode == AppConstants.code2) {
            presenter.configureOrderView(view1, false)
        } else if (discountMode == AppConstants.code3) {

            if (taskSettings.isEditable() && !taskSettings.isCompleted()) {
                presenter.configureOrderView(view1, true)
            } else {
                presenter.configureOrderView(view1, false)
            }
        }
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The margins are raw pixels.
        val params = LinearLayout.LayoutParams(-1, -2)
        params.setMargins(16, 16, 16, 16)
        view1.layoutParams = params

        lnrContainer.addView(view1)
        // generateViewId never returns 0, so baseViewId is set only once, by the first row added.
        view1.id = View.generateViewId()
        if (baseViewId == 0) {
            baseViewId = view1.id
        }
        searchView = view1.findViewById(R.id.edit_text_search)
        // Every row inflates the same layout, so each child gets a fresh id. This lets
        // lnrContainer.findViewById reach one specific row instead of the first match.
        searchView.id = View.generateViewId()

        quantityEditText = view1.findViewById(R.id.et_quantity)
        quantityEditText.id = View.generateViewId()

        taxLayout = view1.findViewById(R.id.lnr_layout_tax_order)
        discountLayout = view1.findViewById(R.id.lnr_layout_discount_order)
        headerContainer = view1.findViewById(R.id.lnr_layout_per_order)

        taxLayout.id = View.generateViewId()
        discountLayout.id = View.generateViewId()

        totalRateView = view1.findViewById(R.id.total_rate)
        totalTaxView = view1.findViewById(R.id.total_tax)

        isTaxView = view1.findViewById(R.id.is_tax)
        isTaxView.id = View.generateViewId()


        totalRateView.id = View.generateViewId()
        totalTaxView.id = View.generateViewId()

        quantityValueView = view1.findViewById(R.id.slider_quantity_value)
        quantityValueView.id = View.generateViewId()

        toggleIcon = view1.findViewById(R.id.ic_toggle)
        collapseIcon = view1.findViewById(R.id.ic_discount)

        toggleIcon.id = View.generateViewId()
        toggleIcon.isEnabled = false


        try {
            toggleIcon.setColor(Color.parseColor(colorHex))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        noteEditText = view1.findViewById(R.id.text_price)
        noteEditText.id = View.generateViewId()
        headerView = view1.findViewById(R.id.text_price_unit)
        headerView.text = AppConstants.rupeeSign

        try {
            noteEditText.setSelection(noteEditText.text.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The price field is enabled only for form types code3 or code1b2, while the task is
            // editable and not completed, and when the presenter allows price edits. In every
            // other case it is disabled and greyed.
            if (taskSettings.getFormType() == AppConstants.code3 || taskSettings.getFormType() == AppConstants.code1b2) {

                if (taskSettings.isEditable() && !taskSettings.isCompleted()) {
                    if (presenter.isPriceEditable()) {
                        noteEditText.isEnabled = true
                    } else {
                        noteEditText.isEnabled = false
                        noteEditText.setTextColor(
                            Y8().resources.getColor(
                                R.color.colorDisable
                            )
                        )
                    }
                } else {
                    noteEditText.isEnabled = false
                    noteEditText.setTextColor(
                        Y8().resources.getColor(
                            R.color.colorDisable
                        )
                    )

                }

            } else {
                noteEditText.isEnabled = false
                noteEditText.setTextColor(Y8().resources.getColor(R.color.colorDisable))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        expandableMenu = view1.findViewById(R.id.expandable_menu)
        expandableMenu.id = View.generateViewId()

        // Maps this row's toggle icon id to its expandable menu id, so a toggle click can find its
        // own menu.
        collectionIdMap[toggleIcon.id] = expandableMenu.id
        priceLayout = view1.findViewById(R.id.lnr_price_layout)
        summaryContainer = view1.findViewById(R.id.lnr_tax_layout)
        skuLayout = view1.findViewById(R.id.lnr_sku_layout)
        totalView = view1.findViewById(R.id.text_order_total)
        totalView.id = View.generateViewId()
        removeButton = view1.findViewById(R.id.btn_remove)
        removeButton.id = View.generateViewId()


        //handle remove button click
        removeButton.setOnClickListener { view -> onQualityClick(view) }

        searchView.setOnClickListener { view ->
            onEditFocus(
                view
            )
        }
        noteEditText.setOnClickListener { view -> moveCursorToEnd2(view) }
        noteEditText.addTextChangedListener(PriceTextWatcher(quantityEditText))

        toggleIcon.setOnClickListener { view ->
            toggleSection(view)
        }

        // The watcher is attached before the saved values are restored. Setting the quantity below
        // therefore fires recalculateTotal for this row.
        quantityEditText.addTextChangedListener(QuantityTextWatcher(quantityEditText))

        try {
            // data restores a previously saved row. data2 adds a row that is locked against
            // search, removal and discount edits.
            if (data != null) {

                searchView.text = data.getSearh_value_per_item()
                val quantity = data.getQuantity_per_item()
                val totalOrderPrice = data.getTotal_order_all_items()
                val totalItemPrice = data.getTotal_price_per_item()
                val perItemPrice = data.getPrice_per_item()

                quantityValueView.text = quantity
                textPriceTotal.text = AppConstants.rupeeSign + totalOrderPrice
                totalView.text = AppConstants.rupeeSign + totalItemPrice
                noteEditText.setText("" + perItemPrice)

                try {
                    noteEditText.setSelection(noteEditText.text.length)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                data.getData()

                try {
                    // collectionIds is keyed by the row id, and itemResponses by the quantity
                    // field id.
                    collectionIds[view1.id] = data.getCollection_id()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    itemResponses[quantityEditText.id] = data.getItem_response()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    // The quantity passes through quantityValueView's text. If it does not parse
                    // as an Int, the quantity field stays empty.
                    val quantity = quantityValueView.text.toString().toInt()
                    quantityEditText.setText("" + quantity)
                    s.a.a.d("order_meta_data quantity et_quantity  " + quantityEditText.text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    toggleIcon.isEnabled = true
                    toggleIcon.setColor(Color.parseColor(colorHex))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    reCreateDiscountAndTaxUI(data = data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    data.getProduct_package()
                    // A product_package value of 1 locks the row the same way as the data2 branch,
                    // and its id is added to itemViewIds.
                    if (data.getProduct_package() == 1) {
                        searchView.isEnabled = false

                        searchView.setTextColor(r7().getColor(R.color.colorBlack))
                        removeButton.isEnabled = false
                        removeButton.setTextColor(r7().getColor(R.color.colorDisable))
                        toggleIcon.isEnabled = true
                        toggleIcon.setColor(Color.parseColor(colorHex))
                        itemViewIds.add(view1.id)

                        try {
                            discountLayout.findViewById<EditText>(R.id.et_discount).isEnabled = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if (data2 != null) {

                try {
                    searchView.isEnabled = false
                    searchView.setTextColor(r7().getColor(R.color.black))
                    removeButton.isEnabled = false
                    removeButton.setTextColor(r7().getColor(R.color.colorDisable))
                    toggleIcon.isEnabled = true
                    toggleIcon.setColor(Color.parseColor(colorHex))
                    s.a.a.d("saveCollection product_package 1")

                    try {
                        discountLayout.findViewById<EditText>(R.id.et_discount).isEnabled = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        s.a.a.d("orderStructured  searchPerItemIds before 2" + searchPerItemIds)
        // orderItemMap is replaced with an empty map on every added row, before loadOrderItem
        // runs.
        orderItemMap = HashMap()
        presenter.loadOrderItem(currencyCode, data, data2)

    }


}
