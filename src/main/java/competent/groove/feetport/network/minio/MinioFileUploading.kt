/*
 * Uploads one local file to an S3-compatible object store with a single HTTP PUT, signed in the
 * AWS signature version 2 style. uploadFile first loads bucket, keys and domain from the company
 * record into instance fields. It then builds the target URL and a matching resource path, signs
 * them with HMAC-SHA1 and streams the file as the request body. The result reaches an
 * UploadCallback through onComplete, and MinioProfilePicUploadListener turns it into onSuccess or
 * onError. mPrefsDataManager is field-injected and must be set before uploadFile runs.
 */
package competent.groove.feetport.network.minio

import android.content.Context
import android.util.Base64
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.awsrequest.callback.UploadCallback
import competent.groove.feetport.utils.DateUtils
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

class MinioFileUploading @Inject
constructor(private val mDataManager: DataManager,
            context: Context) {

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    // Chunk size in bytes for each read while copying the file into the request body.
    private val bufferSize = 4096
    private val requestMethod = "PUT"
    // These four credential fields are overwritten on every uploadFile call and stay null until
    // the first call.
    private var bucketName: String? = null
    private var accessKey: String? = null
    private var secretKey: String? = null
    private var endpoint: String? = null

    /** A listener that takes the outcome as success (with the file's URL) or error. */
    interface MinioProfilePicUploadListener : UploadCallback {
        fun onError(e: java.lang.Exception)
        fun onSuccess(uid: String)
        /**
         * A successful outcome passes the response to onSuccess as text, and a failed one becomes
         * an Exception with a fixed message.
         */
        override fun onComplete(response: String?, success: Boolean) {
            if (success) onSuccess("" + response) else onError(Exception("upload failed"))
        }
    }

    // fileUrl picks the target: an empty string means v2/userId/formCode/date, "recover_db" in any
    // case means the dev-logs/db path, and anything else is used as the full URL. A null filePath
    // does nothing and never calls the listener.
    fun uploadFile(fileUrl: String, filePath: String?, formCode: String, listener: UploadCallback) {
        Timber.d("AwsRequestApi" + filePath)

        if (filePath != null) {
            val enUs = Locale.US;
            // The formatted text goes both into the Date header and into the signed string, so the
            // two must stay identical for the server to verify the signature.
            val dateFormat: SimpleDateFormat = SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z", enUs);
            val date: Date = Date();

            val strDate: String? = dateFormat.format(date).toString();
            var newFilePath: String? =filePath

            var file = File(newFilePath)
            val userid = mPrefsDataManager.userId
            val mYear = DateUtils.currentDateCompact()
            try {
                // A missing company or a null fs_domain reports failure and returns before any
                // network work.
                val company = mDataManager.getCompany()!!
                bucketName = company.fs_bucket
                accessKey = company.aws_access_key
                secretKey = company.aws_secret_key

                endpoint = company.fs_domain!!.replace(":9000", "")

                Timber.d("AwsRequestApi bucket_name $bucketName")
                Timber.d("AwsRequestApi aws_key $accessKey")
            } catch (e: Exception) {
                e.printStackTrace()
                listener.onComplete("", false)
                return
            }


                try {

                    var url: URL? = null;

                    // The URL here and strResource below come from parallel branches and must
                    // describe the same path, because the server signs the path it actually
                    // receives.
                    if (fileUrl.equals("", ignoreCase = true)) {
                        url = URL(endpoint + "/" + bucketName + "/v2/" + userid + "/" + formCode + "/" + mYear + "/" + file.name); } else if (fileUrl.equals("recover_db", ignoreCase = true))
                    { url = URL(endpoint + "/" + bucketName + "/v2/" + userid + "/dev-logs/db/" + mYear + "/" + file.getName()); } else { url = URL(fileUrl); }

                    Timber.d("AwsRequestApi url $url");

                    val urlConnection = url.openConnection() as HttpURLConnection //open a URL connection

                    var strResource = "";
                    Timber.d("AwsRequestApi file_url  " + fileUrl)
                    Timber.d("AwsRequestApi filePath  " + filePath)

                    if (fileUrl.equals("", ignoreCase = true)) {

                        strResource = "/" + bucketName + "/v2/" + userid + "/" + formCode + "/" + mYear + "/" + file.getName()
                        Timber.d("AwsRequestApi substringg  resource 2 " + strResource)
                    } else if (fileUrl.equals("recover_db", ignoreCase = true))
                    {

                       strResource = "/" + bucketName + "/v2/" + userid + "/dev-logs/db/" + mYear + "/" + file.getName();
                       }
                       else
                          {
                           var key = fileUrl.substring(fileUrl.indexOf("v2/"), fileUrl.length);
                           Timber.d("AwsRequestApi substringg  key 1" + key)

                           strResource = "/" + bucketName + "/" + key;
                           Timber.d("AwsRequestApi substringg  resource 1" + strResource)
                       }

                    // AWS signature V2 string to sign, without leading and trailing line breaks
                    val stringToSign= ("\n" +
                    requestMethod + //HTTP Method
                    "\n" +
                            "" + //Content-MD5
                            "\n" +
                            "application/octet-stream" + //Content-Type
                            "\n" +
                            "" + strDate + "" + //Date
                            "\n" +
                            "" + strResource.toString() + //Resource "/bucket/file/path/file.ext"
                            "\n").trimIndent();




                    val mac = Mac.getInstance("HmacSHA1")
                    mac.init(SecretKeySpec(secretKey!!.toByteArray(Charset.forName("UTF-8")), "HmacSHA1"))
                    var encryptee: ByteArray = mac.doFinal(stringToSign.toByteArray((Charset.forName("UTF-8"))));
                    // Base64.DEFAULT inserts line breaks, which are stripped so that the
                    // Authorization header stays on one line.
                    val awsAuthHeader = (Base64.encodeToString(encryptee, Base64.DEFAULT)).replace("\n", "")

                    val authHeaderValue: String = "AWS " + accessKey + ":" + awsAuthHeader

                    // The Date and Content-type headers set below must equal the values in
                    // stringToSign.
                    urlConnection.setDoOutput(true)
                    urlConnection.requestMethod = requestMethod //HTTP Method  "PUT"

                    urlConnection.setRequestProperty("Accept", "*/*")
                    urlConnection.setRequestProperty("Date", strDate.toString()) //Date Header

                    urlConnection.setRequestProperty("Content-type", "application/octet-stream") //Content-Type Header

                    urlConnection.setRequestProperty("Authorization", authHeaderValue)

                    val cachedFile = file
                    // use closes both streams even when a read or write throws.
                    urlConnection.outputStream.use { outputStream ->
                        FileInputStream(cachedFile).use { stream ->
                            var bytesRead = -1
                            val buffer = ByteArray(bufferSize)
                            bytesRead = stream.read(buffer)

                            while (bytesRead != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                                bytesRead = stream.read(buffer)
                            }
                        }
                    }

                    // Reading responseCode sends the request and blocks until the server answers.
                    Timber.d("AwsRequestApi response " + urlConnection.responseMessage + "code " + urlConnection.responseCode)

                    // Only exactly 200 counts as success, and the callback then receives the URL
                    // that was uploaded to.
                    if (urlConnection.responseCode != 200) {
                        listener.onComplete("", false)
                    } else {
                        listener.onComplete(url.toString(), true)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.onComplete("", false)
                }

        }
}
}
