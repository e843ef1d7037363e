package competent.groove.feetport.network.utils;

import r.Subscription;

public final class SubscriptionUtils
{

    /**
     * A null subscription is ignored. c() runs only when b() returns false.
     */
    public static final void unsubscribe(Subscription disposable)
    {
        if (disposable != null && !disposable.b())
        {
            disposable.c();
        }
    }

}
