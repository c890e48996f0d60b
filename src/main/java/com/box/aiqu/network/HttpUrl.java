/*
 * Builds all the backend HTTP addresses once, when the class is initialized, and stores them as
 * public static strings. Java runs static initializers in source order. SERVER is read from a
 * system property first. The static block then sets the base addresses, either fixed hosts or
 * paths under SERVER when it is set. The remaining endpoint fields each join a path onto URL_H5,
 * URL_WWW or the base that getMode picks from the app package name. Two full addresses instead go
 * through local, which moves them onto SERVER when it is set. Because every value is computed at
 * load time, the system property and the package-name lookup in AppService must already answer
 * when this class is first touched.
 */
package com.box.aiqu.network;

import com.box.aiqu.service.AppService;

/**
 * Every member is static, so reading any field triggers the one-time class initialization, which
 * runs all field initializers and the static block in source order.
 */
public class HttpUrl {
    /**
     * A local backend, e.g. "http://127.0.0.1:8080/" (ending in "/"), from the system property
     * aiqu.server, which must be set before this class is loaded; null when unset.
     */
    public static final String SERVER = System.getProperty("aiqu.server");
    /**
     * Declared without an initializer so that the static block assigns it; as a non-final field it
     * can be reassigned afterwards by code elsewhere.
     */
    public static String PUB_KEY;
    public static final String SnatchTreasureDelegateURL = local("https://channel.gamebox.example/hdq/detail/id/21723.html");

    /**
     * These four bases have no initializer and get their values in the static block. A field
     * declared above that block that read them would still see null, and string concatenation
     * would bake the text "null" into the address, so new endpoint fields belong below the block.
     */
    public static String URL_H5;
    public static String URL_RELEASE;
    public static String URL_WWW;
    public static String URL_ZF;
    /**
     * No shown code assigns this, so it keeps Java's default of false unless set from elsewhere;
     * getLog returns its current value.
     */
    public static boolean isDebug;

    static {
        // The production bases are assigned unconditionally first and then overwritten when SERVER
        // is present, so each base is non-null on either path.
        URL_ZF = "https://api.gamebox.example/Zf/";

        URL_RELEASE = "https://api.gamebox.example/BoxApp/";
        URL_WWW = "https://api.gamebox.example/";
        URL_H5 = "https://h5.gamebox.example/Gamebox/";
        PUB_KEY = "";
        if (SERVER != null) {
            URL_ZF = SERVER + "Zf/";
            URL_RELEASE = SERVER + "BoxApp/";
            // URL_WWW takes SERVER with nothing added, so addresses built on it sit at the server
            // root.
            URL_WWW = SERVER;
            URL_H5 = SERVER + "Gamebox/";
        }
    }
    /**
     * First field to call getMode, so from here down every initializer that uses it queries
     * AppService during class initialization. An exception there aborts initialization with
     * ExceptionInInitializerError and leaves the class unusable. The package name is looked up
     * again for each such field rather than cached.
     */
    public static final String get_img = getMode() + "game/loading";
    /**
     * Goes through local like SnatchTreasureDelegateURL. With SERVER set, only "GMGame/boxgm"
     * after the host survives, giving SERVER + "GMGame/boxgm"; without SERVER the full gm host is
     * kept.
     */
    public static final String  get_is_show_gm = local("https://gm.gamebox.example/GMGame/boxgm");
    /**
     * Reads isDebug at each call, unlike the address fields, whose values are fixed when the class
     * loads.
     */
    public static boolean getLog() {
        return isDebug;
    }

