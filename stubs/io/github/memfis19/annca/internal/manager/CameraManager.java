// Stand-in for the Annca camera library (io.github.memfis19.annca, not served): the camera's settings (CameraManager).
package io.github.memfis19.annca.internal.manager;

public interface CameraManager {
    /** 1 on (torch), anything else off. */
    void setFlashMode(int mode);
}
