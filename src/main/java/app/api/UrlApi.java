package app.api;

import sydevik.drim2.model_data.Host.MdUrlSetting;
import sydevik.drim2.model_data.Response.HelpRespDataYN;

import md.t_2;
import md.y_2;
import retrofit2.Call;

public interface UrlApi {

    @md.f_2
    Call<HelpRespDataYN<MdUrlSetting>> getMdUrlSetting(@y_2 String url, @t_2("TKN") String token, @t_2("USERID") int userId);

}
