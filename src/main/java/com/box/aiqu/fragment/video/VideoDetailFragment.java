/*
 * Shows a vertically paging feed of game videos that loads page by page and auto-plays whichever
 * item is in view. It overlays that video's comment strings as scrolling danmaku, and has a
 * slide-in panel of game reviews. lazyLoad builds the danmaku view, the feed adapter, the snap
 * helper and the scroll listener, then getData appends pages. When scrolling stops, autoPlayVideo
 * updates currentNum and currentItemView, and addDanmu reads comments for currentNum. Playback
 * also follows the fragment's visibility hint and EventBus codes 380 and 390. Replies in the
 * review panel pass login, binding and played checks before sendComments posts and reloads page 1.
 */
package com.box.aiqu.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.function.LoginActivity;
import com.box.aiqu.activity.function.ScrollImageViewActivity;
import com.box.aiqu.activity.function.SlideImageViewActivity;
import com.box.aiqu.activity.function.UserSettingActivity;
import com.box.aiqu.activity.main.CommentDetailActivity;
import com.box.aiqu.activity.main.GameDetailsLIActivity;
import com.box.aiqu.activity.main.HistoryVideoDetailActivity;
import com.box.aiqu.adapter.main.GameDetailsCommentsAdapter;
import com.box.aiqu.adapter.main.VideoPlayerAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.CommentsResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ReplyResult;
import com.box.aiqu.domain.VideoPlayerBean;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.ShareUtils;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频玩赚详情详情页
 */
public class VideoDetailFragment extends LazyLoadFragment {
    /**
     * The video feed. The PagerSnapHelper attached in lazyLoad makes it settle on one item at a
     * time.
     */
    @BindView(R.id.rebate_info_zone)
    RecyclerView recyclerView;
    /**
     * Bound here and looked up again by the same id in initDanmu. onDestroy sets it to null, so
     * later uses test it for null first.
     */
    @BindView(R.id.snackbar_text)
    IDanmakuView mDanmakuView;
    @BindView(R.id.iv_not_distrub)
    ImageView switchDanmu;
    /**
     * Header of the review panel. Its text comes from the tapped video's comment count, so a count
     * of 12 shows as "12条评论".
     */
    @BindView(R.id.tv_4)
    TextView tv_comments_num;
    // 视频翻页适配器
    private VideoPlayerAdapter videoPlayerAdapter;
    // 游戏评论适配器
    private GameDetailsCommentsAdapter adapter;
    private LinearLayoutManager llManager;// 布局管理器
    /**
     * Only ever grows by appending whole pages, so an adapter position is also an index into this
     * list. The click handlers, setGood and addDanmu all depend on that.
     */
    private List<VideoPlayerBean.ListsBean> playerBeanList = new ArrayList<>();// 视频列表数据集合
    private List<CommentsResult.CBean.ListsBean> mCommentsDatas;// 游戏评论数据集合
    /**
     * Read by autoPlayVideo: when both this and lastVisibleItem are 0 it starts the first child's
     * player, and lastVisibleItem bounds its loop over children.
     */
    private int firstVisibleItem;// 第一条可见项的索引值
    private int lastVisibleItem;// 最后可见项的索引值
    /**
     * Shared by autoPlayVideo, event 390 and getCurrentVideoView. Every start, pause or suspend of
     * "the current video" acts on the player inside this view.
     */
    private View currentItemView;// 获取当前item项
    /**
     * The next page to request. Callers pass page++, so the request uses the current value and the
     * field moves one ahead.
     */
    private int page = 1; // 视频列表页数
    /**
     * Set by autoPlayVideo from the first visible adapter position. addDanmu takes the danmaku
     * text from this index.
     */
    private int currentNum = 0;// 当前条目
    private boolean danmuSwitch = true; // 弹幕开关状态
    /**
     * Event 380 restarts playback only when both this flag and isVideoPlayFragmentVisibleToUser
     * are true. Each flag is written from a different source.
     */
    private boolean isVideoFragmentVisibleToUser;// 视频fragment能否被自动播放
    private boolean isVideoPlayFragmentVisibleToUser;// 当前视频播放能否被播放

