/*
 * Shows the files and folders of a manual catalogue as a one-column list or a two-column grid, and
 * acts on what the user taps or long-presses. A GalleryPresenter loads the entries and calls back
 * through the ManualsSearchView methods, which store the lists, node JSON and prefix and then
 * rebuild the adapter. Each adapter reports user actions as an action string plus an item
 * position, and openManualItem turns these into folder navigation, file opening, sharing,
 * downloading or selection. Long-press selections are kept in two parallel lists that the download
 * and share menu items act on. Downloads run in the DownloadCatalogues service, which reports back
 * through an inner ResultReceiver.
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
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenter
import competent.groove.feetport.ui.manuals.view.ManualsSearchView
import competent.groove.feetport.ui.video.player.VideoPlayerActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.callback.StringCallback
import competent.groove.feetport.utils.dialog.FileActionsBottomSheet

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import net.steamcrafted.materialiconlib.MaterialMenuInflater

import org.json.JSONArray
import org.json.JSONObject

class GalleryPickerFragment : BaseFragment(), ManualsSearchView {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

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
    private var gridLayoutManager: GridLayoutManager?= null
    /**
     * Entries shown by the current adapter; adapter callbacks pass a position into this list, so
     * it must match what the adapter was built with.
     */
    var manualsList: ArrayList<ManualModel>?= null
        private set
    /**
     * Downloaded-file records handed only to the list-mode adapter.
     */
    private var manalFilesList: ArrayList<ManualFilesDownload>?= null
    /**
     * Raw folder nodes parallel to manualsList; a folder opened at position i reads nodesArray[i].
     */
    var nodesArray: JSONArray?= null
        private set
    private var adapter: ManualFilesAdapter?= null
    private var adapter2: GalleryAdapter?= null
    private var listMenuItem: MenuItem?= null
    private var gridMenuItem: MenuItem?= null
    private var downloadMenuItem: MenuItem?= null
    private var shareMenuItem: MenuItem?= null
    /**
     * Module id from the arguments; handleBackNavigation compares against the module path built
     * from it to decide whether the user is at the root.
     */
    var currentId: String?= ""
        private set
    /**
     * Label passed with currentId when the presenter opens the module root.
     */
    var parentName: String?= ""
        private set
    private var nodeKey: String?= null
    /**
     * JSON of the last folder node opened, also passed to the presenter's saveLastDomain.
     */
    private var selectedNodeJson = ""
    private var actionIntent: String?= ""
    /**
     * JSON node with at least "Prefix" and "label" keys, or empty; it decides which folder opens
     * first.
     */
    var backPrefix: String?= null
        private set
    /**
     * URLs of long-pressed files, in selection order; it must stay the same length as
     * shareIndexes.
     */
    private var shareUrls: ArrayList<String>?= null
    /**
     * Positions in manualsList matching shareUrls entry for entry, so the same slot in both lists
     * describes one file.
     */
    private var shareIndexes: ArrayList<Int>?= null
    private var selectedItemPath: String?= ""
    /**
     * Flags read as the strings "true" or otherwise for download, share, internal share and
     * external share; every flag check in this class dereferences it with !!.
     */
    var metaData: ModelMetaData?= null
        private set
    private var downloadIntent: Intent?= null
    private var downloadReceiver: StatusReceiver?= null
    /**
     * Prefix passed to adapter callbacks and downloads; in offline mode it holds the auto id from
     * the presenter.
     */
    var folderName: String?= null
        private set
    /**
     * Host activity, cast in onAttach; the "select" action forwards to it.
     */
    private var callback: DocPickerFragment.SelectionListener?= null

    /**
     * Learning-quiz path: takes the catalogue name from the hosting LevelsActivity, which results
     * are expected back through showManualModels. Any other host makes the cast throw, which is
     * only logged, so nothing loads.
     */
    private fun loadLearningQuizManuals() {
        try {
            val learningQuizParent = activity as LevelsActivity
            val labelQuiz: String? = learningQuizParent.catalogueName
            mPresenter.loadQuizImages(labelQuiz!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only turns the download and share items on; their visibility starts off in
     * onCreateOptionsMenu. A flag that is null or any string but "true" leaves its item unchanged.
     */
    private fun updateActionVisibility() {

        if (metaData!!.isDownload != null && metaData!!.isDownload == "true") {
            downloadMenuItem!!.isVisible = true
        }
        if (metaData!!.isShare != null && metaData!!.isShare == "true") {
            shareMenuItem!!.isVisible = true
        }

    }

    /**
     * Saves the file under the app storage directory, named after the title; prefixing with an
     * empty string turns a null title into the text "null" instead of throwing. The receiver lets
     * the service report progress back here.
     */
    private fun startDownloadService(url: String?, title: String?, autoId: String) {
        val directoryPath = "" + MediaUtils.getStorageDirectory(requireActivity())
        val fileName = "" + title
        downloadReceiver = StatusReceiver(null)
        val downloadIntent = Intent(activity, DownloadCatalogues::class.java)
        // Keeping the intent in the field keeps a reference to the last started download; each
        // call replaces both it and downloadReceiver.
        this.downloadIntent = downloadIntent
        downloadIntent.putExtra("receiver", downloadReceiver)
        downloadIntent.putExtra("url", url)
        downloadIntent.putExtra("path", directoryPath)
        downloadIntent.putExtra("file_name", fileName)
        downloadIntent.putExtra("title", title)
        downloadIntent.putExtra("auto_id", autoId)
        // From Android O on, starting a background service from the app needs
        // startForegroundService, and the service must then call startForeground soon after.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireActivity().startService(downloadIntent)
        } else {
            requireActivity().startForegroundService(downloadIntent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement DocPickerFragment.SelectionListener, otherwise this cast throws
        // ClassCastException during attach.
        callback = context as DocPickerFragment.SelectionListener
    }


    /**
     * Central dispatcher for adapter callbacks: action names what happened and index is the
     * position in list and nodes. Each branch catches its own exceptions, so a bad index or
     * missing field is logged and ignored instead of crashing. Unknown actions do nothing.
     */
    fun openManualItem(action: String?, index: Int, nodes: JSONArray?, prefix: String?,
                               list: ArrayList<ManualModel>?) {
        // Opening a folder sets the toolbar title to its label, saves its node and clears the
        // long-press selection, because stored positions refer to the old list.
        if (action.equals("folder", ignoreCase = true)) {
            try {
                val manualActivity = activity as androidx.appcompat.app.AppCompatActivity?
                val supportActionBar = manualActivity!!.supportActionBar
                supportActionBar!!.title = "" + list!![index].label
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                selectedNodeJson = nodes!!.getJSONObject(index).toString()
                mPresenter.saveLastDomain(selectedNodeJson)
                shareUrls!!.clear()
                shareIndexes!!.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The presenter loads the folder contents and is expected to answer through
                // showManuals, which replaces manualsList and nodesArray.
                mPresenter.openFolderWithData(nodes!!.getJSONObject(index), list!![index].label, metaData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("long_click_folder", ignoreCase = true)) {
            try {
                timber.log.Timber.d("onLong click folder")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("long_click_file", ignoreCase = true)) {
            try {
                timber.log.Timber.d("onLong click file")
                updateActionVisibility()
                selectedItemPath =
                    if (list!![index].modelType.equals("learning_quiz", ignoreCase = true))
                        list[index].url
                    else
                        prefix + Uri.encode(list[index].key)
                if (!shareUrls!!.contains(selectedItemPath)) {
                    shareUrls!!.add(selectedItemPath!!)
                    shareIndexes!!.add(index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("long_click_file_unselected", ignoreCase = true)) {
            try {
                timber.log.Timber.d("onLong click file unslected")
                updateActionVisibility()
                selectedItemPath =
                    if (list!![index].modelType.equals("learning_quiz", ignoreCase = true))
                        list[index].url
                    else
                        prefix + Uri.encode(list[index].key)
                // Removing by the URL's own position keeps shareIndexes aligned with shareUrls;
                // for selected URLs [a, b, c] with indexes [4, 7, 9], deselecting b leaves [a, c]
                // and [4, 9].
                if (shareUrls!!.contains(selectedItemPath)) {
                    val indexOf = shareUrls!!.indexOf(selectedItemPath)
                    shareUrls!!.remove(selectedItemPath!!)
                    shareIndexes!!.removeAt(indexOf)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("long_click_folder_unselected", ignoreCase = true)) {
            try {
                timber.log.Timber.d("onLong click folder unseleteced")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("share", ignoreCase = true)) {
            try {
                selectedItemPath =
                    if (list!![index].modelType.equals("learning_quiz", ignoreCase = true))
                        list[index].url
                    else
                        prefix + Uri.encode(list[index].key)

                // With internal share on and at least one form available, a bottom sheet lists the
                // form names and this branch returns early. Otherwise it falls through to the
                // external-share check.
                if (metaData!!.isInternalShare != null && metaData!!.isInternalShare == "true") {
                    val formslist = mPresenter.loadForms()
                    if (formslist != null && formslist.size != 0) {
                        val formTitleList = ArrayList<String?>()
                        for (form in formslist) {
                            formTitleList.add(form.form_name)
                        }
                        val fileActionsBottomSheet = FileActionsBottomSheet()
                        fileActionsBottomSheet.showShareSheet(
                            metaData!!.isExternalShare, "", formTitleList as ArrayList<String>, requireActivity(),
                            object : StringCallback {
                                override fun onStringResult(action: String?) {
                                    // The sheet returns "share_external" or, for a form, its
                                    // position as text. Text that does not parse leaves index at
                                    // 0, so the first form is used.
                                    if (action.equals("share_external", ignoreCase = true)) {
                                        try {
                                            shareOrDownload(index, nodes, prefix, list)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        try {
                                            var index = 0
                                            try {
                                                index = action!!.toInt()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            timber.log.Timber.d("index $index action $action")
                                            val canonicalName = formslist[index].canonical_name
                                            val filePathName = canonicalName.toString()
                                            timber.log.Timber.d("index f_name $filePathName name " + formslist[index].form_name)
                                            timber.log.Timber.d("index id " + formslist[index].form_id)
                                            // The form's canonical name goes to ShareCustomer
                                            // under the file-path key, together with the metadata.
                                            val shareIntent = Intent(activity, ShareCustomer::class.java)
                                            shareIntent.putExtra(AppConstants.getFilePathKey(), canonicalName)
                                            shareIntent.putExtra("meta_data", metaData)
                                            startActivity(shareIntent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        )
                        return
                    }
                }
                // Reached when internal share is off, returns null or has no forms; external share
                // needs its own flag.
                if (metaData!!.isExternalShare != null && metaData!!.isExternalShare == "true") {
                    shareOrDownload(index, nodes, prefix, list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("download", ignoreCase = true)) {
            try {
                selectedItemPath =
                    if (list!![index].modelType.equals("learning_quiz", ignoreCase = true))
                        list[index].url
                    else
                        prefix + Uri.encode(list[index].key)

                try {
                    val directoryPath = "" + MediaUtils.getStorageDirectory(requireActivity())
                    // Target path is storage directory + "/" + label, the same path
                    // startDownloadService builds from the title.
                    val fileName = "" + list[index].label
                    if (mPresenter.saveDownload(list[index], selectedItemPath, prefix, directoryPath + "/" + fileName)) {
                        adapter!!.refresh(mPresenter.loadDownloads()!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val fName = list[index].label
                    startDownloadService(selectedItemPath, fName, "" + index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("open_file", ignoreCase = true)) {
            // The source is chosen in this order: the quiz URL for learning-quiz items, then a
            // non-empty local path from a finished download, then prefix plus the encoded key.
            val gridUrlPath =
                if (list!![index].modelType.equals("learning_quiz", ignoreCase = true))
                    list[index].url
                else if (list[index].localPath != null && !list[index].localPath.equals("", ignoreCase = true))
                    list[index].localPath
                else
                    prefix + Uri.encode(list[index].key)
            try {
                // Only the part before "/" in the MIME type is used; "image/png" gives index 5 and
                // type "image". A type with no "/" makes substring(0, -1) throw, which the outer
                // catch logs, so nothing opens.
                var indexOf = list[index].type!!.indexOf("/")
                val type = list[index].type!!.substring(0, indexOf)
                timber.log.Timber.d("url  $gridUrlPath")
                // image extensions are only checked for text and application types
                val isDocumentType = type.equals("text", ignoreCase = true) || type.equals("application", ignoreCase = true)
                // Because && binds tighter than ||, image-type items always open in the image
                // viewer. Text or application items open there only when the path ends in .jpg,
                // .jpeg or .png, and these checks are case-sensitive.
                if (type.equals("image", ignoreCase = true) || isDocumentType && (gridUrlPath!!.endsWith(".jpg") || gridUrlPath.endsWith(".jpeg") || gridUrlPath.endsWith(".png"))) {
                    val imageView = Intent(context, competent.groove.feetport.ui.camera.ImageView::class.java)
                    imageView.putExtra(AppConstants.getFilePathKey(), gridUrlPath)
                    try {
                        // Name after the last "/"; for "docs/a.png" lastIndexOf gives 4, so the
                        // name is "a.png".
                        indexOf = gridUrlPath!!.lastIndexOf("/")
                        val imgName = gridUrlPath.substring(indexOf + 1, gridUrlPath.length)
                        imageView.putExtra(AppConstants.param1Key, imgName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    imageView.putExtra(AppConstants.param1Key, "open_file")
                    startActivity(imageView)
                } else if (type.equals("video", ignoreCase = true) || type.equals("audio", ignoreCase = true)) {
                    val videoView = Intent(activity, VideoPlayerActivity::class.java)
                    videoView.putExtra(AppConstants.param1Key, "Video View")
                    videoView.putExtra(AppConstants.getUrlKey(), gridUrlPath)
                    startActivity(videoView)
                } else if (isDocumentType) {
                    // PDFs open in the in-app viewer and return; other documents go to an external
                    // viewer chosen by extension.
                    if (gridUrlPath!!.endsWith(".pdf")) {
                        val pdfIntent = Intent(context, OpenPDFActivity::class.java)
                        pdfIntent.putExtra(AppConstants.getFilePathKey(), gridUrlPath)
                        startActivity(pdfIntent)
                        return
                    }
                    try {
                        val webpage = Uri.parse(gridUrlPath)
                        val intent = Intent(Intent.ACTION_VIEW)
                        val mimeType: String?
                        if (gridUrlPath.endsWith(".doc") || gridUrlPath.endsWith(".docx")) {
                            mimeType = "application/msword"
                        } else if (gridUrlPath.endsWith(".ppt") || gridUrlPath.endsWith(".pptx")) {
                            mimeType = "application/vnd.ms-powerpoint"
                        } else if (gridUrlPath.endsWith(".xls") || gridUrlPath.endsWith(".xlsx")) {
                            mimeType = "application/vnd.ms-excel"
                        } else if (gridUrlPath.endsWith(".zip") || gridUrlPath.endsWith(".rar")) {
                            mimeType = if (gridUrlPath.endsWith(".zip")) "application/zip" else "application/x-rar-compressed"
                        } else if (gridUrlPath.endsWith(".rtf")) {
                            mimeType = "application/rtf"
                        } else {
                            mimeType = "text/*"
                        }
                        intent.setDataAndType(webpage, mimeType)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (action.equals("select", ignoreCase = true)) {
            callback!!.onSelect()
        }
    }

    /**
     * Receives callbacks from the download service. With a null handler, onReceiveResult runs on
     * the thread that sends the result, so UI work is posted with runOnUiThread.
     */
    inner class StatusReceiver(handler: Handler?) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            // Code 100 carries a "progress" long and code 200 a "status" string; any other code is
            // ignored. The activity check skips updates that arrive after the fragment has
            // detached.
            if (resultCode == 100) {
                try {
                    if (activity != null) requireActivity().runOnUiThread(ProgressRunnable(resultData.getLong("progress")))
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    if (resultCode == 200 && activity != null) {
                        requireActivity().runOnUiThread(StatusRunnable(resultData.getString("status")!!))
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
     * Runs on the UI thread with the status text from the service and logs it.
     */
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
     * Runs on the UI thread with the progress value from the service and logs it.
     */
    inner class ProgressRunnable(private val progress: Long) : Runnable {
        override fun run() {
            timber.log.Timber.d("updateProgress *****  $progress")
        }
    }

    /**
     * Only downloaded files can be shared as files. Without a local path this starts the download
     * through openManualItem and tells the user to download before sharing.
     */
    private fun shareOrDownload(index: Int, nodes: JSONArray?, prefix: String?, list: ArrayList<ManualModel>?) {
        val localPath: String? = list!![index].localPath
        if (localPath == null || localPath.isEmpty()) {
            openManualItem("download", index, nodes, prefix, list)
            showError(getString(R.string.download_file_to_share))
        } else {
            shareFile(localPath)
        }
    }

    /**
     * Downloads every long-pressed file. It walks shareUrls by position and reads the matching
     * shareIndexes entry to find the model, which depends on the two lists staying parallel. A
     * failed service start skips only that file.
     */
    private fun downloadSelectedFiles() {
        try {
            var url = ""
            for (i in shareUrls!!.indices) {
                timber.log.Timber.d("url $url")
                url = shareUrls!![i]
                val model = manualsList!![shareIndexes!![i]]
                mPresenter.saveDownload(model, url,
                    folderName, "" + MediaUtils.getStorageDirectory(requireActivity()) + "/" + model.label)
                try {
                    startDownloadService(url, model.label, "" + shareIndexes!![i])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects every selected URL into one plain-text message, each URL followed by line breaks,
     * and sends it through the system chooser. No files are attached, only their URLs.
     */
    private fun shareSelectedFiles() {
        try {
            timber.log.Timber.d("url shareFilesList $shareUrls")
            var files = ""
            val iterator = shareUrls!!.iterator()
            while (iterator.hasNext()) {
                timber.log.Timber.d("url $files")
                val s = iterator.next()
                files = """
                    $files$s
                    
                    
                    """.trimIndent()
            }
            try {
                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "" + files)
                sharingIntent.type = "text/plain"
                startActivity(Intent.createChooser(sharingIntent, null))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareFile(url: String) {
        val file = File(url)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                requireActivity(), requireActivity().packageName + ".provider", file
            )
        } else {
            uri = Uri.fromFile(file)
        }
        val shareIntent: Intent
        // Extension after the last dot; "report.pdf" gives "pdf". A name with no dot gives
        // lastIndexOf -1 and uses the whole name. Unknown extensions give a null type.
        val mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.name.substring(file.name.lastIndexOf(".") + 1))
        shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = mimetype
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)))
    }

    /**
     * Decides which folder to show when the fragment opens online. The layout is reset to a
     * two-column grid first; refreshFileView sets the final layout once data arrives.
     */
    private fun handleBackNavigation() {
        try {
            gridLayoutManager = GridLayoutManager(activity, 2)
            recyclerview.layoutManager = gridLayoutManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            timber.log.Timber.d("back_pressed_prefix  $backPrefix")
            // A non-empty backPrefix is a folder node. If its "Prefix" equals the module's root
            // path, the activity finishes instead of loading; otherwise that folder is reopened by
            // its label. A parse failure returns without loading anything.
            if (!backPrefix.equals("", ignoreCase = true)) {
                val prfObj = JSONObject(backPrefix!!)
                val pathKey = prfObj.getString("Prefix")
                if (pathKey.equals(mPresenter.buildModulePath(currentId!!), ignoreCase = true)) {
                    try {
                        requireActivity().finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
                val backObj = JSONObject(backPrefix!!)
                val folderName = backObj.getString("label")
                mPresenter.openFolderWithData(backObj, folderName, metaData)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // With no back prefix, an empty stored setting opens the module root by id and name;
        // otherwise the stored JSON node is reopened.
        try {
            timber.log.Timber.d("back_pressed_prefix mPresenter.getPrefix()  " + mPresenter.storedSetting)
            if (mPresenter.storedSetting!!.equals("", ignoreCase = true)) {
                try {
                    mPresenter.openFolder(currentId!!, parentName!!, metaData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val backObj = JSONObject(mPresenter.storedSetting!!)
                val backPressedFolder = backObj.getString("label")
                mPresenter.openFolderWithData(backObj, backPressedFolder, metaData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the adapter from the current fields for the saved view type and shows the toggle
     * for the other mode. Both adapters send their actions back into openManualItem with
     * nodesArray, folderName and manualsList as they are when the callback runs. The Int they
     * report is used as the item position.
     */
    private fun refreshFileView() {
        val isListView: Boolean
        try {
            // Any mode other than "list" is treated as grid. List mode offers only the grid
            // toggle, and grid mode offers only the list toggle.
            isListView = prefsDataManager.getViewType().equals("list", ignoreCase = true)
            if (isListView) {
                try {
                    gridMenuItem!!.isVisible = true
                    listMenuItem!!.isVisible = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // List mode uses one column and ManualFilesAdapter, which also receives the
                    // downloaded-file records.
                    gridLayoutManager = GridLayoutManager(activity, 1)
                    adapter = ManualFilesAdapter(requireActivity(), manalFilesList!!, nodeKey ?: "", folderName ?: "",
                        manualsList!! as ArrayList<ManualModel?>, dataManager, object : DownloadProgressListener {
                            override fun onProgress(action: String?, progress: Int) {
                                openManualItem(action, progress, nodesArray, folderName, manualsList)
                            }
                        })
                    recyclerview.adapter = adapter
                    recyclerview.layoutManager = gridLayoutManager
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    listMenuItem!!.isVisible = true
                    gridMenuItem!!.isVisible = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // Grid mode uses two columns and GalleryAdapter, which gets no download
                    // records.
                    gridLayoutManager = GridLayoutManager(activity, 2)
                    adapter2 = GalleryAdapter(requireActivity(), nodeKey ?: "", folderName ?: "",
                        manualsList!!, dataManager, object : DownloadProgressListener {
                            override fun onProgress(action: String?, progress: Int) {
                                openManualItem(action, progress, nodesArray, folderName, manualsList)
                            }
                        })
                    recyclerview.adapter = adapter2
                    recyclerview.layoutManager = gridLayoutManager
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the gallery empty screen but keeps the list visible, so an adapter with no items is
     * still installed behind it.
     */
    private fun showEmptyState() {
        try {
            lnr_empty_wrapper.visibility = View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.file_emptyscreen_gallery)
            text_empty_title.setText(resources.getString(R.string.empty_title_images_pending))
            text_empty_subtitle.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All four items start hidden. refreshFileView later shows one view toggle, and long-pressing
     * a file shows download or share depending on metaData.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuItem = MaterialMenuInflater.with(activity)
        menuItem.setDefaultColor(modifyThemeColour.getThemeColor())
        menuItem.inflate(R.menu.menu_manual, menu)
        listMenuItem = menu.findItem(R.id.view_list)
        gridMenuItem = menu.findItem(R.id.view_grid)
        downloadMenuItem = menu.findItem(R.id.download)
        shareMenuItem = menu.findItem(R.id.share)
        downloadMenuItem!!.isVisible = false
        shareMenuItem!!.isVisible = false
        gridMenuItem!!.isVisible = false
        listMenuItem!!.isVisible = false
    }

    /*onOptionsItemSelected is called whenever an item in your options menu is selected.*/
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle item selection
        if (item.itemId == R.id.view_list) {
            try {
                prefsDataManager.setViewType("list")
                refreshFileView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (item.itemId == R.id.view_grid) {
            try {
                prefsDataManager.setViewType("grid")
                refreshFileView()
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
                shareSelectedFiles()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Injection and attachView run before any presenter call, and view binding runs before a load
     * starts, so the fields and views exist when results come back. The route is then chosen:
     * learning quiz, then offline downloads, then online folders.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_manual, container, false
        )
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        ButterKnife.bind(this, view)
        try {
            val bundle = arguments
            if (bundle != null) {
                actionIntent = bundle.getString("action_intent")
                currentId = bundle.getString(AppConstants.param1Key)
                parentName = bundle.getString("" + AppConstants.code3d)
                backPrefix = bundle.getString(AppConstants.getBackPrefixKey())
                metaData = bundle.getParcelable("meta_data")
            }
            // The selection lists are created whether or not arguments exist; openManualItem and
            // the menu actions dereference them with !!.
            shareUrls = ArrayList()
            shareIndexes = ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (actionIntent.equals("learning_quiz", ignoreCase = true)) {
            loadLearningQuizManuals()
        } else if (!LocationStatusHelper.isNetworkConnected(requireActivity())) {
            mPresenter.loadDownloadedGallery()
        } else {
            handleBackNavigation()
        }
        return view
    }

    /**
     * Clears the node saved by folder opens, so the stored last domain does not outlive this view.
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
     * Online result from the presenter: stores the lists, nodes, key and folder prefix that
     * refreshFileView and openManualItem read, and saves the prefix. Size is not used. An empty
     * list shows the empty state but still rebuilds the adapter.
     */
    override fun showManuals(
        list: ArrayList<ManualModel>?, manalFilesList: ArrayList<ManualFilesDownload>?,
        nodesArray: JSONArray?, Size: Int, nodeKey: String?,
        prefix: String?, folderName: String?
    ) {
        try {
            this.manualsList = list
            this.manalFilesList = manalFilesList
            this.nodesArray = nodesArray
            this.nodeKey = nodeKey
            this.folderName = folderName
            try {
                mPresenter.saveLastPrefix(prefix)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (list!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            refreshFileView()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Offline result: the auto id becomes folderName, so adapter callbacks and downloads use it as
     * their prefix. nodesArray is not updated here.
     */
    override fun showDownloadedManuals(
        list: ArrayList<ManualModel>?,
        manalFilesList: ArrayList<ManualFilesDownload>?,
        autoId: String?
    ) {
        try {
            this.manualsList = list
            this.manalFilesList = manalFilesList
            folderName = autoId
            timber.log.Timber.d("manalFilesList  $manalFilesList")
            try {
                if (manualsList!!.size == 0) {
                    showEmptyState()
                } else {
                    lnr_empty_wrapper.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            refreshFileView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Learning-quiz result: the download records come from the presenter rather than the caller,
     * and the adapter is rebuilt the same way as for the other results.
     */
    override fun showManualModels(list: ArrayList<ManualModel>?) {
        manualsList = list
        manalFilesList = mPresenter.loadDownloads()
        try {
            if (list!!.size == 0) {
                showEmptyState()
            } else {
                lnr_empty_wrapper.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        refreshFileView()
    }
}

// The presenter's getter, read as a property here.
private val competent.groove.feetport.ui.manuals.presenter.GalleryPresenter.storedSetting: String get() = getStoredSetting()
