/*
 * Shows one team member's profile. onCreate injects dependencies, themes the collapsing toolbar,
 * attaches this screen to UserListPresenter and asks it for the user whose id came in the "userId"
 * extra. When the presenter calls showUserDetail, the record is stored and the text fields and
 * icons are filled. The call, dial, SMS and email rows appear only when the matching phone or
 * email value is non-empty, and their click handlers are bound to that record. The meeting button
 * appears only when the company has the meeting module set to "1" and "from" is not "selection";
 * tapping it opens CreateMeetingActivity with the stored record as JSON.
 */
package competent.groove.feetport.ui.teamDirectory.users;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.mikepenz.iconics.view.IconicsImageView;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords;
import competent.groove.feetport.ui.teamDirectory.users.model.userDetail.UserDetailRecords;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter;
import competent.groove.feetport.ui.teamDirectory.users.view.UserListView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.intents.DialerLauncher;
import competent.groove.feetport.utils.intents.PhoneActions;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.image.ImageLoader;
import competent.groove.feetport.utils.image.SasUrlResolver;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileTeamDirectoryActivity extends BaseActivity implements UserListView {

    /**
     * Filled by component.inject in onCreate; getDataManager throws if it is read before that.
     */
    @Inject
    public DataManager dataManager;
    @Inject
    public UserListPresenter presenter;
    /**
     * The last record passed to showUserDetail; it is null before the first response and after a
     * null one, and the meeting button reads it.
     */
    private UserDetailRecords userDetail;

    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
    }

    public final UserListPresenter getPresenter() {
        UserListPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Left empty because this screen shows only one user's detail, never a list.
     */
    @Override
    public void showUsers(List<UserListRecords> users) {
    }

    /**
     * Fills the whole profile from one record. Any exception is printed and swallowed, so a
     * failure partway leaves the widgets set so far and skips the rest.
     */
    @Override
    public void showUserDetail(UserDetailRecords user) {
        try {
            // Stored before the null check, so a null response also clears the record and the
            // meeting button then does nothing.
            this.userDetail = user;
            if (user != null) {
                // The company for the module check comes from the base class's getMDataManager; if
                // it is null, checkNotNull throws and the outer catch skips every field below.
                Company company = this.getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                // areEqual compares as strings, so only exactly "1" can show the button; any other
                // value, including null, hides it.
                if (Intrinsics.areEqual(company.is_meeting_module(), "1")) {
                    Bundle extras = this.getIntent().getExtras();
                    Intrinsics.checkNotNull(extras);
                    // A missing "from" key defaults to "", which shows the button; if there are no
                    // extras at all, checkNotNull above throws into the outer catch.
                    String from = extras.getString("from", "");
                    if (Intrinsics.areEqual(from, "selection")) {
                        ((FloatingActionButton) this.findViewById(R.id.meetingFab)).setVisibility(View.GONE);
                    } else {
                        ((FloatingActionButton) this.findViewById(R.id.meetingFab)).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((FloatingActionButton) this.findViewById(R.id.meetingFab)).setVisibility(View.GONE);
                }

                ((CollapsingToolbarLayout) this.findViewById(R.id.collapsingToolbar)).setTitle(user.getFirstName() + ' ' + user.getLastName());
                ((CollapsingToolbarLayout) this.findViewById(R.id.collapsingToolbar)).setCollapsedTitleTextColor(this.getModifyThemeColour().getSecondaryColor());
                ImageLoader imageLoader = ImageLoader.instance;
                SasUrlResolver urlResolver = SasUrlResolver.instance;
                String imagePath = user.getProfileImage();
                // This time the company comes from the injected dataManager. The image path and
                // the company go to SasUrlResolver.resolveUrl, and the result goes to
                // ImageLoader.loadProfileImage with the profileImage view.
                Company imageCompany = this.getDataManager().getCompany();
                Intrinsics.checkNotNull(imageCompany);
                imageLoader.loadProfileImage(urlResolver.resolveUrl(imagePath, imageCompany), (ImageView) this.findViewById(R.id.profileImage), this);
                ((RobotoRegularTextView) this.findViewById(R.id.userNameText)).setText(user.getUserName());

                // Kept in its own try so an unreadable or null date blanks only this field and the
                // rest of the screen still fills.
                try {
                    // The patterns describe input like 1990-05-17T00:00:00.000Z and output like
                    // May 17, 1990.
                    String dateOfBirth = DateUtils.INSTANCE.reformatDate(user.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM dd, yyyy");
                    ((RobotoRegularTextView) this.findViewById(R.id.dateOfBirthText)).setText(dateOfBirth);
                } catch (Exception e) {
                    ((RobotoRegularTextView) this.findViewById(R.id.dateOfBirthText)).setText("");
                }

                ((RobotoRegularTextView) this.findViewById(R.id.emailText)).setText(user.getEmail());
                ((RobotoRegularTextView) this.findViewById(R.id.phoneText)).setText(user.getPhoneNumber());
                ((RobotoRegularTextView) this.findViewById(R.id.designationText)).setText(user.getDesignation());
                ((RobotoRegularTextView) this.findViewById(R.id.employeeCodeText)).setText(String.valueOf(user.getEmployeeCode()));
                ((RobotoRegularTextView) this.findViewById(R.id.addressText)).setText(user.getAddress());
                ((RobotoRegularTextView) this.findViewById(R.id.shiftStartText)).setText(user.getShiftStartTime());
                ((RobotoRegularTextView) this.findViewById(R.id.shiftEndText)).setText(user.getShiftEndTime());
                ((ImageView) this.findViewById(R.id.callActionIcon))
                        .setImageDrawable(
                                this.getIconicsDrawableOutlined(
                                        "call",
                                        18,
                                        this.getResources().getColor(
                                                R.color.team_directory_icon_grey_color
                                        ))
                        );
                ((ImageView) this.findViewById(R.id.emailActionIcon))
                        .setImageDrawable(this.getIconicsDrawableOutlined("email", 18, this.getResources().getColor(R.color.team_directory_icon_grey_color)));
                ((ImageView) this.findViewById(R.id.smsActionIcon))
                        .setImageDrawable(this.getIconicsDrawableOutlined("sms", 18, this.getResources().getColor(R.color.team_directory_icon_grey_color)));
                ((IconicsImageView) this.findViewById(R.id.userNameIcon))
                        .setIcon(this.getIconicsDrawable("account_circle", 24, this.getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) this.findViewById(R.id.dateOfBirthIcon))
                        .setIcon(this.getIconicsDrawable("cake", 24, this.getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) this.findViewById(R.id.emailIcon))
                        .setIcon(this.getIconicsDrawable("email", 24, this.getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) this.findViewById(R.id.phoneIcon))
                        .setIcon(this.getIconicsDrawable("call", 24, this.getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) this.findViewById(R.id.designationIcon))
                        .setIcon(this.getIconicsDrawable("assignment_ind", 24, this.getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) this.findViewById(R.id.employeeCodeIcon))
                        .setIcon(this.getIconicsDrawable("assignment_ind", 24, this.getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) this.findViewById(R.id.addressIcon))
                        .setIcon(this.getIconicsDrawable("location_on", 24, this.getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) this.findViewById(R.id.shiftStartIcon))
                        .setIcon(this.getIconicsDrawable("schedule", 24, this.getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) this.findViewById(R.id.shiftEndIcon))
                        .setIcon(this.getIconicsDrawable("schedule", 24, this.getModifyThemeColour().getPrimaryColor()));
                // One test covers all three phone rows, so a null or empty number hides call, dial
                // and SMS together.
                CharSequence text = user.getPhoneNumber();
                if (text != null && text.length() != 0) {
                    ((LinearLayout) this.findViewById(R.id.callLayout)).setVisibility(View.VISIBLE);
                    ((LinearLayout) this.findViewById(R.id.dialLayout)).setVisibility(View.VISIBLE);
                    ((LinearLayout) this.findViewById(R.id.smsLayout)).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) this.findViewById(R.id.callLayout)).setVisibility(View.GONE);
                    ((LinearLayout) this.findViewById(R.id.dialLayout)).setVisibility(View.GONE);
                    ((LinearLayout) this.findViewById(R.id.smsLayout)).setVisibility(View.GONE);
                }

                // The same variable is reused for the email; a null or empty address hides the
                // email row.
                text = user.getEmail();
                if (text != null && text.length() != 0) {
                    ((LinearLayout) this.findViewById(R.id.emailLayout)).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) this.findViewById(R.id.emailLayout)).setVisibility(View.GONE);
                }

                ((LinearLayout) this.findViewById(R.id.emailLayout)).setOnClickListener(view -> onEmailClicked(this, user, view));
                ((LinearLayout) this.findViewById(R.id.callLayout)).setOnClickListener(view -> onCallClicked(user, this, view));
                ((LinearLayout) this.findViewById(R.id.smsLayout)).setOnClickListener(view -> onSmsClicked(user, this, view));
                ((LinearLayout) this.findViewById(R.id.dialLayout)).setOnClickListener(view -> onDialClicked(user, this, view));
            } else {
                ((FloatingActionButton) this.findViewById(R.id.meetingFab)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Printed only; the screen stays as far as it was filled.
            e.printStackTrace();
        }
    }

    /**
     * Uses the record captured when the listener was bound, not the stored field. A null email
     * fails checkNotNull and is printed, so the tap does nothing.
     */
    private static final void onEmailClicked(UserProfileTeamDirectoryActivity activity, UserDetailRecords user, View view) {
        try {
            DialerLauncher emailActions = DialerLauncher.EmailActions;
            String email = user.getEmail();
            Intrinsics.checkNotNull(email);
            emailActions.sendEmail(activity, email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the number through Timber, then passes it to PhoneActions.ContactActions.call; a null
     * number fails checkNotNull, is printed, and the tap does nothing.
     */
    private static final void onCallClicked(UserDetailRecords user, UserProfileTeamDirectoryActivity activity, View view) {
        try {
            timber.log.Timber.d("phone nummber " + user.getPhoneNumber());
            PhoneActions phoneActions = PhoneActions.ContactActions;
            String phoneNumber = user.getPhoneNumber();
            Intrinsics.checkNotNull(phoneNumber);
            phoneActions.call(activity, phoneNumber);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Same path as the call handler, but it ends in sendSms.
     */
    private static final void onSmsClicked(UserDetailRecords user, UserProfileTeamDirectoryActivity activity, View view) {
        try {
            timber.log.Timber.d("phone nummber " + user.getPhoneNumber());
            PhoneActions phoneActions = PhoneActions.ContactActions;
            String phoneNumber = user.getPhoneNumber();
            Intrinsics.checkNotNull(phoneNumber);
            phoneActions.sendSms(activity, phoneNumber);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Same path as the call handler, but it ends in dial.
     */
    private static final void onDialClicked(UserDetailRecords user, UserProfileTeamDirectoryActivity activity, View view) {
        try {
            timber.log.Timber.d("phone nummber " + user.getPhoneNumber());
            PhoneActions phoneActions = PhoneActions.ContactActions;
            String phoneNumber = user.getPhoneNumber();
            Intrinsics.checkNotNull(phoneNumber);
            phoneActions.dial(activity, phoneNumber);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reads the stored record, so taps before the response or after a null one are ignored.
     * Otherwise it starts CreateMeetingActivity with "isSelected" true and the record as Gson JSON
     * under "tag".
     */
    private static final void onMeetingButtonClicked(UserProfileTeamDirectoryActivity activity, View v) {
        if (activity.getUserDetail() != null) {
            Intent intent = new Intent(activity, CreateMeetingActivity.class);
            intent.putExtra("isSelected", true);
            intent.putExtra("tag", new Gson().toJson(activity.getUserDetail()));
            activity.startActivity(intent);
        }
    }

    /**
     * Order matters here. The layout must be set before any findViewById, injection must run
     * before getPresenter or it throws, and attachView must come before loadUserDetail so the
     * reply has a view to reach.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile2);
        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);
        setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Attached before the load below so showUserDetail has a target.
        this.getPresenter().attachView(this);

        try {
            timber.log.Timber.d("catalogus  modifyThemeColour " + this.getModifyThemeColour());
            timber.log.Timber.d("catalogus  toolbar " + this.getModifyThemeColour());
            ((CollapsingToolbarLayout) this.findViewById(R.id.collapsingToolbar)).setContentScrimColor(this.getModifyThemeColour().getPrimaryColor());
            this.getModifyThemeColour().applyTheme(this);

            try {
                // The icon exists only because the up button was enabled above. If it is null,
                // checkNotNull throws into this inner catch and only the tint is skipped.
                Drawable navigationIcon = ((Toolbar) this.findViewById(R.id.toolbar)).getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(this.getModifyThemeColour().getSecondaryColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A missing "userId" extra falls back to 0, so the presenter is asked for "0".
            this.getPresenter().loadUserDetail(String.valueOf(this.getIntent().getIntExtra("userId", 0)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Styles the meeting button and binds its click; whether it is visible is decided later in
        // showUserDetail. Failures here are dropped without logging.
        try {
            ((FloatingActionButton) this.findViewById(R.id.meetingFab)).setColorNormal(this.getModifyThemeColour().getSecondaryColor());
            ((FloatingActionButton) this.findViewById(R.id.meetingFab)).setColorPressed(this.getModifyThemeColour().getPrimaryColor());
            ((FloatingActionButton) this.findViewById(R.id.meetingFab))
                    .setImageDrawable(this.getDrawableWithColor("group", this.getModifyThemeColour().getPrimaryColor()));
            ((FloatingActionButton) this.findViewById(R.id.meetingFab))
                    .setOnClickListener(view -> onMeetingButtonClicked(this, view));
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the call still falls through to the base
        // handler, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Read by the meeting button handler; null until showUserDetail gets a non-null record.
     */
    public final UserDetailRecords getUserDetail() {
        return userDetail;
    }

    /**
     * Nothing is cached to clear, because every widget is looked up with findViewById each time it
     * is used.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
