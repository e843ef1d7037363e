/*
 * Shows the detail screen for one collection. On creation it injects dependencies, attaches itself
 * to the presenter, themes the toolbar and arrow buttons, may block screenshots, then reads the
 * beat-plan item from the intent and asks the presenter to build the model list. The presenter
 * answers through showCollectionDetails, which fills the list adapter and, when images exist, an
 * image pager. The pager's previous and next arrows are driven by onClick, which uses imageCount
 * as shared state. Almost every step sits in its own try/catch that prints the stack trace, so a
 * failure in one block does not stop the blocks after it.
 */
package competent.groove.feetport.ui.collection

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.collection.adapter.CollectionDetailAdapter
import competent.groove.feetport.ui.collection.adapter.GalleryPagerAdapter
import competent.groove.feetport.ui.collection.view.CollectionDetailView
import competent.groove.feetport.ui.collection.model.CollectionDetailModel
import competent.groove.feetport.ui.collection.presenter.CollectionDetailPresenter
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DeviceInfo
import timber.log.Timber
import net.steamcrafted.materialiconlib.MaterialIconView
import java.util.Locale
import javax.inject.Inject

class CollectionDetailActivity : BaseActivity(), CollectionDetailView,
        CollectionDetailAdapter.ActionListener,
        View.OnClickListener {


    /**
     * Filled by activityComponent()!!.inject(this) in onCreate, so it must not be touched before
     * that call.
     */
    @Inject
    lateinit var mPresenter: CollectionDetailPresenter

    /**
     * Created with an empty list in setupListAndLoad and filled later by showCollectionDetails; if
     * the presenter calls back before it exists, adapter!! throws and that catch hides the loader.
     */
    private var adapter: CollectionDetailAdapter? = null
    private var imagePagerAdapter: GalleryPagerAdapter? = null
    private var beatPlan: BeatPlanItem? = null
    /**
     * Number of gallery images, set in showCollectionDetails and used by onClick as the page
     * bound; stays 0 when no images arrive.
     */
    private var imageCount: Int = 0
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    private fun bindClickListeners() {
        findViewById<MaterialIconView>(R.id.nextButton).setOnClickListener(this)
        findViewById<MaterialIconView>(R.id.previousButton).setOnClickListener(this)
    }

    /**
     * Shows the loader before loading starts; hideLoading is called only from
     * showCollectionDetails, so the presenter's callback ends the loading state.
     */
    private fun setupListAndLoad() {
        try {
            showLoading()
            findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(this)
            adapter = CollectionDetailAdapter(this, ArrayList(), this)
            findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
            try {
                // getParcelableExtra returns null when the extra is absent; then beatPlan!!
                // throws, the inner catch prints it, and prepareModelList is not called.
                beatPlan = intent.getParcelableExtra(AppConstants.getBeatPlanItemKey())
                mPresenter.prepareModelList(beatPlan!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Adapter callback: marks BeatPlanContacts as semi-manual, clears the call-tracking sent flag
     * and stores the DataModel parsed with Gson from the intent's "dataModel" JSON string.
     */
    override fun onActionSelected() {
        try {
            BeatPlanContacts.setSemiManual(true)
            CallTrackingService.logSent = false
            BeatPlanContacts.setDataModel(
                Gson().fromJson(
                    intent.getStringExtra("dataModel"),
                    DataModel::class.java
                )
            )
        } catch (e4: Exception) {
            e4.printStackTrace()
        }
    }

     /**
      * Steps the image pager by one page and shows or hides the arrows so the user cannot move
      * past either end.
      */
     override fun onClick(view: View) {
        try {
            when (view.id) {
                R.id.previousButton -> {
                try {
                    // Moves back one page, clamped at 0; for example, page 2 goes to 1 and page 0
                    // stays 0.
                    findViewById<ViewPager>(R.id.viewPager)!!.currentItem =
                        if (findViewById<ViewPager>(R.id.viewPager)!!.currentItem > 0) findViewById<ViewPager>(R.id.viewPager)!!.currentItem - 1 else 0
                    Timber.d("galleryitem " + findViewById<ViewPager>(R.id.viewPager)!!.currentItem + " imagescounts  " + imageCount)
                    // The first page has nothing before it, so the previous arrow is hidden there;
                    // next is always shown again because a later page now exists.
                    if (findViewById<ViewPager>(R.id.viewPager)!!.currentItem == 0) findViewById<MaterialIconView>(R.id.previousButton)!!.visibility = View.GONE
                    findViewById<MaterialIconView>(R.id.nextButton)!!.visibility = View.VISIBLE
                } catch (e6: Exception) {
                    e6.printStackTrace()
                }
            }
                R.id.nextButton -> {
                try {
                    // Advances while the page is below imageCount, otherwise wraps to 0; for
                    // example, with 3 images, page 1 goes to 2, which equals imageCount - 1, so
                    // the next arrow is hidden below.
                    findViewById<ViewPager>(R.id.viewPager)!!.currentItem =
                        if (findViewById<ViewPager>(R.id.viewPager)!!.currentItem < imageCount) findViewById<ViewPager>(R.id.viewPager)!!.currentItem + 1 else 0
                    Timber.d("galleryitem " + findViewById<ViewPager>(R.id.viewPager)!!.currentItem + " imagescounts  " + imageCount)
                    if (findViewById<ViewPager>(R.id.viewPager)!!.currentItem == imageCount - 1) findViewById<MaterialIconView>(R.id.nextButton)!!.visibility =
                        View.GONE
                    findViewById<MaterialIconView>(R.id.previousButton)!!.visibility = View.VISIBLE
                } catch (e6: Exception) {
                    e6.printStackTrace()
                }
            }
                else -> {
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters: the layout must be set before any findViewById, injection must happen before
     * the presenter and prefs are used, and attachView must come before setupListAndLoad so the
     * presenter can call back into this view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_detail)
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        try {
            modifyThemeColour.applyToolbarColors(this, findViewById<Toolbar>(R.id.toolbar)!!)
            modifyThemeColour.applyStatusBarColor(this)
            try {
                // The collapsing toolbar gets the dark primary colour as its scrim and the primary
                // colour for its collapsed title.
                findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)!!.setContentScrimColor(modifyThemeColour.getPrimaryDarkColorInt())
                findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)!!.setCollapsedTitleTextColor(modifyThemeColour.getPrimaryColorInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                // Tints the up-arrow icon in the primary colour; if the toolbar has no navigation
                // icon, the !! throws and only this block is skipped.
                findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon!!.setColorFilter(
                    modifyThemeColour.getPrimaryColorInt(),
                    PorterDuff.Mode.SRC_ATOP
                )
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
        try {
            findViewById<MaterialIconView>(R.id.nextButton)!!.setColor(modifyThemeColour.getPrimaryColorInt())
            findViewById<MaterialIconView>(R.id.previousButton)!!.setColor(modifyThemeColour.getPrimaryColorInt())
        } catch (e5: Exception) {
            e5.printStackTrace()
        }
        try {
            // Blocks screenshots when the company setting asks for it
            if (!prefsDataManager.isScreenshotAllowed() && mDataManager.getCompany()!!.isDeleteScreenShot() != null && mDataManager.getCompany()!!.isDeleteScreenShot() == "1") {
                try {
                    getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                } catch (e6: Exception) {
                    e6.printStackTrace()
                }
            }
        } catch (e7: Exception) {
            e7.printStackTrace()
        }
        // Loading starts before the arrow listeners are bound, and both run after the theming and
        // security steps.
        setupListAndLoad()
        bindClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen; the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Records this screen's key in prefs on every return to the foreground.
            prefsDataManager.setSelectedKey(AppConstants.getCollectionDetailKey())
        } catch (e6: Exception) {
            e6.printStackTrace()
        }
    }

    /**
     * Presenter callback carrying the list rows, image sources, their matching extensions, and the
     * collection name and description.
     */
    override fun showCollectionDetails(
        modelList: ArrayList<CollectionDetailModel>?, imagesList: ArrayList<String>?,
        extensionlist: ArrayList<String>?,
        collectionName: String?, collectionDesc: String?
    ) {
        try {
            // Lowercases the name with the default locale before passing it to
            // DeviceInfo.helper.capitalize; for example, "FIELD VISITS" becomes "field visits"
            // first.
            findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)!!.title = "" + DeviceInfo.helper.capitalize(
                collectionName!!.lowercase(
                    Locale.getDefault()
                )
            )
            findViewById<TextView>(R.id.descriptionView)!!.text = collectionDesc
        } catch (e1: Exception) {
            e1.printStackTrace()

        }
        try {
                    Timber.d("prepareModelList " + modelList!!.size)
                    Timber.d("prepareModelList imagesList " + modelList.size + " imagesList  " + imagesList)
                    adapter!!.updateData(modifyThemeColour, modelList)
                    // Three cases: no images hides the pager and both arrows; one image hides both
                    // arrows; more than one shows only next, because the pager starts on its first
                    // page.
                    if (imagesList!!.size != 0) {
                        if (imagesList.size == 1) {
                            findViewById<MaterialIconView>(R.id.nextButton)!!.visibility = View.GONE
                            findViewById<MaterialIconView>(R.id.previousButton)!!.visibility = View.GONE
                        } else {
                            findViewById<MaterialIconView>(R.id.nextButton)!!.visibility = View.VISIBLE
                            findViewById<MaterialIconView>(R.id.previousButton)!!.visibility = View.GONE
                        }
                        // Set before the pager adapter is attached, so onClick has the right bound
                        // from the first tap.
                        imageCount = imagesList.size
                        imagePagerAdapter =
                            GalleryPagerAdapter(this@CollectionDetailActivity,
                                imagesList,
                                extensionlist!!
                            )
                        findViewById<ViewPager>(R.id.viewPager)!!.adapter = imagePagerAdapter
                    } else {
                        findViewById<ViewPager>(R.id.viewPager)!!.visibility = View.GONE
                        findViewById<MaterialIconView>(R.id.nextButton)!!.visibility = View.GONE
                        findViewById<MaterialIconView>(R.id.previousButton)!!.visibility = View.GONE
                    }

                    hideLoading()


        } catch (e7: Exception) {
            e7.printStackTrace()
            // Hiding the loader here as well ensures it is dismissed even when filling the list or
            // pager fails.
            hideLoading()
        }
    }
}
