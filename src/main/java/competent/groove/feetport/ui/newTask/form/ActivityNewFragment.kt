package competent.groove.feetport.ui.newTask.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.appyvet.rangebar.RangeBar
import com.hsalf.smilerating.SmileRating
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.exifInfo.WriteExifData
import competent.groove.feetport.ui.OCR.ProcessOCRImage
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.audio.AudioActivity
import competent.groove.feetport.ui.audio.model.AudioDataModel
import competent.groove.feetport.ui.audio.presenter.AudioPresenter
import competent.groove.feetport.ui.camera.CameraLandscapeActivity
import competent.groove.feetport.ui.camera.CameraPortraitActivity
import competent.groove.feetport.ui.camera.model.CameraSettings
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.ui.dynamicform.activity.model.TemplateConfigModel
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenter
import competent.groove.feetport.ui.dynamicform.callback.ActivityView
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.nfc.NFCActivity
import competent.groove.feetport.ui.signature.SignatureAcknowledgement
import competent.groove.feetport.ui.signature.SignaturePortrait
import competent.groove.feetport.ui.video.VideoCameraActivity
import competent.groove.feetport.ui.video.model.VideoConfig
import competent.groove.feetport.ui.voiceText.VoiceTextActivity
import competent.groove.feetport.ui.voiceText.VoiceTextItem
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateTimePickers
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import org.json.JSONArray
import javax.inject.Inject

/**
 * The form page of a task: one input per field of the task's form (a choice list where the field
 * has options, a text box otherwise), filled from the task's stored values. A change is stored on
 * the task at once; leaving the page or pressing Next stores everything, and Next first checks the
 * required fields.
 */
open class ActivityNewFragment : BaseFragment(), ActivityView, DynamicFormListener {

    @Inject
    lateinit var activityPresenter: ActivityPresenter
    @Inject
    lateinit var formData: FormData
    @Inject
    lateinit var customTapTarget: CustomTapTarget
    @Inject
    lateinit var taskData: TaskData
    @Inject
    lateinit var exifData: WriteExifData
    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    @Inject
    lateinit var rolesPermissions: RolesPermissions
    @Inject
    lateinit var customAlerts: CustomAlerts
    @Inject
    lateinit var audioPresenter: AudioPresenter

    val dataManager: DataManager
        get() = mDataManager

    /** The fields in form order. */
    var structures: ArrayList<ActivityStructure>? = null

    /** Field key to the value chosen on this page. */
    var selectedValues: HashMap<String?, String?>? = null

    /** Lookup group to "true" once a value of that group was added. */
    val fieldValues = HashMap<String, String>()

    /** The chained lookup fields shown ("ac_interface_group", "ac_interface_order", ...). */
    var attachmentsJson = JSONArray()

    /** Field label to field. */
    var activityStructureMap: HashMap<String, ActivityStructure>? = null

    /** The value (picked file or choice) waiting to be applied to a field. */
    var currentFilePath: String? = null

    var isRecordingActive = false

    lateinit var containerLayout: LinearLayout

    private var taskMetaData: TaskMetaData? = null
    private var scanTarget: String? = null
    private var previewImage: String? = null
    private var label: String? = null
    private var language: String? = null
    private var currentIndex = 0
    private var pageIndex = 0
    private var pageMode = false
    private var pageTitle = ""
    private val inputs = HashMap<String, View>()

    /** Whether the inputs can be changed; the read-only view of a form turns this off. */
    protected open val editable: Boolean = true

