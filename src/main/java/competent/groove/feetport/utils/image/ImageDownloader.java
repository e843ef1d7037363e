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
import kotlin.f0.StringsKt;
import kotlin.z.d.Intrinsics;

import s.a.a;

public final class ImageDownloader {
   public static final ImageDownloader instance;

   public final void loadImage(String imageURL, Context context, UploadCallback callback) {
      Intrinsics.e(imageURL, "imageURL");
      Intrinsics.e(context, "context");
      Intrinsics.e(callback, "callback");
      Thread thread = new Thread(() -> downloadImage(imageURL, context, callback));
      thread.start();
   }

   // Saves the image under its URL's last path segment in app-private storage and reports the saved path.
   private static final void downloadImage(String $imageURL, Context $context, UploadCallback $callback) {
      Intrinsics.e($imageURL, "$imageURL");
      Intrinsics.e($context, "$context");
      Intrinsics.e($callback, "$callback");

      try {
         URL url = new URL($imageURL);
         a.d(Intrinsics.stringPlus("path imageURL ", $imageURL));
         String image_name = $imageURL.substring(StringsKt.K((CharSequence)$imageURL, "/", 0, false, 6, (Object)null) + 1, $imageURL.length());
         Intrinsics.d(image_name, "(this as java.lang.Strin…ing(startIndex, endIndex)");
         image_name = Intrinsics.stringPlus("", image_name);
         a.d(Intrinsics.stringPlus("path image_name ", image_name));
         InputStream input = (InputStream)(new BufferedInputStream(url.openStream()));
         ByteArrayOutputStream output = new ByteArrayOutputStream();
         byte[] buffer = new byte[1024];

         while(true) {
            int bytesRead = input.read(buffer);
            Unit unit = Unit.INSTANCE;
            if (-1 == bytesRead) {
               output.close();
               input.close();
               byte[] bytes = output.toByteArray();
               Intrinsics.d(bytes, "out.toByteArray()");
               FileOutputStream fileOutput = $context.openFileOutput(image_name, 0);
               Intrinsics.d(fileOutput, "context.openFileOutput(i…me, Context.MODE_PRIVATE)");
               fileOutput.write(bytes);
               fileOutput.close();
               String filePath = MediaUtils.INSTANCE.getInternalFilePath($context, image_name);
               a.d(Intrinsics.stringPlus("path  ", filePath));
               $callback.onComplete(filePath);
               return;
            }

            output.write(buffer, 0, bytesRead);
         }
      } catch (IOException e) {
         Intrinsics.stringPlus("Error: ", e);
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
}
