/*
 * Uploads a local file to Azure Blob Storage and reports the outcome through an UploadCallback.
 * uploadFile (or its alias upload) reads the user id and the company's storage settings, builds
 * the blob key and the reported URL into instance fields, then calls startUpload, which runs
 * uploadToBlob on those same fields. Since the per-upload state lives in fields of a singleton,
 * each call overwrites the bucket, key, file and listener left by the one before. The upload
 * blocks the calling thread until the storage service answers.
 */
package competent.groove.feetport.network.azureRequest;

import android.content.Context;
import android.os.NetworkOnMainThreadException;
import android.webkit.MimeTypeMap;

import com.azure.core.http.rest.Response;
import com.azure.storage.blob.BlobClient;
import com.azure.storage.blob.BlobContainerClient;
import com.azure.storage.blob.BlobContainerClientBuilder;
import com.azure.storage.blob.models.BlobHttpHeaders;
import com.azure.storage.blob.models.BlockBlobItem;
import com.azure.storage.blob.options.BlobUploadFromFileOptions;
import com.azure.storage.common.StorageSharedKeyCredential;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.awsrequest.callback.UploadCallback;
import competent.groove.feetport.syncManager.SyncProgressNotification;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.BaseUrls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class AzureRequestApi {

    private DataManager dataManager;
    @Inject
    public PrefsDataManager mPrefsDataManager;
    @Inject
    public SyncProgressNotification syncProgressNotification;

    /**
     * Throws UninitializedPropertyAccessException when member injection has not yet set the field,
     * so uploadFile works only on an instance that AzureRequestApiFactory.get has finished
     * building.
     */
    public final PrefsDataManager getMPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.mPrefsDataManager;
        if (prefsDataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPrefsDataManager");
            throw null;
        }
        return prefsDataManager;
    }

    /**
     * Per-upload state written by uploadFile and read by uploadToBlob: bucket is the storage
     * account name, used both in the host name and in the credential, and region is the container
     * name.
     */
    private String bucket;
    private String region;
    private String accountKey;
    private File localFile;
    private String blobKey;
    private UploadCallback listener;
    private String fileUrl;

    @Inject
    public AzureRequestApi(DataManager mDataManager, Context context) {
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(context, "context");

        // If the company lookup in uploadFile fails, these start values, or those left by an
        // earlier call, go into the URL and the credential.
        bucket = "";
        region = "";
        accountKey = "";
        blobKey = "";
        fileUrl = "";
        this.dataManager = mDataManager;
    }

    private void startUpload() {
        uploadToBlob();
    }

    /**
     * Gives null when the path's extension has no known type, and the blob then gets no explicit
     * content type; for "/x/photo.jpg" the extension "jpg" maps to "image/jpeg".
     */
    private String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        return type;
    }


    private void uploadToBlob() {
        BlobContainerClient blobContainerClient;
        BlobClient blobClient;

        try {

            blobContainerClient = new BlobContainerClientBuilder().endpoint(BaseUrls.of("https://" + bucket + ".blob.core.windows.net")).containerName(region).credential(new StorageSharedKeyCredential(bucket, accountKey)).buildClient();
            BlobHttpHeaders headers = new BlobHttpHeaders();
            headers.setContentType(this.getMimeType(localFile.getPath()));
            blobClient = blobContainerClient.getBlobClient(blobKey);

            timber.log.Timber.d("test1");

            BlobUploadFromFileOptions options = new BlobUploadFromFileOptions(localFile.getPath());
            timber.log.Timber.d("test2");

            options.setHeaders(headers);

            timber.log.Timber.d("test3");

            Response<BlockBlobItem> uploadResponse;
             // A null timeout lets the call wait without limit, and the file is read from
             // localFile's path at this point.
             uploadResponse = blobClient.uploadFromFileWithResponse(options, null, com.azure.core.util.Context.NONE);
            timber.log.Timber.d("test4");


            // Only 200 and 201 count as success, and both outcomes report the same fileUrl.
            if(uploadResponse.getStatusCode() == 200 || uploadResponse.getStatusCode() == 201){
                listener.onComplete("" + fileUrl,true) ;

            }else{
                listener.onComplete("" + fileUrl,false) ;

            }

        }catch (Exception e){
            e.printStackTrace();
            listener.onComplete("" + fileUrl,false) ;

        }
    }


    /** The name the sync queue uses for uploadFile. */
    public final void upload(String id, String file_url, String filePath, String form_code, UploadCallback listener) {
        uploadFile(id, file_url, filePath, form_code, listener);
    }

    /**
     * A null filePath does nothing and never calls the listener.
     */
    public final void uploadFile(String id, String file_url, String filePath, String form_code, UploadCallback listener) {
        Intrinsics.checkNotNullParameter(file_url, "file_url");
        Intrinsics.checkNotNullParameter(form_code, "form_code");
        Intrinsics.checkNotNullParameter(listener, "listener");
        timber.log.Timber.d("AwsRequestApi" + filePath);

        if(filePath != null) {

            SimpleDateFormat df =
                    new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z", Locale.US);
            Date date = new Date();
            df.format(date);

            this.localFile = new File(filePath);

        // Read outside the try below, so a missing prefs injection throws to the caller instead of
        // reaching the listener.
        String folderId = getMPrefsDataManager().getUserId();
        String date1 = DateUtils.Companion.currentDateCompact();

        // Stored before any step that can fail, so every callback below, including the one from
        // uploadToBlob, reaches this call's listener.
        this.listener = listener;

            // The company's aws_region holds the blob container name and aws_identity_pool_id the account key.
            try {
                // On failure the stack trace is printed and the upload goes on with whatever
                // bucket, container and key values the fields already hold.
                Company company = dataManager.getCompany();
                bucket = company.getFs_bucket();
                String accessKey = company.getAws_identity_pool_id();
                String secretKey = company.getAws_region();
                region = secretKey;
                this.accountKey = accessKey;

            }catch (Exception e){
                e.printStackTrace();
            }
            String endpoint =
                    "DefaultEndpointsProtocol=https;AccountName=" + bucket + ";AccountKey=" + accountKey;

            try {
                if (file_url.equalsIgnoreCase("")) {
                    fileUrl = "https://" + bucket + ".blob.core.windows.net/" + region + "/v2/" + folderId + "/" + form_code  + "/" + date1 + "/" + localFile.getName();
                    String container = "https://" + bucket + ".blob.core.windows.net/" + region + "/v2/" + folderId + "/" + form_code + "/" + date1;
                    blobKey = "v2/" + folderId + "/" + form_code + "/" + date1 + "/" + localFile.getName();
                }
                else if (file_url.equalsIgnoreCase("recover_db")) {
                    fileUrl = "https://" + bucket + ".blob.core.windows.net/" + region + "/v2/" + folderId + "/dev-logs/db/" + date1 + "/" + localFile.getName();
                    String container = "https://" + bucket + ".blob.core.windows.net/" + region + "/v2/" + folderId + "/dev-logs/db/" + date1;
                    blobKey =
                    "v2/" + folderId + "/dev-logs/db/" + date1 + "/" + localFile.getName();
                }
                else {
                    // Reuse the given URL; the blob key starts at its "v2/" segment.
                    fileUrl = file_url;
                    // Without a "v2/" segment indexOf returns -1, substring throws, and the catch
                    // below reports failure; with ".../c/v2/42/F1/d/p.jpg" the key is
                    // "v2/42/F1/d/p.jpg", whatever localFile is named.
                    int startIndex = file_url.indexOf("v2/");
                    String str = file_url.substring(startIndex, file_url.length());
                    timber.log.Timber.d("substringg  " + str);
                    blobKey = file_url.substring(file_url.indexOf("v2/"), file_url.length());
                }
                fileUrl = BaseUrls.of(fileUrl);
                timber.log.Timber.d("AwsRequestApi url " + fileUrl);

                // uploadToBlob catches its own errors and calls the listener itself, so the
                // handlers here cover only failures while building the key and URL.
                startUpload();
            } catch (NetworkOnMainThreadException e) {
                e.printStackTrace();
                // These failures report an empty response, not the URL.
                listener.onComplete("", false);
            } catch (Exception e) {
                e.printStackTrace();

                listener.onComplete("", false);
            }
        }

    }

    /** A listener that takes the outcome as success (with the file's URL) or error. */
    public interface AlternateUploadListener extends UploadCallback {
        void onError(Exception e);

        void onSuccess(String uid);

        /**
         * A null response reaches onSuccess as the text "null", and every failure is reported as
         * one generic exception without the cause.
         */
        @Override
        default void onComplete(String response, boolean success) {
            if (success) {
                onSuccess("" + response);
            } else {
                onError(new Exception("upload failed"));
            }
        }
    }
}
