/*
 * Uploads one local file to an S3 bucket named in the stored company record and reports the
 * outcome to an UploadCallback. upload works out the object key and URL from the company, the user
 * id and the current date, then runs initCredentials, which builds Cognito credentials and an S3
 * client for the company region. It then runs initTransferUtility, which starts the transfer and
 * hands it to observeTransfer. bucket, region, poolId, key, url, file and listener are fields of
 * one singleton and every upload call overwrites them, so observeTransfer copies listener and url
 * for the transfer it watches.
 */
package competent.groove.feetport.network.awsrequest;

import android.content.Context;
import android.os.NetworkOnMainThreadException;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.awsrequest.callback.UploadCallback;
import competent.groove.feetport.syncManager.SyncProgressNotification;
import competent.groove.feetport.utils.DateUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.text.StringsKt;

import timber.log.Timber;
import competent.groove.feetport.utils.BaseUrls;

@Singleton
public final class AwsRequestApi {

    @Inject
    public PrefsDataManager mPrefsDataManager;
    @Inject
    public SyncProgressNotification syncProgressNotification;
    private Context context;
    private DataManager dataManager;
    private String bucket;
    private String region;
    private String poolId;
    private String key;
    private String url;
    private File file;
    private TransferUtility transferUtility;
    private AmazonS3 s3Client;

    /**
     * Callback of the latest upload call; observeTransfer reads it once for each transfer it
     * starts.
     */
    private UploadCallback listener;

    public final UploadCallback getListener() {
        return this.listener;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.mPrefsDataManager;
    }

    public final String getUrl() {
        return this.url;
    }

    private final void initCredentials() {
        Timber.d("poolId: " + this.poolId + "// " + this.getRegion());
        // The pool id passed here is the composed poolId, so region "ap-south-1" and pool "abc"
        // give "ap-south-1:abc".
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(this.context, this.poolId, this.getRegion());
        this.createS3Client(credentialsProvider);
    }

    // Maps the company's region name to an AWS region; null when it is not known.
    private final Regions getRegion() {
        // Matching ignores case, so "US-EAST-2" maps the same as "us-east-2"; the empty starting
        // region matches nothing.
        if (StringsKt.equals(region, "us-east-2", true))
            return Regions.US_EAST_2;
        else if (StringsKt.equals(region, "us-east-1", true))
            return Regions.US_EAST_1;
        else if (StringsKt.equals(region, "us-west-1", true))
            return Regions.US_WEST_1;
        else if (StringsKt.equals(region, "us-west-2", true))
            return Regions.US_WEST_2;
        else if (StringsKt.equals(region, "ca-central-1", true))
            return Regions.CA_CENTRAL_1;
        else if (StringsKt.equals(region, "ap-south-1", true))
            return Regions.AP_SOUTH_1;
        else if (StringsKt.equals(region, "ap-northeast-2", true))
            return Regions.AP_NORTHEAST_2;
        else if (StringsKt.equals(region, "ap-southeast-1", true))
            return Regions.AP_SOUTHEAST_1;
        else if (StringsKt.equals(region, "ap-southeast-2", true))
            return Regions.AP_SOUTHEAST_2;
        else if (StringsKt.equals(region, "ap-northeast-1", true))
            return Regions.AP_NORTHEAST_1;
        else if (StringsKt.equals(region, "cn-north-1", true))
            return Regions.CN_NORTH_1;
        else if (StringsKt.equals(region, "cn-northwest-1", true))
            return Regions.CN_NORTHWEST_1;
        else if (StringsKt.equals(region, "eu-central-1", true))
            return Regions.EU_CENTRAL_1;
        else if (StringsKt.equals(region, "eu-west-1", true))
            return Regions.EU_WEST_1;
        else if (StringsKt.equals(region, "eu-west-2", true))
            return Regions.EU_WEST_2;
        else if (StringsKt.equals(region, "eu-west-3", true))
            return Regions.EU_WEST_3;
        else if (StringsKt.equals(region, "sa-east-1", true))
            return Regions.SA_EAST_1;
        return null;
    }

