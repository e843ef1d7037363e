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

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public CustomerReminderPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds CustomerReminderPresenter through CustomerReminderPresenterFactory.newInstance");
    }
}
