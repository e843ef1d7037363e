// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): asks whether the face of one image is in another.
package com.amazonaws.services.rekognition.model;

public class CompareFacesRequest {
    private Image sourceImage;
    private Image targetImage;
    private Float similarityThreshold;

    public void setSourceImage(Image sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void setTargetImage(Image targetImage) {
        this.targetImage = targetImage;
    }

    public void setSimilarityThreshold(Float similarityThreshold) {
        this.similarityThreshold = similarityThreshold;
    }
}
