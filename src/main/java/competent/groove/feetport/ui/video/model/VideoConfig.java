package competent.groove.feetport.ui.video.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a video field asks of the recorder: the task, user and column the clip belongs to, its
 * quality (0 default, 1 low, 2 high), its shortest and longest length in seconds, whether sound
 * is recorded (subType "without_audio" drops it), and the file name and path it is saved under.
 */
public class VideoConfig implements Parcelable {

    private String id;
    private String userId;
    private String colName;
    private String videoName;
    private String filePath;
    private String subType;
    private int quality;
    private int minLength;
    private int maxLength;

    public VideoConfig() {
    }

    protected VideoConfig(Parcel in) {
        id = in.readString();
        userId = in.readString();
        colName = in.readString();
        videoName = in.readString();
        filePath = in.readString();
        subType = in.readString();
        quality = in.readInt();
        minLength = in.readInt();
        maxLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(colName);
        dest.writeString(videoName);
        dest.writeString(filePath);
        dest.writeString(subType);
        dest.writeInt(quality);
        dest.writeInt(minLength);
        dest.writeInt(maxLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoConfig> CREATOR = new Creator<VideoConfig>() {
        @Override
        public VideoConfig createFromParcel(Parcel in) {
            return new VideoConfig(in);
        }

        @Override
        public VideoConfig[] newArray(int size) {
            return new VideoConfig[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getColName() {
        return colName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSubType() {
        return subType;
    }

    public int getQuality() {
        return quality;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
