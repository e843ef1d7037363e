/*
 * Shows a PDF named by an intent extra, downloading it first when it is a web address and opening
 * it as a local path otherwise. onCreate injects dependencies and binds views, sets the action bar
 * title, and then takes one of two routes. A remote link is passed through SasUrlResolver and
 * ImageDownloader, whose callback hands the result string to loadPdf; a local path goes to loadPdf
 * directly. loadPdf builds a File from that string and configures paging and callbacks on the
 * bound PDFView. Toolbar and status bar theming runs last, in its own try block.
 */
package competent.groove.feetport.ui.dynamicform

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import com.github.barteksc.pdfviewer.PDFView
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.network.uploadprofilepic.UploadCallback
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.image.ImageDownloader
import competent.groove.feetport.utils.image.SasUrlResolver
import java.io.File
import javax.inject.Inject

class OpenPDFActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_pdf)
        // Injection fills dataManager and ButterKnife fills toolbar and pdfView, so both calls
        // must run before anything below reads those fields.
        activityComponent()!!.inject(this)
        ButterKnife.bind(this)
        try {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            val link = intent.getStringExtra(AppConstants.scannerPackage)
            timber.log.Timber.d("OpenPDFActivity link  $link")
            val image_name = "" + link!!.substring(link.indexOf("/") + 1, link.length)
            try {
                val title = intent.getStringExtra("name")
                supportActionBar!!.setTitle("" + (title ?: image_name))
            } catch (e: Exception) {
                e.printStackTrace()
                // The file name is also used as the title when reading the "name" extra throws.
                supportActionBar!!.setTitle("" + image_name)
            }

            // Remote documents are downloaded first, local paths are opened directly
            if (link.startsWith("http://") || link.startsWith("https://")) {
                // Read before showLoading, so a missing company throws into the outer catch before
                // any loading indicator is shown.
                val company = dataManager.company!!
                showLoading()
                val resolvedurl = SasUrlResolver.resolveUrl(link, company)
                ImageDownloader.loadImage(resolvedurl, applicationContext, object : UploadCallback {
                    override fun onResult(status: String?) {
                        // The non-null status is used as the path of the downloaded file. The
                        // loader is still hidden when loadPdf throws, because that exception is
                        // caught first.
                        status?.let {
                            timber.log.Timber.d("assignedQuizDocs status " + status)
                            try {
                                loadPdf(status)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            hideLoading()
                        }

                    }
                })
            } else {
                loadPdf(link)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Theming has its own try block so it still runs when the document could not be opened.
        try {

            modifyThemeColour.applyToolbarColors(this, toolbar)
            modifyThemeColour.applyStatusBarColor(this)
            try {

                val drawable = toolbar.navigationIcon
                // A null navigation icon throws here, but the toolbar and status bar colours have
                // already been applied by then.
                drawable!!.setColorFilter(modifyThemeColour.getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun loadPdf(link: String?) {

        try {

            // Takes the part after the first slash, as onCreate does, and uses it only to log the
            // matching internal storage path.
            val image_name = "" + link!!.substring(link.indexOf("/") + 1, link.length)

            val file_path = MediaUtils.getInternalFilePath(this, image_name)
            timber.log.Timber.d("OpenPDFActivity file_path  $file_path")
            timber.log.Timber.d("OpenPDFActivity image_name  $image_name")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            // The string is used as the file path as it stands; viewing starts at page 0 with a
            // spacing of 10, double-tap and swipe enabled.
            val file = File(link)

            pdfView.fromFile(file)
                .defaultPage(0)
                .enableDoubletap(true)
                .enableSwipe(true)
                .spacing(10)
                .onDraw { canvas, pageWidth, pageHeight, displayedPage -> onDrawPage(canvas, pageWidth, pageHeight, displayedPage) }
                .onPageChange { page, pageCount -> logPageChanged(page, pageCount) }
                .onPageScroll { page, offset -> onPageError(page, offset) }
                .onLoad { page -> onPageTap(page) }
                .load()

            timber.log.Timber.d("onPageChanged counts " + pdfView.pageCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun onPageError(page: Int, offset: Float) {

    }

    private fun onPageTap(page: Int) {

    }

    private fun onDrawPage(canvas: Canvas, pageWidth: Float, pageHeight: Float, displayedPage: Int) {

    }


    /** Logs the current page and the page count. */
    private fun logPageChanged(page: Int, pageCount: Int) {
        timber.log.Timber.d("timertext onPageChanged $page")
        timber.log.Timber.d("timertext onPageChanged pageCount  $pageCount")


    }


    /**
     * Supplies the company needed to resolve remote links and is set by the inject call in
     * onCreate.
     */
    @Inject
    lateinit var dataManager: DataManager

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.pdf_sign)
    lateinit var pdfView: PDFView

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The up arrow closes the activity, and the item is still passed to the superclass
        // afterwards.
        if (id == android.R.id.home) {
            finish()
        }


        return super.onOptionsItemSelected(item)
    }
}
