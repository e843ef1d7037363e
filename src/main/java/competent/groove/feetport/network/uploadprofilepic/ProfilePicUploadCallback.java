package competent.groove.feetport.network.uploadprofilepic;

/**
 * An UploadCallback whose implementors receive the upload's result in onUploaded.
 */
public interface ProfilePicUploadCallback extends UploadCallback {
    void onUploaded(String result);

    @Override
    default void onResult(String result) {
        onUploaded(result);
    }
}
