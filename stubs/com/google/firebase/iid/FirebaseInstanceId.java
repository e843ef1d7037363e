// Stand-in for Firebase Instance ID (push is an outside service, and the real SDK needs a configured
// FirebaseApp). The id is made here at random, once per process until deleted, and doubles as the
// push token that the app sends to its own server.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String id;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getId() {
        if (id == null) id = UUID.randomUUID().toString();
        return id;
    }

    public String getToken() {
        return getId();
    }

    public Task<InstanceIdResult> getInstanceId() {
        String current = getId();
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return current;
            }

            @Override
            public String getToken() {
                return current;
            }
        });
    }

    public synchronized void deleteInstanceId() {
        id = null;
    }
}
