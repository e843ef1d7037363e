package competent.groove.feetport.ui.intro_permissions;

/**
 * Sets IntroSetUp's injected fields for the component code.
 */
public final class IntroSetUp_MembersInjector {
    public static void injectIntroSlidePresenter(IntroSetUp instance, IntroSlidePresenter introSlidePresenter) {
        instance.introSlidePresenter = introSlidePresenter;
    }
}
