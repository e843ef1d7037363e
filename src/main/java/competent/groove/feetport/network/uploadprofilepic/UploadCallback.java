package competent.groove.feetport.network.uploadprofilepic;

/**
 * Receives "success" or "failed" once an upload finishes.
 */
public interface UploadCallback {
    /*
     * Implementors take the result under one of these names; the upload calls onResult, and each
     * name hands on to the next, so the one an implementor overrides receives it.
     */
    default void onResult(String result) { onProfileUploaded(result); }

    default void onProfileUploaded(String result) { onUploadComplete(result); }

    default void onUploadComplete(String result) { onUploadSuccess(result); }

    default void onUploadSuccess(String result) { onProfilePicUploaded(result); }

    default void onProfilePicUploaded(String result) { onComplete(result); }

    default void onComplete(String result) {
    }
}
