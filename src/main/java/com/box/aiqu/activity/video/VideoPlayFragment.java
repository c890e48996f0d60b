/*
 * Shows a vertically paged feed of videos with scrolling danmaku and a slide-in comment panel for
 * the chosen video. PagerLayoutManager callbacks drive playVideo and releaseVideo. These keep the
 * current page's player and danmaku view in shared fields, and the lifecycle and visibility
 * methods pause or resume those fields. Playback resumes only while both this fragment and its
 * parent VideoFragment are visible. Videos and comments are fetched page by page through NetWork
 * and appended to the lists behind the two adapters, and load-more requests advance the page
 * counters. Liking, sharing, commenting and replying need a logged-in user and otherwise open
 * LoginActivity.
 */
package com.box.aiqu.activity.video;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.forpublic.ScrollImageViewActivity;
import com.box.aiqu.activity.forpublic.SlideImageViewActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.GameDetail.CommentDetailActivity;
import com.box.aiqu.adapter.func.GameCommunityAdapter;
import com.box.aiqu.adapter.video.VideoPlayerAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameCommunityResult;
import com.box.aiqu.domain.ReplyResult;
import com.box.aiqu.domain.VideoGoodResult;
import com.box.aiqu.domain.VideoPlayerBean;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.myinterface.OnViewPagerListener;
import com.box.aiqu.network.API;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.ShareUtils;
import com.box.aiqu.util.SoftKeyBoardListener;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.MyGSYVideoPlayer;
import com.box.aiqu.view.PagerLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * lazyLoad creates the video adapter, the pager manager and the comment panel views, and the
 * handlers below that use them assume it has already run.
 */
