/*
 * Handles a tap on a form attachment field. With no saved path it starts a new pick for the field
 * at position; otherwise it opens the saved file or link through MediaUtils. The fragment is the
 * shared state: its structures list supplies the field's file name, and its context or activity is
 * needed to open the result.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import competent.groove.feetport.utils.MediaUtils
import timber.log.Timber

/**
 * filePath is null or empty while nothing is attached to the field; position indexes
 * fragment.structures.
 */
class AttachmentClickListener(
    private val filePath: String?,
    private val fragment: ActivityNewFragment,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val fileSaved = filePath
            Timber.d("fileAttachmentUri: fileSaved $fileSaved")
            // A null or empty path means nothing is attached yet. prepareScan gets the file name
            // of the structure at position, and it runs before openDocumentPicker.
            if (fileSaved == null || fileSaved.isEmpty()) {
                fragment.prepareScan(fragment.structures!![position].fileName)
                fragment.openDocumentPicker()
            } else {
                if (fileSaved.startsWith("http://") || fileSaved.startsWith("https://")) {
                    if (fileSaved.endsWith(".pdf")) {
                        MediaUtils.openFile(fragment.context!!, fileSaved)
                    } else if (fileSaved.endsWith(".jpg") ||
                        fileSaved.endsWith(".jpeg") ||
                        fileSaved.endsWith(".png")
                    ) {
                        MediaUtils.openFile(fragment.context!!, fileSaved)
                    } else if (fileSaved.endsWith(".3gp") ||
                        fileSaved.endsWith(".mpg") ||
                        fileSaved.endsWith(".mpeg") ||
                        fileSaved.endsWith(".mpe") ||
                        fileSaved.endsWith(".mp4") ||
                        fileSaved.endsWith(".avi")
                    ) {
                        MediaUtils.openFile(fragment.context!!, fileSaved)
                    } else {
                        // Remote links of other types are handed to openUrl
                        MediaUtils.openUrl(fragment.activity!!, fileSaved)
                    }
                } else {
                    // Any path without an http or https prefix is passed to openFile as it stands.
                    MediaUtils.openFile(fragment.context!!, fileSaved)
                }
            }
        } catch (e: Exception) {
            // Any exception is printed and the tap has no further effect. This includes a null
            // context or activity, or a position outside structures.
            e.printStackTrace()
        }
    }

}
