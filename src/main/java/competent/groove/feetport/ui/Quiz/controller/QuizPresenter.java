/*
 * Holds no state or behaviour of its own. The injected context and managers are taken by the
 * constructor and not kept, so it only adds what BasePresenter provides.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;

import javax.inject.Inject;

public final class QuizPresenter extends BasePresenter<Object> {

    @Inject
    public QuizPresenter(Context context1, DataManager dataManager1, PrefsDataManager prefsDataManager1) {
        super();
    }
}
