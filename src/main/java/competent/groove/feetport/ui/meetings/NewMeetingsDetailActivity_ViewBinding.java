package competent.groove.feetport.ui.meetings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.c;

import com.feetport.bsnl.sfas.salesport.R;

public final class NewMeetingsDetailActivity_ViewBinding implements Unbinder {
    public NewMeetingsDetailActivity_ViewBinding(NewMeetingsDetailActivity meetingsDetailActivity, View view) {

        // Assignment order does not matter, since each field is set independently from its own id.
        meetingsDetailActivity.toolbar = c.d(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        meetingsDetailActivity.t_value_activity = c.d(view, R.id.t_value_activity, "field 't_value_activity'", TextView.class);

        meetingsDetailActivity.t_value_title = c.d(view, R.id.t_value_title, "field 't_value_title'", TextView.class);

        meetingsDetailActivity.t_value_date = c.d(view, R.id.t_value_date, "field 't_value_date'", TextView.class);

        meetingsDetailActivity.t_value_time_from = c.d(view, R.id.t_value_time_from, "field 't_value_time_from'", TextView.class);

        meetingsDetailActivity.t_value_time_to = c.d(view, R.id.t_value_time_to, "field 't_value_time_to'", TextView.class);

        meetingsDetailActivity.t_value_location = c.d(view, R.id.t_value_location, "field 't_value_location'", TextView.class);

        meetingsDetailActivity.t_value_contact = c.d(view, R.id.t_value_contact, "field 't_value_contact'", TextView.class);

        meetingsDetailActivity.t_value_team = c.d(view, R.id.t_value_team, "field 't_value_team'", TextView.class);

        meetingsDetailActivity.t_value_video = c.d(view, R.id.t_value_video, "field 't_value_video'", TextView.class);

        meetingsDetailActivity.t_value_attachment = c.d(view, R.id.t_value_attachment, "field 't_value_attachment'", TextView.class);

        meetingsDetailActivity.t_value_description = c.d(view, R.id.t_value_description, "field 't_value_description'", TextView.class);

        meetingsDetailActivity.t_value_reminder = c.d(view, R.id.t_value_reminder, "field 't_value_reminder'", TextView.class);
    }
}
