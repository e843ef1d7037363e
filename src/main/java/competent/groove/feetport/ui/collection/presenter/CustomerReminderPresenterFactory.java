package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Only a Context is needed, and each call returns a new presenter.
 */
public final class CustomerReminderPresenterFactory implements Factory<CustomerReminderPresenter> {
    public static CustomerReminderPresenter newInstance(Context context) {
        return new CustomerReminderPresenter(context);
    }
}
