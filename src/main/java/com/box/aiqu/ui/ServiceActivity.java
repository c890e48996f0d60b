/*
 * Shows customer-service contact details and turns three buttons into outside actions. initView
 * copies the phone number, chat account and group label from static fields on MyApplication into
 * the text views. The chat button first scans the installed packages for a chat client, then opens
 * a chat URI with that account. The group button builds a join URI from the group key. The
 * complaint button places a phone call through callPhone, asking for the call permission first if
 * it has not been granted.
 */
package com.box.aiqu.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * 服务中心界面
 */

public class ServiceActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_phoneNumber, tv_customer_qq, tv_player_group;
    private RelativeLayout navigationbar, rl_1;
    private Button service_btn_qq, service_btn_group, service_btn_complaint;

    private ImageView imageView;

    @Override
    protected void initView() {
        setToolBarColor(R.color.navigation_bule);
        imageView = (ImageView) findViewById(R.id.iv_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageView.setImageResource(R.mipmap.back);
        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_1.setVisibility(View.GONE);
        tv_phoneNumber = (TextView) findViewById(R.id.tv_costumer_phoneNumber);
        tv_phoneNumber.setText(MyApplication.phoneNumber);
        tv_customer_qq = (TextView) findViewById(R.id.tv_customer_qq);
        tv_customer_qq.setText(MyApplication.customer_server_qq);
        tv_player_group = (TextView) findViewById(R.id.tv_player_group);
        tv_player_group.setText(MyApplication.player_group);
        service_btn_qq = (Button) findViewById(R.id.service_btn_qq);
        service_btn_group = (Button) findViewById(R.id.service_btn_group);
        service_btn_qq.setOnClickListener(this);
        service_btn_group.setOnClickListener(this);

        service_btn_complaint = (Button) findViewById(R.id.service_btn_complaint);
        service_btn_complaint.setOnClickListener(this);
    }

    /**
     * Returns true when an app accepted the intent. When no installed app handles this URI scheme,
     * startActivity throws, and the method shows a toast and returns false.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key goes at the very end of an already percent-encoded URL, so it has to be URL-safe
        // as given.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, "未安装手机qq",Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    /**
     * Scans every installed package and matches two package names, ignoring case. A null package
     * list, or no match, gives false.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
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
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_service;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_btn_qq:
                if (isQQClientAvailable(this)) {
                    // The account shown on screen is used as the chat target, so both always come
                    // from the same field.
                    final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + MyApplication.customer_server_qq;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                    // Return here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                Toast.makeText(this, "未安装手机qq",Toast.LENGTH_SHORT).show();
                break;
            case R.id.service_btn_group:
                joinQQGroup(MyApplication.player_group_key);
                break;
            case R.id.service_btn_complaint:
                callPhone("0000-00000000");
                break;
        }

    }

    /**
     * ACTION_CALL dials straight away and needs the CALL_PHONE permission, so the intent is only
     * started once that permission is held or the request flow finishes.
     */
    public void callPhone(String phoneNum) {
        final Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        if (!HiPermission.checkPermission(context, Manifest.permission.CALL_PHONE)) {
            // 没有权限
            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
            permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, "拨打电话", R.drawable.permission_ic_phone));
            // The request is built on the application context. Only onFinish starts the call,
            // while onDeny and onGuarantee ignore the result for each single permission.
            HiPermission.create(context.getApplicationContext())
                    .permissions(permissionItems).checkMutiPermission(new PermissionCallback() {
                @Override
                public void onClose() {
                    Util.toast( context, "用户关闭权限申请");
                }

                @Override
                public void onFinish() {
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
