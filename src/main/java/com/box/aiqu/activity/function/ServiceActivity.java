/*
 * Shows customer-service contacts fetched once from the server and turns them into actions:
 * copying the WeChat id and opening WeChat, starting a QQ chat, joining a QQ group and placing a
 * phone call. initView starts the fetch and, when the reply's A is "1", fills the text views and
 * qunKey. The click handlers then read those views and qunKey, so until the reply arrives they act
 * on whatever the layout holds. The WeChat button and wechatTv are wired through
 * ServiceActivity_ViewBinding, not in initView.
 */
package com.box.aiqu.activity.function;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

public class ServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Group key from the customer reply; it stays null until a successful reply arrives.
     */
    private String qunKey;
    private TextView tv_phoneNumber, tv_customer_qq, tv_player_group;
    private Button service_btn_qq, service_btn_group, service_btn_complaint;
    private ImageView imageView;
    private RelativeLayout rl_1;

    @OnClick(R.id.wechat_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_btn:
                // Above HONEYCOMB the content ClipboardManager with ClipData is used, and older
                // releases get the text ClipboardManager. Either way the current wechatTv text is
                // copied before the WeChat package is opened.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("simple text", wechatTv.getText().toString());
                    cm.setPrimaryClip(clip);
                    Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                } else {
                    android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(wechatTv.getText().toString());
                    Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                }
                APPUtil.openOtherApp(context, "com.tencent.mm");
                break;
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_service;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Set by ServiceActivity_ViewBinding and cleared again by its unbind.
     */
    @BindView(R.id.tv_wechat)
    TextView wechatTv;

    @Override
    protected void initView() {
        setToolBarColor(R.color.navigation_bule);
        imageView = (ImageView) findViewById(R.id.iv_back);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView.setImageResource(R.mipmap.back);
        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_1.setVisibility(View.GONE);
        //客服电话
        tv_phoneNumber = (TextView) findViewById(R.id.tv_costumer_phoneNumber);
        //客服QQ
        tv_customer_qq = (TextView) findViewById(R.id.tv_customer_qq);
        //游戏群
        tv_player_group = (TextView) findViewById(R.id.tv_player_group);
        //发起QQ咨询
        service_btn_qq = (Button) findViewById(R.id.service_btn_qq);
        //加入游戏群
        service_btn_group = (Button) findViewById(R.id.service_btn_group);
        service_btn_qq.setOnClickListener(this);
        service_btn_group.setOnClickListener(this);
        //提交投诉
        service_btn_complaint = (Button) findViewById(R.id.service_btn_complaint);
        service_btn_complaint.setOnClickListener(this);
        //初始化数据
        NetWork.getInstance().getCustomerUrl(SaveUserInfoManager.getInstance(context).get("uid"), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<CustomerResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CustomerResult result) {
                if (result.getA().equals("1")) {
                    tv_phoneNumber.setText(result.getTel());
                    tv_customer_qq.setText(result.getQq());
                    tv_player_group.setText(result.getQqqun());
                    wechatTv.setText(result.getKfwx());
                    qunKey = result.getQunkeyan();
                }
            }
        });
    }

    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as is to the end of an already URL-encoded QQ group link, and a null
        // key becomes the text null. startActivity throws when no app handles this scheme, which
        // is reported with a toast and a false result.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, "未安装手机qq", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans every installed package for either QQ package name, ignoring case; a null list
        // counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_btn_qq://发起qq会话

                if (isQQClientAvailable(this)) {
                    // The chat target uin is read from the displayed QQ text, so it depends on the
                    // customer reply having filled tv_customer_qq.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + tv_customer_qq.getText().toString();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    Toast.makeText(this, "未安装手机qq", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.service_btn_group://加入游戏群
                // The boolean result is ignored; joinQQGroup already shows its own toast on
                // failure.
                joinQQGroup(qunKey);
                break;
            case R.id.service_btn_complaint://投诉
                // Dials a fixed number string, not the number shown in tv_phoneNumber.
                callPhone("000-00000000");
                break;
        }
    }


    public void callPhone(String phoneNumber) {
        // ACTION_CALL places the call directly and needs CALL_PHONE; the intent is final so the
        // permission callback can start it later.
        final Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        //检查运行时权限
        if (!HiPermission.checkPermission(context, Manifest.permission.CALL_PHONE)) {
            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, "拨打电话", R.drawable.permission_ic_phone));
            HiPermission.create(context.getApplicationContext()).permissions(permissionItems).checkMutiPermission(new PermissionCallback() {

                @Override
                public void onClose() {
                    Util.toast(context, "用户关闭权限申请");
                }

                @Override
                @SuppressLint("MissingPermission")
                public void onFinish() {
                    //到这里表示用户已经同意了这些权限.
                    //此时已经检查过权限了,所以用SuppressLint消除该 lint 检查。
                    startActivity(intent);
                }

                @Override
                public void onDeny(String permission, int position) {

                }

                @Override
                public void onGuarantee(String permission, int position) {

                }
            });
        } else {
            startActivity(intent);
        }
    }
}
