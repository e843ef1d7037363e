// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: told when a download pauses (OnPauseListener).
package j.h;

public interface e {
    void onPause();
}
