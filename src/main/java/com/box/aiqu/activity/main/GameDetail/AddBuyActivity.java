/*
 * Posts a buy request for one game, with the game id taken from an EventBus event and the title,
 * description and price from the form. Because isBindEventBusHere returns true, onEventComming
 * receives events and stores the id in gid, which submit then sends. Submit validates title and
 * description, then calls NetWork.addBuy. The server's message is always shown, and the screen
 * closes only on success.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.Util;

import okhttp3.Request;

/**
 * 发布求购：游戏 id 由 IWantBuyFragment 以粘性事件 210 传来
 */
public class AddBuyActivity extends BaseActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_price)
    EditText etPrice;

    /**
     * Stays null if no ADD_BUY_DATA event has arrived, and is sent as-is.
     */
    private String gid;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_buy;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Events with other codes are ignored.
        if (eventCenter.getEventCode() == EventCenter.EventCode.ADD_BUY_DATA) {
            gid = (String) eventCenter.getData();
        }
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "我要求购");
    }

    @OnClick(R.id.btn_submit)
    public void btnSubmit() {
        // Title and description are checked untrimmed, so text of only spaces passes.
        String title = etTitle.getText().toString();
        String describe = etContent.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Util.toast(context, "标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            Util.toast(context, "求购描述不能为空");
            return;
        }
        // The price is optional; the list shows "无" for an empty one.
        showLoadingDialog();
        // The uid comes from SaveUserInfoManager and is sent with AppService.phoneType and the raw
        // price text.
        NetWork.getInstance().addBuy(SaveUserInfoManager.getInstance(context).get("uid"), gid, title, describe,
                AppService.phoneType, etPrice.getText().toString(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        Util.toast(context, "请求失败");
                    }

                    @Override
                    public void onResponse(ABCResult response) {
                        dismissLoadingDialog();
                        if (response == null) {
                            Util.toast(context, "发布失败");
                            return;
                        }
                        // The b message is shown for both outcomes; only a equal to "1" closes the
                        // screen, so a rejected post keeps the form for editing.
                        Util.toast(context, response.getB());
                        if ("1".equals(response.getA())) {
                            finish();
                        }
                    }
                });
    }
}
