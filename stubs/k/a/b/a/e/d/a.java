// Stand-in for the Annca camera library (io.github.memfis19.annca, not served), under the short names the app calls: the camera screen (AnncaCameraActivity): the camera's preview under the
// app's own controls, with a controller that the app makes.
package k.a.b.a.e.d;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import k.a.b.a.e.e.d;

public abstract class a<CameraId> extends AppCompatActivity implements k.a.b.a.e.a.a, k.a.b.a.e.b.c.a {
    private k.a.b.a.e.b.a<CameraId> controller;
    private FrameLayout previewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        previewContainer = new FrameLayout(this);
        root.addView(previewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View content = D(getLayoutInflater(), root);
        if (content != null) root.addView(content);
        setContentView(root);
        controller = B(this, this);
        controller.onCreate();
    }

    @Override
    protected void onDestroy() {
        if (controller != null) controller.onDestroy();
        super.onDestroy();
    }

    /** createCameraController(view, configuration) */
    public abstract k.a.b.a.e.b.a<CameraId> B(k.a.b.a.e.b.c.a view, k.a.b.a.e.a.a configuration);

    /** getUserContentView(inflater, parent) */
    public abstract View D(android.view.LayoutInflater inflater, ViewGroup parent);

    /** onScreenRotation(degrees) */
    public abstract void o(int degrees);

    /** getCameraController() */
    public k.a.b.a.e.b.a<CameraId> C() {
        return controller;
    }

    /** setCameraPreview(preview, size) */
    public void H(View preview, d size) {
        previewContainer.removeAllViews();
        previewContainer.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
