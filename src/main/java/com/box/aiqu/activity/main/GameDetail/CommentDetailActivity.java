/*
 * Shows one game comment as a header with its replies paged below it, and lets a logged-in user
 * reply to the comment or to a single reply, or like the comment. The parent comment reaches the
 * activity through an event-bus event that sets mDatas, while gid and game_type come from the
 * intent. initView builds the header from mDatas once, and getSecondaryComments then fills
 * mSeDatas, the list the adapter shows, one page at a time. For game type "gm" a reply goes
 * straight to sendComments. Any other type first passes isBinding (phone bound), then isPlayed
 * (game played), and only then reaches sendComments.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.main.GameCommentsDetailAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.CommentsDetailResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameCommunityResult;
import com.box.aiqu.domain.ReplyResult;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 游戏评论二级评论列表
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parent comment shown in the header; starts as an empty bean and is replaced by the
     * COMMENT_GAME_DATA event, and its id keys the reply-list, like and send requests.
     */
    private GameCommunityResult.DataBean.ListsBean mDatas = new GameCommunityResult.DataBean.ListsBean();
    /**
     * Backing list shared with the adapter, so addAll followed by notifyDataSetChanged is enough
     * to show new rows; cleared whenever page 1 is requested.
     */
    private List<CommentsDetailResult.DataBean.ListsBean> mSeDatas = new ArrayList<>();
    private RecyclerView rvComments;
    private Button btnSend;
    private EditText etContent;
    private GameCommentsDetailAdapter adapter;
    private AppCompatRatingBar ratingBar;
    /**
     * Set once the server reports the last page, so load-more stops asking; reset to false by
     * every page-1 request.
     */
    private boolean isEnd = false;
    /**
     * One-based page number sent with each reply-list request; load-more raises it and a
     * successful send resets it to 1.
     */
    private int pagecode = 1;
    private String gid;
    /**
     * The value "gm" skips the binding and played checks; a missing extra becomes an empty string
     * so the later equals calls never see null.
     */
    private String gameType;//游戏类型

    @Override
    protected int getLayoutView() {
        return R.layout.activity_commentdetail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        // Keeps the soft keyboard closed when the screen opens, even though the page has an input
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initTitle(R.id.navigation_title, R.id.tv_back, "评论");
        gid = getIntent().getStringExtra("gid");
        gameType=getIntent().getStringExtra("game_type")==null?"":getIntent().getStringExtra("game_type");
        rvComments = (RecyclerView) findViewById(R.id.comment_detail_rv);
        btnSend = (Button) findViewById(R.id.comment_detail_send);
        etContent = (EditText) findViewById(R.id.comment_detail_et);
        btnSend.setOnClickListener(this);
        // The adapter receives mSeDatas itself rather than a copy, which is why later code changes
        // the list in place.
        adapter = new GameCommentsDetailAdapter(R.layout.comment_list_item, mSeDatas, context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Tapping a reply opens a comment dialog; its OK handler builds a reply aimed at
                // that row's author.
                DialogUtil.showCommentDialog(context, new DialogUtil.CommentBack() {
                    @Override
                    public void onOkClick(String content) {
                        // A reply whose author uid equals the stored uid of the current user is
                        // refused with a toast.
                        if (SaveUserInfoManager.getInstance(context).get("uid").equals(mSeDatas.get(position).getUid())){
                            Util.toast(context,"您不能回复自己的评论哦！");
                            return;
                        }
                        // Both names are masked as first character + "***" + last character; for
                        // login "abcdef", author "xyz" and content "hi" the text becomes
                        // "a***f回复@x***z:hi". A one-character name such as "a" gives "a***a".
                        int leng1=AppService.getUserInfo().getUser_login().length();
                        int length=mSeDatas.get(position).getFull_name().length();
                        if (gameType.equals("gm")){
                            sendComments(AppService.getUserInfo().getUser_login().substring(0,1)+"***"
                                    +AppService.getUserInfo().getUser_login().substring(leng1-1,leng1)+"回复@" +
                                    mSeDatas.get(position).getFull_name().substring(0,1)+"***"+mSeDatas.get(position).getFull_name().substring(length-1,length)+":" + content);
                        }else {
                            isBinding(AppService.getUserInfo().getUser_login().substring(0,1)+"***"
                                    +AppService.getUserInfo().getUser_login().substring(leng1-1,leng1)+"回复@" +
                                    mSeDatas.get(position).getFull_name().substring(0,1)+"***"+mSeDatas.get(position).getFull_name().substring(length-1,length)+":" + content);
                        }
                    }
                });

            }
        });
        // Lets the header stay visible while the empty view is showing, so the parent comment is
        // visible even when there are no replies.
        adapter.setHeaderAndEmpty(true);
        adapter.bindToRecyclerView(rvComments);
        adapter.setHeaderView(getHeadView());
        rvComments.setHasFixedSize(true);
        // With no item animator, the full notifyDataSetChanged refreshes redraw rows without
        // change animations.
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // At the end, loadMoreEnd shows the end footer; otherwise the current load is
                // marked complete, the page advances and the next page is fetched and appended.
                if (isEnd) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    pagecode++;
                    getSecondaryComments();
                }
            }
        }, rvComments);
        // First fetch runs with pagecode 1, which clears the list before loading.
        getSecondaryComments();
    }

    /**
     * Reads mDatas once, so a later COMMENT_GAME_DATA event changes the ids used by requests but
     * does not redraw the header; ratingBar is kept in a field because its value only arrives with
     * the reply-list response.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_detail_header, null);
        TextView rvComments_tv_username = (TextView) view.findViewById(R.id.rv_comments_tv_username);
        TextView rvComments_tv_comments = (TextView) view.findViewById(R.id.rv_comments_tv_comments);
        ratingBar = (AppCompatRatingBar) view.findViewById(R.id.rating2);
        TextView rvComments_tv_time = (TextView) view.findViewById(R.id.rv_comments_tv_time);
        TextView tvZanCount = (TextView) view.findViewById(R.id.tv_zan_count);
        ImageView ivUserIcon = (ImageView) view.findViewById(R.id.rv_comments_iv_usericon);
        TextView tvCommentsCount = (TextView) view.findViewById(R.id.tv_comments_count);
        ImageView ivVip= (ImageView) view.findViewById(R.id.rv_comments_iv_vip);
        view.findViewById(R.id.rv_comments_iv_like).setOnClickListener(this);
        // superX equal to 1 shows the VIP mark; any other value hides it but keeps its space
        // (INVISIBLE, not GONE).
        if (mDatas.getSuperX()!=1){
            ivVip.setVisibility(View.INVISIBLE);
        }else {
            ivVip.setVisibility(View.VISIBLE);
        }
        rvComments_tv_username.setText(mDatas.getFull_name());
        rvComments_tv_comments.setText(mDatas.getContent());
        rvComments_tv_time.setText(mDatas.getCreatetime());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.task_avatar).error(R.mipmap.task_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCorners(25))
                .dontAnimate();
        Glide.with(context).load(mDatas.getAvatar())
                .apply(options)
                .into(ivUserIcon);
        tvZanCount.setText(mDatas.getGood());
        tvCommentsCount.setText(mDatas.getNumber_reply());

        ImageView iv1 = (ImageView) view.findViewById(R.id.comment_iv_1);
        ImageView iv2 = (ImageView) view.findViewById(R.id.comment_iv_2);
        ImageView iv3 = (ImageView) view.findViewById(R.id.comment_iv_3);
        LinearLayout lin = (LinearLayout) view.findViewById(R.id.ll_comments);
        // Only one to three pictures fill the image slots, in order; no list, an empty list or
        // more than three hides the whole picture row.
        if (mDatas.getPic() != null) {
            switch (mDatas.getPic().size()) {
                case 1:
                    Glide.with(context).load(mDatas.getPic().get(0)).into(iv1);
                    break;
                case 2:
                    Glide.with(context).load(mDatas.getPic().get(0)).into(iv1);
                    Glide.with(context).load(mDatas.getPic().get(1)).into(iv2);
                    break;
                case 3:
                    Glide.with(context).load(mDatas.getPic().get(0)).into(iv1);
                    Glide.with(context).load(mDatas.getPic().get(1)).into(iv2);
                    Glide.with(context).load(mDatas.getPic().get(2)).into(iv3);
                    break;
                default:
                    lin.setVisibility(View.GONE);
            }

        } else {
            lin.setVisibility(View.GONE);
        }
        TextView rewardTv = (TextView) view.findViewById(R.id.rv_comments_tv_reward);

        // A coin value of "0" hides the reward label; otherwise, for example, "5" is shown as
        // "奖励5金币".
        if (!mDatas.getCoin().equals("0")){
            rewardTv.setText("奖励"+mDatas.getCoin()+"金币");
        }else {
            rewardTv.setVisibility(View.GONE);
        }

        ImageView ivDuanwei = (ImageView) view.findViewById(R.id.rv_comments_iv_duanwei);
        // Level strings "0" through "6" each pick a badge image; any other value leaves the image
        // set by the layout.
        if (mDatas.getViplevel().equals("0")){
            ivDuanwei.setImageResource(R.mipmap.vip_heitie);
        }else if (mDatas.getViplevel().equals("1")){
            ivDuanwei.setImageResource(R.mipmap.vip_qintong);
        }else if (mDatas.getViplevel().equals("2")){
            ivDuanwei.setImageResource(R.mipmap.vip_baiyin);
        }else if (mDatas.getViplevel().equals("3")){
            ivDuanwei.setImageResource(R.mipmap.vip_huangjin);
        }else if (mDatas.getViplevel().equals("4")){
            ivDuanwei.setImageResource(R.mipmap.vip_bojin);
        }else if (mDatas.getViplevel().equals("5")){
            ivDuanwei.setImageResource(R.mipmap.vip_zuanshi);
        }else if (mDatas.getViplevel().equals("6")){
            ivDuanwei.setImageResource(R.mipmap.vip_wangzhe);
        }
        return view;
    }

    /**
     * 接收事件
     */
    @Override
    protected void onEventComming(EventCenter event) {
        // Other event codes are ignored here.
        if (event.getEventCode() == EventCenter.EventCode.COMMENT_GAME_DATA) {
            mDatas = (GameCommunityResult.DataBean.ListsBean) event.getData();
        }
    }

    /**
     * 二级评论列表
     */
    public void getSecondaryComments() {
        // A page-1 request clears the shown rows and isEnd before the call, so a reload after
        // sending starts from an empty list.
        showLoadingDialog();
        if (pagecode == 1) {
            mSeDatas.clear();
            adapter.notifyDataSetChanged();
            isEnd = false;
        }
        NetWork.getInstance().getCommentDetailUrl(SaveUserInfoManager.getInstance(context).get("uid"),
                mDatas.getId(), gid, pagecode, new OkHttpClientManager.ResultCallback<CommentsDetailResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(CommentsDetailResult result) {
                        dismissLoadingDialog();
                        if (result.getCode() == 1) {
                            // The score is halved for the rating bar, so a score of "8" shows as
                            // 4.0.
                            ratingBar.setRating(Float.parseFloat(result.getData().getMain().getScore()) / 2);
                            // For example, now_page 3 with total_page 3 sets isEnd, and the next
                            // load-more request ends instead of fetching page 4.
                            if (result.getData().getNow_page() >= result.getData().getTotal_page()) {
                                isEnd = true;
                            }
                            // A response with no rows, or a code other than 1, shows the "no
                            // replies yet" empty view instead of adding rows.
                            if (result.getData().getLists().size() == 0) {
                                adapter.setEmptyView(loadEmptyView("还没有收到回复～"));
                            } else {
                                mSeDatas.addAll(result.getData().getLists());
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            adapter.setEmptyView(loadEmptyView("还没有收到回复～"));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The like icon sits in the header, which registered this activity as its click
            // listener.
            case R.id.rv_comments_iv_like:
                clickZan();
                break;
            case R.id.comment_detail_send:
                // A logged-in user's input is prefixed with the masked login, e.g. "abcdef" and
                // "hi" become "a***f:hi"; otherwise the input is cleared and the login screen
                // opens.
                if (AppService.isLogined) {
                    int leng=AppService.getUserInfo().getUser_login().length();
                    if (gameType.equals("gm")){
                        sendComments(AppService.getUserInfo().getUser_login().substring(0,1)+"***"
                                +AppService.getUserInfo().getUser_login().substring(leng-1,leng)+":" + etContent.getText().toString());

                    }else {
                        isBinding(AppService.getUserInfo().getUser_login().substring(0,1)+"***"
                                +AppService.getUserInfo().getUser_login().substring(leng-1,leng)+":" + etContent.getText().toString());
                    }

                } else {
                    etContent.setText("");
                    Util.skip(this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Sends the like for the parent comment from a background task and shows the server's message
     * (getB) once the task finishes, dismissing the loading dialog first.
     */
    private void clickZan() {
        showLoadingDialog();
        new AsyncTask<Void, Void, WriteCommentResult>() {
            @Override
            protected WriteCommentResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).likeCommentUrl(
                        gid, mDatas.getId(),
                        SaveUserInfoManager.getInstance(context).get("uid"));
            }
            @Override
            protected void onPostExecute(WriteCommentResult result) {
                super.onPostExecute(result);
                dismissLoadingDialog();
                Util.toast(context, result.getB());
            }
        }.execute();
    }


    private void sendComments(String content) {
        showLoadingDialog();
        // An empty string only shows a toast and is not sent.
        if (TextUtils.isEmpty(content)) {
            Util.toast(this, "文章内容不能为空");
        } else {
            // Posts the text as a reply to the parent comment mDatas, under the user's uid and
            // this game's gid.
            NetWork.getInstance().sendCommentUrl(SaveUserInfoManager.getInstance(context).get("uid"),
                    gid, mDatas.getId(), content,
                    new OkHttpClientManager.ResultCallback<ReplyResult>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onResponse(ReplyResult result) {
                            dismissLoadingDialog();
                            // On success pagecode is reset to 1 and the list reloads from the top.
                            // The reload only clears the list when pagecode is 1.
                            if (result.getA().equals("1")) {
                                pagecode = 1;
                                adapter.loadMoreComplete();
                                getSecondaryComments();
                                Util.toast(CommentDetailActivity.this, result.getB());
                            } else {
                                Util.toast(CommentDetailActivity.this, result.getB());
                            }
                            // The input is cleared and loses focus after any server answer,
                            // whether the post succeeded or not.
                            etContent.setText("");
                            etContent.clearFocus();
                        }
                    });
        }

    }

    /**
     * 请求是否玩过这个游戏
     */
    public void isPlayed(final String content) {
        // Asks the server whether this login has played game gid; code "1" goes on to
        // sendComments, while a null response or any other code shows the "play first" toast. Only
        // a non-1 code also clears the input, and a network error does nothing at all.
        NetWork.getInstance().getIsPlayed(gid, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<BaseData>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseData response) {
                if (response == null) {
                    Toast.makeText(context, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.getCode().equals("1")) {
                    sendComments(content);
                } else {
                    etContent.setText("");
                    Toast.makeText(context, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 请求是否绑定手机号
     */
    public void isBinding(final String content) {
        // Checks phone binding for the stored uid in a background task; a result code "1" with
        // state 1 continues to isPlayed, a result code "1" with any other state offers to open the
        // settings screen, and any other result code does nothing.
        new AsyncTask<Void, Void, CheckBindResult>() {
            @Override
            protected CheckBindResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getcheckBindingUrl(
                        SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(CheckBindResult result) {
                super.onPostExecute(result);
                if (result.getA() != null && result.getA().equals("1")) {
                    if (result.getC().getState() == 1) {
                        isPlayed(content);
                    } else {
                        DialogUtil.popupWarmPromptDialog(context,
                                false, false, "温馨提示", "请先绑定手机号哦！",
                                "现在绑定", "取消", new ICallBack() {
                                    @Override
                                    public void onOkClick() {
                                        // Opening settings drops the pending text, so the user has
                                        // to send the reply again after binding.
                                        Intent intent = new Intent(context,
                                                UserSettingActivity.class);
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

}
