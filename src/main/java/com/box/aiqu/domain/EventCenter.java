/*
 * Carries an integer event code and an optional payload of any type between parts of the app. The
 * nested EventCode class holds the known codes. A sender builds an EventCenter with a code and, if
 * needed, data. A receiver reads getEventCode to decide what happened and getData for the payload,
 * whose type must match what the sender passed for that code.
 */
package com.box.aiqu.domain;

public class EventCenter<T> {

  /**
   * Only integer constants, with no enum or range check, so any int can be sent. All values here
   * are distinct, and a new code must not reuse one, because receivers tell events apart by this
   * number alone.
   */
  public static class EventCode {
      /**
       * 游戏界面
       */
      public static final int HOME_PAGE_NEW_GAME = 10;           //新游界面
      public static final int HOME_PAGE_HOT_TYPE = 100;           //选终端热门界面
      public static final int HOME_PAGE_HOT_TYPE_NAME = 110;      //选终端热门子界面type名称
      public static final int GAME_DEAL_SEARCH = 120;             //游戏交易界面搜索
      public static final int IMAGE_DATA = 130;                   //图片大图
      public static final int DISCOUNT_FRAGMENT_REFRESH = 140;    //折扣界面刷新
      public static final int STAND_ALONE_SELECTED = 150;         //单机游戏选择
      public static final int STAND_ALONE_REFRESH = 160;          //单机游戏刷新
      public static final int MAKE_POINT_STATE = 170;             //点水是否成功
      public static final int MAKE_POINT_REFRESH = 180;           //点水刷新积分
      public static final int RECIVE_REDPACKET = 190;             //接收红包
      public static final int MAIN_TAB_SHOW_TYPE = 200;           //TAB页面显示
      public static final int ADD_BUY_DATA = 210;                 //更新求购数量
      public static final int ADD_BUY_SELL_DATA = 220;            //更新求购卖出数量


      public static final int GROUP_SETTING = 230;                //点击进入群设置
      public static final int GROUP_MEMBER = 240;                 //点击进入成员列表
      public static final int GROUP_QUIT = 250;                   //点击退出群聊
      public static final int REBATE_ITEM = 260;                  //点击返利界面的返利item

      public static final int REBATE_CANCEL = 270;                //点击撤销返利界面的返利item
      public static final int CHAT_IMAGE = 280;                   //点击聊天界面发图片
      public static final int SAFE_LOGIN_OUT = 290;                   //安全登出
      public static final int DI_BAO = 300;                   //低保状态修改
      public static final int CHNAGE_NIKE_NAME = 310;                   //修改昵称

      public static final int CLOSE_REBATE_DETAIL = 320;                         //关闭返利的详情
      public static final int CANCEL_BIND_PHONE = 330;                         //取消绑定手机
      public static final int GIFT_DETAIL = 340;                         //礼包详情
      /**
       * Breaks the steps of ten with 341, just after GIFT_DETAIL at 340. Any new code has to avoid
       * both values.
       */
      public static final int GAME_GIFT_DETAIL = 341;                         //游戏详情里的礼包详情
      /**
       * Listed out of numeric order: 40 sits with the low codes 10 to 90, not after 340.
       */
      public static final int GAME_DOWNLOAD_MANAGER = 40;         //游戏下载管理
      public static final int MAIN_ACTIVITY_NETWROK_ERROR = 350;         //主界面网络错误



      public static final int GAME_DETAIL_DATA = 30;
      public static final int SELL_SUCCESS = 20;

      /**
       * 论坛界面
       */
      public static final int STUDY_GAME_DATA = 60;                           //游戏攻略回复
      public static final int COMMENT_GAME_DATA = 70;                         //游戏评论回复
      public static final int ANSWER_DATA = 80;                               //论坛回复
      public static final int SEND_COMMENT_SUCCESS = 90;                      //评论上传

      public static final int LOGIN_IN = 50;
      public static final int GAME_DETAIL_NETWORK_ERROR= 360;
      public static final int MAIN_FRAGMENT_NETWORK_ERROR = 370;
      public static final int VIDEO_FRAGMENT_VISIBLE = 380;
      public static final int FIRST_VIDEO_VIEW = 390;
      public static final int VIDEO_HAVE_CLICKED = 400;
      public static final int RELATIVE_GAME = 410;
      public static final int HISTORY_VIDEO = 420;
      public static final int FIRST_HISTORY_VIDEO_VIEW = 430;
      public static final int VIDEO_START = 440;
      public static final int MAKE_APPOINT_REFRESH = 450;
      public static final int SNATCH_TREASURE_BUY_DETAIL = 460;
      public static final int GAME_LOAD_COMPLETE = 470;
      public static final int TRADE_LIST_SORT = 480;
  }

  /**
   * 通用EevntCenter构造方法,不带参
   */
  public EventCenter(int eventCode) {
    // Passes null as data, so getData returns null for events built with this constructor.
    this(eventCode, null);
  }

    /**
     * 通用EevntCenter构造方法，携带数据
     */
  public EventCenter(int eventCode, T data) {
    // Both constructors end here and always assign eventCode, so the -1 default is never seen on a
    // constructed object.
    this.eventCode = eventCode;
    this.data = data;
  }

  /**
   * 用于区分当前事件的标识码
   */
  public int eventCode = -1;
  /**
   * Also public and mutable. The reference is stored as given, so changes to a mutable payload are
   * visible to everyone holding this event.
   */
  public T data;

  public int getEventCode() {
    return this.eventCode;
  }

  /**
   * Typed by the sender's T. Because of erasure, a receiver that assumes the wrong type for a code
   * fails with ClassCastException where it uses the value, not here.
   */
  public T getData() {
    return this.data;
  }
}
