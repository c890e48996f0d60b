/*
 * Shows how many users the current user has invited and the platform-coin amount settled for them,
 * and lets the user share an invite page. initView starts the stats request, looks up the plain
 * views and moves the ButterKnife-bound rule text down the screen. The stats callback writes into
 * invate_tv_number and invate_tv_ruleconten, so those fields must already be assigned by the time
 * the response is handled. The invite button first asks the server for box settings and opens the
 * share panel only when they allow it. Otherwise it shows a toast. The tv_jiangji label, wired
 * through the generated binding class, opens the award record screen.
 */
package com.box.aiqu.activity.function;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.InvateResult;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.ShareUtils;
import com.box.aiqu.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import okhttp3.Request;

public class InvateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in by InvateActivity_ViewBinding, not by findViewById like the other views.
     */
    @BindView(R.id.invate_tv_rulecontent)
    TextView ruleTv;
    private Button btn_invate;
    private ImageView iv_back;
    private TextView invate_tv_number;
    private TextView invate_tv_ruleconten;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_invate;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Invoked through the debounced listener that the binding class attaches to tv_jiangji.
     */
    @OnClick(R.id.tv_jiangji)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_jiangji) {
            Util.skip((Activity) context, InvateAwardRecordActivity.class);
        }
    }

    private void getData() {
        // The stats are keyed by the logged-in user's id, so AppService.getUserInfo() must be
        // non-null here.
        NetWork.getInstance().getInvateData(AppService.getUserInfo().getId(), new OkHttpClientManager.ResultCallback<InvateResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(InvateResult invateResult) {
                // A missing body or payload leaves both counters untouched, and network errors are
                // only printed, so the screen keeps its layout defaults.
                if (invateResult == null || invateResult.getC() == null) {
                    return;
                }
                // The count and its unit sit on two lines, for example 5 users becomes "5" with
                // the unit below it.
                invate_tv_number.setText(invateResult.getC().getUsers() + "\n个");
                invate_tv_ruleconten.setText(invateResult.getC().getSettlement_user_amount() + "\n(平台币)");
            }
        });
    }

    @Override
    protected void initView() {
        getData();
        setToolBarColor(R.color.full_transparent);
        btn_invate = (Button) findViewById(R.id.btn_invate);
        btn_invate.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        invate_tv_ruleconten = (TextView) findViewById(R.id.invate_tv_ruleconten);
        invate_tv_number = (TextView) findViewById(R.id.invate_tv_number);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ruleTv.getLayoutParams();
        // The top margin is half the height from DimensionUtil.getHeight minus 20dp, so if
        // getHeight gives 1920 and dpToPx gives 60 the text starts 900px down.
        layoutParams.topMargin = DimensionUtil.getHeight(context) / 2 - DimensionUtil.dpToPx(context, 20);
        ruleTv.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invate:
                //获取 box 设置,is_usertg 为 1 时才可以邀请,否则提示开发中
                NetWork.getInstance().getBoxSetting(AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BoxSettingResult response) {
                        if (response == null) {
                            return;
                        }
                        // A result of 1 means the settings request succeeded. Any other value
                        // shows the server's message from getB() instead.
                        if (response.getA() == 1) {
                            if ("1".equals(response.getC().getIs_usertg())) {
                                // The invite page address is the release base URL plus the current
                                // user's id as uid.
                                String h5Url = HttpUrl.URL_RELEASE + "Invite/index?uid=" + AppService.getUserInfo().getId();
                                ShareUtils shareUtils = new ShareUtils(context, h5Url);
                                // Title, description and icon shown in the share card. The success
                                // callback is empty, so nothing changes on screen after a share.
                                shareUtils.doShare("变态手游上线送VIP，钻石,礼包送不停！免费送",
                                        "星乐游戏-专业变态手游平台，提供数千款福利手游！",
                                        "http://d.gamebox.example/data/upload/channelicon/cps001/yxhz/5d1df8a3c87d4.png",
                                        new ShareUtils.ShareResult() {
                                            @Override
                                            public void shareSuccess(int platform) {
                                            }
                                        });
                            } else {
                                Util.toast(context, "开发中...");
                            }
                        } else {
                            Util.toast(context, response.getB());
                        }
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this activity once the base class has finished
        // its own teardown.
        ImmersionBar.with(this).destroy();
    }
}
