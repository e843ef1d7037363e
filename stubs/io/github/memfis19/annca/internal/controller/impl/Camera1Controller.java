// Stand-in for the Annca camera library (io.github.memfis19.annca, not served): a camera controller (Camera1Controller), over
// the platform camera as PlatformCameraController.Controller drives it.
package io.github.memfis19.annca.internal.controller.impl;

import io.github.memfis19.annca.internal.configuration.ConfigurationProvider;
import io.github.memfis19.annca.internal.controller.view.CameraView;

public class Camera1Controller extends PlatformCameraController.Controller<Integer> {
    public Camera1Controller(CameraView view, ConfigurationProvider config) {
        super(view, config);
    }
}
