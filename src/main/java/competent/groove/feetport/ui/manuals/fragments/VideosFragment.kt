/*
 * Lists one folder of manual files from the presenter in a RecyclerView, as a one-column list or a
 * two-column grid, and turns item events from the adapters into folder navigation,
 * multi-selection, sharing, downloading and opening files. onCreateView reads the arguments and
 * starts one of three loads: quiz videos, a folder chosen by handleBack when online, or saved
 * downloads when offline. The presenter answers through showManuals, showDownloadedManuals or
 * showManualModels, which store the lists in fields and call updateLayout to build a fresh
 * adapter. shareUrls and selectedPositions are parallel lists filled by long clicks and read by
 * the share and download menu actions. The presenter's stored string preference holds the JSON of
 * the folder last opened and is set to an empty string when the view is destroyed.
 */
package competent.groove.feetport.ui.manuals.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.ManualFilesDownload
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.Quiz.QuizPDFActivity
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.manuals.ManualActivity
import competent.groove.feetport.ui.manuals.adapter.GalleryAdapter
import competent.groove.feetport.ui.manuals.adapter.ManualsAdapter
import competent.groove.feetport.ui.manuals.customer.ShareCustomer
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.ui.manuals.model.ModelMetaData
import competent.groove.feetport.ui.manuals.presenter.VideosPresenter
import competent.groove.feetport.ui.manuals.view.ManualsDetailView
import competent.groove.feetport.ui.video.player.VideoPlayerActivity
import competent.groove.feetport.ui.video.player.YouTubePlayerActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.callback.StringCallback
import competent.groove.feetport.utils.dialog.FileActionsBottomSheet
import competent.groove.feetport.utils.image.SasUrlResolver
import competent.groove.feetport.utils.LocationStatusHelper

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import net.steamcrafted.materialiconlib.MaterialMenuInflater

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

/**
 * Acts as the presenter's view: the presenter pushes file lists in through the ManualsDetailView
 * callbacks, and adapter events come back through handleAction.
 */
class VideosFragment : BaseFragment(), ManualsDetailView {

    /**
     * Injected in onCreateView before attachView, so it must not be touched earlier in the
     * lifecycle.
     */
    @Inject
    lateinit var mPresenter: VideosPresenter

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var dataManager: DataManager

