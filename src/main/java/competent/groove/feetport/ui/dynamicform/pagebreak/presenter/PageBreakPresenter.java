/*
 * Presenter for the page break screen: loadPageBreaks hands the injected FormData's page break
 * list to the attached view, and savePageBreaks writes a page break string for the logged-in user
 * through DataManager.
 */
package competent.groove.feetport.ui.dynamicform.pagebreak.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.PageBreakInfo;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.pagebreak.view.PageBreakView;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

import io.realm.RealmList;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PageBreakPresenter extends BasePresenter<PageBreakView> {

    private DataManager dataManager;
    private PrefsDataManager prefsManager;
    @Inject
    public FormData formData;

    @Inject
    public PageBreakPresenter(DataManager dataManager, PrefsDataManager prefsManager) {
        this.dataManager = dataManager;
        this.prefsManager = prefsManager;
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not yet set formData, so
     * loadPageBreaks must run only after injection.
     */
    public final FormData getFormData() {
        FormData formData = this.formData;
        if (formData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formData");
        }
        return formData;
    }

    /**
     * The user id is read from preferences at call time; any failure in the update is printed and
     * dropped, so the caller gets no signal.
     */
    public final void savePageBreaks(String pageBreakdata) {
        try {
            DataManager manager = dataManager;
            String userId = prefsManager.getUserId();
            manager.updateGraphField(pageBreakdata, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Unit loadPageBreaks() {
        RealmList<PageBreakInfo> it = getFormData().getPageBreakInfo();
        ((PageBreakView) getMvpView()).showPageBreaks(it);
        return Unit.INSTANCE;
    }
}