    companion object FACTORY {
        /**
         * A location field's map (MapReadyCallback): a saved "latitude&longitude" value gets a
         * marker and the camera moves to it, as the revisit and follow-up maps show theirs.
         */
        fun applyMapSelection(fragment: ActivityNewFragment, location: String, map: com.google.android.gms.maps.GoogleMap) {
            try {
                val parts = location.split("&")
                val point = com.google.android.gms.maps.model.LatLng(parts[0].toDouble(), parts[1].toDouble())
                map.addMarker(com.google.android.gms.maps.model.MarkerOptions().position(point).title(location))
                map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(point, 12f))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fragment.hideLoading()
        }

        /** With no saved value, the map shows the current GPS fix, which becomes the field's value. */
        fun updateMapView(fragment: ActivityNewFragment, map: com.google.android.gms.maps.GoogleMap, mapContainer: View, label: String) {
            val tracker = competent.groove.feetport.tracking.trackers.GpsLocationTracker(fragment.requireActivity(),
                competent.groove.feetport.tracking.callbacks.TrackingCallback { request ->
                    if (request == null) {
                        fragment.hideLoading()
                    } else {
                        val location = request.latitude + "&" + request.longitude
                        fragment.activityStructureMap?.get(label)?.value = location
                        mapContainer.visibility = View.VISIBLE
                        applyMapSelection(fragment, location, map)
                    }
                })
            tracker.restartTracking()
        }

        private const val REQUEST_DOCUMENT = 4101
        private const val REQUEST_CAPTURE = 4102
        private const val REQUEST_PREVIEW = 4103
        private const val REQUEST_OCR = 4104

        /** Interface ids of the field types, as MediaCounter and the follow-up view tell them. */
        private const val IMAGE = "5"
        private const val SIGNATURE = "6"
        private const val AUDIO = "11"
        private const val VIDEO = "13"
        private const val NFC = "88"
        private const val RANGE = "48"
        private const val RATING = "49"
        private const val LOCATION = "79"
        private const val ATTACHMENT = "89"
        private const val SCAN_DOC = "87"
        private val CAPTURE_TYPES = listOf(IMAGE, SIGNATURE, AUDIO, VIDEO, NFC, SCAN_DOC)
        private const val ARG_PAGE_MODE = "page_mode"
        private const val ARG_PAGE = "page"
        private const val ARG_INDEX = "page_index"

        /** True while the shown form has required fields, so Next must check them first. */
        private var submitMode = false

        fun create(pageMode: Boolean, page: Int, index: Int): ActivityNewFragment {
            val fragment = ActivityNewFragment()
            val args = Bundle()
            args.putBoolean(ARG_PAGE_MODE, pageMode)
            args.putInt(ARG_PAGE, page)
            args.putInt(ARG_INDEX, index)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(pageMode: Boolean, page: Int, index: Int): ActivityNewFragment = create(pageMode, page, index)

        fun isSubmitMode(): Boolean = submitMode

        fun getTaskMetaData(fragment: ActivityNewFragment): TaskMetaData? = fragment.getTaskMetaData()

        fun setPageIndexFor(fragment: ActivityNewFragment, position: Int) {
            fragment.pageIndex = position
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activity_new, container, false)
        activityComponent()!!.inject(this)
        containerLayout = view.findViewById(R.id.formContainer)
        activityPresenter.attachView(this)
        val args = arguments
        if (args != null) {
            pageMode = args.getBoolean(ARG_PAGE_MODE, false)
            currentIndex = args.getInt(ARG_PAGE, 0)
            pageIndex = args.getInt(ARG_INDEX, 0)
        }
        activityPresenter.loadActivityStructure()
        return view
    }

    override fun onDestroyView() {
        saveAll()
        activityPresenter.onDetach()
        super.onDestroyView()
    }

    fun getTaskMetaData(): TaskMetaData? {
        if (taskMetaData == null) {
            taskMetaData = taskData.loadCurrentTask()
        }
        return taskMetaData
    }

    override fun showFormMetadata(formsMetaData: FormsMetaData?, taskMetaData: TaskMetaData?) {
        this.taskMetaData = taskMetaData
        pageTitle = formsMetaData?.form_name ?: ""
    }

    override fun showActivityMap(activityStructureHashMap: HashMap<String, ActivityStructure>?) {
        val list = pageFields(ArrayList(activityStructureHashMap!!.values))
        structures = list
        selectedValues = HashMap()
        activityStructureMap = HashMap()
        containerLayout.removeAllViews()
        inputs.clear()
        for (position in list.indices) {
            val structure = list[position]
            selectedValues!![structure.fieldKey] = structure.value
            activityStructureMap!!["" + structure.order_type_name] = structure
            addField(position, structure)
        }
        submitMode = editable && list.any { it.required }
    }

    /**
     * In page mode only the fields of page currentIndex: from its page break's start index up to
     * the next page break's.
     */
    private fun pageFields(all: ArrayList<ActivityStructure>): ArrayList<ActivityStructure> {
        if (!pageMode) {
            return all
        }
        try {
            val breaks = formData.getPageBreakInfo()!!
            val start = breaks[currentIndex]!!.start_index!!.trim().toInt()
            val end = if (currentIndex + 1 < breaks.size) breaks[currentIndex + 1]!!.start_index!!.trim().toInt() else all.size
            return ArrayList(all.subList(Math.max(0, start), Math.min(all.size, end)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return all
    }

    private fun addField(position: Int, structure: ActivityStructure) {
        val title = TextView(requireContext())
        title.text = if (structure.required) "${structure.order_type_name} *" else "" + structure.order_type_name
        title.setPadding(0, 24, 0, 4)
        containerLayout.addView(title)
        val options = structure.options
        val type = structure.interfaceId
        if (type in CAPTURE_TYPES) {
            addCaptureField(structure)
        } else if (type == RATING && (structure.subType.equals("star", true) || structure.subType.equals("mood", true))) {
            addRatingField(position, structure)
        } else if (type == RANGE && structure.subType.equals("single_range", true)) {
            val view = layoutInflater.inflate(R.layout.interface_rangebar_single, containerLayout, false)
            val shown = view.findViewById<TextView>(R.id.text_label)
            shown.text = structure.value
            val rangeBar = view.findViewById<RangeBar>(R.id.rangebar)
            rangeBar.isEnabled = editable
            rangeBar.setOnRangeBarChangeListener(RangeBarListener(shown, this, position))
            containerLayout.addView(view)
            inputs[structure.key] = shown
        } else if (type == ATTACHMENT) {
            val view = layoutInflater.inflate(R.layout.interface_file_attachment, containerLayout, false)
            val shown = view.findViewById<TextView>(R.id.text_label)
            shown.text = structure.value
            val attach = view.findViewById<Button>(R.id.attachDocument)
            attach.isEnabled = editable
            attach.setOnClickListener { AttachmentClickListener(structure.value, this, position).onClick(it) }
            view.findViewById<Button>(R.id.delete).setOnClickListener(ClearTextClickListener(shown, structure, this, view as LinearLayout))
            containerLayout.addView(view)
            inputs[structure.key] = shown
        } else if (!options.isNullOrEmpty()) {
            val spinner = Spinner(requireContext())
            val items = ArrayList<String>()
            items.add(getString(R.string.text_select))
            items.addAll(options)
            if (structure.value.isNotEmpty() && !items.contains(structure.value)) {
                items.add(structure.value)
            }
            spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, items)
            spinner.setSelection(Math.max(0, items.indexOf(structure.value)))
            spinner.isEnabled = editable
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                    val chosen = if (index == 0) "" else items[index]
                    if (chosen != structure.value) {
                        setFieldValue(position, chosen)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            containerLayout.addView(spinner)
            inputs[structure.key] = spinner
        } else {
            val text = EditText(requireContext())
            text.setText(structure.value)
            text.isEnabled = editable
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    structure.value = "" + s
                    selectedValues!![structure.fieldKey] = structure.value
                }
            })
            containerLayout.addView(text)
            inputs[structure.key] = text
            // A field with is_audio_input can also be dictated: VoiceTextActivity takes it as its one item.
            if (editable && structure.audioInput) {
                val voice = Button(requireContext())
                voice.setText(R.string.text_voice_input)
                voice.setOnClickListener { startVoiceInput(structure) }
                containerLayout.addView(voice)
            }
            // Date, time and timestamp fields are filled through DateTimePickers in the field's format.
            val picker = structure.subType
            if (editable && (picker.equals(ValueKeys.INSTANCE.dateKey, true) || picker.equals(ValueKeys.INSTANCE.timeKey, true)
                        || picker.equals(ValueKeys.INSTANCE.timestampKey, true))) {
                text.isFocusable = false
                text.setOnClickListener {
                    if (picker.equals(ValueKeys.INSTANCE.dateKey, true)) {
                        DateTimePickers.showDatePicker(it, structure.dateFormat, activity, null, null)
                    } else if (picker.equals(ValueKeys.INSTANCE.timeKey, true)) {
                        DateTimePickers.showTimePicker(it, structure.dateFormat, activity)
                    } else {
                        DateTimePickers.showDateTimePicker(it, structure.dateFormat, activity)
                    }
                }
            }
            // A masked field shows the mask's placeholder, the length the finish check expects.
            if (structure.mask != null) {
                text.hint = com.redmadrobot.inputmask.MaskedTextChangedListener.installOn(text, structure.mask, ExtractionResultListener()).placeholder()
            }
            // An empty location field takes the current GPS fix ("lat,lng") and locks.
            if (type == LOCATION && editable && structure.value.isEmpty()) {
                showLoading()
                GpsLocationTracker(requireActivity(), LocationFieldListener(this, text)).restartTracking()
            }
        }
    }

    /**
     * A camera, signature, audio, video, NFC or scanned-document field: its button starts the field's capture screen
     * (PreviewImageClickListener for pictures), the value that comes back shows below it.
     */
    private fun addCaptureField(structure: ActivityStructure) {
        val nfc = structure.interfaceId == NFC
        val scan = structure.interfaceId == SCAN_DOC
        val layout = if (nfc) R.layout.interface_nfc
            else if (scan) R.layout.interface_scan_doc
            else if (structure.orientation == ValueKeys.getCode1b()) R.layout.interfaces_camera_portrait
            else R.layout.interfaces_camera_landscape
        val view = layoutInflater.inflate(layout, containerLayout, false)
        // The title above already names the field.
        view.findViewById<TextView>(if (nfc || scan) R.id.text_label else R.id.text_image_label).visibility = View.GONE
        val shown = if (nfc) view.findViewById<TextView>(R.id.text_nfc_data) else TextView(requireContext())
        shown.text = structure.value
        shown.visibility = View.VISIBLE
        val button = view.findViewById<Button>(if (nfc) R.id.read_nfc else if (scan) R.id.scanDocument else R.id.click)
        button.isEnabled = editable
        if (structure.interfaceId == IMAGE || structure.interfaceId == SIGNATURE) {
            button.setOnClickListener(PreviewImageClickListener(structure, this))
        } else {
            button.setOnClickListener { onStringUpdate(structure.fieldName) }
        }
        if (scan) {
            (view as LinearLayout).addView(shown)
            view.findViewById<Button>(R.id.delete).setOnClickListener(ScannedDocDeleteClickListener(
                view.findViewById(R.id.ic_icon), view.findViewById(R.id.img_scanned_doc), button, this, structure))
        } else if (!nfc) {
            (view as LinearLayout).addView(shown)
            view.findViewById<Button>(R.id.delete).setOnClickListener(ClearTextClickListener(shown, structure, this, view))
        }
        containerLayout.addView(view)
        inputs[structure.key] = shown
    }

    /** A star (RatingBarListener) or mood (SmileRatingListener) rating; the label shows the value. */
    private fun addRatingField(position: Int, structure: ActivityStructure) {
        val star = structure.subType.equals("star", true)
        val view = layoutInflater.inflate(if (star) R.layout.interface_rating_star else R.layout.interface_rating_mood, containerLayout, false) as LinearLayout
        val shown = TextView(requireContext())
        shown.text = structure.value
        view.addView(shown)
        if (star) {
            val bar = view.findViewById<RatingBar>(R.id.ratingBar)
            bar.isEnabled = editable
            bar.setOnRatingBarChangeListener(RatingBarListener(shown, this, position))
        } else {
            val smile = view.findViewById<SmileRating>(R.id.smile_rating)
            smile.isEnabled = editable
            smile.setOnSmileySelectionListener(SmileRatingListener(shown, this, position))
        }
        containerLayout.addView(view)
        inputs[structure.key] = shown
    }

    /** Applies a new value to the field at position and stores it on the task. */
    private fun setFieldValue(position: Int, value: String) {
        val structure = structures!![position]
        structure.previousValue = structure.value
        structure.value = value
        selectedValues!![structure.fieldKey] = value
        if (structure.hasDependency()) {
            activityPresenter.performDependency(structure)
        } else {
            activityPresenter.saveFieldValue(getTaskMetaData()?.unq_id, structure.fieldName, value)
        }
    }

    /** Stores every field whose value differs from the one last stored. */
    private fun saveAll() {
        val list = structures ?: return
        if (!editable) {
            return
        }
        for (structure in list) {
            if (structure.value != structure.previousValue) {
                activityPresenter.saveFieldValue(getTaskMetaData()?.unq_id, structure.fieldName, structure.value)
                structure.previousValue = structure.value
            }
        }
    }

    /** Next: stores the page, then moves on if every required field is filled. */
    fun submitPage() {
        saveAll()
        val missing = structures?.firstOrNull { it.required && it.value.trim().isEmpty() }
        if (missing != null) {
            showError(getString(R.string.error_required_field) + ": " + missing.order_type_name)
            inputs[missing.key]?.requestFocus()
            return
        }
        movePager(1)
    }

    /** Previous: stores the page and goes back one tab. */
    fun showPreviousPage() {
        saveAll()
        movePager(-1)
    }

    private fun movePager(step: Int) {
        val pager = requireActivity().findViewById<ViewPager>(R.id.viewpager) ?: return
        pager.currentItem = pager.currentItem + step
    }

    override fun onFormPause() {
        saveAll()
    }

    override fun onFormResume() {
        activityPresenter.loadActivityStructure()
    }

    /** Remembers which field the next picked document belongs to. */
    fun prepareScan(field: String?) {
        scanTarget = field
    }

    fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startActivityForResult(intent, REQUEST_DOCUMENT)
    }

