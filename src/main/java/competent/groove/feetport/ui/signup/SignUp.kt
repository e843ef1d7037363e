/*
 * Runs the sign-up screen, which has two alternative form layouts, a classic one and a v2 one,
 * each inside its own scroll view; one is shown and the other hidden. At startup the activity
 * picks a layout from network state and a preference, or from the presenter's validation result.
 * It then fills the country spinners and attaches live validation listeners, and asks the
 * presenter for organisation data, which comes back as industry lists. Spinner and radio callbacks
 * record the chosen country, industry and request type in fields. The submit button checks the
 * visible layout's fields and sends a SignUpModel to the presenter through the layout's own
 * sign-up call.
 */
package competent.groove.feetport.ui.signup

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.textfield.TextInputLayout

import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.signup.model.SignUpModel
import competent.groove.feetport.ui.signup.presenter.SignUpPresenter
import competent.groove.feetport.ui.signup.view.SignUpView
import competent.groove.feetport.utils.EmailValidator
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback

import java.util.ArrayList

import javax.inject.Inject

import timber.log.Timber
import country.picker.model.CountryCatalog

/**
 * Activity that implements SignUpView, so the presenter reports back through showMessage,
 * showIndustryTypes and showValidationResult. Views are bound by ButterKnife in onCreate, so every
 * lateinit view field below is usable only after that call.
 */
class SignUp : BaseActivity(), SignUpView {

    /**
     * Injected in onCreate by activityComponent()!!.inject(this), before attachView; any presenter
     * call made before injection would throw because the lateinit is still unset.
     */
    @Inject
    lateinit var mPresenter: SignUpPresenter
    /**
     * Set only by updateRequestType when the radio group changes and read only by the classic
     * submit path; it stays null until the user checks a button.
     */
    private var requestType: String? = null

    /**
     * Last country name picked in either country spinner; both spinners write to this one field.
     */
    private var selectedCountry: String? = null
    /**
     * Entry of industryList that matches the picked industry row, or null while the hint row is
     * picked or no list has arrived yet.
     */
    private var selectedIndustry: String? = null

    /**
     * Country names in CountryCatalog order, rebuilt on each populateCountries call; spinner
     * position i maps directly to countryList[i] because no hint row is inserted here.
     */
    var countryList: ArrayList<String>? = null
    /**
     * Second list passed to showIndustryTypes; it is parallel to the displayed list minus its hint
     * row, so its index is the display position minus one.
     */
    var industryList: ArrayList<String>? = null
    /**
     * Fields up to the v2 group belong to the classic layout inside nested_scroll.
     */
    @BindView(R.id.et_accounts)
    lateinit var et_accounts: EditText

    @BindView(R.id.org_name)
    lateinit var org_name: EditText
    @BindView(R.id.nested_scroll)
    lateinit var nested_scroll: NestedScrollView

    @BindView(R.id.first_name)
    lateinit var first_name: EditText

    @BindView(R.id.last_name)
    lateinit var last_name: EditText
    @BindView(R.id.radioGroup)
    lateinit var radioGroup: RadioGroup
    @BindView(R.id.mobile_number)
    lateinit var mobile_number: EditText
    @BindView(R.id.country_codes)
    lateinit var country_codes: Spinner


    @BindView(R.id.industry_names)
    lateinit var industry_names: Spinner

    @BindView(R.id.text_input_email)
    lateinit var text_input_email: TextInputLayout
    @BindView(R.id.text_input_first_name)
    lateinit var text_input_first_name: TextInputLayout
    @BindView(R.id.text_input_last_name)
    lateinit var text_input_last_name: TextInputLayout

