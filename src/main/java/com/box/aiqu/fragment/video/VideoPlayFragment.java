/*
 * Shows a vertically paged feed of game videos in a RecyclerView that snaps one item per page. It
 * plays the video of the item that comes into view, suspends the others, and overlays scrolling
 * danmaku comments on top. Playback depends on two visibility flags: one is set by
 * setUserVisibleHint for this fragment and one arrives through EventBus events, and onResume and
 * event 390 start a video only when both are true. The feed loads page by page through getData
 * using the page counter, while updateGood, setGood and several events patch the like counts and
 * self-like flags in place. Tapping an item's comment count opens a sliding comment panel that
 * loads that game's comments page by page and supports liking, replying and posting a new comment.
 */
package com.box.aiqu.fragment.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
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
import com.box.aiqu.activity.main.GameDetailActivity;
import com.box.aiqu.adapter.main.GameDetailsCommentsAdapter;
import com.box.aiqu.adapter.video.VideoPlayerAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.CommentsResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ReplyResult;
import com.box.aiqu.domain.VideoGoodResult;
import com.box.aiqu.domain.VideoPlayerBean;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.API;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyCacheStuffer;
import com.box.aiqu.util.ShareUtils;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends LazyLoadFragment, so most setup happens in the lazyLoad hook rather than at creation;
 * the layout comes from setContentView and EventBus delivery is enabled by isBindEventBusHere.
 */
public class VideoPlayFragment extends LazyLoadFragment {
    @BindView(R.id.sv_danmaku)
    IDanmakuView mDanmakuView;
    @BindView(R.id.iv_switch_danmu)
    ImageView switchDanmu;
    @BindView(R.id.tv_comments_num)
    TextView tv_comments_num;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * autoPlayVideo reads the first visible adapter position from this manager and stores it in
     * currentNum.
     */
    private LinearLayoutManager llManager;
    private VideoPlayerAdapter videoPlayerAdapter;
    /**
     * Holds the next feed page to request; getData is always called with page++, so page already
     * holds 2 while page 1 is still loading.
     */
    private int page = 1;
    /**
     * Adapter position of the first visible item at the last autoPlayVideo call; addDanmu reads
     * its comment list from playerBeanList at this index.
     */
    private int currentNum = 0;
    /**
     * The row whose video counts as current; getCurrentVideoView searches it for the videoView,
     * and it is replaced by autoPlayVideo and by event 390.
     */
    private View currentItemView;
    /**
     * Set from the data of event 380; together with the next flag it must be true before onResume
     * or event 390 starts playback.
     */
    private boolean isVideoFragmentVisibleToUser;
    /**
     * Mirrors setUserVisibleHint for this fragment.
     */
    private boolean isVideoPlayFragmentVisibleToUser;
    /**
     * This field and lastVisibleItem are never assigned in this class, so both keep 0;
     * autoPlayVideo then takes its top-of-list branch whenever a first child exists, and its loop
     * inspects only child 0.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;

    /**
     * True while the danmaku overlay is shown; the switch button flips it together with the view's
     * visibility and its icon.
     */
    private boolean danmuSwitch = true;

    /**
     * Feed data shared with VideoPlayerAdapter; getData appends pages, updateGood, setGood and
     * event 290 edit entries in place, and positions from adapter clicks index straight into it.
     */
    private List<VideoPlayerBean.ListsBean> playerBeanList = new ArrayList<>();
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser mParser;

    private LinearLayout llComment;
    private RecyclerView rvComments;
    private GameDetailsCommentsAdapter adapter;
    /**
     * Not changed anywhere in this class, so replies always go through isBinding and detail
     * screens always receive game_type "NORMAL".
     */
    private boolean isFenBao = true;
    /**
     * Which of the three comment thumbnails was tapped (0 to 2), passed to the image viewer as
     * img_index.
     */
    private int imgIndex = 0;


    @BindView(R.id.comment_detail_et)
    EditText etContent;
    /**
     * Id of the game whose comment panel is open; set when a feed item's comment count is tapped,
     * and used for loading, posting and replying to comments.
     */
    private String gid = "";

