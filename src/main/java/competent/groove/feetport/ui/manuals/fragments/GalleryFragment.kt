/*
 * Shows a folder of manual files as a one-column list or a two-column grid, and sends every
 * adapter action through onItemAction: opening a folder, selecting, sharing, downloading or
 * opening a file. On creation it picks one source of files: quiz images from the hosting
 * LevelsActivity, the online folder tree through the presenter, or the downloaded copies when the
 * device is offline. The presenter answers through the ManualsSearchView callbacks, which store
 * the models and rebuild the adapter in updateLayoutMode. Long-press selections fill the parallel
 * shareUrls and sharePositions lists, which the download and share menu items then act on.
 * Downloads run in the DownloadCatalogues service, which reports back through StatusReceiver,
 * where the reports are only logged.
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
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.OpenPDFActivity
import competent.groove.feetport.ui.manuals.DownloadCatalogues
import competent.groove.feetport.ui.manuals.ManualActivity
import competent.groove.feetport.ui.manuals.customer.ShareCustomer
import competent.groove.feetport.ui.manuals.adapter.ManualsAdapter
import competent.groove.feetport.ui.manuals.adapter.GalleryAdapter
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.ui.manuals.model.ModelMetaData
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenter
import competent.groove.feetport.ui.manuals.view.ManualsSearchView
import competent.groove.feetport.ui.video.player.VideoPlayerActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.callback.StringCallback
import competent.groove.feetport.utils.dialog.FileActionsBottomSheet

import java.io.File

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

class GalleryFragment : BaseFragment(), ManualsSearchView {

    /**
     * A new manager with one or two columns is made on every layout change, so the recycler never
     * reuses an old one.
     */
    private var layoutManager: GridLayoutManager? = null
    /**
     * Built only in list mode, so it stays null until the list view has been shown once.
     */
    private var fileListAdapter: ManualsAdapter? = null
    private var fileGridAdapter: GalleryAdapter? = null
    /**
     * The menu items are null until onCreateOptionsMenu runs. Each use sits in its own try block,
     * so a layout update that comes before the menu exists still swaps the adapter.
     */
    private var viewListItem: MenuItem? = null
    private var viewGridItem: MenuItem? = null
    private var downloadItem: MenuItem? = null
    private var shareItem: MenuItem? = null
    /**
     * These are the current rows. Adapter positions index into this list and, for folders, into
     * nodesArray at the same index.
     */
    var manualModels: ArrayList<ManualModel>? = null
    private var manualFilesDownloads: ArrayList<ManualFilesDownload>? = null
    var nodesArray: JSONArray? = null
    /**
     * Receives the basePath argument of showManuals. The adapters get "" when it is null.
     */
    private var manualType: String? = null
    /**
     * The prefix to which a model's URI-encoded key is appended. showManuals fills it from its
     * parentPath argument, and showDownloadedManuals fills it from its basePath argument.
     */
    var basePath: String? = null
    /**
     * Parallel to sharePositions: entry i in both lists describes the same selected file, so the
     * two lists are only added to or removed from together.
     */
    private var shareUrls: ArrayList<String>? = null
    private var sharePositions: ArrayList<Int>? = null
    var metaData: ModelMetaData? = null
    /**
     * JSON text of the folder to reopen when arriving by back navigation. An empty value means the
     * start folder comes from the stored setting or from the title path.
     */
    var backPressedPrefix: String? = null

    @BindView(R.id.recyclerview)
    lateinit var recyclerview: RecyclerView

    @BindView(R.id.lnr_empty_wrapper)
    lateinit var lnr_empty_wrapper: LinearLayout

    @BindView(R.id.ic_empty_image)
    lateinit var ic_empty_image: ImageView

    @BindView(R.id.text_empty_title)
    lateinit var text_empty_title: TextView

    @BindView(R.id.text_empty_subtitle)
    lateinit var text_empty_subtitle: TextView

    @Inject
    lateinit var mPresenter: GalleryPresenter

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var dataManager: DataManager

    var title: String? = ""
    var parentPath: String? = ""
    private var selectedFolderJson: String = ""
    private var actionIntent: String? = ""
    /**
     * The last URL or path worked out by onItemAction. Every share, download and selection action
     * computes it again.
     */
    private var selectedFilePath: String = ""

    private var downloadIntent: Intent? = null
    /**
     * Each download replaces it, so this field only holds the receiver of the newest download
     * request.
     */
    private var statusReceiver: StatusReceiver? = null

    /**
     * Receives download callbacks. Code 100 carries a "progress" long, code 200 carries a "status"
     * string, and any other code is ignored. It is created with a null handler, so results arrive
     * on whatever thread sends them, which is why both cases hop to the UI thread with
     * runOnUiThread.
     */
    inner class StatusReceiver(handler: Handler?) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            when (resultCode) {
                100 -> try {
                    val progress = resultData.getLong("progress")
                    // The fragment may be detached while a download still reports. In that case
                    // activity is null and the update is dropped.
                    if (activity != null) {
                        activity!!.runOnUiThread(ProgressRunnable(progress))
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                200 -> try {
                    val status = resultData.getString("status")
                    if (activity != null) {
                        // If the "status" key is missing, getString returns null and the !! throws
                        // into the catch below, so nothing is posted.
                        activity!!.runOnUiThread(StatusRunnable(status!!))
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only logs the progress value; no view shows it.
     */
    inner class ProgressRunnable(private val progress: Long) : Runnable {
        override fun run() {
            timber.log.Timber.d("updateProgress *****  $progress")
        }
    }

    inner class StatusRunnable(private val status: String) : Runnable {
        override fun run() {
            try {
                timber.log.Timber.d("updateProgress *****  $status")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Injection has to come before attachView and before any presenter call. ButterKnife binds the
     * views before any load is started, so the bound views exist by the time a show callback
     * arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_manual, container, false)
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        ButterKnife.bind(this, view)

        try {
            // The arguments are optional. Without them, title, parentPath and actionIntent stay
            // "", while backPressedPrefix and metaData stay null.
            val args = arguments
            if (args != null) {
                actionIntent = args.getString("action_intent")
                title = args.getString(AppConstants.param1Key)
                parentPath = args.getString(AppConstants.pathKey)
                backPressedPrefix = args.getString(AppConstants.backPressedPrefixKey)
                metaData = args.getParcelable("meta_data")
            }

            // Created fresh for each view, so a selection never survives a view recreation.
            shareUrls = ArrayList()
            sharePositions = ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Kotlin's equals on a nullable String returns false for a null actionIntent. So only an
        // explicit "learning_quiz" action, in any case, loads quiz images; every other value is
        // routed by connectivity.
        if (actionIntent.equals("learning_quiz", true)) {
            loadLearningTopic()
        } else {
            // When online, back-navigation state decides which folder to show. When offline, only
            // the downloaded files are listed.
            if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
                initBackNavigation()
            } else {
                mPresenter.loadDownloadedGallery()
            }
        }

        return view
    }

    /**
     * The menu starts with only the grid toggle visible. Download and share appear once a file is
     * long-pressed, and updateLayoutMode swaps the two toggles.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val addIcon = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(activity)
        addIcon.setDefaultColor(modifyThemeColour.themeColor())
        addIcon.inflate(R.menu.menu_manual, menu)
        viewListItem = menu.findItem(R.id.view_list)
        viewGridItem = menu.findItem(R.id.view_grid)
        downloadItem = menu.findItem(R.id.download)
        shareItem = menu.findItem(R.id.share)
        downloadItem!!.setVisible(false)
        shareItem!!.setVisible(false)
        viewGridItem!!.setVisible(true)
        viewListItem!!.setVisible(false)
    }

    // Handles the actions reported by the list and grid adapters for the item at the given position.
    fun onItemAction(action: String?, position: Int, nodes: JSONArray?, basePath: String?, manualModels: ArrayList<ManualModel>?) {
        // Each action string comes from an adapter through DownloadProgressListener.onProgress.
        // Names are compared ignoring case, and an unknown name does nothing.
        if (action.equals("folder", true)) {
            try {
                // Pushes the current toolbar title before showing the folder label, so the
                // activity's folderTitles grows by one for each folder opened. If the host is not
                // a ManualActivity, the cast throws and the title is left alone, but the folder
                // still opens below.
                val activity = activity as ManualActivity?
                activity!!.folderTitles.add(activity.supportActionBar!!.title)
                activity.supportActionBar!!.setTitle("" + manualModels!![position].label)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // The node at the same position as the tapped model is saved as JSON. The
                // selection is cleared because its positions index the list that is about to be
                // replaced.
                selectedFolderJson = nodes!!.getJSONObject(position).toString()
                mPresenter.saveLastDomain(selectedFolderJson)
                shareUrls!!.clear()
                sharePositions!!.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The presenter loads the child folder using the node's JSON and the model's
                // label.
                mPresenter.openFolderWithData(nodes!!.getJSONObject(position), manualModels!![position].label, metaData)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("long_click_folder", true)) {
            try {
                timber.log.Timber.d("onLong click folder")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("long_click_file", true)) {
            try {
                timber.log.Timber.d("onLong click file")
                updateMenuVisibility()
                // Quiz models already carry a full URL. Other models are addressed as basePath
                // plus the URI-encoded key; for example, basePath "docs/" and key "a b.pdf" give
                // "docs/a%20b.pdf".
                selectedFilePath = if (manualModels!![position].modelType.equals("learning_quiz", true)) {
                    manualModels[position].url
                } else {
                    basePath + Uri.encode(manualModels[position].key)
                }
                // A file that is already selected is not added twice, which keeps both lists the
                // same length.
                if (!shareUrls!!.contains(selectedFilePath)) {
                    shareUrls!!.add(selectedFilePath)
                    sharePositions!!.add(position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("long_click_file_unselected", true)) {
            try {
                timber.log.Timber.d("onLong click file unslected")
                updateMenuVisibility()
                selectedFilePath = if (manualModels!![position].modelType.equals("learning_quiz", true)) {
                    manualModels[position].url
                } else {
                    basePath + Uri.encode(manualModels[position].key)
                }
                if (shareUrls!!.contains(selectedFilePath)) {
                    // The index is read before removal so that the position in the same slot can
                    // be dropped, keeping the two lists aligned.
                    val index = shareUrls!!.indexOf(selectedFilePath)
                    shareUrls!!.remove(selectedFilePath)
                    sharePositions!!.removeAt(index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("long_click_folder_unselected", true)) {
            try {
                timber.log.Timber.d("onLong click folder unseleteced")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("share", true)) {
            try {
                // Share first works out the same path as selection does, then uses metaData to
                // choose between internal forms and external sharing. A null metaData throws into
                // the outer catch, and nothing is shared.
                selectedFilePath = if (manualModels!![position].modelType.equals("learning_quiz", true)) {
                    manualModels[position].url
                } else {
                    basePath + Uri.encode(manualModels[position].key)
                }

                // The bottom sheet appears only when internal sharing is "true" and at least one
                // form is loaded. With no forms, it falls back to external sharing if that flag is
                // "true". With neither flag set to "true", nothing happens.
                if (metaData!!.isInternalShare != null && metaData!!.isInternalShare == "true") {
                    val forms = mPresenter.loadForms()
                    if (forms != null && forms.isNotEmpty()) {
                        val titles = ArrayList<String>()
                        for (i in forms.indices) {
                            titles.add(forms[i]!!.form_name)
                        }

                        val sheet = FileActionsBottomSheet()
                        // The sheet's callback result is either "share_external" or, otherwise,
                        // the chosen form's index as text.
                        sheet.showShareSheet(metaData!!.isExternalShare, "", titles, requireActivity(), object : StringCallback {
                            override fun onStringResult(result: String?) {
                                if (result.equals("share_external", true)) {
                                    try {
                                        shareOrDownloadFile(position, nodes, basePath, manualModels)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    var n: Int
                                    try {
                                        // A non-numeric or null result falls back to the first
                                        // form. For example, "2" selects forms[2], while "x"
                                        // selects forms[0].
                                        n = Integer.parseInt(result!!)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        n = 0
                                    }
                                    try {
                                        timber.log.Timber.d("index $n action $result")
                                        val canonicalName = forms[n]!!.canonical_name
                                        val f_url = canonicalName.toString()
                                        timber.log.Timber.d("index f_name $f_url name ${forms[n]!!.form_name}")
                                        timber.log.Timber.d("index id ${forms[n]!!.form_id}")
                                        // Opens ShareCustomer with the form's canonical name and
                                        // the metaData, not with the selected file path.
                                        val intent = Intent(activity, ShareCustomer::class.java)
                                        intent.putExtra(AppConstants.filePathKey, canonicalName)
                                        intent.putExtra("meta_data", metaData)
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        })
                    } else {
                        try {
                            if (metaData!!.isExternalShare != null && metaData!!.isExternalShare == "true") {
                                shareOrDownloadFile(position, nodes, basePath, manualModels)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    try {
                        if (metaData!!.isExternalShare != null && metaData!!.isExternalShare == "true") {
                            shareOrDownloadFile(position, nodes, basePath, manualModels)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("download", true)) {
            try {
                // A download always uses the remote path, even when the model already has a
                // localPath.
                selectedFilePath = if (manualModels!![position].modelType.equals("learning_quiz", true)) {
                    manualModels[position].url
                } else {
                    basePath + Uri.encode(manualModels[position].key)
                }

                try {
                    // The record's local target is the storage directory plus the label. This is
                    // the same location later passed to the service as path and file_name.
                    val path = "" + MediaUtils.getStorageDirectory(requireActivity())
                    val localName = "" + manualModels[position].label
                    val resp = mPresenter.saveDownload(manualModels[position], selectedFilePath, basePath, path + "/" + localName)
                    // When the record is saved, the list adapter receives the fresh downloads. In
                    // grid mode fileListAdapter may still be null; the exception is then caught
                    // here, so the download below still starts.
                    if (resp) {
                        fileListAdapter!!.setDownloadedFiles(mPresenter.loadDownloads()!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The position, as text, becomes the service's auto_id.
                    startDownloadService(selectedFilePath, manualModels[position].label, "" + position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (action.equals("open_file", true)) {
            // Opening a file prefers a non-empty localPath, so downloaded files open from storage
            // and the rest from the remote path. Quiz models always use their URL.
            var url = if (manualModels!![position].modelType.equals("learning_quiz", true)) {
                manualModels[position].url
            } else {
                if (manualModels[position].localPath != null && !manualModels[position].localPath.equals("", true)) {
                    manualModels[position].localPath
                } else {
                    basePath + Uri.encode(manualModels[position].key)
                }
            }

            try {
                // The viewer is chosen by the top-level part of the MIME type; for example,
                // "image/png" gives "image". A type without "/" makes substring throw, and nothing
                // opens.
                val filetype = manualModels[position].type
                val iend = filetype.indexOf("/")
                val display_model = filetype.substring(0, iend)
                timber.log.Timber.d("url  $url")
                if (display_model.equals("image", true)) {
                    try {
                        val intent = Intent(context, competent.groove.feetport.ui.camera.ImageView::class.java)
                        intent.putExtra(AppConstants.filePathKey, url)

                        try {
                            // Takes the text after the last "/" as the file name; a path without
                            // "/" gives the whole path.
                            val fname = url!!.substring(url.lastIndexOf("/") + 1, url.length)
                            intent.putExtra(AppConstants.param1Key, fname)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        intent.putExtra(AppConstants.param1Key, "open_file")
                        startActivity(intent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else if (display_model.equals("video", true) || display_model.equals("audio", true)) {
                    val intent = Intent(activity, VideoPlayerActivity::class.java)
                    intent.putExtra(AppConstants.param1Key, "Video View")
                    intent.putExtra(AppConstants.pathKey, url)
                    startActivity(intent)
                } else if (display_model.equals("text", true) || display_model.equals("application", true)) {
                    // Text and application types still go to the image viewer when the path ends
                    // in a lower-case image extension. The checks are case-sensitive, so ".PDF"
                    // falls through to ACTION_VIEW.
                    if (url!!.endsWith(".jpg") || url.toString().endsWith(".jpeg") || url.toString().endsWith(".png")) {
                        try {
                            val intent = Intent(context, competent.groove.feetport.ui.camera.ImageView::class.java)
                            intent.putExtra(AppConstants.filePathKey, url)
                            try {
                                val fname = url.substring(url.lastIndexOf("/") + 1, url.length)
                                intent.putExtra(AppConstants.param1Key, fname)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            intent.putExtra(AppConstants.param1Key, "open_file")
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (url.toString().endsWith(".pdf")) {
                        val intent = Intent(context, OpenPDFActivity::class.java)
                        intent.putExtra(AppConstants.filePathKey, url)
                        startActivity(intent)
                    } else {
                        try {
                            val uri: Uri
                            uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW)
                            if (url.toString().endsWith(".doc") || url.toString().endsWith(".docx")) {
                                intent.setDataAndType(uri, "application/msword")
                            } else if (url.toString().endsWith(".ppt") || url.toString().endsWith(".pptx")) {
                                intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
                            } else if (url.toString().endsWith(".xls") || url.toString().endsWith(".xlsx")) {
                                intent.setDataAndType(uri, "application/vnd.ms-excel")
                            } else if (url.toString().endsWith(".zip") || url.toString().endsWith(".rar")) {
                                intent.setDataAndType(uri, if (url.toString().endsWith(".rar")) "application/x-rar-compressed" else "application/zip")
                            } else if (url.toString().endsWith(".rtf")) {
                                intent.setDataAndType(uri, "application/rtf")
                            } else {
                                intent.setDataAndType(uri, "text/*")
                            }

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * A local copy is shared directly as a stream. Without one, the file is queued through the
     * same "download" action and an error message is shown instead of sharing.
     */
    private fun shareOrDownloadFile(position: Int, nodes: JSONArray?, basePath: String?, manualModels: ArrayList<ManualModel>?) {
        if (manualModels!![position].localPath != null && manualModels[position].localPath.isNotEmpty()) {
            shareFile(manualModels[position].localPath)
        } else {
            onItemAction("download", position, nodes, basePath, manualModels)
            showError(getString(R.string.download_file_to_share))
        }
    }

    /**
     * Records each selected file for download under the storage directory plus its label, as a
     * single download does, and starts the download service for it. Positions come from
     * sharePositions, so they must still index the current manualModels.
     */
    private fun downloadSelectedFiles() {
        try {
            var url = ""
            for (i in shareUrls!!.indices) {
                timber.log.Timber.d("url $url")
                url = shareUrls!![i]
                val model = manualModels!![sharePositions!![i]]
                mPresenter.saveDownload(model, url, basePath, "" + MediaUtils.getStorageDirectory(requireActivity()) + "/" + model.label)
                try {
                    // Each file's auto_id is its position string, the same as for a single
                    // download.
                    startDownloadService(url, model.label, "" + sharePositions!![i])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reads the stored view type. "list", in any case, gives one column with ManualsAdapter, which
     * also receives the downloads list. Any other value gives two columns with GalleryAdapter. The
     * menu shows the toggle for the mode that is not in use.
     */
    private fun updateLayoutMode() {
        try {
            val viewType = prefsDataManager.viewType
            if (viewType.equals("list", true)) {
                try {
                    viewGridItem!!.setVisible(true)
                    viewListItem!!.setVisible(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    layoutManager = GridLayoutManager(activity, 1)
                    // This needs manualFilesDownloads and manualModels to be non-null; a null
                    // manualType or basePath (offline or quiz lists) is passed as "". If either is
                    // null, the NPE is caught and the recycler keeps its previous adapter and layout.
                    fileListAdapter = ManualsAdapter(requireActivity(), manualFilesDownloads!!, manualType ?: "", basePath ?: "", manualModels!!, dataManager, object : DownloadProgressListener {
                        override fun onProgress(name: String?, position: Int) {
                            // Inside the listener, manualModels, basePath and nodesArray refer to
                            // the fragment's fields. They are therefore read at the time of each
                            // action, not when the adapter is built.
                            onItemAction(name, position, nodesArray, basePath, manualModels)
                        }
                    })
                    recyclerview.setAdapter(fileListAdapter)
                    recyclerview.setLayoutManager(layoutManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                try {
                    viewListItem!!.setVisible(true)
                    viewGridItem!!.setVisible(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    layoutManager = GridLayoutManager(activity, 2)
                    // The grid adapter is given no downloads list.
                    fileGridAdapter = GalleryAdapter(requireActivity(), manualType ?: "", basePath ?: "", manualModels!!, dataManager, object : DownloadProgressListener {
                        override fun onProgress(name: String?, position: Int) {
                            onItemAction(name, position, nodesArray, basePath, manualModels)
                        }
                    })
                    recyclerview.setAdapter(fileGridAdapter)
                    recyclerview.setLayoutManager(layoutManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The subtitle is made INVISIBLE rather than GONE, so it still takes up its space under the
     * title.
     */
    private fun showEmptyState() {
        try {
            lnr_empty_wrapper.visibility = View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.file_emptyscreen_gallery)
            text_empty_title.text = resources.getString(R.string.empty_title_images_pending)
            text_empty_subtitle.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Called with a folder's content. The basePath argument is stored as manualType and parentPath
     * is stored as basePath, so file URLs are built from parentPath.
     */
    override fun showManuals(list: ArrayList<ManualModel>?, downloads: ArrayList<ManualFilesDownload>?, nodes: JSONArray?, parentDepth: Int, basePath: String?, m_title: String?, parentPath: String?) {
        try {
            this.manualModels = list
            manualFilesDownloads = downloads
            nodesArray = nodes
            manualType = basePath
            this.basePath = parentPath

            try {
                // Stores the folder title as the last prefix, separately from the list handling,
                // so a failure here does not stop the list being shown.
                mPresenter.saveLastPrefix(m_title)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // A null list throws into this catch and leaves the empty view unchanged. The
                // rebuild below then meets the same null and catches it too.
                if (list!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            updateLayoutMode()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * The downloads are reloaded from the presenter. manualType and basePath keep their earlier
     * values, which reach the adapters as "" when they are null.
     */
    override fun showManualModels(list: ArrayList<ManualModel>?) {
        this.manualModels = list
        manualFilesDownloads = mPresenter.loadDownloads()
        try {
            if (list!!.size == 0) {
                showEmptyState()
            } else {
                lnr_empty_wrapper.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        updateLayoutMode()
    }

    /**
     * Decides which folder to show when the fragment opens while online.
     */
    private fun initBackNavigation() {
        try {
            // Sets a two-column layout straight away, so the recycler has a layout manager before
            // any data arrives.
            layoutManager = GridLayoutManager(activity, 2)
            recyclerview.setLayoutManager(layoutManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            timber.log.Timber.d("back_pressed_prefix  $backPressedPrefix")
            // A back-navigation prefix is a folder's JSON. If its "Prefix" matches the module path
            // built from title, ignoring case, the activity is finished. Otherwise that folder is
            // reopened with its "label" as the title.
            if (!backPressedPrefix.equals("", true)) {
                val nodes = JSONObject(backPressedPrefix)
                val prefix = nodes.getString("Prefix")
                if (prefix.equals(mPresenter.buildModulePath(title!!), true)) {
                    try {
                        requireActivity().finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    val object1 = JSONObject(backPressedPrefix)
                    val m_title = object1.getString("label")
                    mPresenter.openFolderWithData(object1, m_title, metaData)
                }
            } else {
                // Without a prefix, an empty stored setting means starting from title and
                // parentPath; otherwise the stored folder JSON is reopened with its "label".
                timber.log.Timber.d("back_pressed_prefix mPresenter.getPrefix()  " + mPresenter.storedSetting)
                if (mPresenter.storedSetting.equals("", true)) {
                    try {
                        mPresenter.openFolder(title!!, parentPath!!, metaData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    val nodes1 = JSONObject(mPresenter.storedSetting)
                    val label = nodes1.getString("label")
                    mPresenter.openFolderWithData(nodes1, label, metaData)
                }
            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

    }

    /**
     * When the view goes, the last domain that the folder action saved is reset to an empty
     * string.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mPresenter.saveLastDomain("")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * For offline listing, basePath comes from the presenter, while manualType keeps its earlier
     * value, which becomes "" for the adapters when null.
     */
    override fun showDownloadedManuals(files: ArrayList<ManualModel>?, downloads: ArrayList<ManualFilesDownload>?, basePath: String?) {
        try {
            this.manualModels = files
            manualFilesDownloads = downloads
            this.basePath = basePath
            timber.log.Timber.d("manalFilesList  $downloads")
            try {
                if (manualModels!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            updateLayoutMode()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Each toggle stores the choice in preferences before rebuilding, so the chosen mode also
     * applies to later views. Download and share act on the current long-press selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.view_list) {
            try {
                prefsDataManager.viewType = "list"
                updateLayoutMode()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (item.itemId == R.id.view_grid) {
            try {
                prefsDataManager.viewType = "grid"
                updateLayoutMode()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (item.itemId == R.id.download) {
            try {
                downloadSelectedFiles()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (item.itemId == R.id.share) {
            try {
                shareSelectedUrls()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    // Joins all selected file URLs into one text and shares it.
    private fun shareSelectedUrls() {
        try {
            timber.log.Timber.d("url shareFilesList $shareUrls")
            var url = ""
            for (i in shareUrls!!.indices) {
                timber.log.Timber.d("url $url")
                url = """
                    $url${shareUrls!![i]}
                    
                    
                    """.trimIndent()
            }

            try {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, "" + url)
                shareIntent.type = "text/plain"
                // The null chooser title leaves the chooser untitled. With no selection, an empty
                // text is shared.
                startActivity(Intent.createChooser(shareIntent, null))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun shareFile(filePath: String?) {
        val media = File(filePath)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".provider", media)
        } else {
            uri = Uri.fromFile(media)
        }

        val map = MimeTypeMap.getSingleton()
        // The MIME type comes from the text after the last dot; for example, "guide.v2.pdf" gives
        // "pdf". A name with no dot gives the whole name, and an unknown extension leaves the type
        // null.
        val extension = media.name.substring(media.name.lastIndexOf(".") + 1)
        val type = map.getMimeTypeFromExtension(extension)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = type
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)))
    }

    /**
     * Only turns items on, each one when its metaData flag is exactly the string "true"; they stay
     * visible until the menu is created again. A null metaData throws to the caller's catch.
     */
    private fun updateMenuVisibility() {
        if (metaData!!.isDownload != null && metaData!!.isDownload == "true") {
            downloadItem!!.setVisible(true)
        }

        if (metaData!!.isShare != null && metaData!!.isShare == "true") {
            shareItem!!.setVisible(true)
        }

    }

    /**
     * Each call makes a new StatusReceiver with a null handler and passes it along with the URL,
     * the storage directory, the file name, the title and the auto_id. Because of the "" + title
     * concatenation, a null title becomes the file name "null". From Android O the code uses
     * startForegroundService, and Android then requires the started service to call
     * startForeground promptly.
     */
    private fun startDownloadService(filePath: String?, title: String?, autoId: String?) {
        val path = "" + MediaUtils.getStorageDirectory(requireActivity())
        val localName = "" + title
        statusReceiver = StatusReceiver(null)

        downloadIntent = Intent(activity, DownloadCatalogues::class.java)
        downloadIntent!!.putExtra("receiver", statusReceiver)
        downloadIntent!!.putExtra("url", filePath)
        downloadIntent!!.putExtra("path", path)
        downloadIntent!!.putExtra("file_name", localName)
        downloadIntent!!.putExtra("title", title)
        downloadIntent!!.putExtra("auto_id", autoId)
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
            requireActivity().startService(downloadIntent)
        else
            requireActivity().startForegroundService(downloadIntent)

    }

    /**
     * Only works inside LevelsActivity, whose catalogueName is handed to the presenter. Any other
     * host, or a null name, is caught, and nothing loads.
     */
    private fun loadLearningTopic() {
        try {
            mPresenter.loadQuizImages((activity as LevelsActivity?)!!.catalogueName!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}

// The presenter's getter, read as a property here.
private val competent.groove.feetport.ui.manuals.presenter.GalleryPresenter.storedSetting: String get() = getStoredSetting()
