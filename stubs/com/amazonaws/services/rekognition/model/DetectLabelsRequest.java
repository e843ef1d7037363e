// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): asks what an image shows.
package com.amazonaws.services.rekognition.model;

public class DetectLabelsRequest {
    private Image image;
    private Integer maxLabels;
    private Float minConfidence;

    public void setImage(Image image) {
        this.image = image;
    }

    public void setMaxLabels(Integer maxLabels) {
        this.maxLabels = maxLabels;
    }

    public void setMinConfidence(Float minConfidence) {
        this.minConfidence = minConfidence;
    }
}
