/*
 * Declares the ten injection entry points for background services and helpers. Each method fills
 * the fields of the object passed to it and returns nothing.
 */
package competent.groove.feetport.injection.component;

import competent.groove.feetport.fcm.MyFirebaseMessagingService;
import competent.groove.feetport.fcm.service.NotificationActions;
import competent.groove.feetport.geocoder.DistanceMatrix;
import competent.groove.feetport.injection.module.ServiceModule;
import competent.groove.feetport.network.awsrequest.SyncDataService;
import competent.groove.feetport.smartlocation.service.LocationService;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.trackingCall.service.CallTrackingService;
import competent.groove.feetport.ui.manuals.DownloadCatalogues;
import competent.groove.feetport.ui.routeplan.ShortestRouteDistance;
import competent.groove.feetport.weather.service.WeatherService;

import dagger.Component;

/**
 * The component reads its shared objects from ApplicationComponent, which must be set on the
 * builder before build. ServiceModule is also listed as a module.
 */
@Component(dependencies = ApplicationComponent.class , modules = ServiceModule.class)
public interface ServiceComponent {

    /**
     * The overload is chosen by the argument's static type, so callers must pass one of these
     * exact declared types to get the matching field injection.
     */
    void inject(SyncDataService syncDataService);

    void inject(LocationService locationService);

    void inject(DistanceMatrix distanceMatrix);

    void inject(WeatherService weatherService);

    void inject(CallTrackingService callTrackingService);

    void inject(MyFirebaseMessagingService myFirebaseMessagingService);

    void inject(ShortestRouteDistance service);

    void inject(DownloadCatalogues service);

    void inject(SyncQueueManagerService service);

    void inject(NotificationActions service);
}
