/*
 * Callbacks the sign-up presenter uses to deliver industry lists, server messages and the
 * validation flag.
 */
package competent.groove.feetport.ui.signup.view;

import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface SignUpView extends MvpView {
    void showIndustryTypes(ArrayList<String> names, ArrayList<String> ids);

    void showMessage(String message);

    void showValidationResult(boolean valid);
}
