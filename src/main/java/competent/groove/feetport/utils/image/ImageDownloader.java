/*
 * Downloads an image from a URL into app-private storage on a background thread and reports where
 * the file was saved. loadImage starts a new thread for each call. downloadImage reads the whole
 * response into memory, writes it under a name taken from the URL, and passes the stored file's
 * path from MediaUtils to the UploadCallback. The callback runs on that background thread, and on
 * any failure it is not called.
 */
package competent.groove.feetport.utils.image;

import android.content.Context;

import competent.groove.feetport.network.uploadprofilepic.UploadCallback;
import competent.groove.feetport.utils.MediaUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ImageDownloader {
   public static final ImageDownloader instance;

   public static final void loadImage(String imageURL, Context context, UploadCallback callback) {
      Intrinsics.checkNotNullParameter(imageURL, "imageURL");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(callback, "callback");
      // There is no pool or queue; each call spawns its own thread.
      Thread thread = new Thread(() -> downloadImage(imageURL, context, callback));
      thread.start();
   }

   // Saves the image under its URL's last path segment in app-private storage and reports the saved path.
   private static final void downloadImage(String $imageURL, Context $context, UploadCallback $callback) {
      Intrinsics.checkNotNullParameter($imageURL, "$imageURL");
      Intrinsics.checkNotNullParameter($context, "$context");
      Intrinsics.checkNotNullParameter($callback, "$callback");

      try {
         URL url = new URL($imageURL);
         Timber.d(Intrinsics.stringPlus("path imageURL ", $imageURL));
         String image_name = $imageURL.substring(StringsKt.lastIndexOf((CharSequence)$imageURL, "/", StringsKt.getLastIndex((CharSequence)$imageURL), false) + 1, $imageURL.length());
         Intrinsics.checkNotNullExpressionValue(image_name, "(this as java.lang.Strin…ing(startIndex, endIndex)");
         image_name = Intrinsics.stringPlus("", image_name);
         Timber.d(Intrinsics.stringPlus("path image_name ", image_name));
         try (InputStream input = (InputStream)(new BufferedInputStream(url.openStream()))) {
         ByteArrayOutputStream output = new ByteArrayOutputStream();
         // The body is copied into memory 1024 bytes at a time before anything touches disk, so a
         // failed read writes no file.
         byte[] buffer = new byte[1024];

         while(true) {
            int bytesRead = input.read(buffer);
            Unit unit = Unit.INSTANCE;
            // read returns -1 only at end of stream, and only then is the collected content saved
            // and reported.
            if (-1 == bytesRead) {
               output.close();
               input.close();
               byte[] bytes = output.toByteArray();
               Intrinsics.checkNotNullExpressionValue(bytes, "out.toByteArray()");
               // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file of that name.
               try (FileOutputStream fileOutput = $context.openFileOutput(image_name, 0)) {
               Intrinsics.checkNotNullExpressionValue(fileOutput, "context.openFileOutput(i…me, Context.MODE_PRIVATE)");
               fileOutput.write(bytes);
               }
               String filePath = MediaUtils.INSTANCE.getInternalFilePath($context, image_name);
               Timber.d(Intrinsics.stringPlus("path  ", filePath));
               // Reached only after the file is fully written; this runs off the UI thread, so a
               // callback that touches views must switch threads first.
               $callback.onResult(filePath);
               return;
            }

            output.write(buffer, 0, bytesRead);
         }
         }
      } catch (IOException e) {
         // Network and file errors are logged and the callback is skipped, so callers get no
         // signal that the download failed.
         Timber.e(e, "Error: ");
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private ImageDownloader() {
   }

   static {
      ImageDownloader downloader = new ImageDownloader();
      instance = downloader;
   }

    /** ImageDownloader.download(url, context, callback), as the dashboard names loadImage. */
    public static void download(String imageURL, Context context, UploadCallback callback) { instance.loadImage(imageURL, context, callback); }
}
