// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): Rekognition is a cloud service that cannot be reached here, so every
// call fails the way an unreachable service does, with an AmazonClientException.
package com.amazonaws.services.rekognition;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.rekognition.model.*;

public class AmazonRekognitionClient implements AmazonRekognition {
    public AmazonRekognitionClient(AWSCredentialsProvider credentials) {
    }

    private static AmazonClientException unavailable() {
        return new AmazonClientException("Amazon Rekognition is not available");
    }

    @Override
    public DetectTextResult detectText(DetectTextRequest request) {
        throw unavailable();
    }

    @Override
    public DetectLabelsResult detectLabels(DetectLabelsRequest request) {
        throw unavailable();
    }

    @Override
    public CompareFacesResult compareFaces(CompareFacesRequest request) {
        throw unavailable();
    }
}
