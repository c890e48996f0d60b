/*
 * Shows the logged-in user's chat groups in a RecyclerView. If the user has no groups or is logged
 * out, it shows an empty view instead, with up to four hot groups from the server that can be
 * joined by tapping. onResume waits two seconds and then runs initView, which replaces the list
 * and adapter and loads group IDs through JMessageClient.getGroupIDList; tapping a row first
 * checks the group with NetWork.isGroupClose before ChatActivity opens. loadChatEmptyView fills
 * the empty view's four slots from getHotGroup and stores the results in cBeanList, which
 * JoinGroup reads by slot index. onEvent reloads the ID list whenever a MessageEvent arrives.
 */
package com.box.aiqu.fragment.group;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.event.MessageEvent;

import com.box.aiqu.R;
import com.box.aiqu.activity.function.LoginActivity;
import com.box.aiqu.activity.group.ChatActivity;
import com.box.aiqu.adapter.chat.ChatListAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.HotGroupResult;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TabChatFragment extends LazyLoadFragment {
    /**
     * The adapter is built around groupInfoArrayList itself, so later addAll or clear calls on the
     * list plus notifyDataSetChanged are what update the rows.
     */
    private ChatListAdapter adapter;
    private List<Long> groupInfoArrayList;
    @BindView(R.id.rv_chat_list)
    RecyclerView rv_chat_list;
    /**
     * Holds the hot groups from the latest getHotGroup response; slot index i in the empty view
     * always maps to cBeanList.get(i).
     */
    private List<HotGroupResult.CBean> cBeanList = new ArrayList();

    @Override
    public void onResume() {
        super.onResume();
        // Rebuild the group list after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both fields are dropped so initView starts from a fresh empty list and a new
                // adapter, rather than appending IDs to the list from the previous resume.
                TabChatFragment.this.groupInfoArrayList = null;
                TabChatFragment.this.adapter = null;
                TabChatFragment.this.initView();
            }
        }, 2000L);
    }

    /**
     * Chooses among three outcomes. When logged out, it shows the empty view with the login
     * prompt. When logged in but JMessageClient.getMyInfo is null, it shows the empty view with
     * the no-groups prompt. Otherwise it fetches group IDs asynchronously and falls back to the
     * no-groups prompt if that fetch returns none.
     */
    private void initView() {
        this.groupInfoArrayList = new ArrayList();
        this.adapter = new ChatListAdapter(this.groupInfoArrayList);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getContext());
        // 1 is the vertical orientation constant of LinearLayoutManager.
        customLinearLayoutManager.setOrientation(1);
        this.rv_chat_list.setLayoutManager(customLinearLayoutManager);
        this.rv_chat_list.setAdapter(this.adapter);
        // The row click handler is attached only for logged-in users.
        if (AppService.isLogined) {
            this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // The clicked row's group ID is sent as a string so the server can say whether
                    // the group may be entered.
                    NetWork.getInstance().isGroupClose(String.valueOf(TabChatFragment.this.groupInfoArrayList.get(position)), new OkHttpClientManager.ResultCallback<ABCResult>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(ABCResult result) {
                            if (result == null) {
                                return;
                            }
                            // Only when both A and C equal "1" does the chat open; A of "1" with
                            // any other C, or any other A, shows B's text as a toast instead.
                            if ("1".equals(result.getA())) {
                                if ("1".equals(result.getC())) {
                                    Intent intent = new Intent(TabChatFragment.this.mActivity, ChatActivity.class);
                                    intent.putExtra("groupid", String.valueOf(TabChatFragment.this.groupInfoArrayList.get(position)));
                                    intent.putExtra("gamename", "hahah");
                                    TabChatFragment.this.startActivity(intent);
                                    return;
                                }
                                // 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(TabChatFragment.this.mActivity, result.getB(), 0).show();
                                return;
                            }
                            Toast.makeText(TabChatFragment.this.mActivity, result.getB(), 0).show();
                        }
                    });
                }
            });
            if (JMessageClient.getMyInfo() != null) {
                JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, List<Long> groupIDList) {
                        // Rows appear only for response code 0 with a non-empty list; an error
                        // code, a null list or an empty list all lead to the empty view.
                        if (responseCode == 0 && groupIDList != null && groupIDList.size() > 0) {
                            TabChatFragment.this.groupInfoArrayList.addAll(groupIDList);
                            TabChatFragment.this.adapter.notifyDataSetChanged();
                            return;
                        }
                        TabChatFragment.this.loadChatEmptyView("您还没有群聊，快加几个玩玩吧");
                    }
                });
                return;
            } else {
                loadChatEmptyView("您还没有群聊，快加几个玩玩吧");
                return;
            }
        }
        // Reached only when logged out, because both logged-in branches above return.
        loadChatEmptyView("登录爱趣账号后可查看群聊>>");
    }

    /**
     * Binds the adapter to the RecyclerView and installs an inflated empty layout. It collects the
     * layout's four image, name and count views into parallel lists, wires each slot and the login
     * prompts, then requests hot groups to fill the slots.
     */
    private void loadChatEmptyView(String login_text) {
        this.adapter.bindToRecyclerView(this.rv_chat_list);
        View emptyView = LayoutInflater.from(this.mActivity).inflate(R.layout.chat_empty_view, null);
        this.adapter.setEmptyView(emptyView);
        // The three lists are parallel, so index i in each refers to the same slot; they are final
        // so the response callback below can fill them.
        final List<ImageView> imageViewList = new ArrayList<>();
        final List<TextView> textViewList = new ArrayList<>();
        final List<TextView> textViewList2 = new ArrayList<>();
        imageViewList.add((ImageView) emptyView.findViewById(R.id.group_pic));
        imageViewList.add((ImageView) emptyView.findViewById(R.id.group_pic2));
        imageViewList.add((ImageView) emptyView.findViewById(R.id.group_pic3));
        imageViewList.add((ImageView) emptyView.findViewById(R.id.group_pic4));
        textViewList.add((TextView) emptyView.findViewById(R.id.group_name));
        textViewList.add((TextView) emptyView.findViewById(R.id.group_name2));
        textViewList.add((TextView) emptyView.findViewById(R.id.group_name3));
        textViewList.add((TextView) emptyView.findViewById(R.id.group_name4));
        textViewList2.add((TextView) emptyView.findViewById(R.id.num_unread));
        textViewList2.add((TextView) emptyView.findViewById(R.id.num_unread2));
        textViewList2.add((TextView) emptyView.findViewById(R.id.num_unread3));
        textViewList2.add((TextView) emptyView.findViewById(R.id.num_unread4));
        // Each slot passes its fixed index, matching its position in imageViewList and in
        // cBeanList.
        emptyView.findViewById(R.id.constraint_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabChatFragment.this.JoinGroup(0);
            }
        });
        emptyView.findViewById(R.id.constraint_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabChatFragment.this.JoinGroup(1);
            }
        });
        emptyView.findViewById(R.id.constraint_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabChatFragment.this.JoinGroup(2);
            }
        });
        emptyView.findViewById(R.id.constraint_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabChatFragment.this.JoinGroup(3);
            }
        });
        // The login image and text open LoginActivity only for logged-out users; when logged in,
        // the text shows the no-groups message and tapping it does nothing.
        emptyView.findViewById(R.id.iv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppService.isLogined) {
                    Util.skip(TabChatFragment.this.mActivity, LoginActivity.class);
                }
            }
        });
        TextView tvLogin = (TextView) emptyView.findViewById(R.id.tv_login);
        tvLogin.setText(login_text);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppService.isLogined) {
                    Util.skip(TabChatFragment.this.mActivity, LoginActivity.class);
                }
            }
        });
        // On error nothing is filled, so the slots keep whatever the layout shows by default, and
        // cBeanList keeps its previous contents.
        NetWork.getInstance().getHotGroup(new OkHttpClientManager.ResultCallback<HotGroupResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(HotGroupResult result) {
                if (result == null) {
                    return;
                }
                // cBeanList is cleared before refilling so a new response replaces old entries;
                // when C is empty the list stays empty and every slot's JoinGroup returns early.
                if (result.getA() == 1) {
                    TabChatFragment.this.cBeanList.clear();
                    if (result.getC().size() != 0) {
                        TabChatFragment.this.cBeanList.addAll(result.getC());
                        // Only as many groups as the empty view has slots are shown
                        for (int i = 0; i < TabChatFragment.this.cBeanList.size() && i < imageViewList.size(); i++) {
                            Glide.with(TabChatFragment.this.mActivity).load(Uri.parse(((HotGroupResult.CBean) TabChatFragment.this.cBeanList.get(i)).getPic1())).into(imageViewList.get(i));
                            // Names of four or more characters are cut to four plus "...": a
                            // six-character name shows its first four characters followed by
                            // "...", an exactly four-character name also gains "...", and a
                            // three-character name shows unchanged.
                            if (((HotGroupResult.CBean) TabChatFragment.this.cBeanList.get(i)).getGamename().length() >= 4) {
                                textViewList.get(i).setText(((HotGroupResult.CBean) TabChatFragment.this.cBeanList.get(i)).getGamename().substring(0, 4) + "...");
                            } else {
                                textViewList.get(i).setText(((HotGroupResult.CBean) TabChatFragment.this.cBeanList.get(i)).getGamename());
                            }
                            // The member count is shown followed by the suffix "人".
                            textViewList2.get(i).setText(((HotGroupResult.CBean) TabChatFragment.this.cBeanList.get(i)).getCount() + "人");
                        }
                    }
                }
            }
        });
    }

    /**
     * Logged-out users are sent to the login screen instead of joining.
     */
    private void JoinGroup(final int position) {
        if (!AppService.isLogined) {
            Util.skip(this.mActivity, LoginActivity.class);
        } else {
            // The slot may be empty if fewer hot groups were loaded
            if (position >= this.cBeanList.size()) {
                return;
            }
            // The group id string must parse as a long; Long.parseLong throws
            // NumberFormatException otherwise. The callback re-reads cBeanList at the same
            // position to fill the chat intent.
            NetWork.getInstance().joinGroup(this.cBeanList.get(position).getId(), Long.parseLong(this.cBeanList.get(position).getGroupid()), new OkHttpClientManager.ResultCallback<ABCResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A network failure logs the request and shows a short failure toast; no chat
                    // is opened.
                    Log.e("聊天系统", "onError: " + request.toString());
                    Toast.makeText(TabChatFragment.this.mActivity, "加群失败", 0).show();
                }

                @Override
                public void onResponse(ABCResult result) {
                    Log.e("聊天系统", "onResponse: " + result.getA());
                    // When A equals "1", ChatActivity opens with the hot group's gameid, groupid
                    // and gamename; any other A shows a toast with B appended.
                    if (result.getA().equals("1")) {
                        Intent intent = new Intent(TabChatFragment.this.mActivity, ChatActivity.class);
                        intent.putExtra("gameid", TabChatFragment.this.cBeanList.get(position).getId());
                        intent.putExtra("groupid", TabChatFragment.this.cBeanList.get(position).getGroupid());
                        intent.putExtra("gamename", TabChatFragment.this.cBeanList.get(position).getGamename());
                        TabChatFragment.this.startActivity(intent);
                        return;
                    }
                    Toast.makeText(TabChatFragment.this.mActivity, "加群失败:" + result.getB(), 0).show();
                }
            });
        }
    }

    /**
     * The reload is posted to the activity's main looper so that the list and adapter are changed
     * on the UI thread.
     */
    public void onEvent(MessageEvent event) {
        LogUtils.e("收到了一条新消息");
        new Handler(getActivity().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (JMessageClient.getMyInfo() != null) {
                    JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, List<Long> groupIDList) {
                            // The list is cleared before addAll so it mirrors the latest ID list
                            // instead of accumulating duplicates across messages.
                            TabChatFragment.this.groupInfoArrayList.clear();
                            TabChatFragment.this.groupInfoArrayList.addAll(groupIDList);
                            TabChatFragment.this.adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int setContentView() {
        // This layout must contain rv_chat_list, which the @BindView field and initView rely on.
        return R.layout.fragment_chat;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
