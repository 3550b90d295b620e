/*
 * Builds request URLs from a base URL kept in SessionPrefs under the key "url". The fixed default
 * is used when the key is missing. getInstance creates a new instance on every call and the class
 * keeps no fields, so nothing is shared.
 */
package app.helper;

import android.net.Uri;

public class UrlHelper {
    public String getBaseUrl(){
        String urlMain = "https://203.0.113.10/";
        try
        {
            SessionPrefs appSP = new SessionPrefs();
            String urlTemp = null;
            String sessVal ="";
            urlTemp = appSP.getStringValue("url");

            // A null, empty or "-1" stored value all fall back to the default base.
            if(urlTemp == null || urlTemp.length()<=0 || urlTemp.equals("-1")){
                sessVal = "https://203.0.113.10/";
            }else {
                // Reads the preference a second time instead of reusing urlTemp.
                sessVal = appSP.getStringValue("url");
            }
            urlMain = sessVal;
        } catch (Exception e) {
            AppHelper.logMessage("Ok","GetUrl : EX:" + e.getMessage());
        }
        return urlMain;
    }

    public String resolveUrl(String url) {
        String baseUrl = getBaseUrl();
        String urlG = url;
        Uri con = null;
        String checkHost = null;
        try {
            con = Uri.parse(url);
            checkHost = con.getHost();
            if (checkHost == null)
                urlG = baseUrl + (url.startsWith("/") ? url.substring(1, url.length()) : url);
        }catch (Exception ignored) {

        }
        return urlG;
    }

    public Uri parseImageUrl(String url) {
        Uri con = null;
        String baseUrl = getBaseUrl();
        try
        {

            // Uri.parse does not check its input, so this only fails on null.
            con = Uri.parse(url);
            return con;
        } catch (Exception exx) {
            AppHelper.logMessage("Ok", "EX ImgUrlCorrect : " +  exx.getMessage());
        }
        return null;
    }

    public static UrlHelper getInstance(){
        return new UrlHelper();
    }
}
