// Stand-in for LightCompressor 0.9 (com.abedelazizshe.lightcompressorlibrary, not served): the compressor (VideoCompressor). Re-encoding video needs the
// device's codecs, which are not here: the video is written to the destination as it is, with the
// listener told the start, the progress by bytes copied, and the end.
package com.abedelazizshe.lightcompressorlibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompressor {
    private VideoCompressor() {
    }

    /**
     * Start, success and failure are told on the main thread, progress on the copying thread.
     */
    public static void start(Context context, Uri srcUri, String srcPath, String destPath, CompressionListener listener, VideoQuality quality,
                             boolean isMinBitRateEnabled, boolean keepOriginalResolution) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onStart();
            new Thread(() -> {
                File source = new File(srcPath);
                long total = source.length();
                try (InputStream in = srcUri != null ? context.getContentResolver().openInputStream(srcUri) : new FileInputStream(source);
                     OutputStream out = new FileOutputStream(destPath)) {
                    byte[] buffer = new byte[64 * 1024];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) listener.onProgress(Math.min(100f, done * 100f / total));
                    }
                } catch (Exception e) {
                    main.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
                    return;
                }
                main.post(listener::onSuccess);
            }, "video-compress").start();
        });
    }
}
