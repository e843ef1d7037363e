/*
 * Shows a quiz document as a PDF and decides when it counts as read. Each onResume reads the
 * intent extras again, downloads the file through ImageDownloader using a URL passed through
 * SasUrlResolver, and hands the returned local path to loadPdf. Unless type is null or
 * "time_spent" (any case), reaching the last page marks the document valid. Until it is valid, a
 * countdown of timeToRead seconds runs, and when it ends it marks the document valid and closes
 * the screen. The fields valid, pending_time and page_index carry progress across pause and
 * resume, and onDestroy saves the remaining time and a validation record through mDataManager.
 */
package competent.groove.feetport.ui.Quiz

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R
import com.github.barteksc.pdfviewer.PDFView

import competent.groove.feetport.data.db.model.AssignedQuizDocsValidation
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.uploadprofilepic.UploadCallback
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.image.ImageDownloader
import competent.groove.feetport.utils.image.SasUrlResolver

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class QuizPDFActivity : BaseActivity() {
    /**
     * Filled by activityComponent().inject in onCreate; it is only read to decide whether
     * screenshots are allowed.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.textview_counts)
    lateinit var textview_counts: TextView

    @BindView(R.id.pdfView)
    lateinit var pdfView: PDFView

    /**
     * Remote location from the extra keyed by AppConstants.scannerPackage, read once in onCreate
     * but downloaded again on every resume.
     */
    private var fileUrl: String? = ""
    /**
     * Reading time in seconds; it is turned into milliseconds only when pending_time is still 0.
     */
    var timeToRead: Int = 0
    /**
     * Remaining countdown in milliseconds, updated on each tick. It keeps its value across pause
     * and resume, so the countdown continues from where it stopped, and onDestroy saves it as both
     * the timestamp and time_of_stay.
     */
    var pending_time: Long = 0
    /**
     * Page-based validation runs only when this is non-null and not "time_spent".
     */
    var type: String? = ""
    /**
     * One-based number of the page shown, compared with the page count to detect the last page.
     */
    var page_index: Int = 0
    var timer: CountDownTimer? = null
    /**
     * Set to true by reaching the last page, by the timer finishing or by the "is_valid" extra;
     * once true, onResume shows 00:00 instead of starting a countdown.
     */
    private var valid = false
    /**
     * Read from the "quiz_id" extra and used with order as the key for updateQuizFlagBool and
     * updateTimestampValue; the !! uses throw if it is missing, and the nearby catch blocks absorb
     * that.
     */
    var fileId: String? = null
    var order: Int = 0


    companion object {


        private fun drawPage(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int) {


        }


        private fun onPageScrolled(page: Int, positionOffset: Float) {


        }


        private fun onPageSelected(page: Int) {


        }
    }


    /**
     * file_path is the local path returned by the download callback. The first block only works
     * out a name for logging: "docs/a.pdf" gives "a.pdf", and a path with no slash gives indexOf
     * -1, so the start index is 0 and the whole path is kept.
     */
    private fun loadPdf(file_path: String){
        var file_name: String= ""
        try {
            var file_path_index=file_path.indexOf("/")+1;
            file_name=file_path.substring(file_path_index,file_path.length)
            file_name="" +file_name;
            timber.log.Timber.d("file_path  "+MediaUtils.getInternalFilePath(this,file_name))

        }catch(e: Exception){
            try{
                e.printStackTrace()
            }catch(e: Exception){
                e.printStackTrace()
                return
            }
        }

        try {
            // Opens the document on page 0; both onPageChange and onLoad are sent to
            // onPdfPageChanged, and onLoad passes the total page count as its second argument.
            pdfView.fromFile(File(file_path)).defaultPage(0).enableDoubletap(true).enableSwipe(true).spacing(10).onDraw{ canvas, pageWidth, pageHeight, displayedPage ->
                drawPage(canvas, pageWidth, pageHeight, displayedPage);
            }.onPageChange { page, pageCount ->
                onPdfPageChanged(page, pageCount)
            }.onPageScroll{ page, positionOffset ->

                onPageScrolled(page, positionOffset)
            }.onLoad{ page ->
                onPageSelected(page)
                onPdfPageChanged(pdfView.getCurrentPage(), page)}.load()
            // The count is read right after load() is called, to set the first counter text and
            // check for a one-page document.
            var pageCount = pdfView.getPageCount()
            if (type!=null) {
                if (!type!!.equals("time_spent",true)) {
                    try {
                        // A page_index of 0 means no page change has been seen yet, so it becomes
                        // 1; with pageCount 1 the document is marked valid at once.
                        if (page_index == 0) {
                            page_index += 1
                        }
                        try {
                            if (page_index == pageCount) {

                                valid=true
                                try {
                                    mDataManager.updateQuizFlagBool(valid, fileId!!,order)
                                } catch (e: Exception) {
                                    e.printStackTrace()

                                }

                            }
                            textview_counts.setText("" + page_index + "/" + pageCount)

                        }catch(e: Exception){
                            e.printStackTrace()
                        }
                    }catch(e: Exception){
                        e.printStackTrace()
                    }
                }
                timber.log.Timber.d("onPageChanged " + "counts " + pageCount)
            }
        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * page is zero-based, so page 4 of 5 gives page_index 5, which equals pageCount, so valid is
     * set and the flag is stored. Every visit to the last page writes the flag again.
     */
    private fun onPdfPageChanged(page: Int, pageCount: Int) {
        timber.log.Timber.d("timertext onPageChanged " + page)
        timber.log.Timber.d("timertext onPageChanged pageCount  " + pageCount)
        try {
            if (type!=null) {
                if (!type!!.equals("time_spent",true)) {
                    page_index = page + 1;
                    textview_counts.setText("" + page_index + "/" + pageCount);
                    if (page_index == pageCount) {
                        valid=true
                        try {
                            mDataManager.updateQuizFlagBool(valid, fileId!!,order)
                        } catch (e: Exception) {
                            e!!.printStackTrace()

                        }

                    }
                }
            }
        }catch(e_Exception: Exception){
            e_Exception!!.printStackTrace()
        }
    }

    /**
     * Builds the validation record from intent extras and saves it; onDestroy calls it.
     * validation_status reads the same printPackage extra that supplies type.
     */
    fun saveValidation(){
        try {

            var topic_id = intent.getStringExtra("topic_id")
            var file_id = intent.getStringExtra("file_id")
            var level_id = intent.getStringExtra("level_id")
            var validation_status = intent.getStringExtra("" + AppConstants.printPackage)
            // Saves the remaining milliseconds as text, so pending_time 42000 becomes "42000".
            var time_of_stay = ""+pending_time
            var assignedQuizDocsValidation = AssignedQuizDocsValidation()
            assignedQuizDocsValidation.setFile_id(file_id)
            assignedQuizDocsValidation.setLevel_id(level_id)
            assignedQuizDocsValidation.setTopic_id(topic_id)
            assignedQuizDocsValidation.setValidation_status(validation_status)
            assignedQuizDocsValidation.setTime_of_stay(time_of_stay)
            mDataManager.saveQuizDocsValidation(assignedQuizDocsValidation)
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Replaces the timer reference with a new countdown that ticks every 1000 ms. Each tick stores
     * the remaining time and shows it; onFinish marks the document valid, stores the flag and
     * closes the activity, which leads to onDestroy saving the data.
     */
    fun startTimer(total_time: Long){
        try {
            timer = object : CountDownTimer(total_time, 1000) {
                override fun onFinish() {
                    try {
                        valid = true
                        try {
                            mDataManager.updateQuizFlagBool(valid,fileId!!,order)
                        }catch(e: Exception){
                            e.printStackTrace()
                        }
                        finish()
                    }catch(e: Exception){
                        e.printStackTrace()
                    }
                }


                override fun onTick(millisUntilFinished: Long) {

                    // Minutes and seconds are each taken modulo 60, so 125000 ms shows "02: 05"
                    // and 3660000 ms (61 minutes) shows "01: 00".
                    var timeString = String.format(
                        Locale.getDefault(),
                        "%02d: %02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
                    timber.log.Timber.d("timertext " + timeString)
                    pending_time = millisUntilFinished
                    textview_counts.setText("" + timeString);

                }
            }
            timer!!.start()
        }catch(e: Exception){
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_pdf)
        // Injection runs before ButterKnife binding, and both run before any field below is used.
        activityComponent()!!.inject(this)
        ButterKnife.bind(this)
        try{
            setSupportActionBar(toolbar);
            supportActionBar!!.setDisplayShowHomeEnabled(true);
            supportActionBar!!.setDisplayHomeAsUpEnabled(true);
            supportActionBar!!.setTitle(intent.getStringExtra("name"));
        }catch(e: Exception){
            e.printStackTrace()
        }
        try{
            modifyThemeColour.applyToolbarTheme(this,toolbar);
            modifyThemeColour.applyTheme(this);
            try {
                toolbar.navigationIcon!!.setColorFilter(modifyThemeColour.getThemeColour(), PorterDuff.Mode.SRC_ATOP);
            }catch(e: Exception){
                e.printStackTrace()
            }
            try {
                textview_counts.setTextColor(modifyThemeColour.getThemeColour())
            }catch (e:Exception){
                e.printStackTrace()
            }

            try {
                // Any of these extras can be missing; strings then stay null and the integers fall
                // back to 0.
                fileUrl= intent.getStringExtra(AppConstants.scannerPackage);
                timeToRead = intent.getIntExtra(AppConstants.param1Key, 0)
                type = intent.getStringExtra(AppConstants.printPackage);
                fileId = intent.getStringExtra("quiz_id")
                order = intent.getIntExtra("order", 0)
                timber.log.Timber.d("timertext type  onCeate " + type)
                timber.log.Timber.d("timertext time_to_read  onCeate " + timeToRead)
                timber.log.Timber.d("timertext time_to_read  page_index " + page_index)

            }catch(e: Exception){
                e.printStackTrace()
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
        try {
            // FLAG_SECURE is set only when the preferences forbid screenshots and the company's
            // IsDeleteScreenShot value is "1" in any case; a null company throws, and the outer
            // catch absorbs it.
            if (!prefsDataManager.isScreenshotAllowed()) {
                if (mDataManager.getCompany()!!.getIsDeleteScreenShot() != null) {
                    if (mDataManager.getCompany()!!.getIsDeleteScreenShot().equals("1", true)) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                getWindow()
                                    .setFlags(
                                        WindowManager.LayoutParams.FLAG_SECURE,
                                        WindowManager.LayoutParams.FLAG_SECURE
                                    )
                            }
                        }catch(e: Exception){
                            e.printStackTrace()
                        }

                    }
                }
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Stops the timer first so that its onFinish cannot call finish or write the flag during
     * teardown, then saves the remaining time and the validation record.
     */
    override fun onDestroy() {
        super.onDestroy()
        timber.log.Timber.d("timertext onPageChanged onDestroy pending_time  " + pending_time + " page_index " + page_index)
        try{
            try {
                if (timer != null) {
                    timer!!.cancel();
                }
            }catch(e: NullPointerException){
                e.printStackTrace()
            }
            mDataManager.updateTimestampValue(pending_time,fileId,order)
            saveValidation()
        }catch(e: Exception){
            e.printStackTrace()
        }

    }
    /**
     * The up arrow closes the screen, and the call still goes on to the superclass.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    /**
     * Cancelling keeps the last tick value in pending_time, so the next onResume restarts the
     * countdown from about that point, within one second.
     */
    override fun onPause() {
        super.onPause()
        timber.log.Timber.d("onPageChanged onPause " )
        try{
            if(timer!=null){
                timer!!.cancel()
            }
        }catch(e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Runs on every return to the screen, so the document is downloaded and loaded again each
     * time, not only on first start.
     */
    override fun onResume() {
        super.onResume()
        timber.log.Timber.d("onPageChanged onResume " )
        try{
            type = intent.getStringExtra(AppConstants.printPackage);
            timeToRead = intent.getIntExtra(AppConstants.param1Key, 0)
            // valid is set from the "is_valid" extra on every resume, keeping any value already set
            // by page changes or the timer.
            valid=valid || intent.getBooleanExtra("is_valid",false)
            timber.log.Timber.d("timertext type  onResume " + type)
            timber.log.Timber.d("timertext time_to_read  onResume " + timeToRead)
            showLoading()
            // The callback gets the local file path as status; when status is null, loading,
            // hideLoading and the timer are all skipped.
            ImageDownloader.loadImage(SasUrlResolver.resolveUrl(fileUrl, mDataManager.getCompany()!!), getApplicationContext(), object : UploadCallback{
                override fun onResult(status: String?) {
                    if(status!=null) {
                        timber.log.Timber.d("assignedQuizDocs status " + status)
                        try {
                            loadPdf(status);
                        }catch(e: Exception){
                            e.printStackTrace()
                        }

                        hideLoading()
                        // Once validated the counter shows zero, otherwise the reading countdown resumes
                        runOnUiThread {
                            if(valid){
                                textview_counts.setText("00:00");
                            }else {
                                timber.log.Timber.d("timertext pending_time " + pending_time)
                                // A value of 0 means no countdown has ticked yet: timeToRead 90
                                // gives 90000 ms. Otherwise the last remaining value is used.
                                if(pending_time==0L){
                                    pending_time = (timeToRead * 1000).toLong()
                                }
                                timber.log.Timber.d("timertext pending_time afterr " + pending_time)
                                startTimer(pending_time)
                            }
                        }
                    }
                }
            });

        }catch(e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Only logs; the timer is stopped in onPause and the data is saved in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        timber.log.Timber.d("timertext onPageChanged onStop " )
    }


}
