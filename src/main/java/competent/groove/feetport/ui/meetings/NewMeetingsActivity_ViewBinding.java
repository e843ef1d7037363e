package competent.groove.feetport.ui.meetings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.tiper.MaterialSpinner;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Binds NewMeetingsActivity's views from the inflated layout, and sends taps on the date, time,
 * activity, contact, attachment and save views to its onClick.
 */
public final class NewMeetingsActivity_ViewBinding implements Unbinder {
  public NewMeetingsActivity_ViewBinding(final NewMeetingsActivity target, View source) {
    target.attachment = Utils.findRequiredViewAsType(source, R.id.attachment, "field 'attachment'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.ch_confirmation = Utils.findRequiredViewAsType(source, R.id.ch_confirmation, "field 'ch_confirmation'", CheckBox.class);
    target.conference = Utils.findRequiredViewAsType(source, R.id.conference, "field 'conference'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.et_once_date = Utils.findRequiredViewAsType(source, R.id.et_once_date, "field 'et_once_date'", TextView.class);
    target.et_text_title = Utils.findRequiredViewAsType(source, R.id.et_text_title, "field 'et_text_title'", EditText.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", TextView.class);
    target.et_time_to = Utils.findRequiredViewAsType(source, R.id.et_time_to, "field 'et_time_to'", TextView.class);
    target.ic_action = Utils.findRequiredViewAsType(source, R.id.ic_action, "field 'ic_action'", MaterialIconView.class);
    target.lnrLocation = Utils.findRequiredViewAsType(source, R.id.lnrLocation, "field 'lnrLocation'", LinearLayout.class);
    target.lnrVideoConference = Utils.findRequiredViewAsType(source, R.id.lnrVideoConference, "field 'lnrVideoConference'", LinearLayout.class);
    target.rg_meetingType = Utils.findRequiredViewAsType(source, R.id.rg_meetingType, "field 'rg_meetingType'", RadioGroup.class);
    target.activities_spinner = Utils.findRequiredViewAsType(source, R.id.activities_spinner, "field 'activities_spinner'", MaterialSpinner.class);
    target.tag_contact = Utils.findRequiredViewAsType(source, R.id.tag_contact, "field 'tag_contact'", EditText.class);
    target.territory_spinner = Utils.findRequiredViewAsType(source, R.id.territory_spinner, "field 'territory_spinner'", Spinner.class);
    target.stages_group = Utils.findRequiredViewAsType(source, R.id.stages_group, "field 'stages_group'", RadioGroup.class);
    target.text_activity = Utils.findRequiredViewAsType(source, R.id.text_activity, "field 'text_activity'", TextView.class);
    target.text_location = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'text_location'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    };
    for (View view : new View[] {target.attachment, target.btn_save, target.et_once_date, target.et_time,
        target.et_time_to, target.ic_action, target.tag_contact}) {
      view.setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
  }
}
