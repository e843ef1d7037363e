// Stand-in for the AWS SDK for Android S3 module (aws-android-sdk-s3, not served): an S3 client.
package com.amazonaws.services.s3;

import com.amazonaws.regions.Region;

public interface AmazonS3 {
    void setRegion(Region region);
}
