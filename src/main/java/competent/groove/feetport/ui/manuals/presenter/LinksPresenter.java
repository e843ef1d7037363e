/*
 * Fetches the link entries of a module and sub-module from the server and shows them on a
 * LinksView. loadLinkFiles, or its aliases loadLinks and fetchLinks, shows the loading state and
 * builds the request. requestLinks then wraps the request, signs it with a SHA-256 over the
 * request text plus the stored API salt, and subscribes, cancelling any earlier request held in
 * subscription. Responses arrive on the main thread, where parseNodes turns the "data" array into
 * ManualModel entries for showLinks. The class also starts a file download service, stores
 * download records and reads stored form metadata.
 */
package competent.groove.feetport.ui.manuals.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.ManualFilesDownload;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.manuals.model.ManualModel;
import competent.groove.feetport.ui.manuals.view.LinksView;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

public final class LinksPresenter extends BasePresenter<LinksView> {

    private DataManager dataManager;

    private ApiService2 restService;

    /**
     * Holds the only network call this presenter keeps. requestLinks unsubscribes it before
     * replacing it, so a slower earlier response is not delivered after a newer request starts.
     */
    private Subscription subscription;

    /**
     * Set by field injection after the constructor runs, so it is null inside the constructor;
     * getApiHeaders throws if it is read before injection.
     */
    @Inject
    public ApiHeaders apiHeaders;

    /**
     * Rejects any null argument and keeps the data manager, REST service and context for later
     * calls.
     */
    @Inject
    public LinksPresenter(Context context, DataManager mDataManager,
                          PrefsDataManager mPrefsDataManager, ApiService2 restService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(mPrefsDataManager, "mPrefsDataManager");
        Intrinsics.checkNotNullParameter(restService, "restService");
        this.dataManager = mDataManager;
        this.restService = restService;
        this.context = context;
    }

    private Context context;

    // The link screens' names for getFormsMetaData.
    public final ArrayList<FormsMetaData> getShareForms() {
        return getFormsMetaData();
    }

    public final ArrayList<FormsMetaData> getFormsList() {
        return getFormsMetaData();
    }

