/*
 * Pages through a list of images, loading each page's picture and opening a full-screen viewer
 * activity when it is tapped. resources and resourceNames are parallel lists indexed by page
 * position: the first gives the image to load and pass on, the second a name sent with it. Pages
 * are inflated and added in instantiateItem and removed again in destroyItem.
 */
package competent.groove.feetport.ui.collection.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.viewpager.widget.PagerAdapter

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.image.ImageLoader

class GalleryPagerAdapter(
        internal var activity: Activity,
        internal var resources: ArrayList<String>,
        internal var resourceNames: ArrayList<String>
) : PagerAdapter() {
    private val inflater: LayoutInflater

    init {
        inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return resources.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key is the inflated view itself, so the gallery_pager_item root must be a
        // LinearLayout or this cast throws.
        return view === `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val itemView = inflater.inflate(R.layout.gallery_pager_item, container,
                false)
        try {

            val imgDisplay = itemView
                    .findViewById<View>(R.id.imageView) as android.widget.ImageView

            var progress = itemView.findViewById<View>(R.id.loding_img_progress) as ProgressBar

            ImageLoader.loadImageWithProgress("" + resources[position], imgDisplay, progress, activity)

            // If anything above throws, the view is still returned but never added to the
            // container.
            container.addView(itemView)
            imgDisplay.setOnClickListener { v -> openImage(position, v) }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return itemView
    }

    private fun openImage(position: Int, v: View) {
        try {
            val i = Intent(activity, competent.groove.feetport.ui.camera.ImageView::class.java)

            i.putExtra(AppConstants.getImageUrlKey(), "" + resources[position])
            // resourceNames must be at least as long as resources; a shorter list throws here and
            // the catch skips opening the viewer.
            i.putExtra(AppConstants.param1Key, "" + resourceNames[position])
            activity.startActivity(i)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)

    }

}
