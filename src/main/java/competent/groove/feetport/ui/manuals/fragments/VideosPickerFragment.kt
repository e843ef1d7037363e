/*
 * Lists the folders and files of a manual in a RecyclerView and lets the user open, download,
 * share or select them. The layout switches between a one-column list adapter and a two-column
 * grid adapter, based on a stored view-type preference. VideosPresenter does the loading and calls
 * back showManuals, showManualModels or showDownloadedManuals; these store the node list,
 * downloads and URL prefix, then rebuild the adapter through updateListView. Taps and long presses
 * reach onItemAction as an action string plus a position. Long presses collect URLs and positions
 * into two parallel lists, which the action-bar download and share items then use. onCreateView
 * injects and attaches the presenter before binding views and starting a load, and onDestroyView
 * clears the stored folder preference.
 */
package competent.groove.feetport.ui.manuals.fragments

import android.content.Context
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
import competent.groove.feetport.ui.manuals.adapter.ManualFilesAdapter
import competent.groove.feetport.ui.manuals.customer.ShareCustomer
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.ui.manuals.model.ModelMetaData
import competent.groove.feetport.ui.manuals.presenter.VideosPresenter
import competent.groove.feetport.ui.manuals.view.ManualsDetailView
import competent.groove.feetport.ui.video.player.VideoPlayerActivity
import competent.groove.feetport.ui.video.player.YouTubePlayerActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.dialog.FileActionsBottomSheet
import competent.groove.feetport.utils.image.SasUrlResolver
import timber.log.Timber
import java.io.File
import javax.inject.Inject
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import org.json.JSONArray
import org.json.JSONObject

/**
 * The host activity must implement DocPickerFragment.SelectionListener, because onAttach casts to
 * it, and the presenter reports results through the ManualsDetailView callbacks below.
 */
class VideosPickerFragment : BaseFragment(), ManualsDetailView {

    /*RecyclerView*/
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Built only by updateListView in list mode; the download action refreshes it with the newest
     * saved downloads.
     */
    private var listAdapter: ManualFilesAdapter?=null //for list view
    private var gridAdapter: GalleryAdapter? = null

    /*ActionBar*/
    private var viewListItem: MenuItem? = null
    private var viewGridItem: MenuItem? = null
    private var downloadItem: MenuItem? = null
    private var shareItem: MenuItem? = null

    /**
     * Models of the folder on screen. The position passed to onItemAction indexes this list,
     * nodesArray and the adapters alike.
     */
    var nodesList: ArrayList<ManualModel?>? = null
        private set
    /**
     * Saved download records, handed only to the list adapter.
     */
    private var filesList: ArrayList<ManualFilesDownload>? = null
    /**
     * JSON form of the current nodes; opening a folder reads its entry at the tapped position and
     * passes it to the presenter.
     */
    var nodesArray: JSONArray? = null
        private set
    private var manualTitle: String? = null
    /**
     * Prepended to the Uri-encoded key to form the URL of any item that is not a learning_quiz.
     */
    var urlPrefix: String? = null
        private set
    /*For multiple file selection*/
    private var shareUrls: ArrayList<String>? = null
    private var shareFilePositions: ArrayList<Int>? = null

    /**
     * Flags in this object are strings compared against "true" to decide whether download, share,
     * internal share and external share are offered.
     */
    var metaData: ModelMetaData? = null
        private set
    /**
     * JSON holding "Prefix" and "label", read from the arguments; when it is not empty,
     * handleBackPressed uses it to pick the folder to show.
     */
    private var backPressPrefixJson : String? = null

    /**
     * Told through onSelect when an item sends the "select" action.
     */
    private var docPickerListener : DocPickerFragment.SelectionListener?=null

