/*
 * Displays a revisit's stored form values as a stack of read-only cards inside containerLayout.
 * The revisit id comes in through the arguments that newInstance writes. onCreateView injects
 * dependencies, attaches the presenter, binds views and then calls loadData, which passes the id
 * to the presenter. Each RevisitView override inflates one field layout, such as rating, range
 * bar, spinner, checkbox, radio, address, name, phone, image or location. It fills that layout
 * from the given values and disables it. Every MapView built for a location row is kept in
 * mapViews so the fragment's lifecycle callbacks can be forwarded to it.
 */
package competent.groove.feetport.ui.dynamicform.revisit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import butterknife.BindView
import butterknife.ButterKnife

import com.appyvet.rangebar.RangeBar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.TextInputLayout
import com.feetport.bsnl.sfas.salesport.R
import com.hsalf.smilerating.SmileRating

import timber.log.Timber
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.MastersSelectionOptions
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.camera.ImageView
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenter
import competent.groove.feetport.ui.dynamicform.revisit.view.RevisitView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.CodeConstants
import competent.groove.feetport.utils.ViewEnabler
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver

import io.realm.RealmList

import java.util.HashMap

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/**
 * Read-only fragment that implements both RevisitView and DynamicFormListener. Its show* methods
 * only append views. None of them remove or reuse views, so containerLayout grows with each call,
 * in call order.
 */
class RevisitFragment1 : BaseFragment(), RevisitView, DynamicFormListener {
    /**
     * Set from the arguments in both onCreate and onCreateView, under
     * AppConstants.getRevisitIdKey(). loadData dereferences it with !!, so a missing argument
     * throws there, and its own catch swallows the error.
     */
    var revisitId:String?=""

    @BindView(R.id.linearLayout1)
    lateinit var containerLayout: LinearLayout
    /**
     * Shared card for rows added with isNew = false. Only loadData, showStatusMessage,
     * showFormWithState and showHeader assign it. The other show* methods declare a local
     * cardContainer that shadows this field, so a later isNew = false row goes under the last card
     * set here, not the card those methods made.
     */
    private var cardContainer:ViewGroup?=null
    /**
     * The instance state from onCreate, kept so initMap can pass it to MapView.onCreate. The view
     * is built later, when a location row is added.
     */
    private var savedState: Bundle? = null
    /**
     * Holds only the most recently built map. Every map built is also kept in mapViews, which the
     * lifecycle calls in onPause, onResume, onLowMemory and onDestroy reach.
     */
    private var mapView: MapView? = null
    /**
     * A MapView only runs correctly if its host forwards lifecycle events to it. Every location
     * row adds its map here so that onPause, onResume, onLowMemory and onDestroy reach each one.
     */
    private val mapViews = ArrayList<MapView>()

    @Inject
    lateinit var mPresenter: RevisitPresenter
    @Inject
    lateinit var dataManager: DataManager

    override fun onPause() {
        super.onPause()
        // Forwards the pause to every map built so far, after the fragment's own onPause.
        for (m in mapViews) m.onPause()
        Timber.d("default log onPause today")

    }
    override fun onResume() {
        super.onResume()
        // Resumes each tracked map. Maps added after this point are resumed once by initMap
        // instead.
        for (m in mapViews) m.onResume()
        Timber.d("default log onResume today")

    }
    /**
     * Starts rendering. The shared cardContainer field must be non-null before any show* call with
     * isNew = false, because those calls use it with !!. A failure here is printed and swallowed,
     * so the screen simply stays empty.
     */
    fun loadData(){
        try {
            // Creating the first card here gives later rows something to attach to. A row added
            // with isNew = false goes under this card until another method replaces the field.
            cardContainer= createCardContainer()
            // The presenter receives the id only. Rows are added to the screen only through the
            // RevisitView overrides below.
            mPresenter.createRevisitFields(revisitId!!)
        }catch (e:Exception){
            e.printStackTrace()
        }



    }

