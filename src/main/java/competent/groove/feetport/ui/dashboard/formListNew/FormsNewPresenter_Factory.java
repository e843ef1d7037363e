package competent.groove.feetport.ui.dashboard.formListNew;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService;

import dagger.internal.b;

public final class FormsNewPresenter_Factory implements b<FormsNewPresenter> {
  @Override
  public FormsNewPresenter get() {
    return newInstance(null, null);
  }

  /**
   * Builds through the two-argument constructor; the injected fields are not set here.
   */
  public static FormsNewPresenter newInstance(DataManager dataManager, ApiService apiService) {
    return new FormsNewPresenter(dataManager, apiService);
  }
}
