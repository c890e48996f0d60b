/*
 * Turns an inflated layout's root view into the matching binding object for 51 layouts, and
 * translates between tag strings, layout resource ids and binding field ids. A caller passes a
 * layout resource id and a root view to getDataBinder. That id is first narrowed to a small
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP, then a switch on that number checks the root
 * view's tag and constructs the binding. getLayoutId runs the other way, from a tag string back to
 * the resource id, using InnerLayoutIdLookup. That map's keys are the same strings the switch
 * compares, so a tag that resolves here also passes the tag check in getDataBinder. All tables are
 * static and filled once during class initialization, and no method changes them afterwards.
 */
package com.box.aiqu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.databinding.ActivityAboutAiquBindingImpl;
import com.box.aiqu.databinding.ActivityCashExchangeBindingImpl;
import com.box.aiqu.databinding.ActivityDailytaskBindingImpl;
import com.box.aiqu.databinding.ActivityDealDetailBindingImpl;
import com.box.aiqu.databinding.ActivityExchangeBindingImpl;
import com.box.aiqu.databinding.ActivityFirstPayBindingImpl;
import com.box.aiqu.databinding.ActivityGameBindingImpl;
import com.box.aiqu.databinding.ActivityGameDetailBindingImpl;
import com.box.aiqu.databinding.ActivityGamehallBindingImpl;
import com.box.aiqu.databinding.ActivityGiftDetailBindingImpl;
import com.box.aiqu.databinding.ActivityH5gameDetailsBindingImpl;
import com.box.aiqu.databinding.ActivityH5webBindingImpl;
import com.box.aiqu.databinding.ActivityInvateBindingImpl;
import com.box.aiqu.databinding.ActivityMessageDetailsBindingImpl;
import com.box.aiqu.databinding.ActivityMouthCardBindingImpl;
import com.box.aiqu.databinding.ActivityNetWorkErrorBindingImpl;
import com.box.aiqu.databinding.ActivityPersonalSkinBindingImpl;
import com.box.aiqu.databinding.ActivityPtbBindingImpl;
import com.box.aiqu.databinding.ActivityRebateBindingImpl;
import com.box.aiqu.databinding.ActivityRebateDetailBindingImpl;
import com.box.aiqu.databinding.ActivityRebateInfoBindingImpl;
import com.box.aiqu.databinding.ActivityRegisterBindingImpl;
import com.box.aiqu.databinding.ActivitySafeBindingImpl;
import com.box.aiqu.databinding.ActivitySearchIndexBindingImpl;
import com.box.aiqu.databinding.ActivityServiceBindingImpl;
import com.box.aiqu.databinding.ActivityShentuDealSellBindingImpl;
import com.box.aiqu.databinding.ActivitySnatchTreasureBuyDetailBindingImpl;
import com.box.aiqu.databinding.ActivitySnatchTreasureDetailBindingImpl;
import com.box.aiqu.databinding.ActivityTaskDetailBindingImpl;
import com.box.aiqu.databinding.ActivityVideoPlayerBindingImpl;
import com.box.aiqu.databinding.ActivityWritecommentsBindingImpl;
import com.box.aiqu.databinding.FragmentGameCommunityBindingImpl;
import com.box.aiqu.databinding.FragmentGameIntroduceBindingImpl;
import com.box.aiqu.databinding.FragmentGameServerBindingImpl;
import com.box.aiqu.databinding.FragmentGameWelfareBindingImpl;
import com.box.aiqu.databinding.FragmentHomePageBindingImpl;
import com.box.aiqu.databinding.FragmentMainBindingImpl;
import com.box.aiqu.databinding.FragmentNewGameBindingImpl;
import com.box.aiqu.databinding.FragmentReportComplaintsBindingImpl;
import com.box.aiqu.databinding.FragmentServerBindingImpl;
import com.box.aiqu.databinding.FragmentServiceBindingImpl;
import com.box.aiqu.databinding.FragmentSignBindingImpl;
import com.box.aiqu.databinding.FragmentStandAloneBindingImpl;
import com.box.aiqu.databinding.FragmentTabGameHallBindingImpl;
import com.box.aiqu.databinding.FragmentTabUserBindingImpl;
import com.box.aiqu.databinding.FragmentTaskcenterBindingImpl;
import com.box.aiqu.databinding.FragmentTradeBindingImpl;
import com.box.aiqu.databinding.FragmentTradeHallBindingImpl;
import com.box.aiqu.databinding.FragmentTradeHistoryBindingImpl;
import com.box.aiqu.databinding.FragmentTradeRecordBindingImpl;
import com.box.aiqu.databinding.ItemGiftBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the layouts under this package. Supporting a new layout needs four matching edits: a
 * new LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view
 * getDataBinder, and an entry in InnerLayoutIdLookup. If any one of these is missing, lookups for
 * that layout return null or 0, or the tag check throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers start at 1 and run up to 51 with no gaps. They must never be 0,
   * because SparseIntArray.get returns 0 for a key it lacks, and getDataBinder reads a 0 as "not
   * one of ours". These numbers exist only inside this class and are unrelated to the R.layout
   * values.
   */
  private static final int LAYOUT_ACTIVITYABOUTAIQU = 1;

  private static final int LAYOUT_ACTIVITYCASHEXCHANGE = 2;

  private static final int LAYOUT_ACTIVITYDAILYTASK = 3;

  private static final int LAYOUT_ACTIVITYDEALDETAIL = 4;

  private static final int LAYOUT_ACTIVITYEXCHANGE = 5;

  private static final int LAYOUT_ACTIVITYFIRSTPAY = 6;

  private static final int LAYOUT_ACTIVITYGAME = 7;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYGAMEHALL = 9;

  private static final int LAYOUT_ACTIVITYGIFTDETAIL = 10;

  private static final int LAYOUT_ACTIVITYH5GAMEDETAILS = 11;

  private static final int LAYOUT_ACTIVITYH5WEB = 12;

  private static final int LAYOUT_ACTIVITYINVATE = 13;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAILS = 14;

  private static final int LAYOUT_ACTIVITYMOUTHCARD = 15;

  private static final int LAYOUT_ACTIVITYNETWORKERROR = 16;

  private static final int LAYOUT_ACTIVITYPERSONALSKIN = 17;

  private static final int LAYOUT_ACTIVITYPTB = 18;

  private static final int LAYOUT_ACTIVITYREBATE = 19;

  private static final int LAYOUT_ACTIVITYREBATEDETAIL = 20;

  private static final int LAYOUT_ACTIVITYREBATEINFO = 21;

  private static final int LAYOUT_ACTIVITYREGISTER = 22;

  private static final int LAYOUT_ACTIVITYSAFE = 23;

  private static final int LAYOUT_ACTIVITYSEARCHINDEX = 24;

  private static final int LAYOUT_ACTIVITYSERVICE = 25;

  private static final int LAYOUT_ACTIVITYSHENTUDEALSELL = 26;

  private static final int LAYOUT_ACTIVITYSNATCHTREASUREBUYDETAIL = 27;

  private static final int LAYOUT_ACTIVITYSNATCHTREASUREDETAIL = 28;

  private static final int LAYOUT_ACTIVITYTASKDETAIL = 29;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 30;

  private static final int LAYOUT_ACTIVITYWRITECOMMENTS = 31;

  /**
   * Fragment layouts continue the same numbering right after the activity layouts. The order only
   * has to match between the constants and the switch cases, not between the constants and the
   * R.layout values.
   */
  private static final int LAYOUT_FRAGMENTGAMECOMMUNITY = 32;

  private static final int LAYOUT_FRAGMENTGAMEINTRODUCE = 33;

  private static final int LAYOUT_FRAGMENTGAMESERVER = 34;

  private static final int LAYOUT_FRAGMENTGAMEWELFARE = 35;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 36;

  private static final int LAYOUT_FRAGMENTMAIN = 37;

  private static final int LAYOUT_FRAGMENTNEWGAME = 38;

  private static final int LAYOUT_FRAGMENTREPORTCOMPLAINTS = 39;

  private static final int LAYOUT_FRAGMENTSERVER = 40;

  private static final int LAYOUT_FRAGMENTSERVICE = 41;

  private static final int LAYOUT_FRAGMENTSIGN = 42;

  private static final int LAYOUT_FRAGMENTSTANDALONE = 43;

  private static final int LAYOUT_FRAGMENTTABGAMEHALL = 44;

  private static final int LAYOUT_FRAGMENTTABUSER = 45;

  private static final int LAYOUT_FRAGMENTTASKCENTER = 46;

  private static final int LAYOUT_FRAGMENTTRADE = 47;

  private static final int LAYOUT_FRAGMENTTRADEHALL = 48;

  private static final int LAYOUT_FRAGMENTTRADEHISTORY = 49;

  private static final int LAYOUT_FRAGMENTTRADERECORD = 50;

  /**
   * Highest internal number. It equals the count of layouts and the capacity passed to both lookup
   * tables below.
   */
  private static final int LAYOUT_ITEMGIFT = 51;

  /**
   * Keyed by R.layout resource id, with the internal LAYOUT_ constant as the value. Its initial
   * capacity of 51 matches the number of puts in the static block, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each put links one R.layout id to its internal number. A resource id added twice would keep
    // only the last value, so every layout must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_aiqu, LAYOUT_ACTIVITYABOUTAIQU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_exchange, LAYOUT_ACTIVITYCASHEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dailytask, LAYOUT_ACTIVITYDAILYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deal_detail, LAYOUT_ACTIVITYDEALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange, LAYOUT_ACTIVITYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_pay, LAYOUT_ACTIVITYFIRSTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamehall, LAYOUT_ACTIVITYGAMEHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_detail, LAYOUT_ACTIVITYGIFTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5game_details, LAYOUT_ACTIVITYH5GAMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5web, LAYOUT_ACTIVITYH5WEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invate, LAYOUT_ACTIVITYINVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_details, LAYOUT_ACTIVITYMESSAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mouth_card, LAYOUT_ACTIVITYMOUTHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_work_error, LAYOUT_ACTIVITYNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_skin, LAYOUT_ACTIVITYPERSONALSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ptb, LAYOUT_ACTIVITYPTB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate, LAYOUT_ACTIVITYREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_detail, LAYOUT_ACTIVITYREBATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_info, LAYOUT_ACTIVITYREBATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe, LAYOUT_ACTIVITYSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_index, LAYOUT_ACTIVITYSEARCHINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service, LAYOUT_ACTIVITYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shentu_deal_sell, LAYOUT_ACTIVITYSHENTUDEALSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_snatch_treasure_buy_detail, LAYOUT_ACTIVITYSNATCHTREASUREBUYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_snatch_treasure_detail, LAYOUT_ACTIVITYSNATCHTREASUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_detail, LAYOUT_ACTIVITYTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    // The last activity entry. After it the keys switch to fragment layouts and then to the single
    // item layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_writecomments, LAYOUT_ACTIVITYWRITECOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_community, LAYOUT_FRAGMENTGAMECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_introduce, LAYOUT_FRAGMENTGAMEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_server, LAYOUT_FRAGMENTGAMESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_welfare, LAYOUT_FRAGMENTGAMEWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game, LAYOUT_FRAGMENTNEWGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_complaints, LAYOUT_FRAGMENTREPORTCOMPLAINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server, LAYOUT_FRAGMENTSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service, LAYOUT_FRAGMENTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign, LAYOUT_FRAGMENTSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stand_alone, LAYOUT_FRAGMENTSTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_game_hall, LAYOUT_FRAGMENTTABGAMEHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_user, LAYOUT_FRAGMENTTABUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_taskcenter, LAYOUT_FRAGMENTTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade, LAYOUT_FRAGMENTTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_hall, LAYOUT_FRAGMENTTRADEHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_history, LAYOUT_FRAGMENTTRADEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_record, LAYOUT_FRAGMENTTRADERECORD);
    // This is the final entry. Any layout missing from this block returns null from getDataBinder,
    // even when a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
  }

  /**
   * Builds the binding for a single root view. Example: with layoutId R.layout.item_gift, the
   * lookup yields 51. If the view's tag is "layout/item_gift_0", an ItemGiftBindingImpl wrapping
   * that view is returned. Any other non-null tag throws IllegalArgumentException. A layoutId that
   * is not in the table returns null and never reads the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with no default gives 0 for an unknown key. That is why no LAYOUT_
    // constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for layouts this mapper knows about. So a null return for an unknown
    // layout never depends on the view's tag.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout and its variant. The switch below demands the exact
      // string for the resolved layout before it builds anything.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as a hard error. It is not a null
      // result, so a caller cannot confuse it with "unknown layout".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare one fixed tag string, then construct that layout's
      // binding or throw. Because no case falls through to another, a mismatched tag cannot
      // produce a binding for a different layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTAIQU: {
          // The string literal is the receiver of equals. A tag that is not a String, or a String
          // with different content, therefore just compares false and ends in the exception below,
          // with no ClassCastException.
          if ("layout/activity_about_aiqu_0".equals(tag)) {
            return new ActivityAboutAiquBindingImpl(component, view);
          }
          // The message includes the tag that was actually received. This makes it easy to spot a
          // root view inflated from another layout or from a variant this case does not know
          // about.
          throw new IllegalArgumentException("The tag for activity_about_aiqu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHEXCHANGE: {
          if ("layout/activity_cash_exchange_0".equals(tag)) {
            return new ActivityCashExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAILYTASK: {
          if ("layout/activity_dailytask_0".equals(tag)) {
            return new ActivityDailytaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dailytask is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALDETAIL: {
          if ("layout/activity_deal_detail_0".equals(tag)) {
            return new ActivityDealDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deal_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGE: {
          if ("layout/activity_exchange_0".equals(tag)) {
            return new ActivityExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTPAY: {
          if ("layout/activity_first_pay_0".equals(tag)) {
            return new ActivityFirstPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_pay is invalid. Received: " + tag);
        }
        // Similar names such as activity_game and activity_game_detail still get separate cases
        // and separate tag strings, because the match is on whole strings and not on prefixes.
        case  LAYOUT_ACTIVITYGAME: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEDETAIL: {
          if ("layout/activity_game_detail_0".equals(tag)) {
            return new ActivityGameDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEHALL: {
          if ("layout/activity_gamehall_0".equals(tag)) {
            return new ActivityGamehallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gamehall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTDETAIL: {
          if ("layout/activity_gift_detail_0".equals(tag)) {
            return new ActivityGiftDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYH5GAMEDETAILS: {
          if ("layout/activity_h5game_details_0".equals(tag)) {
            return new ActivityH5gameDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5game_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYH5WEB: {
          if ("layout/activity_h5web_0".equals(tag)) {
            return new ActivityH5webBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVATE: {
          if ("layout/activity_invate_0".equals(tag)) {
            return new ActivityInvateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEDETAILS: {
          if ("layout/activity_message_details_0".equals(tag)) {
            return new ActivityMessageDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOUTHCARD: {
          if ("layout/activity_mouth_card_0".equals(tag)) {
            return new ActivityMouthCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mouth_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETWORKERROR: {
          if ("layout/activity_net_work_error_0".equals(tag)) {
            return new ActivityNetWorkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_work_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALSKIN: {
          if ("layout/activity_personal_skin_0".equals(tag)) {
            return new ActivityPersonalSkinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_skin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPTB: {
          if ("layout/activity_ptb_0".equals(tag)) {
            return new ActivityPtbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ptb is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREBATE: {
          if ("layout/activity_rebate_0".equals(tag)) {
            return new ActivityRebateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rebate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREBATEDETAIL: {
          if ("layout/activity_rebate_detail_0".equals(tag)) {
            return new ActivityRebateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rebate_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREBATEINFO: {
          if ("layout/activity_rebate_info_0".equals(tag)) {
            return new ActivityRebateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rebate_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFE: {
          if ("layout/activity_safe_0".equals(tag)) {
            return new ActivitySafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHINDEX: {
          if ("layout/activity_search_index_0".equals(tag)) {
            return new ActivitySearchIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICE: {
          if ("layout/activity_service_0".equals(tag)) {
            return new ActivityServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHENTUDEALSELL: {
          if ("layout/activity_shentu_deal_sell_0".equals(tag)) {
            return new ActivityShentuDealSellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shentu_deal_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSNATCHTREASUREBUYDETAIL: {
          if ("layout/activity_snatch_treasure_buy_detail_0".equals(tag)) {
            return new ActivitySnatchTreasureBuyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_snatch_treasure_buy_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSNATCHTREASUREDETAIL: {
          if ("layout/activity_snatch_treasure_detail_0".equals(tag)) {
            return new ActivitySnatchTreasureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_snatch_treasure_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKDETAIL: {
          if ("layout/activity_task_detail_0".equals(tag)) {
            return new ActivityTaskDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITECOMMENTS: {
          if ("layout/activity_writecomments_0".equals(tag)) {
            return new ActivityWritecommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_writecomments is invalid. Received: " + tag);
        }
        // The fragment cases follow, using exactly the same tag rule. Their tags begin with
        // "layout/fragment_" and end in "_0" like the rest.
        case  LAYOUT_FRAGMENTGAMECOMMUNITY: {
          if ("layout/fragment_game_community_0".equals(tag)) {
            return new FragmentGameCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEINTRODUCE: {
          if ("layout/fragment_game_introduce_0".equals(tag)) {
            return new FragmentGameIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMESERVER: {
          if ("layout/fragment_game_server_0".equals(tag)) {
            return new FragmentGameServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_server is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEWELFARE: {
          if ("layout/fragment_game_welfare_0".equals(tag)) {
            return new FragmentGameWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if ("layout/fragment_home_page_0".equals(tag)) {
            return new FragmentHomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWGAME: {
          if ("layout/fragment_new_game_0".equals(tag)) {
            return new FragmentNewGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTCOMPLAINTS: {
          if ("layout/fragment_report_complaints_0".equals(tag)) {
            return new FragmentReportComplaintsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_complaints is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVER: {
          if ("layout/fragment_server_0".equals(tag)) {
            return new FragmentServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_server is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICE: {
          if ("layout/fragment_service_0".equals(tag)) {
            return new FragmentServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGN: {
          if ("layout/fragment_sign_0".equals(tag)) {
            return new FragmentSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTANDALONE: {
          if ("layout/fragment_stand_alone_0".equals(tag)) {
            return new FragmentStandAloneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stand_alone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABGAMEHALL: {
          if ("layout/fragment_tab_game_hall_0".equals(tag)) {
            return new FragmentTabGameHallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_game_hall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABUSER: {
          if ("layout/fragment_tab_user_0".equals(tag)) {
            return new FragmentTabUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKCENTER: {
          if ("layout/fragment_taskcenter_0".equals(tag)) {
            return new FragmentTaskcenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taskcenter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADE: {
          if ("layout/fragment_trade_0".equals(tag)) {
            return new FragmentTradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEHALL: {
          if ("layout/fragment_trade_hall_0".equals(tag)) {
            return new FragmentTradeHallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_hall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEHISTORY: {
          if ("layout/fragment_trade_history_0".equals(tag)) {
            return new FragmentTradeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADERECORD: {
          if ("layout/fragment_trade_record_0".equals(tag)) {
            return new FragmentTradeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_record is invalid. Received: " + tag);
        }
        // Final case. It is the only layout here whose name begins with item_, and it is checked
        // the same way as the screen layouts.
        case  LAYOUT_ITEMGIFT: {
          if ("layout/item_gift_0".equals(tag)) {
            return new ItemGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup gave 0, meaning a layout not in
    // INTERNAL_LAYOUT_ID_LOOKUP. Every known layout either returns inside its case or throws.
    return null;
  }

  /**
   * Multi-view variant for layouts whose root is split across several views. It resolves the
   * layout and checks the first view's tag the same way as the single-view method. However, no
   * case is listed in its switch, so in practice it returns null or throws "view must have a tag".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same resource-id to internal-number table as the single-view method, with the
    // same meaning for 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other array elements are not inspected here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no case labels, so any known layout whose first view has a tag leaves the switch
      // without a result and reaches the null return.
      switch(localizedLayoutId) {
      }
    }
    // The null result covers unknown layouts, plus known layouts that have no case above.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id. Example: "layout/fragment_main_0"
   * gives R.layout.fragment_main, and "layout/fragment_main_1" or any other unknown string gives
   * 0. The result can be fed back into getDataBinder as layoutId.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, before the map is consulted. Touching
    // InnerLayoutIdLookup.sKeys is what triggers that nested class's static initializer, so a null
    // check also avoids loading the table.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a key that is not present. The first access to sKeys also runs
    // InnerLayoutIdLookup's static block, so the table is built lazily, on the first non-null
    // call.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing only happens after the null check, which avoids a NullPointerException on a miss.
    // Resource ids are not 0, so 0 can safely mean "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding field id into its name. Example: 1 gives "clickListener", 0 gives "_all" and 2
   * gives "listener". Any other id gives null, because SparseArray.get returns null for an absent
   * key and the value is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. A new list is built on each call, and it always
   * holds exactly one new instance of the base adapters mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper is named by its fully qualified class name. That is required because it shares
    // the simple name DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the field id to name table. As a nested static class, its table is built on first
   * use by convertBrIdToString rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the three entries put below. Keys are the small binding field ids 0 to 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all". Ids 1 and 2 name the two bindable fields known to this mapper.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "listener");
    }
  }

  /**
   * Holder for the tag to resource id table used by getLayoutId. It is initialized lazily the
   * first time sKeys is read, which happens only for a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 51 entries, one for each layout. Each key is the exact string that the matching case
     * in getDataBinder compares, so the two tables must be edited together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is that layout's
      // R.layout id. This is the inverse of the tag check in getDataBinder.
      sKeys.put("layout/activity_about_aiqu_0", R.layout.activity_about_aiqu);
      sKeys.put("layout/activity_cash_exchange_0", R.layout.activity_cash_exchange);
      sKeys.put("layout/activity_dailytask_0", R.layout.activity_dailytask);
      sKeys.put("layout/activity_deal_detail_0", R.layout.activity_deal_detail);
      sKeys.put("layout/activity_exchange_0", R.layout.activity_exchange);
      sKeys.put("layout/activity_first_pay_0", R.layout.activity_first_pay);
      sKeys.put("layout/activity_game_0", R.layout.activity_game);
      sKeys.put("layout/activity_game_detail_0", R.layout.activity_game_detail);
      sKeys.put("layout/activity_gamehall_0", R.layout.activity_gamehall);
      sKeys.put("layout/activity_gift_detail_0", R.layout.activity_gift_detail);
      sKeys.put("layout/activity_h5game_details_0", R.layout.activity_h5game_details);
      sKeys.put("layout/activity_h5web_0", R.layout.activity_h5web);
      sKeys.put("layout/activity_invate_0", R.layout.activity_invate);
      sKeys.put("layout/activity_message_details_0", R.layout.activity_message_details);
      sKeys.put("layout/activity_mouth_card_0", R.layout.activity_mouth_card);
      sKeys.put("layout/activity_net_work_error_0", R.layout.activity_net_work_error);
      sKeys.put("layout/activity_personal_skin_0", R.layout.activity_personal_skin);
      sKeys.put("layout/activity_ptb_0", R.layout.activity_ptb);
      sKeys.put("layout/activity_rebate_0", R.layout.activity_rebate);
      sKeys.put("layout/activity_rebate_detail_0", R.layout.activity_rebate_detail);
      sKeys.put("layout/activity_rebate_info_0", R.layout.activity_rebate_info);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_safe_0", R.layout.activity_safe);
      sKeys.put("layout/activity_search_index_0", R.layout.activity_search_index);
      sKeys.put("layout/activity_service_0", R.layout.activity_service);
      sKeys.put("layout/activity_shentu_deal_sell_0", R.layout.activity_shentu_deal_sell);
      sKeys.put("layout/activity_snatch_treasure_buy_detail_0", R.layout.activity_snatch_treasure_buy_detail);
      sKeys.put("layout/activity_snatch_treasure_detail_0", R.layout.activity_snatch_treasure_detail);
      sKeys.put("layout/activity_task_detail_0", R.layout.activity_task_detail);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_writecomments_0", R.layout.activity_writecomments);
      // Fragment tags start here. They use the same "layout/<name>_0" form as the activity tags
      // above.
      sKeys.put("layout/fragment_game_community_0", R.layout.fragment_game_community);
      sKeys.put("layout/fragment_game_introduce_0", R.layout.fragment_game_introduce);
      sKeys.put("layout/fragment_game_server_0", R.layout.fragment_game_server);
      sKeys.put("layout/fragment_game_welfare_0", R.layout.fragment_game_welfare);
      sKeys.put("layout/fragment_home_page_0", R.layout.fragment_home_page);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_new_game_0", R.layout.fragment_new_game);
      sKeys.put("layout/fragment_report_complaints_0", R.layout.fragment_report_complaints);
      sKeys.put("layout/fragment_server_0", R.layout.fragment_server);
      sKeys.put("layout/fragment_service_0", R.layout.fragment_service);
      sKeys.put("layout/fragment_sign_0", R.layout.fragment_sign);
      sKeys.put("layout/fragment_stand_alone_0", R.layout.fragment_stand_alone);
      sKeys.put("layout/fragment_tab_game_hall_0", R.layout.fragment_tab_game_hall);
      sKeys.put("layout/fragment_tab_user_0", R.layout.fragment_tab_user);
      sKeys.put("layout/fragment_taskcenter_0", R.layout.fragment_taskcenter);
      sKeys.put("layout/fragment_trade_0", R.layout.fragment_trade);
      sKeys.put("layout/fragment_trade_hall_0", R.layout.fragment_trade_hall);
      sKeys.put("layout/fragment_trade_history_0", R.layout.fragment_trade_history);
      sKeys.put("layout/fragment_trade_record_0", R.layout.fragment_trade_record);
      // Final entry. A tag absent from this map makes getLayoutId return 0, even when
      // getDataBinder would accept the same tag.
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
    }
  }
}
