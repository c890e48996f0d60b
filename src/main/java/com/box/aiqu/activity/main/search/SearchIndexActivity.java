/*
 * This is the entry screen for search. It shows hot games in a two-column grid, a banner image for
 * an aggregate page, and past queries in a wrapping layout. On each resume it fetches the hot list
 * and banner again from the server and reloads history from local storage, so queries saved by
 * either search screen appear on return. A search from the keyboard, the search button or a
 * history entry saves the trimmed text and starts SearchActivity with that text in the "name"
 * extra. The banner does something on click only after a server response has filled data.
 */
package com.box.aiqu.activity.main.search;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.adapter.func.SearchHistoryAdapter;
import com.box.aiqu.adapter.func.SearchHotAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SearchResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import okhttp3.Request;

public class SearchIndexActivity extends BaseActivity {

    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.iv_game)
    ImageView ivGame;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    private SearchHotAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Set only by a successful response in getData and null until then, so the banner click checks
     * it first.
     */
    private SearchResult.DataBean data;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search_index;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        //沉浸状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.full_transparent)
                .statusBarDarkFont(true).init();

        initRVHot();
        initRVHistory();

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key reports action id 0, which matches IME_ACTION_UNSPECIFIED.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH
                ) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        Util.saveSearchHistory(context, tvSearch.getText().toString().trim());
                        Intent intent = new Intent(context, SearchActivity.class);
                        intent.putExtra("name", tvSearch.getText().toString().trim());
                        startActivity(intent);
                        return true;
                    }
                    // Other phases of the key press, such as key-up, are consumed without starting
                    // a second search.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_search2, R.id.iv_game, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search2:
                // The text is trimmed, so " abc " is saved and searched as "abc".
                Util.saveSearchHistory(context, tvSearch.getText().toString().trim());
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("name", tvSearch.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.iv_game:
                // Any level of the aggregate data may be absent, so a click before the response,
                // or with no list, does nothing.
                if (data != null && data.getSearchAggregate() != null && data.getSearchAggregate().getList() != null) {
                    H5WebActivity.startSelf(SearchIndexActivity.this, data.getSearchAggregate().getList().getUrl(), data.getSearchAggregate().getTitle());
                }
                break;
            case R.id.iv_clear:
                // History is reloaded from storage after the delete instead of being cleared in
                // the adapter, so the view shows what storage now holds.
                Util.deleteAllSearchHistory(context);
                historyAdapter.setNewData(Util.getSearchHistory(context));
                break;
        }
    }

    /**
     * 初始化热门搜索游戏rv
     */
    private void initRVHot() {
        // Hot games are laid out two per row.
        rvHot.setLayoutManager(new GridLayoutManager(this, 2));
        hotAdapter = new SearchHotAdapter(new ArrayList<>());
        rvHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hot items pass their searchtype as the game type to Util.gotoGame.
                Util.gotoGame(context, hotAdapter.getItem(position).getId(), hotAdapter.getItem(position).getSearchtype(), false);
            }
        });
    }

    /**
     * 初始化历史记录rv
     */
    private void initRVHistory() {
        // Flexbox wraps history entries onto new rows as each row fills the width.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        rvHistory.setLayoutManager(layoutManager);
        historyAdapter = new SearchHistoryAdapter(new ArrayList<>());
        rvHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicking the search button view again means a history tap saves and launches exactly
            // as a typed query does.
            tvSearch.setText(historyAdapter.getItem(position));
            findViewById(R.id.tv_search2).performClick();
        });
        rvHistory.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The request carries the agent id, the stored imei and the logged-in user name.
        NetWork.getInstance().getSearchData(APPUtil.getAgentId(this), SaveUserInfoManager.getInstance(this).get("imei"),
                AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<SearchResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(SearchResult response) {
                        if (response == null) return;
                        // Code 1 marks success; any other code, or missing data, leaves data and
                        // the views unchanged.
                        if (response.getCode() != 1 || response.getData() == null) return;
                        // data is stored before the finishing checks, so the banner click can use
                        // it even when the view updates below are skipped.
                        data = response.getData();
                        if (isFinishing()) return;
                        // isDestroyed exists only from API 17, so older versions rely on the
                        // isFinishing check above. A destroyed activity gets no adapter updates
                        // and no Glide load.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                            return;
                        }
                        if (data.getSearchHot() != null) {
                            hotAdapter.setNewData(data.getSearchHot().getList());
                        }
                        if (data.getSearchAggregate() != null && data.getSearchAggregate().getList() != null) {
                            Glide.with(context).load(data.getSearchAggregate().getList().getImg()).into(ivGame);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes hot games and the banner each time the user returns
        // to this screen.
        getData();

        // History is reloaded so entries saved by SearchActivity while it was in front appear
        // here.
        historyAdapter.setNewData(Util.getSearchHistory(context));
    }
}
