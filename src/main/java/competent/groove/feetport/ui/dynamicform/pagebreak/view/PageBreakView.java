/*
 * Contract a page break screen implements so the presenter can hand it the page break list to
 * display.
 */
package competent.groove.feetport.ui.dynamicform.pagebreak.view;

import competent.groove.feetport.data.db.model.PageBreakInfo;
import competent.groove.feetport.ui.base.MvpView;

import io.realm.RealmList;

public interface PageBreakView extends MvpView {
    void showPageBreaks(RealmList<PageBreakInfo> pageBreakInfoRealmList);
}