    private LinearLayout llComment;// 游戏评论区
    private RecyclerView rvComments;// 评论列表
    /**
     * Picks the reply flow and the detail tag. False opens the reply dialog directly and tags
     * details "gm". True goes through isBinding and isPlayed first and tags "NORMAL".
     */
    private boolean isFenBao = true;// 是否为分包
    private int imgIndex = 0;//图片顺序
    private String gid = "";// 游戏id
    /**
     * Next review page to request, advanced with comment_page++ the same way as page.
     */
    private int comment_page = 1;//评论页

    /**
     * The toggle hides or shows the danmaku layer and swaps its icon, keeping the state in
     * danmuSwitch. Tapping the panel container hides the review panel.
     */
    @OnClick({R.id.iv_not_distrub, R.id.ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_not_distrub:
                if (danmuSwitch) {
                    //关闭弹幕
                    mDanmakuView.hide();
                    danmuSwitch = false;
                    switchDanmu.setImageResource(R.mipmap.deal_check2);
                } else {
                    //打开弹幕
                    mDanmakuView.show();
                    danmuSwitch = true;
                    switchDanmu.setImageResource(R.mipmap.deal_notice_arrow);
                }
                break;
            case R.id.ll:
                commentHide();
                break;
        }
    }

    /**
     * fragment是否对用户可见
     *
     * @param isVisibleToUser
     * @description 视频播放页复杂控制逻辑
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so event 380 can require both this fragment and the outer one to be visible
        // before starting playback.
        isVideoPlayFragmentVisibleToUser = isVisibleToUser;
        // Starts the current video only once an item view is known. The iv_ingame icon is swapped
        // and tagged "start" to match. Otherwise it pauses, but only when the player reports
        // canPause.
        if (getCurrentVideoView() != null && isVisibleToUser) {
            getCurrentVideoView().start();
            ImageView iv = (ImageView) currentItemView.findViewById(R.id.iv_ingame);
            iv.setImageResource(R.mipmap.func_award);
            iv.setTag("start");
        } else {
            if (getCurrentVideoView() != null&&getCurrentVideoView().canPause()) {
                getCurrentVideoView().pause();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs first so danmakuContext exists and the view begins preparing before the first page
        // can trigger addDanmu.
        initDanmu();
        llComment = (LinearLayout) findViewById(R.id.ll);
        rvComments = (RecyclerView) findViewById(R.id.rl_pwd);

        // The adapter shares playerBeanList, so getData only needs addAll plus a notify to show
        // new items.
        videoPlayerAdapter = new VideoPlayerAdapter(mActivity, R.layout.item_red_pack_earn, playerBeanList);
        llManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(llManager);
        recyclerView.setAdapter(videoPlayerAdapter);

        // 用于辅助RecyclerView，实现类似于ViewPager的滚动效果
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // 将到达指定的位置，有RecyclerView准确的处理滚动
        snapHelper.attachToRecyclerView(recyclerView);
        // Playback and danmaku follow scroll state. Idle picks and plays the visible video, then
        // queues its comments if the danmaku view is prepared. Dragging re-runs autoplay and
        // clears all danmaku. Settling suspends the current video.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:// 停止滚动
                        autoPlayVideo(recyclerView);
                        if (mDanmakuView.isPrepared()) {
                            addDanmu();
                        } else {
                            LogUtils.e("danmaku isPrepared = false");
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动中
                        autoPlayVideo(recyclerView);
                        mDanmakuView.removeAllDanmakus(true);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滚动
                        // 暂停当前视频
                        if (getCurrentVideoView() != null) {
                            getCurrentVideoView().suspend();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Each load-more request fetches the next page and advances page. On failure getData
        // rewinds page so the same page is asked for again.
        videoPlayerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(page++);
            }
        }, recyclerView);

        // 视频枚举点击事件
        videoPlayerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens the game's detail screen with the tapped video's id as "gid".
                    case R.id.ll_3_title:
                        Intent intent = new Intent(mActivity, GameDetailsLIActivity.class);
                        intent.putExtra("gid", playerBeanList.get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.comment_num:
                        // Switches the review panel to this video's game. The page is reset and
                        // initComments builds a new list and adapter, so the previous game's
                        // reviews are dropped before the panel slides in.
                        gid = playerBeanList.get(position).getId();
                        tv_comments_num.setText(playerBeanList.get(position).getCountcomment() + "条评论");
                        comment_page = 1;
                        initComments();
                        commentsShow();

                        break;
                    case R.id.separation:
                        ShareUtils share = new ShareUtils(mActivity, playerBeanList.get(position).getShareUrl());
                        // Shares the video's share URL with a fixed title, description and logo.
                        // The success callback does nothing.
                        share.doShare("中国最专业的手游福利平台!", "手游福利,上线即送满VIP,无限元宝，充值3折起，5千款手游任选！", "http://cdn.example/applogo.png", new ShareUtils.ShareResult() {
                            @Override
                            public void shareSuccess(int code) {

                            }
                        });
                        break;
                    case R.id.gm_tv_gmgame:
                        // Sends a like for the video; setGood updates the row only if the server
                        // reports success.
                        setGood(playerBeanList.get(position).getId(), position);
                        break;
                }
            }
        });
        // The first request uses page 1 and leaves the field at 2 for load-more.
        getData(page++);
    }

    /*   ---------------    评论部分-------------------*/

