package competent.groove.feetport.network.awsrequest.callback;

/**
 * UploadCallback under the name that the selfie upload uses, for callers that also import the
 * profile picture UploadCallback.
 */
public interface FileUploadCallback extends UploadCallback {
}
