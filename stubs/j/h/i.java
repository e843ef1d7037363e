// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: told how far a download has come (OnProgressListener).
package j.h;

public interface i {
    void onProgress(j_2 progress);
}
