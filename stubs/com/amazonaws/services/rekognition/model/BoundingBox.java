// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): where a face is, as fractions of the image size.
package com.amazonaws.services.rekognition.model;

public class BoundingBox {
    private Float left;
    private Float top;

    public Float getLeft() {
        return left;
    }

    public Float getTop() {
        return top;
    }
}
