/*
 * Daily check-in screen with a row of seven day cells ending today, a sign-in button and a
 * consecutive-day counter. Setup binds the views, loads the week's state and the streak, and
 * separately asks whether today is already checked so the button can read as done. Tapping the
 * button posts a check-in on a background task, and on success the week and streak are reloaded.
 * The second button opens the mall. Each callback returns early once its bound view is null, so a
 * late reply after unbinding changes nothing.
 */
package com.box.aiqu.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.box.aiqu.R;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SignLogResult;
import com.box.aiqu.domain.SignResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DaliyActivity extends BaseActivity {
    /**
     * Views come in sets of four per day, numbered 1 to 7. changestate labels cell 1 as six days
     * ago and cell 7 as today.
     */
    @BindView(R.id.sign_tv_1)
    TextView signTv1;
    @BindView(R.id.sign_ll_1)
    LinearLayout signLl1;
    @BindView(R.id.sign_gold_1)
    TextView signGold1;
    @BindView(R.id.sign_img_1)
    ImageView signImg1;
    @BindView(R.id.sign_tv_2)
    TextView signTv2;
    @BindView(R.id.sign_ll_2)
    LinearLayout signLl2;
    @BindView(R.id.sign_gold_2)
    TextView signGold2;
    @BindView(R.id.sign_img_2)
    ImageView signImg2;
    @BindView(R.id.sign_tv_3)
    TextView signTv3;
    @BindView(R.id.sign_ll_3)
    LinearLayout signLl3;
    @BindView(R.id.sign_gold_3)
    TextView signGold3;
    @BindView(R.id.sign_img_3)
    ImageView signImg3;
    @BindView(R.id.sign_tv_4)
    TextView signTv4;
    @BindView(R.id.sign_ll_4)
    LinearLayout signLl4;
    @BindView(R.id.sign_gold_4)
    TextView signGold4;
    @BindView(R.id.sign_img_4)
    ImageView signImg4;
    @BindView(R.id.sign_tv_5)
    TextView signTv5;
    @BindView(R.id.sign_ll_5)
    LinearLayout signLl5;
    @BindView(R.id.sign_gold_5)
    TextView signGold5;
    @BindView(R.id.sign_img_5)
    ImageView signImg5;
    @BindView(R.id.sign_tv_6)
    TextView signTv6;
    @BindView(R.id.sign_ll_6)
    LinearLayout signLl6;
    @BindView(R.id.sign_gold_6)
    TextView signGold6;
    @BindView(R.id.sign_img_6)
    ImageView signImg6;
    @BindView(R.id.sign_tv_7)
    TextView signTv7;
    @BindView(R.id.sign_ll_7)
    LinearLayout signLl7;
    @BindView(R.id.sign_gold_7)
    TextView signGold7;
    @BindView(R.id.sign_img_7)
    ImageView signImg7;
    @BindView(R.id.daily_tv_signin)
    TextView dailyTvSignin;
    @BindView(R.id.daily_qddays)
    TextView dailyQddays;

    private Unbinder unbinder;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_daliy;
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
        // The returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initTitle(R.id.navigation_title, R.id.tv_back, "日常签到");
        getSignState();
        // Only reads whether today is checked. Status "1" with is_check "1" switches the button
        // text, and anything else leaves it as laid out.
        NetWork.getInstance().getSignLogUrl(MyApplication.id, new OkHttpClientManager.ResultCallback<SignLogResult>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
            }

            @Override
            public void onResponse(SignLogResult signLogResult) {
                if (signLogResult.getA() == null || dailyTvSignin == null) {
                    return;
                }
                if (signLogResult.getA().equals("1") && signLogResult.getC().getIs_check().equals("1")) {
                    dailyTvSignin.setText("已签到");
                }
            }
        });
    }

    /**
     * 签到
     */
    private void initData() {
        // The check-in call runs in doInBackground, off the main thread. onPostExecute runs back
        // on the main thread, where the views can be touched.
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).getSignUrl(MyApplication.id);
            }

            @Override
            protected void onPostExecute(ABCResult abcResult) {
                super.onPostExecute(abcResult);
                if (dailyTvSignin == null) {
                    return;
                }
                // Putting the literal first means a null status is not dereferenced. Any status
                // other than "1" shows the fixed already-checked toast rather than the server's
                // message.
                if ("1".equals(abcResult.getA())) {
                    Util.toast(context, abcResult.getB());
                    // Reloads the week cells and the streak so the newly checked day turns
                    // highlighted.
                    getSignState();
                    dailyTvSignin.setText("已签到");

                } else {
                    Util.toast(DaliyActivity.this.context, "今天已经签过了");
                }
            }
        }.execute();
    }

    /**
     * Called at setup and after a successful check-in. On status "1" it redraws the week from
     * check_week and shows signday as the streak.
     */
    public void getSignState() {
        NetWork.getInstance().getSignstate(MyApplication.id, new OkHttpClientManager.ResultCallback<SignResult>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
            }

            @Override
            public void onResponse(SignResult signResult) {
                if (signResult.getA() == null || dailyQddays == null) {
                    return;
                }
                if (signResult.getA().equals("1")) {
                    changestate(signResult.getC().getCheck_week());
                    String number = signResult.getC().getSignday() + "";
                    // Take signday 12, which gives "已经连续签到12天". The six-character prefix puts the
                    // number at index 6, so the span from 6 to 6 + 2 colours exactly "12". %1s
                    // only sets a minimum width of one, so the number is not padded.
                    String text = String.format("已经连续签到%1s天", number);
                    SpannableString spanstr = new SpannableString(text);
                    spanstr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_primary_color)), 6, 6 + number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    dailyQddays.setText(spanstr);
                }
            }
        });
    }

    /**
     * states must hold at least seven entries, with index 0 for cell 1 through index 6 for today;
     * otherwise get throws IndexOutOfBoundsException, and a null entry fails on unboxing. Cells
     * are only ever switched to the checked look, never back.
     */
    public void changestate(List<Integer> states) {
        SimpleDateFormat spl = new SimpleDateFormat("MM-dd");
        Long m = System.currentTimeMillis();
        signTv7.setText("" + spl.format(new Date(m)));
        // Day offsets are computed in int. The largest, 6 × 24 × 60 × 60 × 1000 = 518,400,000 ms,
        // stays below the int limit before being subtracted from the long time. Dates follow the
        // device clock and default time zone.
        signTv6.setText("" + spl.format(new Date(m - 1 * 24 * 60 * 60 * 1000)));
        signTv5.setText("" + spl.format(new Date(m - 2 * 24 * 60 * 60 * 1000)));
        signTv4.setText("" + spl.format(new Date(m - 3 * 24 * 60 * 60 * 1000)));
        signTv3.setText("" + spl.format(new Date(m - 4 * 24 * 60 * 60 * 1000)));
        signTv2.setText("" + spl.format(new Date(m - 5 * 24 * 60 * 60 * 1000)));
        signTv1.setText("" + spl.format(new Date(m - 6 * 24 * 60 * 60 * 1000)));
        // A flag of 1 gives the cell the checked background, reward icon, fixed "+10" label and
        // white date text. Any other value keeps the laid-out look.
        if (states.get(0) == 1) {
            signLl1.setBackgroundResource(R.mipmap.daily_sign_background);
            signImg1.setImageResource(R.mipmap.daily_sign_jf);
            signGold1.setText("+10");
            signTv1.setTextColor(getResources().getColor(R.color.common_white));
        }
        if (states.get(1) == 1) {
            signLl2.setBackgroundResource(R.mipmap.daily_sign_background);
            signImg2.setImageResource(R.mipmap.daily_sign_jf);
            signGold2.setText("+10");
            signTv2.setTextColor(getResources().getColor(R.color.common_white));
        }
        if (states.get(2) == 1) {
            signLl3.setBackgroundResource(R.mipmap.daily_sign_background);
            signImg3.setImageResource(R.mipmap.daily_sign_jf);
            signGold3.setText("+10");
            signTv3.setTextColor(getResources().getColor(R.color.common_white));
        }
        if (states.get(3) == 1) {
            signLl4.setBackgroundResource(R.mipmap.daily_sign_background);
            signImg4.setImageResource(R.mipmap.daily_sign_jf);
            signGold4.setText("+10");
            signTv4.setTextColor(getResources().getColor(R.color.common_white));
        }
        if (states.get(4) == 1) {
            signLl5.setBackgroundResource(R.mipmap.daily_sign_background);
            signImg5.setImageResource(R.mipmap.daily_sign_jf);
            signGold5.setText("+10");
            signTv5.setTextColor(getResources().getColor(R.color.common_white));
        }
        if (states.get(5) == 1) {
            signLl6.setBackgroundResource(R.mipmap.daily_sign_background);
            signImg6.setImageResource(R.mipmap.daily_sign_jf);
            signGold6.setText("+10");
            signTv6.setTextColor(getResources().getColor(R.color.common_white));
        }
        if (states.get(6) == 1) {
            signLl7.setBackgroundResource(R.mipmap.daily_sign_background);
            signImg7.setImageResource(R.mipmap.daily_sign_jf);
            signGold7.setText("+10");
            signTv7.setTextColor(getResources().getColor(R.color.common_white));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views bound in initView, so pending callbacks see null fields and return
        // early.
        unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.daily_tv_signin, R.id.daily_tomall})
    public void onViewClicked(View view) {
        // The sign-in button starts the background check-in, and the mall button opens the mall
        // screen.
        switch (view.getId()) {
            case R.id.daily_tv_signin:
                initData();
                break;
            case R.id.daily_tomall:
                startActivity(new Intent(this, MallActivity.class));
                break;
        }
    }
}
