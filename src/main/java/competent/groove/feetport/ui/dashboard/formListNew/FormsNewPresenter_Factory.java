package competent.groove.feetport.ui.dashboard.formListNew;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class FormsNewPresenter_Factory implements Factory<FormsNewPresenter> {
  @Override
  public FormsNewPresenter get() {
    return newInstance(null, null);
  }

  /**
   * Builds through the two-argument constructor; the injected fields are not set here.
   */
  public static FormsNewPresenter newInstance(DataManager dataManager, ApiService2 apiService) {
    return new FormsNewPresenter(dataManager, apiService);
  }
}
