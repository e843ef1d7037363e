// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): what an image shows.
package com.amazonaws.services.rekognition.model;

import java.util.ArrayList;
import java.util.List;

public class DetectLabelsResult {
    private final List<Label> labels = new ArrayList<>();

    public List<Label> getLabels() {
        return labels;
    }
}
