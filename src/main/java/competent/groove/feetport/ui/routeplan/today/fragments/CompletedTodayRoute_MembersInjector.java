package competent.groove.feetport.ui.routeplan.today.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets CompletedTodayRoute's injected fields for the component code.
 */
public final class CompletedTodayRoute_MembersInjector {
    public static void injectCustomTapTarget(CompletedTodayRoute instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectFormSettings(CompletedTodayRoute instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMDataManager(CompletedTodayRoute instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMFinishPresenter(CompletedTodayRoute instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPrefsDataManager(CompletedTodayRoute instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(CompletedTodayRoute instance, PendingTodayRoutePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
