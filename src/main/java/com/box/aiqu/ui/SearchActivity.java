/*
 * Runs a game search screen over one shared result list, data, which the adapter is built on. When
 * the screen opens, getData fills that list with the full game list. Pressing the search icon
 * clears it and refills it with the results for the typed text. Because the adapter holds the same
 * list object, each change to data is followed by a notify call so the rows match. Tapping a row,
 * or its download area, opens the web-game detail page with "4" when the item's H5 flag is "1". In
 * every other case it opens the native detail page with an empty second argument.
 */
package com.box.aiqu.ui;

import android.app.DownloadManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.SearchAdapter;
import com.box.aiqu.domain.AllSearchResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.AndroidVersionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 搜索界面
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private List<AllSearchResult> data;
    private RecyclerView rlv_search_content;
    private SearchAdapter adapter;

    private ImageView iv_ingame;
    private TextView tv_seach;
    private TextView tv_allsearch_tv;

    private ImageView iv_back;
    // 搜索内容
    private EditText et_charge_title;
    private SimpleDraweeView ll_allsearch_sdv;

    boolean isRegister = false;
    private DownloadManager downloadmanager = null;
    boolean isCompelete = false;
    public int positionItem;
    private long lastDownloadId;
    private String gameName;
    // 标志位，标志着已经没有更多的数据可以请求
    private boolean isDataOver = false;
    // 下载进度
    public static Double downloadPercent = 0D;
    private Thread downloadThread = null;
    private boolean running = true;
    public static String gid = "";
    public boolean isOverLollipop = AndroidVersionUtils.overLollipop();
    private boolean canDownload = true;

    @Override
    protected void initView() {

        setToolBarColor(R.color.common_white);
        downloadmanager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
        data = new ArrayList<>();
        tv_seach = (TextView) findViewById(R.id.tv_seach);

        rlv_search_content = (RecyclerView) findViewById(R.id.rlv_search_content);
        // Turning the item animator off stops rows from flashing when the whole list is refreshed
        // with notifyDataSetChanged.
        rlv_search_content.setItemAnimator(null);

        et_charge_title = (EditText) findViewById(R.id.et_charge_title);
        et_charge_title.setVisibility(View.VISIBLE);
        ll_allsearch_sdv = (SimpleDraweeView) findViewById(R.id.game_item_sdv);

        tv_allsearch_tv = (TextView) findViewById(R.id.tv_console);
        // 搜索
        iv_ingame = (ImageView) findViewById(R.id.iv_ingame);
        iv_ingame.setVisibility(View.VISIBLE);
        iv_ingame.setOnClickListener(this);

        iv_back = (ImageView) findViewById(R.id.tv_back);
        iv_back.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rlv_search_content.setLayoutManager(linearLayoutManager);
        // The adapter is given the data list itself, not a copy, so the callbacks below only need
        // to change data and notify.
        adapter = new SearchAdapter(R.layout.game_item, data);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The constant is written first, so an item with a null H5 flag goes to the native
                // page instead of throwing.
                if ("1".equals(data.get(position).getH5())) {
                    H5GameDetailActivity.startSelf(context, data.get(position).getId() , "4");
                } else {
                    GameDetailsLIActivity.startSelf(context,data.get(position).getId(), "");
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the download area are handled; other child views fall through
                // with nothing done.
                if (view.getId() == R.id.game_item_rl_download) {
                    if ("1".equals(data.get(position).getH5())) {
                        H5GameDetailActivity.startSelf(context, data.get(position).getId() , "4");
                    } else {

                        GameDetailsLIActivity.startSelf(context, data.get(position).getId(), "");
                    }
                }
            }
        });

        rlv_search_content.setAdapter(adapter);
        getData();
    }

    /**
     * Adds every returned game to data without clearing it first, so calling this twice would list
     * each game twice.
     */
    private void getData() {
        NetWork.getInstance().requestAllSearchUrl(new OkHttpClientManager.ResultCallback<List<AllSearchResult>>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(List<AllSearchResult> response) {
                for (int i = 0; i < response.size(); i++) {
                    data.add(response.get(i));
                }

                adapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(adapter.getItemCount());
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ingame:
                // The "nothing found" label from an earlier search is hidden before the new
                // request, and shown again only on error or a null result.
                tv_allsearch_tv.setVisibility(View.GONE);
                tv_seach.setText("搜索结果：");
                // The text is sent exactly as typed, with no trimming, and an empty box still
                // sends a request.
                NetWork.getInstance().requestSearchUrl(et_charge_title.getText().toString(), new OkHttpClientManager.ResultCallback<List<AllSearchResult>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        tv_allsearch_tv.setVisibility(View.VISIBLE);
                        tv_allsearch_tv.setText("没有搜索到这个游戏！");
                    }

                    @Override
                    public void onResponse(List<AllSearchResult> allSearchRersoultList) {
                        // The old rows are cleared and the screen is refreshed before the null
                        // check, so a null result leaves an empty list under the message.
                        data.clear();
                        adapter.notifyDataSetChanged();
                        if (allSearchRersoultList == null) {
                            tv_allsearch_tv.setVisibility(View.VISIBLE);
                            tv_allsearch_tv.setText("没有搜索到这个游戏！");
                        } else {
                            for (int i = 0; i < allSearchRersoultList.size(); i++) {
                                data.add(allSearchRersoultList.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            adapter.notifyItemRemoved(adapter.getItemCount());
                        }
                    }
                });

                break;

            case R.id.tv_back:
                // The keyboard can only be hidden through a focused view's window token, so this
                // step is skipped when nothing has focus.
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
        }
    }
}
