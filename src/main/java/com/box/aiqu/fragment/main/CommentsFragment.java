/*
 * Shows the comment list for one game and lets the user like, reply to, or open each comment.
 * lazyLoad reads the game id, finds the RecyclerView, then initData starts the first page request
 * and wires the adapter and its click handlers. Pages are appended to one shared list as load-more
 * asks for them. A sent comment, a successful like, or a successful reply resets the page counter
 * to 1, clears the list and loads again. Replying goes through a chain of server checks:
 * isBinding, then isPlayed, then the comment dialog, then sendComments. Detail and image screens
 * get their data through sticky EventBus events.
 */
package com.box.aiqu.fragment.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.forpublic.ScrollImageViewActivity;
import com.box.aiqu.activity.forpublic.SlideImageViewActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.GameDetail.CommentDetailActivity;
import com.box.aiqu.adapter.GameDetailsCommentsAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.CommentsResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ReplyResult;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏详情评论
 */
public class CommentsFragment extends LazyLoadFragment {
    /**
     * Found by id in initView rather than bound like smartRefreshLayout, so it is null until
     * lazyLoad has run.
     */
    private RecyclerView rvComments;
    /**
     * Read from the "gid" argument in lazyLoad, so each instance keeps its own game id.
     */
    private String gid;
    /**
     * Created in initData after the first request has started, which is why the page-1 clear in
     * getCommentsData checks it for null.
     */
    private GameDetailsCommentsAdapter adapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The same list instance the adapter was given: pages are added in place and page 1 clears it.
     * Click positions index straight into it.
     */
    private List<CommentsResult.CBean.ListsBean> mCommentsDatas;

    /**
     * 1-based page to request next. Load-more increments it before asking. Sending, liking, a
     * successful reply and SEND_COMMENT_SUCCESS set it back to 1.
     */
    private int pagecode = 1;


