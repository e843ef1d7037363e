/*
 * Finds one form metadata entry among the data manager's person collections by matching its
 * canonical name to the given name, ignoring case, and returns it, or null. Only the data manager
 * from the constructor is stored.
 */
package competent.groove.feetport.ui.manuals.customer.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.ui.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CustomersPresenter extends BasePresenter<Object> {

    private DataManager dataManager;


    @Inject
    public CustomersPresenter(Context context, DataManager mDataManager) {
        super();
        dataManager = mDataManager;
    }

    // Falls back to the first entry when no canonical name matches
    public final FormsMetaData findByCanonicalName(String name) {
        FormsMetaData formsMetaData = null;
        try {
            ArrayList<FormsMetaData> h = dataManager.getPersonCollections();
            if (h.size() != 0) {
                FormsMetaData match = h.get(0);
                // y is the last index, and the do-while checks index yi and stops after index y. A
                // list of 3 entries has indices 0, 1 and 2 checked.
                int y = h.size() - 1;
                int yi = 0;
                if (y >= yi) {
                    do {
                        FormsMetaData x;
                        x = h.get(yi);
                        if (kotlin.text.StringsKt.equals(x.getCanonical_name(), Intrinsics.stringPlus("", name), true)) {
                            match = h.get(yi);
                            break;
                        }
                    } while (yi++ != y);
                }
                formsMetaData = match;
            }

        } catch (Exception e) {
            // Any exception, such as a null list, is printed and null is returned, because the
            // result is assigned only as the try's last step.
            e.printStackTrace();
        }
        return formsMetaData;
    }


}
