// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): the text found.
package com.amazonaws.services.rekognition.model;

import java.util.ArrayList;
import java.util.List;

public class DetectTextResult {
    private final List<TextDetection> textDetections = new ArrayList<>();

    public List<TextDetection> getTextDetections() {
        return textDetections;
    }
}
