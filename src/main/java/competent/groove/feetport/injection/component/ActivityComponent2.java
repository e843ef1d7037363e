/*
 * Declares a Dagger component that depends on ApplicationComponent and returns an
 * ActivityComponent for a given ActivityModule.
 */
package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityModule;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class)
public interface ActivityComponent2 {
    ActivityComponent createActivitySubcomponent(ActivityModule activityModule);


}
