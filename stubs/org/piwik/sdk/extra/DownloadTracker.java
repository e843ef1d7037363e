// Stand-in for the Piwik (Matomo) Android SDK's DownloadTracker: only the Extra that names the
// installed package (ApkChecksum) is used.
package org.piwik.sdk.extra;

import android.content.Context;

public class DownloadTracker {
    public abstract static class Extra {
        public abstract String buildExtraIdentifier();

        public static class ApkChecksum extends Extra {
            private final String packageName;

            public ApkChecksum(Context context) {
                packageName = context.getPackageName();
            }

            @Override
            public String buildExtraIdentifier() {
                return packageName;
            }
        }
    }
}
