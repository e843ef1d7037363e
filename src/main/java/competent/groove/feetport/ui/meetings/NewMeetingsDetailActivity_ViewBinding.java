/*
 * Binds the views of NewMeetingsDetailActivity. Its constructor looks up the toolbar and the
 * twelve t_value_ text views by id in the given view and assigns each to the activity's public
 * field of the same name. ButterKnife.bind(this) in the activity's onCreate reaches this class by
 * its name. That call comes after setContentView has inflated the layout holding these ids.
 */
package competent.groove.feetport.ui.meetings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class NewMeetingsDetailActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws IllegalStateException, with the quoted field description in
     * its message, when an id is missing or its view is not of the given class. A layout change
     * that drops any of these ids therefore fails the whole bind.
     */
    public NewMeetingsDetailActivity_ViewBinding(NewMeetingsDetailActivity meetingsDetailActivity, View view) {

        // Each assignment stands alone, so the order of these lookups carries no meaning.
        meetingsDetailActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        meetingsDetailActivity.t_value_activity = Utils.findRequiredViewAsType(view, R.id.t_value_activity, "field 't_value_activity'", TextView.class);

        meetingsDetailActivity.t_value_title = Utils.findRequiredViewAsType(view, R.id.t_value_title, "field 't_value_title'", TextView.class);

        meetingsDetailActivity.t_value_date = Utils.findRequiredViewAsType(view, R.id.t_value_date, "field 't_value_date'", TextView.class);

        meetingsDetailActivity.t_value_time_from = Utils.findRequiredViewAsType(view, R.id.t_value_time_from, "field 't_value_time_from'", TextView.class);

        meetingsDetailActivity.t_value_time_to = Utils.findRequiredViewAsType(view, R.id.t_value_time_to, "field 't_value_time_to'", TextView.class);

        meetingsDetailActivity.t_value_location = Utils.findRequiredViewAsType(view, R.id.t_value_location, "field 't_value_location'", TextView.class);

        meetingsDetailActivity.t_value_contact = Utils.findRequiredViewAsType(view, R.id.t_value_contact, "field 't_value_contact'", TextView.class);

        meetingsDetailActivity.t_value_team = Utils.findRequiredViewAsType(view, R.id.t_value_team, "field 't_value_team'", TextView.class);

        meetingsDetailActivity.t_value_video = Utils.findRequiredViewAsType(view, R.id.t_value_video, "field 't_value_video'", TextView.class);

        meetingsDetailActivity.t_value_attachment = Utils.findRequiredViewAsType(view, R.id.t_value_attachment, "field 't_value_attachment'", TextView.class);

        meetingsDetailActivity.t_value_description = Utils.findRequiredViewAsType(view, R.id.t_value_description, "field 't_value_description'", TextView.class);

        meetingsDetailActivity.t_value_reminder = Utils.findRequiredViewAsType(view, R.id.t_value_reminder, "field 't_value_reminder'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
