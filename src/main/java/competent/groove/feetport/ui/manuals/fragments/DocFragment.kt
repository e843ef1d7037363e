/*
 * Shows a folder of document entries in a RecyclerView, either as a one-column list or a
 * two-column grid chosen by a stored view-type preference, and acts on taps and long presses on
 * those entries. onCreateView reads its arguments, attaches itself to the presenter and asks it
 * for data: quiz documents, a folder chosen from the prefix JSON or stored value, or offline
 * documents. The presenter answers through showManuals, showDownloadedManuals or showManualModels,
 * which store the data in the fields and rebuild the adapter. Adapter events come back as action
 * strings into onItemAction, which opens folders, tracks long-press selections in two parallel
 * lists used by the menu's download and share items, shares, downloads or opens a file by its MIME
 * major type. Downloads run in the DownloadCatalogues service, whose ResultReceiver only logs
 * progress and status on the UI thread.
 */
package competent.groove.feetport.ui.manuals.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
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
import competent.groove.feetport.ui.dynamicform.OpenPDFActivity
import competent.groove.feetport.ui.manuals.DownloadCatalogues
import competent.groove.feetport.ui.manuals.ManualActivity
import competent.groove.feetport.ui.manuals.adapter.GalleryAdapter
import competent.groove.feetport.ui.manuals.adapter.ManualsAdapter
import competent.groove.feetport.ui.manuals.customer.ShareCustomer
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.ui.manuals.model.ModelMetaData
import competent.groove.feetport.ui.manuals.presenter.DocsPresenter
import competent.groove.feetport.ui.manuals.view.ManualsListView
import competent.groove.feetport.ui.video.player.VideoPlayerActivity
import competent.groove.feetport.ui.video.player.YouTubePlayerActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.dialog.FileActionsBottomSheet
import competent.groove.feetport.utils.callback.StringCallback
import competent.groove.feetport.utils.image.SasUrlResolver

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ManualsListView so the presenter can push results back through the show methods; the
 * presenter is attached in onCreateView before any load is requested.
 */
class DocFragment : BaseFragment(), ManualsListView {

    /**
     * The empty-state views are bound by ButterKnife.bind in onCreateView; showEmptyState reveals
     * the wrapper, and each show method hides it again when its list is non-empty.
     */
    @BindView(R.id.ic_empty_image)
    lateinit var ic_empty_image: ImageView
    @BindView(R.id.text_empty_title)
    lateinit var text_empty_title: TextView
    @BindView(R.id.text_empty_subtitle)
    lateinit var text_empty_subtitle: TextView
    @BindView(R.id.lnr_empty_wrapper)
    lateinit var lnr_empty_wrapper: LinearLayout
    /**
     * Both its adapter and its layout manager are replaced on every setupAdapter call, so nothing
     * attached to the old adapter survives a view-type switch or a reload.
     */
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: RecyclerView

    /**
     * Recreated in setupAdapter with span count 1 for the list mode and 2 for the grid mode.
     */
    private var gridLayoutManager: GridLayoutManager? = null

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Both are overwritten by each startDownloadService call; they hold only the most recent
     * download request.
     */
    private var downloadIntent: Intent? = null
    private var receiver: ProgressReceiver? = null

    /**
     * Only one of the two adapters is attached at a time. The download paths refresh listAdapter
     * alone; when the grid mode was built first, listAdapter is still null, so that refresh throws
     * and the surrounding catch logs it.
     */
    private var listAdapter: ManualsAdapter? = null
    private var gridAdapter: GalleryAdapter? = null
    /**
     * The four menu items stay null until onCreateOptionsMenu runs; setupAdapter and
     * updateMenuVisibility dereference them with !!, and setupAdapter wraps those accesses in try
     * blocks.
     */
    private var listViewItem: MenuItem? = null
    private var gridViewItem: MenuItem? = null
    private var downloadItem: MenuItem? = null
    private var shareItem: MenuItem? = null
    /**
     * onItemAction indexes nodesList and nodesArray with the same position, so the two are
     * expected to hold the same entries in the same order.
     */
    var nodesList: ArrayList<ManualModel>? = null
    private var downloadFiles: ArrayList<ManualFilesDownload>? = null
    var nodesArray: JSONArray? = null
    /**
     * rootPath is the nodesPrefix from showManuals. basePath is the manualType, which the adapter
     * listeners pass to onItemAction as the prefix used to build file URLs.
     */
    private var rootPath: String? = null
    var basePath: String? = null
    /**
     * shareUrls and filesPositions form parallel lists: entry i of filesPositions is the list
     * position of the file whose URL is entry i of shareUrls. They are always added to or removed
     * from together, and both are cleared when a folder is opened.
     */
    private var shareUrls: ArrayList<String>? = null
    private var filesPositions: ArrayList<Int>? = null
    /**
     * Comes from the "meta_data" argument; its isDownload, isShare, isInternalShare and
     * isExternalShare flags are compared with the string "true", so any other value, including
     * null, counts as off.
     */
    var metaData: ModelMetaData? = null
    /**
     * Only the value "learning_quiz", compared case-insensitively, changes behaviour: onCreateView
     * then loads quiz documents instead of folders.
     */
    private var actionIntent: String? = ""
    var parentId: String? = ""
    var currentKey: String? = ""
    /**
     * Holds the JSON text of the last folder node opened through onItemAction; it is also handed
     * to saveFileDocs.
     */
    private var folderPrefix = ""
    /**
     * When not empty, prefixJson is parsed as a JSON object read for its "Prefix" and "label" keys
     * in handleBackPress.
     */
    var prefixJson: String? = ""

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var mPresenter: DocsPresenter
    /**
     * Set by the share and download actions; the internal-share sheet callback reads it later, so
     * it carries the URL of the item most recently shared or downloaded at the time that callback
     * fires.
     */
    private var selectedFileUrl: String? = ""

