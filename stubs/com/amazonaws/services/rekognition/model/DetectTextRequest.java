// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): asks for the text in an image.
package com.amazonaws.services.rekognition.model;

public class DetectTextRequest {
    private Image image;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
