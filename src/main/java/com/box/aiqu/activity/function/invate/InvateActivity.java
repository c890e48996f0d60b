/*
 * Shows the invite-friends page. On start it fetches the stored uid's invite figures and writes
 * the invited-user count and a settlement amount into two text views. It also fills the rule text
 * with the app name. The invite button asks for box settings; depending on two "1" flags in that
 * reply, it either opens a share of the share base URL plus uid or shows a toast. Three
 * annotation-bound text views open the registration or award record pages, while the back icon and
 * the invite button go through this class's own onClick.
 */
package com.box.aiqu.activity.function.invate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.InvateResult;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.ShareUtils;
import com.box.aiqu.util.Util;
import com.gyf.barlibrary.ImmersionBar;

import okhttp3.Request;

/**
 * 邀请好友规则页面
 */
public class InvateActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These four fields are looked up with findViewById in initView, not bound by annotation, so
     * they stay null until initView runs.
     */
    private LinearLayout btn_invate;
    private ImageView iv_back;
    private TextView invate_tv_ruleconten;
    private TextView invate_tv_number;
    /**
     * Bound by annotation to invate_tv_rulecontent, which is a different id from
     * invate_tv_ruleconten used for the amount view below.
     */
    @BindView(R.id.invate_tv_rulecontent)
    TextView ruleTv;

    /**
     * tv_jiangji and tv_detail2 both open the registration record page; only tv_detail opens the
     * award record page.
     */
    @OnClick({R.id.tv_jiangji, R.id.tv_detail2, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jiangji:
                Util.skip((Activity) context, InvateRegisterRecordActivity.class);
                break;
            case R.id.tv_detail2:
                Util.skip((Activity) context, InvateRegisterRecordActivity.class);
                break;
            case R.id.tv_detail:
                Util.skip((Activity) context, InvateAwardRecordActivity.class);
                break;
        }
    }

    /**
     * Requests invite data for the uid kept in SaveUserInfoManager and returns silently when the
     * response or its data is null, leaving the layout's text as it was.
     */
    private void getData() {
        NetWork.getInstance().getInvateData(SaveUserInfoManager.getInstance(context).get("uid"), new OkHttpClientManager.ResultCallback<InvateResult>() {

            @Override
            public void onError(Request request, Exception e) {
                // Failures are only printed, so the count and amount views keep whatever text the
                // layout gave them.
                e.printStackTrace();
            }

            @Override
            public void onResponse(InvateResult response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                // Appending "" turns the values into strings so setText shows them as text rather
                // than reading a number as a resource id.
                invate_tv_number.setText(response.getData().getUsers() + "");
                invate_tv_ruleconten.setText(response.getData().getSettlement_user_amount() + "");
            }
        });
    }

    @Override
    protected void initView() {
        getData();
        setToolBarColor(R.color.full_transparent);

        btn_invate = (LinearLayout) findViewById(R.id.btn_invate);
        btn_invate.setOnClickListener(this);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        invate_tv_ruleconten = (TextView) findViewById(R.id.invate_tv_ruleconten);
        invate_tv_number = (TextView) findViewById(R.id.invate_tv_number);
        // Builds the rule text at runtime so the app name from APPUtil appears inside the fixed
        // sentence.
        ruleTv.setText("您邀请的好友在" + APPUtil.getAppName(context) + "平台任意游戏充值，您可以获得好友充值20%的平台币奖励。上不封顶，是不是很心动？还等什么，快去邀请好友吧！");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invate:
                getBoxSetting();//去分享
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }



    /**
     * 获取盒子设置，允许推广时分享邀请链接
     */
    private void getBoxSetting() {
        // Sends the logged-in user's login name and the agent id to fetch box settings; the reply
        // decides whether sharing goes ahead.
        NetWork.getInstance().getBoxSetting(AppService.getUserInfo().getUser_login(), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BoxSettingResult response) {
                // A null reply ends here, and the button tap then has no visible effect.
                if (response == null) {
                    return;
                }

                // Sharing needs both flags equal to "1". If getC() is null or its first flag is
                // not "1", the toast shows getB(); if only the second flag fails, a placeholder
                // toast is shown. Comparing against the literal lets null flags fall into the else
                // branches.
                if (response.getC() != null && "1".equals(response.getC().getIsShowHeji())) {
                    if ("1".equals(response.getC().getIs_usertg())) {
                        // The uid is appended directly to SHARE_URL with no separator; for uid
                        // "42" the link is SHARE_URL followed by 42.
                        String url = HttpUrl.SHARE_URL + SaveUserInfoManager.getInstance(context).get("uid");

                        // The success callback is empty, so a completed share changes nothing on
                        // this page.
                        new ShareUtils(context, url).doShare("变态手游上线送VIP，钻石,礼包送不停！免费送", APPUtil.getAppName(context) + "-专业变态手游平台，提供数千款福利手游！", "http://img.example/data/upload/channelicon/cps001/yxhz/5d1df8a3c87d4.png", new ShareUtils.ShareResult() {
                            @Override
                            public void shareSuccess(int type) {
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
    }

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



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this activity after the base class has finished
        // its own teardown.
        ImmersionBar.with(this).destroy();

    }
}
