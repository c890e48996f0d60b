/*
 * Shows a vertically paged, full-screen feed of the user's watched videos, where each page plays
 * one video with its danmaku overlay, and a sliding comment panel can be opened for the game
 * behind a video. The list starts from items delivered through an EventBus event and grows page by
 * page from the video-trace request as the user scrolls. PagerLayoutManager callbacks drive
 * playVideo and releaseVideo. These keep the current page's player and danmaku view in fields that
 * the lifecycle methods and the danmaku toggle then act on. Opening the comment panel stores the
 * game id in gid, rebuilds the comment list and adapter, and loads page 1; liking, replying and
 * opening comment details all work on that list.
 */
package com.box.aiqu.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.forpublic.ScrollImageViewActivity;
import com.box.aiqu.activity.forpublic.SlideImageViewActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.GameDetail.CommentDetailActivity;
import com.box.aiqu.adapter.func.GameCommunityAdapter;
import com.box.aiqu.adapter.video.VideoPlayerAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameCommunityResult;
import com.box.aiqu.domain.ReplyResult;
import com.box.aiqu.domain.VideoPlayerBean;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.myinterface.OnViewPagerListener;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.ShareUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.MyGSYVideoPlayer;
import com.box.aiqu.view.PagerLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class HistoryVideoDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private PagerLayoutManager manager;
    private VideoPlayerAdapter videoPlayerAdapter;
    /**
     * Shared with videoPlayerAdapter, which is built on this same list, so appending here and
     * notifying the adapter is how new pages appear; positions from the pager and from item clicks
     * index into it.
     */
    private List<VideoPlayerBean.ListsBean> playerBeanList = new ArrayList<>();
    @BindView(R.id.iv_switch_danmu)
    ImageView switchDanmu;
    @BindView(R.id.tv_comments_num)
    TextView tv_comments_num;
    private boolean isShowDanmu = true;
    private int currentNum = 0;
    private int position;
    /**
     * The danmaku view and player below are set by playVideo from the page now on screen, so
     * onResume, onPause, onDestroy and the danmaku toggle act on that page.
     */
    private View currentItemView;
    private DanmakuView mDanmakuView;
    private MyGSYVideoPlayer player;

    @OnClick({R.id.iv_back, R.id.iv_switch_danmu, R.id.ll_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switch_danmu:
                // danmuSwitch holds the toggle state and the icon is swapped with it; playVideo
                // reads the same flag, so later pages open in the state chosen here.
                if (danmuSwitch) {
                    mDanmakuView.hide();
                    danmuSwitch = false;
                    switchDanmu.setImageResource(R.mipmap.danmaku_close_bg);
                } else {
                    mDanmakuView.show();
                    danmuSwitch = true;
                    switchDanmu.setImageResource(R.mipmap.danmaku_open_bg);
                }
                break;
            // Tapping the panel's container hides it again.
            case R.id.ll_comment:
                commentHide();
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_video_history_play;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCenter.EventCode.HISTORY_VIDEO:
                // The event's list is appended, not swapped in; pageCode in initView is computed
                // from this list's size, so items that arrive after initView are not counted in
                // it.
                List<VideoPlayerBean.ListsBean> listsBeanList = (List<VideoPlayerBean.ListsBean>) eventCenter.getData();
                playerBeanList.addAll(listsBeanList);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the danmaku only when it was prepared and then paused, matching onPause, which
        // pauses it only once it is prepared.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
        if (player != null) {
            player.onVideoResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    protected void initView() {
        // Index of the tapped item in the preloaded list; the pager scrolls there before the first
        // page is played.
        position = getIntent().getIntExtra("position", 0);
        // Page number is the count of pages already received, assuming 10 per page: 20 preloaded
        // items give 2 and 23 give 3, and getData() increments before fetching, so the next
        // request asks for the page after them.
        pageCode = (playerBeanList.size() + 9) / 10;
        llComment = (RelativeLayout) findViewById(R.id.ll_comment);
        rvComments = (RecyclerView) findViewById(R.id.rv_comments);
        videoPlayerAdapter = new VideoPlayerAdapter(context, R.layout.item_video_player, 2, playerBeanList);
        manager = new PagerLayoutManager(context, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(videoPlayerAdapter);
        recyclerView.scrollToPosition(position);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                // The first laid-out page is played at its adapter position, which starts at the
                // "position" read from the intent.
                playVideo(manager.getPosition(view), view);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                // Stops and frees the player of the page leaving the screen.
                releaseVideo(view);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                // Plays the page that settled on screen, at its adapter position.
                playVideo(position, view);
            }
        });
        videoPlayerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the next page of history videos when the feed nears its end.
                getData();
            }
        }, recyclerView);

        videoPlayerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.good_num:
                        // The row changes only after the server confirms the like, inside setGood.
                        setGood(playerBeanList.get(position).getId(), position);
                        break;
                    case R.id.comment_num:
                        // The game id is stored so the comment requests, the reply and the detail
                        // screens all target this video's game; the panel header shows its comment
                        // count, and the comments reload from page 1.
                        gid = playerBeanList.get(position).getId();
                        tv_comments_num.setText(playerBeanList.get(position).getCountcomment() + "条评论");
                        comment_page = 1;
                        initComments();
                        commentsShow();
                        break;
                    case R.id.ll_download:
                        Util.gotoGame(context, playerBeanList.get(position).getId(),"", false);
                        break;
                    case R.id.share_num:
                        // Sharing goes ahead only when the box setting's IsShowHeji and is_usertg
                        // flags are both "1". With IsShowHeji off, the server message in B is
                        // toasted; with only is_usertg off, a fixed toast is shown.
                        NetWork.getInstance().getBoxSetting(AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
                            @Override
                            public void onResponse(BoxSettingResult response) {
                                if (response == null) return;
                                if (response.getC().getIsShowHeji().equals("1")) {
                                    if ("1".equals(response.getC().getIs_usertg())) {
                                        new ShareUtils(context, playerBeanList.get(position).getShareUrl())
                                                .doShare(playerBeanList.get(position).getGamename(), playerBeanList.get(position).getWelfare(), playerBeanList.get(position).getPic1(), new ShareUtils.ShareResult() {
                                                    @Override
                                                    public void shareSuccess(int code) {
                                                    }
                                                });
                                    } else {
                                        Util.toast(context,"开发中...");
                                    }
                                } else {
                                    Util.toast(context,response.getB());
                                }
                            }

                            @Override
                            public void onError(Request request, Exception e) {

                            }
                        });

                }
            }
        });

    }

    private RelativeLayout llComment;
    private RecyclerView rvComments;
    private GameCommunityAdapter adapter;
    private List<GameCommunityResult.DataBean.ListsBean> mCommentsDatas;
    /**
     * Danmaku toggle state, read by every playVideo call.
     */
    private boolean danmuSwitch = true;
    /**
     * Chooses game_type for the detail screens and decides whether a reply needs the phone and
     * played checks.
     */
    private boolean isFenBao = true;
    private int imgIndex = 0;
    /**
     * Game id of the video whose comments are open; empty until a comment button is tapped.
     */
    private String gid = "";
    /**
     * Next comment page to request; it is post-incremented at each call site.
     */
    private int comment_page = 1;
    /**
     * Last history page number requested from the server.
     */
    private int pageCode;
    private LinearLayoutManager llManager;

    private void initComments() {
        // A fresh list and adapter are made each time the panel opens, so comments from a
        // previously opened video never mix into this one.
        mCommentsDatas = new ArrayList<>();
        adapter = new GameCommunityAdapter(R.layout.item_video_community, mCommentsDatas);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The item animator is removed, so notifyItemChanged after a like redraws the row without
        // a change animation.
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(manager);
        rvComments.setNestedScrollingEnabled(true);
        rvComments.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Posted sticky before startActivity, so CommentDetailActivity can still read the
                // comment once it has started and subscribed.
                EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.COMMENT_GAME_DATA, mCommentsDatas.get(position)));
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("gid",gid);
                // game_type is "gm" when isFenBao is false and "NORMAL" otherwise; the same flag
                // picks the reply path below.
                if (!isFenBao) {
                    intent.putExtra("game_type", "gm");
                } else {
                    intent.putExtra("game_type", "NORMAL");

                }
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
                // Liking needs a login; without one, the login screen opens instead.
                if (view.getId() == R.id.comments_iv_like) {
                    if (AppService.isLogined){
                        clickZan(mCommentsDatas.get(position).getId(), gid,position);
                    }else {
                        Util.skip((Activity) context, LoginActivity.class);
                    }

                }
                // Both badge taps post a ChatImageBean with no bitmap and only a type, which
                // ScrollImageViewActivity picks up as a sticky event.
                if (view.getId()==R.id.rv_comments_tv_reward){
                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("comment_award");
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.CHAT_IMAGE, chatImageBean));
                    Util.skip((Activity) context, ScrollImageViewActivity.class);
                }
                if (view.getId()==R.id.rv_comments_iv_duanwei){
                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("duan_wei");
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.CHAT_IMAGE, chatImageBean));
                    Util.skip((Activity) context, ScrollImageViewActivity.class);
                }
                // Replying needs a login. When isFenBao is true, the account must also have a
                // bound phone and have played the game, checked by isBinding and then isPlayed
                // before the dialog opens.
                if (view.getId() == R.id.comment_iv_comment) {
                    if (AppService.isLogined){
                        if (!isFenBao) {
                            DialogUtil.showCommentDialog(context, new DialogUtil.CommentBack() {
                                @Override
                                public void onOkClick(String content) {
                                    sendComments(content, mCommentsDatas.get(position).getId());
                                }
                            });
                        } else {
                            isBinding(position);
                        }
                    }else {
                        Util.skip((Activity) context, LoginActivity.class);
                    }
                }
                // Same navigation as tapping the row itself.
                if (view.getId() == R.id.comment_tv_5) {
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.COMMENT_GAME_DATA, mCommentsDatas.get(position)));
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("gid", gid);
                    if (!isFenBao) {
                        intent.putExtra("game_type", "gm");
                    } else {
                        intent.putExtra("game_type", "NORMAL");

                    }
                    startActivity(intent);
                }
                // The three thumbnails map to imgIndex 0, 1 and 2, so the slide viewer opens on
                // the tapped picture of the comment's pic list.
                if (view.getId() == R.id.comment_iv_1 || view.getId() == R.id.comment_iv_2 || view.getId() == R.id.comment_iv_3) {
                    if (view.getId() == R.id.comment_iv_1) {
                        imgIndex = 0;
                    } else if (view.getId() == R.id.comment_iv_2) {
                        imgIndex = 1;
                    } else {
                        imgIndex = 2;
                    }
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.IMAGE_DATA, mCommentsDatas.get(position).getPic()));
                    Intent intent = new Intent(context, SlideImageViewActivity.class);
                    intent.putExtra("img_index", imgIndex);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes the current page and then advances the field, so each load-more asks for
                // the following page.
                getCommentsData(comment_page++);
            }
        }, rvComments);

        // The only shown caller resets comment_page to 1 first, so page 1 is requested here and
        // the field becomes 2.
        getCommentsData(comment_page++);


    }

    /**
     * The parameter shadows the field. Only page 1 clears the list, so later pages append to it.
     */
    private void getCommentsData(int comment_page) {
        showLoadingDialog();
        if (comment_page == 1) {
            mCommentsDatas.clear();
        }
        NetWork.getInstance().getCommunityData(SaveUserInfoManager.getInstance(context).get("uid"), gid, comment_page, new OkHttpClientManager.ResultCallback<GameCommunityResult>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(GameCommunityResult response) {
                dismissLoadingDialog();
                // A null response, missing data, a code other than 1, or an empty page all end in
                // loadEmptyView without changing the load-more state.
                if (response == null) {
                    loadEmptyView();
                    return;
                }
                if (response.getData() == null) {
                    loadEmptyView();
                    return;
                }
                if (response.getCode() == 1) {
                    if (response.getData().getLists().size() == 0) {
                        loadEmptyView();
                        return;
                    }
                    mCommentsDatas.addAll(response.getData().getLists());
                    adapter.notifyDataSetChanged();
                    // Load-more stops once now_page reaches total_page. For example, page 3 of 3
                    // calls loadMoreEnd, while page 2 of 3 calls loadMoreComplete so page 3 can be
                    // requested.
                    if (response.getData().getNow_page() >= response.getData().getTotal_page()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                } else {
                    loadEmptyView();
                }
            }
        });
    }

    private void loadEmptyView() {
        // A new empty view is inflated on every call and handed to the comment adapter with this
        // game's no-comments text.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText("该游戏暂无点评~");
        adapter.setEmptyView(emptyView);
    }

    private void getData() {
        // Incremented before the call; a failed request steps it back and marks load-more as
        // failed so that page is asked again, while an empty response still advances pageCode.
        pageCode++;
        NetWork.getInstance().getVideoTrace(SaveUserInfoManager.getInstance(context).get("uid"), pageCode, new OkHttpClientManager.ResultCallback<VideoPlayerBean>() {
            @Override
            public void onError(Request request, Exception e) {
                pageCode--;
                videoPlayerAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(VideoPlayerBean response) {
                // A null response or a missing list returns without calling any load-more method.
                if (response == null) return;
                if (response.getLists() == null) return;

                if (response.getLists().size() > 0) {
                    playerBeanList.addAll(response.getLists());
                    videoPlayerAdapter.notifyDataSetChanged();
                    // Same end rule as the comments: page 5 of a total of 5 ends load-more, while
                    // an earlier page keeps it open.
                    if (response.getNow_page() >= response.getTotal_page()) {
                        videoPlayerAdapter.loadMoreEnd();
                    } else {
                        videoPlayerAdapter.loadMoreComplete();
                    }
                }

            }
        });
    }

    private void setGood(String gid, int position) {
        NetWork.getInstance().setVideoGood(SaveUserInfoManager.getInstance(context).get("uid"), gid, new OkHttpClientManager.ResultCallback<BaseData>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseData response) {
                if (response == null) return;
                // The server message is toasted for any non-null reply; only code "1" updates the
                // row.
                Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                if ("1".equals(response.getCode())) {
                    playerBeanList.get(position).setSelfGood("1");
                    // goodCount is kept as a string, so it is parsed, incremented and stored back
                    // (for example "12" becomes "13") before only that row is redrawn.
                    int good = Integer.parseInt(playerBeanList.get(position).getGoodCount())+1;
                    playerBeanList.get(position).setGoodCount(String.valueOf(good));
                    videoPlayerAdapter.notifyItemChanged(position);
                }
            }


        });

    }

    private void playVideo(int position, View view) {
        // Views are looked up inside this page's item view and kept in fields, so later toggles
        // and lifecycle calls reach this page's player and overlay.
        mDanmakuView = (DanmakuView) view.findViewById(R.id.sv_danmaku);
        player = (MyGSYVideoPlayer) view.findViewById(R.id.videoView);
        // The shared danmaku context and this page's danmaku view are attached before setUp and
        // startPlayLogic; the comment list is handed over as danmaku right after playback starts.
        player.setDanmakuContext(videoPlayerAdapter.getDanmakuContext());
        player.setmDanmakuView(mDanmakuView);
        player.setUp(playerBeanList.get(position).getVideocurl(), false, "");
        // The title, back and fullscreen controls are hidden, and touch gestures on the player are
        // turned off.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        player.setIsTouchWiget(false);
        player.startPlayLogic();
        player.setDanmus(playerBeanList.get(position).getCommentlist());
        // Each new page follows the toggle state kept in danmuSwitch.
        if (danmuSwitch) {
            mDanmakuView.show();
        } else {
            mDanmakuView.hide();
        }
    }

    /**
     * 页面销毁后记得调用播放器的release
     */
    private void releaseVideo(View view) {
        // Overwrites the player field with the leaving page's player; the danmaku view cleared
        // below is whichever one playVideo stored last.
        player = (MyGSYVideoPlayer) view.findViewById(R.id.videoView);
        if (player != null) {
            player.release();
        }

        if (mDanmakuView != null) {
            mDanmakuView.removeAllDanmakus(true);
        }
    }

    private void clickZan(final String comentId, final String gid, final int position) {
        showLoadingDialog();
        // The like request runs in doInBackground, off the main thread; onPostExecute runs on the
        // main thread, where the dialog is closed and the row updated.
        new AsyncTask<Void, Void, WriteCommentResult>() {

            @Override
            protected WriteCommentResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(context)
                        .likeCommentUrl(gid, comentId, SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(WriteCommentResult result) {
                super.onPostExecute(result);
                dismissLoadingDialog();
                // When A is "1", the comment is marked liked and its good count goes up by one,
                // for example "4" to "5"; the server message in B is toasted in both cases.
                if (result.getA().equals("1")) {

                    mCommentsDatas.get(position).setIsgood(1);
                    int good = Integer.parseInt(mCommentsDatas.get(position).getGood()) + 1;
                    mCommentsDatas.get(position).setGood(String.valueOf(good));
                    adapter.notifyItemChanged(position);
                }
                Util.toast(context,result.getB());
            }
        }.execute();
    }

    /**
     * 判断账号是否有绑定手机号
     */
    public void isBinding(final int position) {
        new AsyncTask<Void, Void, CheckBindResult>() {

            @Override
            protected CheckBindResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).getcheckBindingUrl(SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(CheckBindResult result) {
                super.onPostExecute(result);
                // A null A ends silently, and an A other than "1" does nothing either. When A is
                // "1", state 1 in C means a phone is bound and leads to isPlayed; any other state
                // offers to open UserSettingActivity.
                if (result.getA() == null) {
                    return;
                }
                if (result.getA().equals("1")) {
                    if (result.getC().getState() == 1) {
                        //绑定了手机号
                        isPlayed(position);
                    } else {
                        //没有绑定手机号
                        DialogUtil.popupWarmPromptDialog(context, false, false, "温馨提示", "请先绑定手机号哦！", "现在绑定", "取消", new ICallBack() {
                            @Override
                            public void onOkClick() {
                                Intent intent = new Intent(context, UserSettingActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            }
        }.execute();
    }

    /**
     * 判断是否玩过该游戏，玩过才能评论
     */
    public void isPlayed(final int position) {
        // Asks, by game id and the user's login, whether this game has been played. Only code "1"
        // opens the reply dialog; a null reply or any other code shows the same refusal toast, and
        // a failed request shows nothing.
        NetWork.getInstance().getIsPlayed(gid, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<BaseData>() {
            @Override
            public void onResponse(BaseData response) {
                if (response == null) {
                    Toast.makeText(context, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.getCode().equals("1")) {
                    DialogUtil.showCommentDialog(context, new DialogUtil.CommentBack() {
                        @Override
                        public void onOkClick(String content) {
                            // The reply's pid is the id of the comment whose reply icon was
                            // tapped.
                            sendComments(content, mCommentsDatas.get(position).getId());
                        }
                    });
                } else {
                    Toast.makeText(context, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * 回复评论
     * <p>
     * content  回复的内容   pid  回复楼层ID
     */
    private void sendComments(final String content, String pid) {
        // Empty or null content is rejected with a toast before any loading dialog or request.
        if (TextUtils.isEmpty(content)) {
            Util.toast(context,"文章内容不能为空");
            return;
        }
        showLoadingDialog();
        // The body is prefixed with a masked login: its first character, "***", its last character
        // and a colon. So login "abcdef" with content "hi" sends "a***f:hi".
        int length = AppService.getUserInfo().getUser_login().length();
        NetWork.getInstance().sendCommentUrl(SaveUserInfoManager.getInstance(context).get("uid"), gid, pid,
                AppService.getUserInfo().getUser_login().substring(0, 1)
                        + "***" + AppService.getUserInfo().getUser_login().substring(length - 1, length) + ":" + content, new OkHttpClientManager.ResultCallback<ReplyResult>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(ReplyResult result) {
                        dismissLoadingDialog();
                        if (result == null) {
                            return;
                        }
                        if (result.getA().equals("1")) {
                            Util.toast(context,result.getB());
                            // After a successful reply, the list reloads from page 1, which clears
                            // it, and comment_page moves to 2 for the next load-more.
                            comment_page = 1;
                            getCommentsData(comment_page++);
                        } else {
                            Util.toast(context,result.getB());
                        }

                    }
                });

    }

    private void commentHide() {
        // The panel is hidden at once, and the anim_hide animation is attached to it.
        llComment.setVisibility(View.GONE);
        llComment.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_hide));

    }

    private void commentsShow() {
        // The panel is made visible, and the anim_show animation is attached to it.
        llComment.setVisibility(View.VISIBLE);
        llComment.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_show));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the danmaku view last stored by playVideo and drops the reference; the player is
        // released only through releaseVideo.
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

}
