/*
 * Fetches the users for a state and hands them to the assign-user view. fetchStateUsers shows
 * loading, ends any earlier subscription, then calls getStateUsers with the user headers. The work
 * runs on the io scheduler and results are delivered on the main thread. Only a status-200
 * response reaches showAssignUsers. Loading is hidden on a response, on an error, on completion
 * and on a synchronous failure. The injected constructor keeps only the REST service.
 */
package competent.groove.feetport.ui.newTask.assignUser;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.assignuser.AssignUser;
import competent.groove.feetport.data.db.model.response.StateUsersResponse;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

public final class SelectAssignUserMvpPresenter extends BasePresenter<SelectAssignUserMvpView> {
   /**
    * Holds the request in flight; each fetch replaces it after handing the old one to
    * SubscriptionUtils.unsubscribe.
    */
   private Subscription subscription;
   /**
    * Set by the injected constructor; the no-argument constructor leaves it null.
    */
   public ApiService2 restService;
   @Inject
   public ApiHeaders mApiHeaders;
   @Inject
   public PrefsDataManager mPrefsDataManager;

   public SelectAssignUserMvpPresenter() {
   }

   public final ApiHeaders getApiHeaders() {
      ApiHeaders headers = this.mApiHeaders;
      if (headers == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
      }

      return headers;
   }

   /**
    * Throws UninitializedPropertyAccessException if no service was set.
    */
   public final ApiService2 getRestService() {
      ApiService2 service = this.restService;
      if (service == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mRestService");
      }

      return service;
   }

   /**
    * canonicalName and territory must be non-null or the checks throw before loading starts. A
    * null stateId throws only after showLoading, so the outer catch hides loading again.
    */
   public final void fetchStateUsers(String stateId, String canonicalName, String territory) {
      Intrinsics.checkNotNullParameter(canonicalName, "canonical_name");
      Intrinsics.checkNotNullParameter(territory, "terriority");

      try {
         ((SelectAssignUserMvpView)this.getMvpView()).showLoading();
         timber.log.Timber.d("getStateUser");
         // Dropping the earlier subscription means that when calls come quickly, only the newest
         // request reports to the view.
         SubscriptionUtils.unsubscribe(this.subscription);
         Map<String, String> headers = this.getApiHeaders().getUserHeaders();
         ApiService2 service = this.getRestService();
         Intrinsics.checkNotNull(stateId);
         // The view callbacks run on the Android main thread because of observeOn.
         this.subscription = service.getStateUsers(headers, stateId, canonicalName, territory).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<StateUsersResponse>() {
            @Override
            public void onCompleted() {
               ((SelectAssignUserMvpView)SelectAssignUserMvpPresenter.this.getMvpView()).hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
               Intrinsics.checkNotNullParameter(throwable, "throwable");
               ((SelectAssignUserMvpView)SelectAssignUserMvpPresenter.this.getMvpView()).hideLoading();
               ((SelectAssignUserMvpView)SelectAssignUserMvpPresenter.this.getMvpView()).handleRetrofitError(throwable);
            }

            @Override
            public void onNext(StateUsersResponse response) {
               Intrinsics.checkNotNullParameter(response, "response");
               ((SelectAssignUserMvpView)SelectAssignUserMvpPresenter.this.getMvpView()).hideLoading();

               try {
                  Integer status = response.getStatus();
                  // A null or non-200 status, for example 500, only hides loading: no list is
                  // shown and no error is reported.
                  if (status != null && status == 200) {
                     SelectAssignUserMvpView view = (SelectAssignUserMvpView)SelectAssignUserMvpPresenter.this.getMvpView();
                     List<AssignUser> users = response.getUsers();
                     // A null users list throws here; the exception is caught and logged, so the
                     // view gets nothing.
                     Intrinsics.checkNotNull(users);
                     view.showAssignUsers(users);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

            }
         });
      } catch (Exception e) {
         e.printStackTrace();
         ((SelectAssignUserMvpView)this.getMvpView()).hideLoading();
      }

   }

   public final void setRestService(ApiService2 service) {
      Intrinsics.checkNotNullParameter(service, "<set-?>");
      this.restService = service;
   }

   /**
    * The context and data manager go to setters with empty bodies, so only the REST service is
    * kept.
    */
   @Inject
   public SelectAssignUserMvpPresenter(
      Context context,
      DataManager mDataManager,
      ApiService2 mRestService
   ) {
      this();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
      Intrinsics.checkNotNullParameter(mRestService, "mRestService");
      this.setDataManager(mDataManager);
      this.setRestService(mRestService);
      this.setContext(context);
   }

   /**
    * These setters intentionally store nothing.
    */
   public final void setContext(Context context) {
   }

   public final void setDataManager(DataManager manager) {
   }
}
