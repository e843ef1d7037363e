/*
 * Displays a mixed list of ManualModel rows in a RecyclerView. Folder rows (type "dir") and file
 * rows use separate layouts and holders. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the holder and wires its clicks. Each
 * click is passed to the DownloadProgressListener as an action name plus the row position, so the
 * caller does the downloading, sharing, opening and navigating. A file row's download button is
 * disabled when its computed URL appears in the downloaded-files list, which setDownloadedFiles
 * replaces before rebinding every row.
 */
package competent.groove.feetport.ui.manuals.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.ManualFilesDownload
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * The activity supplies the inflater, resources and image-loading context. The dataManager
 * supplies the company used when resolving image URLs.
 */
class ManualsAdapter(private val activity: Activity, manualFilesList: ArrayList<ManualFilesDownload>, dir_label: String
                     , domain: String, manualModelArrayList: ArrayList<ManualModel>, private val dataManager: DataManager, val listener: DownloadProgressListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to it appear only
     * after a notify call such as notifyDataSetChanged.
     */
    private val models: ArrayList<ManualModel> = manualModelArrayList
    /**
     * Prefix for every non-quiz file URL, set in the init block and joined with the encoded key;
     * domain "base/" and key "a b.pdf" give "base/a%20b.pdf".
     */
    private var domain: String? = ""
    /**
     * Entries matched against each file row's URL on bind; assigned in the init block, so it needs
     * no initializer here.
     */
    private var downloadedFiles: ArrayList<ManualFilesDownload>
    private var headerShown: Boolean = false
    private var fileHeaderShown: Boolean = false
    /**
     * Scans in list order and stops at the first entry whose file_url equals url ignoring case,
     * copies its local_path into model.localPath and returns true; returns false when nothing
     * matches. A match whose local_path is null throws instead of returning.
     */
    private fun applyLocalPath(url: String, model: ManualModel): Boolean {

        for (manual in downloadedFiles) {

            if (manual.file_url.equals(url, ignoreCase = true)) {
                val loaclPath = manual.local_path
                model.localPath=loaclPath!!
                return true
            }
        }
        return false
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 1 for folder rows and 2 for all others, including when the lookup throws;
        // onCreateViewHolder must use the same numbers to pick the layout.
        var type: Int
        type = 2
        try {
            val model = models[position]

            if (model.type == "dir") {
                type = 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type

    }

    /**
     * Rebinding every row recomputes each download button's enabled state and each matched model's
     * localPath against the new list.
     */
    fun setDownloadedFiles(manualFilesList: ArrayList<ManualFilesDownload>) {
        downloadedFiles = manualFilesList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * These click handlers only report an action name with the position captured when the row was
     * bound; an exception from the listener is printed, not rethrown.
     */
    private fun onDownloadClick( position: Int ,
                                    view: View) {
        try {
            listener.onProgress("download",  position)
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }

    private fun onShareClick( position: Int ,
                                    view: View) {

        try {
            listener.onProgress("share",  position)
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }


    private fun onFolderClick(position: Int, view: View) {
        try {
            listener.onProgress("folder",  position)
        }
        catch (e:Exception){
            e.printStackTrace()
        }


    }


    private fun onOpenClick(position: Int, view: View) {
        try {
            listener.onProgress("open_file",  position)
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }


    /**
     * Folder rows get header, name and click; file rows get header, button visibility, level,
     * download state, thumbnail, texts and clicks, in that order. The casts assume the holder came
     * from onCreateViewHolder for this position's type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            val model = models[position] ?: return
            val isFolder = model.type == "dir"

            if (isFolder ) {

                try
                {
                    // Only the first folder row in the list shows the header; every other
                    // folder row hides it.
                    if (position == models.indexOfFirst { it.type == "dir" }) {
                        (viewHolder as FolderViewHolder).headerView.setText(R.string.folders)
                        (viewHolder as FolderViewHolder).headerView.setVisibility(View.VISIBLE)

                        headerShown = true
                    } else {
                        (viewHolder as FolderViewHolder).headerView.setVisibility(View.GONE)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    (viewHolder as FolderViewHolder).nameView.text = "" + model.label
                    (viewHolder as FolderViewHolder).cardView.setOnClickListener { v -> onFolderClick(position, v) }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                try {
                    // Only the first file row bound shows the files header, because
                    // fileHeaderShown stays true for the adapter's life; that row keeps it when bound again.
                    if (!fileHeaderShown || position == models.indexOfFirst { it.type != "dir" }) {
                        (viewHolder as FileViewHolder).headerTitle.setVisibility(View.VISIBLE)
                        fileHeaderShown = true
                    } else {
                        (viewHolder as FileViewHolder).headerTitle.setVisibility(View.GONE)
                    }

                    try {
                        // The button shows only when isDownload is exactly "true", case included;
                        // null or any other text hides it.
                        if (model.isDownload != null) {
                            if (model.isDownload == "true") {
                                (viewHolder as FileViewHolder).downloadButton.setVisibility(View.VISIBLE)
                            } else {

                                (viewHolder as FileViewHolder).downloadButton.setVisibility(View.GONE)
                            }
                        } else {
                            (viewHolder as FileViewHolder).downloadButton.setVisibility(View.GONE)
                        }

                    } catch (e9: Exception) {
                        e9.printStackTrace()
                    }

                    try {
                        // Same rule as the download button: only the exact string "true" shows the
                        // share button.
                        if (model.isShare != null) {
                            if (model.isShare == "true") {
                                (viewHolder as FileViewHolder).shareButton.setVisibility(View.VISIBLE)
                            } else {

                                (viewHolder as FileViewHolder).shareButton.setVisibility(View.GONE)
                            }
                        } else {
                            (viewHolder as FileViewHolder).shareButton.setVisibility(View.GONE)
                        }

                    } catch (e9: Exception) {
                        e9.printStackTrace()
                    }

                    // Worked out before the downloaded check and the image load, since both read
                    // it.
                    var url: String
                    // Quiz rows use the model's own URL and show their level name; every other row
                    // builds the URL from domain and key and hides the level.
                    if (model.modelType.equals("learning_quiz", ignoreCase = true)) {
                        url = model.url
                        (viewHolder as FileViewHolder).levelView.setVisibility(View.VISIBLE)
                        (viewHolder as FileViewHolder).levelView.setText("" + model.levelsName)
                    } else {
                        // Uri.encode escapes the whole key, slashes included, so key "docs/a
                        // b.pdf" is appended as "docs%2Fa%20b.pdf".
                        url = domain + Uri.encode(model.key)
                        (viewHolder as FileViewHolder).levelView.setVisibility(View.GONE)
                    }


                    try {
                        // A found row gets a disabled button in the disable colour; an empty list
                        // or no match gives an enabled green button. Both branches set the state,
                        // so a recycled holder is reset to this row's values.
                        if (downloadedFiles.size != 0) {
                            val downloaded_completed = applyLocalPath(url, model)

                            if (downloaded_completed) {
                                (viewHolder as FileViewHolder).downloadButton.setEnabled(false)
                                (viewHolder as FileViewHolder).downloadButton.setTextColor(activity.getResources().getColor(R.color.colorDisable))
                            } else {
                                (viewHolder as FileViewHolder).downloadButton.setEnabled(true)
                                (viewHolder as FileViewHolder).downloadButton.setTextColor(activity.getResources().getColor(R.color.colorGreen))
                            }
                        } else {
                            (viewHolder as FileViewHolder).downloadButton.setEnabled(true)
                            (viewHolder as FileViewHolder).downloadButton.setTextColor(activity.getResources().getColor(R.color.colorGreen))
                        }

                    } catch (e9: Exception) {
                        e9.printStackTrace()
                    }

                    try {

                        // The model's type is read as a MIME type here, not as the "dir" marker.
                        val mimeType = model.type
                        // Keeps the part before the first "/", so "image/png" gives "image"; a type without "/" is kept whole.
                        val file_type = mimeType.substringBefore("/")

                        timber.log.Timber.d("file_type  " + file_type)
                        // Only image rows set a background below; other rows start without one.
                        (viewHolder as FileViewHolder).imageLayout.setBackground(null)
                        if (file_type.equals("image", ignoreCase = true) ) {

                            // Placeholder and grey background go in first, so a recycled holder
                            // does not keep the previous row's picture while loading or when
                            // loading fails.
                            try {
                                (viewHolder as FileViewHolder).thumbnail.setImageResource(R.drawable.placeholder_image)
                                (viewHolder as FileViewHolder).imageLayout.setBackgroundColor(activity.resources.getColor(R.color.colorGreyImageBG))

                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }




                            try {

                                timber.log.Timber.d("image url  " + url)
                                // A null company throws here, which skips the load and the
                                // background change, leaving the placeholder and grey background.
                                val company = dataManager.company!!

                                // The resolved URL serves only this image load; the downloaded
                                // check above already used the unresolved one.
                                url = "" + SasUrlResolver.resolveUrl(url, company)
                                ImageLoader.loadProfileImage(url, (viewHolder as FileViewHolder).thumbnail, activity)

                                (viewHolder as FileViewHolder).imageLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorLightGrey))
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }



                        } else if (file_type.equals("video", ignoreCase = true) || file_type.equals("audio", ignoreCase = true)) {
                            // Video and audio rows share one icon.
                            try {
                                (viewHolder as FileViewHolder).thumbnail.setImageResource(R.drawable.video_box)

                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                        } else {
                            try {
                                // The extension check ignores case; any other extension gets
                                // the row layout's default icon.
                                if (model.key.endsWith(".pdf", ignoreCase = true)) {
                                    (viewHolder as FileViewHolder).thumbnail.setImageResource(R.drawable.pdf)
                                } else if (model.key.endsWith(".xls", ignoreCase = true) || model.key.endsWith(".xlsx", ignoreCase = true)) {
                                    (viewHolder as FileViewHolder).thumbnail.setImageResource(R.drawable.xls)
                                } else {
                                    (viewHolder as FileViewHolder).thumbnail.setImageResource(R.drawable.ic_text_box_multiple)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }


                        // Prefixing with "" turns a null label or description into the text
                        // "null". The size/date text is blanked on every bind.
                        try {
                            (viewHolder as FileViewHolder).titleView.setText("" + model.label)
                            (viewHolder as FileViewHolder).descriptionView.setText("" + model.description)

                            (viewHolder as FileViewHolder).sizeDateView.setText( "" )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Tapping the card reports "open_file"; the download and share buttons
                        // report their own action names.
                        try {
                            (viewHolder as FileViewHolder).cardView.setOnClickListener { v -> onOpenClick(position, v) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            (viewHolder as FileViewHolder).downloadButton.setOnClickListener { v -> onDownloadClick( position, v) }
                            (viewHolder as FileViewHolder).shareButton.setOnClickListener { v -> onShareClick( position, v) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * viewType 1 gives a folder row; any other value, including 2, gives a file row. The row is
     * inflated without attaching so the RecyclerView adds it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == 1) {
            val foldreView = LayoutInflater.from(activity).inflate(R.layout.folder_row, viewGroup, false)
            viewHolder = FolderViewHolder(foldreView)
        } else {
            val fileView = LayoutInflater.from(activity).inflate(R.layout.doce_file_row, viewGroup, false)
            viewHolder = FileViewHolder(fileView)
        }

        return viewHolder
    }

    /**
     * Holds the folder row's name, header and card; each cast throws if folder_row lacks the id or
     * uses another view type.
     */
    inner class FolderViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var nameView: TextView
        internal var headerView: TextView
        internal var cardView: CardView

        init {
            nameView = itemView.findViewById(R.id.folder_name) as TextView
            headerView = itemView.findViewById(R.id.folder_header_title) as TextView
            cardView = itemView.findViewById(R.id.cardview) as CardView
        }
    }

    /**
     * Looks up the row's views once when the holder is made, so binding reuses them without
     * searching the layout again.
     */
    inner class FileViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var headerTitle: TextView
        internal var titleView: TextView
        internal var descriptionView: TextView
        internal var sizeDateView: TextView
        internal var cardView: CardView
        internal var levelView: TextView
        internal var downloadButton: Button
        internal var shareButton: Button
        internal var imageLayout: RelativeLayout
        internal var thumbnail: ImageView

        init {
            val linearLayout = itemView.findViewById(R.id.lnr_image_content_layout) as LinearLayout
            val layoutActions = itemView.findViewById(R.id.layout_actions) as LinearLayout

            headerTitle = itemView.findViewById(R.id.files_header_title) as TextView
            titleView = itemView.findViewById(R.id.text_title) as TextView
            descriptionView = itemView.findViewById(R.id.text_description) as TextView
            sizeDateView = itemView.findViewById(R.id.text_size_date) as TextView
            cardView = itemView.findViewById(R.id.cardview) as CardView
            downloadButton = itemView.findViewById(R.id.download) as Button
            shareButton = itemView.findViewById(R.id.share) as Button
            val actionIcon = itemView.findViewById(R.id.ic_action) as MaterialIconView
            imageLayout = itemView.findViewById(R.id.imageLayout) as RelativeLayout
            thumbnail = itemView.findViewById(R.id.ic_captured_image) as ImageView
            val containerDoc = itemView.findViewById(R.id.container_doc) as LinearLayout
            levelView  = itemView.findViewById(R.id.text_level) as TextView

        }
    }

    /**
     * Runs after the property initializers above, so domain's empty default is replaced by the
     * constructor value.
     */
    init {
        this.domain = domain
        this.downloadedFiles = manualFilesList
    }

}
