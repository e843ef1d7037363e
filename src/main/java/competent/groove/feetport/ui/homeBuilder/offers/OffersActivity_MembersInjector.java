package competent.groove.feetport.ui.homeBuilder.offers;

/**
 * Sets OffersActivity's injected fields for the component code.
 */
public final class OffersActivity_MembersInjector {
    public static void injectMPresenter(OffersActivity instance, OfferPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
