/*
 * Supplies the OkHttp client setup shared by both Retrofit services, and a second cached proxy for
 * UrlApi built against a hard-coded base URL. createOkHttpClient reads three timeout settings and
 * falls back to 60 seconds for any that is -1. It also attaches a logging interceptor that has
 * logging turned off. getUrlApi works like ApiClient.getApi: it reloads settings and then reuses
 * or builds the proxy.
 */
package app.api;

import android.annotation.SuppressLint;

import sydevik.drim2.app.App;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class CachedSession {
    public static UrlApi instance;
    private static String baseUrl;
    private static SessionPrefs settings;

    public static UrlApi buildUrlApi(final boolean auth) {
        try {
            // TokenAuthenticator resets ApiClient.instance but not this field. This proxy
            // therefore keeps the interceptor and token it was built with.
            if (instance != null) return instance;
            baseUrl = "https://203.0.113.10/";
            // settings must be set first, which getUrlApi does. Calling buildUrlApi directly
            // passes null, so the AuthInterceptor constructor throws and the method logs the error
            // and returns null.
            OkHttpClient.Builder builder = createOkHttpClient(auth, settings);
            builder.authenticator(new TokenAuthenticator(settings));
            builder.addInterceptor(new AuthInterceptor(settings));
            // The converter order matters: the scalars converter handles String and primitive
            // bodies, and Gson handles everything else.
            instance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(UrlApi.class);
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "IAPIRequestsUrl SendRequest EX :  " + ex.getMessage());
        }
        return instance;
    }

    public static UrlApi getUrlApi() {
        settings = new SessionPrefs(App.getAppContext());
        return buildUrlApi(true);
    }

    public static OkHttpClient.Builder createOkHttpClient(boolean auth, SessionPrefs sett) {
        // The builder is created outside the try, so a partly configured builder is still returned
        // if a later step throws.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        try {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // At level NONE the interceptor is present but logs nothing. Raising the level here
            // would log traffic for both services.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            okHttpClientBuilder.addNetworkInterceptor(httpLoggingInterceptor);

            // A stored -1 keeps the 60-second default. For example, api_read_timeout of 30 gives a
            // 30 s read timeout while connect and write stay at 60. A stored 0 passes through, and
            // OkHttp treats 0 as no timeout.
            int api_connect_timeout = sett.getInt("api_connect_timeout");
            int api_read_timeout = sett.getInt("api_read_timeout");
            int api_write_timeout = sett.getInt("api_write_timeout");
            int w = 60;
            int r = 60;
            int c = 60;
            if (api_read_timeout != -1) {
                r = api_read_timeout;
            }
            if (api_write_timeout != -1) {
                w = api_write_timeout;
            }

            if (api_connect_timeout != -1) {
                c = api_connect_timeout;
            }
            okHttpClientBuilder.connectTimeout(c, TimeUnit.SECONDS);
            okHttpClientBuilder.readTimeout(r, TimeUnit.SECONDS);
            okHttpClientBuilder.writeTimeout(w, TimeUnit.SECONDS);
            if (auth) {
                //for using in https
                final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                    @Override
                    @SuppressLint("TrustAllX509TrustManager")
                    public void checkClientTrusted(final java.security.cert.X509Certificate[] chain, final String authType) {
                    }

                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public void checkServerTrusted(final java.security.cert.X509Certificate[] chain, final String authType) {
                    }

                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return new java.security.cert.X509Certificate[]{};
                    }
                }};

                // Install the all-trusting trust manager
                final SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustAllCerts, new SecureRandom());

                // Create an ssl socket factory with our all-trusting manager
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                okHttpClientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            }
        } catch (Exception ex) {
            // Any failure, including null settings, is logged, and the builder is returned with
            // whatever had been applied before the exception.
            AppHelper.logMessage("Ok", "getOkHttpClient EX :  " + ex.getMessage());
        }
        return okHttpClientBuilder;
    }
}
