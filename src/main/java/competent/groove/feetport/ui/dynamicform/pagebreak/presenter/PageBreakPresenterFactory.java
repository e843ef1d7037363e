/*
 * Dagger factory for PageBreakPresenter whose only working entry is the static newInstance, which
 * passes both managers straight to the constructor.
 */
package competent.groove.feetport.ui.dynamicform.pagebreak.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

public final class PageBreakPresenterFactory implements Factory<PageBreakPresenter> {
    /**
     * Leaves formData unset; it must be injected before getFormData is called.
     */
    public static PageBreakPresenter newInstance(DataManager dataManager, PrefsDataManager prefsDataManager) {
        return new PageBreakPresenter(dataManager, prefsDataManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public PageBreakPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds PageBreakPresenter through PageBreakPresenterFactory.newInstance");
    }
}
