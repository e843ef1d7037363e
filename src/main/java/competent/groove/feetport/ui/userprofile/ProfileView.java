/*
 * Screen contract through which the profile presenter shows the user's name and email.
 */
package competent.groove.feetport.ui.userprofile;

import competent.groove.feetport.ui.base.MvpView;

public interface ProfileView extends MvpView {
    void setEmail(String str);

    void setName(String str);
}