    /**
     * With SERVER set, the scheme and host of an absolute address become SERVER and its path is
     * kept; otherwise the address is returned as it is.
     */
    public static String local(String url) {
        // Without a local server the argument comes back unchanged, host included.
        if (SERVER == null) {
            return url;
        }
        return SERVER + url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1);
    }

    // 根据当前包名选择正式或专服接口地址
    public static String getMode() {
        // The literal is the receiver of equals, so a null package name compares false and falls
        // through to URL_ZF instead of failing on this comparison; only the exact name
        // "com.box.aiqu" selects URL_RELEASE.
        if ("com.box.aiqu".equals(AppService.getMboxSettingBean().getPackageName())) {
            return URL_RELEASE;
        }
        return URL_ZF;
    }


    /**
     * Ends in an open uid= query parameter, so the string is not a finished address until an id is
     * appended. Unlike the final fields that follow, it is non-final and can be replaced at run
     * time.
     */
    public static String SHARE_URL = getMode() + "Invite/index?uid=";
     /**
      * These rebate addresses share the gm/ controller on the mode base with other gm/ paths
      * further down, such as get_rebate_detail and event_message.
      */
     public static final String getRebateMessage = getMode() + "gm/checkFanli";
     public static final String submitRebateInfo = getMode() + "gm/appFanli";
     public static final String getRebateRecord = getMode() + "gm/listFanli";
     public static final String cancelRebateApply= getMode() + "gm/recallfanli";



    /*游戏页*/
     public static final String get_type_game = getMode() + "gamevc/allTypeGame";
     /**
      * H5 variants are built on URL_H5, so the package-name choice in getMode never affects them;
      * they follow SERVER only through URL_H5.
      */
     public static String get_h5type_game = URL_H5 + "game/allTypeGame";

    public static String get_download_url = getMode() + "one/game";


    public static String get_slide_url = getMode() + "game/gameSlide";//游戏页轮播图
    public static String get_alone_slide_url = getMode() + "gamevc/gameSlidedj";//游戏页单机轮播图
    public static String get_discount_slide_url = getMode() + "gamevc/gameSlidezk";//游戏页折扣轮播图
    public static String get_h5slide_url = URL_H5 + "game/gameSlide";//游戏页轮播图

    public static String get_newgame_url = getMode() + "Homegame/daynewgamelist";//游戏页新游预告
    public static String get_homechangegame_url = getMode() + "Homegame/hotandnew";//换一换
    public static String get_h5newgame_url = URL_H5 + "game/newgame";//游戏页新游预告
    public static String get_synewgame_url = getMode() + "game/highScore";

    public static String get_marquee_url = getMode() + "game/fanliCollection ";//跑马灯

    public static String get_fenleihotgame_url = getMode() + "gamevc/flhotgame";//游戏页分类推荐
    public static String get_h5fenleihotgame_url = URL_H5 + "game/flhotgame";//游戏页分类推荐

    public static String get_SpeedUpgame_url = getMode() + "Game/hejigamelist";

    public static String get_MaxVipgame_url = getMode() + "gamevcs/maxv";

    public static String get_adv_url = getMode() + "GameRecom/hejilists_new";
    /**
     * get_recommend_url and get_h5recommend_url differ in base and in path ("gamevc/index" against
     * "game/index"), so moving one endpoint does not move the other.
     */
    public static String get_recommend_url = getMode() + "gamevc/index";
    public static String get_h5recommend_url = URL_H5 + "game/index";

    /*游戏页*/


     // 获取返利信息接口了
    public static final String getRebateUserMessage = getMode() + "part/getinfo";


    /**
     * Same split as the recommend pair: the app address uses "gamevc/get_server" on the mode base,
     * while the H5 one uses "game/getserver" on URL_H5.
     */
    public static String get_server_url = getMode() + "gamevc/get_server";
    public static String get_h5server_url = URL_H5 + "game/getserver";

    //---------------- 我的页面->转区相关 ----------------
    public static String get_transfer_url = getMode() + "Turngame/turngame";
    public static String get_transfer_record = getMode() + "Turngame/Recordturn";
    public static String get_Searchtransfer_url = getMode() + "Turngame/searchturn";

    //---------------- 我的页面->玩过游戏 ----------------
    public static String get_history_url = getMode() + "Game/Searchlist";
    public static String search_game_selected = getMode() + "Game/Searchlog";
    /**
     * Clears search history under the Game/ controller; SEARCH_DELETE_HISTORY_GAME_INTERFACE near
     * the end uses Search/Searchclean, which is a distinct address.
     */
    public static String search_game_delete = getMode() + "Game/Searchclean";
    //---------------- 我的页面->玩过游戏 ----------------

    //---------------- 搜索页相关 ----------------
    public static String get_search_url = getMode() + "Search/toSearch";

    //***** 我的月卡查询功能 *****//
    public static String get_mouthcard_search_url = getMode() + "Search/toSearchDkj";
    //***** 我的月卡查询功能 *****//
    //---------------- 搜索页相关 ----------------
     public static String get_gamedetail_url = getMode() + "gamevc/GameDetails_New";
     public static String get_h5gamedetail_url = URL_H5 + "game/gameDetailsAiqu";
     public static String get_h5jianjie_url = URL_H5 + "game/details";//游戏简介

    //---------------- 游戏评论 ----------------
     public static String get_gamedetailcomments_url = getMode() + "Comments/get";
     public static String get_Segamedetailcomments_url = getMode() + "Comments/listscomments";
     public static String get_likegamedetailcomments_url = getMode() + "Commentsdp/good";
     public static String send_gamedetailcomments_url = getMode() + "Comments/commit";
     //---------------- 游戏评论 ----------------

    //---------------- 底部Tab栏tongji ----------------
    public static String event_message = getMode() + "gm/tjSlide";
    //---------------- 底部Tab栏tongji ----------------

    //---------------- 注册登录相关 ----------------
    public static String normal_register_url = getMode() + "user/GeneralReg";//普通注册接口
    /**
     * user/yzm here and user/yzm2 in DEALSELL_YZM are different paths on the same base.
     */
    public static String yzm_url = getMode() + "user/yzm";
    public static String forgetpwd_url = getMode() + "user/forgetPassword";
    public static String phone_register_url = getMode() + "user/register";//手机号快速登录
    public static String login_url = getMode() + "user/login";
    //---------------- 注册登录相关 ----------------

    //---------------- 礼包相关 ----------------
    public static String gift_hot = getMode() + "gift/hotgift";
    public static String gift_senior = getMode() + "gift/senior";
    public static String gift_exclusive = getMode() + "gift/exclusive";
    //---------------- 礼包相关 ----------------

    //------------- 公告页相关 -----------------
    public static String get_rebate_event = getMode() + "Information/fanlihuodong";
    public static String get_new_service = getMode() + "Information/xinfuyugao";
    //------------- 公告页相关  -----------------

    //---------------- 我的页面身份认证 ------------------
    public static String getAuthentication = getMode() + "user/is_check";
    public static String setAuthentication = getMode() + "user/idcheck";
    //---------------- 我的页面身份认证 ------------------

    //---------------- 我的页面premium礼包 ----------------
    public static String getCode = getMode() + "gift/getCode";
    /**
     * Unlike getCode, which ends in "gift/getCode" on the mode base, this one is "gift/getCodeNew"
     * on URL_H5.
     */
    public static String geth5Code = URL_H5 + "gift/getCodeNew";
    public static String geth5GiftDetail = URL_H5 + "game/cardDetails";

    //---------------- 我的页面premium礼包 ----------------

    //---------------- 我的页面新手礼包 ----------------
    public static String getNovice = getMode() + "gift/novice";
    //---------------- 我的页面新手礼包 ----------------

    //---------------- 我的页面我的礼包 ----------------
    public static String getMygift = getMode() + "user/mygift";
    //---------------- 我的页面我的礼包 ----------------

    //---------------- 我的页面手机绑定 ----------------
    public static String getBinding = getMode() + "usermm/phoneBinding";
    public static String getcheckBinding = getMode() + "Commentsdp/phoneBangState";
    public static String getchangeBinding = getMode() + "user/jieBinding";
    //---------------- 我的页面手机绑定 ----------------


    //---------------- 我的页面我的页面消息页面 ----------------
    public static String getMessage1 = getMode() + "Information/news";
    public static String getMessage2 = getMode() + "Information/activitys";
    public static String getMessage3 = getMode() + "Information/raiders";
    public static String getMessage4 = getMode() + "Information/evaluating";
    //---------------- 我的页面我的页面消息页面 ----------------

    //---------------- 我的页面游戏详情 ----------------
    public static String get_game_server_url = getMode() + "game/detailserver";
    public static String get_gameDetailsInfomation_url = getMode() + "game/getInfomation";
    public static String get_gameDetailsInfomationan_url = getMode() + "gamevc/getInfomationan";
    /**
     * Same trailing path as get_gameDetailsInfomation_url ("game/getInfomation"), but on URL_H5
     * instead of the mode base.
     */
    public static String get_h5gameDetailsInfomationan_url = URL_H5 + "game/getInfomation";

    //---------------- 我的页面游戏详情 ----------------

    //---------------- 我的页面修改昵称密码 ----------------
    public static String get_changename_url = getMode() + "user/setName";
    public static String get_checkIsVip_url = getMode() + "Supermember/getSupermember";
    public static String set_pass_url = getMode() + "user/setPass";
    //---------------- 我的修改昵称密码 ----------------

    //---------------- 我的客服页面 ----------------
    public static String get_customer_url = getMode() + "user/about";//客服中心
    //---------------- 我的页面客服页面 ----------------

    //---------------- 我的页面游戏客服 ----------------
    public static String get_gmgame_url = getMode() + "gamevc/gmgame";
    //---------------- 我的页面游戏客服 ----------------

    //---------------- 支付页面 ----------------
    public static String agreement_url = getMode() + "user/information";

    // 隐私政策
    public static String privacy_agreement_url = getMode() + "user/privacyAgreement";

    // 微信支付
    public static String wxpay_url = getMode() + "Wxpay/newboxwxpay";

    public static String JZpay_url = getMode() + "Jzpay/pay";

    //支付宝支付
    public static String ptb_alipay_official_url = getMode() + "AlipayBuySupermember/apppayptb";

    //----------- 微信H5 支付 ------------
    public static String wx_h5 = getMode() + "Wxh5ptb/h5pay";

    //  阿里支付H5
     public static String ptb_alipay_h5_url = getMode() + "AlipayBuyH5/h5ptbpay";

    //  代币卡兑换支付后台验证
     public static String ptb_cash_url = getMode() + "XjyePtbPay/PtbCashPay";
    //---------------- 支付页面 ----------------

    //-----------free月卡支付接口---------------
    public static String aliViPpay_url = getMode() + "AlipayBuySupermember/apppay" ;    // 支付宝月卡

    public static String JZVippay_url = getMode() + "Jzsvip/pay" ;

    /**
     * Uses lower-case "jzsvip", while JZVippay_url uses "Jzsvip"; each string is sent exactly as
     * written.
     */
    public static  String VIP_WX_PAY = getMode() + "jzsvip/newboxgfwxpay";    // 微信月卡

    public static String VIP_WX_H5_PAY = getMode()+"Wxh5vip/h5pay";   // 微信免费月卡H5支付

    public static String vip_alipay_h5_pay_url = getMode() + "AlipayVipH5/h5vippay";    //阿里支付付费月卡H5


    //-----------free月卡支付接口---------------

    //-------------小号交易支付---------------
    public static final String DEAL_JZPAY = getMode() + "Pigpay/buyxhcashYs";

    public static String alipay_smallPay_url = getMode() + "AlipayBuySupermember/zfbpayxhbuyYs";    //支付宝支付

    public static String small_acount_wxpay_official_url = getMode() + "XhPigpay/newboxgfxhbuyYs"; //微信官方
    public static String small_acount_wxpay_h5_url = getMode() + "Wxh5xh/h5payYs";   // 微信H5

    public static String alipay_h5_smallPay_url = getMode() + "XhAlipayXhH5/h5xhpayYs";    //支付宝H5

    public static String cash_smallPay_url = getMode() + "XjyeXhPay/BalancePayCashYs";    //代币卡兑换支付后台验证
    //-------------小号交易支付---------------

    //-------------充值支付页面---------------
    public static String search_ptb_url = getMode() + "Pay/index";    //获取支付类型
    public static String ptb_record_url = getMode() + "Pay/ptbRecord";    //代币记录
    public static String ptb_gameRecord_url = getMode() + "Pay/gameRecord";    //代币与游戏币兑换记录
    //-------------充值支付页面---------------

    //-------------邀请返利---------------
    public static String get_invate_url = getMode()+"Newinvite/gettotal";
    public static String Register_invate_url = getMode()+"Newinvite/inviteuser";
    //-------------邀请返利---------------

    //-------------更新toast----------------
    public static String get_update_url =getMode()+ "Updatevc/versionCode";
    //-------------更新toast---------------


    //--------------极光启动页-------------------
    public static String get_jpush_url = URL_WWW + "Apicloud/Getjpush/start";
    //--------------极光启动页-------------------

    //--------------获取盒子显示-------------------
    public static String get_show_type = getMode() + "gm/boxtype";
    public static String get_pay_type = getMode() + "BoxSets/getAnPayWay";

    public static String get_main_tab_show_type = getMode() + "BoxSets/hzpfgh";
    public static String get_is_close_deal = getMode() +  "BoxSets/hzxhjy";

    //--------------获取盒子显示-------------------

    //--------------积分商城相关-------------------
    public static String get_mall_index_url = getMode() + "Shop/index";
    public static String get_mall_detail_url = getMode() + "Shop/gift";
    public static String get_mall_list_url = getMode() + "Shop/listgift";
    public static String get_exchage_record_url = getMode() + "Shop/score";
    public static String get_mall_dogift_url = getMode() + "Shop/dogift";
    public static String get_mall_score_url = getMode() + "Shop/checkjf";

    /**
     * Builds the same string as URL_GET_TTB_COIN further down ("GoldCoin/getcoin"). The two are
     * independent fields, so editing one leaves the other on the old path.
     */
    public static String get_mall_coin_url = getMode() + "GoldCoin/getcoin";
    public static String get_exchange_coin_url = getMode() + "GoldCoin/exchangedjq";
    public static String get_exchange_djq_url = getMode() + "Hongbao/dui_huan";

    public static String put_address__url = getMode() + "Shop/addaddress";

    //--------------积分商城相关-------------------

    //--------------如何赚取积分-------------------
    public static String get_make_score__url = getMode() + "Shop/task";
    public static String get_mall_sign__url =  getMode() + "Shop/signin";
    /**
     * Same path as getTASKGOLD except for the capital S in "Shop", so equals on the two strings
     * returns false.
     */
    public static String mall_gettask_url = getMode() + "Shop/gettask";
    /**
     * Likewise matches signlog_state_url only up to the case of "Shop", and equals treats them as
     * different strings.
     */
    public static String signlog_log_url = getMode() + "Shop/signin_log";

