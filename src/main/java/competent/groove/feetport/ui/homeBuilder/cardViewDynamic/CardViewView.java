/*
 * Declares the three display callbacks CardViewPresenter calls after a fetch, one per parsed
 * model; the presenter passes an empty nameUUID, the type string and its status flag.
 */
package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import competent.groove.feetport.data.db.model.accodian.Accordian;
import competent.groove.feetport.data.db.model.analatics.Analatics;
import competent.groove.feetport.data.db.model.card.Cards;
import competent.groove.feetport.ui.base.MvpView;

public interface CardViewView extends MvpView {

        void showCards(String nameUUID, String type, Cards viewData, Boolean status);
        void showAnalytics(String nameUUID, String type, Analatics viewData, Boolean status);
        void showAccordion(String nameUUID, String type, Accordian viewData, Boolean status);
}
