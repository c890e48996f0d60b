/*
 * Purchase result screen filled from a JSONObject carried by an EventCenter event. onEventComming
 * writes the title, period, time, quantity and cost into the text views, and joins the code array
 * into one comma-separated string. The all-codes button later shows that string in a dialog.
 * initView only sets the toolbar colour and title.
 */
package com.box.aiqu.activity.function.SnatchTreasure;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 夺宝成功：显示本次购买的商品、期号、数量、夺宝码和消耗的金币。数据由详情页以粘性事件 460 传来。
 */
public class SnatchTreasureBuyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_date_number)
    TextView tvDateNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_total_coin)
    TextView tvTotalCoin;

    /**
     * All codes of this purchase, comma separated, for the full-list dialog.
     */
    private String codes = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_snatch_treasure_buy_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this screen into event delivery, which is the only way its data
        // arrives.
        return true;
    }

    /**
     * The sticky event is delivered while BaseActivity registers, after the views are bound and
     * before initView runs.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Events with any other code are ignored and leave the views unchanged.
        if (eventCenter.getEventCode() == EventCenter.EventCode.SNATCH_TREASURE_BUY_DETAIL) {
            // The cast expects the event data to be a JSONObject. optString returns an empty
            // string for a missing key, so an absent field shows as its label alone, for example
            // "商品期号：".
            JSONObject data = (JSONObject) eventCenter.getData();
            tvGood.setText(data.optString("title"));
            tvDateNumber.setText("商品期号：" + data.optString("qishu"));
            tvTime.setText("购买时间：" + data.optString("time"));
            tvNum.setText("购买数量：" + data.optString("num"));
            StringBuilder builder = new StringBuilder();
            // Example: code [101, 102, 103] becomes "101,102,103". A missing or empty array leaves
            // codes as an empty string.
            JSONArray array = data.optJSONArray("code");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(array.optString(i));
                }
            }
            codes = builder.toString();
            tvCode.setText(codes);
            tvTotalCoin.setText("消耗金币：" + data.optString("gold"));
        }
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "夺宝详情");
    }

    /**
     * Passes codes to DialogUtil.popupWarmPromptDialog under the title 我的夺宝码. If no event has
     * arrived, codes still holds its initial empty value.
     */
    @OnClick(R.id.btn_all)
    public void onViewClicked() {
        //全部夺宝码
        DialogUtil.popupWarmPromptDialog(context, false, true, "我的夺宝码",
                codes, "确定", "关闭", null);
    }
}
