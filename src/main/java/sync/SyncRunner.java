/*
 * sync makes one blocking request to the current base URL, and its only side effect is overwriting
 * the "url" string in SessionPrefs. Every failure, whether an HTTP error, a bad RC, missing data
 * or an exception, returns 0 and leaves "url" as it was.
 */
package sync;

import android.content.Context;

import app.api.CachedSession;
import app.helper.AppHelper;
import app.helper.SessionPrefs;
import app.helper.UrlHelper;
import retrofit2.Response;
import sydevik.drim2.model_data.Host.MdUrlSetting;
import sydevik.drim2.model_data.Response.HelpRespDataYN;

/**
 * The splash worker's sync: asks the current server for its address settings
 * (UrlApi.getMdUrlSetting, relative to the stored "url") and stores the address it answers as the
 * "url" setting that ApiClient builds on.
 */
public class SyncRunner {
    public static final String URL_SETTING_PATH = "api/url/v1/MdUrlSetting";

    public static SyncRunner getInstance() {
        return new SyncRunner();
    }

    /**
     * Returns 1 when the server answered and its address was stored, 0 otherwise.
     */
    public int sync(Context context) {
        try {
            SessionPrefs settings = new SessionPrefs(context);
            String settingUrl = UrlHelper.getInstance().getBaseUrl() + URL_SETTING_PATH;
            // Clears the shared static CachedSession.instance before getUrlApi is called, which
            // also affects every other user of that field.
            CachedSession.instance = null;
            Response<HelpRespDataYN<MdUrlSetting>> response = CachedSession.getUrlApi()
                    .getMdUrlSetting(settingUrl, settings.getToken(), settings.getInt("id")).execute();
            if (!response.isSuccessful() || response.body() == null || response.body().RC != 1
                    || response.body().getData() == null) {
                return 0;
            }
            MdUrlSetting setting = response.body().getData();
            // Only an is_secure_https value of 1 selects https; any other value means http.
            boolean secure = setting.getIs_secure_https() == 1;
            // A non-empty domain name wins over the IP address.
            String host = setting.getDomain_name() != null && !setting.getDomain_name().isEmpty()
                    ? setting.getDomain_name() : setting.getIp_address();
            String port = secure ? setting.https_port : setting.http_port;
            settings.saveString("url", (secure ? "https://" : "http://") + host
                    + (port == null || port.isEmpty() ? "" : ":" + port) + "/");
            return 1;
        } catch (Exception ex) {
            AppHelper.logMessage("Ok", "SyncRunner sync EX : " + ex.getMessage());
            return 0;
        }
    }
}
