/*
 * Shows the products of one chosen collection, lets the user search them and set quantities, keeps
 * a total bar at the bottom, and then starts the order flow. After onCreateView wires the
 * presenter and the list, each menu preparation asks the presenter for forms; showFormsMetaData
 * picks a collection, rebuilds the menu through selectPosition and starts searchProducts. The
 * results come back in showProductList, which turns each product's key/value data into
 * ProductModels using the collection's price and priority columns. Tapping the bottom bar checks
 * attendance; showMessage then loads the forms for the collection, and updateFormsMetaData either
 * opens a chooser sheet or saves the single activity and territory and opens FormsTaskList.
 * prefsDataManager.selectedCollection is the state that all these steps read and write.
 */
package competent.groove.feetport.ui.productView

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.productView.view.ProductView
import competent.groove.feetport.ui.productView.adapter.ProductAdapter
import competent.groove.feetport.ui.productView.model.ProductModel
import competent.groove.feetport.ui.productView.presenter.ProductPresenter
import competent.groove.feetport.ui.tasklist.FormsTaskList
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.callback.IntCallback
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

/**
 * The presenter calls back into this class as the ProductView, and it also listens to the search
 * box; collection menu items use their index in collectionList as their item id.
 */
class ProductFragment : BaseFragment(),
	ProductView,
	SearchView.OnQueryTextListener {
	@Inject
	lateinit var mPresenter: ProductPresenter

	@Inject
	lateinit var customTapTarget: CustomTapTarget

	/**
	 * Created in onCreateView; showProductList uses it with !!, so results must not arrive before
	 * the view exists.
	 */
	private var adapter: ProductAdapter? = null

	@BindView(R.id.recyclerview)
	lateinit var recyclerview: RecyclerView

	private var productList: JSONArray = JSONArray()
	/**
	 * Replaced with a fresh list on every showProductList call, then handed whole to the adapter.
	 */
	private var productModels: ArrayList<ProductModel> = ArrayList<ProductModel>()
	/**
	 * Set by showFormsMetaData; selectPosition and onOptionsItemSelected index into it by menu
	 * item id, so it must be filled before a collection item can be chosen.
	 */
	private var collectionList: ArrayList<FormsMetaData?>? = null

	@Inject
	lateinit var mDatamanager: DataManager

	@Inject
	lateinit var prefsDataManager: PrefsDataManager

	/**
	 * Kept from onPrepareOptionsMenu so that selectPosition can rewrite the collection items
	 * later; it is null until the menu is first prepared.
	 */
	private var menu: Menu? = null

	@BindView(R.id.ic_icon)
	lateinit var ic_icon: MaterialIconView

	@BindView(R.id.product_taxes)
	lateinit var product_taxes: TextView

	@BindView(R.id.product_price_unit)
	lateinit var product_price_unit: TextView

	@BindView(R.id.product_price)
	lateinit var product_price: TextView

	@BindView(R.id.product_qty)
	lateinit var product_qty: TextView

	@BindView(R.id.add_to_order_text)
	lateinit var add_to_order_text: TextView

	@BindView(R.id.layout_bottom)
	lateinit var layout_bottom: LinearLayout

	@BindView(R.id.add_to_order_layout)
	lateinit var add_to_order_layout: LinearLayout

	/**
	 * Reset to 0 before each new search and raised once for each product flagged is_added in
	 * showProductList, so it counts the added products in the latest result.
	 */
	var selectedPosition = 0


	private var searchView: SearchView? = null

	/**
	 * Shows the loading state and asks for an attendance check; the answer comes back through
	 * showMessage, which hides the loading state again.
	 */
	@OnClick(R.id.add_to_order_layout)
	fun onClick(view: View) {
		when (view.id) {
			R.id.add_to_order_layout -> try {
				showLoading()
				mPresenter.checkAttendance()
   			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val container_view = inflater.inflate(R.layout.fragment_product, container, false)
		// Injection must come before attachView, since mPresenter is null until then.
		activityComponent()!!.inject(this)
		mPresenter.attachView(this)
		// Binding must happen before recyclerview and the bottom bar views are used below.
		ButterKnife.bind(this, container_view)
		// The list the searches fill through setItems.
		// A pick or a new quantity is kept, and the list comes again with its total.
		adapter = ProductAdapter { model ->
			selectedPosition = 0
			// The current search text goes along with the saved product; it is empty when the
			// search view has not been created yet.
			mPresenter.saveProduct(model.product, model.quantity, model.price, "" + (searchView?.query ?: ""))
		}
		recyclerview.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
		recyclerview.adapter = adapter
		Timber.d("productCollectionList onCreateView ")
		try {
			product_price_unit.text = "" + AppConstants.currencySymbol
		} catch (e: Exception) {
			e.printStackTrace()
		}

		try {
			// The bottom bar takes the theme background, and its icon and texts take the theme
			// text colour.
			layout_bottom.setBackgroundColor(modifyThemeColour.backgroundColour)
			ic_icon.setColor(modifyThemeColour.textColour)
			add_to_order_text.setTextColor(modifyThemeColour.textColour)
			product_price.setTextColor(modifyThemeColour.textColour)
			product_qty.setTextColor(modifyThemeColour.textColour)
			product_taxes.setTextColor(modifyThemeColour.textColour)
			product_price_unit.setTextColor(modifyThemeColour.textColour)
		} catch (e: Exception) {
			e.printStackTrace()
		}

		return container_view
	}

	/**
	 * Runs each time the menu is prepared and asks the presenter for forms; the answer arrives in
	 * showFormsMetaData, which uses the menu stored here.
	 */
	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
		try {
			this.menu = menu
			Timber.d("productCollectionList onPrepareOptionsMenu ")
			mPresenter.loadForms()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		try {
			Timber.d("productCollectionList onCreateOptionsMenu ")
			// Menu icons are tinted with the theme text colour before inflation.
			val iconInflater = MaterialMenuInflater.with(activity)
			iconInflater.setDefaultColor(modifyThemeColour.textColour)

			iconInflater.inflate(R.menu.menu_catalogues, menu)

		} catch (e: Exception) {
			e.printStackTrace()
		}
		try {
			val item: MenuItem = menu.findItem(R.id.search)
			// If the action view is not a SearchView, the cast throws and is caught, and
			// searchView stays null.
			searchView = MenuItemCompat.getActionView(item) as SearchView
			searchView!!.setOnQueryTextListener(this)
			MenuItemCompat.setOnActionExpandListener(item, SearchExpandListener())

		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Builds one JSON row for each (form, org) pair, with activity, territory, canonical name,
	 * short code, id and territory code. For example, two forms with 3 and 1 orgs give 4 rows.
	 * Several forms, or one form with several orgs, open a chooser sheet. Otherwise the single
	 * pair goes straight to prefs. A null or empty list throws inside the try, and nothing
	 * happens.
	 */
	override fun updateFormsMetaData(list: ArrayList<FormsMetaData?>?) {
		try {
			if (list!!.size > 1) {
				val documentsArray: JSONArray = JSONArray()
				var i = 0
				while (i < list.size) {
					var j = 0
					while (j < list[i]!!.org!!.size) {
						val `object`: JSONObject = JSONObject()
						`object`.put("activity", "" + list[i]!!.form_name)
						`object`.put("territory", "" + list[i]!!.org!![j]!!.name)
						`object`.put("activity_canonical_name", "" + list[i]!!.canonical_name)
						`object`.put("activity_short_code", "" + list[i]!!.form_shortcode)
						`object`.put("activity_id", "" + list[i]!!.form_id)
						`object`.put("territory_code", "" + list[i]!!.org!![j]!!.code)

						documentsArray.put(`object`)
						j++
					}
					i++
				}

				// The sheet reports the index of the chosen row back to the handler, which reads
				// that row from the same documentsArray.
				val sheet = WorkflowBottomSheet()
				sheet.showActivities(
					documentsArray,
					requireActivity(),
					TerritoryChoiceHandler(sheet, documentsArray, this)
				)
			} else {
				// With exactly one form, the chooser is shown only when that form has more than
				// one org.
				if (list.get(0)!!.org!!.size > 1) {
					val documentsArray: JSONArray = JSONArray()
					var i = 0
					while (i < list.size) {
						var j = 0
						while (j < list[i]!!.org!!.size) {
							val `object`: JSONObject = JSONObject()
							`object`.put("activity", "" + list[i]!!.form_name)
							`object`.put("territory", "" + list[i]!!.org!![j]!!.name)
							`object`.put("activity_canonical_name", "" + list[i]!!.canonical_name)
							`object`.put("activity_short_code", "" + list[i]!!.form_shortcode)
							`object`.put("activity_id", "" + list[i]!!.form_id)
							`object`.put("territory_code", "" + list[i]!!.org!![j]!!.code)

							documentsArray.put(`object`)
							j++
						}
						i++
					}

					val sheet = WorkflowBottomSheet()
					sheet.showActivities(
						documentsArray, requireActivity(),
						TerritoryChoiceFallbackHandler(
							sheet,
							documentsArray,
							this
						)
					)
				} else {
					// One form with one org: its values are stored and the task list opens in
					// add_order mode without a chooser. A form with no orgs throws on get(0),
					// which is caught, and nothing is stored.
					prefsDataManager.territoryName = list.get(0)!!.org!!.get(0)!!.name
					prefsDataManager.canonicalName = list.get(0)!!.canonical_name
					prefsDataManager.formShortcode = list.get(0)!!.form_shortcode
					prefsDataManager.formId = list.get(0)!!.form_id
					prefsDataManager.formName = list.get(0)!!.form_name
					prefsDataManager.territoryCode = list.get(0)!!.org!!.get(0)!!.code

					val intent: Intent =
						Intent(activity, FormsTaskList::class.java)
					intent.putExtra(AppConstants.orderTypeKey, "add_order")
					startActivity(intent)
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * With several collections, it rebuilds every menu item with its index as id and marks the
	 * item at index i with the selection icon. It stores that collection as selected and searches
	 * only when load is true. Each item is removed before it is added again, so ids do not repeat.
	 * With a single collection, no menu items are added; the collection is stored and a search
	 * runs whatever load is.
	 */
	private fun selectPosition(i: Int, load: Boolean) {

		Timber.d("selected_position  $i")

		if (collectionList!!.size > 1) {
			var c = 0
			while (c < collectionList!!.size) {
				if (c == i) {
					menu!!.removeItem(c)
					menu!!.add(
						0,
						c,
						0,
						collectionList!!.get(c)!!.form_name + " " + getString(R.string.selection_icon)
					)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
					prefsDataManager.selectedCollection = collectionList!!.get(c)!!.canonical_name

					if (load) {
						mPresenter.searchProducts("", "0", true)
					}
				} else {

					menu!!.removeItem(c)
					menu!!.add(
						0,
						c,
						0,
						"" + collectionList!!.get(c)!!.form_name
					)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

				}
				c++
			}
		} else {
			try {
				prefsDataManager.selectedCollection = collectionList!!.get(0)!!.canonical_name
				mPresenter.searchProducts("", "0", true)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Decides which collection is active. With no stored selection, the first collection is used.
	 * With a stored one and several collections, a case-insensitive match marks it without a new
	 * search.
	 */
	override fun showFormsMetaData(list: ArrayList<FormsMetaData?>?) {
		try {
			Timber.d("productCollectionList   $list")
			collectionList = list
			Timber.d("productCollectionList  getSelectedProductCollection  ${prefsDataManager.selectedCollection}")
			selectedPosition = 0
			if (prefsDataManager.selectedCollection.equals("", true)) {
				prefsDataManager.selectedCollection = "" + list!!.get(0)!!.canonical_name
				mPresenter.searchProducts("", "0", false)
				selectPosition(0, false)
			} else {
				// select stays false when nothing matches, or when there is only one collection,
				// because the loop only runs for several.
				var select = false
				var i = 0
				Timber.d("selected_position prefsss ${prefsDataManager.selectedCollection}")
				if (list!!.size > 1) {
					while (i < list.size) {
						if (list.get(i)!!.canonical_name.equals(
								prefsDataManager.selectedCollection,
								true
							)
						) {
							select = true
							selectPosition(i, false)

							break
						}
						i++
					}
				}
				if (!select) {
					// No match among several collections: the first is selected and searched. With
					// one collection, the stored name is passed to removeCollection and replaced
					// by the only collection. For example, stored "x" and list [a] give
					// removeCollection("x"), then the selection becomes a.
					if (list.size > 1) {
						selectPosition(0, true)
					} else {
						mPresenter.removeCollection(
							prefsDataManager.selectedCollection
						)
						prefsDataManager.selectedCollection = list.get(0)!!.canonical_name
						mPresenter.searchProducts("", "0", true)
					}

				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		try {
			val position = item.itemId
			// Only ids in [0, collectionList size) are collection entries added by selectPosition;
			// any other item, search included, goes straight to super.
			if (position < 0 || position >= (collectionList?.size ?: 0)) {
				return super.onOptionsItemSelected(item)
			}
			try {
				selectPosition(position, false)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			prefsDataManager.selectedCollection = collectionList!!.get(position)!!.canonical_name

			try {
				// Switching collections clears stored records, the totals, selectedPosition and
				// the search text, then reloads from an empty query.
				mPresenter.clearRecords()
			} catch (e: Exception) {
				e.printStackTrace()
			}
			try {

				selectedPosition = 0
				product_qty.setText("")
				product_price.setText("")
			} catch (e: Exception) {
				e.printStackTrace()
			}
			try {
				searchView!!.setQuery("", false)
			} catch (e: Exception) {
				e.printStackTrace()
			}


			mPresenter.searchProducts("", "0", true)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Fills the total bar and rebuilds the list for the selected collection. A total of 0 or less
	 * hides the bar. Otherwise the price uses grouping and two decimals in the default locale, and
	 * the count is singular below 2, for example "1 product" and "3 products".
	 */
	override fun showProductList(products: JSONArray?, total_price: Double, total_qty: Int) {
		try {
			Timber.d("listSearchedProducts total_price  $total_price")
			if (total_price <= 0.0) {
				layout_bottom.visibility = View.GONE
			} else {
				try {
					layout_bottom.visibility = View.VISIBLE
					product_price.setText(
						"" + String.format(
							"%,.2f",
							total_price
						)
					)

					if (total_qty < 2) {
						product_qty.setText("$total_qty product")
					} else {
						product_qty.setText("$total_qty products")
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}

			}

			productList = JSONArray()
			productModels = ArrayList<ProductModel>()
			// Metadata of the selected collection; if it is missing, the !! throws, the exception
			// is caught, and the adapter keeps its old list.
			val formsMetaData = mDatamanager.getFormsMetaByCanonical(
				prefsDataManager.selectedCollection!!
			)!!
			var Price = ""
			var Primary_Column = ""
			var Secondary_Column = ""
			// Price becomes the column_name of the last field whose category is "price", ignoring
			// case, because later matches overwrite earlier ones; with no fields the loop is
			// skipped and Price stays empty.
			run {
				var i = 0
				val fieldssize: Int = formsMetaData.fields!!.size
				if (i <= fieldssize - 1) {
					do {
						if (formsMetaData.fields!!.get(i)!!.category.equals("price", true)) {
							Price = "" + formsMetaData.fields!!.get(i)!!.column_name
						}
						i++
					} while (i <= fieldssize - 1)
				}
			}
			var i = 0
			val prioritysize = formsMetaData.priority_fields!!.size
			// The primary column is priority_fields[0] and the secondary column is
			// priority_fields[1] when there are at least two; with none, both stay empty.
			run {
				if (i <= prioritysize - 1) {
					Primary_Column = formsMetaData.priority_fields!!.get(i)!!.col!!
					if (formsMetaData.priority_fields!!.size > 1) {
						Secondary_Column = formsMetaData.priority_fields!!.get(1)!!.col!!
					}
				}
			}
			run {
				var i = 0
				val size = products!!.length()
				// Each product needs a "data" array of {key, value} pairs, flattened into
				// productMap, where a repeated key keeps its last value. A product without "data"
				// throws and stops the whole list update.
				if (i <= size - 1) {
					do {
						val model = ProductModel()
						val jsonArray: JSONArray =
							products.getJSONObject(i).getJSONArray("data")
						val jsonObject: JSONObject = products.getJSONObject(i)
						val productMap: HashMap<String, String> = HashMap<String, String>()
						model.setProduct(jsonObject)
						var o = 0
						val k = jsonArray.length()
						if (o <= k - 1) {
							do {
								val key: String = jsonArray.getJSONObject(o).getString("key")
								val value: String = jsonArray.getJSONObject(o).getString("value")

								productMap.put(key, value)
								o++
							} while (o <= k - 1)
						}
						// A column is only looked up when its configured name is not blank
						if (Primary_Column.trim { it <= ' ' }.length != 0) {
							// A key missing from the map passes null to setPrimary; the same holds
							// for the secondary column and price below.
							model.setPrimary(productMap.get(Primary_Column))
						} else {
							model.setPrimary("")
						}
						if (Secondary_Column.trim { it <= ' ' }.length != 0) {
							model.setSecondary(productMap.get(Secondary_Column))
						} else {
							model.setSecondary("")
						}
						if (Price.trim { it <= ' ' }.length != 0) {
							model.setPrice(productMap.get(Price))
						} else {
							model.setPrice("")
						}
						try {
							// Products flagged is_added are marked and get their quantity. A
							// quantity that is not an integer is skipped, but the product still
							// counts in selectedPosition.
							if (jsonObject.has("is_added") && jsonObject.getBoolean("is_added")) {
								try {
									model.setAdded(true)
								} catch (e: Exception) {
									e.printStackTrace()
								}
								try {
									model.setQuantity(("" + jsonObject.getString("quantity")).toInt())
								} catch (e: Exception) {
									e.printStackTrace()
								}
								try {
									selectedPosition = selectedPosition + 1
								} catch (e: Exception) {
									e.printStackTrace()
								}
							}
						} catch (e: Exception) {
							e.printStackTrace()
						}
						productModels.add(model)
						i++
					} while (i <= size - 1)
				}
			}

			adapter!!.setItems(modifyThemeColour, productModels)

		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Returning false leaves submit to the SearchView's default handling; searching already
	 * happens on each text change.
	 */
	override fun onQueryTextSubmit(query: String): Boolean {
		Timber.d("search onQueryTextSubmit")
		return false
	}

	override fun onQueryTextChange(newText: String): Boolean {
		Timber.d("search onQueryTextChange  $newText")
		try {
			selectedPosition = 0
			// Every change in the text starts a new search for it and resets the added count.
			mPresenter.searchProducts("" + newText, "0", false)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return false
	}

	/**
	 * Both callbacks only log and return true, so the search item always expands and collapses.
	 */
	internal class SearchExpandListener : MenuItemCompat.OnActionExpandListener {

		override fun onMenuItemActionExpand(item: MenuItem): Boolean {
			Timber.d("search expand")
			return true
		}

		override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
			Timber.d("search collapse")
			return true
		}
	}

	/**
	 * Receives the attendance check result. Only "attendance_marked" and
	 * "attendance_not_required", ignoring case, go on to load the forms of the selected
	 * collection, answered in updateFormsMetaData. Any other message, null included, shows the
	 * attendance error with retry.
	 */
	override fun showMessage(message: String?) {

		try {
			hideLoading()
			if ((message.equals(
					"attendance_marked",
					true
				) || message.equals("attendance_not_required", true))
			) {
				mPresenter.loadFormsForCollection("" + prefsDataManager.selectedCollection)
			} else {
				showErrorSnackbarWithRetry(
					getString(R.string.text_task_attendance_mandatory_error)
				)
			}
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Receives the chosen row index from the sheet, copies that row's six values into prefs, opens
	 * the task list in add_order mode, then reloads the products and clears the totals.
	 */
	internal class TerritoryChoiceHandler(
		val sheet: WorkflowBottomSheet,
		val documentsArray: JSONArray,
		val productFragment: ProductFragment
	) : IntCallback {
		override fun onIntResult(choice: Int) {
			try {
				sheet.dismiss()
				// An index outside documentsArray throws JSONException, which is caught after the
				// sheet is already dismissed, so nothing is stored.
				val json = documentsArray.getJSONObject(choice)
				productFragment.prefsDataManager.territoryName = json.getString("territory")
				productFragment.prefsDataManager.canonicalName =
					json.getString("activity_canonical_name")
				productFragment.prefsDataManager.formShortcode = json.getString("activity_short_code")
				productFragment.prefsDataManager.formId = json.getString("activity_id")
				productFragment.prefsDataManager.formName = json.getString("activity")
				productFragment.prefsDataManager.territoryCode = json.getString("territory_code")

				try {
					val intent: Intent =
						Intent(productFragment.activity, FormsTaskList::class.java)
					intent.putExtra(AppConstants.orderTypeKey, "add_order")
					// activity!! throws when the fragment is detached; the inner catch lets the
					// reload and reset below still run.
					productFragment.activity!!.startActivity(intent)
				} catch (e: java.lang.Exception) {
					e.printStackTrace()
				}
				productFragment.mPresenter.searchProducts("", "0", true)
				productFragment.product_price.setText("")
				productFragment.product_qty.setText("")
				productFragment.selectedPosition = 0
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Does the same as TerritoryChoiceHandler; it is used for the single-form chooser built in
	 * updateFormsMetaData.
	 */
	internal class TerritoryChoiceFallbackHandler(
		val sheet: WorkflowBottomSheet,
		val documentsArray: JSONArray,
		val productFragment: ProductFragment
	) : IntCallback {
		override fun onIntResult(choice: Int) {
			try {
				sheet.dismiss()
				val json = documentsArray.getJSONObject(choice)
				productFragment.prefsDataManager.territoryName = json.getString("territory")
				productFragment.prefsDataManager.canonicalName =
					json.getString("activity_canonical_name")
				productFragment.prefsDataManager.formShortcode = json.getString("activity_short_code")
				productFragment.prefsDataManager.formId = json.getString("activity_id")
				productFragment.prefsDataManager.formName = json.getString("activity")
				productFragment.prefsDataManager.territoryCode = json.getString("territory_code")
				try {
					val intent: Intent =
						Intent(productFragment.activity, FormsTaskList::class.java)
					intent.putExtra(AppConstants.orderTypeKey, "add_order")
					productFragment.activity!!.startActivity(intent)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				productFragment.mPresenter.searchProducts("", "0", true)
				productFragment.product_price.setText("")
				productFragment.product_qty.setText("")
				productFragment.selectedPosition = 0
			} catch (e: JSONException) {
				e.printStackTrace()
			} catch (e: Exception) {
				e.printStackTrace()
			}

		}
	}

	override fun onResume() {
		super.onResume()
		try {
			Timber.d("Settings On Resume")
			// Marks the products screen as the selected key in prefs.
			prefsDataManager.selectedKey = AppConstants.productsKey
			try {
				product_qty.setText("")
				product_price.setText("")
				selectedPosition = 0
			} catch (e: Exception) {
				e.printStackTrace()
			}
			// Reloads when no collection is stored, or when the presenter reports an order
			// collection; otherwise the list keeps what it had.
			if (prefsDataManager.selectedCollection.equals("", true)) {
				mPresenter.searchProducts("", "0", false)
			} else {
				if (mPresenter.isOrderCollection()) {
					mPresenter.searchProducts("", "0", false)
				}
			}


		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * This and the two later lifecycle methods only log after calling super.
	 */
	override fun onPause() {
		super.onPause()
		Timber.d("product fragment onPause")

	}

	override fun onDestroyView() {
		super.onDestroyView()
		Timber.d("product fragment onDestroyView")

	}

	override fun onDestroy() {
		super.onDestroy()
		Timber.d("product fragment onDestroy")

	}
}
