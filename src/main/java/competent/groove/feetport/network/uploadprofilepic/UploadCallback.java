package competent.groove.feetport.network.uploadprofilepic;

/**
 * Receives "success" or "failed" once an upload finishes.
 */
public interface UploadCallback {
    void onResult(String result);
}
