// Stand-in for RxCamera (com.ragnarok.rxcamera, RxJava 1; not served): a camera as RxJava 1 observables (RxCamera). It drives the
// platform camera (android.hardware.Camera): open, preview on a TextureView, pictures, face
// detection, switching between front and back, flash and focus/metering areas.
package com.ragnarok.rxcamera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import com.ragnarok.rxcamera.config.RxCameraConfig;

import java.io.IOException;
import java.util.List;

import rx.Emitter;
import rx.Observable;

public class RxCamera {
    private final RxCameraConfig config;
    private Camera camera;
    private TextureView texture;

    private RxCamera(RxCameraConfig config) {
        this.config = config;
    }

    public static Observable<RxCamera> open(Context context, RxCameraConfig config) {
        return Observable.fromCallable(() -> {
            RxCamera rxCamera = new RxCamera(config);
            rxCamera.openCamera();
            return rxCamera;
        });
    }

    private void openCamera() {
        int wanted = config.isFaceCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                config.currentCameraId = id;
                break;
            }
        }
        if (config.currentCameraId < 0) throw new IllegalStateException("no " + (config.isFaceCamera ? "front" : "back") + " camera");
        camera = Camera.open(config.currentCameraId);
        Camera.Parameters parameters = camera.getParameters();
        if (config.autoFocus && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        if (config.minFrameRate > 0) parameters.setPreviewFpsRange(config.minFrameRate * 1000, config.maxFrameRate * 1000);
        camera.setParameters(parameters);
    }

    public RxCameraConfig getConfig() {
        return config;
    }

    public boolean isOpenCamera() {
        return camera != null;
    }

    public Observable<RxCamera> bindTexture(TextureView textureView) {
        return Observable.fromCallable(() -> {
            texture = textureView;
            SurfaceTexture surface = textureView.getSurfaceTexture();
            if (surface != null) camera.setPreviewTexture(surface);
            return this;
        });
    }

    public Observable<RxCamera> startPreview() {
        return Observable.fromCallable(() -> {
            camera.startPreview();
            return this;
        });
    }

    /** True when the other camera is open. */
    public Observable<Boolean> switchCamera() {
        return Observable.fromCallable(() -> {
            camera.stopPreview();
            camera.release();
            camera = null;
            config.isFaceCamera = !config.isFaceCamera;
            config.currentCameraId = -1;
            try {
                openCamera();
            } catch (RuntimeException e) {
                config.isFaceCamera = !config.isFaceCamera;
                config.currentCameraId = -1;
                openCamera();
                return false;
            }
            if (texture != null && texture.getSurfaceTexture() != null) camera.setPreviewTexture(texture.getSurfaceTexture());
            camera.startPreview();
            return true;
        });
    }

    public void closeCamera() {
        if (camera != null) camera.release();
        camera = null;
    }

    /** What the camera can be asked for (RxCameraRequestBuilder). */
    public Requests request() {
        return new Requests();
    }

    /** What the camera can be told to do (RxCameraActionBuilder). */
    public Actions action() {
        return new Actions();
    }

    /** Called when the shutter closes (Func). */
    public interface Shutter {
        void call();
    }

    public class Requests {
        public Observable<RxCameraData> takePictureRequest(boolean focusFirst, Shutter shutter, int width, int height, int format, boolean openFlash) {
            return Observable.create((Emitter<RxCameraData> emitter) -> {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPictureFormat(format);
                if (openFlash) parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                camera.setParameters(parameters);
                Camera.PictureCallback jpeg = (data, cam) -> {
                    RxCameraData result = new RxCameraData();
                    result.cameraData = data;
                    result.rotateMatrix = rotation();
                    emitter.onNext(result);
                    emitter.onCompleted();
                    cam.startPreview();
                };
                Camera.ShutterCallback onShutter = shutter == null ? null : shutter::call;
                if (focusFirst) camera.autoFocus((ok, cam) -> cam.takePicture(onShutter, null, jpeg));
                else camera.takePicture(onShutter, null, jpeg);
            }, Emitter.BackpressureMode.BUFFER);
        }

        /** An item each time faces are seen. */
        public Observable<RxCameraData> faceDetectionRequest() {
            return Observable.create((Emitter<RxCameraData> emitter) -> {
                camera.setFaceDetectionListener((faces, cam) -> {
                    if (faces == null || faces.length == 0) return;
                    RxCameraData result = new RxCameraData();
                    result.faceList = faces;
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
        Camera.getCameraInfo(config.currentCameraId, info);
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) matrix.postScale(-1, 1);
        return matrix;
    }

    public class Actions {
        public Observable<RxCamera> flashAction(boolean on) {
            return Observable.fromCallable(() -> {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                return RxCamera.this;
            });
        }

        public Observable<RxCamera> areaFocusAction(List<Camera.Area> areas) {
            return Observable.fromCallable(() -> {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getMaxNumFocusAreas() > 0) parameters.setFocusAreas(areas);
                camera.setParameters(parameters);
                return RxCamera.this;
            });
        }

        public Observable<RxCamera> areaMeteringAction(List<Camera.Area> areas) {
            return Observable.fromCallable(() -> {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getMaxNumMeteringAreas() > 0) parameters.setMeteringAreas(areas);
                camera.setParameters(parameters);
                return RxCamera.this;
            });
        }
    }
}
