package competent.groove.feetport.ui.userprofile;

/**
 * Sets UserProfileActivity's injected fields for the component code.
 */
public final class UserProfileActivity_MembersInjector {
    public static void injectMPresenter(UserProfileActivity instance, UserProfilePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
