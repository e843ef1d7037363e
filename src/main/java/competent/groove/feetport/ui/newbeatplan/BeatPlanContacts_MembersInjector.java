package competent.groove.feetport.ui.newbeatplan;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newbeatplan.presenter.AddContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets BeatPlanContacts's injected fields for the component code.
 */
public final class BeatPlanContacts_MembersInjector {
    public static void injectContactsPresenter(BeatPlanContacts instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectCustomTapTarget(BeatPlanContacts instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectFormSettings(BeatPlanContacts instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMPresenter(BeatPlanContacts instance, AddContactPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(BeatPlanContacts instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
