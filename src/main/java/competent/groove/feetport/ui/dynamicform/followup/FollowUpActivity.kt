/*
 * Shows a saved follow-up form as read-only cards, built from stored column values. onCreate
 * injects dependencies, attaches the activity to FollowUpPresenter and styles the toolbar and
 * status bar with FormData colours. It then calls loadForm with the title extra, and loadForm
 * passes the title and root layout to the presenter's createRevisitFields. Each FollowUpFormView
 * override inflates one field layout into a card from addBasicCard, fills it, disables it through
 * ViewEnabler and sets its marker icons with applyFieldIcons. formContainer is the card that
 * grouped fields share, and every MapView created for a location card goes into mapViews so the
 * lifecycle overrides can forward to it.
 */
package competent.groove.feetport.ui.dynamicform.followup

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.appyvet.rangebar.RangeBar
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.TextInputLayout
import com.hsalf.smilerating.SmileRating

import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.MastersSelectionOptions
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.camera.ImageView
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenter
import competent.groove.feetport.ui.dynamicform.followup.view.FollowUpFormView
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialog.InfoDialog
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.ViewEnabler
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import io.realm.RealmList

import java.io.File
import java.util.HashMap

import javax.inject.Inject

import timber.log.Timber

import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONException
import org.json.JSONObject

/**
 * The field overrides disable their inputs after filling them. The only controls left active are
 * the view buttons and images that the image, scan and attachment cards re-enable when a stored
 * path exists.
 */
class FollowUpActivity : BaseActivity(), FollowUpFormView {

