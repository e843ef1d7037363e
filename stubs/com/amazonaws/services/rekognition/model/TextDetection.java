// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): one line or word found (type "LINE" or "WORD").
package com.amazonaws.services.rekognition.model;

public class TextDetection {
    private String type;
    private String detectedText;

    public String getType() {
        return type;
    }

    public String getDetectedText() {
        return detectedText;
    }
}
