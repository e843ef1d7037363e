/*
 * Shows a list of ManualModel entries as folder or file cards in a RecyclerView, and reports taps
 * to a DownloadProgressListener as a string event plus the adapter position. getItemViewType and
 * onBindViewHolder both split rows on a type of exactly "dir", so the holder cast in bind matches
 * the holder created for that view type. File rows get a thumbnail or icon chosen from the MIME
 * type and key. Long-pressing a file turns on selection mode and rebinds every row, after which
 * the round selection control toggles positions in selectedPositions. Bind and the click handlers
 * share selectionMode and selectedPositions.
 */
package competent.groove.feetport.ui.manuals.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.utils.image.SasUrlResolver
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

class GalleryAdapter(
    private val activity: Activity,
    dirLabel: String,
    private val domain: String,
    private val manualModels: ArrayList<ManualModel>,
    private val dataManager: DataManager,
    val listener: DownloadProgressListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, every file row shows its selection control. A long press on a file sets it, and
     * setSelectionMode(false) clears it.
     */
    private var selectionMode = false

    /**
     * Adapter positions of checked files. Bind reads this set so a recycled row shows the right
     * check icon for its current position.
     */
    private val selectedPositions = HashSet<Int>()

    override fun getItemCount(): Int {
        return manualModels.size
    }

    /**
     * Returns DIR_TYPE only when the type equals "dir" exactly, and the file type otherwise. An
     * out-of-range position is caught and falls back to FILE_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = FILE_TYPE

        try {
            val manualModel = manualModels[position]
            // The literal 2 has the same value as FILE_TYPE.
            viewType =
                if (manualModel.type == "dir") DIR_TYPE else


                    2
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return viewType
    }

    /**
     * Does not notify the adapter, so callers must trigger a rebind for rows to change. Turning
     * the mode off empties the selection, so the next selection starts with nothing checked.
     */
    fun setSelectionMode(flag: Boolean) {
        this.selectionMode = flag
        if (!flag) selectedPositions.clear()
    }

    /**
     * Any exception is caught at the end, which can leave a row only partly bound, for example
     * when a holder cast fails.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val manualModel = manualModels[position]
            val isDir = manualModel.type == "dir"
            if (isDir) {
                timber.log.Timber.d("viewType getType dir if " + manualModel.type)

                val dirHolder = holder as DirViewHolder
                val titleText = "" + manualModel.label
                dirHolder.titleView.text = titleText
                // Folders show no size or date, so that field of the shared row layout is blanked.
                dirHolder.sizeDateView.text = ""

                // The listener captures the position at bind time and passes that value to the
                // folder callback.
                dirHolder.cardView.setOnClickListener {
                    onFolderClick(position, it)
                }
                dirHolder.cardView.setOnLongClickListener {
                    onFolderLongClick(it)
                }
            } else {
                timber.log.Timber.d("viewType getType default else " + manualModel.type)
                val fileHolder = holder as FileViewHolder
                var tempUrl: String?
                if (manualModel.modelType.equals("learning_quiz", ignoreCase = true)) {
                    tempUrl = manualModel.url
                    fileHolder.levelView.visibility = View.VISIBLE
                    fileHolder.levelView.text =
                        "" + manualModel.levelsName

                } else {
                    tempUrl = domain + Uri.encode(manualModel.key)
                    // Hiding the level view keeps a recycled quiz row's level text from showing on
                    // a non-quiz item.
                    fileHolder.levelView.visibility = View.GONE
                }
                // Top-level part of the MIME type, e.g. "image" of "image/png"
                val sub = manualModel.type.substringBefore("/")
                timber.log.Timber.d("file_type  " + sub);
                // Image types load a thumbnail, video and audio share one icon, and every other
                // type is told apart by the key's extension.
                if (sub.equals("image", ignoreCase = true)) {
                    try {
                        // The placeholder and grey background are set first, so a recycled row
                        // does not keep the previous item's picture while the new one loads.
                        fileHolder.imageView.setImageResource(R.drawable.placeholder_image)
                        fileHolder.imageLayout.setBackgroundColor(
                            activity.resources.getColor(
                                R.color.colorGreyImageBG
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        timber.log.Timber.d("image url  " + tempUrl)
                        var company: Company? = null
                        // SasUrlResolver needs the stored company. If it is null, the !! throws
                        // and the catch leaves the placeholder and grey background in place.
                        company = dataManager.company
                        competent.groove.feetport.utils.image.ImageLoader.loadProfileImage(
                            "" + SasUrlResolver.resolveUrl(tempUrl, company!!),
                            fileHolder.imageView,
                            activity
                        )
                        // The background switches to light grey only after the load call returns
                        // without throwing.
                        fileHolder.imageLayout.setBackgroundColor(
                            activity.resources.getColor(
                                R.color.colorLightGrey
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (sub.equals("video", ignoreCase = true) || sub.equals(
                        "audio",
                        ignoreCase = true
                    )
                ) {
                    try {
                        fileHolder.imageView.setImageResource(R.drawable.video_box)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // The extension test is case-sensitive. "report.xlsx" gets the spreadsheet
                        // icon, while "REPORT.PDF" falls through to the doc icon.
                        if (manualModel.key.endsWith(".pdf")) {
                            fileHolder.imageView.setImageResource(R.drawable.pdf)
                        } else if (manualModel.key.endsWith(".xls") || manualModel.key.endsWith(".xlsx")) {
                            fileHolder.imageView.setImageResource(R.drawable.xls)
                        } else {
                            fileHolder.imageView.setImageResource(R.drawable.doc)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                try {
                    // String concatenation turns a null label into the text "null".
                    fileHolder.titleView.text = "" + manualModel.label
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // A plain tap on a file reports "open_file" with the position captured at
                    // bind.
                    fileHolder.cardView.setOnClickListener { onFileOpenClick(position, it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    fileHolder.cardView.setOnLongClickListener {
                        onFileLongClick(it)
                    }
                    // The selection control follows the adapter-wide mode, so every file row shows
                    // or hides it together.
                    if (selectionMode) {
                        fileHolder.selectionLayout.visibility = View.VISIBLE
                    } else {
                        fileHolder.selectionLayout.visibility = View.GONE
                    }
                    val selected = selectedPositions.contains(position)
                    // The tag records the current state, and onSelectionClick reads it to decide
                    // whether the tap selects or deselects.
                    fileHolder.selectionLayout.tag = if (selected) "selected" else "not_selected"
                    fileHolder.selectionIcon.setIcon(
                        if (selected) MaterialDrawableBuilder.IconValue.CHECK_CIRCLE
                        else MaterialDrawableBuilder.IconValue.CIRCLE_OUTLINE
                    )

                    fileHolder.selectionLayout.setOnClickListener {
                        onSelectionClick(holder, position, it)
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
     * Both view types inflate the same row layout, and only the holder class wrapping it differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val baseViewHolder: RecyclerView.ViewHolder

        if (viewType == DIR_TYPE) {
            val layout = LayoutInflater.from(activity).inflate(R.layout.gallery_file_row, parent, false)
            baseViewHolder = DirViewHolder(layout)
        } else {
            val layout = LayoutInflater.from(activity).inflate(R.layout.gallery_file_row, parent, false)
            baseViewHolder = FileViewHolder(layout)
        }
        return baseViewHolder
    }


    /**
     * Binds the same view ids as FileViewHolder, but bind only uses the title, size/date field and
     * card for folders.
     */
    inner class DirViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView= itemView.findViewById(R.id.text_title)
        val cardView: CardView= itemView.findViewById(R.id.cardview)
        val sizeDateView: TextView= itemView.findViewById(R.id.text_size_date)

        val selectionIcon: MaterialIconView = itemView.findViewById(R.id.ic_selection)
        val selectionLayout: LinearLayout = itemView.findViewById(R.id.layout_selection)
        val imageView: ImageView = itemView.findViewById(R.id.file_image)
        val imageLayout: RelativeLayout = itemView.findViewById(R.id.imageLayout)

    }

    /**
     * levelView appears only here, which is why quiz level text is set on file rows alone.
     */
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        val cardView: CardView
        val titleView: TextView
        val sizeDateView: TextView
        val imageLayout: RelativeLayout
        val selectionIcon: MaterialIconView
        val selectionLayout: LinearLayout
        val levelView: TextView

        init {
            imageView = itemView.findViewById(R.id.file_image)
            cardView = itemView.findViewById(R.id.cardview)
            titleView = itemView.findViewById(R.id.text_title)
            imageLayout = itemView.findViewById(R.id.imageLayout)
            selectionIcon = itemView.findViewById(R.id.ic_selection)
            selectionLayout = itemView.findViewById(R.id.layout_selection)
            sizeDateView = itemView.findViewById(R.id.text_size_date)
            levelView = itemView.findViewById(R.id.text_level)
        }
    }

    /**
     * Sends "folder" with the tapped position, and the listener decides what opening the folder
     * means.
     */
    private fun onFolderClick(position: Int, view: View) {
        try {
            listener.onProgress("folder", position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onFileOpenClick(position: Int, view: View) {
        try {
            listener.onProgress("open_file", position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returning true consumes the long press, so the card's click handler does not also fire.
     */
    private fun onFolderLongClick(v: View?): Boolean {
        try {
            timber.log.Timber.d("onLong click 111")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Turns on selection mode and rebinds all rows so every file shows its selection control. The
     * pressed file itself is not selected.
     */
    private fun onFileLongClick(v: View?): Boolean {
        try {
            timber.log.Timber.d("onLong click 111")
            setSelectionMode(true)
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    // Toggles the selection state kept in the view's tag
    private fun onSelectionClick(holder: RecyclerView.ViewHolder, position: Int, view: View) {
        // Any tag other than the two known strings leaves the row unchanged. Selecting reports
        // "long_click_file" and deselecting reports "long_click_file_unselected", and both keep
        // the icon, the set and the tag in step.
        if (view.tag == "not_selected") {
            // The cast holds because only file rows attach this handler.
            val selectionIcon: MaterialIconView = (holder as FileViewHolder).selectionIcon
            selectionIcon.setIcon(MaterialDrawableBuilder.IconValue.CHECK_CIRCLE)
            listener.onProgress("long_click_file", position)
            selectedPositions.add(position)
            view.tag = "selected"
        } else if (view.tag == "selected") {
            val selectionIcon: MaterialIconView = (holder as FileViewHolder).selectionIcon
            selectionIcon.setIcon(MaterialDrawableBuilder.IconValue.CIRCLE_OUTLINE)
            listener.onProgress("long_click_file_unselected", position)
            selectedPositions.remove(position)
            view.tag = "not_selected"
        }


    }

    companion object {
        /**
         * Values returned by getItemViewType and compared in onCreateViewHolder to pick the holder
         * class.
         */
        private val DIR_TYPE = 1
        private val FILE_TYPE = 2
    }
}
