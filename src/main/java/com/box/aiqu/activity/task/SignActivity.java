package com.box.aiqu.activity.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SignLogResult;
import com.box.aiqu.domain.SignResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.Util;
import com.lahm.library.EasyProtectorLib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 每日签到：最近七天的签到格子（第七格为今天）、连续签到天数、今日可得金币和签到按钮。
 */
public class SignActivity extends BaseActivity {
    @BindView(R.id.daily_tv_signin)
    TextView dailyTvSignin;
    @BindView(R.id.sign_tv_1)
    TextView signTv1;
    @BindView(R.id.sign_img_1)
    ImageView signImg1;
    @BindView(R.id.sign_ll_1)
    LinearLayout signLl1;
    @BindView(R.id.sign_gold_1)
    TextView signGold1;
    @BindView(R.id.sign_tv_2)
    TextView signTv2;
    @BindView(R.id.sign_img_2)
    ImageView signImg2;
    @BindView(R.id.sign_ll_2)
    LinearLayout signLl2;
    @BindView(R.id.sign_gold_2)
    TextView signGold2;
    @BindView(R.id.sign_tv_3)
    TextView signTv3;
    @BindView(R.id.sign_img_3)
    ImageView signImg3;
    @BindView(R.id.sign_ll_3)
    LinearLayout signLl3;
    @BindView(R.id.sign_gold_3)
    TextView signGold3;
    @BindView(R.id.sign_tv_4)
    TextView signTv4;
    @BindView(R.id.sign_img_4)
    ImageView signImg4;
    @BindView(R.id.sign_ll_4)
    LinearLayout signLl4;
    @BindView(R.id.sign_gold_4)
    TextView signGold4;
    @BindView(R.id.sign_tv_5)
    TextView signTv5;
    @BindView(R.id.sign_img_5)
    ImageView signImg5;
    @BindView(R.id.sign_ll_5)
    LinearLayout signLl5;
    @BindView(R.id.sign_gold_5)
    TextView signGold5;
    @BindView(R.id.sign_tv_6)
    TextView signTv6;
    @BindView(R.id.sign_img_6)
    ImageView signImg6;
    @BindView(R.id.sign_ll_6)
    LinearLayout signLl6;
    @BindView(R.id.sign_gold_6)
    TextView signGold6;
    @BindView(R.id.sign_tv_7)
    TextView signTv7;
    @BindView(R.id.sign_img_7)
    ImageView signImg7;
    @BindView(R.id.sign_ll_7)
    LinearLayout signLl7;
    @BindView(R.id.sign_gold_7)
    TextView signGold7;
    @BindView(R.id.daily_qddays)
    TextView dailyQddays;
    @BindView(R.id.daily_qdhint)
    TextView todayCoinTv;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_sign;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle("每日签到");
        getSignState();
        // 签到记录：今天已签则按钮显示"已签到"
        NetWork.getInstance().getSignLogUrl(SaveUserInfoManager.getInstance(context).get("uid"),
                new OkHttpClientManager.ResultCallback<SignLogResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(SignLogResult response) {
                        if (response != null && "1".equals(response.getA()) && response.getC() != null
                                && "1".equals(response.getC().getIs_check())) {
                            dailyTvSignin.setText("已签到");
                        }
                    }
                });
    }

    @OnClick({R.id.daily_tv_signin, R.id.daily_tomall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daily_tv_signin:
                doSign();
                break;
            case R.id.daily_tomall:
                Util.skip(this, CoinExchangeActivity.class);
                break;
        }
    }

    private void doSign() {
        boolean isfind = EasyProtectorLib.checkIsRunningInEmulator(context, name -> {
        });
        if (isfind) {
            Util.toast(context, "禁止模拟器签到，请用手机操作");
            return;
        }
        new SignTask().execute();
    }

    private void getSignState() {
        showLoadingDialog();
        new StateTask().execute();
    }

    /**
     * states 与 coins 均按时间先后排列，下标 6 为今天；已签的格子高亮并显示当天金币。
     */
    private void changeState(List<Integer> states, List<String> coins) {
        TextView[] tvs = {signTv1, signTv2, signTv3, signTv4, signTv5, signTv6, signTv7};
        ImageView[] imgs = {signImg1, signImg2, signImg3, signImg4, signImg5, signImg6, signImg7};
        LinearLayout[] lls = {signLl1, signLl2, signLl3, signLl4, signLl5, signLl6, signLl7};
        TextView[] golds = {signGold1, signGold2, signGold3, signGold4, signGold5, signGold6, signGold7};
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            tvs[i].setText(sdf.format(new Date(now - (6 - i) * 24L * 60 * 60 * 1000)));
            if (coins != null && i < coins.size()) {
                golds[i].setText("+" + coins.get(i));
            }
            if (states != null && i < states.size() && states.get(i) == 1) {
                lls[i].setBackgroundResource(R.mipmap.daily_sign_background);
                imgs[i].setImageResource(R.mipmap.daily_sign_jf);
                tvs[i].setTextColor(getResources().getColor(R.color.common_white));
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    class SignTask extends AsyncTask<Void, Void, ABCResult> {

        @Override
        protected ABCResult doInBackground(Void... voids) {
            return GetDataImpl.getInstance(context)
                    .getSignUrl(SaveUserInfoManager.getInstance(context).get("uid"));
        }

        @Override
        protected void onPostExecute(ABCResult abcResult) {
            super.onPostExecute(abcResult);
            if (abcResult == null) {
                return;
            }
            Util.toast(context, abcResult.getB());
            if ("1".equals(abcResult.getA())) {
                dailyTvSignin.setText("已签到");
                getSignState();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    class StateTask extends AsyncTask<Void, Void, SignResult> {

        @Override
        protected SignResult doInBackground(Void... voids) {
            return GetDataImpl.getInstance(context)
                    .getSignstate(SaveUserInfoManager.getInstance(context).get("uid"));
        }

        @Override
        protected void onPostExecute(SignResult result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            if (result == null || !"1".equals(result.getA()) || result.getC() == null) {
                return;
            }
            SignResult.CBean c = result.getC();
            changeState(c.getCheck_week(), c.getGetcoin());
            if ("1".equals(c.getIs_check())) {
                dailyTvSignin.setText("已签到");
            }
            dailyQddays.setText("已经连续签到" + c.getSignday() + "天");
            if (c.getGetcoin() != null && c.getGetcoin().size() > 6) {
                todayCoinTv.setText("今日签到+" + c.getGetcoin().get(6) + "金币");
            }
        }
    }
}
