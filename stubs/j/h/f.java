// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: told when a download is cancelled (OnCancelListener).
package j.h;

public interface f {
    void onCancel();
}
