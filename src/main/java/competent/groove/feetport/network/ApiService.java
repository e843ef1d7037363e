/*
 * Declares the Retrofit endpoints for the industry list, signup, signup validation and a second
 * signup call. Each endpoint returns an RxJava 1 Observable of raw JsonObject. Every call takes
 * its headers as a map, such as one built by ApiHeaders, and the relative paths resolve against
 * the base URL of the Retrofit instance that creates it.
 */
package competent.groove.feetport.network;

import com.google.gson.JsonObject;

import competent.groove.feetport.ui.signup.model.SignUpModel;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ApiService {

    @GET("api/v2.0/get-indurstry-list")
    rx.Observable<JsonObject> getIndustryTypes(@HeaderMap Map<String, String> map);

    @POST("api/v2.0/signup")
    rx.Observable<JsonObject> signUp(@HeaderMap Map<String, String> map, @retrofit2.http.Body SignUpModel signUpModel);

    @GET("api/v2.0/validate-signup")
    rx.Observable<JsonObject> validateSignUp(@HeaderMap Map<String, String> map);

    @POST("api/v2.0/signup-v2")
    rx.Observable<JsonObject> signUpV2(@HeaderMap Map<String, String> map, @retrofit2.http.Body SignUpModel signUpModel);
}
