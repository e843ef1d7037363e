// Stand-in for LightCompressor 0.9 (com.abedelazizshe.lightcompressorlibrary, not served), under the short names the app calls: told how a compression goes (CompressionListener).
package j.a.a;

public interface a {
    /** onProgress(percent) */
    void a(float percent);

    /** onStart() */
    void k();

    void onSuccess();

    /** onCancelled() */
    void b();

    /** onFailure(message) */
    void c(String message);
}
