/*
 * Shows one folder of documents as a one-column list or a two-column grid, and lets the user
 * browse into folders, open, download and share files, or select several files for a batch
 * download or share. The arguments read in onCreateView pick the first load: the quiz flow, a
 * browse through handleBackPress when the network is up, or the offline downloaded docs. The three
 * ManualsListView callbacks store the rows, the downloaded-file records and the URL prefix, then
 * rebuild the adapter. Every adapter row event returns as an action string to handleItemAction.
 * Batch selection keeps shareUrls and selectedPositions as parallel lists.
 */
package competent.groove.feetport.ui.manuals.fragments

import android.content.Context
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
import competent.groove.feetport.ui.manuals.adapter.ManualFilesAdapter
import competent.groove.feetport.ui.manuals.customer.ShareCustomer
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.ui.manuals.model.ModelMetaData
import competent.groove.feetport.ui.manuals.presenter.DocsPresenter
import competent.groove.feetport.ui.manuals.view.ManualsListView
import competent.groove.feetport.ui.video.player.VideoPlayerActivity
import competent.groove.feetport.ui.video.player.YouTubePlayerActivity
import competent.groove.feetport.utils.AppConstants as ApplicationConstants
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.dialog.FileActionsBottomSheet
import competent.groove.feetport.utils.callback.StringCallback
import competent.groove.feetport.utils.image.SasUrlResolver
import timber.log.Timber
import java.io.File
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ManualsListView so the injected presenter, which is attached in onCreateView, can
 * hand node lists to this fragment.
 */
class DocPickerFragment : BaseFragment(), ManualsListView {

    /**
     * ButterKnife binds this in onCreateView. Each setupAdapter call replaces its adapter and
     * layout manager.
     */
    @BindView(R.id.recyclerview)
    lateinit var recyclerview: RecyclerView
    /**
     * A new receiver replaces this one on every startDownloadService call, so it only refers to
     * the latest download started. It has no Handler, so onReceiveResult runs on the sending
     * thread, and its results are posted to the UI thread with runOnUiThread.
     */
    private var downloadReceiver: DownloadResultReceiver? = null
    private lateinit var downloadIntent: Intent
    /**
     * Rebuilt on each setupAdapter call with 1 span for list mode or 2 spans for grid mode.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * These four menu items stay null until onCreateOptionsMenu runs. Code that uses them with !!
     * before then throws into the caller's catch.
     */
    private var viewListItem: MenuItem? = null
    private var downloadMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null
    private var viewGridItem: MenuItem? = null
    @BindView(R.id.lnr_empty_wrapper)
    @JvmField
    var lnr_empty_wrapper: LinearLayout? = null
    @BindView(R.id.ic_empty_image)
    @JvmField
    var ic_empty_image: ImageView? = null
    @BindView(R.id.text_empty_title)
    @JvmField
    var text_empty_title: TextView? = null
    @BindView(R.id.text_empty_subtitle)
    @JvmField
    var text_empty_subtitle: TextView? = null
    /**
     * Only listAdapter gets refresh calls. When only the grid adapter has been built,
     * listAdapter!! throws into the surrounding catch and no row is refreshed.
     */
    private var listAdapter: ManualFilesAdapter? = null
    private var gridAdapter: GalleryAdapter? = null

    /**
     * These are the rows that both adapters show. handleItemAction reads the same position from
     * this list and from nodesArray, so the two are expected to line up index for index.
     */
    var nodesList: ArrayList<ManualModel?>? = null
        private set
    private var filesToDownload: ArrayList<ManualFilesDownload>? = null
    /**
     * Only showManuals sets this. showDownloadedManuals and showManualModels leave it unchanged.
     */
    var nodesArray: JSONArray? = null
        private set
    private var basePath: String? = null
    /**
     * For any row that isn't a learning_quiz row, the file URL is this prefix plus
     * Uri.encode(key). For example, prefix "P/" and key "a b.pdf" give "P/a%20b.pdf".
     */
    var urlPrefix: String? = null
        private set
    /**
     * This list runs parallel to selectedPositions: entry i is the URL of the row at
     * selectedPositions[i]. The long-click handlers add and remove entries in pairs, and a folder
     * tap clears both lists.
     */
    private var shareUrls: ArrayList<String>? = null
    private var selectedPositions: ArrayList<Int>? = null
    /**
     * This holds string flags (isInternalShare, isExternalShare, isDownload, isShare). The code
     * only checks them against the exact value "true", so null or any other value counts as off.
     * The share action and updateMenuItems read it with !!.
     */
    var metaData: ModelMetaData? = null
        private set

