/*
 * Lets the user pick a territory and a state for one kiosk activity and saves that choice through
 * the presenter. The KioskSettingsModel arrives in the intent. Its name, code, canonical name and
 * form id are copied into a KioskActivitiesSettings object, and its lists fill two spinners whose
 * selection listeners write the matching code, id and name into that same object. On every resume
 * the presenter is asked for the saved settings and answers through showActivitySettings, which
 * moves both spinners to the saved names. The save menu item passes the collected object to the
 * presenter and closes the screen when it reports success.
 */
package competent.groove.feetport.ui.kiosk;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.KioskActivitiesSettings;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.kiosk.model.KioskSettingsModel;
import competent.groove.feetport.ui.kiosk.presenter.KioskTerritoriesPresenter;
import competent.groove.feetport.ui.kiosk.view.KioskTerritoriesView;
import competent.groove.feetport.utils.AppConstants;

import java.util.List;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class KioskTerritoryActivity extends BaseActivity implements KioskTerritoriesView {
  @BindView(R.id.default_territory_name)
  public TextView default_territory_name;
  /**
   * Collects the current choice: identity fields at creation, territory and state fields from the
   * spinner listeners; it is what the save action hands to the presenter.
   */
  private KioskActivitiesSettings activitiesSettings;
  public KioskTerritoriesPresenter getPresenter() {
    return mPresenter;
  }
  @Inject public KioskTerritoriesPresenter mPresenter;
  @BindView(R.id.state_selector) public Spinner state_selector;
  @BindView(R.id.territory_selector) public Spinner territory_selector;
  @BindView(R.id.toolbar) public Toolbar toolbar;
  private KioskSettingsModel kioskSettingsModel;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is set before binding so the required view lookups succeed, and injection
    // precedes attachView because the presenter field is filled by inject.
    KioskTerritoryActivity.this.setContentView(R.layout.activity_kiosk_territory);
    KioskTerritoryActivity.this.activityComponent().inject(KioskTerritoryActivity.this);
    getPresenter().attachView(KioskTerritoryActivity.this);
    ButterKnife.bind(KioskTerritoryActivity.this);
    try {
      setSupportActionBar(getToolbar());
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      getModifyThemeColour().applyToolbarColour(KioskTerritoryActivity.this, getToolbar());
      getModifyThemeColour().applyActivityColour(KioskTerritoryActivity.this);
      try {
        getToolbar().getNavigationIcon().setColorFilter(getModifyThemeColour().getIconColour(), PorterDuff.Mode.SRC_ATOP);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      activitiesSettings = new KioskActivitiesSettings();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // If the extra is missing, the model stays null and the title and labels are skipped; the
      // first use of the model's lists then throws, so the outer catch skips all spinner setup.
      if ((kioskSettingsModel = getIntent().getParcelableExtra(AppConstants.INSTANCE.getKioskSettingsModelKey())) != null) {
        try {
          getSupportActionBar().setTitle("" + kioskSettingsModel.getActivityName());
        } catch (Exception e) {
          e.printStackTrace();
        }
        default_territory_name.setText("Default Territory");
        default_state_name.setText("Default State");
      }
      try {
        activitiesSettings.setActivity_code(kioskSettingsModel.getActivityCode());
        activitiesSettings.setActivity_name(kioskSettingsModel.getActivityName());
        activitiesSettings.setCanonical_name(kioskSettingsModel.getCanonicalName());
        activitiesSettings.setForm_id(kioskSettingsModel.getFormId());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Territory names and territory codes are parallel lists matched by index, as are state
      // names and state ids; the listeners below rely on that.
      List<String> territoriesList = kioskSettingsModel.getTerritoriesList();
      ArrayAdapter<String> territoriesAdapter = new ArrayAdapter<String>(KioskTerritoryActivity.this, android.R.layout.simple_spinner_dropdown_item, territoriesList);
      territory_selector.setAdapter(territoriesAdapter);
      List<String> stateList = kioskSettingsModel.getStatesList();
      ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(KioskTerritoryActivity.this, android.R.layout.simple_spinner_dropdown_item, stateList);
      state_selector.setAdapter(stateAdapter);
      territory_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
          // the first territory entry disables state selection
          try {
            // Example: with territories [A, B, C], picking position 2 enables the state spinner
            // and records the code at index 2 and the name C; picking position 0 disables it.
            if (position != 0) {
              state_selector.setEnabled(true);
            } else if (position == 0) {
              state_selector.setEnabled(false);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            // A codes list shorter than the names list throws here; it is logged and the name is
            // still set by the next block.
            activitiesSettings.setTerritory_code((kioskSettingsModel.getTerritoriesCodeList().get(position)));
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            activitiesSettings.setTerritory_name(kioskSettingsModel.getTerritoriesList().get(position));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
      });
      state_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
          try {
            // State name and id are set in separate tries, so a short id list still leaves the
            // name recorded.
            activitiesSettings.setState_name(kioskSettingsModel.getStatesList().get(position));
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            try {
              activitiesSettings.setState_id(kioskSettingsModel.getStatesIdList().get(position));
            } catch (Exception e) {
              e.printStackTrace();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (!getPrefsDataManager().isScreenshotAllowed()) {
        if (getMDataManager().getCompany().getIsDeleteScreenShot() != null && StringsKt.equals(getMDataManager().getCompany().getIsDeleteScreenShot(), "1", true)) {
          try {
            // FLAG_SECURE blocks screenshots
            KioskTerritoryActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    net.steamcrafted.materialiconlib.MaterialMenuInflater menuInflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(KioskTerritoryActivity.this);
    menuInflater.setDefaultColor(getModifyThemeColour().getIconColour());
    menuInflater.inflate(R.menu.menu_kiosk_settings, menu);
    return true;
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      try {
        KioskTerritoryActivity.this.finish();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (item.getItemId() == R.id.contentSave) {
      try {
        // Only a true result from the presenter shows the text_default_kiosk_activity_settings
        // message through showError and closes the screen; on false the user stays here with the
        // current selection.
        if (getPresenter().saveActivitySettings(activitiesSettings)) {
          showError(getResources().getString(R.string.text_default_kiosk_activity_settings));
          KioskTerritoryActivity.this.finish();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return super.onOptionsItemSelected(item);
  }
  /**
   * Looks up saved settings by activity name, not by the logged activity code; the presenter
   * replies through showActivitySettings.
   */
  private void loadSettings() {
    try {
      timber.log.Timber.d("getKioskSettingsView activityCode  " + kioskSettingsModel.getActivityCode());
      getPresenter().loadActivitySettings(kioskSettingsModel.getActivityName());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  protected void onResume() {
    // Reloading on each resume brings the spinners back to the stored choice when the user returns
    // to this screen.
    super.onResume();
    try {
      loadSettings();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  public void showActivitySettings(KioskActivitiesSettings kioskActivitiesSettings) {
    timber.log.Timber.d("getKioskSettingsView kioskActivitiesSettings  " + kioskActivitiesSettings);
    if (kioskActivitiesSettings != null) {
      // indexOf matches the saved name against the model's current list; a name no longer present
      // yields -1.
      int pos = kioskSettingsModel.getTerritoriesList().indexOf(kioskActivitiesSettings.getTerritory_name());
      territory_selector.setSelection(pos);
      timber.log.Timber.d("getKioskSettingsView pos  " + pos);
      // A saved territory at index 0 disables the state spinner, matching the territory listener's
      // rule.
      if (pos == 0) {
        state_selector.setEnabled(false);
      }
      int state_pos = kioskSettingsModel.getStatesList().indexOf(kioskActivitiesSettings.getState_name());
      // Changing a spinner's selection fires its listener, which copies the matching code or id
      // into activitiesSettings.
      state_selector.setSelection(state_pos);
      timber.log.Timber.d("getKioskSettingsView pos state_pos " + state_pos);
    } else {
      // With nothing saved, the state spinner starts disabled.
      state_selector.setEnabled(false);
    }
  }
  public TextView getDefaultTerritoryName() {
    return default_territory_name;
  }
  public KioskActivitiesSettings getActivitiesSettings() {
    return activitiesSettings;
  }
  public KioskSettingsModel getKioskSettingsModel() {
    return kioskSettingsModel;
  }
  public Spinner getStateSelector() {
    return state_selector;
  }
  public Spinner getTerritorySelector() {
    return territory_selector;
  }
  public PrefsDataManager getPrefsDataManager() {
    return prefsDataManager;
  }
  public Toolbar getToolbar() {
    return toolbar;
  }
  public TextView getDefaultStateName() {
    return default_state_name;
  }
  @Inject public PrefsDataManager prefsDataManager;
  /**
   * Bound by the same bind call in onCreate as the fields above, and given its text there only
   * when the intent carries a model.
   */
  @BindView(R.id.default_state_name) public TextView default_state_name;

  @Override
  public void _$_clearFindViewByIdCache() {
  }
}
