// Stand-in for the AWS SDK for Android S3 module (aws-android-sdk-s3, not served): uploads a file through its S3 client on a worker thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger ids = new AtomicInteger();
    private final Context context;
    private final AmazonS3 s3;

    private TransferUtility(Context context, AmazonS3 s3) {
        this.context = context;
        this.s3 = s3;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file, CannedAccessControlList acl) {
        TransferObserver observer = new TransferObserver(ids.incrementAndGet());
        File filesDir = context.getFilesDir();
        new Thread(() -> {
            try {
                ((AmazonS3Client) s3).putObject(bucket, key, file, filesDir, acl);
                observer.finished(file.length(), null);
            } catch (Exception e) {
                observer.finished(0, e);
            }
        }, "s3-upload").start();
        return observer;
    }

    public static class Builder {
        private Context context;
        private AmazonS3 s3;

        public Builder context(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            return this;
        }

        public Builder s3Client(AmazonS3 s3) {
            this.s3 = s3;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(context, s3);
        }
    }
}
