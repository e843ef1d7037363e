package competent.groove.feetport.ui.routeplan.today.callback;

/**
 * Hears the answer of an address lookup (the place's "lat,lng", or "" when none was found) or of
 * the add/remove-from-today dialog. Each user overrides the call it waits for.
 */
public interface AddressCallback {

    /** The dialog's answer. */
    default void onResult(String result) {
    }

    /** The coordinates found for an address; handed on to onAddressFetched. */
    default void onAddressResult(String location) {
        onAddressFetched(location);
    }

    default void onAddressFetched(String result) {
    }
}
