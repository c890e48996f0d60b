/*
 * Builds the request parameters for the app's server API and hands each request to
 * OkHttpClientManager, which posts or gets it and delivers the parsed reply to the caller's
 * ResultCallback. One lazily created instance holds one shared LinkedHashMap. Most methods clear
 * that map, fill it through put, and pass it with an HttpUrl endpoint in a single call. Some
 * methods build their own local map instead, and two send no parameters at all. Many methods pick
 * between an H5 endpoint and a regular one by comparing an edition value with "4". Others pick an
 * endpoint by an integer switch, where a value outside the listed cases sends nothing.
 */
package com.box.aiqu.network;

import com.box.aiqu.MyApplication;
import com.box.aiqu.activity.function.ActivityCenter.MessageChildFragment;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.AddBuyListResult;
import com.box.aiqu.domain.AdvImgResult;
import com.box.aiqu.domain.AllGameResult;
import com.box.aiqu.domain.AllSearchResult;
import com.box.aiqu.domain.AndswerDetailResult;
import com.box.aiqu.domain.AnswerCountData;
import com.box.aiqu.domain.AnswerLogResult;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.ChangeGameResult;
import com.box.aiqu.domain.CodeDataMsgResult;
import com.box.aiqu.domain.CollectGameListResult;
import com.box.aiqu.domain.CommentsDetailResult;
import com.box.aiqu.domain.CommentsResult;
import com.box.aiqu.domain.CustomerResult;
import com.box.aiqu.domain.DailyTaskResult;
import com.box.aiqu.domain.DealBean;
import com.box.aiqu.domain.DealChangeResult;
import com.box.aiqu.domain.DealDetail;
import com.box.aiqu.domain.DealsellGame;
import com.box.aiqu.domain.DealsellXiaohao;
import com.box.aiqu.domain.DeductionRecordResult;
import com.box.aiqu.domain.EditorRecommendData;
import com.box.aiqu.domain.EventBean;
import com.box.aiqu.domain.ExchageRecordResult;
import com.box.aiqu.domain.ExchangeGameResult;
import com.box.aiqu.domain.ExtendGameResult;
import com.box.aiqu.domain.FeedBackRecordResult;
import com.box.aiqu.domain.FunctionMessageResult;
import com.box.aiqu.domain.GIftDetailBean;
import com.box.aiqu.domain.GameCommunityResult;
import com.box.aiqu.domain.GameDetailResult;
import com.box.aiqu.domain.GameGuessResult;
import com.box.aiqu.domain.GameIntroduceResult;
import com.box.aiqu.domain.GameServerListResult;
import com.box.aiqu.domain.GameServerResult;
import com.box.aiqu.domain.GameShowData;
import com.box.aiqu.domain.GameTypeResult;
import com.box.aiqu.domain.GameWelfareResult;
import com.box.aiqu.domain.GetDjqResult;
import com.box.aiqu.domain.GetRedPacketResult;
import com.box.aiqu.domain.GetSlideResult;
import com.box.aiqu.domain.H5GameDetail;
import com.box.aiqu.domain.H5JianjieResult;
import com.box.aiqu.domain.HallClassificationResult;
import com.box.aiqu.domain.HallGameResult;
import com.box.aiqu.domain.HejiResult;
import com.box.aiqu.domain.HighScoreMustPlayResult;
import com.box.aiqu.domain.HistoryCommentsResult;
import com.box.aiqu.domain.HomepageReuslt;
import com.box.aiqu.domain.HotGroupResult;
import com.box.aiqu.domain.HotNewGameResult;
import com.box.aiqu.domain.ImgResult;
import com.box.aiqu.domain.InvateAwardResult;
import com.box.aiqu.domain.InvateResult;
import com.box.aiqu.domain.IsShowGm;
import com.box.aiqu.domain.MainEvent;
import com.box.aiqu.domain.MakeAppointmentResult;
import com.box.aiqu.domain.MallDetialResult;
import com.box.aiqu.domain.MallExchangeResult;
import com.box.aiqu.domain.MallResult;
import com.box.aiqu.domain.MallTaskResult;
import com.box.aiqu.domain.MarqueeResult;
import com.box.aiqu.domain.MessageNewsResult;
import com.box.aiqu.domain.MyGift;
import com.box.aiqu.domain.NewDownloadBean;
import com.box.aiqu.domain.NewServerResult;
import com.box.aiqu.domain.NoviceResult;
import com.box.aiqu.domain.OldServerResult;
import com.box.aiqu.domain.PayWayResult;
import com.box.aiqu.domain.PlayTaskDetailResult;
import com.box.aiqu.domain.RankGamesResult;
import com.box.aiqu.domain.RankQiandaoResult;
import com.box.aiqu.domain.RankRichResult;
import com.box.aiqu.domain.RankScoreResult;
import com.box.aiqu.domain.RankWeeklyRichResult;
import com.box.aiqu.domain.RankingTypeResult;
import com.box.aiqu.domain.RebateBean;
import com.box.aiqu.domain.RebateRecord;
import com.box.aiqu.domain.RebateRecordDetail;
import com.box.aiqu.domain.RebateUserInfo;
import com.box.aiqu.domain.RecommendedGameBean;
import com.box.aiqu.domain.RedPacketRecordResult;
import com.box.aiqu.domain.RedPacketResult;
import com.box.aiqu.domain.ReplyResult;
import com.box.aiqu.domain.ReportTypeResult;
import com.box.aiqu.domain.SearchResult;
import com.box.aiqu.domain.SendAnswerResult;
import com.box.aiqu.domain.ShowTypeResult;
import com.box.aiqu.domain.SignLogResult;
import com.box.aiqu.domain.SkinResult;
import com.box.aiqu.domain.SlideResult;
import com.box.aiqu.domain.SnatchTreaSureResult;
import com.box.aiqu.domain.SnatchTreasureAwardResult;
import com.box.aiqu.domain.SnatchTreasureCurrentModel;
import com.box.aiqu.domain.SnatchTreasureDetailBean;
import com.box.aiqu.domain.SnatchTreasurePreviousModel;
import com.box.aiqu.domain.SnatchTreasureRecordResult;
import com.box.aiqu.domain.SychangeResult;
import com.box.aiqu.domain.SystemMessageResult;
import com.box.aiqu.domain.TaskRecordResult;
import com.box.aiqu.domain.TaskStateResult;
import com.box.aiqu.domain.TaskTryResult;
import com.box.aiqu.domain.TradeScreenGameResult;
import com.box.aiqu.domain.TransResult;
import com.box.aiqu.domain.TransferGameRecordModel;
import com.box.aiqu.domain.UpdateResult;
import com.box.aiqu.domain.UserPageDataResult;
import com.box.aiqu.domain.VideoGoodResult;
import com.box.aiqu.domain.VideoPlayerBean;
import com.box.aiqu.domain.VoucherListResult;
import com.box.aiqu.domain.WithdrawRecordResult;
import com.box.aiqu.domain.YzmResult;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no reply state of its own. Each public method returns right after queueing its request,
 * and the reply reaches the caller only through the callback it passed in. The one exception is
 * requestQb, which returns the reply text directly.
 */
public class NetWork {
    /**
     * Set once by getInstance and never reset, so every caller that goes through getInstance works
     * on the same object and therefore on the same params map.
     */
    private static NetWork netWork;
    private String picUrl;
    /**
     * Raw-typed map shared by all methods that use getParams and put. Keys keep insertion order
     * because it is a LinkedHashMap, so a request's fields stay in the order the method puts them.
     */
    private LinkedHashMap params;

    private NetWork() {
    }

    /**
     * Creates the instance on the first call, when netWork is still null. Later calls return that
     * same object; the constructor is private, so this is the only way to obtain one.
     */
    public static NetWork getInstance() {
        if (netWork == null) {
            netWork = new NetWork();
        }
        return netWork;
    }

    /**
     * Creates the map on first use and then keeps returning the same object. Because of this,
     * clear() in one method empties whatever the previous method left behind.
     */
    private Map getParams() {
        if (params == null) {
            params = new LinkedHashMap();
        }
        return params;
    }

    /**
     * Returns this so calls could be chained. The methods here ignore the return value and call
     * put once per line instead.
     */
    private NetWork put(String key, String value) {
        getParams().put(key, value);
        return this;
    }

    /**
     * Uses the postAsyn overload without a map, so no parameters at all go with this request, not
     * even the agent id.
     */
    public void requestEventInfoImage(OkHttpClientManager.ResultCallback<MainEvent> callback) {
        OkHttpClientManager.postAsyn(HttpUrl.event_message, callback);
    }


    public void requestImg(String type, String cpsName, OkHttpClientManager.ResultCallback<ImgResult> callback) {
        // Clearing first matters because the map is shared. Without it, keys from the previous
        // request, such as "edition" or "pagecode", would be sent again with this one.
        getParams().clear();
        put("type", type);
        put("cpsname", cpsName);
        OkHttpClientManager.postAsyn(HttpUrl.get_img, callback, getParams());
    }

    /**
     * pageCode is sent as the page number. wanType is used both as "edition" and to pick the
     * endpoint, and it must not be null because equals is called on it.
     */
    public void requestAllGame(int pageCode, String   imei, String sortType, String wanType, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        // Example: pageCode 2 and wanType "4" send pagecode "2" and edition "4", and post to
        // get_h5type_game. Any other wanType, such as "1", posts the same fields to get_type_game.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("imei", imei);
        put("type", "android");
        put("gametype", sortType);
        put("edition", wanType);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        if(wanType.equals("4")){
            OkHttpClientManager.postAsyn(HttpUrl.get_h5type_game, callback, getParams());
        }else{
            OkHttpClientManager.postAsyn(HttpUrl.get_type_game, callback, getParams());
        }
    }

