// Stand-in for RxCamera (com.ragnarok.rxcamera, RxJava 1; not served), under the short names the app calls: a camera as RxJava 1 observables (RxCamera). It drives the
// platform camera (android.hardware.Camera): open, preview on a TextureView, pictures, face
// detection, switching between front and back, flash and focus/metering areas.
package j.t.a;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

import rx.Emitter;
import rx.Observable;

public class b {
    private final j.t.a.g.b config;
    private Camera camera;
    private TextureView texture;

    private b(j.t.a.g.b config) {
        this.config = config;
    }

    /** open(context, config) */
    public static Observable<b> i(Context context, j.t.a.g.b config) {
        return Observable.fromCallable(() -> {
            b rxCamera = new b(config);
            rxCamera.openCamera();
            return rxCamera;
        });
    }

    private void openCamera() {
        int wanted = config.l ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                config.a_4 = id;
                break;
            }
        }
        if (config.a_4 < 0) throw new IllegalStateException("no " + (config.l ? "front" : "back") + " camera");
        camera = Camera.open(config.a_4);
        Camera.Parameters parameters = camera.getParameters();
        if (config.autoFocus && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        if (config.minFrameRate > 0) parameters.setPreviewFpsRange(config.minFrameRate * 1000, config.maxFrameRate * 1000);
        camera.setParameters(parameters);
    }

    /** getConfig() */
    public j.t.a.g.b e() {
        return config;
    }

    /** isOpenCamera() */
    public boolean h() {
        return camera != null;
    }

    /** bindTexture(textureView) */
    public Observable<b> c(TextureView textureView) {
        return Observable.fromCallable(() -> {
            texture = textureView;
            SurfaceTexture surface = textureView.getSurfaceTexture();
            if (surface != null) camera.setPreviewTexture(surface);
            return this;
        });
    }

    /** startPreview() */
    public Observable<b> k() {
        return Observable.fromCallable(() -> {
            camera.startPreview();
            return this;
        });
    }

    /** switchCamera(): true when the other camera is open. */
    public Observable<Boolean> l() {
        return Observable.fromCallable(() -> {
            camera.stopPreview();
            camera.release();
            camera = null;
            config.l = !config.l;
            config.a_4 = -1;
            try {
                openCamera();
            } catch (RuntimeException e) {
                config.l = !config.l;
                config.a_4 = -1;
                openCamera();
                return false;
            }
            if (texture != null && texture.getSurfaceTexture() != null) camera.setPreviewTexture(texture.getSurfaceTexture());
            camera.startPreview();
            return true;
        });
    }

    /** closeCamera() */
    public void d() {
        if (camera != null) camera.release();
        camera = null;
    }

    /** request(): what the camera can be asked for (RxCameraRequestBuilder). */
    public Requests j() {
        return new Requests();
    }

    /** action(): what the camera can be told to do (RxCameraActionBuilder). */
    public Actions b() {
        return new Actions();
    }

    /** Called when the shutter closes (Func). */
    public interface Shutter {
        void call();
    }

    public class Requests {
        /** takePictureRequest(focusFirst, shutterAction, width, height, format, openFlash) */
        public Observable<c> b(boolean focusFirst, Shutter shutter, int width, int height, int format, boolean openFlash) {
            return Observable.create((Emitter<c> emitter) -> {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPictureFormat(format);
                if (openFlash) parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                camera.setParameters(parameters);
                Camera.PictureCallback jpeg = (data, cam) -> {
                    c result = new c();
                    result.a = data;
                    result.b = rotation();
                    emitter.onNext(result);
                    emitter.onCompleted();
                    cam.startPreview();
                };
                Camera.ShutterCallback onShutter = shutter == null ? null : shutter::call;
                if (focusFirst) camera.autoFocus((ok, cam) -> cam.takePicture(onShutter, null, jpeg));
                else camera.takePicture(onShutter, null, jpeg);
            }, Emitter.BackpressureMode.BUFFER);
        }

        /** faceDetectionRequest(): an item each time faces are seen. */
        public Observable<c> a() {
            return Observable.create((Emitter<c> emitter) -> {
                camera.setFaceDetectionListener((faces, cam) -> {
                    if (faces == null || faces.length == 0) return;
                    c result = new c();
                    result.c = faces;
                    emitter.onNext(result);
                });
                camera.startFaceDetection();
                emitter.setCancellation(() -> {
                    if (camera != null) camera.stopFaceDetection();
                });
            }, Emitter.BackpressureMode.LATEST);
        }
    }

    private Matrix rotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(config.a_4, info);
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) matrix.postScale(-1, 1);
        return matrix;
    }

    public class Actions {
        /** flashAction(on) */
        public Observable<b> d(boolean on) {
            return Observable.fromCallable(() -> {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                return b.this;
            });
        }

        /** areaFocusAction(areas) */
        public Observable<b> b(List<Camera.Area> areas) {
            return Observable.fromCallable(() -> {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getMaxNumFocusAreas() > 0) parameters.setFocusAreas(areas);
                camera.setParameters(parameters);
                return b.this;
            });
        }

        /** areaMeteringAction(areas) */
        public Observable<b> c(List<Camera.Area> areas) {
            return Observable.fromCallable(() -> {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getMaxNumMeteringAreas() > 0) parameters.setMeteringAreas(areas);
                camera.setParameters(parameters);
                return b.this;
            });
        }
    }
}
