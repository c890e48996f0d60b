/*
 * Shows every member of one group in a vertical list and, when the logged-in user is the group's
 * owner or a keeper, shows a toggle for silencing members. The group id arrives in an EventCenter
 * with code 240, which GroupSettingActivity posts as a sticky event before opening this screen.
 * initView builds the adapter over the shared groupMemberInfolist and calls getGroupMembers, which
 * fills that list and decides whether to show the toggle. Tapping a member's avatar fetches that
 * member's app user record in the background and opens their profile. Tapping the select icon
 * reads the member's silence state through JMessageClient and then sets a new silence.
 */
package com.box.aiqu.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.SilenceInfo;
import cn.jpush.im.api.BasicCallback;

import com.box.aiqu.R;
import com.box.aiqu.adapter.GroupMemberAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersActivity extends BaseActivity {

    /**
     * Bound to R.id.rv_member by GroupMembersActivity_ViewBinding.
     */
    @BindView(R.id.rv_member)
    RecyclerView recyclerView;
    private GroupMemberAdapter groupMemberAdapter;
    /**
     * The adapter is built over this same list instance, so it is cleared and refilled in place
     * and never replaced. Click positions index it directly, and every change needs
     * notifyDataSetChanged.
     */
    private List<GroupMemberInfo> groupMemberInfolist = new ArrayList<>();
    /**
     * Decimal group id, set only by onEventComming for code 240. Each server call parses it with
     * Long.valueOf, so it must hold a valid number before initView runs.
     */
    private String groupId;
    /**
     * Header label that doubles as the silence-mode toggle. getGroupMembers makes it visible only
     * for an owner or keeper.
     */
    @BindView(R.id.text_manger)
    TextView tvManager;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_group_members;
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "全部群成员");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        // Item animations are off, so the full notifyDataSetChanged refreshes below redraw rows
        // without animating them.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(manager);
        groupMemberAdapter = new GroupMemberAdapter(R.layout.item_group_member, groupMemberInfolist);
        groupMemberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                if (view.getId() == R.id.user_iv_icon) {
                    // Avatar tap opens the member's profile through getUserInfo, keyed by their
                    // messaging user name.
                    getUserInfo(groupMemberInfolist.get(position).getUserInfo().getUserName());
                }
                // Select-icon tap reads the member's current silence first and then chooses
                // between a 365-day silence and a 5-minute one. Each branch looks up GroupInfo
                // again before setting the silence.
                if (view.getId() == R.id.iv_select) {
                    //群禁言
                    final List<cn.jpush.im.android.api.model.UserInfo> list = new ArrayList<>();
                    // addGroupSilenceWithTime takes a list, so the tapped member is wrapped in a
                    // one-element list at tap time, before any callback runs.
                    list.add(groupMemberInfolist.get(position).getUserInfo());
                    JMessageClient.getGroupInfo(Long.valueOf(groupId), new GetGroupInfoCallback() {
                        @Override
                        public void gotResult(int i, String s, GroupInfo groupInfo) {
                            // A null GroupInfo ends the action with no toast and no icon change.
                            if (groupInfo == null) {
                                return;
                            }
                            groupInfo.getGroupMemberSilence(groupMemberInfolist.get(position).getUserInfo().getUserName()
                                    , "YOUR_JMESSAGE_APP_KEY", new RequestCallback<SilenceInfo>() {
                                        @Override
                                        public void gotResult(int i, String s, SilenceInfo silenceInfo) {
                                            // A null SilenceInfo is treated as the member not
                                            // being silenced now, so the long silence is applied.
                                            if (silenceInfo == null) {
                                                JMessageClient.getGroupInfo(Long.valueOf(groupId), new GetGroupInfoCallback() {
                                                    @Override
                                                    public void gotResult(int i, String s, GroupInfo groupInfo) {
                                                        if (groupInfo == null) {
                                                            return;
                                                        }
                                                        // 31536000000 ms = 365 × 24 × 60 × 60 × 1000, a
                                                        // 365-day silence.
                                                        groupInfo.addGroupSilenceWithTime(list, 31536000000L, new BasicCallback() {
                                                            @Override
                                                            public void gotResult(int i, String s) {
                                                                // Runs for every result code i, because i is not
                                                                // read here. The toast says the player is silenced
                                                                // for a year, and the icon switches to the selected
                                                                // image.
                                                                Toast.makeText(context, "玩家" + groupMemberInfolist.get(position).getUserInfo().getNickname() + "被禁言一年", Toast.LENGTH_SHORT).show();
                                                                ((ImageView) view).setImageResource(R.mipmap.pay_selected);
                                                            }
                                                        });
                                                    }
                                                });
                                            } else {
                                                // The member already has a silence, so the group is
                                                // looked up again and a new, short silence is set.
                                                JMessageClient.getGroupInfo(Long.valueOf(groupId), new GetGroupInfoCallback() {
                                                    @Override
                                                    public void gotResult(int i, String s, GroupInfo groupInfo) {
                                                        if (groupInfo == null) {
                                                            return;
                                                        }
                                                        // 5 × 60 × 1000 = 300000 ms, a five-minute silence.
                                                        // The toast reports this as "silence lifted, can
                                                        // chat in 5 minutes".
                                                        groupInfo.addGroupSilenceWithTime(list, 5*60*1000, new BasicCallback() {
                                                            @Override
                                                            public void gotResult(int i, String s) {
                                                                // As in the branch above, the toast and the
                                                                // unselected icon follow whatever i is.
                                                                Toast.makeText(context, "禁言解除，玩家" + groupMemberInfolist.get(position).getUserInfo().getNickname() + "5分钟后即可聊天", Toast.LENGTH_SHORT).show();
                                                                ((ImageView) view).setImageResource(R.mipmap.pay_unseleced);
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    });
                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(groupMemberAdapter);
        // Requires groupId to be set already, since getGroupMembers parses it at once.
        getGroupMembers();

    }

    /**
     * Loads the members from JMessageClient and shows them. It then finds the logged-in user among
     * them by comparing user names with MyApplication.userInfo.getUser_login(), to decide whether
     * to show the silence toggle.
     */
    private void getGroupMembers() {
        // Emptied before the request, so rows from an earlier load do not stay once the callback
        // appends the fresh members.
        groupMemberInfolist.clear();
        JMessageClient.getGroupMembers(Long.valueOf(groupId), new RequestCallback<List<GroupMemberInfo>>() {
            @Override
            public void gotResult(int i, String s, final List<GroupMemberInfo> groupMemberInfoList) {
                // On a null result the list stays empty and the toggle keeps its layout state.
                if (groupMemberInfoList == null) {
                    return;
                }
                groupMemberInfolist.addAll(groupMemberInfoList);
                groupMemberAdapter.notifyDataSetChanged();
                // Scans the server's list. The loop stops at the first match that is an owner or a
                // keeper; a match that is a plain member leaves the toggle untouched and the scan
                // goes on.
                for (int j = 0; j < groupMemberInfoList.size(); j++) {
                    GroupMemberInfo info = groupMemberInfoList.get(j);
                    if (info.getUserInfo().getUserName().equals(MyApplication.userInfo.getUser_login())) {
                        // Owners and keepers get the same toggle behaviour; the two branches
                        // differ only in the member type they check.
                        if (info.getType() == GroupMemberInfo.Type.group_owner) {
                            tvManager.setVisibility(View.VISIBLE);
                            tvManager.setText("组员禁言");
                            tvManager.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The label text is the toggle state. "组员禁言" means silence
                                    // mode is off, so a tap switches the label to "取消" and sets
                                    // the adapter flag to true; tapping "取消" reverses both. Each
                                    // branch redraws every row so the items pick up the new flag.
                                    if (tvManager.getText().equals("组员禁言")) {
                                        tvManager.setText("取消");
                                        groupMemberAdapter.setSetSlience(true);
                                        groupMemberAdapter.notifyDataSetChanged();
                                    } else {
                                        tvManager.setText("组员禁言");
                                        groupMemberAdapter.setSetSlience(false);
                                        groupMemberAdapter.notifyDataSetChanged();
                                    }

                                }
                            });
                            // Ends the scan once the owner's toggle is wired.
                            break;

                        } else if (info.getType() == GroupMemberInfo.Type.group_keeper) {
                            tvManager.setVisibility(View.VISIBLE);
                            tvManager.setText("组员禁言");
                            tvManager.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (tvManager.getText().equals("组员禁言")) {
                                        tvManager.setText("取消");
                                        groupMemberAdapter.setSetSlience(true);
                                        groupMemberAdapter.notifyDataSetChanged();
                                    } else {
                                        tvManager.setText("组员禁言");
                                        groupMemberAdapter.setSetSlience(false);
                                        groupMemberAdapter.notifyDataSetChanged();
                                    }

                                }
                            });
                            break;

                        }
                    }
                }
            }
        });
    }

    /**
     * 跳转至他人主页
     */
    private void getUserInfo(final String Username) {

        // Fetches the user record off the main thread through GetDataImpl. Then, on the main
        // thread, it opens OtherUserActivity with the id, avatar and nickname as extras.
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).getGetUserInfoWithUsername(Username);
            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // Navigation happens only when the returned id is non-empty; otherwise the tap
                // does nothing.
                if (!TextUtils.isEmpty(userInfo.getId())) {
                    Intent intent1 = new Intent(context, OtherUserActivity.class);
                    intent1.putExtra("userid", userInfo.getId());
                    intent1.putExtra("headurl", userInfo.getAvatar());
                    intent1.putExtra("nickname", userInfo.getUser_nicename());
                    startActivity(intent1);
                }
            }
        }.execute();


    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only code 240 carries this screen's group id, and other codes are ignored. The data is
        // cast to String, so a payload of another type throws ClassCastException.
        if (eventCenter.getEventCode() == 240) {
            groupId = (String) eventCenter.getData();
        }
    }
}
