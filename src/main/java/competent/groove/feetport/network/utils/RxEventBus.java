package competent.groove.feetport.network.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

import r.p.a;

@Singleton
public final class RxEventBus {

    @Inject
    public RxEventBus() {
        // the created subject is not kept
        a.y();
    }

}