    public void getStandAlone(int pageCode, String  imei, String androidId, String aaid, OkHttpClientManager.ResultCallback<EditorRecommendData> callback) {
        // The androidId argument goes out under the key "abc", and aaid under "crack". The values
        // are sent as given, with no check for null or empty strings.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("imei", imei);
        put("type", "android");
        put("abc", androidId);
        put("crack", aaid);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.GET_STAND_ALONE_GAME, callback, getParams());
    }


    public void requestH5AllGameMessage(int pageCode, String  imei, String sortType, String wanType, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        // Carries the same fields as requestAllGame, except that no cpsname is sent and isH5bt is
        // fixed at "0". This method also uses getAsyn rather than postAsyn. A null wanType throws
        // at the equals call before any request is made.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("imei", imei);
        put("type", "android");
        put("gametype", sortType);
        put("edition", wanType);
        put("isH5bt","0");
        if(wanType.equals("4")){
            OkHttpClientManager.getAsyn(HttpUrl.get_h5type_game, callback, getParams());
        }else{
            OkHttpClientManager.getAsyn(HttpUrl.get_type_game, callback, getParams());
        }
    }

    public void requestRebateRecord( OkHttpClientManager.ResultCallback<RebateRecord> callback,String username) {
        // Uses a local typed map rather than the shared one, so this call neither clears nor
        // changes the fields of a request another method is building. Note that the callback comes
        // first in the parameter list here.
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("username",username);
        OkHttpClientManager.postAsyn(HttpUrl.getRebateRecord, callback,params);
    }

    public void cancelRebateApply(String username,String fid,OkHttpClientManager.ResultCallback<ABCResult> callback){
        // Like requestRebateRecord, this fills a fresh local map, here with the user and the fid
        // of the application being cancelled.
        LinkedHashMap<String, String> params = new LinkedHashMap();
        params.put("username",username);
        params.put("fid",fid);
        OkHttpClientManager.postAsyn(HttpUrl.cancelRebateApply, callback,params);
    }

    public void getRebateDetail(String fid,OkHttpClientManager.ResultCallback<RebateRecordDetail> callback){
        // This goes through getAsyn, while the two rebate methods above post. The only field is
        // fid.
        getParams().clear();
        put("fid",fid);
        OkHttpClientManager.getAsyn(HttpUrl.get_rebate_detail, callback,getParams());
    }

    public void requestDownLoadUriNew(String updateUrl, String gid, String username, OkHttpClientManager.ResultCallback<NewDownloadBean> callback) {
        // The caller supplies the full endpoint in updateUrl instead of an HttpUrl constant. The
        // game id is sent as "game" and the username as "cpsuser".
        getParams().clear();
        put("game", gid);
        put("cpsuser", username);
        OkHttpClientManager.postAsyn(updateUrl, callback, getParams());
    }

    /**
     * This and the three slide methods below differ in their endpoint, and this one in its reply
     * type. Each sends just the agent id as cpsname.
     */
    public void requestSlideUrl(OkHttpClientManager.ResultCallback<GetSlideResult> callback) {
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.getAsyn(HttpUrl.get_slide_url, callback, getParams());
    }

    public void requestDiscountSlideUrl(OkHttpClientManager.ResultCallback<List<SlideResult>> callback) {
        // The reply is parsed as a plain List of SlideResult, not as a wrapper object. The alone
        // and H5 variants below share this reply type.
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.getAsyn(HttpUrl.get_discount_slide_url, callback, getParams());
    }
    public void requestAloneSlideUrl(OkHttpClientManager.ResultCallback<List<SlideResult>> callback) {
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.getAsyn(HttpUrl.get_alone_slide_url, callback, getParams());
    }

    public void requesth5SlideUrl(OkHttpClientManager.ResultCallback<List<SlideResult>> callback) {
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.getAsyn(HttpUrl.get_h5slide_url, callback, getParams());
    }

    public void getShowType(String cpsName, OkHttpClientManager.ResultCallback<ShowTypeResult> callback) {
        // The key here is "cpsName" in camel case, unlike the lowercase "cpsname" used by most
        // other methods. The value is the caller's argument, not the agent id read from APPUtil.
        getParams().clear();
        put("cpsName", cpsName);
        OkHttpClientManager.getAsyn(HttpUrl.get_show_type, callback, getParams());
    }

    public void getPayType(String cpsName, OkHttpClientManager.ResultCallback<PayWayResult> callback) {
        // Uses the same camel-case "cpsName" key and GET style as getShowType, and differs only in
        // the endpoint and the reply type.
        getParams().clear();
        put("cpsName", cpsName);
        OkHttpClientManager.getAsyn(HttpUrl.get_pay_type, callback, getParams());
    }

    public void getMainTabShowType(String imei, String androidId, String cpsName, String oaid, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // The device ids are sent under the upper-case keys "ANDROIDID" and "OAID", next to the
        // lowercase "imei" and "cpsname".
        getParams().clear();
        put("imei", imei);
        put("cpsname", cpsName);
        put("ANDROIDID", androidId);
        put("OAID", oaid);
        OkHttpClientManager.getAsyn(HttpUrl.GetDouyinjc, callback, getParams());
    }

    public void requestRecommendUrl(String type, String um, String imei, int pageCode, OkHttpClientManager.ResultCallback<List<RecommendedGameBean.Bean>> callback) {
        // Only type, the agent id and imei are put into this request, and it is posted to
        // get_recommend_url. The reply is parsed as a list of RecommendedGameBean.Bean.
        getParams().clear();
        put("type", type);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imei);
        OkHttpClientManager.postAsyn(HttpUrl.get_recommend_url, callback, getParams());
    }

    public void requesth5RecommendUrl(String type, String um, String imei, int pageCode, OkHttpClientManager.ResultCallback<List<RecommendedGameBean.Bean>> callback) {
        // Builds the same three fields as requestRecommendUrl and posts them to the H5 recommend
        // endpoint instead.
        getParams().clear();
        put("type", type);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imei);
        OkHttpClientManager.postAsyn(HttpUrl.get_h5recommend_url, callback, getParams());
    }

    public void requestNewGameUrl(String imei, OkHttpClientManager.ResultCallback<HotNewGameResult> callback) {
        // The edition is fixed at "0" here and type comes from AppService.phoneType, so callers
        // can only vary imei.
        getParams().clear();
        put("type", AppService.phoneType);
        put("edition", "0");
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imei);
        OkHttpClientManager.postAsyn(HttpUrl.get_newgame_url, callback, getParams());
    }

    public void highScoreMustPlayResultUrl( String type, String imei,OkHttpClientManager.ResultCallback<HighScoreMustPlayResult> callback) {
        // Unlike requestNewGameUrl, type comes from the caller, and the request is posted to
        // get_synewgame_url.
        getParams().clear();
        put("type", type);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imei);
        OkHttpClientManager.postAsyn(HttpUrl.get_synewgame_url, callback, getParams());
    }

    public void requestmarqueeUrl(OkHttpClientManager.ResultCallback<MarqueeResult> callback) {
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.get_marquee_url, callback);
    }

    /**
     * Edition "4" selects the H5 server list. pageCnt is sent under "page", not "pagecode".
     */
    public void requestOpenService( String edition,int pageCnt,String  time,String  imeil,  OkHttpClientManager.ResultCallback<OldServerResult> callback) {
        getParams().clear();

        // The page number goes under "page", not "pagecode". If edition is null, the request is
        // sent to get_server_url, because the constant "4" is the receiver of equals.
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("type", AppService.phoneType);
        put("imei", imeil);
        put("page", pageCnt + "");
        put("edition", edition);
        put("time", time);

        // 4是H5
        if ("4".equals(edition)) {
            OkHttpClientManager.postAsyn(HttpUrl.get_h5server_url, callback, getParams());
        } else {
            OkHttpClientManager.postAsyn(HttpUrl.get_server_url, callback, getParams());
        }
    }

    public void requestTransferGame(int pageCode, String  imei, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        // Sends pagecode and imei with the agent id and phone type. The reply reuses
        // AllGameResult, the same type as the game lists.
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("type", AppService.phoneType);
        put("imei", imei);
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.get_transfer_url, callback, getParams());
    }

    public void requestSearchTransferGame(String  title,String  edition, String  imeil,  OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        // The title argument becomes "gamename". edition is sent as given and does not choose the
        // endpoint here.
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("type", AppService.phoneType);
        put("imei", imeil);
        put("gamename", title);
        put("edition", edition);
        OkHttpClientManager.postAsyn(HttpUrl.get_Searchtransfer_url, callback, getParams());
    }

    public void requestTransferRecordGame( OkHttpClientManager.ResultCallback<TransferGameRecordModel> callback) {
        // The username is read from AppService at call time, so the request follows whichever user
        // is stored there when the method runs.
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("username", AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.get_transfer_record, callback, getParams());
    }

    public void requestEventInfo(OkHttpClientManager.ResultCallback<EventBean> callback, int eventType) {
        // Sends no parameters. eventType 1 posts to get_rebate_event and 2 posts to
        // get_new_service. Any other value, including 0, sends nothing, so the callback is never
        // handed to OkHttpClientManager.
        if (eventType == 1)
            OkHttpClientManager.postAsyn(HttpUrl.get_rebate_event, callback);
        else if (eventType == 2)
            OkHttpClientManager.postAsyn(HttpUrl.get_new_service, callback);

    }

    /**
     * phoneType is accepted but not sent. A null edition falls to the non-H5 endpoint because
     * the constant is compared first.
     */
    public void requestHotGameUrl(String  edition,String  sortType,String  phoneType,String  imeil,  int pageCode, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        getParams().clear();
        // sortType goes under "type", so the game category rather than a device type fills that
        // key in this request.
        put("type", sortType);
        put("edition", edition);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imeil);
        put("pagecode", String.valueOf(pageCode));
        // 4是H5
        if ("4".equals(edition)) {
            OkHttpClientManager.postAsyn(HttpUrl.get_h5fenleihotgame_url, callback, getParams());
        } else {
            OkHttpClientManager.postAsyn(HttpUrl.get_fenleihotgame_url, callback, getParams());
        }
    }

    public void requestSyHotGameUrl(String  edition,String  sortType,String  phoneType,String  imeil,int pageCode, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        // Sends the same fields as requestHotGameUrl, but always posts to get_newgame_url,
        // whatever the edition. So "4" does not switch this request to an H5 endpoint.
        getParams().clear();
        put("type", sortType);
        put("edition", edition);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imeil);

        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.get_newgame_url, callback, getParams());

    }
    public void requestSychangeGameUrl(String  edition,String  sortType,String  phoneType,String  imeil,int pageCode, OkHttpClientManager.ResultCallback<SychangeResult> callback) {
        // Posts type, edition, agent id and imei to get_homechangegame_url, and the reply is
        // parsed as SychangeResult. No page number is put into this request.
        getParams().clear();
        put("type", sortType);
        put("edition",edition);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imeil);
        OkHttpClientManager.postAsyn(HttpUrl.get_homechangegame_url, callback, getParams());

    }


    public void requesth5SyHotGameUrl(String  edition,String  sortType,String  phoneType,String  imeil,int pageCode, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        // Has the same field set as requestSyHotGameUrl, but the destination is fixed to the H5
        // new-game endpoint.
        getParams().clear();
        put("type", sortType);
        put("edition", edition);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imeil);
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.get_h5newgame_url, callback, getParams());
    }

    public void requestSpeedupGameUrl(String  sortType,String  uId, OkHttpClientManager.ResultCallback<EditorRecommendData> callback) {
        // This overload sends a uid and expects EditorRecommendData. The paged overload below
        // posts to the same endpoint with imei, gameType and pagecode, and expects AllGameResult.
        getParams().clear();
        put("type", sortType);
        put("uid", uId);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.get_SpeedUpgame_url, callback, getParams());
    }

    /**
     * The paged form SpeedUpActivity calls, under requestMaxVipGameUrl's keys.
     */
    public void requestSpeedupGameUrl(String  sortType,String  gameType,String  cpsName,String  imeil,int pageCode, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        getParams().clear();
        // Here cpsname comes from the caller's cpsName argument rather than from
        // APPUtil.getAgentId, which is what requestMaxVipGameUrl uses.
        put("type", sortType);
        put("cpsname", cpsName);
        put("imei", imeil);
        put("gameType", gameType);
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.get_SpeedUpgame_url, callback, getParams());
    }

    public void requestMaxVipGameUrl(String  sortType,String  gameType,String  phoneType,String  imeil,int pageCode, OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        // The phoneType argument is not put into the map. "type" holds sortType, and the request
        // is posted to get_MaxVipgame_url.
        getParams().clear();
        put("type", sortType);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imeil);
        put("gameType", gameType);
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.get_MaxVipgame_url, callback, getParams());

    }



    public void requestAdvGameUrl(OkHttpClientManager.ResultCallback<List<AdvImgResult>> callback) {
        // Fixes type to "android" and sends the agent id. The reply is parsed as a list of
        // AdvImgResult.
        getParams().clear();
        put("type", "android");
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.get_adv_url, callback, getParams());
    }

    public void requestServerUrl(int pageCode, String  imeil,OkHttpClientManager.ResultCallback<OldServerResult> callback) {
        // Sends the same fields as the non-H5 branch of requestOpenService, with time fixed at
        // "3". For example, pageCode 1 gives page "1".
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("type", AppService.phoneType);
        put("imei", imeil);
        put("page", String.valueOf(pageCode));
        put("time", "3");
        OkHttpClientManager.postAsyn(HttpUrl.get_server_url, callback, getParams());
    }

    //返利推荐接口
    public void getRebateData(OkHttpClientManager.ResultCallback<RebateBean> callback,String name) {
        // Uses a raw-typed local map, so this call does not touch the shared params. The callback
        // comes before the username in the signature.
        LinkedHashMap params = new LinkedHashMap();
        params.put("username",name);
        OkHttpClientManager.postAsyn(HttpUrl.getRebateMessage, callback,params);
    }

    public void getRebateUserInfo(String name,String gid,OkHttpClientManager.ResultCallback<RebateUserInfo> callback) {
        // Goes out by getAsyn with the username and gid. getRebateData, by contrast, posts only
        // the username.
        getParams().clear();
        put("username", name);
        put("gid", gid);
        OkHttpClientManager.getAsyn(HttpUrl.getRebateUserMessage, callback,getParams());
    }



    public void requestGameDetailServerUrl(String  gid, String  imeil,OkHttpClientManager.ResultCallback<List<NewServerResult>> callback) {
        // This is a GET request. Its reply is parsed as a list of NewServerResult, not as a
        // wrapper object.
        getParams().clear();
        put("gid", gid);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("type", AppService.phoneType);
        put("imei", imeil);
        OkHttpClientManager.getAsyn(HttpUrl.get_game_server_url, callback, getParams());
    }

    public void requestHistorySearchUrl(OkHttpClientManager.ResultCallback<AllSearchResult> callback) {
        // The username is taken from the stored user info rather than from an argument. type is
        // AppService.phoneType.
        getParams().clear();
        put("type", AppService.phoneType);
        put("username", AppService.getUserInfo().getUser_login());
        OkHttpClientManager.getAsyn(HttpUrl.get_history_url, callback, getParams());
    }

    public void searchGameSelected(String id, OkHttpClientManager.ResultCallback<BaseData> callback) {
        // Fixes type to "an" and reads the username from AppService. searchGameDelete below builds
        // the same three fields for a different endpoint.
        getParams().clear();
        put("type", "an");
        put("username", AppService.getUserInfo().getUser_login());
        put("gid", id);
        OkHttpClientManager.getAsyn(HttpUrl.search_game_selected, callback, getParams());
    }

    public void searchGameDelete(String id, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // Has the same fields as searchGameSelected, but a different endpoint and an ABCResult
        // reply.
        getParams().clear();
        put("type", "an");
        put("username", AppService.getUserInfo().getUser_login());
        put("gid", id);
        OkHttpClientManager.getAsyn(HttpUrl.search_game_delete, callback, getParams());
    }

    public void requestSearchUrl(String  val, OkHttpClientManager.ResultCallback<List<AllSearchResult.ListsBean>> callback) {
        // The search text goes under "val" with the agent id, and the reply is a list of
        // AllSearchResult.ListsBean.
        getParams().clear();
        put("val", val);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.getAsyn(HttpUrl.get_search_url, callback, getParams());
    }

    public void requestMouthCardSearchUrl(String  val, OkHttpClientManager.ResultCallback<List<AllSearchResult.ListsBean>> callback) {
        // Keeps the key "val" but swaps the agent id for AppService.phoneType under "type".
        getParams().clear();
        put("val", val);
        put("type", AppService.phoneType);
        OkHttpClientManager.getAsyn(HttpUrl.get_mouthcard_search_url, callback, getParams());
    }
    public void requestYzmUrl(String   val, String  type, OkHttpClientManager.ResultCallback<YzmResult> callback) {
        // Posts to yzm_url with the caller's val and type. requestYzmbindUrl posts to the same
        // endpoint with uid in place of val.
        getParams().clear();
        put("val", val);
        put("type", type);
        OkHttpClientManager.postAsyn(HttpUrl.yzm_url, callback, getParams());
    }

    public void requestYzmbindUrl(String  uid, String  type, OkHttpClientManager.ResultCallback<YzmResult> callback) {
        // Shares yzm_url and the "type" key with requestYzmUrl, but identifies the target by uid.
        getParams().clear();
        put("uid", uid);
        put("type", type);
        OkHttpClientManager.postAsyn(HttpUrl.yzm_url, callback, getParams());
    }

    public void requestHotGiftUrl(String  uid, int statusInt, int pageCode, String cpsName, OkHttpClientManager.ResultCallback<NoviceResult> callback) {
        // statusInt 1 selects gift_hot, 2 selects gift_senior and 3 selects gift_exclusive. For
        // any other value the map is filled but no request is made.
        getParams().clear();
        put("uid", uid);
        put("cpsname", cpsName);
        put("pagecode",String.valueOf(pageCode));
        switch (statusInt) {
            case 1:
                OkHttpClientManager.postAsyn(HttpUrl.gift_hot, callback, getParams());
                break;
            case 2:
                OkHttpClientManager.postAsyn(HttpUrl.gift_senior, callback, getParams());
                break;
            case 3:
                OkHttpClientManager.postAsyn(HttpUrl.gift_exclusive, callback, getParams());
                break;
        }
    }

    public void getNoviceUrl(int pageCode, String  uid, String cpsName, OkHttpClientManager.ResultCallback<NoviceResult> callback) {
        // Sends the page as text, so pageCode 1 goes out as "1". The request carries the uid and
        // the caller's cpsName.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("uid", uid);
        put("cpsname", cpsName);
        OkHttpClientManager.postAsyn(HttpUrl.getNovice, callback, getParams());
    }

    public void getMygiftUrl(String  uid, int pageCode,  OkHttpClientManager.ResultCallback<MyGift> callback) {
        // Sends only uid and pagecode to getMygift.
        getParams().clear();
        put("uid", uid);
        put("pagecode",String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.getMygift, callback, getParams());
    }

    /**
     * edition "4" selects the H5 endpoint, and it must not be null.
     */
    public void getGameDetailsUrl(String uid, String gid, String imei, String type, String
            name, String cpsName, String edition,OkHttpClientManager.ResultCallback<H5GameDetail> callback) {
        getParams().clear();
        // edition only chooses the endpoint and is not put into the map. name goes out as
        // "username", and cpsname is taken from the argument.
        put("gid", gid);
        put("imei", imei);
        put("type", type);
        put("username", name);
        put("uid", uid);
        put("cpsname", cpsName);

        if(edition.equals("4")){
            OkHttpClientManager.postAsyn(HttpUrl.get_h5gamedetail_url, callback, getParams());
        }else{
            OkHttpClientManager.postAsyn(HttpUrl.get_gamedetail_url, callback, getParams());
        }
    }


    public void getH5GameDetailsUrl(String gid, String imei, String type, String
             uid,  OkHttpClientManager.ResultCallback<H5GameDetail> callback) {
        // Always posts to get_h5gamedetail_url, which getGameDetailsUrl reaches with edition "4".
        // Here cpsname comes from APPUtil, and no username is sent.
        getParams().clear();
        put("gid", gid);
        put("imei", imei);
        put("type", type);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("uid",uid);
        OkHttpClientManager.postAsyn(HttpUrl.get_h5gamedetail_url, callback, getParams());
    }

    public void getH5JianJieUrl(String gid, String imei, String type, String
            uid,  OkHttpClientManager.ResultCallback<H5JianjieResult> callback) {
        // Uses the same five fields as getH5GameDetailsUrl, but the endpoint is get_h5jianjie_url
        // and the reply is H5JianjieResult.
        getParams().clear();
        put("gid", gid);
        put("imei", imei);
        put("type", type);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("uid",uid);
        OkHttpClientManager.postAsyn(HttpUrl.get_h5jianjie_url, callback, getParams());
    }



    public void getSnatchTreasureUrl(String pageCode, String  username,
                                     OkHttpClientManager.ResultCallback<SnatchTreaSureResult> callback) {

        // pageCode is already a String here, so it is sent unchanged, with no String.valueOf
        // conversion.
        getParams().clear();
        put("pagecode", pageCode);
        put("username", username);
        OkHttpClientManager.postAsyn(HttpUrl.getSnatchTreasure, callback, getParams());
    }

    public void getGameMessageUrl(int position, int pageCode, OkHttpClientManager.ResultCallback<MessageNewsResult> callback) {
        // position 1 to 4 pick getMessage1 to getMessage4 by GET, with only pagecode. Any other
        // position builds the map but sends nothing.
        getParams().clear();
        put("pagecode",String.valueOf(pageCode));
        switch (position) {
            //获取游戏资讯1
            case 1:
                OkHttpClientManager.getAsyn(HttpUrl.getMessage1, callback, getParams());
                break;
            //获取游戏资讯2
            case 2:
                OkHttpClientManager.getAsyn(HttpUrl.getMessage2, callback, getParams());
                break;
            //获取市场资讯3
            case 3:
                OkHttpClientManager.getAsyn(HttpUrl.getMessage3, callback, getParams());
                break;
            //cps资讯消息4
            case 4:
                OkHttpClientManager.getAsyn(HttpUrl.getMessage4, callback, getParams());
                break;
        }
    }

    /**
     * 获取游戏资讯
     */
    public void getGameMessageUrl(int termId, String  cpsId, int pageCode, OkHttpClientManager.ResultCallback<MessageChildFragment.MessageListResult> callback) {
        getParams().clear();
        // Always goes to getMessage2, the endpoint that position 2 of the other overload uses, but
        // adds term_id, a fixed "android" type and cpsid.
        put("term_id", String.valueOf(termId));
        put("type", "android");
        put("cpsid", cpsId);
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.getAsyn(HttpUrl.getMessage2, callback, getParams());
    }

    /**
     * The phone type key is "phoneType" in camel case.
     */
    public void getGameDetailsMessageUrl(String gid, String cpsName, String phonetype, OkHttpClientManager.ResultCallback<MessageNewsResult> callback) {
        getParams().clear();
        put("gid", gid);
        put("cpsname", cpsName);
        put("phoneType", phonetype);
        OkHttpClientManager.postAsyn(HttpUrl.get_gameDetailsInfomation_url, callback, getParams());
    }

    public void getCustomerUrl(String  uid,String cpsName, OkHttpClientManager.ResultCallback<CustomerResult> callback) {
        // Posts the caller's cpsName, the uid, and a fixed "android" type.
        getParams().clear();
        put("cpsname", cpsName);
        put("uid", uid);
        put("type", "android");
        OkHttpClientManager.postAsyn(HttpUrl.get_customer_url, callback, getParams());
    }

    public void getGmGameUrl(int pageCode, String isAssistant,OkHttpClientManager.ResultCallback<AllGameResult> callback) {
        // isAssistant is passed through as text. type is fixed at "android".
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("type", "android");
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("isAssistant",isAssistant);
        OkHttpClientManager.postAsyn(HttpUrl.get_gmgame_url, callback, getParams());
    }

    public void getInvateData(String  uid,OkHttpClientManager.ResultCallback<InvateResult> callback) {
        // The only fields are uid and AppService.appId under "appid".
        getParams().clear();
        put("uid", uid);
        put("appid", AppService.appId);
        OkHttpClientManager.postAsyn(HttpUrl.get_invate_url, callback, getParams());
    }

    public void getUpdateUrl(String  cpsName,String type,OkHttpClientManager.ResultCallback<UpdateResult> callback) {
        // Both type and cpsname come from the caller.
        getParams().clear();
        put("type", type);
        put("cpsname", cpsName);
        OkHttpClientManager.postAsyn(HttpUrl.get_update_url, callback, getParams());
    }

    /**
     * Posts to get_show_type, the same endpoint getShowType reads from, with push-registration
     * keys.
     */
    public void getJpushUrl(String registerId, String  deviceType,String name,String type, OkHttpClientManager.ResultCallback<String> callback) {
        getParams().clear();
        // The callback is typed as String, so OkHttpClientManager delivers the reply without
        // mapping it onto a domain class.
        put("registration_id", registerId);
        put("device_type", deviceType);
        put("username", name);
        put("software_type", type);
        OkHttpClientManager.postAsyn(HttpUrl.get_show_type, callback, getParams());
    }

    public void getMallUrl(OkHttpClientManager.ResultCallback<MallResult> callback) {
        // The mall and points methods from here down add AppService.appId under "appid". This one
        // sends nothing else.
        getParams().clear();
        put("appid", AppService.appId);
        OkHttpClientManager.postAsyn(HttpUrl.get_mall_index_url, callback, getParams());
    }

    public void getMallDetailUrl(String gid, OkHttpClientManager.ResultCallback<MallDetialResult> callback) {
        // Sends the gid of one mall item together with the appid.
        getParams().clear();
        put("gid", gid);
        put("appid", AppService.appId);
        OkHttpClientManager.postAsyn(HttpUrl.get_mall_detail_url, callback, getParams());
    }

    public void getMallListUrl(String type, int pageCode, OkHttpClientManager.ResultCallback<MallExchangeResult> callback) {
        // The list is paged by pagecode, and type selects the list.
        getParams().clear();
        put("type", type);
        put("pagecode", String.valueOf(pageCode));
        put("appid",AppService.appId);
        OkHttpClientManager.postAsyn(HttpUrl.get_mall_list_url, callback, getParams());
    }

    public void getExchageRecordUrl(String uid, int pageCode, OkHttpClientManager.ResultCallback<ExchageRecordResult> callback) {
        // Sends the user's uid and page. The reply is parsed as ExchageRecordResult.
        getParams().clear();
        put("uid", uid);
        put("pagecode", String.valueOf(pageCode));
        put("appid",AppService.appId);
        OkHttpClientManager.postAsyn(HttpUrl.get_exchage_record_url, callback, getParams());
    }

    public void getSignLogUrl(String uid, OkHttpClientManager.ResultCallback<SignLogResult> callback) {
        // Sends uid and appid to signlog_log_url.
        getParams().clear();
        put("uid", uid);
        put("appid",AppService.appId);
        OkHttpClientManager.postAsyn(HttpUrl.signlog_log_url, callback, getParams());
    }

    public void getexchangeGameUrl(String  uid,OkHttpClientManager.ResultCallback<ExchangeGameResult> callback) {
        // The appid is put before the uid. Key order only affects the order of the fields in the
        // request.
        getParams().clear();
        put("appid",AppService.appId);
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.exchange_game_url, callback, getParams());
    }

    public void getMallMakeScoreUrl(String  uid, OkHttpClientManager.ResultCallback<MallTaskResult> callback) {
        // Sends uid and appid to get_make_score__url. The reply is MallTaskResult.
        getParams().clear();
        put("uid",uid);
        put("appid",AppService.appId);
        OkHttpClientManager.postAsyn(HttpUrl.get_make_score__url,callback,getParams());
    }

    /**
     * Edition "4" chooses the H5 type list, while "type" always carries AppService.phoneType. A
     * null edition throws.
     */
    public void getGameType(String edition, OkHttpClientManager.ResultCallback<GameTypeResult>callback) {
        getParams().clear();
        // edition is also sent as a field, so the server receives "4" even when the H5 list is
        // chosen.
        put("type", AppService.phoneType);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("edition",edition);
        if(edition.equals("4")){
            OkHttpClientManager.postAsyn(HttpUrl.url_h5game_Type, callback, getParams());
        }else{
            OkHttpClientManager.postAsyn(HttpUrl.url_game_Type, callback, getParams());
        }
    }

    public void geth5btGameType( String edition, OkHttpClientManager.ResultCallback<GameTypeResult>callback) {
        // Matches getGameType but adds isH5bt "0", the same flag requestH5AllGameMessage sends. A
        // null edition throws before any request is made.
        getParams().clear();
        put("type", AppService.phoneType);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("edition",edition);
        put("isH5bt","0");
        if(edition.equals("4")){
            OkHttpClientManager.postAsyn(HttpUrl.url_h5game_Type, callback, getParams());
        }else{
            OkHttpClientManager.postAsyn(HttpUrl.url_game_Type, callback, getParams());
        }
    }

    /**
     * shareType is converted to text and sent as "type".
     */
    public void uploadInvateResult(String uid,int shareType,String isSuccess,OkHttpClientManager.ResultCallback<ABCResult> callback){
        getParams().clear();
        put("type",String.valueOf(shareType));
        put("uid",uid);
        put("is_success",isSuccess);
        OkHttpClientManager.postAsyn(HttpUrl.uploadInvateResult,callback,getParams());

    }

    public void requestDealList(String  gid, String uid, String order, String sell, String pageCode, OkHttpClientManager.ResultCallback<DealBean> callback){

        // Builds a raw local map. Because pageCode is a String, it is put directly. type is fixed
        // at "an" and cpsname comes from APPUtil.
        LinkedHashMap params = new LinkedHashMap();
        params.put("type", "an");
        params.put("gid", gid);
        params.put("uid", uid);
        params.put("order", order);
        params.put("sell", sell);
        params.put("pagecode", pageCode);
        params.put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.DEAL_LIST, callback,
                params);
    }

    public void getTradeList(String  gid, String uid, String order, String sell, String pageCode, String sort, String startMoney, String endMoney, OkHttpClientManager.ResultCallback<DealBean> callback){

        // Sends the requestDealList fields plus the sort under "gametype" and a price range under
        // "start_money" and "end_money". It posts to the same DEAL_LIST endpoint.
        LinkedHashMap params = new LinkedHashMap();
        params.put("type", "an");
        params.put("gid", gid);
        params.put("uid", uid);
        params.put("order", order);
        params.put("sell", sell);
        params.put("pagecode", pageCode);
        params.put("gametype", sort);
        params.put("start_money",startMoney);
        params.put("end_money",endMoney);
        params.put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.DEAL_LIST, callback,
                params);
    }

    public void requestHaveSelledDealList(String gid, String uid, String order, String sell, String pageCode, OkHttpClientManager.ResultCallback<DealBean> callback){

        // Sends the requestDealList field set to DEAL_LIST_HAVE_SELLED instead.
        LinkedHashMap params = new LinkedHashMap();
        params.put("type", "an");
        params.put("gid", gid);
        params.put("uid", uid);
        params.put("order", order);
        params.put("sell", sell);
        params.put("pagecode", pageCode);
        params.put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.DEAL_LIST_HAVE_SELLED, callback,
                params);
    }

    public void requestDealDetail(String uid ,String transaction_id, OkHttpClientManager.ResultCallback<DealDetail> callback){

        // Sends uid and transaction_id in a local map to DEAL_DETAIL.
        LinkedHashMap params = new LinkedHashMap();
        params.put("uid", uid);
        params.put("transaction_id", transaction_id);
        OkHttpClientManager.postAsyn(HttpUrl.DEAL_DETAIL, callback,
                params);
    }

    public void requestTradeChange(String uid ,String transaction_id, OkHttpClientManager.ResultCallback<DealChangeResult> callback){

        // Sends the same two fields as requestDealDetail to TradeChangeInfoURL. The reply type is
        // DealChangeResult.
        LinkedHashMap params = new LinkedHashMap();
        params.put("uid", uid);
        params.put("transaction_id", transaction_id);
        OkHttpClientManager.postAsyn(HttpUrl.TradeChangeInfoURL, callback,
                params);
    }

    public void requestDealsealOff (String transaction_id, String uid, OkHttpClientManager.ResultCallback<CodeDataMsgResult> callback){

        // transaction_id comes first in the signature, but uid is put into the map first. Callers
        // must pass the arguments in signature order.
        LinkedHashMap params = new LinkedHashMap();
        params.put("uid", uid);
        params.put("transaction_id", transaction_id);
        OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_OFF, callback,
                params);
    }

    public void requestGameList (String gamename, OkHttpClientManager.ResultCallback callback){

        // The callback is a raw ResultCallback, so the reply type is set by whatever callback the
        // caller passes.
        LinkedHashMap params = new LinkedHashMap();
        params.put("gamename", gamename);
        OkHttpClientManager.postAsyn(HttpUrl.SEARCHER_GAME, callback,
                params);
    }

    public void requestDealRecord (String uid, String model, String pageCode, OkHttpClientManager.ResultCallback callback){

        // model and pageCode are passed as given text. type is fixed at "an". Like
        // requestGameList, the callback is raw.
        LinkedHashMap params = new LinkedHashMap();
        params.put("type", "an");
        params.put("uid",uid);
        params.put("model",model);
        params.put("pagecode",pageCode);
        OkHttpClientManager.postAsyn(HttpUrl.DEAL_RECORD, callback,
                params);
    }

    public void requestDealsellYZM (String val, OkHttpClientManager.ResultCallback<ABCResult> callback){

        // Fixes type at "6", unlike requestYzmUrl, where the caller chooses type.
        LinkedHashMap params = new LinkedHashMap();
        params.put("val", val);
        params.put("type", "6");
        OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_YZM, callback,
                params);
    }

    public void requestDealsellXiaohao (String uid, String gid, String username, OkHttpClientManager.ResultCallback<DealsellXiaohao> callback){

        // Sends gid, uid and username to DEALSELL_XIAOHAO in a local map.
        LinkedHashMap params = new LinkedHashMap();
        params.put("gid", gid);
        params.put("uid", uid);
        params.put("username", username);
        OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_XIAOHAO, callback,
                params);
    }

    public void requestDealsellGame (String uid, OkHttpClientManager.ResultCallback<DealsellGame> callback){

        // Sends only uid to DEALSELL_GAME.
        LinkedHashMap params = new LinkedHashMap();
        params.put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_GAME, callback,
                params);
    }

    /**
     * phoneType is sent as "type", and edition ("4" means H5) only chooses the endpoint.
     */
    public void getGameDetailsChangeGame(String gid, String phoneType, String cpsName, String edition, OkHttpClientManager.ResultCallback<List<ChangeGameResult>> callback) {
        getParams().clear();
        // A null edition throws at equals after the map has been filled, so no request is queued.
        put("gid", gid);
        put("type", phoneType);
        put("cpsname", cpsName);
        if(edition.equals("4")){
            OkHttpClientManager.postAsyn(HttpUrl.get_h5gamedetails_changegame, callback, getParams());
        }else{
            OkHttpClientManager.postAsyn(HttpUrl.get_gamedetails_changegame, callback, getParams());
        }
    }

    public void getDjqAwardList(String gid, String agent, String username, OkHttpClientManager.ResultCallback<GetDjqResult> callback) {
        // The agent argument goes out under "agent", not "cpsname".
        getParams().clear();
        put("gid", gid);
        put("agent", agent);
        put("username", username);
        OkHttpClientManager.postAsyn(HttpUrl.get_djq_award_list, callback, getParams());
    }

    public void getCommentUrl(String uid,String gid,  int pageCode, OkHttpClientManager.ResultCallback<CommentsResult> callback) {
        // getCommunityData below sends these exact fields to the same endpoint, and only the reply
        // type differs. The username is always read from AppService, not from an argument.
        getParams().clear();
        put("gid", gid);
        put("uid", uid);
        put("appid",AppService.appId);
        put("username",AppService.getUserInfo().getUser_login());
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.get_gamedetailcomments_url, callback, getParams());
    }

    public void getCommunityData(String uid, String gid, int pageCode,
                                 OkHttpClientManager.ResultCallback<GameCommunityResult> callback) {
        // Matches getCommentUrl field for field. The same reply is parsed as GameCommunityResult
        // instead of CommentsResult.
        getParams().clear();
        put("gid", gid);
        put("uid", uid);
        put("appid",AppService.appId);
        put("username",AppService.getUserInfo().getUser_login());
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.get_gamedetailcomments_url, callback, getParams());
    }

    public void getCommentDetailUrl(String uid,String commentsId, String gid,  int pageCode, OkHttpClientManager.ResultCallback<CommentsDetailResult> callback) {
        // Extends the getCommentUrl fields with comments_id and AppService.phoneType. It posts to
        // get_Segamedetailcomments_url.
        getParams().clear();
        put("gid", gid);
        put("uid", uid);
        put("appid",AppService.appId);
        put("username",AppService.getUserInfo().getUser_login());
        put("pagecode", String.valueOf(pageCode));
        put("comments_id", commentsId);
        put("type", AppService.phoneType);
        OkHttpClientManager.postAsyn(HttpUrl.get_Segamedetailcomments_url, callback, getParams());
    }

    public void getAnaswerCount(String gid, OkHttpClientManager.ResultCallback<AnswerCountData> callback) {
        // Sends the gid and the stored login to get_answer_count.
        getParams().clear();
        put("gid", gid);
        put("username",AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.get_answer_count, callback, getParams());
    }

    /**
     * commentsId is sent as "pid".
     */
    public void sendCommentUrl(String  uid, String gid, String  commentsId, String  content, OkHttpClientManager.ResultCallback<ReplyResult> callback) {
        getParams().clear();
        put("gid", gid);
        put("username",AppService.getUserInfo().getUser_login());
        put("appid",AppService.appId);
        put("uid",uid);
        put("pid", commentsId);
        put("content", content);
        OkHttpClientManager.postAsyn(HttpUrl.send_gamedetailcomments_url, callback, getParams());
    }

    /**
     * commentsId is sent as "pid".
     */
    public void sendAndswer(String uid, String gid, String commentsId, String content,
                            String gameType, OkHttpClientManager.ResultCallback<SendAnswerResult> callback) {
        getParams().clear();
        put("gid", gid);
        put("username",AppService.getUserInfo().getUser_login());
        put("appid",AppService.appId);
        put("uid",uid);
        put("pid", commentsId);
        put("content", content);
        put("gametype", gameType);
        OkHttpClientManager.postAsyn(HttpUrl.send_answer, callback, getParams());
    }

    public void getAndswerLog(String uid, String gid, String commentsId,  int pageCode, OkHttpClientManager.ResultCallback<AnswerLogResult> callback) {
        // No username is sent here. The thread is identified by commentsId under "pid", and the
        // request is paged by pagecode.
        getParams().clear();
        put("gid", gid);
        put("appid",AppService.appId);
        put("uid",uid);
        put("pid", commentsId);
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.get_answer_log, callback, getParams());
    }

    /**
     * Uses the same keys as sendCommentUrl, plus gametype.
     */
    public void sendReply(String  uid, String gid, String  commentsId, String  content, String gameType, OkHttpClientManager.ResultCallback<SendAnswerResult> callback) {
        getParams().clear();
        put("gid", gid);
        put("username",AppService.getUserInfo().getUser_login());
        put("appid",AppService.appId);
        put("uid",uid);
        put("pid", commentsId);
        put("content", content);
        put("gametype",gameType);
        OkHttpClientManager.postAsyn(HttpUrl.send_reply, callback, getParams());
    }

    public void getAnswerDetailLog(String uid, String gid, String commentsId,int pageCode, OkHttpClientManager.ResultCallback<AndswerDetailResult> callback) {
        // Unlike getAndswerLog, the id goes under "comments_id" rather than "pid".
        getParams().clear();
        put("gid", gid);
        put("appid",AppService.appId);
        put("uid",uid);
        put("comments_id", commentsId);
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.get_answer_detail, callback, getParams());
    }

    public void getIsPlayed(String gid, String username, OkHttpClientManager.ResultCallback<BaseData> callback) {
        // The username is passed in by the caller rather than read from AppService.
        getParams().clear();
        put("gid", gid);
        put("username", username);
        OkHttpClientManager.postAsyn(HttpUrl.get_is_played, callback, getParams());
    }

    public void getIsShowGM(OkHttpClientManager.ResultCallback<IsShowGm> callback) {
        // The endpoint comes from HttpUrl.local applied to a literal, not from an HttpUrl
        // constant. The agent id is the only field.
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.local("http://api.example/GMGame/boxgm"), callback, getParams());
    }

    public void requestMakeAppointGame( String edition,int pageCode, String  username,String  imeil,  OkHttpClientManager.ResultCallback<MakeAppointmentResult> callback) {
        // Pages booked games by pagecode. edition is sent as a field and does not choose the
        // endpoint.
        getParams().clear();
        put("type", AppService.phoneType);
        put("edition", edition);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imeil);
        put("pagecode", String.valueOf(pageCode));
        put("username",username);
        OkHttpClientManager.postAsyn(HttpUrl.GET_MAKE_POINTMENT_GAME, callback, getParams());
    }

    public void makeAppointGame( String yuyueId, String  username,String  yuyueType, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // yuyueId is sent as "gid" and yuyueType as "isBook". The same endpoint serves whatever
        // booking state the caller passes.
        getParams().clear();
        put("gid", yuyueId);
        put("username",username);
        put("isBook",yuyueType);
        OkHttpClientManager.postAsyn(HttpUrl.MAKE_POINTMENT_GAME, callback, getParams());
    }

    public void requestTodayRedPacketUrl(int pageCode,OkHttpClientManager.ResultCallback<RedPacketResult> callback){
        // This and the two methods that follow read the username from AppService. This one adds
        // the agent id and the phone type.
        getParams().clear();
        put("type", AppService.phoneType);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("username", AppService.getUserInfo().getUser_login());
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.TODAY_REDPACKET, callback, getParams());
    }

    public void requestReciveRedPacketUrl(String ID,OkHttpClientManager.ResultCallback<GetRedPacketResult> callback){
        // Sends the chosen packet's id under "id", together with the stored login.
        getParams().clear();
        put("id", ID);
        put("username", AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.RECIVE_REDPACKET, callback, getParams());
    }

    public void requestRecordRedPacketUrl(int page,OkHttpClientManager.ResultCallback<RedPacketRecordResult> callback){
        // The page argument is converted with String.valueOf, so page 3 goes out as "3".
        getParams().clear();
        put("pagecode", String.valueOf(page));
        put("username", AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.RECORD_REDPACKET, callback, getParams());
    }

    public void requestTransferGameurl(String uid,String gid,String imei,OkHttpClientManager.ResultCallback<TransResult> callback){
        // Sends uid and gid with the device fields to get_transfergame_url. The reply is
        // TransResult.
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("type", AppService.phoneType);
        put("imei", imei);
        put("uid",uid);
        put("gid",gid);
        OkHttpClientManager.postAsyn(HttpUrl.get_transfergame_url, callback, getParams());
    }

    public void requestRefreshurl(String uid,OkHttpClientManager.ResultCallback<TransResult> callback){
        // Sends the same device fields and uid as requestTransferGameurl, without gid, to
        // get_refreshPoint_url.
        getParams().clear();
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("type", AppService.phoneType);
        put("uid",uid);
        OkHttpClientManager.postAsyn(HttpUrl.get_refreshPoint_url, callback, getParams());
    }

    public void submitTransInfo(String username,String gid,String serverName,String roleId,String roleName,String zyType,OkHttpClientManager.ResultCallback<ABCResult> callback){
        // The six text fields go out as given under lowercase keys such as "servername", "roleid"
        // and "zytype".
        getParams().clear();
        put("username",username);
        put("gid", gid);
        put("servername", serverName);
        put("roleid", roleId);
        put("rolename", roleName);
        put("zytype", zyType);
        OkHttpClientManager.postAsyn(HttpUrl.get_Trans_apply_url, callback, getParams());
    }
    public void requestIsCloseDeal( OkHttpClientManager.ResultCallback<ABCResult> mCallback ) {
        // The only field is the phone type.
        getParams().clear();
        put("type", AppService.phoneType);
        OkHttpClientManager.postAsyn(HttpUrl.get_is_close_deal, mCallback, getParams());
    }

    /**
     * remark is sent as "describe". money is passed through as text.
     */
    public void addBuy(String uid, String gid, String title, String remark, String type, String money, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        getParams().clear();
        put("gid",gid);
        put("uid",uid);
        put("title",title);
        put("describe",remark);
        put("deviceType",type);
        put("price", money);
        OkHttpClientManager.postAsyn(HttpUrl.add_buy, callback, getParams());
    }

    public void getBuyList(String gid, int pageCode, String  deviceType, OkHttpClientManager.ResultCallback<AddBuyListResult> callback) {
        // pageCode is turned to text. deviceType keeps its camel-case key, matching addBuy.
        getParams().clear();
        put("gid", gid);
        put("pagecode", String.valueOf(pageCode));
        put("deviceType", deviceType);
        OkHttpClientManager.postAsyn(HttpUrl.getBuyList, callback, getParams());
    }

    public void getFuncMessageList(int pageCode, OkHttpClientManager.ResultCallback<FunctionMessageResult> callback) {
        // Sends only the page number to getMessageList.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.getMessageList, callback, getParams());
    }

    public void getTaskState(String  uid,OkHttpClientManager.ResultCallback<TaskStateResult> callback) {
        // Sends uid and appid to getTASKSTATE.
        getParams().clear();
        put("uid",uid);
        put("appid", AppService.appId);
        OkHttpClientManager.postAsyn(HttpUrl.getTASKSTATE, callback, getParams());
    }

    public void getDailyTaskState(String  uid, int statusInt, OkHttpClientManager.ResultCallback<DailyTaskResult> callback){
        getParams().clear();
        put("uid",uid);
        put("appid", AppService.appId);
        // 0, 1 and 2 choose the three task endpoints noted in the cases. Any other statusInt sends
        // nothing.
        switch (statusInt) {
            //每日任务
            case 0:
                OkHttpClientManager.postAsyn(HttpUrl.getDailyTASKSTATE, callback, getParams());
                break;
            //新手任务
            case 1:
                OkHttpClientManager.postAsyn(HttpUrl.getNEWTASKSTATE, callback, getParams());
                break;
            //福利任务
            case 2:
                OkHttpClientManager.postAsyn(HttpUrl.getFULITASKSTATE, callback, getParams());
                break;
        }
    }

    public void joinGroup(String gid, long groupid, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        getParams().clear();
        put("gameid",gid);
        // The long group id is turned into text by concatenation, so 123456789012L goes out as
        // "123456789012".
        put("groupid",groupid+"");
        put("username", AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.getGroupId, callback, getParams());
    }

    public void getNumRecentGame(String  uid, OkHttpClientManager.ResultCallback<GameShowData> callback) {
        getParams().clear();
        // The key here is "userid". getNumOrderGame and getNumCommentsGame send the same value
        // under "uid".
        put("userid",uid);
        put("type", "an");
        OkHttpClientManager.postAsyn(HttpUrl.getRecentGameNum, callback, getParams());
    }

    public void getNumOrderGame(String  uid, OkHttpClientManager.ResultCallback<GameShowData> callback) {
        // Sends uid with a fixed "an" type to getOrderGameNum.
        getParams().clear();
        put("uid", uid);
        put("type", "an");
        OkHttpClientManager.postAsyn(HttpUrl.getOrderGameNum, callback, getParams());
    }
    public void getNumCommentsGame(String  uid, OkHttpClientManager.ResultCallback<HistoryCommentsResult> callback) {
        // Has the same two fields as getNumOrderGame, with a different endpoint and the
        // HistoryCommentsResult reply type.
        getParams().clear();
        put("uid", uid);
        put("type", "an");
        OkHttpClientManager.postAsyn(HttpUrl.getHistoryCommentsNum, callback, getParams());
    }
    public void getUserData(String  uid, OkHttpClientManager.ResultCallback<UserPageDataResult> callback) {
        // Uses "userid" like getNumRecentGame, and posts to getUserPageData.
        getParams().clear();
        put("userid", uid);
        put("type", "an");
        OkHttpClientManager.postAsyn(HttpUrl.getUserPageData, callback, getParams());
    }

    public void getWeeklyRichRank( OkHttpClientManager.ResultCallback<RankWeeklyRichResult> callback) {
        // The three rank methods from here send the stored login under "user_login", not
        // "username".
        getParams().clear();
        put("user_login",AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.getWeeklyRichRank, callback, getParams());
    }

    public void getRichRank( OkHttpClientManager.ResultCallback<RankRichResult> callback) {
        getParams().clear();
        put("user_login",AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.getRichRank, callback, getParams());
    }

    public void getScoreRank( OkHttpClientManager.ResultCallback<RankScoreResult> callback) {
        getParams().clear();
        put("user_login",AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.getScoreRank, callback, getParams());
    }

    public void getQiandaoRank(String  uid,OkHttpClientManager.ResultCallback<RankQiandaoResult> callback) {
        // Unlike the other rank methods, this one is keyed by the uid the caller passes.
        getParams().clear();
        put("uid",uid);
        OkHttpClientManager.postAsyn(HttpUrl.getQiandaoRank, callback, getParams());
    }

    public void getBoxNotice(OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // The agent id is sent under "agent", and the username comes from AppService.
        getParams().clear();
        put("type","an");
        put("username", AppService.getUserInfo().getUser_login());
        put("agent", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.getBoxNotice, callback, getParams());
    }

    public void getCashRate(OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // Posts the cleared, empty shared map, so the request carries no fields.
        getParams().clear();
        OkHttpClientManager.postAsyn(HttpUrl.getCashRate, callback, getParams());
    }

    public void getWithdrawRecord(String  uid,String pageCode,OkHttpClientManager.ResultCallback<WithdrawRecordResult> callback) {
        // pageCode is already text and is sent as is.
        getParams().clear();
        put("uid",uid);
        put("pagecode", pageCode);
        OkHttpClientManager.postAsyn(HttpUrl.withDrawRecord, callback, getParams());
    }
    public void getNotice( String  cpsName,OkHttpClientManager.ResultCallback<WithdrawRecordResult> callback) {
        getParams().clear();
        put("type", AppService.phoneType);
        OkHttpClientManager.postAsyn(HttpUrl.withDrawRecord, callback, getParams());
    }

    public void getReportType(OkHttpClientManager.ResultCallback<ReportTypeResult> callback) {
        // Sends only AppService.phoneType.
        getParams().clear();
        put("type", AppService.phoneType);
        OkHttpClientManager.postAsyn(HttpUrl.getReportType, callback, getParams());
    }



    public void getFeedbackList(String  uid, OkHttpClientManager.ResultCallback<FeedBackRecordResult> callback) {
        // Sends only uid to getFeedbackList.
        getParams().clear();
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.getFeedbackList, callback, getParams());
    }

    public void isGroupClose( String  groupId, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // groupId arrives as a String here, unlike joinGroup's long.
        getParams().clear();
        put("groupid", groupId);
        OkHttpClientManager.postAsyn(HttpUrl.isGroupClose, callback, getParams());
    }

    public void getHotGroup(OkHttpClientManager.ResultCallback<HotGroupResult> callback) {
        // Like getCashRate, this posts an empty map.
        getParams().clear();
        OkHttpClientManager.postAsyn(HttpUrl.getHotGroup, callback, getParams());
    }

    public void userSetting(String  username, String flag, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // The flag argument becomes "deletePackageType".
        getParams().clear();
        put("username",username);
        put("deletePackageType", flag);
        OkHttpClientManager.postAsyn(HttpUrl.userSetting, callback, getParams());
    }

    public void getBoxSetting(String  username, String  cpsName, OkHttpClientManager.ResultCallback<BoxSettingResult> callback) {
        // getExtendInfoSetting below sends the same two fields to ExtendInfo.
        getParams().clear();
        put("username", username);
        put("cpsname", cpsName);
        OkHttpClientManager.postAsyn(HttpUrl.boxSetting, callback, getParams());
    }
    public void getExtendInfoSetting( String  username, String  cpsName, OkHttpClientManager.ResultCallback<ExtendGameResult> callback) {
        getParams().clear();
        put("username", username);
        put("cpsname", cpsName);
        OkHttpClientManager.postAsyn(HttpUrl.ExtendInfo, callback, getParams());
    }

    public void getGameHeji(String type, String  imei, int pageCode, String id, OkHttpClientManager.ResultCallback<HejiResult> callback) {
        // The id field is sent next to the paging and device fields.
        getParams().clear();
        put("type", type);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imei);
        put("pagecode", String.valueOf(pageCode));
        put("id", id);
        OkHttpClientManager.postAsyn(HttpUrl.gameHeji, callback, getParams());
    }

    public void getZhuanFu(String type, String  imei, int pageCode, OkHttpClientManager.ResultCallback<EditorRecommendData> callback) {
        // Has the same fields as getGameHeji minus id, and posts to gameZhuanFu.
        getParams().clear();
        put("type", type);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        put("imei", imei);
        put("pagecode", String.valueOf(pageCode));
        OkHttpClientManager.postAsyn(HttpUrl.gameZhuanFu, callback, getParams());
    }

    public void getWxAttention(String  uid,String code, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // Sends the caller's code and uid to wxAttention.
        getParams().clear();
        put("code", code);
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.wxAttention, callback, getParams());
    }

    public void getDeductionRecord(String agent,int pageCode,String status,OkHttpClientManager.ResultCallback<DeductionRecordResult> callback) {
        getParams().clear();
        // The "gid" field carries AppService.appId, not a game id, and status is passed through as
        // text.
        put("pagecode", String.valueOf(pageCode));
        put("gid", AppService.appId);
        put("agent", agent);
        put("status", status);
        put("username", AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.GetDeductionRecord, callback, getParams());
    }

    /**
     * The login comes from AppService.
     */
    public void getGmHoutaiUrl(String gid,String xiaohaoId,OkHttpClientManager.ResultCallback<ABCResult> callback) {
        getParams().clear();
        // Sends the login, gid and the xiaohao id under "xiaohao_id".
        put("username", AppService.getUserInfo().getUser_login());
        put("gid", gid);
        put("xiaohao_id", xiaohaoId);
        OkHttpClientManager.postAsyn(HttpUrl.get_gm_houtai_url, callback, getParams());
    }

    public void getVideoListUrl(String uid,int pageCode,OkHttpClientManager.ResultCallback<VideoPlayerBean> callback) {
        // Pages by pagecode and adds the agent id.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("uid", uid);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.GET_VIDEO_URL, callback, getParams());
    }

    public void setVideoGood(String uid,String gid,OkHttpClientManager.ResultCallback<BaseData> callback) {
        // The video is identified by gid, together with uid and the agent id.
        getParams().clear();
        put("gid", gid);
        put("uid", uid);
        put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.SET_VIDEO_GOOD, callback, getParams());
    }

    public void getVideoTrace(String uid,int pageCode,OkHttpClientManager.ResultCallback<VideoPlayerBean> callback) {
        // Sends pagecode and uid to GET_VIDEO_TRACE, with no agent id.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.GET_VIDEO_TRACE, callback, getParams());
    }

    public void getLoginVideo(String uid,int pageCode,OkHttpClientManager.ResultCallback<List<VideoGoodResult>> callback) {
        // type is fixed in this method, and the reply is a list of VideoGoodResult.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("type", "ios");
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.UPDATE_VIDEO_GOOD, callback, getParams());
    }

    public void getInvateRecord(String uid,int pageCode,OkHttpClientManager.ResultCallback<InvateAwardResult> callback) {
        // getInvateRegisterRecord below sends the same two fields to Register_invate_url.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.InvateAwardRecord, callback, getParams());
    }

    public void getInvateAdd(String uid, String id, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // Sends the record id and uid to InvateAwardAdd.
        getParams().clear();
        put("id", id);
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.InvateAwardAdd, callback, getParams());
    }

    public void getInvateRegisterRecord(String uid,int pageCode,OkHttpClientManager.ResultCallback<InvateAwardResult> callback) {
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.Register_invate_url, callback, getParams());
    }

    public void getTryTaskDetail(String  id, OkHttpClientManager.ResultCallback<PlayTaskDetailResult> mCallback) {
        // The task id goes out as "tid", with the stored login and the appid.
        getParams().clear();
        put("tid", id);
        put("username", AppService.getUserInfo().getUser_login());
        put("appid", AppService.appId);
        OkHttpClientManager.postAsyn(HttpUrl.TryPlayTaskDetail, mCallback, getParams());
    }

    public void getTryTasks(String  page, OkHttpClientManager.ResultCallback<TaskTryResult> callback) {
        // Builds a local raw map and pages by "page", not "pagecode". page is text and is sent as
        // is.
        LinkedHashMap params = new LinkedHashMap();
        params.put("appid", AppService.appId);
        params.put("username", AppService.getUserInfo().getUser_login());
        params.put("page", page);
        params.put("type","an");
        params.put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.get_try_task, callback, params);
    }

    public void getTryTaskRecord(String  currentPageNum, OkHttpClientManager.ResultCallback<TaskRecordResult> callback) {
        // Uses a local map like getTryTasks, but without type or cpsname.
        LinkedHashMap params = new LinkedHashMap();
        params.put("appid", AppService.appId);
        params.put("username", AppService.getUserInfo().getUser_login());
        params.put("page", currentPageNum);
        OkHttpClientManager.postAsyn(HttpUrl.get_try_task_record, callback, params);
    }

    public void getJiguangPhonenumber(String  loginToken, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // The login token is the only field, under "token".
        getParams().clear();
        put("token", loginToken);
        OkHttpClientManager.postAsyn(HttpUrl.GetJiguangPhonenumber, callback, getParams());
    }

    public void alipayH5MouthCardPay(String username, double price, String gid, String uid, String gid_name, String phonetype, String goodid, String cpsName, OkHttpClientManager.ResultCallback<ABCResult> mCallback) {
        getParams().clear();
        put("z", username);
        // The price is formatted with String.valueOf(double), so 6 goes out as "6.0" and 6.5 as
        // "6.5". goodid is put under both "l" and "y".
        put("b", String.valueOf(price));
        put("c", gid);
        put("x", uid);
        put("h", gid_name);
        put("k", phonetype);
        put("j", AppService.appId);
        put("ios", "an");
        put("pr", cpsName);
        put("l", goodid);
        put("y", goodid);
        OkHttpClientManager.postAsyn(HttpUrl.alipay_h5_mouthcard_url, mCallback, getParams());
    }

    public void getSystemMessage(String uid,int pageCode, OkHttpClientManager.ResultCallback<SystemMessageResult> callback) {

        getParams().clear();
        // Pages a user's system messages by pagecode with the appid.
        put("appid", AppService.appId);
        put("pagecode", String.valueOf(pageCode));
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.getSystemMessage, callback, getParams());

    }

    public void readSystemMessage(String uid,String id, OkHttpClientManager.ResultCallback<ABCResult> callback) {
        // Marks one message by its id, with the appid and uid.
        getParams().clear();
        put("appid", AppService.appId);
        put("id", id);
        put("uid", uid);
        OkHttpClientManager.postAsyn(HttpUrl.readSystemMessage, callback, getParams());
    }

    public void getOrderState(String orderid, OkHttpClientManager.ResultCallback<ABCResult> mCallback) {
        // Sends only the order id to getOrderState.
        getParams().clear();
        put("orderid", orderid);
        OkHttpClientManager.postAsyn(HttpUrl.getOrderState, mCallback, getParams());
    }

    public void getCurrentPeriod(String id, int pageCode, OkHttpClientManager.ResultCallback<SnatchTreasureCurrentModel> callback) {
        // getPreviousPeriod below builds the same two fields for PreviousPeriod.
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("id", id);
        OkHttpClientManager.postAsyn(HttpUrl.CurrentPeriod, callback, getParams());
    }

    public void getPreviousPeriod(String id, int pageCode, OkHttpClientManager.ResultCallback<SnatchTreasurePreviousModel> callback) {
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("id", id);
        OkHttpClientManager.postAsyn(HttpUrl.PreviousPeriod,callback,getParams());
    }

    public void getSnatchDetail(String id, String username, OkHttpClientManager.ResultCallback<SnatchTreasureDetailBean> callback) {
        // The username is put before the id here.
        getParams().clear();
        put("username", username);
        put("id", id);
        OkHttpClientManager.postAsyn(HttpUrl.Snatch_Detail, callback, getParams());
    }

    public void getSnatchMyRecord(String username, int pageCode,int status, OkHttpClientManager.ResultCallback<SnatchTreasureRecordResult> callback) {
        getParams().clear();
        // status is an int and is converted with String.valueOf, so 1 becomes "1".
        put("pagecode", String.valueOf(pageCode));
        put("username", username);
        put("status", String.valueOf(status));
        OkHttpClientManager.postAsyn(HttpUrl.Snatch_Record, callback, getParams());
    }

    public void getSnatchAwardResult(String id, OkHttpClientManager.ResultCallback<SnatchTreasureAwardResult> callback) {
        // Sends only id to GetSnatchTreasureAwardResult.
        getParams().clear();
        put("id",id);
        OkHttpClientManager.postAsyn(HttpUrl.GetSnatchTreasureAwardResult,callback,getParams());
    }

    //首页
    public void getHomepageData( String cpsName,   String IMEI, String user_login,OkHttpClientManager.ResultCallback<HomepageReuslt> callback) {
        getParams().clear();
        // The username comes from the user_login argument, unlike getHomepageVoucherData, which
        // reads it from AppService.
        put("cpsname", cpsName);
        put("type", AppService.phoneType);
        put("imei", IMEI);
        put("username",user_login);
        OkHttpClientManager.postAsyn(HttpUrl.HOMEPAGE_INTERFACE, callback,getParams());
    }

    //首页获取代金券
    public void getHomepageVoucherData(String cpsName, String IMEI, OkHttpClientManager.ResultCallback<BaseData> callback) {
        getParams().clear();
        // Takes cpsName and IMEI from the caller, but reads the username from AppService.
        put("cpsname", cpsName);
        put("type", AppService.phoneType);
        put("imei", IMEI);
        put("username",AppService.getUserInfo().getUser_login());
        OkHttpClientManager.postAsyn(HttpUrl.HOMEPAGE_GET_VOUCHER_INTERFACE, callback,getParams());
    }

    //游戏详情
    public void getGameDetailData(String cpsname,String imei, String gameId,String username, OkHttpClientManager.ResultCallback<GameDetailResult> callback) {
        getParams().clear();
        // The game is passed as gameId and sent as "gid".
        put("cpsname", cpsname);
        put("type", AppService.phoneType);
        put("imei", imei);
        put("gid",gameId);
        put("username",username);
        OkHttpClientManager.postAsyn(HttpUrl.GAME_DETAIL_INTERFACE, callback,getParams());
    }

    public void collectGame(String gid, String uid, OkHttpClientManager.ResultCallback<BaseData> callback) {
        // Sends gid and uid to GAME_COLLECT_INTERFACE.
        getParams().clear();
        put("gid", gid);
        put("uid",uid);
        OkHttpClientManager.postAsyn(HttpUrl.GAME_COLLECT_INTERFACE, callback,getParams());
    }

    //个性换肤：皮肤列表
    public void getSkin(String username, OkHttpClientManager.ResultCallback<SkinResult> callback) {
        getParams().clear();
        // The username is the only field.
        put("username", username);
        OkHttpClientManager.postAsyn(HttpUrl.GET_SKIN, callback, getParams());
    }

    //游戏详情之游戏介绍
    public void getGameDetailIntroduceData(String cpsName,String imei,String gameId, String username,OkHttpClientManager.ResultCallback<GameIntroduceResult> callback) {
        getParams().clear();
        // Has the same field set as getGameDetailData, and posts to the introduce endpoint.
        put("cpsname", cpsName);
        put("type", AppService.phoneType);
        put("imei",imei);
        put("gid",gameId);
        put("username",username);
        OkHttpClientManager.postAsyn(HttpUrl.GAME_DETAIL_INTRODUCE_INTERFACE, callback,getParams());
    }

    //游戏详情之所有游戏列表
    public void getGameDetailGuessGameData(String cpsName, OkHttpClientManager.ResultCallback<GameGuessResult> callback) {
        getParams().clear();
        // Sends only cpsname and the phone type.
        put("cpsname", cpsName);
        put("type", AppService.phoneType);
        OkHttpClientManager.postAsyn(HttpUrl.GAME_DETAIL_GAMES_INTERFACE, callback,getParams());
    }

    //游戏详情之游戏福利
    public void getGameDetailWelfareData(String cpsName, String imei,String gameId, String uid,String username,
                                         OkHttpClientManager.ResultCallback<GameWelfareResult> callback) {
        getParams().clear();
        // Adds uid to the game-detail fields.
        put("cpsname", cpsName);
        put("type", AppService.phoneType);
        put("imei",imei);
        put("gid",gameId);
        put("uid",uid);
        put("username",username);
        OkHttpClientManager.postAsyn(HttpUrl.GAME_DETAIL_WELFARE_INTERFACE, callback,getParams());

    }

    //游戏详情之游戏区服
    public void getGameDetailServersData(String cpsName, String imei,String gameId, String username,
                                         OkHttpClientManager.ResultCallback<GameServerResult> callback) {
        getParams().clear();
        // Uses the same fields as getGameDetailData, with the servers endpoint.
        put("cpsname", cpsName);
        put("type", AppService.phoneType);
        put("imei",imei);
        put("gid",gameId);
        put("username",username);
        OkHttpClientManager.postAsyn(HttpUrl.GAME_DETAIL_SERVERS_INTERFACE, callback,getParams());
    }

    //游戏详情之游戏交易
    public void getGameDetailTradeData(String  gid, String uid, String order, String sell, String pageCode,
                                         OkHttpClientManager.ResultCallback<DealBean> callback){
        // Builds a local raw map with the requestDealList fields, but posts to
        // GAME_DETAIL_TRADE_INTERFACE.
        LinkedHashMap params = new LinkedHashMap();
        params.put("type", "an");
        params.put("gid", gid);
        params.put("uid", uid);
        params.put("order", order);
        params.put("sell", sell);
        params.put("pagecode", pageCode);
        params.put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        OkHttpClientManager.postAsyn(HttpUrl.GAME_DETAIL_TRADE_INTERFACE, callback,
                params);

    }

    public void getSearchData(String cpsName, String imei, String user_login,
                              OkHttpClientManager.ResultCallback<SearchResult> callback) {
        // The username comes from the user_login argument.
        getParams().clear();
        put("cpsname", cpsName);
        put("type", AppService.phoneType);
        put("imei",imei);
        put("username",user_login);
        OkHttpClientManager.postAsyn(HttpUrl.SEARCH_INTERFACE, callback,getParams());

    }

    /**
     * The id "-1" leaves out gid, so the request carries only the username. Any other id deletes
     * that single entry. gid must not be null.
     */
    public void deleteSearchGame(String gid, String user_login, OkHttpClientManager.ResultCallback<BaseData> callback) {
        getParams().clear();
        if(!gid.equals("-1")){
            put("gid",gid);
        }
        put("username",user_login);
        OkHttpClientManager.postAsyn(HttpUrl.SEARCH_DELETE_HISTORY_GAME_INTERFACE, callback,getParams());
    }

    public void getHallClassificationData(String user_login, OkHttpClientManager.ResultCallback<HallClassificationResult> callback) {
        // Sends the phone type and username to HALL_CLASSIFICATION_INTERFACE.
        getParams().clear();
        put("type", AppService.phoneType);
        put("username",user_login);
        OkHttpClientManager.postAsyn(HttpUrl.HALL_CLASSIFICATION_INTERFACE, callback,getParams());
    }

    public void getHallGameData(int pageCode, String username, String imei, String gameType,String
                                        cpsName,   int sort, int size, OkHttpClientManager.ResultCallback<HallGameResult> callback) {
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("type", "android");
        put("username", username);
        put("imei", imei);
        put("gametype", gameType);
        put("cpsname", cpsName);
        // sort and size are ints and are turned into text, for example sort 0 and size 20 become
        // "0" and "20".
        put("sort",String.valueOf(sort));
        put("size",String.valueOf(size));

        OkHttpClientManager.postAsyn(HttpUrl.HALL_GAME_INTERFACE, callback,getParams());
    }

    public void getVoucherListData(int pageCode, String username, String cpsName, OkHttpClientManager.ResultCallback<VoucherListResult>  callback) {
        getParams().clear();
        put("pagecode", String.valueOf(pageCode));
        put("username", username);
        // The caller's cpsName goes under "agent".
        put("agent", cpsName);
        OkHttpClientManager.postAsyn(HttpUrl.VOUCHER_LIST_INTERFACE, callback,getParams());

    }

    public void getVoucherNoviceData(String imei, String username, String cpsName, OkHttpClientManager.ResultCallback<BaseData>  callback) {
        // Posts to the same endpoint that requestQb calls synchronously, but puts no "action" key
        // and replies through the callback.
        getParams().clear();
        put("imei",imei);
        put("username", username);
        put("cpsname", cpsName);
        put("type", "android");
        OkHttpClientManager.postAsyn(HttpUrl.VOUCHER_NOVICE_GET_INTERFACE, callback,getParams());
    }

    /*新手券包（H5）：领取页、管理页*/
    public static final String HOST = HttpUrl.URL_H5;
    public static final String H_QB = "qb/novice.html";
    public static final String H_MANAGER_QB = "qb/manage.html";

    //新手券包能否领取：同步，回复的 status 0 可领
    public String requestIsQbUrl() {
        return requestQb("isQb");
    }

    //已领的新手券包：同步，回复的 status 0 有可管理的
    public String requestManageQbUrl() {
        return requestQb("manageQb");
    }

    // 新手专享接口带 action 时只查询不领取；参数表是局部的，可在后台线程调用
    private String requestQb(String action) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("cpsname", APPUtil.getAgentId(MyApplication.getContext()));
        map.put("type", AppService.phoneType);
        map.put("username", AppService.getUserInfo().getUser_login());
        map.put("action", action);
        // The string postSync returns is handed back unchanged. No callback is involved, and this
        // method makes no use of the shared params map.
        return OkHttpClientManager.postSync(HttpUrl.VOUCHER_NOVICE_GET_INTERFACE, map);
    }

    public void getTradeScreenGame(String cpsName, OkHttpClientManager.ResultCallback<TradeScreenGameResult>  callback) {
        getParams().clear();
        put("cpsname", cpsName);
        // Sends cpsName with a fixed "android" type.
        put("type", "android");

        OkHttpClientManager.postAsyn(HttpUrl.TRADE_SCREEN_GAME, callback,getParams());
    }

    public void getTradeServer(String gid, OkHttpClientManager.ResultCallback<GameServerListResult>  mCallback) {
        getParams().clear();
        // Sends the game's gid to TRADE_SELL_SERVER.
        put("gid", gid);
        put("type", "android");

        OkHttpClientManager.postAsyn(HttpUrl.TRADE_SELL_SERVER, mCallback,getParams());
    }

    public void getRankList(String sortType, int currentPageCode, String cpsName, String imei,
                            OkHttpClientManager.ResultCallback<RankGamesResult>  callback) {
        getParams().clear();
        // The sort key carries the caller's sortType, and the page is turned into text.
        put("sort", sortType);
        put("pagecode", String.valueOf(currentPageCode));
        put("type", "android");
        put("cpsname", cpsName);
        put("imei", imei);
        OkHttpClientManager.postAsyn(HttpUrl.RANK_LIST_GAMES, callback,getParams());
    }

    public void getCollectGameList(int currentPageCode, String uid,
                                   OkHttpClientManager.ResultCallback<CollectGameListResult>  callback) {
        getParams().clear();
        // getPlayedGameList below sends these fields to PlAYED_LIST_GAMES, with the same reply
        // type.
        put("uid", uid);
        put("pagecode", String.valueOf(currentPageCode));

        OkHttpClientManager.postAsyn(HttpUrl.COLLECTION_LIST_GAMES, callback,getParams());

    }

    public void getPlayedGameList(int pageCode, String uid,
                                   OkHttpClientManager.ResultCallback<CollectGameListResult>  callback) {
        getParams().clear();
        put("uid", uid);
        put("pagecode", String.valueOf(pageCode));

        OkHttpClientManager.postAsyn(HttpUrl.PlAYED_LIST_GAMES, callback,getParams());

    }

    /**
     * Edition "4" chooses the H5 gift detail, and a null edition throws.
     */
    public void getGiftDetail(String uid,String cid,String edition, OkHttpClientManager.ResultCallback<GIftDetailBean> callback) {
        getParams().clear();
        put("uid",uid);
        // edition only chooses the endpoint and is not itself sent.
        put("cid", cid);
        if(edition.equals("4")){
            OkHttpClientManager.postAsyn(HttpUrl.geth5GiftDetail, callback,getParams());
        }else{
            OkHttpClientManager.postAsyn(HttpUrl.GetGiftDetail, callback,getParams());
        }
    }

    public void getRankingType(  String cpsId, OkHttpClientManager.ResultCallback<RankingTypeResult> callback) {
        getParams().clear();
        put("type", AppService.phoneType);
        // The id is sent under the camel-case key "cpsId".
        put("cpsId",cpsId);
        OkHttpClientManager.postAsyn(HttpUrl.GetRankingType, callback, getParams());
    }
}
