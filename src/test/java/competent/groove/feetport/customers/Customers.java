package competent.groove.feetport.customers;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.injection.component.ApplicationComponent;

import java.util.Map;

/** Test set-up: a signed-in user whose collection metadata came from the backend, as the intro sync stores it. */
final class Customers {

    private Customers() {
    }

    static FPApplication signedIn() throws Exception {
        FPApplication app = SignedIn.signIn();
        ApplicationComponent component = app.getComponent();
        Map<String, String> headers = component.getApiHeaders().getUserHeaders();
        app.getDataManager().saveForms(component.getNetworkService().getAssignedCollectionMeta(headers).toBlocking().first());
        app.getDataManager().saveCollectionMeta(component.getNetworkService().getAssignedCollectionsMeta(headers).toBlocking().first());
        return app;
    }
}
