/*
 * Renders chat messages into one shared row layout that holds three sections: a centered system
 * notice, a received bubble with avatar and nickname, and a sent bubble with avatar. convert
 * switches on the message content type and then on its direction. It shows one section and hides
 * the others, then fills the text or image views. Because holders are recycled, every branch sets
 * each section's visibility itself rather than relying on layout defaults. Avatars and received
 * thumbnails arrive through asynchronous callbacks from the messaging SDK, and bubble taps are
 * forwarded to the child click listeners the host registers on the adapter.
 */
package com.box.aiqu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;

import com.box.aiqu.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public ChatAdapter(List<Message> list) {
        // Every message uses the single item_chat layout, so the three sections must all live in
        // it.
        super(R.layout.item_chat, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Message item) {
        // Only text, image and event-notification content have cases here.
        switch (item.getContentType()) {
            case text:
                final TextContent textContent = (TextContent) item.getContent();
                // Received text uses the left-hand body, with the picture view hidden because the
                // same body is reused for received images.
                if (item.getDirect() == MessageDirect.receive) {
                    helper.getView(R.id.system_message).setVisibility(View.GONE);
                    helper.getView(R.id.message_body).setVisibility(View.VISIBLE);
                    helper.getView(R.id.message_my).setVisibility(View.GONE);
                    helper.getView(R.id.chat_text).setVisibility(View.VISIBLE);
                    helper.getView(R.id.chat_pic).setVisibility(View.GONE);
                    final ImageView avatar = (ImageView) helper.getView(R.id.chat_avatar);
                    final TextView name = (TextView) helper.getView(R.id.chat_name);
                    final TextView tv = (TextView) helper.getView(R.id.chat_text);
                    // Registers the text bubble so long presses reach the host's item-child
                    // long-click listener.
                    helper.addOnLongClickListener(R.id.chat_text);

                    // The avatar is fetched asynchronously. The callback compares the SDK's status
                    // text with "Success" and falls back to task_avatar for any other result, so a
                    // failed fetch still replaces an avatar left over from a recycled row.
                    item.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int i, String s, Bitmap bitmap) {
                            if (s.equals("Success")) {
                                avatar.setImageBitmap(bitmap);
                            } else {
                                avatar.setImageResource(R.mipmap.task_avatar);
                            }
                        }
                    });
                    name.setText(item.getFromUser().getNickname());
                    // Prepending an empty string turns the content into a String, so a null text
                    // is shown as "null".
                    tv.setText("" + textContent.getText());
                } else {
                    // Sent text uses the right-hand section, which has no nickname view.
                    helper.getView(R.id.system_message).setVisibility(View.GONE);
                    helper.getView(R.id.message_body).setVisibility(View.GONE);
                    helper.getView(R.id.message_my).setVisibility(View.VISIBLE);
                    helper.getView(R.id.my_text).setVisibility(View.VISIBLE);
                    helper.getView(R.id.my_pic).setVisibility(View.GONE);
                    final ImageView avatar = (ImageView) helper.getView(R.id.my_avatar);
                    final TextView tv = (TextView) helper.getView(R.id.my_text);
                    helper.addOnLongClickListener(R.id.my_text);
                    item.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int i, String s, Bitmap bitmap) {
                            if (s.equals("Success")) {
                                avatar.setImageBitmap(bitmap);
                            } else {
                                avatar.setImageResource(R.mipmap.task_avatar);
                            }
                        }
                    });
                    tv.setText(textContent.getText());
                }

                break;
            case image:
                final ImageContent imageContent = (ImageContent) item.getContent();
                // Received image: the body is shown with the text bubble hidden and the picture
                // view visible.
                if (item.getDirect() == MessageDirect.receive) {
                    helper.getView(R.id.system_message).setVisibility(View.GONE);
                    helper.getView(R.id.message_body).setVisibility(View.VISIBLE);
                    helper.getView(R.id.message_my).setVisibility(View.GONE);
                    helper.getView(R.id.chat_text).setVisibility(View.GONE);
                    helper.getView(R.id.chat_pic).setVisibility(View.VISIBLE);
                    final ImageView avatar = (ImageView) helper.getView(R.id.chat_avatar);
                    final TextView name = (TextView) helper.getView(R.id.chat_name);
                    final ImageView pic = (ImageView) helper.getView(R.id.chat_pic);
                    item.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int i, String s, Bitmap bitmap) {
                            if (s.equals("Success")) {
                                avatar.setImageBitmap(bitmap);
                            } else {
                                avatar.setImageResource(R.mipmap.task_avatar);
                            }
                        }
                    });
                    name.setText(item.getFromUser().getNickname());

                    // Tags the view with this message so the download callback can tell whether
                    // the row has since been rebound to another message.
                    pic.setTag(R.id.chat_pic, item);
                    imageContent.downloadThumbnailImage(item, new DownloadCompletionCallback() {
                        @Override
                        public void onComplete(int i, String s, File file) {
                            // If the holder was recycled before the thumbnail finished, the tag
                            // now points at a different message, and the stale file is dropped
                            // instead of overwriting the newer picture.
                            if (pic.getTag(R.id.chat_pic) != item) {
                                return;
                            }
                            // user_logo is shown while Glide loads the file and also if the load
                            // fails.
                            Glide.with(mContext).load(file).placeholder(R.mipmap.user_logo).error(R.mipmap.user_logo).into(pic);
                        }
                    });
                    helper.addOnClickListener(R.id.chat_pic);
                } else {
                    helper.getView(R.id.system_message).setVisibility(View.GONE);

                    // Sent images are shown from the local thumbnail path, so there is no download
                    // step and no tag check.
                    String path = imageContent.getLocalThumbnailPath();

                    helper.getView(R.id.message_body).setVisibility(View.GONE);
                    helper.getView(R.id.message_my).setVisibility(View.VISIBLE);
                    helper.getView(R.id.my_text).setVisibility(View.GONE);
                    helper.getView(R.id.my_pic).setVisibility(View.VISIBLE);

                    final ImageView avatar = (ImageView) helper.getView(R.id.my_avatar);
                    final ImageView pic = (ImageView) helper.getView(R.id.my_pic);
                    item.getFromUser().getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int i, String s, Bitmap bitmap) {
                            if (s.equals("Success")) {
                                avatar.setImageBitmap(bitmap);
                            } else {
                                avatar.setImageResource(R.mipmap.task_avatar);
                            }
                        }
                    });

                    Glide.with(mContext).load(path).placeholder(R.mipmap.user_logo).error(R.mipmap.user_logo).into(pic);
                    helper.addOnClickListener(R.id.my_pic);
                }
                break;
            case eventNotification:
                // Event notifications use only the centered system text, and both bubbles are
                // hidden.
                EventNotificationContent eventContent = (EventNotificationContent) item.getContent();
                helper.getView(R.id.message_body).setVisibility(View.GONE);
                helper.getView(R.id.message_my).setVisibility(View.GONE);
                TextView text = (TextView) helper.getView(R.id.system_message);
                text.setVisibility(View.VISIBLE);
                switch (eventContent.getEventNotificationType()) {
                    case group_member_added:
                    case group_info_updated:
                        String eventText = eventContent.getEventText();
                        // For these two events only the part before the first comma is shown. For
                        // example, "abc,def" becomes "abc", while text with no comma is shown
                        // whole.
                        int index = eventText.indexOf(',');
                        if (index < 0) {
                            text.setText(eventText);
                        } else {
                            eventText = eventText.substring(0, index);
                            text.setText(eventText);
                        }

                        break;
                    // Other event types hide the system text too, so all three sections are hidden
                    // and the row shows nothing.
                    default:
                        text.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }
}
