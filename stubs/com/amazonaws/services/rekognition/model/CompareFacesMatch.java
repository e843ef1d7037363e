// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): a face that matched, with the similarity in percent.
package com.amazonaws.services.rekognition.model;

public class CompareFacesMatch {
    private Float similarity;
    private ComparedFace face;

    public Float getSimilarity() {
        return similarity;
    }

    public ComparedFace getFace() {
        return face;
    }
}
