package competent.groove.feetport.ui.dynamicform.order

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import competent.groove.feetport.utils.AppConstants
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds order rows with quantity, discount and tax. Each row's parts are found in lnrContainer by
 * view ids kept in per-item maps, so those ids must stay unique within the container.
 */
class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener {

    private var totalView: TextView? = null
    private var toggleIcon: MaterialIconView? = null
    private var collapseIcon: MaterialIconView? = null
    private var itemCount = 0
    private var colorHex: String? = null

    private var headerView: TextView? = null
    private var discountMode = 0

    private var totalAmount = 0.0
    private var discountMenuItem: MenuItem? = null

    private var collectionIdMap = HashMap<Int, Int>()
    /**
     * Keyed by the same index that recalculateTotal receives as leftPinIndex. Each value maps
     * names such as "price" or "total_tax" to view ids.
     */
    private var itemBindingMaps = HashMap<Int, HashMap<*, *>>()

    private val taxArray: JSONArray = JSONArray()
    private var amountList = ArrayList<Double>()

    private inner class QuantityTextWatcher(private val watchedView: View) :
        TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        // Empty text counts as quantity 0. Text that does not parse as an Int is only logged, so
        // the last quantity stays in effect.
        override fun afterTextChanged(editable: Editable) {
            try {
                if (editable.isNotEmpty()) {
                    setQuantity(watchedView.id, ("" + editable).toInt())
                } else {
                    setQuantity(watchedView.id, 0)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    companion object {
        private fun onQualityClick(fragment: OrderFragment, view: View) {
            try {
                fragment.removeItem(view.id)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Opens the search before taking focus, so the search sees the view as it was.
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
         * Any view that is not an EditText throws here and is only logged. Otherwise the caret
         * goes after the last character.
         */
        private fun moveCursorToEnd2(view: View?) {
            try {
                val editText = view as EditText
                s.a.a.d("onFocusChange onCLoick  " + editText.text.length)
                editText.setSelection(editText.text.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun toggleSection(fragment: OrderFragment, view: View) {
            try {
                val container = fragment.lnrContainer
                // The clicked icon's id must be a key in quantities. A missing key throws, and the
                // section keeps its state.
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
    }

    private fun bindDiscountRow(response: JSONObject, orderItemMap: HashMap<String, Int>) {
        try {
            val container = lnrContainer
            val discountLayoutId = orderItemMap["lnr_layout_discount_order"]!!
            val discountLayout =
                container.findViewById<View>(discountLayoutId) as LinearLayout
            // Clearing first means binding the same item again replaces its discount row instead
            // of adding a second one.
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

            val discountText = response.getString("discount")
            // A non-numeric "discount" throws here, and the row is left inflated but without a
            // watcher or info click.
            val discountValueAllowed = discountText.toDouble()
            collapseIcon!!.visibility = View.VISIBLE

            // A bad or missing colour only skips the tint, so the rest of the binding still runs.
            try {
                toggleIcon!!.setColor(Color.parseColor(colorHex))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            maxAllowed.text = "" + discountValueAllowed
            amountList.add(discountValueAllowed)

            try {
                // Any other mode leaves the field enabled as inflated.
                if (discountMode == AppConstants.readOnlyMode || discountMode == AppConstants.lockedMode) {
                    discountEdit.isEnabled = false
                } else if (discountMode == AppConstants.editMode) {
                    discountEdit.isEnabled =
                        taskSettings.isEditable() && !taskSettings.isLocked()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // Only "%", in any case, means a percentage. Every other value is treated as a flat
            // rupee amount.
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
                // If discountMenuItem is still null, this throws before the watcher and info click
                // below are attached.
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
     * leftPinIndex selects the item binding, and rightPinIndex is used as the quantity. Each stage
     * logs its own failure, so a broken discount or tax part does not stop the others.
     */
    private fun recalculateTotal(leftPinIndex: Int, rightPinIndex: Int) {
        try {
            s.a.a.d("total price on range $leftPinIndex rightPinIndex  $rightPinIndex")
            s.a.a.d("total price on rangebar $itemBindingMaps")
            var binding: HashMap<String, Int>? = HashMap()
            // The cast is unchecked, so a map whose values are not Int ids fails later at the
            // lookups, not here.
            binding = itemBindingMaps[leftPinIndex] as HashMap<String, Int>?
            s.a.a.d("qualityDataBindings  $binding")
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
                quantityView.text = "" + rightPinIndex

                s.a.a.d("total price on price_view. " + priceView.text)
                // With no price, itemTotal stays 0 and the per-item text is left as it was.
                if (priceView.length() != 0) {
                    val priceValue = ("" + priceView.text).toDouble()
                    // For example, 3 × 120.50 = 361.50, shown as "₹361.50"; "%,.2f" adds grouping,
                    // so 1234.5 shows as "1,234.50".
                    itemTotal = rightPinIndex * priceValue
                    s.a.a.d("total price on item_price $priceValue total_price_per_item $itemTotal")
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
                    // An empty or unparseable discount counts as 0, so it never blocks the total.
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
                            // Characters with code 32 or below are dropped from both ends. An
                            // all-blank type ends up empty, so it is not treated as "%".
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
                            if (discountType.text.toString().subSequence(start, lastIndex + 1)
                                    .toString()
                                    .equals("%", ignoreCase = true)
                            ) {
                                // The percentage applies to the pre-discount total: 10 on 361.50
                                // gives 36.15. A flat amount is subtracted unchanged.
                                discountValue = discountValue * itemTotal / 100.0
                            }
                        } catch (e: Exception) {
                            // Zeroing before rethrowing makes the price below fall back to the
                            // full itemTotal, while the shown discount keeps its old text.
                            discountValue = 0.0
                            throw e
                        }
                        discountTotal.text =
                            AppConstants.rupeeSign + String.format("%.2f", discountValue)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Nothing here limits this, so a flat discount larger than itemTotal gives a
                    // negative price.
                    priceAfterDiscount = itemTotal - discountValue
                    pricePerItem.text =
                        (AppConstants.rupeeSign + String.format("%,.2f", priceAfterDiscount))
                    // This runs before taxes update the per-item text. The call at the end of the
                    // method repeats it with the final value.
                    calculateTotalPrice()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val taxLayout =
                        lnrContainer.findViewById<View>(binding["lnr_layout_tax_order"]!!) as LinearLayout
                    val totalTaxText =
                        lnrContainer.findViewById<View>(binding["total_tax"]!!) as TextView
                    s.a.a.d("total price on item_price calculateprice tax array$taxArray")
                    var index = 0
                    val taxArrayLength = taxArray.length()
                    while (index < taxArrayLength) {
                        val taxObject = taxArray.getJSONObject(index++)
                        // Only the first tax entry whose wrapper_id equals this item's tax layout
                        // id is used. With no match, the per-item text keeps the after-discount
                        // price.
                        if (taxObject.getInt("wrapper_id") == binding["lnr_layout_tax_order"]) {
                            val taxData = taxObject.getJSONArray("tax_data")
                            s.a.a.d("tax_data  $taxData")
                            var taxTotal = 0.0
                            var taxIndex = 0
                            val taxDataLength = taxData.length()
                            while (taxIndex < taxDataLength) {
                                val taxItem = taxData.getJSONObject(taxIndex++)
                                val taxTextView =
                                    taxLayout.findViewById<View>(taxItem.getInt("tax_view_id")) as TextView
                                val taxRate = taxItem.getDouble("tax")
                                // Every rate applies to the same discounted price, with no
                                // compounding. On 325.35, 5% gives 16.27 and 12% gives 39.04.
                                val taxAmount = priceAfterDiscount * taxRate / 100.0
                                s.a.a.d("price_unit $priceAfterDiscount tax $taxRate tax_amount $taxAmount")
                                taxTextView.text =
                                    AppConstants.rupeeSign + String.format("%.2f", taxAmount)
                                taxTotal += taxAmount
                            }
                            try {
                                // Written as a raw Double with no sign or rounding, for example
                                // "55.3095".
                                totalTaxText.text = "" + taxTotal
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // For example, 325.35 + 55.3095 shows as "₹380.66".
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

            // Runs even when the discount or tax stages failed, so the overall total follows
            // whatever per-item text was last written.
            calculateTotalPrice()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
