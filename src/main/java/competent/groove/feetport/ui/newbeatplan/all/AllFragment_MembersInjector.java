package competent.groove.feetport.ui.newbeatplan.all;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets AllFragment's injected fields for the component code.
 */
public final class AllFragment_MembersInjector {
    public static void injectContactsPresenter(AllFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectBeatActionPresenter(AllFragment instance, BeatActionPresenter beatActionPresenter) {
        instance.beatActionPresenter = beatActionPresenter;
    }

    public static void injectTaskFromContactPresenter(AllFragment instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }

    public static void injectFormSettings(AllFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectTaskData(AllFragment instance, TaskData taskData) {
        instance.taskData = taskData;
    }

    public static void injectDataManager(AllFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(AllFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectCustomTapTarget(AllFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }
}
