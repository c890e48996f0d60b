package com.box.aiqu.adapter;

import android.graphics.Bitmap;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;

import com.box.aiqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each item is a group id; the name, avatar and unread count are fetched per bind.
 */
public class ChatListAdapter extends BaseQuickAdapter<Long, BaseViewHolder> {

    public ChatListAdapter(List<Long> list) {
        super(R.layout.item_chat_list, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Long item) {
        JMessageClient.getGroupInfo(item, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int i, String s, final GroupInfo groupInfo) {
                // A failed lookup gives a null groupInfo; the row is then left as it is.
                if (groupInfo == null) {
                    return;
                }
                helper.setText(R.id.group_name, groupInfo.getGroupName() + "官方群聊");
                groupInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int i, String s, Bitmap bitmap) {
                        if (s.equals("Success")) {
                            helper.setImageBitmap(R.id.group_pic, bitmap);
                        } else {
                            helper.setImageResource(R.id.group_pic, R.mipmap.game_icon);
                        }
                    }
                });
                // The unread count comes from the group conversation for this id; a null result
                // leaves the count from the previous binding.
                Conversation conversation = Conversation.createGroupConversation(item);
                if (conversation == null) {
                    return;
                } else {
                    helper.setText(R.id.num_unread, conversation.getUnReadMsgCnt() + "");
                }

            }
        });
    }
}
