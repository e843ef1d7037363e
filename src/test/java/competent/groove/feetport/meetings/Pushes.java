package competent.groove.feetport.meetings;

import android.content.Intent;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.fcm.MyFirebaseMessagingService;

import org.robolectric.Robolectric;

/** Delivers a push message as FCM does: the app's messaging service gets it, then its work runs. */
final class Pushes {

    private Pushes() {
    }

    /** extras: further data keys and values, in pairs. */
    static void deliver(FPApplication app, String category, String title, String body, String... extras) throws InterruptedException {
        Intent message = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("category", category).putExtra("title", title).putExtra("body", body)
                .putExtra("google.sent_time", String.valueOf(System.currentTimeMillis()));
        for (int i = 0; i + 1 < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
    }
}
