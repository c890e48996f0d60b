/*
 * Shows invited friends' registration records, each with its creation time and a masked account
 * name.
 */
package com.box.aiqu.adapter.func;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.box.aiqu.domain.InvateAwardResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvateRegisterRecordAdapter extends BaseQuickAdapter<InvateAwardResult.ListsBean,BaseViewHolder>{

    public InvateRegisterRecordAdapter(int layoutResId, @Nullable List<InvateAwardResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvateAwardResult.ListsBean item) {
        helper.setText(R.id.tv_time,item.getCreate_time());
        String account = item.getUser_login();
        // Accounts of up to five characters show in full; longer ones keep the first and last
        // three, e.g. "abcdefgh" becomes "abc***fgh" and the six-character "abcdef" becomes
        // "abc***def".
        if (account.length() <= 5 ) {
            helper.setText(R.id.tv_friend_account, account);
        }else {
            // 长帐号只显示首尾各三位
            helper.setText(R.id.tv_friend_account, account.substring(0,3) + "***" + account.substring(account.length() - 3, account.length()));
        }

    }
}
