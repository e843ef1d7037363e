/*
 * Shows the EXIF metadata of one image, named by a path or URL in the launching intent. onCreate
 * reads that value: an http or https URL goes to DownloadImageTask, which fetches the bytes on a
 * worker thread and hands them to saveImageToFile; a local path goes straight to readExifFromFile.
 * readExifFromFile copies the image's attributes into an ExiInfo and passes it to
 * populateExifViews, which fills each row or hides it. Every step catches and prints its own
 * exceptions, so a failure stops only the step it happens in, and rows it has not reached keep
 * their layout state.
 */
package competent.groove.feetport.exifInfo

import android.content.Context
import android.media.ExifInterface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.exifInfo.model.ExiInfo
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import javax.inject.Inject

class ExifInfo : BaseActivity() {

    /**
     * Set by the inject call in onCreate. The screenshot check and onResume both read it. Because
     * it is lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    /**
     * Filled from an intent extra in onCreate. If the extra is missing, the value is null and the
     * `!!` in onCreate throws into the outer catch, so nothing is loaded.
     */
    private var imagePath: String? = ""
    /**
     * Put into the toolbar title by string concatenation, so a missing extra shows as the text
     * "null" before the title resource.
     */
    private var label_name: String? = ""
    /**
     * Written only when getLatLong finds GPS data, then copied into ExiInfo. If they stay null,
     * the location rows are hidden. A later read without GPS keeps whatever an earlier read set.
     */
    var latitude: String? = null
    var longitude: String? = null

