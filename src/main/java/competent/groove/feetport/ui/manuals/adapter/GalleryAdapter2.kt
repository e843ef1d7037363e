/*
 * Feeds a RecyclerView with manual entries from a shared list, drawing folders and files with the
 * same row layout and holder, and forwarding taps to a DownloadProgressListener as an action
 * string plus the bound position. getItemViewType marks entries whose type is "dir" as 1 and all
 * others as 2. onCreateViewHolder inflates the same layout for both, so the number only chooses
 * which branch of onBindViewHolder fills the row. A long press on a file row turns on a list-wide
 * selection mode. After that, each file row's toggle records its position in selectedPositions and
 * reports each change to the listener. Errors while binding are printed and the rest of that step
 * is skipped.
 */
package competent.groove.feetport.ui.manuals.adapter

import android.app.Activity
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
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver
import timber.log.Timber
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

class GalleryAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val activity: Activity
    /**
     * Holds the caller's list by reference, not a copy, so item count and bound entries follow
     * whatever that list contains when each call runs.
     */
    private val manualModels: ArrayList<ManualModel>
    private val dataManager: DataManager
    /**
     * Public, and read by onBindViewHolder for every file row. Within this adapter it is only ever
     * set to true, by a file row's long press.
     */
    var selectionMode = false
    val listener: DownloadProgressListener
    /**
     * Adapter positions of file rows currently checked. It is read on every bind so a recycled row
     * is redrawn with the right tag and icon.
     */
    private val selectedPositions = HashSet<Int>()

    constructor(
        activity: Activity,
        dir_label: String,
        files: ArrayList<ManualModel>,
        dataManager: DataManager,
        listener: DownloadProgressListener
    ) {
        this.activity = activity
        this.manualModels = files
        this.dataManager = dataManager
        this.listener = listener

    }

    /**
     * Looks up each child view once when the row is created so every later bind reuses the
     * references. Both view types use this holder.
     */
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val dateView: TextView
        val cardView: CardView
        val fileImage: ImageView
        val imageLayout: RelativeLayout
        val selectionIcon: MaterialIconView
        val selectionLayout: LinearLayout

        init {
            fileImage = itemView.findViewById(R.id.file_image)
            cardView = itemView.findViewById(R.id.cardview)
            dateView = itemView.findViewById(R.id.text_size_date)
            titleView = itemView.findViewById(R.id.text_title)
            imageLayout = itemView.findViewById(R.id.imageLayout)
            selectionIcon = itemView.findViewById(R.id.ic_selection)
            selectionLayout = itemView.findViewById(R.id.layout_selection)
        }
    }

    override fun getItemCount(): Int {
        return manualModels.size
    }

    /**
     * Example: type "dir" yields 1, while "file", any other string or a null type yields 2. A
     * position outside the list throws, is caught, and also yields 2.
     */
    override fun getItemViewType(position: Int): Int {
        var file = 2
        try {
            val fileOrFolder = manualModels[position]
            if (fileOrFolder.type == "dir") {
                file = 1
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file
    }


    /**
     * Reads the entry once up front to pick the folder or file branch. If that read fails, the
     * method returns and the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var fileOrFolder: ManualModel? = null
        val isDir: Boolean
        try {
            fileOrFolder = manualModels[position]
            isDir = fileOrFolder!!.type == "dir"
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        if (isDir) {
            try {
                holder as FileViewHolder
                holder.titleView.text = "" + fileOrFolder!!.label
                holder.dateView.text = ""


                // Folder taps report "folder" with the position captured at bind time. The
                // listener decides what opening a folder means.
                holder.cardView.setOnClickListener { view ->
                    try {
                        listener.onProgress("folder", position)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

                // Consumes the long press on folders by returning true, without touching
                // selectionMode, so only file rows can start selection.
                holder.cardView.setOnLongClickListener { view ->
                    try {
                        Timber.d("onLong click 111")

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                fileOrFolder = manualModels[position]
                Timber.d("viewType getType default else " + fileOrFolder!!.title)
                holder as FileViewHolder
                holder.titleView.text = "" + fileOrFolder.title
                holder.dateView.text = ""

                // Tapping a file card reports "open_card" whether or not selection mode is on.
                holder.cardView.setOnClickListener { view ->
                    try {
                        listener.onProgress("open_card", position)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

                try {
                    // A long press on a file switches the whole list into selection mode
                    holder.cardView.setOnLongClickListener { view ->
                        try {
                            Timber.d("onLong click 111112222")
                            selectionMode = true

                            // Rebinds every row so each file row picks up the now-true
                            // selectionMode and shows its toggle.
                            notifyDataSetChanged()

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        true
                    }
                    if (selectionMode) {
                        holder.selectionLayout.visibility = View.VISIBLE
                    }
                    // Tag and icon are reset from selectedPositions on every bind because holders
                    // are recycled. Without this, a reused row would carry another position's
                    // state.
                    val isSelected = selectedPositions.contains(position)
                    holder.selectionLayout.tag = if (isSelected) "selected" else "not_selected"
                    holder.selectionIcon.setIcon(
                        if (isSelected) MaterialDrawableBuilder.IconValue.CHECK_CIRCLE
                        else MaterialDrawableBuilder.IconValue.CIRCLE_OUTLINE
                    )

                    // The view tag holds the current selection state of the row
                    holder.selectionLayout.setOnClickListener { view ->
                        if (view.tag == "not_selected") {
                            holder.selectionIcon.setIcon(MaterialDrawableBuilder.IconValue.CHECK_CIRCLE)
                            // Each toggle updates the icon, the listener and selectedPositions
                            // together, so the set and what the listener was told stay in step. A
                            // tag other than the two known strings does nothing.
                            listener.onProgress("long_click_file", position)
                            selectedPositions.add(position)
                            view.tag = "selected"
                        } else if (view.tag == "selected") {
                            holder.selectionIcon.setIcon(MaterialDrawableBuilder.IconValue.CIRCLE_OUTLINE)
                            listener.onProgress("long_click_file_unselected", position)
                            selectedPositions.remove(position)
                            view.tag = "not_selected"

                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }


                try {

                    // Image work runs in its own try so a failure here leaves the title and click
                    // handlers already set on the row.
                    val url = fileOrFolder.image
                    Timber.d("link url  " + url)

                    // A null or empty link shows the placeholder on a grey background. Otherwise
                    // the link is resolved with the company from dataManager, which must be
                    // non-null, because the !! throws and the catch skips the image.
                    if (url == null || url.length == 0) {
                        holder.fileImage.setImageResource(R.drawable.placeholder_image)
                        holder.imageLayout.setBackgroundColor(activity.resources.getColor(R.color.colorGreyImageBG))

                    } else {

                        ImageLoader.loadProfileImage(
                            "" + SasUrlResolver.resolveUrl(
                                url,
                                dataManager.getCompany()!!),
                            holder.fileImage, activity
                        )
                        holder.imageLayout.setBackgroundColor(
                            activity.resources.getColor(
                                R.color.colorWhite
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }

    }


    /**
     * Both view types inflate gallery_file_row into a FileViewHolder, so the casts in
     * onBindViewHolder hold for every row. attachToRoot is false because RecyclerView attaches the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val view = LayoutInflater.from(activity).inflate(R.layout.gallery_file_row, parent, false)
            viewHolder = FileViewHolder(view)
        } else {
            val view = LayoutInflater.from(activity).inflate(R.layout.gallery_file_row, parent, false)
            viewHolder = FileViewHolder(view)
        }

        return viewHolder
    }

}