    /**
     * The injected fields are filled by activityComponent().inject in onCreateView, and the views
     * are bound right after, so none may be touched before that.
     */
    @Inject lateinit var dataManager: DataManager
    @Inject lateinit var prefsDataManager: PrefsDataManager
    @BindView(R.id.recyclerview)lateinit var recyclerview: RecyclerView
    @BindView(R.id.ic_empty_image)lateinit var ic_empty_image: ImageView
    @BindView(R.id.text_empty_title) lateinit var text_empty_title: TextView
    @BindView(R.id.text_empty_subtitle)lateinit var text_empty_subtitle: TextView
    @BindView(R.id.lnr_empty_wrapper)lateinit var lnr_empty_wrapper: LinearLayout
    @Inject lateinit var mPresenter: VideosPresenter

    /**
     * rootPrefix and rootLabel name the top folder and are filled from the arguments;
     * handleBackPressed falls back to them.
     */
    private var rootPrefix: String? = ""
    private var rootLabel: String? = ""
    /**
     * JSON of the last folder opened, which is also saved through the presenter.
     */
    private var folderJson:String=""
    /**
     * Argument value that picks the start-up mode; "learning_quiz" loads level files instead of
     * folders.
     */
    private var actionIntent:String?=""
    /**
     * Scratch value rebuilt by each selection, share, download and open action before use.
     */
    private var selectedUrl:String=""


