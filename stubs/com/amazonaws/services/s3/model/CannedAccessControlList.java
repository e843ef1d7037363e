// Stand-in for the AWS SDK for Android S3 module (aws-android-sdk-s3, not served): who may read a stored object.
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    Private, PublicRead
}
