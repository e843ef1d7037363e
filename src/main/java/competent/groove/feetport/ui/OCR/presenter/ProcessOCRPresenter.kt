/*
 * Runs OCR on a captured image and hands the recognized text lines to the OCR view as a JSON array
 * of {"name", "type"} objects. There are two routes. recognizeText runs Google Mobile Vision on
 * the device against a Bitmap. recognizeImageFile reads an image file and has RekognitionTask send
 * its bytes to Amazon Rekognition on a background thread. Both routes store the event type in
 * eventType and then read the OCR settings, from the claim settings for "claim" events or from the
 * current form otherwise. Those settings decide whether the lines go straight to the view tagged
 * "other" or first through EntityAnalysisTask, which calls the Google natural language entity
 * endpoint via entitiesOf and retags lines that match an entity. loadOcrLibrary passes the
 * configured library name to the view.
 */
package competent.groove.feetport.ui.OCR.presenter

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Regions
import com.amazonaws.services.rekognition.AmazonRekognitionClient
import com.amazonaws.services.rekognition.model.DetectTextRequest
import com.amazonaws.services.rekognition.model.Image
import com.amazonaws.services.rekognition.model.TextDetection
import com.amazonaws.util.IOUtils
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.OCR.view.OCRView

import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
import competent.groove.feetport.utils.BaseUrls

/**
 * Presenter for OCRView. The injected context builds the Mobile Vision recognizer and the Cognito
 * credentials provider, and it is also used to read string resources.
 */
class ProcessOCRPresenter @Inject constructor(mDataManager: DataManager, mPrefsManager: PrefsDataManager, val context: Context) : BasePresenter<OCRView>() {

    val dataManager = mDataManager
    val prefsDataManager = mPrefsManager
    /**
     * Set by each recognizeText and recognizeImageFile call. RekognitionTask reads it only when
     * its result arrives, so a newer call made before the task finishes changes which settings
     * that result is routed by.
     */
    var eventType = ""

    /**
     * Forwards both arguments unchanged to recognizeText.
     */
    fun recognizeText_v(bitmap: Bitmap?, event_type: String) = recognizeText(bitmap, event_type)

