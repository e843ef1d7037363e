// Stand-in for the Annca camera library (io.github.memfis19.annca, not served): the camera screen (AnncaCameraActivity): the camera's preview under the
// app's own controls, with a controller that the app makes.
package io.github.memfis19.annca.internal.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import io.github.memfis19.annca.internal.configuration.ConfigurationProvider;
import io.github.memfis19.annca.internal.controller.CameraController;
import io.github.memfis19.annca.internal.controller.view.CameraView;
import io.github.memfis19.annca.internal.utils.Size;

public abstract class AnncaCameraActivity<CameraId> extends AppCompatActivity implements ConfigurationProvider, CameraView {
    private CameraController<CameraId> controller;
    private FrameLayout previewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        previewContainer = new FrameLayout(this);
        root.addView(previewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View content = getUserContentView(getLayoutInflater(), root);
        if (content != null) root.addView(content);
        setContentView(root);
        controller = createCameraController(this, this);
        controller.onCreate();
    }

    @Override
    protected void onDestroy() {
        if (controller != null) controller.onDestroy();
        super.onDestroy();
    }

    public abstract CameraController<CameraId> createCameraController(CameraView view, ConfigurationProvider configuration);

    public abstract View getUserContentView(android.view.LayoutInflater inflater, ViewGroup parent);

    public abstract void onScreenRotation(int degrees);

    public CameraController<CameraId> getCameraController() {
        return controller;
    }

    public void setCameraPreview(View preview, Size size) {
        previewContainer.removeAllViews();
        previewContainer.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
