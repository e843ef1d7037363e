/*
 * Shows one subscriber's profile on a collapsing-toolbar screen. onCreate sets the layout, injects
 * the fields, themes the toolbar, attaches the presenter and asks it for the record whose id
 * arrived as the int extra "userId". The view callback showSubscriberDetail fills the text fields
 * and icons, shows or hides the contact rows, and binds call, SMS, WhatsApp and email handlers to
 * that record. The handlers and most setup steps catch and print exceptions instead of letting
 * them escape. The presenter is detached in onDestroy.
 */
package competent.groove.feetport.ui.teamDirectory.subcriber;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsImageView;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberListRecords;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenter;
import competent.groove.feetport.ui.teamDirectory.subcriber.view.SubscriberListView;
import competent.groove.feetport.utils.intents.EmailActions;
import competent.groove.feetport.utils.intents.PhoneActions;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriberProfileActivity extends BaseActivity implements SubscriberListView {
    @Inject
    public DataManager dataManager;
    @Inject
    public SubscriberPresenter presenter;

    @Override
    public void showSubscriberList(List<SubscriberListRecords> list) {
    }

    /**
     * Reads the email from the record at tap time. A null email fails checkNotNull inside the try,
     * so it is printed rather than thrown.
     */
    private static final void onEmailClicked(SubscriberProfileActivity subscriberProfileActivity, SubscriberListRecords subscriberListRecords, View view) {
        Intrinsics.checkNotNullParameter(subscriberProfileActivity, "this$0");
        try {
            EmailActions emailActions = EmailActions.INSTANCE;
            String email = subscriberListRecords.getEmail();
            Intrinsics.checkNotNull(email);
            emailActions.sendEmail(subscriberProfileActivity, email);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The log line runs before the null check, so a null phone is still logged as "null". The
     * check then throws into the catch, and dial is never reached.
     */
    private static final void onDialClicked(SubscriberListRecords subscriberListRecords, SubscriberProfileActivity subscriberProfileActivity, View view) {
        Intrinsics.checkNotNullParameter(subscriberProfileActivity, "this$0");
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("phone nummber ", subscriberListRecords.getPhone()));
            PhoneActions phoneActions = PhoneActions.INSTANCE;
            String phone = subscriberListRecords.getPhone();
            Intrinsics.checkNotNull(phone);
            phoneActions.dial(subscriberProfileActivity, phone);
        } catch (Exception e3) {
            try {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    /**
     * Same flow as the dial handler, ending in sendSms.
     */
    private static final void onSmsClicked(SubscriberListRecords subscriberListRecords, SubscriberProfileActivity subscriberProfileActivity, View view) {
        Intrinsics.checkNotNullParameter(subscriberProfileActivity, "this$0");
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("phone nummber ", subscriberListRecords.getPhone()));
            PhoneActions phoneActions = PhoneActions.INSTANCE;
            String phone = subscriberListRecords.getPhone();
            Intrinsics.checkNotNull(phone);
            phoneActions.sendSms(subscriberProfileActivity, phone);
        } catch (Exception e3) {
            try {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    /**
     * Same flow again, ending in openWhatsApp.
     */
    private static final void onWhatsAppClicked(SubscriberListRecords subscriberListRecords, SubscriberProfileActivity subscriberProfileActivity, View view) {
        Intrinsics.checkNotNullParameter(subscriberProfileActivity, "this$0");
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("phone nummber ", subscriberListRecords.getPhone()));
            PhoneActions phoneActions = PhoneActions.INSTANCE;
            String phone = subscriberListRecords.getPhone();
            Intrinsics.checkNotNull(phone);
            phoneActions.openWhatsApp(subscriberProfileActivity, phone);
        } catch (Exception e3) {
            try {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
    }

    @Override
    public void showSubscriberDetail(SubscriberListRecords subscriberListRecords) {
        // A null record is ignored and the screen stays as laid out.
        if (subscriberListRecords != null) {
            try {
                ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar)).setTitle(subscriberListRecords.getName());
                ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar)).setCollapsedTitleTextColor(getModifyThemeColour().getTextColor());
                ((IconicsImageView) findViewById(R.id.callIcon)).setIcon(getIconicsDrawable("call", 18, getResources().getColor(R.color.team_directory_icon_grey_color)));
                ((IconicsImageView) findViewById(R.id.emailIcon)).setIcon(getIconicsDrawable("email", 18, getResources().getColor(R.color.team_directory_icon_grey_color)));
                ((IconicsImageView) findViewById(R.id.smsIcon)).setIcon(getIconicsDrawable("sms", 18, getResources().getColor(R.color.team_directory_icon_grey_color)));
                ((IconicsImageView) findViewById(R.id.nameIcon)).setIcon(getIconicsDrawable("account_circle", 24, getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) findViewById(R.id.emailDetailIcon)).setIcon(getIconicsDrawable("email", 24, getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) findViewById(R.id.phoneDetailIcon)).setIcon(getIconicsDrawable("call", 24, getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) findViewById(R.id.addressIcon)).setIcon(getIconicsDrawable("location_on", 24, getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) findViewById(R.id.pinCodeIcon)).setIcon(getIconicsDrawable("location_on", 24, getModifyThemeColour().getPrimaryColor()));
                ((IconicsImageView) findViewById(R.id.cityIcon)).setIcon(getIconicsDrawable("location_on", 24, getModifyThemeColour().getPrimaryColor()));
                ((RobotoRegularTextView) findViewById(R.id.nameText)).setText(subscriberListRecords.getName());
                ((RobotoRegularTextView) findViewById(R.id.emailText)).setText(subscriberListRecords.getEmail());
                ((RobotoRegularTextView) findViewById(R.id.phoneText)).setText(subscriberListRecords.getPhone());
                ((RobotoRegularTextView) findViewById(R.id.addressText)).setText(subscriberListRecords.getAddress());
                ((RobotoRegularTextView) findViewById(R.id.pinCodeText)).setText(String.valueOf(subscriberListRecords.getPinCode()));
                ((RobotoRegularTextView) findViewById(R.id.cityText)).setText(subscriberListRecords.getCity());
                // Here only a null or empty phone hides the call, WhatsApp and SMS rows. Unlike
                // the fragment's sheet, the text "null" counts as a number and keeps the rows
                // visible.
                CharSequence phone = subscriberListRecords.getPhone();
                if ((phone == null) || phone.length() == 0) {
                    ((LinearLayout) findViewById(R.id.callLayout)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.whatsAppLayout)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.smsLayout)).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) findViewById(R.id.callLayout)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.whatsAppLayout)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.smsLayout)).setVisibility(View.VISIBLE);
                }
                // The email row follows the same null-or-empty rule.
                CharSequence email = subscriberListRecords.getEmail();
                if ((email == null) || email.length() == 0) {
                    ((LinearLayout) findViewById(R.id.emailLayout)).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) findViewById(R.id.emailLayout)).setVisibility(View.VISIBLE);
                }
                ((LinearLayout) findViewById(R.id.emailLayout)).setOnClickListener(view -> onEmailClicked(this, subscriberListRecords, view));
                ((LinearLayout) findViewById(R.id.callLayout)).setOnClickListener(view -> onDialClicked(subscriberListRecords, this, view));
                ((LinearLayout) findViewById(R.id.smsLayout)).setOnClickListener(view -> onSmsClicked(subscriberListRecords, this, view));
                ((LinearLayout) findViewById(R.id.whatsAppLayout)).setOnClickListener(view -> onWhatsAppClicked(subscriberListRecords, this, view));
            } catch (Exception e3) {
                // A failure at any step above, such as a view missing from the layout, stops the
                // remaining steps. Rows and listeners after that step stay unset, and the error is
                // only printed.
                e3.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_subscriber_profile);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Injection must come before getPresenter(), which throws while the field is unset.
        activityComponent.inject(this);
        // The toolbar becomes the action bar with an up arrow. Taps on the arrow arrive in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // The view is attached before the detail load below is requested.
        getPresenter().attachView(this);
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("catalogus  modifyThemeColour ", getModifyThemeColour()));
            timber.log.Timber.d(Intrinsics.stringPlus("catalogus  toolbar ", getModifyThemeColour()));
            ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar)).setContentScrimColor(getModifyThemeColour().getPrimaryColor());
            // If setting the scrim colour throws, the outer catch skips applyTheme and the icon
            // tint.
            getModifyThemeColour().applyTheme(this);
            // The navigation icon is tinted inside its own try, so a missing icon loses only the
            // tint and nothing else.
            try {
                Drawable navigationIcon = ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(getModifyThemeColour().getTextColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // A missing extra defaults to 0, so the presenter is asked for "0". The id is always
            // passed as text.
            getPresenter().loadSubscriberDetail(String.valueOf(getIntent().getIntExtra("userId", 0)));
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The up button finishes the activity, but super is still called for every item, this one
        // included.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        // The field is read directly rather than through getPresenter(), so destroying the
        // activity after injection failed in onCreate does not throw.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Throws if called before injection in onCreate has set the field.
     */
    public final SubscriberPresenter getPresenter() {
        SubscriberPresenter subscriberPresenter = this.presenter;
        if (subscriberPresenter != null) {
            return subscriberPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
