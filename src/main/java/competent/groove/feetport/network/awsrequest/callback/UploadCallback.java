package competent.groove.feetport.network.awsrequest.callback;

/**
 * Reports one upload's outcome: the blob's https URL on the upload path, or "" when uploadFile
 * fails before uploading starts.
 */
public interface UploadCallback {
    void onComplete(String response,boolean success);

    /** The name the S3 transfer listener uses for onComplete. */
    default void onUploadResult(String response, boolean success) {
        onComplete(response, success);
    }
}
