/*
 * Shows one beat plan item inside BeatPlanActivity and lets the user start its task or reach its
 * contact by call, SMS or the whatsapp row. onCreateView injects the fragment, attaches it to
 * BeatActionPresenter, switches the host to its action header, pins the toolbar and expands the
 * bottom sheet, then binds data and click listeners. bindActionData reads a BeatPlanItem from the
 * arguments into actionModel, fills the text, colours the tags and date block by last-met state,
 * hides the contact rows when there is no usable phone number, and asks the presenter to update
 * user access. onClick reads that same actionModel later. Every exception in these paths is caught
 * and printed, so bad data leaves parts of the screen unfilled rather than crashing it.
 */
package competent.groove.feetport.ui.beatPlan.fragments

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.beatPlan.BeatPlanActivity
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter
import competent.groove.feetport.ui.beatPlan.view.BeatActionView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.intents.PhoneActions

import javax.inject.Inject

class BeatActionFragment : BaseFragment(), BeatActionView, View.OnClickListener {

    /**
     * Assigned once in onCreateView and used for every view lookup afterwards; reading it before
     * onCreateView runs throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    /**
     * Host activity cast in onCreateView; placing this fragment in any other activity makes that
     * cast throw ClassCastException.
     */
    private var beatPlanActivity: BeatPlanActivity? = null
    /**
     * Item read from the arguments. It stays null when no argument is passed: bindActionData then
     * returns early, and each onClick branch throws at its !! and only prints the error.
     */
    private var actionModel: BeatPlanItem? = null
    /**
     * Behavior of the bottom sheet scroll view, kept after onCreateView sets it to expanded.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    @Inject
    lateinit var mPresenter: BeatActionPresenter

    /**
     * Used inside the confirm dialog callback so the item is read when the user confirms, not when
     * the dialog opens.
     */
    fun getActionModel(): BeatPlanItem? {
        return actionModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var view = inflater.inflate(R.layout.fragment_beat_action, container, false)
        rootView = view
        // Injection must come before attachView, since mPresenter is lateinit. attachView must
        // come before bindActionData, which calls mPresenter.updateUserAccess.
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        (activity as AppCompatActivity).supportActionBar!!.hide()
        beatPlanActivity = activity as BeatPlanActivity
        beatPlanActivity!!.getActionHeaderView().visibility = View.VISIBLE
        beatPlanActivity!!.getPlanHeaderView().visibility = View.GONE

        // Clearing the scroll flags to 0 stops the toolbar from scrolling away while this screen
        // is shown.
        val params: AppBarLayout.LayoutParams =
            beatPlanActivity!!.getToolbar().layoutParams as AppBarLayout.LayoutParams
        params.setScrollFlags(0)
        // BottomSheetBehavior.from throws IllegalArgumentException unless this view's parent is a
        // CoordinatorLayout and the view has a BottomSheetBehavior in its layout params.
        // STATE_EXPANDED then opens the sheet fully.
        rootView.findViewById<ScrollView>(R.id.bottomSheetScroll).visibility = View.VISIBLE
        bottomSheetBehavior = BottomSheetBehavior.from(rootView.findViewById<ScrollView>(R.id.bottomSheetScroll))
        bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
        bindActionData()
        bindClickListeners()
        return rootView
    }

