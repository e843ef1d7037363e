package competent.groove.feetport.network;

import com.google.gson.JsonObject;

import competent.groove.feetport.ui.signup.model.SignUpModel;

import java.util.Map;

import q.q.f;
import q.q.j_2;
import q.q.o_2;

/**
 * Every call takes a header map first. signUp and signUpV2 also take a SignUpModel and post to
 * separate paths.
 */
public interface ApiService {

    @f("api/v2.0/get-indurstry-list")
    r.b<JsonObject> getIndustryList(@j_2 Map<String, String> map);

    @o_2("api/v2.0/signup")
    r.b<JsonObject> signUp(@j_2 Map<String, String> map, @q.q.a SignUpModel signUpModel);

    @f("api/v2.0/validate-signup")
    r.b<JsonObject> validateSignup(@j_2 Map<String, String> map);

    @o_2("api/v2.0/signup-v2")
    r.b<JsonObject> signUpV2(@j_2 Map<String, String> map, @q.q.a SignUpModel signUpModel);
}
