/*
 * Builds an editable list of order rows inside lnrContainer. Each row is inflated from the same
 * layout and holds search, quantity, price, discount and tax views. The view ids of each row go
 * into one key-to-id map, and that map is indexed three ways: by search view id, by quantity field
 * id and by remove button id. This lets search results, text watchers and remove clicks each find
 * their own row. Editing a quantity or price recomputes that row's line total (price × quantity,
 * less discount, plus taxes) and then sums every row into textPriceTotal. Setup arrives through
 * the OrderDetailsView callbacks, and saveOrderData sends all rows as one JSON array when the
 * fragment or form pauses and when it is destroyed.
 */
package competent.groove.feetport.ui.dynamicform.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.feetport.bsnl.sfas.salesport.R
import com.github.clans.fab.FloatingActionButton
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.data.db.model.TaxDetails
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenter
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DecimalInputFilter
import competent.groove.feetport.utils.IconHelper
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import timber.log.Timber
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONArray
import org.json.JSONObject

class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener {

    /**
     * Root of the row most recently built by addOrder. showItemDetails and showFormStructure read
     * it, along with the other single-row fields below, so they always refer to the latest row
     * until addOrder runs again.
     */
    lateinit var view1: View
    /**
     * Holds primary_dark_color from showFormMetaData. It is parsed with Color.parseColor to tint
     * the bottom bar, the toggle icons and the FAB image, and most of those parses sit in their
     * own try, so a bad value only leaves that view uncolored.
     */
    private var colorHex: String? = null
    /**
     * Holds the form's primary_color from showFormMetaData. It is used as a color, not an amount:
     * it tints the info and total labels, the FAB background and the menu icons.
     */
    private var currency: String? = null
    /**
     * Set from mPrefsDataManager.getFormId() in onCreateView, then passed to the presenter through
     * setCurrencyCode and loadOrderItem.
     */
    private var currencyCode: String? = null
    private var isTaxDataAdded: Boolean = false
    private var subTotal: Double = 0.toDouble()
    private lateinit var quantityEditText: EditText
    @BindView(R.id.lnr_container)
    lateinit var lnrContainer: LinearLayout
    private lateinit var headerView: TextView
    private var baseViewId: Int = 0
    @BindView(R.id.rel_bottomLayout)
    lateinit var relBottomLayout: RelativeLayout
    @BindView(R.id.text_price_total)
    lateinit var textPriceTotal: TextView
    @BindView(R.id.fab_add_order)
    lateinit var fabAddOrder: FloatingActionButton
    private var totalPriceView: TextView? = null
    private lateinit var removeButton: Button
    private var orderId: String? = null
    private var orderTotalView: TextView? = null
    /**
     * Maximum allowed discounts. bindDiscountRow appends each row's limit, and the common-discount
     * menu action clears the list and refills it from the rows before taking the minimum.
     */
    private var amountList = ArrayList<Double>()
    /**
     * Package value last sent to addPackageProducts. loadOrderPackageData compares new values
     * against it ignoring case, saveOrderData writes it into every item, and showOrderValues
     * restores it from the first saved entry.
     */
    private var orderPackageName: String = ""
    /**
     * Running sum that calculateTotalPrice rebuilds from zero on every call.
     */
    private var orderTotal: Double = 0.toDouble()
    private var editTextDiscount: EditText? = null
    private var taxLayoutContainer: LinearLayout? = null
    private lateinit var totalRateView: TextView
    private lateinit var totalTaxView: TextView
    private lateinit var isTaxView: TextView
    /**
     * Current task id, read from preferences in onCreateView. It is the task_unq_id of every saved
     * item, the prefix of each order_id, the key passed to mPresenter.saveOrderData, and the value
     * orderRef returns.
     */
    private var lastInput = ""
    /**
     * Key-to-view-id map of the row being built. addOrder replaces it with a new map for each row,
     * showFormStructure and showItemDetails fill it, and the same object is then stored in the
     * lookup maps below.
     */
    private var orderItemMap = HashMap<String, Int>()
    /**
     * Row bindings keyed by the row's remove button id. A remove click only knows its own id, and
     * this map turns that id into the row to delete.
     */
    private var itemValueMap = HashMap<Int, HashMap<*, *>>()
    /**
     * Maps each row's toggle icon id to the id of that row's expandable section. toggleSection
     * uses it for one row and updateToggleViews for all rows.
     */
    private var collectionIdMap = HashMap<Int, Int>()
    /**
     * Row bindings keyed by the row's quantity field id. Totals, saving, tax recalculation and the
     * common discount all iterate this map, so a row counts in the order only while it has an
     * entry here.
     */
    private var itemBindingMaps = HashMap<Int, HashMap<*, *>>()
    /**
     * Raw JSON text of the item chosen for a row, keyed by the quantity field id. saveOrderData
     * stores it as item_response and recalculateTaxPrices parses it again; rows without an entry
     * are skipped there.
     */
    private var itemResponses = HashMap<Int, String>()
    private var headerContainer: LinearLayout? = null
    private lateinit var expandableMenu: LinearLayout
    private var priceLayout: LinearLayout? = null
    private var summaryContainer: LinearLayout? = null
    private var skuLayout: LinearLayout? = null
    private var collapseIcon: MaterialIconView? = null
    private lateinit var toggleIcon: MaterialIconView
    /**
     * Id of the search view last tapped. openSearch sets it, and onActivityResult uses it as the
     * key into searchPerItemIds to find the row that receives the search result.
     */
    private var itemCount: Int = 0
    @BindView(R.id.text_info)
    lateinit var textInfo: TextView
    /**
     * Package column key taken from form metadata when ordering from a package is on. A non-empty
     * value makes onFormResume schedule a package lookup.
     */
    private var orderColumnName: String = ""
    /**
     * Root view ids of rows that came from a product package. showJsonArray hands this list to
     * removePackageProducts before it adds the new package rows.
     */
    private var itemViewIds = ArrayList<Int>()
    private var initialSKUViewMap = HashMap<Int, String>()
    private var viewWrapperHashMap = HashMap<Int, HashMap<*, *>>()
    /**
     * Taken from taskSettings in onCreateView. It is compared with AppConstants.readOnlyMode,
     * lockedMode and editMode to decide what can be edited and whether an empty order gets a blank
     * row.
     */
    private var discountMode: Int = 0
    private var discountRootLayout: LinearLayout? = null
    /**
     * Holds one JSON entry per row with taxes: wrapper_id (the row's tax container id),
     * total_tax_id, and tax_data, a list of {tax_view_id, tax, name}. showTaxes replaces the entry
     * with the same wrapper_id or appends one, while reCreateDiscountAndTaxUI only appends.
     * recalculateTotal and saveOrderData find a row's taxes by matching wrapper_id.
     */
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

    // The order-level discount watcher reads the current item's quantity field; DiscountWatcher
    // hands its line to the presenter.
    fun getQuantityInput(): EditText? = if (::quantityEditText.isInitialized) quantityEditText else null
    /**
     * Read-only access to the injected presenter for code outside this class.
     */
    val presenter: OrderPresenter get() = mPresenter

    // The row's click handlers call the companion helpers with this fragment.
    private fun onQualityClick(view: View) = onQualityClick(this, view)
    private fun onEditFocus(view: View) = onEditFocus(this, view)
    private fun toggleSection(view: View) = toggleSection(this, view)
    // Each section's toggle icon id maps to the id of the section it opens and closes.
    private val quantities: HashMap<Int, Int> get() = collectionIdMap


