/*
 * Shows one question about a game with its paged list of player replies, and lets a logged-in user
 * post a reply. The question itself arrives as an ANSWER_DATA event into mAnswerLogDatas, while
 * the game id, type, icon, name and question count come from intent extras. initView fills the
 * header from both sources, sets up the RecyclerView with load-more paging, decides whether the
 * reply bar can be used, and then loads page 1. For games whose type is "gm" replies are sent
 * directly; for other types the box only opens after getIsPlayed succeeds, and each send first
 * checks for a bound phone number. A successful reply reloads the list from page 1.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.AnswerDetailAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.AndswerDetailResult;
import com.box.aiqu.domain.AnswerLogResult;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SendAnswerResult;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.RecyclerViewForEmpty;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AnswerDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set when a response's now_page reaches total_page; after that, load-more ends paging instead
     * of fetching again.
     */
    private boolean isEnd = false;
    /**
     * The page number sent to the server. It starts at 1, goes up before each load-more request
     * and goes back to 1 after a successful reply.
     */
    private int pagecode = 1;
    private RecyclerViewForEmpty recyclerView;
    private List<AndswerDetailResult.CBean.ListsBean> listDatas;
    private AnswerDetailAdapter answerDetailAdapter;

    private EditText editText;
    private Button btn_reply;
    private LinearLayout ll_bottom;

    private ImageView iv_game;
    private TextView tv_game_name,tv_answer_count,tv_username,tv_answer,tv_time,tv_game_detail,tv_repaly_count;
    private ImageView iv_vip;
    /**
     * Intent extra "gameType". The value "gm" allows replies without the played check and the
     * phone-binding check.
     */
    private String gameType;
    private String gid;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_answer_detail;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only ANSWER_DATA events are kept. initView reads mAnswerLogDatas without a null check,
        // so this data must already be here when initView runs, or the header setup throws a
        // NullPointerException.
        if(eventCenter.getEventCode() == EventCenter.EventCode.ANSWER_DATA){
            mAnswerLogDatas = (AnswerLogResult.CBean.ListsBean) eventCenter.getData();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    private AnswerLogResult.CBean.ListsBean mAnswerLogDatas;//问答数据
    @Override
    protected void initView() {
        listDatas = new ArrayList<>();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //进入页面时不弹出输入法

        setToolBarColor(R.color.tab_bg_color);
        ImmersionBar.with(this).statusBarColor(R.color.primaryTextColor).init();//设置状态栏颜色
        initTitle(R.id.toolbar_title, R.id.toolbar_image_left, "游戏问答");

        gid = getIntent().getStringExtra("gid");
        gameType = getIntent().getStringExtra("gameType");

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        editText = (EditText) findViewById(R.id.editText);

        iv_game = (ImageView) findViewById(R.id.iv_game);
        Glide.with(AnswerDetailActivity.this)
                .load(getIntent().getStringExtra("game_icon"))
                .into(iv_game);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);
        tv_game_name.setText(getIntent().getStringExtra("game_name"));

        tv_answer_count = (TextView) findViewById(R.id.tv_answer_count);
        tv_answer_count.setOnClickListener(this);
        String s2 = "查看全部"+getIntent().getStringExtra("count_question") +"个问题 >>" ;
        SpannableString ss = new SpannableString(s2);
        // The four leading characters are skipped and the span ends at "个", so only the count
        // turns red: with count_question "12" the text is "查看全部12个问题 >>" and the span covers
        // indexes 4 to 6, the "12".
        ss.setSpan(new ForegroundColorSpan(Color.RED),4, s2.indexOf("个"),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_answer_count.setText(ss);

        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_answer = (TextView) findViewById(R.id.tv_answer);
        tv_username.setText(mAnswerLogDatas.getFull_name());
        tv_answer.setText(mAnswerLogDatas.getContent());
        tv_time = (TextView) findViewById(R.id.tv_time);
        // Keeps characters 5 to 9 of createtime, so that string must be at least 10 characters
        // long or substring throws.
        tv_time.setText(mAnswerLogDatas.getCreatetime().substring(5,10));

        btn_reply = (Button) findViewById(R.id.btn_reply);
        btn_reply.setOnClickListener(this);
        tv_game_detail = (TextView) findViewById(R.id.tv_game_detail);
        tv_game_detail.setOnClickListener(this);
        iv_vip = (ImageView) findViewById(R.id.iv_vip);

        ImageView imageView1 = (ImageView) findViewById(R.id.flag1);
        ImageView imageView2 = (ImageView) findViewById(R.id.flag2);
        ImageView imageView3 = (ImageView) findViewById(R.id.flag3);
        ImageView imageView4 = (ImageView) findViewById(R.id.flag4);

        // For the fz, pl and th flags a value of 1 picks the first icon and any other value picks
        // the wancms one.
        if(mAnswerLogDatas.getDataflag().getFz() == 1){
            imageView1.setImageResource(R.mipmap.zhu_1);
        }else{
            imageView1.setImageResource(R.mipmap.wancms_zhu);
        }

        if(mAnswerLogDatas.getDataflag().getPl() == 1){
            imageView2.setImageResource(R.mipmap.ping_1);
        }else{
            imageView2.setImageResource(R.mipmap.wancms_ping);
        }

        if(mAnswerLogDatas.getDataflag().getQd() == 1){
            imageView3.setImageResource(R.mipmap.qian_1);
        }else{
            imageView3.setImageResource(R.mipmap.qian_1);
        }

        if(mAnswerLogDatas.getDataflag().getTh() == 1){
            imageView4.setImageResource(R.mipmap.hao_1);
        }else{
            imageView4.setImageResource(R.mipmap.wancms_hao);
        }

        tv_repaly_count = (TextView) findViewById(R.id.tv_repaly_count);
        String s = "共"+mAnswerLogDatas.getNumber_reply()+"条玩家回答" ;
        SpannableString ss1 = new SpannableString(s);
        // Same idea as the count above: with 5 replies the text is "共5条玩家回答" and indexes 1 to 2
        // colour just the "5".
        ss1.setSpan(new ForegroundColorSpan(Color.RED),1, s.indexOf("条"),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_repaly_count.setText(ss1);

        recyclerView = (RecyclerViewForEmpty) findViewById(R.id.recyclerview);
        answerDetailAdapter = new AnswerDetailAdapter(R.layout.item_answer_detail,listDatas,context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        final View emptyView  = LayoutInflater.from(context).inflate(R.layout.view_empty,null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(answerDetailAdapter);

        // Passing recyclerView lets the adapter call this listener when the user reaches the end
        // of the list.
        answerDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isEnd is set once the last page has been seen and is cleared when a reply
                // reloads from page 1.
                if (isEnd) {
                    answerDetailAdapter.loadMoreEnd();
                } else {
                    answerDetailAdapter.loadMoreComplete();
                    // loadMoreComplete resets the footer first. pagecode is raised before the
                    // call, so getAnswerDetailList requests and captures the next page.
                    pagecode++;
                    getAnswerDetailList();
                }
            }
        }, recyclerView);

        //非登陆不能回答回复
        if (!AppService.isLogined) {
            ll_bottom.setVisibility(View.GONE);
        } else {  //登陆
            if (gameType.equals("gm")) {  //手动游戏可以回复
                editText.setEnabled(true); //设置EditText能够编辑
                editText.setCursorVisible(true);
                editText.setText("");
                editText.setTextColor(getResources().getColor(R.color.common_black));
                editText.setHint("帮助她有金币奖励哦~");
                btn_reply.setVisibility(View.VISIBLE);
                btn_reply.setEnabled(true);
            } else { //表示模拟游戏，需要判断是否此游戏是否试玩
                getIsPlayed();//根据试玩结果决定能否回复
            }
        }

        // The first load runs with pagecode still 1, so its response fills the empty list.
        getAnswerDetailList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_answer_count:
                finish();
                break;
            case R.id.tv_game_detail:
                //游戏详情
                Util.gotoGame(context, gid, "0", false);
                break;

            case R.id.btn_reply:

                // Comparing the current user id with the question's uid blocks replies to one's
                // own question.
                if(AppService.getUserInfo().getId().equals(mAnswerLogDatas.getUid())){
                    Util.toast(context,"您不能回答自己的问题！");
                    return;
                }

                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Util.toast(context,"回复内容为空！");
                    return;
                }
                if(AppService.isLogined){

                    // "gm" games send directly; other types go through isBinding, which sends only
                    // when a phone number is bound.
                    if(gameType.equals("gm")){
                        commitAnswer(editText.getText().toString());
                    }else{  //判断是否绑定手机
                        isBinding(editText.getText().toString());
                    }

                } else {
                    Util.skip(AnswerDetailActivity.this, LoginActivity.class);
                }
                // The box is cleared as soon as the request starts, before any response, and also
                // when the login screen is opened instead.
                editText.setText("");
                break;
        }
    }


    /**
     * Asks the server whether this login has played gid. Only code "1" enables the text box and
     * the reply button; errors and null responses leave the bar unchanged.
     */
    private void getIsPlayed() {
        NetWork.getInstance().getIsPlayed(gid, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<BaseData>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseData response) {
                if(response == null){
                    return;
                }
                if (response.getCode().equals("1")) {

                    editText.setEnabled(true); //设置EditText能够编辑
                    editText.setText("");
                    editText.setCursorVisible(true);
                    editText.setHint("帮助她有金币奖励哦~");
                    editText.setTextColor(getResources().getColor(R.color.common_black));
                    btn_reply.setVisibility(View.VISIBLE);
                    btn_reply.setEnabled(true);
                }
            }
        });
    }


    private void commitAnswer(String content) {
        //回复回答逻辑
        showLoadingDialog();
        // The reply is tied to the question through mAnswerLogDatas.getId(), and gid and gameType
        // are sent with it.
        NetWork.getInstance().sendReply(SaveUserInfoManager.getInstance(context).get("uid"), gid, mAnswerLogDatas.getId(), content, gameType, new OkHttpClientManager.ResultCallback<SendAnswerResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(SendAnswerResult response) {
                dismissLoadingDialog();
                if(response == null){
                    return;
                }
                // The server message from getB is shown whether the reply succeeded or not; only A
                // equal to 1 triggers the reload.
                Util.toast(context,response.getB());
                //回复后，刷新跟多问题
                if (response.getA() == 1) {
                    //刷新再次之前列表
                    pagecode = 1;
                    isEnd = false;
                    answerDetailAdapter.loadMoreComplete();
                    getAnswerDetailList();                }
            }
        });
    }


    private void getAnswerDetailList() {
        // Page 1 clears the list when its response arrives, so the old items stay until the new
        // page replaces them, and remain if the request fails.
        final int requestPage = pagecode;


        NetWork.getInstance().getAnswerDetailLog(SaveUserInfoManager.getInstance(context).get("uid"), gid, mAnswerLogDatas.getId(), pagecode, new OkHttpClientManager.ResultCallback<AndswerDetailResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();

            }

            @Override
            public void onResponse(AndswerDetailResult response) {
                dismissLoadingDialog();

                // A null response or a null list is ignored, leaving isEnd and the current items
                // unchanged.
                if(response == null){
                    return;
                }
                //判空
                if (response.getC().getLists() == null) {
                    return;
                }
                // For example, now_page 3 with total_page 3 sets isEnd; this page's items are
                // still added, and the next load-more request ends paging.
                if(response.getC().getNow_page() >= response.getC().getTotal_page()){
                    isEnd = true;
                }
                if(requestPage == 1){
                    listDatas.clear();
                }
                listDatas.addAll(response.getC().getLists());
                answerDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks on a background thread whether the stored uid has a phone number bound. State 1 sends
     * the reply; any other state shows a dialog whose confirm opens UserSettingActivity. If getA
     * is null or not "1", nothing is sent and nothing is shown.
     */
    private void isBinding(final String content) {
        new AsyncTask<Void, Void, CheckBindResult>() {
            @Override
            protected CheckBindResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).getcheckBindingUrl(SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(CheckBindResult result) {
                super.onPostExecute(result);
                if(result.getA()!= null){
                    if (result.getA().equals("1")) {
                        if (result.getC().getState() == 1) {
                            commitAnswer(content);
                        } else {
                            DialogUtil.popupWarmPromptDialog(context, false, false, "温馨提示", "请先绑定手机号哦！", "现在绑定", "取消", new ICallBack() {
                                @Override
                                public void onOkClick() {
                                    final Intent intent = new Intent(context, UserSettingActivity.class);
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
