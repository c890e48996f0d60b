/*
 * Runs a game search from the text in the title field and shows the results in a vertical list.
 * The keyboard search action and the search button follow the same steps. They show the loading
 * dialog, clear footers, save the query to history and send it. On response they either load the
 * results or clear the list and show the empty view. Tapping a result opens an H5 detail page or
 * the game page depending on its type. The delete icon on a row asks the server to delete that
 * entry and removes it locally only on success. When initView runs, the text of the "name" extra
 * is searched at once.
 */
package com.box.aiqu.activity.main.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.main.h5.H5GameDetailActivity;
import com.box.aiqu.adapter.main.SearchAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.AllSearchResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rlv_search_content;
    private EditText et_charge_title;
    /**
     * Created later in initView than the editor listener is attached; that works because the
     * listener only reads it when a key action arrives.
     */
    private SearchAdapter searchAdapter;
    private ImageView iv_back;
    private TextView tvSearch;

    public int positionItem;

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        rlv_search_content = (RecyclerView) findViewById(R.id.rlv_search_content);
        rlv_search_content.setItemAnimator(null);//取消局部刷新动画
        et_charge_title = (EditText) findViewById(R.id.et_charge_title);
        et_charge_title.setVisibility(View.VISIBLE);
        et_charge_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key reports action id 0, which equals IME_ACTION_UNSPECIFIED,
                // so Enter also searches. Pressing Enter gives a key-down that searches, then a
                // key-up that returns false.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH
                ) {
                    // A soft-keyboard action (null event) or a key-down runs the search; the
                    // matching key-up does not run it again.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        showLoadingDialog();
                        // Footers left from an earlier result set are cleared before each new
                        // request.
                        searchAdapter.removeAllFooterView();
                        // The raw, untrimmed text is saved here, while the index screen trims
                        // before saving.
                        Util.saveSearchHistory(context, et_charge_title.getText().toString());
                        NetWork.getInstance().requestSearchUrl(et_charge_title.getText().toString(), new OkHttpClientManager.ResultCallback<List<AllSearchResult.ListsBean>>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // An error only closes the dialog, and the previous results stay
                                // on screen.
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onResponse(List<AllSearchResult.ListsBean> response) {
                                dismissLoadingDialog();
                                // A null list and an empty list both show the same empty view; the
                                // old data is cleared from the adapter in both cases.
                                if (response == null) {
                                    searchAdapter.setNewData(new ArrayList<AllSearchResult.ListsBean>());
                                    searchAdapter.setEmptyView(loadEmptyView("没有搜索的这款游戏～"));
                                } else {
                                    if (response.size() > 0) {
                                        searchAdapter.setNewData(response);
                                    } else {
                                        searchAdapter.setNewData(new ArrayList<AllSearchResult.ListsBean>());
                                        searchAdapter.setEmptyView(loadEmptyView("没有搜索的这款游戏～"));
                                    }
                                }
                            }
                        });
                        // Returning true consumes the action so the editor does not handle it as
                        // well.
                        return true;
                    }
                    // The rest of the same key press is passed on without a second search.
                    return false;
                }
                return false;
            }
        });

        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        iv_back = (ImageView) findViewById(R.id.tv_back);
        iv_back.setOnClickListener(this);

        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        customLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_search_content.setLayoutManager(customLinearLayoutManager);
        searchAdapter = new SearchAdapter(R.layout.item_hall_game, new ArrayList<AllSearchResult.ListsBean>());
        searchAdapter.bindToRecyclerView(rlv_search_content);
        // The item's yxtype chooses the screen: "4" opens the H5 detail page with the item's id,
        // and any other type goes through Util.gotoGame with the id and type. The size check
        // returns early when the list holds no items, as after an empty search.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (searchAdapter.getData().size() == 0) return;
            if (searchAdapter.getData().get(position).getYxtype().equals("4")) {
                H5GameDetailActivity.startSelf(context, searchAdapter.getItem(position).getId(), "4");
            } else {
                Util.gotoGame(context, searchAdapter.getItem(position).getId(), searchAdapter.getItem(position).getYxtype(), false);
            }
        });
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The item is captured now because the list may change before the delete
                        // response arrives, and the position could then point at another row.
                        final AllSearchResult.ListsBean item = searchAdapter.getItem(position);
                        NetWork.getInstance().searchGameDelete(item.getId(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(ABCResult response) {
                                // Only a result code of "1" removes the row; other codes and
                                // errors leave the list as it is.
                                if ("1".equals(response.getA())) {
                                    // Removes the clicked item, wherever it now sits in the list.
                                    searchAdapter.getData().remove(item);
                                    // When the last row is removed, the footers are dropped as
                                    // well, so only the empty list remains.
                                    if (searchAdapter.getData().size() == 0) {
                                        searchAdapter.removeAllFooterView();
                                    }
                                    // A full refresh is used because the removed row's position is
                                    // not tracked.
                                    searchAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                }
            }
        });
        rlv_search_content.setAdapter(searchAdapter);
        // A launch from the index screen passes the query as "name", and performClick then runs
        // the onClick search path so results load without a second tap.
        if (getIntent() != null) {
            String name = getIntent().getStringExtra("name");
            et_charge_title.setText(name);
            tvSearch.performClick();
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same steps as the keyboard search in initView, so a change to one path needs the
            // same change in the other.
            case R.id.tv_search:
                showLoadingDialog();
                searchAdapter.removeAllFooterView();
                Util.saveSearchHistory(context, et_charge_title.getText().toString());
                NetWork.getInstance().requestSearchUrl(et_charge_title.getText().toString(), new OkHttpClientManager.ResultCallback<List<AllSearchResult.ListsBean>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(List<AllSearchResult.ListsBean> response) {
                        dismissLoadingDialog();
                        if (response == null) {
                            searchAdapter.setNewData(new ArrayList<AllSearchResult.ListsBean>());
                            searchAdapter.setEmptyView(loadEmptyView("没有搜索的这款游戏～"));
                        } else {
                            if (response.size() > 0) {
                                searchAdapter.setNewData(response);
                            } else {
                                searchAdapter.setNewData(new ArrayList<AllSearchResult.ListsBean>());
                                searchAdapter.setEmptyView(loadEmptyView("没有搜索的这款游戏～"));
                            }
                        }
                    }
                });
                break;
            case R.id.tv_back:
                //收回键盘
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The activity closes after the keyboard is hidden.
                finish();
                break;
        }
    }
}
