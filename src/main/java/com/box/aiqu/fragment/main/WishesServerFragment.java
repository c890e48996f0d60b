/*
 * Shows a paged list of game servers fetched from the network, filtered by a tab-selected type and
 * by a game type set from outside through setEdition. The tab bar, pull-to-refresh and reaching
 * the bottom of the list all lead into getData, which either replaces or appends to mBean. mBean
 * is the list the adapter was built around, so notifyDataSetChanged is enough to redraw. The page
 * and type fields carry the paging position and filter between those triggers, and totalPage caps
 * how far bottom-scrolling will request. gameType is handed to the adapter once, in initView, so
 * setEdition reaches the adapter only if it is called before that.
 */
package com.box.aiqu.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.main.GameDetailActivity;
import com.box.aiqu.activity.main.H5GameDetailActivity;
import com.box.aiqu.adapter.main.OpenServiceBrvah;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.OldServerResult;
import com.box.aiqu.fragment.BaseFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.view.CustomTabBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class WishesServerFragment extends BaseFragment {
 @BindView(R.id.tabbar) CustomTabBar customTabBar;

 private RecyclerView serviceRecycler;
 private SwipeRefreshLayout refreshLayout;
 private OpenServiceBrvah brvah;
 /**
  * Server type code sent to the API; tabs 1, 2 and 3 map to 3, 2 and 4, and 3 is the starting
  * filter.
  */
 private int type = 3;
 private String gameType;
 /**
  * Next page to request; bottom-scrolling increments it before checking it against totalPage, and
  * tab switches and refresh set it back to 1.
  */
 private int page = 1;
 /**
  * -1 means no response has arrived yet; the first response and every list-replacing response set
  * it.
  */
 private int totalPage = -1;
 private List<OldServerResult.ServerBean> mBean;

 @Override protected int setContentView() {
  return R.layout.fragment_server;
 }

 @Override protected boolean isBindEventBusHere() {
  return true;
 }

 @Override protected void onEventComming(EventCenter eventCenter) {

 }

 @Override protected void initView() {
  customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
   @Override
   public void onTabClick(int index) {
    // A tab switch restarts at page 1 and clears the list; its response then resets totalPage.
    page = 1;
    // Any other index leaves type unchanged, so the request repeats the current filter from page
    // 1.
    if(index == 1){
     type = 3;
    }else if(index == 2){
     type = 2;
    }else if(index == 3){
     type = 4;
    }
    getData(true, page, type);
   }
  });

  serviceRecycler = (RecyclerView) findViewById(R.id.recycler_service);
  refreshLayout = (SwipeRefreshLayout) findViewById(R.id.service_refresh_layout);
  mBean = new ArrayList<>();
  brvah = new OpenServiceBrvah(getActivity(), R.layout.item_recycler_service, mBean, gameType);
  brvah.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The tapped row's game id opens the H5 detail screen when gameType is "4" and the regular
    // detail screen otherwise.
    if (gameType.equals("4")) {
     H5GameDetailActivity.startSelf(getContext(), mBean.get(position).getGid(), "");
    } else {
     GameDetailActivity.startSelf(getContext(), mBean.get(position).getGid(), "");
    }
   }
  });
  brvah.disableLoadMoreIfNotFullPage(serviceRecycler);
  LinearLayoutManager manager = new LinearLayoutManager(context);
  serviceRecycler.setLayoutManager(manager);

  serviceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
   private boolean loading = false;

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // canScrollVertically(1) is false once no more content lies below, so each scroll-state change
    // at the bottom advances one page.
    boolean isBottom = !recyclerView.canScrollVertically(1);
    if (!loading) {
     if (isBottom) {
      Log.d("onScrollStateChanged : ", "newState=" + newState);
      loading = true;
      page++;
      // Worked case: with totalPage 3, reaching the bottom moves page to 4, which is totalPage +
      // 1, so the toast shows once; later bottom hits push page to 5, 6 and on with neither toast
      // nor request. Before any response totalPage is -1, so page 2 exceeds it without matching 0,
      // and nothing happens.
      if (page > totalPage) {
       if (page == totalPage + 1) {
        Toast.makeText(context, "数据已加载完成", Toast.LENGTH_SHORT).show();
       }
      } else {
       getData(false, page, type);
      }
      loading = false;
     }
    }
   }

   @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
   }
  });

  serviceRecycler.setAdapter(brvah);
  refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
   @Override
   public void onRefresh() {
    page = 1;
    getData(true, page, type);
    // The spinner is hidden right after the request is sent, not when its response arrives.
    refreshLayout.setRefreshing(false);
   }
  });
  // The initial load appends rather than clears, since mBean is still empty here.
  getData(false, page, type);
 }

 /**
  * The page and type parameters shadow the fields, so callers pass the values to use; onError does
  * nothing, leaving the list and totalPage as they were.
  */
 private void getData(final boolean needClear, int page, int type) {
  NetWork.getInstance().requestOpenService(gameType, page, String.valueOf(type), new OkHttpClientManager.ResultCallback<OldServerResult>() {
   @Override
   public void onError(Request request, Exception e) {

   }

   @Override
   public void onResponse(OldServerResult response) {
    if (needClear) {
     mBean.clear();
    }
    // Set from the first response and from each list-replacing response, so each type filter uses
    // its own total.
    if (totalPage == -1 || needClear) {
     totalPage = response.getTotal_page();
    }
    // New servers go after any rows that were kept, so page 2 lands below page 1 in the same list.
    mBean.addAll(response.getServer());
    brvah.notifyDataSetChanged();
   }
  });
 }

 public void setEdition(String gameType) {
  this.gameType = gameType;
 }
}
