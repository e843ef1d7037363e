/*
 * Builds the header maps sent with API requests. buildBaseHeaders starts a fresh map holding the
 * app build, a rooted flag and a timestamp. The public getters add the company token from
 * DataManager.getApiKey. The auth set also gets an fp-token, and the user set gets a user-token
 * and app-build; getSignedHeaders adds a sign entry on top of the user set. Each call stores its
 * map in the headers field and returns it. A later call replaces the field but leaves maps already
 * handed out alone, and every alias method ends in getUserHeaders or getSignedHeaders.
 */
package competent.groove.feetport.network;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ApiHeaders {

    private Context context;
    private DataManager dataManager;
    /**
     * The map last built. buildBaseHeaders starts each one anew, so no "sign" or "fp-token" from an
     * earlier call reaches a later result, and a map already returned is not changed again.
     */
    private Map<String, String> headers;

    @Inject
    public ApiHeaders(Context context2, DataManager mDataManager) {

        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        this.context = context2;
        this.dataManager = mDataManager;
        this.headers = new HashMap<>();
    }

    /**
     * The result holds the base entries plus company-token from the API key and fp-token from the
     * user token.
     */
    public final Map<String, String> getAuthHeaders() {

        this.headers = buildBaseHeaders();
        String apiKey = this.dataManager.getApiKey();
        String userToken = this.dataManager.getUserToken();
        Map<String, String> map = this.headers;
        // Both stored values must be present. A missing key or token throws a NullPointerException
        // here instead of putting null into the map.
        Intrinsics.checkNotNull(apiKey);
        map.put("company-token", apiKey);
        Map<String, String> map2 = this.headers;
        Intrinsics.checkNotNull(userToken);
        map2.put("fp-token", userToken);
        new StringBuilder().insert(0, "user and company token ==>").append(userToken).append("<====>").append(apiKey);
        return this.headers;
    }

    public final Map<String, String> getUserHeaders() {

        this.headers = buildBaseHeaders();
        String apiKey = this.dataManager.getApiKey();
        String userToken = this.dataManager.getUserToken();
        // app-build is looked up again outside any try and written below. This keeps the key in
        // the map even when buildBaseHeaders stopped at the rooted check before setting it.
        String appBuild = DeviceInfo.Companion.getHelper().getAppBuild(this.context);
        new StringBuilder().insert(0, "user and company token ==>").append(userToken).append("<====>").append(apiKey);
        this.headers.put("app-build", appBuild);
        Map<String, String> map = this.headers;
        Intrinsics.checkNotNull(apiKey);
        map.put("company-token", apiKey);
        Map<String, String> map2 = this.headers;
        Intrinsics.checkNotNull(userToken);
        // The user set sends the token under user-token, where getAuthHeaders uses fp-token for
        // the same value.
        map2.put("user-token", userToken);
        new StringBuilder().insert(0, "user and company token ==>").append(userToken).append("<====>").append(apiKey);
        return this.headers;
    }

    /** The user headers under the name most callers use. */
    public final Map<String, String> getHeaders() {
        return getUserHeaders();
    }

    /** The user headers under the name the task list queries use. */
    public final Map<String, String> toMap() {
        return getHeaders();
    }

    /** The signed headers under the name most callers use. */
    public final Map<String, String> getHeaders(String shaSignInKey) {
        return getSignedHeaders(shaSignInKey);
    }

    /**
     * Same result as getHeaders(String) and getSignedHeaders.
     */
    public final Map<String, String> build(String shaSignInKey) {
        return getSignedHeaders(shaSignInKey);
    }

    public final Map<String, String> buildBaseHeaders() {

        this.headers = new HashMap<>();
        // Any exception from the device checks is printed and swallowed. The map may then come
        // back holding only the entries set before the failure, or none if the rooted check itself
        // threw.
        try {
            boolean isRooted = new DeviceInfo().isRooted(this.context);
            String appBuild = DeviceInfo.Companion.getHelper().getAppBuild(this.context);
            this.headers.put("app-build", appBuild);
            // stringPlus turns the flag into text, so true is sent as "true".
            this.headers.put("is-rooted", Intrinsics.stringPlus("", isRooted));
            // Holds the value DateUtils.currentEpochSeconds gives at build time, so each call
            // stamps its own time.
            this.headers.put("timestamp", Intrinsics.stringPlus("", DateUtils.INSTANCE.currentEpochSeconds()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.headers;
    }

    public final Map<String, String> getSignedHeaders(String shaSignInKey) {

        // The value is stored under sign exactly as passed, with nothing here computing or
        // checking it. A null throws before any header is built.
        Intrinsics.checkNotNullParameter(shaSignInKey, "shaSignInKey");
        // Starts from the full user set, so when no device check failed a signed map holds
        // company-token, user-token, app-build, is-rooted, timestamp and sign.
        this.headers = getUserHeaders();
        this.headers.put("sign", shaSignInKey);
        return this.headers;
    }
}
