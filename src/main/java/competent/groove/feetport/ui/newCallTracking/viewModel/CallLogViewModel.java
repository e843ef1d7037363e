/*
 * Keeps only the REST service it is given; the context and data manager are only checked for null.
 * The constructor runs before field injection, so mApiHeaders is still null inside it and is set
 * afterwards.
 */
package competent.groove.feetport.ui.newCallTracking.viewModel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CallLogViewModel extends ViewModel {
    private final ApiService2 restService;
    /**
     * Filled by field injection after construction, so it cannot be read from the constructor.
     */
    @Inject
    public ApiHeaders mApiHeaders;


    @Inject
    public CallLogViewModel(Context context, DataManager mDataManager, ApiService2 mRestService) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(mRestService, "mRestService");
        this.restService = mRestService;
        new MutableLiveData<>();
        new HashMap<>();
    }

}