    /**
     * Starts the capture screen of the field's type (camera by the field's orientation, signature or
     * the acknowledgement page to sign, audio, video, NFC); what it hands back becomes the field's
     * value in onActivityResult.
     */
    fun onStringUpdate(fieldName: String?) {
        val structure = structures?.firstOrNull { it.fieldName == fieldName } ?: return
        prepareScan(fieldName)
        val screen = when (structure.interfaceId) {
            SIGNATURE -> if (structure.acknowledgementUrl != null) SignatureAcknowledgement::class.java else SignaturePortrait::class.java
            AUDIO -> AudioActivity::class.java
            VIDEO -> VideoCameraActivity::class.java
            NFC -> NFCActivity::class.java
            else -> if (structure.orientation == ValueKeys.getCode1b()) CameraPortraitActivity::class.java else CameraLandscapeActivity::class.java
        }
        val intent = Intent(requireActivity(), screen)
        if (structure.interfaceId == AUDIO) {
            val audio = AudioDataModel()
            audio.setColName(fieldName)
            audio.setTaskUnqId(getTaskMetaData()?.unq_id)
            audio.setFormId(formData.getFormId())
            audio.setPrimaryColor(formData.primaryColor)
            audio.setPrimaryDarkColor(formData.primaryColor)
            intent.putExtra(AppConstants.getAudioModelExtraKey(), audio)
        } else if (structure.interfaceId == VIDEO) {
            intent.putExtra(AppConstants.param1Key, VideoConfig())
        } else if (structure.interfaceId != NFC) {
            val settings = CameraSettings()
            settings.setId(fieldName)
            settings.setUrl(structure.acknowledgementUrl)
            settings.setButtonLabel(structure.acknowledgementText)
            // The field's label names the drawing screen; "true" sends the photo there after capture.
            settings.setLabelName(structure.order_type_name)
            settings.setSignature("" + structure.editImage)
            intent.putExtra(AppConstants.scannerPackage, settings)
        }
        startActivityForResult(intent, REQUEST_CAPTURE)
    }

