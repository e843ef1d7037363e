package competent.groove.feetport.network.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.PublishSubject;

@Singleton
public final class RxEventBus {

    @Inject
    public RxEventBus() {
        // the created subject is not kept
        PublishSubject.create();
    }

}
