/*
 * Shows a list of device rows where the user picks which device id to record, and opens driver
 * downloads for the matching service packages. onCreate lays out the screen, injects mPresenter,
 * binds the views with ButterKnife and attaches itself to the presenter. Every later step reaches
 * the views and the presenter through getters that throw while a field is still unset. onClick
 * either stores a device id through the presenter and shows that device's marker icons, or checks
 * whether a service package is installed and, if it is not, asks the presenter to open its
 * download. onResume turns the icons of installed services green and restores the marker icons
 * from the saved device id.
 */
package competent.groove.feetport.ui.settings.downloadDrivers;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.settings.downloadDrivers.presenter.DeviceDriversPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.AppHelper;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class DeviceDriversActivity extends BaseActivity implements MvpView {
  /**
   * Set by activityComponent().inject(this) in onCreate. It must be set before attachView and
   * before any row click, since both go through getMPresenter.
   */
  @Inject
  public DeviceDriversPresenter mPresenter;

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.lnr_mantra_mgt)
  public LinearLayout lnr_mantra_mgt;

  @BindView(R.id.lnr_mantra_rd)
  public LinearLayout lnr_mantra_rd;

  @BindView(R.id.lnr_mantra_client)
  public LinearLayout lnr_mantra_client;

  @BindView(R.id.lnr_startek)
  public LinearLayout lnr_startek;

  @BindView(R.id.lnr_morpho)
  public LinearLayout lnr_morpho;

  @BindView(R.id.lnr_precision)
  public LinearLayout lnr_precision;

  @BindView(R.id.lnr_secugen)
  public LinearLayout lnr_secugen;

  /**
   * ic_mantra_device, ic_mantra_device1, ic_startek_device and ic_secugen_device mark the selected
   * device and are switched by onClick and updateDeviceVisibility. ic_mantra_client, ic_mantra_rd,
   * ic_startek, ic_secugen and ic_percision are recoloured green in onResume when their package is
   * installed.
   */
  @BindView(R.id.ic_mantra_client)
  public MaterialIconView ic_mantra_client;

  @BindView(R.id.ic_mantra_device)
  public MaterialIconView ic_mantra_device;

  @BindView(R.id.ic_mantra_device1)
  public MaterialIconView ic_mantra_device1;

  @BindView(R.id.ic_morpho_device)
  public MaterialIconView ic_morpho_device;

  @BindView(R.id.ic_precision_device)
  public MaterialIconView ic_precision_device;

  @BindView(R.id.ic_secugen_device)
  public MaterialIconView ic_secugen_device;

  @BindView(R.id.ic_startek_device)
  public MaterialIconView ic_startek_device;

  @BindView(R.id.ic_mantra_rd)
  public MaterialIconView ic_mantra_rd;

  @BindView(R.id.ic_startek)
  public MaterialIconView ic_startek;

  @BindView(R.id.ic_morpho)
  public MaterialIconView ic_morpho;

  @BindView(R.id.ic_precision)
  public MaterialIconView ic_percision;

  @BindView(R.id.ic_secugen)
  public MaterialIconView ic_secugen;

  @BindView(R.id.lnr_mantra_rd_service)
  public LinearLayout lnr_mantra_rd_service;

  @BindView(R.id.lnr_startek_rd_services)
  public LinearLayout lnr_startek_rd_services;

  @BindView(R.id.lnr_morpho_rd_service)
  public LinearLayout lnr_morpho_rd_service;

  @BindView(R.id.lnr_precision_rd_service)
  public LinearLayout lnr_precision_rd_service;

  @BindView(R.id.lnr_secugen_rd_service)
  public LinearLayout lnr_secugen_rd_service;

  /**
   * Each getter from here to getIc_startek_device returns its field or, while that field is still
   * null, throws an UninitializedPropertyAccessException naming it; the throw null after that call
   * is never reached. mPresenter is set by inject and the views by ButterKnife.bind in onCreate,
   * so a getter called before those steps, or after they failed, throws.
   */
  public final DeviceDriversPresenter getMPresenter() {
    DeviceDriversPresenter deviceDriversPresenter = this.mPresenter;
    if (deviceDriversPresenter != null) { return deviceDriversPresenter; }
    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    throw null;
  }

  public final Toolbar getToolbar() {
    Toolbar toolbar = this.toolbar;
    if (toolbar != null) { return toolbar; }
    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
    throw null;
  }

  public final MaterialIconView getIc_mantra_client() {
    MaterialIconView materialIconView = this.ic_mantra_client;
    if (materialIconView != null) { return materialIconView; }
    Intrinsics.throwUninitializedPropertyAccessException("ic_mantra_client");
    throw null;
  }

  public final MaterialIconView getIc_mantra_device() {
    MaterialIconView materialIconView = this.ic_mantra_device;
    if (materialIconView != null) { return materialIconView; }
    Intrinsics.throwUninitializedPropertyAccessException("ic_mantra_device");
    throw null;
  }

  public final MaterialIconView getIc_mantra_device1() {
    MaterialIconView materialIconView = this.ic_mantra_device1;
    if (materialIconView != null) { return materialIconView; }
    Intrinsics.throwUninitializedPropertyAccessException("ic_mantra_device1");
    throw null;
  }

  public final MaterialIconView getIc_mantra_rd() {
    MaterialIconView materialIconView = this.ic_mantra_rd;
    if (materialIconView != null) { return materialIconView; }
    Intrinsics.throwUninitializedPropertyAccessException("ic_mantra_rd");
    throw null;
  }

  public final MaterialIconView getIc_percision() {
    MaterialIconView materialIconView = this.ic_percision;
    if (materialIconView != null) { return materialIconView; }
    Intrinsics.throwUninitializedPropertyAccessException("ic_percision");
    throw null;
  }

  public final MaterialIconView getIc_secugen() {
    MaterialIconView materialIconView = this.ic_secugen;
    if (materialIconView != null) { return materialIconView; }
    Intrinsics.throwUninitializedPropertyAccessException("ic_secugen");
    throw null;
  }

  public final MaterialIconView getIc_secugen_device() {
    MaterialIconView materialIconView = this.ic_secugen_device;
    if (materialIconView != null) { return materialIconView; }
    Intrinsics.throwUninitializedPropertyAccessException("ic_secugen_device");
    throw null;
  }

  public final MaterialIconView getIc_startek() {
    MaterialIconView materialIconView = this.ic_startek;
    if (materialIconView != null) { return materialIconView; }
    Intrinsics.throwUninitializedPropertyAccessException("ic_startek");
    throw null;
  }

  public final MaterialIconView getIc_startek_device() {
    MaterialIconView materialIconView = this.ic_startek_device;
    if (materialIconView != null) { return materialIconView; }
    Intrinsics.throwUninitializedPropertyAccessException("ic_startek_device");
    throw null;
  }

  @OnClick({R.id.lnr_mantra_client, R.id.lnr_mantra_mgt, R.id.lnr_mantra_rd,
      R.id.lnr_mantra_rd_service, R.id.lnr_morpho_rd_service, R.id.lnr_precision_rd_service,
      R.id.lnr_secugen, R.id.lnr_secugen_rd_service, R.id.lnr_startek,
      R.id.lnr_startek_rd_services})
  public final void onClick(View view) {
    // A null view throws here, before the switch reads its id.
    Intrinsics.checkNotNullParameter(view, "view");
    switch (view.getId()) {
      // An installed package only shows a message. Otherwise the download is opened with
      // getMantraClientServiceId, not the getMantraDeviceId used by the service row below.
      case R.id.lnr_mantra_client:
        if (AppHelper.INSTANCE.isPackageInstalled("com.mantra.clientmanagement", this)) {
          showError(getResources().getString(R.string.service_already_installed));
        } else {
          getMPresenter().openDriverDownload(AppConstants.INSTANCE.getMantraClientServiceId());
        }
        break;
      // Does the same as the next case: both rows store getMantraDeviceId and show both ic_mantra_device
      // icons. An exception is only printed, so a failure part-way leaves the icons half updated.
      case R.id.lnr_mantra_mgt:
        try {
          // stringPlus appends the id to an empty prefix, so the stored value is the id's text, or
          // the text null if the getter returns null.
          getMPresenter().storeDeviceId(Intrinsics.stringPlus("", AppConstants.INSTANCE.getMantraDeviceId()));
          // These four calls match the getMantraDeviceId branch of updateDeviceVisibility, so the
          // markers agree with what that method shows for this id.
          getIc_startek_device().setVisibility(View.GONE);
          getIc_mantra_device().setVisibility(View.VISIBLE);
          getIc_mantra_device1().setVisibility(View.VISIBLE);
          getIc_secugen_device().setVisibility(View.GONE);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        break;
      case R.id.lnr_mantra_rd:
        try {
          getMPresenter().storeDeviceId(Intrinsics.stringPlus("", AppConstants.INSTANCE.getMantraDeviceId()));
          getIc_startek_device().setVisibility(View.GONE);
          getIc_mantra_device().setVisibility(View.VISIBLE);
          getIc_mantra_device1().setVisibility(View.VISIBLE);
          getIc_secugen_device().setVisibility(View.GONE);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        break;
      // The service rows share one pattern: if the package is found, showError reports
      // service_already_installed and nothing is downloaded; otherwise the presenter opens a
      // download keyed by an id from AppConstants.
      case R.id.lnr_mantra_rd_service:
        if (AppHelper.INSTANCE.isPackageInstalled("com.mantra.rdservice", this)) {
          showError(getResources().getString(R.string.service_already_installed));
        } else {
          getMPresenter().openDriverDownload(AppConstants.INSTANCE.getMantraDeviceId());
        }
        break;
      case R.id.lnr_morpho_rd_service:
        // Unlike the other service rows, this one checks no package and calls no presenter method;
        // it passes the url_morpho_rd_service string resource to showError.
        showError(R.string.url_morpho_rd_service);
        break;
      case R.id.lnr_precision_rd_service:
        if (AppHelper.INSTANCE.isPackageInstalled("com.precision.pb510.rdservice", this)) {
          showError(getResources().getString(R.string.service_already_installed));
        } else {
          // The key here is getCode05, the same code for which updateDeviceVisibility hides all
          // four marker icons.
          getMPresenter().openDriverDownload(AppConstants.INSTANCE.getCode05());
        }
        break;
      // Selecting lnr_secugen stores getSecugenDeviceId and leaves only ic_secugen_device visible;
      // lnr_startek below does the same with getStartekDeviceId and ic_startek_device. An
      // exception is only printed.
      case R.id.lnr_secugen:
        try {
          getMPresenter().storeDeviceId(Intrinsics.stringPlus("", AppConstants.INSTANCE.getSecugenDeviceId()));
          getIc_startek_device().setVisibility(View.GONE);
          getIc_mantra_device().setVisibility(View.GONE);
          getIc_mantra_device1().setVisibility(View.GONE);
          getIc_secugen_device().setVisibility(View.VISIBLE);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        break;
      case R.id.lnr_secugen_rd_service:
        if (AppHelper.INSTANCE.isPackageInstalled("com.secugen.rdservice", this)) {
          showError(getResources().getString(R.string.service_already_installed));
        } else {
          // getSecugenDeviceId serves both as the stored device id for lnr_secugen and as the
          // download key here; getStartekDeviceId and getMantraDeviceId are used the same two
          // ways.
          getMPresenter().openDriverDownload(AppConstants.INSTANCE.getSecugenDeviceId());
        }
        break;
      case R.id.lnr_startek:
        try {
          getMPresenter().storeDeviceId(Intrinsics.stringPlus("", AppConstants.INSTANCE.getStartekDeviceId()));
          getIc_startek_device().setVisibility(View.VISIBLE);
          getIc_mantra_device().setVisibility(View.GONE);
          getIc_mantra_device1().setVisibility(View.GONE);
          getIc_secugen_device().setVisibility(View.GONE);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        break;
      case R.id.lnr_startek_rd_services:
        if (AppHelper.INSTANCE.isPackageInstalled("com.acpl.registersdk", this)) {
          showError(getResources().getString(R.string.service_already_installed));
        } else {
          getMPresenter().openDriverDownload(AppConstants.INSTANCE.getStartekDeviceId());
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Any exception in this block is only printed and the activity stays open; if injection or
    // binding did not finish, the next getter call on mPresenter or on a view throws instead.
    try {
      // Order matters: the layout must be set before ButterKnife.bind looks up views, inject must
      // run before attachView reads mPresenter, and setSupportActionBar must run before
      // getSupportActionBar, whose null result would make checkNotNull throw.
      setContentView(R.layout.activity_device_drivers);
      ActivityComponent activityComponent = activityComponent();
      Intrinsics.checkNotNull(activityComponent);
      activityComponent.inject(this);
      ButterKnife.bind(this);
      getMPresenter().attachView(this);
      setSupportActionBar(getToolbar());
      getModifyThemeColour().applyToolbarColors(this, getToolbar());
      ActionBar supportActionBar = getSupportActionBar();
      Intrinsics.checkNotNull(supportActionBar);
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      ActionBar supportActionBar2 = getSupportActionBar();
      Intrinsics.checkNotNull(supportActionBar2);
      supportActionBar2.setTitle(Intrinsics.stringPlus("", getString(R.string.title_activity_device_drivers)));
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      String it = getIntent().getStringExtra(AppConstants.INSTANCE.getScannerPackage());
      if (it != null) {
        it.length();
      }
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Home finishes the activity but still falls through to super, whose result is returned for
    // every item.
    if (item.getItemId() == android.R.id.home) { finish(); }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    try {
      // Records this screen under getBioDeviceListKey on every resume; a failure here is printed
      // and does not stop the icon checks below.
      getMPrefsManager().setCurrentScreen(AppConstants.INSTANCE.getBioDeviceListKey());
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Installation is checked again on every resume, so an icon turns green when its package has
      // been installed while the user was away. A missing package leaves the colour as it is, so
      // this code only ever sets icons to green, never back.
      if (AppHelper.INSTANCE.isPackageInstalled("com.mantra.clientmanagement", this)) {
        getIc_mantra_client().setColor(getResources().getColor(R.color.colorGreen));
      }
      if (AppHelper.INSTANCE.isPackageInstalled("com.mantra.rdservice", this)) {
        getIc_mantra_rd().setColor(getResources().getColor(R.color.colorGreen));
      }
      if (AppHelper.INSTANCE.isPackageInstalled("com.acpl.registersdk", this)) {
        getIc_startek().setColor(getResources().getColor(R.color.colorGreen));
      }
      if (AppHelper.INSTANCE.isPackageInstalled("com.secugen.rdservice", this)) {
        getIc_secugen().setColor(getResources().getColor(R.color.colorGreen));
      }
      if (AppHelper.INSTANCE.isPackageInstalled("com.precision.pb510.rdservice", this)) {
        getIc_percision().setColor(getResources().getColor(R.color.colorGreen));
      }
      // Runs inside the same try as the colour checks, so an exception in any of them skips
      // restoring the markers.
      updateDeviceVisibility();
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

  /**
   * Restores the marker icons from the stored device type. Matching ignores case. getMorphoDeviceId and
   * getCode05 hide all four icons. A value matching no code leaves the visibility as it was.
   */
  private final void updateDeviceVisibility() {
    try {
      // A null stored id matches a code only if that code is null too. Branches are tried in order
      // and the first match wins.
      String deviceType = getMPrefsManager().getBioDeviceId();
      AppConstants appConstants = AppConstants.INSTANCE;
      if (StringsKt.equals(deviceType, appConstants.getStartekDeviceId(), true)) {
        getIc_startek_device().setVisibility(View.VISIBLE);
        getIc_mantra_device().setVisibility(View.GONE);
        getIc_mantra_device1().setVisibility(View.GONE);
        getIc_secugen_device().setVisibility(View.GONE);
      } else if (StringsKt.equals(deviceType, appConstants.getMantraDeviceId(), true)) {
        getIc_startek_device().setVisibility(View.GONE);
        getIc_mantra_device().setVisibility(View.VISIBLE);
        getIc_mantra_device1().setVisibility(View.VISIBLE);
        getIc_secugen_device().setVisibility(View.GONE);
      } else if (StringsKt.equals(deviceType, appConstants.getSecugenDeviceId(), true)) {
        getIc_startek_device().setVisibility(View.GONE);
        getIc_mantra_device().setVisibility(View.GONE);
        getIc_mantra_device1().setVisibility(View.GONE);
        getIc_secugen_device().setVisibility(View.VISIBLE);
      } else if (StringsKt.equals(deviceType, appConstants.getMorphoDeviceId(), true)) {
        getIc_startek_device().setVisibility(View.GONE);
        getIc_mantra_device().setVisibility(View.GONE);
        getIc_mantra_device1().setVisibility(View.GONE);
        getIc_secugen_device().setVisibility(View.GONE);
      } else if (StringsKt.equals(deviceType, appConstants.getCode05(), true)) {
        getIc_startek_device().setVisibility(View.GONE);
        getIc_mantra_device().setVisibility(View.GONE);
        getIc_mantra_device1().setVisibility(View.GONE);
        getIc_secugen_device().setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
