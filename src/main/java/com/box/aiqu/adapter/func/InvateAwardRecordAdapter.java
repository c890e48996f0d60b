/*
 * Fills each reward row with the record's time, the masked friend account, the settled amount and
 * a claim button. The button's label and enabled state follow the settle flag, and the row reports
 * the button through the child-click listener.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.InvateAwardResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Lists invited friends' recharge rewards; the claim button reports to the child-click listener.
 */
public class InvateAwardRecordAdapter extends BaseQuickAdapter<InvateAwardResult.ListsBean, BaseViewHolder> {

    public InvateAwardRecordAdapter(int layoutResId, @Nullable List<InvateAwardResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvateAwardResult.ListsBean item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        String account = item.getUser_login();
        // 长帐号只显示首尾各三位
        if (account.length() <= 5) {
            helper.setText(R.id.tv_friend_account, account);
        } else {
            // Example: "abcdefgh" becomes "abc***fgh". Six characters also take this branch, so
            // "abcdef" shows as "abc***def".
            helper.setText(R.id.tv_friend_account, account.substring(0, 3) + "***" + account.substring(account.length() - 3));
        }
        helper.setText(R.id.tv_money, String.valueOf(item.getSettlement_user_amount()));
        // "1" means the reward was claimed; the button then only shows that state.
        if ("1".equals(item.getSettle())) {
            helper.setText(R.id.btn_add, "已领取");
            helper.getView(R.id.btn_add).setEnabled(false);
        } else {
            helper.setText(R.id.btn_add, "领取");
            // Both branches set the state because rows are reused for other records.
            helper.getView(R.id.btn_add).setEnabled(true);
        }
        // Taps reach the adapter's child-click listener along with the row position.
        helper.addOnClickListener(R.id.btn_add);
    }
}