    /**
     * Shows a field's picture (ImageView). Where the form has OCR settings the preview offers OCR;
     * its "ocr" answer starts ProcessOCRImage on that picture, whose rows fill the fields they name.
     */
    fun openPreview(intent: Intent, structure: ActivityStructure) {
        previewImage = structure.value
        if (structure.interfaceId == IMAGE && !formData.loadFormsMetaData()?.form_settings?.get(0)?.general?.ocr.isNullOrEmpty()) {
            intent.putExtra("ocr_icon", "show")
        }
        startActivityForResult(intent, REQUEST_PREVIEW)
    }

    /** Opens VoiceTextActivity with the field (column, label, value) as its one item; its summary comes back. */
    private fun startVoiceInput(structure: ActivityStructure) {
        prepareScan(structure.fieldName)
        val item = VoiceTextItem()
        item.setTitle(structure.fieldName)
        item.setContent(structure.order_type_name)
        item.setSummary(structure.value)
        val intent = Intent(requireActivity(), VoiceTextActivity::class.java)
        intent.putParcelableArrayListExtra(AppConstants.scannerPackage, arrayListOf(item))
        startActivityForResult(intent, REQUEST_CAPTURE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && data?.extras != null) {
            val extras = data.extras!!
            val value = when (val result = extras.get(AppConstants.scannerPackage)
                    ?: extras.get(AppConstants.getAudioModelExtraKey()) ?: extras.get(AppConstants.param1Key)) {
                is CameraSettings -> result.imageName ?: result.signatureText
                is AudioDataModel -> result.getFileName()
                is VideoConfig -> result.filePath
                is ArrayList<*> -> (result.firstOrNull() as? VoiceTextItem)?.summary
                else -> result?.toString()
            }
            val position = structures?.indexOfFirst { it.fieldName == scanTarget } ?: -1
            if (value != null && position >= 0) {
                setFieldValue(position, value)
                showCurrentActivity(structures!![position])
            }
        }
        if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK && "true" == data?.getStringExtra("ocr")) {
            val ocr = Intent(requireActivity(), ProcessOCRImage::class.java)
            ocr.putExtra(AppConstants.getImageNameKey(), previewImage)
            startActivityForResult(ocr, REQUEST_OCR)
        }
        if (requestCode == REQUEST_OCR && resultCode == Activity.RESULT_OK && data != null) {
            // DisplayOCRTextData's rows, {"label_name", "value"} each.
            val rows = JSONArray(data.getStringExtra(AppConstants.getImageNameKey()))
            for (i in 0 until rows.length()) {
                val position = structures?.indexOfFirst { it.order_type_name == rows.getJSONObject(i).optString("label_name") } ?: -1
                if (position >= 0) {
                    setFieldValue(position, rows.getJSONObject(i).optString("value"))
                    showCurrentActivity(structures!![position])
                }
            }
        }
        if (requestCode == REQUEST_DOCUMENT && resultCode == Activity.RESULT_OK && data?.data != null) {
            currentFilePath = data.data.toString()
            val position = structures?.indexOfFirst {
                it.fieldName == scanTarget || it.structureId == scanTarget || it.fileName == scanTarget
            } ?: -1
            if (position >= 0) {
                setFieldValue(position, currentFilePath!!)
                showCurrentActivity(structures!![position])
            }
        }
    }

    fun setLabel(label: String) {
        this.label = label
    }

    fun setLanguage(language: String) {
        this.language = language
    }

    fun getLanguage(): String? = language

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /** The form's name, also the name of the page's scanned document. */
    fun getPageTitle(): String = pageTitle

    override fun showCurrentActivity(activity: ActivityStructure?) {
        val structure = activity ?: return
        val input = inputs[structure.key]
        if (input is TextView && input.text.toString() != structure.value) {
            input.setText(structure.value)
        }
    }

    override fun showEmptyState() {
        hideLoading()
        val empty = requireView().findViewById<TextView>(R.id.emptyMessage)
        empty.setText(R.string.empty_title_activities)
        empty.visibility = View.VISIBLE
        submitMode = false
    }

    override fun hideEmptyState() {
        view?.findViewById<TextView>(R.id.emptyMessage)?.visibility = View.GONE
    }

    override fun showNotice(status: Int, msg: String?) {
        showError(msg)
    }

    override fun showDialogMessage(s: String?, errorMsg: String?) {
        showError(errorMsg)
    }

    override fun clearErrors() {}
    override fun showActivityForm(activityCode: String?, formsData: ActivityStructure?) {}
    override fun showTemplates(isMapApi: Boolean, forms_uuid: String?, templates: ArrayList<TemplateConfigModel>?) {}
    override fun showActivityOptions(activity: ActivityStructure?, mapApi: Boolean, showDetails: Boolean) {}
    override fun showActivityStructure(activityStructure: ActivityStructure?) {}
    override fun showActivityList(jsonArray: JSONArray?, taskStatus: String?) {}
    override fun showActivityDetails(activity_name: String?, statusName: String?, activityStructure: ActivityStructure?, providerAccessApi: JSONArray?) {}
    override fun showFieldDetails(formsStructureData: FormsStructureData?) {}
    override fun showTemplateStatus(status: Int, title: String?, size: Int) {}
    override fun onRowAdded(i: Int) {}
    override fun onRowDeleted(i: Int) {}
    override fun onLocked(i: Int) {}
    override fun onScrolled(i: Int) {}
    override fun onPinned(i: Int) {}
    override fun onUnpinned(i: Int) {}
    override fun onExpanded(i: Int) {}
    override fun onCollapsed(i: Int) {}
    override fun onSaved(i: Int) {}
    override fun onReset(i: Int) {}
    override fun onSkipped(i: Int) {}
    override fun onOrderChanged(i: Int) {}
    override fun onDismissed(i: Int) {}
    override fun onUnlocked(i: Int) {}
    override fun onRestored(i: Int) {}
    override fun onSyncStarted(i: Int) {}
    override fun onNavigateBack(i: Int) {}
    override fun onCancelled(i: Int) {}
    override fun onRefreshed(i: Int) {}
    override fun onStatusChanged(i: Int) {}
    override fun onStepCompleted(i: Int) {}
    override fun onFieldEdited(i: Int) {}
    override fun onTabSelected(i: Int) {}
    override fun onAttachmentAdded(i: Int) {}
    override fun onSearchResult(i: Int) {}
    override fun onValidationFailed(i: Int) {}
    override fun onUploadDone(i: Int) {}
    override fun onRetryRequested(i: Int) {}
    override fun onPageLoaded(i: Int) {}
    override fun onProgressUpdated(i: Int) {}
    override fun onSectionOpened(i: Int) {}
    override fun onFilterApplied(i: Int) {}
    override fun onRecordSaved(i: Int) {}
    override fun onDialogDismissed(i: Int) {}
    override fun onAttachmentRemoved(i: Int) {}
    override fun onSubmitFailed(i: Int) {}
}
