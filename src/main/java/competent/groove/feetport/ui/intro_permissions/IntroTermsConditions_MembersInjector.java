package competent.groove.feetport.ui.intro_permissions;

/**
 * Sets IntroTermsConditions's injected fields for the component code.
 */
public final class IntroTermsConditions_MembersInjector {
    public static void injectIntroSlidePresenter(IntroTermsConditions instance, IntroSlidePresenter introSlidePresenter) {
        instance.introSlidePresenter = introSlidePresenter;
    }
}
