// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: told when a download starts (OnStartOrResumeListener).
package j.h;

public interface d {
    void onStartOrResume();
}
