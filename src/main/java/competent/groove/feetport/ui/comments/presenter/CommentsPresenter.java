/*
 * Drives the comments screen. fetchComments and saveComments send a signed request about a task's
 * comments through ApiService2 and pass the parsed CommentsData to the attached CommentsView.
 * uploadImage sends a picture to MinIO, S3 or Azure Blob storage, chosen by the company's file
 * storage protocol. Both network calls sign the request JSON with the API salt, wrap it as a
 * string under "data", run on the io scheduler and report on the Android main thread. Failures
 * reach the view through handleRetrofitError or showError.
 */
package competent.groove.feetport.ui.comments.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.awsrequest.callback.UploadCallback;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.comments.model.CommentsData;
import competent.groove.feetport.ui.comments.view.CommentsView;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;

public final class CommentsPresenter extends BasePresenter<CommentsView> {
    private final DataManager dataManager;
    private final ApiService2 restService;
    /**
     * fetchComments keeps its request here. Starting it again passes the previous handle to
     * SubscriptionUtils.unsubscribe, and only the newest handle is kept.
     */
    private Subscription disposable;
    /**
     * saveComments keeps its request here, in the same way as disposable.
     */
    private Subscription saveDisposable;
    @Inject
    public AwsRequestApi awsRequestApi;

    @Inject
    public AzureRequestApi azureRequestApi;

    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public MinioFileUploading minioFileUploading;

    /**
     * Only dataManager and restService are stored here; the four public fields are filled by
     * injection, not by this constructor.
     */
    @Inject
    public CommentsPresenter(DataManager dataManager, PrefsDataManager prefsManager, ApiService2 restService) {
        super();
        this.dataManager = dataManager;
        this.restService = restService;
    }

