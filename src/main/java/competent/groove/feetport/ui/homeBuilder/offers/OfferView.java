/*
 * Declares the one callback OfferPresenter uses to deliver a saved offers result, in addition to
 * MvpView's methods.
 */
package competent.groove.feetport.ui.homeBuilder.offers;

import competent.groove.feetport.data.db.model.offers.OffersBean;
import competent.groove.feetport.ui.base.MvpView;

public interface OfferView extends MvpView {
    void showOffers(String schemaUuid, String type, OffersBean offersBean, Boolean isLoadMore);
}
