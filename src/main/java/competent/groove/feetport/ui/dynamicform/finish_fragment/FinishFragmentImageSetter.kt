/*
 * Runnable that, when run, finds the fragment's proof image view and sets the given bitmap on it;
 * a null bitmap leaves the view unchanged.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.graphics.Bitmap
import android.widget.ImageView
import com.feetport.bsnl.sfas.salesport.R

internal class FinishFragmentImageSetter(
    private val bitmap: Bitmap?,
    private val fragment: FinishFragment
) : Runnable {
    override fun run() {
        if (bitmap != null) {
            val mIvProof: ImageView =
                fragment.rootView.findViewById<ImageView>(R.id.ivProof)
            mIvProof.setImageBitmap(bitmap)
        }
    }
}
