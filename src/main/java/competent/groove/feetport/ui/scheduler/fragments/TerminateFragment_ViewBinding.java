/*
 * Connects the fragment's annotated fields and radio click handler to views in the inflated
 * layout. The constructor looks up each required view by id, casts it into the matching field, and
 * gives both radio buttons debouncing click listeners that forward to onClick. unbind undoes this
 * by clearing the fields and removing those listeners. The two radio views are also kept in fields
 * of their own, so their listeners can still be removed after the target's fields are nulled.
 */
package competent.groove.feetport.ui.scheduler.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class TerminateFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the binding as released.
     */
    private TerminateFragment target;
    private View viewRadioTime;
    private View viewRadioValue;

    public TerminateFragment_ViewBinding(final TerminateFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is missing from the layout, and the text names the
        // field and method in that error.
        view = Utils.findRequiredView(source,
                R.id.radio_time, "field 'radioTime' and method 'onClick'");
        viewRadioTime = view;
        target.radioTime = Utils.castView(view, R.id.radio_time, "field 'radioTime'",
                RadioButton.class);
        // DebouncingOnClickListener drops taps that come in quick succession, so a rapid double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast, and fails if the view is
        // missing or of another type.
        target.lnr_layout_schedule_date = Utils.findRequiredViewAsType(source,
                R.id.lnr_layout_schedule_date, "field 'lnr_layout_schedule_date'", LinearLayout.class);
        target.et_date = Utils.findRequiredViewAsType(source,
                R.id.et_date, "field 'et_date'", TextView.class);
        target.lnr_layout_time = Utils.findRequiredViewAsType(source,
                R.id.lnr_layout_time, "field 'lnr_layout_time'", LinearLayout.class);
        target.et_time = Utils.findRequiredViewAsType(source,
                R.id.et_time, "field 'et_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.radio_value, "field 'radio_value' and method 'onClick'");
        viewRadioValue = view;
        target.radio_value = Utils.castView(view, R.id.radio_value, "field 'radio_value'",
                RadioButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.spinnerFields = Utils.findRequiredViewAsType(source,
                R.id.spinner_field_items, "field 'spinnerFields'", Spinner.class);
        target.spinnerOperators = Utils.findRequiredViewAsType(source,
                R.id.spinner_operators, "field 'spinnerOperators'", Spinner.class);
        target.spinnerValues = Utils.findRequiredViewAsType(source,
                R.id.spinner_values, "field 'spinnerValues'", Spinner.class);
        target.et_field_value = Utils.findRequiredViewAsType(source,
                R.id.et_field_value, "field 'et_field_value'", EditText.class);
        target.lnr_layout_values = Utils.findRequiredViewAsType(source,
                R.id.lnr_layout_values, "field 'lnr_layout_values'", LinearLayout.class);
    }

  @Override
  public void unbind() {
    TerminateFragment target = this.target;
    // A second call returns here, so fields are cleared and listeners removed at most once.
    if (target == null) return;
    this.target = null;

    target.radioTime = null;
    target.lnr_layout_schedule_date = null;
    target.et_date = null;
    target.lnr_layout_time = null;
    target.et_time = null;
    target.radio_value = null;
    target.spinnerFields = null;
    target.spinnerOperators = null;
    target.spinnerValues = null;
    target.et_field_value = null;
    target.lnr_layout_values = null;

    // Listeners are removed through the saved views, because target.radioTime and
    // target.radio_value were just set to null.
    viewRadioTime.setOnClickListener(null);
    viewRadioTime = null;
    viewRadioValue.setOnClickListener(null);
    viewRadioValue = null;
  }
}