    @SuppressLint("SetTextI18n")
    private fun bindActionData() {
        // The outer try also covers the final updateUserAccess call, so a failure there cannot
        // break view creation.
        try {
            val exBundle = arguments
            timber.log.Timber.d("action data bundle $exBundle")
            if (exBundle != null) {
                actionModel = exBundle.getParcelable(AppConstants.param1Key)
            }
            timber.log.Timber.d("action data model $actionModel")
            if (actionModel == null) {
                return
            }
            // The "" + prefix turns a null title or lastMetDate into the text "null". Subtitle and
            // description use !!, so a null there throws and skips the rest of this block.
            // Example: subtitle null leaves the title set, while subtitle, description and date
            // keep their layout defaults. The trim predicate removes every leading and trailing
            // char with a code at or below space, so control characters are removed too.
            try {
                rootView.findViewById<RobotoBoldTextView>(R.id.titleText).text =
                    "" + actionModel!!.title()
                rootView.findViewById<RobotoBoldTextView>(R.id.subtitleText).text =
                    "" + actionModel!!.subtitle()!!.trim { it <= ' ' }
                rootView.findViewById<RobotoMediumTextView>(R.id.descriptionText).text =
                    "" + actionModel!!.description()!!.trim { it <= ' ' }
                rootView.findViewById<RobotoBoldTextView>(R.id.lastMetDateText).text = "" + actionModel!!.lastMetDate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Matching ignores case, so "TRUE" and "True" both select the last-met palette;
                // any other value selects the default palette.
                val isLastMet = actionModel!!.lastMet().equals("true", ignoreCase = true)
                if (isLastMet) {
                    // Each tag is styled in its own try. If a background is not a
                    // GradientDrawable, the ClassCastException skips only that tag and not the
                    // others.
                    try {
                        var drawable =
                            rootView.findViewById<RobotoRegularTextView>(R.id.primaryTagText).background //design drawable
                                    as GradientDrawable
                        drawable.setColor(requireActivity().resources.getColor(R.color.beat_search))

                        rootView.findViewById<RobotoRegularTextView>(R.id.primaryTagText).setTextColor(resources.getColor(R.color.beat_search_last_met)) //labels
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        var drawable =
                            rootView.findViewById<RobotoRegularTextView>(R.id.secondaryTagText).background //design drawable
                                    as GradientDrawable
                        drawable.setColor(requireActivity().resources.getColor(R.color.beat_search))

                        rootView.findViewById<RobotoRegularTextView>(R.id.secondaryTagText).setTextColor(resources.getColor(R.color.beat_search_last_met)) //labels
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The date block reverses the tag colours: its background takes
                        // beat_search_last_met and its texts take beat_search.
                        rootView.findViewById<LinearLayout>(R.id.dateLayout).setBackgroundColor(requireActivity().resources.getColor(R.color.beat_search_last_met))
                        rootView.findViewById<RobotoBoldTextView>(R.id.lastMetDateText)
                            .setTextColor(resources.getColor(R.color.beat_search))
                        rootView.findViewById<RobotoRegularTextView>(R.id.lastMetLabel).setTextColor(resources.getColor(R.color.beat_search))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Default palette: colorPrimaryDark tag backgrounds with white text, and the
                    // beat_color_date_layout date block with beat_last_met_text_color texts.
                    try {
                        var drawable =
                            rootView.findViewById<RobotoRegularTextView>(R.id.primaryTagText).background //design drawable
                                    as GradientDrawable
                        drawable.setColor(requireActivity().resources.getColor(R.color.colorPrimaryDark))

                        rootView.findViewById<RobotoRegularTextView>(R.id.primaryTagText).setTextColor(resources.getColor(R.color.colorWhite)) //labels
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        var drawable =
                            rootView.findViewById<RobotoRegularTextView>(R.id.secondaryTagText).background //design drawable
                                    as GradientDrawable
                        drawable.setColor(requireActivity().resources.getColor(R.color.colorPrimaryDark))

                        rootView.findViewById<RobotoRegularTextView>(R.id.secondaryTagText).setTextColor(resources.getColor(R.color.colorWhite)) //labels
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        rootView.findViewById<LinearLayout>(R.id.dateLayout).setBackgroundColor(requireActivity().resources.getColor(R.color.beat_color_date_layout))
                        rootView.findViewById<RobotoBoldTextView>(R.id.lastMetDateText)
                            .setTextColor(resources.getColor(R.color.beat_last_met_text_color))
                        rootView.findViewById<RobotoRegularTextView>(R.id.lastMetLabel).setTextColor(resources.getColor(R.color.beat_last_met_text_color))

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A tag is shown only when its text is non-null and non-empty. Example: primaryTag
                // "" hides the primary tag, although its colours were set above anyway.
                if (actionModel!!.primaryTag() != null && actionModel!!.primaryTag()!!.length > 0) {
                    rootView.findViewById<RobotoRegularTextView>(R.id.primaryTagText).text =
                        "" + actionModel!!.primaryTag()
                    rootView.findViewById<RobotoRegularTextView>(R.id.primaryTagText).visibility = View.VISIBLE
                } else {
                    rootView.findViewById<RobotoRegularTextView>(R.id.primaryTagText).visibility = View.GONE
                }
                if (actionModel!!.secondaryTag() != null && actionModel!!.secondaryTag()!!.length > 0) {
                    rootView.findViewById<RobotoRegularTextView>(R.id.secondaryTagText).text = "" + actionModel!!.secondaryTag()
                    rootView.findViewById<RobotoRegularTextView>(R.id.secondaryTagText).visibility = View.VISIBLE
                } else {
                    rootView.findViewById<RobotoRegularTextView>(R.id.secondaryTagText).visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // A null phone, or one that trims to nothing (e.g. "   " gives length 0), hides
                // all three contact rows. This normally keeps the call, SMS and whatsapp branches
                // of onClick from running without a number.
                if (actionModel!!.phone() == null) {
                    rootView.findViewById<LinearLayout>(R.id.callLayout).visibility = View.GONE
                    rootView.findViewById<LinearLayout>(R.id.smsLayout).visibility = View.GONE
                    rootView.findViewById<LinearLayout>(R.id.whatsappLayout).visibility = View.GONE

                } else {
                    val isEmpty: Boolean =
                        actionModel!!.phone() != null && actionModel!!.phone()!!.trim { it <= ' ' }.length == 0
                    if (isEmpty) {
                        rootView.findViewById<LinearLayout>(R.id.callLayout).visibility = View.GONE
                        rootView.findViewById<LinearLayout>(R.id.smsLayout).visibility = View.GONE
                        rootView.findViewById<LinearLayout>(R.id.whatsappLayout).visibility = View.GONE
                    } else {
                        rootView.findViewById<LinearLayout>(R.id.callLayout).visibility = View.VISIBLE
                        rootView.findViewById<LinearLayout>(R.id.smsLayout).visibility = View.VISIBLE
                        rootView.findViewById<LinearLayout>(R.id.whatsappLayout).visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached only with a non-null actionModel, and only after all binding, because of the
            // early return above.
            mPresenter.updateUserAccess(actionModel!!.accessId())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every listed row reports to this fragment's onClick, which dispatches by view id.
     */
    fun bindClickListeners() {
        rootView.findViewById<LinearLayout>(R.id.secondaryActionLayout).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.startTaskLayout).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.callLayout).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.smsLayout).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.whatsappLayout).setOnClickListener(this)
    }

    /**
     * Each branch has its own try, so a missing item or activity prints the error and the click
     * does nothing further.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.startTaskLayout -> {
                try {
                    timber.log.Timber.d("starttask" + actionModel!!.taskId())

                    timber.log.Timber.d("starttask restrivt type" + actionModel!!.restrictType())

                    // When restrictType matches AppConstants.alertKey, ignoring case, the task
                    // starts only after the user confirms the dialog. Any other value starts it at
                    // once.
                    if (actionModel!!.restrictType().equals(AppConstants.alertKey, ignoreCase = true)) {
                        timber.log.Timber.d("starttask iff " + actionModel!!.taskId())
                        // activity!! throws if the fragment is detached; the enclosing catch
                        // absorbs it.
                        CustomAlerts.showConfirmDialog(activity!!, "",
                            resources.getString(R.string.beat_task_restrict_alert),
                            object : VoidCallback {
                                override fun onTriggered() {
                                    // A null or empty territoryId sends the item to customer
                                    // collection; any other value sends it to territory
                                    // collection. Example: territoryId "" means
                                    // handleCustomerCollection. Both calls pass planId, the item
                                    // and the action "start".
                                    if (getActionModel()!!.territoryId() == null || getActionModel()!!.territoryId()!!.length == 0) {
                                        mPresenter.handleCustomerCollection(
                                            getActionModel()!!.planId(),
                                            getActionModel()!!, "start"
                                        )
                                    } else { //territory
                                        mPresenter.handleCollectionTerritories(
                                            getActionModel()!!.planId(),
                                            getActionModel()!!, "start"
                                        )
                                    }
                                }
                            })
                    } else {
                        timber.log.Timber.d("starttask else" + actionModel!!.taskId())
                        // Same routing rule as in the confirm callback, applied without the
                        // dialog.
                        if (actionModel!!.territoryId() == null || actionModel!!.territoryId()!!.length == 0) { //customer
                            mPresenter.handleCustomerCollection(
                                actionModel!!.planId(),
                                actionModel!!, "start"
                            )
                        } else { //territory
                            mPresenter.handleCollectionTerritories(
                                actionModel!!.planId(),
                                actionModel!!, "start"
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.callLayout -> {
                try {
                    // The number is passed as stored, without trimming; a null phone throws here
                    // and is caught.
                    val number = actionModel!!.phone()!!
                    timber.log.Timber.d("phone nummber $number")
                    PhoneActions.ContactActions.call(activity, number)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.smsLayout -> {
                try {
                    // Same number as the call row, handed to the SMS action instead.
                    val number = actionModel!!.phone()!!
                    timber.log.Timber.d("sms nummber $number")
                    PhoneActions.ContactActions.sendSms(activity, number)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.whatsappLayout -> {
                try {
                    // Same number again, handed to the whatsapp action.
                    val number = actionModel!!.phone()!!
                    timber.log.Timber.d("phone nummber $number")
                    PhoneActions.ContactActions.openWhatsApp(activity, number)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun setProgressVisible(visible: Boolean) {

    }

    override fun onRefresh() {

    }

    override fun onCustomerDetailLoaded(detail: CustomerDetailData?) {

    }
    override fun onStatusChanged(status: Int) {

    }

}
