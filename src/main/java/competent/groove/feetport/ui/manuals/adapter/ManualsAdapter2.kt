/*
 * Feeds a RecyclerView with manual entries, showing entries of type "dir" as folder rows and all
 * others as link rows, each with its own layout and holder. getItemViewType returns 1 for folders
 * and 2 otherwise. onCreateViewHolder uses that number to pick the layout, so onBindViewHolder can
 * cast the holder to the matching class. The first folder row and the first non-folder row each
 * show a section header, located by searching the whole list on every bind. Taps go to a
 * DownloadProgressListener as an action string plus the bound position, and binding errors are
 * printed and that step is skipped.
 */
package competent.groove.feetport.ui.manuals.adapter

import android.app.Activity
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

class ManualsAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val activity: Activity
    /**
     * Optional caption for the folder section. Null or empty falls back to "Folders".
     */
    private val headerTitle: String?
    private val manualModels: ArrayList<ManualModel>
    /**
     * Supplies the company passed to SasUrlResolver. It must return non-null whenever a link row
     * has an image.
     */
    private val dataManager: DataManager
    val listener: DownloadProgressListener

    private var headerShown = false
    private var firstFileShown = false

    /**
     * Stores the list by reference, so the header positions and item count follow the caller's
     * list as it stands when each bind runs.
     */
    constructor(activity: Activity, headerTitle: String?, files: ArrayList<ManualModel>, dataManager: DataManager, listener: DownloadProgressListener) {
        this.activity = activity
        this.headerTitle = headerTitle
        this.manualModels = files
        this.dataManager = dataManager
        this.listener = listener


    }


    /**
     * Folder rows carry their own header view, which is shown only on the first folder in the
     * list.
     */
    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView

        val headerTitle: TextView
        val cardView: CardView
        init {
            nameView = itemView.findViewById(R.id.folder_name)
            this.headerTitle = itemView.findViewById(R.id.folder_header_title)
            cardView = itemView.findViewById(R.id.cardview)
        }
    }

    /**
     * Link rows likewise carry a header, which is shown only on the first non-folder entry.
     */
    inner class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val descView: TextView
        val urlView: TextView
        val cardView: CardView
        val linkImage: ImageView
        val headerTitle: TextView
        val imageLayout: RelativeLayout

        init {
            linkImage = itemView.findViewById(R.id.link_image)
            headerTitle = itemView.findViewById(R.id.files_header_title)
            titleView = itemView.findViewById(R.id.title)
            val dateView = itemView.findViewById<TextView>(R.id.title_date)
            descView = itemView.findViewById(R.id.title_desc)
            urlView = itemView.findViewById(R.id.title_link_url)
            cardView = itemView.findViewById(R.id.cardview)
            imageLayout = itemView.findViewById(R.id.imageLayout)

        }
    }

    override fun getItemCount(): Int {
        return manualModels.size
    }

    /**
     * Example: type "dir" yields 1 and anything else, including null, yields 2. An out-of-range
     * position is caught and also yields 2.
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
                fileOrFolder = manualModels[position]
                Timber.d("viewType getType dir if " + fileOrFolder!!.type)
                holder as FolderViewHolder
                // Only the first folder row shows the section header
                if (position == manualModels.indexOfFirst { it.type == "dir" }) {
                    // The header position comes from a scan of the list on every bind, linear in
                    // its size. Example: headerTitle "Guides" shows "Guides", while "" or null
                    // shows "Folders".
                    headerTitle?.let {
                        if (headerTitle.length != 0)
                            holder.headerTitle.text = "" + headerTitle
                        else holder.headerTitle.text = "Folders"
                    } ?: kotlin.run { holder.headerTitle.text = "Folders" }

                    holder.headerTitle.visibility = View.VISIBLE
                    headerShown = true
                } else {
                    // Other folder rows hide the header explicitly because a recycled holder may
                    // have shown it for an earlier position.
                    holder.headerTitle.visibility = View.GONE
                }


                holder.nameView.text = "" + fileOrFolder!!.label


                holder.cardView.setOnClickListener { view ->
                    try {
                        listener.onProgress("folder", position)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // If the cast or the text setup fails, the method returns so the image and click
                // steps are not attempted on a mismatched holder.
                holder as LinkViewHolder
                // Only the first file row shows the section header
                if (position == manualModels.indexOfFirst { it.type != "dir" }) {
                    holder.headerTitle.visibility = View.VISIBLE
                    firstFileShown = true
                } else {
                    holder.headerTitle.visibility = View.GONE
                }
                fileOrFolder = manualModels[position]
                Timber.d("viewType getType default else " + fileOrFolder!!.title)
                // A null description or link is shown as empty text rather than failing.
                holder.titleView.text = "" + fileOrFolder.title
                // Example: a null description shows "" rather than the text "null".
                holder.descView.text = "" + (fileOrFolder.description ?: "")
                holder.urlView.text = "" + (fileOrFolder.link ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            // Image work sits in its own try so a failed load leaves the title, description and
            // link text already set.
            try {
                holder as LinkViewHolder
                // With no image, the existing drawable is tinted grey in place instead of loading
                // anything. With an image, the resolved link is loaded and the background set to
                // white.
                if (fileOrFolder!!.image == null || fileOrFolder.image!!.length == 0) {
                    holder.linkImage.drawable.setColorFilter(activity.resources.getColor(R.color.colorGreyBg), PorterDuff.Mode.SRC_IN)
                    holder.imageLayout.setBackgroundColor(activity.resources.getColor(R.color.colorGreyImageBG))
                } else {
                    ImageLoader.loadProfileImage(
                        "" + SasUrlResolver.resolveUrl(fileOrFolder.image!!,
                            dataManager.getCompany()!!
                        ), holder.linkImage, activity
                    )
                    holder.imageLayout.setBackgroundColor(activity.resources.getColor(R.color.colorWhite))
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                holder as LinkViewHolder
                holder.urlView.text = "" + (fileOrFolder!!.link ?: "")


                // Tapping a link row reports "open_card" with the bound position. Unlike
                // GalleryAdapter2, there is no long-press or selection handling here.
                holder.cardView.setOnClickListener { view ->
                    listener.onProgress("open_card", position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * The view type from getItemViewType picks folder_row for 1 and links_file_row for anything
     * else, matching the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val view = LayoutInflater.from(activity).inflate(R.layout.folder_row, parent, false)
            viewHolder = FolderViewHolder(view)
        } else {
            val view = LayoutInflater.from(activity).inflate(R.layout.links_file_row, parent, false)
            viewHolder = LinkViewHolder(view)
        }

        return viewHolder
    }


}
