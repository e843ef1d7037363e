/*
 * Callback receiving a download's progress value, keyed by its URL.
 */
package competent.groove.feetport.ui.manuals.listener;

public interface DownloadProgressListener {
    void onProgress(String url, int progress);
}
