/*
 * Shows the settings of one group chat: a do-not-disturb switch, the member count with previews of
 * up to four members, and buttons to open the full member list or leave the group. The group id
 * comes from an EventCenter with code 230, and it must be set before initView, which parses it
 * with Long.valueOf for each JMessageClient request. The switch keeps its state in its view tag,
 * "1" for on and "0" for off. The server's no-disturb list sets the starting state, and taps flip
 * it. Opening the member list passes the id on in a sticky event with code 240, which
 * GroupMembersActivity reads.
 */
package com.box.aiqu.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetNoDisurbListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupSettingActivity extends BaseActivity {

    /**
     * onViewClicked reads this switch's tag string, not its image, as the current state.
     */
    @BindView(R.id.distrub_switch)
    ImageView aSwitch;
    @BindView(R.id.top_switch)
    ImageView topSwitch;
    @BindView(R.id.btn_member)
    Button btnMember;
    @BindView(R.id.chat_record)
    Button btnRecord;
    @BindViews({R.id.tv_member1, R.id.tv_member2, R.id.tv_member3, R.id.tv_member4})
    List<TextView> textViewList;
    @BindViews({R.id.iv_member1, R.id.iv_member2, R.id.iv_member3, R.id.iv_member4})
    List<ImageView> imageViewList;
    @BindViews({R.id.tv_zhu1, R.id.tv_zhu2, R.id.tv_zhu3, R.id.tv_zhu4})
    List<TextView> textViewListZhu;
    private String groupId;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "群聊设置");
        // Starts as off until the no-disturb lookup below finds this group.
        aSwitch.setTag("0");
        JMessageClient.getNoDisturblist(new GetNoDisurbListCallback() {
            @Override
            public void gotResult(int i, String s, List<UserInfo> list, List<GroupInfo> list1) {
                // A null group list counts as empty. A match turns the switch on, and nothing here
                // turns it off.
                for (int j=0;list1!=null && j<list1.size();j++){
                    if (list1.get(j).getGroupID()==Long.valueOf(groupId)){
                        aSwitch.setImageResource(R.mipmap.switch_open);
                        aSwitch.setTag("1");
                    }
                }
            }
        });
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first:
        // a 30 × 30 px box starting 20 px to the left. The same Drawable object is shared by both
        // buttons.
        Drawable drawable = getResources().getDrawable(R.mipmap.right_point);
        drawable.setBounds(-20, 0, 10, 30);
        btnMember.setCompoundDrawables(null, null, drawable, null);
        btnRecord.setCompoundDrawables(null, null, drawable, null);
        JMessageClient.getGroupMembers(Long.valueOf(groupId), new RequestCallback<List<GroupMemberInfo>>() {
            @Override
            public void gotResult(int i, String s, List<GroupMemberInfo> list) {
                // A nonzero code or a null list leaves the count and the previews as laid out.
                if (i != 0 || list == null) return;
                btnMember.setText(list.size()+"人");
                // Fills at most four slots. With 2 members only slots 0 and 1 change; with 10
                // members the first four are previewed while the count shows "10人".
                for (int j=0;j<4 && j<list.size();j++){
                    // Uses the user name when the nickname is empty.
                    if (TextUtils.isEmpty(list.get(j).getUserInfo().getNickname())){
                        textViewList.get(j).setText(list.get(j).getUserInfo().getUserName());
                    }else{
                        textViewList.get(j).setText(list.get(j).getUserInfo().getNickname());
                    }
                    // Copied to a final local so the avatar callback writes to this slot even
                    // after j has moved on.
                    final int index=j;
                    list.get(j).getUserInfo().getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int i, String s, Bitmap bitmap) {
                            // Success is judged by the message s equalling "Success", not by the
                            // code i. Any other message shows the default avatar.
                            if (s.equals("Success")){
                                imageViewList.get(index).setImageBitmap(bitmap);
                            }else{
                                imageViewList.get(index).setImageResource(R.mipmap.task_avatar);
                            }

                        }
                    });
                    // An owner's label is shown with its layout text, and a keeper's label is
                    // shown and set to "管理员". Labels of other members are left as they are.
                    if (list.get(j).getType()== GroupMemberInfo.Type.group_owner){
                        textViewListZhu.get(j).setVisibility(View.VISIBLE);
                    }else if (list.get(j).getType()== GroupMemberInfo.Type.group_keeper){
                        textViewListZhu.get(j).setVisibility(View.VISIBLE);
                        textViewListZhu.get(j).setText("管理员");
                    }
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only code 230 sets the group id, and its data must be a String.
        if (eventCenter.getEventCode() == 230) {
            groupId = (String) eventCenter.getData();
        }
    }

    /**
     * One handler for all four click targets, wired by GroupSettingActivity_ViewBinding.
     * R.id.chat_record has no case, so taps on it do nothing.
     */
    @OnClick({R.id.btn_member, R.id.chat_record,R.id.btn_quit,R.id.distrub_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.distrub_switch:
                // The tag and the image flip at once, before the server call, and the
                // BasicCallback result is not read.
                if (aSwitch.getTag().equals("0")) {
                    aSwitch.setTag("1");
                    aSwitch.setImageResource(R.mipmap.switch_open);
                    JMessageClient.getGroupInfo(Long.valueOf(groupId), new GetGroupInfoCallback() {
                        @Override
                        public void gotResult(int i, String s, GroupInfo groupInfo) {
                            if (groupInfo == null) return;
                            // Passes 1 to turn no-disturb on for this group; the other branch
                            // passes 0 to turn it off.
                            groupInfo.setNoDisturb(1, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {

                                }
                            });
                        }
                    });
                } else {
                    aSwitch.setTag("0");
                    aSwitch.setImageResource(R.mipmap.switch_close);
                    JMessageClient.getGroupInfo(Long.valueOf(groupId), new GetGroupInfoCallback() {
                        @Override
                        public void gotResult(int i, String s, GroupInfo groupInfo) {
                            if (groupInfo == null) return;
                            groupInfo.setNoDisturb(0, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {

                                }
                            });
                        }
                    });
                }
                break;
            case R.id.btn_member:
                // Posted as sticky so the event is still available when GroupMembersActivity
                // starts. It carries this group's id with code 240.
                EventBus.getDefault().postSticky(new EventCenter(240, groupId));
                Util.skip((Activity) context,GroupMembersActivity.class);
                break;
            case R.id.btn_quit:
                // After leaving the group, a sticky event 250 with no data tells the previous
                // screen, then this screen closes; this runs only when the result code is 0.
                JMessageClient.exitGroup(Long.valueOf(groupId), new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        if (i != 0) return;
                        //退出群聊后,通知前一个界面
                        EventBus.getDefault().postSticky(new EventCenter(250, null));
                        ((Activity) context).finish();
                    }
                });
                break;
        }
    }
}
