package competent.groove.feetport.network.uploadprofilepic;

/**
 * An UploadCallback for a profile picture download; implementors receive the result in
 * onDownloaded.
 */
public interface ProfilePicDownloadCallback extends UploadCallback {
    void onDownloaded(String status);

    @Override
    default void onResult(String result) {
        onDownloaded(result);
    }
}
