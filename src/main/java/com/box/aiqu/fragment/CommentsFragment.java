/*
 * Shows one game's comments as a paged list inside a lazily loaded fragment, and handles liking,
 * replying to and browsing them. lazyLoad binds the RecyclerView, then initData builds
 * mCommentsDatas, the adapter that shares it, and every click and load-more listener.
 * getCommentsData fetches the page held in pagecode and appends it to that shared list. Most taps
 * post a sticky EventBus event and then start an activity, so the event is waiting when that
 * activity opens; likes and replies go to the network instead. A successful like or reply, or a
 * SEND_COMMENT_SUCCESS event, sets pagecode back to 1 and reloads the list, which replaces its
 * contents.
 */
package com.box.aiqu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.adapter.GameDetailsCommentsAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.CommentsResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ReplyResult;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.CommentDetailActivity;
import com.box.aiqu.ui.LoginActivity;
import com.box.aiqu.ui.OtherUserActivity;
import com.box.aiqu.ui.ScrollImageViewActivity;
import com.box.aiqu.ui.SlideImageViewActivity;
import com.box.aiqu.ui.UserSettingActivity;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CommentsFragment extends LazyLoadFragment {

    /**
     * Backing list handed to the adapter. getCommentsData clears it on page 1 and appends every
     * later page, so the positions passed to the click listeners index straight into it.
     */
    private List<CommentsResult.CBean.ListsBean> mCommentsDatas;
    /**
     * gid and isFenBao are set on each instance by getInstance; the "gid" argument put in the
     * bundle is never read back here.
     */
    private String gid;
    /**
     * Set to true once the server reports now_page equal to total_page; getCommentsData sets it
     * back to false whenever it reloads page 1.
     */
    private boolean isEnd = false;
    /**
     * Page to request next. Load-more increments it before fetching, while likes, replies and
     * SEND_COMMENT_SUCCESS events set it back to 1.
     */
    private int pagecode = 1;
    /**
     * Overwritten on every thumbnail tap and only read straight afterwards, for the img_index
     * extra.
     */
    int imgIndex=0;
    private GameDetailsCommentsAdapter adapter;
    private RecyclerView rvComments;
    private boolean isFenBao;
    /**
     * Page count from the last successful response. It stays 0 until the first page arrives, so
     * load-more ends at once if it fires before then.
     */
    private int totalPage=0;

    /**
     * The boolean picks the game_type extra for CommentDetailActivity and decides whether a reply
     * must first pass the binding and played checks.
     */
    public static Fragment getInstance(String argument,boolean isFen) {
        CommentsFragment mFragment = new CommentsFragment();
        Bundle mBundle = new Bundle();
        mFragment.gid=argument;
        mFragment.isFenBao=isFen;
        mBundle.putString("gid", argument);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // SEND_COMMENT_SUCCESS reloads from page 1, but only once the lazy load has run, because
        // before that mCommentsDatas and adapter are still null.
        if(eventCenter.getEventCode() == EventCenter.EventCode.SEND_COMMENT_SUCCESS) {
            if(isLoad){
                pagecode=1;
                getCommentsData();
            }
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_comments;
    }

    @Override
    protected void lazyLoad() {
            // initView must run first, because initData configures rvComments and would otherwise
            // dereference null.
            initView();
            initData();
    }

    private void initData() {
        mCommentsDatas = new ArrayList<>();
        // The request starts before the adapter exists, and its callback uses adapter, so this
        // relies on the response coming back after the lines below have assigned it.
        getCommentsData();

         adapter = new GameDetailsCommentsAdapter(R.layout.rv_comments_item,mCommentsDatas,gid, mActivity);
        LinearLayoutManager manager=new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(manager);
        rvComments.setNestedScrollingEnabled(true);
        rvComments.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The whole row goes out as a sticky COMMENT_GAME_DATA event, so
                // CommentDetailActivity can pick it up after it starts. The intent itself only
                // carries gid and game_type.
                EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.COMMENT_GAME_DATA, mCommentsDatas.get(i)));
                Intent intent = new Intent(mActivity, CommentDetailActivity.class);
                intent.putExtra("gid", gid);
                if (!isFenBao) {//非分包游戏获取评论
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
                // Each child id gets its own if, and the ids are distinct, so only the block for
                // the tapped view runs.
                if (view.getId() == R.id.rv_comments_iv_usericon) {
                    Intent intent = new Intent(getActivity(), OtherUserActivity.class);
                    intent.putExtra("userid", mCommentsDatas.get(position).getUid());
                    intent.putExtra("headurl", mCommentsDatas.get(position).getAvatar());
                    intent.putExtra("nickname", mCommentsDatas.get(position).getFull_name());
                    startActivity(intent);
                }
                if (view.getId() == R.id.comments_iv_like) {
                    // Liking needs a logged-in user; otherwise the login screen opens and no
                    // request is made.
                    if (MyApplication.isLogined) {
                        clickZan(mCommentsDatas.get(position).getId());
                    } else {
                        Util.skip(mActivity, LoginActivity.class);
                    }
                }
                // The reward and rank taps both post a sticky ChatImageBean under code 280 with a
                // null bitmap and open ScrollImageViewActivity; only the type string differs.
                if (view.getId() == R.id.rv_comments_tv_reward) {
                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("comment_award");
                    EventBus.getDefault().postSticky((new EventCenter<>(280, chatImageBean)));
                    Util.skip(mActivity, ScrollImageViewActivity.class);
                }

                if (view.getId() == R.id.rv_comments_iv_duanwei) {

                    ChatImageBean chatImageBean = new ChatImageBean();
                    chatImageBean.setBitmap(null);
                    chatImageBean.setType("duan_wei");
                    EventBus.getDefault().postSticky((new EventCenter<>(280, chatImageBean)));

                    Util.skip(mActivity, ScrollImageViewActivity.class);
                }
                if (view.getId() == R.id.comment_iv_comment) {           //评论
                    // The reply targets the tapped comment's id. For non-isFenBao games the dialog
                    // opens at once; isFenBao games go through isBinding and then isPlayed, which
                    // open the same dialog only if both checks pass.
                    if (MyApplication.isLogined) {
                        if (!isFenBao) {
                            DialogUtil.showCommentDialog(mActivity, new DialogUtil.CommentBack() {
                                @Override
                                public void onOkClick(String text) {
                                    sendComments(text,mCommentsDatas.get(position).getId());
                                }
                            });
                        } else {
                                isBinding(position);
                        }
                    } else {
                        Util.skip(mActivity, LoginActivity.class);
                    }
                }
                // Same path as a whole-row tap: sticky COMMENT_GAME_DATA with the row, then
                // CommentDetailActivity with gid and game_type.
                if (view.getId() == R.id.comment_tv_5) {     //评论详情
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.COMMENT_GAME_DATA, mCommentsDatas.get(position)));
                    Intent intent = new Intent(mActivity, CommentDetailActivity.class);
                    intent.putExtra("gid", gid);
                    if (!isFenBao) {//非分包游戏获取评论
                        intent.putExtra("game_type", "gm");
                    } else {
                        intent.putExtra("game_type", "NORMAL");
                    }
                    startActivity(intent);

                }
                // The three thumbnails map to indexes 0, 1 and 2 of the comment's picture list,
                // which goes out sticky under IMAGE_DATA; img_index picks the first image shown.
                if (view.getId() == R.id.comment_iv_1 || view.getId() == R.id.comment_iv_2 || view.getId() == R.id.comment_iv_3) {  //图片浏览

                    if (view.getId() == R.id.comment_iv_1) {
                        imgIndex = 0;
                    } else if (view.getId() == R.id.comment_iv_2) {
                        imgIndex = 1;
                    } else {
                        imgIndex = 2;
                    }
                    EventBus.getDefault().postSticky(new EventCenter(EventCenter.EventCode.IMAGE_DATA, mCommentsDatas.get(position).getPic()));

                    Intent intent = new Intent(mActivity, SlideImageViewActivity.class);
                    intent.putExtra("img_index", imgIndex);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example with totalPage 3: pages 2 and 3 are fetched, then page 3's response sets
                // isEnd, so the next request calls loadMoreEnd. loadMoreComplete runs before the
                // fetch, so the footer resets while the next page is still loading.
                if(!isEnd &&pagecode<=totalPage){
                    adapter.loadMoreComplete();
                    pagecode++;
                    getCommentsData();
                }else {
                    adapter.loadMoreEnd();
                }

            }
        },rvComments);

    }


    /**
     * Asks the server whether the logged-in user has played gid, and needs MyApplication.userInfo
     * to be set. An A of "1" opens the reply dialog for position; a null response or any other
     * value shows the "play it first" toast; a network error does nothing.
     */
    public void isPlayed(final int position) {
        NetWork.getInstance().getIsPlayed(gid, MyApplication.userInfo.getUser_login(), new OkHttpClientManager.ResultCallback<ABCResult>() {

            @Override
            public void onResponse(ABCResult response) {
                if(response==null){
                    Toast.makeText(mActivity, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                    return ;
                }
                if (response.getA().equals("1")) {
                    DialogUtil.showCommentDialog(mActivity, new DialogUtil.CommentBack() {
                        @Override
                        public void onOkClick(String text) {
                            sendComments(text,mCommentsDatas.get(position).getId());
                        }
                    });
                } else {
                    Toast.makeText(mActivity, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Runs the binding check on a background thread and handles the result on the UI thread. A
     * equal to "1" with state 1 moves on to isPlayed; another state prompts the user to bind a
     * phone, and OK opens UserSettingActivity. If A is not "1", nothing is shown.
     */
    public void isBinding(final int position) {
        new AsyncTask<Void,Void,CheckBindResult>(){
            @Override
            protected CheckBindResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(mActivity).getcheckBindingUrl();
            }

            @Override
            protected void onPostExecute(CheckBindResult result) {
                super.onPostExecute(result);
                if(result.getA()!=null&&result.getA().equals("1")){
                    if(result.getC().getState() == 1){
                        isPlayed(position);

                    }else {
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

    private void initView() {
        rvComments=(RecyclerView)findViewById(R.id.list_moment);
    }

    /**
     * The loading dialog is dismissed on both error and response. A null response, a null C, an A
     * other than 1 or an empty list installs the empty view and appends nothing. Example:
     * total_page 2 with now_page 2 sets isEnd, so the next load-more stops.
     */
    private void getCommentsData() {
        showLoadingDialog();
        // Clearing before the request means a reload replaces the rows instead of appending
        // duplicates, though the adapter is only notified once the response arrives.
        if (pagecode == 1) {
            mCommentsDatas.clear();
            isEnd = false;
        }
        NetWork.getInstance().getCommentUrl(gid, pagecode, new OkHttpClientManager.ResultCallback<CommentsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(CommentsResult response) {
                dismissLoadingDialog();
                if(response==null){
                    loadEmptyView();
                    return;
                }
                if(response.getC()==null){
                    loadEmptyView();
                    return;
                }

                if (response.getA() == 1) {
                    if (response.getC().getLists().size() == 0) {
                        loadEmptyView();
                        return;

                    }
                    // totalPage is refreshed on every successful page, so a change in page count
                    // on the server is picked up on the next load-more check.
                    totalPage=response.getC().getTotal_page();
                    if (response.getC().getNow_page() == response.getC().getTotal_page()) {
                        isEnd = true;
                    }
                    mCommentsDatas.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();
                } else {
                    loadEmptyView();
                }
            }
        });


    }
    /**
     * A fresh empty view is inflated on each call and handed to the adapter. It is also installed
     * when a later page comes back empty, while earlier rows are still in the list.
     */
    private void loadEmptyView() {
        View notDataView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        TextView tvEmpty=notDataView.findViewById(R.id.tv_no_data);
        tvEmpty.setText("该游戏暂无点评~");
        adapter.setEmptyView(notDataView);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets to page 1 so a reused instance starts over. gid and isFenBao stay set.
        pagecode = 1;
    }

    /**
     * Sends the like on a background thread with gid and the comment id. On A equal to "1" it
     * reloads from page 1 so the counts refresh; the server's B message is toasted whatever the
     * outcome.
     */
    private void clickZan(final String comentId) {

        showLoadingDialog();
        new AsyncTask<Void,Void,WriteCommentResult>(){
            @Override
            protected WriteCommentResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(mActivity).likeCommentUrl(gid, comentId);
            }

            @Override
            protected void onPostExecute(WriteCommentResult response) {
                super.onPostExecute(response);
                dismissLoadingDialog();
                if (response.getA().equals("1")) {
                    pagecode=1;
                    getCommentsData();
                }

                Util.toast(mActivity, response.getB());
            }

        }.execute();
    }


    /**
     * Empty or null text is rejected before any request. The login name is masked as first
     * character, "***", last character, then ":" and the text: "alice" with "hi" sends "a***e:hi",
     * and "a" gives "a***a:hi". The login must be at least one character long, or substring
     * throws.
     */
    private void sendComments(String text,final String commentId) {

        if (TextUtils.isEmpty(text)) {
            Util.toast(mActivity, "文章内容不能为空");
            return;
        }
        showLoadingDialog();
        int nameLength = MyApplication.userInfo.getUser_login().length();
        NetWork.getInstance().sendCommentUrl(gid, commentId, MyApplication.userInfo.getUser_login().substring(0, 1)
                + "***" + MyApplication.userInfo.getUser_login().substring(nameLength - 1, nameLength) + ":" + text, new OkHttpClientManager.ResultCallback<ReplyResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(ReplyResult response) {
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                // Success toasts B and reloads page 1 so the new reply appears; failure only
                // toasts B.
                if (response.getA().equals("1")) {
                    Util.toast(mActivity, response.getB());
                    pagecode=1;
                    getCommentsData();
                } else {
                    Util.toast(mActivity, response.getB());
                }
            }
        });


    }
    /**
     * Returning true subscribes this fragment to EventBus, which is how onEventComming receives
     * SEND_COMMENT_SUCCESS.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
