// Stand-in for PRDownloader (com.downloader, not served): the downloader (PRDownloader). A download runs on its own
// thread and writes the URL's body to dirPath/fileName; listeners are told on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Handler main = new Handler(Looper.getMainLooper());
    static PRDownloaderConfig config;

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static RequestBuilder download(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, dirPath, fileName);
    }

    public static final class RequestBuilder {
        private final String url, dirPath, fileName;

        RequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Request build() {
            return new Request(url, new File(dirPath, fileName));
        }
    }

    public static final class Request {
        private final String url;
        private final File target;
        private OnStartOrResumeListener onStart;
        private OnProgressListener onProgress;

        Request(String url, File target) {
            this.url = url;
            this.target = target;
        }

        public Request setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStart = listener;
            return this;
        }

        /** Nothing pauses a download here. */
        public Request setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        /** Nothing cancels a download here. */
        public Request setOnCancelListener(OnCancelListener listener) {
            return this;
        }

        public Request setOnProgressListener(OnProgressListener listener) {
            onProgress = listener;
            return this;
        }

        /** Returns the download id. */
        public int start(OnDownloadListener listener) {
            int id = ids.incrementAndGet();
            if (onStart != null) main.post(onStart::onStartOrResume);
            new Thread(() -> {
                try {
                    run();
                    main.post(listener::onDownloadComplete);
                } catch (Exception ex) {
                    main.post(() -> listener.onError(new Error(String.valueOf(ex.getMessage()))));
                }
            }, "download-" + id).start();
            return id;
        }

        private void run() throws Exception {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) throw new java.io.IOException("HTTP " + code);
                long total = connection.getContentLengthLong();
                File parent = target.getParentFile();
                if (parent != null) parent.mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (onProgress != null) {
                            Progress progress = new Progress(done, total > 0 ? total : done);
                            main.post(() -> onProgress.onProgress(progress));
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
