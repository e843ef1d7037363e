/*
 * Presenter for the dynamic form fragment, built through @Inject. The constructor receives its
 * dependencies, and the API headers and task settings are field-injected after construction.
 */
package competent.groove.feetport.ui.dynamicform.form_fragment.prsenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the dynamic form fragment.
 */
public final class FormPresenter extends BasePresenter<Object> {

    /**
     * Each argument is checked for null, so a missing binding fails here. Only the REST service is
     * kept in a field.
     */
    @Inject
    public FormPresenter(Context context, DataManager mDataManager, PrefsDataManager mPrefsDataManager, ApiService2 mRestService) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(mPrefsDataManager, "mPrefsDataManager");
        Intrinsics.checkNotNullParameter(mRestService, "mRestService");
        this.restService = mRestService;
    }

    private final ApiService2 restService;

    /**
     * Field injection fills this after the constructor runs, so it is still null inside the
     * constructor.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public TaskData taskSettings;
}