    /**
     * Starts DownloadCatalogues for one file, stored under the app's storage directory. An empty
     * name (the bulk download) falls back to the last segment of the URL.
     */
    public final void downloadFile(String fileName, String url) {
        try {
            // Example: with an empty fileName and a url whose path ends in /docs/guide.pdf, the
            // file_name and title extras are both guide.pdf.
            String name = (fileName == null || fileName.isEmpty()) ? android.net.Uri.parse(url).getLastPathSegment() : fileName;
            android.content.Intent intent = new android.content.Intent(context, competent.groove.feetport.ui.manuals.DownloadCatalogues.class);
            // The base ResultReceiver ignores anything sent to it, so the service's results are
            // not seen here.
            intent.putExtra("receiver", new android.os.ResultReceiver(null));
            intent.putExtra("url", url);
            intent.putExtra("path", "" + competent.groove.feetport.utils.MediaUtils.INSTANCE.getStorageDirectory(context));
            intent.putExtra("file_name", name);
            intent.putExtra("title", name);
            // From API 26 a background-started service has to be launched with
            // startForegroundService and must then call startForeground soon after, or the
            // platform treats it as a failure.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                context.startService(intent);
            } else {
                context.startForegroundService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ApiHeaders getApiHeaders() {
        // throwUninitializedPropertyAccessException always throws, so the following line never
        // runs.
        ApiHeaders obj = LinksPresenter.this.apiHeaders;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiHeaders");
            throw null;
        }
        return obj;
    }

    /**
     * Returns null, not an empty list, when the data manager throws, so callers of getShareForms
     * and getFormsList must handle null.
     */
    public final ArrayList<FormsMetaData> getFormsMetaData() {
        ArrayList<FormsMetaData> forms_metadata = null;
        try {
            forms_metadata = dataManager.getPersonCollections();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return forms_metadata;
    }

    /**
     * fileType is stored as the file type and fileUrl as the URL, stamped with the current time. Failures
     * are only printed.
     */
    public final void saveDownload(String fileType, String fileUrl) {
        try {
            ManualFilesDownload manualFilesDownload = new ManualFilesDownload();
            // The record's modified date is the moment of saving, not a time taken from the
            // server.
            manualFilesDownload.setFile_modified_date(new Date());
            manualFilesDownload.setFile_type(fileType);
            manualFilesDownload.setFile_url(fileUrl);
            dataManager.saveManualFile(manualFilesDownload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one ManualModel per node, in order and for folders as well as links, then passes the
     * list, the raw array, linkSize and fileName to showLinks. A node without "type" makes
     * getString throw, and the outer catch then ends the whole parse, so the view receives
     * nothing.
     */
    private final void parseNodes(JSONArray nodesArray, String fileName) {
        try {
            ArrayList<ManualModel> foldersFileListModels = new ArrayList<>();
            int size = nodesArray.length();
            // Stays 0 when every node is a folder and becomes 1 at the first link, however many
            // links follow.
            int linkSize = 0;
            for (int i2 = 0; i2 < size; i2++) {
                ManualModel foldersFileListModel = new ManualModel();
                foldersFileListModel.setType(nodesArray.getJSONObject(i2).getString("type"));
                // A non-empty sub_label wins over label. Example: {"label":"Guide","sub_label":""}
                // gives Guide, and {"label":"Guide","sub_label":"Part 1"} gives Part 1. Errors
                // here are caught, so the node is still added with its default empty label.
                try {
                    if (nodesArray.getJSONObject(i2).has("sub_label")) {
                        if (StringsKt.equals(nodesArray.getJSONObject(i2).getString("sub_label"), "", true)) {
                            String optString = nodesArray.getJSONObject(i2).optString("label");
                            Intrinsics.checkNotNullExpressionValue(optString, "nodesArray.getJSONObject(i).optString(\"label\")");
                            foldersFileListModel.setLabel(optString);
                        } else {
                            String optString2 = nodesArray.getJSONObject(i2).optString("sub_label");
                            Intrinsics.checkNotNullExpressionValue(optString2, "nodesArray.getJSONObject(i).optString(\"sub_label\")");
                            foldersFileListModel.setLabel(optString2);
                        }
                    } else {
                        String optString3 = nodesArray.getJSONObject(i2).optString("label");
                        Intrinsics.checkNotNullExpressionValue(optString3, "nodesArray.getJSONObject(i).optString(\"label\")");
                        foldersFileListModel.setLabel(optString3);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    // Copied for every node that has it, folders included; link nodes set it again
                    // below.
                    if (nodesArray.getJSONObject(i2).has("description")) {
                        String optString4 = nodesArray.getJSONObject(i2).optString("description");
                        Intrinsics.checkNotNullExpressionValue(optString4, "nodesArray.getJSONObject\u2026.optString(\"description\")");
                        foldersFileListModel.setDescription(optString4);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // The type check ignores case, so "DIR" or "Dir" counts as a folder; any other
                // type, an empty one included, is read as a link. Folder nodes keep url null.
                if (!StringsKt.equals(nodesArray.getJSONObject(i2).getString("type"), "dir", true)) {
                    // Marks that the list holds at least one link entry
                    if (linkSize == 0) {
                        linkSize++;
                    }
                    // optString yields "" for a missing key, so link, url, title and image are
                    // never null on a link entry.
                    String optString5 = nodesArray.getJSONObject(i2).optString("link");
                    Intrinsics.checkNotNullExpressionValue(optString5, "nodesArray.getJSONObject(i).optString(\"link\")");
                    foldersFileListModel.setLink(optString5);
                    // the Links screens open, share and save the link by its url
                    foldersFileListModel.setUrl(optString5);
                    String optString6 = nodesArray.getJSONObject(i2).optString("title");
                    Intrinsics.checkNotNullExpressionValue(optString6, "nodesArray.getJSONObject(i).optString(\"title\")");
                    foldersFileListModel.setTitle(optString6);
                    String optString7 = nodesArray.getJSONObject(i2).optString("description");
                    Intrinsics.checkNotNullExpressionValue(optString7, "nodesArray.getJSONObject\u2026.optString(\"description\")");
                    foldersFileListModel.setDescription(optString7);
                    String optString8 = nodesArray.getJSONObject(i2).optString("image");
                    Intrinsics.checkNotNullExpressionValue(optString8, "nodesArray.getJSONObject(i).optString(\"image\")");
                    foldersFileListModel.setImage(optString8);
                }
                foldersFileListModels.add(foldersFileListModel);
            }
            // If the view is gone, checkNotNull throws into the outer catch and the parsed list is
            // dropped.
            LinksView linksView = getView();
            Intrinsics.checkNotNull(linksView);
            linksView.showLinks(foldersFileListModels, nodesArray, linkSize, fileName);
            return;
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    // The names the link screens call loadLinkFiles by.
    public final void loadLinks(String module, String subModule) {
        loadLinkFiles(module, subModule);
    }

    public final void fetchLinks(String module, String subModule) {
        loadLinkFiles(module, subModule);
    }

    public final void loadLinkFiles(String module, String subModule) {
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(subModule, "subModule");
        timber.log.Timber.d("getFoldersFiles link ");
        // showLoading runs before the request is built, and a detached view makes checkNotNull
        // throw here before any call is made.
        LinksView linksView = getView();
        Intrinsics.checkNotNull(linksView);
        linksView.showLoading();
        JSONObject request_object = new JSONObject();
        try {
            request_object.put("subtype", "link");
            // Both ids are sent as text: module 12 and subModule 3 give
            // {"subtype":"link","auto_id":"12","module_id":"3"}.
            request_object.put("auto_id", Intrinsics.stringPlus("", module));
            request_object.put("module_id", Intrinsics.stringPlus("", subModule));
            timber.log.Timber.d(Intrinsics.stringPlus("request_object ", request_object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestLinks(request_object, "");
    }

    public final void requestLinks(JSONObject request_object, final String fileName) {
        Intrinsics.checkNotNullParameter(request_object, "request_object");
        // The request travels as a string inside "data", not as a nested object, so the example
        // above is sent as {"data":"{\"subtype\":\"link\",...}"}.
        final JSONObject sampleObj = new JSONObject();
        try {
            sampleObj.put("data", Intrinsics.stringPlus("", request_object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObject toJsonObject = JsonUtils.INSTANCE.toJsonObject(sampleObj);
        SubscriptionUtils.unsubscribe(subscription);
        String apiSaltValue = dataManager.getApiSalt();
        // Both the "data" text and this value come from request_object.toString(), so the hash
        // covers exactly the text sent, followed by the salt; changing how either text is built
        // breaks that match.
        String value = "" + request_object + apiSaltValue;
        String sha256 = Sha256Util.INSTANCE.sha256(value);
        // The hash goes into the signed headers; getApiHeaders throws here if apiHeaders was never
        // injected.
        Map<String, String> map = getApiHeaders().getSignedHeaders(sha256);

        // The call runs on an IO thread, and every callback below runs on the Android main thread,
        // where touching the view is allowed.
        subscription = restService.openLinkFolder( map, toJsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Response<JsonObject>>() {

                    @Override
                    public void onNext(Response<JsonObject> response) {
                        Intrinsics.checkNotNullParameter(response, "jsonObjectResponse");
                        try {
                            LinksView linksView = getView();
                            Intrinsics.checkNotNull(linksView);
                            linksView.hideLoading();
                            // 204 must be checked before isSuccessful, because Retrofit counts
                            // every 2xx code as success and a 204 has no body to parse.
                            if (response.code() == 204) {
                                LinksView linksView2 = getView();
                                Intrinsics.checkNotNull(linksView2);
                                linksView2.showError(R.string.error_no_content);
                                return;
                            }
                            // Any other non-success status has no body to parse; the view shows
                            // the status's error instead.
                            if (!response.isSuccessful()) {
                                linksView.handleRetrofitError(new retrofit2.adapter.rxjava.HttpException(response));
                                return;
                            }
                            // A body without a "data" array throws here; the catch only prints it,
                            // and the loading indicator is already hidden.
                            JSONArray jSONArray = JsonUtils.INSTANCE.toJSONObject(response.body()).getJSONArray("data");
                            Intrinsics.checkNotNullExpressionValue(jSONArray, "nodesArray");
                            parseNodes(jSONArray, fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        Intrinsics.checkNotNullParameter(th, "throwable");
                        LinksView linksView = getView();
                        Intrinsics.checkNotNull(linksView);
                        linksView.hideLoading();
                        LinksView linksView2 = getView();
                        Intrinsics.checkNotNull(linksView2);
                        linksView2.handleRetrofitError(th);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
