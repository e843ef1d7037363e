package competent.groove.feetport.ui.dynamicform.order

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.OrderValuesMetaData
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.IconHelper
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Fragment that builds the order rows from saved order values or from scanner results, and
 * recomputes the order totals.
 */
class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener {

    private var hasActivityResult: Boolean = false

    private var currency: String? = null
    private var colorHex: String? = null


    private var discountMenuItem: MenuItem? = null
    private lateinit var totalView: TextView
    private var noteEditText: EditText? = null

    private lateinit var searchPerItemIds: HashMap<Int, HashMap<*, *>>
    private lateinit var collectionIds: HashMap<Int?, String>
    private lateinit var itemResponses: HashMap<Int, String?>


    private val taxArray: JSONArray = JSONArray()
    private var itemCount = 0
    private var collectionItem: String? = null
    private var orderPackageName: String? = null
    private lateinit var collapseIcon: MaterialIconView
    private lateinit var headerView: TextView
    private var baseViewId: Int = 0
    private var totalAmount: Double = 0.0
    private var discountMode: Int = 0
    private var orderColumnName: String? = null

    /**
     * Keeps the row's quantity in sync with the text on every edit. Empty text counts as 0. Text
     * that is not a valid Int throws in toInt and is only logged, so no new quantity is set.
     */
    private inner class QuantityTextWatcher(private val watchedView: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            try {
                if (editable.length != 0) {

                    setQuantity(watchedView.id, ("" + editable).toInt())
                } else {
                    setQuantity(watchedView.id, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        s.a.a.d("on activity result code ${resultCode}requestCode  $requestCode")

        // Only a successful result for code101 is handled. The row to fill is the one keyed by
        // itemCount in searchPerItemIds.
        if (requestCode == AppConstants.code101 && resultCode == Activity.RESULT_OK) {
            try {
                hasActivityResult = true

                var response = data!!.getStringExtra(AppConstants.scannerPackage)
                s.a.a.d("onactivity result response  $response")

                s.a.a.d("onactivity result response searched_view_id $itemCount")

                s.a.a.d("onactivity result searchPerItemIds  $searchPerItemIds")

                var responseObj = JSONObject(response)
                try {
                    // This maps binding names to view ids for that row. If itemCount has no entry,
                    // the cast fails and the outer catch drops the whole result.
                    var searchedDataBinding = searchPerItemIds.get(itemCount) as HashMap<String?, Int?>
                    s.a.a.d("onactivity result searchedDataBinding  $searchedDataBinding")

                    // Quantity from the row's quantity field. It stays 0 when the field is empty
                    // or not numeric.
                    var i = 0;

                    for (key in searchedDataBinding.keys) {
                        try {

                            var value = searchedDataBinding.get(key)!!



                            if (key.equals("quantity_view_id", ignoreCase = true)) {
                                var etQty = lnrContainer.findViewById<View>(value) as EditText
                                i = try {
                                    etQty.text.toString().toInt()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0
                                }

                                s.a.a.d("onactivity selected_quantity $i")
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
                                // Any other key is treated as a response field name. Its TextView
                                // gets the response value under the same key, if present.
                                try {
                                    s.a.a.d("onactivity key  $key")
                                    s.a.a.d("onactivity key id  $value")
                                    var tempView = lnrContainer.findViewById<View>(value) as TextView
                                    if (responseObj.has(key)) {
                                        tempView.text = responseObj.getString(key)
                                    }
                                } catch (ex: ClassCastException) {
                                    ex.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // This links the row to the response "id". It repeats for every
                                // such key with the same value, and a missing "id" is only logged.
                                try {
                                    var orderPerItemViewId = searchedDataBinding.get("order_per_item_view_id")
                                    collectionIds.put(orderPerItemViewId, responseObj.getString("id"))
                                    s.a.a.d("collectionIds  $collectionIds")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                    // Stays 0.0 when the price is empty or any view lookup fails. It is still sent
                    // to updateSearchedItem.
                    var total_price_per_item = 0.0
                    try {
                        var tvTotalPricePerItem = lnrContainer.findViewById<View>(searchedDataBinding.get("price_per_item_view_id")!!) as TextView
                        // Reads the view bound under "price", which the loop above has just filled
                        // from the response, so this step must stay after the loop.
                        var tvPricePerItem: TextView = lnrContainer.findViewById<View>(searchedDataBinding.get("price")!!) as TextView


                        try {
                            var priceObjSrc: TextView = lnrContainer.findViewById<View>(searchedDataBinding.get("price_view_id")!!) as TextView
                            priceObjSrc.text =
                                    "" + tvPricePerItem.text
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Keeps the cursor at the end of the note. A null noteEditText is only
                            // logged, and the listener is set again on every result.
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

                        s.a.a.d("onactivity price_view. " + tvPricePerItem.text)
                        if (tvPricePerItem.length() == 0) {

                        } else {
                            // For example, price 12.5 with quantity 4 gives 50.0, shown as the
                            // rupee sign plus "50.00". %,.2f adds grouping for the default locale,
                            // so 1234.5 becomes "1,234.50".
                            var price_value = ("" + tvPricePerItem.text).toDouble()
                            total_price_per_item = price_value * i.toDouble()
                            s.a.a.d("onactivity item_price $price_value total_price_per_item $total_price_per_item")
                            tvTotalPricePerItem.text = AppConstants.rupeeSign + String.format("%,.2f", total_price_per_item)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {

                        var tvSearch = lnrContainer.findViewById<View>(searchedDataBinding.get("search_view_id")!!) as TextView
                        // If the response has no value under collectionItem, get throws and the
                        // search field keeps its text and enabled state.
                        tvSearch.text = "" + responseObj[collectionItem]
                        s.a.a.d("etsearch enabled ")
                        tvSearch.isEnabled = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {

                        var tvSearch = lnrContainer.findViewById<View>(searchedDataBinding.get("toggle_view_id")!!) as MaterialIconView
                        tvSearch.isEnabled = true
                        // The toggle is enabled before the color is parsed, so an unparsable
                        // colorHex leaves it enabled but uncolored.
                        tvSearch.setColor(Color.parseColor(colorHex))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {

                        // Totals are recomputed before the discount check. If the menu is not yet
                        // created, discountMenuItem!! throws and updateSearchedItem is skipped for
                        // this result.
                        calculateTotalPrice()


                        s.a.a.d("isDiscount allowed" + presenter.isDiscountAllowed(responseObj))
                        if (presenter.isDiscountAllowed(responseObj)) {
                            bindDiscountRow(responseObj, searchedDataBinding)

                            discountMenuItem!!.isVisible = true
                        } else {
                            discountMenuItem!!.isVisible = false
                        }


                        presenter.updateSearchedItem(responseObj, "" + total_price_per_item, searchedDataBinding)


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
                s.a.a.d("etsearch enabled ")
                tvSearch.isEnabled = true


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun showOrderValues(orderValuesList: ArrayList<OrderValuesMetaData?>?) {
        try {
            s.a.a.d("defaultlog orderValuesData  $orderValuesList")


            // A null list throws and is logged, and no rows are added. An empty list adds one
            // blank row unless discountMode is code5. Otherwise one row is added per entry, and
            // the package name comes from the first entry.
            if (orderValuesList!!.isEmpty()) {
                baseViewId = 0

                if (discountMode != AppConstants.code5) {
                    addOrder(null, null)
                }


            } else {

                s.a.a.d("defaultlog orderValuesList add order values daata  $orderValuesList")
                for (i in 0..(orderValuesList.size - 1)) {
                    var requestBinder: OrderValuesMetaData? = orderValuesList[i]


                    addOrder(requestBinder, null)
                }
                try {
                    if (orderValuesList.size != 0) {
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
     * Runs first in the setup chain. If a color does not parse, the outer catch skips everything
     * below it, including loadOrderValues, so no rows are shown.
     */
    override fun showFormMetaData(metaData: FormsMetaData?) {
        try {

            // currency holds the form's primary color string and colorHex holds its primary dark
            // color. Both are used as colors throughout this class.
            currency = metaData!!.primary_color
            colorHex = metaData.primary_dark_color
            relBottomLayout.setBackgroundColor(Color.parseColor(colorHex))

            textInfo.setTextColor(Color.parseColor(currency))
            textPriceTotal.setTextColor(Color.parseColor(currency))

            // code5 and code2 always disable the bottom layout. code3 enables it only when task
            // settings enable it and do not hide it. Any other mode leaves it unchanged.
            if (discountMode == AppConstants.code5 || discountMode == AppConstants.code2) {
                presenter.setBottomLayoutEnabled(relBottomLayout, false)
            } else if (discountMode == AppConstants.code3) {
                if (taskSettings.isBottomLayoutEnabled()) {
                    if (!taskSettings.isBottomLayoutHidden()) {
                        presenter.setBottomLayoutEnabled(relBottomLayout, true)
                    } else {
                        presenter.setBottomLayoutEnabled(relBottomLayout, false)
                    }

                } else {
                    presenter.setBottomLayoutEnabled(relBottomLayout, false)
                }
            }

            try {
                s.a.a.d("primary_dark_color  $colorHex")

                try {
                    // The tint is applied only on API 21 and above. mutate() on a new drawable
                    // keeps the color filter off other users of the shared ic_plus_white resource.
                    if (Build.VERSION.SDK_INT >= 21) {
                        fabAddOrder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(currency))
                        val drawable = r7().getDrawable(R.drawable.ic_plus_white).constantState!!.newDrawable()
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
                if (discountMode != AppConstants.code5) {
                    // orderColumnName is set only when the first form setting's
                    // is_order_from_package is the string "true" and a package key exists.
                    // Otherwise it stays null.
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
                presenter.loadOrderValues()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stores discountMenuItem, which onActivityResult needs. Before showFormMetaData runs,
     * currency is null and "" + currency passes the text "null".
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        try {
            inflater.inflate(R.menu.menu_order, menu)

            super.onCreateOptionsMenu(menu, inflater)

            var icon = IconHelper.buildColoredIcon(O6(), MaterialDrawableBuilder.IconValue.MENU_DOWN, "" + currency)
            menu.findItem(R.id.expand).icon = icon

            var icon_discount = IconHelper.buildColoredIcon(O6(), MaterialDrawableBuilder.IconValue.PERCENT, "" + currency)
            menu.findItem(R.id.common_discount).icon = icon_discount

            discountMenuItem = menu.findItem(R.id.common_discount)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