    /**
     * Shared target card. loadForm sets it first. showLabel replaces it, and so do showToggle and
     * showMappedToggle when isSingle is true. When isSingle is false, those two append to whatever
     * card it holds at that moment.
     */
    private var formContainer: ViewGroup? = null
    /**
     * lateinit fields must not be read before the inject call in onCreate, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var formSettings: FormData

    @Inject
    lateinit var mPresenter: FollowUpPresenter

    /**
     * Set by showTextField just before it is added to mapViews and passed to initMapView; no other
     * method reads it.
     */
    private var mapView: MapView? = null
    /**
     * Never cleared, so it grows by one entry for each location card rendered during this
     * activity's life.
     */
    private val mapViews = ArrayList<MapView>()
    /**
     * Assigned in onCreate only after loadForm has returned. initMapView passes whatever this
     * holds at that moment to MapView.onCreate.
     */
    private var savedInstanceState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow_up)

        // Must run before attachView and before any read of formSettings or prefsDataManager,
        // because those are lateinit and filled by this injection.
        activityComponent()!!.inject(this)

        // Attached before loadForm, which hands form building to this same presenter.
        mPresenter.attachView(this)

        // Each styling step has its own try block, so a missing toolbar or a malformed colour
        // string skips only that step and the form is still built.
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            val actionBar = getSupportActionBar()
            // Shows the up arrow. onOptionsItemSelected handles it by finishing the activity.
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            // The extra stored under AppConstants.scannerPackage is used as the form title for the
            // presenter. If it is missing, name!! throws, the catch below swallows it, and the
            // screen stays empty.
            val name = getIntent().getStringExtra("" + AppConstants.scannerPackage)
            val layout = findViewById<LinearLayout>(R.id.formLayout)

            loadForm(layout!!, name!!)
            // Stored after loadForm, so a map created while loadForm is still running gets the
            // value this field held before, which is null on a fresh instance.
            this.savedInstanceState = savedInstanceState
        } catch (e: Exception) {
            e.printStackTrace()
        }


        //dynamic color set
        try {
            val toolbar=findViewById<Toolbar>(R.id.toolbar)
            // Color.parseColor throws IllegalArgumentException for an unparseable string. The
            // catch then skips both the title colour and the background colour.
            toolbar!!.setTitleTextColor(Color.parseColor(formSettings.primaryColor))
            findViewById<Toolbar>(R.id.toolbar)!!.setBackgroundColor(Color.parseColor(formSettings.primaryDarkColor))

            try {//status bar color
                // setStatusBarColor only exists from API 21. The window also needs
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared before
                // the colour actually shows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window = this.getWindow()
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    val setFactor = 0.8
                    // The status bar colour is primaryDarkColor passed through ColorMath.scale
                    // with a factor of 0.8, not the toolbar colour itself.
                    val colorStatusBar = ModifyThemeColour.ColorMath.scale(Color.parseColor(formSettings.primaryDarkColor), setFactor)
                    window.setStatusBarColor(colorStatusBar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }




        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The "" + prefix turns a missing title extra into the literal text "null" on the
            // action bar, not an empty title.
            val title = getIntent().getStringExtra("" + AppConstants.param1Key)

            getSupportActionBar()!!.setTitle("" + title)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //color back
        try {

            // The navigation icon exists only after the up arrow is enabled above. If it is null,
            // drawable!! throws and the icon keeps its default tint.
            val drawable = findViewById<Toolbar>(R.id.toolbar)!!.getNavigationIcon()
            val color=Color.parseColor(formSettings.primaryColor)
            // SRC_ATOP paints the colour only where the icon is opaque, so the arrow shape is kept
            // and recoloured with primaryColor.
            drawable!!.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //screen record
        try {
            // FLAG_SECURE is applied only when both conditions hold: screenshots are not allowed
            // by prefs, and the company's isDeleteScreenShot() returns exactly "1". A null company
            // makes the !! throw, the outer catch swallows it, and the window stays unsecured.
            if (!prefsDataManager.isScreenshotAllowed()) {
                val company = mDataManager.getCompany()!!
                if (company.isDeleteScreenShot() != null) {
                    val company1 = mDataManager.getCompany()!!
                    if (company1.isDeleteScreenShot() == "1") {

                        try {
                            // FLAG_SECURE stops the window's content from appearing in screenshots
                            // and screen recordings, and from showing on non-secure displays.
                            this.getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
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
        when (item.itemId) {
            // The up arrow closes the screen. The when has no return, so every item, including
            // home, still goes on to super and returns its result.
            android.R.id.home -> {
                finish()

            }

        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        // mapViews is filled only once a location card has been rendered, so on forms without one
        // these hooks do nothing.
        for (view in mapViews) {
            // MapView needs its host to forward lifecycle events by hand. Without these calls the
            // maps would not resume drawing after the activity returns to the foreground.
            view.onResume()
        }
        Timber.d("default log onResume today")
    }

    public override fun onPause() {
        super.onPause()
        // Paused alongside the activity so the maps stop rendering while the screen is not
        // visible.
        for (view in mapViews) {
            view.onPause()
        }
        Timber.d("default log onPause today")

    }

    public override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, and each MapView is destroyed afterwards. The list itself is
        // left as is, since the instance is going away.
        for (view in mapViews) {
            view.onDestroy()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Passes the low-memory signal on so each map can release its cached tiles.
        for (view in mapViews) {
            view.onLowMemory()
        }
    }

    override fun loadForm(layout: LinearLayout?, title: String?) {
        try {

            // Creates the first card on the root layout before any field is added. Toggles built
            // with isSingle false before any showLabel land in this card.
            formContainer = addBasicCard(layout!!)
            // Both layout!! and title!! throw on null. The catch swallows the error, so a missing
            // title leaves only the empty first card.
            mPresenter.createRevisitFields(title!!, layout)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Sets the visibility of a card's marker icons from its field definition. If any of the five
     * looked-up views is missing from the layout, the cast of the null lookup throws and the outer
     * catch leaves every icon as it was inflated.
     */
    private fun applyFieldIcons(dyanamicData: FormsStructureData, convertView: View) {
        try {
            val imageViewManQue = convertView.findViewById<android.widget.ImageView>(R.id.ic_mandatory) as android.widget.ImageView
            val imageViewDepnt = convertView.findViewById<android.widget.ImageView>(R.id.ic_dependent) as android.widget.ImageView
            val ic_mobile = convertView.findViewById<android.widget.ImageView>(R.id.ic_mobile) as android.widget.ImageView
            val ic_web = convertView.findViewById<android.widget.ImageView>(R.id.ic_web) as android.widget.ImageView
            val imageViewSDepnt = convertView.findViewById<MaterialIconView>(R.id.ic_search_dependent) as MaterialIconView

            try {
                // ic_arithmetic is looked up only inside this branch. Layouts for other
                // interface_id values therefore do not need to contain it.
                if (dyanamicData.interface_id.equals(ValueKeys.code4b, ignoreCase = true)) {
                    val imageViewArithmatic = convertView.findViewById<MaterialIconView>(R.id.ic_arithmetic) as MaterialIconView
                    try {
                        // The arithmetic icon shows only when an expression exists and has at
                        // least one character. A null arithmetic, a null expression or an empty
                        // string all hide it.
                        if (dyanamicData.arithmetic != null &&
                                dyanamicData.arithmetic!!.expression != null && dyanamicData.arithmetic!!.expression!!.length != 0) {
                            imageViewArithmatic.setVisibility(View.VISIBLE)
                        } else {
                            imageViewArithmatic.setVisibility(View.GONE)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }


            // With access code3 or code4c the mobile icon shows and the web icon hides. With
            // keyOne or keyTwo it is the reverse. Any other access value leaves all five icons at
            // their inflated visibility.
            if (dyanamicData.access.equals(ValueKeys.code3, ignoreCase = true) || dyanamicData.access.equals(ValueKeys.code4c, ignoreCase = true)) {
                ic_mobile.setVisibility(View.VISIBLE)
                ic_web.setVisibility(View.GONE)
                if (dyanamicData.is_required != null) {
                    // The mandatory icon needs is_required to be exactly "true", case-sensitive,
                    // unlike the ignoreCase checks used elsewhere. "TRUE" or null hides it.
                    if (dyanamicData.is_required == "true") {
                        imageViewManQue.setVisibility(View.VISIBLE)
                    } else {
                        imageViewManQue.setVisibility(View.GONE)
                    }
                } else {
                    imageViewManQue.setVisibility(View.GONE)
                }

                // Both dependency icons are hidden in every branch that runs; nothing here ever
                // shows them.
                imageViewDepnt.setVisibility(View.GONE)
                imageViewSDepnt.setVisibility(View.GONE)
            } else if (dyanamicData.access.equals(ValueKeys.keyOne, ignoreCase = true) || dyanamicData.access.equals(ValueKeys.keyTwo, ignoreCase = true)) {
                ic_mobile.setVisibility(View.GONE)
                ic_web.setVisibility(View.VISIBLE)
                if (dyanamicData.is_required != null) {
                    if (dyanamicData.is_required == "true") {
                        imageViewManQue.setVisibility(View.VISIBLE)
                    } else {
                        imageViewManQue.setVisibility(View.GONE)
                    }
                } else {
                    imageViewManQue.setVisibility(View.GONE)
                }

                imageViewDepnt.setVisibility(View.GONE)
                imageViewSDepnt.setVisibility(View.GONE)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Renders a location card with an address, despite the method name. It fills five text fields
     * from a JSON object and then shows a map centred on the stored location.
     */
    override fun showTextField(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, input_label: String?, columnValue: String?) {
        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interface_location_with_address, null)

        formSubLayout.addView(convertView)

        // Disabling happens before the fields are filled. setText still works on disabled
        // EditTexts, so the stored values appear but cannot be edited.
        ViewEnabler.setEnabledRecursively(convertView, false)

        val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
        inputLabel.setText("" + input_label)

        val et_street = convertView.findViewById<EditText>(R.id.et_street) as EditText
        val et_sector = convertView.findViewById<EditText>(R.id.et_sector) as EditText
        val et_city = convertView.findViewById<EditText>(R.id.et_city) as EditText
        val et_pincode = convertView.findViewById<EditText>(R.id.et_pincode) as EditText

        val et_location = convertView.findViewById<EditText>(R.id.et_location) as EditText

        Timber.d("location col valie " + columnValue)

        // A null or empty value leaves every field blank. The map then receives an empty location
        // string and is centred on 0,0.
        if (columnValue != null && columnValue.isNotEmpty()) {
            try {
                // Keys are read in order: street, sector, city, pincode, location. getString
                // throws on the first missing key, so {"street":"A","sector":"B"} fills street and
                // sector, leaves the rest empty, and gives the map an empty location.
                val jsonObject = JSONObject(columnValue)

                et_street.setText("" + jsonObject.getString("street"))
                et_sector.setText("" + jsonObject.getString("sector"))
                et_city.setText("" + jsonObject.getString("city"))
                et_pincode.setText("" + jsonObject.getString("pincode"))
                et_location.setText("" + jsonObject.getString("location"))
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        try {
            // mapView holds the most recent location card's map; mapViews keeps every one so the
            // lifecycle hooks reach them all.
            this@FollowUpActivity.mapView = convertView.findViewById<MapView>(R.id.mapView) as MapView
            mapViews.add(mapView!!)
            // The map reads the location back from et_location, so it sees exactly what the JSON
            // step managed to set. That value is expected as "latitude&longitude".
            this@FollowUpActivity.initMapView(mapView, convertView, et_location.getText().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Outside any try block, so a null dyanamicData throws out of this method to its caller.
        applyFieldIcons(dyanamicData!!, convertView)


    }

    /**
     * Renders a two-thumb range bar, despite the method name. The stored value is a
     * comma-separated pair of thumb values.
     */
    override fun showDateField(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, input_label: String?, columnValue: String?) {
        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interface_rang_bar_multi, null)

        formSubLayout.addView(convertView)
        // Runs before the pins are set. setRangePinsByValue still positions the thumbs on the
        // disabled bar.
        ViewEnabler.setEnabledRecursively(convertView, false)

        val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
        inputLabel.setText("" + input_label)

        val rangeBar = convertView.findViewById<RangeBar>(R.id.rangebar) as RangeBar

        if (columnValue != null) {
            if (!columnValue.isEmpty()) {
                try {
                    // For "10,40" the left pin goes to 10 and the right pin to 40. A value without
                    // a comma fails at rangeIndex[1], and a non-numeric part fails in parseFloat.
                    // Both are caught and the bar keeps its layout defaults.
                    val rangeIndex = columnValue.split(",").toTypedArray()

                    val leftThumbIndex = java.lang.Float.parseFloat(rangeIndex[0])
                    val RightThumbIndex = java.lang.Float.parseFloat(rangeIndex[1])

                    rangeBar.setRangePinsByValue(leftThumbIndex, RightThumbIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }

        applyFieldIcons(dyanamicData!!, convertView)


    }

    /**
     * Starts a new card and makes it formContainer. Toggles rendered next with isSingle false join
     * this header's card, for example a label followed by two such toggles gives one card with
     * three rows.
     */
    override fun showLabel(rootView: LinearLayout?, key: String?, label: String?) {
        this.formContainer = addBasicCard(rootView!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interfaces_text_header, null)
        formContainer!!.addView(convertView)

        val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
        inputLabel.setText(label)

        val infoIcon = convertView.findViewById<MaterialIconView>(R.id.ic_infoicon) as MaterialIconView

        // The info icon shows only for a non-null, non-empty key. A click passes the same key and
        // label to InfoDialog.
        if (key != null && !key.length.equals(0)) {
            infoIcon.setVisibility(View.VISIBLE)
        } else {
            infoIcon.setVisibility(View.GONE)
        }

        infoIcon.setOnClickListener {
            InfoDialog().displayInfo(key, label, this@FollowUpActivity)
        }


    }

    /**
     * Renders a name split into first, middle and last parts. Each part shows only when its
     * sub_fields flag equals "true", ignoring case. Its text is looked up in columnValue under
     * that part's *_column key.
     */
    override fun showMappedFields(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, columnValue: HashMap<String, String>?) {


        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interface_name_multiline, null)

        formSubLayout.addView(convertView)

        val input_label = convertView.findViewById<TextView>(R.id.text_label) as TextView
        input_label.setText("" + dyanamicData!!.label_name)


        val inputLayoutFirstName = convertView.findViewById<TextInputLayout>(R.id.input_layout_first_name) as TextInputLayout
        val inputLayoutMiddleName = convertView.findViewById<TextInputLayout>(R.id.input_layout_middle_name) as TextInputLayout
        val inputLayoutLastName = convertView.findViewById<TextInputLayout>(R.id.input_layout_last_name) as TextInputLayout


        // sub_fields!! is outside the try blocks, so a field definition with no sub_fields throws
        // out of the method before any part is shown.
        if (dyanamicData.sub_fields!!.first != null && dyanamicData.sub_fields!!.first.equals("true", ignoreCase = true)) {
            try {
                inputLayoutFirstName.setVisibility(View.VISIBLE)
                val et_first_name = convertView.findViewById<EditText>(R.id.et_first_name) as EditText
                // A *_column key that is absent from the map gives null, and "" + null shows the
                // text "null". A null columnValue throws instead; the catch then leaves the part
                // visible but empty.
                et_first_name.setText("" + columnValue!![dyanamicData.sub_fields!!.first_column])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            inputLayoutFirstName.setVisibility(View.GONE)
        }


        if (dyanamicData.sub_fields!!.middle != null && dyanamicData.sub_fields!!.middle.equals("true", ignoreCase = true)) {
            try {
                inputLayoutMiddleName.setVisibility(View.VISIBLE)
                val et_middle_name = convertView.findViewById<EditText>(R.id.et_middle_name) as EditText
                et_middle_name.setText("" + columnValue!![dyanamicData.sub_fields!!.middle_column])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            inputLayoutMiddleName.setVisibility(View.GONE)
        }


        if (dyanamicData.sub_fields!!.last != null && dyanamicData.sub_fields!!.last.equals("true", ignoreCase = true)) {
            try {
                inputLayoutLastName.setVisibility(View.VISIBLE)
                val et_last_name = convertView.findViewById<EditText>(R.id.et_last_name) as EditText
                et_last_name.setText("" + columnValue!![dyanamicData.sub_fields!!.last_column])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            inputLayoutLastName.setVisibility(View.GONE)
        }

        // Applied to the whole card after the parts are filled, so every part ends up disabled
        // whichever branch ran.
        ViewEnabler.setEnabledRecursively(formSubLayout, false)

        applyFieldIcons(dyanamicData, convertView)
    }

    /**
     * Renders a single-value range bar, despite the method name. The left pin is fixed at 0 and
     * the right pin goes to the stored number.
     */
    override fun showNumericField(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, input_label: String?, columnValue: String?) {

        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interface_rangebar_single, null)

        formSubLayout.addView(convertView)

        ViewEnabler.setEnabledRecursively(convertView, false)


        try {
            val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
            inputLabel.setText("" + input_label)

            val rangeBar = convertView.findViewById<RangeBar>(R.id.rangebar) as RangeBar
            if (columnValue != null && !columnValue.isEmpty())
                // "25" gives pins at 0 and 25. A non-numeric value throws NumberFormatException,
                // and because applyFieldIcons is in the same try block, the icons are then left
                // untouched as well.
                rangeBar.setRangePinsByValue(0f, columnValue.toFloat())


            applyFieldIcons(dyanamicData!!, convertView)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Renders an NFC-read card, despite the method name. It shows the stored tag text with a
     * greyed read button.
     */
    override fun showDropdown(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, key: String?, input_label: String?, columnValue: String?) {
        try {
            val formSubLayout = addBasicCard(rootLayout!!)
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            var convertView: View? = null
            convertView = inflater.inflate(R.layout.interface_nfc, null)

            formSubLayout.addView(convertView)

            val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
            inputLabel.setText("" + input_label)

            val text_nfc_data = convertView.findViewById<TextView>(R.id.text_nfc_data) as TextView

            ViewEnabler.setEnabledRecursively(convertView, false)

            val readnfc = convertView.findViewById<Button>(R.id.read_nfc) as Button
            // Recolours the already-disabled read button with the disabled colour, so it also
            // looks inactive.
            readnfc.setTextColor(getResources().getColor(R.color.colorDisable))

            // columnValue!! throws on null, and the catch then skips both the text and
            // applyFieldIcons. An empty string leaves the data view at its inflated visibility.
            if (columnValue!!.isNotEmpty()) {
                text_nfc_data.setText("" + columnValue)
                text_nfc_data.setVisibility(View.VISIBLE)
            }



            applyFieldIcons(dyanamicData!!, convertView)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Renders a radio group, despite the method name. It has one button per option, and the button
     * whose label matches the stored value is checked.
     */
    override fun showMultiSelect(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, input_label: String?, columnValue: String?, options: RealmList<MastersSelectionOptions>?) {
        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interface_radio_group, null)

        formSubLayout.addView(convertView)

        val radioGroup = convertView.findViewById<RadioGroup>(R.id.radiogroup) as RadioGroup


        val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
        inputLabel.setText("" + input_label)


        for (j in options!!.indices) {
            //Dynamically creating RadioButton and adding to RadioGroup.
            val radioButton = RadioButton(this)
            // RadioGroup tracks its checked button by view id, so each new button needs its own
            // generated id for the group's single-choice behaviour.
            radioButton.setId(View.generateViewId())
            radioButton.setText("" + options.get(j)!!.label)
            radioGroup.addView(radioButton)
            if (columnValue != null) {
                try {
                    if (!columnValue.isEmpty()) {
                        // Matching ignores case, so a stored "yes" checks an option labelled
                        // "Yes". If several labels match, the group keeps only the last one
                        // checked.
                        if (columnValue.equals(options.get(j)!!.label, ignoreCase = true)) {
                            radioButton.setChecked(true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // Runs after the loop, so the buttons added at runtime are disabled along with the rest of
        // the card.
        ViewEnabler.setEnabledRecursively(formSubLayout, false)
        applyFieldIcons(dyanamicData!!, convertView)
    }

    /**
     * Renders a portrait image card, despite the method name. The button is relabelled as a view
     * action and the delete button is hidden, so the card only views an image.
     */
    override fun showCheckbox(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, key: String?, input_label: String?, pathToSave: String?) {
        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interfaces_camera_portrait, null)

        formSubLayout.addView(convertView)

        val text_image_label = convertView.findViewById<TextView>(R.id.text_image_label) as TextView
        text_image_label.setText("" + input_label)

        // Requires a non-null dyanamicData and pathToSave. Neither this method nor showRadioGroup
        // wraps these in a try, so a null throws to the caller.
        val click = convertView.findViewById<Button>(R.id.click) as Button
        val delete = convertView.findViewById<Button>(R.id.delete) as Button


        val ic_captured_image = convertView.findViewById<android.widget.ImageView>(R.id.ic_captured_image) as android.widget.ImageView

        ViewEnabler.setEnabledRecursively(convertView, false)

        click.setText(getString(R.string.text_view))
        delete.setVisibility(View.GONE)

        // A disabled view does not run its click listener. The image and the view button are
        // re-enabled here, and only here, so the viewer opens only when a stored path exists.
        if (pathToSave!!.length > 0) {
            // The stored path goes through SasUrlResolver with the company before loading.
            // getCompany()!! throws if no company is stored.
            ImageLoader.loadProfileImage("" + SasUrlResolver.resolveUrl(pathToSave, mDataManager.getCompany()!!), ic_captured_image, this)
            ic_captured_image.setEnabled(true)
            click.setEnabled(true)

        } else {

            // With no stored image, key code5 shows the camera placeholder and any other key shows
            // the signature placeholder.
            if (key.equals(ValueKeys.code5, ignoreCase = true)) {
                ic_captured_image.setImageResource(R.drawable.ic_interface_default_camera)
            } else {
                ic_captured_image.setImageResource(R.drawable.ic_interface_default_signature)
            }
        }

        ic_captured_image.setOnClickListener { openImageViewer(pathToSave) }
        click.setOnClickListener { openImageViewer(pathToSave) }


        applyFieldIcons(dyanamicData!!, convertView)
    }

    /**
     * Does the same as showCheckbox but inflates the landscape camera layout. The path,
     * placeholder and re-enable rules are identical.
     */
    override fun showRadioGroup(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, key: String?, input_label: String?, pathToSave: String?) {
        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interfaces_camera_landscape, null)

        formSubLayout.addView(convertView)

        val text_image_label = convertView.findViewById<TextView>(R.id.text_image_label) as TextView
        text_image_label.setText("" + input_label)

        val click = convertView.findViewById<Button>(R.id.click) as Button
        val delete = convertView.findViewById<Button>(R.id.delete) as Button
        val ic_captured_image = convertView.findViewById<android.widget.ImageView>(R.id.ic_captured_image) as android.widget.ImageView

        ViewEnabler.setEnabledRecursively(convertView, false)

        click.setText(getString(R.string.text_view))
        delete.setVisibility(View.GONE)

        if (pathToSave!!.length > 0) {
            ImageLoader.loadProfileImage("" + SasUrlResolver.resolveUrl(pathToSave, mDataManager.getCompany()!!), ic_captured_image, this)
            ic_captured_image.setEnabled(true)
            click.setEnabled(true)

        } else {

            if (key.equals(ValueKeys.code5, ignoreCase = true)) {
                ic_captured_image.setImageResource(R.drawable.ic_interface_default_camera)
            } else {
                ic_captured_image.setImageResource(R.drawable.ic_interface_default_signature)
            }
        }


        ic_captured_image.setOnClickListener { openImageViewer(pathToSave!!) }
        click.setOnClickListener { openImageViewer(pathToSave!!) }

        applyFieldIcons(dyanamicData!!, convertView)
    }

    /**
     * Renders one read-only text row whose hint is the label. isSingle decides whether it gets its
     * own card or joins the current formContainer.
     */
    override fun showToggle(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, isSingle: Boolean, input_label: String?, columnValue: String?) {
        if (isSingle) {
            this.formContainer = addBasicCard(rootLayout!!)
        }
        Timber.d("revisit_id add text value $columnValue")
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.revisit_interface_text, null)

        // With isSingle false this appends to whichever card loadForm, showLabel or an earlier
        // single toggle last stored in formContainer.
        this.formContainer!!.addView(convertView)


        val et_text_input = convertView.findViewById<TextInputLayout>(R.id.text_input_layout) as TextInputLayout
        et_text_input.setHint(input_label)

        val et_text = convertView.findViewById<EditText>(R.id.et_text) as EditText

        // A null columnValue is passed straight through, and TextView shows null as empty text,
        // not "null".
        et_text.setText(columnValue)

        ViewEnabler.setEnabledRecursively(convertView, false)
        applyFieldIcons(dyanamicData!!, convertView)
    }

    /**
     * Renders a phone number with an optional area code, despite the method name. It groups into
     * formContainer in the same way as showToggle.
     */
    override fun showMappedToggle(rootLayout: LinearLayout?, isSingle: Boolean, dyanamicData: FormsStructureData?, columnValue: HashMap<String, String>?) {
        if (isSingle) {
            formContainer = addBasicCard(rootLayout!!)

        }
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interface_number_phone, null)

        formContainer!!.addView(convertView)

        val inputLayoutPhone = convertView.findViewById<TextInputLayout>(R.id.input_layout_phone) as TextInputLayout
        val inputLayoutAreaCode = convertView.findViewById<TextInputLayout>(R.id.input_layout_area_code) as TextInputLayout

        inputLayoutPhone.setHint(dyanamicData!!.label_name)

        // The area code row is hidden only when sub_fields is null. When sub_fields exists but
        // area_code is not "true", the row keeps the visibility it was inflated with.
        if (dyanamicData.sub_fields != null) {
            if (dyanamicData.sub_fields!!.area_code != null && dyanamicData.sub_fields!!.area_code.equals("true", ignoreCase = true)) {
                try {
                    inputLayoutAreaCode.setVisibility(View.VISIBLE)
                    val et_area_code = convertView.findViewById<EditText>(R.id.et_area_code) as EditText
                    // The trailing !! throws when the map has no entry for the area-code column.
                    // The catch then leaves the field empty, rather than showing "null".
                    val AreaCodeValue = columnValue!![dyanamicData.sub_fields!!.area_code_column!!]!!
                    et_area_code.setText("" + AreaCodeValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            inputLayoutAreaCode.setVisibility(View.GONE)
        }

        val et_phone = convertView.findViewById<EditText>(R.id.et_phone) as EditText
        // The phone value has no !! on the lookup, so a missing column shows "null". A null
        // columnValue throws out of the method, since this line is outside any try block.
        et_phone.setText("" + columnValue!![dyanamicData.column_name])


        // Disables the whole shared container, including rows added to it earlier. Those were
        // already disabled, so only this card's views change state.
        ViewEnabler.setEnabledRecursively(formContainer!!, false)

        applyFieldIcons(dyanamicData, convertView)
    }


    /**
     * Renders a spinner with every option label, pre-selecting the one that equals the stored
     * value.
     */
    override fun showSpinner(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, input_label: String?, columnValue: String?, options: RealmList<MastersSelectionOptions>?) {
        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interface_spinner, null)

        formSubLayout.addView(convertView)
        ViewEnabler.setEnabledRecursively(convertView, false)
        val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
        inputLabel.setText("" + input_label)


        try {
            val spinnerSingle = convertView.findViewById<Spinner>(R.id.spinner) as Spinner
            // Label array is sized from options before the loop. A null options list throws here,
            // and the catch skips the adapter and applyFieldIcons.
            val spinnerArrayList = arrayOfNulls<String>(options!!.size)
            var selectedPosition = 0

            for (j in options.indices) {
                spinnerArrayList[j] = options.get(j)!!.label

                if (columnValue != null && !columnValue.isEmpty()) {
                    // Matching ignores case and the last matching index wins. When nothing
                    // matches, or the value is empty, selectedPosition stays 0 and the first
                    // option is shown.
                    if (columnValue.equals(options.get(j)!!.label, ignoreCase = true)) {
                        Timber.d("selectiod position  " + columnValue + " poss " + j)
                        selectedPosition = j
                    }
                }
            }

            val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArrayList)
            spinnerSingle.setAdapter(arrayAdapter)
            // The spinner was disabled before the adapter was set. Setting the adapter and
            // selection does not re-enable it, so the user sees the choice but cannot change it.
            spinnerSingle.setSelection(selectedPosition)

            applyFieldIcons(dyanamicData!!, convertView)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Renders a file-attachment card, despite the method name. Its only action is opening the
     * stored file or URL.
     */
    override fun showTextArea(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, key: String?, input_label: String?, pathToSave: String?) {
        try {
            val formSubLayout = addBasicCard(rootLayout!!)
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            var convertView: View? = null
            convertView = inflater.inflate(R.layout.interface_file_attachment, null)

            formSubLayout.addView(convertView)

            val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
            inputLabel.setText("" + input_label)

            val attachDocument = convertView.findViewById<Button>(R.id.attachDocument) as Button
            val delete = convertView.findViewById<Button>(R.id.delete) as Button
            ViewEnabler.setEnabledRecursively(convertView, false)

            attachDocument.setText(getString(R.string.text_view))
            delete.setVisibility(View.GONE)

            // Only the attach button is re-enabled after the recursive disable, and only for a
            // non-empty path. pathToSave!! throws on null, and the catch means no listener is set.
            if (!pathToSave!!.isEmpty()) {
                attachDocument.setEnabled(true)
            }


            attachDocument.setOnClickListener {
                try {
                    val name = "$pathToSave"
                    Timber.d("fileAttachmentUri: fileSaved $name")
                    if (name.isNotEmpty()) {
                        if (name.startsWith("http://") || name.startsWith("https://")) {
                            MediaUtils.openUrl(this@FollowUpActivity, name)
                        } else {
                            val filePath = MediaUtils.getInternalFilePath(this@FollowUpActivity, "" + pathToSave)
                            MediaUtils.openFile(getApplicationContext(), filePath)
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }



            applyFieldIcons(dyanamicData!!, convertView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Renders one checkbox per option and checks every option named in the stored comma-separated
     * value, despite the method name.
     */
    override fun showMultiDropdown(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, input_label: String?, columnValue: String?, options: RealmList<MastersSelectionOptions>?) {
        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interface_checkbox, null)

        formSubLayout.addView(convertView)


        val lnr_checkbox_container = convertView.findViewById<LinearLayout>(R.id.lnr_checkbox_container) as LinearLayout

        val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
        inputLabel.setText("" + input_label)

        try {
            // Pieces are not trimmed. "Red,Blue" checks Red and Blue, but "Red, Blue" yields "
            // Blue", which does not match "Blue". A null value throws here, and the catch leaves
            // the card with no checkboxes and no icons.
            val selected_valueArray = columnValue!!.split(",")

            Timber.d("colvalue selected_value " + columnValue)
            for (j in options!!.indices) {
                val checkBox = CheckBox(this)
                checkBox.setId(View.generateViewId())
                checkBox.setText("" + options.get(j)!!.label)

                try {
                    for (selected_value in selected_valueArray) {
                        if (selected_value.equals("" + options.get(j)!!.label, ignoreCase = true)) {
                            Timber.d("colvalue selected_value $selected_value")
                            checkBox.setChecked(true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                lnr_checkbox_container.addView(checkBox)
            }

            // Inside the try block, so when the split or options lookup fails, the card is neither
            // disabled nor given its icons.
            ViewEnabler.setEnabledRecursively(formSubLayout, false)
            applyFieldIcons(dyanamicData!!, convertView)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Renders the searchable-spinner layout but only writes the stored value into its text view,
     * despite the method name.
     */
    override fun showEmailField(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, input_label: String?, columnValue: String?) {
        try {
            val formSubLayout = addBasicCard(rootLayout!!)
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            var convertView: View? = null
            convertView = inflater.inflate(R.layout.interface_searchable_spinner, null)

            formSubLayout.addView(convertView)

            ViewEnabler.setEnabledRecursively(convertView, false)

            val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
            inputLabel.setText("" + input_label)

            val textView = convertView.findViewById<TextView>(R.id.searchable_spinner) as TextView
            // The "" + prefix turns a null value into the visible text "null".
            textView.setText("" + columnValue)


            applyFieldIcons(dyanamicData!!, convertView)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Renders an address with up to six parts. Each part shows only when its sub_fields flag
     * equals "true", ignoring case, and takes its text from columnValue under that part's *_column
     * key.
     */
    override fun showMapping(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, columnValue: HashMap<String, String>?) {
        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView: View? = null
        convertView = inflater.inflate(R.layout.interface_address_multiline, null)

        formSubLayout.addView(convertView)

        val input_label = convertView.findViewById<TextView>(R.id.text_label) as TextView
        input_label.setText("" + dyanamicData!!.label_name)

        val inputLayoutAddress1 = convertView.findViewById<TextInputLayout>(R.id.input_layout_address1) as TextInputLayout
        val inputLayoutAddress2 = convertView.findViewById<TextInputLayout>(R.id.input_layout_address2) as TextInputLayout
        val inputLayoutCity = convertView.findViewById<TextInputLayout>(R.id.input_layout_city) as TextInputLayout
        val inputLayoutState = convertView.findViewById<TextInputLayout>(R.id.input_layout_state) as TextInputLayout
        val inputLayoutPostalCode = convertView.findViewById<TextInputLayout>(R.id.input_layout_postal_code) as TextInputLayout
        val inputLayoutCountry = convertView.findViewById<TextInputLayout>(R.id.input_layout_country) as TextInputLayout

        // sub_fields!! is evaluated outside the try blocks, so a field definition without
        // sub_fields throws before any part is shown.
        if (dyanamicData.sub_fields!!.address1 != null &&
                dyanamicData.sub_fields!!.address1.equals("true", ignoreCase = true)) {
            try {
                inputLayoutAddress1.setVisibility(View.VISIBLE)
                val et_address1 = convertView.findViewById<EditText>(R.id.et_address1) as EditText
                // A column key missing from the map shows "null". A null map throws inside the
                // try, leaving this part visible but empty.
                val address1Value = columnValue!![dyanamicData.sub_fields!!.address1_column]
                et_address1.setText("" + address1Value)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            inputLayoutAddress1.setVisibility(View.GONE)
        }


        if (dyanamicData.sub_fields!!.address2 != null &&
                dyanamicData.sub_fields!!.address2.equals("true", ignoreCase = true)) {
            try {
                inputLayoutAddress2.setVisibility(View.VISIBLE)
                val et_address2 = convertView.findViewById<EditText>(R.id.et_address2) as EditText
                val address2Value = columnValue!![dyanamicData.sub_fields!!.address2_column]
                et_address2.setText("" + address2Value)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            inputLayoutAddress2.setVisibility(View.GONE)
        }

        if (dyanamicData.sub_fields!!.city != null &&
                dyanamicData.sub_fields!!.city.equals("true", ignoreCase = true)) {
            try {
                inputLayoutCity.setVisibility(View.VISIBLE)
                val et_city = convertView.findViewById<EditText>(R.id.et_city) as EditText
                val CityValue = columnValue!![dyanamicData.sub_fields!!.city_column]
                et_city.setText("" + CityValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            inputLayoutCity.setVisibility(View.GONE)
        }


        if (dyanamicData.sub_fields!!.state != null &&
                dyanamicData.sub_fields!!.state.equals("true", ignoreCase = true)) {
            try {
                inputLayoutState.setVisibility(View.VISIBLE)
                val et_state = convertView.findViewById<EditText>(R.id.et_state) as EditText
                val postalCodeValue = columnValue!![dyanamicData.sub_fields!!.state_column]
                et_state.setText("" + postalCodeValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            inputLayoutState.setVisibility(View.GONE)
        }

        if (dyanamicData.sub_fields!!.pincode != null &&
                dyanamicData.sub_fields!!.pincode.equals("true", ignoreCase = true)) {
            try {
                inputLayoutPostalCode.setVisibility(View.VISIBLE)
                val et_postal_code = convertView.findViewById<EditText>(R.id.et_postal_code) as EditText
                val postalCodeValue = columnValue!![dyanamicData.sub_fields!!.pincode_column]
                et_postal_code.setText("" + postalCodeValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            inputLayoutPostalCode.setVisibility(View.GONE)
        }

        if (dyanamicData.sub_fields!!.country != null &&
                dyanamicData.sub_fields!!.country.equals("true", ignoreCase = true)) {
            try {
                inputLayoutCountry.setVisibility(View.VISIBLE)
                val et_country = convertView.findViewById<EditText>(R.id.et_country) as EditText
                val countryValue = columnValue!![dyanamicData.sub_fields!!.country_column]
                et_country.setText("" + countryValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            inputLayoutCountry.setVisibility(View.GONE)
        }


        // Runs after every part is filled, so the whole address card is disabled together.
        ViewEnabler.setEnabledRecursively(formSubLayout, false)

        applyFieldIcons(dyanamicData, convertView)
    }

    /**
     * Renders a scanned-document card, despite the method name. It shows the stored scan from
     * internal storage and opens it in the image viewer when tapped.
     */
    override fun showPhoneField(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, key: String?, input_label: String?, pathToSave: String?) {
        try {
            val formSubLayout = addBasicCard(rootLayout!!)
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            var convertView: View? = null
            convertView = inflater.inflate(R.layout.interface_scan_doc, null)

            formSubLayout.addView(convertView)

            val inputLabel = convertView.findViewById<TextView>(R.id.text_label) as TextView
            inputLabel.setText("" + input_label)

            val scanDocument = convertView.findViewById<Button>(R.id.scanDocument) as Button
            val delete = convertView.findViewById<Button>(R.id.delete) as Button
            val img_scanned_doc = convertView.findViewById<android.widget.ImageView>(R.id.img_scanned_doc) as android.widget.ImageView
            val ic_icon = convertView.findViewById<MaterialIconView>(R.id.ic_icon) as MaterialIconView

            ViewEnabler.setEnabledRecursively(convertView, false)

            scanDocument.setText(getString(R.string.text_view))
            delete.setVisibility(View.GONE)

            // The image and button are re-enabled for any non-empty path, even when the file turns
            // out to be missing. Tapping then still opens the viewer with that path.
            if (pathToSave != null && pathToSave.length != 0) {
                img_scanned_doc.setEnabled(true)
                scanDocument.setEnabled(true)
                // The stored value is a name under the app's internal storage, resolved to a full
                // path by MediaUtils before the existence check.
                val exampleFile = File(MediaUtils.getInternalFilePath(this@FollowUpActivity, pathToSave))
                if (exampleFile.exists()) {

                    Timber.d("ScanDoc file exist ********  ")

                    // BitmapFactory.decodeFile returns null for a file it cannot decode. In that
                    // case the placeholder icon stays and the button keeps the view label.
                    val capturedDocbitmap = BitmapFactory.decodeFile(exampleFile.getAbsolutePath())

                    if (capturedDocbitmap != null) {

                        Timber.d("ScanDoc file bitmap ********  ")

                        img_scanned_doc.setImageBitmap(capturedDocbitmap)

                        ic_icon.setVisibility(View.GONE)
                        img_scanned_doc.setVisibility(View.VISIBLE)
                        // Replaces the view label set above, but only once a bitmap has actually
                        // been shown.
                        scanDocument.setText("" + getResources().getString(R.string.text_re_scan_doc))

                    } else {

                        Timber.d("ScanDoc file bitmap null ********  ")
                    }
                } else {

                    Timber.d("ScanDoc file not exist ********  ")
                }
            }


            img_scanned_doc.setOnClickListener { openImageViewer(pathToSave!!) }
            scanDocument.setOnClickListener { openImageViewer(pathToSave!!) }


            applyFieldIcons(dyanamicData!!, convertView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Renders a rating card, despite the method name. sub_type selects the star, tick, favourite
     * or mood layout.
     */
    override fun showAddressFields(rootLayout: LinearLayout?, dyanamicData: FormsStructureData?, columnValue: HashMap<String, String>?) {
        val formSubLayout = addBasicCard(rootLayout!!)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


        // Inflates the favourite layout first so ratingBar always has a value. An empty or unknown
        // sub_type shows this default layout with no step size or star count applied.
        var convertView = inflater.inflate(R.layout.interface_rating_favourite, null)
        var ratingBar: RatingBar = convertView.findViewById<RatingBar>(R.id.ratingBar) as RatingBar

        if (dyanamicData!!.sub_type != null && dyanamicData.sub_type!!.length != 0) {
            if (dyanamicData.sub_type.equals("star", ignoreCase = true)) {
                convertView = inflater.inflate(R.layout.interface_rating_star, null)
                ratingBar = convertView.findViewById<RatingBar>(R.id.ratingBar) as RatingBar
                try {
                    // Star and favourite layouts apply both step_size and rating_number, for
                    // example "0.5" and "5" give five stars in half steps. Tick applies only
                    // rating_number. A non-numeric value throws and the catch keeps the layout
                    // defaults.
                    if (dyanamicData.step_size != null && dyanamicData.step_size!!.length != 0) {
                        ratingBar.setStepSize(dyanamicData.step_size!!.toFloat())
                    }
                    if (dyanamicData.rating_number != null && dyanamicData.rating_number!!.length != 0) {
                        ratingBar.setNumStars(dyanamicData.rating_number!!.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (dyanamicData.sub_type.equals("tick", ignoreCase = true)) {
                convertView = inflater.inflate(R.layout.interface_rating_tick, null)
                ratingBar = convertView.findViewById<RatingBar>(R.id.ratingBar) as RatingBar
                try {
                    if (dyanamicData.rating_number != null && dyanamicData.rating_number!!.length != 0) {
                        ratingBar.setNumStars(dyanamicData.rating_number!!.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (dyanamicData.sub_type.equals("favourite", ignoreCase = true)) {
                convertView = inflater.inflate(R.layout.interface_rating_favourite, null)
                ratingBar = convertView.findViewById<RatingBar>(R.id.ratingBar) as RatingBar
                try {
                    if (dyanamicData.step_size != null && dyanamicData.step_size!!.length != 0) {
                        ratingBar.setStepSize(dyanamicData.step_size!!.toFloat())
                    }
                    if (dyanamicData.rating_number != null && dyanamicData.rating_number!!.length != 0) {
                        ratingBar.setNumStars(dyanamicData.rating_number!!.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (dyanamicData.sub_type.equals("mood", ignoreCase = true)) {
                convertView = inflater.inflate(R.layout.interface_rating_mood, null)
                val smileRating = convertView.findViewById<SmileRating>(R.id.smile_rating) as SmileRating
                try {

                    // A missing column gives the string "null", which parseInt rejects. The catch
                    // then leaves no face selected.
                    val string = "" + columnValue!![dyanamicData.column_name]
                    if (string != null && !string.isEmpty())
                        smileRating.setSelectedSmile(Integer.parseInt(string))

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        formSubLayout.addView(convertView)

        // columnValue!! is outside any try block, so a null map throws out of the method after the
        // card has been added.
        val ratingvalue = columnValue!![dyanamicData.column_name]
        try {
            if (ratingvalue != null && ratingvalue.length != 0) {
                Timber.d("ratingvalue $ratingvalue")
                // A stored "3.5" sets the bar to 3.5. A non-numeric value is caught and the bar
                // keeps its inflated rating.
                ratingBar.setRating(ratingvalue.toFloat())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ViewEnabler.setEnabledRecursively(formSubLayout, false)

        applyFieldIcons(dyanamicData, convertView)


    }

    /**
     * Each call adds a new card to containerLayout and returns the card's inner child layout.
     * Callers add their field views to that inner layout, not to the card's root.
     */
    fun addBasicCard(containerLayout: LinearLayout): ViewGroup {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated with no parent, so the XML root's layout params are dropped. That is why params
        // are built and set below, before adding the card.
        val convertView = inflater.inflate(R.layout.forms_basic_card, null)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // The margins are raw pixels, not dp, so the gap around each card varies with screen
        // density.
        params.setMargins(10, 10, 10, 10)

        convertView.setLayoutParams(params)

        containerLayout.addView(convertView)

        return convertView.findViewById<LinearLayout>(R.id.lnr_layout_card_child) as LinearLayout
    }


    /**
     * Opens the path in the app's own ImageView activity, not the platform widget. The path goes
     * under the same scannerPackage key that onCreate reads as the form title.
     */
    private fun openImageViewer(path_saved: String) {

        try {
            val intent = Intent(this@FollowUpActivity, ImageView::class.java)
            intent.putExtra(AppConstants.scannerPackage, path_saved)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * MapView needs its onCreate call before it can be used, followed by onResume so it draws
     * immediately. The view is then added to mapViews so later lifecycle events reach it.
     */
    private fun initMapView(mapView: MapView?, convertView: View, location_value: String) {

        try {
            Timber.d("map init")
            mapView!!.setVisibility(View.VISIBLE)
            mapView.onCreate(savedInstanceState)
            mapView.onResume()


            // Initialises the Maps SDK so that factories such as BitmapDescriptorFactory can be
            // used in the callback.
            MapsInitializer.initialize(this.getApplicationContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Outside the try block, so a null mapView throws to the caller; showTextField wraps this
        // call in its own try. Any failure in the callback calls hideLoading.
        mapView!!.getMapAsync { googleMap ->
            try {
                Timber.d("map onMapReady")
                this@FollowUpActivity.showLocationMarker(googleMap, location_value)
            } catch (securityException: SecurityException) {
                securityException.printStackTrace()
                hideLoading()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                hideLoading()
            }
        }
    }

    // location_value holds "latitude&longitude"
    private fun showLocationMarker(googleMap: GoogleMap, location_value: String) {

        // Both coordinates default to 0.0, so an empty value places the marker at latitude 0,
        // longitude 0.
        var latitude = 0.0
        var longitude = 0.0

        if (!location_value.isEmpty()) {
            try {
                // "12.5&77.25" gives latitude 12.5 and longitude 77.25. If only the second part
                // fails to parse, latitude keeps its parsed value and longitude stays 0.0.
                val lat = location_value.split("&")
                latitude = java.lang.Double.parseDouble(lat[0])
                longitude = java.lang.Double.parseDouble(lat[1])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        try {
            val latlong = LatLng(latitude, longitude)
            val markerOptions = MarkerOptions()
            markerOptions.position(latlong)
            markerOptions.title("Address location")
            markerOptions.snippet("Marker Description")
            markerOptions.draggable(false)
            // A hue of 0f equals BitmapDescriptorFactory.HUE_RED, the default red marker.
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0f))
            googleMap.addMarker(markerOptions)
            // The camera is centred on the marker at zoom 12 and animated there, not jumped.
            val cameraPosition = CameraPosition.Builder().target(latlong).zoom(12f).build()
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
