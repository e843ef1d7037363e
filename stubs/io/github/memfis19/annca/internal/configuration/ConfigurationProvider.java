// Stand-in for the Annca camera library (io.github.memfis19.annca, not served): what the app asks of the camera (ConfigurationProvider).
package io.github.memfis19.annca.internal.configuration;

public interface ConfigurationProvider {
    int getRequestCode();

    int getMediaAction();

    int getMediaQuality();

    /** The longest recording in milliseconds. */
    int getVideoDuration();

    /** In milliseconds. */
    int getMinimumVideoDuration();

    /** The largest recording in bytes. */
    long getVideoFileSize();

    /** 0 back, 1 front. */
    int getCameraFace();
}
