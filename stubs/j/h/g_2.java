// Stand-in for PRDownloader (com.downloader, not served), under the short names the app calls: the downloader (PRDownloader). A download runs on its own
// thread and writes the URL's body to dirPath/fileName; listeners are told on the main thread.
package j.h;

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

public final class g_2 {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Handler main = new Handler(Looper.getMainLooper());
    static h_2 config;

    private g_2() {
    }

    /** initialize(context, config) */
    public static void c(Context context, h_2 downloaderConfig) {
        config = downloaderConfig;
    }

    /** download(url, dirPath, fileName) */
    public static RequestBuilder b(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, dirPath, fileName);
    }

    public static final class RequestBuilder {
        private final String url, dirPath, fileName;

        RequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /** build() */
        public Request a() {
            return new Request(url, new File(dirPath, fileName));
        }
    }

    public static final class Request {
        private final String url;
        private final File target;
        private d onStart;
        private i onProgress;

        Request(String url, File target) {
            this.url = url;
            this.target = target;
        }

        /** setOnStartOrResumeListener */
        public Request F(d listener) {
            onStart = listener;
            return this;
        }

        /** setOnPauseListener (nothing pauses a download here) */
        public Request D(e listener) {
            return this;
        }

        /** setOnCancelListener (nothing cancels a download here) */
        public Request C(f listener) {
            return this;
        }

        /** setOnProgressListener */
        public Request E(i listener) {
            onProgress = listener;
            return this;
        }

        /** start(listener): returns the download id. */
        public int K(c listener) {
            int id = ids.incrementAndGet();
            if (onStart != null) main.post(onStart::onStartOrResume);
            new Thread(() -> {
                try {
                    run();
                    main.post(listener::a);
                } catch (Exception ex) {
                    main.post(() -> listener.b(new a(String.valueOf(ex.getMessage()))));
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
                            j_2 progress = new j_2(done, total > 0 ? total : done);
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
