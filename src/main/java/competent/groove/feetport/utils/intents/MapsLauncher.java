/*
 * Opens the Google Maps app searching for a free-text address through a geo URI. It is a stateless
 * singleton, and any failure is logged rather than thrown.
 */
package competent.groove.feetport.utils.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Launches Google Maps for a given address.
 */
public final class MapsLauncher {
    public static final MapsLauncher INSTANCE = new MapsLauncher();

    private MapsLauncher() {}

    public void openMap(Context context, String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        try {
            // Encoding keeps spaces, commas and ampersands in the address from breaking the query;
            // for example, "A & B" becomes "A%20%26%20B".
            String uriStr = "geo:0,0?q=" + Uri.encode(address);
            Uri gmmIntentUri = Uri.parse(uriStr);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // activity.
            mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null context is only caught here, inside the try, so it is logged like any other
            // failure.
            Intrinsics.checkNotNull(context);
            context.startActivity(mapIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
