package competent.groove.feetport.ui.manuals

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FileModules
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.base.MvpView
import competent.groove.feetport.ui.manuals.fragments.DocFragment
import competent.groove.feetport.ui.manuals.fragments.GalleryFragment
import competent.groove.feetport.ui.manuals.fragments.LinksFragment
import competent.groove.feetport.ui.manuals.fragments.VideosFragment
import competent.groove.feetport.ui.manuals.model.ModelMetaData
import competent.groove.feetport.ui.manuals.presenter.ManualPresenter
import competent.groove.feetport.utils.AppConstants
import javax.inject.Inject

/**
 * The file manager ("manuals") of one module: a bottom bar with one tab per folder module
 * (documents, videos, pictures, links) from DataManager.getFileModules, each tab opening its
 * browsing fragment. Started from the home shortcuts with the module key under
 * AppConstants.scannerPackage; a pinned shortcut gives it under getDataKey() with "type" and
 * "screen".
 */
class ManualActivity : BaseActivity(), MvpView {

    lateinit var toolbar: Toolbar

    lateinit var bottomNavigationBar: BottomNavigationBar

    @Inject
    lateinit var mPresenter: ManualPresenter

    @Inject
    lateinit var dataManager: DataManager

    private var autoId: String? = ""
    private var fileModules: ArrayList<FileModules> = ArrayList()
    /** The toolbar titles of the folders opened in DocFragment, the one to restore on back last. */
    val folderTitles = ArrayList<CharSequence?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual)
        activityComponent()!!.inject(this)
        mPresenter.onAttach(this)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<View>(R.id.fabSelection).visibility = View.GONE
        try {
            modifyThemeColour.applyToolbarColors(this, toolbar)
            modifyThemeColour.applyStatusBarColor(this)
            toolbar.navigationIcon!!.setColorFilter(modifyThemeColour.iconColour(), android.graphics.PorterDuff.Mode.SRC_ATOP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        autoId = intent.getStringExtra(AppConstants.scannerPackage)
            ?: intent.getStringExtra(AppConstants.getDataKey())
        supportActionBar?.title = "" + autoId
        setupBottomNavigation()
    }

    private fun setupBottomNavigation() {
        try {
            fileModules = mPresenter.getFileModules(autoId) ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (fileModules.isEmpty()) {
            showError(getString(R.string.error_no_content))
            return
        }
        for (module in fileModules) {
            val item = when (module.type?.lowercase()) {
                "link" -> BottomNavigationItem(R.drawable.ic_link, getString(R.string.link))
                "docs" -> BottomNavigationItem(R.drawable.ic_text_box_multiple, getString(R.string.docs))
                "picture" -> BottomNavigationItem(R.drawable.ic_image_white, getString(R.string.picture))
                "videos" -> BottomNavigationItem(R.drawable.ic_video, getString(R.string.videos))
                else -> BottomNavigationItem(R.drawable.ic_text_box_multiple, "" + module.label)
            }
            item.setActiveColor(modifyThemeColour.getPrimaryColorInt())
            bottomNavigationBar.addItem(item)
        }
        // A single module needs no tab bar.
        bottomNavigationBar.visibility = if (fileModules.size > 1) View.VISIBLE else View.GONE
        bottomNavigationBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                openModule(position)
            }

            override fun onTabUnselected(position: Int) {}

            override fun onTabReselected(position: Int) {}
        })
        bottomNavigationBar.setFirstSelectedPosition(firstTab())
        bottomNavigationBar.initialise()
        openModule(firstTab())
    }

    /** A pinned shortcut names its screen as "type/path"; the tab of that type opens first. */
    private fun firstTab(): Int {
        val wanted = intent.getStringExtra("screen")?.split("/")?.firstOrNull()
            ?: (if ("links".equals(intent.getStringExtra("type"), true)) "link" else null)
            ?: return 0
        val index = fileModules.indexOfFirst { wanted.equals(it.type, true) }
        return if (index < 0) 0 else index
    }

    private fun openModule(position: Int) {
        val module = fileModules[position]
        supportActionBar?.title = module.label ?: autoId
        folderTitles.clear()
        val type = module.type
        val fragment: BaseFragment = when (type?.lowercase()) {
            "videos" -> VideosFragment()
            "picture" -> GalleryFragment()
            "link" -> LinksFragment()
            else -> DocFragment()
        }
        val metaData = ModelMetaData()
        module.meta?.let {
            metaData.isDownload = it.is_download
            metaData.isExternalShare = it.is_external_share
            metaData.isInternalShare = it.is_internal_share
            metaData.isShare = it.is_share
            metaData.isEditTemplate = it.is_edit_template
            metaData.isPersonalContact = it.is_personal_contact
        }
        val args = Bundle()
        args.putString("action_intent", "file_manager")
        args.putParcelable("meta_data", metaData)
        if ("link".equals(type, true)) {
            args.putString(AppConstants.param1Key, "" + module.auto_id)
            args.putString(AppConstants.getKeyModuleId(), "" + module.module_id)
        } else {
            args.putString(AppConstants.param1Key, "" + autoId)
            args.putString(AppConstants.pathKey, "" + type)
            args.putString(AppConstants.filePathKey, "" + type)
            val prefix = specificPrefix(type)
            args.putString(AppConstants.getPrefixKey(), prefix)
            args.putString(AppConstants.metaDataKey, prefix)
            args.putString(AppConstants.backPressedPrefixKey, prefix)
        }
        fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit()
    }

    /**
     * For a shortcut to a given folder ("specific", screen "docs/a/b") the folder node JSON that
     * the fragment opens instead of the module root; empty otherwise.
     */
    private fun specificPrefix(type: String?): String {
        val screen = intent.getStringExtra("screen")
        if (!"specific".equals(intent.getStringExtra("type"), true) || screen == null) {
            return ""
        }
        val parts = screen.split("/")
        if (!parts[0].equals(type, true)) {
            return ""
        }
        val json = org.json.JSONObject()
        json.put("Prefix", "v2/" + dataManager.getCompany()!!.unique_code + "/fm/" + autoId + "/" + screen)
        json.put("label", parts[parts.size - 1])
        json.put("type", "dir")
        return json.toString()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Back in a documents, videos or pictures folder hands its parent folder to a new fragment of that tab, which closes the screen at the module's top. */
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.frame_layout)
        val parent = when (current) {
            is DocFragment -> mPrefsManager.getPreviousFileDocs()
            is VideosFragment -> mPrefsManager.getPreviousFileVideos()
            is GalleryFragment -> mPrefsManager.getPreviousFilePictures()
            else -> ""
        }
        if (current == null || parent.isEmpty()) {
            super.onBackPressed()
            return
        }
        if (folderTitles.isNotEmpty()) supportActionBar?.title = folderTitles.removeAt(folderTitles.size - 1)
        val args = Bundle(current.arguments)
        args.putString(AppConstants.backPressedPrefixKey, parent)
        val fragment = current.javaClass.newInstance()
        fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit()
    }

    override fun onDestroy() {
        mPresenter.onDetach()
        super.onDestroy()
    }
}
