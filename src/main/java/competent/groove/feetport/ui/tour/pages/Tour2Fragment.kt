package competent.groove.feetport.ui.tour.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.feetport.bsnl.sfas.salesport.R

/**
 * Page 2 of the app tour (TakeTour and the splash tutorial pager).
 */
class Tour2Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tour2, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): Tour2Fragment {
            val fragment = Tour2Fragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
