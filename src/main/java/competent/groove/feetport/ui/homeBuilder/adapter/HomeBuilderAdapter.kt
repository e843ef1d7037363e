/*
 * Renders the body items of one dynamic home-screen menu in a RecyclerView and routes taps on them
 * to a host callback. getItemViewType turns each item's layout string, and for cards its
 * card_layout size, into a view-type constant. onCreateViewHolder turns that constant into one of
 * six holder classes and their layouts. onBindViewHolder colours and fills the views, then
 * attaches click listeners that pick a HomeActionListener method from the item's module_type.
 * Every method reads the same source, menuList[position].body, where the constructor's position
 * picks the menu. Inside the overridden methods the parameter also named position picks the item.
 */
package competent.groove.feetport.ui.homeBuilder.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import co.lujun.androidtagview.TagContainerLayout

import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.Gson
import com.viewpagerindicator.CirclePageIndicator

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenMenu
import competent.groove.feetport.data.db.model.dynamicHomeScreen.ItemsShortcuts
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumTextView
import competent.groove.feetport.utils.IconSet.IconName
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import io.realm.Realm

import java.util.Locale

import org.json.JSONObject

/**
 * The adapter only reads the body list of menuList[position]; the other menus are not used. Both
 * menuList and position are fixed at construction, so the adapter must be rebuilt to show a
 * different menu. Every callback passes this menu index as menuPosition and the item index as
 * position, so the host can find the same body entry again.
 */