    /**
     * Stores the game id in the argument bundle; lazyLoad reads it into gid.
     */
    public static Fragment getInstance(String id) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts the fragment into the event delivery that onEventComming handles.
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_comments;
    }

    @Override
    protected void onEventComming(EventCenter center) {
        switch (center.getEventCode()) {
            // SEND_COMMENT_SUCCESS reloads from page 1, but only after the lazy load has run,
            // because before that mCommentsDatas and the adapter are still null.
            case EventCenter.EventCode.SEND_COMMENT_SUCCESS:
                if (isLoad == true) {
                    pagecode = 1;
                    getCommentsData();
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Read before initView and initData because the adapter and every request use gid.
        gid = getArguments().getString("gid");
        // initView must come first, since initData configures rvComments.
        initView();
        initData();
    }

    private void initData() {
        // Created before getCommentsData, whose page-1 branch clears this list.
        mCommentsDatas = new ArrayList<>();
        getCommentsData();
        // Given the same list that getCommentsData fills, so addAll followed by
        // notifyDataSetChanged is enough to show new rows.
        adapter = new GameDetailsCommentsAdapter(R.layout.rv_comments_item, mCommentsDatas,gid, mActivity);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(manager);
        rvComments.setNestedScrollingEnabled(true);
        rvComments.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Sticky, so CommentDetailActivity can read the comment after it starts;
                // COMMENT_GAME_DATA carries the item itself.
                EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.COMMENT_GAME_DATA, mCommentsDatas.get(i)));
                Intent intent = new Intent(mActivity, CommentDetailActivity.class);
                intent.putExtra("gid", gid);
                // The detail screen gets "gm" while isFenBao is false and "NORMAL" otherwise. The
                // comment_tv_5 branch makes the same choice.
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
                int id = view.getId();
                // Liking needs a login: a logged-out user is sent to LoginActivity. After a
                // successful like, clickZan reloads from page 1 so the new count shows.
                if (view.getId() == R.id.comments_iv_like) {
                    if (AppService.isLogined) {
                        clickZan(mCommentsDatas.get(position).getId());
                    } else {
                        Util.skip(mActivity, LoginActivity.class);
                    }
                }
                if (view.getId() == R.id.rv_comments_tv_reward) {
                    // The reward and duan_wei icons both open ScrollImageViewActivity through a
                    // sticky CHAT_IMAGE event with no bitmap. Only the type string differs.
                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("comment_award");
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.CHAT_IMAGE, chatImageBean));
                    Util.skip(mActivity, ScrollImageViewActivity.class);
                }
                if (view.getId() == R.id.rv_comments_iv_duanwei) {
                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("duan_wei");
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.CHAT_IMAGE, chatImageBean));
                    Util.skip(mActivity, ScrollImageViewActivity.class);
                }
                // With isFenBao false, a logged-in user goes straight to the comment dialog.
                // Otherwise isBinding checks phone binding first, then isPlayed, and only then
                // opens the dialog.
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
                // comment_tv_5 opens the same detail screen as tapping the row, posting the item
                // as a sticky COMMENT_GAME_DATA first.
                if (view.getId() == R.id.comment_tv_5) {
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.COMMENT_GAME_DATA, mCommentsDatas.get(position)));
                    Intent intent = new Intent(mActivity, CommentDetailActivity.class);
                    intent.putExtra("gid", gid);
                    if (!isFenBao) {
                        intent.putExtra("game_type", "gm");
                    } else {
                        intent.putExtra("game_type", "NORMAL");
                    }
                    startActivity(intent);
                }
                // imgIndex tells SlideImageViewActivity which of the three thumbnails to show
                // first, counting from 0; the whole picture list goes with the sticky IMAGE_DATA.
                if (view.getId() == R.id.comment_iv_1 || view.getId() == R.id.comment_iv_2 || view.getId() == R.id.comment_iv_3) {
                    if (view.getId() == R.id.comment_iv_1) {
                        imgIndex = 0;
                    } else if (view.getId() == R.id.comment_iv_2) {
                        imgIndex = 1;
                    } else {
                        imgIndex = 2;
                    }
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.IMAGE_DATA, mCommentsDatas.get(position).getPic()));
                    Intent intent = new Intent(mActivity, SlideImageViewActivity.class);
                    intent.putExtra("img_index", imgIndex);
                    startActivity(intent);
                }

            }
        });
        // Pull-down refresh is off, so this listener is the only paging path. Reloads from page 1
        // come from events, likes and sent replies.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pagecode++;
                getCommentsData();
            }
        });

    }

    /**
     * 判断是否有玩过
     */
    public void isPlayed(final int position) {
        // Asks the server whether the logged-in user has played gid. Code "1" opens the comment
        // dialog. A null response or any other code shows the "play first" toast. onError shows
        // nothing.
        NetWork.getInstance().getIsPlayed(gid, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<BaseData>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseData response) {
                if (response == null) {
                    Toast.makeText(mActivity, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.getCode().equals("1")) {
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

    public void isBinding(final int position) {
        // The bind check runs in doInBackground off the main thread, and onPostExecute handles the
        // result on the UI thread. A state of 1 goes on to isPlayed. Any other state offers to
        // open UserSettingActivity. If A is not "1", nothing happens.
        new AsyncTask<Void, Void, CheckBindResult>() {

            @Override
            protected CheckBindResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(mActivity).getcheckBindingUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"));
            }

            @Override
            protected void onPostExecute(CheckBindResult checkBindResult) {
                super.onPostExecute(checkBindResult);
                if (checkBindResult.getA() != null && checkBindResult.getA().equals("1")) {
                    if (checkBindResult.getC().getState() == 1) {
                        isPlayed(position);
                    } else {
                        DialogUtil.popupWarmPromptDialog(mActivity, false, false, "温馨提示", "请先绑定手机号哦！", "现在绑定", "取消", new ICallBack() {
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

    private void initView() {
        // The layout id is list_moment even though this screen lists comments.
        rvComments = (RecyclerView) findViewById(R.id.list_moment);
    }

    /**
     * Set by the thumbnail branch just before it is put in the intent as "img_index".
     */
    int imgIndex = 0;

    /**
     * Shows the loading dialog, then asks the server for pagecode. On page 1 it first clears the
     * list and re-enables load-more with the no-more-data flag reset, so the end state of an
     * earlier load cannot block paging.
     */
    private void getCommentsData() {
        showLoadingDialog();
        if (pagecode == 1) {
            mCommentsDatas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setNoMoreData(false);
        }
        // Both callbacks finish the load-more footer and dismiss the dialog, so the spinner stops
        // on success and failure alike.
        NetWork.getInstance().getCommentUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"), gid, pagecode, new OkHttpClientManager.ResultCallback<CommentsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(CommentsResult response) {
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                if (response == null) {
                    // A null response, a null C, an empty page, or A != 1 all show the same empty
                    // view and turn off load-more until the next load from page 1. The empty view
                    // only shows when the list is empty, so if a later page comes back empty, the
                    // rows already loaded stay on screen.
                    adapter.setEmptyView(loadEmptyView("该游戏暂无点评~"));
                    smartRefreshLayout.setEnableLoadMore(false);
                    return;
                }
                if (response.getC() == null) {
                    adapter.setEmptyView(loadEmptyView("该游戏暂无点评~"));
                    smartRefreshLayout.setEnableLoadMore(false);
                    return;
                }
                if (response.getA() == 1) {
                    if (response.getC().getLists().size() == 0) {
                        adapter.setEmptyView(loadEmptyView("该游戏暂无点评~"));
                        smartRefreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    // For example, with now_page 3 and total_page 3 the footer is marked as having
                    // no more data. That page's rows are still appended below.
                    if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mCommentsDatas.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setEmptyView(loadEmptyView("该游戏暂无点评~"));
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        pagecode = 1;
    }

    /**
     * Sends the like with gid, the comment id and the stored uid from a background AsyncTask. A of
     * "1" reloads from page 1. The server message B is toasted in every case.
     */
    private void clickZan(String comentId) {
        showLoadingDialog();
        new AsyncTask<Void, Void, WriteCommentResult>() {

            @Override
            protected WriteCommentResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(mActivity).likeCommentUrl(gid, comentId, SaveUserInfoManager.getInstance(mActivity).get("uid"));
            }

            @Override
            protected void onPostExecute(WriteCommentResult likeFocusResult) {
                super.onPostExecute(likeFocusResult);
                dismissLoadingDialog();
                if (likeFocusResult.getA().equals("1")) {
                    // 点赞成功刷新界面
                    pagecode = 1;
                    getCommentsData();
                }
                Util.toast(mActivity, likeFocusResult.getB());
            }
        }.execute();
    }

    /**
     * Static and false unless changed elsewhere. It decides the game_type sent to the detail
     * screen and whether replies skip the binding and played checks.
     */
    private static boolean isFenBao = false;

    /**
     * 发表评论
     */
    private void sendComments(String content, String comentId) {
        // TextUtils.isEmpty treats null as empty too, so no request is sent for null or
        // blank-length input.
        if (TextUtils.isEmpty(content)) {
            Util.toast(mActivity, "文章内容不能为空");
        } else {
            showLoadingDialog();
            // The reply text is prefixed with a masked login name. For example, login "alice" with
            // content "hi" sends "a***e:hi"; a one-letter login "a" gives "a***a:hi".
            int length = AppService.getUserInfo().getUser_login().length();
            NetWork.getInstance().sendCommentUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"), gid, comentId, AppService.getUserInfo().getUser_login().substring(0, 1) + "***" + AppService.getUserInfo().getUser_login().substring(length - 1, length) + ":" + content, new OkHttpClientManager.ResultCallback<ReplyResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(ReplyResult response) {
                    dismissLoadingDialog();
                    // On success, page 1 is reloaded so the new reply appears. Either way, the
                    // server's message B is toasted.
                    if (response.getA().equals("1")) {
                        Util.toast(mActivity, response.getB());
                        // 发表评论成功刷新界面
                        pagecode = 1;
                        getCommentsData();
                    } else {
                        Util.toast(mActivity, response.getB());
                    }
                }

            });
        }
    }


}
