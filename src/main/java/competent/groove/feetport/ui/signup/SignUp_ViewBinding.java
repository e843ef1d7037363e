/*
 * Binds the sign-up screen's views into the fields of a SignUp target and wires its two buttons to
 * the target's onClick. The constructor does all of this in one pass: each field is looked up by
 * id under the source view and cast to its widget type, so the layout must hold both the plain set
 * of views and the _v2 set. Every lookup except one is required and throws if its id is missing or
 * has the wrong type, and fields assigned before that point stay assigned. unbind does nothing, so
 * the bound fields keep their views.
 */
package competent.groove.feetport.ui.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SignUp_ViewBinding implements Unbinder {
    /**
     * source must already hold the inflated layout, since every id is searched for under it; the
     * quoted strings only name the field or method in the exception text when a lookup fails.
     */
    public SignUp_ViewBinding(final SignUp target, View source) {
        target.et_accounts = Utils.findRequiredViewAsType(source, R.id.et_accounts, "field 'et_accounts'", EditText.class);
        target.text_input_email = Utils.findRequiredViewAsType(source, R.id.text_input_email, "field 'text_input_email'", TextInputLayout.class);
        target.text_input_first_name = Utils.findRequiredViewAsType(source, R.id.text_input_first_name, "field 'text_input_first_name'", TextInputLayout.class);
        target.text_input_last_name = Utils.findRequiredViewAsType(source, R.id.text_input_last_name, "field 'text_input_last_name'", TextInputLayout.class);
        target.country_codes = Utils.findRequiredViewAsType(source, R.id.spinner_countryCode, "field 'country_codes'", Spinner.class);
        target.industry_names = Utils.findRequiredViewAsType(source, R.id.spinner_org, "field 'industry_names'", Spinner.class);
        target.first_name = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'first_name'", EditText.class);
        target.last_name = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'last_name'", EditText.class);
        target.mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobile_number'", EditText.class);
        target.org_name = Utils.findRequiredViewAsType(source, R.id.et_orgname, "field 'org_name'", EditText.class);
        View view;
        // The button is fetched once as a plain View so that the same instance can be cast into
        // the field and also given the click listener; the cast throws if the view is not a
        // Button.
        view = Utils.findRequiredView(source, R.id.btn_signup_getstarted, "field 'btn_signup_getstarted' and method 'onClick'");
        target.btn_signup_getstarted = Utils.castView(view, R.id.btn_signup_getstarted, "field 'btn_signup_getstarted'", Button.class);
        // DebouncingOnClickListener drops a further click that arrives before the main thread
        // re-enables it, so a double tap runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both buttons forward to the same onClick, which therefore has to tell them apart
                // by the clicked view, for example by its id.
                target.onClick(clicked);
            }
        });
        target.text_privacy_terms = Utils.findRequiredViewAsType(source, R.id.text_privacy_terms, "field 'text_privacy_terms'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.nested_scroll_v2 = Utils.findRequiredViewAsType(source, R.id.nested_scroll_v2, "field 'nested_scroll_v2'", NestedScrollView.class);
        target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
        // A second copy of the form, with the same widget types as above but _v2 ids; both copies
        // are bound whichever one the target shows.
        target.et_accounts_v2 = Utils.findRequiredViewAsType(source, R.id.et_accounts_v2, "field 'et_accounts_v2'", EditText.class);
        target.text_input_email_v2 = Utils.findRequiredViewAsType(source, R.id.text_input_email_v2, "field 'text_input_email_v2'", TextInputLayout.class);
        target.text_input_first_name_v2 = Utils.findRequiredViewAsType(source, R.id.text_input_first_name_v2, "field 'text_input_first_name_v2'", TextInputLayout.class);
        target.text_input_last_name_v2 = Utils.findRequiredViewAsType(source, R.id.text_input_last_name_v2, "field 'text_input_last_name_v2'", TextInputLayout.class);
        target.country_codes_v2 = Utils.findRequiredViewAsType(source, R.id.spinner_countryCode_v2, "field 'country_codes_v2'", Spinner.class);
        target.industry_names_v2 = Utils.findRequiredViewAsType(source, R.id.spinner_org_v2, "field 'industry_names_v2'", Spinner.class);
        target.first_name_v2 = Utils.findRequiredViewAsType(source, R.id.et_firstname_v2, "field 'first_name_v2'", EditText.class);
        target.last_name_v2 = Utils.findRequiredViewAsType(source, R.id.et_lastname_v2, "field 'last_name_v2'", EditText.class);
        target.mobile_number_v2 = Utils.findRequiredViewAsType(source, R.id.et_mobile_v2, "field 'mobile_number_v2'", EditText.class);
        target.org_name_v2 = Utils.findRequiredViewAsType(source, R.id.et_orgname_v2, "field 'org_name_v2'", EditText.class);
        // This view may be absent from the layout
        target.text_privacy_terms_v2 = Utils.findOptionalViewAsType(source, R.id.text_privacy_terms_v2, "field 'text_privacy_terms_v2'", TextView.class);
        // This button gets the same debounced listener and the same onClick target as
        // btn_signup_getstarted.
        view = Utils.findRequiredView(source, R.id.sign_up_linkedin, "method 'onClick'");
        target.sign_up_linkedin = Utils.castView(view, R.id.sign_up_linkedin, "field 'sign_up_linkedin'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

  @Override
  public void unbind() {
  }
}
