/*
 * Shows one of four leaderboards, chosen by the type passed to getInstance, in a list whose header
 * announces the top entry. When the fragment is first lazily loaded, initView builds the adapter
 * and header and then calls the fetch method for the type. Each fetch sets the user's own rank
 * text and names the first entry as the winner. It then converts every entry into a RealRank,
 * numbered from 1, in realList, and shows the first ten. getMore copies further slices of ten from
 * realList into list, the adapter's backing list, as load-more fires, stopping after five pages.
 */
package com.box.aiqu.fragment.task;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.task.RankRichAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RankQiandaoResult;
import com.box.aiqu.domain.RankRichResult;
import com.box.aiqu.domain.RankScoreResult;
import com.box.aiqu.domain.RankWeeklyRichResult;
import com.box.aiqu.domain.RealRank;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class RankFragment extends LazyLoadFragment {
 private RankRichAdapter rankRichAdapter;
 /**
  * Board selector read from the arguments in onCreate: 0 weekly rich, 1 rich, 2 score, 3 sign-in;
  * it stays 0 when no arguments are set.
  */
 private int type = 0;
 private ImageView my_avatar, winner_avatar, winner_bg;
 private TextView my_rank, winner_name;
 private RecyclerView recyclerView;
 private Context context;


 /**
  * realList holds every converted entry of a response, while list holds only the slices shown so
  * far and is the adapter's data.
  */
 private List<RealRank> realList = new ArrayList<>();
 private List<RealRank> list = new ArrayList<>();
 /**
  * Next ten-row page for getMore to copy; it is 1 before the first slice and goes up by one on
  * each getMore call.
  */
 private int pagecode = 1;

 public static Fragment getInstance(int pagerSelected) {
  RankFragment takeCareOfFragment = new RankFragment();
  Bundle bundle = new Bundle();
  // Stored under "type" so onCreate can read it back from the arguments.
  bundle.putInt("type", pagerSelected);
  takeCareOfFragment.setArguments(bundle);
  return takeCareOfFragment;
 }

 @Override public void onCreate(@Nullable Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  Bundle bundle = getArguments();
  if (bundle != null) {
   type = bundle.getInt("type");
  }
  // Kept for inflating the header in initRV, which runs later from lazyLoad.
  context = getActivity();
 }

 @Override protected void lazyLoad() {
  initView();
 }

 @Override protected boolean isBindEventBusHere() {
  return false;
 }

 @Override protected void onEventComming(EventCenter eventCenter) {
 }

 @Override protected int setContentView() {
  return R.layout.fragment_rank_new;
 }

 private void initView() {
  my_avatar = (ImageView) findViewById(R.id.my_avatar);
  my_rank = (TextView) findViewById(R.id.my_rank);
  recyclerView = (RecyclerView) findViewById(R.id.rv_rank);

  // The adapter has to exist before any fetch, because each response ends in getMore, which
  // notifies it.
  initRV();
  switch (type) {
   case 0://土豪周榜
    getWeeklyRichRank();
    break;
   case 1://土豪榜
    getRichRank();
    break;
   case 2://评分榜
    getScoreRank();
    break;
   case 3://签到榜
    getSignRank();
    break;
   // Any other type builds the empty list and header but requests nothing.
   default:
    break;
  }
 }

 private void initRV() {
  // The adapter receives list itself, so adding to list and notifying is how rows appear.
  rankRichAdapter = new RankRichAdapter(list, type);
  View header = LayoutInflater.from(context).inflate(R.layout.fengyun_head_view, null);
  winner_bg = (ImageView) header.findViewById(R.id.rank_winner_bg);
  winner_avatar = (ImageView) header.findViewById(R.id.rank_winner_avatar);
  winner_name = (TextView) header.findViewById(R.id.rank_winner_name);
  rankRichAdapter.setHeaderView(header);
  LinearLayoutManager manager = new LinearLayoutManager(getActivity());
  manager.setOrientation(LinearLayoutManager.VERTICAL);
  recyclerView.setLayoutManager(manager);
  recyclerView.setAdapter(rankRichAdapter);
  rankRichAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
   @Override public void onLoadMoreRequested() {
    // The fetch shows page 1 and leaves pagecode at 2; load-more then shows pages 2 to 5, and once
    // pagecode reaches 6 loading is ended, so at most 50 rows appear.
    if (pagecode < 6) {
     getMore(pagecode);
     // getMore fills rows synchronously from realList, so the load can be marked complete right
     // away.
     rankRichAdapter.loadMoreComplete();
    } else {
     rankRichAdapter.loadMoreEnd();
    }
   }
  }, recyclerView);
 }

 /*土豪周榜*/
 private void getWeeklyRichRank() {
  showLoadingDialog();
  // Each fetch restarts paging and empties the shown list before requesting.
  pagecode = 1;
  list.clear();
  NetWork.getInstance().getWeeklyRichRank(new OkHttpClientManager.ResultCallback<RankWeeklyRichResult>() {
   @Override public void onError(Request request, Exception e) {
    dismissLoadingDialog();
    LogUtils.e("土豪周榜返回错误");
   }

   @Override public void onResponse(RankWeeklyRichResult response) {
    dismissLoadingDialog();
    if (response == null) return;
    if (AppService.getUserInfo().getAvatar() != null) {
     if (AppService.getUserInfo().getAvatar().equals("")) {
     }
    }
    // A null rank from the server means the user is not on this board.
    if (response.getBang() == null) {
     my_rank.setText("我的排名：未上榜");
    } else my_rank.setText("我的排名：" + response.getBang());
    List<RankWeeklyRichResult.ListsBean> rich_list = response.getLists();
    // The first entry is taken as the winner for the header; an empty list leaves the header as it is.
    if (rich_list.isEmpty()) return;
    RankWeeklyRichResult.ListsBean fengyun = rich_list.get(0);
    String img_url = fengyun.getAvatar();
    if (img_url.equals("")) {
    }

    String username;
    // The nickname is preferred; without one the account name is shown.
    if (fengyun.getUser_nicename() == null) {
     username = fengyun.getUsername();
    } else {
     username = fengyun.getUser_nicename();
    }
    winner_name.setText("恭喜\t" + username + "\t雄踞榜首");

    List<RankWeeklyRichResult.ListsBean> lists = response.getLists();
    for (int j = 0; j < lists.size(); j++) {
     RankWeeklyRichResult.ListsBean server = lists.get(j);
     // Rank is the position in the response plus one, so the first entry is rank 1; the
     // second-to-last argument is this board's own value, here money.
     RealRank oneRank = new RealRank(j + 1, server.getAvatar(),
             server.getUsername(),
             server.getUser_nicename(),
             server.getGame_level(),
             server.getSignin_level(),
             server.getComments_level(),
             server.getMoney(),
             server.getTotal_level()
     );
     realList.add(oneRank);
    }
    // pagecode is 1 here, so the first ten entries are shown and pagecode becomes 2.
    getMore(pagecode);
   }
  });
 }

 /*充值榜*/
 private void getRichRank() {
  showLoadingDialog();
  pagecode = 1;
  list.clear();
  NetWork.getInstance().getRichRank(new OkHttpClientManager.ResultCallback<RankRichResult>() {
   @Override public void onError(Request request, Exception e) {
    dismissLoadingDialog();
    LogUtils.e("土豪榜返回错误");
   }

   @Override public void onResponse(RankRichResult response) {
    dismissLoadingDialog();
    if (response == null) return;
    if (AppService.getUserInfo().getAvatar() != null) {
     if (AppService.getUserInfo().getAvatar().equals("")) {
     }
    }
    if (response.getBang() == null) {
     my_rank.setText("我的排名：未上榜");
    } else my_rank.setText("我的排名：" + response.getBang());
    List<RankRichResult.ListsBean> rich_list = response.getLists();
    if (rich_list.isEmpty()) return;
    RankRichResult.ListsBean fengyun = rich_list.get(0);
    String img_url = fengyun.getAvatar();
    if (img_url.equals("")) {
    }

    String username;
    if (fengyun.getUser_nicename() == null) {
     username = fengyun.getUser_login();
    } else {
     username = fengyun.getUser_nicename();
    }
    winner_name.setText("恭喜\t" + username + "\t雄踞榜首");

    List<RankRichResult.ListsBean> lists = response.getLists();
    for (int j = 0; j < lists.size(); j++) {
     RankRichResult.ListsBean server = lists.get(j);
     // Same conversion as the weekly board, with total_money as the board value.
     RealRank oneRank = new RealRank(j + 1, server.getAvatar(),
             server.getUser_login(),
             server.getUser_nicename(),
             server.getGame_level(),
             server.getSignin_level(),
             server.getComments_level(),
             server.getTotal_money(),
             server.getTotal_level());
     realList.add(oneRank);
    }
    getMore(pagecode);
    dismissLoadingDialog();
   }
  });
 }

 /*评分榜*/
 private void getScoreRank() {
  showLoadingDialog();
  pagecode = 1;
  list.clear();
  NetWork.getInstance().getScoreRank(new OkHttpClientManager.ResultCallback<RankScoreResult>() {
   @Override public void onError(Request request, Exception e) {
    dismissLoadingDialog();
   }

   @Override public void onResponse(RankScoreResult response) {
    dismissLoadingDialog();
    if (response == null) return;
    if (AppService.getUserInfo().getAvatar() != null) {
     if (AppService.getUserInfo().getAvatar().equals("")) {
     }
    }
    if (response.getBang() == null) {
     my_rank.setText("我的排名：未上榜");
    } else my_rank.setText("我的排名：" + response.getBang());
    List<RankScoreResult.ListsBean> rich_list = response.getLists();
    if (rich_list.isEmpty()) return;
    RankScoreResult.ListsBean fengyun = rich_list.get(0);
    String img_url = fengyun.getAvatar();
    if (img_url.equals("")) {
    }

    String username;
    if (fengyun.getUser_nicename() == null) {
     username = fengyun.getUser_login();
    } else {
     username = fengyun.getUser_nicename();
    }
    winner_name.setText("恭喜\t" + username + "\t雄踞榜首");
    List<RankScoreResult.ListsBean> lists = response.getLists();
    for (int j = 0; j < lists.size(); j++) {
     RankScoreResult.ListsBean server = lists.get(j);
     // Score board entries carry goldcoin as their board value.
     RealRank oneRank = new RealRank(j + 1, server.getAvatar(),
             server.getUser_login(),
             server.getUser_nicename(),
             server.getGame_level(),
             server.getSignin_level(),
             server.getComments_level(),
             server.getGoldcoin(),
             server.getTotal_level());
     realList.add(oneRank);
    }
    getMore(pagecode);
    dismissLoadingDialog();
   }
  });
 }

 /*签到榜*/
 private void getSignRank() {
  showLoadingDialog();
  pagecode = 1;
  list.clear();
  // Response handling follows the other boards and differs only in the error log text and in which
  // field becomes the board value.
  NetWork.getInstance().getQiandaoRank(new OkHttpClientManager.ResultCallback<RankQiandaoResult>() {
   @Override public void onError(Request request, Exception e) {
    dismissLoadingDialog();
    LogUtils.e("签到榜返回错误");
   }

   @Override public void onResponse(RankQiandaoResult response) {
    dismissLoadingDialog();
    if (response == null) return;
    if (AppService.getUserInfo().getAvatar() != null) {
     if (AppService.getUserInfo().getAvatar().equals("")) {
     }
    }
    if (response.getBang() == null) {
     my_rank.setText("我的排名：未上榜");
    } else my_rank.setText("我的排名：" + response.getBang());
    List<RankQiandaoResult.ListsBean> rich_list = response.getLists();
    if (rich_list.isEmpty()) return;
    RankQiandaoResult.ListsBean fengyun = rich_list.get(0);
    String img_url = fengyun.getAvatar();
    if (img_url.equals("")) {
    }

    String username;
    if (fengyun.getUser_nicename() == null) {
     username = fengyun.getUser_login();
    } else {
     username = fengyun.getUser_nicename();
    }
    winner_name.setText("恭喜\t" + username + "\t雄踞榜首");
    List<RankQiandaoResult.ListsBean> lists = response.getLists();
    for (int j = 0; j < lists.size(); j++) {
     RankQiandaoResult.ListsBean server = lists.get(j);
     // Sign-in entries carry num as their board value.
     RealRank oneRank = new RealRank(j + 1, server.getAvatar(),
             server.getUser_login(),
             server.getUser_nicename(),
             server.getGame_level(),
             server.getSignin_level(),
             server.getComments_level(),
             server.getNum(),
             server.getTotal_level());
     realList.add(oneRank);
    }
    getMore(pagecode);
    dismissLoadingDialog();
   }
  });
 }

 /*加载更多：每页10条*/
 private void getMore(int code) {
  // These defaults of rows 0 to 10 apply to any code outside 1 to 5.
  int begin = 0;
  int end = 10;
  // Codes 1 to 5 select rows 10*(code-1) up to 10*code - 1; for example code 3 gives rows 20 to
  // 29.
  switch (code) {
   case 1:
    begin = 0;
    end = 10;
    break;
   case 2:
    begin = 10;
    end = 20;
    break;
   case 3:
    begin = 20;
    end = 30;
    break;
   case 4:
    begin = 30;
    end = 40;
    break;
   case 5:
    begin = 40;
    end = 50;
    break;
  }
  // The size check stops early on short results: with 25 entries, code 3 adds only rows 20 to 24,
  // and code 4 adds none.
  for (int i = begin; i < end && i < realList.size(); i++) {
   list.add(realList.get(i));
  }
  rankRichAdapter.notifyDataSetChanged();
  // This increment happens even when no rows were added, so the load-more cap at 6 is still
  // reached.
  pagecode++;
 }

 @Override public void onDestroy() {
  super.onDestroy();
 }
}