    /**
     * Reports every finished edit of a quantity field to setQuantity under that field's id, which
     * is the row's key in itemBindingMaps.
     */
    private inner class QuantityTextWatcher(private val watchedView: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            try {
                // An empty field counts as quantity 0, so clearing "5" recalculates the line as 0
                // × price. Text that isn't a whole number, such as "2.5", throws in toInt and is
                // only logged, so the previous totals stay in place.
                if (editable.length != 0) {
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
        // With callTaxCalculation true, the given discount is first written into every row's
        // discount field. With false, the discount amount already shown on the row is used. Either
        // way, each row's net price is sent to the presenter for tax.
        try {
            for (key in itemBindingMaps.keys) {

                val dataBindingMap = HashMap<Any?, Any?>()
                val dataBindingMap1 = itemBindingMaps[key] as HashMap<String?, Int?>
                timber.log.Timber.d("defaultorderlog saveOrderData itemsResponse dataBindingMap  $dataBindingMap1")
                timber.log.Timber.d("defaultorderlog saveOrderData itemsResponse  $itemResponses")
                timber.log.Timber.d("defaultorderlog saveOrderData itemsResponse  rangebar " + itemBindingMaps[key])
                timber.log.Timber.d("defaultorderlog saveOrderData itemsResponse key $key")
                // Only rows with a stored item response take part, because that response is what
                // handleTaxResponse receives. Blank rows with no chosen item are skipped.
                if (itemResponses.containsKey(key)) {
                    val response = itemResponses[key]
                    if (response != null) {
                        val itemsResponse = JSONObject(response)
                        timber.log.Timber.d("defaultorderlog saveOrderData itemsResponse json $itemsResponse")
                        var quantity = 0
                        var unitPrice = 0.toDouble()
                        var discount_amount = 0.toDouble()
                        var discountTotal = 0.toDouble()
                        var totalPrice = 0.toDouble()
                        var tempException: Exception? = null
                        try {
                            // Quantity is read from the shown quantity label, not from the edit
                            // field. If a binding key is missing, the !! throws and control jumps
                            // to the handleTaxResponse call with totalPrice still 0.
                            val quantityTextView = lnrContainer.findViewById(dataBindingMap1["slider_quantity_value_view_id"]!!) as TextView
                            try {
                                quantity = quantityTextView.text.toString().toInt()
                            } catch (e: Exception) {
                                // a non-numeric quantity counts as 0
                            }

                            val priceView = lnrContainer.findViewById(dataBindingMap1["price"]!!) as TextView
                            try {
                                unitPrice = priceView.text.toString().toDouble()
                            } catch (e: Exception) {
                                // a non-numeric price counts as 0
                            }

                            val discountLayout = lnrContainer.findViewById<LinearLayout>(dataBindingMap1["lnr_layout_discount_order"]!!)
                            val discountValueView_ID: TextView = discountLayout.findViewById(R.id.text_discount_value) as TextView
                            val discountEditText: EditText = discountLayout.findViewById(R.id.et_discount) as EditText
                            try {

                                if (callTaxCalculation) {
                                    discountEditText.setText("" + discount.toString())
                                    // The discount is applied as a percentage of quantity × unit
                                    // price. Quantity 4, price 25.0 and discount 10.0 give 100.0 ×
                                    // 10 / 100 = 10.0, shown as the currency sign followed by
                                    // "10.00". Writing the field also notifies any watcher
                                    // attached to it.
                                    var discount_amount1 = (quantity * unitPrice) * discount
                                    discount_amount1 /= 100
                                    val discountAmount = String.format("%.2f", discount_amount1)
                                    discountValueView_ID.setText(AppConstants.rupeeSign + discountAmount)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                timber.log.Timber.d("recalculate tax price discount_amount ****** $discountValueView_ID")
                                // The amount is read back from the label rather than from
                                // discount_amount1, so in the false case it picks up whatever the
                                // label already shows. Commas are dropped and the text after the
                                // currency sign is parsed: sign + "1,050.00" gives 1050.0. A label
                                // without the sign leaves the amount at 0.
                                if (discountValueView_ID.text != null &&
                                        !discountValueView_ID.text.toString().isEmpty() &&
                                        discountValueView_ID.text.toString().contains(AppConstants.rupeeSign)) {
                                    if (AppConstants.rupeeSign.equals("$", ignoreCase = true)) {
                                        discount_amount = discountValueView_ID.text.toString().replace(",", "").split("\$").get(1).toDouble()
                                    } else {
                                        discount_amount = discountValueView_ID.text.toString().replace(",", "").split(AppConstants.rupeeSign).get(1).toDouble()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Net price before tax. With the numbers above, 4 × 25.0 − 10.0 =
                            // 90.0, passed on as "90.0".
                            discountTotal = (quantity * unitPrice)
                            totalPrice = discountTotal - discount_amount
                            timber.log.Timber.d("recalculate tax price ****** ${totalPrice} discountamount $discount_amount")
                        } catch (e: Exception) {
                            tempException = e
                        }


                        tempException?.printStackTrace()

                        // The net price goes to the mPresenter as a string, along with the item's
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
            // Runs only for rows saved with a non-empty discount. The discount area is cleared
            // first so that a second call does not stack two discount rows.
            if (orderData.discount != null && !orderData.discount!!.isEmpty()) {
                discountRootLayout!!.removeAllViews()


                val inflater = requireActivity().getSystemService("layout_inflater") as LayoutInflater
                val discountView = inflater.inflate(R.layout.order_discount_layout, null)
                discountRootLayout!!.addView(discountView)


                val et_discount = discountView.findViewById(R.id.et_discount) as EditText
                val discountTypeView = discountView.findViewById(R.id.discount_type) as TextView
                val discountValueView = discountView.findViewById(R.id.text_discount_value) as TextView
                val discountInfoIcon = discountView.findViewById(R.id.ic_discount_info) as MaterialIconView
                val maxAllowedDiscount = discountView.findViewById(R.id.text_discount_max_allowed) as TextView
                val discountFlat = discountView.findViewById(R.id.discount_flat) as TextView


                // Relies on collapseIcon, toggleIcon, discountRootLayout, taxLayoutContainer,
                // totalRateView, totalTaxView and isTaxView having just been pointed at the
                // current row by addOrder. Called at any other time, it fills whichever row was
                // added last.
                collapseIcon!!.visibility = View.VISIBLE
                try {
                    toggleIcon!!.setColor(Color.parseColor(colorHex))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The saved discount_amount is shown exactly as saved after the currency sign, so
                // later parsing by splitting on the sign reads it back.
                et_discount.setText("" + orderData.discount)
                discountValueView.text = AppConstants.rupeeSign + orderData.discount_amount

                try {
                    // In modes readOnlyMode and lockedMode the discount is read-only. In editMode it is editable
                    // only while this feature is enabled and the task is not locked. Other modes
                    // keep the layout's default.
                    if (discountMode == AppConstants.readOnlyMode || discountMode == AppConstants.lockedMode) {
                        et_discount.isEnabled = false
                    } else if (discountMode == AppConstants.editMode) {
                        et_discount.isEnabled = taskSettings.isMHereEnabled && !taskSettings.isTaskLocked
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A "%" type shows the percent label beside a right-aligned field. Any other type
                // is treated as flat and shows the currency sign before a left-aligned field.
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

                // discount_allowed must parse as a Double. If it doesn't, the exception skips the
                // watcher and the info-icon setup for this row.
                val parDiscountMax = ("" + orderData.discount_allowed).toDouble()
                maxAllowedDiscount.text = "" + parDiscountMax
                // The watcher receives the limit so it can check entries against it. The info icon
                // shows the same limit in an error message.
                et_discount.addTextChangedListener(QuantityWatcher(parDiscountMax, this@OrderFragment, et_discount))
                discountInfoIcon.setOnClickListener { showDiscountError(parDiscountMax, it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // set tax

        try {
            // Tax views are filled from saved tax_data only while the presenter reports taxes as
            // enabled. Each view is set in its own try, so one missing value doesn't stop the
            // rest.
            if (mPresenter.isTaxEnabled) {
                val taxData = orderData.tax_data
                timber.log.Timber.d("reCreateTaxUI tax array $taxArray")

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
                    // A value of "1" marks a taxed item: isTaxView keeps the flag but is hidden,
                    // and one tax line is inflated per saved detail. Any other value shows the
                    // visible "Tax Exempted" label instead.
                    if (taxData!!.is_tax == "1") {
                        isTaxView!!.text = "" + taxData.is_tax
                        isTaxView!!.visibility = View.GONE
                        val taxDetails = taxData.detail

                        taxLayoutContainer!!.removeAllViews()

                        // Builds the same {tax_view_id, tax, name} records that showTaxes builds,
                        // so the row's saved taxes take part in recalculateTotal and
                        // saveOrderData. A rate that doesn't parse as a Double leaves that line
                        // out of the records, while its view stays shown.
                        val temparray = JSONArray()
                        for (index in taxDetails!!.indices) {
                            val inflater = requireActivity().getSystemService("layout_inflater") as LayoutInflater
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
                        val temObj = JSONObject()
                        try {
                            // Registers the row under its tax container id. This path always
                            // appends, so each call adds a new entry.
                            temObj.put("wrapper_id", taxLayoutContainer!!.id)
                            temObj.put("total_tax_id", totalTaxView!!.id)
                            temObj.put("tax_data", temparray)
                            taxArray.put(temObj)

                            timber.log.Timber.d("reCreateTaxUI tax array 1111 $taxArray")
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
        // The watchers' entry points: a new quantity recalculates that item's total, a new price
        // is shown first and then does the same, and a changed line refreshes the order total.
        fun setQuantity(fragment: OrderFragment, viewId: Int, quantity: Int) = fragment.recalculateTotal(viewId, quantity)

        fun setPrice(fragment: OrderFragment, viewId: Int, price: String) = fragment.updatePrice(viewId, price)

        fun refreshOrder(fragment: OrderFragment) = fragment.calculateTotalPrice()

        /**
         * Deletes the row whose remove button was clicked. view.id is the button's id, which is
         * the key into itemValueMap.
         */
        private fun onQualityClick(fragment: OrderFragment, view: View) {
            try {
                fragment.removeItem(view.id)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Opens the collection search for a tapped search field, then gives that field focus.
         */
        private fun onEditFocus(fragment: OrderFragment, view: View) {
            try {
                fragment.openSearch(view)
                view.requestFocus()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Puts the cursor after the last character of a tapped price field. A view that isn't an
         * EditText throws on the cast and is only logged.
         */
        private fun moveCursorToEnd(view: View?) {
            try {
                val editText = view as EditText
                timber.log.Timber.d("onFocusChange onCLoick  " + editText.text.length)
                editText.setSelection(editText.text.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Finds the section paired with the tapped toggle icon through collectionIdMap and flips
         * it. A visible section is hidden and the icon becomes MENU_DOWN; a hidden one is shown
         * with MENU_UP. An icon with no entry throws on the !! and nothing changes.
         */
        private fun toggleSection(fragment: OrderFragment, view: View) {
            try {
                val container = fragment.lnrContainer
                val sectionId = fragment.quantities[view.id]!!
                val section = container.findViewById<View>(sectionId) as LinearLayout

                if (section.visibility == View.VISIBLE) {
                    section.visibility = View.GONE
                    (view as MaterialIconView).setIcon(MaterialDrawableBuilder.IconValue.MENU_DOWN)
                } else {
                    section.visibility = View.VISIBLE
                    (view as MaterialIconView).setIcon(MaterialDrawableBuilder.IconValue.MENU_UP)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Shows the maximum allowed discount as an error message. For a limit of 15.0 this is the
         * text_discount_allowed string followed by " 15.0".
         */
        private fun showDiscountInfo(
            fragment: OrderFragment,
            maxAllowed: Double,
            v: View
        ) {
            try {
                fragment.showError(fragment.getString(R.string.text_discount_allowed) + " " + maxAllowed)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Runs one second after scheduleOrderPackageLoad. It hides the loading indicator first, so
         * the indicator goes away even if the lookup below throws, then fetches the package value
         * for this task and column.
         */
        private fun loadOrderPackageData(fragment: OrderFragment, colName: String) {

            try {
                fragment.hideLoading()

                val value = fragment.mPresenter.getOrderPackageData(fragment.orderRef, colName)

                timber.log.Timber.d("getOrderPackageData col value $value pakage " + fragment.orderPackageName)
                // Only a changed value triggers addPackageProducts, and the comparison ignores
                // case. For example, "A" arriving after "a" does nothing, so resuming the form
                // with the same package does not add its products again. The request carries the
                // package value and orderId as canonical_name.
                if (!fragment.orderPackageName.equals(value, ignoreCase = true)) {
                    fragment.orderPackageName = value
                    if (fragment.orderPackageName != null) {
                        val jsonObject = JSONObject()
                        jsonObject.put("value", fragment.orderPackageName)
                        jsonObject.put("canonical_name", fragment.orderId)


                        fragment.mPresenter.addPackageProducts(jsonObject)


                    }

                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Unit price of the package product being added. showFormStructure's price branch parses it,
     * and showItemDetails multiplies it by the quantity.
     */
    private var totalAmount = 0.0
    /**
     * Row ids due for removal. showJsonArray sets it to the previous itemViewIds just before
     * calling removePackageProducts.
     */
    private var packageProductsIds = ArrayList<Int>()

    /**
     * Removes a row's view and its entries in itemValueMap and itemBindingMaps, then refreshes the
     * order total.
     */
    private fun removeItem(viewId: Int) {
        try {
            // A remove button id that is not in itemValueMap gives null, the cast throws, and
            // nothing is removed.
            val removeData = itemValueMap[viewId] as HashMap<String?, Int?>
            val child = lnrContainer.findViewById<View>(removeData["order_per_item_view_id"]!!) as View
            lnrContainer.removeView(child)
            itemValueMap.remove(viewId)

            // itemBindingMaps is keyed by quantity field id, not by remove button id. The entry is
            // therefore found by comparing each binding's remove_per_item_view_id with the clicked
            // id.
            val itr = itemBindingMaps.keys.iterator()

            while (itr.hasNext()) {
                val childView = itr.next()
                try {
                    val quantityHashMap =
                        itemBindingMaps[childView] as HashMap<String?, Int?>
                    timber.log.Timber.d(
                        "removeOrder quantityHashMap $quantityHashMap"
                    )
                    val id = quantityHashMap["remove_per_item_view_id"]!!
                    timber.log.Timber.d(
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
            timber.log.Timber.d("removeOrder id $itemBindingMaps$itemBindingMaps")


            // calculateTotalPrice writes the label only inside its loop, so with no rows left it
            // would keep the old total. The zero total is written here instead.
            if (itemBindingMaps.size == 0) {
                textPriceTotal.text = AppConstants.rupeeSign + String.format("%,.2f", 0.0)
            } else {
                calculateTotalPrice()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Deletes every row listed in packageProductsIds along with its itemBindingMaps entry, matched
     * on order_per_item_view_id. It then refreshes the total the same way removeItem does. An
     * empty list does nothing.
     */
    private fun removePackageProducts() {
        try {
            if (packageProductsIds.size == 0) {
            } else {
                for (i in 0 until packageProductsIds.size) {
                    val child = lnrContainer.findViewById<View>(packageProductsIds[i]) as View
                    lnrContainer.removeView(child)

                    try {
                        val itr = itemBindingMaps.keys.iterator()

                        while (itr.hasNext()) {
                            val childView = itr.next()
                            try {
                                val quantityHashMap =
                                    itemBindingMaps[childView] as HashMap<String?, Int?>
                                timber.log.Timber.d("removeOrder quantityHashMap $quantityHashMap")
                                val id = quantityHashMap["order_per_item_view_id"]!!

                                if (id == packageProductsIds[i]) {
                                    // remove through the iterator so the iteration can go on
                                    itr.remove()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        timber.log.Timber.d("removeOrder id $itemBindingMaps$itemBindingMaps")

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (itemBindingMaps.size == 0) {
                    textPriceTotal.text = AppConstants.rupeeSign + String.format("%,.2f", 0.0)
                } else {
                    calculateTotalPrice()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setText(staticText: String) {
        try {
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows the maximum allowed discount d as an error message.
     */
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

    private lateinit var motionLayout: MotionLayout
    private var netTotalAmount: Double = 0.0
    private lateinit var totalView: TextView
    private var title: String = ""
    private lateinit var imgExpandCollapse: ImageView
    /**
     * Collection id of the chosen item per row, keyed by the row's root view id. It is filled from
     * saved data, search results and package items, and saved as collection_id. onCreateView
     * creates it, so onCreateView must run before any row is added.
     */
    private lateinit var collectionIds: HashMap<Int, String>
    private var templateMap: HashMap<Int, String> = HashMap<Int, String>()
    private lateinit var lnrSquare: LinearLayout
    private lateinit var imageView: ImageView
    private var sellVariationId: String = ""
    private var mainJSON: JSONObject? = null
    private var orderViewTypeMap: HashMap<Int, String>? = HashMap<Int, String>()
    private var linearLayout: LinearLayout? = null
    private var bookingJSON: JSONObject? = null

    private lateinit var dataBindingMapSingle: MutableMap<Any, Any>
    private var isAddRangeBar: Boolean = false

    /**
     * Builds one JSON object per order item from the views in lnrContainer and passes the array to
     * the mPresenter together with lastInput. Each field has its own try, so a failing field is
     * left out instead of dropping the item.
     */
    private fun saveOrderData() {
        try {
            val dataArray = JSONArray()


            Timber.d("defaultorderlog saveOrderData rangebar  $itemBindingMaps")
            var searchValue = ""
            // Iterates itemBindingMaps, so rows removed from that map, or never bound by
            // showItemDetails, are not saved. Each item gets its top-level fields first, then a
            // data array of key/value pairs, then discount and tax data.
            for (pos in itemBindingMaps.keys) {
                var dataBindingMap: HashMap<String, Int> = HashMap()

                // Get the data from itemBdingmaps for the current position
                dataBindingMap = itemBindingMaps[pos] as HashMap<String, Int>

                Timber.d("defaultorderlog saveOrderData dataBindingMap  $dataBindingMap")

                val dataObj = JSONObject()
                val dataArrayChild = JSONArray()

                //region order_id and task_unq_id
                try {

                    // The order id joins lastInput and this item's view id, e.g. "T7" and 12 give
                    // "T7_12". If lastInput was never set, each lastInput use throws and the final
                    // mPresenter call is skipped.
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
                    // item_response is the raw JSON text stored for the row. A row without a
                    // chosen item simply has no such key.
                    if (itemResponses.containsKey(pos)) {
                        dataObj.put("item_response", itemResponses[pos])
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion


                //region total_price_per_item
                try {
                    // Amounts are stored as shown text, so they are parsed back by dropping commas
                    // and taking the part after the currency sign: sign + "1,234.50" becomes
                    // "1234.50". A label without the sign has no second part, the index throws,
                    // and this field is left out.
                    val valueTxtTotalPerItem =
                        (lnrContainer.findViewById<View>(dataBindingMap["price_per_item_view_id"]!!) as TextView)
                    if (AppConstants.rupeeSign.equals("$", true)) {
                        val lastData = valueTxtTotalPerItem.text.toString().replace(",", "")
                            .split("\$").toTypedArray()
                        dataObj.put("total_price_per_item", "" + lastData[1].trim())
                    } else {
                        val lastData = valueTxtTotalPerItem.text.toString().replace(",", "")
                            .split(AppConstants.rupeeSign).toTypedArray()
                        dataObj.put("total_price_per_item", "" + lastData[1].trim())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    hideLoading()
                }
                //endregion total_price_per_item

                //region quantity_per_item
                try {
                    // Quantity comes from the shown quantity label, which recalculateTotal keeps
                    // in step with the quantity field.
                    val valueTxtTotalPerItem =
                        (lnrContainer.findViewById<View>(dataBindingMap["slider_quantity_value_view_id"]!!) as TextView)
                    dataObj.put("quantity_per_item", "" + valueTxtTotalPerItem.text)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion quantity_per_item

                //region searh_value_per_item
                try {
                    // The search text is also kept in searchValue, which decides further down
                    // whether this item is saved at all.
                    val valueTxtTotalPerItem =
                        (lnrContainer.findViewById<View>(dataBindingMap["search_view_id"]!!) as TextView)
                    dataObj.put("searh_value_per_item", "" + valueTxtTotalPerItem.text)
                    searchValue = "" + valueTxtTotalPerItem.text
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion searh_value_per_item


                //region get price_per_item
                try {
                    // price_per_item is the editable unit-price field's text, saved as typed
                    // without parsing.
                    val txtPriceView =
                        (lnrContainer.findViewById<View>(dataBindingMap["price_view_id"]!!) as TextView)
                    val value = txtPriceView.text
                    Timber.d("Price Item : $value")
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
                // When collectionIds has no entry for the row, the collection_id put just above
                // passes null. org.json's put with a null value removes the key, so the item is
                // saved without collection_id.
                Timber.d("collection_id  " + collectionIds + " order_per_item_view_id " + dataBindingMap["order_per_item_view_id"])
                Timber.d("collection_id  " + collectionIds[dataBindingMap["order_per_item_view_id"]])
                //endregion

                //region total price for all items
                try {
                    // The same order-wide total is repeated in every item. It is parsed from
                    // textPriceTotal the same way as the per-item total.
                    if (AppConstants.rupeeSign.equals("$", true)) {
                        val lastData = textPriceTotal.text.toString().replace(",", "")
                            .split("\$").toTypedArray()
                        dataObj.put("total_order_all_items", "" + lastData[1].trim())
                    } else {
                        val lastData = textPriceTotal.text.toString().replace(",", "")
                            .split(AppConstants.rupeeSign).toTypedArray()
                        dataObj.put("total_order_all_items", "" + lastData[1].trim())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion total price for all items

                //region order_package_name
                try {
                    // Every item carries the current package name; it is empty until a package
                    // value or a saved entry sets it.
                    dataObj.put("order_package_name", orderPackageName)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion order_package_name

                //region Adding product package ID for collection creation
                try {
                    Timber.d(
                        "saveCollection product_package 1 ******  " + dataBindingMap["product_package"]
                    )

                    // product_package is 1 for package products and 0 for saved items that
                    // weren't, as set in showFormStructure. A row with no such key passes null
                    // here, so the key is left out.
                    dataObj.put(
                        "product_package", dataBindingMap["product_package"]
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion product_package

                //region collection_name
                try {

                    // collection_name is orderId, the id that showFormStructure's search branch
                    // received.
                    dataObj.put("collection_name", "" + orderId)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion collection_name


                //region currency
                try {
                    // price_unit records which currency sign the amounts were written with.
                    dataObj.put("price_unit", "" + AppConstants.rupeeSign)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                //endregion currency

                try {
                    Timber.d("meta_data save data search data ${searchValue.length}")
                    // Items whose search text is empty are left out of the saved array, for
                    // example a blank row added with the FAB and never filled.
                    if (searchValue.isEmpty()) {
                        continue
                    }

                    try {
                        // Every binding key not in the list below is saved as {key, value}, using
                        // the text of the view it points to. These include the collection-item
                        // keys from showFormStructure, and also "price" and "price_view_id", which
                        // the list doesn't exclude. A key whose view isn't a TextView is skipped.
                        for (dataBindingMapKey in dataBindingMap.keys) {
                            val innerData = JSONObject()
                            Timber.d("meta_data save data col_key $dataBindingMapKey")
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
                            // The discount views are found inside the row's own discount container
                            // by their layout ids. Each container holds one discount row, so those
                            // ids are unique within it.
                            val lnrDiscount =
                                lnrContainer.findViewById<LinearLayout>(dataBindingMap["lnr_layout_discount_order"]!!)
                            val etDiscount = lnrDiscount.findViewById<View>(R.id.et_discount) as EditText
                            val txtDiscountValue =
                                lnrDiscount.findViewById<View>(R.id.text_discount_value) as TextView
                            val txtDiscountType = lnrDiscount.findViewById<View>(R.id.discount_type) as TextView
                            val txtDiscountMaxAllowed =
                                lnrDiscount.findViewById<View>(R.id.text_discount_max_allowed) as TextView

                            // A non-empty discount is formatted through
                            // DecimalInputFilter.formatDecimal, and an empty one is saved as an
                            // empty string. discount_amount is written only when the amount label
                            // contains the currency sign.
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
                            Timber.d("discount_amount " + txtDiscountValue.text)
                            if (txtDiscountValue.text != null && txtDiscountValue.text.toString().isNotEmpty()
                                && txtDiscountValue.text.toString().contains(AppConstants.rupeeSign)
                            ) {
                                if (AppConstants.rupeeSign.equals("$", true)) {
                                    val lastData = txtDiscountValue.text.toString().replace(",", "")
                                        .split("\$").toTypedArray()
                                    dataObj.put("discount_amount", "" + lastData[1])
                                    Timber.d("discount_amount if 111 " + lastData[1])
                                } else {
                                    val lastData = txtDiscountValue.text.toString().replace(",", "")
                                        .split(AppConstants.rupeeSign).toTypedArray()
                                    dataObj.put("discount_amount", "" + lastData[1])
                                    Timber.d("discount_amount if 111 " + lastData[1])
                                }
                            }
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                        //endregion discount

                        //region tax_data
                        try {
                            // tax_data is built only when the row has total_rate, total_tax and
                            // is_tax bindings. If one is missing, the !! throws and the whole
                            // tax_data key is left out of the item.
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
                                // Only the text "1" is saved as taxed. Anything else, including
                                // the "Tax Exempted" label, is saved as "0".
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
                            // The row's tax lines come from the taxArray entry whose wrapper_id
                            // equals this row's tax container id. Name and rate come from that
                            // record, and the amount is the line view's text as currently shown,
                            // currency sign included.
                            for (i in 0 until taxArray.length()) {
                                val item_object = taxArray.getJSONObject(i)

                                Timber.d("meta_data item_object  $item_object")

                                if (item_object.getInt("wrapper_id") == dataBindingMap["lnr_layout_tax_order"]) {
                                    val taxarr = item_object.getJSONArray("tax_data")
                                    Timber.d("meta_data taxdata  $taxarr")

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
                            taxDataobj.put("detail", taxdata)
                            dataObj.put("tax_data", taxDataobj)
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                        //endregion tax_data
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // data is attached last. If an exception escapes the inner try, the item is
                    // still added with whatever fields were put before it.
                    dataObj.put("data", dataArrayChild)
                    dataArray.put(dataObj)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            Timber.d("meta_data data_array  $dataArray")
            // mPresenter is lateinit, so it must be set before saving. Otherwise the outer catch
            // swallows the error and nothing is saved.
            mPresenter.saveOrderData(dataArray, lastInput)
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

    /**
     * Cleared when a search is opened and set when a successful search result arrives.
     */
    private var hasActivityResult = false

    private lateinit var searchView: TextView

    private lateinit var collectionItem: String

    private lateinit var quantityValueView: TextView

    private lateinit var discountLayout: LinearLayout

    private lateinit var taxLayout: LinearLayout
    private lateinit var noteEditText: EditText
    /**
     * Row bindings keyed by the row's search view id. onActivityResult uses this map with
     * itemCount to find the row a search result belongs to.
     */
    private lateinit var searchPerItemIds: HashMap<Int, HashMap<*, *>>

    // Pushes price edits of an item back to the order
    private inner class PriceTextWatcher(private val watchedView: View) : TextWatcher {

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        // watchedView is the row's quantity field even though this watcher sits on the price
        // field. updatePrice needs that id both as the itemBindingMaps key and to read the current
        // quantity.
        override fun afterTextChanged(s: Editable) {
            try {
                Timber.d("GenericTextPriceWatcher price  ${s.length}")

                val mEditText = watchedView as EditText

                // Moves the quantity field's cursor to its end on every price edit.
                mEditText.setSelection(mEditText.text.length)
                Timber.d("GenericTextPriceWatcher price textt ${mEditText.text}")

                // An empty price is passed as "", which updatePrice writes into the price label.
                // recalculateTotal then skips the price × quantity step, so the line counts as 0
                // before discount and tax.
                if (s.length != 0) {
                    val price = s.toString()

                    setPrice(this@OrderFragment, mEditText.id, price)
                } else {
                    setPrice(this@OrderFragment, mEditText.id, "")

                }
            } catch (e: Exception) {
                try {
                    e.printStackTrace()

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }


        }
    }

    /**
     * Starts CollectionSearch for one row, passing orderId, collectionItem and the field's current
     * text. The result comes back to onActivityResult under collectionSearchRequestCode.
     * collectionItem is set by showFormStructure's search branch; until then the lateinit access
     * throws and no search opens.
     */
    private fun openSearch(itemView: View) {

        try {
            timber.log.Timber.d("searchData $hasActivityResult")
            hasActivityResult = false
            // Remembering the tapped view's id is what tells onActivityResult which row to fill,
            // since onActivityResult reads no row id from the returned intent.
            itemCount = itemView.id
            val search_value = "" + (itemView as TextView).text
            timber.log.Timber.d("ontouch listener search_collection $orderId")
            timber.log.Timber.d("ontouch listener search_collection_item $collectionItem")
            val intent = Intent(activity, CollectionSearch::class.java)

            intent.putExtra(AppConstants.scannerPackage, orderId)
            intent.putExtra(AppConstants.param1Key, collectionItem)
            intent.putExtra("search_value", search_value)
            // The request code is what routes the result back to this fragment's onActivityResult
            // branch.
            startActivityForResult(intent, AppConstants.collectionSearchRequestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * itemViewId is the quantity field id. The new price goes into the row's price label (bound as
     * "price"), which recalculateTotal reads, and then the line is recalculated with the current
     * quantity.
     */
    private fun updatePrice(itemViewId: Int, price: String) {

        try {
            val map = hashMapOf<String, Any>()
            val map2 = itemBindingMaps[itemViewId] as HashMap<String?, Int?>

            val itemView: EditText = lnrContainer.findViewById(itemViewId)
            timber.log.Timber.d("setEditablePrice quantity  " + itemView.text + "  price view  " + price)

            val priceView: TextView = lnrContainer.findViewById(map2["price"]!!)
            try {
                // A price containing the currency sign is stripped of commas and the sign: sign +
                // "1,200.00" becomes "1200.00". If that fails, the price label is cleared.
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


            // A quantity field that isn't a whole number makes toInt throw. In that case the price
            // is already written but the totals are not recalculated.
            recalculateTotal(itemView.id, ("" + itemView.text).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates and adds one order row. data restores a saved row, data2 adds a package product,
     * and both null gives a blank row. The row's views get fresh ids and are kept in the
     * single-row fields, then mPresenter.loadOrderItem is called with the form id in currencyCode
     * and both arguments.
     */
    private fun addOrder(data: OrderValuesMetaData?, data2: JSONObject?) {

        timber.log.Timber.d("onpause addOrder  data  $data")

        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Every row inflates the same layout, so its child views start with identical ids. The
        // children that are later looked up from lnrContainer get generated ids, so findViewById
        // on the container reaches this row's view and not the first row's.
        view1 = inflater.inflate(R.layout.order_view_compavt, null)
        // Modes readOnlyMode and lockedMode are always read-only. editMode is editable only while the task is
        // editable and not completed. Any other mode skips configureOrderView.
        if (discountMode == AppConstants.readOnlyMode || discountMode == AppConstants.lockedMode) {
            mPresenter.configureOrderView(view1, false)
        } else if (discountMode == AppConstants.editMode) {

            if (taskSettings.isEditable() && !taskSettings.isCompleted()) {
                mPresenter.configureOrderView(view1, true)
            } else {
                mPresenter.configureOrderView(view1, false)
            }
        }
        // The margins are raw pixels.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(16, 16, 16, 16)
        view1.layoutParams = params

        // The row is attached before its id is replaced. baseViewId keeps the id of the first row
        // built since it was last reset to 0.
        lnrContainer.addView(view1)
        view1.id = View.generateViewId()
        if (baseViewId == 0) {
            baseViewId = view1.id
        }
        searchView = view1.findViewById(R.id.edit_text_search)
        searchView.id = View.generateViewId()

        quantityEditText = view1.findViewById(R.id.et_quantity)
        quantityEditText.id = View.generateViewId()

        taxLayout = view1.findViewById(R.id.lnr_layout_tax_order)
        discountLayout = view1.findViewById(R.id.lnr_layout_discount_order)
        headerContainer = view1.findViewById(R.id.lnr_layout_per_order)

        taxLayout.id = View.generateViewId()
        discountLayout.id = View.generateViewId()
        // taxLayoutContainer and discountRootLayout point at this row's containers, so
        // reCreateDiscountAndTaxUI fills the right row.
        taxLayoutContainer = taxLayout
        discountRootLayout = discountLayout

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
        // The toggle stays disabled until the row has an item; saved rows, package rows and search
        // results enable it.
        toggleIcon.isEnabled = false


        try {
            toggleIcon.setColor(Color.parseColor(colorHex))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // noteEditText is the row's editable unit-price field (text_price). headerView shows the
        // currency sign beside it.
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
            // The price field is enabled only for form types startedTaskStage or scheduledStage, while the task is
            // editable and not completed, and when the mPresenter allows price edits. In every
            // other case it is disabled and greyed.
            if (taskSettings.getFormType() == AppConstants.startedTaskStage || taskSettings.getFormType() == AppConstants.scheduledStage) {

                if (taskSettings.isEditable() && !taskSettings.isCompleted()) {
                    if (mPresenter.isPriceEditable()) {
                        noteEditText.isEnabled = true
                    } else {
                        noteEditText.isEnabled = false
                        noteEditText.setTextColor(
                            requireActivity().resources.getColor(
                                R.color.colorDisable
                            )
                        )
                    }
                } else {
                    noteEditText.isEnabled = false
                    noteEditText.setTextColor(
                        requireActivity().resources.getColor(
                            R.color.colorDisable
                        )
                    )

                }

            } else {
                noteEditText.isEnabled = false
                noteEditText.setTextColor(requireActivity().resources.getColor(R.color.colorDisable))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        expandableMenu = view1.findViewById(R.id.expandable_menu)
        expandableMenu.id = View.generateViewId()

        // Pairs the toggle with its expandable section, so both toggleSection and the expand menu
        // item can find the section.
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

        // Each handler receives the tapped view, and that view's generated id is the key the
        // companion helpers look up.
        searchView.setOnClickListener { view ->
            onEditFocus(
                view
            )
        }
        noteEditText.setOnClickListener { view -> moveCursorToEnd(view) }
        // The price watcher is handed the quantity field, whose id is the row's key in
        // itemBindingMaps.
        noteEditText.addTextChangedListener(PriceTextWatcher(quantityEditText))

        toggleIcon.setOnClickListener { view ->
            toggleSection(view)
        }

        quantityEditText.addTextChangedListener(QuantityTextWatcher(quantityEditText))

        try {
            // Restores a saved row. Texts and totals are written as saved, the quantity is copied
            // from the label into the field, and the discount and tax areas are rebuilt.
            // textPriceTotal takes each saved row's total_order_all_items in turn.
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
                    collectionIds[view1.id] = data.getCollection_id()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The saved item response is keyed by the quantity field id, the same key
                    // itemBindingMaps uses, so recalculateTaxPrices can pair the two.
                    itemResponses[quantityEditText.id] = data.getItem_response()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                try {
                    // Setting the quantity field fires QuantityTextWatcher. If the row has no
                    // itemBindingMaps entry yet, recalculateTotal returns without changes.
                    val quantity = quantityValueView.text.toString().toInt()
                    quantityEditText.setText("" + quantity)
                    timber.log.Timber.d("order_meta_data quantity et_quantity  " + quantityEditText.text)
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
                    reCreateDiscountAndTaxUI(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    data.getProduct_package()
                    // Saved package products are locked: search, remove and the discount field are
                    // disabled, while the toggle is enabled. Their ids go into itemViewIds so that
                    // a later package change removes them.
                    if (data.getProduct_package() == 1) {
                        searchView.isEnabled = false

                        searchView.setTextColor(resources.getColor(R.color.colorBlack))
                        removeButton.isEnabled = false
                        removeButton.setTextColor(resources.getColor(R.color.colorDisable))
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

                // A new package product gets the same lock. Its id goes into itemViewIds in
                // showItemDetails.
                try {
                    searchView.isEnabled = false
                    searchView.setTextColor(resources.getColor(R.color.black))
                    removeButton.isEnabled = false
                    removeButton.setTextColor(resources.getColor(R.color.colorDisable))
                    toggleIcon.isEnabled = true
                    toggleIcon.setColor(Color.parseColor(colorHex))
                    timber.log.Timber.d("saveCollection product_package 1")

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
        timber.log.Timber.d("orderStructured  searchPerItemIds before 2" + searchPerItemIds)
        // A new map for this row, so the previous row's bindings, still referenced by the lookup
        // maps, are left untouched.
        orderItemMap = HashMap()
        // loadOrderItem receives the form id kept in currencyCode and this row's source data.
        mPresenter.loadOrderItem(currencyCode, data, data2)

    }

    /**
     * Set in onCreateOptionsMenu. It is shown when the last item bound allows a discount and
     * hidden otherwise, and also hidden for flat discounts.
     */
    private var discountMenuItem: MenuItem? = null

    /**
     * Builds the discount row for an item whose response allows a discount. response.discount is
     * the maximum allowed value and response.discount_type selects percent or flat. The watcher
     * gets the limit, the row's bindings and the response.
     */
    private fun bindDiscountRow(response: JSONObject, orderItemMap: HashMap<String, Int>) {
        try {
            val container = lnrContainer
            // The discount container is found through this row's own binding map, so this also
            // works for rows other than the last one added, such as a search result for an earlier
            // row.
            val discountLayoutId = orderItemMap["lnr_layout_discount_order"]!!
            val discountLayout =
                container.findViewById<View>(discountLayoutId) as LinearLayout
            // Clearing first means that choosing a new item for the row replaces its discount row
            // instead of adding a second one.
            discountLayout.removeAllViews()

            val inflater =
                requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val discountRow = inflater.inflate(R.layout.order_discount_layout, null)
            discountLayout.addView(discountRow)

            val discountEdit = discountRow.findViewById<View>(R.id.et_discount) as EditText
            val discountType = discountRow.findViewById<View>(R.id.discount_type) as TextView
            val discountValue =
                discountRow.findViewById<View>(R.id.text_discount_value) as TextView
            val discountFlat = discountRow.findViewById<View>(R.id.discount_flat) as TextView
            val discountInfo =
                discountRow.findViewById<View>(R.id.ic_discount_info) as MaterialIconView
            val maxAllowed =
                discountRow.findViewById<View>(R.id.text_discount_max_allowed) as TextView

            // "discount" must parse as a Double; otherwise the row gets no discount UI.
            val discountText = response.getString("discount")
            val discountValueAllowed = discountText.toDouble()
            collapseIcon!!.visibility = View.VISIBLE

            try {
                toggleIcon!!.setColor(Color.parseColor(colorHex))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            maxAllowed.text = "" + discountValueAllowed
            // The limit also goes into amountList, which the common-discount action rebuilds from
            // the rows in any case.
            amountList.add(discountValueAllowed)

            // Follows the same mode rule as saved rows, but editMode checks isEditable and
            // isLocked here.
            try {
                if (discountMode == AppConstants.readOnlyMode || discountMode == AppConstants.lockedMode) {
                    discountEdit.isEnabled = false
                } else if (discountMode == AppConstants.editMode) {
                    discountEdit.isEnabled =
                        taskSettings.isEditable() && !taskSettings.isLocked()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            if (response.getString("discount_type").equals("%", ignoreCase = true)) {
                discountType.text = "%"
                discountEdit.gravity = Gravity.RIGHT
                discountType.visibility = View.VISIBLE
                discountFlat.visibility = View.GONE
            } else {
                discountFlat.visibility = View.VISIBLE
                discountFlat.text = ("" + AppConstants.rupeeSign)
                discountEdit.gravity = Gravity.LEFT
                discountFlat.visibility = View.VISIBLE
                discountType.visibility = View.GONE
                // A flat discount hides the common-discount menu item.
                discountMenuItem!!.isVisible = false
            }

            discountEdit.addTextChangedListener(
                DiscountWatcher(
                    discountValueAllowed,
                    this,
                    discountEdit,
                    orderItemMap,
                    discountType,
                    discountValue,
                    response
                )
            )

            discountInfo.setOnClickListener { v ->
                showDiscountInfo(this, discountValueAllowed, v)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * leftPinIndex is the row's quantity field id and rightPinIndex is the new quantity. The line
     * total is price × quantity, less the discount, plus each tax on the discounted amount. The
     * order total is refreshed afterwards.
     */
    private fun recalculateTotal(leftPinIndex: Int, rightPinIndex: Int) {
        try {
            timber.log.Timber.d("total price on range $leftPinIndex rightPinIndex  $rightPinIndex")
            timber.log.Timber.d("total price on rangebar $itemBindingMaps")
            var binding: HashMap<String, Int>? = HashMap()
            binding = itemBindingMaps[leftPinIndex] as HashMap<String, Int>?
            timber.log.Timber.d("qualityDataBindings  $binding")
            // A quantity field with no binding yet, such as a row whose item details haven't been
            // registered, is ignored.
            if (binding == null) {
                return
            }

            try {
                var itemTotal = 0.0
                var priceAfterDiscount = 0.0

                val container = lnrContainer
                val pricePerItemViewId = binding["price_per_item_view_id"]!!
                val pricePerItem =
                    container.findViewById<View>(pricePerItemViewId) as TextView

                val priceLayout = lnrContainer
                val priceId = binding["price"]!!
                val priceView = priceLayout.findViewById<View>(priceId) as TextView

                val quantityLayout = lnrContainer
                val quantityId = binding["slider_quantity_value_view_id"]!!
                val quantityView =
                    quantityLayout.findViewById<View>(quantityId) as TextView
                // The quantity label mirrors the field; totals and saving read the label.
                quantityView.text = "" + rightPinIndex

                timber.log.Timber.d("total price on price_view. " + priceView.text)
                // Worked example: quantity 3 and price "50" give 150.00. A "%" discount of 10
                // takes off 15.00, leaving 135.00. Taxes of 5 and 12 then add 6.75 and 16.20, so
                // the row shows the currency sign followed by "157.95".
                if (priceView.length() != 0) {
                    val priceValue = ("" + priceView.text).toDouble()
                    itemTotal = rightPinIndex * priceValue
                    timber.log.Timber.d("total price on item_price $priceValue total_price_per_item $itemTotal")
                    pricePerItem.text =
                        (AppConstants.rupeeSign + String.format("%,.2f", itemTotal))
                    priceAfterDiscount = itemTotal
                }

                try {
                    val discountLayout =
                        lnrContainer.findViewById<View>(binding["lnr_layout_discount_order"]!!) as LinearLayout
                    val discountEdit =
                        discountLayout.findViewById<View>(R.id.et_discount) as EditText
                    val discountTotal =
                        discountLayout.findViewById<View>(R.id.text_discount_value) as TextView
                    val discountType = discountLayout.findViewById<View>(R.id.discount_type) as TextView
                    // The discount field counts as 0 when it is empty or not a number.
                    var discountValue = try {
                        if (discountEdit.text.toString().isNotEmpty()) {
                            discountEdit.text.toString().toDouble()
                        } else {
                            0.0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0.0
                    }
                    try {
                        try {
                            // Trim whitespace from the discount type text before comparing
                            var lastIndex = discountType.text.toString().length - 1
                            var start = 0
                            var found = false
                            // Characters with codes up to 32 are stripped from both ends, so " % "
                            // compares as "%".
                            while (start <= lastIndex) {
                                val currentIndex =
                                    if (!found) start else lastIndex
                                val isValid =
                                    discountType.text.toString()[currentIndex].code <= 32
                                if (!found) {
                                    if (!isValid) {
                                        found = true
                                    } else {
                                        start++
                                    }
                                } else {
                                    if (!isValid) {
                                        break
                                    }
                                    lastIndex--
                                }
                            }
                            // Only a "%" type scales the entry, so 10 on 150.0 becomes 15.0. Any
                            // other type uses the entry as a flat amount.
                            if (discountType.text.toString().subSequence(start, lastIndex + 1)
                                    .toString()
                                    .equals("%", ignoreCase = true)
                            ) {
                                discountValue = discountValue * itemTotal / 100.0
                            }
                        } catch (e: Exception) {
                            discountValue = 0.0
                            throw e
                        }
                        discountTotal.text =
                            AppConstants.rupeeSign + String.format("%.2f", discountValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If the discount lookup throws before this line, for example because the row
                    // has no discount container binding, no discount is applied and the label
                    // keeps the undiscounted total set above.
                    priceAfterDiscount = itemTotal - discountValue
                    pricePerItem.text =
                        (AppConstants.rupeeSign + String.format("%,.2f", priceAfterDiscount))
                    calculateTotalPrice()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val taxLayout =
                        lnrContainer.findViewById<View>(binding["lnr_layout_tax_order"]!!) as LinearLayout
                    val totalTaxText =
                        lnrContainer.findViewById<View>(binding["total_tax"]!!) as TextView
                    timber.log.Timber.d("total price on item_price calculateprice tax array$taxArray")
                    var index = 0
                    val taxArrayLength = taxArray.length()
                    while (index < taxArrayLength) {
                        val taxObject = taxArray.getJSONObject(index++)
                        // Taxes apply only if taxArray has an entry for this row's tax container,
                        // and only the first matching entry is used.
                        if (taxObject.getInt("wrapper_id") == binding["lnr_layout_tax_order"]) {
                            val taxData = taxObject.getJSONArray("tax_data")
                            timber.log.Timber.d("tax_data  $taxData")
                            var taxTotal = 0.0
                            var taxIndex = 0
                            val taxDataLength = taxData.length()
                            while (taxIndex < taxDataLength) {
                                val taxItem = taxData.getJSONObject(taxIndex++)
                                val taxTextView =
                                    taxLayout.findViewById<View>(taxItem.getInt("tax_view_id")) as TextView
                                val taxRate = taxItem.getDouble("tax")
                                // Each tax is a percentage of the discounted price, so 12 on 135.0
                                // gives 16.2.
                                val taxAmount = priceAfterDiscount * taxRate / 100.0
                                timber.log.Timber.d("price_unit $priceAfterDiscount tax $taxRate tax_amount $taxAmount")
                                taxTextView.text =
                                    AppConstants.rupeeSign + String.format("%.2f", taxAmount)
                                taxTotal += taxAmount
                            }
                            try {
                                // total_tax is written as a raw Double without formatting, and
                                // saveOrderData saves it as that text.
                                totalTaxText.text = "" + taxTotal
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val finalTotal = priceAfterDiscount + taxTotal
                            pricePerItem.text =
                                (AppConstants.rupeeSign + String.format("%,.2f", finalTotal))
                            break
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // The order total is recalculated again even when the tax step failed.
            calculateTotalPrice()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private var labelView: TextView? = null
    private var iconView: MaterialIconView? = null
    private var valueView: TextView? = null
    private var default_view_id = 0
    private var expanded = false


    /**
     * Sums the per-item totals shown in each row's price_per_item_view_id label into
     * textPriceTotal. Each label is parsed as the text after the currency sign with commas
     * removed. An empty label adds nothing, and one that doesn't parse is skipped.
     */
    private fun calculateTotalPrice() {
        try {
            orderTotal = 0.0
            timber.log.Timber.d("calculateTotalPrice rangebar  " + itemBindingMaps)

            for (key in itemBindingMaps.keys) {
                try {
                    val map = HashMap<String, Any>()
                    timber.log.Timber.d("calculateTotalPrice rangebar  " + itemBindingMaps[key])

                    val bindingMap: HashMap<String?, Int?>
                    bindingMap = itemBindingMaps[key] as HashMap<String?, Int?>
                    val textView =
                        lnrContainer.findViewById<TextView>(bindingMap["price_per_item_view_id"]!!)
                    val ratePricePerItem = textView.text.toString()
                    timber.log.Timber.d("total price on textView. $ratePricePerItem currency ${AppConstants.rupeeSign}")


                    var rate = 0.0


                    if (textView.text.length != 0) {

                        if (AppConstants.rupeeSign.equals("\$", ignoreCase = true)) {
                            val ratePrice =
                                textView.text.toString().replace(",", "").split("\$")
                                    .toTypedArray()
                            rate = ratePrice[1].toDouble()
                            timber.log.Timber.d("total price on total_price. $orderTotal")


                            orderTotal = orderTotal + rate

                        } else {
                            val ratePrice =
                                textView.text.toString().replace(",", "").split(AppConstants.rupeeSign).toTypedArray()
                            rate = ratePrice[1].toDouble()
                            timber.log.Timber.d("total price on total_price. $orderTotal")


                            orderTotal = orderTotal + rate
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The label is rewritten after every row, so it ends up holding the full sum. Rows
                // of 1,200.50 and 99.50 give "1,300.00" after the currency sign. With no rows the
                // label is not touched.
                val price = String.format("%,.2f", orderTotal)

                textPriceTotal.text = AppConstants.rupeeSign + price
            }//end for
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }


    /**
     * Applies the expand menu state to every row: expanded true hides every section and false
     * shows them all. The caller flips expanded after this call.
     */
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



    /**
     * Form-level pause: saves all rows.
     */
    override fun onFormPause() {
        try {
            timber.log.Timber.d("defaultlog order onpause")

            timber.log.Timber.d("onpause defaultorderlog saveOrderData rangebar  " + itemBindingMaps)
            saveOrderData()
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoading()
        }

    }

    /**
     * Form-level resume. It logs the screen view and sets the launch-tracking preference. It then
     * re-sends each row's net price for tax using the discounts as shown, and schedules the
     * package lookup if the form orders from a package.
     */
    override fun onFormResume() {
        try {
            timber.log.Timber.d("defaultlog order onresume")

            try {
                //piwik
                piwikTracker.trackScreenView(requireActivity(),
                    resources.getString(R.string.piwik_title_task),
                    resources.getString(R.string.action_order_form))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // When getLaunchTrackAlarm is false, setLaunchTracking(true) is called. The second
            // call runs only if getLaunchTrackAlarm then reports true and the user is logged in
            // with tracking enabled.
            try {
                //set launch alarm for track
                if (!mPrefsDataManager.getLaunchTrackAlarm()) {
                    //set alarm
                    mPrefsDataManager.setLaunchTracking( true)

                    if (mPrefsDataManager.isLoggedIn && mPrefsDataManager
                            .isTrackingEnabled && mPrefsDataManager
                            .getLaunchTrackAlarm() && mPrefsDataManager.isTrackingEnabled) {
                        mPrefsDataManager.setLaunchTracking(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // false means no discount is written, so the 0.0 has no effect here.
                recalculateTaxPrices(false, 0.0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {

            timber.log.Timber.d("oderpackage col $orderColumnName value  $orderPackageName")


            if (orderColumnName != null && orderColumnName!!.isNotEmpty()) {
                //show loading progress and wait to get data value if any is being send
                scheduleOrderPackageLoad(orderColumnName!!)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rebuilds the tax lines of the row described by bindingMap. price_unit is the row's net price
     * as text, and each non-null detail adds a line with tax = net × rate / 100. The row total
     * becomes net plus all taxes, and the row's record replaces any taxArray entry for the same
     * container.
     */
    override fun showTaxes(taxDetails: ArrayList<TaxDetails?>?, price_unit: String?, bindingMap: HashMap<String, Int>?) {
        try {

            //show taxes
            val taxLayout = lnrContainer.findViewById<LinearLayout>(bindingMap!!["lnr_layout_tax_order"]!!)
            taxLayout.removeAllViews()

            val totalTax = lnrContainer.findViewById<TextView>(bindingMap["total_tax"]!!)
            val totalRate = lnrContainer.findViewById<TextView>(bindingMap["total_rate"]!!)
            val isTax = lnrContainer.findViewById<TextView>(bindingMap["is_tax"]!!)
            // Marks the row as taxed for saveOrderData while keeping the flag hidden.
            isTax.text = "1"
            isTax.visibility = View.GONE


            val jsonData = JSONObject()
            jsonData.put("wrapper_id", bindingMap["lnr_layout_tax_order"])

            val jsonTaxArray = JSONArray()
            var tax_total_amount = 0.0
            var tax_total = 0.0
            var price_unit_amount = 0.0
            // Worked example: price_unit "135.0" with rates 5 and 12 gives lines of 6.75 and
            // 16.20. The tax total is their sum, total_rate is 17.0, and the row total is 157.95.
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

                // Each line's amount view gets a generated id, so the record's tax_view_id finds
                // this line and not an earlier one inflated from the same layout.
                text_tax_total.id = View.generateViewId()


                timber.log.Timber.d("taxDetails  " + taxDetails[i])
                // Null details are skipped. A detail whose rate or price_unit doesn't parse still
                // shows its name and rate, but adds no amount and no record.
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
                        price_unit_amount = price_unit!!.toDouble()
                        val tax = taxDetails[i]!!.tax!!.toDouble()
                        val tax_amount = price_unit_amount * tax / 100


                        timber.log.Timber.d("price_unit $price_unit_amount tax $tax tax_amount $tax_amount")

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


            // Looking up the row's existing entry keeps taxArray at one entry per container when
            // taxes are shown again for the same row.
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


            timber.log.Timber.d("tax_array index $index")

            timber.log.Timber.d("tax_array $taxArray")



            // Total tax and total rate are written as raw Doubles.
            totalTax.text = "" + tax_total_amount

            totalRate.text = "" + tax_total

            //change total price on
            val ratePricePerItem =
                lnrContainer.findViewById<TextView>(bindingMap["price_per_item_view_id"]!!)


            // The row total is recomputed from price_unit, replacing any total shown before, and
            // the order total follows.
            val price = String.format("%,.2f", price_unit_amount  + tax_total_amount)
            ratePricePerItem.text = AppConstants.rupeeSign + price

            //calculate total again
            calculateTotalPrice()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Shows loading and runs loadOrderPackageData after 1000 ms on a Handler bound to the calling
     * thread's Looper. loadOrderPackageData hides loading when it runs.
     */
    private fun scheduleOrderPackageLoad(colName: String) {

        try {

            ///show progress and wait until value = package found

            showLoading()
            Handler().postDelayed({ loadOrderPackageData(this, colName) }, 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Replaces the package rows. The previous package's rows are removed, one package-product row
     * is added per object in array, and the order total is recalculated.
     */
    override fun showJsonArray(array: JSONArray?) {

        try {
            //remove packages from previous
            packageProductsIds = itemViewIds
            removePackageProducts()


            itemViewIds = java.util.ArrayList<Int>()


            timber.log.Timber.d("default_view_id $default_view_id")


            //now defaultview will become invisible
            try {
               if(default_view_id != 0) {
                   val defaultView =
                       lnrContainer.findViewById<View>(default_view_id)

                   defaultView.visibility = View.GONE
               }


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // An empty array only removes the old package rows.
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



    /**
     * Fills a row from a successful collection search. The result is a JSON object: each custom
     * binding gets the response value with the same key, and the collection id comes from "id".
     * The price and line total are then updated, and the discount UI and presenter are refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        timber.log.Timber.d("on activity result code ${resultCode}requestCode  $requestCode")

        // Only a successful result for collectionSearchRequestCode is handled. The row to fill is the one keyed by
        // itemCount in searchPerItemIds.
        if (requestCode == AppConstants.collectionSearchRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                hasActivityResult = true

                // The chosen item arrives as JSON text under AppConstants.scannerPackage. It is
                // also stored as the row's item_response.
                var response = data!!.getStringExtra(AppConstants.scannerPackage)
                timber.log.Timber.d("onactivity result response  $response")

                timber.log.Timber.d("onactivity result response searched_view_id $itemCount")

                timber.log.Timber.d("onactivity result searchPerItemIds  $searchPerItemIds")

                var responseObj = JSONObject(response)
                try {
                    // itemCount is the search view id, the key of searchPerItemIds. It yields the
                    // same binding map that itemBindingMaps holds for that row.
                    var searchedDataBinding = searchPerItemIds.get(itemCount) as HashMap<String?, Int?>
                    timber.log.Timber.d("onactivity result searchedDataBinding  $searchedDataBinding")

                    var i = 0;

                    for (key in searchedDataBinding.keys) {
                        try {

                            var value = searchedDataBinding.get(key)!!



                            // The quantity is read from the field, where non-numeric text counts
                            // as 0, and the response is stored under the field's id.
                            if (key.equals("quantity_view_id", ignoreCase = true)) {
                                var etQty = lnrContainer.findViewById<View>(value) as EditText
                                i = try {
                                    etQty.text.toString().toInt()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0
                                }

                                timber.log.Timber.d("onactivity selected_quantity $i")
                                try {
                                    itemResponses.put(etQty.id, response)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else if (key.equals("quantity_view_id", ignoreCase = true) || key.equals("search_view_id", ignoreCase = true) ||
                                    key.equals("price_view_id", ignoreCase = true) || key.equals("order_per_item_view_id", ignoreCase = true) ||
                                    key.equals("remove_per_item_view_id", ignoreCase = true) || key.equals("slider_quantity_value_view_id", ignoreCase = true) ||
                                    key.equals("toggle_view_id", ignoreCase = true) || key.equals("price_per_item_view_id", ignoreCase = true) ||
                                    key.equals("lnr_layout_tax_order", ignoreCase = true) || key.equals("lnr_layout_discount_order", ignoreCase = true) ||
                                    key.equals("total_rate", ignoreCase = true) || key.equals("is_tax", ignoreCase = true) ||
                                    key.equals("product_package", ignoreCase = true) || key.equals("total_tax", ignoreCase = true)
                            ) {
                                // dont do anything
                            } else {
                                // Any other key is a collection field. Its view shows the response
                                // value of the same name, when the response has one.
                                try {
                                    timber.log.Timber.d("onactivity key  $key")
                                    timber.log.Timber.d("onactivity key id  $value")
                                    var tempView = lnrContainer.findViewById<View>(value) as TextView
                                    if (responseObj.has(key)) {
                                        tempView.text = responseObj.getString(key)
                                    }
                                } catch (ex: ClassCastException) {
                                    ex.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                try {
                                    // The row's collection id is set from the response's "id" each
                                    // time a custom key is visited. A response without "id" makes
                                    // getString throw, so the id stays as it was.
                                    var orderPerItemViewId = searchedDataBinding.get("order_per_item_view_id")
                                    collectionIds.put(orderPerItemViewId!!, responseObj.getString("id"))
                                    timber.log.Timber.d("collectionIds  $collectionIds")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                    var total_price_per_item = 0.0
                    try {
                        var tvTotalPricePerItem = lnrContainer.findViewById<View>(searchedDataBinding.get("price_per_item_view_id")!!) as TextView
                        var tvPricePerItem: TextView = lnrContainer.findViewById<View>(searchedDataBinding.get("price")!!) as TextView


                        try {
                            // Copies the new item's price from the "price" label into the row's
                            // editable price field. Setting that field also fires its
                            // PriceTextWatcher.
                            var priceObjSrc: TextView = lnrContainer.findViewById<View>(searchedDataBinding.get("price_view_id")!!) as TextView
                            priceObjSrc.text =
                                    "" + tvPricePerItem.text
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        try {
                            noteEditText!!.setSelection(noteEditText!!.length())
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        try {
                            noteEditText!!.setOnClickListener {
                                moveCursorToEnd(it)

                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        timber.log.Timber.d("onactivity price_view. " + tvPricePerItem.text)
                        if (tvPricePerItem.length() == 0) {

                        } else {
                            // Line total before discount: price 40.0 and quantity 3 give 120.00
                            // after the currency sign. An empty price leaves the label as it was.
                            var price_value = ("" + tvPricePerItem.text).toDouble()
                            total_price_per_item = price_value * i.toDouble()
                            timber.log.Timber.d("onactivity item_price $price_value total_price_per_item $total_price_per_item")
                            tvTotalPricePerItem.text = AppConstants.rupeeSign + String.format("%,.2f", total_price_per_item)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {

                        // The search field shows the response value under collectionItem and is
                        // re-enabled. The toggle below is enabled and colored.
                        var tvSearch = lnrContainer.findViewById<View>(searchedDataBinding.get("search_view_id")!!) as TextView
                        tvSearch.text = "" + responseObj[collectionItem]
                        timber.log.Timber.d("etsearch enabled ")
                        tvSearch.isEnabled = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {

                        var tvSearch = lnrContainer.findViewById<View>(searchedDataBinding.get("toggle_view_id")!!) as MaterialIconView
                        tvSearch.isEnabled = true
                        tvSearch.setColor(Color.parseColor(colorHex))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {

                        calculateTotalPrice()


                        timber.log.Timber.d("isDiscount allowed" + mPresenter.isDiscountAllowed(responseObj))
                        // An item that allows a discount gets a fresh discount row.
                        // updateSearchedItem receives the pre-discount line total as text.
                        if (mPresenter.isDiscountAllowed(responseObj)) {
                            bindDiscountRow(responseObj, searchedDataBinding as HashMap<String, Int>)

                            discountMenuItem!!.isVisible = true
                        } else {
                            discountMenuItem!!.isVisible = false
                        }


                        mPresenter.updateSearchedItem(responseObj, "" + total_price_per_item, searchedDataBinding)


                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {

                var searchedDataBinding = HashMap<String, Int>()

                var tvSearch = lnrContainer.findViewById<View>(searchedDataBinding.get("search_view_id")!!) as TextView
                timber.log.Timber.d("etsearch enabled ")
                tvSearch.isEnabled = true


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun showOrderValues(orderValuesList: ArrayList<OrderValuesMetaData?>?) {
        try {
            timber.log.Timber.d("defaultlog orderValuesData  $orderValuesList")


            // A null list throws and is logged, and no rows are added. An empty list adds one
            // blank row unless discountMode is readOnlyMode. Otherwise one row is added per entry, and
            // the package name comes from the first entry.
            if (orderValuesList!!.isEmpty()) {
                // baseViewId is reset, so the blank row's id becomes the new base.
                baseViewId = 0

                if (discountMode != AppConstants.readOnlyMode) {
                    addOrder(null, null)
                }


            } else {

                timber.log.Timber.d("defaultlog orderValuesList add order values daata  $orderValuesList")
                for (i in 0..(orderValuesList.size - 1)) {
                    var requestBinder: OrderValuesMetaData? = orderValuesList[i]


                    addOrder(requestBinder, null)
                }
                try {
                    if (orderValuesList.size != 0) {
                        // Only the first entry's package name is kept, since all entries of one
                        // order are expected to share it.
                        orderPackageName = orderValuesList[0]!!.order_package_name
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Runs first in the setup chain. If the primary color does not parse, the outer catch skips
     * everything below it, including loadOrderValues, so no rows are shown.
     */
    override fun showFormMetaData(metaData: FormsMetaData?) {
        try {

            // currency takes primary_color and colorHex takes primary_dark_color. Both are color
            // strings for Color.parseColor.
            currency = metaData!!.primary_color
            colorHex = metaData.primary_dark_color
            try {
                relBottomLayout.setBackgroundColor(Color.parseColor(colorHex))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            textInfo.setTextColor(Color.parseColor(currency))
            textPriceTotal.setTextColor(Color.parseColor(currency))

            // readOnlyMode and lockedMode always disable the bottom layout. editMode enables it only when task
            // settings enable it and do not hide it. Any other mode leaves it unchanged.
            if (discountMode == AppConstants.readOnlyMode || discountMode == AppConstants.lockedMode) {
                mPresenter.setBottomLayoutEnabled(relBottomLayout, false)
            } else if (discountMode == AppConstants.editMode) {
                if (taskSettings.isBottomLayoutEnabled()) {
                    if (!taskSettings.isBottomLayoutHidden()) {
                        mPresenter.setBottomLayoutEnabled(relBottomLayout, true)
                    } else {
                        mPresenter.setBottomLayoutEnabled(relBottomLayout, false)
                    }

                } else {
                    mPresenter.setBottomLayoutEnabled(relBottomLayout, false)
                }
            }

            try {
                timber.log.Timber.d("primary_dark_color  $colorHex")

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        fabAddOrder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(currency))
                        // constantState.newDrawable().mutate() gives this FAB its own drawable
                        // state, so the color filter does not tint other users of ic_plus_white.
                        val drawable = resources.getDrawable(R.drawable.ic_plus_white).constantState!!.newDrawable()
                        drawable.mutate().setColorFilter(
                                Color.parseColor(colorHex), PorterDuff.Mode.MULTIPLY)
                        fabAddOrder.setImageDrawable(drawable)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // The package column is recorded only outside read-only mode, and only when the
                // first form settings entry has is_order_from_package exactly "true".
                if (discountMode != AppConstants.readOnlyMode) {
                    if (metaData.form_settings!![0]!!.general!!.is_order_from_package != null && metaData.form_settings!![0]!!.general!!.is_order_from_package == "true") {
                        if (metaData.order_package_key != null) {
                            orderColumnName = metaData.order_package_key
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }



            try {
                // Saved values are loaded last, so rows are built with the colors and modes set
                // above.
                mPresenter.loadOrderValues()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the expand and common-discount menu icons in the currency color. discountMenuItem is
     * available only after this runs.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        try {
            inflater.inflate(R.menu.menu_order, menu)

            super.onCreateOptionsMenu(menu, inflater)

            var icon = IconHelper.buildColoredIcon(activity, MaterialDrawableBuilder.IconValue.MENU_DOWN, "" + currency)
            menu.findItem(R.id.expand).icon = icon

            var icon_discount = IconHelper.buildColoredIcon(activity, MaterialDrawableBuilder.IconValue.PERCENT, "" + currency)
            menu.findItem(R.id.common_discount).icon = icon_discount

            discountMenuItem = menu.findItem(R.id.common_discount)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_order, container, false)
        activityComponent()!!.inject(this)
        ButterKnife.bind(this, view)
        // The view must be attached before loadOrderData, because the mPresenter calls back into
        // this fragment.
        mPresenter.attachView(this)
        // currencyCode gets the form id from preferences and lastInput gets the current task id.
        // setCurrencyCode and loadOrderData below use them.
        currencyCode = mPrefsDataManager.getFormId()
        lastInput = mPrefsDataManager.getCurrentTaskId()
        discountMode = taskSettings.discountMode
        try {
            Timber.d("order fragment on create")
            // The maps are recreated on every onCreateView, before loadOrderData fills them
            // through the mPresenter callbacks. Bindings from an earlier view are dropped.
            orderItemMap = HashMap<String, Int>()
            searchPerItemIds = HashMap()
            collectionIdMap = HashMap()
            itemBindingMaps = HashMap()
            itemValueMap = HashMap()
            collectionIds = HashMap<Int, String>()
            itemResponses = HashMap()
            itemViewIds = ArrayList<Int>()
            try {
                // AppConstants.rupeeSign is used by every amount this class writes and parses. It
                // is set from the presenter before any row exists.
                AppConstants.rupeeSign = mPresenter.getRupeeSign()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mPresenter.setCurrencyCode(currencyCode)
            mPresenter.loadOrderData(lastInput, discountMode)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return view
    }


    /**
     * Saves again on destroy, after onPause has already saved. Each save sends the full array for
     * the task.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            Timber.d("defaultlog onDestroy order")
            saveOrderData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Finishes binding the current row. It records the row's view ids in orderItemMap and indexes
     * that one map by search view id, quantity field id and remove button id. For a package
     * product (jsonObject not null) it also sets the line total, discount row, collection id and
     * stored response.
     */
    override fun showItemDetails(jsonObject: JSONObject?) {


        try {
            Timber.d("orderStructured  searchPerItemIds before $searchPerItemIds")
            Timber.d("orderStructured  " + searchView!!.id)
            Timber.d("orderStructured collectionBindingData $orderItemMap")
            // These key names are used throughout the class, in saveOrderData, recalculateTotal,
            // onActivityResult and showTaxes, so renaming one means renaming every use.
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

            Timber.d("orderStructured collectionBindingData put price $orderItemMap")
            // The same map object goes into all three lookups. Any key added to orderItemMap
            // afterwards, as showFormStructure does, therefore shows through each lookup until
            // addOrder starts the next row's map.
            searchPerItemIds.put(searchView!!.id, orderItemMap)
            itemBindingMaps.put(quantityEditText!!.id, orderItemMap)
            itemValueMap.put(removeButton!!.id, orderItemMap)
            Timber.d("orderStructured searchPerItemIds $searchPerItemIds")
            // Focus ends on the quantity field.
            searchView!!.requestFocus()
            quantityEditText!!.requestFocus()
            Timber.d("onpause orderStructured defaultorderlog saveOrderData rangebar  $itemBindingMaps")
            try {
                if (jsonObject != null) {
                    // Package rows are listed in itemViewIds so that the next showJsonArray
                    // removes them.
                    itemViewIds.add(view1.id)
                    Timber.d("item price for package product  $totalAmount")
                    // An unreadable quantity counts as zero
                    var quantity = 0.0
                    try {
                        quantity = java.lang.Double.parseDouble(quantityEditText!!.text.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Line total from the package price: totalAmount 25.0 and quantity "2"
                        // give 50.00 after the currency sign.
                        val total_price_per_item = totalAmount * quantity
                        Timber.d("onactivity item_price $totalAmount total_price_per_item $total_price_per_item")
                        totalView!!.text = AppConstants.rupeeSign + String.format("%,.2f", total_price_per_item)
                        Timber.d("isDiscount allowed" + mPresenter.isDiscountAllowed(jsonObject))
                        if (mPresenter.isDiscountAllowed(jsonObject)) {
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
                            mPresenter.updateItemPrice(jsonObject, "" + total_price_per_item, orderItemMap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Keyed by the row's root view id, the same key saveOrderData reads
                        // through order_per_item_view_id.
                        collectionIds.put(view1.id, jsonObject.getString("id"))
                        Timber.d("collectionIds  $collectionIds")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        itemResponses.put(quantityEditText!!.id, "" + jsonObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // The order total is refreshed for every row, whether or not it is a package
                // product.
                calculateTotalPrice()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Writes mValue into the row's is_tax view and makes that view visible.
     */
    override fun showMapping(mValue: String?, mHashMap: HashMap<String, Int>?) {
        try {
            val textCheckTax = lnrContainer.findViewById<TextView>(mHashMap!!.get("is_tax")!!)
            textCheckTax.text = "" + mValue
            textCheckTax.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Applies one field of the order structure to the current row, chosen by order_field_type:
     * price, tax, sku, info, quantity, search or total. Views needed later get generated ids
     * registered in orderItemMap under the field's collection_item, and is_visible "false" hides
     * the field. Values come from orderMetaData for saved rows or from mJsonObject for package
     * products.
     */
    override fun showFormStructure(formsStructureData: FormsStructureData?, orderMetaData: OrderValuesMetaData?, mJsonObject: JSONObject?, id: String?) {
        if (formsStructureData!!.order_field_type != null) {
            Timber.d("orderStructured collectionBindingData getOrderMetaData $orderItemMap")
            Timber.d("orderStructured getOrder_field_type  " + formsStructureData.order_field_type)
            if (formsStructureData.order_field_type.equals("price", ignoreCase = true)) {
                priceLayout!!.visibility = View.VISIBLE
                val text_item_price = view1.findViewById<View>(R.id.text_item_price) as TextView
                Timber.d("price id " + text_item_price.id)
                Timber.d("price id 11 " + View.generateViewId())
                // The price view gets a fresh id, as the tax and SKU views do, so a later
                // lnrContainer.findViewById reaches this row's price and not the first row's; it
                // is registered both under the collection item and under "price".
                text_item_price.id = View.generateViewId()
                orderItemMap.put(formsStructureData.collection_item, text_item_price.id)
                orderItemMap.put("price", text_item_price.id)
                if (orderMetaData != null) {
                    try {
                        // Saved rows keep their package flag, 1 or 0, for saving.
                        if (orderMetaData.product_package === 1) {
                            orderItemMap.put("product_package", 1)
                        } else {
                            orderItemMap.put("product_package", 0)
                        }
                        text_item_price.text = "" + orderMetaData.price_per_item
                        noteEditText!!.setText("" + orderMetaData.price_per_item)
                        try {
                            noteEditText!!.setSelection(noteEditText!!.text.length)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (mJsonObject != null) {
                    try {
                        // Package products read their price from mJsonObject under
                        // collection_item, and totalAmount keeps it for showItemDetails. A price
                        // that doesn't parse leaves totalAmount unchanged.
                        orderItemMap.put("product_package", 1)
                        if (formsStructureData.collection_item != null) {
                            text_item_price.text = "" + mJsonObject.getString(formsStructureData.collection_item)
                        }
                        noteEditText!!.setText("" + mJsonObject.getString(formsStructureData.collection_item))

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
                if (formsStructureData.is_visible == "false") {
                    priceLayout!!.visibility = View.GONE
                }
            } else if (formsStructureData.order_field_type.equals("tax", ignoreCase = true)) {
                // The tax view is registered under the field's collection_item, so it is saved as
                // a key/value pair.
                summaryContainer!!.visibility = View.VISIBLE
                val textTax = summaryContainer!!.findViewById<View>(R.id.text_item_tax) as TextView
                // Each row gets a fresh generated id so that a later lnrContainer.findViewById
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
                // Info fields are added to the row header as label/value pairs, one inflated view
                // per field.
                val inflater = requireActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.order_view_info_items, null)
                headerContainer!!.addView(view)
                (view.findViewById<View>(R.id.text_info_label) as TextView).text = formsStructureData.label_name
                val textValue = view.findViewById<View>(R.id.text_info_value) as TextView
                textValue.id = View.generateViewId()
                orderItemMap!!.put(formsStructureData.collection_item, textValue.id)
                try {
                    if (orderMetaData != null) {
                        val orderValues = orderMetaData.data!!
                        for (i in orderValues.indices) {
                            // Saved info values are matched on key ignoring case. If several
                            // match, the last one wins.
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

                    // The starting quantity is min_length, or "0" when min_length is missing or
                    // empty, and a saved row's quantity replaces it. Each setText also fires
                    // QuantityTextWatcher.
                    if (formsStructureData.min_length != null) {
                        if (!formsStructureData.min_length!!.isEmpty()) {
                            Timber.d("order_meta_data min length  " + formsStructureData.min_length)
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
                    // The quantity label is synced to the field.
                    quantityValueView!!.text = "" + quantityEditText!!.text

                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (formsStructureData.order_field_type.equals("search", ignoreCase = true)) {
                // The search field sets the row's orderId and collectionItem, which openSearch and
                // saveOrderData use. A package product also shows its value here.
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
                // Only hiding applies here: the total is shown unless is_visible is "false".
                if (formsStructureData.is_visible == "false") {
                    textPriceTotal!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * expand flips every section at once, and common_discount applies one discount to every row.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.expand -> {
                try {
                    // updateToggleViews sees the old state. From collapsed (false), every section
                    // is shown and then expanded becomes true with the MENU_UP icon.
                    updateToggleViews()
                    if (expanded == true) {
                        expanded = false
                        item.icon = IconHelper.buildColoredIcon(activity, MaterialDrawableBuilder.IconValue.MENU_DOWN, currency)
                    } else {
                        expanded = true
                        item.icon = IconHelper.buildColoredIcon(activity, MaterialDrawableBuilder.IconValue.MENU_UP, currency)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                true
            }
            R.id.common_discount -> {
                try {
                    amountList.clear()
                    for (key in itemBindingMaps.keys) {
                        try {
                            val binding = itemBindingMaps[key] as HashMap<String?, Int?>
                            val rowDiscountLayout = lnrContainer.findViewById<LinearLayout>(binding["lnr_layout_discount_order"]!!)
                            val maxAllowedView = rowDiscountLayout.findViewById<View>(R.id.text_discount_max_allowed) as TextView
                            // Rows whose max-allowed label doesn't parse are skipped.
                            amountList.add(maxAllowedView.text.toString().toDouble())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Timber.d("discountAllowed   $amountList")
                    // The smallest row limit is applied so that no row exceeds its own limit:
                    // limits 15.0, 10.0 and 20.0 give 10.0 for every row. With no rows,
                    // Collections.min throws on the empty list and nothing changes.
                    val minCommonDiscount = java.util.Collections.min(amountList)
                    Timber.d("discountAllowed minCommonDiscount  $minCommonDiscount")
                    recalculateTaxPrices(true, minCommonDiscount)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    var quantityMap: HashMap<Int, Int>? = null
        private set
    private var setOrderView = false

    /**
     * The task id held in lastInput, used as the order reference for the package lookup.
     */
    val orderRef: String?
        get() = lastInput

    /**
     * The add button appends a blank row.
     */
    @OnClick(R.id.fab_add_order)
    fun onClick(view: View) {
        if (view.id == R.id.fab_add_order) {
            try {
                addOrder(null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves on every pause.
     */
    override fun onPause() {
        super.onPause()
        try {
            saveOrderData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the current time as the last active time whenever visibility changes; failures are
     * ignored.
     */
    override fun setUserVisibleHint(flag: Boolean) {
        super.setUserVisibleHint(flag)
        try {
            mPrefsDataManager.setLastActiveTime(AppConstants.getCurrentTime())
        } catch (e: Exception) {
        }
    }
}
