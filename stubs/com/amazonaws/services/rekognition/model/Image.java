// Stand-in for the AWS SDK for Android Rekognition module (aws-android-sdk-rekognition, not served): an image given as bytes.
package com.amazonaws.services.rekognition.model;

import java.nio.ByteBuffer;

public class Image {
    private ByteBuffer bytes;

    public ByteBuffer getBytes() {
        return bytes;
    }

    public void setBytes(ByteBuffer bytes) {
        this.bytes = bytes;
    }
}