    /**
     * Each branch has its own try, so a failing action only prints a trace. The method always
     * returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId==R.id.view_list){
            try {
                // The preference is written first because updateListView reads it back to choose
                // the layout.
                prefsDataManager.viewType="list"
                updateListView()
            }catch (e:Exception){ e.printStackTrace() }

        } else if(item.itemId==R.id.view_grid) {
            try {
                prefsDataManager.viewType="grid"
                updateListView()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        else if(item.itemId==R.id.download){
            try {
                downloadSelected()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        else if(item.itemId==R.id.share){
            try {
                //share links
                shareFileLinks()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Items are tinted with the theme colour and all four start hidden. If updateListView runs
     * before this method, its !! on these items throws inside its own try, so only the toggle
     * visibility is skipped.
     */
    override  fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuCompat= MaterialMenuInflater.with(activity)
        menuCompat.setDefaultColor(modifyThemeColour.getThemeColor())
        menuCompat.inflate(R.menu.menu_manual, menu)
        viewListItem = menu.findItem(R.id.view_list)
        viewGridItem = menu.findItem(R.id.view_grid)
        downloadItem = menu.findItem(R.id.download)
        shareItem = menu.findItem(R.id.share)
        downloadItem!!.isVisible=false
        shareItem!!.isVisible=false
        viewGridItem!!.isVisible=false
        viewListItem!!.isVisible=false
    }

    /**
     * Rebuilds the adapter from nodesList, filesList, manualTitle and urlPrefix, and swaps the
     * visible toggle. It runs after every presenter callback and after each view-type change.
     */
    private fun updateListView(){
        var isListView=false
        try {
            // Matching ignores case, so "List" also selects list mode; any other value selects the
            // grid. If the preference read throws, the method returns and leaves the old layout.
            isListView=prefsDataManager.viewType.equals("list",true)
        }catch (e:Exception){e.printStackTrace();return}

        // In list mode only the grid toggle is shown. In grid mode only the list toggle is shown.
        if(isListView){
            try {
                viewGridItem!!.isVisible=true
                viewListItem!!.isVisible=false
            }catch (e:Exception){e.printStackTrace()}

            try {
                //showList
                //setup adapter
                gridLayoutManager = GridLayoutManager(activity, 1)
                // A null manualTitle or urlPrefix (offline or quiz lists) is passed as "". A null
                // filesList or nodesList throws at !!, and the catch leaves the previous adapter.
                listAdapter = ManualFilesAdapter(requireActivity(),filesList!!,manualTitle ?: "",
                    urlPrefix ?: "",nodesList!!,dataManager
                ) { action, pos ->
                    onItemAction(action, pos, nodesArray, urlPrefix, nodesList)
                }
                // A new adapter instance and layout manager replace the old ones on every call, so
                // scroll position is not carried over.
                recyclerview.adapter = listAdapter
                recyclerview.layoutManager = gridLayoutManager
            }catch (e:Exception){e.printStackTrace()}

        }else{
            //showGrid
            try {
                viewListItem!!.isVisible=true
                viewGridItem!!.isVisible=false
            }catch (e:Exception){e.printStackTrace()}

            try {
                //setup adapter
                val numOfColumns = 2
                gridLayoutManager = GridLayoutManager(activity, numOfColumns)
                gridAdapter = GalleryAdapter(requireActivity(), manualTitle ?: "",
                    urlPrefix ?: "", nodesList!! as ArrayList<ManualModel>,dataManager
                ) { action, pos ->
                    onItemAction(action, pos, nodesArray, urlPrefix, nodesList)
                }
                recyclerview.adapter = gridAdapter
                recyclerview.layoutManager = gridLayoutManager
            }catch (e:Exception){e.printStackTrace()}


        }
    }

    /**
     * The cast is not caught, so a host without SelectionListener fails when the fragment is
     * attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        docPickerListener= context as DocPickerFragment.SelectionListener
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    fun onItemAction(action:String?,pos:Int,array: JSONArray?,urlPrefix:String?,modelList:ArrayList<ManualModel?>?){
        if(action.equals("folder",true)){

            try
            {
                // Shows the opened folder's label as the action-bar title, prefixed with "" so a
                // null label prints as "null" instead of throwing.
                var supportBar=(activity as androidx.appcompat.app.AppCompatActivity?)!!.supportActionBar
                supportBar!!.setTitle(""+modelList!![pos]!!.label)
            }
            catch (e:Exception){e.printStackTrace()}

            //load folder contents
            try {
                // The folder JSON is saved so handleBackPressed can reload this folder later. The
                // selection is cleared because its positions belong to the old folder.
                folderJson=array!!.getJSONObject(pos).toString()
                mPresenter.saveStringPref(folderJson)
                shareUrls!!.clear()
                shareFilePositions!!.clear()
            }catch (e:Exception){
                e.printStackTrace()
            }
            try {
                // The presenter loads the folder and answers through showManuals, which rebuilds
                // the list.
                val jsonObject = array!!.getJSONObject(pos)
                mPresenter.loadFiles(jsonObject, modelList!![pos]!!.label,metaData)
            }catch (e:Exception){e.printStackTrace()}
        }
        else if(action.equals("long_click_folder",true)){
            try { Timber.d("onLong click folder") }catch (e:Exception){e.printStackTrace()}
        }
        else if(action.equals("long_click_file",true)){
            //selection action
            try { Timber.d("onLong click file")
                showMenuActions()
                // learning_quiz items use their own url; other items use urlPrefix plus the
                // encoded key. For example, prefix "p/" and key "my file.pdf" give
                // "p/my%20file.pdf".
                selectedUrl=if ("learning_quiz".equals(modelList!![pos]!!.modelType,true))
                {
                    modelList[pos]!!.url
                }
                else{urlPrefix+Uri.encode(modelList[pos]!!.key)} //encode URI
                // The contains check keeps a URL from being added twice, which keeps the two
                // selection lists the same length.
                if(!shareUrls!!.contains(selectedUrl)){
                    shareUrls!!.add(selectedUrl)
                    shareFilePositions!!.add(pos)
                }
            }
            catch (e:Exception){e.printStackTrace()}
        }
        else if(action.equals("long_click_file_unselected",true)){
            //unselection action
            try {
                Timber.d("onLong click file unslected")
                showMenuActions()
                if("learning_quiz".equals(modelList!![pos]!!.modelType,true)){
                    selectedUrl= modelList[pos]!!.url
                }
                else{
                    selectedUrl=urlPrefix+Uri.encode(modelList[pos]!!.key )//encode uri for share
                }
                if(shareUrls!!.contains(selectedUrl)){
                    // The index is read before removal, so the matching position is removed at
                    // that same index; remove drops the first match, which is the one indexOf
                    // found.
                    val position=shareUrls!!.indexOf(selectedUrl)
                    shareUrls!!.remove(selectedUrl)
                    shareFilePositions!!.removeAt(position)
                }
            }
            catch (e:Exception){e.printStackTrace()}
        }
        else if(action.equals("long_click_folder_unselected",true)){
            //unselection action
            try { Timber.d("onLong click folder unseleteced")
            }
            catch (e:Exception){e.printStackTrace()}
        }
        else if(action.equals("share",true)){
            //share action
            try {
                if("learning_quiz".equals(modelList!![pos]!!.modelType,true)){
                    selectedUrl= modelList[pos]!!.url
                }
                else{
                    selectedUrl=urlPrefix+Uri.encode(modelList[pos]!!.key )//encode uri for share
                }
                // Forms are offered only when isInternalShare is "true" and the presenter has at
                // least one form; otherwise the external share flag alone decides.
                val list =if("true"==metaData!!.isInternalShare)
                {
                    mPresenter.formsMetaData
                }else null
                if(list!=null && list.size!=0){
                    val sheetList=ArrayList<String>()
                    for(formData in list) { sheetList.add(formData!!.getForm_name()) }
                    //open form
                    val bottomSheet:FileActionsBottomSheet= FileActionsBottomSheet()
                    // The isExternalShare value is passed as the sheet title. The callback
                    // receives "share_external" or the index of the chosen form as a string.
                    val title=metaData!!.isExternalShare
                    bottomSheet.showShareSheet(title,"",sheetList,requireActivity()
                    ) { action ->
                        if(action.equals("share_external",true)){
                            try {
                                shareManualFile(pos,array,urlPrefix,modelList)
                            }catch (e:Exception){e.printStackTrace()}
                        }
                        else {
                            // a non-numeric action falls back to the first form
                            val index=try {
                                Integer.parseInt(action!!)
                            } catch (e:Exception){
                                e.printStackTrace()
                                0
                            }
                            try {
                                Timber.d("index $index action $action")
                                //Take fname from index
                                val canonicalName=list[index]!!.getCanonical_name()
                                val name=list[index]!!.getForm_name()
                                Timber.d("index f_name $canonicalName name $name")
                                Timber.d("index id ${list[index]!!.getForm_id()}")
                                val intent=Intent(activity, ShareCustomer::class.java)
                                intent.putExtra(AppConstants.getPathKey(),canonicalName)
                                intent.putExtra("meta_data",metaData)
                                startActivity(intent)
                            } catch (e:Exception){e.printStackTrace()}
                        }
                    }
                }else{
                    // With no form list, the file is shared only when isExternalShare is "true";
                    // otherwise the tap does nothing.
                    if(metaData!!.isExternalShare == "true")shareManualFile(pos,array,urlPrefix,modelList)
                }
            }catch (e:Exception){e.printStackTrace()}
        }

        else if(action.equals("download",true)){
            try {
                if("learning_quiz".equals(modelList!![pos]!!.modelType,true)){
                    selectedUrl= modelList[pos]!!.url
                }
                else{
                    selectedUrl=urlPrefix+Uri.encode(modelList[pos]!!.key )//encode uri for share
                }
                // The URL is resolved with the company before saving. Only a true result from
                // saveDownload refreshes the list adapter with the latest saved downloads.
                if(mPresenter.saveDownload(modelList[pos]!!,SasUrlResolver.resolveUrl(selectedUrl,dataManager.getCompany()!!))){
                    listAdapter!!.refresh(mPresenter.getSavedDownloads()!!)
                }
            }
            catch (e:Exception){e.printStackTrace()}
        }
        else if(action.equals("open_file",true)){
            // Built outside any try, using the same URL rule as the selection actions.
            val url=if("learning_quiz".equals(modelList!![pos]!!.modelType,true)){
                modelList[pos]!!.url
            }
            else{
                urlPrefix+Uri.encode(modelList[pos]!!.key )//encode uri for share
            }

            try {
                // Only the part before "/" is kept, so "video/mp4" gives "video". A type with no
                // "/" makes substring(0, -1) throw, and nothing opens.
                var type: String =modelList[pos]!!.type!!
                val slashAt = type.indexOf("/")
                type= type.substring(0, slashAt)
                Timber.d("url "+" "+url)
                openManualFile(type,url,modelList[pos])
            }catch (e:Exception){e.printStackTrace()}
        }
        else if(action.equals("select",true)){
            // The host handles selection; this fragment keeps no state for it.
            docPickerListener!!.onSelect()
        }

    }

    /**
     * Used only in learning_quiz mode. The host must be a LevelsActivity whose level id is not
     * null; otherwise the exception is caught and nothing loads.
     */
    private fun loadLevelContent(){
        try {
            val levelsActivity=activity as LevelsActivity?
            val levelId=levelsActivity!!.getLevelId()
            mPresenter.loadLevelFiles(levelId!!)
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Picks the folder to load when the fragment starts online. A non-empty back-press JSON whose
     * "Prefix" matches the base path built from rootPrefix (ignoring case) finishes the activity;
     * any other prefix loads that JSON's folder. With no back-press JSON, it loads the root, or
     * the folder JSON stored by the last folder open.
     */
    private fun handleBackPressed(){
        try {
            Timber.d("back_pressed_prefix  "+ backPressPrefixJson)
            if(!"".equals(backPressPrefixJson,true)){
                val prefix_at_back=JSONObject(backPressPrefixJson).getString("Prefix")
                val intentPrefix=mPresenter.buildBasePath(rootPrefix!!)
                if(prefix_at_back.equals(intentPrefix,true)){
                    try {
                        //finish the activity
                        requireActivity().finish()
                    } catch (e:Exception){e.printStackTrace()}

                }else{
                    val obj_at_back= JSONObject(backPressPrefixJson)
                    val label=obj_at_back.getString("label")
                    mPresenter.loadFiles(obj_at_back,label,metaData)
                }
            }else{
                try {
                    // The stored preference holds the folder JSON saved in onItemAction;
                    // onDestroyView resets it to "".
                    Timber.d("back_pressed_prefix mPresenter.getPrefix()  "+mPresenter.getStoredPreference() )
                    if("".equals(mPresenter.getStoredPreference(),true)){
                        //load main folder
                        try {
                            mPresenter.loadFolderFiles(rootPrefix!!, rootLabel!!,metaData)
                        }catch (e:Exception){e.printStackTrace()}
                    }
                    else{
                        val prefs_return_prefix =JSONObject(mPresenter.getStoredPreference())
                        val label=prefs_return_prefix.getString("label")
                        mPresenter.loadFiles(prefs_return_prefix,label,metaData)
                    }
                }catch (e:Exception){e.printStackTrace()}
            }
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Sends every selected URL as one plain-text share. The URLs appear in selection order,
     * separated by the line breaks left in the raw string after trimIndent.
     */
    private fun shareFileLinks(){
        try {
            Timber.d("url shareFilesList $shareUrls")

            var links= ""
            // With no selection the range 0..-1 is empty, so an empty text is still shared.
            for(i in 0..(shareUrls!!.size-1))
            {
                Timber.d("url "+links)
                links="""
                    $links${shareUrls!![i]}
                    
                    
                    """.trimIndent()
                if(i+1>(shareUrls!!.size-1)){
                    break
                }
            }

            //share the collected links as plain text
            try {
                val emailIntent = Intent()
                emailIntent.action = Intent.ACTION_SEND
                var emailData= ""
                emailData+= links
                emailIntent.putExtra(Intent.EXTRA_TEXT, "$emailData")
                emailIntent.type = "text/plain"
                // A chooser with no title lets the user pick any app that accepts ACTION_SEND
                // text.
                startActivity(Intent.createChooser(emailIntent, null))

            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Shows the video empty-state image and title. The subtitle is set INVISIBLE, not GONE, so it
     * still takes up its space.
     */
    private fun showEmptyState(){
        try {
            lnr_empty_wrapper.visibility=View.VISIBLE
            ic_empty_image.setImageResource(R.drawable.file_emptyscreen_video)
            text_empty_title.text=resources.getString(R.string.empty_title_videos_pending)
            text_empty_subtitle.visibility=View.INVISIBLE
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Only a downloaded copy can be shared; with no local path, the user is told to download the
     * file first.
     */
    private fun shareManualFile(position: Int,nodesArray: JSONArray?,urlPrefix: String?,
                                modelList: ArrayList<ManualModel?>?){
        val localPath=modelList!![position]!!.localPath
        if(localPath.isNullOrEmpty()){
            showError("Download file to share")
        }else{
            shareLocalFile(localPath)
        }
    }

    /**
     * t is the top-level MIME type. Image and video go to their viewers. For text and application,
     * the URL's ending decides: images and PDFs open in-app, and other endings open with
     * ACTION_VIEW. Endings are matched case-sensitively, and any other t does nothing.
     */
    private fun openManualFile(t: String,url: String?,model: ManualModel?){
        if (t.equals("image", ignoreCase = true)) {
            openImageFile(url);
        } else if (t.equals("video", ignoreCase = true)) {
            openVideoFile(url,model )
        } else if (t.equals("text", ignoreCase = true) || t.equals(
                "application",
                ignoreCase = true
            )
        ) {
            // Unwraps url, so a null URL throws here, before any viewer starts.
            url!!
            // The encoded key keeps its dot, so the extension is still at the end of the URL.
            if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png")) {
                openImageFile(url);
            } else if (url.endsWith(".pdf")) {
                val view = Intent(activity, QuizPDFActivity::class.java);
                view.putExtra(AppConstants.getPathKey(), url);
                // model must not be null here; the PDF screen also receives the topic, file and
                // level ids below.
                view.putExtra(AppConstants.getValidationKey(), model!!.validation);
                try
                {
                    if(model.timeToRead!=null&&!model.timeToRead.equals("",true)){
                        // timeToRead is in minutes and is sent in seconds, so "5" becomes 300. A
                        // non-numeric value throws, is caught, and the extra is left out.
                        val timeToread =60* Integer.parseInt(model.timeToRead)
                        view.putExtra(AppConstants.param1Key,timeToread);
                    }
                }catch (e:Exception){e.printStackTrace()}

                try {
                    view.putExtra("topic_id",model.topicId)
                    view.putExtra("file_id", model.fileId)
                    view.putExtra("level_id", model.levelId)
                }catch (e:Exception){e.printStackTrace()}
                startActivity(view);
            }else {
                try {
                    val videoUri = Uri.parse(url)
                    val motionEvent = Intent(Intent.ACTION_VIEW)

                    if (url.endsWith(".doc") || url.endsWith(".docx")) {
                        // Word document
                        motionEvent.setDataAndType(videoUri, "application/msword");
                    } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
                        // PowerPoint file
                        motionEvent.setDataAndType(videoUri, "application/vnd.ms-powerpoint");
                    } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
                        // Excel file
                        motionEvent.setDataAndType(videoUri, "application/vnd.ms-excel");
                    } else if (url.endsWith(".zip") || url.endsWith(".rar")) {
                        // ZIP or RAR archive
                        motionEvent.setDataAndType(videoUri, if (url.endsWith(".zip")) "application/zip" else "application/x-rar-compressed");
                    } else if (url.endsWith(".rtf")) {
                        // RTF file
                        motionEvent.setDataAndType(videoUri, "application/rtf");
                    } else {
                        // Any ending not listed above is offered to viewers as text.
                        motionEvent.setDataAndType(videoUri, "text/*");
                    }

                    // NEW_TASK starts the external viewer in its own task.
                    motionEvent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(motionEvent);
                } catch (e:Exception){e.printStackTrace();}


            }
        }
    }

    private fun openVideoFile(url: String?, model: ManualModel?) {
        val type = ""
        if(type.equals("youtube",true)) {
            val intent=Intent(activity, YouTubePlayerActivity::class.java)
            startActivityForResult(intent, 1)

        }else if(type.equals("gdrive",true)){
            try {
                val generateUrlGdrive=SasUrlResolver.resolveUrl(url,dataManager.getCompany()!!)
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(generateUrlGdrive));
                startActivity(i);
            }catch (e:Exception){e.printStackTrace()}

        } else {
            // Opens the in-app player with the URL, validation, the time limit in seconds under
            // the time-to-read key, and the topic, file and level ids.
            try {
                val i = Intent(activity, VideoPlayerActivity::class.java);

                i.putExtra(AppConstants.param1Key, "Video View");
                i.putExtra(AppConstants.getVideoUrlKey(), url);
                i.putExtra(AppConstants.getValidationKey(), model!!.validation);
                try {
                    if(model.timeToRead!=null&&!model.timeToRead.equals("",true)){
                        val timeToread =60* Integer.parseInt(model.timeToRead)
                        i.putExtra(AppConstants.getTimeToReadKey(),timeToread);
                    }
                } catch (e:Exception){e.printStackTrace()}
                try {
                    i.putExtra("topic_id",model.topicId)
                    i.putExtra("file_id", model.fileId)
                    i.putExtra("level_id", model.levelId)
                }catch (e:Exception){e.printStackTrace()}
                startActivity(i);
            }catch (e:Exception){e.printStackTrace()}
        }
    }

    private fun openImageFile(url: String?){
        try {
            // Opens the app's camera ImageView screen with the URL as the path extra.
            val imgView = Intent(context, competent.groove.feetport.ui.camera.ImageView::class.java);
            imgView.putExtra(AppConstants.getPathKey(), url);
            try {
                val lastIndex = url!!.lastIndexOf("/") + 1;
                val title = url.substring(lastIndex, url.length);
                imgView.putExtra(AppConstants.param1Key, title);
            }catch (e:Exception){e.printStackTrace()}
            imgView.putExtra(AppConstants.param1Key, "open_file");
            startActivity(imgView);
        }catch (e:Exception){e.printStackTrace()}
    }
    //////////mvp methods/////////////////////////////////////////

    override fun showManualModels(list: ArrayList<ManualModel?>?) {
        //setupAdapter
        nodesList = list //for later use multiple selection
        // Only the node list and saved downloads are replaced; nodesArray, title and urlPrefix
        // keep the values from the last showManuals call.
        filesList=mPresenter.getSavedDownloads()
        try {
            // A null list throws here and is caught, leaving the empty-state view as it was;
            // updateListView then fails at its own null check.
            if(nodesList!!.size==0){
                showEmptyState()
            }else{
                lnr_empty_wrapper.visibility = View.GONE
            }
        }catch (e:Exception){e.printStackTrace()}

        updateListView()
    }

    /**
     * Full folder result from the presenter; it replaces every piece of state that updateListView
     * and onItemAction read.
     */
    override fun showManuals(list: ArrayList<ManualModel?>?, files: ArrayList<ManualFilesDownload>?, nodesArray: JSONArray?, nodesArrSize: Int, title: String?, prefix: String?,urlPrefix: String?) {
        try {
            nodesList=list
            filesList=files
            this.nodesArray=nodesArray
            manualTitle=title
            this.urlPrefix=urlPrefix
            //save this for back press action method
            try {
                // The prefix is stored through the presenter for later back navigation.
                mPresenter.saveOtherPref(prefix)
            } catch (e:Exception) { e.printStackTrace() }

            try {
                if(list!!.size==0){
                    showEmptyState()
                }else{
                    lnr_empty_wrapper.visibility = View.GONE
                }
            }catch (e:Exception){e.printStackTrace()}

            updateListView()
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Offline result built from saved downloads. nodesArray and manualTitle are not updated, so
     * folder navigation still uses earlier values.
     */
    override fun showDownloadedManuals(nodesList: ArrayList<ManualModel?>?, files: ArrayList<ManualFilesDownload>?, urlPrefix: String?) {
        try {
            this.nodesList=nodesList
            filesList=files
            this.urlPrefix=urlPrefix
            try {
                if(nodesList!!.size==0){
                    showEmptyState()
                }else{
                    lnr_empty_wrapper.visibility = View.GONE
                }
            }catch (e:Exception){e.printStackTrace()}

            updateListView()
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * From API 24 (N), a FileProvider content URI is shared, using the package name plus
     * ".provider" as the authority; older versions share a file URI. The MIME type comes from the
     * text after the last dot, so "a.b.pdf" gives "pdf"; a name with no dot uses the whole name.
     */
    private fun shareLocalFile(fileLocation:String){
        val file=File(fileLocation)
        var uri: Uri? =null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".provider", file)
        }
        else{
            uri =Uri.fromFile(file)
        }
        val extension = file.name.substring(file.name.lastIndexOf(".") + 1)
        val mime = MimeTypeMap.getSingleton()
        val type = mime.getMimeTypeFromExtension(extension)
        val i = Intent(Intent.ACTION_SEND)
        i.type = type
        i.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(i, "Share using"))
    }

    ///////////////////////////////////multiple selection///////////////////////////////
    private fun showMenuActions(){
        // Items are only ever shown here, never hidden again. Each flag must equal "true" exactly,
        // and metaData must be set.
        if("true" == metaData!!.isDownload){
            downloadItem!!.isVisible=true
        }
        if("true"== metaData!!.isShare){
            shareItem!!.isVisible=true
        }
    }

    /**
     * Saves each selected file, pairing shareUrls[i] with the node at shareFilePositions[i]. The
     * positions are only valid for the folder they were picked in, which opening a folder ensures
     * by clearing them.
     */
    private fun downloadSelected(){
        try {
            var url=""
            for(ind in 0..(shareUrls!!.size-1)){
                Timber.d("url "+url)
                url=shareUrls!![ind]
                mPresenter.saveDownload(nodesList!![shareFilePositions!![ind]]!!,SasUrlResolver.resolveUrl(url,dataManager.getCompany()!!))
                if(ind+1>(shareUrls!!.size-1)){
                    break
                }
            }
        }catch (e:Exception){e.printStackTrace()}
    }


    /////////////////////////////////////////////////////////////////////////////////Fragment methods////////////
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val viewRoot: View = inflater.inflate(R.layout.fragment_manual, container, false)
        // Injection must come before attachView, which needs mPresenter, and binding must come
        // before any load whose callback touches the views.
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        ButterKnife.bind(this,viewRoot)

        try {
            // Every argument is optional; a missing key leaves null in the matching field.
            val bundle = arguments
            if (bundle != null) {
                val action=bundle.getString("action_intent")
                actionIntent=action
                val prefix = bundle.getString(AppConstants.param1Key)
                this.rootPrefix = prefix //rootPrefix
                val label = bundle.getString("" + AppConstants.code3d)
                this.rootLabel= label //rootLabel
                val backPress_prefix = bundle.getString(AppConstants.getValidationKey())
                backPressPrefixJson=backPress_prefix
                metaData=bundle.getParcelable<ModelMetaData>("meta_data")
            }

            // The selection lists are created even without arguments, but not if an earlier line
            // in this try throws.
            shareUrls=ArrayList()
            shareFilePositions=ArrayList()
        }catch (e:Exception){
            e.printStackTrace() }

        when {
            "learning_quiz".equals(actionIntent,true) -> {
                loadLevelContent()
            }
            else -> {
                val con=requireActivity()
                val isNetwork= LocationStatusHelper.isNetworkConnected(con)
                if(isNetwork){
                    handleBackPressed()
                }else{
                    mPresenter.loadSavedDownloads()
                }

            }
        }

        return viewRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Clearing the stored folder means a later start with no back-press JSON opens the
            // root folder.
            mPresenter.saveStringPref("")
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

}
