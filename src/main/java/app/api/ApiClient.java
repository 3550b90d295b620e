/*
 * Builds one shared Retrofit proxy for ApiService and hands it out through three accessors that
 * all behave the same way. Each accessor first reloads session preferences into the static
 * settings field. buildApi then either returns the cached instance or builds a new one. To build,
 * it takes an OkHttp builder from CachedSession, adds the token authenticator and the header
 * interceptor, and creates the proxy. Setting instance back to null makes the next call rebuild
 * with the current settings.
 */
package app.api;

import sydevik.drim2.app.App;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UrlHelper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    public static ApiService instance;
    private static String baseUrl;
    private static SessionPrefs settings;

    public static ApiService buildApi(final boolean auth) {
        try {
            // The cached proxy is returned before anything is rebuilt, so its interceptor keeps
            // the token it read at build time until instance is reset to null.
            if (instance != null) return instance;
            baseUrl = UrlHelper.getInstance().getBaseUrl();
            OkHttpClient.Builder builder = CachedSession.createOkHttpClient(auth, settings);
            builder.authenticator(new TokenAuthenticator(settings));
            builder.addInterceptor(new AuthInterceptor(settings));

            // With connection retries off, a failed connection reaches the caller at once instead
            // of being retried by OkHttp.
            builder.retryOnConnectionFailure(false);

            instance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        } catch (Exception ex) {
            // Any build failure is only logged, and the earlier value of instance, which may be
            // null, is returned.
            AppHelper.logMessage("Ok", "apiRequests SendRequest EX : " + ex.getMessage());
        }
        return instance;
    }

    public static ApiService getApi() {
        settings = new SessionPrefs(App.getAppContext());
        int apiType = settings.getInt("api_type");

        // Both branches call buildApi(true), so the stored api_type does not change which client
        // is built.
        if (apiType == 1 || apiType == -1) {
            return buildApi(true);
        } else {
            return buildApi(true);
        }
    }

    public static ApiService getService() {
        return getApi();
    }

    public static ApiService getInstance() {
        return getApi();
    }
}
