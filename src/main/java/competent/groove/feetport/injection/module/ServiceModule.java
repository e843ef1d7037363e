package competent.groove.feetport.injection.module;

import dagger.Module;

/**
 * ServiceComponent's module. It adds no bindings of its own: services get everything from
 * ApplicationComponent.
 */
@Module
public final class ServiceModule {
}
