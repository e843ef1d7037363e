package competent.groove.feetport.ui.tour.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.feetport.bsnl.sfas.salesport.R

/**
 * Page 6 of the app tour (TakeTour and the splash tutorial pager).
 */
class Tour6Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tour6, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): Tour6Fragment {
            val fragment = Tour6Fragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
