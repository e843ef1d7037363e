// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: bytes downloaded so far and in all (Progress).
package j.h;

public class j_2 {
    /** currentBytes */
    public final long g;
    /** totalBytes */
    public final long h;

    public j_2(long currentBytes, long totalBytes) {
        g = currentBytes;
        h = totalBytes;
    }
}
