/*
 * Lets the user search games by the text typed in the title box and shows the results in a list.
 * Tapping search shows a loading dialog, clears any footers and sends the text to
 * requestMouthCardSearchUrl. The response replaces the contents of data, the same list the
 * SearchAdapter was built on, so each change to data is followed by notifyDataSetChanged. Tapping
 * a row opens that game through Util.gotoGame. Tapping a row's delete icon calls searchGameDelete
 * and removes the row only when the server answers "1".
 */
package com.box.aiqu.activity.function.mouthcard;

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
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MouthCardSearchActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rlv_search_content;
    private EditText et_charge_title;
    private TextView tvSearch;
    /**
     * Shared by the adapter and both network callbacks; it is cleared and refilled in place and
     * never replaced, so the adapter keeps seeing the same list.
     */
    private List<AllSearchResult.ListsBean> data;
    private SearchAdapter searchAdapter;
   public int positionItem;
    private ImageView iv_back;

    @Override
    protected boolean isBindEventBusHere() {
        // Returning false keeps this screen off the event bus, so onEventComming is never given
        // work here.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_nouthcard_search;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        data = new ArrayList<>();
        rlv_search_content = (RecyclerView) findViewById(R.id.rlv_search_content);
        // With no item animator, clearing and refilling the list redraws rows at once without
        // change animations.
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
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // An empty list means there is no row to open, so the tap is ignored.
                if (data.size() > 0) {
                    Util.gotoGame(MouthCardSearchActivity.this.context, data.get(i).getId(), "0", false);
                }
            }
        });
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                if (view.getId() == R.id.iv_delete) {
                    // The row object is captured now rather than its index, so the later remove
                    // works by identity even if the list changed while the request was pending.
                    final AllSearchResult.ListsBean item = data.get(i);
                    NetWork.getInstance().searchGameDelete(item.getId(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(ABCResult response) {
                            if ("1".equals(response.getA())) {
                                data.remove(item);
                                // The footer is dropped once the last row is gone, so an emptied
                                // list shows no trailing footer.
                                if (data.size() == 0) {
                                    searchAdapter.removeAllFooterView();
                                }
                                searchAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

            }
        });
        rlv_search_content.setAdapter(searchAdapter);
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.tv_back:
               // The keyboard is hidden only when some view holds focus, because the window token
               // comes from that view.
               if (getCurrentFocus() != null) {
                   ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                           .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                   InputMethodManager.HIDE_NOT_ALWAYS);
               }
               finish();
               break;
           case R.id.tv_search:
               showLoadingDialog();
               // Footers from a previous search are removed before the new results arrive.
               searchAdapter.removeAllFooterView();
               NetWork.getInstance().requestMouthCardSearchUrl(et_charge_title.getText().toString(), new OkHttpClientManager.ResultCallback<List<AllSearchResult.ListsBean>>() {
                   @Override
                   public void onError(Request request, Exception e) {
                       // The loading dialog is closed on both the error and the success path.
                       dismissLoadingDialog();
                   }

                   @Override
                   public void onResponse(List<AllSearchResult.ListsBean> response) {
                       dismissLoadingDialog();
                       // Old results are cleared before the new ones are checked, so a failed
                       // match leaves an empty list instead of stale rows.
                       data.clear();
                       searchAdapter.notifyDataSetChanged();
                       // A null response and an empty list both end with the same empty-view
                       // message.
                       if (response==null){
                           searchAdapter.setEmptyView(loadEmptyView("该游戏暂不支持～"));
                           return;
                       }
                       if (response.size() > 0) {
                           data.addAll(response);
                           searchAdapter.notifyDataSetChanged();
                       } else {
                           searchAdapter.setEmptyView(loadEmptyView("该游戏暂不支持～"));
                       }
                   }
               });
               break;
           default:
               break;
       }
    }

}
