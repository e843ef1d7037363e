/*
 * Lets a slide receive a success message, in addition to MvpView's methods.
 */
package competent.groove.feetport.ui.intro_permissions;

import competent.groove.feetport.ui.base.MvpView;

public interface IntroView extends MvpView {
    void onSuccess(String message);

}
