// Stand-in for the Annca camera library (io.github.memfis19.annca, not served), under the short names the app calls: makes camera controllers. Both kinds drive the platform camera
// (android.hardware.Camera) and record with MediaRecorder into the path the screen names.
package k.a.b.a.e.b;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.TextureView;

import java.io.File;

import k.a.b.a.e.e.d;

public final class b {
    private b() {
    }

    /** A Camera1Controller. */
    public static k.a.b.a.e.b.a<Integer> a(k.a.b.a.e.b.c.a view, k.a.b.a.e.a.a config) {
        return new Controller<>(view, config);
    }

    /** A Camera2Controller. */
    public static k.a.b.a.e.b.a<String> b(k.a.b.a.e.b.c.a view, k.a.b.a.e.a.a config) {
        return new Controller<>(view, config);
    }

    static final class Controller<T> implements k.a.b.a.e.b.a<T>, TextureView.SurfaceTextureListener, k.a.b.a.e.b.a.Manager {
        private final k.a.b.a.e.b.c.a view;
        private final k.a.b.a.e.a.a config;
        private Camera camera;
        private int face;
        private TextureView preview;
        private MediaRecorder recorder;
        private File output;

        Controller(k.a.b.a.e.b.c.a view, k.a.b.a.e.a.a config) {
            this.view = view;
            this.config = config;
        }

        @Override
        public void onCreate() {
            face = config.n();
            view.q(Camera.getNumberOfCameras());
            open();
        }

        private void open() {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == face) {
                    camera = Camera.open(id);
                    break;
                }
            }
            if (camera == null) return;
            Camera.Size size = camera.getParameters().getPreviewSize();
            preview = new TextureView(view.z());
            preview.setSurfaceTextureListener(this);
            view.g(new d(size.width, size.height), preview);
        }

        private void close() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
            }
            camera = null;
            view.u();
        }

        @Override
        public void onDestroy() {
            c();
            close();
        }

        @Override
        public void l() {
            if (camera == null || recorder != null) return;
            String path = view.y();
            if (path == null) return;
            output = new File(path);
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile profile = CamcorderProfile.get(config.e() >= 13 ? CamcorderProfile.QUALITY_HIGH : CamcorderProfile.QUALITY_LOW);
            recorder.setProfile(profile);
            recorder.setOutputFile(output.getPath());
            if (config.h() > 0) recorder.setMaxDuration(config.h());
            if (config.s() > 0) recorder.setMaxFileSize(config.s());
            recorder.setOnInfoListener((r, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                        || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) c();
            });
            try {
                recorder.prepare();
                recorder.start();
                view.t(profile.videoFrameWidth, profile.videoFrameHeight);
            } catch (Exception e) {
                recorder.release();
                recorder = null;
                camera.lock();
            }
        }

        @Override
        public void c() {
            if (recorder == null) return;
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stopped before any frame was written: the file stays empty
            }
            recorder.release();
            recorder = null;
            if (camera != null) camera.lock();
            view.m();
        }

        @Override
        public void f(int newFace) {
            if (newFace == face || recorder != null) return;
            close();
            face = newFace;
            open();
        }

        @Override
        public Manager t() {
            return this;
        }

        @Override
        public void a(int mode) {
            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }

        @Override
        public File m() {
            return output;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (camera == null) return;
            try {
                camera.setPreviewTexture(surface);
                camera.startPreview();
            } catch (Exception ignored) {
                // no preview on this surface
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