    /**
     * Brings one MapView to life and then centres it on location. The MapView calls must run in
     * the order onCreate, onResume, then initialize. If that setup throws, the exception is
     * printed and getMapAsync still runs.
     */
    private fun initMap(view: MapView,parentView:View,location:String) {
        try {
            Timber.d("map init")
            view.visibility = View.VISIBLE
            // Gets the fragment's saved state, which may be null on first creation.
            view.onCreate(savedState)
            // Called directly because the map can be created while the fragment is already
            // resumed. In that case the onResume loop over mapViews has already run.
            view.onResume()
            MapsInitializer.initialize(requireActivity().getApplicationContext())
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The map arrives asynchronously. Any exception while placing the marker is printed and
        // hideLoading is called, so a loading indicator is not left on screen.
        view.getMapAsync(OnMapReadyCallback { map: GoogleMap? ->
            try {
                Timber.d("map onMapReady")
                showLocationOnMap(map!!,location)
            }catch (e: SecurityException) {
                e.printStackTrace()
                hideLoading()
            }catch (e:Exception){
                e.printStackTrace()
                hideLoading()
            }

        }
        )

    }


    /**
     * Passes the low-memory signal on to every tracked map.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        for (m in mapViews) m.onLowMemory()

    }

    /**
     * Reads the page, title and revisit id written by newInstance. Page and title are only logged.
     * A missing arguments bundle throws inside the try, which leaves revisitId at its previous
     * value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("on create")
        try {

            val bundle=arguments
            var page = requireArguments().getInt("someInt", 0)
            var title = requireArguments().getString("someTitle")
            revisitId = bundle!!.getString(AppConstants.getRevisitIdKey())
            Timber.d("revisit_id " + revisitId)
            Timber.d("revisit_id page " + page+ " title "+title)
            // Stored for initMap. It must be set here, because onCreate runs before onCreateView
            // and before any map is created.
            savedState=savedInstanceState
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Inflates the page and prepares the fragment. Injection must come before mPresenter is used,
     * and ButterKnife.bind must come before createCardContainer touches containerLayout. Any
     * exception is printed, and the inflated view is still returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("on cretae view ")
        val view: View = inflater.inflate(R.layout.fragment_today, container, false)
        try {
            // Assigns the lateinit mPresenter and dataManager. Without this call, any later access
            // to them throws.
            activityComponent()!!.inject(this)
            mPresenter.attachView(this)
            ButterKnife.bind(this, view)
            val bundle=arguments!!
            // Read again from the arguments so loadData has the id even if onCreate's read failed.
            revisitId = bundle.getString(AppConstants.getRevisitIdKey())
            Timber.d("revisit_id on create view fragment 1 " + revisitId)
            loadData()
        }catch (e:Exception){
            e.printStackTrace()
        }

        return view
    }
    /**
     * Places one red marker (hue 0) at the parsed location and animates the camera to zoom 12. For
     * example, "12.97&77.59" gives latitude 12.97 and longitude 77.59. An empty or unparsable
     * string leaves both at 0.0, so the marker goes to 0,0.
     */
    private fun showLocationOnMap(googleMap: GoogleMap,location:String) {
        var latitude = 0.0
        var longitude = 0.0
        // Location is stored as "latitude&longitude"
        if (!location.isEmpty()) {
            try {
                // A string with no "&" yields one element. split_loc[1] then throws, the exception
                // is caught, and longitude stays 0.0 while latitude keeps its parsed value.
                val split_loc =
                    location.split("&").toTypedArray()
                latitude = split_loc[0].toDouble()
                longitude = split_loc[1].toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            // The point for both the marker and the camera target.
            val sydney = LatLng(latitude, longitude)
            val markerOptions = MarkerOptions()
            markerOptions.position(sydney)
            markerOptions.title("Address location")
            markerOptions.snippet("Marker Description")
            markerOptions.draggable(false)
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0f))
            googleMap.addMarker(markerOptions)
            val cameraPosition = CameraPosition.Builder()
            cameraPosition.target(sydney)
            cameraPosition.zoom(12f)
            // animateCamera moves the camera smoothly rather than jumping. The map starts from its
            // default position and moves to the target.
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()))
        }catch (e:Exception){
            e.printStackTrace()

        }


    }

    /**
     * Destroys every tracked map, after the fragment's own onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (m in mapViews) m.onDestroy()

    }

    /**
     * Builds an image row in a new card with the landscape layout. The whole row is disabled
     * first, then the image and the View button are enabled only when a path exists. With an empty
     * path, column_name picks the placeholder: the camera icon when it matches
     * CodeConstants.getCode5() ignoring case, and the signature icon otherwise.
     */
    override fun showSuccessWithDetails(column_name: String?, message: String?, path: String?) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interfaces_camera_landscape, null)
        linearLayout.addView(v)
        val text_image_label=v.findViewById(R.id.text_image_label) as TextView
        text_image_label.setText(""+message)
        val click=v.findViewById(R.id.click) as Button
        val delete=v.findViewById(R.id.delete) as Button
        val ic_captured_image=v.findViewById(R.id.ic_captured_image) as android.widget.ImageView

        // Disables every child, including the delete button, before anything is turned back on.
        // The two isEnabled lines below then let only the image and the View button react to taps.
        ViewEnabler.setEnabledRecursively(v, false)
        click.setText(getString(R.string.text_view))
        delete.visibility=View.GONE
        // A null path throws here. It is not caught, so the row is left half built.
        if (path!!.isNotEmpty()) {
            var company= dataManager.company!!
            // This resolved path exists only inside this block. The click listeners below capture
            // the method parameter, so the viewer receives the path as it was passed in, not this
            // resolved one.
            val path=SasUrlResolver.resolveUrl(path,company)
            ImageLoader.loadProfileImage(""+path, ic_captured_image,activity)
            ic_captured_image.isEnabled = true
            click.isEnabled = true
        } else {
            if (column_name.equals(CodeConstants.getCode5(), true)) {
                ic_captured_image.setImageResource(R.drawable.ic_interface_default_camera)
            }else{
                ic_captured_image.setImageResource(R.drawable.ic_interface_default_signature)

            }
        }
        // Both the thumbnail and the button open the viewer. With an empty path they stay
        // disabled, so they do not react to taps.
        ic_captured_image.setOnClickListener(View.OnClickListener {
            openImageViewer(path)
        })
        click.setOnClickListener(View.OnClickListener {
            openImageViewer(path)
        })



    }

    /**
     * Same steps as showSuccessWithDetails. The only difference is the portrait camera layout.
     */
    override fun showErrorWithDetails(column_name: String?, message: String?, path: String?) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interfaces_camera_portrait, null)
        linearLayout.addView(v)
        val text_image_label=v.findViewById(R.id.text_image_label) as TextView
        text_image_label.setText(""+message)
        val click=v.findViewById(R.id.click) as Button
        val delete=v.findViewById(R.id.delete) as Button
        val ic_captured_image=v.findViewById(R.id.ic_captured_image) as android.widget.ImageView

        ViewEnabler.setEnabledRecursively(v, false)
        click.setText(getString(R.string.text_view))
        delete.visibility=View.GONE
        if (path!!.isNotEmpty()) {
            var company= dataManager.company!!
            val path=SasUrlResolver.resolveUrl(path,company)
            ImageLoader.loadProfileImage(""+path, ic_captured_image,activity)
            ic_captured_image.isEnabled = true
            click.isEnabled = true
        } else {
            if (column_name.equals(CodeConstants.getCode5(), true)) {
                ic_captured_image.setImageResource(R.drawable.ic_interface_default_camera)
            }else{
                ic_captured_image.setImageResource(R.drawable.ic_interface_default_signature)

            }
        }
        ic_captured_image.setOnClickListener(View.OnClickListener {
            openImageViewer(path)
        })
        click.setOnClickListener(View.OnClickListener {
            openImageViewer(path)
        })



    }

    /**
     * Shows a rating row in a new card. sub_type chooses the layout, ignoring case: star, tick,
     * favourite or mood. Any other value, or null or empty, keeps the favourite layout inflated
     * first. For example, a star type with step_size "0.5", rating_number "5" and a stored value
     * "3.5" shows three and a half of five stars. The card is disabled at the end.
     */
    override fun showFormStructure(formsStructureData: FormsStructureData?, maps: java.util.HashMap<String, String>?) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        var v: View =  vi.inflate(R.layout.interface_rating_favourite, null)
        var ratingBar=v.findViewById(R.id.ratingBar) as RatingBar

        if (formsStructureData!!.sub_type!=null){
            if (formsStructureData.sub_type!!.isNotEmpty()){
                // A star or favourite bar takes both the step size and the star count. A tick bar
                // takes only the count. A non-numeric value throws inside the try, and the bar
                // keeps its layout defaults.
                if (formsStructureData.sub_type.equals("star",true)){
                    v = vi.inflate(R.layout.interface_rating_star, null)
                     ratingBar=v.findViewById(R.id.ratingBar) as RatingBar
                    try {
                        if (formsStructureData.step_size!=null){
                            if (formsStructureData.step_size!!.isNotEmpty()) {
                                ratingBar.stepSize = formsStructureData.step_size!!.toFloat()

                            }
                        }
                        if (formsStructureData.rating_number!=null){
                            if (formsStructureData.rating_number!!.isNotEmpty()) {
                                ratingBar.numStars = formsStructureData.rating_number!!.toInt()

                            }
                        }

                    }catch (e:Exception){
                        e.printStackTrace()
                    }



                }else  if (formsStructureData.sub_type.equals("tick",true)){
                    v = vi.inflate(R.layout.interface_rating_tick, null)
                   ratingBar= v.findViewById(R.id.ratingBar) as RatingBar
                    try {


                        if (formsStructureData.rating_number!=null){
                            if (formsStructureData.rating_number!!.isNotEmpty()) {
                                ratingBar.numStars = formsStructureData.rating_number!!.toInt()

                            }
                        }

                    }catch (e:Exception){
                        e.printStackTrace()
                    }


                }else if (formsStructureData.sub_type.equals("favourite",true)){
                    v = vi.inflate(R.layout.interface_rating_favourite, null)
                    ratingBar= v.findViewById(R.id.ratingBar) as RatingBar
                    try {
                        if (formsStructureData.step_size!=null){
                            if (formsStructureData.step_size!!.isNotEmpty()) {
                                ratingBar.stepSize = formsStructureData.step_size!!.toFloat()

                            }
                        }
                        if (formsStructureData.rating_number!=null){
                            if (formsStructureData.rating_number!!.isNotEmpty()) {
                                ratingBar.numStars = formsStructureData.rating_number!!.toInt()

                            }
                        }

                    }catch (e:Exception){
                        e.printStackTrace()
                    }





                }else  if (formsStructureData.sub_type.equals("mood",true)){
                    v = vi.inflate(R.layout.interface_rating_mood, null)
                   var smile_rating= v.findViewById(R.id.smile_rating) as SmileRating
                    try {
                        // A missing key turns into the text "null" through the string
                        // concatenation. toInt then throws, the catch prints it, and no smile is
                        // selected. A stored "2" selects smile 2.
                        var toString = ""+maps!!.get(formsStructureData.column_name)
                        if (toString.isNotEmpty()) {
                            smile_rating.setSelectedSmile(toString.toInt())
                        }

                    }catch (e:Exception){
                        e.printStackTrace()
                    }


                }

            }
        }
        // Only the layout chosen last is added to the card. The ones inflated before it are
        // discarded.
        linearLayout.addView(v)
        // Applies the stored value as a float. A null value is skipped, and a non-numeric value is
        // caught.
        var toString = maps!!.get(formsStructureData.column_name)
        if (toString != null) {
            try {
                if (toString.isNotEmpty()) {
                    Timber.d("ratingvalue "+toString)
                    ratingBar.setRating(toString.toFloat())
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        ViewEnabler.setEnabledRecursively(cardContainer, false)


    }

    /**
     * Shows a two-pin range in a new card. The value "10,40" sets the pins to 10 and 40. A value
     * with no comma throws on index 1, and the catch leaves the layout's default pins.
     */
    override fun showMessageTitle(column_name: String?, value: String?) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interface_rang_bar_multi, null)
        linearLayout.addView(v)
        ViewEnabler.setEnabledRecursively(v, false)
        var text_label=v.findViewById(R.id.text_label) as TextView
        text_label.setText(""+column_name)

        var rangebar=v.findViewById(R.id.rangebar) as RangeBar
        try {
            if (value!=null){
                if (value.isNotEmpty()){
                    val split_value = value.split(",").toTypedArray()
                    rangebar.setRangePinsByValue(split_value[0].toFloat(),split_value[1].toFloat());

                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }



    }

    /**
     * Shows a single range as pins from 0 to the stored value. For example, "25" gives 0 to 25.
     * Null or empty leaves the default pins, and non-numeric text is caught.
     */
    override fun showSelectionPrompt(column_name: String?, value: String?) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interface_rangebar_single, null)
        linearLayout.addView(v)
        ViewEnabler.setEnabledRecursively(v, false)
        try {
            var text_label=v.findViewById(R.id.text_label) as TextView
            text_label.setText(""+column_name)

            var rangebar=v.findViewById(R.id.rangebar) as RangeBar
            if (value!=null){
                if (value.isNotEmpty()){
                    rangebar.setRangePinsByValue(0F,value.toFloat());
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    /**
     * Adds a disabled text row with the column name as hint. When isNew is true it starts a new
     * card and stores it in the shared field. When isNew is false it appends under whatever card
     * was stored last. The !! throws if no card has been stored yet.
     */
    override fun showStatusMessage(isNew:Boolean, column_name: String?, value: String?) {
        if (isNew){
            cardContainer= createCardContainer()
        }


        Timber.d("revisit_id add text value "+value
        )
        val linearLayout = cardContainer!!
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater

        val v: View = vi.inflate(R.layout.revisit_interface_text, null)
        linearLayout.addView(v)
        val text_input_layout=v.findViewById(R.id.text_input_layout) as TextInputLayout

        text_input_layout.setHint(column_name)
        val disp=v.findViewById(R.id.et_text) as EditText
        disp.setText(value)

        ViewEnabler.setEnabledRecursively(v, false)



    }

    /**
     * Shows a spinner of option labels with the stored choice selected. Matching ignores case, and
     * if several labels match, the last one wins. For example, labels A, B and C with the stored
     * value "b" select position 1. No match, or an empty value, selects position 0.
     */
    override fun showOptionsFirst(
        column_name: String?,
        selected_value: String?,
        masterSelectionOption: RealmList<MastersSelectionOptions>?
    ) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interface_spinner, null)
        linearLayout.addView(v)
        // Disabling happens before the adapter is set. The spinner is already in the disabled
        // tree, so it stays inert.
        ViewEnabler.setEnabledRecursively(v, false)

        var text_label=v.findViewById(R.id.text_label) as TextView
        text_label.setText(""+column_name)

        try {
            var spinner=v.findViewById(R.id.spinner) as Spinner
            // A null option list throws here. The catch leaves the spinner without an adapter, but
            // the label is still shown.
            val spinnerArray = arrayOfNulls<String>(masterSelectionOption!!.size)

            var selectedPos = 0
            for (i in  0 until masterSelectionOption.size){
                spinnerArray[i] = masterSelectionOption.get(i)!!.label
                if (selected_value!=null){
                    if (selected_value.isNotEmpty()){
                        if (selected_value.equals(masterSelectionOption.get(i)!!.label,true)){
                            Timber.d("selectiod position  "+selected_value+" poss "+i)
                            selectedPos = i

                        }
                    }
                }


            }
            val adapter = ArrayAdapter<String>(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item, spinnerArray
            )
            spinner.adapter = adapter
            spinner.setSelection(selectedPos)

        }catch (e:Exception){
            e.printStackTrace()
        }



    }

    /**
     * Shows one checkbox per option and checks those whose label appears in the comma-separated
     * stored value. Matching ignores case. For example, "A,C" checks A and C. Parts are not
     * trimmed, so in "A, C" the part " C" does not match.
     */
    override fun showOptionsSecond(
        column_name: String?,
        selected_value: String?,
        masterSelectionOption: RealmList<MastersSelectionOptions>?
    ) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interface_checkbox, null)
        linearLayout.addView(v)
        var lnr_checkbox_container=v.findViewById(R.id.lnr_checkbox_container) as LinearLayout

        var text_label=v.findViewById(R.id.text_label) as TextView
        text_label.setText(""+column_name)
        try {
            // A null selected_value throws here. The outer catch then skips adding any checkboxes
            // and also skips the disable call at the end.
            val selected_values = selected_value!!.split(",").toTypedArray()
            Timber.d("colvalue selected_value " + selected_value)

            for (i in  0 until masterSelectionOption!!.size) {
                val checkBox = CheckBox(activity)
                // A generated id gives each dynamically created checkbox its own identity in the
                // hierarchy.
                checkBox.id = View.generateViewId()
                checkBox.setText( ""+masterSelectionOption.get(i)!!.label )
                try {
                    for (value in selected_values) {
                        if (value.equals(""+masterSelectionOption.get(i)!!.label, true)) {
                            Timber.d("colvalue selected_value " + value)

                            checkBox.setChecked(true)
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
                lnr_checkbox_container.addView(checkBox)


            }
            ViewEnabler.setEnabledRecursively(cardContainer, false)
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    /**
     * Shows an address block in a new card. Each sub-field is shown only when its flag in
     * sub_fields equals "true" ignoring case. Its text comes from maps under that sub-field's
     * column name. A missing key shows the literal "null". A null sub_fields throws before any
     * sub-field is handled, and nothing catches it.
     */
    override fun showFormDetails(formsStructureData: FormsStructureData?, maps: java.util.HashMap<String, String>?) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater

        val v: View = vi.inflate(R.layout.interface_address_multiline, null)
        linearLayout.addView(v)

        var text_label=v.findViewById(R.id.text_label) as TextView
        text_label.setText(""+formsStructureData!!.label_name)


        var input_layout_address1=v.findViewById(R.id.input_layout_address1) as TextInputLayout
        var input_layout_address2=v.findViewById(R.id.input_layout_address2) as TextInputLayout
        var input_layout_city=v.findViewById(R.id.input_layout_city) as TextInputLayout
        var input_layout_state=v.findViewById(R.id.input_layout_state) as TextInputLayout
        var input_layout_postal_code=v.findViewById(R.id.input_layout_postal_code) as TextInputLayout
        var input_layout_country=v.findViewById(R.id.input_layout_country) as TextInputLayout




        // Each of the six blocks below follows the same rule. A null or non-"true" flag hides the
        // input layout. The flag and the value column are separate fields of sub_fields.
        if (formsStructureData.sub_fields!!.address1!=null){
            if ("true".equals(formsStructureData.sub_fields!!.address1,true)){
                try {
                    input_layout_address1.visibility=View.VISIBLE
                    var et_address1=v.findViewById(R.id.et_address1) as EditText
                    var s = ""+maps!!.get(formsStructureData.sub_fields!!.address1_column)
                    et_address1.setText(s)
                }catch (e:Exception){
                    e.printStackTrace()
                }


            }else{
                input_layout_address1.visibility=View.GONE
            }
        } else{
            input_layout_address1.visibility=View.GONE
        }

        if (formsStructureData.sub_fields!!.address2!=null){
            if ("true".equals(formsStructureData.sub_fields!!.address2,true)){
                try {
                    input_layout_address2.visibility=View.VISIBLE
                    var et_address2=v.findViewById(R.id.et_address2) as EditText
                    var s = ""+maps!!.get(formsStructureData.sub_fields!!.address2_column)
                    et_address2.setText(s)
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }else{
                input_layout_address2.visibility=View.GONE
            }
        } else{
            input_layout_address2.visibility=View.GONE
        }

        if (formsStructureData.sub_fields!!.city!=null){
            if ("true".equals(formsStructureData.sub_fields!!.city,true)){
                try {
                    input_layout_city.visibility=View.VISIBLE
                    var et_city=v.findViewById(R.id.et_city) as EditText
                    var s = ""+maps!!.get(formsStructureData.sub_fields!!.city_column)
                    et_city.setText(s)

                }catch (e:Exception){
                    e.printStackTrace()
                }


            }else{
                input_layout_city.visibility=View.GONE
            }
        } else{
            input_layout_city.visibility=View.GONE
        }

        if (formsStructureData.sub_fields!!.state!=null){
            if ("true".equals(formsStructureData.sub_fields!!.state,true)){
                try {
                    input_layout_state.visibility=View.VISIBLE
                    var et_state=v.findViewById(R.id.et_state) as EditText
                    var s = ""+maps!!.get(formsStructureData.sub_fields!!.state_column)
                    et_state.setText(s)

                }catch (e:Exception){
                    e.printStackTrace()
                }

            }else{
                input_layout_state.visibility=View.GONE
            }
        } else{
            input_layout_state.visibility=View.GONE
        }

        if (formsStructureData.sub_fields!!.pincode!=null){
            if ("true".equals(formsStructureData.sub_fields!!.pincode,true)){
                try {
                    input_layout_postal_code.visibility=View.VISIBLE
                    var pincode=v.findViewById(R.id.et_postal_code) as EditText
                    var s = ""+maps!!.get(formsStructureData.sub_fields!!.pincode_column)
                    pincode.setText(s)
                }catch (e:Exception){
                    e.printStackTrace()
                }


            }else{
                input_layout_postal_code.visibility=View.GONE
            }
        } else{
            input_layout_postal_code.visibility=View.GONE
        }

        if (formsStructureData.sub_fields!!.country!=null){
            if ("true".equals(formsStructureData.sub_fields!!.country,true)){
                try {
                    input_layout_country.visibility=View.VISIBLE
                    var country=v.findViewById(R.id.et_country) as EditText
                    var s = ""+maps!!.get(formsStructureData.sub_fields!!.country_column)
                    country.setText(s)
                }catch (e:Exception){
                    e.printStackTrace()
                }


            }else{
                input_layout_country.visibility=View.GONE
            }
        } else{
            input_layout_country.visibility=View.GONE
        }

        // Disables the whole card after filling it, so the inputs that stay visible show their
        // values but cannot be edited.
        ViewEnabler.setEnabledRecursively(cardContainer, false)




    }

    /**
     * Shows first, middle and last name inputs in a new card, using the same flag and column rule
     * as the address block. A flag of "TRUE" also counts, because the match ignores case.
     */
    override fun showFormFields(formsStructureData: FormsStructureData?, maps: java.util.HashMap<String, String>?) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interface_name_multiline, null)
        linearLayout.addView(v)

        var text_label=v.findViewById(R.id.text_label) as TextView
        text_label.setText(""+formsStructureData!!.label_name)
        var input_layout_first_name=v.findViewById(R.id.input_layout_first_name) as TextInputLayout
        var input_layout_middle_name=v.findViewById(R.id.input_layout_middle_name) as TextInputLayout
        var input_layout_last_name=v.findViewById(R.id.input_layout_last_name) as TextInputLayout

        if (formsStructureData.sub_fields!!.first!=null){
            if ("true".equals(formsStructureData.sub_fields!!.first,true)){
                try {
                    input_layout_first_name.visibility=View.VISIBLE
                    val first_name=v.findViewById(R.id.et_first_name) as EditText
                    val s = ""+maps!!.get(formsStructureData.sub_fields!!.first_column)
                    first_name.setText(s)
                }catch (e:Exception){
                    e.printStackTrace()
                }


            }else{
                input_layout_first_name.visibility=View.GONE
            }
        } else{
            input_layout_first_name.visibility=View.GONE
        }

        if (formsStructureData.sub_fields!!.middle!=null){
            if ("true".equals(formsStructureData.sub_fields!!.middle,true)){
                try {
                    input_layout_middle_name.visibility=View.VISIBLE
                    val et_middle_name=v.findViewById(R.id.et_middle_name) as EditText
                    val s = ""+maps!!.get(formsStructureData.sub_fields!!.middle_column)
                    et_middle_name.setText(s)
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }else{
                input_layout_middle_name.visibility=View.GONE
            }
        } else{
            input_layout_middle_name.visibility=View.GONE
        }

        if (formsStructureData.sub_fields!!.last!=null){
            if ("true".equals(formsStructureData.sub_fields!!.last,true)){
                try {
                    input_layout_last_name.visibility=View.VISIBLE
                    val last_name=v.findViewById(R.id.et_last_name) as EditText
                    val s = ""+maps!!.get(formsStructureData.sub_fields!!.last_column)
                    last_name.setText(s)
                }catch (e:Exception){
                    e.printStackTrace()
                }


            }else{
                input_layout_last_name.visibility=View.GONE
            }
        } else{
            input_layout_last_name.visibility=View.GONE
        }

        ViewEnabler.setEnabledRecursively(cardContainer, false)



    }

    /**
     * Shows one radio button per option and checks the one whose label matches the stored value,
     * ignoring case. Null or empty leaves all of them unchecked.
     */
    override fun showOptionsThird(
        column_name: String?,
        selected_value: String?,
        masterSelectionOption: RealmList<MastersSelectionOptions>?
    ) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interface_radio_group, null)
        linearLayout.addView(v)
        val radiogroup=v.findViewById(R.id.radiogroup) as RadioGroup

        var text_label=v.findViewById(R.id.text_label) as TextView
        text_label.setText(""+column_name)

        for (i in  0 until masterSelectionOption!!.size){
            val radioButton =
                RadioButton(activity)
            // RadioGroup tracks its checked child by view id. Without a generated id, checking a
            // button would not uncheck the others, so more than one could appear checked.
            radioButton.id = View.generateViewId()
            radioButton.setText( ""+masterSelectionOption.get(i)!!.label )
            radiogroup.addView(radioButton)


            if (selected_value!=null){
                try {
                    if (selected_value.isNotEmpty()){
                        if (selected_value.equals(masterSelectionOption.get(i)!!.label,true)){
                            // Checking a button after it is added lets the group uncheck any
                            // earlier match. Only the last matching label stays checked.
                            radioButton.setChecked(true)

                        }
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }


            }


        }

        // The radio buttons are disabled together with the card, so the stored choice cannot be
        // changed.
        ViewEnabler.setEnabledRecursively(cardContainer, false)


    }

    /**
     * Shows a location row: the address fields come from a JSON value, and a map is centred on its
     * location field. The fields are read in order with getString, which throws on a missing key.
     * For example, if "city" is missing, the street and sector fields are filled while city,
     * pincode and location stay empty.
     */
    override fun showToastMessage(hint: String?, value: String?) {
        var cardContainer= createCardContainer()
        val linearLayout = cardContainer
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interface_location_with_address, null)
        linearLayout.addView(v)
        ViewEnabler.setEnabledRecursively(v, false)
        var text_label=v.findViewById(R.id.text_label) as TextView
        text_label.setText(""+hint)
        var et_street=v.findViewById(R.id.et_street) as EditText
        var et_sector=v.findViewById(R.id.et_sector) as EditText
        var et_city=v.findViewById(R.id.et_city) as EditText
        var et_pincode=v.findViewById(R.id.et_pincode) as EditText
        var et_location=v.findViewById(R.id.et_location) as EditText

        Timber.d("location col valie "+value)

        if (value!=null){
            try {
                if (value.isNotEmpty()){
                    val jsonObject = JSONObject(value)
                    et_street.setText(""+jsonObject.getString("street"))
                    et_sector.setText(""+jsonObject.getString("sector"))
                    et_city.setText(""+jsonObject.getString("city"))
                    et_pincode.setText(""+jsonObject.getString("pincode"))
                    et_location.setText(""+jsonObject.getString("location"))

                }
            }catch (e:JSONException){
                e.printStackTrace()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        try {
            // Replaces the single mapView field and also tracks the view in mapViews for lifecycle
            // forwarding. An empty location text still builds the map, with the marker at 0,0.
            mapView = v.findViewById(R.id.mapView) as MapView
            mapViews.add(mapView!!)
            // Reads the location from the EditText just filled, so the map shows the same
            // "latitude&longitude" text as the row.
            initMap(mapView!!,v, et_location.getText().toString())
        }catch (e:Exception){
            e.printStackTrace()
        }



    }
    /**
     * Shows a phone row with the column's value, and an optional area code. The area code is shown
     * only when its flag equals "true" ignoring case. A null sub_fields hides it. A non-"true"
     * flag leaves the layout's default visibility. isNew works as in showStatusMessage.
     */
    override fun showFormWithState(isNew:Boolean,data: FormsStructureData?, values: HashMap<String, String>?) {
        if (isNew){
            cardContainer= createCardContainer()
        }
        val linearLayout = cardContainer!!
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interface_number_phone, null)
        linearLayout.addView(v)

        val input_layout_phone=v.findViewById(R.id.input_layout_phone) as TextInputLayout
        val input_layout_area_code=v.findViewById(R.id.input_layout_area_code) as TextInputLayout
        input_layout_phone.setHint(data!!.label_name)
        if (data.sub_fields!=null){
            if (data.sub_fields!!.area_code!=null){
                if ("true".equals(data.sub_fields!!.area_code,true)){
                    try {
                        input_layout_area_code.visibility=View.VISIBLE
                        val et_area_code=v.findViewById(R.id.et_area_code) as EditText
                        var s = ""+values!!.get(data.sub_fields!!.area_code_column)
                        et_area_code.setText(s)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }


                }
            }
        }else{
            input_layout_area_code.visibility=View.GONE
        }
        val disp=v.findViewById(R.id.et_phone) as EditText
        // A missing key shows "null". A null values map throws here, outside any try, so the row
        // is left enabled.
        disp.setText(""+values!!.get(data.column_name))

        // Disables the whole shared card, including rows added to it earlier.
        ViewEnabler.setEnabledRecursively(cardContainer!!, false)

    }


    /**
     * Inflates a basic card, gives it full width and a 10 px margin on every side, and appends it
     * to containerLayout. It returns the inner linear layout, which is where rows are added. Each
     * call adds one new card at the end. containerLayout must already be bound.
     */
    fun createCardContainer():ViewGroup{
        var vcc = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val inflate= vcc.inflate(R.layout.forms_basic_card, null)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(10, 10, 10, 10)
        inflate.setLayoutParams(params)
        containerLayout.addView(inflate)

        val lnr_layout_card_child=inflate.findViewById(R.id.lnr_layout_card_child) as LinearLayout

        return lnr_layout_card_child
    }
    companion object Companion {
        /**
         * The only place the argument keys are written. onCreate and onCreateView read the same
         * "someInt", "someTitle" and revisit-id keys back.
         */
        fun newInstance(page: Int, title: String,revisit_id:String): RevisitFragment1 {
            val fragmentFirst = RevisitFragment1()
            val args = Bundle()
            Timber.d("revisit_id new Instance "+page+ "title  "+title+" id "+revisit_id)

            args.putInt("someInt", page)
            args.putString("someTitle", title)
            args.putString(AppConstants.getRevisitIdKey(), revisit_id)

            fragmentFirst.arguments = args
            return fragmentFirst
        }
    }

    /**
     * Opens the image screen and passes the path under the revisit-id key. If starting the
     * activity fails, the error is printed and nothing else happens.
     */
    private fun openImageViewer(path:String) {
        try {
            val intent = Intent(
                activity,
                ImageView::class.java
            )
            intent.putExtra(AppConstants.getRevisitIdKey(),path)
            startActivity(intent)

        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    /**
     * Always starts a new card and stores it in the shared field. Rows added afterwards with isNew
     * = false sit under this header.
     */
    override fun showHeader(message: String?) {
        cardContainer= createCardContainer()
        val vi = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                LayoutInflater
        val v: View = vi.inflate(R.layout.interfaces_text_header, null)
        cardContainer!!.addView(v)
        var text_label=v.findViewById(R.id.text_label) as TextView
        text_label.setText(message)
    }

    // Not used by this read-only view.
    override fun onFormCleared() {}

    // Not used by this read-only view.
    override fun onFormRefreshed() {}
}
