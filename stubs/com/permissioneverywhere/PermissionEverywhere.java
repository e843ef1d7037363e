// Stand-in for PermissionEverywhere (com.permissioneverywhere.PermissionEverywhere): asks for runtime
// permissions from outside an activity. A service cannot show the system prompt here, so the answer is
// whether the permissions are already granted.
package com.permissioneverywhere;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionEverywhere {
    private PermissionEverywhere() {
    }

    public static Request getPermission(Context context, String[] permissions, int requestCode, String title, String text, int icon) {
        return new Request(context, permissions);
    }

    public static final class Request {
        private final Context context;
        private final String[] permissions;

        Request(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        /** waits for the answer */
        public Response call() throws InterruptedException {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            return new Response(granted);
        }
    }

    public static final class Response {
        private final boolean granted;

        Response(boolean granted) {
            this.granted = granted;
        }

        public boolean isGranted() {
            return granted;
        }
    }
}
