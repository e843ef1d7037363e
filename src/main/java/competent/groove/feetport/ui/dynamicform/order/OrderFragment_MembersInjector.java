package competent.groove.feetport.ui.dynamicform.order;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets OrderFragment's injected fields for the component code.
 */
public final class OrderFragment_MembersInjector {
    public static void injectCustomTapTarget(OrderFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectMPrefsDataManager(OrderFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(OrderFragment instance, OrderPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(OrderFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectTaskSettings(OrderFragment instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }
}
