/*
 * Opens a screen whose ScrollGalleryView is set up in onCreate after the layout is set and
 * ButterKnife has bound the view. It reads a map of strings from the launching intent under
 * AppConstants.scannerPackage. It then calls the gallery's setup methods, passing the activity's
 * supportFragmentManager.
 */
package competent.groove.feetport.ui.gallery

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R
import com.veinhorn.scrollgalleryview.ScrollGalleryView

import competent.groove.feetport.utils.AppConstants

class GalleryActivity : FragmentActivity() {
    @BindView(R.id.scroll_gallery_view)
    lateinit var scrollGalleryView: ScrollGalleryView

    private fun setupGallery() {
        val intent = getIntent()

        val images = intent.getSerializableExtra(AppConstants.scannerPackage) as HashMap<String, String>?

        scrollGalleryView = findViewById<View>(R.id.scroll_gallery_view) as ScrollGalleryView

        val gallery = scrollGalleryView
        gallery.g(100)
        gallery.c(true)
        gallery.h(true)
        gallery.f(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        ButterKnife.bind(this)

        setupGallery()
    }
}
