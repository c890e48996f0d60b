/*
 * Runs the game Q&A screen: a header with the game's image and red-highlighted play and question
 * counts, a paged list of asked questions, and a button for asking a new one. The game record
 * arrives in datas through a STUDY_GAME_DATA event, and initData and every request read it.
 * initView sets up the window and views and then calls initData, which wires the list and fires
 * the count request and the first-page request. Asking a question runs isPlayed, then the comment
 * dialog, then isBinding, then sendAndswer, and a successful send reloads the list from page 1.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.main.GameAnswerLogAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.AnswerCountData;
import com.box.aiqu.domain.AnswerLogResult;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameDetailResult;
import com.box.aiqu.domain.SendAnswerResult;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.RecyclerViewForEmpty;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏问答界面
 */
public class StudyGameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The game record from the STUDY_GAME_DATA event. It must be set before initView runs, because
     * initData reads its id and image straight away.
     */
    private GameDetailResult.DataBean datas;
    private TextView mAnswerTv;
    private TextView mAnswerContent;
    private Button mSendAnswerBtn;
    private ImageView iv_study;
    private RecyclerViewForEmpty mStudyRecyclerView;
    private GameAnswerLogAdapter answerLogAdapter;
    private List<AnswerLogResult.CBean.ListsBean> mAnswerLogDatas;
    /**
     * True once a response reports the last page. Load-more then only shows the end footer until a
     * sent question clears the flag.
     */
    private boolean isEnd = false;
    private int pagecode = 1;
    private String palyCount = "10000";
    /**
     * The question total from getAnswerData, passed on to the detail screen; it is null until that
     * request succeeds.
     */
    private String countQuestion;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_study_game;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setToolBarColor(R.color.tab_bg_color);
        ImmersionBar.with(this).statusBarColor(R.color.primaryTextColor).init();
        initTitle(R.id.toolbar_title, R.id.toolbar_image_left, "游戏问答");
        mStudyRecyclerView = (RecyclerViewForEmpty) findViewById(R.id.rv_study);
        iv_study = (ImageView) findViewById(R.id.iv_study);
        mAnswerTv = (TextView) findViewById(R.id.tv_answer_title);
        mAnswerContent = (TextView) findViewById(R.id.tv_answer_content);
        mSendAnswerBtn = (Button) findViewById(R.id.btn_send_answer);
        mSendAnswerBtn.setOnClickListener(this);
        initData();
    }

    private void initData() {
        mAnswerLogDatas = new ArrayList<>();
        answerLogAdapter = new GameAnswerLogAdapter(R.layout.item_answer_log, mAnswerLogDatas, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mStudyRecyclerView.setHasFixedSize(true);
        mStudyRecyclerView.setItemAnimator(null);
        mStudyRecyclerView.setLayoutManager(linearLayoutManager);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        mStudyRecyclerView.setEmptyView(emptyView);
        mStudyRecyclerView.setNestedScrollingEnabled(true);
        mStudyRecyclerView.setAdapter(answerLogAdapter);

        answerLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row goes to AnswerDetailActivity as a sticky event, while the game
                // fields and the question total go as intent extras.
                EventBus.getDefault().postSticky(new EventCenter(EventCenter.EventCode.ANSWER_DATA, mAnswerLogDatas.get(position)));
                Intent i = new Intent(StudyGameActivity.this, AnswerDetailActivity.class);
                i.putExtra("gid", datas.getId());
                i.putExtra("game_icon", datas.getPic1());
                i.putExtra("count_question", countQuestion);
                i.putExtra("gameType", datas.getYxtype());
                i.putExtra("game_name", datas.getGamename());
                startActivity(i);
            }
        });

        answerLogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If pages remain, the footer is marked complete and the next page is requested;
                // after page 1 of 3, the next scroll to the end fetches page 2.
                if (isEnd) {
                    answerLogAdapter.loadMoreEnd();
                } else {
                    answerLogAdapter.loadMoreComplete();
                    pagecode++;
                    getAnswerLog();
                }
            }
        }, mStudyRecyclerView);

        Glide.with(context).load(datas.getPic1()).into(iv_study);
        getAnswerData();
        getAnswerLog();
    }

    private void getAnswerLog() {
        showLoadingDialog();
        // Page 1 means a fresh load, so earlier rows are replaced when its response arrives.
        final int requestPage = pagecode;

        NetWork.getInstance().getAndswerLog(SaveUserInfoManager.getInstance(context).get("uid"),
                datas.getId(), "0", pagecode, new OkHttpClientManager.ResultCallback<AnswerLogResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        LogUtils.e(e.toString());
                        // Rolls back the load-more increment so the same page is retried, but
                        // never lets pagecode drop below 1.
                        if (pagecode > 1) {
                            pagecode--;
                        }
                    }

                    @Override
                    public void onResponse(AnswerLogResult answerLogResult) {
                        dismissLoadingDialog();
                        if (answerLogResult == null) {
                            return;
                        }
                        // Only code 1 changes the list; any other code leaves the rows as they
                        // are.
                        if (answerLogResult.getCode() == 1) {
                            // Uses >= so that a total_page of 0 also ends paging; now_page 3 of 3
                            // sets isEnd.
                            if (answerLogResult.getData().getNow_page() >= answerLogResult.getData().getTotal_page()) {
                                isEnd = true;
                            }
                            if (requestPage == 1) {
                                mAnswerLogDatas.clear();
                            }
                            mAnswerLogDatas.addAll(answerLogResult.getData().getLists());
                            answerLogAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getAnswerData() {
        showLoadingDialog();
        NetWork.getInstance().getAnaswerCount(datas.getId(), new OkHttpClientManager.ResultCallback<AnswerCountData>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(AnswerCountData answerCountData) {
                dismissLoadingDialog();
                if (answerCountData == null) {
                    return;
                }
                if (answerCountData.getCode() == 1) {

                    // Colours the count red: the span runs from index 1, just after the leading
                    // character, up to the first "人". A count of "25" gives "有25人…", end_renshu is
                    // 3, and characters 1–2 ("25") turn red.
                    String playCount = "有" + answerCountData.getData().getCountman() + "人玩过该游戏";
                    palyCount = answerCountData.getData().getCountman();
                    int end_renshu = playCount.indexOf("人");
                    countQuestion = answerCountData.getData().getCountquertion();
                    // With 12 questions and 30 answers, the text is "共12条问题，收到30个回答，去逛逛吧！".
                    // end_tiao is 3, so "12" (indices 1–2) is red; start_dao is 8 and end_ge is
                    // 11, so "30" (indices 9–10) gets the second red span.
                    String answer_count = "共" + answerCountData.getData().getCountquertion() + "条问题" +
                            "，收到" + answerCountData.getData().getCountanswer() + "个回答" + "，去逛逛吧！";
                    int end_tiao = answer_count.indexOf("条");
                    int end_ge = answer_count.indexOf("个");
                    int start_dao = answer_count.indexOf("到");
                    android.text.SpannableString ss = new android.text.SpannableString(playCount);
                    android.text.SpannableString ss1 = new android.text.SpannableString(answer_count);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                    ss.setSpan(span, 1, end_renshu, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss1.setSpan(span, 1, end_tiao, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // A second span object is needed because setting the same span again on one
                    // Spannable moves its range rather than adding another.
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
                    ss1.setSpan(span1, (start_dao + 1), end_ge, android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mAnswerTv.setText(ss);
                    mAnswerContent.setText(ss1);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pagecode = 1;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Only STUDY_GAME_DATA is handled; any other event code is ignored.
            case EventCenter.EventCode.STUDY_GAME_DATA:
                datas = (GameDetailResult.DataBean) eventCenter.getData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_answer:

                if (!AppService.isLogined) {
                    Util.skip(StudyGameActivity.this, LoginActivity.class);
                    return;
                }

                if (AppService.isLogined) {
                    // A game with yxtype "2" never opens the question dialog; for any other type,
                    // the play check decides.
                    if (!"2".equals(datas.getYxtype())) {
                        isPlayed();
                    }
                } else {
                    Util.skip(StudyGameActivity.this, LoginActivity.class);
                }
                break;
        }
    }

    private void isPlayed() {
        // Asks the server whether this login name has played the game; an error only shows a toast
        // and opens no dialog.
        NetWork.getInstance().getIsPlayed(datas.getId(), AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<BaseData>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(context, "服务器错误~");
            }

            @Override
            public void onResponse(BaseData baseData) {
                // Only a player of the game may ask: the question is typed in the comment dialog
                // and goes on to the phone-binding check.
                if (baseData != null && baseData.getCode().equals("1")) {
                    DialogUtil.showCommentDialog(context, content -> isBinding(content));
                }
            }
        });
    }

    private void sendAndswer(String msg) {
        showLoadingDialog();
        // Posts the question text with the uid, game id and game type. The server's message in
        // getB is shown as a toast whatever getA holds.
        NetWork.getInstance().sendAndswer(SaveUserInfoManager.getInstance(context).get("uid"),
                datas.getId(), "0", msg, datas.getYxtype(), new OkHttpClientManager.ResultCallback<SendAnswerResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(SendAnswerResult sendAnswerResult) {
                        dismissLoadingDialog();
                        if (sendAnswerResult == null) {
                            return;
                        }
                        Util.toast(context, sendAnswerResult.getB());
                        // A sent question reloads the list from the first page, where it shows.
                        if (sendAnswerResult.getA() == 1) {
                            pagecode = 1;
                            isEnd = false;
                            // loadMoreComplete puts the footer back to idle, so together with the
                            // cleared isEnd, scrolling can load further pages again.
                            answerLogAdapter.loadMoreComplete();
                            getAnswerLog();
                        }
                    }
                });
    }

    private void isBinding(final String msg) {
        // getcheckBindingUrl returns its result directly, so it runs in doInBackground, and its
        // result is handled on the UI thread in onPostExecute.
        new AsyncTask<Void, Void, CheckBindResult>() {

            @Override
            protected CheckBindResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(StudyGameActivity.this.context)
                        .getcheckBindingUrl(SaveUserInfoManager.getInstance(context).get("uid"));
            }

            @Override
            protected void onPostExecute(CheckBindResult checkBindResult) {
                super.onPostExecute(checkBindResult);
                // Only a reply whose A equals "1" is acted on. State 1 sends the question; any
                // other state shows a prompt to bind a phone first, whose confirm button opens
                // UserSettingActivity.
                if (checkBindResult.getA() != null && checkBindResult.getA().equals("1")) {
                    if (checkBindResult.getC().getState() == 1) {
                        sendAndswer(msg);
                    } else {
                        DialogUtil.popupWarmPromptDialog(StudyGameActivity.this.context, false, false,
                                "温馨提示", "请先绑定手机号哦！", "现在绑定", "取消", new ICallBack() {
                                    @Override
                                    public void onOkClick() {
                                        Intent intent = new Intent(StudyGameActivity.this.context, UserSettingActivity.class);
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