public class VideoPlayFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Reports the first laid-out page, page selections and page releases to the listener installed
     * in lazyLoad.
     */
    private PagerLayoutManager manager;
    /**
     * Next video page to request. Each getData(page++) call sends the current value and then
     * advances it, so the first load asks for page 1 and leaves 2 here.
     */
    private int page = 1;
    /**
     * Danmaku view and player of the page most recently passed to playVideo; the pause and resume
     * paths act on these fields.
     */
    private DanmakuView mDanmakuView;
    private MyGSYVideoPlayer player;
    @BindView(R.id.iv_switch_danmu)
    ImageView switchDanmu;
    private VideoPlayerAdapter videoPlayerAdapter;
    /**
     * Tracks the danmaku button's own state and is flipped together with isShowDanmu in onClick.
     */
    private boolean danmuSwitch = true;
    /**
     * Backs videoPlayerAdapter. getData appends to it, and the click handlers index it with
     * adapter positions, so list indices and item positions have to stay aligned.
     */
    private List<VideoPlayerBean.ListsBean> playerBeanList = new ArrayList<>();
    private RelativeLayout llComment;
    private RecyclerView rvComments;
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;
    /**
     * Recreated by initComments each time the panel opens; it backs the comment adapter.
     */
    private List<GameCommunityResult.DataBean.ListsBean> mCommentsDatas;
    private GameCommunityAdapter adapter;
    @BindView(R.id.tv_comments_num)
    TextView tv_comments_num;

    private boolean isFenBao = true;
    /**
     * Index of the tapped thumbnail, passed to SlideImageViewActivity as img_index.
     */
    private int imgIndex = 0;
    /**
     * Id of the video whose comment panel is open, set by the comment button. It is used when
     * fetching, posting, replying to and liking comments.
     */
    private String gid = "";
    /**
     * Next comment page to request; reset to 1 whenever the panel opens or a reply succeeds.
     */
    private int comment_page = 1;
    @BindView(R.id.comment_detail_et)
    EditText etContent;
    /**
     * Read by playVideo when each page starts. The danmaku button updates it along with
     * danmuSwitch, so newly selected pages follow the button.
     */
    private boolean isShowDanmu = true;//弹幕开关
    /**
     * Playback and danmaku resume only when both flags are true; setUserVisibleHint, onResume, the
     * parent listener and the progress listener all read them.
     */
    private boolean isVideoFragmentShow = false;//videoFragment的状态
    private boolean isVisibleToUser = false;//VideoPlayFragment的状态

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_video_play;
    }

    /**
     * Handles three ButterKnife-bound buttons: send comment, close the panel and toggle danmaku.
     */
    @OnClick({R.id.comment_detail_send, R.id.iv_switch_danmu, R.id.iv_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_detail_send:
                //评论
                if (AppService.isLogined) {
                    sendComments();
                } else {
                    // Clears the typed text before opening the login screen.
                    etContent.setText("");
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_dismiss:
                commentHide();
                break;
            case R.id.iv_switch_danmu:
                //弹幕开关
                if (danmuSwitch) {
                    // Assumes a page has already been played, since mDanmakuView is set only by
                    // playVideo.
                    mDanmakuView.hide();
                    danmuSwitch = false;
                    isShowDanmu = false;
                    switchDanmu.setImageResource(R.mipmap.danmaku_close_bg);
                } else {
                    mDanmakuView.show();
                    danmuSwitch = true;
                    isShowDanmu = true;
                    switchDanmu.setImageResource(R.mipmap.danmaku_open_bg);
                }
                break;
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event code 400 only rebinds the item at the adapter position of the RecyclerView's first
        // attached child; other codes and an empty feed are ignored.
        if (eventCenter.getEventCode() == 400 && playerBeanList.size() > 0) {
            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                // Any exception from the position lookup or the notify call is caught and ignored.
                try {
                    int firstVisiblePosition = ((RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                    videoPlayerAdapter.notifyItemChanged(firstVisiblePosition);
                } catch (Exception e) {
                }


            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isVideoFragmentShow) {
            //重新开始弹幕
            if (player != null) {
                player.onVideoResume();
                LogUtils.e("setUserVisibleHint  isVisibleToUser = " + isVisibleToUser + "  isVideoFragmentShow = " + isVideoFragmentShow);
            }
            // isPrepared and isPaused guard the resume, so an unprepared or already running
            // danmaku view is left alone.
            if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
                mDanmakuView.resume();
            }
        } else {
            //停止弹幕
            if (player != null) {
                player.onVideoPause();
            }
            // Pausing needs only a prepared view; pausing an already paused one goes through the
            // same call.
            if (mDanmakuView != null && mDanmakuView.isPrepared()) {
                mDanmakuView.pause();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (isVisibleToUser && isVideoFragmentShow) {
            if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
                mDanmakuView.resume();
            }
            if (player != null) {
                player.onVideoResume();
                LogUtils.e("onResume  isVisibleToUser222 = " + isVisibleToUser + "  isVideoFragmentShow = " + isVideoFragmentShow);
            }
        } else {
            if (player != null) {
                player.onVideoPause();
            }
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

    /**
     * Stores the page view's player and danmaku view in the shared fields and hands the adapter's
     * shared danmaku context to the player. It then starts the video at this list index and loads
     * that item's comment list as danmaku. Runs for index 0 on init and for every selected page.
     */
    private void playVideo(int position, View view) {
        mDanmakuView = (DanmakuView) view.findViewById(R.id.sv_danmaku);
        player = (MyGSYVideoPlayer) view.findViewById(R.id.videoView);
        player.setDanmakuContext(videoPlayerAdapter.getDanmakuContext());
        player.setmDanmakuView(mDanmakuView);
        player.setUp(playerBeanList.get(position).getVideocurl(), false, "");
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        player.setIsTouchWiget(false);
        player.startPlayLogic();
        // Danmaku are loaded after playback starts; the show or hide below then applies the
        // current isShowDanmu to this page's view.
        player.setDanmus(playerBeanList.get(position).getCommentlist());
        if (mDanmakuView != null) {
            if (isShowDanmu) {
                mDanmakuView.show();
            } else {
                mDanmakuView.hide();
            }
        }
        //监听播放进度
        player.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Playback started above is not gated by visibility. So this listener pauses it on
                // any progress tick above 0 while either flag is false, including after the parent
                // or this fragment is hidden.
                if (!isVideoFragmentShow || !isVisibleToUser) {
                    if (progress > 0 && player != null) {
                        player.onVideoPause();
                    }
                }

            }
        });
    }

    /**
     * Releases the player in the view the pager is discarding and reassigns the shared player
     * field to it. The danmaku cleared are those of the view playVideo stored last, since
     * mDanmakuView is not looked up here.
     */
    private void releaseVideo(View view) {
        player = (MyGSYVideoPlayer) view.findViewById(R.id.videoView);
        if (player != null) {
            player.release();
        }
        if (mDanmakuView != null) {
            mDanmakuView.removeAllDanmakus(true);
        }

    }

    @Override
    protected void lazyLoad() {
        llComment = (RelativeLayout) findViewById(R.id.ll_comment);
        rvComments = (RecyclerView) findViewById(R.id.rv_comments);

        // The adapter shares playerBeanList, so new videos appear by appending to that list and
        // notifying.
        videoPlayerAdapter = new VideoPlayerAdapter(mActivity, R.layout.item_video_player, 1, playerBeanList);
        manager = new PagerLayoutManager(
                mActivity, PagerLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(videoPlayerAdapter);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                // Starts the first laid-out page at list index 0.
                playVideo(0, view);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                releaseVideo(view);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                playVideo(position, view);
            }
        });

        videoPlayerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current page and advances the counter; on error getData writes the
                // failed page back.
                getData(page++);
            }
        }, recyclerView);
        videoPlayerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.comment_num:
                        // Opening comments resets comment_page to 1 and rebuilds the list and
                        // adapter for this video's id, so comments from a video opened earlier are
                        // dropped.
                        gid = playerBeanList.get(position).getId();
                        // The header shows the count carried by the feed item, not one returned
                        // with the comments.
                        tv_comments_num.setText(playerBeanList.get(position).getCountcomment() + "条评论");
                        comment_page = 1;
                        initComments();
                        commentsShow();
                        break;
                    case R.id.good_num:
                        if (AppService.isLogined) {
                            setGood(playerBeanList.get(position).getId(), position, view);
                        } else {
                            Util.skip(mActivity, LoginActivity.class);
                        }

                        break;
                    case R.id.share_num:
                        if (AppService.isLogined) {
                            // Reads the box settings on every share tap. Sharing goes ahead only
                            // when both IsShowHeji and is_usertg equal "1". If IsShowHeji differs,
                            // the server message from getB is shown; if only is_usertg differs, a
                            // fixed toast is shown instead.
                            NetWork.getInstance().getBoxSetting(AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(mActivity), new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                }

                                @Override
                                public void onResponse(BoxSettingResult boxSettingResult) {
                                    if (boxSettingResult == null) {
                                        return;
                                    } else {
                                        if (boxSettingResult.getC().getIsShowHeji().equals("1")) {
                                            if ("1".equals(boxSettingResult.getC().getIs_usertg())) {
                                                // The share link is the item's share URL with
                                                // "&uid=" and the stored uid appended as plain text;
                                                // the success callback does nothing.
                                                new ShareUtils(mActivity, playerBeanList.get(position).getShareUrl() + "&uid=" + SaveUserInfoManager.getInstance(mActivity).get("uid")).doShare(playerBeanList.get(position).getGamename(), playerBeanList.get(position).getWelfare(), playerBeanList.get(position).getPic1(), new ShareUtils.ShareResult() {
                                                    @Override
                                                    public void shareSuccess(int id) {

                                                    }
                                                });
                                            } else {
                                                Util.toast(mActivity, "开发中...");
                                            }
                                        } else {
                                            Util.toast(mActivity, boxSettingResult.getB());
                                        }
                                    }

                                }
                            });
                        } else {
                            Util.skip(mActivity, LoginActivity.class);
                        }
                        break;
                    case R.id.ll_download:
                        // Opens the game page for the item's id.
                        Util.gotoGame(mActivity, playerBeanList.get(position).getId(), "", false);
                        break;
                }
            }
        });
        //fragment的响应状态 监听
        ((VideoFragment) getParentFragment()).setVideoFragmentUserVisibleListener(new VideoFragment.VideoFragmentUserVisibleListener() {

            @Override
            public void userVisibleChanged(boolean isVideoFragmentShow) {
                VideoPlayFragment.this.isVideoFragmentShow = isVideoFragmentShow;
                if (!VideoPlayFragment.this.isVideoFragmentShow) {
                    if (player != null) {
                        player.onVideoPause();
                    }
                    //停止弹幕
                    if (mDanmakuView != null && mDanmakuView.isPrepared()) {
                        mDanmakuView.pause();
                    }
                }
            }

        });
        // Raises the input bar by a fixed margin while the soft keyboard is open and drops it to 0
        // when it closes; the reported keyboard height is not used. The casts need
        // constraintLayout's parent to be a RelativeLayout.
        SoftKeyBoardListener.setListener(mActivity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) constraintLayout.getLayoutParams();
                relativeLayoutParams.bottomMargin = DimensionUtil.dpToPx(mActivity, 220); // 此处的220为软键盘高度的固定值
                constraintLayout.setLayoutParams(relativeLayoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) constraintLayout.getLayoutParams();
                relativeLayoutParams.bottomMargin = DimensionUtil.dpToPx(mActivity, 0);
                constraintLayout.setLayoutParams(relativeLayoutParams);
            }
        });
        // First feed request: asks for page 1 and leaves page at 2.
        getData(page++);

    }

    /**
     * Input bar that the keyboard listener in lazyLoad moves.
     */
    @BindView(R.id.constraint)
    ConstraintLayout constraintLayout;

    /**
     * Posts the text in the input box as a comment on gid; input that is empty after trimming only
     * shows a toast.
     */
    private void sendComments() {
        String content = etContent.getText().toString().trim();
        if ("".equals(content)) {
            Util.toast(mActivity, "文章内容不能为空");
        } else {
            commitCommet(gid, content);
        }
    }

    /**
     * Sends the comment through Retrofit and reads the JSON reply: code "1" shows a success toast,
     * and any other code shows the reply's msg.
     */
    public void commitCommet(String gid, String content) {
        showLoadingDialog();
        API.Retrofit().commitComment(gid, SaveUserInfoManager.getInstance(mActivity).get("uid"), "0", content, AppService.appId, AppService.getUserInfo().getUser_login(), "0", "10", null).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Posted as a sticky SEND_COMMENT_SUCCESS event for every response that arrives,
                // before the body is checked.
                EventBus.getDefault().postSticky(new EventCenter<String>(EventCenter.EventCode.SEND_COMMENT_SUCCESS));
                dismissLoadingDialog();
                if (response == null) {
                    Util.toast(mActivity, "发表评论失败");
                    return;
                }
                // Retrofit leaves the body null for non-2xx responses, which ends in the failure
                // toast.
                String r = response.body();
                if (r == null) {
                    Util.toast(mActivity, "发表评论失败");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(r);
                    if (object.getString("code").equals("1")) {
                        Util.toast(mActivity, "评论发布成功！");
                    } else {
                        Util.toast(mActivity, "评论发布失败：" + object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON only prints a stack trace; the user sees no toast.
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

    /**
     * 初始化评论列表
     */
    private void initComments() {
        // A fresh list and adapter are made each time the panel opens; the handlers below reach
        // them through the fields, so they always act on the current panel's data.
        mCommentsDatas = new ArrayList<>();
        adapter = new GameCommunityAdapter(R.layout.item_video_community, mCommentsDatas);
        LinearLayoutManager llManager = new LinearLayoutManager(mActivity);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(llManager);
        rvComments.setNestedScrollingEnabled(true);
        rvComments.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped comment is handed over as a sticky event, posted before the activity
                // starts, so the detail screen still receives it when it subscribes later.
                EventBus.getDefault().postSticky(new EventCenter<GameCommunityResult.DataBean.ListsBean>(EventCenter.EventCode.COMMENT_GAME_DATA, mCommentsDatas.get(position)));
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
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Each child id is tested in turn; a given view matches at most one of them.
                if (view.getId() == R.id.tv_good) {
                    if (AppService.isLogined) {
                        clickZan(mCommentsDatas.get(position).getId(), gid, position);
                    } else {
                        Util.skip(mActivity, LoginActivity.class);
                    }
                }
                if (view.getId() == R.id.tv_reward) {
                    // Reward and VIP icons open ScrollImageViewActivity with a sticky CHAT_IMAGE
                    // event that carries a null bitmap and a type string.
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
                if (view.getId() == R.id.tv_reply) {
                    if (AppService.isLogined) {
                        // The dialog passes its text to the two-argument sendComments, with this
                        // comment's id as pid.
                        DialogUtil.showCommentDialog(mActivity, new DialogUtil.CommentBack() {

                            @Override
                            public void onOkClick(String content) {
                                sendComments(content, mCommentsDatas.get(position).getId());
                            }
                        });
                    } else {
                        Util.skip(mActivity, LoginActivity.class);
                    }
                }
                // Maps the three thumbnails to indices 0, 1 and 2; for example comment_iv_2 opens
                // the slider at index 1 of the comment's pictures.
                if (view.getId() == R.id.comment_iv_1 || view.getId() == R.id.comment_iv_2 || view.getId() == R.id.comment_iv_3) {
                    if (view.getId() == R.id.comment_iv_1) {
                        imgIndex = 0;
                    } else if (view.getId() == R.id.comment_iv_2) {
                        imgIndex = 1;
                    } else {
                        imgIndex = 2;
                    }
                    EventBus.getDefault().postSticky(new EventCenter<List<String>>(EventCenter.EventCode.IMAGE_DATA, mCommentsDatas.get(position).getPic()));
                    Intent intent = new Intent(mActivity, SlideImageViewActivity.class);
                    intent.putExtra("img_index", imgIndex);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same counter pattern as the feed: request comment_page, then advance it.
                getCommentsData(comment_page++);
            }
        }, rvComments);
        // First comment load: page 1, which clears the list, leaving comment_page at 2.
        getCommentsData(comment_page++);

    }

    /**
     * Fetches one page of comments for gid and appends it. Page 1 clears the list first, which is
     * how reopening the panel and a successful reply start over. A null result, missing data, a
     * code other than 1 or an empty page shows the empty view without changing the load-more
     * state.
     */
    private void getCommentsData(int page) {
        showLoadingDialog();
        if (page == 1) {
            mCommentsDatas.clear();
        }
        NetWork.getInstance().getCommunityData(SaveUserInfoManager.getInstance(mActivity).get("uid"), gid, page, new OkHttpClientManager.ResultCallback<GameCommunityResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(GameCommunityResult result) {
                dismissLoadingDialog();
                if (result == null) {
                    loadEmptyView();
                    return;
                }
                if (result.getData() == null) {
                    loadEmptyView();
                    return;
                }
                if (result.getCode() == 1) {
                    if (result.getData().getLists().size() == 0) {
                        loadEmptyView();
                        return;
                    }
                    mCommentsDatas.addAll(result.getData().getLists());
                    adapter.notifyDataSetChanged();
                    // now_page at or past total_page stops load-more. For example, page 3 of 3
                    // calls loadMoreEnd, while page 2 of 3 lets the next scroll request page 3.
                    if (result.getData().getNow_page() >= result.getData().getTotal_page()) {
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

    /**
     * Inflated without a parent and set as the comment adapter's empty view, replacing any earlier
     * one on each call.
     */
    private void loadEmptyView() {
        //加载空布局
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        TextView tvTips = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvTips.setText("该游戏暂无点评~");
        adapter.setEmptyView(emptyView);
    }

    /**
     * Appends one page of videos. Errors mark load-more as failed so the same page is requested
     * again. Null lists are ignored silently, and the load-more state is not updated then.
     */
    private void getData(int page) {
        // Requests the given page of the feed with the stored uid.
        NetWork.getInstance().getVideoListUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"), page, new OkHttpClientManager.ResultCallback<VideoPlayerBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Writes the failed page back. For example, a failed request for 3 leaves page at
                // 3, so the retry after loadMoreFail sends 3 rather than 4.
                VideoPlayFragment.this.page = page;
                videoPlayerAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(VideoPlayerBean videoPlayerBean) {
                if (videoPlayerBean == null) {
                    return;
                } else {
                    if (videoPlayerBean.getLists() == null) {
                        return;
                    }
                    // Appends rather than replaces, so videos already shown keep their list
                    // indices.
                    playerBeanList.addAll(videoPlayerBean.getLists());
                    videoPlayerAdapter.notifyDataSetChanged();
                    // Same end test as the comments: now_page at or past total_page ends
                    // load-more.
                    if (videoPlayerBean.getNow_page() >= videoPlayerBean.getTotal_page()) {
                        videoPlayerAdapter.loadMoreEnd();
                    } else {
                        videoPlayerAdapter.loadMoreComplete();
                    }

                }

            }
        });
    }

    /**
     * Copies each returned selfGood into the feed item with the same id. The inner loop stops at
     * the first match, and results with no matching item are skipped. One full notify then redraws
     * every item.
     */
    private void updateGood(int id) {
        NetWork.getInstance().getLoginVideo(SaveUserInfoManager.getInstance(mActivity).get("uid"), id, new OkHttpClientManager.ResultCallback<List<VideoGoodResult>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<VideoGoodResult> videoGoodResults) {
                if (videoGoodResults == null || videoGoodResults.size() == 0) {
                    return;

                }
                for (VideoGoodResult result : videoGoodResults) {
                    for (VideoPlayerBean.ListsBean listsBean : playerBeanList) {
                        if (listsBean.getId().equals(result.getId())) {
                            listsBean.setSelfGood(result.getSelfGood());
                            break;
                        }
                    }
                }
                videoPlayerAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Likes the video at position. On code "1" it marks the list item and updates the tapped view
     * directly, without rebinding. Failures and null replies are ignored, and other codes toast
     * the server message.
     */
    private void setGood(String id, final int position, final View view) {
        NetWork.getInstance().setVideoGood(SaveUserInfoManager.getInstance(mActivity).get("uid"), id, new OkHttpClientManager.ResultCallback<BaseData>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseData baseData) {
                if (baseData == null) {
                    return;
                } else {
                    if ("1".equals(baseData.getCode())) {
                        playerBeanList.get(position).setSelfGood("1");
                        // goodCount must hold a plain integer string, or parseInt throws; "12"
                        // becomes 13.
                        int goodCount = Integer.parseInt(playerBeanList.get(position).getGoodCount()) + 1;
                        playerBeanList.get(position).setGoodCount(String.valueOf(goodCount));
                        TextView tvGood = (TextView) view.findViewById(R.id.good_num);
                        tvGood.setText(goodCount + "");
                        Drawable goodDrawable = mActivity.getResources().getDrawable(R.mipmap.video_thumbs_up);
                        // setCompoundDrawables uses the drawable's bounds as given, so they are
                        // set to its minimum size before it is placed above the text.
                        goodDrawable.setBounds(0, 0, goodDrawable.getMinimumWidth(), goodDrawable.getMinimumHeight());
                        tvGood.setCompoundDrawables(null, goodDrawable, null, null);
                    } else {
                        Toast.makeText(mActivity, baseData.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Likes a comment: likeCommentUrl runs in doInBackground off the main thread, and
     * onPostExecute applies the result on the UI thread.
     */
    private void clickZan(final String id, final String gid, final int position) {
        showLoadingDialog();
        AsyncTask<Void, Void, WriteCommentResult> asyncTask = new AsyncTask<Void, Void, WriteCommentResult>() {

            @Override
            protected WriteCommentResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(mActivity).likeCommentUrl(gid, id, SaveUserInfoManager.getInstance(mActivity).get("uid"));
            }

            @Override
            protected void onPostExecute(WriteCommentResult writeCommentResult) {
                super.onPostExecute(writeCommentResult);
                dismissLoadingDialog();
                // When A is "1", the comment is marked liked and its good count is incremented,
                // for example "4" to 5, and only that row is rebound; the B message is toasted in
                // every case.
                if (writeCommentResult.getA().equals("1")) {
                    mCommentsDatas.get(position).setIsgood(1);
                    int goodCount = Integer.parseInt(mCommentsDatas.get(position).getGood()) + 1;
                    mCommentsDatas.get(position).setGood(String.valueOf(goodCount));

                    adapter.notifyItemChanged(position);

                }
                Util.toast(mActivity, writeCommentResult.getB());
            }
        };
        asyncTask.execute();
    }

    /**
     * 回复评论
     *
     * @param content 描述
     * @param pid     评论id
     */
    private void sendComments(String content, String pid) {

        // Posts a reply under comment pid for gid; the text sent is the masked login, a colon,
        // then the content.
        if (TextUtils.isEmpty(content)) {
            Util.toast(mActivity, "文章内容不能为空");
        } else {
            showLoadingDialog();
            // Masks the login as first character, "***", last character; for example "player7"
            // becomes "p***7:" before the content. The login must be non-empty, or substring
            // throws.
            int len = AppService.getUserInfo().getUser_login().length();
            NetWork.getInstance().sendCommentUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"), gid, pid, AppService.getUserInfo().getUser_login().substring(0, 1) + "***" + AppService.getUserInfo().getUser_login().substring(len - 1, len) + ":" + content, new OkHttpClientManager.ResultCallback<ReplyResult>() {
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
                        // After a successful reply, the comment list restarts at page 1 and
                        // comment_page ends at 2.
                        comment_page = 1;
                        getCommentsData(comment_page++);
                    } else {
                        Util.toast(mActivity, result.getB());
                    }
                }
            });
        }
    }

    /**
     * Hides the panel and attaches the hide animation; the comment list and adapter stay in place
     * until the next opening rebuilds them.
     */
    private void commentHide() {
        llComment.setVisibility(View.GONE);
        llComment.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_hide));
    }

    /**
     * Shows the panel with the show animation; the comment button's handler runs initComments
     * first, so the adapter is in place before the panel appears.
     */
    private void commentsShow() {
        llComment.setVisibility(View.VISIBLE);
        llComment.setAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.anim_show));
    }

    /**
     * Adds nothing beyond the base class; players are released only through the pager's
     * onPageRelease callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