    @BindView(R.id.btn_signup_getstarted)
    lateinit var btn_signup_getstarted: Button

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.text_privacy_terms)
    lateinit var text_privacy_terms: TextView
    @BindView(R.id.sign_up_linkedin)
    lateinit var sign_up_linkedin: Button

    /**
     * Fields from here on are the v2 layout inside nested_scroll_v2; each mirrors a classic field
     * and has its own listeners and error layouts.
     */
    @BindView(R.id.et_accounts_v2)
    lateinit var et_accounts_v2: EditText

    @BindView(R.id.org_name_v2)
    lateinit var org_name_v2: EditText


    @BindView(R.id.first_name_v2)
    lateinit var first_name_v2: EditText

    @BindView(R.id.last_name_v2)
    lateinit var last_name_v2: EditText
    @BindView(R.id.nested_scroll_v2)
    lateinit var nested_scroll_v2: NestedScrollView

    @BindView(R.id.mobile_number_v2)
    lateinit var mobile_number_v2: EditText
    @BindView(R.id.country_codes_v2)
    lateinit var country_codes_v2: Spinner

    @BindView(R.id.industry_names_v2)
    lateinit var industry_names_v2: Spinner
    @BindView(R.id.text_input_email_v2)
    lateinit var text_input_email_v2: TextInputLayout
    @BindView(R.id.text_input_first_name_v2)
    lateinit var text_input_first_name_v2: TextInputLayout
    @BindView(R.id.text_input_last_name_v2)
    lateinit var text_input_last_name_v2: TextInputLayout

    @BindView(R.id.text_privacy_terms_v2)
    @JvmField
    var text_privacy_terms_v2: TextView? = null

    /**
     * Builds the country list and shares a single adapter instance between both country spinners.
     * It then installs the listeners and requests the organisation list. The two try blocks are
     * independent: a failure while loading countries still lets the listeners and the presenter
     * request run.
     */
    private fun populateCountries() {
        try {
            // The catalog is loaded before countries is read; "" + name turns each name into a
            // String even when it is null.
            CountryCatalog.load()
            val countries = CountryCatalog.countries
            countryList = ArrayList()
            for (i in countries.indices) {
                countryList!!.add("" + countries[i].name)
            }


            // The adapter holds countryList itself, so both spinners show the same rows in the
            // same order.
            var spinnerArrayAdapter = ArrayAdapter(
                this, android.R.layout.simple_spinner_dropdown_item,
                countryList!!
            )

            country_codes.setAdapter(spinnerArrayAdapter)
            country_codes_v2.setAdapter(spinnerArrayAdapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // setupListeners runs after the adapters are set, because its first step selects a row by
        // index in countryList.
        try {
            setupListeners()
            mPresenter.getOrganisationList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches every spinner, radio, focus and text listener for both layouts. The default country
     * row is the index of "India" in countryList, and that index is used for both spinners. Each
     * email, first-name and last-name field is checked twice: once when it loses focus and again
     * after every edit, with the same rules and messages in both places.
     */
    private fun setupListeners() {
        try {
            try {
                // indexOf returns -1 when no entry equals "India"; the setSelection calls sit in
                // their own try so a failure there does not stop listener setup.
                var index = countryList!!.indexOf("India")
                try {
                    country_codes.setSelection(index)
                    country_codes_v2.setSelection(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var lengthOfCode = "" + index
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Both country spinners write the same selectedCountry field, so the spinner
                // touched last decides the value; position indexes countryList directly.
                country_codes?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parentView: AdapterView<*>?,
                            selectedItemView: View,
                            position: Int,
                            id: Long
                        ) {
                            // Example: with countryList [A, B, C], picking the third row sets
                            // selectedCountry to C.
                            selectedCountry = countryList!!.get(position)
                        }

                        override fun onNothingSelected(parentView: AdapterView<*>?) {
                        }
                    }
                country_codes_v2?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parentView: AdapterView<*>?,
                            selectedItemView: View,
                            position: Int,
                            id: Long
                        ) {
                            selectedCountry = countryList!!.get(position)
                        }

                        override fun onNothingSelected(parentView: AdapterView<*>?) {
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {

                // Both industry spinners share one adapter and write the same selectedIndustry
                // field.
                industry_names?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parentView: AdapterView<*>?,
                            selectedItemView: View,
                            position: Int,
                            id: Long
                        ) {
                            // The position counts the "Select Industry" row that showIndustryTypes
                            // inserts at index 0 of the adapter list, which industryList lacks.
                            selectedIndustry     = industryList!!.getOrNull(position - 1)

                        }
                        override fun onNothingSelected(parentView: AdapterView<*>?) {

                        }
                    }
                industry_names_v2?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parentView: AdapterView<*>?,
                            selectedItemView: View,
                            position: Int,
                            id: Long
                        ) {
                            // Example: display rows [hint, X, Y] with industryList [x, y];
                            // position 2 gives index 1, so y. Position 0 gives index -1, so
                            // getOrNull returns null and nothing throws.
                            selectedIndustry     = industryList!!.getOrNull(position - 1)

                        }
                        override fun onNothingSelected(parentView: AdapterView<*>?) {

                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Forwards every radio change to updateRequestType, which maps the checked button's
            // label to a request type string.
            radioGroup?.setOnCheckedChangeListener { group, checkedId ->
                updateRequestType(group, checkedId)
            }
            // Checks the classic email field only when focus leaves it. Text made only of
            // characters at or below the space code, for example "  \t", counts as empty and gets
            // the required-field error. Otherwise the field gets the email-format error, or an
            // empty error text when EmailValidator accepts it.
            et_accounts
                .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (!hasFocus) {
                            try {
                                var name = "" + et_accounts?.getText().toString()
                                // trim with the predicate it <= ' ' strips leading and trailing
                                // spaces and control characters, so "  a " becomes "a" and counts
                                // as filled.
                                if (name.trim({ it <= ' ' }).length == 0) {
                                    text_input_email?.setError(resources.getString(R.string.error_required_field))
                                    return
                                } else {
                                    if (EmailValidator.isValidEmail("" + et_accounts?.getText())) {
                                        text_input_email.setError("")
                                    } else {
                                        text_input_email.setError("" + getString(R.string.error_email_validation))
                                    }
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

            // Same rules as the focus check, applied after every edit, so the error updates while
            // the user types as well as on leaving the field.
            et_accounts.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun afterTextChanged(editable: Editable) {
                    try {
                        var name = "" + et_accounts?.getText().toString()
                        if (name.trim({ it <= ' ' }).length == 0) {
                            text_input_email?.setError(resources.getString(R.string.error_required_field))
                            return
                        } else {
                            if (EmailValidator.isValidEmail("" + et_accounts?.getText())) {
                                text_input_email.setError("")
                            } else {
                                text_input_email.setError("" + getString(R.string.error_email_validation))
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // Name fields have only the required rule: a blank value gets the required-field
            // error, and any other value gets an empty error text.
            first_name.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun afterTextChanged(editable: Editable) {
                    try {
                        var name = "" + first_name?.getText().toString()
                        if (name.trim({ it <= ' ' }).length == 0) {
                            text_input_first_name?.setError(resources.getString(R.string.error_required_field))
                            return
                        } else {
                            text_input_first_name.setError("")
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            last_name.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun afterTextChanged(editable: Editable) {
                    try {
                        var name = "" + last_name?.getText().toString()
                        if (name.trim({ it <= ' ' }).length == 0) {
                            text_input_last_name?.setError(resources.getString(R.string.error_required_field))
                            return
                        } else {
                            text_input_last_name.setError("")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // Focus-loss versions of the first and last name checks, so a field left blank without
            // ever being typed in still shows the error.
            first_name
                .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (!hasFocus) {
                            try {
                                var name = "" + first_name?.getText().toString()
                                if (name.trim({ it <= ' ' }).length == 0) {
                                    text_input_first_name?.setError(resources.getString(R.string.error_required_field))
                                    return
                                } else {
                                    text_input_first_name.setError("")
                                }


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

            last_name
                .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (!hasFocus) {
                            try {
                                var name = "" + last_name?.getText().toString()
                                if (name.trim({ it <= ' ' }).length == 0) {
                                    text_input_last_name?.setError(resources.getString(R.string.error_required_field))
                                    return
                                } else {
                                    text_input_last_name.setError("")
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

            // v2 copies of the email checks, writing to text_input_email_v2 with the same
            // blank-then-format order.
            et_accounts_v2
                .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (!hasFocus) {
                            try {
                                var name = "" + et_accounts_v2?.getText().toString()
                                if (name.trim({ it <= ' ' }).length == 0) {
                                    text_input_email_v2?.setError(resources.getString(R.string.error_required_field))
                                    return
                                } else {
                                    if (EmailValidator.isValidEmail("" + et_accounts_v2?.getText())) {
                                        text_input_email_v2.setError("")
                                    } else {
                                        text_input_email_v2.setError("" + getString(R.string.error_email_validation))
                                    }
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

            et_accounts_v2.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun afterTextChanged(editable: Editable) {
                    try {
                        var name = "" + et_accounts_v2?.getText().toString()
                        if (name.trim({ it <= ' ' }).length == 0) {
                            text_input_email_v2?.setError(resources.getString(R.string.error_required_field))
                            return
                        } else {
                            if (EmailValidator.isValidEmail("" + et_accounts_v2?.getText())) {
                                text_input_email_v2.setError("")
                            } else {
                                text_input_email_v2.setError("" + getString(R.string.error_email_validation))
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // v2 copies of the first and last name checks, on focus loss and after edits.
            first_name_v2
                .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (!hasFocus) {
                            try {
                                var name = "" + first_name_v2?.getText().toString()
                                if (name.trim({ it <= ' ' }).length == 0) {
                                    text_input_first_name_v2?.setError(resources.getString(R.string.error_required_field))
                                    return
                                } else {
                                    text_input_first_name_v2.setError("")
                                }


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            first_name_v2.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun afterTextChanged(editable: Editable) {
                    try {
                        var name = "" + first_name_v2?.getText().toString()
                        if (name.trim({ it <= ' ' }).length == 0) {
                            text_input_first_name_v2?.setError(resources.getString(R.string.error_required_field))
                            return
                        } else {
                            text_input_first_name_v2.setError("")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            last_name_v2
                .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View, hasFocus: Boolean) {
                        if (!hasFocus) {
                            try {
                                var name = "" + last_name_v2?.getText().toString()
                                if (name.trim({ it <= ' ' }).length == 0) {
                                    text_input_last_name_v2?.setError(resources.getString(R.string.error_required_field))
                                    return
                                } else {
                                    text_input_last_name_v2.setError("")
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

            last_name_v2.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }
                override fun afterTextChanged(editable: Editable) {
                    try {
                        var name = "" + last_name_v2?.getText().toString()
                        if (name.trim({ it <= ' ' }).length == 0) {
                            text_input_last_name_v2?.setError(resources.getString(R.string.error_required_field))
                            return
                        } else {
                            text_input_last_name_v2.setError("")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses which layout to show and when to fill the spinners. Online with the v2 preference,
     * the v2 layout is shown and filled at once. Online without it, nothing is shown or filled
     * here; the presenter's validateSignUp is asked instead. Offline, the layout follows the
     * preference and the spinners are filled at once.
     */
    private fun initViews() {
        try {
            //checking with network

            if (LocationStatusHelper.isNetworkConnected(getApplicationContext())) {
                // In the online non-v2 case, neither scroll view's visibility is changed and
                // populateCountries is not called here. showValidationResult does both when it is
                // called.
                if (mPrefsManager.isV2LayoutEnabled()){
                    nested_scroll_v2.visibility = View.VISIBLE
                    nested_scroll.visibility = View.GONE
                    populateCountries()
                } else
                mPresenter.validateSignUp()
            } else {
                if (mPrefsManager.isV2LayoutEnabled()){
                    nested_scroll_v2.visibility = View.VISIBLE
                    nested_scroll.visibility = View.GONE
                }else {
                    nested_scroll.visibility = View.VISIBLE
                    nested_scroll_v2.visibility = View.GONE
                }

                // Offline, both layouts fill the country list and still ask the presenter for the
                // organisation list through populateCountries.
                populateCountries()
            }

        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the screen in every branch. A non-empty message opens a dialog and finishes when the
     * dialog's callback fires. An empty message finishes at once, and any exception while showing
     * the dialog also finishes.
     */
    override fun showMessage(message: String) {
        try {
            if (message.length > 0) {
                CustomAlerts.showMessageDialog(
                    this,
                    "",
                    message, object : VoidCallback {
                        override fun onTriggered() {
                            try {
                                finish()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    })

            } else {
                finish()

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Runs only when building or showing the dialog throws, so the activity never stays
            // open after a message it failed to show.
            finish()
        }

    }

    @OnClick(
        R.id.btn_signup_getstarted,
        R.id.sign_up_linkedin
    )
    /**
     * Handles the submit and LinkedIn buttons bound by ButterKnife. Submit does nothing but show
     * the network error when offline; online, it validates the layout chosen by the preference and
     * calls the matching presenter method.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_signup_getstarted -> {
                try {
                    // The network check comes first, so neither layout is validated or submitted
                    // offline.
                    if (LocationStatusHelper.isNetworkConnected(getApplicationContext())) {
                        Timber.d("onClick  "+ mPrefsManager.isV2LayoutEnabled())
                        if (mPrefsManager.isV2LayoutEnabled()){
                            // All three required fields must hold something other than whitespace
                            // and control characters before the email format is checked; the
                            // organisation name and mobile number are not required.
                            if (first_name_v2?.getText().toString().trim({ it <= ' ' }).length > 0 &&
                                last_name_v2?.getText().toString().trim({ it <= ' ' }).length > 0 &&
                                et_accounts_v2?.getText().toString().trim({ it <= ' ' }).length > 0
                            ) {

                                // A filled but badly formed email sets the format error and sends
                                // nothing.
                                if (EmailValidator.isValidEmail("" + et_accounts_v2?.text)) {

                                    // The v2 model carries names, organisation, email, industry
                                    // and mobile number, plus four fixed campaign values. It
                                    // carries no request type, reference id or package name.
                                    val signUpModel = SignUpModel()
                                    signUpModel.setFirstName("" + first_name_v2?.text)
                                    signUpModel.setLastName("" + last_name_v2?.text)
                                    signUpModel.setOrganizationName("" + org_name_v2?.text)
                                    signUpModel.setEmail("" + et_accounts_v2?.text)
                                    signUpModel.setIndustry("" + selectedIndustry)
                                    signUpModel.setMobileNumber("" + mobile_number_v2?.text)
                                    // These four literal values are set on every v2 sign-up
                                    // whatever the user entered.
                                    signUpModel.setUtmCampaign("Trial")
                                    signUpModel.setUtmKeyword("competent.groove.feetport")
                                    signUpModel.setUtmMedium("android")
                                    signUpModel.setUtmSource("Mobile app")

                                    // Sends the request through the v2 call; the classic layout's
                                    // fields are not read on this path.
                                    mPresenter.signUpV2(signUpModel)
                                } else {
                                    text_input_email_v2.setError(resources.getString(R.string.error_email_validation))

                                }

                            } else {

                                // Each blank field is flagged on its own, so with two fields empty
                                // both get the required-field error in one tap.
                                if (first_name_v2?.getText().toString().trim({ it <= ' ' }).length == 0) {
                                    text_input_first_name_v2?.setError(resources.getString(R.string.error_required_field))


                                }
                                if (last_name_v2?.getText().toString().trim({ it <= ' ' }).length == 0) {
                                    text_input_last_name_v2?.setError(resources.getString(R.string.error_required_field))


                                }
                                if (et_accounts_v2?.getText().toString().trim({ it <= ' ' }).length == 0) {
                                    text_input_email_v2?.setError(resources.getString(R.string.error_required_field))

                                }
                            }
                        }else {
                            // Classic path: the same three required fields and the same trim rule,
                            // read with !! on the lateinit views.
                            if (first_name!!.text.toString().trim({ it <= ' ' }).length > 0 &&
                                last_name!!.text.toString().trim({ it <= ' ' }).length > 0 &&
                                et_accounts!!.text.toString().trim({ it <= ' ' }).length > 0
                            ) {

                                if (EmailValidator.isValidEmail("" + et_accounts?.text)) {

                                    val signUpModel = SignUpModel()
                                    signUpModel.setFirstName("" + first_name?.text)
                                    signUpModel.setLastName("" + last_name?.text)
                                    signUpModel.setOrganizationName("" + org_name?.text)
                                    signUpModel.setEmail("" + et_accounts?.text)
                                    signUpModel.setIndustry("" + selectedIndustry)
                                    signUpModel.setMobileNumber("" + mobile_number?.text)
                                    // "" + requestType sends the radio choice made in
                                    // updateRequestType, built into a string from whatever the
                                    // field holds at this point.
                                    signUpModel.setRequestType("" + requestType)
                                    // The reference id and package name are fixed literals sent on
                                    // every classic sign-up.
                                    signUpModel.setReferenceId("2000527975")
                                    signUpModel.setPackageName("competent.groove.feetport")

                                    // Classic requests go through signUp, not signUpV2, and
                                    // include no campaign fields.
                                    mPresenter.signUp(signUpModel)

                                } else {
                                    text_input_email.setError(resources.getString(R.string.error_email_validation))

                                }

                            } else {
                                // Blank classic fields are flagged one by one, as on the v2 path.
                                if (first_name?.getText().toString().trim({ it <= ' ' }).length == 0) {
                                    text_input_first_name!!.setError(resources.getString(R.string.error_required_field))


                                }
                                if (last_name?.getText().toString().trim({ it <= ' ' }).length == 0) {
                                    text_input_last_name!!.setError(resources.getString(R.string.error_required_field))


                                }
                                if (et_accounts?.getText().toString().trim({ it <= ' ' }).length == 0) {
                                    text_input_email!!.setError(resources.getString(R.string.error_required_field))

                                }
                            }
                        }}
                    else {
                        // Offline taps only show the connectivity message and keep the form as it
                        // is.
                        showNetworkErrorAction(resources.getString(R.string.error_network_connectivity))

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            R.id.sign_up_linkedin -> {
                try {


                    // Opens the LinkedIn sign-up page in whatever app handles ACTION_VIEW for the
                    // URL. Its query string carries the same source, medium, campaign and keyword
                    // values that the v2 model sets.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://admin.trial-signup.example/a/sign-up-with-linkedin?utm_source=Mobile%20app&utm_medium=android&utm_campaign=Trial&utm_keyword=competent.groove.feetport"
                            )
                        )
                    );
                    // The message is shown and the activity finished right after launching the
                    // browser, so returning does not land back on this form.
                    showError(resources.getString(R.string.title_linkedin_clcik_msg))
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Order matters: the layout is inflated first, then the presenter is injected and attached,
     * and only then are views bound. initViews and the listeners it installs need all three in
     * place. Each later step has its own try, so a failure in one does not skip the others.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContentView must run before ButterKnife.bind, or the @BindView lookups find no views.
        setContentView(R.layout.activity_sign_up)
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        // Binding happens after attachView, so any presenter callback that touches views during
        // attachView would hit unset lateinit fields.
        ButterKnife.bind(this)
        try {
            // The toolbar becomes the action bar and shows the up arrow, which
            // onOptionsItemSelected handles as android.R.id.home.
            setSupportActionBar(toolbar)
            getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true);
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Called after binding because it changes scroll view visibility and may fill the
            // spinners.
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            text_privacy_terms.setMovementMethod(LinkMovementMethod.getInstance())
            // The title string holds HTML; LinkMovementMethod makes its links clickable. The v2
            // view gets the same text and movement method.
            text_privacy_terms.setText(Html.fromHtml(getString(R.string.text_sign_up_title)));
            // The v2 view is nullable, so !! throws if it was not bound; the surrounding catch
            // then also skips its setText.
            text_privacy_terms_v2!!.setMovementMethod(LinkMovementMethod.getInstance())
            text_privacy_terms_v2!!.setText(Html.fromHtml(getString(R.string.text_sign_up_title)));
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // FLAG_SECURE is set only when the preference disallows screenshots and the company's
            // delete-screenshot value equals "1", ignoring case. A null company throws on !!, and
            // the outer catch then leaves the window unsecured.
            if (!mPrefsManager.isScreenshotAllowed()) {
                if (mDataManager.company!!.getIsDeleteScreenShot() != null &&
                    mDataManager.company!!.getIsDeleteScreenShot().equals(
                        "1",
                        ignoreCase = true
                    )
                ) {
                    try {
                        // FLAG_SECURE makes the system treat the window content as secure, which
                        // blocks screenshots of this screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The up arrow finishes the activity; every item, including home, is still passed on to super
     * and its result returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->  {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions:
        Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            // Only request code 100 with a granted first result is handled, and that case only
            // writes a debug log; an empty grantResults array is skipped before indexing.
            PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Timber.d("onrequest permisiion result ")
            }
        }
    }


    /**
     * Stores the request type picked in the radio group.
     */
    private fun updateRequestType(group: RadioGroup, checkedId: Int) {
        try {
            // The checked id is looked up in the activity's views. An id of -1, which RadioGroup
            // reports when the check is cleared, finds no view, so the cast throws. The catch then
            // leaves requestType as it was.
            var radioButton = this.findViewById<View>(checkedId) as RadioButton
            // The label is compared with the request-callback string ignoring case. Any other
            // checked button, whatever its text, yields "schedule_a_demo".
            if (("" + radioButton.text).equals(
                    resources.getString(R.string.hint_requestCallBack),
                    ignoreCase = true
                )
            ) {
                requestType = "request_a_call"
            } else {
                requestType = "schedule_a_demo"
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private val PERMISSION_REQUEST_CODE = 100

    }

    /**
     * Receives the industry lists from the presenter. The first list is shown with a hint row
     * inserted at index 0, which changes the caller's list in place. The second list is stored as
     * industryList and holds the values that the selection listeners read at position minus one.
     */
    override fun showIndustryTypes(industriesList: ArrayList<String>, industryList2: ArrayList<String>?) {
        try {
            // Stored before the adapter is set, so a selection event from the new adapter already
            // sees the matching list.
            industryList = industryList2
            // Example: ["Retail", "Banking"] becomes ["Select Industry", "Retail", "Banking"], so
            // row 1 maps to industryList[0].
            industriesList.add(
                0,
                "Select Industry"
            )

            // One adapter object is shared by both industry spinners, so the hint handling below
            // applies to both layouts.
            val spinnerArrayAdapter = object : ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item,
                industriesList
            ) {
                // A disabled position 0 cannot be chosen from the dropdown, but a spinner still
                // shows row 0 when the adapter is first set.
                override fun isEnabled(position: Int): Boolean {
                    return if (position == 0) {
                        // The first item is only a hint and cannot be picked
                        false
                    } else {
                        true
                    }
                }

                // Colours are set on every dropdown row, not only the hint row, because recycled
                // row views keep the colour they had last.
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view: View = super.getDropDownView(position, convertView, parent)
                    val tv = view as TextView
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(Color.GRAY)
                    } else {
                        tv.setTextColor(Color.BLACK)
                    }
                    return view
                }
            }
            // Setting a new adapter resets each spinner to its first row, the hint.
            industry_names.setAdapter(spinnerArrayAdapter)
            industry_names_v2.setAdapter(spinnerArrayAdapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the v2 layout when the presenter reports true and the classic one when it reports
     * false. It then fills the spinners in both cases, which completes the online non-v2 path that
     * initViews left to the presenter.
     */
    override fun showValidationResult(isValid: Boolean) {
        try {
            if (isValid){
                nested_scroll_v2.visibility = View.VISIBLE
                nested_scroll.visibility = View.GONE
            }else {
                nested_scroll.visibility = View.VISIBLE
                nested_scroll_v2.visibility = View.GONE
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
      // Called outside the try, so the country list, listeners and organisation request still run
      // even if switching visibility throws.
      populateCountries()
    }
}