    /**
     * Next comment page to request; like page, callers pass comment_page++, so the value sent is
     * the current one and the field moves ahead by one.
     */
    private int comment_page = 1;

    /**
     * Sending a comment needs a login; without one the edit box is cleared before the login screen
     * opens, so the draft is not kept.
     */
    @OnClick({R.id.iv_switch_danmu, R.id.comment_detail_send, R.id.iv_dismiss})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch_danmu:
                // Hiding only toggles the view's visibility, so danmakus that are already queued
                // keep running underneath and show again when switched back on.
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
            case R.id.comment_detail_send:
                if (AppService.isLogined) {
                    sendComments();
                } else {
                    etContent.setText("");
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_dismiss:
                commentHide();
                break;
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        LogUtils.e("onEventComming = " + eventCenter.getEventCode());
        // Code 380 carries a boolean for the parent screen's visibility; false pauses the current
        // video if it can pause, and true starts it only when this fragment is visible too,
        // swapping the play overlay to the transparent image tagged "start".
        if (eventCenter.getEventCode() == 380) {
            isVideoFragmentVisibleToUser = (boolean) eventCenter.getData();
            if (null != getCurrentVideoView() && !isVideoFragmentVisibleToUser && getCurrentVideoView().canPause()) {
                getCurrentVideoView().pause();
            }

            if (null != getCurrentVideoView() && isVideoFragmentVisibleToUser && isVideoPlayFragmentVisibleToUser) {
                LogUtils.e("isVideoFragmentVisibleToUser = " + isVideoFragmentVisibleToUser + "  isVideoPlayFragmentVisibleToUser" + isVideoPlayFragmentVisibleToUser);
                getCurrentVideoView().start();
                ImageView imageView = currentItemView.findViewById(R.id.iv_play);
                imageView.setImageResource(R.mipmap.full_traspart);
                imageView.setTag("start");
            }
        }

        // Code 390 carries a row View that becomes currentItemView, but only when both flags are
        // true; otherwise the event is ignored and the previous row stays current.
        if (eventCenter.getEventCode() == 390) {
            if (isVideoFragmentVisibleToUser && isVideoPlayFragmentVisibleToUser) {
                currentItemView = (View) eventCenter.getData();
                getCurrentVideoView().start();
                ImageView imageView = currentItemView.findViewById(R.id.iv_play);
                imageView.setImageResource(R.mipmap.full_traspart);
                imageView.setTag("start");
            }
        }

        // Passes page, which is the next page to fetch rather than the last one loaded: after
        // pages 1 and 2 have been requested, page is 3.
        if (eventCenter.getEventCode() == 50) {
            updateGood(page);
        }

        // Code 290 clears the self-like flag on every loaded item, then redraws all rows.
        if (eventCenter.getEventCode() == 290) {
            for (VideoPlayerBean.ListsBean bean : playerBeanList) {
                bean.setSelfGood("0");
            }
            videoPlayerAdapter.notifyDataSetChanged();
        }

        // Code 400 rebinds only the row at child index 0, looked up by its adapter position; with
        // the pager snap that is normally the row on screen, and any exception from the lookup or
        // cast is swallowed.
        if (eventCenter.getEventCode() == 400) {
            if (playerBeanList.size() > 0 && null != recyclerView && recyclerView.getChildCount() > 0) {
                try {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams();
                    int currentItemPosition = layoutParams.getViewAdapterPosition();
                    videoPlayerAdapter.notifyItemChanged(currentItemPosition);
                } catch (Exception e) {

                }
            }
        }

        // Code 440 clears the danmakus on screen, then queues the comments of the item at
        // currentNum if the danmaku view is prepared.
        if (eventCenter.getEventCode() == 440) {
            mDanmakuView.clearDanmakusOnScreen();
            extracted();
        }
    }

    /**
     * 发送评论
     */
    private void sendComments() {
        // Trimming makes a box that holds only spaces count as empty, so it shows the toast
        // instead of posting.
        String content = etContent.getText().toString().trim();
        if ("".equals(content)) {
            Util.toast(mActivity, "文章内容不能为空");
        } else {
            commitCommet(gid, content);
        }

    }


