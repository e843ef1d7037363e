/*
 * Builds a screen from the home-screen configuration held by the injected data manager. The
 * "index" argument picks one screen entry, and the first menu of that entry sets the header card's
 * visibility, text and colours. Each body item of that menu then becomes a gradient card appended
 * to the card container. onCreate must run before onCreateView so that index is read, and
 * injection happens inside onCreateView before dataManager is first used.
 */
package competent.groove.feetport.icici

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreen
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenMenu
import competent.groove.feetport.ui.base.BaseFragment
import javax.inject.Inject

class DynamicFragment : BaseFragment() {


    /**
     * Position in dataManager.homeScreens; stays 0 when onCreate runs while no activity is
     * attached.
     */
    private var index: Int = 0

    @Inject lateinit var dataManager: DataManager

    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null) {
            // requireArguments throws if the fragment was created without arguments; a bundle
            // lacking the "index" key yields 0.
            index = requireArguments().getInt("index")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(R.layout.fragment_dynamic, container, false)

        // Must run before dataManager is read on the next lines, since a lateinit property throws
        // when accessed before injection.
        activityComponent()!!.inject(this@DynamicFragment)

        val dynamicHomeScreenList: List<DynamicHomeScreen?> = dataManager.homeScreens!!
        // An index at or past the list size throws IndexOutOfBoundsException, and a null entry
        // throws NullPointerException.
        val dynamicHomeScreen = dynamicHomeScreenList[index]!!

        if (dynamicHomeScreen.menu != null && dynamicHomeScreen.menu!!.isNotEmpty()) {

            // Only the first menu is rendered; any later menus in the list are ignored.
            val menuDetail: DynamicHomeScreenMenu? = dynamicHomeScreen.menu!![0]

            // is_header only toggles visibility; the title and colours below are still applied
            // when the header is hidden.
            rootView.findViewById<CardView>(R.id.headerCard)!!.visibility = if (menuDetail!!.is_header!!) View.VISIBLE else View.GONE

            val v = rootView.findViewById<TextView>(R.id.headerTitle)
            v!!.text = menuDetail.header_label

            rootView.findViewById<TextView>(R.id.headerTitle)!!.setTextColor(modifyThemeColour.parseHexColor(menuDetail.color!!))

            rootView.findViewById<CardView>(R.id.headerCard)!!.setCardBackgroundColor(modifyThemeColour.parseHexColor(menuDetail.bg_color!!))

            if (menuDetail.body != null && menuDetail.body!!.isNotEmpty()) {

                // One LayoutParams instance is shared by every card: full width, content height,
                // and an 8-pixel bottom margin (setMargins takes pixels) separating cards.
                val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                param.setMargins(0, 0, 0, 8)

                for (body in menuDetail.body!!) {

                    val view: CardView = LayoutInflater.from(requireContext()).inflate(R.layout.dynamiccard, null) as CardView

                    view.layoutParams = param

                    // The gradient runs from grad_1 at the top-left to grad_2 at the bottom-right,
                    // with 12-pixel rounded corners, and replaces the card's own background.
                    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(
                            modifyThemeColour.parseHexColor(body.card_layout!!.bg_color_grad_1!!),
                            modifyThemeColour.parseHexColor(body.card_layout!!.bg_color_grad_2!!)
                    ))
                    gradientDrawable.cornerRadius = 12f
                    view.background = gradientDrawable

                    val moreTv = view.findViewById<TextView>(R.id.moreTv)
                    moreTv.setTextColor(modifyThemeColour.parseHexColor(body.card_layout!!.button_text_color!!))
                    moreTv.text = body.card_layout!!.more_button_label

                    val backgroundDrawable = moreTv.background
                    // SRC_ATOP tints the button's existing background with button_bg_color while
                    // keeping that drawable's shape.
                    backgroundDrawable.setColorFilter(modifyThemeColour.parseHexColor(body.card_layout!!.button_bg_color!!), PorterDuff.Mode.SRC_ATOP)

                    // Cards are appended in body order, so list order is on-screen order.
                    rootView.findViewById<LinearLayout>(R.id.cardContainer).addView(view)
                }
            }
        }

        return rootView
    }
}
