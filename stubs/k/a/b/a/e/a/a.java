// Stand-in for the Annca camera library (io.github.memfis19.annca, not served), under the short names the app calls: what the app asks of the camera (ConfigurationProvider).
package k.a.b.a.e.a;

public interface a {
    /** getRequestCode() */
    int j();

    /** getMediaAction() */
    int w();

    /** getMediaQuality() */
    int e();

    /** getVideoDuration(): the longest recording in milliseconds. */
    int h();

    /** getMinimumVideoDuration() in milliseconds. */
    int f();

    /** getVideoFileSize(): the largest recording in bytes. */
    long s();

    /** getCameraFace(): 0 back, 1 front. */
    int n();
}