    private void initComments() {
        // A new list and adapter are created on every call, so earlier callbacks keep pointing at
        // the old list.
        mCommentsDatas = new ArrayList<>();
        adapter = new GameDetailsCommentsAdapter(R.layout.notification_template_icon_group, mCommentsDatas, gid, mActivity);
        //构建管理器
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // With the item animator removed, notifyItemChanged after a like redraws the row without a
        // change animation.
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(manager);
        rvComments.setNestedScrollingEnabled(true);

        //设置适配器
        rvComments.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sticky event (code 70) holds the tapped review. EventBus sticky delivery
                // lets CommentDetailActivity receive it after it starts and registers.
                EventBus.getDefault().postSticky(new EventCenter<>(70,
                        mCommentsDatas.get(position)));
                Intent intent = new Intent(mActivity, CommentDetailActivity.class);
                intent.putExtra("gid", gid);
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Liking needs a login; without one the login screen opens instead.
                if (view.getId() == R.id.comments_iv_like) {
                    if (MyApplication.isLogined) {
                        clickZan(mCommentsDatas.get(position).getId(), gid, position);
                    } else {
                        Util.skip(mActivity, LoginActivity.class);
                    }
                }
                // rl_top1 and rl_reply1 both open ScrollImageViewActivity through a sticky code
                // 280 event with no bitmap. Only the type string differs.
                if (view.getId() == R.id.rl_top1) {
                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("comment_award");
                    EventBus.getDefault().postSticky(new EventCenter<ChatImageBean>(280, chatImageBean));
                    Util.skip(mActivity, ScrollImageViewActivity.class);
                }
                if (view.getId() == R.id.rl_reply1) {
                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("duan_wei");
                    EventBus.getDefault().postSticky(new EventCenter<ChatImageBean>(280, chatImageBean));
                    Util.skip(mActivity, ScrollImageViewActivity.class);
                }
                // Replies need a login. The reply is sent with the tapped review's id, both on the
                // direct path and through isBinding and isPlayed.
                if (view.getId() == R.id.comment_iv_comment) {
                    if (MyApplication.isLogined) {
                        if (!isFenBao) {
                            DialogUtil.showCommentDialog(mActivity, new DialogUtil.CommentBack() {
                                @Override
                                public void onOkClick(String content) {
                                    sendComments(content, mCommentsDatas.get(position).getId());
                                }
                            });
                        } else {
                            isBinding(position);
                        }
                    } else {
                        Util.skip(mActivity, LoginActivity.class);
                    }
                }
                if (view.getId() == R.id.comment_tv_5) {
                    EventBus.getDefault().postSticky(new EventCenter<>(70,
                            mCommentsDatas.get(position)));
                    Intent intent = new Intent(mActivity, CommentDetailActivity.class);
                    intent.putExtra("gid", gid);
                    if (!isFenBao) {
                        intent.putExtra("game_type", "gm");
                    } else {
                        intent.putExtra("game_type", "NORMAL");
                    }
                    startActivity(intent);
                }
                // Maps the three thumbnails to indexes 0, 1 and 2. The full picture list goes out
                // as sticky event 130, and the tapped index goes as img_index so the viewer opens
                // on that image.
                if (view.getId() == R.id.comment_iv_1 || view.getId() == R.id.comment_iv_2 || view.getId() == R.id.comment_iv_3) {
                    if (view.getId() == R.id.comment_iv_1) {
                        imgIndex = 0;
                    } else if (view.getId() == R.id.comment_iv_2) {
                        imgIndex = 1;
                    } else {
                        imgIndex = 2;
                    }
                    EventBus.getDefault().postSticky(new EventCenter<>(130,
                            mCommentsDatas.get(position).getPic()));
                    Intent intent = new Intent(mActivity, SlideImageViewActivity.class);
                    intent.putExtra("img_index", imgIndex);
                    startActivity(intent);
                }
            }
        });
        // Load-more fetches the next review page; the first page is requested right after setup.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentsData(comment_page++);
            }
        }, rvComments);
        getCommentsData(comment_page++);
    }

    /**
     * 获取评论列表
     *
     * @param pageIndex
     */
    private void getCommentsData(int pageIndex) {
        // The loading dialog is dismissed in both the error and the response callback.
        showLoadingDialog();
        // Page 1 clears the list, so the refresh after posting a reply replaces the reviews
        // instead of appending duplicates.
        if (pageIndex == 1) {
            mCommentsDatas.clear();
        }
        NetWork.getInstance().getCommentUrl(gid, pageIndex, new OkHttpClientManager.ResultCallback<CommentsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(CommentsResult resultBean) {
                dismissLoadingDialog();
                // A null result, a null body, a non-1 status, or a page with no entries all
                // install the "no reviews" empty view.
                if (resultBean == null) {
                    loadEmptyView();
                    return;
                }
                if (resultBean.getC() == null) {
                    loadEmptyView();
                    return;
                }
                if (resultBean.getA() == 1) {//完成获取
                    if (resultBean.getC().getLists().size() == 0) {
                        loadEmptyView();
                        return;
                    }
                    mCommentsDatas.addAll(resultBean.getC().getLists());
                    adapter.notifyDataSetChanged();
                    // Stops load-more once the server's current page reaches the total. For
                    // example, now_page 3 of total_page 3 ends it, and 2 of 3 allows another
                    // request.
                    if (resultBean.getC().getNow_page() >= resultBean.getC().getTotal_page()) {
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

    //加载空数据
    private void loadEmptyView() {
        // A new empty view with fixed text is inflated on every call and handed to the adapter.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.shoye_recomand_game_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_game_name);
        tv.setText("该游戏暂无点评~");
        adapter.setEmptyView(view);
    }

    /*   ---------------    评论部分-------------------*/

    private void getData(final int page) {
        NetWork.getInstance().getVideoListUrl(page, new OkHttpClientManager.ResultCallback<VideoPlayerBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rewinds the field to the failed page. If page 2 fails, the field goes back from
                // 3 to 2, so the next load-more retries page 2.
                VideoDetailFragment.this.page = page;
                videoPlayerAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(VideoPlayerBean bean) {
                // A null body or null list leaves the feed unchanged.
                if (bean == null) {
                    return;
                }
                if (bean.getLists() == null) {
                    return;
                }
                playerBeanList.addAll(bean.getLists());
                videoPlayerAdapter.notifyDataSetChanged();
                // After the first page arrives, the list scrolls to the position held statically by
                // HistoryVideoDetailActivity, so the player reopens on the entry that was chosen
                // there.
                if (page == 1) {
                    recyclerView.smoothScrollToPosition(HistoryVideoDetailActivity.getPosition);
                }
                // The null check is needed because onDestroy nulls the view while a request can
                // still be in flight.
                if (mDanmakuView != null && mDanmakuView.isPrepared()) {
                    addDanmu();
                } else {
                    LogUtils.e("danmaku isPrepared = false");
                }
                // Same end-of-list rule as the reviews: load-more ends when now_page is at or past
                // total_page.
                if (bean.getNow_page() >= bean.getTotal_page()) {
                    videoPlayerAdapter.loadMoreEnd();
                } else {
                    videoPlayerAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 设置点赞
     *
     * @param gid
     * @param position
     */
    private void setGood(String gid, final int position) {
        // Toasts the server message whatever the outcome. Only status "1" marks the video as liked
        // and bumps its count; for example "12" becomes "13" and that row is redrawn.
        NetWork.getInstance().setVideoGood(gid, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult result) {
                if (result == null) {
                    return;
                }
                Toast.makeText(mActivity, result.getB(), Toast.LENGTH_SHORT).show();
                if ("1".equals(result.getA())) {
                    playerBeanList.get(position).setSelfGood("1");
                    int temp = Integer.parseInt(playerBeanList.get(position).getGoodCount());
                    temp += 1;
                    playerBeanList.get(position).setGoodCount(String.valueOf(temp));
                    videoPlayerAdapter.notifyItemChanged(position);
                }
            }
        });

    }

    /**
     * 视频列表自动播放
     *
     * @param recyclerView
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        // 获取当前视频的索引
        currentNum = llManager.findFirstVisibleItemPosition();
        // When both tracked indexes are 0, it starts the first attached child's player if it is
        // not already playing, and makes that child the current item.
        if (firstVisibleItem == 0 && lastVisibleItem == 0) {
            if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                // 获取当前项
                UniversalVideoView player = null;
                if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                    player = (UniversalVideoView) recyclerView.getChildAt(0).findViewById(R.id.tv_total_charge);
                    currentItemView = recyclerView.getChildAt(0);
                }
                if (player != null && !player.isPlaying()) {
                    player.start();// 自动播放第一个
                }
            }
        }
        // Walks attached children from 0 to lastVisibleItem and stops at the first missing child.
        // Each child holding a player becomes currentItemView as it is checked, so the last one
        // examined is the one later calls act on.
        for (int i = 0; i <= lastVisibleItem; i++) {
            // 遍历每一项，如果可视区域top大于item的，并且不超过item高度
            if (recyclerView == null || recyclerView.getChildAt(i) == null) {
                return;
            }
            UniversalVideoView player = (UniversalVideoView) recyclerView.getChildAt(i).findViewById(R.id.tv_total_charge);
            if (player != null) {
                currentItemView = recyclerView.getChildAt(i);
                Rect rect = new Rect();
                // 获取可见区域
                player.getLocalVisibleRect(rect);
                int statusHeight = player.getHeight();
                // Plays only if the visible part starts within 100 px of the player's top and
                // reaches its full height. For a 600 px player, a visible rect of 50 to 600 plays
                // it, while 150 to 600 suspends it.
                if (rect.top <= 100 && rect.bottom >= statusHeight) {
                    // 视频完整可见时自动播放
                    if (!player.isPlaying()) {
                        player.start();
                    }
                    break;
                } else {
                    player.suspend();
                }
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Code 380 carries a Boolean for the outer screen's visibility. False pauses the current
        // video when possible. True restarts it only if this fragment's own visibility hint is
        // also true.
        if (eventCenter.getEventCode() == 380) {
            isVideoFragmentVisibleToUser = (Boolean) eventCenter.getData();
            if (getCurrentVideoView() != null && !isVideoFragmentVisibleToUser&&getCurrentVideoView().canPause()) {
                getCurrentVideoView().pause();
            }
            if (getCurrentVideoView() != null && isVideoFragmentVisibleToUser && isVideoPlayFragmentVisibleToUser) {
                LogUtils.e("isVideoFragmentVisibleToUser = " + isVideoFragmentVisibleToUser + "  isVideoPlayFragmentVisibleToUser" + isVideoPlayFragmentVisibleToUser);
                getCurrentVideoView().start();
                ImageView iv = (ImageView) currentItemView.findViewById(R.id.iv_ingame);
                iv.setImageResource(R.mipmap.func_award);
                iv.setTag("start");
            }
        }
        // Code 390 hands over the item view to treat as current; it is read by
        // getCurrentVideoView.
        if (eventCenter.getEventCode() == 390) {
            currentItemView = (View) eventCenter.getData();
        }
        switch (eventCenter.getEventCode()) {
            default:
        }
    }

    /**
     * 获取当前视频播放控件
     *
     * @return
     */
    private UniversalVideoView getCurrentVideoView() {
        // 获取当前项
        if (currentItemView == null) {
            // No item view has been recorded yet, so callers skip every player action.
            return null;
        }
        return (UniversalVideoView) currentItemView.findViewById(R.id.tv_total_charge);

    }

    /**
     * Built in initDanmu and used by addDanmaku's factory, so initDanmu must run before any
     * danmaku is added.
     */
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser mParser;

    /**
     * 弹幕初始化
     */
    private void initDanmu() {
        // 设置最大行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Scrolling right-to-left danmaku are limited to three rows.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        // Enables overlap prevention for scrolling and top-fixed danmaku.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mDanmakuView = (IDanmakuView) findViewById(R.id.snackbar_text);

        danmakuContext = DanmakuContext.create();
        // Configures the outlined text style at strength 3, no merging of duplicates, speed and
        // text size scaled by 1.2, and 40 px margins between danmaku. Drawing goes through
        // BackgroundCacheStuffer together with the proxy below.
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f).setCacheStuffer(new BackgroundCacheStuffer(getContext()), mCacheStufferAdapter).setMaximumLines(
                maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);
        if (mDanmakuView != null) {
            mParser = createParser();

            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // Drawing starts only after preparation finishes, which is why the callers of
                    // addDanmu first check isPrepared.
                    mDanmakuView.start();
                }
            });

            mDanmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {

                @Override
                public boolean onDanmakuLongClick(IDanmakus danmakus) {
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView view) {
                    return false;
                }

                @Override
                public boolean onDanmakuClick(IDanmakus danmakus) {
                    // Logs the number of tapped danmaku and the text of the last one. It reports
                    // the click as handled only when such a last item exists.
                    Log.d("DFM", "onDanmakuClick: danmakus size:" + danmakus.size());

                    BaseDanmaku latest = danmakus.last();
                    if (null != latest) {
                        Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text);
                        return true;
                    }
                    return false;
                }
            });
            // Preparation runs with the empty parser, so the view starts with nothing. All content
            // arrives later through addDanmaku.
            mDanmakuView.prepare(mParser, danmakuContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * Hooks the cache stuffer calls back into the fragment; only the release hook does anything.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 在这里清空复用数据（如果有）避免内存泄露
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }

    };

    /**
     * 创建解析器对象，解析输入流
     */
    private BaseDanmakuParser createParser() {
        // Returns an empty collection, so nothing is loaded from a stream.
        BaseDanmakuParser parser = new BaseDanmakuParser() {
            @Override
            protected Danmakus parse() {

                return new Danmakus();
            }
        };
        return parser;
    }

    /**
     * 添加下一页弹幕数据
     */
    private void addDanmu() {
        // Queues every comment string of the video at currentNum, staggering them by their index.
        for (int i = 0; i < playerBeanList.get(currentNum).getCommentlist().size(); i++) {
            addDanmaku((String) playerBeanList.get(currentNum).getCommentlist().get(i), i);
        }
    }

    private void addDanmaku(String s, int delay) {
        // 获取弹幕对象
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // Nothing is added if the factory returns no object or the view has already been released.
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.text = s;
        danmaku.padding = 5;
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        danmaku.isLive = false;
        // Offsets start times by half a second per index. Comments 0, 1 and 2 appear at the
        // current time, then 500 ms and 1000 ms later.
        danmaku.setTime(mDanmakuView.getCurrentTime() + delay * 500);
        danmaku.textSize = 25f;
        danmaku.textColor = Color.WHITE;
        mDanmakuView.addDanmaku(danmaku);

    }

    /**
     * 评论点赞
     *
     * @param comment_id
     * @param position
     */
    private void clickZan(final String comment_id, final String id, final int position) {
        // Runs the like request on a background thread and updates the UI in onPostExecute. On
        // status "1" the row is marked liked and its count goes up by one, for example "4" to "5".
        // The server message is shown in either case.
        showLoadingDialog();
        new AsyncTask<Void, Void, WriteCommentResult>() {
            @Override
            protected WriteCommentResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(mActivity).likeCommentUrl(id, comment_id);
            }

            @Override
            protected void onPostExecute(WriteCommentResult result) {
                super.onPostExecute(result);
                dismissLoadingDialog();
                if (result.getA().equals("1")) {
                    mCommentsDatas.get(position).setIsgood(1);
                    int good = Integer.parseInt(mCommentsDatas.get(position).getGood()) + 1;
                    mCommentsDatas.get(position).setGood(String.valueOf(good));
                    adapter.notifyItemChanged(position);
                }
                Util.toast(mActivity, result.getB());

            }
        }.execute();
    }

    /**
     * 游戏是否绑定
     */
    public void isBinding(final int position) {
        // Checks the phone binding in the background. State 1 moves on to isPlayed. Any other
        // state prompts the user to bind and opens UserSettingActivity on confirm. A status other
        // than "1" does nothing.
        new AsyncTask<Void, Void, CheckBindResult>() {
            @Override
            protected CheckBindResult doInBackground(Void... arg0) {
                return GetDataImpl.getInstance(mActivity).getcheckBindingUrl();
            }

            @Override
            protected void onPostExecute(CheckBindResult result) {
                super.onPostExecute(result);
                if (result.getA() != null && result.getA().equals("1")) {
                    if (result.getC().getState() == 1) {
                        //判断是否玩过该游戏
                        isPlayed(position);
                    } else {
                        DialogUtil.popupWarmPromptDialog(mActivity, false, "温馨提示", "请先绑定手机号哦！", "现在绑定", new ICallBack() {
                            @Override
                            public void onOkClick() {
                                Intent intent = new Intent(mActivity, UserSettingActivity.class);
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
     * 判断游戏是否已经玩过
     *
     * @param position
     */
    public void isPlayed(final int position) {
        // Asks the server whether the logged-in user has played the current game. Only status "1"
        // opens the reply dialog; a null result or any other status shows the "play first" toast.
        NetWork.getInstance().getIsPlayed(gid, MyApplication.userInfo.getUser_login(), new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult result) {
                if (result == null) {
                    Toast.makeText(mActivity, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.getA().equals("1")) {
                    DialogUtil.showCommentDialog(mActivity, new DialogUtil.CommentBack() {
                        @Override
                        public void onOkClick(String content) {
                            // 提交评论
                            sendComments(content, mCommentsDatas.get(position).getId());
                        }
                    });
                } else {
                    Toast.makeText(mActivity, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 评论框
     *
     * @param content 评论内容
     */
    private void sendComments(final String content, String comment_id) {
        // Empty text is rejected before any dialog or request starts.
        if (TextUtils.isEmpty(content)) {
            Util.toast(mActivity, "文章内容不能为空");
            return;

        }
        showLoadingDialog();

        int length = MyApplication.userInfo.getUser_login().length();
        // Masks the login to its first and last character ahead of the text. A login "user01"
        // replying "hi" is sent as "u***1:hi".
        NetWork.getInstance().sendCommentUrl(gid, comment_id, MyApplication.userInfo.getUser_login().substring(0, 1) + "***" + MyApplication.userInfo.getUser_login().substring(length - 1, length) + ":" + content,
                new OkHttpClientManager.ResultCallback<ReplyResult>() {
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
                            Util.toast(mActivity, result.getB());
                            // After a successful post the panel reloads from page 1, which clears
                            // the list and leaves the next page at 2.
                            comment_page = 1;
                            getCommentsData(comment_page++);
                        } else {
                            Util.toast(mActivity, result.getB());
                        }
                    }

                });
    }

    /**
     * 隐藏评论区
     */
    private void commentHide() {
        // Hides the panel and plays the hide animation on it.
        llComment.setVisibility(View.GONE);
        llComment.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_hide));
    }

    /**
     * 显示评论区
     */
    private void commentsShow() {
        // Shows the panel and plays the show animation on it.
        llComment.setVisibility(View.VISIBLE);
        llComment.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_show));
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a prepared danmaku view that is actually paused.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the danmaku view alongside the fragment, but only once it is prepared.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is nulled after release, and the page callback and addDanmaku check
        // mDanmakuView for null, so late callbacks cannot add to a released view.
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user;
    }

    /**
     * Draws each danmaku on a rounded, semi-transparent dark background with no text outline. Its
     * two paints are reused across draws, and the context is kept for dp-to-pixel conversion.
     */
    public static class BackgroundCacheStuffer extends SpannedCacheStuffer {

        Paint strokePaint = new Paint();
        Paint fillPaint = new Paint();
        Context context;

        public BackgroundCacheStuffer(Context context) {
            this.context = context;
        }

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            // Padding is set before the base measure runs, so the measured size includes room for
            // the background.
            danmaku.padding = dp2px(7);  // 在背景绘制模式下增加padding
            super.measure(danmaku, paint, fromWorkerThread);
        }

        /**
         * Left empty, so no outline is drawn even though the context selects the outlined style.
         */
        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
            // 禁用描边绘制
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            // The first rectangle covers the full danmaku bounds but is stroked in a transparent
            // color.
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.TRANSPARENT);
            RectF rect = new RectF(
                    left,
                    top,
                    left + danmaku.paintWidth,
                    top + danmaku.paintHeight
            );

            canvas.drawRect(rect, strokePaint);
            // 绘制背景
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.BLACK);
            // Alpha 140 out of 255 gives a black fill a little over half opaque.
            fillPaint.setAlpha(140);

            fillPaint.setAntiAlias(true);
            // Insets the fill 2 px on each side and 5 dp top and bottom, so it sits inside the
            // padding added in measure.
            rect = new RectF(
                    left + 2,
                    top + dp2px(5),
                    left + danmaku.paintWidth - 2,
                    top + danmaku.paintHeight - dp2px(5)
            );
            // A 100 dp corner radius exceeds half the rectangle's height, so the ends are drawn
            // fully rounded.
            canvas.drawRoundRect(rect, dp2px(100), dp2px(100), fillPaint);//绘制圆角矩形
            canvas.save();
        }

        /**
         * Converts dp to pixels with rounding. At density 2.0, 7 dp gives 7 × 2 + 0.5 = 14.5,
         * truncated to 14 px.
         */
        public int dp2px(float dp) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }
    }
}
