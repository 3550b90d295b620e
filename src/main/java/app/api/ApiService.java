/*
 * Declares the HTTP endpoints of the main backend as Retrofit methods, each returning a Call that
 * the caller executes or enqueues. Paths are relative and resolve against the base URL that
 * ApiClient sets. Most methods send a JSON body. Routes without a version segment wrap their
 * replies in HelpPropTwo, while versioned v1 routes use HelpRespData or plain ResponseBase. Gson
 * parses each reply into the type the method declares.
 */
package app.api;

import sydevik.drim2.model.CityInfo;
import sydevik.drim2.model.MapInfo;
import sydevik.drim2.model.StatusSav;
import sydevik.drim2.model.YmOffersResp;
import sydevik.drim2.model_data.Account.CompanyInfo;
import sydevik.drim2.model_data.Account.HelpPropTwo;
import sydevik.drim2.model_data.Account.ResetPasswordModel;
import sydevik.drim2.model_data.Account.SingUps;
import sydevik.drim2.model_data.Account.TokenLog;
import sydevik.drim2.model_data.Account.UserInfoMap;
import sydevik.drim2.model_data.Account.UserInfoMessage;
import sydevik.drim2.model_data.Account.UserSearch;
import sydevik.drim2.model_data.Account.UserTransferInfo;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Agent.UserInfoForAgent;
import sydevik.drim2.model_data.ExportDataModel;
import sydevik.drim2.model_data.Home.AppHomeIcon;
import sydevik.drim2.model_data.Home.SliderHome;
import sydevik.drim2.model_data.Products.OffersBound;
import sydevik.drim2.model_data.Products.PayServices;
import sydevik.drim2.model_data.Products.PriceServices;
import sydevik.drim2.model_data.RepetOpre;
import sydevik.drim2.model_data.Response.HelpRespData;
import sydevik.drim2.model_data.Response.ResponseBase;
import sydevik.drim2.model_data.YemenMobile.OfferReq;
import sydevik.drim2.model_data.report.AccountsRep;
import sydevik.drim2.model_data.report.AccountsRepNew;
import sydevik.drim2.model_data.report.AgentBalancesDetailes;
import sydevik.drim2.model_data.report.BalanceforUserAgent;
import sydevik.drim2.model_data.report.OpsRep;
import sydevik.drim2.model_data.report.OpsRepNew;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Url;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;

/**
 * Gson maps every reply onto the declared generic type, so a method must only be used with the
 * request whose reply has that shape.
 */
public interface ApiService {
    /**
     * Only login is form-encoded: each map entry becomes a form field instead of part of a JSON
     * object.
     */
    @FormUrlEncoded
    @POST("logins")
    Call<User> login(@FieldMap Map<String, Object> body);

    /**
     * Several methods share api/PayOffer and differ only in body and declared reply type. The
     * caller must pick the method whose reply type matches what its body asks for.
     */
    @POST("api/PayOffer")
    Call<HelpPropTwo<List<UserSearch>>> getPayOfferUsers(@Body Map<String, Object> body);

    /**
     * This group takes an OfferReq object, which Gson serializes as a JSON body, instead of a
     * free-form map.
     */
    @POST("api/PayOffer")
    Call<HelpPropTwo<MapInfo>> getOfferMap(@Body OfferReq req);

    @POST("api/PayOffer")
    Call<HelpPropTwo<List<RepetOpre>>> getRepetOpre(@Body OfferReq req);

    @POST("api/PayOffer")
    Call<HelpPropTwo<StatusSav>> getStatusSavByReq(@Body OfferReq req);

    /**
     * api/infoacc is also declared twice, with CityInfo and StatusSav reply types. The body
     * decides which one fits.
     */
    @POST("api/infoacc")
    Call<HelpPropTwo<CityInfo>> getCityInfo(@Body Map<String, Object> body);

    @POST("api/infoacc")
    Call<HelpPropTwo<StatusSav>> getAccountStatus(@Body OfferReq req);

    /**
     * Unlike the plain ResponseBase calls, ManageAccount expects a data payload of
     * ResetPasswordModel inside HelpRespData.
     */
    @POST("api/user/v1/ManageAccount")
    Call<HelpRespData<ResetPasswordModel>> manageAccount(@Body Map<String, Object> body);

    @POST("api/user/v1/ChangePassword")
    Call<ResponseBase> changePassword(@Body Map<String, Object> body);

    /**
     * The three search methods share one reply type, a list of UserSearch, but use separate user
     * and agent routes.
     */
    @POST("api/user/v1/MyUsersSearch")
    Call<HelpRespData<List<UserSearch>>> searchMyUsers(@Body Map<String, Object> body);

    @POST("api/v1/agent/MyAgentsSearch")
    Call<HelpRespData<List<UserSearch>>> searchMyAgents(@Body Map<String, Object> body);

    @POST("api/v1/agent/SearchUserAgent")
    Call<HelpRespData<List<UserSearch>>> searchUserAgent(@Body Map<String, Object> body);

    /**
     * Sign-up and its update both take the same SingUps object. Only the route differs.
     */
    @POST("api/user/v1/SingUp")
    Call<ResponseBase> signUp(@Body SingUps req);

    @POST("api/v1/agent/GetUserInfoForAgentByUserID")
    Call<HelpRespData<UserInfoForAgent>> getUserInfoForAgent(@Body Map<String, Object> body);

