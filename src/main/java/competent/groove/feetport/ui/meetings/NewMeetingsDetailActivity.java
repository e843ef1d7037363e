/*
 * Shows the details of one meeting and lets the user open it for editing. onCreate reads the
 * meeting id from the launching intent, has the activity component inject the controller, attaches
 * this activity to it, binds the views through ButterKnife and then asks the controller to load
 * that id. The controller answers through the MeetingMessageView callbacks. Every show method
 * except showStatusMessage writes one string into one text view and blanks it for null or empty
 * input; showStatusMessage keeps its value in meetingKey. The edit menu item later sends meetingId
 * and meetingKey on to NewMeetingsActivity, so both fields carry state from loading to editing.
 */
package competent.groove.feetport.ui.meetings;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsDetailsController;
import competent.groove.feetport.ui.meetings.listener.MeetingMessageView;
import competent.groove.feetport.utils.AppConstants;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback names and target views differ, so check this map before changing one: showName fills
 * t_value_location, showAddress t_value_time_from, showDate t_value_time_to, showTime
 * t_value_date, showStage t_value_attachment, showStatus t_value_reminder, showHint t_value_team,
 * showSummary t_value_video, showEmptyTitle t_value_contact and showTitle t_value_description.
 * Only showActivity and showSubtitle go to views named like them.
 */
public final class NewMeetingsDetailActivity extends BaseActivity implements MeetingMessageView {

    /**
     * NewMeetingsDetailActivity_ViewBinding fills these fields and toolbar during
     * ButterKnife.bind. Until then each is null, and the getters below turn a null field into an
     * exception.
     */
    @BindView(R.id.t_value_activity)
    public TextView t_value_activity;

    @BindView(R.id.t_value_attachment)
    public TextView t_value_attachment;

    @BindView(R.id.t_value_contact)
    public TextView t_value_contact;

    @BindView(R.id.t_value_date)
    public TextView t_value_date;

    @BindView(R.id.t_value_description)
    public TextView t_value_description;

    @BindView(R.id.t_value_location)
    public TextView t_value_location;

    @BindView(R.id.t_value_reminder)
    public TextView t_value_reminder;

    @BindView(R.id.t_value_team)
    public TextView t_value_team;

    @BindView(R.id.t_value_time_from)
    public TextView t_value_time_from;

    @BindView(R.id.t_value_time_to)
    public TextView t_value_time_to;

    @BindView(R.id.t_value_title)
    public TextView t_value_title;