    /**
     * The ButterKnife-bound views below exist only after ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: RecyclerView

    @BindView(R.id.ic_empty_image)
    lateinit var ic_empty_image: ImageView

    @BindView(R.id.lnr_empty_wrapper)
    lateinit var lnr_empty_wrapper: LinearLayout

    @BindView(R.id.text_empty_subtitle)
    lateinit var text_empty_subtitle: TextView

    @BindView(R.id.text_empty_title)
    lateinit var text_empty_title: TextView
    /**
     * The four menu items stay null until onCreateOptionsMenu runs; updateLayout can run before
     * that, which is why its visibility changes are wrapped in their own try blocks.
     */
    private var listMenuItem: MenuItem? = null
    private var gridMenuItem: MenuItem? = null
    private var downloadMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null
    private var listAdapter: ManualsAdapter? = null
    private var gridAdapter: GalleryAdapter? = null
    /**
     * Indexed by adapter position; handleAction reads nodesArray with the same position, so the
     * two must stay aligned item for item.
     */
    var manualModels: ArrayList<ManualModel>? = null
    private var downloadedFiles: ArrayList<ManualFilesDownload>? = null
    /**
     * Raw folder nodes from the presenter; a folder click takes the JSONObject at the clicked
     * position, saves it as the stored preference and loads it.
     */
    var nodesArray: JSONArray? = null
    /**
     * Passed to both adapters; only showManuals sets it, so after an offline load it keeps its
     * earlier value, or is read as an empty string if null.
     */
    private var manualType: String? = null
    /**
     * Prefix for item keys: a file URL is this path followed by the URL-encoded key, unless the
     * item is a learning quiz.
     */
    var folderPath: String? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Read from the argument under param1Key and given to the presenter both to build the base
     * path in handleBack and to load the root folder.
     */
    private var rootPrefix: String? = ""
    private var rootLabel: String? = ""
    private var folderJson = ""
    /**
     * When this equals learning_quiz, ignoring case, onCreateView loads quiz videos instead of a
     * folder.
     */
    private var actionIntent: String? = ""
    /**
     * Each selected file's URL, in selection order; entry i belongs to the position stored at
     * index i of selectedPositions.
     */
    private var shareUrls: ArrayList<String>? = null
    private var selectedPositions: ArrayList<Int>? = null
    /**
     * Last URL built in handleAction; selection, sharing and downloading all read it right after
     * it is assigned.
     */
    private var selectedFilePath = ""
    var metaData: ModelMetaData? = null
    /**
     * JSON text with at least the keys Prefix and label, read by handleBack to decide which folder
     * to reopen.
     */
    private var prefixJson: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The bound views must exist before any presenter callback reaches showEmptyState or
        // updateLayout.
        val view = inflater.inflate(R.layout.fragment_manual, container, false)
        // Injection has to come before attachView, because mPresenter is lateinit and attachView
        // is its first use.
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        ButterKnife.bind(this, view)
        try {
            val bundle = arguments
            if (bundle != null) {
                // Every argument is optional; a missing key leaves the field null.
                actionIntent = bundle.getString("action_intent")
                rootPrefix = bundle.getString(AppConstants.param1Key)
                rootLabel = bundle.getString(AppConstants.filePathKey)
                prefixJson = bundle.getString(AppConstants.metaDataKey)
                metaData = bundle.getParcelable("meta_data")
            }
            // The selection lists are created here, so the long-click, share and download paths
            // depend on this step having run.
            shareUrls = ArrayList()
            selectedPositions = ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // equals on a nullable String also handles a null actionIntent, which then falls through
        // to the network check.
        if (actionIntent.equals("learning_quiz", ignoreCase = true)) {
            loadLearningQuiz()
        } else {
            if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
                handleBack()
            } else {
                // Offline, only files saved earlier can be shown, so no folder navigation is
                // attempted.
                mPresenter.loadSavedDownloads()
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Setting an empty preference makes the next handleBack, without prefixJson, start
            // again from the root folder instead of the last folder opened.
            mPresenter.saveStringPref("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Online folder result: stores every list and the type that later adapter events rely on, then
     * rebuilds the layout.
     */
    override fun showManuals(
        manuals: ArrayList<ManualModel>?,
        manualFilesDownloadArrayList: ArrayList<ManualFilesDownload>?,
        nodes: JSONArray?,
        selectedSpinner: Int,
        type: String?,
        mainPrefix: String?,
        folderpath: String?
    ) {
        try {
            manualModels = manuals
            downloadedFiles = manualFilesDownloadArrayList
            nodesArray = nodes
            manualType = type
            folderPath = folderpath
            try {
                // Handled by its own try so that a failure here does not stop the list from
                // showing.
                mPresenter.saveOtherPref(mainPrefix)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // A null list throws here; the catch leaves the empty view as it was, and
                // updateLayout still runs and fails inside its own catch.
                if (manuals!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            updateLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offline result: sets no nodesArray and no manualType, so folder clicks that depend on
     * nodesArray cannot work from this list.
     */
    override fun showDownloadedManuals(
        manuals: ArrayList<ManualModel>?,
        manualFilesDownloadArrayList: ArrayList<ManualFilesDownload>?,
        path: String?
    ) {
        try {
            manualModels = manuals
            downloadedFiles = manualFilesDownloadArrayList
            folderPath = path
            try {
                if (manuals!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            updateLayout()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other two callbacks, this one reads the downloaded files from the presenter and
     * not from a parameter.
     */
    override fun showManualModels(manuals: ArrayList<ManualModel>?) {
        manualModels = manuals
        downloadedFiles = mPresenter.savedDownloads
        try {
            if (manuals!!.size == 0) {
                showEmptyState()
            } else {
                lnr_empty_wrapper.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        updateLayout()
    }

    /**
     * Builds a new adapter and layout manager on every call from the current fields, so calling it
     * again after a change of view type or data is how the screen refreshes.
     */
    private fun updateLayout() {
        try {
            val type = manualType ?: ""
            val path = folderPath ?: ""
            // Only the exact word list, ignoring case, picks the list layout; every other value,
            // including the default, gives the grid.
            if (prefsDataManager.viewType.equals("list", ignoreCase = true)) {
                try {
                    // The menu always offers the layout that is not showing: grid while in list,
                    // list while in grid.
                    gridMenuItem!!.isVisible = true
                    listMenuItem!!.isVisible = false
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                gridLayoutManager = GridLayoutManager(activity, 1)
                listAdapter = ManualsAdapter(
                    requireActivity(),
                    downloadedFiles!!,
                    type!!,
                    path!!,
                    manualModels!!,
                    dataManager,
                    object : DownloadProgressListener {
                        // The listener reads nodesArray, folderPath and manualModels when the
                        // event fires, not when the adapter is built, so it sees whatever the
                        // latest callback stored.
                        override fun onProgress(intentFlag: String?, position: Int) {
                            handleAction(
                                intentFlag,
                                position,
                                nodesArray,
                                folderPath,
                                manualModels
                            )
                        }
                    })
                recyclerview.adapter = listAdapter
                recyclerview.layoutManager = gridLayoutManager
            } else {
                try {
                    listMenuItem!!.isVisible = true
                    gridMenuItem!!.isVisible = false
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Two columns for the grid; unlike the list adapter, the gallery adapter is not
                // given the downloaded files.
                gridLayoutManager = GridLayoutManager(activity, 2)
                gridAdapter = GalleryAdapter(
                    requireActivity(),
                    type!!,
                    path!!,
                    manualModels!!,
                    dataManager,
                    object : DownloadProgressListener {
                        override fun onProgress(intentFlag: String?, position: Int) {
                            handleAction(
                                intentFlag,
                                position,
                                nodesArray,
                                folderPath,
                                manualModels
                            )
                        }
                    })
                recyclerview.adapter = gridAdapter
                recyclerview.layoutManager = gridLayoutManager
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used by all three result callbacks when the list is empty; the subtitle is set INVISIBLE, so
     * it still keeps its space in the layout.
     */
    private fun showEmptyState() {
        try {
            lnr_empty_wrapper.visibility = View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.file_emptyscreen_video)
            text_empty_title.text = resources.getString(R.string.empty_title_videos_pending)
            text_empty_subtitle.visibility = View.INVISIBLE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works only when the host activity is LevelsActivity; a failed cast or a null catalogue name
     * is caught and nothing is loaded.
     */
    private fun loadLearningQuiz() {
        try {
            val au = activity as LevelsActivity?
            val catalogueName = au!!.catalogueName
            mPresenter.loadQuizVideos(catalogueName!!)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the folder to show on creation. With prefixJson, if its Prefix equals the base path
     * the presenter builds from rootPrefix, ignoring case, the activity finishes; if not, that
     * node is loaded. Example: Prefix a/b/ matching a built path a/b/ closes the screen. Without
     * prefixJson, an empty stored preference loads the root folder, and any other value is parsed
     * as the JSON of the last folder opened and reloaded.
     */
    private fun handleBack() {
        try {
            Timber.d("back_pressed_prefix  $prefixJson")
            if (!prefixJson.equals("", ignoreCase = true)) {
                val old = JSONObject(
                    prefixJson!!
                ).getString("Prefix")
                if (old.equals(mPresenter.buildBasePath(rootPrefix!!), ignoreCase = true)) {
                    try {
                        requireActivity().finish()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val newJsonObj = JSONObject(prefixJson!!)
                    val name = newJsonObj.getString("label")
                    // The node's label is passed along as the folder name the presenter loads
                    // under.
                    mPresenter.loadFiles(newJsonObj, name, metaData)
                }
            } else {
                try {
                    Timber.d("back_pressed_prefix mPresenter.getPrefix()  ${mPresenter.storedPreference}")
                    if (mPresenter.storedPreference.equals("", ignoreCase = true)) {
                        mPresenter.loadFolderFiles(rootPrefix!!, rootLabel!!, metaData)
                    } else {
                        val obj = JSONObject(mPresenter.storedPreference!!)
                        val name = obj.getString("label")
                        mPresenter.loadFiles(obj, name, metaData)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares the local copy of the file, so only downloaded items can be shared; a null or empty
     * localPath shows an error instead.
     */
    private fun shareFile(
        pos: Int,
        node: JSONArray?,
        folderpath: String?,
        manualModels: ArrayList<ManualModel>?
    ) {
        val filePath = manualModels!![pos]!!.localPath
        if (filePath.isNullOrEmpty()) {
            showError("Download file to share")
        } else {
            shareFileUri(filePath)
        }
    }

    /**
     * Sends every selected URL as one plain-text message through the system chooser; with nothing
     * selected the text is empty.
     */
    private fun shareSelectedLinks() {
        try {
            Timber.d("url shareFilesList $shareUrls")
            var sharableLinks = ""
            for (i in shareUrls!!.indices) {
                Timber.d("url $sharableLinks")
                // Each pass appends the next URL to the text built so far through a raw-string
                // template and trimIndent, so the separators and indentation come from that
                // template.
                sharableLinks = """
                    $sharableLinks${shareUrls!![i]}
                    
                    
                    """.trimIndent()
            }
            try {
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_TEXT, sharableLinks)
                share.type = "text/plain"
                startActivity(Intent.createChooser(share, null))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a content URI and a MIME type for a local file and hands both to the system share
     * chooser.
     */
    private fun shareFileUri(filePath: String) {
        val file = File(filePath)
        // Below Android N a file URI is used; from N on, FileProvider is used with the authority
        // packageName.provider, which has to match a provider declared by the app.
        val fileUri: Uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + ".provider",
                file
            )
        }
        val extension = MimeTypeMap.getSingleton()
        // The extension is the text after the last dot, so intro.mp4 gives mp4; a name with no dot
        // passes the whole name, and an unknown extension leaves the MIME type null.
        val mimeType = extension.getMimeTypeFromExtension(
            file.name.substring(
                file.name.lastIndexOf(".") + 1
            )
        )
        val share = Intent(Intent.ACTION_SEND)
        share.type = mimeType
        share.putExtra(Intent.EXTRA_STREAM, fileUri)
        startActivity(Intent.createChooser(share, "Share using"))
    }

    /**
     * The choice of view type is saved before updateLayout, because updateLayout reads it back
     * from preferences; every branch still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.view_list) {
            try {
                prefsDataManager.setViewType("list")
                updateLayout()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (item.itemId == R.id.view_grid) {
            try {
                prefsDataManager.setViewType("grid")
                updateLayout()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (item.itemId == R.id.download) {
            try {
                downloadSelected()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (item.itemId == R.id.share) {
            try {
                shareSelectedLinks()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /*
    create option menu file
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Uses the material icon inflater so the menu icons take the theme colour.
        val menuInflater = MaterialMenuInflater.with(activity)
        menuInflater.setDefaultColor(
            modifyThemeColour.themeColour
        )
        menuInflater.inflate(R.menu.menu_manual, menu)
        listMenuItem = menu.findItem(R.id.view_list)
        gridMenuItem = menu.findItem(R.id.view_grid)
        downloadMenuItem = menu.findItem(R.id.download)
        shareMenuItem = menu.findItem(R.id.share)
        // Download and share stay hidden until a long click on a file calls updateMenuVisibility;
        // the menu opens showing the grid option.
        downloadMenuItem!!.isVisible = false
        shareMenuItem!!.isVisible = false
        gridMenuItem!!.isVisible = true
        listMenuItem!!.isVisible = false
    }

    /**
     * Downloads every selected file: URL i is resolved with the company value and saved against
     * the model at selectedPositions[i], which relies on both lists staying in step.
     */
    private fun downloadSelected() {
        try {
            var downloadUrl = ""
            for (i in shareUrls!!.indices) {
                Timber.d("url $downloadUrl")
                downloadUrl = SasUrlResolver.resolveUrl(shareUrls!![i], dataManager.company!!)
                val file = manualModels!![selectedPositions!![i]]!!
                mPresenter.saveDownload(file, downloadUrl)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only shows items, never hides them, and only when the metadata flag is exactly the string
     * true; it throws if metaData is null.
     */
    private fun updateMenuVisibility() {
        if (metaData!!.isDownload == "true") {
            downloadMenuItem!!.isVisible = true
        }
        if (metaData!!.isShare == "true") {
            shareMenuItem!!.isVisible = true
        }
    }

    /**
     * Dispatches on the flag string sent by the adapters. Position indexes manualModels and, for
     * folders, node, so both must describe the same items in the same order.
     */
    fun handleAction(
        intentFlag: String?,
        position: Int,
        node: JSONArray?,
        path: String?,
        manualModels: ArrayList<ManualModel>?
    ) {
        // Opening a folder: push the current title so it can be restored, show the folder's label,
        // remember the node and clear any selection, then load the node.
        if (intentFlag.equals("folder", ignoreCase = true)) {
            try {
                val au = activity as ManualActivity?
                val actionBar = au!!.supportActionBar
                au.folderTitles.add(actionBar!!.title)
                actionBar.setTitle(
                    manualModels!![position]!!.label + ""
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                val file = node!!.getJSONObject(position)
                folderJson = file.toString()
                // Selections refer to positions in the folder being left, so they are cleared
                // before the new folder loads.
                shareUrls!!.clear()
                selectedPositions!!.clear()
                // Saving the node JSON lets handleBack reopen this folder if the fragment is
                // created again.
                mPresenter.saveStringPref(folderJson)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                val nodeObj = node!!.getJSONObject(position)
                val name = manualModels!![position]!!.label
                mPresenter.loadFiles(nodeObj, name, metaData)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (intentFlag.equals("long_click_folder", ignoreCase = true)) {
            try {
                Timber.d("onLong click folder")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (intentFlag.equals("long_click_file", ignoreCase = true)) {
            try {
                Timber.d("onLong click file")
                updateMenuVisibility()
                // The selection key is the file URL: a learning quiz uses its url; any other item
                // uses the path plus Uri.encode of its key, for example path videos/ and key a
                // b.mp4 give videos/a%20b.mp4.
                selectedFilePath =
                    if (manualModels!![position]!!.modelType.equals("learning_quiz", ignoreCase = true)) {
                        manualModels[position]!!.url
                    } else {
                        path + Uri.encode(manualModels[position]!!.key)
                    }
                // A URL already selected is not added again, so a repeated long click does not
                // duplicate it in either list.
                if (!shareUrls!!.contains(selectedFilePath)) {
                    shareUrls!!.add(selectedFilePath)
                    selectedPositions!!.add(position)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (intentFlag.equals("long_click_file_unselected", ignoreCase = true)) {
            try {
                Timber.d("onLong click file unslected")
                updateMenuVisibility()
                selectedFilePath =
                    if (manualModels!![position]!!.modelType.equals("learning_quiz", ignoreCase = true)) {
                        manualModels[position]!!.url
                    } else {
                        path + Uri.encode(manualModels[position]!!.key)
                    }
                if (shareUrls!!.contains(selectedFilePath)) {
                    // The index is looked up in shareUrls before the removal and then reused on
                    // selectedPositions, so the two lists stay parallel.
                    val indexToRemove = shareUrls!!.indexOf(selectedFilePath)
                    shareUrls!!.remove(selectedFilePath)
                    selectedPositions!!.removeAt(indexToRemove)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (intentFlag.equals("long_click_folder_unselected", ignoreCase = true)) {
            try {
                Timber.d("onLong click folder unseleteced")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (intentFlag.equals("share", ignoreCase = true)) {
            try {
                selectedFilePath =
                    if (manualModels!![position]!!.modelType.equals("learning_quiz", ignoreCase = true)) {
                        manualModels[position]!!.url
                    } else {
                        path + Uri.encode(manualModels[position]!!.key)
                    }
                // With internal sharing on and at least one form available, a sheet offers the
                // forms along with the external option; otherwise, if external sharing is on, the
                // file is shared directly.
                if (metaData!!.isInternalShare == "true") {
                    val formsMetaData = mPresenter.formsMetaData
                    if (formsMetaData != null && formsMetaData.size != 0) {
                        val forms_list = ArrayList<String>()
                        for (i in formsMetaData.indices) {
                            forms_list.add(formsMetaData[i]!!.form_name)
                        }

                        val bottomSheet =
                            FileActionsBottomSheet()
                        // The sheet returns either share_external or a form index as text.
                        bottomSheet.showShareSheet(metaData!!.isExternalShare, "", forms_list, requireActivity(), object : StringCallback {
                            override fun onStringResult(actions: String?) {
                                if (actions.equals("share_external", ignoreCase = true)) {
                                    try {
                                        shareFile(position, node, path, manualModels)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    val index = try {
                                        // Text that is not a number falls back to index 0, so the
                                        // first form is used.
                                        actions!!.toInt()
                                    } catch (w: java.lang.Exception) {
                                        w.printStackTrace()
                                        0
                                    }
                                    try {
                                        Timber.d("index $index action $actions")
                                        val form_id = formsMetaData[index]!!.form_id
                                        val f_name =
                                            formsMetaData[index]!!.canonical_name
                                        val name = formsMetaData[index]!!.form_name
                                        Timber.d("index f_name ${f_name.toString()} name $name")
                                        Timber.d("index id $form_id")
                                        val intent = Intent(
                                            activity,
                                            ShareCustomer::class.java
                                        )
                                        // The form's canonical name goes into the new screen under
                                        // fileUrlKey, together with the metadata.
                                        intent.putExtra(AppConstants.fileUrlKey, f_name)
                                        intent.putExtra("meta_data", metaData)
                                        startActivity(intent)
                                    } catch (w: java.lang.Exception) {
                                        w.printStackTrace()
                                    }
                                }
                            }

                        })
                    } else if (metaData!!.isExternalShare == "true") {
                        shareFile(position, node, path, manualModels)
                    }
                } else if (metaData!!.isExternalShare == "true") {
                    shareFile(position, node, path, manualModels)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (intentFlag.equals("download", ignoreCase = true)) {
            try {
                selectedFilePath =
                    if (manualModels!![position]!!.modelType.equals("learning_quiz", ignoreCase = true)) {
                        manualModels[position]!!.url
                    } else {
                        path + Uri.encode(manualModels[position]!!.key)
                    }
                val file = manualModels[position]!!
                // The URL is resolved with the company value before it is saved as a download.
                val tempPath =
                    SasUrlResolver.resolveUrl(selectedFilePath, dataManager.company!!)
                // Only a save that returns true refreshes the downloaded list, and only the list
                // adapter is told; the gallery adapter gets no update.
                if (mPresenter.saveDownload(file, tempPath)) {
                    downloadedFiles = mPresenter.savedDownloads
                    listAdapter?.setDownloadedFiles(downloadedFiles!!)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (intentFlag.equals("open_file", ignoreCase = true)) {
            val tempPath =
                if (manualModels!![position]!!.modelType.equals("learning_quiz", ignoreCase = true)) {
                    manualModels[position]!!.url
                } else {
                    path + Uri.encode(manualModels[position]!!.key)
                }
            val type: String
            try {
                type = manualModels[position]!!.type!!
                // Only the major MIME type is passed on, so video/mp4 becomes video; a type with
                // no slash makes substring throw, the catch runs, and nothing opens.
                val first_portion = type.substring(0, type.indexOf("/"))
                Timber.d("url  $tempPath")
                openFile(first_portion, tempPath, manualModels[position])
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    // open file
    private fun openFile(
        file_type: String,
        title: String?,
        model: ManualModel?
    ) {
        try {
            // Routes by major MIME type: image, video, or text and application; any other major
            // type opens nothing.
            if (file_type.equals("image", ignoreCase = true)) {
                // open image here
                try {
                    // Opens the app's image viewer activity, whose name is the same as the
                    // platform ImageView's.
                    val intent = Intent(
                        context,
                        competent.groove.feetport.ui.camera.ImageView::class.java
                    )
                    intent.putExtra(AppConstants.fileUrlKey, title)
                    try {
                        val name = title!!.substring(title.lastIndexOf("/") + 1)
                        intent.putExtra(AppConstants.param1Key, name)
                    } catch (w: java.lang.Exception) {
                        w.printStackTrace()
                    }
                    intent.putExtra(AppConstants.param1Key, "open_file")
                    startActivity(intent)
                } catch (w: java.lang.Exception) {
                    w.printStackTrace()
                }
            } else if (file_type.equals("video", ignoreCase = true)) {
                if ("".equals("youtube", ignoreCase = true)) {
                    val intent = Intent(
                        activity,
                        YouTubePlayerActivity::class.java
                    )
                    startActivityForResult(intent, 1)
                } else if ("".equals("gdrive", ignoreCase = true)) {
                    try {
                        val uri = Uri.parse(
                            SasUrlResolver.resolveUrl(title, dataManager.company!!)
                        )
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // The in-app player gets the URL, the model's validation and, if set, a
                        // time limit, plus the topic, file and level ids.
                        val intent = Intent(
                            activity,
                            VideoPlayerActivity::class.java
                        )
                        intent.putExtra(AppConstants.param1Key, "Video View")
                        intent.putExtra(AppConstants.filePathKey, title)
                        intent.putExtra(AppConstants.metaDataKey, model!!.validation)
                        try {
                            // timeToRead is a number of minutes sent as seconds, so 5 becomes 300
                            // under timeKey; text that is not a number is caught, and the player
                            // still starts without a limit.
                            val reqTime = model.timeToRead
                            if (reqTime != null && !reqTime.equals("", ignoreCase = true)) {
                                val checkTime = reqTime.toInt()
                                intent.putExtra(AppConstants.timeKey, checkTime * 60)
                            }
                        } catch (ee: java.lang.Exception) {
                            ee.printStackTrace()
                        }
                        try {
                            intent.putExtra("topic_id", model.topicId)
                            intent.putExtra("file_id", model.fileId)
                            intent.putExtra("level_id", model.levelId)
                        } catch (ee: java.lang.Exception) {
                            ee.printStackTrace()
                        }
                        startActivity(intent)
                    } catch (w: java.lang.Exception) {
                        w.printStackTrace()
                    }
                }
            } else if (file_type.equals("text", ignoreCase = true) || file_type.equals(
                    "application",
                    ignoreCase = true
                )
            ) {
                // Extension checks are case-sensitive, so photo.JPG or notes.PDF do not match
                // these branches.
                if (!(title!!.endsWith(".jpg") || title.endsWith(".jpeg") || title.endsWith(".png"))) {
                    if (title.endsWith(".pdf")) {
                        // PDFs open in QuizPDFActivity; here the time in seconds goes under
                        // param1Key, not timeKey as in the video player.
                        val intent = Intent(
                            activity,
                            QuizPDFActivity::class.java
                        )
                        intent.putExtra(AppConstants.fileUrlKey, title)
                        intent.putExtra(AppConstants.metaDataKey, model!!.validation)
                        try {
                            val reqTime = model.timeToRead
                            if (reqTime != null && !reqTime.equals("", ignoreCase = true)) {
                                val checkTime = reqTime.toInt()
                                intent.putExtra(AppConstants.param1Key, checkTime * 60)
                            }
                        } catch (ee: java.lang.Exception) {
                            ee.printStackTrace()
                        }
                        try {
                            intent.putExtra("topic_id", model.topicId)
                            intent.putExtra("file_id", model.fileId)
                            intent.putExtra("level_id", model.levelId)
                        } catch (ee: java.lang.Exception) {
                            ee.printStackTrace()
                        }
                        startActivity(intent)
                    } else {
                        // open file using Intent
                        try {
                            val uri = Uri.parse(title)
                            val intent = Intent(Intent.ACTION_VIEW)
                            var type_intent = "text/*"
                            if (title.endsWith(".doc") || title.endsWith(".docx")) {
                                // Word document
                                type_intent = "application/msword"
                            } else if (title.endsWith(".ppt") || title.endsWith(".pptx")) {
                                // Powerpoint file
                                type_intent = "application/vnd.ms-powerpoint"
                            } else if (title.endsWith(".xls") || title.endsWith(".xlsx")) {
                                // Excel file
                                type_intent = "application/vnd.ms-excel"
                            } else if (title.endsWith(".zip") || title.endsWith(".rar")) {
                                // ZIP or RAR archive
                                type_intent = if (title.endsWith(".zip")) "application/zip" else "application/x-rar-compressed"
                            } else if (title.endsWith(".rtf")) {
                                // RTF file
                                type_intent = "application/rtf"
                            }
                            intent.setDataAndType(uri, type_intent)
                            // NEW_TASK lets the chosen viewer start in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } catch (w: java.lang.Exception) {
                            w.printStackTrace()
                        }
                    }
                } else {
                    // open image here
                    try {
                        // Image extensions found in a text or application type also go to the
                        // image viewer, as in the image branch above.
                        val intent = Intent(
                            context,
                            competent.groove.feetport.ui.camera.ImageView::class.java
                        )
                        intent.putExtra(AppConstants.fileUrlKey, title)
                        try {
                            val name = title.substring(title.lastIndexOf("/") + 1)
                            intent.putExtra(AppConstants.param1Key, name)
                        } catch (w: java.lang.Exception) {
                            w.printStackTrace()
                        }
                        intent.putExtra(AppConstants.param1Key, "open_file")
                        startActivity(intent)
                    } catch (w: java.lang.Exception) {
                        w.printStackTrace()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

// The presenter's getters, read as properties here.
private val competent.groove.feetport.ui.manuals.presenter.VideosPresenter.storedPreference: String get() = getStoredPreference()
/**
 * A custom getter runs again on every read, so each use sees the presenter's current list instead
 * of a cached copy.
 */
private val competent.groove.feetport.ui.manuals.presenter.VideosPresenter.savedDownloads get() = getSavedDownloads()
