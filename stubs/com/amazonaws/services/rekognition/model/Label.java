// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): one thing an image shows, with the confidence in percent.
package com.amazonaws.services.rekognition.model;

public class Label {
    private String name;
    private Float confidence;

    public String getName() {
        return name;
    }

    public Float getConfidence() {
        return confidence;
    }
}
