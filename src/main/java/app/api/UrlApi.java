/*
 * Fetches a URL-setting record from a full URL given on each call, and sends the token and user id
 * as the TKN and USERID query parameters.
 */
package app.api;

import sydevik.drim2.model_data.Host.MdUrlSetting;
import sydevik.drim2.model_data.Response.HelpRespDataYN;

import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Call;
import retrofit2.http.GET;

public interface UrlApi {

    @GET
    Call<HelpRespDataYN<MdUrlSetting>> getMdUrlSetting(@Url String url, @Query("TKN") String token, @Query("USERID") int userId);

}
