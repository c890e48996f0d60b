/*
 * Collects and submits a rebate application. startSelf packs the game, account, amount and any
 * known role and server into intent extras, and initView reads them back into fields and prefills
 * the form. The fetch button asks the network for the account's role and server and overwrites the
 * editable fields. The commit button validates the fields, sends them on a background thread and
 * closes the screen when the server answers with code "1".
 */
package com.box.aiqu.activity.function.rebate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RebateBean;
import com.box.aiqu.domain.RebateUserInfo;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.APPUtil;

import java.util.List;

import okhttp3.Request;

public class RebateInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_game_name)
    TextView gameTv;
    @BindView(R.id.tv_small_account)
    TextView smallAccountTv;
    @BindView(R.id.tv_time)
    TextView chargeTimeTv;
    @BindView(R.id.tv_money)
    TextView chargeMoneyTv;
    @BindView(R.id.tv_can_apply)
    TextView tvCanMoney;


    private EditText editZone;
    private EditText editRoleName;
    private EditText editRoleId;
    private TextView number;
    private TextView ptb;
    private EditText etBeiZhu;
    private TextView toolbarTitle;
    private ImageView toolbarImage;
    private Button applyRebate;
    private TextView tvCustomerQq;
    private Button service_btn_qq;
    private ConstraintLayout searchLayout;
    private Button mBtnGetInfo;
    private LinearLayout llUserId;
    /**
     * Read from the intent in initView and sent both by the role lookup and by the submission.
     */
    private String gid;
    /**
     * When this equals "1", submitInfo also requires a role id.
     */
    private String addition;
    private String time;
    private String userName;
    private String money;
    private RebateBean mBean;
    private String xiaoHao;
    private String gameName;
    private String date;
    /**
     * Sent as the zone id on submission; the record screen starts this activity with null here.
     */
    private String serverId;
    private TextView toolbarMore;


    @Override
    protected void initView() {
        APPUtil.settoolbar(getWindow(), this, R.color.common_white);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.rebate_apply);
        toolbarTitle.setTextColor(getResources().getColor(R.color.common_black));
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarImage = (ImageView) findViewById(R.id.toolbar_image_left);
        toolbarImage.setImageResource(R.mipmap.black_back);
        toolbarImage.setOnClickListener(this);
        applyRebate = (Button) findViewById(R.id.button_rebate_commit);
        applyRebate.setOnClickListener(this);
        editZone = (EditText) findViewById(R.id.rebate_info_zone);
        editRoleName = (EditText) findViewById(R.id.rebate_info_role_name);
        editRoleId = (EditText) findViewById(R.id.rebate_info_role_id);


        number = (TextView) findViewById(R.id.text_rebate_apply_account);
        ptb = (TextView) findViewById(R.id.text_rebate_apply_ptb);
        etBeiZhu = findViewById(R.id.rebate_info_beizhu);
        tvCustomerQq = (TextView) findViewById(R.id.tv_customer_qq);

        service_btn_qq = (Button) findViewById(R.id.service_btn_qq);
        service_btn_qq.setOnClickListener(this);
        mBtnGetInfo = findViewById(R.id.rebate_info_recharge);
        mBtnGetInfo.setOnClickListener(this);

        // Any missing extra reads as null; a TextView shows that as empty text, and an empty
        // server or role name then fails submitInfo's checks until the user types one.
        Intent intent = getIntent();
        time = intent.getStringExtra("time");
        userName = intent.getStringExtra("userName");
        gid = intent.getStringExtra("gid");
        addition = intent.getStringExtra("addition");
        xiaoHao = intent.getStringExtra("xiaoHao");
        gameName = intent.getStringExtra("gameName");
        date = intent.getStringExtra("date");
        money = intent.getStringExtra("money");
        serverId = intent.getStringExtra("serverId");
        // The role and server fields are only a prefill: submitInfo reads whatever text the fields
        // hold at commit time.
        editRoleName.setText(intent.getStringExtra("roleName"));
        editRoleId.setText(intent.getStringExtra("roleId"));
        editZone.setText(intent.getStringExtra("serverName"));
        number.setText(userName);
        // The "money" extra is the balance passed to startSelf as rebateBalance, and it is shown
        // both here and in the bound amount views.
        ptb.setText(money);


        /**
         * 充值时间 小号 额度 可申请额度
         */
        gameTv.setText(gameName);
        smallAccountTv.setText(xiaoHao);
        chargeMoneyTv.setText(time);
        chargeMoneyTv.setText(money);
        tvCanMoney.setText(money);
        // The time view shows the "date" extra; the "time" extra is kept only for the submission.
        chargeTimeTv.setText(date);
    }


    /**
     * The extra keys written here must match the keys read in initView. userId is stored under
     * "userName", and rebateBalance under "money". The role and server prefill the form.
     */
    public static void startSelf(Context context, String userId, String time,
                                 String gid, String addition, String rebateBalance,
                                 String xiaoHao, String gameName, String date,
                                 String roleName, String roleId, String serverName, String serverId) {
        Intent intent = new Intent(context, RebateInfoActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("userName", userId);
        intent.putExtra("gid", gid);
        intent.putExtra("addition", addition);
        intent.putExtra("money", rebateBalance);
        intent.putExtra("xiaoHao", xiaoHao);
        intent.putExtra("gameName", gameName);
        intent.putExtra("date", date);
        intent.putExtra("roleName", roleName);
        intent.putExtra("roleId", roleId);
        intent.putExtra("serverName", serverName);
        intent.putExtra("serverId", serverId);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View clicked) {
        switch (clicked.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
            case R.id.button_rebate_commit:
                submitInfo();
                break;

            // The toast is shown before the request starts, so the user sees it whether or not the
            // lookup succeeds.
            case R.id.rebate_info_recharge:
                Toast.makeText(this, "如获取信息不正确，请手动填写！", Toast.LENGTH_SHORT).show();
                // onError is empty, so a failed lookup leaves the fields as they were; a non-null
                // result replaces all three fields, including anything the user typed.
                NetWork.getInstance().getRebateUserInfo(userName, gid, new OkHttpClientManager.ResultCallback<RebateUserInfo>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(RebateUserInfo data) {
                        if (data != null) {
                            editRoleName.setText(data.getRolename());
                            editZone.setText(data.getZonename());
                            editRoleId.setText(data.getRoleid());
                        }
                    }
                });
                break;
            case R.id.service_btn_qq:
                // Opens the customer-service screen inside the app.
                startActivity(new Intent(this, DealServiceActivity.class));
                break;

        }
    }


    /**
     * Reads the four fields, then checks in order the server, the role name, and the role id only
     * when addition is "1". The first empty one shows a toast and returns before any request is
     * made. For example, with addition "0" an empty role id passes and is submitted empty.
     */
    private void submitInfo() {
        String zone = editZone.getText().toString();
        String roleName = editRoleName.getText().toString();
        String roleId = editRoleId.getText().toString();
        String beiZhu = etBeiZhu.getText().toString();
        if (TextUtils.isEmpty(zone)) {
            Toast.makeText(this, "区服信息为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(roleName)) {
            Toast.makeText(this, "角色名为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("1".equals(addition)) {
            if (TextUtils.isEmpty(roleId)) {
                Toast.makeText(this, "角色名为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The parameter order must match submitRebateInfo: user, gid, time, zone, zone id, roleId,
        // roleName, note, then the small account.
        new AsyncTask<Void, Void, ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... voids) {
                // Runs off the main thread, so the network call does not block the UI; the form
                // values are effectively final locals, which lets the anonymous class capture
                // them.
                return GetDataImpl.getInstance(context).submitRebateInfo(userName, gid, time, zone, serverId, roleId, roleName, beiZhu, xiaoHao);
            }

            @Override
            protected void onPostExecute(ResultCode data) {
                // A null result shows nothing and keeps the screen open.
                if (data == null) {
                    return;
                }
                Toast.makeText(RebateInfoActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                // Any code other than "1" keeps the form open with the server's message shown, so
                // the user can correct the fields and resubmit.
                if ("1".equals(data.code)) {
                    finish();
                }
            }
        }.execute();
    }


    //加入qq群
    public boolean joinQQGroup(String key) {
        // The key is appended to the end of a fixed URI; if no installed app handles that URI,
        // startActivity throws, a toast is shown and false is returned.
        Intent intent = new Intent();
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

    //判断是否存在qq客户端
    public boolean isQQClientAvailable(Context context) {
        // Scans the installed packages and returns true at the first name matching either of two
        // package names, ignoring case; returns false for a null list or when nothing matches.
        final PackageManager packageManager = context.getPackageManager();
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
    protected int getLayoutView() {
        // This layout must hold every id looked up in initView and the five ids bound by
        // RebateInfoActivity_ViewBinding.
        return R.layout.activity_rebate_info;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false, and onEventComming is empty, so this screen reacts to no events.
        return false;
    }
}
