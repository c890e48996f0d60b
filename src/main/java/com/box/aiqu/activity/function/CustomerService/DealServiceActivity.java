/*
 * Customer-service screen. initView requests the contact details for the stored uid and agent id.
 * When the response status is "1", it fills four text views and keeps the group key. The buttons
 * then act on whatever those views and the key hold. One builds a chat deep link from the
 * displayed account, one passes the key to joinQQGroup, and one copies the displayed id to the
 * clipboard and opens another app through APPUtil.
 */
package com.box.aiqu.activity.function.CustomerService;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.CustomerResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Util;

import okhttp3.Request;

/**
 * 客服中心：显示客服 QQ、电话、玩家群和微信，可发起 QQ 会话、加群和复制微信号。
 */
public class DealServiceActivity extends BaseActivity {
    @BindView(R.id.tv_customer_qq)
    TextView tvCustomerQq;
    @BindView(R.id.tv_costumer_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_player_group)
    TextView tvPlayerGroup;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    /**
     * 服务器返回的加群 key，加入玩家群时使用。
     */
    private String qunKey;

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, DealServiceActivity.class));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_service;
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
        initTitle("客服中心");
        NetWork.getInstance().getCustomerUrl(SaveUserInfoManager.getInstance(context).get("uid"),
                APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<CustomerResult>() {
                    // Errors are ignored; the views keep their layout text and qunKey stays unset.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(CustomerResult result) {
                        // Any status other than "1" is handled like an error and changes nothing
                        // on screen.
                        if (result != null && "1".equals(result.getA())) {
                            tvCustomerQq.setText(result.getQq());
                            tvPhoneNumber.setText(result.getTel());
                            tvPlayerGroup.setText(result.getQqqun());
                            tvWechat.setText(result.getKfwx());
                            qunKey = result.getQunkeyan();
                        }
                    }
                });
    }

    @OnClick({R.id.service_btn_qq, R.id.service_btn_group, R.id.wechat_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_btn_qq:
                if (APPUtil.isQQClientAvailable(context)) {
                    // The account number is read back from the view, so the link uses whatever
                    // text is showing, which comes from the response once it has arrived.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + tvCustomerQq.getText().toString();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    Util.toast(context, "未安装手机qq");
                }
                break;
            case R.id.service_btn_group:
                joinQQGroup(qunKey);
                break;
            case R.id.wechat_btn:
                // Nothing is copied before the details load, so the click is ignored.
                if (TextUtils.isEmpty(tvWechat.getText())) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("wechat", tvWechat.getText().toString()));
                Util.toast(context, "复制成功");
                // Opened after the copy so the copied text is already on the clipboard when the
                // other app comes up.
                APPUtil.openOtherApp(context, "com.tencent.mm");
                break;
        }
    }

    private void joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws ActivityNotFoundException when no installed app handles this URI
        // scheme; the catch turns any such failure into a toast.
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Util.toast(context, "未安装手机qq");
        }
    }
}
