/*
 * Keeps the customer picked from a dynamic collection and tells the view one of that customer's
 * values together with the logged-in username. It also sends a templated message to that customer
 * through a signed API request. collectDynamicData has to run before sendTemplateMessage, because
 * it stores the values and form that recipient reads to fill the message's "to" field, and that
 * field stays empty otherwise. The send runs on an IO thread, and its result comes back on the
 * main thread to the CustomerActionListener view, which hides loading and then shows an error, a
 * failure code or success.
 */
package competent.groove.feetport.ui.manuals.customer.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.manuals.customer.callbacks.CustomerActionListener;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

public final class FinalizePresenter extends BasePresenter<CustomerActionListener> {

    private ApiService2 restService;
    /**
     * The send in flight. Each new send unsubscribes it first, so only the latest request can
     * report to the view.
     */
    private Subscription subscription;
    private DataManager dataManager;
    // The picked customer's values by column and its collection's form, as collectDynamicData gets them.
    private HashMap<String, String> selection = new HashMap<>();
    /**
     * Null until collectDynamicData sets it, and while it is null, recipient returns an empty
     * string.
     */
    private FormsMetaData selectionForm;
    @Inject
    public ApiHeaders apiHeaders;

    @Inject
    public FinalizePresenter(Context context, DataManager dataManager, ApiService2 restService) {
        super();
        this.dataManager = dataManager;
        this.restService = restService;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when field injection
     * has not set apiHeaders. A send without it stops in sendTemplateMessage's catch, and no
     * request goes out.
     */
    public final ApiHeaders getApiHeaders() {
        ApiHeaders headers = this.apiHeaders;
        if (headers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiHeaders");
        }

        return headers;
    }

    /**
     * Stores valuesData and the form looked up by name, finds the field whose label matches label
     * ignoring case, and passes the value in that field's column to showUserMessage. The null
     * checks sit before the try, so a null name or valuesData throws to the caller instead of
     * being printed.
     */
    public final void collectDynamicData(String name, String label, HashMap<String,String> valuesData) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(valuesData, "valuesData");
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("getCollectionDynamicData name   ", name));
            // selection is replaced before the form is used. If this returns null, the dereference
            // below throws, selectionForm is left null, and the previous selection is already
            // gone.
            FormsMetaData formsMetaData = dataManager.getFormsMetaByKey(name);
            selection = valuesData;
            selectionForm = formsMetaData;
            RealmList<FormsStructureData> item_details_ = formsMetaData.getFields();
            // yi runs from 0 to the last index y and the loop breaks after checking y; with no
            // fields the loop is skipped and column stays "COL0". For labels "Name" and "Mobile"
            // and label "mobile", the match at yi = 1 gives that field's column name.
            int y = item_details_.size() - 1;
            int yi = 0;
            String column = "COL0";
            if (y >= yi) {
                while (true) {
                    FormsStructureData field_data = item_details_.get(yi);
                    String label_name = field_data.getLabel_name();
                    timber.log.Timber.d(Intrinsics.stringPlus("getCollectionDynamicData label_name   ",  label_name));
                    if (kotlin.text.StringsKt.equals(label_name, label, true)) {
                        field_data = formsMetaData.getFields().get(yi);
                        column = field_data.getColumn_name();
                        break;
                    }
                    if (yi++ == y) {
                        break;
                    }
                }
            }