    @BindView(R.id.t_value_video)
    public TextView t_value_video;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * component.inject in onCreate sets this field, so it must not be read before that call.
     */
    @Inject
    public NewMeetingsDetailsController mPresenter;
    /**
     * An absent param1Key extra makes getStringExtra return null, which replaces this empty
     * default and is passed both to loadMeetingDetails and to the edit screen.
     */
    private String meetingId = "";
    /**
     * Only showStatusMessage sets this. If the controller has not called it before the user taps
     * edit, the empty default goes out under param1Key.
     */
    private String meetingKey = "";

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Null and empty input both leave the view blank. Any exception, such as the one
     * getValueLocation throws before binding, is printed and swallowed, so one failing callback
     * does not stop the others.
     */
    @Override
    public void showName(String name) {
        try {
            if (name != null) {
                if (!name.isEmpty()) {
                    getValueLocation().setText(name);
                } else {
                    getValueLocation().setText("");
                }
            } else {
                getValueLocation().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes into t_value_time_from and handles null and empty input the same way as showName.
     */
    @Override
    public void showAddress(String address) {
        try {
            if (address != null) {
                if (!address.isEmpty()) {
                    getValueTimeFrom().setText(address);
                } else {
                    getValueTimeFrom().setText("");
                }
            } else {
                getValueTimeFrom().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into t_value_time_to. Null or empty input blanks the view.
     */
    @Override
    public void showDate(String date) {
        try {
            if (date != null) {
                if (!date.isEmpty()) {
                    getValueTimeTo().setText(date);
                } else {
                    getValueTimeTo().setText("");
                }
            } else {
                getValueTimeTo().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into t_value_date. Null or empty input blanks the view.
     */
    @Override
    public void showTime(String time) {
        try {
            if (time != null) {
                if (!time.isEmpty()) {
                    getValueDate().setText(time);
                } else {
                    getValueDate().setText("");
                }
            } else {
                getValueDate().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into t_value_attachment. Null or empty input blanks the view.
     */
    @Override
    public void showStage(String stage) {
        try {
            if (stage != null) {
                if (!stage.isEmpty()) {
                    getValueAttachment().setText(stage);
                } else {
                    getValueAttachment().setText("");
                }
            } else {
                getValueAttachment().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into t_value_reminder. Null or empty input blanks the view.
     */
    @Override
    public void showStatus(String status) {
        try {
            if (status != null) {
                if (!status.isEmpty()) {
                    getValueReminder().setText(status);

                } else {
                    getValueReminder().setText("");
                }
            } else {
                getValueReminder().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into t_value_team. Null or empty input blanks the view.
     */
    @Override
    public void showHint(String hint) {
        try {
            if (hint != null) {
                if (!hint.isEmpty()) {
                    getValueTeam().setText(hint);

                } else {
                    getValueTeam().setText("");
                }
            } else {
                getValueTeam().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showActivity(String activity) {
        try {
            if (activity != null) {
                if (!activity.isEmpty()) {
                    getValueActivity().setText(activity);

                } else {
                    getValueActivity().setText("");
                }
            } else {
                getValueActivity().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Touches no view. The value is held for the edit action, where it travels under param1Key,
     * and a null message is stored as null.
     */
    @Override
    public void showStatusMessage(String message) {
        meetingKey = message;

    }

    /**
     * Writes into t_value_video. Null or empty input blanks the view.
     */
    @Override
    public void showSummary(String summary) {
        try {
            if (summary != null) {
                if (!summary.isEmpty()) {
                    getValueVideo().setText(summary);

                } else {
                    getValueVideo().setText("");
                }
            } else {
                getValueVideo().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides filling t_value_title, the same string becomes the toolbar title, with null mapped
     * to an empty title.
     */
    @Override
    public void showSubtitle(String subtitle) {
        try {
            if (subtitle != null) {
                if (!subtitle.isEmpty()) {
                    getValueTitle().setText(subtitle);

                } else {
                    getValueTitle().setText("");
                }
            } else {
                getValueTitle().setText("");
            }


            // This has its own try, so a toolbar failure is printed without undoing the text
            // already set. If getValueTitle throws first, the outer catch skips the toolbar update
            // as well.
            try {
                getToolbar().setTitle(subtitle != null ? subtitle : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into t_value_contact. Null or empty input blanks the view.
     */
    @Override
    public void showEmptyTitle(String sub_title) {
        try {
            if (sub_title != null) {
                if (!sub_title.isEmpty()) {
                    getValueContact().setText(sub_title);

                } else {
                    getValueContact().setText("");
                }
            } else {
                getValueContact().setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes into t_value_description. Null or empty input blanks the view.
     */
    @Override
    public void showTitle(String title) {
        try {
            if (title != null) {
                if (!title.isEmpty()) {
                    getValueDescription().setText(title);

                } else {
                    getValueDescription().setText("");
                }
            } else {
                getValueDescription().setText("");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the bound view when it is set; otherwise it hands the field name to Intrinsics.throwUninitializedPropertyAccessException and
     * returns null. Callers chain on the result, so use these getters only after ButterKnife.bind
     * in onCreate.
     */
    public final TextView getValueActivity() {
        TextView textView = this.t_value_activity;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_activity");
        return null;
    }

    public final TextView getValueAttachment() {
        TextView textView = this.t_value_attachment;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_attachment");
        return null;
    }

    public final TextView getValueContact() {
        TextView textView = this.t_value_contact;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_contact");
        return null;
    }

    public final TextView getValueDate() {
        TextView textView = this.t_value_date;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_date");
        return null;
    }

    public final TextView getValueDescription() {
        TextView textView = this.t_value_description;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_description");
        return null;
    }

    public final TextView getValueLocation() {
        TextView textView = this.t_value_location;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_location");
        return null;
    }

    public final TextView getValueReminder() {
        TextView textView = this.t_value_reminder;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_reminder");
        return null;
    }

    public final TextView getValueTeam() {
        TextView textView = this.t_value_team;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_team");
        return null;
    }

    public final TextView getValueTimeFrom() {
        TextView textView = this.t_value_time_from;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_time_from");
        return null;
    }

    public final TextView getValueTimeTo() {
        TextView textView = this.t_value_time_to;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_time_to");
        return null;
    }

    public final TextView getValueTitle() {
        TextView textView = this.t_value_title;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_title");
        return null;
    }

    public final TextView getValueVideo() {
        TextView textView = this.t_value_video;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("t_value_video");
        return null;
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            return toolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        return null;
    }

    /**
     * Intrinsics.throwUninitializedPropertyAccessException always throws
     * UninitializedPropertyAccessException, so the trailing return null in this and every other
     * getter here is never reached. Callers get an exception rather than a null.
     */
    public final NewMeetingsDetailsController getPresenter() {
        NewMeetingsDetailsController presenter = this.mPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound ids up in it.
        setContentView(R.layout.activity_new_meetings_detail);
        ActivityComponent component = activityComponent();
        // checkNotNull throws NullPointerException when the base activity returns no component,
        // and that ends onCreate.
        Intrinsics.checkNotNull(component);
        component.inject(this);
        getPresenter().attach(this);
        ButterKnife.bind(this);
        try {
            // Loading starts only after bind, so show callbacks that arrive right away find their
            // views set. A failure here is printed, and the action bar setup below still runs.
            meetingId = getIntent().getStringExtra(AppConstants.param1Key);
            getPresenter().loadMeetingDetails(meetingId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The toolbar becomes the action bar, so the options menu and the up button appear on
            // it. Each getSupportActionBar result goes through checkNotNull, and a failure is
            // printed without stopping the theming below.
            setSupportActionBar(getToolbar());
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayShowHomeEnabled(true);
            ActionBar supportActionBar1 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar1);
            supportActionBar1.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            timber.log.Timber.d("catalogus  modifyThemeColour " + getModifyThemeColour());
            timber.log.Timber.d("catalogus  toolbar " + getModifyThemeColour());
            // The status bar colour is updated from the toolbar before the contrast check. The
            // same getModifyStatusBarColor value then tints the up arrow here and the menu icons
            // in onCreateOptionsMenu.
            getModifyThemeColour().updateStatusBarColor(this, getToolbar());
            getModifyThemeColour().checkContrast(this);
            try {
                // Keep this after the action bar setup, which turns on the up arrow. A null icon
                // makes checkNotNull throw, and the inner catch then leaves the icon untinted
                // while the status bar changes above stay in effect.
                Drawable navigationIcon = getToolbar().getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(
                        getModifyThemeColour().getModifyStatusBarColor(),
                        PorterDuff.Mode.SRC_ATOP
                );
            } catch (Exception w) {
                w.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        net.steamcrafted.materialiconlib.MaterialMenuInflater iconLib = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(this);
        // Menu icons use the same colour as the tinted up arrow. Returning true makes the menu
        // inflated from menu_meeting_detailview show.
        iconLib.setDefaultColor(getModifyThemeColour().getModifyStatusBarColor());
        iconLib.inflate(R.menu.menu_meeting_detailview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate arrives as android.R.id.home and only closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.edit_meeting) {
            try {

                // Opens the meeting form with both the isEdit and global flags set to true. A
                // failure to start it is printed, and this screen stays open.
                Intent intent = new Intent(this, NewMeetingsActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("global", true);
                // The id that arrived under param1Key goes out under the activity key, where
                // NewMeetingsActivity loads the meeting from, and param1Key now carries meetingKey.
                intent.putExtra(AppConstants.Companion.getActivityKey(), meetingId);
                intent.putExtra(AppConstants.param1Key, meetingKey);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // Both handled branches still fall through to the superclass result instead of returning
        // true themselves.
        return super.onOptionsItemSelected(item);
    }


}
