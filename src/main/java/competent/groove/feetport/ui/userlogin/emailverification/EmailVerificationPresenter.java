/*
 * Builds a presenter that keeps the REST service passed to its constructor, while the request
 * headers arrive later by field injection into the public field. The context and data manager
 * arguments are not stored.
 */
package competent.groove.feetport.ui.userlogin.emailverification;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;

import javax.inject.Inject;

public final class EmailVerificationPresenter extends BasePresenter<Object> {

    private final ApiService2 restService;

    //Properties to assign api headers
    @Inject
    public ApiHeaders apiHeaders;

    @Inject
    public EmailVerificationPresenter(Context context, DataManager mDataManager, ApiService2 mRestService) {
        super();
        this.restService = mRestService;
    }
}
