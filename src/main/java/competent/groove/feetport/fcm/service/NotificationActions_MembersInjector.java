package competent.groove.feetport.fcm.service;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets NotificationActions's injected fields for the component code.
 */
public final class NotificationActions_MembersInjector {
    public static void injectFormData(NotificationActions instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMDataManager(NotificationActions instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsManager(NotificationActions instance, PrefsDataManager mPrefsManager) {
        instance.mPrefsManager = mPrefsManager;
    }

    public static void injectNotificationActionsPresenter(NotificationActions instance, NotificationActionsPresenter notificationActionsPresenter) {
        instance.notificationActionsPresenter = notificationActionsPresenter;
    }
}