class HomeBuilderAdapter(
    private val context: Context,
    private val modifyThemeColour: ModifyThemeColour,
    private val dataManager: DataManager,
    private val configPresenter: ModulesConfigPresenter,
    val menuList: List<DynamicHomeScreenMenu>,
    val position: Int,
    val listener: HomeActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the inflated header layout. None of the holders cache child views, so every bind looks
     * each child up again with itemView.findViewById.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds slider_layout, whose pager and page indicator are set up again on each bind.
     */
    inner class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holds the feed layout, whose inner RecyclerView gets a new adapter on each bind.
     */
    inner class FeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Used for card_100 items and for any view type that onCreateViewHolder does not match,
     * including the 0 returned when the type lookup fails.
     */
    inner class FullCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shared by the card_50, card_66 and card_75 view types, which all inflate list_card_50_item.
     */
    inner class Card50ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shared by the card_25 and card_33 view types, which both inflate list_card_25_item.
     */
    inner class Card25ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * View-type constants returned by getItemViewType and compared in onCreateViewHolder. They
     * start at 1, so the default 0 in getItemViewType matches none of them and falls through to
     * the full-card layout.
     */
    private val headerType = 1
    private val slideshowType = 2
    private val feedType = 3
    private val card100Type = 4
    private val card75Type = 5
    private val card66Type = 6
    private val card50Type = 7
    private val card33Type = 8
    private val card25Type = 9

    /**
     * Builds an icon drawable from the IconName enum constant whose name is "ic_" plus the given
     * name, sized in dp. For example, "home" resolves to IconName.ic_home. If no constant has that
     * name, the icon falls back to ic_home.
     */
    fun createIconDrawable(name: String, size: Int): Drawable {
        var c: com.mikepenz.iconics.IconicsDrawable
        try {
            c = com.mikepenz.iconics.IconicsDrawable(context)
            // Enum valueOf throws IllegalArgumentException when no constant has that name. That
            // exception is the only route into the fallback branch below.
            c.icon(IconName.valueOf("ic_" + name))
            c.sizeDp(size)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback makes a fresh drawable instead of reusing c, because the failed lookup
            // may have left c in a partly set-up state.
            c = com.mikepenz.iconics.IconicsDrawable(context)
            c.icon(IconName.valueOf("ic_home"))
            c.sizeDp(size)
        }
        return c
    }

    /**
     * The item count is the size of the chosen menu's body. When the menu index is out of range or
     * body is null, the exception is caught and the count is 0. Binding is then never reached,
     * which is why onBindViewHolder can assume body exists.
     */
    override fun getItemCount(): Int {
        var size = 0
        try {
            // menuList[position] here uses the adapter's menu index, since this method has no
            // parameter of that name.
            size = menuList[position].body!!.size
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * The parameter position is the item index and hides the property of the same name, so the
     * menu index is read as this.position. A layout that is not "header", "feed", "slideshow" or
     * "card", or any lookup failure, leaves viewType at 0. onCreateViewHolder then makes a full
     * card for it.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = 0

        try {
            // The layout string is compared exactly and is case-sensitive: "Card" matches no
            // branch and yields 0.
            when (menuList[this.position].body!![position]!!.layout) {
                "header" -> {
                    viewType = headerType
                }
                "feed" -> {
                    viewType = feedType
                }
                "slideshow" -> {
                    viewType = slideshowType
                }
                "card" -> {
                    try {
                        // For a card, the size string picks the view type. For example,
                        // card_layout.size "card_33" gives card33Type (8), which
                        // onCreateViewHolder maps to the quarter-card layout.
                        when (menuList[this.position].body!![position]!!.card_layout!!.size) {
                            "card_25" -> {
                                viewType = card25Type
                            }
                            "card_33" -> {
                                viewType = card33Type
                            }
                            "card_50" -> {
                                viewType = card50Type
                            }
                            "card_66" -> {
                                viewType = card66Type
                            }
                            "card_75" -> {
                                viewType = card75Type
                            }
                            "card_100" -> {
                                viewType = card100Type
                            }
                            else -> {
                                viewType = card100Type
                            }
                        }

                    } catch (e: Exception) {
                        // A null card_layout makes the !! throw, and the card is then treated as
                        // full width rather than leaving viewType at 0. Both values end in the
                        // same layout.
                        viewType = card100Type
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return viewType
    }

    /**
     * Fills the holder according to its class, not according to the view-type number. The lint
     * suppression allows the bind-time position to be captured in the click lambdas below. Those
     * lambdas look up the body item again by that index when tapped. this.position is always the
     * menu index and position is always the item index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Not inside a try. getItemCount returning a positive count means body was non-null when
        // the count was taken, but a null element at this index only fails later, at a !! inside
        // the branches.
        val dynamicHomeScreenBody =
            menuList[this.position].body!![position]

        // Header branch: background and label colours come from the item's bg_color and color.
        // This branch has no try, so a null colour string throws out of onBindViewHolder.
        if (holder is HeaderViewHolder) {
            holder.itemView.findViewById<RelativeLayout>(R.id.headerLayout)
                .setBackgroundColor(modifyThemeColour.parseColorSafe(dynamicHomeScreenBody!!.bg_color!!))
            holder.itemView.findViewById<RobotoBoldTextView>(R.id.txtHeaderLabel).setTextColor(
                modifyThemeColour.parseColorSafe(
                    dynamicHomeScreenBody.color!!
                )
            )
            // The label text is header_label; a null value clears the text.
            holder.itemView.findViewById<RobotoBoldTextView>(R.id.txtHeaderLabel)
                .setText(dynamicHomeScreenBody.header_label)
        } else if (holder is SliderViewHolder) {
            // A new slider adapter is created on every bind, so a recycled holder never shows a
            // previous item's slides.
            val dashBoardSliderAdapter = HomeSliderAdapter(context, modifyThemeColour, dataManager, configPresenter)
            holder.itemView.findViewById<ViewPager>(R.id.sliderPager).adapter =
                dashBoardSliderAdapter
            // The indicator follows the same pager that was just given the adapter. The
            // indicator's selected dots use the theme's dark primary colour and the other dots use
            // the primary colour.
            holder.itemView.findViewById<CirclePageIndicator>(R.id.pageIndicator).setViewPager(
                holder.itemView.findViewById<ViewPager>(
                    R.id.sliderPager
                )
            )
            holder.itemView.findViewById<CirclePageIndicator>(R.id.pageIndicator).setFillColor(
                modifyThemeColour.getPrimaryDarkColorInt()
            )
            holder.itemView.findViewById<CirclePageIndicator>(R.id.pageIndicator).setPageColor(
                modifyThemeColour.getPrimaryColorInt()
            )

            // Items are passed to the slider only when the data provider, its items list and at
            // least one item all exist. Otherwise setItems is not called at all.
            if (dynamicHomeScreenBody!!.data_provider != null && dynamicHomeScreenBody.data_provider!!.items != null && dynamicHomeScreenBody.data_provider!!.items!!.isNotEmpty()) {
                dashBoardSliderAdapter.setItems(
                    dynamicHomeScreenBody.data_provider!!.items
                )
            }

            // The slider's layout setting is passed separately and only when present. The two
            // setters are independent of each other.
            if (dynamicHomeScreenBody.slider_layout != null) {
                dashBoardSliderAdapter.setSliderLayout(dynamicHomeScreenBody.slider_layout)
            }
        } else if (holder is FeedViewHolder) {
            // A FeedViewHolder is only created for the "feed" layout, so this check normally
            // passes. When it passes, the inner list gets a fresh adapter built from the whole
            // body item.
            if (dynamicHomeScreenBody!!.layout != null) {
                if (dynamicHomeScreenBody.layout.equals("feed")) {
                    val icLeadBuilderAdapter =
                        IcLeadBuilderAdapter(context, dynamicHomeScreenBody, dataManager)
                    holder.itemView.findViewById<RecyclerView>(R.id.rvFeed).adapter =
                        icLeadBuilderAdapter
                }
            }
        } else if (holder is FullCardViewHolder) {
            // Everything in the full-card branch, including attaching the card and tag click
            // listeners near the end, sits in this one try. Any exception while rendering skips
            // the remaining steps and the listeners for this bind, and only prints the stack
            // trace.
            try {
                if (dynamicHomeScreenBody!!.card_layout != null) {
                    // The background is a two-colour gradient running from bottom-left to
                    // top-right, from bg_color_grad_1 to bg_color_grad_2. A null on either colour
                    // throws and ends the bind through the outer catch.
                    val gd = GradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.bg_color_grad_1!!
                            ),
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.bg_color_grad_2!!
                            )
                        )
                    )
                    // Replaces the card background on every bind, so a recycled view never keeps
                    // the previous item's gradient.
                    holder.itemView.findViewById<LinearLayout>(R.id.cardBackground).background = gd

                    try {
                        // An icon_type of exactly "image" loads icon_url into the icon view. The
                        // cast of context to Activity throws ClassCastException when the adapter
                        // was built with a non-Activity context. That exception, or a null
                        // icon_url, is caught below, and the card then shows the vector icon
                        // instead.
                        if (dynamicHomeScreenBody.icon_type == "image") {
                            ImageLoader.loadProfileImage(
                                dynamicHomeScreenBody.icon_url!!,
                                holder.itemView.findViewById<ImageView>(
                                    R.id.imgIcon
                                ),
                                context as Activity
                            )
                        } else {
                            val iconDrawable = com.mikepenz.iconics.IconicsDrawable(
                                context,
                                dynamicHomeScreenBody.icon!!.uppercase(Locale.getDefault())
                            )
                            iconDrawable.sizeDp(48)
                            iconDrawable.color(
                                modifyThemeColour.parseColorSafe(
                                    dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                )
                            )
                            // The icon shown is the 64 dp drawable from createIconDrawable, so an
                            // unknown icon name shows ic_home rather than failing.
                            holder.itemView.findViewById<ImageView>(
                                R.id.imgIcon
                            ).setImageDrawable(
                                createIconDrawable(
                                    dynamicHomeScreenBody.icon!!,
                                    64
                                )
                            )
                            // SRC_IN keeps the icon's shape and replaces its colour with
                            // text_color. The filter is applied to whatever drawable the ImageView
                            // holds after the line above.
                            holder.itemView.findViewById<ImageView>(
                                R.id.imgIcon
                            ).drawable.setColorFilter(
                                modifyThemeColour.parseColorSafe(
                                    dynamicHomeScreenBody.card_layout!!.text_color!!
                                ), PorterDuff.Mode.SRC_IN
                            )
                        }
                    } catch (e: Exception) {
                        // Fallback icon path. It repeats the vector-icon steps, so an image card
                        // whose URL cannot be loaded still gets a tinted icon. If icon itself is
                        // null, this block throws again and the outer catch ends the bind for this
                        // card.
                        val iconDrawable = com.mikepenz.iconics.IconicsDrawable(
                            context,
                            dynamicHomeScreenBody.icon!!.uppercase(Locale.getDefault())
                        )
                        iconDrawable.sizeDp(48)
                        iconDrawable.color(
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.header_text_color!!
                            )
                        )

                        holder.itemView.findViewById<ImageView>(
                            R.id.imgIcon
                        ).setImageDrawable(
                            createIconDrawable(
                                dynamicHomeScreenBody.icon!!,
                                64
                            )
                        )
                        holder.itemView.findViewById<ImageView>(
                            R.id.imgIcon
                        ).drawable.setColorFilter(
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.text_color!!
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }

                    // Label text from card_layout.label, coloured with header_text_color. Help
                    // text, contact rows and tags use the same colour.
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.txtCardLabel).text =
                        dynamicHomeScreenBody.card_layout!!.label
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.txtCardLabel).setTextColor(
                        modifyThemeColour.parseColorSafe(
                            dynamicHomeScreenBody.card_layout!!.header_text_color!!
                        )
                    )

                    // The more button shows more_button_label. Its background is tinted rather
                    // than replaced, so the shape from the layout is kept.
                    holder.itemView.findViewById<Button>(R.id.btnMore)
                        .setText(dynamicHomeScreenBody.card_layout!!.more_button_label)

                    var buttonBgDrawable =
                        holder.itemView.findViewById<Button>(R.id.btnMore).background
                    // DrawableCompat.wrap returns a drawable that setTint works on across API
                    // levels. The wrapped drawable must be set back on the button, as below, for
                    // the tint to show.
                    buttonBgDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(buttonBgDrawable)
                    androidx.core.graphics.drawable.DrawableCompat.setTint(
                        buttonBgDrawable,
                        modifyThemeColour.parseColorSafe(
                            dynamicHomeScreenBody.card_layout!!.button_bg_color!!
                        )
                    )
                    holder.itemView.findViewById<Button>(R.id.btnMore)
                        .setBackground(buttonBgDrawable)

                    holder.itemView.findViewById<Button>(R.id.btnMore).setTextColor(
                        modifyThemeColour.parseColorSafe(
                            dynamicHomeScreenBody.card_layout!!.button_text_color!!
                        )
                    )

                    // Reading configuration with !! requires a data provider and configuration on
                    // every full card that reaches this line. If either is missing, the bind stops
                    // here through the outer catch.
                    if (dynamicHomeScreenBody.data_provider!!.configuration!!.help_content != null) {
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.txtHelpContent).text =
                            dynamicHomeScreenBody.data_provider!!.configuration!!.help_content
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.txtHelpContent).visibility =
                            View.VISIBLE
                        // The help text colour is text_color combined with AppConstants.colorBf by
                        // parseColorWithSuffix. It is applied only when help_content is non-null.
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.txtHelpContent).setTextColor(
                            modifyThemeColour.parseColorWithSuffix(
                                dynamicHomeScreenBody.card_layout!!.text_color!!,
                                AppConstants.colorBf
                            )
                        )
                    } else {
                        // INVISIBLE keeps the help text's space in the card, so cards with and
                        // without help content keep the same height.
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.txtHelpContent).visibility =
                            View.INVISIBLE
                    }

                    // Contact cards always hide the help text (GONE, overriding the step above).
                    // They then fill a list of contact rows from a cached response, or request one
                    // through the listener when none is cached.
                    if (dynamicHomeScreenBody.module_type == "contacts") {
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.txtHelpContent).visibility =
                            View.GONE

                        // BrandConfig.hideMoreButton decides the more button's visibility only for
                        // contact cards. Other module types leave it as the layout or a previous
                        // bind set it.
                        if (BrandConfig.hideMoreButton) {
                            holder.itemView.findViewById<Button>(R.id.btnMore).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<Button>(R.id.btnMore).visibility =
                                View.VISIBLE
                        }


                        // The cached contact response is looked up by the body item's uuid. A null
                        // uuid throws here and ends the bind.
                        val icDynamicContactDataResponse =
                            dataManager.getContactResponse(dynamicHomeScreenBody.uuid!!)

                        // No cached response yet: the contact views are hidden and the item's
                        // configuration is sent to listener.onDataClick during binding, not on a
                        // tap. The card is therefore redrawn with rows only when the adapter is
                        // bound again after data is stored.
                        if (icDynamicContactDataResponse == null) {
                            holder.itemView.findViewById<LinearLayout>(R.id.contactsLayout).visibility =
                                View.GONE
                            holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer).visibility =
                                View.GONE

                            // Stays null when there is no configuration or the JSON step fails. In
                            // either case onDataClick is skipped.
                            var dashDataShortObj: JSONObject? = null

                            if (dynamicHomeScreenBody.data_provider != null && dynamicHomeScreenBody.data_provider!!.configuration != null) {
                                val configuration =
                                    dynamicHomeScreenBody.data_provider!!.configuration
                                if (configuration != null) {
                                    // copyFromRealm makes a detached copy that Gson can read
                                    // outside a Realm transaction. use closes the Realm instance
                                    // it opened once the copy is made.
                                    val data = Gson().toJson(
                                        Realm.getDefaultInstance().use { it.copyFromRealm(configuration) }
                                    )
                                    try {
                                        // The JSON gains a uuid key so the receiver knows which
                                        // card it belongs to. For example, {"collection":"x"}
                                        // becomes {"collection":"x","uuid":"<item uuid>"}.
                                        dashDataShortObj = JSONObject(data)
                                        dashDataShortObj.put(
                                            "uuid",
                                            dynamicHomeScreenBody.uuid
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }

                            if (dashDataShortObj != null) {
                                // Concatenating with "" calls JSONObject.toString(), so the
                                // listener receives the JSON text.
                                listener.onDataClick(this.position, position, "" + dashDataShortObj)
                            }

                        } else {
                            // The response was non-null when checked just above, so this second
                            // lookup is asserted non-null.
                            val responseData =
                                dataManager.getContactResponse(dynamicHomeScreenBody.uuid!!)!!


                            // A response with an empty data list hides both contact views. A null
                            // data list throws here instead, and the outer catch ends the bind.
                            if (responseData.data!!.isEmpty()) {
                                holder.itemView.findViewById<LinearLayout>(R.id.contactsLayout).visibility =
                                    View.GONE
                                holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer).visibility =
                                    View.GONE

                            } else {
                                holder.itemView.findViewById<LinearLayout>(R.id.contactsLayout).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer).visibility =
                                    View.VISIBLE
                                // Clears rows left from an earlier bind of this recycled view
                                // before adding the current ones. Without it, rows from earlier
                                // binds would pile up.
                                holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer).removeAllViews()

                                // One row is inflated per contact, in list order. A null element
                                // makes the !! throw, and the rows added before it stay in the
                                // container.
                                for (i in 0..(responseData.data!!.size - 1)) {
                                    val icDynamicContactData = responseData.data!![i]!!

                                    // Inflating with a null parent ignores the layout_ attributes
                                    // on the row's root. The container then gives the row its
                                    // default layout parameters when addView is called.
                                    val contactView = LayoutInflater.from(context)
                                        .inflate(R.layout.list_dynamic_contact_item, null)

                                    val txtCustomerName =
                                        contactView.findViewById<TextView>(R.id.txtCustomerName)
                                    val txtField1 =
                                        contactView.findViewById<TextView>(R.id.txtField1)
                                    val txtField2 =
                                        contactView.findViewById<TextView>(R.id.txtField2)
                                    val txtField3 =
                                        contactView.findViewById<TextView>(R.id.txtField3)

                                    // A null primaryField leaves the name view with its inflated
                                    // text and colour. Otherwise the name is shown in upper case
                                    // or as given.
                                    if (icDynamicContactData.primaryField != null) {
                                        // String?.equals with ignoreCase returns false for a null
                                        // _case, so a missing setting shows the name unchanged.
                                        // "UPPERCASE" and "uppercase" both match. A null
                                        // para_meter or primary_section still throws through the
                                        // !!.
                                        if (dynamicHomeScreenBody.para_meter!!.primary_section!!._case.equals(
                                                "uppercase",
                                                true
                                            )
                                        ) {
                                            txtCustomerName.text =
                                                icDynamicContactData.primaryField!!.uppercase(
                                                    Locale.getDefault()
                                                )
                                        } else {
                                            txtCustomerName.text =
                                                icDynamicContactData.primaryField
                                        }
                                        txtCustomerName.setTextColor(
                                            modifyThemeColour.parseColorSafe(
                                                dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                            )
                                        )
                                    }

                                    // True when no secondary section is configured or it is an
                                    // empty list.
                                    val isSecondaryFiledIsEmpty =
                                        dynamicHomeScreenBody.para_meter!!.secondary_section == null || dynamicHomeScreenBody.para_meter!!.secondary_section!!.isEmpty()

                                    // When the secondary section is empty, none of the three field
                                    // views is touched, so they keep the state given by the
                                    // freshly inflated row.
                                    if (!isSecondaryFiledIsEmpty) {

                                        // Field 1 uses secondary_section[0]'s icon and the
                                        // contact's secondayField1. A missing element, a null icon
                                        // or an index past the list's end throws and hides only
                                        // this field.
                                        try {
                                            txtField1.setCompoundDrawables(
                                                createIconDrawable(
                                                    dynamicHomeScreenBody.para_meter!!.secondary_section!![0]!!.icon!!,
                                                    18
                                                ), null, null, null
                                            )
                                            txtField1.text = icDynamicContactData.secondayField1
                                            txtField1.setTextColor(
                                                modifyThemeColour.parseColorSafe(
                                                    dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                                )
                                            )

                                            // Tints every compound drawable that is set on the
                                            // field. Only the left one is set above, and it takes
                                            // the header text colour.
                                            for (drawable in txtField1.compoundDrawables) {
                                                if (drawable != null) {
                                                    drawable.colorFilter =
                                                        PorterDuffColorFilter(
                                                            modifyThemeColour.parseColorSafe(
                                                                dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                                            ), PorterDuff.Mode.SRC_IN
                                                        )
                                                }
                                            }

                                            txtField1.visibility = View.VISIBLE
                                        } catch (ignore: Exception) {
                                            // Each of the three fields has its own try, so one
                                            // failing field hides only itself. For example, a
                                            // two-entry secondary section shows fields 1 and 2 and
                                            // hides field 3.
                                            txtField1.visibility = View.GONE
                                        }

                                        // Field 2 reads index 1 and becomes visible before it is
                                        // tinted. If tinting then throws, the catch hides it
                                        // again.
                                        try {
                                            txtField2.setCompoundDrawables(
                                                createIconDrawable(
                                                    dynamicHomeScreenBody.para_meter!!.secondary_section!![1]!!.icon!!,
                                                    18
                                                ), null, null, null
                                            )
                                            txtField2.text = icDynamicContactData.secondayField2
                                            txtField2.visibility = View.VISIBLE
                                            txtField2.setTextColor(
                                                modifyThemeColour.parseColorSafe(
                                                    dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                                )
                                            )

                                            for (drawable in txtField2.compoundDrawables) {
                                                if (drawable != null) {
                                                    drawable.colorFilter =
                                                        PorterDuffColorFilter(
                                                            modifyThemeColour.parseColorSafe(
                                                                dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                                            ), PorterDuff.Mode.SRC_IN
                                                        )
                                                }
                                            }
                                        } catch (e: Exception) {
                                            txtField2.visibility = View.GONE
                                        }

                                        // Field 3 reads index 2. A secondary section with fewer
                                        // than three entries always ends in this field's catch.
                                        try {
                                            txtField3.setCompoundDrawables(
                                                createIconDrawable(
                                                    dynamicHomeScreenBody.para_meter!!.secondary_section!![2]!!.icon!!,
                                                    18
                                                ), null, null, null
                                            )
                                            txtField3.text = icDynamicContactData.secondayField3
                                            txtField3.visibility = View.VISIBLE
                                            txtField3.setTextColor(
                                                modifyThemeColour.parseColorSafe(
                                                    dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                                )
                                            )

                                            for (drawable in txtField3.compoundDrawables) {
                                                if (drawable != null) {
                                                    drawable.colorFilter =
                                                        PorterDuffColorFilter(
                                                            modifyThemeColour.parseColorSafe(
                                                                dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                                            ), PorterDuff.Mode.SRC_IN
                                                        )
                                                }
                                            }
                                        } catch (e: Exception) {
                                            txtField3.visibility = View.GONE
                                        }

                                    }

                                    // A row is attached only after all its fields are set, so a
                                    // row whose primary-name step throws is never added.
                                    holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer)
                                        .addView(contactView)
                                }
                            }


                        }

                        // Contact cards hide the tag container, whatever configuration type they
                        // have. The type chain below can still change the tags and the contact
                        // views.
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                            View.GONE
                    } else {
                        // Non-contact cards hide the contact list and the tag container before the
                        // configuration-type chain runs.
                        holder.itemView.findViewById<LinearLayout>(R.id.contactsLayout).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer).visibility =
                            View.GONE
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                            View.GONE
                    }

                    // Tags are made clickable but not selectable, so a tap reaches the tag click
                    // listener attached below without toggling any selection state.
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                        .isTagViewClickable = true
                    holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                        .isTagViewSelectable = false

                    // configuration.type picks how the tags are filled: "analytics", "list" and
                    // "accordion" each read their own data list, and "card" clears them. Matching
                    // ignores case. A null type or any other value leaves the tags and contact
                    // views as set above.
                    if (dynamicHomeScreenBody.data_provider!!.configuration!!.type != null && dynamicHomeScreenBody.data_provider!!.configuration!!.type.equals(
                            "analytics",
                            true
                        )
                    ) {
                        // The analytics data list must be non-null, or the !! throws and ends the
                        // bind before the listeners are attached. With at least one entry, old
                        // tags are removed first so a recycled view starts empty.
                        if (dynamicHomeScreenBody.data_provider!!.configuration!!.dashboard_analytics!!.data!!.size > 0) {
                            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                                .removeAllTags()
                            // For each analytics entry, the same styling is applied and then one
                            // tag is added with the entry's label. For example, three entries give
                            // three tags in list order.
                            for (i in 0..dynamicHomeScreenBody.data_provider!!.configuration!!.dashboard_analytics!!.data!!.size - 1) {
                                val analyticsData =
                                    dynamicHomeScreenBody.data_provider!!.configuration!!.dashboard_analytics!!.data!![i]!!

                                // Tag border and text use header_text_color, while the tag fill,
                                // the container background and the container border are
                                // transparent.
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagBorderColor =
                                    modifyThemeColour.parseColorSafe(dynamicHomeScreenBody.card_layout!!.header_text_color!!)
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagBackgroundColor =
                                    Color.TRANSPARENT
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagTextColor =
                                    modifyThemeColour.parseColorSafe(dynamicHomeScreenBody.card_layout!!.header_text_color!!)
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setBackgroundColor(
                                    Color.TRANSPARENT
                                )
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).borderColor =
                                    Color.TRANSPARENT
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).isTagViewSelectable =
                                    false
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).theme =
                                    -1
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).isTagViewClickable =
                                    true

                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagVerticalPadding =
                                    8
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagTextSize =
                                    30f
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                                    .addTag(analyticsData.label)
                            }
                            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                                View.GONE
                        }

                        holder.itemView.findViewById<LinearLayout>(R.id.contactsLayout).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer).visibility =
                            View.GONE
                    } else if (dynamicHomeScreenBody.data_provider!!.configuration!!.type != null && dynamicHomeScreenBody.data_provider!!.configuration!!.type.equals(
                            "list",
                            true
                        )
                    ) {
                        // Same steps as the analytics branch, reading configuration.dashboard_list
                        // instead. A null dashboard_list throws and ends the bind.
                        if (dynamicHomeScreenBody.data_provider!!.configuration!!.dashboard_list!!.data!!.size > 0) {
                            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                                .removeAllTags()
                            for (i in 0..dynamicHomeScreenBody.data_provider!!.configuration!!.dashboard_list!!.data!!.size - 1) {
                                val listData =
                                    dynamicHomeScreenBody.data_provider!!.configuration!!.dashboard_list!!.data!![i]!!

                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagBorderColor =
                                    modifyThemeColour.parseColorSafe(dynamicHomeScreenBody.card_layout!!.header_text_color!!)
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagBackgroundColor =
                                    Color.TRANSPARENT
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagTextColor =
                                    modifyThemeColour.parseColorSafe(dynamicHomeScreenBody.card_layout!!.header_text_color!!)
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setBackgroundColor(
                                    Color.TRANSPARENT
                                )
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).borderColor =
                                    Color.TRANSPARENT
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).isTagViewSelectable =
                                    false
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).theme =
                                    -1
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).isTagViewClickable =
                                    true

                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagVerticalPadding =
                                    8
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagTextSize =
                                    30f
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                                    .addTag(listData.label)
                            }
                            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                                View.GONE
                        }

                        holder.itemView.findViewById<LinearLayout>(R.id.contactsLayout).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer).visibility =
                            View.GONE

                    } else if (dynamicHomeScreenBody.data_provider!!.configuration!!.type != null && dynamicHomeScreenBody.data_provider!!.configuration!!.type.equals(
                            "accordion",
                            true
                        )
                    ) {
                        // Same steps again for configuration.dashboard_accordion. Each branch
                        // reads only its own data list, so a configuration whose type does not
                        // match its populated list is never read.
                        if (dynamicHomeScreenBody.data_provider!!.configuration!!.dashboard_accordion!!.data!!.size > 0) {
                            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                                .removeAllTags()
                            for (i in 0..dynamicHomeScreenBody.data_provider!!.configuration!!.dashboard_accordion!!.data!!.size - 1) {
                                val accordionData =
                                    dynamicHomeScreenBody.data_provider!!.configuration!!.dashboard_accordion!!.data!![i]!!

                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagBorderColor =
                                    modifyThemeColour.parseColorSafe(dynamicHomeScreenBody.card_layout!!.header_text_color!!)
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagBackgroundColor =
                                    Color.TRANSPARENT
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagTextColor =
                                    modifyThemeColour.parseColorSafe(dynamicHomeScreenBody.card_layout!!.header_text_color!!)
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).setBackgroundColor(
                                    Color.TRANSPARENT
                                )
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).borderColor =
                                    Color.TRANSPARENT
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).isTagViewSelectable =
                                    false
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).theme =
                                    -1
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).isTagViewClickable =
                                    true

                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagVerticalPadding =
                                    8
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).tagTextSize =
                                    30f
                                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                                    .addTag(accordionData.label)
                            }
                            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                                View.GONE
                        }

                        holder.itemView.findViewById<LinearLayout>(R.id.contactsLayout).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer).visibility =
                            View.GONE

                    } else if (dynamicHomeScreenBody.data_provider!!.configuration!!.type != null && dynamicHomeScreenBody.data_provider!!.configuration!!.type.equals(
                            "card",
                            true
                        )
                    ) {
                        // A "card" type hides tags and contacts and clears any tags left from an
                        // earlier bind of this view.
                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.contactsLayout).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.contactsContainer).visibility =
                            View.GONE

                        holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                            .removeAllTags()
                    }
                }

                // Dispatches a tap on the card by module_type: null, "dashboards" and "offers" go
                // to onGraphClick; "link" goes to onLinkClick; "shortcut" goes to onShortcutClick;
                // "contacts" goes to onContactsClick. Any other value does nothing. The item is
                // looked up again when the card is tapped, and the lambda runs outside the bind's
                // try.
                holder.itemView.setOnClickListener {
                    // Offer cards always report "offers". Every other card in this branch reports
                    // the configuration's type. For example, module_type "dashboards" with type
                    // "list" reports "list". A null module_type fails the equals check below, so
                    // it also reports the configuration's type.
                    var graphType: String? = "offers"

                    // String?.equals with ignoreCase treats a null module_type as unequal, so the
                    // explicit null check is what routes items without a module type to the graph
                    // callback.
                    if (menuList[this.position].body!![position]!!.module_type == null || menuList[this.position].body!![position]!!.module_type.equals(
                            "dashboards",
                            true
                        ) || menuList[this.position].body!![position]!!.module_type.equals(
                            "offers",
                            true
                        )
                    ) {
                        var dashDataShortObj: JSONObject? = null

                        // The configuration JSON is built only when a data provider and
                        // configuration exist. Otherwise dashDataShortObj stays null.
                        if (menuList[this.position].body!![position]!!.data_provider != null && menuList[this.position].body!![position]!!.data_provider!!.configuration != null) {
                            val configuration =
                                menuList[this.position].body!![position]!!.data_provider!!.configuration
                            if (configuration != null) {
                                val gson = Gson()
                                // A detached copy is serialized so Gson never reads Realm-managed
                                // fields directly. This Realm instance is obtained without use.
                                val data = gson.toJson(Realm.getDefaultInstance().copyFromRealm(configuration))

                                try {
                                    dashDataShortObj = JSONObject(data)

                                    dashDataShortObj.put(
                                        "uuid",
                                        menuList[this.position].body!![position]!!.uuid
                                    )

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        // Compared ignoring case, so "OFFERS" also keeps the default graphType.
                        if (!menuList[this.position].body!![position]!!.module_type.equals(
                                "offers",
                                true
                            )
                        ) {
                            graphType =
                                menuList[this.position].body!![position]!!.data_provider!!.configuration!!.type
                        }

                        // "" + dashDataShortObj gives the text "null" when no JSON was built. The
                        // configuration!! arguments need a configuration at tap time, because this
                        // call is not inside a try.
                        listener.onGraphClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.card_layout!!.label,
                            graphType,
                            "" + dashDataShortObj,
                            menuList[this.position].body!![position]!!.data_provider!!.configuration!!.help_content,
                            menuList[this.position].body!![position]!!.is_graphical_data,
                            menuList[this.position].body!![position]!!.graph_id,
                            menuList[this.position].body!![position]!!.graph_description
                        )
                    } else if (menuList[this.position].body!![position]!!.module_type.equals(
                            "link",
                            true
                        )
                    ) {
                        // Link cards pass their label, module type, and the configuration's link
                        // and open_in values exactly as stored, without checking them here.
                        listener.onLinkClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.card_layout!!.label,
                            menuList[this.position].body!![position]!!.module_type,
                            menuList[this.position].body!![position]!!.data_provider!!.configuration!!.link,
                            menuList[this.position].body!![position]!!.data_provider!!.configuration!!.open_in
                        )
                    } else if (menuList[this.position].body!![position]!!.module_type.equals(
                            "shortcut",
                            true
                        )
                    ) {

                        // Shortcut cards pass the stored shortcut object unchanged; the host
                        // decides what it opens.
                        listener.onShortcutClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.module_type,
                            menuList[this.position].body!![position]!!.shortcut
                        )
                    } else if (menuList[this.position].body!![position]!!.module_type.equals(
                            "contacts",
                            true
                        )
                    ) {
                        // Both values default to "", and onContactsClick is still called when the
                        // item has no configuration.
                        var collection = ""
                        var filterId = ""

                        if (menuList[this.position].body!![position]!!.data_provider != null && menuList[this.position].body!![position]!!.data_provider!!.configuration != null) {
                            val configuration =
                                menuList[this.position].body!![position]!!.data_provider!!.configuration
                            if (configuration != null) {

                                val gson = Gson()
                                val homeConfiguration =
                                    Realm.getDefaultInstance().copyFromRealm(configuration)
                                gson.toJson(homeConfiguration)

                                try {
                                    // A missing collection is turned into "" by catching the null
                                    // assertion's exception.
                                    collection = homeConfiguration!!.collection!!
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    collection = ""
                                }

                                try {
                                    // filter_id sits under mapping. A missing mapping or filter_id
                                    // both give "".
                                    filterId = homeConfiguration!!.mapping!!.filter_id!!
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    filterId = ""
                                }
                            }
                        }

                        // Contact taps pass the card label with the collection and filter id read
                        // above.
                        listener.onContactsClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.card_layout!!.label,
                            collection,
                            filterId
                        )
                    }
                }

                // Only onTagClick sends anything to the listener; the other three overrides are left
                // empty. This listener is attached even when the tag container ends up hidden.
                holder.itemView.findViewById<TagContainerLayout>(R.id.tagContainer)
                    .setOnTagClickListener(object : co.lujun.androidtagview.TagView.OnTagClickListener {
                        override fun onTagClick(i: Int, text: String) {
                            var graphType: String? = "offers"

                            // Inside the anonymous object, this refers to the listener, which is
                            // why the adapter's menu index is reached through the labelled this.
                            if (menuList[this@HomeBuilderAdapter.position].body!![position]!!.module_type == null || menuList[this@HomeBuilderAdapter.position].body!![position]!!.module_type.equals(
                                    "dashboards",
                                    true
                                ) || menuList[this@HomeBuilderAdapter.position].body!![position]!!.module_type.equals(
                                    "offers",
                                    true
                                )
                            ) {
                                var dashDataShortObj: JSONObject? = null

                                if (menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider != null && menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider!!.configuration != null) {
                                    val configuration =
                                        menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider!!.configuration
                                    if (configuration != null) {
                                        val gson = Gson()
                                        val data = gson.toJson(Realm.getDefaultInstance().copyFromRealm(configuration))

                                        try {
                                            dashDataShortObj = JSONObject(data)

                                            dashDataShortObj.put(
                                                "uuid",
                                                menuList[this@HomeBuilderAdapter.position].body!![position]!!.uuid
                                            )

                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }
                                }

                                // Same graphType rule as the card tap: offer items keep "offers",
                                // and every other item in this branch takes configuration.type.
                                if (!menuList[this@HomeBuilderAdapter.position].body!![position]!!.module_type.equals(
                                        "offers",
                                        true
                                    )
                                ) {
                                    graphType =
                                        menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider!!.configuration!!.type
                                }

                                // The arguments match the card tap's onGraphClick call, so the
                                // host cannot tell a tag tap from a card tap.
                                listener.onGraphClick(
                                    this@HomeBuilderAdapter.position,
                                    position,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.card_layout!!.label,
                                    graphType,
                                    "" + dashDataShortObj,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider!!.configuration!!.help_content,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.is_graphical_data,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.graph_id,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.graph_description
                                )
                            } else if (menuList[this@HomeBuilderAdapter.position].body!![position]!!.module_type.equals(
                                    "link",
                                    true
                                )
                            ) {
                                listener.onLinkClick(
                                    this@HomeBuilderAdapter.position,
                                    position,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.card_layout!!.label,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.module_type,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider!!.configuration!!.link,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider!!.configuration!!.open_in
                                )
                            } else if (menuList[this@HomeBuilderAdapter.position].body!![position]!!.module_type.equals(
                                    "shortcut",
                                    true
                                )
                            ) {
                                listener.onShortcutClick(
                                    this@HomeBuilderAdapter.position,
                                    position,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.module_type,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.shortcut
                                )
                            } else if (menuList[this@HomeBuilderAdapter.position].body!![position]!!.module_type.equals(
                                    "contacts",
                                    true
                                )
                            ) {
                                var collection = ""
                                var filterId = ""

                                if (menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider != null && menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider!!.configuration != null) {
                                    val configuration =
                                        menuList[this@HomeBuilderAdapter.position].body!![position]!!.data_provider!!.configuration
                                    if (configuration != null) {
                                        val gson = Gson()
                                        val homeConfiguration =
                                            Realm.getDefaultInstance().copyFromRealm(configuration)
                                        gson.toJson(homeConfiguration)

                                        try {
                                            // A missing collection becomes "" here as well,
                                            // without printing the stack trace.
                                            collection = homeConfiguration!!.collection!!
                                        } catch (e: Exception) {
                                            collection = ""
                                        }

                                        try {
                                            filterId = homeConfiguration!!.mapping!!.filter_id!!
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            filterId = ""
                                        }
                                    }
                                }

                                listener.onContactsClick(
                                    this@HomeBuilderAdapter.position,
                                    position,
                                    menuList[this@HomeBuilderAdapter.position].body!![position]!!.card_layout!!.label,
                                    collection,
                                    filterId
                                )
                            }
                        }

                        // Long-press, cross and drag events on tags are received and ignored.
                        override fun onTagLongClick(i: Int, text: String) {

                        }

                        override fun onTagCrossClick(i: Int) {
                        }

                        override fun onSelectedTagDrag(i: Int, text: String) {
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is Card50ViewHolder) {
            // Half-width cards get the gradient, icon, label and help text, and the same tap
            // routing as full cards. They have no more button, contact rows or tags, and no tag
            // listener is attached. Any exception skips the rest of the bind, including the click
            // listener.
            try {
                // A null card_layout skips all rendering, but the click listener is still
                // attached. A tap on such a card then throws at card_layout!! when reading the
                // label for the graph, link or contacts callbacks.
                if (dynamicHomeScreenBody!!.card_layout != null) {
                    val gd = GradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.bg_color_grad_1!!
                            ),
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.bg_color_grad_2!!
                            )
                        )
                    )
                    holder.itemView.findViewById<LinearLayout>(R.id.cardBackground).background = gd

                    // Same icon choice as the full card: an "image" icon_type loads the URL, and a
                    // failure there falls back to the tinted vector icon from createIconDrawable.
                    try {
                        if (dynamicHomeScreenBody.icon_type == "image") {
                            ImageLoader.loadProfileImage(
                                dynamicHomeScreenBody.icon_url!!,
                                holder.itemView.findViewById<ImageView>(
                                    R.id.imgIcon
                                ),
                                context as Activity
                            )
                        } else {
                            val iconDrawable = com.mikepenz.iconics.IconicsDrawable(
                                context,
                                dynamicHomeScreenBody.icon!!.uppercase(Locale.getDefault())
                            )
                            iconDrawable.sizeDp(48)
                            iconDrawable.color(
                                modifyThemeColour.parseColorSafe(
                                    dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                )
                            )

                            holder.itemView.findViewById<ImageView>(R.id.imgIcon)
                                .setImageDrawable(
                                    createIconDrawable(
                                        dynamicHomeScreenBody.icon!!,
                                        64
                                    )
                                )
                            holder.itemView.findViewById<ImageView>(R.id.imgIcon)
                                .drawable.setColorFilter(
                                modifyThemeColour.parseColorSafe(
                                    dynamicHomeScreenBody.card_layout!!.text_color!!
                                ), PorterDuff.Mode.SRC_IN
                            )
                        }
                    } catch (e: Exception) {
                        val iconDrawable = com.mikepenz.iconics.IconicsDrawable(
                            context,
                            dynamicHomeScreenBody.icon!!.uppercase(Locale.getDefault())
                        )
                        iconDrawable.sizeDp(48)
                        iconDrawable.color(
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.header_text_color!!
                            )
                        )

                        holder.itemView.findViewById<ImageView>(R.id.imgIcon)
                            .setImageDrawable(
                                createIconDrawable(
                                    dynamicHomeScreenBody.icon!!,
                                    64
                                )
                            )
                        holder.itemView.findViewById<ImageView>(R.id.imgIcon)
                            .drawable.setColorFilter(
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.text_color!!
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }

                    // The label and its header_text_color colour are set the same way as on full
                    // cards. A null label clears the text.
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.txtCardLabel).text =
                        dynamicHomeScreenBody.card_layout!!.label
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.txtCardLabel).setTextColor(
                        modifyThemeColour.parseColorSafe(
                            dynamicHomeScreenBody.card_layout!!.header_text_color!!
                        )
                    )

                    // Requires data_provider and configuration like the full card. Missing help
                    // text keeps its space with INVISIBLE, and this layout has no contact rule
                    // that hides it with GONE.
                    if (dynamicHomeScreenBody.data_provider!!.configuration!!.help_content != null) {
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.txtHelpContent).text =
                            dynamicHomeScreenBody.data_provider!!.configuration!!.help_content
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.txtHelpContent).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.txtHelpContent).setTextColor(
                            modifyThemeColour.parseColorWithSuffix(
                                dynamicHomeScreenBody.card_layout!!.text_color!!,
                                AppConstants.colorBf
                            )
                        )
                    } else {
                        holder.itemView.findViewById<RobotoMediumTextView>(R.id.txtHelpContent).visibility =
                            View.INVISIBLE
                    }
                }

                // This card's only tap handler, set again on every bind so it always reads the
                // item at this bind's index.
                holder.itemView.setOnClickListener {
                    var graphType: String? = "offers"

                    if (menuList[this.position].body!![position]!!.module_type == null || menuList[this.position].body!![position]!!.module_type.equals(
                            "dashboards",
                            true
                        ) || menuList[this.position].body!![position]!!.module_type.equals(
                            "offers",
                            true
                        )
                    ) {
                        var dashDataShortObj: JSONObject? = null

                        if (menuList[this.position].body!![position]!!.data_provider != null && menuList[this.position].body!![position]!!.data_provider!!.configuration != null) {
                            val configuration =
                                menuList[this.position].body!![position]!!.data_provider!!.configuration
                            if (configuration != null) {
                                val gson = Gson()
                                val data = gson.toJson(Realm.getDefaultInstance().copyFromRealm(configuration))

                                try {
                                    dashDataShortObj = JSONObject(data)

                                    dashDataShortObj.put(
                                        "uuid",
                                        menuList[this.position].body!![position]!!.uuid
                                    )

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        if (!menuList[this.position].body!![position]!!.module_type.equals(
                                "offers",
                                true
                            )
                        ) {
                            graphType =
                                menuList[this.position].body!![position]!!.data_provider!!.configuration!!.type
                        }

                        // Sends the same arguments as the full-card graph callback. The JSON text
                        // is "null" when no configuration JSON was built.
                        listener.onGraphClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.card_layout!!.label,
                            graphType,
                            "" + dashDataShortObj,
                            menuList[this.position].body!![position]!!.data_provider!!.configuration!!.help_content,
                            menuList[this.position].body!![position]!!.is_graphical_data,
                            menuList[this.position].body!![position]!!.graph_id,
                            menuList[this.position].body!![position]!!.graph_description
                        )
                    } else if (menuList[this.position].body!![position]!!.module_type.equals("link", true)) {
                        listener.onLinkClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.card_layout!!.label,
                            menuList[this.position].body!![position]!!.module_type,
                            menuList[this.position].body!![position]!!.data_provider!!.configuration!!.link,
                            menuList[this.position].body!![position]!!.data_provider!!.configuration!!.open_in
                        )
                    } else if (menuList[this.position].body!![position]!!.module_type.equals("shortcut", true)) {
                        listener.onShortcutClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.module_type,
                            menuList[this.position].body!![position]!!.shortcut
                        )
                    } else if (menuList[this.position].body!![position]!!.module_type.equals("contacts", true)) {
                        // Collection and filter id default to "" exactly as in the full-card
                        // handler.
                        var collection = ""
                        var filterId = ""

                        if (menuList[this.position].body!![position]!!.data_provider != null && menuList[this.position].body!![position]!!.data_provider!!.configuration != null) {
                            val configuration =
                                menuList[this.position].body!![position]!!.data_provider!!.configuration
                            if (configuration != null) {
                                val gson = Gson()
                                val homeConfiguration =
                                    Realm.getDefaultInstance().copyFromRealm(configuration)
                                gson.toJson(homeConfiguration)

                                try {
                                    collection = homeConfiguration!!.collection!!
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    collection = ""
                                }

                                try {
                                    filterId = homeConfiguration!!.mapping!!.filter_id!!
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    filterId = ""
                                }
                            }
                        }

                        listener.onContactsClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.card_layout!!.label,
                            collection,
                            filterId
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (holder is Card25ViewHolder) {
            // Quarter-width cards show only the gradient, icon and label. They have no help text,
            // button, contact rows or tags, and the tap routing is the same as on the larger
            // cards.
            try {
                if (dynamicHomeScreenBody!!.card_layout != null) {
                    val gd = GradientDrawable(
                        GradientDrawable.Orientation.BL_TR,
                        intArrayOf(
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.bg_color_grad_1!!
                            ),
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.bg_color_grad_2!!
                            )
                        )
                    )
                    holder.itemView.findViewById<LinearLayout>(R.id.cardBackground).background = gd

                    try {
                        // Same image-or-vector icon rule, with the same fallback into the catch
                        // when loading throws.
                        if (dynamicHomeScreenBody.icon_type == "image") {
                            ImageLoader.loadProfileImage(
                                dynamicHomeScreenBody.icon_url!!,
                                holder.itemView.findViewById<ImageView>(
                                    R.id.imgIcon
                                ),
                                context as Activity
                            )
                        } else {
                            val iconDrawable = com.mikepenz.iconics.IconicsDrawable(
                                context,
                                dynamicHomeScreenBody.icon!!.uppercase(Locale.getDefault())
                            )
                            iconDrawable.sizeDp(48)
                            iconDrawable.color(
                                modifyThemeColour.parseColorSafe(
                                    dynamicHomeScreenBody.card_layout!!.header_text_color!!
                                )
                            )

                            holder.itemView.findViewById<ImageView>(R.id.imgIcon)
                                .setImageDrawable(
                                    createIconDrawable(
                                        dynamicHomeScreenBody.icon!!,
                                        64
                                    )
                                )

                            holder.itemView.findViewById<ImageView>(R.id.imgIcon)
                                .drawable.setColorFilter(
                                modifyThemeColour.parseColorSafe(
                                    dynamicHomeScreenBody.card_layout!!.text_color!!
                                ), PorterDuff.Mode.SRC_IN
                            )
                        }
                    } catch (e: Exception) {
                        val iconDrawable = com.mikepenz.iconics.IconicsDrawable(
                            context,
                            dynamicHomeScreenBody.icon!!.uppercase(Locale.getDefault())
                        )
                        iconDrawable.sizeDp(48)
                        iconDrawable.color(
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.header_text_color!!
                            )
                        )

                        holder.itemView.findViewById<ImageView>(R.id.imgIcon)
                            .setImageDrawable(
                                createIconDrawable(
                                    dynamicHomeScreenBody.icon!!,
                                    64
                                )
                            )

                        holder.itemView.findViewById<ImageView>(R.id.imgIcon)
                            .drawable.setColorFilter(
                            modifyThemeColour.parseColorSafe(
                                dynamicHomeScreenBody.card_layout!!.text_color!!
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }

                    // Unlike the larger cards, the label is asserted non-null here. A null label
                    // throws, and the outer catch skips the click listener for this bind.
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.txtCardLabel).text =
                        dynamicHomeScreenBody.card_layout!!.label!!
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.txtCardLabel).setTextColor(
                        modifyThemeColour.parseColorSafe(
                            dynamicHomeScreenBody.card_layout!!.header_text_color!!
                        )
                    )
                }

                // Tap routing is the same as on the other cards. This is the only handler on
                // quarter cards, since they have no tag container.
                holder.itemView.setOnClickListener {
                    var graphType: String? = "offers"

                    if (menuList[this.position].body!![position]!!.module_type == null || menuList[this.position].body!![position]!!.module_type.equals(
                            "dashboards",
                            true
                        ) || menuList[this.position].body!![position]!!.module_type.equals(
                            "offers",
                            true
                        )
                    ) {
                        var dashDataShortObj: JSONObject? = null

                        if (menuList[this.position].body!![position]!!.data_provider != null && menuList[this.position].body!![position]!!.data_provider!!.configuration != null) {
                            val configuration =
                                menuList[this.position].body!![position]!!.data_provider!!.configuration
                            if (configuration != null) {
                                val gson = Gson()
                                val data = gson.toJson(Realm.getDefaultInstance().copyFromRealm(configuration))

                                try {
                                    dashDataShortObj = JSONObject(data)

                                    dashDataShortObj.put(
                                        "uuid",
                                        menuList[this.position].body!![position]!!.uuid
                                    )

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        if (!menuList[this.position].body!![position]!!.module_type.equals(
                                "offers",
                                true
                            )
                        ) {
                            graphType =
                                menuList[this.position].body!![position]!!.data_provider!!.configuration!!.type
                        }

                        // The graph callback gets "null" as the collection text when the item has
                        // no configuration JSON, as elsewhere.
                        listener.onGraphClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.card_layout!!.label,
                            graphType,
                            "" + dashDataShortObj,
                            menuList[this.position].body!![position]!!.data_provider!!.configuration!!.help_content,
                            menuList[this.position].body!![position]!!.is_graphical_data,
                            menuList[this.position].body!![position]!!.graph_id,
                            menuList[this.position].body!![position]!!.graph_description
                        )
                    } else if (menuList[this.position].body!![position]!!.module_type.equals("link", true)) {
                        listener.onLinkClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.card_layout!!.label,
                            menuList[this.position].body!![position]!!.module_type,
                            menuList[this.position].body!![position]!!.data_provider!!.configuration!!.link,
                            menuList[this.position].body!![position]!!.data_provider!!.configuration!!.open_in
                        )
                    } else if (menuList[this.position].body!![position]!!.module_type.equals("shortcut", true)) {
                        listener.onShortcutClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.module_type,
                            menuList[this.position].body!![position]!!.shortcut
                        )
                    } else if (menuList[this.position].body!![position]!!.module_type.equals("contacts", true)) {
                        var collection = ""
                        var filterId = ""

                        if (menuList[this.position].body!![position]!!.data_provider != null && menuList[this.position].body!![position]!!.data_provider!!.configuration != null) {
                            val configuration =
                                menuList[this.position].body!![position]!!.data_provider!!.configuration
                            if (configuration != null) {
                                val gson = Gson()
                                val homeConfiguration =
                                    Realm.getDefaultInstance().copyFromRealm(configuration)
                                gson.toJson(homeConfiguration)

                                try {
                                    collection = homeConfiguration!!.collection!!
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    collection = ""
                                }

                                try {
                                    filterId = homeConfiguration!!.mapping!!.filter_id!!
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    filterId = ""
                                }
                            }
                        }

                        // Contact taps pass "" for any value that could not be read from the
                        // detached configuration copy.
                        listener.onContactsClick(
                            this.position,
                            position,
                            menuList[this.position].body!![position]!!.card_layout!!.label,
                            collection,
                            filterId
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Turns a view type into a holder, always inflating with the parent for layout parameters and
     * attachToRoot false, because RecyclerView attaches the view itself. The card_100 type, and
     * every value no branch matches, including 0, gets the full-card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerType) {
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dynamic_header_item, parent, false)

            HeaderViewHolder(rootView)
        } else if (viewType == slideshowType) {
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.slider_layout, parent, false)

            SliderViewHolder(rootView)
        } else if (viewType == feedType) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.list_feed_list_layout_item, parent, false)

            FeedViewHolder(rootView)
        }  else if (viewType == card75Type) {
            // The 75, 66 and 50 percent card types all share the half-card layout and holder, so
            // onBindViewHolder draws them the same way.
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.list_card_50_item, parent, false)

            Card50ViewHolder(rootView)
        } else if (viewType == card66Type) {
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.list_card_50_item, parent, false)

            Card50ViewHolder(rootView)
        } else if (viewType == card50Type) {
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.list_card_50_item, parent, false)

            Card50ViewHolder(rootView)
        }else if (viewType == card33Type) {
            // The 33 and 25 percent card types share the quarter-card layout and holder.
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.list_card_25_item, parent, false)

            Card25ViewHolder(rootView)
        }  else if (viewType == card25Type) {
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.list_card_25_item, parent, false)

            Card25ViewHolder(rootView)
        } else {
            // Default branch: full card with more button, help text, contact rows and tag
            // container.
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.list_dynamic_home_card_layout_new, parent, false)

            FullCardViewHolder(rootView)
        }
    }

    /**
     * Callbacks the host implements to act on card and tag taps and on contact cards with no
     * cached data. menuPosition is the adapter's menu index and position is the item's index in
     * that menu's body.
     */
    interface HomeActionListener {
        /**
         * Called for "link" items with the card label, the module type, and the configuration's
         * link and open_in values, any of which may be null.
         */
        fun onLinkClick(
            menuPosition: Int,
            position: Int,
            title: String?,
            module: String?,
            link: String?,
            openIn: String?
        )

        /**
         * Called for items with a null, "dashboards" or "offers" module type. collection carries
         * the configuration JSON with an added uuid, or the text "null" when none was built. type
         * is "offers" for offer items and otherwise the configuration's type.
         */
        fun onGraphClick(
            menuPosition: Int,
            position: Int,
            title: String?,
            type: String?,
            collection: String,
            helpContent: String?,
            isGraphicaldata: Boolean?,
            graphId: Int?,
            graphDescription: String?
        )

        /**
         * Called for "shortcut" items with the module type and the item's shortcut object.
         */
        fun onShortcutClick(
            menuPosition: Int,
            position: Int,
            type: String?,
            shortCutList: ItemsShortcuts?
        )

        /**
         * Called during binding, not on a tap, for a contact card with no cached response.
         * collection carries its configuration JSON with the uuid added.
         */
        fun onDataClick(menuPosition: Int, position: Int, collection: String)
        /**
         * Called when a contact card or its tag is tapped. collection and filterId are never null
         * and are "" when the configuration lacks them.
         */
        fun onContactsClick(
            menuPosition: Int,
            position: Int,
            title: String?,
            collection: String,
            filterId: String
        )
    }

}
