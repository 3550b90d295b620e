/*
 * Adds identity headers to every request sent through the client. These are the session token
 * captured at construction, a client id derived from the settings, an app id and a fixed version
 * code of 40.
 */
package app.api;

import java.io.IOException;

import app.helper.AppHelper;
import app.helper.SessionPrefs;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private String token;
    private SessionPrefs settings;

    public AuthInterceptor(SessionPrefs s) {
        this.settings = s;
        // The token is read only once here, so a refreshed token reaches requests only after the
        // client is rebuilt with a new interceptor.
        this.token = settings.getToken();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any existing value for each name instead of appending a second one.
        request = request.newBuilder()
                .header("Authorization", token)
                .header("ClientId", AppHelper.getClientId(this.settings))
                .header("AppId", "YOUR_APP_ID")
                .header("version_code", String.valueOf(40))
                .build();
        return chain.proceed(request);
    }
}
