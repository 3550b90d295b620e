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

import md.o_2;
import md.y_2;
import okhttp3.ResponseBody;
import retrofit2.Call;

public interface ApiService {
    @md.e_2
    @o_2("logins")
    Call<User> login(@md.d_2 Map<String, Object> body);

    @o_2("api/PayOffer")
    Call<HelpPropTwo<List<UserSearch>>> getPayOfferUsers(@md.a_2 Map<String, Object> body);

    @o_2("api/PayOffer")
    Call<HelpPropTwo<MapInfo>> getOfferMap(@md.a_2 OfferReq req);

    @o_2("api/PayOffer")
    Call<HelpPropTwo<List<RepetOpre>>> getRepetOpre(@md.a_2 OfferReq req);

    @o_2("api/PayOffer")
    Call<HelpPropTwo<StatusSav>> getStatusSavByReq(@md.a_2 OfferReq req);

    @o_2("api/infoacc")
    Call<HelpPropTwo<CityInfo>> getCityInfo(@md.a_2 Map<String, Object> body);

    @o_2("api/infoacc")
    Call<HelpPropTwo<StatusSav>> getAccountStatus(@md.a_2 OfferReq req);

    @o_2("api/user/v1/ManageAccount")
    Call<HelpRespData<ResetPasswordModel>> manageAccount(@md.a_2 Map<String, Object> body);

    @o_2("api/user/v1/ChangePassword")
    Call<ResponseBase> changePassword(@md.a_2 Map<String, Object> body);

    @o_2("api/user/v1/MyUsersSearch")
    Call<HelpRespData<List<UserSearch>>> searchMyUsers(@md.a_2 Map<String, Object> body);

    @o_2("api/v1/agent/MyAgentsSearch")
    Call<HelpRespData<List<UserSearch>>> searchMyAgents(@md.a_2 Map<String, Object> body);

    @o_2("api/v1/agent/SearchUserAgent")
    Call<HelpRespData<List<UserSearch>>> searchUserAgent(@md.a_2 Map<String, Object> body);

    @o_2("api/user/v1/SingUp")
    Call<ResponseBase> signUp(@md.a_2 SingUps req);

    @o_2("api/v1/agent/GetUserInfoForAgentByUserID")
    Call<HelpRespData<UserInfoForAgent>> getUserInfoForAgent(@md.a_2 Map<String, Object> body);

    @o_2("api/v1/agent/ChangeUserStatusForAgent")
    Call<ResponseBase> changeUserStatusForAgent(@md.a_2 Map<String, Object> body);

    @o_2("api/user/v1/SingUpUpdate")
    Call<ResponseBase> updateSingUp(@md.a_2 SingUps req);


    @o_2("api/PayOffer")
    Call<HelpPropTwo<List<BalanceforUserAgent>>> getBalanceForUserAgent(@md.a_2 OfferReq req);

    @o_2("api/PayOffer")
    Call<HelpPropTwo<List<AccountsRep>>> getAccountsReport(@md.a_2 Map<String, Object> body);

    @o_2("api/v1/rep/ShowData")
    Call<HelpRespData<AgentBalancesDetailes>> showAgentBalances(@md.a_2 Map<String, Object> body);

    @o_2("api/v1/rep/ShowData")
    Call<HelpRespData<List<AccountsRepNew>>> showAccountsReport(@md.a_2 Map<String, Object> body);

    @o_2("api/v1/rep/ShowData")
    Call<HelpRespData<List<OpsRepNew>>> showOpsReport(@md.a_2 Map<String, Object> body);

    @o_2("api/PayOffer")
    Call<HelpPropTwo<List<OpsRep>>> getOpsRep(@md.a_2 Map<String, Object> body);

    @o_2("api/v1/Sim/SimService")
    Call<ResponseBase> simService(@md.a_2 Map<String, Object> body);

    @o_2("api/tokLog/v1/ManageSessions")
    Call<ResponseBase> manageSessions(@md.a_2 Map<String, Object> body);

    @o_2("api/tokLog/v1/LogOut")
    Call<ResponseBase> logOut(@md.a_2 Map<String, Object> body);

    @o_2("api/tokLog/v1/SaveNewToken")
    Call<ResponseBase> saveNewToken(@md.a_2 TokenLog tokenLog);

    @o_2("api/tokLog/v1/ActiveDevices")
    Call<HelpRespData<List<TokenLog>>> getActiveDevices();

    @o_2("api/v1/rep/ExpData")
    Call<HelpRespData<ExportDataModel>> exportData(@md.a_2 Map<String, Object> body);

    @o_2("api/SerSet/v1/CheckService")
    Call<ResponseBase> checkService(@md.a_2 Map<String, Object> body);

    @md.f_2("api/apk/v1/SliderHome")
    Call<HelpRespData<List<SliderHome>>> getSliderHome();

    @md.f_2("api/apk/v1/PayService")
    Call<HelpRespData<List<PayServices>>> getPayServices();

    @md.f_2("api/apk/v1/PriceService")
    Call<HelpRespData<List<PriceServices>>> getPriceServices();

    @md.f_2("api/apk/v1/Offers")
    Call<HelpRespData<List<OffersBound>>> getOffers();

    @md.f_2("api/GetCompanyInfo")
    Call<HelpPropTwo<CompanyInfo>> getCompanyInfo();

    @md.f_2("api/apk/v1/HomeIcon")
    Call<HelpRespData<List<AppHomeIcon>>> getHomeIcons();

    @md.f_2("api/apk/v1/AccountBalance")
    Call<HelpRespData<UserInfoMessage>> getAccountBalance();

    @md.f_2("api/CheckAc")
    Call<ResponseBody> checkAccount();

    @md.f_2
    Call<ResponseBody> getPageByUrl(@y_2 String url);

    @o_2("api/apk/v1/GetUserTransferInfo")
    Call<HelpRespData<UserTransferInfo>> getUserTransferInfo(@md.a_2 Map<String, Object> body);

    @o_2("api/PayOffer")
    Call<HelpPropTwo<StatusSav>> getStatusSavByMap(@md.a_2 Map<String, Object> body);

    @o_2("api/PayOffer")
    Call<HelpPropTwo<List<UserInfoMap>>> getUserInfoMap(@md.a_2 OfferReq req);

    @o_2("api/apk/v1/OpsCancel")
    Call<ResponseBase> cancelOps(@md.a_2 Map<String, Object> body);

    @o_2("api/apk/v1/OpsStatusHandling")
    Call<ResponseBase> handleOpsStatus(@md.a_2 Map<String, Object> body);


    @o_2("api/PayOffer")
    Call<HelpPropTwo<StatusSav>> getStatusSavInfo(@md.a_2 OfferReq req);

    @o_2("api/PayOffer")
    Call<HelpPropTwo<YmOffersResp>> getYmOffers(@md.a_2 Map<String, Object> body);
}
