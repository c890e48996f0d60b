/*
 * Shows a game's community reviews: a rating summary with five score-bucket bars above a paged
 * list of user comments. When lazily loaded, it reads the game id and type from its arguments,
 * sets up the list, and requests the first page. Each successful response refreshes the rating
 * header and appends comments. Game details arrive separately through an EventBus event and are
 * kept for the study button. Taps hand data to other screens by posting sticky events before
 * starting them, and likes run in an AsyncTask that updates the row in place.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.forpublic.ScrollImageViewActivity;
import com.box.aiqu.activity.forpublic.SlideImageViewActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.func.GameCommunityAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameCommunityResult;
import com.box.aiqu.domain.GameDetailResult;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏社区
 */

public class GameCommunityFragment extends LazyLoadFragment {
    /**
     * The views below are assigned by GameCommunityFragment_ViewBinding at bind time and set back
     * to null on unbind, so they can only be touched between those two points.
     */
    @BindView(R.id.body)
    NestedScrollView body;
    @BindView(R.id.rv)
    RecyclerView rvComment;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_rating_number)
    TextView tvRatingNumber;
    @BindView(R.id.rating)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.pb_1)
    ProgressBar pb1;
    @BindView(R.id.pb_2)
    ProgressBar pb2;
    @BindView(R.id.pb_3)
    ProgressBar pb3;
    @BindView(R.id.pb_4)
    ProgressBar pb4;
    @BindView(R.id.pb_5)
    ProgressBar pb5;
    private GameCommunityAdapter communityAdapter;
    /**
     * Both default to empty and are replaced in lazyLoad when arguments exist; a type of "4"
     * switches the empty-list text and the study button to an in-development message.
     */
    private String gid = "";
    private String gameType = "";
    private GameCommunityResult.DataBean data;
    /**
     * Index (0 to 2) of the tapped comment thumbnail, passed to the slide viewer as "img_index".
     */
    int imgIndex = 0;
    /**
     * Stays null until a GAME_LOAD_COMPLETE event arrives; the study click posts whatever it holds
     * at that moment.
     */
    private GameDetailResult.DataBean gameData;

    /**
     * Stores the arguments under the keys "gid" and "type", which lazyLoad reads back.
     */
    public static Fragment getInstance(String gid, String type) {
        GameCommunityFragment infoFragment = new GameCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("type", type);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }


    @OnClick(R.id.cv_study)
    public void onViewClicked(View view) {
        // A user who is not logged in is sent to login. For type "4" only a toast is shown.
        // Otherwise the game details are posted as a sticky event, so they stay available to
        // StudyGameActivity after it starts.
        switch (view.getId()) {
            case R.id.cv_study:
                if (AppService.isLogined) {
                    if ("4".equals(gameType)) {
                        Util.toast(mActivity, "正在开发中...");
                    } else {
                        EventBus.getDefault().postSticky(new EventCenter(EventCenter.EventCode.STUDY_GAME_DATA, gameData));
                        Util.skip(mActivity, StudyGameActivity.class);
                    }
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }

                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Arguments are read here instead of in onCreate, so gid is only set once the base class
        // triggers the lazy load.
        Bundle arg = getArguments();
        if (arg != null) {
            gid = arg.getString("gid");
            gameType = arg.getString("type");
        }
        initView();
    }

    private void initView() {
        // The adapter must exist before getData runs, because its response callback writes into
        // communityAdapter.
        initRV();
        getData();

    }

    /**
     * Next page to request. getData sends the current value and then increments it whether or not
     * the request succeeds: the first call asks for page 1 and leaves 2.
     */
    private int pagecode = 1;

    private void initRV() {
        rvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        communityAdapter = new GameCommunityAdapter(new ArrayList<GameCommunityResult.DataBean.ListsBean>());
        rvComment.setAdapter(communityAdapter);
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped comment goes to CommentDetailActivity as a sticky event; only gid
                // travels in the intent.
                EventBus.getDefault().postSticky(new EventCenter(EventCenter.EventCode.COMMENT_GAME_DATA, communityAdapter.getItem(position)));
                Intent intent = new Intent(mActivity, CommentDetailActivity.class);
                intent.putExtra("gid", gid);
                startActivity(intent);
            }
        });
        communityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_good) {
                // A like request is sent only when the row is not already marked liked (isgood !=
                // 1).
                if (communityAdapter.getItem(position).getIsgood() != 1) {
                    praise(communityAdapter.getItem(position).getId(), position);
                }
            }
            if (view.getId() == R.id.tv_reward) {
                // The reward and VIP icons both open the scrolling image viewer with a null
                // bitmap, and only the type string tells it which image set to show.
                ChatImageBean chatImageBean = new ChatImageBean();
                chatImageBean.setBitmap(null);
                chatImageBean.setType("comment_award");
                EventBus.getDefault().postSticky(new EventCenter(EventCenter.EventCode.CHAT_IMAGE, chatImageBean));
                Util.skip(mActivity, ScrollImageViewActivity.class);
            }
            if (view.getId() == R.id.iv_vip) {
                ChatImageBean chatImageBean = new ChatImageBean();
                chatImageBean.setBitmap(null);
                chatImageBean.setType("duan_wei");
                EventBus.getDefault().postSticky(new EventCenter(EventCenter.EventCode.CHAT_IMAGE, chatImageBean));
                Util.skip(mActivity, ScrollImageViewActivity.class);
            }
            // The three thumbnails map to indexes 0, 1 and 2. The whole picture list is posted,
            // and the viewer opens at that index.
            if (view.getId() == R.id.comment_iv_1 || view.getId() == R.id.comment_iv_2 || view.getId() == R.id.comment_iv_3) {
                if (view.getId() == R.id.comment_iv_1) {
                    imgIndex = 0;
                } else if (view.getId() == R.id.comment_iv_2) {
                    imgIndex = 1;
                } else {
                    imgIndex = 2;
                }
                EventBus.getDefault().postSticky(new EventCenter(EventCenter.EventCode.IMAGE_DATA, communityAdapter.getItem(position).getPic()));
                Intent intent = new Intent(mActivity, SlideImageViewActivity.class);
                intent.putExtra("img_index", imgIndex);
                startActivity(intent);
            }
        });
        // The adapter's load-more callback fetches only while pagecode is 1, i.e. before the first
        // request has been sent. Later pages come from the scroll listener below.
        communityAdapter.setOnLoadMoreListener(() -> {
            if (pagecode == 1) {
                getData();
            }
        }, rvComment);
        // The bottom is reached when scrollY equals the child's height minus the viewport's. For
        // example, content 2400 px tall in a 1600 px view triggers at scrollY 800.
        body.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 判断滚动距离和最大滚动距离相等时，说明滚动到底部，然后你就可以请求加载数据了
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                getData();
            }
        });
    }

    /**
     * Returning true has the base class deliver events to onEventComming.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_community;
    }

    @Override
    protected void onEventComming(EventCenter eventCente) {
        // GAME_LOAD_COMPLETE carries the game details; the header shows the game name followed by
        // a fixed community suffix.
        if (eventCente.getEventCode() == EventCenter.EventCode.GAME_LOAD_COMPLETE) {
            gameData = (GameDetailResult.DataBean) eventCente.getData();
            tvName.setText(gameData.getGamename() + "问答社区");
        }
        switch (eventCente.getEventCode()) {

        }
    }

    private void getData() {
        showLoadingDialog();
        // The uid comes from saved user info. pagecode++ passes the current page and advances the
        // counter before the response arrives.
        NetWork.getInstance().getCommunityData(SaveUserInfoManager.getInstance(mActivity).get("uid"), gid, pagecode++, new OkHttpClientManager.ResultCallback<GameCommunityResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(GameCommunityResult result) {
                dismissLoadingDialog();
                // A null result, null data, an empty list or a non-1 code all end in the same
                // empty view, whose text depends on whether the type is "4".
                if (result == null) {
                    if ("4".equals(gameType)) {
                        communityAdapter.setEmptyView(loadEmptyView("正在开发中~"));
                    } else {
                        communityAdapter.setEmptyView(loadEmptyView("该游戏暂无点评~"));
                    }
                    return;
                }
                if (result.getData() == null) {
                    if ("4".equals(gameType)) {
                        communityAdapter.setEmptyView(loadEmptyView("正在开发中~"));
                    } else {
                        communityAdapter.setEmptyView(loadEmptyView("该游戏暂无点评~"));
                    }
                    return;
                }
                // On code 1 the rating header is rebuilt from every page's game_score, and
                // comments are appended, never replacing earlier pages.
                if (result.getCode() == 1) {
                    data = result.getData();
                    initRating(result.getData().getGame_score());
                    if (result.getData().getLists().size() == 0) {
                        if ("4".equals(gameType)) {
                            communityAdapter.setEmptyView(loadEmptyView("正在开发中~"));
                        } else {
                            communityAdapter.setEmptyView(loadEmptyView("该游戏暂无点评~"));
                        }
                    } else {
                        communityAdapter.addData(result.getData().getLists());
                        // Paging ends when now_page reaches total_page. Page 3 of 3 calls
                        // loadMoreEnd, while page 1 of 3 calls loadMoreComplete so more can load.
                        if (result.getData().getNow_page() >= result.getData().getTotal_page()) {
                            communityAdapter.loadMoreEnd();
                        } else {
                            communityAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    if ("4".equals(gameType)) {
                        communityAdapter.setEmptyView(loadEmptyView("正在开发中~"));
                    } else {
                        communityAdapter.setEmptyView(loadEmptyView("该游戏暂无点评~"));
                    }
                }
            }
        });
    }

    //点赞
    private void praise(String comentId, int position) {
        showLoadingDialog();
        // The like request runs in doInBackground off the main thread; onPostExecute runs back on
        // the main thread, where the adapter can be changed.
        new AsyncTask<Void, Void, WriteCommentResult>() {
            @Override
            protected WriteCommentResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(mActivity).likeCommentUrl(gid, comentId, SaveUserInfoManager.getInstance(mActivity).get("uid"));
            }

            @Override
            protected void onPostExecute(WriteCommentResult result) {
                super.onPostExecute(result);
                dismissLoadingDialog();
                // "1" in A marks success. The good count is stored as a string, so it is parsed,
                // incremented ("12" becomes "13") and written back, and the row is marked liked
                // and redrawn. Message B is toasted in every case.
                if (result.getA().equals("1")) {
                    int i = Integer.parseInt(communityAdapter.getItem(position).getGood());
                    i += 1;
                    communityAdapter.getItem(position).setGood("" + i);
                    communityAdapter.getItem(position).setIsgood(1);
                    communityAdapter.notifyItemChanged(position);
                }
                Util.toast(mActivity, result.getB());
            }
        }.execute();
    }

    private void initRating(GameCommunityResult.DataBean.GameScoreBean bean) {
        // The score is halved for the rating bar, so "8.6" shows 4.3 stars.
        ratingBar.setRating(Float.parseFloat(bean.getScore()) / 2);
        // All five bars share the total number of raters as their max, so each fills in
        // proportion. With 50 raters and a 10-point count of 20, pb1 is 40% full. The bars go from
        // the 10-point count in pb1 down to the 2-point count in pb5.
        pb1.setMax(Integer.parseInt(bean.getNumuser()));
        pb2.setMax(Integer.parseInt(bean.getNumuser()));
        pb3.setMax(Integer.parseInt(bean.getNumuser()));
        pb4.setMax(Integer.parseInt(bean.getNumuser()));
        pb5.setMax(Integer.parseInt(bean.getNumuser()));

        pb1.setProgress(Integer.parseInt(bean.getScore10num()));
        pb2.setProgress(Integer.parseInt(bean.getScore8num()));
        pb3.setProgress(Integer.parseInt(bean.getScore6num()));
        pb4.setProgress(Integer.parseInt(bean.getScore4num()));
        pb5.setProgress(Integer.parseInt(bean.getScore2num()));
        tvScore.setText(bean.getScore());
        tvRatingNumber.setText(bean.getNumuser() + "人评分");
    }
}
