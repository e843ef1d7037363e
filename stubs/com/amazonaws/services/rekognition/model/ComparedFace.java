// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): a face and where it is.
package com.amazonaws.services.rekognition.model;

public class ComparedFace {
    private BoundingBox boundingBox;

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