    @POST("api/v1/agent/ChangeUserStatusForAgent")
    Call<ResponseBase> changeUserStatusForAgent(@Body Map<String, Object> body);

    @POST("api/user/v1/SingUpUpdate")
    Call<ResponseBase> updateSingUp(@Body SingUps req);


    /**
     * Report methods on api/PayOffer take either an OfferReq or a map, depending on the report.
     */
    @POST("api/PayOffer")
    Call<HelpPropTwo<List<BalanceforUserAgent>>> getBalanceForUserAgent(@Body OfferReq req);

    @POST("api/PayOffer")
    Call<HelpPropTwo<List<AccountsRep>>> getAccountsReport(@Body Map<String, Object> body);

    /**
     * api/v1/rep/ShowData is declared three times with different reply types. The body map decides
     * which report comes back.
     */
    @POST("api/v1/rep/ShowData")
    Call<HelpRespData<AgentBalancesDetailes>> showAgentBalances(@Body Map<String, Object> body);

    @POST("api/v1/rep/ShowData")
    Call<HelpRespData<List<AccountsRepNew>>> showAccountsReport(@Body Map<String, Object> body);

    @POST("api/v1/rep/ShowData")
    Call<HelpRespData<List<OpsRepNew>>> showOpsReport(@Body Map<String, Object> body);

    @POST("api/PayOffer")
    Call<HelpPropTwo<List<OpsRep>>> getOpsRep(@Body Map<String, Object> body);

    @POST("api/v1/Sim/SimService")
    Call<ResponseBase> simService(@Body Map<String, Object> body);

    /**
     * The session methods manage device sessions and token records on the server. All of them use
     * POST.
     */
    @POST("api/tokLog/v1/ManageSessions")
    Call<ResponseBase> manageSessions(@Body Map<String, Object> body);

    @POST("api/tokLog/v1/LogOut")
    Call<ResponseBase> logOut(@Body Map<String, Object> body);

    @POST("api/tokLog/v1/SaveNewToken")
    Call<ResponseBase> saveNewToken(@Body TokenLog tokenLog);

    /**
     * This POST has no body parameter, so Retrofit sends an empty request body.
     */
    @POST("api/tokLog/v1/ActiveDevices")
    Call<HelpRespData<List<TokenLog>>> getActiveDevices();

    /**
     * The export endpoint returns its result wrapped in HelpRespData as an ExportDataModel.
     */
    @POST("api/v1/rep/ExpData")
    Call<HelpRespData<ExportDataModel>> exportData(@Body Map<String, Object> body);

    @POST("api/SerSet/v1/CheckService")
    Call<ResponseBase> checkService(@Body Map<String, Object> body);

    /**
     * These GET methods take no parameters and return home-screen and catalog lists inside
     * HelpRespData.
     */
    @GET("api/apk/v1/SliderHome")
    Call<HelpRespData<List<SliderHome>>> getSliderHome();

    @GET("api/apk/v1/PayService")
    Call<HelpRespData<List<PayServices>>> getPayServices();

    @GET("api/apk/v1/PriceService")
    Call<HelpRespData<List<PriceServices>>> getPriceServices();

    @GET("api/apk/v1/Offers")
    Call<HelpRespData<List<OffersBound>>> getOffers();

    @GET("api/GetCompanyInfo")
    Call<HelpPropTwo<CompanyInfo>> getCompanyInfo();

    @GET("api/apk/v1/HomeIcon")
    Call<HelpRespData<List<AppHomeIcon>>> getHomeIcons();

    @GET("api/apk/v1/AccountBalance")
    Call<HelpRespData<UserInfoMessage>> getAccountBalance();

    /**
     * A raw ResponseBody skips conversion. The caller must read and close it, or the connection is
     * not released.
     */
    @GET("api/CheckAc")
    Call<ResponseBody> checkAccount();

    @GET
    Call<ResponseBody> getPageByUrl(@Url String url);

    @POST("api/apk/v1/GetUserTransferInfo")
    Call<HelpRespData<UserTransferInfo>> getUserTransferInfo(@Body Map<String, Object> body);

    /**
     * This status call sends a map body, unlike getStatusSavByReq and getStatusSavInfo, which send
     * an OfferReq.
     */
    @POST("api/PayOffer")
    Call<HelpPropTwo<StatusSav>> getStatusSavByMap(@Body Map<String, Object> body);

    @POST("api/PayOffer")
    Call<HelpPropTwo<List<UserInfoMap>>> getUserInfoMap(@Body OfferReq req);

    /**
     * Cancelling and status handling of operations both return only the ResponseBase wrapper.
     */
    @POST("api/apk/v1/OpsCancel")
    Call<ResponseBase> cancelOps(@Body Map<String, Object> body);

    @POST("api/apk/v1/OpsStatusHandling")
    Call<ResponseBase> handleOpsStatus(@Body Map<String, Object> body);


    @POST("api/PayOffer")
    Call<HelpPropTwo<StatusSav>> getStatusSavInfo(@Body OfferReq req);

    /**
     * The Yemen Mobile offers reply is parsed into YmOffersResp inside HelpPropTwo.
     */
    @POST("api/PayOffer")
    Call<HelpPropTwo<YmOffersResp>> getYmOffers(@Body Map<String, Object> body);
}
