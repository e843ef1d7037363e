// Stand-in for the AWS SDK for Android S3 module (aws-android-sdk-s3, not served): told how an upload goes.
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {
    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
