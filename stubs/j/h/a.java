// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: why a download failed (Error).
package j.h;

public class a {
    private final String message;

    public a(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "download error: " + message;
    }
}
