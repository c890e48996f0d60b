/*
 * Shows one game comment with its paged replies, and lets the user like that comment or post a
 * reply under it. mDatas, the parent comment, starts as a blank bean and is replaced when event
 * code 70 arrives on the event bus. initView and initData draw the header from whatever mDatas
 * holds at that time and then load the first page of replies. getSecondaryComments fills mSeDatas,
 * which the adapter shares: page 1 clears the list, later pages append, and isEnd stops load-more
 * after the last page. Every posted text is prefixed with masked user names. For game type "gm" it
 * goes straight to sendComments; for other types it first passes isBinding (phone bound) and then
 * isPlayed (game played).
 */
package com.box.aiqu.ui;

import android.content.Intent;
import android.os.AsyncTask;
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
import com.box.aiqu.adapter.GameCommentsDetailAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.CommentsDetailResult;
import com.box.aiqu.domain.CommentsResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ReplyResult;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 评论详情
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvUsername, tvContent, tvTime, tvReward, mTvZanCount;
    private SimpleDraweeView imgUserIcon;
    private ImageView imgLike;
    private TextView mCommentCount;
    /**
     * Parent comment; its id keys the reply fetch, the like and each posted reply, and it is
     * replaced by event 70.
     */
    private CommentsResult.CBean.ListsBean mDatas = new CommentsResult.CBean.ListsBean();
    /**
     * Reply list shared with the adapter by reference, so changes here show after
     * notifyDataSetChanged.
     */
    private List<CommentsDetailResult.CBean.ListsBean> mSeDatas = new ArrayList<>();

    private GameCommentsDetailAdapter adapter;
    /**
     * Set once the server's current page reaches its total page count; load-more then reports the
     * end instead of fetching.
     */
    private boolean isEnd = false;
    private RecyclerView rvComments;
    /**
     * One-based page of replies to fetch; load-more raises it by one and a successful post resets
     * it to 1.
     */
    private int pagecode = 1;
    /**
     * Game id from the "gid" intent extra, sent with every request in this screen.
     */
    private String gid;

    private Button btnSend;
    private EditText etContent;
    /**
     * Game type from the "game_type" intent extra; "gm" skips the phone-binding and played-game
     * checks before posting.
     */
    private String gameType;
    private ImageView rv_comments_iv_vip;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_commentdetail;
    }

    @Override
    protected void initView() {
        //进入页面时始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initTitle(R.id.navigation_title, R.id.tv_back, "评论");
        gid = getIntent().getStringExtra("gid");
        gameType = getIntent().getStringExtra("game_type");
        tvUsername = (TextView) findViewById(R.id.rv_comments_tv_username);
        tvContent = (TextView) findViewById(R.id.rv_comments_tv_comments);
        tvTime = (TextView) findViewById(R.id.rv_comments_tv_time);
        tvReward = (TextView) findViewById(R.id.rv_comments_tv_reward);
        mTvZanCount = (TextView) findViewById(R.id.tv_zan_count);
        imgUserIcon = (SimpleDraweeView) findViewById(R.id.rv_comments_iv_usericon);
        mCommentCount = (TextView) findViewById(R.id.tv_comments_count);
        rvComments = (RecyclerView) findViewById(R.id.comment_detail_rv);
        btnSend = (Button) findViewById(R.id.comment_detail_send);
        etContent = (EditText) findViewById(R.id.comment_detail_et);
        rv_comments_iv_vip = (ImageView) findViewById(R.id.rv_comments_iv_vip);
        // The VIP badge shows only when superX is 1; INVISIBLE hides it but keeps its layout
        // space.
        if (mDatas.getSuperX() != 1) {
            rv_comments_iv_vip.setVisibility(View.INVISIBLE);
        } else {
            rv_comments_iv_vip.setVisibility(View.VISIBLE);
        }
        btnSend.setOnClickListener(this);
        findViewById(R.id.rv_comments_iv_like).setOnClickListener(this);


        adapter = new GameCommentsDetailAdapter(R.layout.comment_list_item, mSeDatas, context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtil.showCommentDialog(context, new DialogUtil.CommentBack() {
                    @Override
                    public void onOkClick(String msg) {
                        // Replying to your own reply is blocked by comparing the logged-in id with
                        // the reply's uid.
                        if (MyApplication.id.equals(mSeDatas.get(position).getUid())) {
                            Util.toast(context, "您不能回复自己的评论哦！");
                            return;
                        }
                        // Lengths used to take the last character of each name for masking.
                        int start = MyApplication.userInfo.getUser_login().length();
                        int end = mSeDatas.get(position).getFull_name().length();
                        // Example: user "abcd" answering reply author "xyz" with "hi" builds
                        // "a***d回复@x***z:hi" (first char, "***", last char of each name).
                        if (gameType.equals("gm")) {
                            sendComments(MyApplication.userInfo.getUser_login().substring(0, 1) + "***" +
                                    MyApplication.userInfo.getUser_login().substring(start - 1, start) + "回复@" + mSeDatas.get(position)
                                    .getFull_name().substring
                                            (0, 1) + "***" + mSeDatas.get(position).getFull_name().substring(end - 1, end) + ":" + msg);
                        } else {
                            isBinding(MyApplication.userInfo.getUser_login().substring(0, 1) + "***" +
                                    MyApplication.userInfo.getUser_login().substring(start - 1, start) + "回复@" + mSeDatas.get(position)
                                    .getFull_name().substring
                                            (0, 1) + "***" + mSeDatas.get(position).getFull_name().substring(end - 1, end) + ":" + msg);
                        }
                    }
                });
            }
        });
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                //滑动到底部的时候回主动调用这个方法
                if (isEnd) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                    pagecode += 1;
                    getSecondaryComments();
                }

            }
        }, rvComments);
        // Shown by the adapter while mSeDatas is empty.
        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView tv = (TextView) empty.findViewById(R.id.tv_no_data);
        tv.setText("还没有收到回复哦~");
        adapter.setEmptyView(empty);
        initData();
    }

    private void initData() {
        tvUsername.setText(mDatas.getFull_name());
        tvContent.setText(mDatas.getContent());
        tvTime.setText(mDatas.getCreatetime());
        if (!TextUtils.isEmpty(mDatas.getAvatar())) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(this.getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .setFadeDuration(1000)
                    .build();
            imgUserIcon.setHierarchy(hierarchy);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(mDatas.getAvatar()).setTapToRetryEnabled(true).build();
            imgUserIcon.setController(controller);
        } else {
            imgUserIcon.setBackgroundResource(R.mipmap.task_avatar);
        }

        /**
         * 评论图片展示
         */
        ImageView iv_1 = (ImageView) findViewById(R.id.comment_iv_1);
        ImageView iv_2 = (ImageView) findViewById(R.id.comment_iv_2);
        ImageView iv_3 = (ImageView) findViewById(R.id.comment_iv_3);
        LinearLayout picLayout = (LinearLayout) findViewById(R.id.ll_comments);
        // One to three pictures fill that many fixed slots in order. A count of zero or more than
        // three, or no list at all, hides the whole picture row.
        if (mDatas.getPic() != null) {
            switch (mDatas.getPic().size()) {
                case 1:
                    Glide.with(context).load(mDatas.getPic().get(0)).into(iv_1);
                    break;
                case 2:
                    Glide.with(context).load(mDatas.getPic().get(0)).into(iv_1);
                    Glide.with(context).load(mDatas.getPic().get(1)).into(iv_2);
                    break;
                case 3:
                    Glide.with(context).load(mDatas.getPic().get(0)).into(iv_1);
                    Glide.with(context).load(mDatas.getPic().get(1)).into(iv_2);
                    Glide.with(context).load(mDatas.getPic().get(2)).into(iv_3);
                    break;
                default:
                    picLayout.setVisibility(View.GONE);
                    break;
            }
        } else {
            picLayout.setVisibility(View.GONE);
        }

        /**
         * 奖励积分
         */
        TextView reward = (TextView) findViewById(R.id.rv_comments_tv_reward);
        // A coin value of "0" hides the reward label; any other value N shows "奖励N积分".
        if (!mDatas.getCoin().equals("0")) {
            reward.setText("奖励" + mDatas.getCoin() + "积分");
        } else {
            reward.setVisibility(View.GONE);
        }

        /**
        * 标签展示
        * */
        ImageView flag_1 = (ImageView) findViewById(R.id.flag1);
        ImageView flag_2 = (ImageView) findViewById(R.id.flag2);
        ImageView flag_3 = (ImageView) findViewById(R.id.flag3);
        ImageView flag_4 = (ImageView) findViewById(R.id.flag4);

        // Each of the four flags picks between two icons: the "_1" icon when the flag is 1, and
        // the other icon otherwise.
        if (mDatas.getDataflag().getFz() == 1) {
            flag_1.setImageResource(R.mipmap.zhu_1);
        } else {
            flag_1.setImageResource(R.mipmap.wancms_zhu);
        }
        if (mDatas.getDataflag().getPl() == 1) {
            flag_2.setImageResource(R.mipmap.ping_1);
        } else {
            flag_2.setImageResource(R.mipmap.wancms_ping);
        }
        if (mDatas.getDataflag().getQd() == 1) {
            flag_3.setImageResource(R.mipmap.qian_1);
        } else {
            flag_3.setImageResource(R.mipmap.wancms_qian);
        }
        if (mDatas.getDataflag().getTh() == 1) {
            flag_4.setImageResource(R.mipmap.hao_1);
        } else {
            flag_4.setImageResource(R.mipmap.wancms_hao);
        }
        // Like and reply counts are set as text straight from the bean's getters.
        mTvZanCount.setText(mDatas.getGood());
        mCommentCount.setText(mDatas.getNumber_reply());
        // Loads the first page of replies, since pagecode is still 1 here.
        getSecondaryComments();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        int sortId = eventCenter.getEventCode();
        LogUtils.d(sortId + "");
        switch (sortId) {
            // Only mDatas is replaced here; the header is not redrawn, so the new bean is seen
            // only by code that reads mDatas afterwards.
            case 70://切换评论后的评论
                mDatas = (CommentsResult.CBean.ListsBean) eventCenter.getData();
                break;
        }
    }

    public void getSecondaryComments() {
        showLoadingDialog();
        // Page 1 starts a fresh list and clears the end flag, so a reload after posting does not
        // append duplicates.
        if (pagecode == 1) {
            mSeDatas.clear();
            isEnd = false;
        }
        NetWork.getInstance().getCommentDetailUrl(mDatas.getId(), gid, pagecode, new OkHttpClientManager
                .ResultCallback<CommentsDetailResult
                >() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(CommentsDetailResult response) {
                dismissLoadingDialog();
                if (response.getA() == 1) {
                    // Example: now_page 3 with total_page 3 sets isEnd, so the next load-more
                    // request ends the list.
                    if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                        isEnd = true;
                    }
                    // Pages after the first are appended to the replies already shown.
                    mSeDatas.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_comments_iv_like://点赞
                clickZan();
                break;
            case R.id.comment_detail_send://发布评论
                // Logged-out users have their input cleared and are sent to the login screen
                // instead.
                if (MyApplication.isLogined) {
                    // Example: user "abcd" typing "nice" posts "a***d:nice".
                    int end = MyApplication.userInfo.getUser_login().length();
                    if (gameType.equals("gm")) {
                        sendComments(MyApplication.userInfo.getUser_login().substring(0, 1) + "***" +
                                MyApplication.userInfo.getUser_login().substring(end - 1, end) + ":" +
                                etContent.getText().toString());
                    } else {
                        isBinding(MyApplication.userInfo.getUser_login().substring(0, 1) + "***" +
                                MyApplication.userInfo.getUser_login().substring(end - 1, end) + ":" +
                                etContent.getText().toString());
                    }
                } else {
                    etContent.setText("");
                    Util.skip(CommentDetailActivity.this, LoginActivity.class);
                }
                break;
        }
    }

    private void clickZan() {//点赞
        // The dialog is closed in onPostExecute, where the server's message for the like is shown.
        showLoadingDialog();
        new AsyncTask<Void, Void, WriteCommentResult>() {
            @Override
            protected WriteCommentResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).likeCommentUrl(gid, mDatas.getId());
            }

            @Override
            protected void onPostExecute(WriteCommentResult writeCommentResult) {
                super.onPostExecute(writeCommentResult);
                dismissLoadingDialog();
                Util.toast(context, writeCommentResult.getB());
            }
        }.execute();
    }


    /**
     * 在当前评论下面回复评论
     *
     * @param content
     */
    private void sendComments(String content) {
        // The dialog is shown before the empty check and closed in either network callback.
        showLoadingDialog();
        if (TextUtils.isEmpty(content)) {
            Util.toast(this, "文章内容不能为空");
        } else {
            NetWork.getInstance().sendCommentUrl(gid, mDatas.getId(), content, new OkHttpClientManager.ResultCallback
                    <ReplyResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(ReplyResult response) {
                    dismissLoadingDialog();
                    // On success or failure the server's message is shown. The input is then
                    // cleared and loses focus.
                    if (response.getA().equals("1")) {
                        // On success pagecode is reset to 1 and the reply list reloads from the top.
                        pagecode = 1;
                        getSecondaryComments();
                        Util.toast(CommentDetailActivity.this, response.getB());
                    } else {
                        Util.toast(CommentDetailActivity.this, response.getB());
                    }
                    etContent.setText("");
                    etContent.clearFocus();
                }
            });
        }
    }

    /**
     * Asks the server whether this login has played game gid. A null response or a status other
     * than "1" shows the "play first" toast, and only status "1" goes on to sendComments.
     */
    public void isPlayed(final String content) {
        NetWork.getInstance().getIsPlayed(gid, MyApplication.userInfo.getUser_login(), new OkHttpClientManager
                .ResultCallback<ABCResult>() {
            @Override
            public void onResponse(ABCResult response) {
                if (response == null) {
                    Toast.makeText(context, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.getA().equals("1")) {
                    sendComments(content);
                } else {
                    etContent.setText("");
                    Toast.makeText(context, "您要先玩过这个游戏才能评论哦~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Checks in the background whether the user has a bound phone. State 1 continues to isPlayed;
     * any other state shows a dialog whose confirm button opens UserSettingActivity. A null status
     * does nothing.
     */
    public void isBinding(final String content) {
        new AsyncTask<Void, Void, CheckBindResult>() {
            @Override
            protected CheckBindResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getcheckBindingUrl();
            }

            @Override
            protected void onPostExecute(CheckBindResult checkBindResult) {
                super.onPostExecute(checkBindResult);
                // A null status skips posting with no message shown.
                if (checkBindResult.getA() != null) {
                    if (checkBindResult.getA().equals("1")) {//请求成功，state 为 1 表示已绑定手机号
                        if (checkBindResult.getC().getState() == 1) {
                            isPlayed(content);
                        } else {
                            DialogUtil.popupWarmPromptDialog(context, false, "温馨提示", "请先绑定手机号哦！", "现在绑定", new ICallBack() {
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
            }
        }.execute();
    }
}
