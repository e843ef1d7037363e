// Stand-in for the Piwik (Matomo) Android SDK's TrackerConfig: which server and site the tracker reports to.
package org.piwik.sdk;

public class TrackerConfig {
    private final String apiUrl;
    private final int siteId;

    public TrackerConfig(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerConfig createDefault(String apiUrl, int siteId) {
        return new TrackerConfig(apiUrl, siteId);
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }
}