    /**
     * Works synchronously on the calling thread. The result reaches the view in one of three ways:
     * openDisplayActivity directly, EntityAnalysisTask, or showMessage/showError.
     */
    fun recognizeText(bitmap: Bitmap?, event_type: String) {

        try {
            eventType = event_type;

            // A fresh recognizer is built for each call and released in the finally block below,
            // so its resources are freed even when detection or routing throws.
            val txtRecognizer = TextRecognizer.Builder(context.applicationContext).build()
            Timber.d("txtRecognizer $txtRecognizer")
            try {

            // isOperational is false when the recognizer's detector dependencies are not yet
            // available on the device. That case shows error_prompt instead of detecting.
            if (txtRecognizer.isOperational) {
                val frameBuilder = Frame.Builder()
                frameBuilder.setBitmap(bitmap)
                val frame = frameBuilder.build()
                // detect returns a SparseArray of TextBlocks keyed by id, so the loop walks it by
                // position with valueAt rather than by key.
                val items = txtRecognizer.detect(frame)
                val strBuilder = StringBuilder()

                // strBuilder collects whole blocks separated by "/" and is only logged.
                // detectedTextOutput collects one string per line, and that array is what gets
                // routed.
                var detectedTextOutput = JSONArray()
                var size = items.size();
                if (size > 0) {
                    var i = 0
                    do {
                        val item = items.valueAt(i) as TextBlock
                        strBuilder.append(item.getValue())
                        strBuilder.append("/")

                        // A block's components are its lines, and each line becomes its own array
                        // entry. For example, a block reading "Total" over "120" yields two
                        // entries.
                        val lines = item.components

                        for (line in lines) {
                            detectedTextOutput.put("" + line.getValue())
                            val words = line.components
                            for (text in words) {

                            }

                        }

                        i += 1
                    } while (i < size)
                }
                var responseString = strBuilder.toString()
                // Drops the "/" appended after the last block, so "Invoice/Total 120/" becomes
                // "Invoice/Total 120".
                responseString = responseString.substring(0, strBuilder.toString().length - 1)
                Timber.d("txtRecognizer response google vision  " + responseString)
                Timber.d("detectedTextOutput response  " + detectedTextOutput)
                Timber.d("detectedTextOutput   " + detectedTextOutput)
                Timber.d("detectedTextOutput lenght  " + detectedTextOutput.length())

                // An empty array means the blocks held no lines, and the user is told the image
                // has no text.
                if (detectedTextOutput.length() != 0) {
                    // Claim events take their OCR settings from the logged-in user's claim
                    // management, and only the first ocr entry is read. An ml value equal to
                    // "google_nlp" in any case sends the lines to entity analysis. A null or any
                    // other value wraps each line unchanged with type "other".
                    if (event_type.equals("claim", ignoreCase = true)) {
                        if (dataManager.getLoginUserAlt()!!.claim_management!!.ocr!!.get(0)!!.ml != null && "google_nlp".equals(dataManager.getLoginUserAlt()!!.claim_management!!.ocr!!.get(0)!!.ml, ignoreCase = true))
                        {
                            // The thread pool executor lets the analysis run alongside other
                            // AsyncTasks instead of queuing behind them on the default serial
                            // executor.
                            EntityAnalysisTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, detectedTextOutput)
                        } else {
                            try {
                                var i = 0
                                // Keeps the line order, so ["ABC","12"] becomes
                                // [{"name":"ABC","type":"other"},{"name":"12","type":"other"}]. A
                                // failure on one line skips only that line.
                                var jsonArray = JSONArray()
                                var size = detectedTextOutput.length();
                                if (size > 0) {
                                    do {

                                        try {
                                            val obj = JSONObject()
                                            obj.put("name", detectedTextOutput.get(i))
                                            obj.put("type", "other")
                                            jsonArray.put(obj)
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }


                                        i += 1

                                    } while (i < size)
                                }
                                getMvpView()!!.openDisplayActivity(jsonArray)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {

                        // Makes the same decision as the claim branch, but from the general OCR
                        // settings of the form whose id is stored in prefs. A null anywhere along
                        // the !! chain throws into the outer catch, which shows the no-text
                        // message.
                        if (dataManager.getFormsMetaByForm(prefsDataManager.getFormId())!!.form_settings!!.get(0)!!.general!!.ocr!!.get(0)!!.ml != null &&
                            "google_nlp".equals(dataManager.getFormsMetaByForm(prefsDataManager.getFormId())!!.form_settings!!.get(0)!!.general!!.ocr!!.get(0)!!.ml, ignoreCase = true)
                        )
                        {
                            EntityAnalysisTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, detectedTextOutput)
                        } else {
                            try {
                                var i = 0
                                var jsonArray = JSONArray()
                                var size = detectedTextOutput.length();
                                if (size > 0) {
                                    do {

                                        try {
                                            val obj = JSONObject()
                                            obj.put("name", detectedTextOutput.get(i))
                                            obj.put("type", "other")
                                            jsonArray.put(obj)
                                        } catch (e: java.lang.Exception) {
                                            e.printStackTrace()
                                        }


                                        i += 1

                                    } while (i < size)
                                }
                                getMvpView()!!.openDisplayActivity(jsonArray)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    try {
                        getMvpView()!!.showMessage("Image does not contain any text")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                getMvpView()!!.showError(R.string.error_prompt)
            }
            } finally {
                // Runs on every path out of the inner try, including returns and exceptions.
                txtRecognizer.release()
            }

        } catch (e: Exception) {
            // Any exception escaping the whole call, including missing settings, is reported to
            // the user as an image without text.
            e.printStackTrace()
            getMvpView()!!.showMessage("Image does not contain any text")
        }
    }


    /**
     * Takes the detected line array, returns the retagged list as JSON array text from the
     * background thread, and opens the display with it on the main thread.
     */
    private inner class EntityAnalysisTask : AsyncTask<JSONArray, Void, String>() {

        override fun doInBackground(vararg jsonArrays: JSONArray?): String {
            try {
                // Only the first argument is read. execute is always given exactly one array here.
                val detectedTextOutput = jsonArrays[0]!!
                var reponse_output = ""
                val responseObject = JSONArray()
                Timber.d("reponseoutput name doInBackground " + responseObject)
                var detectedTextAppendedString = ""
                val size = detectedTextOutput.length()
                // Builds two things in one pass. The first is the comma-joined text sent to the
                // API, for example "A, B, " for ["A","B"]. The second is the default result, with
                // every line typed "other".
                for (j in 0 until size) {
                    detectedTextAppendedString += detectedTextOutput.get(j).toString() + ", "
                    try {
                        val obj = JSONObject()
                        obj.put("name", detectedTextOutput.get(j))
                        obj.put("type", "other")
                        responseObject.put(obj)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // The HTTP call runs here on the background thread. entitiesOf returns an empty
                // string when the request fails.
                reponse_output = entitiesOf("" + detectedTextAppendedString)
                // An empty or non-JSON response is read as an empty object, so the task returns
                // the "other"-only list.
                val obj = try { JSONObject(reponse_output) } catch (e: JSONException) { JSONObject() }

                try {
                    // Without an "entities" key the default "other" list is returned unchanged.
                    if (obj.has("entities")) {
                        val jsnArray = obj.getJSONArray("entities")
                        val size1 = jsnArray.length();
                        for (j in 0 until size1) {
                            var found_flag = false
                            // Entities typed OTHER are skipped, since every line already carries
                            // that type.
                            if (!"other".equals(jsnArray.getJSONObject(j).getString("type"), ignoreCase = true)) {
                                try {
                                    run {

                                        val size = responseObject.length()
                                        for (i1 in 0 until size) {
                                            val entityObj = responseObject.getJSONObject(i1)
                                            Timber.d("reponse_output name  " + entityObj.getString("name"))
                                            Timber.d("reponse_output name 111  " + jsnArray.getJSONObject(j).getString("name"))
                                            // A line is retagged only when its whole text equals
                                            // the entity name ignoring case, and only the first
                                            // matching line changes. For example, line "Chennai"
                                            // with entity {"name":"chennai","type":"LOCATION"}
                                            // gets type LOCATION.
                                            if (entityObj.getString("name").equals(jsnArray.getJSONObject(j).getString("name"), ignoreCase = true)) {
                                                entityObj.put("type", jsnArray.getJSONObject(j).getString("type"))
                                                Timber.d("reponse_output flag if  ")
                                                found_flag = true
                                                break
                                            }
                                        }

                                        Timber.d("reponse_output flag  22 $responseObject")
                                        // An entity matching no line is appended at the end, so
                                        // the result can be longer than the line count. Because
                                        // appended entries are searched too, a later entity with
                                        // the same name retags that entry instead of appending
                                        // again.
                                        if (!found_flag) {
                                            val obj = JSONObject()
                                            obj.put("name", jsnArray.getJSONObject(j).getString("name"))
                                            obj.put("type", jsnArray.getJSONObject(j).getString("type"))
                                            responseObject.put(obj)
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }


                        }
                        Timber.d("reponse_output  $responseObject")
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Returned as text and parsed back into a JSONArray in onPostExecute.
                return "" + responseObject;
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Reached only when the outer block throws. onPostExecute then fails to parse the
            // empty string, so the display is not opened, though loading has already been hidden.
            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()
            try {
                Timber.d("reponseoutput name onPreExecute ")
                // onPreExecute runs on the thread that calls executeOnExecutor, before
                // doInBackground starts.
                getMvpView()!!.showLoading()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onPostExecute(jsonArray: String) {
            super.onPostExecute(jsonArray)
            try {
                getMvpView()!!.hideLoading()
                // Rebuilds the array from the string produced by doInBackground.
                val obj = JSONArray(jsonArray)
                Timber.d("responseObject  jsonArray obj " + obj)
                try {
                    getMvpView()!!.openDisplayActivity(obj)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends image bytes to Rekognition DetectText in the background and returns the detections, or
     * null on any failure. onPostExecute then updates the task's hit log, keeps the line
     * detections and routes them the same way recognizeText does.
     */
    private inner class RekognitionTask : AsyncTask<Image, Void, List<TextDetection>?>() {

        override fun doInBackground(vararg params: Image): List<TextDetection>? {
            var textCollection: List<TextDetection>? = null
            try {

                // The Cognito identity pool id and region come from the company record. The
                // provider gets "region:poolId", so region "ap-south-1" with pool id "abc" gives
                // "ap-south-1:abc". regionOf converts the region code.
                val awsDetails = dataManager.getCompany()!!
                val awsCognitoIdentityPoolId = awsDetails.aws_identity_pool_id
                val awsRegion = awsDetails.aws_region

                val completeId = "$awsRegion:$awsCognitoIdentityPoolId"
                val credentialsProvider = CognitoCachingCredentialsProvider(this@ProcessOCRPresenter.context, completeId + "", regionOf(awsRegion))
                val rekognitionClient = AmazonRekognitionClient(credentialsProvider)
                val textRequest = DetectTextRequest()
                textRequest.image = params[0]
                // A blocking network call, so it must stay in doInBackground. Failures throw into
                // the catch below.
                val textResult = rekognitionClient.detectText(textRequest)
                textCollection = textResult.textDetections
            } catch (e: Exception) {
                // Every failure collapses to null, which onPostExecute reports as a connectivity
                // problem.
                e.printStackTrace()
                getMvpView()!!.hideLoading()
                return null
            }

            return textCollection
        }

        override fun onPostExecute(lst: List<TextDetection>?) {
            super.onPostExecute(lst)
            try {
                Timber.d("textDetections   " + lst)
                // A null list means the Rekognition call failed, and a network message is shown
                // instead of routing.
                if (lst != null) {
                    // Increments the AWS entry of the task's OCR library hit log, or starts it at 1
                    try {
                        // The log is a JSON array string such as
                        // [{"api":"aws","count":3},{"api":"google","count":5}]. It is rebuilt by
                        // copying each entry and raising the aws count by one, giving aws 4. A
                        // non-empty log without an aws entry is copied unchanged. A failure here
                        // is caught and does not stop routing.
                        val ocr_library_hits =  dataManager.getTaskByUnqId(prefsDataManager.getCurrentTaskId()!!)!!.ocr_library_hits

                        var newArray = JSONArray()
                        if(ocr_library_hits != null){
                            var obj = JSONArray(ocr_library_hits)
                            if(obj.length() != 0){
                                var size = obj.length()
                                if (size > 0) {
                                    var count = 0
                                    do {
                                        if("aws".equals(obj.getJSONObject(count).getString("api"), ignoreCase = true)){
                                            var hits = obj.getJSONObject(count).getInt("count")
                                            hits += 1
                                            var vendorObj = JSONObject()
                                            vendorObj.put("api", "aws")
                                            vendorObj.put("count", hits)
                                            newArray.put(vendorObj)
                                        }
                                        else{
                                            var vendorObj = JSONObject()
                                            vendorObj.put("api",""+obj.getJSONObject(count).getString("api"))
                                            vendorObj.put("count", obj.getJSONObject(count).getInt("count"))
                                            newArray.put(vendorObj)
                                        }
                                        count += 1
                                    } while (count < size)
                                }
                            }
                            else{
                                var vendorObj = JSONObject()
                                vendorObj.put("api", "aws")
                                vendorObj.put("count", 1)
                                newArray.put(vendorObj)
                            }
                        }
                        else{
                            var vendorObj = JSONObject()
                            vendorObj.put("api", "aws")
                            vendorObj.put("count", 1)
                            newArray.put(vendorObj)
                        }
                        Timber.d("newArray  " + newArray)
                        // Saves the rebuilt log string against the current task id.
                        dataManager.updateStringValue(""+newArray, prefsDataManager.getCurrentTaskId())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    var detectedTextOutput : JSONArray = JSONArray()
                    // Rekognition returns both LINE and WORD detections for the same text. Keeping
                    // only lines gives one entry per printed line, matching what recognizeText
                    // produces.
                    for (text in lst) {
                        if ("Line".equals(text.type, ignoreCase = true)) {
                            detectedTextOutput.put(text.detectedText)
                        }

                    }
                    Timber.d("detectedTextOutput   " + detectedTextOutput!!)
                    Timber.d("detectedTextOutput lenght  " + detectedTextOutput.length())

                    if (detectedTextOutput.length() != 0) {
                        // Reads the stored eventType because recognizeImageFile has already
                        // returned by the time this runs on the main thread.
                        if (eventType.equals("claim", ignoreCase = true)) {
                            if (dataManager.getLoginUserAlt()!!.claim_management!!.ocr!!.get(0)!!.ml != null && "google_nlp".equals(dataManager.getLoginUserAlt()!!.claim_management!!.ocr!!.get(0)!!.ml, ignoreCase = true) ) {
                                EntityAnalysisTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, detectedTextOutput)
                            } else {
                                try {
                                    var i = 0
                                    var jsonArray = JSONArray()
                                    var size = detectedTextOutput.length();
                                    if (size > 0) {
                                        do {

                                            try {
                                                val obj = JSONObject()
                                                obj.put("name", detectedTextOutput.get(i))
                                                obj.put("type", "other")
                                                jsonArray.put(obj)
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }


                                            i += 1

                                        } while (i < size)
                                    }
                                    getMvpView()!!.openDisplayActivity(jsonArray)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {

                            // Same settings lookup and null handling as in recognizeText. A
                            // failure along the chain is caught by the outer catch below, which
                            // only hides loading.
                            if (dataManager.getFormsMetaByForm(prefsDataManager.getFormId())!!.form_settings!!.get(0)!!.general!!.ocr!!.get(0)!!.ml != null &&
                                "google_nlp".equals(dataManager.getFormsMetaByForm(prefsDataManager.getFormId())!!.form_settings!!.get(0)!!.general!!.ocr!!.get(0)!!.ml, ignoreCase = true)
                            ) {
                                EntityAnalysisTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, detectedTextOutput)
                            } else {
                                try {
                                    var i = 0
                                    var jsonArray = JSONArray()
                                    var size = detectedTextOutput.length();
                                    if (size > 0) {
                                        do {

                                            try {
                                                val obj = JSONObject()
                                                obj.put("name", detectedTextOutput.get(i))
                                                obj.put("type", "other")
                                                jsonArray.put(obj)
                                            } catch (e: java.lang.Exception) {
                                                e.printStackTrace()
                                            }


                                            i += 1

                                        } while (i < size)
                                    }
                                    getMvpView()!!.openDisplayActivity(jsonArray)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } else {
                        try {
                            // Reached when Rekognition succeeded but found no LINE detections.
                            getMvpView()!!.showMessage("Image does not contain any text")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                } else {
                    try {
                        // Reached only when doInBackground returned null.
                        getMvpView()!!.showInternetMessage(context.getResources().getString(R.string.error_network_connectivity) + "")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
                // Closes the loading indicator opened by recognizeImageFile once the result has
                // been routed.
                getMvpView()!!.hideLoading()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                getMvpView()!!.hideLoading()
            }

        }
    }



    /**
     * Shows loading, reads the whole file into memory on the calling thread and hands the bytes to
     * RekognitionTask. The result arrives later through the task's onPostExecute.
     */
    fun recognizeImageFile(imagePath: String?, event_type: String) {
        val file = File(imagePath)
        try {

            getMvpView()!!.showLoading()
            eventType = event_type;
            val inputstream = FileInputStream(file.absolutePath)
            // use closes the stream after reading, even if reading throws.
            val imageBytes = inputstream.use { IOUtils.toByteArray(it) }
            // Rekognition's Image takes raw bytes as a ByteBuffer, so the file contents are
            // wrapped without further conversion.
            val buf = ByteBuffer.wrap(imageBytes)
            val image = Image()
            image.setBytes(buf)
            val task = RekognitionTask()
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, image)

        } catch (e: Exception) {
            // A failure before the task starts, such as an unreadable file, hides loading and
            // shows error_prompt. No task runs in that case.
            e.printStackTrace()
            getMvpView()?.hideLoading()
            getMvpView()?.showError(R.string.error_prompt)
        }


    }


    // Maps an AWS region code to its Regions constant, or null when it is not known
    private fun regionOf(name: String?): Regions? {
        // Comparison ignores case, and a null name matches nothing because the nullable equals
        // returns false. Any code not listed here leaves the result null.
        var region : Regions? = null;
        if (name.equals("us-east-2", ignoreCase = true)) {
            region = Regions.US_EAST_2
        } else if (name.equals("us-east-1", ignoreCase = true)) {
            region = Regions.US_EAST_1
        } else if (name.equals("us-west-1", ignoreCase = true)) {
            region = Regions.US_WEST_1
        } else if (name.equals("us-west-2", ignoreCase = true)) {
            region = Regions.US_WEST_2
        } else if (name.equals("ca-central-1", ignoreCase = true)) {
            region = Regions.CA_CENTRAL_1
        } else if (name.equals("ap-south-1", ignoreCase = true)) {
            region = Regions.AP_SOUTH_1
        } else if (name.equals("ap-northeast-2", ignoreCase = true)) {
            region = Regions.AP_NORTHEAST_2
        } else if (name.equals("ap-southeast-1", ignoreCase = true)) {
            region = Regions.AP_SOUTHEAST_1
        } else if (name.equals("ap-southeast-2", ignoreCase = true)) {
            region = Regions.AP_SOUTHEAST_2
        } else if (name.equals("ap-northeast-1", ignoreCase = true)) {
            region = Regions.AP_NORTHEAST_1
        } else if (name.equals("cn-north-1", ignoreCase = true)) {
            region = Regions.CN_NORTH_1
        } else if (name.equals("cn-northwest-1", ignoreCase = true)) {
            region = Regions.CN_NORTHWEST_1
        } else if (name.equals("eu-central-1", ignoreCase = true)) {
            region = Regions.EU_CENTRAL_1
        } else if (name.equals("eu-west-1", ignoreCase = true)) {
            region = Regions.EU_WEST_1
        } else if (name.equals("eu-west-2", ignoreCase = true)) {
            region = Regions.EU_WEST_2
        } else if (name.equals("eu-west-3", ignoreCase = true)) {
            region = Regions.EU_WEST_3
        } else if (name.equals("sa-east-1", ignoreCase = true)) {
            region = Regions.SA_EAST_1
        }
        return region
    }

    // Posts the text to the Google natural language API for entity analysis and returns the raw response body
    private fun entitiesOf(detectedTextOutput: String): String {
        // Sends
        // {"document":{"type":"PLAIN_TEXT","language":"EN","content":text},"encodingType":"UTF8"}
        // and returns the body unparsed. Any failure returns the empty string, and an error body
        // without "entities" falls back to the "other" list in EntityAnalysisTask.
        var reponse = ""
        try {
            val obj = JSONObject()
            try {
                val objDocument = JSONObject()
                objDocument.put("type", "PLAIN_TEXT")
                objDocument.put("language", "EN")
                objDocument.put("content", "" + detectedTextOutput)
                obj.put("document", objDocument)
                obj.put("encodingType", "UTF8")
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Timber.d("textDetections obj " + obj)

            // execute blocks until the response arrives, so this method is only called from
            // EntityAnalysisTask.doInBackground and never on the main thread.
            val client = OkHttpClient()
            val body = RequestBody.create(MediaType.parse("application/json"), "" + obj)
            val request = Request.Builder()
                .url(BaseUrls.of("https://language.googleapis.com/v1beta1/documents:analyzeEntities?key=YOUR_API_KEY"))
                .post(body)
                .addHeader("Content-Type", "application/json")
                .addHeader("cache-control", "no-cache")
                .addHeader("Postman-Token", "a2c0a9e6-1064-4845-88ba-d3d8fb3ee4a8")
                .build()

            val response = client.newCall(request).execute()
            // The body is read as a string once. A missing body throws into the catch below and
            // leaves the response empty.
            reponse = response.body()!!.string() + ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return reponse
    }


    /**
     * Reads the library field from the same settings source that recognizeText and RekognitionTask
     * use for routing, and passes it to the view's processText. A null anywhere in the chain is
     * caught and the view is not called.
     */
    fun loadOcrLibrary(event_type : String) {
        try {
            if (event_type.equals("claim", ignoreCase = true)) {
                var library = dataManager.getLoginUserAlt()!!.claim_management!!.ocr!!.get(0)!!.library
                getMvpView()!!.processText(library)
            } else {
                var library = dataManager.getFormsMetaByForm(prefsDataManager.getFormId())!!.form_settings!!.get(0)!!.general!!.ocr!!.get(0)!!.library
                getMvpView()!!.processText(library)
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }





}
