// Stand-in for the AWS SDK for Android S3 module (aws-android-sdk-s3, not served): the states of an upload.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    IN_PROGRESS, COMPLETED, FAILED
}
