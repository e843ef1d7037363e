/*
 * Builds a MeetingListPresenter from five Dagger providers. Each get() calls get() on every
 * provider and runs the four-argument constructor. It then passes the apiHeaders value to
 * MeetingListPresenter_MembersInjector.injectApiHeaders, because the constructor leaves that field
 * unset. The static create method only wraps the constructor.
 */
package competent.groove.feetport.ui.newMeeting.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingListPresenterFactory implements Factory<MeetingListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PrefsDataManager> prefsDataManagerProvider;

  private final Provider<ApiService2> restServiceProvider;

  private final Provider<ApiHeaders> apiHeadersProvider;

  public MeetingListPresenterFactory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<PrefsDataManager> prefsDataManagerProvider,
      Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.prefsDataManagerProvider = prefsDataManagerProvider;
    this.restServiceProvider = restServiceProvider;
    this.apiHeadersProvider = apiHeadersProvider;
  }

  @Override
  public MeetingListPresenter get() {
    // Every call builds a new presenter. Nothing is cached in this factory, so whether instances
    // share dependencies depends only on what the providers return.
    MeetingListPresenter instance = new MeetingListPresenter(contextProvider.get(), dataManagerProvider.get(), prefsDataManagerProvider.get(), restServiceProvider.get());
    // This has to run after construction and before the presenter is used, since both request
    // methods read apiHeaders first.
    MeetingListPresenter_MembersInjector.injectApiHeaders(instance, apiHeadersProvider.get());
    return instance;
  }

  public static MeetingListPresenterFactory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider,
      Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider) {
    return new MeetingListPresenterFactory(contextProvider, dataManagerProvider, prefsDataManagerProvider, restServiceProvider, apiHeadersProvider);
  }
}
