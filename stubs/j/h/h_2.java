// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: downloader settings (PRDownloaderConfig).
package j.h;

public class h_2 {
    final boolean databaseEnabled;

    private h_2(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }

    /** newBuilder() */
    public static Builder f() {
        return new Builder();
    }

    public static class Builder {
        private boolean databaseEnabled;

        /** setDatabaseEnabled(enabled) */
        public Builder b(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        /** build() */
        public h_2 a() {
            return new h_2(databaseEnabled);
        }
    }
}