    /**
     * Each group of rows has its own try, so an exception hides only that group's rows and the
     * method moves on. The outer catch covers anything thrown between the groups.
     */
    private fun populateExifViews(exiInfo: ExiInfo) {
        try {

            timber.log.Timber.d("data tme  " + exiInfo.getDateTime() + "  loc  " + exiInfo.getLatitude())
            try {
                // A null value, an empty string, or the text "null" in any letter case all count
                // as missing, and each hides both the date and the time rows.
                if (exiInfo.getDateTime() != null) {
                    val dateTime = exiInfo.getDateTime()!!
                    if (dateTime.isEmpty() || dateTime.equals("null", ignoreCase = true)) {
                        findViewById<LinearLayout>(R.id.dateLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.timeLayout).visibility = View.GONE
                    } else {
                        // the stored value holds the date and the time joined by a space
                        val dateTimeSplit = dateTime.split(" ")
                        // The two halves are set in separate tries. A value without a space splits
                        // into one element, so index 1 throws and only the time row is hidden.
                        try {
                            findViewById<RobotoRegularTextView>(R.id.dateText).text =
                                (dateTimeSplit[0])
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            findViewById<LinearLayout>(R.id.dateLayout).visibility = View.GONE
                        }


                        try {
                            findViewById<RobotoRegularTextView>(R.id.timeText).text = (dateTimeSplit[1])
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            findViewById<LinearLayout>(R.id.timeLayout).visibility = View.GONE
                        }
                    }

                } else {
                    findViewById<LinearLayout>(R.id.dateLayout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.timeLayout).visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                findViewById<LinearLayout>(R.id.dateLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.timeLayout).visibility = View.GONE
            }

            try {
                if (exiInfo.getImageWidth() != null) {
                    // Only the width is tested. The joined text always contains " x ", so it is
                    // never empty or "null". Once a width exists the row is shown: width 640 and
                    // length 480 give "640 x 480", and a missing length shows as "640 x null".
                    val imgDimension = exiInfo.getImageWidth() + " x " + exiInfo.getImageLength()

                    if (imgDimension.isEmpty() || imgDimension.equals(
                            "null",
                            ignoreCase = true
                        )
                    ) {
                        findViewById<LinearLayout>(R.id.dimensionLayout).visibility = View.GONE
                    } else {
                        findViewById<RobotoRegularTextView>(R.id.dimensionText).text = (imgDimension)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.dimensionLayout).visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                findViewById<LinearLayout>(R.id.dimensionLayout).visibility = View.GONE
            }

            try {
                timber.log.Timber.d("loc  " + exiInfo.getLatitude())
                if (exiInfo.getLatitude() != null) {
                    // With latitude 1.5 and longitude 2.25 this gives "1.5 , 2.25". The same text
                    // goes into both the location row and the address row.
                    val location = exiInfo.getLatitude() + " , " + exiInfo.getLongitude()
                    timber.log.Timber.d("loc location " + location)
                    if (location.isEmpty() || location.equals("null", ignoreCase = true)) {
                        findViewById<LinearLayout>(R.id.locationLayout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE
                    } else {
                        findViewById<RobotoRegularTextView>(R.id.locationText).text = (location)
                        // The area-information block below runs after this one. It either replaces
                        // this address text or hides the address row, so the coordinates stay in
                        // the address row only when that block throws before changing anything.
                        findViewById<RobotoRegularTextView>(R.id.addressText).text = (location)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.locationLayout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE

                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                findViewById<LinearLayout>(R.id.locationLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE
            }

            try {
                // Read from the GPS area information tag. When it is null, empty or "null", the
                // address row is hidden even though the coordinates were written into it above.
                val location = exiInfo.getGpsAreaInformation()
                if (location != null) {

                    if (location.isEmpty() || location.equals("null", ignoreCase = true)) {
                        findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE
                    } else {
                        findViewById<RobotoRegularTextView>(R.id.addressText).text = (location)
                    }
                } else {
                    findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE

                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                findViewById<LinearLayout>(R.id.addressLayout).visibility = View.GONE
            }

            try {
                if (exiInfo.getFileSize() != null) {
                    // The size arrives as text built in readExifFromFile, so 120 becomes "120 KB".
                    val imgSize = exiInfo.getFileSize() + " KB"

                    if (imgSize.isEmpty() || imgSize.equals("null", ignoreCase = true)) {
                        findViewById<LinearLayout>(R.id.sizeLayout).visibility = View.GONE
                    }
                    findViewById<RobotoRegularTextView>(R.id.sizeText).text = (imgSize)

                } else {
                    findViewById<LinearLayout>(R.id.sizeLayout).visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                findViewById<LinearLayout>(R.id.sizeLayout).visibility = View.GONE
            }

            try {
                if (exiInfo.getMake() != null) {
                    // The make is shown after being passed through DeviceInfo.capitalize. The
                    // model block below follows the same pattern.
                    val make: CharSequence = exiInfo.getMake()!!
                    if (make.isEmpty() || exiInfo.getMake().equals("null", ignoreCase = true)) {
                        findViewById<LinearLayout>(R.id.makeLayout).visibility = View.GONE

                    }
                    findViewById<RobotoRegularTextView>(R.id.makeText).text =
                        ("" + DeviceInfo.capitalize(exiInfo.getMake()!!))
                } else {
                    findViewById<LinearLayout>(R.id.makeLayout).visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                findViewById<LinearLayout>(R.id.makeLayout).visibility = View.GONE
            }

            try {
                if (exiInfo.getModel() != null) {
                    val model: CharSequence = exiInfo.getModel()!!
                    if (model.isEmpty() || exiInfo.getModel().equals("null", ignoreCase = true)) {
                        findViewById<LinearLayout>(R.id.modelLayout).visibility = View.GONE
                    }
                    findViewById<RobotoRegularTextView>(R.id.modelText).text =
                        ("" + DeviceInfo.capitalize(exiInfo.getModel()!!))
                } else {
                    findViewById<LinearLayout>(R.id.modelLayout).visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                findViewById<LinearLayout>(R.id.modelLayout).visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the file with the framework ExifInterface and reads it using the tag-name strings
     * defined by the androidx ExifInterface. getAttribute returns null for a tag the file lacks.
     * The method updates views, so it must run on the main thread; both of its callers, onCreate
     * and onPostExecute, do.
     */
    private fun readExifFromFile(path: String) {
        try {
            timber.log.Timber.d("exifinfpath " + path)
            val exifInterface = ExifInterface(path)

            // getLatLong writes latitude into index 0 and longitude into index 1 as decimal
            // degrees. It returns false, leaving the array unused, when the file has no GPS data.
            val latlong = FloatArray(2)
            if (exifInterface.getLatLong(latlong)) {
                timber.log.Timber.d("getExifInfo loc " + latlong[0])
                timber.log.Timber.d("getExifInfo lic1 " + latlong[1])
                latitude = latlong[0].toString()
                longitude = latlong[1].toString()
            }

            val exifinfo =
                ExiInfo()

            exifinfo.setOrientation(exifInterface.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION))
            exifinfo.setArtist(exifInterface.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_ARTIST))
            exifinfo.setUserComment(exifInterface.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_USER_COMMENT))
            exifinfo.setMake(exifInterface.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_MAKE))
            exifinfo.setModel(exifInterface.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_MODEL))

            exifinfo.setImageLength(exifInterface.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_IMAGE_LENGTH))
            exifinfo.setImageWidth(exifInterface.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_IMAGE_WIDTH))

            // Takes the activity fields rather than local values, so the null-or-set state
            // described for them carries into ExiInfo.
            exifinfo.setLatitude(latitude)
            exifinfo.setLongitude(longitude)
            exifinfo.setDateTime(exifInterface.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_DATETIME))
            exifinfo.setGpsAreaInformation(exifInterface.getAttribute(androidx.exifinterface.media.ExifInterface.TAG_GPS_AREA_INFORMATION))

            exifinfo.setPath(path)
            // Prefixing with an empty string turns the size into text, so the file-size row always
            // receives a non-null value from this path.
            exifinfo.setFileSize("" + MediaUtils.getFileSizeKb(path))

            populateExifViews(exifinfo)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Writes the downloaded bytes into the app's private files directory under imageName.
     * MODE_PRIVATE replaces any existing file with that name. The exif read below runs even when
     * the write fails, so it reads whatever file sits at that name.
     */
    fun saveImageToFile(bytes: ByteArray?, imageName: String) {
        "Bitmap$bytes"
        try {
            val outputStream: FileOutputStream =
                applicationContext.openFileOutput(imageName, Context.MODE_PRIVATE)
            // use closes the stream whether or not write throws. The catch below then prints the
            // error.
            outputStream.use { it.write(bytes) }


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // getFileStreamPath resolves names in the same directory that openFileOutput writes to, so
        // this path points at the file just written.
        val path = applicationContext.getFileStreamPath(imageName).absolutePath
        readExifFromFile(path)
    }

    /**
     * download image
     */
    private inner class DownloadImageTask :
        AsyncTask<String?, Void?, ByteArray?>() {
        private val tag = "DownloadImage"

        /* This is the method that downloads
         * the Image from the url and returns it
         */
        private fun downloadBytes(url: String): ByteArray? {

            // responseIn is assigned only after the whole body has been read, so any exception
            // during the download makes the method return null.
            var inputStream: InputStream? = null
            var responseIn: ByteArray? = null
            try {
                val url = URL(url)
                inputStream = BufferedInputStream(url.openStream())
                val responseOS = ByteArrayOutputStream()
                // Copies the body in chunks of at most 1024 bytes. If every read fills the buffer,
                // a 2500-byte image arrives as 1024, 1024 and then 452 bytes, and the next read
                // returns -1 to end the loop.
                val buf = ByteArray(1024)
                var n: Int
                // Kotlin has no assignment expression, so also stores the read count in n while
                // the comparison uses it.
                while (-1 != inputStream.read(buf).also { n = it }) {
                    responseOS.write(buf, 0, n)
                }
                responseOS.close()
                inputStream.close()

                responseIn = responseOS.toByteArray()
                timber.log.Timber.d("response " + responseIn.size)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // Runs again after the normal close at the end of the try. That second close
                    // has its own try, so it cannot hide the result.
                    inputStream?.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            return responseIn
        }

        /*
         * Shows the loading indicator
         * while the image downloads
         */
        override fun onPreExecute() {
            super.onPreExecute()
            showLoading()
        }

        /*
         * Here we actually want to download our image.
         * We pass in the url that we pass in
         * when we execute the DownloadImage
         */
        override fun doInBackground(vararg params: String?): ByteArray? {
            // Only the first argument is used, and onCreate passes exactly one URL.
            val url: String = params.get(0)!!
            return downloadBytes(url)
        }

        /*
         * Once the image is downloaded,
         * we hide the loading indicator,
         * save the image to a file and read its exif data
         */
        override fun onPostExecute(result: ByteArray?) {
            // The loading indicator is hidden before saving, so it goes away even when the
            // download returned null or the save fails.
            hideLoading()

            saveImageToFile(result, "my_image.JPEG")
        }
    }

    /**
     * setContentView must come before ButterKnife.bind and every findViewById. inject must come
     * before the screenshot check, which reads prefsDataManager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_exif_info)
        ButterKnife.bind(this)
        activityComponent()!!.inject(this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // setSupportActionBar on the line above is what makes getSupportActionBar non-null here.
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)




        try {
            this.imagePath =
                getIntent().getStringExtra(AppConstants.getImagePathKey())

            try {
                this.label_name =
                    getIntent().getStringExtra(AppConstants.param1Key)
                timber.log.Timber.d("exifinfpath label_name " + label_name)
                getSupportActionBar()!!
                    .setTitle(label_name + " " + resources.getString(R.string.title_for_exif_info_details))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // remote images are downloaded first, local paths are read directly
            if (imagePath!!.startsWith("http://") || imagePath!!.startsWith("https://")) {
                // Returns at once. The rows are filled later from onPostExecute, while a local
                // path is read synchronously on the next branch before onCreate continues.
                DownloadImageTask().execute(this.imagePath)
            } else {
                readExifFromFile(this.imagePath!!)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        /**
         * block screenshots when the company requires it
         */
        try {
            // FLAG_SECURE is set only when the preferences disallow screenshots and the company's
            // delete-screenshot value is exactly "1". A null company makes `!!` throw into the
            // outer catch, which leaves the window unsecured.
            if (!prefsDataManager.isScreenshotAllowed()) {
                if (mDataManager.getCompany()!!.isDeleteScreenShot() != null) {
                    if (mDataManager.getCompany()!!.isDeleteScreenShot() == "1") {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                // FLAG_SECURE blocks screenshots of this window and blanks its
                                // preview in the recent-apps list.
                                getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_SECURE,
                                    WindowManager.LayoutParams.FLAG_SECURE
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return try {
            // The toolbar's up arrow closes this activity with finish rather than navigating to a
            // parent screen.
            if (item.getItemId() == android.R.id.home) {
                finish()
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            super.onOptionsItemSelected(item)
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            // Runs on every return to the foreground, so the stored current-screen name points at
            // this screen again after another screen has replaced it.
            prefsDataManager.setCurrentScreen(AppConstants.getExifInfoScreenName())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