    /**
     * Posts a top-level comment for gameId as the logged-in user through the Retrofit API.
     * AppService.getUserInfo is dereferenced, so callers check the login first. The reply is JSON
     * where "a" equal to "1" means success and "b" holds the failure text.
     */
    public void commitCommet(String gameId, String content) {
        showLoadingDialog();
        API.Retrofit()
                .commitComment(gameId, AppService.getUserInfo().getId(),
                        "0", content, AppService.appId, AppService.getUserInfo().getUser_login(), "0", null)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Sticky event 90 is posted on every response before the body is checked;
                        // onFailure does not post it.
                        EventBus.getDefault().postSticky(new EventCenter<>(90));
                        dismissLoadingDialog();
                        if (response == null) {
                            Util.toast(mActivity, "发表评论失败");
                            return;
                        }
                        String body = response.body();
                        if (body == null) {
                            Util.toast(mActivity, "发表评论失败");
                            return;
                        }
                        JSONObject jsonObject = null;
                        // A malformed body or a missing "a" or "b" key raises JSONException, which
                        // is only printed, so no toast appears in that case.
                        try {
                            jsonObject = new JSONObject(body);
                            if (jsonObject.getString("a").equals("1")) { // 发布成功
                                Util.toast(mActivity, "评论发布成功！");
                            } else {
                                Util.toast(mActivity, "评论发布失败：" + jsonObject.getString("b"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissLoadingDialog();
                        Util.toast(mActivity, "请求失败");
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("setUserVisibleHint" + isVisibleToUser);
        isVideoPlayFragmentVisibleToUser = isVisibleToUser;
        if (null != getCurrentVideoView() && isVisibleToUser) {
            getCurrentVideoView().start();
            // A non-null getCurrentVideoView implies currentItemView is set, so this lookup has a
            // row to search.
            ImageView imageView = currentItemView.findViewById(R.id.iv_play);
            imageView.setImageResource(R.mipmap.full_traspart);
            imageView.setTag("start");
        } else if (null != getCurrentVideoView() && getCurrentVideoView().canPause()) {
            getCurrentVideoView().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
        if (isVideoPlayFragmentVisibleToUser & isVideoFragmentVisibleToUser && null != getCurrentVideoView()) {
            getCurrentVideoView().start();
            ImageView imageView = currentItemView.findViewById(R.id.iv_play);
            imageView.setImageResource(R.mipmap.full_traspart);
            imageView.setTag("start");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
        if (isVideoPlayFragmentVisibleToUser & isVideoFragmentVisibleToUser && null != getCurrentVideoView() && getCurrentVideoView().canPause()) {
            getCurrentVideoView().pause();
        }
    }

    @Override
    protected void lazyLoad() {
        initDanmu();

        llComment = (LinearLayout) findViewById(R.id.ll_comment);
        rvComments = (RecyclerView) findViewById(R.id.rv_comments);

        videoPlayerAdapter = new VideoPlayerAdapter(mActivity, R.layout.item_video_player, 1, playerBeanList);

        llManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(llManager);
        recyclerView.setAdapter(videoPlayerAdapter);
        // PagerSnapHelper settles every fling on exactly one item, which is what lets
        // autoPlayVideo treat the top child as the item on screen.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // autoPlayVideo runs when scrolling stops and again as a drag begins; a drag also
                // removes all danmakus, so the previous item's comments do not carry over.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LogUtils.e("SCROLL_STATE_IDLE");
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        LogUtils.e("SCROLL_STATE_DRAGGING");
                        autoPlayVideo(recyclerView);
                        mDanmakuView.removeAllDanmakus(true);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        LogUtils.e("SCROLL_STATE_SETTLING");
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        //加载更多监听
        videoPlayerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page++ sends the current value and then advances it: the call in lazyLoad asks
                // for page 1, and the first load-more asks for page 2.
                getData(page++);
            }
        }, recyclerView);

        //点击事件
        videoPlayerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.share_num:
                        if (AppService.isLogined) {
                            // Sharing first fetches box settings; only when a is 1 and is_usertg
                            // is "1" does it share the item, with the user id appended to the
                            // share URL as uid. Otherwise it shows a fixed toast, or the server's
                            // message b when a is not 1.
                            NetWork.getInstance().getBoxSetting(AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
                                @Override
                                public void onResponse(BoxSettingResult response) {
                                    if (response == null) return;
                                    if (response.getA() == 1) {
                                        if ("1".equals(response.getC().getIs_usertg())) {
                                            new ShareUtils(mActivity, playerBeanList.get(position).getShareUrl() + "&uid=" + AppService.getUserInfo().getId()).doShare(playerBeanList.get(position).getGamename(), playerBeanList.get(position).getWelfare(), playerBeanList.get(position).getPic1(), new ShareUtils.ShareResult() {
                                                @Override
                                                public void shareSuccess(int num) {

                                                }
                                            });
                                        } else {
                                            Util.toast(mActivity, "开发中...");
                                        }
                                    } else {
                                        Util.toast(mActivity, response.getB());
                                    }
                                }

                                @Override
                                public void onError(Request request, Exception e) {

                                }
                            });
                        } else {
                            Util.skip(mActivity, LoginActivity.class);
                        }
                        break;
                    case R.id.good_num:
                        if (AppService.isLogined) {
                            // setGood receives the tapped view so it can update the count and icon
                            // directly, without rebinding the row.
                            setGood(playerBeanList.get(position).getId(), position, view);
                        } else {
                            Util.skip(mActivity, LoginActivity.class);
                        }
                        break;
                    case R.id.ll_download:
                        // Opening the game detail needs no login; the item id is passed as "gid".
                        Intent intent = new Intent(mActivity, GameDetailActivity.class);
                        intent.putExtra("gid", playerBeanList.get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.comment_num:
                        // Makes this item's game the panel target, shows its count, resets comment
                        // paging to 1 and rebuilds the comment adapter before the panel slides in.
                        gid = playerBeanList.get(position).getId();
                        tv_comments_num.setText(playerBeanList.get(position).getCountcomment() + "条评论");
                        comment_page = 1;
                        initComments();
                        commentsShow();
                        break;
                }
            }
        });

