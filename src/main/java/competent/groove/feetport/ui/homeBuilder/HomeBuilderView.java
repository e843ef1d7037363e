package competent.groove.feetport.ui.homeBuilder;

import competent.groove.feetport.ui.base.MvpView;

/**
 * A dynamic home screen: it redraws once the contacts behind its cards are saved, and opens the
 * detail of a card the presenter has loaded.
 */
public interface HomeBuilderView extends MvpView {
    /** The contacts of the screen were downloaded and saved: the cards show them. */
    void showProgress();

    /**
     * Opens a card's detail. layout is the card's layout (cards, analytics, accordion, list or
     * offers), field its schema uuid and type the request data it was loaded with.
     */
    void showCardDetails(String index, String layout, String name, String field, String type);
}
