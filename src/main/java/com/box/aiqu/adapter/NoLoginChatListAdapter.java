/*
 * Binds each HotGroupResult.CBean into an item_nologin_chat_list row through BaseQuickAdapter,
 * showing the game name with a group-chat suffix and the game picture.
 */
package com.box.aiqu.adapter;

import android.net.Uri;

import com.box.aiqu.R;
import com.box.aiqu.domain.HotGroupResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NoLoginChatListAdapter extends BaseQuickAdapter<HotGroupResult.CBean,BaseViewHolder> {

    public NoLoginChatListAdapter(List<HotGroupResult.CBean> list) {
        super(R.layout.item_nologin_chat_list,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotGroupResult.CBean item) {
        helper.setText(R.id.group_name,item.getGamename()+"官方群聊");
        SimpleDraweeView groupPic=helper.getView(R.id.group_pic);
        // pic1 is parsed as a URI and handed to the Fresco view, which loads the image.
        groupPic.setImageURI(Uri.parse(item.getPic1()));
    }

}