    private final void createS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
        s3Client = new AmazonS3Client(credentialsProvider);
        // The client uses the same company region that the credentials were built with.
        s3Client.setRegion(Region.getRegion(getRegion()));
    }

    /**
     * Reads the bucket, key and file set by the latest upload call; the "" + prefix turns a null
     * bucket into the text "null" rather than passing null.
     */
    private final void uploadFile() {
        // Files are read back through their plain URL, so they stay public-read; the database copy is
        // for support alone and never read back by the app, so it is stored private.
        TransferObserver transferObserver = transferUtility.upload("" + bucket, "" + key, this.file, key.contains("/dev-logs/db/") ? CannedAccessControlList.Private : CannedAccessControlList.PublicRead);
        observeTransfer(transferObserver);
    }

    /**
     * Needs s3Client from createS3Client, so initCredentials must run first; a fresh
     * TransferUtility is built on each call and the upload starts at once.
     */
    private final void initTransferUtility() {
        TransferUtility.Builder transferUtilityBuilder = TransferUtility.builder();
        transferUtilityBuilder.context(context);
        transferUtilityBuilder.s3Client(s3Client);
        transferUtility = transferUtilityBuilder.build();
        uploadFile();
    }

    /**
     * Copies listener and url into locals now, so a later upload call that overwrites those fields
     * does not change what this transfer reports.
     */
    private final void observeTransfer(TransferObserver transferObserver) {
        final UploadCallback uploadListener = getListener();
        final String uploadUrl = url;
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onError(int id, Exception ex) {
                Timber.d("onError  " + ex);
                UploadCallback listener = uploadListener;
                // An error reports the URL being uploaded, while setup failures in upload report
                // an empty string.
                listener.onUploadResult(uploadUrl + "", false);
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onStateChanged(int id, TransferState state) {
                try {
                    Timber.d("onStateChanged  " + state);
                    // Only COMPLETED reports success; every other state is only logged here.
                    if (state == TransferState.COMPLETED) {
                        UploadCallback listener = uploadListener;
                        listener.onUploadResult(uploadUrl + "", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UploadCallback listener = uploadListener;
                    listener.onUploadResult(uploadUrl + "", false);
                }
            }
        });
    }

    @Inject
    public AwsRequestApi(DataManager mDataManager, Context context) {
        // Fields start empty, not null, so before any company data is read getRegion finds no
        // match and the key and URL concatenations have text to work with.
        bucket = "";
        region = "";
        poolId = "";
        key = "";
        url = "";
        this.dataManager = mDataManager;
        this.context = context;
    }

    /** The name the sync queue uses for upload. */
    public final void uploadFile(String name, String fileUrl, String filePath, String formCode, UploadCallback listener) {
        upload(name, fileUrl, filePath, formCode, listener);
    }

    public final void upload(String name, String fileUrl, String filePath, String formCode, UploadCallback listener) {
        Timber.d("AwsRequestApi" + filePath);
        // A null path does nothing at all and never calls the listener.
        if (filePath != null) {
            new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z", Locale.US).format(new Date());
            file = new File(filePath);
            String userId = getPrefsDataManager().getUserId();
            String date2 = DateUtils.Companion.getCurrentDate();
            this.listener = listener;
            try {
                // If reading the company fails, the error is only printed and bucket, region and
                // poolId keep whatever values they had (empty on the first call).
                Company company = dataManager.getCompany();
                bucket = company.getFs_bucket();
                String poolID = company.getAws_identity_pool_id();
                region = company.getAws_region();
                poolId = region + ":" + poolID;

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // An empty file URL starts a new upload, "recover_db" uploads a database copy,
                // anything else re-uploads to the key taken from the given URL.
                if (StringsKt.equals(fileUrl, "", true)) {
                    url = "https://" + bucket + ".s3.amazonaws.com/" + "v2/" + userId + "/" + formCode + "/" + date2 + "/" + file.getName();
                    key = "v2/" + userId + "/" + formCode + "/" + date2 + "/" + file.getName();
                } else if (StringsKt.equals(fileUrl, "recover_db", true)) {
                    url = "https://" + bucket + ".s3.amazonaws.com/" + "v2/" + userId + "/" + "dev-logs/db/" + date2 + "/" + file.getName();
                    key = "v2/" + userId + "/" + "dev-logs/db/" + date2 + "/" + file.getName();
                } else {
                    // The key starts at the first "v2/", so ".../v2/42/F1/D/a.jpg" gives
                    // "v2/42/F1/D/a.jpg"; without "v2/" indexOf gives -1, substring throws and the
                    // general catch reports failure.
                    int index = fileUrl.indexOf("v2/", 0);
                    String urlf = fileUrl.substring(index, fileUrl.length());
                    url = fileUrl;
                    Timber.d("substringg  " + urlf);
                    key = fileUrl.substring(index, fileUrl.length());
                }
                url = BaseUrls.of(url);
                Timber.d("AwsRequestApi url " + url);
                // Credentials and client must exist before the transfer utility is built and the
                // upload starts.
                initCredentials();
                initTransferUtility();
            } catch (NetworkOnMainThreadException e) {
                e.printStackTrace();
                listener.onUploadResult("", false);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onUploadResult("", false);
            }
        }
    }

    /** A listener that takes the outcome as success (with the file's URL) or error. */
    public interface RetryUploadListener extends UploadCallback {
        void onError(Exception e);

        void onSuccess(String uid);

        /**
         * A null response reaches onSuccess as the text "null" because of the "" + concatenation.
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
