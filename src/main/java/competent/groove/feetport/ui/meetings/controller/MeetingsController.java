/*
 * Presenter for the meetings screen with an untyped view. Its constructor only rejects null
 * arguments and stores none of them, so the object holds no state beyond what BasePresenter keeps.
 */
package competent.groove.feetport.ui.meetings.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingsController extends BasePresenter<Object> {
    @Inject
    public MeetingsController(DataManager dataManager, PrefsDataManager prefsDataManager, Context context) {
        super();
        // Each check fails fast on a null argument. After the checks the values are dropped.
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(prefsDataManager, "prefsDataManager");
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
