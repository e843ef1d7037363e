package competent.groove.feetport.ui.newbeatplan.routeplan;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;

/**
 * Sets RoutePlanFragment's injected fields for the component code.
 */
public final class RoutePlanFragment_MembersInjector {
    public static void injectContactsPresenter(RoutePlanFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectPrefsDataManager(RoutePlanFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