    /**
     * Created with a null handler by startDownloadService, so onReceiveResult is not delivered
     * through a Handler, which is why each update is re-posted to the UI thread with
     * runOnUiThread.
     */
    inner class ProgressReceiver(handler: Handler?) :
        ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            // Result code 100 carries a Long under "progress" and code 200 carries a String under
            // "status"; any other code is ignored.
            if (resultCode == 100) {
                try {
                    // The activity check skips updates that arrive after the fragment has been
                    // detached, where requireActivity would throw.
                    if (activity != null) {
                        requireActivity().runOnUiThread(
                            ProgressUpdater(
                                resultData.getLong("progress")
                            )
                        )
                    }
                } catch (error: NullPointerException) {
                    error.printStackTrace()
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            } else if (resultCode == 200) {
                try {
                    if (activity != null) {
                        requireActivity().runOnUiThread(
                            StatusUpdater(
                                resultData.getString("status")!!
                            )
                        )
                    }
                } catch (error: NullPointerException) {
                    error.printStackTrace()
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs on the UI thread and only logs the reported progress value; no view is updated.
     */
    inner class ProgressUpdater(private var progress: Long) :
        Runnable {
        override fun run() {
            timber.log.Timber.d("updateProgress *****  " + progress)
        }

    }

    /**
     * Like ProgressUpdater, it only logs the status text it was given.
     */
    inner class StatusUpdater(updateString: String) :
        Runnable {
        private var status: String = updateString
        override fun run() {
            try {
                timber.log.Timber.d("updateProgress *****  $status")
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }

    }

    /**
     * Joins every selected URL into one plain-text message and opens the system chooser for
     * ACTION_SEND. With nothing selected the loop never runs, and the chooser still opens with
     * empty text.
     */
    private fun shareSelectedLinks() {
        try {
            timber.log.Timber.d(
                "url shareFilesList $shareUrls"
            )
            // Each pass appends the next URL after the text built so far, followed by line breaks,
            // and trimIndent is applied to the whole accumulated string every time.
            var content = ""
            for (url in shareUrls!!) {
                timber.log.Timber.d(
                    "url $content"
                )
                content = """
                    $content$url
                    
                    
                    """.trimIndent()
            }
            try {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, "" + content)
                shareIntent.type = "text/plain"
                // A null chooser title leaves the platform's default chooser heading in place.
                startActivity(Intent.createChooser(shareIntent, null))
            } catch (error: Exception) {
                error.printStackTrace()
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * For every selected file, looks up its model through the parallel filesPositions list,
     * records the download with the presenter and starts the download service. Example: shareUrls
     * [u0, u1] with filesPositions [3, 7] downloads nodesList[3] and nodesList[7] with auto ids
     * "3" and "7". Only the service start has its own catch; an exception from the lookup or
     * saveDownload ends the whole loop through the outer catch.
     */
    private fun downloadSelected() {
        try {
            var url = ""
            for ((index, fileUrl) in shareUrls!!.withIndex()) {
                // logs the previously handled url before moving on
                timber.log.Timber.d(
                    "url $url"
                )
                url = fileUrl
                // Index i of shareUrls pairs with index i of filesPositions, and that value is a
                // position in nodesList.
                val model = nodesList!![filesPositions!![index]]
                // The local target passed to saveDownload is the storage directory plus the file's
                // label, the same directory startDownloadService sends as "path".
                val storageDir =
                    "" + MediaUtils.getStorageDirectory(requireActivity())
                mPresenter.saveDownload(
                    model,
                    url,
                    "$storageDir/${model.label}",
                    basePath
                )
                try {
                    startDownloadService(
                        url,
                        model.label,
                        "" + filesPositions!![index]
                    )
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
            // Refreshes the list adapter once, after every file has been queued, so it can show
            // the new download records.
            try {
                listAdapter!!.setDownloadedFiles(
                    mPresenter.loadDownloadedFiles()!!
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Each branch handles its own exceptions, and super's result is always returned, even for the
     * items handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Switching modes stores the choice first, because setupAdapter reads the preference
            // to decide which adapter to build.
            item.itemId == R.id.view_list -> {
                try {
                    prefsDataManager.setViewType("list")
                    setupAdapter()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            item.itemId == R.id.view_grid -> {
                try {
                    prefsDataManager.setViewType("grid")
                    setupAdapter()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            item.itemId == R.id.download -> {
                try {
                    downloadSelected()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            item.itemId == R.id.share -> {
                try {
                    shareSelectedLinks()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds the adapter from the current fields. A stored type of "list", in any case, builds
     * ManualsAdapter in one column; any other value, including null, builds GalleryAdapter in two
     * columns. If reading the preference throws, the method returns and leaves the existing
     * adapter in place.
     */
    private fun setupAdapter() {
        var isList = false
        try {
            isList = "list".equals(prefsDataManager.getViewType(), true)
        } catch (error: Exception) {
            error.printStackTrace()
            return
        }
        // The menu always offers the mode that is not active: in list mode the grid item is shown
        // and the list item hidden, and the reverse in grid mode.
        if (isList) {
            try {
                gridViewItem!!.isVisible = true
                listViewItem!!.isVisible = false
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            try {
                // A GridLayoutManager with one span lays rows out as a plain vertical list, so
                // both modes share one layout-manager type.
                gridLayoutManager = GridLayoutManager(activity, 1)
                // ManualsAdapter also receives downloadFiles, and GalleryAdapter does not. A null
                // downloadFiles or nodesList makes the !! throw, which leaves the previous adapter
                // attached.
                listAdapter = ManualsAdapter(
                    requireActivity(),
                    downloadFiles!!,
                    rootPath ?: "",
                    basePath ?: "",
                    nodesList!!,
                    dataManager,
                    object: DownloadProgressListener{
                        // The listener reads nodesArray, basePath and nodesList when the event
                        // fires, not when the adapter is built, so it always uses the latest
                        // values stored by the show methods.
                        override fun onProgress(action: String, position: Int) {
                            onItemAction(
                                action,
                                position,
                                nodesArray,
                                basePath,
                                nodesList
                            )
                        }
                    }
                )
                recyclerview.adapter = listAdapter
                recyclerview.layoutManager = gridLayoutManager
            } catch (error: Exception) {
                error.printStackTrace()
            }
        } else {
            try {
                listViewItem!!.isVisible = true
                gridViewItem!!.isVisible = false
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            try {
                // Two spans give the gallery layout; the grid adapter is wired to the same
                // onItemAction path as the list one.
                gridLayoutManager = GridLayoutManager(activity, 2)
                gridAdapter = GalleryAdapter(
                    requireActivity(),
                    rootPath ?: "",
                    basePath ?: "",
                    nodesList!!,
                    dataManager,
                    object: DownloadProgressListener{
                        override fun onProgress(action: String, position: Int) {
                            onItemAction(
                                action,
                                position,
                                nodesArray,
                                basePath,
                                nodesList
                            )
                        }
                    }
                )
                recyclerview.adapter = gridAdapter
                recyclerview.layoutManager = gridLayoutManager
            } catch (error: Exception) {
                error.printStackTrace()
            }

        }
    }

    /**
     * Inflates the manual menu with MaterialMenuInflater so its icons take the theme colour, then
     * caches the items for later visibility changes. Download and share start hidden until
     * updateMenuVisibility shows them after a long press. Grid is shown and list hidden whatever
     * the saved view type; if setupAdapter ran before the menu existed, its visibility changes
     * were skipped because the items were still null.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        val icon: net.steamcrafted.materialiconlib.MaterialMenuInflater
        icon = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(activity)
        icon.setDefaultColor(
            modifyThemeColour.getThemeColor()
        )
        icon.inflate(R.menu.menu_manual, menu)
        listViewItem = menu.findItem(R.id.view_list)
        gridViewItem = menu.findItem(R.id.view_grid)
        downloadItem = menu.findItem(R.id.download)
        shareItem = menu.findItem(R.id.share)
        downloadItem!!.isVisible = false
        shareItem!!.isVisible = false
        gridViewItem!!.isVisible = true
        listViewItem!!.isVisible = false
    }

    /**
     * Order matters here: injection must run before the presenter and preferences are used,
     * attachView must come before any load so the results can reach this view, and
     * ButterKnife.bind must come before any show method touches the bound views. The selection and
     * data lists are created before loading starts, so later !! accesses find empty lists rather
     * than null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View
        view = inflater.inflate(
            R.layout.fragment_manual, container, false
        )
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        ButterKnife.bind(this, view)
        try {
            val data =
                arguments
            // Without arguments the keys, prefix and metaData keep their defaults; metaData then
            // stays null, and the share and selection paths that use metaData!! throw and are
            // caught.
            if (data != null) {
                actionIntent = data.getString(
                    "action_intent"
                )
                currentKey = data.getString(
                    AppConstants.param1Key
                )
                parentId = data.getString(
                    AppConstants.getPathKey()
                )
                prefixJson =
                    data.getString(
                        AppConstants.getPrefixKey()
                    )
                metaData =
                    data.getParcelable<ModelMetaData>(
                        "meta_data"
                    )
            }
            shareUrls = ArrayList()
            filesPositions = ArrayList()
            nodesList = ArrayList()
            downloadFiles =
                ArrayList()
        } catch (error: Exception) {
            error.printStackTrace()
        }
        // Quiz content is loaded through the host LevelsActivity. Otherwise, with a network
        // connection handleBackPress picks the folder to show, and without one the presenter's
        // offline documents are loaded.
        if ("learning_quiz".equals(actionIntent, true)) {
            loadLearningModule()
        } else {
            if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
                handleBackPress()
            } else {
                mPresenter.loadOfflineDocs()
            }
        }
        return view
    }

    /**
     * Casts the host activity to LevelsActivity to read its catalogue name; a different host fails
     * the cast and a null name fails the !!, and either way the catch leaves the list unloaded.
     */
    private fun loadLearningModule() {
        try {
            val versionName =
                (activity as LevelsActivity?)!!.getCatalogueName()
            mPresenter.loadQuizDocs(
                versionName!!
            )
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Chooses what to display from prefixJson, or from the presenter's stored value when
     * prefixJson is empty. If the "Prefix" in prefixJson equals buildModulePrefix(currentKey),
     * ignoring case, the activity is finished; otherwise that JSON node is browsed. Example: with
     * prefixJson {"Prefix":"X","label":"Y"} and a module prefix of "x", the activity finishes.
     */
    private fun handleBackPress() {
        try {
            timber.log.Timber.d(
                "back_pressed_prefix  $prefixJson"
            )
            // Only the exact empty string skips this branch; a null prefixJson is not equal to "",
            // so it enters it as well.
            if (!"".equals(prefixJson, true)) {
                val prefix =
                    JSONObject(prefixJson).getString("Prefix")
                if (prefix.equals(
                        mPresenter.buildModulePrefix(
                            currentKey!!
                        ),
                        true
                    )
                ) {
                    try {
                        requireActivity().finish()
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                } else {
                    val prevParent =
                        JSONObject(prefixJson)
                    mPresenter.browseDirectory(
                        prevParent,
                        prevParent.getString("label"),
                        metaData
                    )
                }
                // Returns after acting on prefixJson, so the stored value is not read. A parse or
                // lookup failure also returns, through the catch, without loading anything.
                return
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return
        }
        try {
            timber.log.Timber.d(
                "back_pressed_prefix mPresenter.getPrefix()  " + mPresenter.getStoredValue()
            )
            // An empty stored value loads the folder from currentKey and parentId; otherwise the
            // stored text is parsed as the previous parent node and browsed with its "label".
            if ("".equals(mPresenter.getStoredValue(), true)) {
                try {
                    mPresenter.loadFolderFiles(
                        currentKey!!,
                        parentId!!,
                        metaData
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } else {
                val prevParent =
                    JSONObject(mPresenter.getStoredValue())
                mPresenter.browseDirectory(
                    prevParent,
                    prevParent.getString("label"),
                    metaData
                )
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Passes the empty string to saveFileDocs, the same call onItemAction uses to record an opened
     * folder, before the fragment goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        timber.log.Timber.d(
            "Docs onDestroy"
        )
        try {
            mPresenter.saveFileDocs("")
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timber.log.Timber.d(
            "Docs onDestroyView"
        )
        try {
            timber.log.Timber.d(
                "Docs prefix $folderPrefix"
            )
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Presenter callback for a browsed folder: it stores the models, download records, JSON nodes
     * and prefixes, and passes childPrefix to savePreviousFileDocs. The adapter is rebuilt even
     * when the list is empty, so the empty state shows over an empty adapter. A null models list
     * fails the size check's !!, and setupAdapter's own !! then throws and is caught.
     */
    override fun showManuals(
        models: ArrayList<ManualModel>?,
        downloaded: ArrayList<ManualFilesDownload>?,
        manualsItems: JSONArray?,
        fileCount: Int,
        nodesPrefix: String?,
        childPrefix: String?,
        manualType: String?
    ) {
        try {
            nodesList = models
            downloadFiles = downloaded
            nodesArray = manualsItems
            rootPath = nodesPrefix
            basePath = manualType
            try {
                mPresenter.savePreviousFileDocs(childPrefix)
            } catch (error: Exception) {
                error.printStackTrace()
            }
            try {
                if (models!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
            setupAdapter()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Unlike showManuals, this callback leaves nodesArray and rootPath unchanged, so a folder tap
     * afterwards still indexes the earlier nodes array.
     */
    override fun showDownloadedManuals(
        models: ArrayList<ManualModel>?,
        downloaded: ArrayList<ManualFilesDownload>?,
        manualType: String?
    ) {
        try {
            nodesList = models
            downloadFiles = downloaded
            basePath = manualType
            try {
                if (models!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
            setupAdapter()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * downloadFiles is taken from the presenter outside any try, so an exception there reaches the
     * caller; nodesArray and the prefixes keep their earlier values.
     */
    override fun showManualModels(models: ArrayList<ManualModel>?) {
        nodesList = models
        downloadFiles = mPresenter.loadDownloadedFiles()
        try {
            if (models!!.size == 0) {
                showEmptyState()
            } else {
                lnr_empty_wrapper.visibility = View.GONE
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        setupAdapter()
    }

    /**
     * INVISIBLE hides the subtitle but keeps its space, so the layout of the empty state does not
     * shift.
     */
    private fun showEmptyState() {
        try {
            lnr_empty_wrapper.visibility = View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.file_emptyscreen_docs)
            text_empty_title.text =
                resources.getString(R.string.empty_title_docs_pending)
            text_empty_subtitle.visibility = View.INVISIBLE
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Dispatches the action string sent by either adapter, ignoring case; a null action or an
     * unknown string matches no branch and does nothing. Position indexes fileList and, for
     * folders, nodes, and prefix is joined with the URL-encoded key to form a remote file URL.
     */
    fun onItemAction(
        action: String?,
        position: Int,
        nodes: JSONArray?,
        prefix: String?,
        fileList: ArrayList<ManualModel>?
    ) {
        // Opening a folder pushes the current action-bar title onto the host's folderTitles before
        // showing the folder's label. Each of the three steps has its own catch, so a failed title
        // update does not block navigation.
        if (action.equals("folder", true)) {
            try {
                (activity as ManualActivity?)!!.getSupportActionBar()!!.apply {
                    (activity as ManualActivity).folderTitles.add(this.title)
                    this.title = "" + fileList!!.get(position).label
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }

            try {
                // The folder's JSON node is saved before navigating, and the selections are
                // cleared because their stored positions refer to the list being left.
                folderPrefix = nodes!!.getJSONObject(position).toString()
                mPresenter.saveFileDocs(folderPrefix)
                shareUrls!!.clear()
                filesPositions!!.clear()
            } catch (error: Exception) {
                error.printStackTrace()
            }

            try {
                mPresenter.browseDirectory(
                    nodes!!.getJSONObject(position),
                    fileList!!.get(position).label,
                    metaData
                )
            } catch (error: Exception) {
                error.printStackTrace()
            }
        } else if (action.equals("long_click_folder", true)) {
            try {
                timber.log.Timber.d(
                    "onLong click folder"
                )
            } catch (error: Exception) {
                error.printStackTrace()
            }
        } else if (action.equals("long_click_file", true)) {
            try {
                timber.log.Timber.d(
                    "onLong click file"
                )
                // This runs before the URL is built, so a null metaData throws here and the file
                // is not added.
                updateMenuVisibility()
                val mManualModel = fileList!!.get(position)
                val fUrl =
                    if ("learning_quiz".equals(
                            mManualModel.modelType,
                            true
                        )
                    ) {
                        mManualModel.url
                    } else {
                        prefix + Uri.encode(mManualModel.key)
                    }
                if (!shareUrls!!.contains(fUrl)) {
                    shareUrls!!.add(fUrl)
                    filesPositions!!.add(position)
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        } else if (action.equals(
                "long_click_file_unselected",
                true
            )
        ) {
            // Deselecting finds the URL's index and removes that same index from both lists, which
            // keeps them paired.
            try {
                timber.log.Timber.d(
                    "onLong click file unslected"
                )
                // updateMenuVisibility only ever sets items visible, so this call does not hide
                // the download or share item.
                updateMenuVisibility()
                val mManualModel = fileList!!.get(position)
                val fUrl =
                    if ("learning_quiz".equals(
                            mManualModel.modelType,
                            true
                        )
                    ) {
                        mManualModel.url
                    } else {
                        prefix + Uri.encode(mManualModel.key)
                    }
                if (shareUrls!!.contains(fUrl)) {
                    val index =
                        shareUrls!!.indexOf(fUrl)
                    shareUrls!!.remove(fUrl)
                    filesPositions!!.removeAt(index)
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }

        } else if (action.equals(
                "long_click_folder_unselected",
                true
            )
        ) {
            try {
                timber.log.Timber.d(
                    "onLong click folder unseleteced"
                )
            } catch (error: Exception) {
                error.printStackTrace()
            }

        } else if (action.equals(
                "share",
                true
            )
        ) {
            // Share decision: with isInternalShare null or any value other than "true", the file
            // is shared externally only if isExternalShare is "true". With "true", a non-empty
            // forms list opens the share sheet; otherwise the external rule applies. With both
            // flags off, nothing happens.
            try {
                val mManualModel = fileList!!.get(position)
                selectedFileUrl =
                    if ("learning_quiz".equals(
                            mManualModel.modelType,
                            true
                        )
                    ) {
                        mManualModel.url
                    } else {
                        prefix + Uri.encode(mManualModel.key)
                    }
                if (metaData!!.isInternalShare == null) {
                    if (metaData!!.isExternalShare == "true") {
                        shareFile(position, nodes, prefix, fileList)
                    }
                } else if (metaData!!.isInternalShare
                    == "true"
                ) {

                    val formsMetaData =
                        mPresenter.loadFormsMetaData()
                    // forms is built in the same order as formsMetaData, so the sheet's answer can
                    // be used directly as an index into formsMetaData.
                    if (formsMetaData != null && formsMetaData.isNotEmpty()) {
                        val forms =
                            ArrayList<String>()
                        for (n in formsMetaData.indices) {
                            forms.add(
                                formsMetaData[n].getForm_name()
                            )
                        }
                        FileActionsBottomSheet()
                            .showShareSheet(
                                metaData!!.isExternalShare,
                                "",
                                forms,
                                requireActivity(),
                                object : StringCallback {
                                    // "share_external" shares the file itself. Any other answer is
                                    // parsed as a form index, and a parse failure falls back to
                                    // index 0. Example: "2" selects formsMetaData[2]; an index out
                                    // of range throws and is caught, so no activity starts.
                                    override fun onStringResult(action: String?) {
                                        if (action.equals(
                                                "share_external",
                                                true
                                            )
                                        ) {
                                            try {
                                                shareFile(
                                                    position,
                                                    nodes,
                                                    prefix,
                                                    fileList
                                                )
                                            } catch (error: Exception) {
                                                error.printStackTrace()
                                            }
                                        } else {
                                            var index = 0
                                            try {
                                                index = Integer.parseInt(action!!)
                                            } catch (error: Exception) {
                                                error.printStackTrace()
                                            }

                                            try {
                                                timber.log.Timber.d(
                                                    "index " + index + " action " + action
                                                )
                                                val originalFileName =
                                                    formsMetaData[index].getCanonical_name()
                                                val folder =
                                                    "" + originalFileName
                                                timber.log.Timber.d(
                                                    "index f_name " + folder + " name " + formsMetaData[index].getForm_name()
                                                )
                                                timber.log.Timber.d(
                                                    "index id " + formsMetaData[index].getForm_id()
                                                )
                                                // ShareCustomer receives the form's canonical name
                                                // under the file-path key, the metaData and
                                                // selectedFileUrl, which is read when the sheet
                                                // answers, not when it was opened.
                                                val shareIntent = Intent(
                                                    activity,
                                                    ShareCustomer::class.java
                                                )
                                                shareIntent.putExtra(
                                                    AppConstants.getFilePathKey(),
                                                    originalFileName
                                                )
                                                shareIntent.putExtra(
                                                    "meta_data",
                                                    metaData
                                                )
                                                shareIntent.putExtra("file_url", selectedFileUrl)
                                                startActivity(shareIntent)
                                            } catch (error: Exception) {
                                                error.printStackTrace()
                                            }

                                        }
                                    }
                                })
                    } else if (metaData!!.isExternalShare
                        == "true"
                    ) {

                        shareFile(position, nodes, prefix, fileList)
                    }
                } else {
                    if (metaData!!.isExternalShare == "true") {
                        shareFile(position, nodes, prefix, fileList)
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        } else if (action.equals("download", true)) {
            try {
                val mManualModel = fileList!!.get(position)
                selectedFileUrl =
                    if ("learning_quiz".equals(
                            mManualModel.modelType,
                            true
                        )
                    ) {
                        mManualModel.url
                    } else {
                        prefix + Uri.encode(mManualModel.key)
                    }

                try {
                    // This local rootPath shadows the field of the same name; it is the storage
                    // directory, and the saved target is that directory plus the file's label.
                    val rootPath =
                        "" + MediaUtils.getStorageDirectory(requireActivity())
                    val folder =
                        "" + fileList[position].label
                    if (mPresenter.saveDownload(
                            fileList[position], selectedFileUrl,
                            "$rootPath/$folder", prefix
                        )
                    ) {
                        listAdapter!!.setDownloadedFiles(
                            mPresenter.loadDownloadedFiles()!!
                        )
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                try {
                    startDownloadService(
                        selectedFileUrl,
                        fileList[position].label,
                        "" + position
                    )
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        } else if (action.equals("open_file", true)) {
            val fileUrl: String?
            val mManualModel = fileList!!.get(position)
            fileUrl =
                if ("learning_quiz".equals(
                        mManualModel.modelType,
                        true
                    )
                ) {
                    mManualModel.url
                } else {
                    val localPath =
                        fileList[position].localPath
                    if (localPath == null) {
                        prefix + Uri.encode(
                            fileList[position].key
                        )
                    } else {
                        if (!localPath.equals("", true)) {
                            localPath

                        } else {
                            prefix + Uri.encode(
                                fileList[position].key
                            )
                        }
                    }
                }
            try {
                // The type is split at its first slash to get the major type: "application/pdf"
                // becomes "application". A type with no slash gives substring(0, -1), which throws
                // and is caught, so nothing opens.
                val fileType =
                    fileList[position].type
                val suffixIndex =
                    fileType.indexOf("/")
                openManualFile(
                    fileType.substring(0, suffixIndex), fileUrl,
                    fileList[position]
                )
                timber.log.Timber.d(
                    "url  $fileUrl"
                )
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * A non-empty localPath is shared directly. Otherwise the same position is sent through the
     * "download" action and a message asks for the download; the share itself is not retried here.
     */
    private fun shareFile(
        position: Int,
        array: JSONArray?,
        prefik: String?,
        list: ArrayList<ManualModel>?
    ) {
        val localPath = list!![position].localPath
        if (localPath != null && localPath.length != 0) {
            shareLocalFile(localPath)
        } else {
            onItemAction("download", position, array, prefik, list)
            showError(R.string.download_file_to_share)
        }

    }

    /**
     * Each item turns on only when its metaData flag is exactly "true"; a null metaData throws
     * from the !!.
     */
    private fun updateMenuVisibility() {
        if (metaData!!.isDownload == "true") {
            downloadItem!!.isVisible = true
        }
        if (metaData!!.isShare == "true") {
            shareItem!!.isVisible = true
        }
    }

    /**
     * From Android N onward the file is wrapped by FileProvider under the authority packageName +
     * ".provider"; older releases use a plain file Uri. The MIME type comes from the text after
     * the last dot, so "a.report.pdf" gives "pdf"; a name without a dot uses the whole name as the
     * extension.
     */
    private fun shareLocalFile(filePath: String) {
        val urii: Uri
        val file = File(filePath)
        urii = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + ".provider", file
            )
        } else {
            Uri.fromFile(file)
        }
        val extension =
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(
                    file.name.substring(
                        file.name.lastIndexOf(".") + 1
                    )
                )
        val mUShareintent = Intent(Intent.ACTION_SEND)
        mUShareintent.type = extension
        mUShareintent.putExtra(Intent.EXTRA_STREAM, urii)
        startActivity(
            Intent.createChooser(
                mUShareintent,
                getString(R.string.share_using)
            )
        )
    }

    /**
     * Each call builds a new receiver and intent with the URL, storage directory, label and auto
     * id. Both file_name and title come from the label, and "" + title turns a null label into the
     * text "null". From Android O onward the service is started as a foreground service, which the
     * platform requires to call startForeground soon after starting.
     */
    private fun startDownloadService(
        fileUrl: String?,
        title: String?,
        autoId: String?
    ) {
        val rootPath =
            "" + MediaUtils.getStorageDirectory(requireActivity())
        val fileName =
            "" + title
        receiver =
            ProgressReceiver(null)
        downloadIntent = Intent(
            activity,
            DownloadCatalogues::class.java
        )
        downloadIntent!!.putExtra("receiver", receiver)
        downloadIntent!!.putExtra("url", fileUrl)
        downloadIntent!!.putExtra("path", rootPath)
        downloadIntent!!.putExtra("file_name", fileName)
        downloadIntent!!.putExtra("title", title)
        downloadIntent!!.putExtra("auto_id", autoId)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireActivity().startService(downloadIntent)
        } else {
            requireActivity().startForegroundService(
                downloadIntent
            )
        }
    }

    /**
     * Routes by major type: "image" opens the in-app image viewer, "video" opens a player, and
     * "text" or "application" are routed again by substrings of the path. Other major types open
     * nothing.
     */
    private fun openManualFile(
        mimeType: String,
        filePath: String?,
        manualModel: ManualModel?
    ) {
        try {
            if (mimeType.equals("image", true)) {
                val intent = Intent(
                    context,
                    competent.groove.feetport.ui.camera.ImageView::class.java
                )
                intent.putExtra(
                    AppConstants.getFilePathKey(),
                    filePath
                )
                try {
                    intent.putExtra(
                        AppConstants.param1Key,
                        filePath!!.substring(
                            filePath.lastIndexOf("/") + 1,
                            filePath.length
                        )
                    )
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                intent.putExtra(
                    AppConstants.param1Key,
                    "open_file"
                )
                startActivity(intent)
            } else if (mimeType.equals("video", true)) {
                val videoType = ""
                if ("youtube".equals(videoType, true)) {
                    val oi = Intent(
                        activity,
                        YouTubePlayerActivity::class.java
                    )
                    startActivityForResult(
                        oi,
                        1
                    )
                } else if ("gdrive".equals(videoType, true)) {
                    try {
                        val playUrl =
                            SasUrlResolver
                                .resolveUrl(
                                    filePath, dataManager.getCompany()!!
                                )
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(playUrl)
                            )
                        )
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                } else {
                    try {
                        // Starts VideoPlayerActivity with the path, the model's validation under
                        // the prefix key and the learning ids; manualModel!! makes a null model
                        // end this branch through its catch.
                        val videoActivity = Intent(
                            activity,
                            VideoPlayerActivity::class.java
                        )
                        videoActivity.putExtra(
                            AppConstants.param1Key,
                            "Video View"
                        )
                        videoActivity.putExtra(
                            AppConstants.getPathKey(),
                            filePath
                        )
                        videoActivity.putExtra(
                            AppConstants.getPrefixKey(),
                            manualModel!!.validation
                        )
                        try {
                            // A non-empty time is multiplied by 60 before it is sent, for example
                            // "5" becomes 300. A non-numeric value throws in toInt, and the catch
                            // leaves the extra unset.
                            val timeToRead =
                                manualModel.timeToRead
                            if (timeToRead != null
                                && !timeToRead.equals(
                                    "",
                                    true
                                )
                            ) {
                                videoActivity.putExtra(
                                    AppConstants.getTimeToReadKey(),
                                    timeToRead.toInt() * 60
                                )
                            }
                        } catch (error: Exception) {
                            error.printStackTrace()
                        }
                        try {
                            videoActivity.putExtra(
                                "topic_id",
                                manualModel.topicId
                            )
                            videoActivity.putExtra(
                                "file_id",
                                manualModel.fileId
                            )
                            videoActivity.putExtra(
                                "level_id",
                                manualModel.levelId
                            )
                        } catch (error: Exception) {
                            error.printStackTrace()
                        }
                        startActivity(videoActivity)
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
            } else if (mimeType.equals("text", true)
                || mimeType.equals(
                    "application",
                    true
                )
            ) {
                // The checks use contains, so a match anywhere in the path counts. They run in
                // order: image extensions first, then ".pdf", then everything else.
                if (filePath!!.contains(".jpg")
                    || filePath.contains(".jpeg") || filePath.contains(
                        ".png"
                    )
                ) {
                    val intent = Intent(
                        context,
                        competent.groove.feetport.ui.camera.ImageView::class.java
                    )
                    intent.putExtra(
                        AppConstants.getFilePathKey(),
                        filePath
                    )
                    try {
                        intent.putExtra(
                            AppConstants.param1Key,
                            filePath.substring(
                                filePath.lastIndexOf("/") + 1,
                                filePath.length
                            )
                        )
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                    intent.putExtra(
                        AppConstants.param1Key,
                        "open_file"
                    )
                    startActivity(intent)
                } else if (filePath.contains(".pdf")) {
                    timber.log.Timber.d(
                        "getValidation   " + manualModel!!.validation
                    )
                    val validation = manualModel.validation
                    if (validation != null) {
                        if (validation.length == 0) {
                            val pdfIntent = Intent(
                                activity,
                                OpenPDFActivity::class.java
                            )
                            pdfIntent.putExtra(
                                "name",
                                "" + manualModel.label
                            )
                            pdfIntent.putExtra(
                                AppConstants.getFilePathKey(),
                                filePath
                            )
                            startActivity(pdfIntent)
                        } else {
                            val pdfIntent = Intent(
                                activity,
                                QuizPDFActivity::class.java
                            )
                            pdfIntent.putExtra(
                                AppConstants.getFilePathKey(),
                                filePath
                            )
                            pdfIntent.putExtra(
                                "name",
                                "" + manualModel.label
                            )
                            pdfIntent.putExtra(
                                AppConstants.getPrefixKey(),
                                validation
                            )
                            try {
                                val timeToRead =
                                    manualModel.timeToRead
                                if (timeToRead != null
                                    && !timeToRead.equals(
                                        "",
                                        true
                                    )
                                ) {
                                    pdfIntent.putExtra(
                                        AppConstants.param1Key,
                                        timeToRead.toInt() * 60
                                    )
                                }
                            } catch (error: Exception) {
                                error.printStackTrace()
                            }
                            try {
                                pdfIntent.putExtra(
                                    "topic_id",
                                    manualModel.topicId
                                )
                                pdfIntent.putExtra(
                                    "file_id",
                                    manualModel.fileId
                                )
                                pdfIntent.putExtra(
                                    "level_id",
                                    manualModel.levelId
                                )
                            } catch (error: Exception) {
                                error.printStackTrace()
                            }
                            startActivity(pdfIntent)
                        }
                    } else {
                        val pdfIntent = Intent(
                            activity,
                            OpenPDFActivity::class.java
                        )
                        pdfIntent.putExtra(
                            "name",
                            "" + manualModel.label
                        )
                        pdfIntent.putExtra(
                            AppConstants.getFilePathKey(),
                            filePath
                        )
                        startActivity(pdfIntent)
                    }
                } else {
                    try {
                        var fpath = filePath
                        // Paths that contain "http" are resolved through SasUrlResolver with the
                        // company before viewing, while local paths are used as they are; a null
                        // company fails the !! and the catch leaves the file unopened.
                        if (filePath.contains("http")
                            || filePath.contains("htpps")
                        ) {
                            fpath =
                                SasUrlResolver
                                    .resolveUrl(
                                        filePath, dataManager.getCompany()!!
                                    )
                        }
                        val uri =
                            Uri.parse(fpath)
                        val intent =
                            Intent(Intent.ACTION_VIEW)
                        if (fpath.contains(".doc")
                            || fpath.contains(".docx")
                        ) {
                            intent.setDataAndType(
                                uri,
                                "application/msword"
                            )
                        } else if (fpath.contains(".ppt")
                            || fpath.contains(".pptx")
                        ) {
                            intent.setDataAndType(
                                uri,
                                "application/vnd.ms-powerpoint"
                            )
                        } else if (fpath.contains(".xls")
                            || fpath.contains(".xlsx")
                        ) {
                            intent.setDataAndType(
                                uri,
                                "application/vnd.ms-excel"
                            )
                        } else if (fpath.contains(".zip")
                            || fpath.contains(".rar")
                        ) {
                            intent.setDataAndType(
                                uri,
                                if (fpath.contains(".zip")) "application/zip" else "application/x-rar-compressed"
                            )
                        } else if (fpath.contains(".rtf")) {
                            intent.setDataAndType(
                                uri,
                                "application/rtf"
                            )
                        } else {
                            intent.setDataAndType(
                                uri, "text/*"
                            )
                        }
                        // NEW_TASK lets the external viewer chosen for ACTION_VIEW start in its
                        // own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }

                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

}
