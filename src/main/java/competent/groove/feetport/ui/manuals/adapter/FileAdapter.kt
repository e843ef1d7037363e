/*
 * Shows a list of manual entries in a RecyclerView, drawing entries whose type is "dir" as folder
 * rows and all others as selectable file rows. getItemViewType and onCreateViewHolder agree on
 * view type 1 for folders and 2 for files, and onBindViewHolder repeats the same type test to cast
 * the holder back, so these checks must stay in step. Selection lives in
 * FilePickerActivity.models, which the adapter shares with that activity. A file tap replaces its
 * contents and rebinds every row, and bindFile marks a row selected when its link matches an entry
 * there. Taps are reported to the DownloadProgressListener as "folder" or "select" with the row
 * position.
 */
package competent.groove.feetport.ui.manuals.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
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
import competent.groove.feetport.ui.manuals.FilePickerActivity
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver

import com.mikepenz.iconics.IconicsDrawable

/**
 * Constructor arguments are copied into the private fields by the init block at the end of the
 * class.
 */
class FileAdapter(
    activity: Activity,
    filesHeaderTitle: String?,
    manualModelArrayList: ArrayList<ManualModel>,
    dataManager: DataManager,
    listener: DownloadProgressListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val activity: Activity
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes appear after
     * a notify call.
     */
    private var lst_links: ArrayList<ManualModel>
    private val dataManager: DataManager
    val dwnListener: DownloadProgressListener
    /**
     * Null or empty falls back to the R.string.folders text in bindFolder.
     */
    private val headerTitle: String?
    private fun isManualSelected(manualId: String?): Boolean {
        // Compares links ignoring case, so "A.pdf" and "a.pdf" count as the same manual; the !!
        // throws on a null entry, and bindFile's first try block catches that.
        for (model in FilePickerActivity.models) {
            if (model!!.link.equals(manualId, ignoreCase = true)) return true
        }
        return false
    }

    /**
     * The view is unused; exceptions thrown by the listener are printed rather than propagated to
     * the click handler.
     */
    private fun onFolderClick(position: Int, view: View) {
        try {
            dwnListener.onProgress("folder", position)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Single selection: the tapped model becomes the only entry in the shared list, so choosing a
     * file drops any earlier choice.
     */
    private fun onFileClick(
        manualModel: ManualModel,
        position: Int,
        view: View
    ) {
        FilePickerActivity.models.clear()
        FilePickerActivity.models.add(manualModel)
        updateSearchState(false)
        updateFilterState(false)
        // A full rebind is needed because the previously selected row, at an unknown position,
        // must be redrawn as unselected.
        notifyDataSetChanged()
        // The listener runs after the shared selection is updated, so it can read the new choice
        // from FilePickerActivity.models.
        dwnListener.onProgress("select", position)
    }

    /**
     * The name gets an "ic_" prefix before lookup; for example, "check_circle" becomes
     * "ic_check_circle". A name with no matching icon makes valueOf throw.
     */
    fun createIcon(name: String, color: Int): Drawable {
        val drawable = IconicsDrawable(activity)
        drawable.icon(IconSet.IconName.valueOf("ic_$name"))
        drawable.sizeDp(18)
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    override fun getItemCount(): Int {
        // Returns 0 for an empty list, otherwise its size.
        return if (lst_links.size > 0) {
            lst_links.size
        } else 0
    }

    // 1 for folders, 2 for files
    override fun getItemViewType(position: Int): Int {
        // An out-of-range position or a null entry falls back to type 2, the file layout.
        return try {
            val manualModel = lst_links[position]!!
            if (manualModel.type.equals("dir")) 1 else 2
        } catch (e: Exception) {
            e.printStackTrace()
            2
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // If the entry can't be read, binding is skipped and the recycled holder keeps whatever it
        // showed before.
        val manualModel: ManualModel = try {
            lst_links[position]!!
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // A holder whose class disagrees with the type test throws ClassCastException here; it is
        // printed and the row is left unbound.
        try {
            if (manualModel.type.equals("dir")) {
                bindFolder(viewHolder as FolderViewHolder, manualModel, position)
            } else {
                bindFile(viewHolder as FileViewHolder, manualModel, position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The header is shown only on rows whose model has isFolder set. Its text is headerTitle when
     * that is non-empty, else R.string.folders; for example, a title of "" shows the folders
     * string.
     */
    private fun bindFolder(holder: FolderViewHolder, fModel: ManualModel, position: Int) {
        try {
            // Reads the entry again only for the debug log line.
            val checkModel: ManualModel = lst_links[position]!!
            timber.log.Timber.d("viewType getType dir if " + checkModel.type)
            if (fModel.isFolder) {
                if (headerTitle != null) {
                    if (headerTitle.length != 0)
                    holder.folderHeaderTitle.setText(headerTitle)
                    else
                    holder.folderHeaderTitle.text = activity.resources.getString(R.string.folders)
                }
                else
                holder.folderHeaderTitle.text = activity.resources.getString(R.string.folders)
                holder.folderHeaderTitle.visibility = View.VISIBLE
            } else {
                holder.folderHeaderTitle.visibility = View.GONE
            }
            // Concatenating with "" turns a null label into the text "null" instead of throwing.
            holder.folderName.text = "" + fModel.label
            // The lambda captures the position at bind time, and that value is what the listener
            // later receives.
            holder.cardView.setOnClickListener { view -> onFolderClick(position, view) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses three separate try blocks: a failure in the first returns early, skipping image and
     * click setup, while failures in the image block do not stop the click listener from being
     * set.
     */
    private fun bindFile(holder: FileViewHolder, manualModel: ManualModel, position: Int) {
        try {
            if (manualModel.isFiles) {
                holder.filesHeaderTitle.visibility = View.VISIBLE
            } else {
                holder.filesHeaderTitle.visibility = View.GONE
            }
            // Selected rows get the selection background, a green check icon and "selected" text;
            // others get white, a grey empty radio icon and "select".
            if (isManualSelected(manualModel.link)) {
                holder.contentLayout.setBackgroundColor(activity.resources.getColor(R.color.user_selection_color))
                holder.selectionImage.setImageDrawable(createIcon("check_circle", activity.resources.getColor(R.color.search_green_btn)))
                holder.selectedText.text = activity.resources.getString(R.string.selected_cap)
                holder.selectedText.setTextColor(activity.resources.getColor(R.color.search_green_btn))
            } else {
                holder.contentLayout.setBackgroundColor(Color.WHITE)
                holder.selectionImage.setImageDrawable(createIcon("radio_button_unchecked", activity.resources.getColor(R.color.grey)))
                holder.selectedText.text = activity.resources.getString(R.string.select_cap)
                holder.selectedText.setTextColor(activity.resources.getColor(R.color.grey))
            }
            val checkModel: ManualModel = lst_links[position]!!
            timber.log.Timber.d("viewType getType default else " + checkModel.title)
            holder.title.text = "" + manualModel.title
            holder.description.text = "" + manualModel.description
            holder.linkUrl.text = "" + manualModel.link
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // A non-empty image path is resolved against the company from DataManager and loaded.
            // A null or empty path tints the existing drawable and background grey instead.
            val poster: String? = manualModel.image
            if (poster != null) {
                if (poster.length != 0) {
                    // Appending "" makes the resolved value a String, so a null result becomes
                    // "null". The !! on getCompany throws when there is no company, and the catch
                    // below leaves the image as it was.
                    ImageLoader.loadProfileImage(
                        SasUrlResolver.resolveUrl(poster, dataManager.getCompany()!!) + "",
                        holder.linkImage, activity
                    )
                    holder.imageLayout.setBackgroundColor(activity.resources.getColor(R.color.colorWhite))
                } else {
                    holder.linkImage.getDrawable().setColorFilter(activity.resources.getColor(R.color.colorGreyBg), PorterDuff.Mode.SRC_IN)
                    holder.imageLayout.setBackgroundColor(activity.resources.getColor(R.color.colorGreyImageBG))
                }
            } else {
                holder.linkImage.getDrawable().setColorFilter(activity.resources.getColor(R.color.colorGreyBg), PorterDuff.Mode.SRC_IN)
                holder.imageLayout.setBackgroundColor(activity.resources.getColor(R.color.colorGreyImageBG))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            holder.linkUrl.text = "" + manualModel.link
            // The listener is attached only after the first block succeeded, so rows that failed
            // binding early don't respond to taps.
            holder.cardView.setOnClickListener { view -> onFileClick(manualModel, position, view) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * viewType 1 inflates folder_row; any other value inflates the file row, matching the fallback
     * in getItemViewType.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val view1 = LayoutInflater.from(activity)
                .inflate(R.layout.folder_row, viewGroup, false)
            holder = FolderViewHolder(view1)
        } else {
            val view2 = LayoutInflater.from(activity)
                .inflate(R.layout.links_file_picker_row, viewGroup, false)
            holder = FileViewHolder(view2)
        }
        return holder
    }

    /**
     * Looks up the folder row's views once at creation so binding doesn't repeat findViewById.
     */
    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val folderName: TextView
        val folderHeaderTitle: TextView
        val cardView: CardView

        init {
            folderName = itemView.findViewById<View>(R.id.folder_name) as TextView
            folderHeaderTitle = itemView.findViewById<View>(R.id.folder_header_title) as TextView
            cardView = itemView.findViewById<View>(R.id.cardview) as CardView
        }
    }

    /**
     * Looks up the file row's views once; each cast throws if the layout's view has a different
     * class.
     */
    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var linkImage: ImageView
        var filesHeaderTitle: TextView
        var title: TextView
        var description: TextView
        var linkUrl: TextView
        var cardView: CardView
        var imageLayout: RelativeLayout
        var contentLayout: LinearLayout
        var selectedText: TextView
        var selectionImage: ImageView

        init {
            linkImage = itemView.findViewById<View>(R.id.link_image) as ImageView
            filesHeaderTitle =
                itemView.findViewById<View>(R.id.files_header_title) as TextView
            title = itemView.findViewById<View>(com.feetport.bsnl.sfas.salesport.R.id.title) as TextView
            itemView.findViewById<View>(R.id.title_date) as TextView
            description = itemView.findViewById<View>(R.id.title_desc) as TextView
            linkUrl = itemView.findViewById<View>(R.id.title_link_url) as TextView
            cardView = itemView.findViewById<View>(R.id.cardview) as CardView
            imageLayout = itemView.findViewById<View>(R.id.imageLayout) as RelativeLayout
            contentLayout = itemView.findViewById<View>(R.id.lnr_image_content_layout) as LinearLayout
            selectedText = itemView.findViewById<View>(R.id.txtSelected) as TextView
            selectionImage = itemView.findViewById<View>(R.id.imgSelection) as ImageView
        }
    }

    fun updateSearchState(searchState: Boolean) {
    }

    fun updateFilterState(filterState: Boolean) {
    }

    /**
     * Runs after the property declarations, filling the non-null fields from the constructor
     * arguments.
     */
    init {
        lst_links = manualModelArrayList
        this.headerTitle = filesHeaderTitle
        this.activity = activity
        this.dataManager = dataManager
        dwnListener = listener
    }
}
