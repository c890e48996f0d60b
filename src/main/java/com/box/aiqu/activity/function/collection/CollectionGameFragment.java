/*
 * Shows the user's favorited games as a paged list that is built only when the fragment is lazily
 * loaded. lazyLoad creates the adapter, requests the first page, and registers listeners for
 * opening a game, removing a favorite and loading more. getData requests the current page for the
 * stored uid; each successful response advances the shared page counter and tells the adapter
 * whether more pages remain. Tapping a row's delete icon calls delete, which sends the game id and
 * uid through collectGame and removes that row when the server returns code "1".
 */
package com.box.aiqu.activity.function.collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.CollectGameListResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CollectionGameFragment extends LazyLoadFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The next page to request; it starts at 1 and goes up by one after each non-null response, so
     * the load-more listener always requests the following page.
     */
    private int page = 1;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private CollectGamesAdapter gamesAdapter;

    private String mParam1;
    private String mParam2;

    public CollectionGameFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the two strings in the arguments bundle, and onCreate reads them back into mParam1
     * and mParam2.
     */
    public static CollectionGameFragment newInstance(String param1, String param2) {
        CollectionGameFragment fragment = new CollectionGameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void lazyLoad() {
        // Everything is created here rather than in onCreate, so the list and its first request
        // exist only once lazyLoad runs.
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        gamesAdapter = new CollectGamesAdapter(new ArrayList<>());
        rv.setAdapter(gamesAdapter);
        // Fetches page 1 into the empty adapter; the response replaces the adapter's data because
        // page is still 1.
        getData();
        gamesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The id and yxtype of the tapped row are passed on together with false.
            Util.gotoGame(mActivity, gamesAdapter.getItem(position).getId(), gamesAdapter.getItem(position).getYxtype(), false);
        });

        // Receives taps on the iv_delete child that convert registers for each row, and passes
        // that row's game id and position to delete.
        gamesAdapter.setOnItemChildClickListener((adapter, view, position) -> delete(gamesAdapter.getItem(position).getId(), position));
        // When the list scrolls to its end, getData runs again and requests whatever page the
        // counter now holds.
        gamesAdapter.setOnLoadMoreListener(this::getData, rv);

        // The empty view appears while the adapter has no rows, such as when the first page comes
        // back empty.
        gamesAdapter.setEmptyView(loadEmptyView("暂无收藏"));
    }

    private void getData() {
        NetWork.getInstance().getCollectGameList(page, SaveUserInfoManager.getInstance(mActivity).get("uid"), new OkHttpClientManager.ResultCallback<CollectGameListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                gamesAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(CollectGameListResult response) {
                if (response != null && response.getData() != null) {
                    // The first page replaces any rows, and later pages are appended. An empty
                    // later page adds nothing but still advances the counter.
                    if (page == 1) {
                        gamesAdapter.setNewData(response.getData().getLists());
                    } else {
                        if (response.getData().getLists().size() > 0) {
                            gamesAdapter.addData(response.getData().getLists());
                        }
                    }
                    page++;
                    // For example, now_page 2 with total_page 3 calls loadMoreComplete, so a later
                    // scroll requests page 3. now_page 3 with total_page 3 calls loadMoreEnd,
                    // which stops further loading.
                    if (response.getData().getNow_page() >= response.getData().getTotal_page()) {
                        //数据全部加载完毕
                        gamesAdapter.loadMoreEnd();
                    } else {
                        gamesAdapter.loadMoreComplete();
                    }
                } else {
                    // A null body or null data marks the load as failed without changing page, so
                    // a retry requests the same page.
                    gamesAdapter.loadMoreFail();
                }
            }
        });
    }

    //取消收藏
    private void delete(String id, final int position) {
        // The position is captured at the moment of the tap, and the row at that index is removed
        // when the response arrives.
        NetWork.getInstance().collectGame(id, SaveUserInfoManager.getInstance(mActivity).get("uid"), new OkHttpClientManager.ResultCallback<BaseData>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseData response) {
                if (response != null) {
                    // Only code "1" removes the row and shows the server's message; any other
                    // code, and onError, leave the list as it is.
                    if ("1".equals(response.getCode())) {
                        gamesAdapter.remove(position);
                        Toast.makeText(mActivity, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter center) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_collection_game;
    }


    /**
     * Binds one list entry to the item_collection_game layout. The same layout is used for played
     * games, which hides the delete icon.
     */
    class CollectGamesAdapter extends BaseQuickAdapter<CollectGameListResult.DataBean.ListsBean, BaseViewHolder> {

        CollectGamesAdapter(@Nullable List<CollectGameListResult.DataBean.ListsBean> data) {
            super(R.layout.item_collection_game, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectGameListResult.DataBean.ListsBean item) {
            helper.setText(R.id.tv_name, item.getGamename())
                    .setText(R.id.tv_type, item.getAbstractX())
                    .setText(R.id.tv_score, item.getScore() + "")
                    .addOnClickListener(R.id.iv_delete);
            // The same image serves as placeholder and error fallback, so a row never shows a
            // missing picture.
            Glide.with(mContext)
                    .load(item.getPic1())
                    .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                    .into((ImageView) helper.getView(R.id.iv_game));
            LinearLayout llWelfare = helper.getView(R.id.ll_welfare);
            // Rows are recycled, so the tags from the previous item are cleared first; otherwise
            // they would pile up across binds.
            llWelfare.removeAllViews();
            if (item.getFuli() != null && item.getFuli().size() != 0) {
                for (int i = 0; i < item.getFuli().size(); i++) {
                    // Adds one tag view per welfare entry, passing the entry's index and text, in
                    // list order.
                    Util.addBenefitWord(mContext, i, item.getFuli().get(i), llWelfare);
                }
            }
        }
    }

}
