// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): the faces that matched and those that did not.
package com.amazonaws.services.rekognition.model;

import java.util.ArrayList;
import java.util.List;

public class CompareFacesResult {
    private final List<CompareFacesMatch> faceMatches = new ArrayList<>();
    private final List<ComparedFace> unmatchedFaces = new ArrayList<>();

    public List<CompareFacesMatch> getFaceMatches() {
        return faceMatches;
    }

    public List<ComparedFace> getUnmatchedFaces() {
        return unmatchedFaces;
    }
}
