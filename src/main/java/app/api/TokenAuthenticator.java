/*
 * OkHttp calls authenticate only for 401 and 407 challenges. On 401 it tries LogService.logIn up
 * to twice. If a login succeeds, it bumps a login counter, rereads the token and drops the cached
 * ApiClient proxy so the next getApi builds a client with the new token. It then retries the
 * original request with the new Authorization header. Any other code only bumps a request counter
 * and gives up.
 */
package app.api;

import android.util.Log;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import service.LogService;
import app.helper.SessionPrefs;

public class TokenAuthenticator implements Authenticator {

    private String cachedToken;
    private SessionPrefs settings;

    public TokenAuthenticator(SessionPrefs s) {
        this.settings = s;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        Log.d("Ok", "CustomAuthenticator : authenticate : " + response.code());
        try {
            if (response.code() == 401) {
                Log.d("Ok", "CustomAuthenticator : authenticate :response.code() == 401 ");
                boolean IsLogIn = false;
                // The loop stops at the first successful login, so a first success means only one
                // call.
                for (int i = 0; i < 2; i++) {
                    IsLogIn = LogService.logIn();
                    if (IsLogIn) {
                        break;
                    }
                }
                Log.d("Ok", "CustomAuthenticator : is LogIn " + IsLogIn);

                if (IsLogIn) {
                    try {
                        // A failure while updating the counter is swallowed so that it never
                        // blocks the retry.
                        int countLogIn = settings.getInt("COUNT_LOGIN");
                        settings.saveInt("COUNT_LOGIN", countLogIn + 1);
                    } catch (Exception exception) {
                    }

                    this.cachedToken = settings.getToken();

                    // This reset is needed because AuthInterceptor keeps the token it read at
                    // construction. Without it, later calls would keep sending the old token.
                    ApiClient.instance = null;
                    // The retried request keeps the original URL, method and body, and only its
                    // Authorization value is replaced.
                    return response.request().newBuilder().header("Authorization", cachedToken).build();
                } else {
                    // Returning null tells OkHttp to stop and hand the 401 response to the caller.
                    return null;
                }
            } else {
                // A stored -1 restarts the count at 0. Otherwise the value goes up by one, so 4
                // becomes 5.
                int countReq = settings.getInt("REQUEST_COUNT");
                if (countReq != -1) countReq++;
                else countReq = 0;
                settings.saveInt("REQUEST_COUNT", countReq);
                Log.d("Ok", "CustomAuthenticator : authenticate :else ");

                responseCount(response);
                return null;
            }
        } catch (Exception ex) {
            Log.d("Ok", "CustomAuthenticator : authenticate EX: " + ex.getMessage());
        }
        return null;
    }

    /**
     * Counts this response plus every earlier one in its priorResponse chain. A first response
     * gives 1, and one earlier retry gives 2.
     */
    private int responseCount(Response response) {
        Log.d("Ok", "CustomAuthenticator : authenticate :responseCount ");
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            Log.d("Ok", "CustomAuthenticator : authenticate :responseCount while " + result);
            result++;
        }
        return result;
    }


}
