/*
 * Shows a mixed list of folder rows and file rows in a RecyclerView, choosing the row layout by
 * whether a ManualModel's type is "dir". Folder taps are passed to the DownloadProgressListener as
 * "folder" with the row position. File taps replace the shared FilePickerActivity.models selection
 * with that one model, redraw every row, then report "select". Selection is not stored per row:
 * each bind checks the shared collection, so any change to it shows after the next
 * notifyDataSetChanged. File rows pick a thumbnail from the type prefix and, for images, load a
 * picture through SasUrlResolver using the company from DataManager.
 */
package competent.groove.feetport.ui.manuals.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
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
import competent.groove.feetport.data.db.model.ManualFilesDownload
import competent.groove.feetport.ui.manuals.FilePickerActivity
import competent.groove.feetport.ui.manuals.listener.DownloadProgressListener
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.utils.IconSet.IconName
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver

import com.mikepenz.iconics.IconicsDrawable

/**
 * The domain argument is the prefix for file URLs of non-quiz models, and dataManager supplies the
 * company used to resolve image URLs.
 */
class ManualFilesAdapter(
    private val activity: Activity,
    manualFilesList: List<ManualFilesDownload?>,
    dir_label: String,
    domain: String,
    manualModelArrayList: ArrayList<ManualModel?>,
    dataManager: DataManager,
    listener: DownloadProgressListener
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backs both the row count and every bind; the caller's list object is kept, not copied, so
     * edits made to it by the caller appear after refresh.
     */
    private val manualModels: ArrayList<ManualModel?>
    val listener: DownloadProgressListener
    /**
     * Joined with the URI-encoded key in bindFile; Uri.encode also escapes "/", so domain "base/"
     * and key "docs/a b.pdf" give "base/docs%2Fa%20b.pdf".
     */
    private var domain = ""
    private val dataManager: DataManager
    /**
     * Compares keys ignoring case against every entry of the shared selection; entries must be
     * non-null, because the !! throws on a null one.
     */
    private fun isSelected(key: String?): Boolean {
        if (FilePickerActivity.models.isNotEmpty()) {
            for (model: ManualModel? in FilePickerActivity.models) {
                if (model!!.key.equals(key, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The position is the one captured when the row was bound; any exception thrown by the
     * listener is printed and swallowed.
     */
    private fun onFolderClick(position: Int, view: View?) {
        try {
            listener.onProgress("folder", position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing before adding keeps at most this one model selected, and the full redraw is what
     * switches the previously selected row back to its unchecked style.
     */
    private fun onFileClick(model: ManualModel?, position: Int, view: View?) {
        FilePickerActivity.models.clear()
        FilePickerActivity.models.add(model)
        setSelectionEnabled(false)
        setHeaderVisible(false)
        notifyDataSetChanged()
        try {
            // Runs after the selection update, so the listener already sees the new single
            // selection.
            listener.onProgress("select", position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the icon constant by prefixing "ic_", so "check_circle" looks up ic_check_circle;
     * valueOf throws if no constant has that name.
     */
    fun getIcon(name: String, color: Int): Drawable {
        val drawable = IconicsDrawable(activity)
        drawable.icon(IconName.valueOf("ic_$name"))
        drawable.sizeDp(18)
        // SRC_IN keeps the glyph's shape but paints it entirely in the given color.
        drawable.setColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
        return drawable
    }

    /**
     * Rebinds every row from manualModels, so the caller changes that list before calling this.
     */
    fun refresh(manualFilesList: List<ManualFilesDownload?>) {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return manualModels.size
    }

    // 1 = folder row, 2 = file row
    override fun getItemViewType(position: Int): Int {
        // Defaults to a file row, so a null entry or any failure below still yields type 2; the
        // "dir" test is case-sensitive.
        var type = 2
        try {
            val model: ManualModel = manualModels.get(position)!!
            type = if (model.type.equals("dir")) 1 else 2
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type
    }

    /**
     * Uses the same "dir" test as getItemViewType, which keeps the holder casts in bindFolder and
     * bindFile matching the holder that was created.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            val model: ManualModel = manualModels.get(position)!!
            if (model.type.equals("dir")) {
                bindFolder(viewHolder, model, position)
            } else {
                bindFile(viewHolder, model, position)
            }
        } catch (e: Exception) {
            // On failure, including a null entry, the recycled row keeps whatever it showed
            // before.
            e.printStackTrace()
        }
    }

    private fun bindFolder(
        viewHolder: RecyclerView.ViewHolder,
        model: ManualModel,
        position: Int
    ) {
        // Safe only because viewType 1, and therefore FolderViewHolder, was chosen by the same
        // "dir" test.
        val holder = viewHolder as FolderViewHolder
        try {
            // The "Folders" header appears only on models flagged isFolder; it is hidden otherwise
            // because holders are reused across rows.
            if (model.isFolder) {
                holder.folderHeaderTitle.setText(R.string.folders)
                holder.folderHeaderTitle.setVisibility(View.VISIBLE)
            } else {
                holder.folderHeaderTitle.setVisibility(View.GONE)
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        try {
            holder.folderName.setText("" + model.label)
            // The lambda captures this bind's position, which stays the same until the row is
            // bound again.
            holder.cardView.setOnClickListener({ view: View? -> onFolderClick(position, view) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindFile(viewHolder: RecyclerView.ViewHolder, model: ManualModel, position: Int) {
        val holder = viewHolder as FileViewHolder
        // Assigned in both branches below; the return in the catch is what lets the compiler
        // accept reading url later.
        val url: String
        try {
            if (model.isFiles) {
                holder.headerTitle.setVisibility(View.VISIBLE)
            } else {
                holder.headerTitle.setVisibility(View.GONE)
            }
            // Both branches set background, icon, text and text color, so a reused holder never
            // keeps the previous row's selection look.
            if (isSelected(model.key)) {
                holder.contentLayout.setBackgroundColor(activity.getResources().getColor(R.color.user_selection_color))
                holder.selectionImage.setImageDrawable(
                    getIcon(
                        "check_circle",
                        activity.getResources().getColor(R.color.search_green_btn)
                    )
                )
                holder.selectedText.setText(activity.getResources().getString(R.string.selected_cap))
                holder.selectedText.setTextColor(
                    activity.getResources().getColor(R.color.search_green_btn)
                )
            } else {
                holder.contentLayout.setBackgroundColor(Color.WHITE)
                holder.selectionImage.setImageDrawable(
                    getIcon(
                        "radio_button_unchecked",
                        activity.getResources().getColor(R.color.grey)
                    )
                )
                holder.selectedText.setText(activity.getResources().getString(R.string.select_cap))
                holder.selectedText.setTextColor(activity.getResources().getColor(R.color.grey))
            }
            // Quiz models carry their own full URL and show their level name; other models build
            // the URL from domain plus the encoded key.
            if (model.modelType.equals("learning_quiz", ignoreCase = true)) {
                url = model.url
                holder.levelText.setVisibility(View.VISIBLE)
                holder.levelText.setText("" + model.levelsName)
            } else {
                url = domain + Uri.encode(model.key)
                holder.levelText.setVisibility(View.GONE)
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
            return
        }
        try {
            val type = model.type
            // type is expected to look like "image/jpeg", giving "image"; a type without "/" is kept whole.
            val file_type = type.substringBefore("/")
            timber.log.Timber.d("file_type  $file_type")
            // Placeholder image and grey background are set first, so they remain if the load call
            // below throws, for example when the company is null.
            if (file_type.equals("image", ignoreCase = true)) {
                try {
                    holder.thumbnail.setImageResource(R.drawable.placeholder_image)
                    holder.imageLayout.setBackgroundColor(
                        activity.getResources().getColor(R.color.colorGreyImageBG)
                    )
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                try {
                    timber.log.Timber.d("image url  $url")
                    // Once the load call returns without throwing, the background changes to light
                    // grey.
                    ImageLoader.loadProfileImage(
                        "" + SasUrlResolver
                            .resolveUrl(url, dataManager.company!!), holder.thumbnail, activity
                    )
                    holder.imageLayout.setBackgroundColor(
                        activity.getResources().getColor(R.color.colorLightGrey)
                    )
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } else if (file_type.equals("video", ignoreCase = true) || file_type.equals(
                    "audio",
                    ignoreCase = true
                )
            ) {
                try {
                    holder.thumbnail.setImageResource(R.drawable.video_box)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } else {
                try {
                    // Extension checks are case-sensitive, so "report.xlsx" gets the xls icon but
                    // "REPORT.PDF" falls through to the generic icon.
                    if (model.key.endsWith(".pdf")) {
                        holder.thumbnail.setImageResource(R.drawable.pdf)
                    } else if (model.key.endsWith(".xls") || model.key.endsWith(".xlsx")) {
                        holder.thumbnail.setImageResource(R.drawable.xls)
                    } else {
                        holder.thumbnail.setImageResource(R.drawable.ic_text_box_multiple)
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
            return
        }
        try {
            holder.titleText.setText("" + model.label)
            holder.descriptionText.setText("" + model.description)
            // Cleared on every bind so a reused holder shows no old size or date.
            holder.sizeDateText.setText("")
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
        try {
            // The lambda captures this row's model, which becomes the sole selection when tapped.
            holder.cardView.setOnClickListener({ view: View? -> onFileClick(model, position, view) })
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
    }

    /**
     * Any viewType other than 1 gets a file row, matching getItemViewType's fallback of 2.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val v: View =
                LayoutInflater.from(activity).inflate(R.layout.folder_row, viewGroup, false)
            holder = FolderViewHolder(v)
        } else {
            val v: View = LayoutInflater.from(activity)
                .inflate(R.layout.doc_file_picker_row, viewGroup, false)
            holder = FileViewHolder(v)
        }
        return holder
    }

    fun setHeaderVisible(isVisible: Boolean) {
    }

    fun setSelectionEnabled(isEnabled: Boolean) {
    }

    /**
     * Looks up the folder row's views once so binds do not repeat findViewById.
     */
    inner class FolderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val folderName: TextView
        val folderHeaderTitle: TextView
        val cardView: CardView

        init {
            folderName = itemView.findViewById(R.id.folder_name)
            folderHeaderTitle = itemView.findViewById(R.id.folder_header_title)
            cardView = itemView.findViewById(R.id.cardview)
        }
    }

    /**
     * Looks up the file row's views once; bindFile sets every field it reads on each bind.
     */
    inner class FileViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val contentLayout: LinearLayout
        val headerTitle: TextView
        val titleText: TextView
        val descriptionText: TextView
        val sizeDateText: TextView
        val cardView: CardView
        val imageLayout: RelativeLayout
        val thumbnail: ImageView
        val levelText: TextView
        val selectionImage: ImageView
        val selectedText: TextView

        init {
            contentLayout = itemView.findViewById<LinearLayout>(R.id.lnr_image_content_layout)
            val actionsLayout =
                itemView.findViewById<LinearLayout>(R.id.layout_actions)
            imageLayout = itemView.findViewById(R.id.imageLayout)
            headerTitle = itemView.findViewById(R.id.files_header_title)
            titleText = itemView.findViewById(R.id.text_title)
            descriptionText = itemView.findViewById(R.id.text_description)
            sizeDateText = itemView.findViewById(R.id.text_size_date)
            cardView = itemView.findViewById(R.id.cardview)
            thumbnail = itemView.findViewById(R.id.ic_captured_image)
            val containerDoc =
                itemView.findViewById<LinearLayout>(R.id.container_doc)
            levelText = itemView.findViewById(R.id.text_level)
            selectionImage = itemView.findViewById(R.id.imgSelection)
            selectedText = itemView.findViewById(R.id.txtSelected)
        }
    }

    /**
     * Runs after the property initializers, so the fields hold the constructor arguments before
     * the RecyclerView calls any override.
     */
    init {
        this.manualModels = manualModelArrayList
        this.listener = listener
        this.domain = domain
        this.dataManager = dataManager
    }
}
