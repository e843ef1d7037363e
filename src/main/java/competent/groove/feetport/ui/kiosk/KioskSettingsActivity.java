/*
 * Shows a list of kiosk activity settings and opens the territory screen for the entry tapped.
 * onCreate injects dependencies, attaches this activity to the presenter, binds views, themes the
 * toolbar, builds the list adapter and then asks the presenter to load the settings. The presenter
 * answers through onSettingsLoaded, which stores the list and hands it to the adapter. A tap
 * reports its position as a string, which indexes that stored list to pick the model sent on in
 * the intent. Most setup steps sit in their own try block, so a failure is logged and later steps
 * still run.
 */
package competent.groove.feetport.ui.kiosk;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.kiosk.adapter.KioskSettingsAdapter;
import competent.groove.feetport.ui.kiosk.model.KioskSettingsModel;
import competent.groove.feetport.ui.kiosk.presenter.KiosKSettingsPresenter;
import competent.groove.feetport.ui.kiosk.view.KioskSettingsView;
import competent.groove.feetport.ui.notificationCenter.fragments.listener.KioskItemClickListener;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class KioskSettingsActivity extends BaseActivity implements KioskSettingsView {
  public KiosKSettingsPresenter getKiosKSettingsPresenter() {
    return kiosKSettingsPresenter;
  }
  @Inject public KiosKSettingsPresenter kiosKSettingsPresenter;
  @Inject public PrefsDataManager prefsDataManager;
  @BindView(R.id.recyclerview) public RecyclerView recyclerview;
  @BindView(R.id.toolbar) public Toolbar toolbar;
  private KioskSettingsAdapter adapter;
  /**
   * Set only by onSettingsLoaded and null until then; the click handler indexes into it, so its
   * order must match what the adapter shows.
   */
  private ArrayList<KioskSettingsModel> kioskSettingsModels;
  private void setupRecyclerView() {
    getRecyclerview().setHasFixedSize(true);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    getRecyclerview().setLayoutManager(layoutManager);
    adapter = new KioskSettingsAdapter(this, new KioskItemClickListener() {

      @Override
      public void onItemClick(String val) {
        // A non-numeric position, an index outside the list, or a tap before any load throws here
        // and is only logged, so no screen opens.
        try {
          // the clicked position arrives as a string
          KioskSettingsModel kioskSettingsModel = kioskSettingsModels.get(Integer.parseInt(val));
          Intent intent = new Intent(KioskSettingsActivity.this, KioskTerritoryActivity.class);
          // KioskTerritoryActivity reads this extra back with getParcelableExtra under the same
          // key, so the model travels as a Parcelable.
          intent.putExtra(AppConstants.INSTANCE.getKioskSettingsModelKey(), kioskSettingsModel);
          KioskSettingsActivity.this.startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    getRecyclerview().setAdapter(adapter);
  }
  @Override
  public void onSettingsLoaded(ArrayList<KioskSettingsModel> kioskSettingsModels) {
    try {
      // The list is stored before the adapter call, so taps still resolve even if updating the
      // adapter throws, for example when setupRecyclerView failed and adapter is null.
      this.kioskSettingsModels = kioskSettingsModels;
      adapter.setModels(kioskSettingsModels);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  public ArrayList<KioskSettingsModel> getKioskSettingsModels() {
    return kioskSettingsModels;
  }
  public RecyclerView getRecyclerview() {
    return recyclerview;
  }
  public PrefsDataManager getPrefsDataManager() {
    return prefsDataManager;
  }
  public Toolbar getToolbar() {
    return toolbar;
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before attachView, since the presenter field is only filled in by
    // inject.
    KioskSettingsActivity.this.activityComponent().inject(KioskSettingsActivity.this);
    getKiosKSettingsPresenter().attachView(KioskSettingsActivity.this);
    setContentView(R.layout.activity_kiosk_settings);
    // Binding needs the content view already set, or the required toolbar and list lookups throw.
    ButterKnife.bind(KioskSettingsActivity.this);
    try {
      setSupportActionBar(getToolbar());
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setTitle(getString(R.string.title_activity_kiosk_settings));
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      timber.log.Timber.d("catalogus  modifyThemeColour " + getModifyThemeColour());
      timber.log.Timber.d("catalogus  toolbar " + getModifyThemeColour());
      getModifyThemeColour().applyToolbarColour(KioskSettingsActivity.this, getToolbar());
      getModifyThemeColour().applyActivityColour(KioskSettingsActivity.this);
      try {
        // The navigation icon is tinted in its own try, so a missing icon does not skip the
        // colours already applied above.
        getToolbar().getNavigationIcon().setColorFilter(getModifyThemeColour().getIconColour(), PorterDuff.Mode.SRC_ATOP);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // The adapter is created before the load request, so a result delivered right away has an
      // adapter to go to.
      setupRecyclerView();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      getKiosKSettingsPresenter().loadKioskSettings();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Screenshots are blocked only when the saved preference disallows them and the company's
      // flag equals "1", compared ignoring case; a null flag leaves the window unchanged.
      if (!getPrefsDataManager().isScreenshotAllowed()) {
        if (getMDataManager().getCompany().getIsDeleteScreenShot() != null && StringsKt.equals(getMDataManager().getCompany().getIsDeleteScreenShot(), "1", true)) {
          try {
            // FLAG_SECURE blocks screenshots
            KioskSettingsActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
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
    net.steamcrafted.materialiconlib.MaterialMenuInflater menuInflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(KioskSettingsActivity.this);
    // The default colour is set before inflation, so icons without their own colour take the
    // theme's icon colour.
    menuInflater.setDefaultColor(getModifyThemeColour().getIconColour());
    menuInflater.inflate(R.menu.menu_kiosk_settings, menu);
    return true;
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      try {
        KioskSettingsActivity.this.finish();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (item.getItemId() == R.id.contentSave) {
      try {
        KioskSettingsActivity.this.finish();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void _$_clearFindViewByIdCache() {
  }
}
