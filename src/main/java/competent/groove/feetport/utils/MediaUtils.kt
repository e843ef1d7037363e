/*
 * Gathers file, bitmap and URL helpers used across the app. File helpers resolve paths under the
 * app's private files directory, so a name saved by saveBitmapToInternal or saveFileInCache can
 * later be found, sized or deleted by name. URL checks share one flag: checkUrlExists resets
 * urlExists, starts a UrlExistChecker on a new thread, and reads the flag the checker sets through
 * setUrlExists. openFile picks a handler from substrings of the path, either starting the app's
 * own viewer activities or sending one generic ACTION_VIEW intent at the end.
 */
package competent.groove.feetport.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.webkit.MimeTypeMap

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import competent.groove.feetport.ui.dynamicform.OpenPDFActivity

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale

object MediaUtils {

    /**
     * Written by the checker thread and read by the caller of checkUrlExists, so the write has to
     * be visible across threads.
     */
    @Volatile
    private var urlExists = false

    fun getFileSizeMb(path: String?): Float {
        // Bytes divided twice by 1024, so 3,145,728 bytes gives 3.0; a missing file has length 0
        // and gives 0.0.
        return File(path).length().toFloat() / 1024f / 1024f
    }

    fun convertBase64ToBitmap(base64String: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Bad Base64 input throws IllegalArgumentException, which is caught, so the result is
            // null. Bytes that decode but are not an image also give null, from decodeByteArray.
            val imageAsBytes = Base64.decode(base64String.toByteArray(), Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
            timber.log.Timber.d("providerRequest convertBase64ToBitmap  $bitmap")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }

    fun deleteImage(context: Context?, name: String?): Boolean {
        try {
            val filePath = getInternalFilePath(context!!, name)
            // The Boolean from delete() is not checked, so true means only that no exception was
            // thrown, even if there was no file to remove.
            File(filePath).delete()
            timber.log.Timber.d("deleteImage $filePath deleted ")
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun loadBitmapFromPath(path: String?): Bitmap? {
        // decodeFile returns null for a missing or undecodable file; apply logs the result and
        // returns it unchanged.
        return BitmapFactory.decodeFile(path, BitmapFactory.Options()).apply {
            timber.log.Timber.d("on activity result code bitmap  $this")
        }
    }

    fun getFileExtension(context: Context, uri: Uri?): String? {
        return try {
            val cR = context.contentResolver
            val mime = MimeTypeMap.getSingleton()
            // A null uri fails the !! and lands in the catch, which returns an empty string, so
            // callers see "" for failure rather than an exception.
            mime.getExtensionFromMimeType(cR.getType(uri!!))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getInternalFilePath(cw: Context, name: String?): String {
        try {
            // Only builds the path inside the app's private files directory and creates nothing,
            // so the logged length is 0 when the file does not exist yet.
            val filepath = File(cw.filesDir, name)
            timber.log.Timber.d("Save file on internalPath " + filepath.absolutePath + "image file size " + filepath.length())
            return filepath.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getFileSizeKb(path: String): Long {
        val file = File("$path")
        // Integer division truncates, so 1,500 bytes gives 1 and anything under 1,024 bytes gives
        // 0.
        return file.length() / 1024
    }

    fun getStorageDirectory(context: Context): String {
        // When external storage is mounted, index 0 of getExternalFilesDirs is the app's directory
        // on primary external storage; otherwise the internal files directory is used.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            //Records files to external storage
            return ContextCompat.getExternalFilesDirs(context.applicationContext, null)[0].absolutePath
        }

        return context.applicationContext.filesDir.absolutePath
    }


    fun isImageUrl(url: String): Boolean {
        try {
            timber.log.Timber.d("isimageurl url $url")
            return url.startsWith("http://") || url.startsWith("https://") ||
                    url.uppercase(Locale.getDefault()).endsWith(".JPEG") ||
                    url.uppercase(Locale.getDefault()).endsWith(".JPG") ||
                    url.uppercase(Locale.getDefault()).endsWith(".PNG") ||
                    url.uppercase(Locale.getDefault()).endsWith(".GIF") ||
                    url.uppercase(Locale.getDefault()).endsWith(".JP")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // The image viewer's name for checkUrlExists.
    fun isUrlExist(urlName: String): Boolean = checkUrlExists(urlName)

    /**
     * One check at a time, because every call resets and reads the same urlExists flag.
     */
    @Synchronized
    fun checkUrlExists(urlName: String): Boolean {
        // Cleared first so that a checker that throws, or does not finish inside the wait, leaves
        // the answer false.
        urlExists = false
        val thread = Thread(UrlExistChecker(urlName))
        thread.start()
        // The check runs off the calling thread; its answer is read once it is done, or false after 5 s.
        thread.join(5000)
        return urlExists
    }

    fun openUrl(activity: Activity, url: String) {

        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("" + url))
            // If no app handles the URL, the ActivityNotFoundException is caught and nothing
            // opens.
            activity.startActivity(browserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /****
     * opens a file in specific app
     */
    @Throws(IOException::class)
    fun openFile(context: Context, filePath: String) {
        // Built before the branches, filled in by the ones that use a generic viewer, and started
        // only by the check at the end.
        val intent = Intent(Intent.ACTION_VIEW)

        /** Handling different file types using MimeType */

        if (filePath.contains(".doc") || filePath.contains(".docx")) {

            //Word document
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below Android N a raw file URI is passed; from N on, the branches below share
                // the file through FileProvider and grant read permission to the receiving app.
                intent.setDataAndType(Uri.parse("file://$filePath"), "application/msword")
            } else {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val file = File(filePath)
                // The authority is the package name plus ".provider"; getUriForFile throws
                // IllegalArgumentException if the file is outside that provider's configured
                // paths, and that exception leaves openFile.
                val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                intent.setDataAndType(uri, "application/msword")
            }

        } else if (filePath.contains(".pdf")) {
            // PDF file
            val openPDF = Intent(context, OpenPDFActivity::class.java)
            // The PDF branch starts its own viewer right away, which is why ".pdf" is excluded
            // from the launch at the end.
            openPDF.putExtra(AppConstants.filePathKey(), filePath)
            context.startActivity(openPDF)

        } else if (filePath.contains(".ppt") || filePath.contains(".pptx")) {
            // Powerpoint file
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.parse("file://$filePath"), "application/vnd.ms-powerpoint")
            } else {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val file = File(filePath)
                val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
            }

        } else if (filePath.contains(".xls") || filePath.contains(".xlsx")) {
            // Excel file
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.parse("file://$filePath"), "application/vnd.ms-excel")
            } else {
                timber.log.Timber.d("excelfile ")
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val file = File(filePath)
                val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                intent.setDataAndType(uri, "application/vnd.ms-excel")
            }

        } else if (filePath.contains(".zip") || filePath.contains(".rar")) {
            // ZIP file
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.parse("file://$filePath"), if (filePath.contains(".zip")) "application/zip" else "application/x-rar-compressed")
            } else {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val file = File(filePath)
                val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                intent.setDataAndType(uri, if (filePath.contains(".zip")) "application/zip" else "application/x-rar-compressed")
            }

        } else if (filePath.contains(".rtf")) {
            // RTF file
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.parse("file://$filePath"), "application/rtf")
            } else {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val file = File(filePath)
                val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                intent.setDataAndType(uri, "application/rtf")
            }

        } else if (filePath.contains(".wav") || filePath.contains(".mp3")) {
            // WAV or MP3 audio file
            val audioType = if (filePath.contains(".wav")) "audio/x-wav" else "audio/mpeg"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.parse("file://$filePath"), audioType)
            } else {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val file = File(filePath)
                val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                intent.setDataAndType(uri, audioType)
            }

        } else if (filePath.contains(".gif")) {
            // GIF file
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.parse("file://$filePath"), "image/gif")
            } else {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val file = File(filePath)
                val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                intent.setDataAndType(uri, "image/gif")
            }

        } else if (filePath.contains(".jpg") || filePath.contains(".jpeg") || filePath.contains(".png")) {
            // JPG file
            try {
                val intentImageView = Intent(context, competent.groove.feetport.ui.camera.ImageView::class.java)
                intentImageView.putExtra(AppConstants.filePathKey(), filePath)

                try {
                    // Drops everything up to and including the first slash, so "/data/x/a.jpg"
                    // gives "data/x/a.jpg"; with no slash indexOf is -1, the start becomes 0 and
                    // the whole path is kept.
                    intentImageView.putExtra(AppConstants.param1Key, filePath.substring(filePath.indexOf("/", 0, false) + 1, filePath.length))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                context.startActivity(intentImageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (filePath.contains(".txt")) {
            // Text file
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.parse("file://$filePath"), "text/plain")
            } else {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val file = File(filePath)
                val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                intent.setDataAndType(uri, "text/plain")
            }

        } else if (filePath.contains(".3gp") || filePath.contains(".mpg") || filePath.contains(".mpeg") || filePath.contains(".mpe") || filePath.contains(".mp4") || filePath.contains(".avi")) {

            // Video files
            try {
                // Shadows the outer intent, so the final launch check never sees this one; the
                // video branch starts its own player.
                val intent = try {
                    Intent(context, competent.groove.feetport.ui.video.player.VideoPlayerActivity::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                try {
                    intent.putExtra(AppConstants.param1Key, filePath.substring(filePath.indexOf("/", 0, false) + 1, filePath.length))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    intent.putExtra(AppConstants.videoPathKey(), filePath)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            //if you want you can also define the intent type for any other file

            //additionally use else clause below, to manage other unknown extensions
            //in this case, Android will show all applications installed on the device
            //so you can choose which application to use
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.parse("file://$filePath"), "*/*")
            } else {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val file = File(filePath)
                val uri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                intent.setDataAndType(uri, "*/*")
            }
        }

        // Lists exactly the substrings whose branches already started their own activity; all
        // other paths launch the generic intent. FLAG_ACTIVITY_NEW_TASK lets context be something
        // other than an Activity. Branches test in order and the first match wins, so "a.png.txt"
        // opens in the image viewer and is skipped here too.
        if (!filePath.contains(".pdf") && !filePath.contains(".jpg") && !filePath.contains(".jpeg") && !filePath.contains(".png")
                && !filePath.contains(".3gp") && !filePath.contains(".mpg") && !filePath.contains(".mpeg") && !filePath.contains(".mpe") && !filePath.contains(".mp4") && !filePath.contains(".avi")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun saveBitmapToInternal(bmp: Bitmap, imageName: String, context: Context): Boolean {
        try {
            // use the compression format of your need
            val fos: FileOutputStream = context.openFileOutput(imageName, Context.MODE_PRIVATE)
            // JPEG at quality 100 whatever the name's extension; MODE_PRIVATE replaces any
            // existing file of that name, and use closes the stream even if compress throws.
            fos.use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            timber.log.Timber.d("img_path image_name saveDefaultImage " + imageName)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    fun saveFileInCache(uri: Uri?, name: String, context: Context): Boolean {
        try {
            timber.log.Timber.d("saveFileInCache  $name")
            // Despite the method name, the copy goes to the private files directory, the same
            // place getInternalFilePath resolves names to.
            val iStream = context.contentResolver.openInputStream(uri!!)
            // Create output file and stream
            var outFile: OutputStream = FileOutputStream(File(context.filesDir, "$name"))
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Only below Android N is the plain stream closed and replaced by one opened
                    // through openFileOutput for the same name; from N on the plain stream is
                    // kept.
                    val worldReadable = context.openFileOutput(name, Context.MODE_WORLD_READABLE)
                    outFile.close()
                    outFile = worldReadable
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Copy input file to output file using buffer
                val buffer = ByteArray(1024)
                // read returns -1 at end of stream, which ends the loop; 2,500 bytes arrive as
                // chunks of 1,024, 1,024 and 452.
                var length = iStream!!.read(buffer)
                while (length > 0) {
                    outFile.write(buffer, 0, length)
                    length = iStream.read(buffer)
                }
            } finally {
                // Close input and output streams
                outFile.close()
                // Both streams are closed in finally, so they are released even when the copy
                // fails partway; the outer catch then returns false.
                iStream?.close()
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun setUrlExists(exists: Boolean) {
        // Called by UrlExistChecker on its own thread; a result that arrives after the caller has
        // stopped waiting still overwrites the flag.
        urlExists = exists
    }

    fun writeFileExternalStorage(data: String, fileName: String?, context: Context?) {
        // Get a top level public external storage directory for placing files of a particular type.
        // This is where the user will interact with the stored files.
        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        // Goes in the shared public Pictures directory, not in app-specific storage.
        val file = File( picturesDir, fileName)

            try {
                // createNewFile returns false when the file already exists; the stream opened next
                // truncates it, so old content is replaced.
                file.createNewFile()

                var fileOutputStream = FileOutputStream( file)
                // Kotlin's toByteArray encodes as UTF-8; use closes the stream after writing.
                fileOutputStream.use { it.write( data.toByteArray()) }
                timber.log.Timber.d("file writeFileExternalStorage file created  ")

            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

}
