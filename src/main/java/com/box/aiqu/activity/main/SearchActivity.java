/*
 * Shows the user's search history and searches games by name, both in one RecyclerView backed by
 * the shared data list. On start, getHistoryData loads the history and, when it is non-empty, adds
 * a footer whose click clears all history through the server. The search button replaces the list
 * with results. Tapping a row reports the choice to the server and, on success, opens the H5 or
 * the regular detail screen. The delete icon removes one entry after the server confirms. Every
 * change edits data and then calls notifyDataSetChanged, since the adapter reads that same list.
 */
package com.box.aiqu.activity.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.main.SearchAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.AllSearchResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_charge_title;
    private ImageView iv_back;
    private TextView tvSearch;

    private RecyclerView rlv_search_content;
    private SearchAdapter searchAdapter;
    /**
     * The adapter holds this list, so it is changed in place with clear, addAll and remove rather
     * than replaced; a new list would not reach the adapter.
     */
    private List<AllSearchResult.ListsBean> data;

    public int positionItem;

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        data = new ArrayList<>();
        rlv_search_content = (RecyclerView) findViewById(R.id.rlv_search_content);
        rlv_search_content.setItemAnimator(null);
        et_charge_title = (EditText) findViewById(R.id.et_charge_title);
        et_charge_title.setVisibility(View.VISIBLE);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.tv_back);
        iv_back.setOnClickListener(this);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_search_content.setLayoutManager(manager);
        searchAdapter = new SearchAdapter(R.layout.item_search, data);
        searchAdapter.bindToRecyclerView(rlv_search_content);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while data is empty; otherwise position indexes data both here and
                // in the later callback.
                if (data.size() == 0) return;
                // The detail screen opens only when the server replies with a equal to "1". Errors
                // are ignored, so a failed request leaves the user on this screen.
                NetWork.getInstance().searchGameSelected(data.get(position).getId(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(ABCResult response) {
                        if ("1".equals(response.getA())) {
                            // A yxtype of "4" opens the H5 detail screen with type "4". Any other
                            // value, including null, opens the regular detail screen with an empty
                            // type.
                            if ("4".equals(data.get(position).getYxtype())) {
                                H5GameDetailActivity.startSelf(context, data.get(position).getId(), "4");
                            } else {
                                GameDetailActivity.startSelf(context, data.get(position).getId(), "");
                            }
                        }
                    }
                });
            }
        });
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The entry is captured now, so the removal in the callback deletes this
                        // object even if positions shift before the server replies.
                        final AllSearchResult.ListsBean item = data.get(position);
                        // The row is removed locally only after a reply with a equal to "1"; on
                        // error the list stays as it was.
                        NetWork.getInstance().searchGameDelete(item.getId(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(ABCResult response) {
                                if ("1".equals(response.getA())) {
                                    // Removes the clicked item; the footer goes when the
                                    // last item is gone so no lone "clear" link remains.
                                    data.remove(item);
                                    if (data.size() == 0) {
                                        searchAdapter.removeAllFooterView();
                                    }
                                    searchAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });

        rlv_search_content.setAdapter(searchAdapter);
        getHistoryData();
    }

    //查询历史
    private void getHistoryData() {
        NetWork.getInstance().requestHistorySearchUrl(new OkHttpClientManager.ResultCallback<AllSearchResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(final AllSearchResult response) {
                // The list is cleared before the null checks, so a null response or a null list
                // leaves data empty and the footer untouched.
                data.clear();
                if (response == null) return;
                if (response.getLists() == null) return;
                // Non-empty history shows rows plus a clear-history footer. An empty list instead
                // removes any footer left from before.
                if (response.getLists().size() > 0) {
                    data.addAll(response.getLists());
                    searchAdapter.notifyDataSetChanged();
                    View tv = loadFooterView("清空搜索历史");
                    searchAdapter.addFooterView(tv);
                    // The click is attached to the tv_no_data view inside the footer layout, not
                    // to the footer root.
                    TextView textView = (TextView) tv.findViewById(R.id.tv_no_data);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same delete call as the per-row icon. On success it clears
                            // every entry and the footer locally instead of removing one row.
                            NetWork.getInstance().searchGameDelete("",
                                    new OkHttpClientManager.ResultCallback<ABCResult>() {
                                        @Override
                                        public void onError(Request request, Exception e) {

                                        }

                                        @Override
                                        public void onResponse(ABCResult response) {
                                            if ("1".equals(response.getA())) {
                                                data.clear();
                                                searchAdapter.removeAllFooterView();
                                                searchAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    searchAdapter.removeAllFooterView();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // The keyboard is hidden only when some view holds focus, because the window token
                // comes from that view.
                if (getCurrentFocus() != null)
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.tv_search:
                // The history footer is removed before the request is sent. The loading dialog is
                // dismissed in both the error and the response paths.
                showLoadingDialog();
                searchAdapter.removeAllFooterView();
                NetWork.getInstance().requestSearchUrl(et_charge_title.getText().toString(), new OkHttpClientManager.ResultCallback<List<AllSearchResult.ListsBean>>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(List<AllSearchResult.ListsBean> searchResult) {
                        dismissLoadingDialog();
                        // Old rows are cleared and redrawn first, so a null or empty result leaves
                        // an empty list with the no-match view; a non-empty result fills the list
                        // again.
                        data.clear();
                        searchAdapter.notifyDataSetChanged();
                        if (searchResult == null) {
                            searchAdapter.setEmptyView(loadEmptyView("没有搜索的这款游戏～"));
                            return;
                        }
                        if (searchResult.size() > 0) {
                            data.addAll(searchResult);
                            searchAdapter.notifyDataSetChanged();
                        } else {
                            searchAdapter.setEmptyView(loadEmptyView("没有搜索的这款游戏～"));
                        }
                    }
                });
                break;
            default:
                break;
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
}
