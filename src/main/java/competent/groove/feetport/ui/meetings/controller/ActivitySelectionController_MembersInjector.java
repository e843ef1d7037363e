package competent.groove.feetport.ui.meetings.controller;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets ActivitySelectionController's injected fields for the component code.
 */
public final class ActivitySelectionController_MembersInjector {
    public static void injectFormSettings(ActivitySelectionController instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }
}