//--------------如何赚取积分-------------------
    //--------------兑换区搜索--------------  ---
    public static  String exchange_game_url = getMode()+"GoldCoinvc/gamelist";
    //--------------兑换区搜索--------------


    public static final String URL_GET_TTB_COIN = getMode() + "GoldCoin/getcoin";

    //--------------快速修改密码--------------
    public static final String URL_ONEKEY_CHANGE_PWD =getMode()+ "user/onkeysetPass";
    //--------------快速修改密码--------------


    //游戏页单机游戏的分类类型
    public static final String url_game_Type = getMode() + "gamevc/gamestypes";
    /**
     * The type list lives under "game/gamestypes" on URL_H5 here, under "gamevc/gamestypes" on the
     * mode base in url_game_Type, and under "GameCenter/gamestypes" in
     * HALL_CLASSIFICATION_INTERFACE.
     */
    public static final String url_h5game_Type = URL_H5 + "game/gamestypes";
    //邀请返利
    public static final String uploadInvateResult =getMode() + "welcome2/share";//获取点击分享按钮之后，得到的是分享了Qq/短信/微信哪一个

    /**
     * 我的交易
     */
    //交易列表（在售）
     public static final String DEAL_LIST = getMode() + "Transaction/transactionlists";
    //已成交（买家视角）
     public static final String DEAL_LIST_HAVE_SELLED = getMode() + "transaction/transaction_succes_buy";
    //交易记录
     public static final String DEAL_RECORD = getMode() + "transaction/trades";
    //交易详情接口
     public static final String DEAL_DETAIL = getMode() + "transaction/details";
    //修改交易信息
     public static final String TradeChangeInfoURL = getMode() + "transaction/prepose";
    //搜索的游戏
     public static final String SEARCHER_GAME = getMode() + "transaction/searchxiaohaogamelists";

    /**
     * 我要出售
     */
    //出售游戏列表
     public static final String DEALSELL_GAME = getMode() + "transaction/gamelists";
    //获取小号列表
     public static final String DEALSELL_XIAOHAO = getMode() + "transaction/xiaohaolists";
    //下架
     public static final String DEALSELL_OFF = getMode() + "transaction/off";
    //获取修改交易信息的短信验证码
     public static final String DEALSELL_YZM = getMode() + "user/yzm2";

    //游戏页单机游戏获取游戏详情的游戏列表以及用户花费信息
     public final static String get_gamedetails_changegame = getMode() + "gamevc/gamechange";
    /**
     * H5 counterpart of get_gamedetails_changegame. GAME_DETAIL_GAMES_INTERFACE later reuses the
     * "game/gamechange" path, but on the mode base instead of URL_H5.
     */
    public final static String get_h5gamedetails_changegame = URL_H5 + "game/gamechange";


    //代金券专区相关
    public final static String get_djq_award = getMode() + "/Coupon/getcoupon";
    public final static String get_djq_award_list = getMode() + "Coupon/lists";
    //问答相关
    public final static String get_answer_count = getMode() + "Commentswd/interlocution";
    public final static String send_answer = getMode() + "Commentswd/interlocutioncommits";
    public final static String get_answer_log = getMode() + "Commentswd/interlocutionget";
    public final static String send_reply = getMode() + "Commentswd/interlocutionReply";
    public final static String get_answer_detail = getMode() + "Commentswd/interlocutionDetails";
    public final static String get_is_played = getMode() + "Commentswd/isPlayed";

    //单机游戏相关接口
    public final static String GET_STAND_ALONE_GAME = getMode() + "DJ/DJgame";

    //预约游戏相关
    public final static String GET_MAKE_POINTMENT_GAME = getMode() + "gameyy/booking_new";
    public final static String MAKE_POINTMENT_GAME = getMode() + "user/booking_count";

    //每日抽红包
    public final static String TODAY_REDPACKET = getMode() + "Hongbao/getlist";
    public final static String RECIVE_REDPACKET = getMode() + "Hongbao/gethongbao";
    public final static String RECORD_REDPACKET = getMode() + "Hongbao/hblog";


    /** 转游相关  **/
    // 游戏内转游接口
    public static String get_transfergame_url = getMode() + "Turngame/index";
    public static String get_refreshPoint_url = getMode() + "Turngame/gamespots";

    public final static String get_Trans_apply_url = getMode() + "Turngame/applyZhuanyou";

    //购买小号相关
    // 购买小号或成功上传交易单号
    public static String add_buy = getMode() + "BuyAccount/add";
    public static String getBuyList = getMode() + "BuyAccount/accountlist";

    public static String getMessageList = getMode() + "BoxNotice/noticelist";

    //任务大厅，签到专区接口
    public static String getTASKSTATE = getMode() + "shop/tasklists";
    public static String getDailyTASKSTATE = getMode() + "shop/daytask";
    public static String getNEWTASKSTATE = getMode() + "shop/newtask";
    public static String getFULITASKSTATE = getMode() + "shop/fulitask";
    public static String getTASKGOLD = getMode() + "shop/gettask";

    public static String bindQQ = getMode() + "user/bdqq";

    //----------- 签到 --------------
    public static String signlog_state_url = getMode() + "shop/signin_log";
    //----------- 签到 --------------


    //获取群号
    public static String getGroupId = getMode() + "gamevc/addMembers";


    //个人排行榜
    public static String getRecentGameNum = getMode() + "Leaderboard/nearplay";
    public static String getOrderGameNum = getMode() + "Leaderboard/yuyuelist";
    public static String getHistoryCommentsNum = getMode() + "Leaderboard/comments";
    public static String getUserPageData = getMode() + "Leaderboard/index";
    public static String getWeeklyRichRank = getMode() + "Leaderboard/weeklist";
    public static String getRichRank = getMode() + "Leaderboard/totallist";
    public static String getScoreRank = getMode() + "Leaderboard/coinllist";
    public static String getQiandaoRank = getMode() + "Leaderboard/qiandaolist";
    public static String getBoxNotice = getMode() + "BoxSets/boxnotice";
    public static String getGetUserInfo = getMode() + "User/userInfo";


    //试玩相关接口
    public static String getPlayAchieve = getMode() + "task/achieveTrial";
    public static String getPlayTask = getMode() + "task/getTrial";
    public final static String get_try_task = getMode() + "Task/Trial";
    public final static String get_try_task_record = getMode() + "Task/logInfo";


    public static String getCashRate = getMode() + "BoxSets/xjtxfl";
    public static String GetMouthCardURL = getMode() + "GbGuest/getcoupon";
    public static String cashExchangePtb = getMode() + "GoldCoin/cashexchangeptb_new2"; //现金兑换代金券
    public static String withDrawRecord = getMode() + "GoldCoin/txlog";

    /**
     * These five payment addresses span four controllers (jzsvip, AlipayRushH5,
     * AlipayBuySupermember, Jzrush) but all join the same mode base, so a change of package or
     * SERVER moves them together.
     */
    public static String diBaoHuWx = getMode() + "jzsvip/rushgfwxpay";    //微信
    public static String diBaoHu_alipay_h5_pay_url = getMode() + "AlipayRushH5/h5Rushpay";    //阿里
    public static String diBaoHu_alipay_pay_url = getMode() + "AlipayBuySupermember/apppayrush";    //阿里
    public static String diBaoHu_wxh5_pay_url = getMode() + "Jzrush/dibaowxh5";    //微信H5支付
    public static String diBao_jz_alipay = getMode() + "Jzrush/rushpay";
    public static String getReportType = getMode() + "Report/ReportType";
    public static String getFeedbackList = getMode() + "Report/ReportLog";
    /**
     * Written with a capital G in "Gamevc", while most game paths in this class use "gamevc".
     */
    public static String isGroupClose = getMode() + "Gamevc/exis_group";

    public static String getHotGroup = getMode() + "BoxSets/HotGroup";
    public static String userSetting = getMode() + "user/userSetting";
    public static String boxSetting = getMode() + "BoxSets/boxSetting";

    public static String ExtendInfo = getMode() + "BoxSets/TgShowGame";
    public static String gameHeji = getMode() + "GameRecom/heji_game";    //小助手游戏合集

    public static String get_rebate_detail = getMode() + "gm/fanliDetail";
    public static String gameZhuanFu = getMode() + "GameRecom/zfgame";



    //福利群公众号兑换码
    public static String wxAttention = getMode() + "shop/GiftBagCode";

    //常规-礼包页面活动码
    public static String GetActivityCode = getMode() + "shop/activgift_new";

    //福利群60代金券
    public static String GetCouponsix = getMode() + "Coupon/getcouponsix";

    //抖音商城礼包码
    public static String GetDouyinGift = getMode() + "shop/douyin_gift";

    public static String get_gm_houtai_url = getMode() + "gamevc/getgmurl";

    public static String GET_VIDEO_URL = getMode() + "VideoCenter/videolist";
    public static String SET_VIDEO_GOOD = getMode()+ "VideoCenter/good";
    public static String GET_VIDEO_TRACE = getMode()+ "VideoCenter/trace";
    public static String UPDATE_VIDEO_GOOD = getMode() + "VideoCenter/is_good";

    //邀请好友返利
    public static String InvateAwardRecord = getMode() + "Newinvite/index";
    public static String InvateAwardAdd = getMode() + "Newinvite/add";
    //试玩任务详情
    public static String TryPlayTaskDetail = getMode() + "Task/trialInfo";
    //兑换页面获取手机号码
    public static String GetJiguangPhonenumber = getMode() + "OnekeyLogin/getPhone";


    //-----------------月卡接口-------------------
    public static String xian_zai_mouthcard_url = getMode() + "GbGuest/xzpay";  // 现在支付

    /**
     * The month-card payment addresses share the GbGuest/ controller with GetMouthCardURL, all on
     * the mode base.
     */
    public static String wx_app_mouthcard_url = getMode() + "GbGuest/gfWxApp";   // 微信支付

    public static String alipay_app_mouthcard_url = getMode() + "GbGuest/apppay";   // 支付宝月卡

    public static String alipay_h5_mouthcard_url = getMode() + "GbGuest/AlipayH5";   //阿里月卡H5

    public static String wx_h5_mouthcard_url = getMode() + "GbGuest/wxh5pay";  // 微信H5支付


    //-----------------月卡接口-------------------
    //--------------消息模块----------------------
    public static String getSystemMessage = getMode() + "Message/index";  // 获取消息列表
    public static String readSystemMessage = getMode() + "Message/read";   // 消息读取状态

    // H5交易服务费支付
    public static String alipay_app_trade_serice_charge = getMode() + "TrsDeposit/zfbpppay";   //支付宝支付app
    /**
     * The service-charge payments, trade_serice_charge_cash and getOrderState all use the
     * TrsDeposit/ controller on the mode base.
     */
    public static String trade_serice_charge_wx_h5 = getMode() + "TrsDeposit/wxh5pay";  // 微信H5支付方式
    public static String trade_serice_charge_third_alipay = getMode() + "TrsDeposit/ailehuaAlipay";    // 第三方支付宝支付
    public static String trade_serice_charge_wx_app = getMode() + "TrsDeposit/gfWxApp";   // 官方微信支付
    public static String trade_serice_charge_alipay_h5 = getMode() + "TrsDeposit/AlipayH5";    //支付宝H5支付
    // H5交易服务费支付

    public static String trade_serice_charge_cash = getMode() + "TrsDeposit/cashPay";   //余额支付交易服务费
    public static String VeritifyPassword = getMode() + "BoxSets/passContrast";  //验证用户密码

    public static String getOrderState = getMode() + "TrsDeposit/ordercx";   //查询订单状态



    //****************宝箱模块****************
    public static String  getSnatchTreasure = getMode()+ "Treasure/index";   //获取当前期次和上一期中奖记录
    /**
     * These Treasure/ paths follow getMode, while SnatchTreasureDelegateURL at the top is a full
     * address passed through local. With SERVER set, these move to SERVER + "BoxApp/" or SERVER +
     * "Zf/", while that one moves to SERVER plus its own path.
     */
    public static String  CurrentPeriod = getMode() + "Treasure/logs";   // 当前期次所有购买好友的记录
    public static String  PreviousPeriod = getMode() + "Treasure/history";

    public static String Snatch_Detail = getMode() + "Treasure/qinfo";  //宝箱详情

    public static String Snatch_Record = getMode() + "Treasure/user_logs";

    public static String BuySnatchTreasure = getMode() + "Treasure/get_treasure";

    public static String GetSnatchTreasureAwardResult = getMode() + "Treasure/treasure_info";

    public static String GetDeductionRecord = getMode() + "Coupon/myCoupons";   //获取抵扣卷的使用记录
    public static String GetDouyinjc = getMode() + "BoxSets/douyinjc";   //抖音跳转到H5

    /*首页接口*/
    public final static String HOMEPAGE_INTERFACE = getMode() + "game/indexyy";
    /**
     * Builds the same string as VOUCHER_NOVICE_GET_INTERFACE below ("game/receiveUserGifts"); the
     * fields are separate, so changing one leaves the other untouched.
     */
    public final static String HOMEPAGE_GET_VOUCHER_INTERFACE = getMode() + "game/receiveUserGifts";

    /*游戏详情接口*/
    public final static String GAME_DETAIL_INTERFACE = getMode() + "game/gameDetails";
    public final static String GAME_COLLECT_INTERFACE = getMode() + "game/collection";
    /**
     * Same "game/details" path as get_h5jianjie_url, but on the mode base instead of URL_H5.
     */
    public final static String GAME_DETAIL_INTRODUCE_INTERFACE = getMode() + "game/details";
    public final static String GAME_DETAIL_GAMES_INTERFACE = getMode() + "game/gamechange";
    public final static String GAME_DETAIL_WELFARE_INTERFACE = getMode() + "game/welfare";
    public final static String GAME_DETAIL_SERVERS_INTERFACE = getMode() + "game/openClothes";
    /**
     * Builds exactly the same string as DEAL_LIST, kept as a separate field under its own name.
     */
    public final static String GAME_DETAIL_TRADE_INTERFACE = getMode() + "Transaction/transactionlists";

    /*搜索模块*/
    public final static String SEARCH_INTERFACE = getMode() + "Search/index";
    /**
     * Not the same address as search_game_delete, which uses Game/Searchclean.
     */
    public final static String SEARCH_DELETE_HISTORY_GAME_INTERFACE = getMode() + "Search/Searchclean";

    /*游戏中心*/
    public final static String HALL_CLASSIFICATION_INTERFACE = getMode() + "GameCenter/gamestypes";
    /**
     * Lists games by type under GameCenter/. By contrast, get_type_game uses "gamevc/allTypeGame"
     * and get_h5type_game uses URL_H5 + "game/allTypeGame".
     */
    public final static String HALL_GAME_INTERFACE = getMode() + "GameCenter/allTypeGame";

    /*抵金券专区*/
    public final static String VOUCHER_LIST_INTERFACE = getMode() + "Coupon/NoThresholdCoupon";

    /*新手专享*/
    public final static String VOUCHER_NOVICE_GET_INTERFACE = getMode() + "game/receiveUserGifts";

    /*交易*/
    public final static String TRADE_SCREEN_GAME = getMode() + "Transaction/gamestypes";
    public final static String TRADE_SELL_SERVER = getMode() + "Transaction/get_server";


    /*排行榜*/
    public final static String RANK_LIST_GAMES = getMode() + "GameHub/indexhub";

    /*收藏列表*/
    public final static String COLLECTION_LIST_GAMES = getMode() + "game/Collection_list";

    /*玩过的游戏*/
    public final static String PlAYED_LIST_GAMES = getMode() + "Game/usergamelist";

    /*查询礼包码*/
    public final static String GetGiftDetail = getMode() + "gift/cardDetails";

    /**
     * Uses "gameHub" with a lower-case g, while RANK_LIST_GAMES uses "GameHub"; equals treats the
     * two prefixes as different text.
     */
    public final static String GetRankingType = getMode() + "gameHub/gamehubtypes";

    /*个性换肤*/
    public final static String GET_SKIN = getMode() + "user/skin";
}
