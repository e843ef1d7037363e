// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: deleting the token drops this install's
// push registration (see FirebaseInstanceId).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> deleteToken() {
        FirebaseInstanceId.getInstance().deleteInstanceId();
        return Tasks.forResult(null);
    }
}
