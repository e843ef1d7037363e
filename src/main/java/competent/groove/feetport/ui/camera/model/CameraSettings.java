package competent.groove.feetport.ui.camera.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a photo or signature capture is for and how to take it: the field or purpose it belongs
 * to (category), the camera to use, gallery, preview and watermark options, the quality and size,
 * the parts of the file name, and, on the way back, the saved image's name. The screens that start
 * a capture name the same option in several ways (setShowGallery, setAllowGallery, setAllowFlag);
 * each name sets the one value.
 */
public class CameraSettings implements Parcelable {

    private String fieldId;
    private String category;
    private String facing;
    private String cameraMode;
    private String mode;
    private String showGallery;
    private String showPreview;
    private String showLocation;
    private String quality;
    private String compressSize;
    private String width;
    private String height;
    private String disableBackCamera;
    private String punchType;
    private String sequence;
    private String fileNameTag;
    private String companyId;
    private String userId;
    private String faceDetected;
    private String imageName;
    private String imageType;
    private String signature;
    private String saveFlag;
    private String timestampMode;
    private String backgroundType;
    private String taskUniqueId;
    private String labelName;
    private String buttonLabel;
    private String url;
    private String signatureText;

    public CameraSettings() {
    }

    protected CameraSettings(Parcel in) {
        fieldId = in.readString();
        category = in.readString();
        facing = in.readString();
        cameraMode = in.readString();
        mode = in.readString();
        showGallery = in.readString();
        showPreview = in.readString();
        showLocation = in.readString();
        quality = in.readString();
        compressSize = in.readString();
        width = in.readString();
        height = in.readString();
        disableBackCamera = in.readString();
        punchType = in.readString();
        sequence = in.readString();
        fileNameTag = in.readString();
        companyId = in.readString();
        userId = in.readString();
        faceDetected = in.readString();
        imageName = in.readString();
        imageType = in.readString();
        signature = in.readString();
        saveFlag = in.readString();
        timestampMode = in.readString();
        backgroundType = in.readString();
        taskUniqueId = in.readString();
        labelName = in.readString();
        buttonLabel = in.readString();
        url = in.readString();
        signatureText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldId);
        dest.writeString(category);
        dest.writeString(facing);
        dest.writeString(cameraMode);
        dest.writeString(mode);
        dest.writeString(showGallery);
        dest.writeString(showPreview);
        dest.writeString(showLocation);
        dest.writeString(quality);
        dest.writeString(compressSize);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(disableBackCamera);
        dest.writeString(punchType);
        dest.writeString(sequence);
        dest.writeString(fileNameTag);
        dest.writeString(companyId);
        dest.writeString(userId);
        dest.writeString(faceDetected);
        dest.writeString(imageName);
        dest.writeString(imageType);
        dest.writeString(signature);
        dest.writeString(saveFlag);
        dest.writeString(timestampMode);
        dest.writeString(backgroundType);
        dest.writeString(taskUniqueId);
        dest.writeString(labelName);
        dest.writeString(buttonLabel);
        dest.writeString(url);
        dest.writeString(signatureText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CameraSettings> CREATOR = new Creator<CameraSettings>() {
        @Override
        public CameraSettings createFromParcel(Parcel in) {
            return new CameraSettings(in);
        }

        @Override
        public CameraSettings[] newArray(int size) {
            return new CameraSettings[size];
        }
    };

    public String getFieldId() {
        return fieldId;
    }

    public String getId() {
        return fieldId;
    }

    public void setId(String value) {
        fieldId = value;
    }

    public String getCategory() {
        return category;
    }

    public void setSourceKey(String value) {
        category = value;
    }

    public void setLeaveDocumentKey(String value) {
        category = value;
    }

    public void setRequestKey(String value) {
        category = value;
    }

    public void setTitle(String value) {
        category = value;
    }

    public String getFacing() {
        return facing;
    }

    public void setCameraFacing(String value) {
        facing = value;
    }

    public void setCameraKey(String value) {
        facing = value;
    }

    public String getCameraMode() {
        return cameraMode;
    }

    public void setDefaultCamera(String value) {
        cameraMode = value;
    }

    public void setBackCameraKey(String value) {
        cameraMode = value;
    }

    public String getMode() {
        return mode;
    }

    public void setCodeValue(String value) {
        mode = value;
    }

    public String getShowGallery() {
        return showGallery;
    }

    public void setShowGallery(String value) {
        showGallery = value;
    }

    public void setAllowGallery(String value) {
        showGallery = value;
    }

    public void setAllowFlag(String value) {
        showGallery = value;
    }

    public String getShowPreview() {
        return showPreview;
    }

    public void setShowPreview(String value) {
        showPreview = value;
    }

    public void setEnabledFlag(String value) {
        showPreview = value;
    }

    public String getShowLocation() {
        return showLocation;
    }

    public void setWatermarkEnabled(String value) {
        showLocation = value;
    }

    public String getQuality() {
        return quality;
    }

    public String getImageQuality() {
        return quality;
    }

    public void setQuality(String value) {
        quality = value;
    }

    public void setImageQuality(String value) {
        quality = value;
    }

    public void setCompressSize(String value) {
        compressSize = value;
    }

    public void setWidth(String value) {
        width = value;
    }

    public void setHeight(String value) {
        height = value;
    }

    public void setDisableBackCamera(String value) {
        disableBackCamera = value;
    }

    public void setAttendanceType(String value) {
        punchType = value;
    }

    public void setPunchType(String value) {
        punchType = value;
    }

    public String getSequence() {
        return sequence;
    }

    public void setPrimaryKey(String value) {
        sequence = value;
    }

    public String getFileNameTag() {
        return fileNameTag;
    }

    public void setSuffix(String value) {
        fileNameTag = value;
    }

    public String getFileNamePrefix() {
        return companyId;
    }

    public void setCompanyId(String value) {
        companyId = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public String getFaceDetectFlag() {
        return faceDetected;
    }

    public void setFaceDetected(String value) {
        faceDetected = value;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imageName;
    }

    public String getFileName() {
        return imageName;
    }

    public void setImageName(String value) {
        imageName = value;
    }

    public String getImageType() {
        return imageType;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignatureRequired() {
        return signature;
    }

    public void setSignature(String value) {
        signature = value;
    }

    public String getSaveFlag() {
        return saveFlag;
    }

    public String getTimestampMode() {
        return timestampMode;
    }

    public String getTimestampType() {
        return timestampMode;
    }

    public String getBackgroundType() {
        return backgroundType;
    }

    public String getTaskUniqueId() {
        return taskUniqueId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String value) {
        labelName = value;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        url = value;
    }

    public void setButtonLabel(String value) {
        buttonLabel = value;
    }

    public String getSignatureText() {
        return signatureText;
    }

    public void setSignatureText(String value) {
        signatureText = value;
    }

}