            // The message comes from the column of the field that matched label, else from "COL0".
            String value = valuesData.get(column);
            timber.log.Timber.d(Intrinsics.stringPlus("getCollectionDynamicData value   ",  value));
            // A value missing from valuesData is null here, and stringPlus turns it into the text
            // "null".
            this.showUserMessage("Username", Intrinsics.stringPlus("", value));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the logged-in username and hands message and username to the view's onCustomerAction.
     * A null user or no attached view throws inside the try, so the exception is printed and the
     * view gets nothing.
     */
    public final void showUserMessage(String title, String message) {
        try {

            LoginUser to = dataManager.getLoginUserAlt();
            String name = to.getUsername();

            timber.log.Timber.d(Intrinsics.stringPlus("getCollectionDynamicData name   ",  name));
            MvpView view = getMvpView();
            Intrinsics.checkNotNull(view);
            ((CustomerActionListener) view).onCustomerAction(message, name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards its arguments unchanged to sendTemplateMessage.
     */
    public final void shareTemplate(String type, String url, String sub, String body) {
        sendTemplateMessage(type, url, sub, body);
    }

    /** The picked customer's value in its collection's first field of this sub_type; "" without one. */
    private String recipient(String subType) {
        if (selectionForm != null) {
            for (FormsStructureData field : selectionForm.getFields()) {
                // A field of the right sub_type whose column is absent from selection is skipped,
                // so a later field of that sub_type can still supply the value.
                if (subType.equalsIgnoreCase(field.getSub_type()) && selection.containsKey(field.getColumn_name())) {
                    return selection.get(field.getColumn_name());
                }
            }
        }
        return "";
    }

    /**
     * Builds the message object, wraps its JSON text, signs it and posts it, replacing any send
     * still in flight. Outcomes reach the view only through the observer, and failures while
     * building or signing are only printed.
     */
    public final void sendTemplateMessage(String type, String url, String sub, String body) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(sub, "sub");
        Intrinsics.checkNotNullParameter(body, "body");
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("subject", Intrinsics.stringPlus("", sub));
            // Only a type equal to "email", ignoring case, addresses the customer's email value;
            // every other type addresses the phone value.
            if (kotlin.text.StringsKt.equals(type, "email", true)) {
                jsonObject.put("to", recipient("email"));
            } else {
                jsonObject.put("to", recipient("phone"));
            }


            jsonObject.put("content", Intrinsics.stringPlus("", body));
            jsonObject.put("file_url", Intrinsics.stringPlus("", url));
            jsonObject.put("type", Intrinsics.stringPlus("", type));
            JSONObject data = new JSONObject();

            try {
                // The inner object goes in as its JSON text, which is a string value and not a
                // nested object.
                data.put("data", Intrinsics.stringPlus("", jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObject dataJsonObject = JsonUtils.INSTANCE.toJsonObject(data);
            SubscriptionUtils.unsubscribe(this.subscription);

            // The request is signed with a hash of the payload and the stored salt
            String salt = dataManager.getApiSalt();
            // The hash input is the inner object's text followed by the salt, not the wrapper that
            // is posted as the body.
            String signature = Sha256Util.INSTANCE.sha256("" + jsonObject + salt);
            Map<String, String> headerMap = this.getApiHeaders().getSignedHeaders(signature);

            // The request runs on an IO thread, and every observer callback runs on the main
            // thread where the view can be touched.
            this.subscription = this.restService
                    .sendTemplateMessage(headerMap, dataJsonObject)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<JsonObject>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // hideLoading comes before handleRetrofitError so the indicator is
                            // cleared whatever the error handler shows.
                            Intrinsics.checkNotNullParameter(throwable, "throwable");

                            MvpView mView = FinalizePresenter.this.getMvpView();
                            Intrinsics.checkNotNull(mView);
                            ((CustomerActionListener)mView).hideLoading();

                            mView = FinalizePresenter.this.getMvpView();
                            Intrinsics.checkNotNull(mView);
                            ((CustomerActionListener)mView).handleRetrofitError(throwable);
                        }

                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                            try {
                                MvpView mView = FinalizePresenter.this.getMvpView();
                                Intrinsics.checkNotNull(mView);
                                ((CustomerActionListener)mView).hideLoading();

                                // 204 is tested first because Retrofit counts every 2xx code as
                                // successful, so a 204 would otherwise take the success branch. A
                                // 500, for example, fails isSuccessful and shows "Sending failed:
                                // 500".
                                if (jsonObjectResponse.code() == 204) {
                                    mView = FinalizePresenter.this.getMvpView();
                                    Intrinsics.checkNotNull(mView);
                                    ((CustomerActionListener)mView).showError(R.string.error_no_content);
                                } else if (!jsonObjectResponse.isSuccessful()) {
                                    mView = FinalizePresenter.this.getMvpView();
                                    Intrinsics.checkNotNull(mView);
                                    ((CustomerActionListener)mView).showError(Intrinsics.stringPlus("Sending failed: ", jsonObjectResponse.code()));
                                } else {
                                    // The body is converted only to be logged, and then the view
                                    // is told of success and gets onComplete.
                                    JsonObject jsonObject = jsonObjectResponse.body();
                                    JSONObject data = JsonUtils.INSTANCE.toJSONObject(jsonObject);
                                    timber.log.Timber.d(Intrinsics.stringPlus("sendTemplatesMessage data ", data));

                                    mView = FinalizePresenter.this.getMvpView();
                                    Intrinsics.checkNotNull(mView);
                                    ((CustomerActionListener)mView).showError("Sent successfully");

                                    mView = FinalizePresenter.this.getMvpView();
                                    Intrinsics.checkNotNull(mView);
                                    ((CustomerActionListener)mView).onComplete();
                                }
                            } catch (Exception e) {
                                // Exceptions here, such as a detached view failing checkNotNull,
                                // are printed and the remaining view calls are skipped.
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
