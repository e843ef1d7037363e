package competent.groove.feetport.network.utils;

import rx.Subscription;

public final class SubscriptionUtils
{

    /**
     * A null subscription is ignored. unsubscribe() runs only when isUnsubscribed() returns false.
     */
    public static final void unsubscribe(Subscription disposable)
    {
        if (disposable != null && !disposable.isUnsubscribed())
        {
            disposable.unsubscribe();
        }
    }

}
