/*
 * Lets the user pick or take a picture, shows it, and sends its bytes to Amazon Rekognition label
 * detection, then shows the label names it finds. onCreate wires the button and asks for camera
 * and storage permissions. The button opens a chooser of camera and gallery activities, and
 * onActivityResult turns the result into a file path, shows the decoded image, reads the file's
 * bytes and starts a worker thread. region and modelArn are set before that thread starts because
 * detectLabels reads them to build credentials. The thread fills resultBuilder and posts back to
 * the UI thread, where showResults or the failure branch hides the loading state that showLoading
 * started.
 */
package competent.groove.feetport.facerecognition

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Regions
import com.amazonaws.services.rekognition.AmazonRekognition
import com.amazonaws.services.rekognition.AmazonRekognitionClient
import com.amazonaws.services.rekognition.model.DetectLabelsRequest
import com.amazonaws.services.rekognition.model.Image
import com.amazonaws.util.IOUtils
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.base.BaseActivity
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer

class FaceReco : BaseActivity() {
    /**
     * Written to and read back from the saved-state Bundle under the key "pic_uri".
     */
    private var picUri: Uri? = null
    /**
     * Filled by detectLabels on the worker thread and read by showResults only after runOnUiThread
     * hands control back to the main thread.
     */
    var resultBuilder: StringBuilder? = null
    private var imageView: ImageView? = null
    /**
     * Set in onCreate and read again in onRequestPermissionsResult, which only runs after onCreate
     * has asked for permissions.
     */
    private lateinit var missingPermissions: ArrayList<String>
    /**
     * Collects permissions still refused after a request, and retryPermissionRequest asks for them
     * again.
     */
    private val deniedPermissions = ArrayList<String>()
    private val requiredPermissions = ArrayList<String>()
    var resultView: TextView? = null
        private set
    /**
     * Empty until onActivityResult sets it. toRegion maps an empty value to null.
     */
    private var region = "";
    /**
     * Passed to CognitoCachingCredentialsProvider as the identity pool id.
     */
    private var modelArn="";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.facereco)
        resultView = findViewById(R.id.uResultResponse)
        imageView = findViewById(R.id.imageView)

        findViewById<Button>(R.id.fab).setOnClickListener {
            onFabClick(it)
        }

        requiredPermissions.add(Manifest.permission.CAMERA)
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)

        missingPermissions = filterUngrantedPermissions(requiredPermissions)
        // Runtime permission requests exist only from API 23 (M). Older releases grant these
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (missingPermissions.isNotEmpty()) {
                requestPermissions(missingPermissions.toTypedArray(), PERMISSION_REQUEST_CODE)
            }
        }
    }

    /**
     * Keeps the input order. The result is empty when every permission is granted, and always
     * empty before M because isPermissionGranted returns true there.
     */
    private fun filterUngrantedPermissions(permissions: ArrayList<String>): ArrayList<String> {
        val ungrantedPermissions = ArrayList<String>()
        for (perm in permissions) {
            if (!isPermissionGranted(perm)) {
                ungrantedPermissions.add(perm)
            }
        }
        return ungrantedPermissions
    }

    /**
     * Matches without regard to case, so "AP-SOUTH-1" gives Regions.AP_SOUTH_1. Any other string,
     * including the empty default, gives null.
     */
    private fun toRegion(): Regions? {
        if (region.equals("us-east-2",ignoreCase = true)) return Regions.US_EAST_2;
        else if (region.equals("us-east-1",ignoreCase = true)) return Regions.US_EAST_1;
        else if (region.equals("us-west-1",ignoreCase = true)) return Regions.US_WEST_1;
        else if (region.equals("us-west-2",ignoreCase = true)) return Regions.US_WEST_2;
        else if (region.equals("ca-central-1",ignoreCase = true)) return Regions.CA_CENTRAL_1;
        else if (region.equals("ap-south-1",ignoreCase = true)) return Regions.AP_SOUTH_1;
        else if (region.equals("ap-northeast-2",ignoreCase = true)) return Regions.AP_NORTHEAST_2;
        else if (region.equals("ap-southeast-1",ignoreCase = true))  return Regions.AP_SOUTHEAST_1;
        else if (region.equals("ap-southeast-2",ignoreCase = true)) return Regions.AP_SOUTHEAST_2;
        else if (region.equals("ap-northeast-1",ignoreCase = true)) return Regions.AP_NORTHEAST_1 ;
        else if (region.equals("cn-north-1",ignoreCase = true)) return Regions.CN_NORTH_1;
        else if (region.equals("cn-northwest-1",ignoreCase = true)) return Regions.CN_NORTHWEST_1;
        else if (region.equals("eu-central-1",ignoreCase = true)) return Regions.EU_CENTRAL_1;
        else if (region.equals("eu-west-1",ignoreCase = true)) return Regions.EU_WEST_1;
        else if (region.equals("eu-west-2",ignoreCase = true)) return Regions.EU_WEST_2 ;
        else if (region.equals("eu-west-3",ignoreCase = true)) return Regions.EU_WEST_3  ;
        else if (region.equals("sa-east-1",ignoreCase = true)) return Regions.SA_EAST_1;
        else  return null;
    }

    /**
     * Points at profile.png in the app's external files directory. Returns null when
     * getExternalFilesDir has no directory to give, for example when shared storage is not
     * mounted.
     */
    private fun createProfileImageUri(): Uri? {
        val profileImagePath = getExternalFilesDir("")
        if (profileImagePath != null) {
            val path = File(profileImagePath.path, "profile.png")
            return Uri.fromFile(path)
        }
        return null
    }

    /**
     * Builds one explicit intent for each camera activity and each gallery activity, so that the
     * chooser lists each app separately.
     */
    fun createImageChooserIntent(): Intent {
        val outputFileUri = createProfileImageUri()

        val allIntents: MutableList<Intent> = ArrayList()
        val packageManager = packageManager

        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val listCam = packageManager.queryIntentActivities(captureIntent, 0)
        for (res in listCam) {
            val intent = Intent(captureIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(res.activityInfo.packageName)
            // With EXTRA_OUTPUT set, the camera writes the full image to profile.png. The result
            // intent then often carries no data Uri, and resolveImagePath reads that as the camera
            // case.
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
            }
            allIntents.add(intent)
        }

        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        val listGallery = packageManager.queryIntentActivities(galleryIntent, 0)
        for (res in listGallery) {
            val intent = Intent(galleryIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(res.activityInfo.packageName)
            allIntents.add(intent)
        }

        // By default the last intent added becomes the main target: the last gallery activity, or
        // the last camera activity if no gallery exists. The DocumentsActivity entry takes
        // priority when present. If no activity matches at all, index size - 1 = -1 throws.
        var mainIntent: Intent = allIntents[allIntents.size - 1]
        for (intent in allIntents) {
            if (intent.component!!.className == "com.android.documentsui.DocumentsActivity") {
                mainIntent = intent
                break
            }
        }
        // Removed so the main target does not show up twice, once as the chooser target and once
        // among EXTRA_INITIAL_INTENTS.
        allIntents.remove(mainIntent)

        val chooserIntent = Intent.createChooser(mainIntent, "Select source")
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            allIntents.toTypedArray<Parcelable>()
        )

        return chooserIntent
    }

    fun getImagePath(data: Intent?):String? {
       return resolveImagePath(data)
    }

    /**
     * No data or no data Uri means the camera case, which returns the path of profile.png. The !!
     * throws if no external files directory exists.
     */
    private fun resolveImagePath(data: Intent?) : String?{
        if (data == null || data.data == null) {
            return createProfileImageUri()!!.path
        }
        return queryDataPath(data.data!!)
    }

    /**
     * Reads the MediaStore DATA column from the first row, and use closes the cursor.
     * getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks that column,
     * and onActivityResult turns that into a null path.
     */
    private fun queryDataPath(uri: Uri): String {
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor =
            contentResolver.query(uri, filePathColumn, null, null, null)!!
        return cursor.use {
            val columnIndex = it.getColumnIndexOrThrow(filePathColumn[0])
            it.moveToFirst()
            it.getString(columnIndex)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_GET) {
                // Only IllegalArgumentException becomes null here. A null path later makes
                // File(path) throw, and the catch below reports that as a failed load.
                val path = try {
                    getImagePath(data)
                } catch (e: IllegalArgumentException) {
                    null
                }
                try {

                   // show the selected image
                    val bitmap = BitmapFactory.decodeFile(path);
                    imageView!!.setImageBitmap(bitmap);
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                "image file pathhs d===>"+path
                var imageBytes: ByteBuffer? = null
                try {
                    // Reads the whole file into memory, and use closes the stream even when
                    // reading fails.
                    imageBytes = ByteBuffer.wrap(FileInputStream(File(path)).use { IOUtils.toByteArray(it) })
                } catch (e: Exception) {
                    System.out.println("Failed to load source image " + path)
                    resultView!!.setText("Failed to load source image")
                    return
                }

                // Rekognition receives the raw image bytes inline in the request.
                val request = Image()
                request.setBytes(imageBytes)

                // Paired with hideLoading in showResults or in the failure branch of detectLabels.
                showLoading()

                // Must be assigned before thread.start(), which makes these writes visible to the
                // worker thread.
                region="ap-south-1";
                modelArn=region + ":IDENTITY_POOL_ID_PLACEHOLDER";
                val handler = Handler()
                // The Rekognition call does network I/O, which Android does not allow on the main
                // thread.
                val thread = Thread {
                    detectLabels(this@FaceReco,request)
                }
                thread.start()

            }
        }
    }
    private fun onFabClick(view:View) {
        val chooserIntent = createImageChooserIntent()
        startActivityForResult(chooserIntent, REQUEST_IMAGE_GET)
    }

    /**
     * Runs on the worker thread and builds new credentials and a new client for each image.
     */
    private fun detectLabels(activity: FaceReco, request: Image) {
        val credentials = CognitoCachingCredentialsProvider(activity,
            activity.modelArn,
            activity.toRegion()
        )
        val rekognitionClient: AmazonRekognition = AmazonRekognitionClient(credentials)
        val detectLabelsRequest = DetectLabelsRequest()
        detectLabelsRequest.setImage(request)
        // Returns at most 10 labels, each with confidence of at least 77 percent.
        detectLabelsRequest.setMaxLabels(10)
        detectLabelsRequest.setMinConfidence(77F)
        try {
            // A fresh builder for each run, so labels from an earlier image are not carried over.
            activity.resultBuilder= StringBuilder(100);
            val result = rekognitionClient.detectLabels(detectLabelsRequest)
            val labels = result.labels
            for (label in labels) {
                println("Label: " + label.name)
                println(
                    """
                        Confidence: ${label.confidence.toString()}
                        
                        """.trimIndent()
                )
                // trimIndent drops the first and last blank lines of the raw string, leaving the
                // name plus one newline. Labels "Cat" and "Animal" therefore give "Cat\nAnimal\n".
                activity.resultBuilder!!.append(
                    """
                        ${label.name.toString()}
                        
                        """.trimIndent()
                )
                    "SDDDDDDDDDDDDDDDDDDDDc===>"+label.name.toString()
                println("--------------------")
                println()
            }
            // Views are touched only on the main thread.
            activity.runOnUiThread {
                activity.showResults()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread {
                activity.hideLoading()
                activity.resultView!!.setText("Label detection failed")
            }
        }
    }

    private  fun showResults() {
        this@FaceReco.hideLoading()
        this@FaceReco.resultView!!.setText("" + this@FaceReco.resultBuilder)
    }







    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Checks the current grant state again rather than reading grantResults.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (perm in missingPermissions) {
                if (!isPermissionGranted(perm)) {
                    deniedPermissions.add(perm)
                }
            }
            if (deniedPermissions.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the first refused permission decides whether to show a rationale. It is
                // true when the user refused before without choosing never to be asked again.
                val showRationale = shouldShowRequestPermissionRationale(deniedPermissions[0])
                if (showRationale) {
                    showMessageDialog("These permissions are mandatory for the application. Please allow access.") { _, _ ->
                        retryPermissionRequest()
                    }
                }
            }
        }
    }

    private fun showMessageDialog(message: String, onClickListener: DialogInterface.OnClickListener) {

    }

    /**
     * Asks again for the whole deniedPermissions list.
     */
    private fun retryPermissionRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(deniedPermissions.toTypedArray(), PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Before API 23, permissions are granted at install time, so this returns true.
     */
    private fun isPermissionGranted(permission: String): Boolean {
        return if (!isMarshmallowOrLater()) {
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun isMarshmallowOrLater(): Boolean {
        // Greater than LOLLIPOP_MR1 (22) is the same test as at least M (23).
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }

    /**
     * Reads the same "pic_uri" key that onSaveInstanceState writes.
     */
    override fun onRestoreInstanceState(state: Bundle) {
        super.onRestoreInstanceState(state)
        picUri = state.getParcelable("pic_uri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("pic_uri", picUri)
    }

    companion object {
        /**
         * Request codes that tell the image result and the permission result apart in their
         * callbacks.
         */
        private const val REQUEST_IMAGE_GET = 200
        private const val PERMISSION_REQUEST_CODE = 107
    }
}
