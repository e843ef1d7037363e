// Stand-in for the Annca camera library (io.github.memfis19.annca, not served): what Camera1Controller and Camera2Controller share. Both kinds drive the platform camera
// (android.hardware.Camera) and record with MediaRecorder into the path the screen names.
package io.github.memfis19.annca.internal.controller.impl;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.TextureView;

import java.io.File;

import io.github.memfis19.annca.internal.configuration.ConfigurationProvider;
import io.github.memfis19.annca.internal.controller.CameraController;
import io.github.memfis19.annca.internal.controller.view.CameraView;
import io.github.memfis19.annca.internal.manager.CameraManager;
import io.github.memfis19.annca.internal.utils.Size;

public final class PlatformCameraController {
    private PlatformCameraController() {
    }

    public abstract static class Controller<T> implements CameraController<T>, TextureView.SurfaceTextureListener, CameraManager {
        private final CameraView view;
        private final ConfigurationProvider config;
        private Camera camera;
        private int face;
        private TextureView preview;
        private MediaRecorder recorder;
        private File output;

        Controller(CameraView view, ConfigurationProvider config) {
            this.view = view;
            this.config = config;
        }

        @Override
        public void onCreate() {
            face = config.getCameraFace();
            view.updateCameraSwitcher(Camera.getNumberOfCameras());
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
            preview = new TextureView(view.getActivity());
            preview.setSurfaceTextureListener(this);
            view.updateCameraPreview(new Size(size.width, size.height), preview);
        }

        private void close() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
            }
            camera = null;
            view.releaseCameraPreview();
        }

        @Override
        public void onDestroy() {
            stopVideoRecord();
            close();
        }

        @Override
        public void startVideoRecord() {
            if (camera == null || recorder != null) return;
            String path = view.getOutputFilePath();
            if (path == null) return;
            output = new File(path);
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile profile = CamcorderProfile.get(config.getMediaQuality() >= 13 ? CamcorderProfile.QUALITY_HIGH : CamcorderProfile.QUALITY_LOW);
            recorder.setProfile(profile);
            recorder.setOutputFile(output.getPath());
            if (config.getVideoDuration() > 0) recorder.setMaxDuration(config.getVideoDuration());
            if (config.getVideoFileSize() > 0) recorder.setMaxFileSize(config.getVideoFileSize());
            recorder.setOnInfoListener((r, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                        || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) stopVideoRecord();
            });
            try {
                recorder.prepare();
                recorder.start();
                view.onVideoRecordStart(profile.videoFrameWidth, profile.videoFrameHeight);
            } catch (Exception e) {
                recorder.release();
                recorder = null;
                camera.lock();
            }
        }

        @Override
        public void stopVideoRecord() {
            if (recorder == null) return;
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stopped before any frame was written: the file stays empty
            }
            recorder.release();
            recorder = null;
            if (camera != null) camera.lock();
            view.onVideoRecordStop();
        }

        @Override
        public void switchCamera(int newFace) {
            if (newFace == face || recorder != null) return;
            close();
            face = newFace;
            open();
        }

        @Override
        public CameraManager getCameraManager() {
            return this;
        }

        @Override
        public void setFlashMode(int mode) {
            if (camera == null) return;
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }

        @Override
        public File getOutputFile() {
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
