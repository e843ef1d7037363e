/*
 * Settings screen for today's route: whether it is on, whether import is automatic or asked each
 * time, and the average speed, average time and transport mode. onCreate injects dependencies,
 * attaches the presenter, binds views and themes the toolbar, icons, radio buttons and switch. It
 * then restores stored flags, wires listeners that write each change straight to PrefsDataManager,
 * and asks the presenter to load transport settings. showAverageSpeed, showAverageTime and
 * showTransportMode render values passed to them. The click handler opens input dialogs for speed
 * and time and hands the mode row to the presenter.
 */
package competent.groove.feetport.ui.routeplan.today_configuration;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.routeplan.today_configuration.contract.TodayConfigView;
import competent.groove.feetport.ui.routeplan.today_configuration.presenter.TodayConfigurationPresenter;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class TodayConfigurationActivity  extends BaseActivity
  implements TodayConfigView {

  /**
   * Set by activityComponent().inject in onCreate and attached to this view right after.
   */
  @Inject
  public TodayConfigurationPresenter mPresenter;
  @BindView(R.id.ic_day)
  public MaterialIconView ic_day;
  @BindView(R.id.ic_speed)
  public MaterialIconView ic_speed;
  @BindView(R.id.ic_time)
  public MaterialIconView ic_time;
  @BindView(R.id.ic_transport)
  public MaterialIconView ic_transport;
  /**
   * Injected in onCreate. Holds the flags and values this screen restores on start and saves on
   * each change.
   */
  @Inject
  public PrefsDataManager prefsDataManager;
  @BindView(R.id.text_average_speed)
  public TextView text_average_speed;
  @BindView(R.id.text_average_time)
  public TextView text_average_time;
  @BindView(R.id.text_tranport_mode)
  public TextView text_tranport_mode;
  /**
   * This button and today_auto are checked as a pair that mirrors isTodayAutoImport. Only one of
   * them is ever set true by onCreate.
   */
  @BindView(R.id.today_ask_everytime)
  public RadioButton today_ask_everytime;
  @BindView(R.id.today_auto)
  public RadioButton today_auto;
  @BindView(R.id.today_radiogroup)
  public RadioGroup today_radiogroup;
  /**
   * Toggling it shows or hides today_radiogroup and stores the enabled flag.
   */
  @BindView(R.id.toggle_btn_today)
  public SwitchCompat toggle_btn_today;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  public final  MaterialIconView getIcSpeed() {
    return this.ic_speed;
  }

  public final  MaterialIconView getIcTime() {
    return this.ic_time;
  }

  public final  MaterialIconView getIcTransport() {
    return this.ic_transport;
  }

  public final  TodayConfigurationPresenter getPresenter() {
    return this.mPresenter;
  }

  public final  TextView getTextAverageSpeed() {
    return this.text_average_speed;
  }

  public final  TextView getTextAverageTime() {
    return this.text_average_time;
  }

  public final  TextView getTextTransportMode() {
    return this.text_tranport_mode;
  }

  public final  RadioButton getTodayAskEveryTime() {
    return this.today_ask_everytime;
  }

  public final  RadioButton getTodayAuto() {
    return this.today_auto;
  }

  public final  RadioGroup getTodayRadioGroup() {
    return this.today_radiogroup;
  }

  public final  SwitchCompat getToggleBtnToday() {
    return this.toggle_btn_today;
  }

  /**
   * Dispatches on the clicked row's id. The time and speed rows open a text input dialog, whose
   * submitted value is shown with its unit and saved as entered. The mode row passes its current
   * label to the presenter. Each branch catches its own errors, so a failing dialog leaves the
   * screen running.
   */
  @OnClick({R.id.layout_average_time, R.id.layout_mode, R.id.layout_speed})
  public final  void onClick(View view) {
    int id = view.getId();
    if (id != R.id.layout_average_time) {
      if (id != R.id.layout_mode) {
        if (id == R.id.layout_speed) {
          try {
            CustomAlerts.alertDialogs.showInputDialog(this, "Average speed", new DualStringDialogCallback() {
              @Override
              public void onDialogSubmit(String value, String key, Dialog dialog) {
                try {
                  // The unit text is added only to the label. For example, input 30 shows 30
                  // followed by the kms_unit string, but stores just "30".
                  getTextAverageSpeed().setText(value + getResources().getString(R.string.kms_unit));
                  getPrefsDataManager().setAverageSpeed(value);
                } catch (Exception e1) {
                  e1.printStackTrace();
                }
              }
            });
          } catch (Exception e2) {
            e2.printStackTrace();
          }
        }
      } else {
        try {
          // Prefixing "" turns the CharSequence into a String. The label may hold the "Bike
          // (default) " text that showTransportMode sets for an empty mode.
          getPresenter().showConveyanceDialog("" + getTextTransportMode().getText());
        } catch (Exception e3) {
          e3.printStackTrace();
        }
      }
    } else {
      try {
        CustomAlerts.alertDialogs.showInputDialog(this, "Average time", new DualStringDialogCallback() {
          @Override
          public void onDialogSubmit(String value, String key, Dialog dialog) {
            try {
              getTextAverageTime().setText(value + getResources().getString(R.string.mins_unit));
              getPrefsDataManager().setAverageTime(value);
            } catch (Exception e1) {
              e1.printStackTrace();
            }
          }
        });
      } catch (Exception e4) {
        e4.printStackTrace();
      }
    }
  }

  /**
   * An empty speed shows 40 with the unit but stores nothing. Any other value is shown as given. A
   * null speed throws on length, is caught, and leaves the label unchanged.
   */
  @Override
  public void showAverageSpeed( String speed) {
    try {
      if (speed.length() == 0) {
        getTextAverageSpeed().setText("40" + getResources().getString(R.string.kms_unit));
      } else {
        getTextAverageSpeed().setText(speed + getResources().getString(R.string.kms_unit));
      }
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

  /**
   * There is no default here: an empty time shows the unit text alone.
   */
  @Override
  public void showAverageTime( String time) {
    try {
      getTextAverageTime().setText(time + getResources().getString(R.string.mins_unit));
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

  /**
   * Maps the mode name, ignoring case, to its icon. Bike gets the motorbike icon, and so does any
   * unrecognised name; Cycle, Walking, Car and Bus each get their own icon. An empty name shows
   * the default label with the motorbike icon. Otherwise the label shows the name exactly as
   * passed.
   */
  @Override
  public void showTransportMode( String transportMode) {
    try {
      if (transportMode.length() == 0) {
        getTextTransportMode().setText("Bike (default) ");
        getIcTransport().setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.MOTORBIKE);
      } else {
        if ("Bike".equalsIgnoreCase(transportMode)) {
          getIcTransport().setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.MOTORBIKE);
        } else if ("Cycle".equalsIgnoreCase(transportMode)) {
          getIcTransport().setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.BIKE);
        } else if ("Walking".equalsIgnoreCase(transportMode)) {
          getIcTransport().setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.WALK);
        } else if ("Car".equalsIgnoreCase(transportMode)) {
          getIcTransport().setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.CAR);
        } else if ("Bus".equalsIgnoreCase(transportMode)) {
          getIcTransport().setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.BUS);
        } else {
          getIcTransport().setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.MOTORBIKE);
        }
        getTextTransportMode().setText("" + transportMode);
      }
      // Saving runs on both paths, so displaying a mode also stores it. For example, "car" shows
      // the car icon, the label "car", and stores "car". An empty name stores the empty string,
      // not "Bike".
      getPrefsDataManager().setTransportMode(transportMode);
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

  public final PrefsDataManager getPrefsDataManager() {
    return this.prefsDataManager;
  }

  public final  Toolbar getToolbar() {
    return this.toolbar;
  }

  @Override
  public void _$_clearFindViewByIdCache() {
  }

  /**
   * Order matters. The layout is set before binding so the views exist. The presenter is attached
   * before its load calls at the end. Stored flags are applied with setChecked before the
   * listeners are attached, so restoring them does not write back to preferences.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_today_configuration);
    activityComponent().inject(this);
    getPresenter().attachView(this);
    ButterKnife.bind(this);
    try {
      // Each block has its own try, so a failure in one, such as a missing action bar, does not
      // skip the theming and state loading that follow.
      setSupportActionBar(getToolbar());
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setTitle("" + getResources().getString(R.string.text_today));
    } catch (Exception error) {
      error.printStackTrace();
    }
    try {
      timber.log.Timber.d("catalogus  modifyThemeColour " + getModifyThemeColour());
      timber.log.Timber.d("catalogus  toolbar " + getModifyThemeColour());
      getModifyThemeColour().applyToolbarTheme(this, getToolbar());
      getModifyThemeColour().applyWindowTheme(this);
      try {
        // Tints the up arrow with the theme's icon colour. A toolbar without a navigation icon
        // throws here, and only this step is skipped.
        Drawable navigationIcon = getToolbar().getNavigationIcon();
        navigationIcon.setColorFilter(getModifyThemeColour().getIconTintColor(), PorterDuff.Mode.SRC_ATOP);
      } catch (Exception e3) {
        e3.printStackTrace();
      }
      try {
        // Button tint lists need API 21. The highlight colour below is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          getTodayAskEveryTime().setButtonTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColor()));
          getTodayAuto().setButtonTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColor()));
        }
        getTodayAskEveryTime().setHighlightColor(getModifyThemeColour().getPrimaryColor());
        getTodayAuto().setHighlightColor(getModifyThemeColour().getPrimaryColor());
      } catch (Exception e4) {
        e4.printStackTrace();
      }
    } catch (Exception e5) {
      e5.printStackTrace();
    }
    try {
      // All four row icons take the theme's primary colour.
      getIcDay().setColor(getModifyThemeColour().getPrimaryColor());
      getIcSpeed().setColor(getModifyThemeColour().getPrimaryColor());
      getIcTime().setColor(getModifyThemeColour().getPrimaryColor());
      getIcTransport().setColor(getModifyThemeColour().getPrimaryColor());
    } catch (Exception e6) {
      e6.printStackTrace();
    }
    try {
      // The radio group is visible only while today is enabled, matching what the switch listener
      // does later.
      if (getPrefsDataManager().isTodayEnabled()) {
        getToggleBtnToday().setChecked(true);
        getTodayRadioGroup().setVisibility(View.VISIBLE);
      } else {
        getToggleBtnToday().setChecked(false);
        getTodayRadioGroup().setVisibility(View.GONE);
      }
      if (getPrefsDataManager().isTodayAutoImport()) {
        getTodayAskEveryTime().setChecked(false);
        getTodayAuto().setChecked(true);
      } else {
        getTodayAskEveryTime().setChecked(true);
        getTodayAuto().setChecked(false);
      }
    } catch (Exception e7) {
      e7.printStackTrace();
    }
    try {
      // Each change shows or hides the import choice and saves the enabled flag immediately.
      getToggleBtnToday().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            getTodayRadioGroup().setVisibility(View.VISIBLE);
            getPrefsDataManager().setTodayEnabled(true);
            return;
          }
          getTodayRadioGroup().setVisibility(View.GONE);
          getPrefsDataManager().setTodayEnabled(false);
        }
      });
      getTodayRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {
          // The chosen mode is read from the checked button's text. Auto import is stored true
          // only when that text equals the today_import_automatic string, ignoring case, so the
          // automatic button's label must keep matching that resource.
          View findViewById = findViewById(checkedId);
          RadioButton btn = (RadioButton) findViewById;
          CharSequence text = btn.getText();
          StringBuilder sb = new StringBuilder();
          sb.append("getimportauto btnnnnn ");
          sb.append(text);
          timber.log.Timber.d(sb.toString());
          getPrefsDataManager().setTodayAutoImport(btn.getText().toString().equalsIgnoreCase(getString(R.string.today_import_automatic)));
        }
      });
    } catch (Exception e8) {
      e8.printStackTrace();
    }
    try {
      // The three presenter loads run after binding, attaching and listener setup. Each sits in
      // its own try, so one failing does not stop the next.
      getPresenter().loadDefaultTransportMode();
    } catch (Exception e9) {
      e9.printStackTrace();
    }
    try {
      getPresenter().loadTransportMode();
    } catch (Exception e10) {
      e10.printStackTrace();
    }
    try {
      getPresenter().restoreSavedConveyance();
    } catch (Exception e11) {
      e11.printStackTrace();
    }
    try {
      int i2 = Build.VERSION.SDK_INT;
      // On API 21 and above, the thumb and the track share one tint list. A ColorStateList picks
      // the first state that matches, so a switch that is both disabled and checked shows the
      // disabled colour. A checked, enabled switch shows the checked colour, and any other switch
      // shows the icon tint.
      if (21 <= i2) {
        // States: disabled (-16842910), checked (16842912), default
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-16842910}, new int[]{16842912}, new int[0]}, new int[]{getModifyThemeColour().getDisabledColor(), getModifyThemeColour().getCheckedColor(), getModifyThemeColour().getIconTintColor()});
        getToggleBtnToday().getThumbDrawable().setTintList(colorStateList);
        getToggleBtnToday().getTrackDrawable().setTintList(colorStateList);
      } else {
        // Below API 21, only the thumb is replaced, with a colour-per-state drawable. Checked is
        // listed first here, so a checked but disabled switch shows the checked colour.
        Switch swicth = new Switch(this);
        int checked_thumb_color = getModifyThemeColour().getCheckedColor();
        int uncheck_thumb_color = getModifyThemeColour().getIconTintColor();
        int disable_colorr = getModifyThemeColour().getDisabledColor();
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{16842912}, new ColorDrawable(checked_thumb_color));
        stateListDrawable.addState(new int[]{-16842910}, new ColorDrawable(disable_colorr));
        stateListDrawable.addState(new int[0], new ColorDrawable(uncheck_thumb_color));
        getToggleBtnToday().setThumbDrawable(stateListDrawable);
      }
    } catch (Exception error2) {
      try {
        error2.printStackTrace();
      } catch (Exception error3) {
        error3.printStackTrace();
      }
    }
    try {
      // The window is secured only when preferences disallow screenshots and the company's
      // delete-screenshot flag is "1", ignoring case. A null flag leaves the window unchanged.
      if (!getPrefsDataManager().isScreenshotAllowed()) {
        Company company = getMDataManager().getCompany();
        if (company.getIsDeleteScreenShot() != null) {
          Company company2 = getMDataManager().getCompany();
          if ("1".equalsIgnoreCase(company2.getIsDeleteScreenShot())) {
            try {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // FLAG_SECURE blocks screenshots
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
              }
            } catch (Exception e3) {
              e3.printStackTrace();
            }
          }
        }
      }
    } catch (Exception e12) {
      e12.printStackTrace();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home (up) closes the screen, and the call still passes on to super.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  public final  MaterialIconView getIcDay() {
    return this.ic_day;
  }
}
