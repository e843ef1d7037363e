// Stand-in for PRDownloader (com.downloader, not served): downloader settings (PRDownloaderConfig).
package com.downloader;

public class PRDownloaderConfig {
    final boolean databaseEnabled;

    private PRDownloaderConfig(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(databaseEnabled);
        }
    }
}
