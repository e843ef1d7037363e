// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): the image-analysis service.
package com.amazonaws.services.rekognition;

import com.amazonaws.services.rekognition.model.*;

public interface AmazonRekognition {
    DetectTextResult detectText(DetectTextRequest request);

    DetectLabelsResult detectLabels(DetectLabelsRequest request);

    CompareFacesResult compareFaces(CompareFacesRequest request);
}