    /**
     * Any exception thrown inside the view callbacks is printed, not propagated, so one bad render
     * does not break the stream.
     */
    public final void fetchComments(JSONObject request_object) {
        try {
            timber.log.Timber.d("getComments");
            SubscriptionUtils.unsubscribe(disposable);
            String mApiSalt = dataManager.getApiSalt();
            // Example: for a request {"task_id":"7"} and salt S, the hash covers the text
            // {"task_id":"7"}S, and the body sent is {"data":"{\"task_id\":\"7\"}"}, so the server
            // receives the same request text that was hashed.
            String signatureString = Sha256Util.Companion.sha256(request_object.toString() + mApiSalt);
            Map<String, String> mSignedHeaders =
                getApiHeaders().getSignedHeaders(signatureString);

            JSONObject requestObject = new JSONObject();
            try {
                // Concatenating with "" turns the object into its JSON text, so "data" holds an
                // escaped string rather than a nested object.
                requestObject.put("data", "" + request_object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable = restService.getTaskComments(
                mSignedHeaders,
                JsonUtils.INSTANCE.toJsonObject(requestObject)
            )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentsData>() {
                    @Override
                    public void onNext(CommentsData commentsData) {
                        try {
                            // Only a successful reply hides the loader here; onError calls
                            // handleRetrofitError without calling hideLoading itself.
                            getMvpView().hideLoading();
                            getMvpView().showComments(commentsData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            getMvpView().handleRetrofitError(throwable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the injected field at call time, so it returns whatever injection has placed there.
     */
    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    public final AwsRequestApi getAwsRequestApi() {
        return awsRequestApi;
    }

    public final AzureRequestApi getAzureRequestApi() {
        return azureRequestApi;
    }

    public final MinioFileUploading getMinioFileUploading() {
        return minioFileUploading;
    }

    /**
     * Uses the same signing, body wrapping and threading as fetchComments, but calls
     * saveTaskComments and keeps its own subscription, so a save never cancels a fetch; the reply
     * goes to onCommentsSaved.
     */
    public final void saveComments(JSONObject request_object) {
        try {
            timber.log.Timber.d("saveComments");
            SubscriptionUtils.unsubscribe(saveDisposable);
            String mApiSalt = dataManager.getApiSalt();
            String signatureString = Sha256Util.Companion.sha256(request_object.toString() + mApiSalt);
            Map<String, String> mSignedHeaders =
                getApiHeaders().getSignedHeaders(signatureString);

            JSONObject requestObject = new JSONObject();
            try {
                requestObject.put("data", "" + request_object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveDisposable =
                restService.saveTaskComments(mSignedHeaders, JsonUtils.INSTANCE.toJsonObject(requestObject))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommentsData>() {
                        @Override
                        public void onNext(CommentsData commentsData) {
                            try {
                                getMvpView().hideLoading();
                                getMvpView().onCommentsSaved(commentsData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable throwable) {
                            // Unlike the other callbacks, this view call has no try/catch, so an
                            // exception thrown by the view here is not caught in this method.
                            getMvpView().handleRetrofitError(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the message and remote id straight to the data manager without checks; no network call
     * is made.
     */
    public final void saveCommentLocally(String message, Integer remoteId) {
        dataManager.updateIntValue(message, remoteId);
    }

    /**
     * Forwards remoteId to deleteRowById; nothing is sent to the server.
     */
    public final void deleteCommentLocally(String remoteId) {
        dataManager.deleteRowById(remoteId);
    }

    // Uploads through the file storage protocol configured for the company
    public final void uploadImage(String bucketName, String taskUnqId, String filePath) {
        try {
            // Every failure path below hides this loader, but on success only onImageUploaded is
            // called, so hiding it then is up to the view.
            getMvpView().showLoading();
            timber.log.Timber.d("bucketExist upload ");
            // Matching ignores case, so "S3" and "s3" take the same branch. A null or unrecognised
            // protocol starts no upload and is reported as a failed one.
            if ("minio".equalsIgnoreCase(dataManager.getCompany().getFs_protocol())) {
                // MinIO gets no task id, since its first argument is an empty string, while S3 and
                // Azure receive taskUnqId. requireNonNull throws for a null filePath before any
                // upload starts, and the outer catch turns that into the error message.
                getMinioFileUploading().uploadFile(
                    "",
                    bucketName,
                    Objects.requireNonNull(filePath),
                    new UploadCallback() {
                        @Override
                        public void onComplete(String url, boolean isUploaded) {
                            if (isUploaded) {
                                getMvpView().onImageUploaded(url);
                            } else {
                                getMvpView().hideLoading();
                                getMvpView().showError("Image not uploaded");
                            }
                        }
                    });
            } else {
                // Each check calls getFs_protocol again, so the protocol is read afresh from the
                // company record for every comparison.
                if ("s3".equalsIgnoreCase(dataManager.getCompany().getFs_protocol())) {
                    getAwsRequestApi().upload(
                        taskUnqId,
                        "",
                        bucketName,
                        Objects.requireNonNull(filePath),
                        new UploadCallback() {
                            @Override
                            public void onComplete(String url, boolean isUploaded) {
                                if (isUploaded) {
                                    // Only this branch guards onImageUploaded, turning an
                                    // exception from the view into the same error shown for a
                                    // failed upload.
                                    try {
                                        getMvpView().onImageUploaded(url);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        getMvpView().hideLoading();
                                        getMvpView().showError("Image not uploaded");
                                    }
                                } else {
                                    getMvpView().hideLoading();
                                    getMvpView().showError("Image not uploaded");
                                }
                            }
                        });
                } else {
                    // The value must be "azure-blob" apart from case; "azure" alone falls through
                    // to the error branch.
                    if ("azure-blob".equalsIgnoreCase(dataManager.getCompany().getFs_protocol())) {
                        getAzureRequestApi().uploadFile(
                            taskUnqId,
                            "",
                            bucketName,
                            Objects.requireNonNull(filePath),
                            new UploadCallback() {
                                @Override
                                public void onComplete(String url, boolean isUploaded) {
                                    if (isUploaded) {
                                        getMvpView().onImageUploaded(url);
                                    } else {
                                        getMvpView().hideLoading();
                                        getMvpView().showError("Image not uploaded");
                                    }
                                }
                            });
                    } else {
                        getMvpView().hideLoading();
                        getMvpView().showError("Image not uploaded");
                    }
                }
            }
        } catch (Exception e) {
            // Catches exceptions thrown while choosing and starting an upload, such as a
            // NullPointerException from a null company, and ends with the same message the
            // failed-upload callbacks show.
            e.printStackTrace();
            getMvpView().hideLoading();
            getMvpView().showError("Image not uploaded");
        }
    }

}
