package competent.groove.feetport.ui.settings.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.utils.dialogs.DialogActions;

import javax.inject.Inject;
import javax.inject.Singleton;

import n.x;

import q.m_2;
import q.q.o_2;

/**
 * The constructor ignores both injected arguments, and the base URL is fixed to one host.
 */
@Singleton
public final class ApiRecoverDatabase {
    public static final ServiceFactory factory = new ServiceFactory();
    private final String baseUrl;
    @Inject
    public ApiRecoverDatabase(DataManager mDataManager, Context context) {
        this.baseUrl = "https://demo.backend.example/";
    }


    /**
     * The result arrives later through RecoverCallback, not as a return value. The listener
     * receives either the server's message or a fixed retry text.
     */
    public final void recover(JsonObject obj, DialogActions.StringCallback listener) {
        q.b<JsonObject> recoverData = factory.createApi(this.baseUrl).recoverData(obj);
        recoverData.s0(new RecoverCallback(listener));
    }

    public interface APIService {
        /**
         * This path is resolved against the base URL given to the shared client.
         */
        @o_2("fp/recover-data")
        q.b<JsonObject> recoverData(@q.q.a JsonObject jsonObject);
    }
    public static final class ServiceFactory {
        private ServiceFactory() {
        }


        public final APIService createApi(String baseUrl) {
            m_2 client = RetrofitClient.INSTANCE.getClient(baseUrl);
            Object create = client.d(APIService.class);
            return (APIService) create;
        }
    }

    // Builds the shared client once, with full request/response logging.
    public static final class RetrofitClient {
        public static final RetrofitClient INSTANCE = new RetrofitClient();
        private static m_2 retrofit;

        private RetrofitClient() {
        }

        /**
         * The client is built on the first call and kept in a static field. Later calls return
         * that same client even when they pass a different baseUrl.
         */
        public final m_2 getClient(String baseUrl) {
            if (retrofit == null) {
                x.b okHttpBuilder = new x.b();
                n.h0.a loggingInterceptor = new n.h0.a();
                loggingInterceptor.d(n.h0.a.a_2.BODY);
                okHttpBuilder.a(loggingInterceptor);
                m_2.b retrofitBuilder = new m_2.b();
                retrofitBuilder.c(baseUrl);
                retrofitBuilder.b(q.p.a.a.d());
                retrofitBuilder.g(okHttpBuilder.b());
                retrofit = retrofitBuilder.e();
            }
            return retrofit;
        }
    }
}