    /**
     * rootId, startPrefix and prefixJson come from the fragment arguments. handleBackPress expects
     * prefixJson to be either empty or a JSON object with "Prefix" and "label" keys.
     */
    var rootId: String? = ""
        private set
    var startPrefix: String? = ""
        private set
    /**
     * This holds the JSON of the last folder tapped. It is only stored through the presenter and
     * logged in onDestroyView.
     */
    private var currentNodeJson: String = ""
    var prefixJson: String? = ""
        private set
    private var selectedUrl: String = ""
    /**
     * The value "learning_quiz" selects the quiz flow in onCreateView. Any other value, null
     * included, takes the browse or offline path.
     */
    private var actionIntent: String? = ""

    private var selectionListener: SelectionListener? = null

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var mPresenter: DocsPresenter

    /**
     * The host activity implements this. handleItemAction calls onSelect for the "select" action.
     */
    interface SelectionListener {
        fun onSelect()
    }

    /**
     * The cast throws ClassCastException when the host doesn't implement SelectionListener, so any
     * host of this fragment must implement it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        selectionListener = context as SelectionListener?
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // MaterialMenuInflater tints the menu icons with the theme colour from modifyThemeColour.
        val iconGrid = MaterialMenuInflater.with(activity)
        iconGrid.setDefaultColor(modifyThemeColour.themeColor())
        iconGrid.inflate(R.menu.menu_manual, menu)
        viewListItem = menu.findItem(R.id.view_list)
        viewGridItem = menu.findItem(R.id.view_grid)
        downloadMenuItem = menu.findItem(R.id.download)
        shareMenuItem = menu.findItem(R.id.share)
        // All four items start hidden. setupAdapter later shows one view toggle, and
        // updateMenuItems shows download and share once a file is long-clicked.
        downloadMenuItem!!.isVisible = false
        shareMenuItem!!.isVisible = false
        viewGridItem!!.isVisible = false
        viewListItem!!.isVisible = false
    }

    /**
     * Each branch catches its own failure, so a failing action still reaches the return. The
     * return value always comes from super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.view_list -> {
                try {
                    // The view type has to be saved before setupAdapter, because setupAdapter
                    // reads it back from prefs to choose the adapter.
                    prefsDataManager.setViewType("list")
                    setupAdapter()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.view_grid -> {
                try {
                    prefsDataManager.setViewType("grid")
                    setupAdapter()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.download -> {
                try {
                    downloadSelected()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.share -> {
                try {
                    shareSelectedLinks()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Result code 200 carries a "status" string and 100 carries a "progress" long. Any other code
     * is ignored. Both handled codes only end up as log lines.
     */
    inner class DownloadResultReceiver(handler: Handler?) :
        ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            when (resultCode) {
                200 -> try {
                    // The fragment may be detached when a result arrives. Without this check,
                    // requireActivity would throw.
                    if (activity == null) {
                        return
                    }
                    // A missing "status" makes the !! throw a NullPointerException, which the
                    // catch below swallows.
                    val status = resultData.getString("status")!!
                    requireActivity().runOnUiThread(StatusRunnable(status))
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                100 -> try {
                    if (activity == null) {
                        return
                    }
                    // Bundle.getLong returns 0 when the "progress" key is absent.
                    val progress = resultData.getLong("progress")
                    requireActivity().runOnUiThread(ProgressRunnable(progress))
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * This only logs the status text on the UI thread. No view changes.
     */
    inner class StatusRunnable(private val status: String) : Runnable {
        override fun run() {
            try {
                Timber.d("updateProgress *****  $status")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class ProgressRunnable(private val progress: Long) : Runnable {
        override fun run() {
            Timber.d("updateProgress *****  $progress")
        }
    }

    /**
     * Saves a download record for every selected URL under the storage directory plus its label,
     * as a single download does, and starts the download service for it. It then reloads the
     * list adapter so the rows show their new state.
     */
    private fun downloadSelected()
    {
        try {
            var url: String = ""
            for (i in 0..shareUrls!!.size - 1) {
                Timber.d("url $url")
                url = shareUrls!!.get(i)
                val model = nodesList!!.get(selectedPositions!!.get(i))!!
                // The destination is the storage directory plus "/" plus the row label, the same
                // path that the single "download" action builds.
                mPresenter.saveDownload(model, url, "" + MediaUtils.getStorageDirectory(requireActivity()) + "/" + model.label, urlPrefix)
                try {
                    // The row position becomes the auto_id. A failure to start one service is
                    // caught here, so the loop still tries the remaining items.
                    startDownloadService(url, model.label, "" + selectedPositions!!.get(i))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            try
            {
                // The refresh runs once, after every record has been saved, so the rows read the
                // updated download list.
                listAdapter!!.refresh(mPresenter.loadDownloadedFiles()!!)
            }catch (e:Exception)
            {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Here type is the MIME part before the last "/", for example "application" from
     * "application/pdf". "image" opens the in-app image viewer, "video" opens the player, and
     * "text" or "application" is routed by file extension. Any other type, null included, opens
     * nothing.
     */
    private fun openFile(type: String?, url: String?, model: ManualModel?) {
        try {
            if (type.equals("image", ignoreCase = true)) {
                try {
                    val openIntent = Intent(context, competent.groove.feetport.ui.camera.ImageView::class.java)
                    openIntent.putExtra(ApplicationConstants.scannerPackage, url)
                    try {
                        val name = url!!.substring(url.indexOf("/") + 1, url.length)
                        openIntent.putExtra(ApplicationConstants.param1Key, name)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    openIntent.putExtra(ApplicationConstants.param1Key, "open_file")
                    startActivity(openIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (type.equals("video", ignoreCase = true)) {
                val source = ""
                if (source.equals("youtube", ignoreCase = true)) {
                    val intent = Intent(activity, YouTubePlayerActivity::class.java)
                    startActivityForResult(intent, 1)

                } else if (source.equals("gdrive", ignoreCase = true)) {

                    try {
                        val uri =
                            Uri.parse(
                                SasUrlResolver.resolveUrl(url, dataManager.getCompany()!!)
                            )
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // The player gets the URL, the model's validation value and, when present, the
                    // reading time. model must be non-null here.
                    val openIntent = Intent(activity, VideoPlayerActivity::class.java)
                    openIntent.putExtra(ApplicationConstants.param1Key, "Video View")
                    openIntent.putExtra("" + ApplicationConstants.code3d, url)

                    openIntent.putExtra(ApplicationConstants.printPackage, model!!.validation)
                    try {
                        val timeToRead = model.timeToRead
                        if (timeToRead != null && !timeToRead.equals("", ignoreCase = true)) {
                            // The text of timeToRead is multiplied by 60, so "5" is sent as 300.
                            // Text that isn't a number throws NumberFormatException, and the extra
                            // is left out.
                            val duration = timeToRead.toInt()
                            openIntent.putExtra(ApplicationConstants.printActivity, 60 * duration)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        // The topic, file and level ids go to the player unchanged, null values
                        // included.
                        openIntent.putExtra("topic_id", model.topicId)
                        openIntent.putExtra("file_id", model.fileId)
                        openIntent.putExtra("level_id", model.levelId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    startActivity(openIntent)
                }
            } else if (type.equals("text", ignoreCase = true) || type.equals(
                    "application",
                    ignoreCase = true
                )
            ) {
                // These extension checks are case-sensitive, so ".JPG" is not treated as an image.
                // URLs ending in .jpg, .jpeg or .png go to the image viewer even when the MIME
                // type says "application" or "text".
                if (!url!!.endsWith(".jpg") && !url.endsWith(".jpeg") && !url.endsWith(".png")) {
                    if (url.endsWith(".pdf")) {
                        val validation = model!!.validation
                        Timber.d("getValidation   " + model.validation)
                        // A non-empty validation value sends the PDF to QuizPDFActivity along with
                        // the ids and reading time. A null or empty value opens it in
                        // OpenPDFActivity with only the name and URL.
                        if (validation != null && !validation.isEmpty()) {
                            val intent = Intent(activity, QuizPDFActivity::class.java)
                            intent.putExtra(ApplicationConstants.scannerPackage, url)
                            intent.putExtra("name", "" + model.label)
                            intent.putExtra(ApplicationConstants.printPackage, validation)

                            try {
                                val timeToRead = model.timeToRead
                                if (timeToRead != null && !timeToRead.equals(
                                        "",
                                        ignoreCase = true
                                    )
                                ) {
                                    val duration = timeToRead.toInt()
                                    // In this branch the seconds go under param1Key, whereas the
                                    // video branch puts them under printActivity.
                                    intent.putExtra(
                                        ApplicationConstants.param1Key,
                                        60 * duration
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                            try {
                                intent.putExtra("topic_id", model.topicId)
                                intent.putExtra("file_id", model.fileId)
                                intent.putExtra("level_id", model.levelId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            startActivity(intent)
                        } else {
                            val intent = Intent(activity, OpenPDFActivity::class.java)
                            intent.putExtra("name", "" + model.label)
                            intent.putExtra(ApplicationConstants.scannerPackage, url)
                            startActivity(intent)
                        }
                    } else {
                        try {
                            var fileuri: String? = url
                            // Only URLs that start with "http" pass through SasUrlResolver with
                            // the company. Local paths, such as a downloaded localPath, are parsed
                            // as they stand.
                            if (url.startsWith("http") || url.startsWith("https")) {
                                fileuri = SasUrlResolver.resolveUrl(url, dataManager.getCompany()!!)
                            }
                            val fileuri_ = Uri.parse(fileuri)
                            val intentUrl = Intent(Intent.ACTION_VIEW)
                            val intentType = if (url.endsWith(".doc") || url.endsWith(".docx")) {
                                "application/msword"
                            } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
                                "application/vnd.ms-powerpoint"
                            } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
                                "application/vnd.ms-excel"
                            } else if (url.endsWith(".zip") || url.endsWith(".rar")) {
                                if (url.endsWith(".zip")) "application/zip" else "application/x-rar-compressed"
                            } else if (url.endsWith(".rtf")) {
                                "application/rtf"
                            } else {
                                "text/*"
                            }
                            intentUrl.setDataAndType(fileuri_, intentType)
                            intentUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intentUrl)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    try {
                        // Image files that reach this branch open in the same viewer as the
                        // "image" type.
                        val openIntent = Intent(context, competent.groove.feetport.ui.camera.ImageView::class.java)
                        openIntent.putExtra(ApplicationConstants.scannerPackage, url)
                        try {
                            val name = url.substring(url.indexOf("/") + 1, url.length)
                            openIntent.putExtra(ApplicationConstants.param1Key, name)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        openIntent.putExtra(ApplicationConstants.param1Key, "open_file")
                        startActivity(openIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the adapter from the stored view type. Exactly "list", ignoring case, gives one
     * column with ManualFilesAdapter. Any other value, null included, gives a two-column
     * GalleryAdapter. A null basePath or urlPrefix (offline or quiz lists) is passed as "". A null
     * nodesList throws inside the try and the previous adapter stays in place.
     */
    private fun setupAdapter() {
        // If reading the preference fails, the method returns and the current adapter and menu
        // toggles stay as they were.
        val type: String?
        try {
            type = prefsDataManager.viewType
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // A null type doesn't equal "list", so it falls through to the grid branch.
        if (type.equals("list", ignoreCase = true)) {
            try {
                // In list mode only the grid toggle is shown. The grid branch below shows the list
                // toggle instead.
                viewGridItem!!.setVisible(true)
                viewListItem!!.setVisible((false))

            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {

                // A GridLayoutManager with one span lays the rows out as a plain list.
                gridLayoutManager = GridLayoutManager(activity, 1)
                listAdapter = ManualFilesAdapter(
                    requireActivity(),
                    filesToDownload!!,
                    basePath ?: "",
                    urlPrefix ?: "",
                    nodesList!!,
                    dataManager,
                    object : DownloadProgressListener {
                        // The listener reads nodesArray, urlPrefix and nodesList when the event
                        // fires, not when the adapter was built, so it always uses the values the
                        // latest view callback stored.
                        override fun onProgress(action: String?, position: Int) {
                            handleItemAction(
                                action,
                                position,
                                nodesArray,
                                urlPrefix,
                                nodesList
                            )
                        }
                    })
                recyclerview.adapter = listAdapter
                recyclerview.layoutManager = gridLayoutManager
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                viewListItem!!.setVisible(true)
                viewGridItem!!.setVisible((false))

            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                gridLayoutManager = GridLayoutManager(activity, 2)
                gridAdapter = GalleryAdapter(
                    requireActivity(),
                    basePath ?: "",
                    urlPrefix ?: "",
                    nodesList!! as ArrayList<ManualModel>,
                    dataManager,
                    object : DownloadProgressListener {
                        override fun onProgress(action: String?, position: Int) {
                            handleItemAction(
                                action,
                                position,
                                nodesArray,
                                urlPrefix,
                                nodesList
                            )
                        }
                    })
                recyclerview.adapter = gridAdapter
                recyclerview.layoutManager = gridLayoutManager
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The subtitle is made INVISIBLE, not GONE, so it still takes up its space in the layout. This
     * method never hides the wrapper. The callers do that when a list has rows.
     */
    private fun showEmptyState() {
        try {
            lnr_empty_wrapper!!.visibility = View.VISIBLE
            ic_empty_image!!.setImageResource(R.drawable.file_emptyscreen_docs)
            text_empty_title!!.text = resources.getString(R.string.empty_title_docs_pending)
            text_empty_subtitle!!.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * The host must be LevelsActivity with a non-null catalogueName. Otherwise the cast or the !!
     * throws into the catch, and no quiz docs are requested.
     */
    private fun loadQuizNodes() {
        try {
            //quiz flow
            val manual_activity = activity as LevelsActivity?
            val productName = manual_activity!!.catalogueName
            mPresenter.loadQuizDocs(productName!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * This runs on the first load too (onCreateView calls it). When prefixJson is non-empty, a
     * "Prefix" that matches the module prefix for rootId (ignoring case) finishes the activity,
     * and any other prefix browses that JSON node. When prefixJson is empty, an empty stored value
     * loads the root folder from rootId and startPrefix, and a non-empty stored value browses the
     * stored node. Malformed JSON throws JSONException into the outer catch, and nothing loads.
     */
    private fun handleBackPress() {
        try {
            Timber.d("back_pressed_prefix  $prefixJson")
            if (!prefixJson.equals("", ignoreCase = true)) {
                val prefix = JSONObject(prefixJson).getString("Prefix")
                if (prefix.equals(
                        mPresenter.buildModulePrefix(rootId!!), ignoreCase = true
                    )
                ) {
                    try {
                        requireActivity().finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    val jsonObject = JSONObject(prefixJson)
                    val label = jsonObject.getString("label")
                    mPresenter.browseDirectory(jsonObject, label, metaData)
                }
            } else {
                try {
                    Timber.d("back_pressed_prefix mPresenter.getPrefix()  " + mPresenter.storedValue)
                    if (mPresenter.storedValue.equals("", ignoreCase = true)) {
                        try {
                            mPresenter.loadFolderFiles(rootId!!, startPrefix!!, metaData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        val jsonObject = JSONObject(mPresenter.storedValue)
                        val label = jsonObject.getString("label")
                        //retreive previous prefix
                        mPresenter.browseDirectory(jsonObject, label, metaData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order matters. Injection must come before attachView and any use of mPresenter, and
        // the ButterKnife binding must come before any load, because the view callbacks touch
        // recyclerview and the empty-state views.
        val view = inflater.inflate(R.layout.fragment_manual, container, false)

        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        ButterKnife.bind(this, view)

        try {
            val arguments = arguments
            if (arguments != null) {
                actionIntent = arguments.getString("action_intent")
                rootId = arguments.getString(ApplicationConstants.param1Key)
                startPrefix = arguments.getString("" + ApplicationConstants.code3d)
                prefixJson = arguments.getString(ApplicationConstants.printPackage)
                metaData = arguments.getParcelable("meta_data")
            }
            // Fresh lists on every view creation mean a recreated view starts with no selection
            // and no rows.
            shareUrls = ArrayList()
            selectedPositions = ArrayList()
            nodesList = ArrayList()
            filesToDownload = ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (actionIntent.equals("learning_quiz", ignoreCase = true)) {
            //quiz flow
            loadQuizNodes()
        } else {
            // The network state decides between browsing through the presenter and showing only
            // the files already downloaded.
            if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
                handleBackPress()
            } else {
                mPresenter.loadOfflineDocs()
            }
        }

        return view
    }

    /**
     * Every adapter event arrives here as an action string. object_nodes and nodes are indexed by
     * the same position. An unknown or null action matches no branch and does nothing.
     */
    @Throws(Exception::class)
    fun handleItemAction(
        action: String?,
        position: Int,
        object_nodes: JSONArray?,
        prefix: String?,
        nodes: ArrayList<ManualModel?>?
    ) {
        if (action.equals("folder", ignoreCase = true)) {
            try {
                // The action bar title becomes the folder label. A host without an
                // AppCompatActivity action bar throws into this catch, and browsing still
                // continues below.
                val manualActivity = activity as androidx.appcompat.app.AppCompatActivity?
                val actionBar = manualActivity!!.supportActionBar
                actionBar!!.setTitle("" + nodes!!.get(position)!!.label)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Stores the tapped folder's JSON in the presenter before browsing.
                // handleBackPress reads it back through storedValue, and onDestroy clears it with
                // saveFileDocs("").
                currentNodeJson = object_nodes!!.getJSONObject(position).toString()
                mPresenter.saveFileDocs(currentNodeJson)
                // The selection is cleared because the stored positions refer to rows of the
                // folder being left.
                shareUrls!!.clear()
                selectedPositions!!.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val jsonObject = object_nodes!!.getJSONObject(position)
                // This browse runs after the node JSON has been saved, so handleBackPress can
                // later return to this folder through the stored value.
                mPresenter.browseDirectory(jsonObject, nodes!![position]!!.label, metaData)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else if (action.equals("long_click_folder", ignoreCase = true)) {
            try {
                Timber.d("onLong click folder")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("long_click_file", ignoreCase = true)) {
            try {
                Timber.d("onLong click file")
                // This runs before the selection changes, and it only ever makes download and
                // share visible. A null metaData throws here, and the selection below is skipped.
                updateMenuItems()
                val nodeModel = nodes!![position]!!
                // learning_quiz rows use their own url. Every other row uses prefix plus the
                // encoded key, the same rule the share, download and open actions use.
                val url: String =
                    if (nodeModel.modelType.equals("learning_quiz", ignoreCase = true)) nodeModel.url else prefix + Uri.encode(
                        nodeModel.key
                    )
                // A URL already in the list is ignored, so one row can't be added twice and the
                // two parallel lists stay aligned.
                if (!shareUrls!!.contains(url)) {
                    shareUrls!!.add(url)
                    selectedPositions!!.add(position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("long_click_file_unselected", ignoreCase = true)) {
            try {
                Timber.d("onLong click file unslected")
                updateMenuItems()
                val nodeModel = nodes!![position]!!
                val url: String =
                    if (nodeModel.modelType.equals("learning_quiz", ignoreCase = true)) nodeModel.url else prefix + Uri.encode(
                        nodeModel.key
                    )
                if (shareUrls!!.contains(url)) {
                    // The URL's index locates the matching entry in selectedPositions, and
                    // removeAt drops it by index so that both lists shrink together.
                    val selectedIndex = shareUrls!!.indexOf(url)
                    shareUrls!!.remove(url)
                    selectedPositions!!.removeAt(selectedIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("long_click_folder_unselected", ignoreCase = true)) {
            try {
                Timber.d("onLong click folder unseleteced")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("share", ignoreCase = true)) {
            try {
                val nodeModel = nodes!![position]!!
                selectedUrl =
                    if (nodeModel.modelType.equals("learning_quiz", ignoreCase = true)) nodeModel.url else prefix + Uri.encode(
                        nodeModel.key
                    )
                // Share rules: a null isInternalShare allows only an external share, and only when
                // isExternalShare is "true". An isInternalShare of "true" opens a bottom sheet of
                // form names, or falls back to an external share when there are no forms. Any
                // other isInternalShare value behaves like null.
                if (metaData!!.isInternalShare == null) {
                    if (metaData!!.isExternalShare == "true") {
                        try {
                            shareFile(position, object_nodes, prefix, nodes)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    return
                }
                if (metaData!!.isInternalShare == "true") {
                    // f is read once here. The bottom-sheet callback indexes this same list, so
                    // the chosen index matches the names shown in the sheet.
                    val f = mPresenter.formsMetaData
                    if (f == null || f.size == 0) {
                        if (metaData!!.isExternalShare == "true") {
                            try {
                                shareFile(position, object_nodes, prefix, nodes)
                                return
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        return
                    }
                    val items = ArrayList<String>()
                    for (i in f.indices) {
                        items.add(f[i]!!.form_name)
                    }
                    val fileActionsBottomSheet = FileActionsBottomSheet()
                    fileActionsBottomSheet.showShareSheet(
                        metaData!!.isExternalShare,
                        "",
                        items,
                        requireActivity(),
                        object : StringCallback {
                            override fun onStringResult(action: String?) {
                                // The sheet returns either "share_external" or a form index as
                                // text. Text that won't parse falls back to index 0, and an index
                                // past the end of f throws into the catch below.
                                if (action.equals("share_external", ignoreCase = true)) {
                                    try {
                                        shareFile(position, object_nodes, prefix, nodes)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    var index: Int
                                    try {
                                        index = Integer.parseInt(action!!)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        index = 0
                                    }
                                    try {
                                        Timber.d("index $index action $action")
                                        // ShareCustomer receives the chosen form's canonical name
                                        // together with metaData.
                                        val canonicalName = f[index]!!.canonical_name
                                        val f_name = "$canonicalName"
                                        Timber.d("index f_name " + f_name + " name " + f[index]!!.form_name)
                                        Timber.d("index id " + f[index]!!.form_id)
                                        val openIntent =
                                            Intent(activity, ShareCustomer::class.java)
                                        openIntent.putExtra(
                                            ApplicationConstants.scannerPackage,
                                            canonicalName
                                        )
                                        openIntent.putExtra("meta_data", metaData)
                                        startActivity(openIntent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }

                            }
                        })
                } else {
                    if (metaData!!.isExternalShare == "true") {
                        try {
                            shareFile(position, object_nodes, prefix, nodes)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("download", ignoreCase = true)) {
            try {
                val nodeModel = nodes!![position]!!
                selectedUrl =
                    if (nodeModel.modelType.equals("learning_quiz", ignoreCase = true)) nodeModel.url else prefix + Uri.encode(
                        nodeModel.key
                    )
                try {
                    val storageDir = "" + MediaUtils.getStorageDirectory(requireActivity())
                    val fileName = "" + nodes[position]!!.label
                    // saveDownload returns whether a record was saved, and the list is refreshed
                    // only in that case. The service below starts no matter what it returns.
                    if (mPresenter.saveDownload(
                            nodes[position]!!,
                            selectedUrl,
                            "$storageDir/$fileName",
                            prefix
                        )
                    ) {
                        listAdapter!!.refresh(mPresenter.loadDownloadedFiles()!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The row position is passed as the auto_id text.
                    startDownloadService(selectedUrl, nodes[position]!!.label, ""+position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("open_file", ignoreCase = true)) {
            // A non-empty localPath opens the downloaded copy. Otherwise the remote
            // prefix-plus-key URL is used. learning_quiz rows always use their own url.
            var url = ""
            val nodeModel = nodes!![position]!!
            if (nodeModel.modelType.equals("learning_quiz", ignoreCase = true)) {
                url = nodeModel.url
            } else {
                url =
                    if (nodeModel.localPath != null && !nodeModel.localPath.equals(
                            "",
                            ignoreCase = true
                        )
                    ) {
                        nodeModel.localPath
                    } else {
                        prefix + Uri.encode(nodeModel.key)
                    }
            }
            try {
                val mainType = nodes[position]!!.type
                // A type with no "/" gives lastIndexOf -1, so substring(0, -1) throws into the
                // catch and nothing opens.
                val index = mainType.lastIndexOf("/")
                val type = mainType.substring(0, index)
                openFile(type, url, nodes[position])
                Timber.d("url  $url")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("select", ignoreCase = true)) {
            selectionListener!!.onSelect()
        }
    }

    /**
     * The file is saved under the storage directory with the title as its name, and "" + title
     * turns a null title into "null". From Android O on, the download is started as a foreground
     * service, which the platform requires to call startForeground shortly after it starts.
     */
    @Throws(Exception::class)
    private fun startDownloadService(url: String, title: String?, auto_id: String) {
        val filePath = "" + MediaUtils.getStorageDirectory(requireActivity())
        val fileName = "" + title
        downloadReceiver =
            DownloadResultReceiver(null)


        downloadIntent = Intent(activity, DownloadCatalogues::class.java)
        downloadIntent.putExtra("receiver", downloadReceiver)
        downloadIntent.putExtra("url", url)
        downloadIntent.putExtra("path", filePath)
        downloadIntent.putExtra("file_name", fileName)
        downloadIntent.putExtra("title", title)
        downloadIntent.putExtra("auto_id", auto_id)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) requireActivity().startService(
            downloadIntent
        ) else requireActivity().startForegroundService(downloadIntent)

    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("Docs onDestroy")

        try {
            // Clearing the stored node JSON means the next handleBackPress call with an empty
            // prefixJson loads the root folder, as long as the presenter reports the cleared value
            // back as "".
            mPresenter.saveFileDocs("")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("Docs onDestroyView")
        try {
            Timber.d("Docs prefix $currentNodeJson")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A null metaData, or menu items not yet created, makes this throw. Every caller shown wraps
     * the call in a try.
     */
    private fun updateMenuItems() {
        if (metaData!!.isDownload != null) if (metaData!!.isDownload == "true") downloadMenuItem!!.setVisible(
            true
        )
        if (metaData!!.isShare != null) if (metaData!!.isShare == "true") shareMenuItem!!.setVisible(
            true
        )
    }

    /**
     * Sends every selected URL as a single text/plain ACTION_SEND through the system chooser.
     * Unlike shareLocalFile, this shares links, not file contents.
     */
    private fun shareSelectedLinks() {

        try {

            Timber.d("url shareFilesList $shareUrls")
            var url: String? = ""
            for (i in 0..shareUrls!!.size - 1) {
                Timber.d("url $url")
                url = ("\n                    " + url + shareUrls!!.get(i) +
                        "\n                    \n                    \n                    ").trimIndent()
            }
            try {
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_TEXT, "" + url)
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
     * A row that already has a local copy is shared as a file. Any other row starts its download
     * and shows a message instead, so the user has to tap share again once the download finishes.
     */
    private fun shareFile(
        position: Int,
        object_nodes: JSONArray?,
        prefix: String?,
        nodes: ArrayList<ManualModel?>?
    ) {
        if (nodes!!.get(position)!!.localPath != null && !nodes.get(position)!!.localPath
                .isEmpty()
        ) {
            shareLocalFile(nodes.get(position)!!.localPath.toString())
        } else {
            // Going through the "download" action saves the record, sets selectedUrl and starts
            // the service, exactly as a download tap would.
            handleItemAction("download", position, object_nodes, prefix, nodes)
            showError(R.string.download_file_to_share)
        }
    }

    private fun shareLocalFile(url: String) {
        val file = File(url)
        var internalUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            internalUri = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + ".provider", file
            )
        } else {
            internalUri = Uri.fromFile(file)
        }
        val mime = MimeTypeMap.getSingleton()
        // The extension is everything after the first dot, so "report.pdf" gives "pdf" and
        // "a.b.pdf" gives "b.pdf". MimeTypeMap returns null for an extension it doesn't know.
        val ext = file.name.substring(file.name.indexOf(".") + 1)
        val type = mime.getMimeTypeFromExtension(ext)

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = type
        shareIntent.putExtra(Intent.EXTRA_STREAM, internalUri)
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.share_using)
            )
        )
    }

    /**
     * prefixOne becomes urlPrefix for building file URLs, while prefix is only handed to
     * savePreviousFileDocs. An empty list shows the empty state. Otherwise the wrapper is hidden
     * before the adapter is rebuilt.
     */
    override fun showManuals(list: ArrayList<ManualModel?>?, files: ArrayList<ManualFilesDownload>?,
        nodes: JSONArray?, rootCount: Int, base: String?,
                             prefix: String?, prefixOne: String?) {

        try {
            nodesList = list
            filesToDownload = files
            nodesArray = nodes
            basePath = base
            urlPrefix = prefixOne
            try {
                // This runs before the empty check, so the presenter records the prefix even when
                // the folder has no rows.
                mPresenter.savePreviousFileDocs(prefix)
            }catch (e:Exception)
            {
                e.printStackTrace()
            }

            try
            {
                // A null list throws into this catch, which leaves the wrapper as it was.
                // setupAdapter still runs afterwards.
                if (list!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper!!.visibility = View.GONE
                }
            }catch (e:Exception)
            {
                e.printStackTrace()
            }

            setupAdapter()
        }catch (e:Exception)
        {
            e.printStackTrace()
        }

    }

    /**
     * Only the rows, the download records and urlPrefix change. nodesArray and basePath keep
     * whatever showManuals last set.
     */
    override fun showDownloadedManuals(list: ArrayList<ManualModel?>?, files: ArrayList<ManualFilesDownload>?,
                             prefixOne: String?) {
        try {
            nodesList = list
            filesToDownload = files
            urlPrefix = prefixOne
            try
            {
                if (list!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper!!.visibility = View.GONE
                }
            }catch (e:Exception)
            {
                e.printStackTrace()
            }

            setupAdapter()
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    override fun showManualModels(list: ArrayList<ManualModel?>?) {
        nodesList = list
        // Unlike the other two callbacks, this one loads the download records from the presenter
        // itself and leaves urlPrefix, nodesArray and basePath unchanged.
        filesToDownload = mPresenter.loadDownloadedFiles()
        try {
            if (list!!.size == 0) {
                showEmptyState()
            } else {
                lnr_empty_wrapper!!.visibility = View.GONE
            }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }

        setupAdapter()
    }
}

// The presenter's getters, read as properties here.
private val competent.groove.feetport.ui.manuals.presenter.DocsPresenter.storedValue: String get() = getStoredValue()
/**
 * Every access calls loadFormsMetaData again, which is why handleItemAction copies it into a local
 * before showing the sheet.
 */
private val competent.groove.feetport.ui.manuals.presenter.DocsPresenter.formsMetaData get() = loadFormsMetaData()
