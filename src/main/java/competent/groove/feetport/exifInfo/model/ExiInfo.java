package competent.groove.feetport.exifInfo.model;

/**
 * The EXIF details of one photo, all as text: read from a file for display, or gathered at capture
 * and written into the file. Tags that nothing sets read as null.
 */
public class ExiInfo {
    private String dateTime;
    private String imageWidth;
    private String imageLength;
    private String latitude;
    private String longitude;
    private String gpsAreaInformation;
    private String address;
    private String fileSize;
    private String make;
    private String model;
    private String orientation;
    private String artist;
    private String userComment;
    private String width;
    private String height;
    private String path;
    private String filePath;
    private String brand;
    private String username;
    private String userData;
    private String cameraInfo;
    private String exposureTime;
    private String flash;
    private String focalLength;
    private String whiteBalance;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getImageLength() {
        return imageLength;
    }

    public void setImageLength(String imageLength) {
        this.imageLength = imageLength;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getGpsAreaInformation() {
        return gpsAreaInformation;
    }

    public void setGpsAreaInformation(String gpsAreaInformation) {
        this.gpsAreaInformation = gpsAreaInformation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public void setCameraInfo(String cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public String getFlash() {
        return flash;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public String getWhiteBalance() {
        return whiteBalance;
    }
}
