// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: told how a download ended (OnDownloadListener).
package j.h;

public interface c {
    /** onDownloadComplete() */
    void a();

    /** onError(error) */
    void b(a error);
}