        getData(page++);
    }

    /**
     * Each call creates a new list and adapter, so comments from a previously opened game are
     * dropped. It then wires the click and load-more listeners and requests page 1, which leaves
     * comment_page at 2.
     */
    private void initComments() {
        mCommentsDatas = new ArrayList<>();
        adapter = new GameDetailsCommentsAdapter(R.layout.rv_comments_item, mCommentsDatas, gid, mActivity);
        LinearLayoutManager ms = new LinearLayoutManager(mActivity);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(ms);
        rvComments.setNestedScrollingEnabled(true);
        rvComments.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped comment is posted as sticky event 70, so it stays available to
                // subscribers that register after CommentDetailActivity starts.
                EventBus.getDefault().postSticky(new EventCenter<>(70, mCommentsDatas.get(position)));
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
                // Liking a comment needs a login; clickZan updates only that row when it succeeds.
                if (view.getId() == R.id.comments_iv_like) {
                    if (AppService.isLogined) {
                        clickZan(mCommentsDatas.get(position).getId(), gid, position);
                    } else {
                        Util.skip(mActivity, LoginActivity.class);
                    }
                }

                // The reward icon and the rank icon below both post a ChatImageBean with no bitmap
                // and a type string as sticky event 280, then open ScrollImageViewActivity.
                if (view.getId() == R.id.rv_comments_tv_reward) {
                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("comment_award");
                    EventBus.getDefault().postSticky(new EventCenter<>(280, chatImageBean));
                    Util.skip(mActivity, ScrollImageViewActivity.class);
                }

                if (view.getId() == R.id.rv_comments_iv_duanwei) {
                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("duan_wei");
                    EventBus.getDefault().postSticky(new EventCenter<>(280, chatImageBean));
                    Util.skip(mActivity, ScrollImageViewActivity.class);
                }

                // A reply needs a login; because isFenBao is true, it checks phone binding in
                // isBinding and whether the game was played in isPlayed before the reply dialog
                // opens.
                if (view.getId() == R.id.comment_iv_comment) {
                    if (AppService.isLogined) {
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
                    EventBus.getDefault().postSticky(new EventCenter<>(70, mCommentsDatas.get(position)));
                    Intent intent = new Intent(mActivity, CommentDetailActivity.class);
                    intent.putExtra("gid", gid);
                    if (!isFenBao) {
                        intent.putExtra("game_type", "gm");
                    } else {
                        intent.putExtra("game_type", "NORMAL");
                    }
                    startActivity(intent);
                }
                // Maps the tapped thumbnail to index 0, 1 or 2, posts the comment's picture list
                // as sticky event 130, and passes the index as img_index.
                if (view.getId() == R.id.comment_iv_1 || view.getId() == R.id.comment_iv_2 || view.getId() == R.id.comment_iv_3) {
                    if (view.getId() == R.id.comment_iv_1) {
                        imgIndex = 0;
                    } else if (view.getId() == R.id.comment_iv_2) {
                        imgIndex = 1;
                    } else {
                        imgIndex = 2;
                    }
                    EventBus.getDefault().postSticky(new EventCenter<>(130, mCommentsDatas.get(position).getPic()));
                    Intent intent = new Intent(mActivity, SlideImageViewActivity.class);
                    intent.putExtra("img_index", imgIndex);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more uses the same post-increment pattern as the feed, so after page 1 the
                // next request is for page 2.
                getCommentsData(comment_page++);
            }
        }, rvComments);

        getCommentsData(comment_page++);
    }

    /**
     * The parameter shadows the field, so this method reads the page it was given and leaves the
     * counter alone. Page 1 clears the list first, so a reload after a reply replaces the comments
     * instead of appending to them. A null response, a null c, an a other than 1, or an empty page
     * each show the empty view, and onError only closes the dialog.
     */
    private void getCommentsData(int comment_page) {

        showLoadingDialog();
        if (comment_page == 1) {
            mCommentsDatas.clear();
        }

        NetWork.getInstance().getCommentUrl(gid, comment_page, new OkHttpClientManager.ResultCallback<CommentsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(CommentsResult response) {
                dismissLoadingDialog();
                if (response == null) {
                    loadEmptyView();
                    return;
                }
                if (response.getC() == null) {
                    loadEmptyView();
                    return;
                }
                if (response.getA() == 1) {//成功
                    if (response.getC().getLists().size() == 0) {
                        loadEmptyView();
                        return;
                    }
                    mCommentsDatas.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();
                    // With now_page 3 of total_page 3, loadMoreEnd stops further requests; with 2
                    // of 3, loadMoreComplete lets the next scroll to the bottom ask for page 3.
                    if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                        adapter.loadMoreEnd(); // 已是最后一页，不能再上拉加载
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    loadEmptyView();
                }
            }
        });
    }

    /**
     * Inflates a new empty view with a fixed message on each call and hands it to the adapter,
     * which BaseQuickAdapter shows while it has no data.
     */
    private void loadEmptyView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        TextView tvNoData = view.findViewById(R.id.tv_no_data);
        tvNoData.setText("该游戏暂无点评~");
        adapter.setEmptyView(view); // 添加空视图
    }

    /**
     * 获取视频列表
     *
     * @param pageNum 页码
     */
    private void getData(int pageNum) {
        // On error, page is set back to pageNum so the next load-more retries the same page: if a
        // request for page 2 fails while page is 3, page becomes 2 and the retry asks for 2 again.
        NetWork.getInstance().getVideoListUrl(pageNum, new OkHttpClientManager.ResultCallback<VideoPlayerBean>() {
            @Override
            public void onError(Request request, Exception e) {
                page = pageNum;
                videoPlayerAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(VideoPlayerBean response) {
                // A null list is ignored, and the list keeps what was loaded before.
                if (response == null) return;
                if (response.getLists() == null) return;
                playerBeanList.addAll(response.getLists());
                videoPlayerAdapter.notifyDataSetChanged();
                // The same now_page against total_page check as the comment list decides whether
                // load-more stays active.
                if (response.getNow_page() >= response.getTotal_page()) {
                    videoPlayerAdapter.loadMoreEnd();
                } else {
                    videoPlayerAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 刷新视频列表的Good图标
     *
     * @param pageNum 页码
     */
    private void updateGood(int pageNum) {
        // Copies selfGood from each result onto the loaded item with the same id, stopping at the
        // first match; results without a match are ignored. The cost is results times items, and
        // errors are silently dropped.
        NetWork.getInstance().getLoginVideo(pageNum, new OkHttpClientManager.ResultCallback<List<VideoGoodResult>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<VideoGoodResult> res) {
                if (res == null || res.size() == 0) return;
                for (VideoGoodResult videoGoodResult : res) {
                    for (VideoPlayerBean.ListsBean bean : playerBeanList) {
                        if (bean.getId().equals(videoGoodResult.getId())) {
                            bean.setSelfGood(videoGoodResult.getSelfGood());
                            break;
                        }
                    }
                }
                videoPlayerAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 点赞
     */
    private void setGood(String gameId, int position, View view) {
        // The server message b is toasted whatever the outcome. When a is "1", the item is marked
        // liked and its goodCount is parsed and incremented, so "12" becomes "13".
        NetWork.getInstance().setVideoGood(gameId, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {
                if (response == null) return;
                Toast.makeText(mActivity, response.getB(), Toast.LENGTH_SHORT).show();
                if ("1".equals(response.getA())) {
                    playerBeanList.get(position).setSelfGood("1");
                    int i = Integer.parseInt(playerBeanList.get(position).getGoodCount());
                    i = i + 1;
                    playerBeanList.get(position).setGoodCount(String.valueOf(i));
                    // view is the tapped good_num child, and findViewById on a view with that id
                    // returns the view itself.
                    TextView goodNum = (TextView) view.findViewById(R.id.good_num);
                    goodNum.setText(i + "");
                    Drawable nav_up = mActivity.getResources().getDrawable(R.mipmap.video_thumbs_up);
                    // setCompoundDrawables draws nothing unless bounds are set, which is why the
                    // drawable is sized to its minimum width and height first.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    goodNum.setCompoundDrawables(null, nav_up, null, null);
                }
            }
        });
    }


    // 这个函数就是用来播放的
    private void autoPlayVideo(RecyclerView recyclerView) {
        currentNum = llManager.findFirstVisibleItemPosition();
        // 滑动到顶部
        if (firstVisibleItem == 0 && lastVisibleItem == 0 && recyclerView.getChildAt(0) != null) {
            UniversalVideoView videoView = null;
            ImageView iv = null;
            if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                videoView = recyclerView.getChildAt(0).findViewById(R.id.videoView);
                iv = recyclerView.getChildAt(0).findViewById(R.id.iv_play);
                currentItemView = recyclerView.getChildAt(0);
            }
            if (null != videoView && !videoView.isPlaying()) {
                videoView.start();
                iv.setImageResource(R.mipmap.full_traspart);
                iv.setTag("start");
            }
        }

        for (int i = 0; i <= lastVisibleItem; i++) {
            // Child indexes count views on screen, not adapter positions; the first missing child
            // ends the whole scan.
            if (recyclerView == null || recyclerView.getChildAt(i) == null) return;
            UniversalVideoView videoView = recyclerView.getChildAt(i).findViewById(R.id.videoView);
            ImageView iv = recyclerView.getChildAt(i).findViewById(R.id.iv_play);
            if (videoView != null) {
                currentItemView = recyclerView.getChildAt(i);
                Rect videoRect = new Rect();
                videoView.getLocalVisibleRect(videoRect);
                int videoHeight = videoView.getHeight();
                // For a video 800 px tall, a visible rect of top 0 and bottom 800 starts playback;
                // top 150 fails the test and the video is suspended.
                if (videoRect.top <= 100 && videoRect.bottom >= videoHeight) {
                    if (!videoView.isPlaying()) {
                        videoView.start();
                        iv.setImageResource(R.mipmap.full_traspart);
                        iv.setTag("start");
                    }
                    break;
                } else {
                    videoView.suspend();
                    iv.setImageResource(R.mipmap.play_video);
                    iv.setTag("pause");
                }
            } else {
                if (iv != null) {
                    iv.setImageResource(R.mipmap.play_video);
                    iv.setTag("pause");
                }
            }
        }
    }


    /**
     * Returns null when no row is current, and also when the current row has no videoView.
     */
    private UniversalVideoView getCurrentVideoView() {
        if (currentItemView == null) {
            return null;
        }
        UniversalVideoView videoView = currentItemView.findViewById(R.id.videoView);
        return videoView;
    }

    /**
     * 初始化弹幕
     */

    private void initDanmu() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2); // 滚动弹幕最大显示2行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mDanmakuView = (IDanmakuView) findViewById(R.id.sv_danmaku);
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.0f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new MyCacheStuffer(mActivity), mCacheStufferAdapter)
                .setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(30);
        if (mDanmakuView != null) {
            // The parser yields an empty set, so nothing shows until addDanmaku queues items.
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
                    // The view starts drawing only once prepare reports it is ready.
                    mDanmakuView.start();
                }
            });

            mDanmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public boolean onDanmakuClick(IDanmakus danmakus) {
                    // A click only logs; it returns true, consuming the click, when the clicked
                    // set has a last item.
                    Log.d("DFM", "onDanmakuClick: danmakus size:" + danmakus.size());
                    BaseDanmaku latest = danmakus.last();
                    if (null != latest) {
                        Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onDanmakuLongClick(IDanmakus danmakus) {
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView view) {
                    return false;
                }
            });
            mDanmakuView.prepare(mParser, danmakuContext);
            mDanmakuView.showFPS(false);
            // Drawing cache is enabled so MyCacheStuffer's cached renderings are reused between
            // frames.
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * As a field initializer it exists from construction, before lazyLoad calls initDanmu, even
     * though it is declared after that method. On release, styled text is swapped for an empty
     * string so the span is not kept.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 释放之前的缓存数据
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }

    };

    /**
     * Returns a parser whose parse gives an empty Danmakus, so prepare starts with no preloaded
     * items.
     */
    private BaseDanmakuParser createParser() {
        return new BaseDanmakuParser() {

            @Override
            protected Danmakus parse() {
                return new Danmakus();
            }
        };
    }

    /**
     * Adds comments only once the view is prepared; before that, event 440 just clears the screen.
     */
    private void extracted() {
        if (mDanmakuView.isPrepared()) {
            addDanmu();
            LogUtils.e("danmusize = ");
        }
    }

    /**
     * Reads the comment list of the item at currentNum, so it needs playerBeanList to hold that
     * index; each comment gets its list index, which spaces them one second apart.
     */
    private void addDanmu() {
        LogUtils.e("addDanmu = " + playerBeanList.get(currentNum).getCommentlist().size());
        if (playerBeanList.get(currentNum).getCommentlist().size() == 0) {
            return;
        }
        for (int i = 0; i < playerBeanList.get(currentNum).getCommentlist().size(); i++) {
            addDanmaku(playerBeanList.get(currentNum).getCommentlist().get(i).getContent(), i);
        }
    }


    /**
     * Builds a right-to-left danmaku whose tag map carries content, avatar bitmap and background
     * color for MyCacheStuffer to draw. Its time is the view's current time plus index seconds:
     * with the view at 10000 ms, index 2 appears at 12000 ms. It returns early if the factory
     * gives null or the view has been released.
     */
    private void addDanmaku(String text, int index) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }

        // The avatar is decoded again for every danmaku rather than shared.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.task_avatar);
        Map<String, Object> map = new HashMap<>(16);
        map.put("content", text);
        map.put("bitmap", bitmap);
        map.put("color", "#b3000000");
        danmaku.tag = map;
        danmaku.padding = 10;
        danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = false;
        danmaku.setTime((long) (mDanmakuView.getCurrentTime() + index * 1000));
        danmaku.textSize = 0.0f;
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = 0;
        mDanmakuView.addDanmaku(danmaku);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // 不可少，防止内存泄漏
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    /**
     * Comment list shared with the panel adapter; initComments replaces it, page 1 clears it, and
     * panel click positions index into it.
     */
    List<CommentsResult.CBean.ListsBean> mCommentsDatas;

    //点赞
    private void clickZan(final String id, final String gid, final int position) {
        showLoadingDialog();
        new AsyncTask<Void, Void, WriteCommentResult>() {
            @Override
            protected WriteCommentResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(mActivity).likeCommentUrl(gid, id);
            }

            @Override
            protected void onPostExecute(
                    WriteCommentResult bookDetails) {
                super.onPostExecute(bookDetails);
                dismissLoadingDialog();
                if (bookDetails.getA().equals("1")) {
                    mCommentsDatas.get(position).setIsgood(1);
                    int a = Integer.parseInt(mCommentsDatas.get(position).getGood());
                    a = a + 1;
                    mCommentsDatas.get(position).setGood(String.valueOf(a));
                    adapter.notifyItemChanged(position);
                }
                Util.toast(mActivity, bookDetails.getB());
            }
        }.execute();
    }

    /**
     * Checks phone binding on a background thread; state 1 continues to isPlayed, any other state
     * opens a prompt whose OK opens UserSettingActivity, and an a other than "1" does nothing.
     */
    public void isBinding(final int position) {
        new AsyncTask<Void, Void, CheckBindResult>() {
            @Override
            protected CheckBindResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(mActivity).getcheckBindingUrl();
            }

            @Override
            protected void onPostExecute(final CheckBindResult info) {
                super.onPostExecute(info);
                if (null != info.getA() && info.getA().equals("1")) {
                    if (info.getC().getState() == 1) {
                        isPlayed(position);
                    } else {
                        DialogUtil.popupWarmPromptDialog(mActivity,
                                false,
                                "温馨提示",
                                "请先绑定手机号哦！",
                                "现在绑定",
                                new ICallBack() {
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
     * Asks the server whether this user has played the game gid; a of "1" opens the reply dialog,
     * whose text goes to sendComments with the tapped comment's id as parent. A null response
     * shows the same refusal toast, and errors are silent.
     */
    public void isPlayed(int position) {
        NetWork.getInstance().getIsPlayed(gid, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<ABCResult>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {
                if (response == null) {
                    Toast.makeText(mActivity, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.getA().equals("1")) {
                    DialogUtil.showCommentDialog(mActivity, new DialogUtil.CommentBack() {
                        @Override
                        public void onOkClick(String content) {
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
     * 发送对评论的评论
     *
     * @param content 评论内容
     * @param parent  被评论的评论id
     */
    final void sendComments(String content, String parent) {
        if (TextUtils.isEmpty(content)) {
            Util.toast(mActivity, "文章内容不能为空");
        } else {
            showLoadingDialog();
            int number = AppService.getUserInfo().getUser_login().length();
            String userName = AppService.getUserInfo().getUser_login().substring(0, 1) + "***" + AppService.getUserInfo().getUser_login().substring(number - 1, number);
            NetWork.getInstance().sendCommentUrl(gid, parent, userName + ":" + content, new OkHttpClientManager.ResultCallback<ReplyResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(
                        ReplyResult result) {
                    dismissLoadingDialog();
                    if (result == null) {
                        return;
                    }
                    if (result.getA().equals("1")) {
                        Util.toast(mActivity, result.getB());
                        comment_page = 1;
                        getCommentsData(comment_page++);
                    } else {
                        Util.toast(mActivity, result.getB());
                    }
                }
            });
        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_video_play;
    }

    /**
     * Hides the panel without touching its data; reopening it through a comment count rebuilds the
     * adapter and reloads anyway.
     */
    private void commentHide() {
        llComment.setVisibility(View.GONE);
        llComment.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_hide));
    }

    /**
     * Shows the panel with the slide-in animation; initComments must have run first so rvComments
     * has an adapter.
     */
    private void commentsShow() {
        llComment.setVisibility(View.VISIBLE);
        llComment.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_show));
    }
}
