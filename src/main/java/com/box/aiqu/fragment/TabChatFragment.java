/*
 * Shows the user's chat group IDs in a vertical list. If there are none, or the user is not logged
 * in, it shows an empty view with four slots for hot groups fetched from the server. Each resume
 * rebuilds the list and adapter through initView after a 2-second delay, and a new message
 * refreshes the IDs through onEvent. The adapter holds groupInfoArrayList itself, so updates
 * change that list in place and then notify. cBeanList holds the hot groups, and index i is both
 * slot i in the empty view and the position JoinGroup receives.
 */
package com.box.aiqu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import com.box.aiqu.adapter.ChatListAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.HotGroupResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.ChatActivity;
import com.box.aiqu.ui.LoginActivity;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 聊天fragment
 */

public class TabChatFragment extends LazyLoadFragment {

    /**
     * Filled by TabChatFragment_ViewBinding when the view is bound; it must be set before the
     * delayed initView runs.
     */
    @BindView(R.id.rv_chat_list)
    RecyclerView rv_chat_list;
    /**
     * Replaced with a new empty list by every initView; tap and refresh callbacks read the field,
     * so they always see the current list.
     */
    private List<Long> groupInfoArrayList;
    private ChatListAdapter adapter;

    /**
     * Keeps its contents until a later successful hot-group response replaces them; JoinGroup
     * reads it by slot index.
     */
    private List<HotGroupResult.CBean> cBeanList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // new Handler() uses the looper of the thread calling onResume, so initView runs there 2
        // seconds later; clearing both fields first drops the previous list and adapter.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                groupInfoArrayList=null;
                adapter=null;
                initView();
            }
        },2000);
    }

    /**
     * Ends in one of three states: logged out shows the login prompt; logged in with no JMessage
     * user, a failed fetch or no groups shows the "no groups" prompt; otherwise the fetched IDs
     * are appended and shown.
     */
    private void initView() {
        groupInfoArrayList = new ArrayList<>();
        adapter = new ChatListAdapter(groupInfoArrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chat_list.setLayoutManager(linearLayoutManager);
        rv_chat_list.setAdapter(adapter);
        // Item taps are wired only when logged in; when logged out the list stays empty and the
        // empty view handles taps.
        if (MyApplication.isLogined) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The server is asked about the group before it opens: only A equal to "1" and
                    // C equal to "1" open ChatActivity, and any other reply shows message B as a
                    // toast. A null result or a network error does nothing.
                    NetWork.getInstance().isGroupClose(String.valueOf(groupInfoArrayList.get(position)), new OkHttpClientManager.ResultCallback<ABCResult>() {
                        @Override
                        public void onResponse(ABCResult result) {
                            if (result == null) return;
                            if ("1".equals(result.getA())) {
                                if ("1".equals(result.getC())) {
                                    Intent intent = new Intent(mActivity, ChatActivity.class);
                                    // The long ID is sent as its decimal string, so 10012345
                                    // becomes "10012345".
                                    intent.putExtra("groupid", String.valueOf(groupInfoArrayList.get(position)));
                                    intent.putExtra("gamename", "hahah");
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(mActivity, result.getB(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mActivity, result.getB(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {

                        }
                    });

                }
            });
            // getMyInfo returns null when no JMessage user is signed in, and then the group list
            // is not requested.
            if (JMessageClient.getMyInfo() != null) {
                /**
                 * 加载获取群列表
                 */
                JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
                    @Override
                    public void gotResult(int i, String s, List<Long> list) {
                        // Any nonzero code, a null list or an empty list falls through to the same
                        // empty view as having no groups.
                        if (i == 0 && list != null && list.size() > 0) {
                            groupInfoArrayList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            loadChatEmptyView("您还没有群聊，快加几个玩玩吧");
                        }
                    }
                });
            } else {
                loadChatEmptyView("您还没有群聊，快加几个玩玩吧");
            }
        } else {
            loadChatEmptyView("登录爱趣账号后可查看群聊>>");
        }

    }

    /**
     * 无内容时加载的view
     */
    private void loadChatEmptyView(String s) {

        // Binds the adapter to the list so that the empty view set next appears inside the
        // RecyclerView.
        adapter.bindToRecyclerView(rv_chat_list);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.chat_empty_view, null);
        adapter.setEmptyView(emptyView);
        // Three parallel lists hold picture, name and member-count views, so index i in each one,
        // and constraint_i, all refer to the same slot.
        final List<SimpleDraweeView> simpleDraweeViewList = new ArrayList<>();
        simpleDraweeViewList.add((SimpleDraweeView) emptyView.findViewById(R.id.group_pic));
        simpleDraweeViewList.add((SimpleDraweeView) emptyView.findViewById(R.id.group_pic2));
        simpleDraweeViewList.add((SimpleDraweeView) emptyView.findViewById(R.id.group_pic3));
        simpleDraweeViewList.add((SimpleDraweeView) emptyView.findViewById(R.id.group_pic4));
        final List<TextView> textViewList = new ArrayList<>();
        textViewList.add((TextView) emptyView.findViewById(R.id.group_name));
        textViewList.add((TextView) emptyView.findViewById(R.id.group_name2));
        textViewList.add((TextView) emptyView.findViewById(R.id.group_name3));
        textViewList.add((TextView) emptyView.findViewById(R.id.group_name4));
        final List<TextView> textViewList2 = new ArrayList<>();
        textViewList2.add((TextView) emptyView.findViewById(R.id.num_unread));
        textViewList2.add((TextView) emptyView.findViewById(R.id.num_unread2));
        textViewList2.add((TextView) emptyView.findViewById(R.id.num_unread3));
        textViewList2.add((TextView) emptyView.findViewById(R.id.num_unread4));
        // Each slot container joins the hot group at its own index, from 0 to 3.
        emptyView.findViewById(R.id.constraint_0).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                JoinGroup(0);
            }
        });
        emptyView.findViewById(R.id.constraint_1).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                JoinGroup(1);
            }
        });
        emptyView.findViewById(R.id.constraint_2).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                JoinGroup(2);
            }
        });
        emptyView.findViewById(R.id.constraint_3).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                JoinGroup(3);
            }
        });
        // Both the image and the text open the login screen only when logged out; when logged in,
        // tapping them does nothing.
        ImageView iv_login = emptyView.findViewById(R.id.iv_login);
        iv_login.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!MyApplication.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                }
            }
        });

        TextView tv_login = emptyView.findViewById(R.id.tv_login);
        // s is the prompt chosen by initView for the current state.
        tv_login.setText(s);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.isLogined) {
                    Util.skip(mActivity, LoginActivity.class);
                }
            }
        });

        /**
         * 获取热门群聊
         */
        NetWork.getInstance().getHotGroup(new OkHttpClientManager.ResultCallback<HotGroupResult>() {
            @Override
            public void onResponse(HotGroupResult result) {
                // A null result or any A other than 1 leaves cBeanList as it was and the new slots
                // unfilled.
                if (result == null) return;
                if (result.getA() == 1) {
                    // Clearing before adding keeps the list in the same order as the latest
                    // response, so slot positions match JoinGroup.
                    cBeanList.clear();
                    cBeanList.addAll(result.getC());
                    // only as many groups as the empty view has slots
                    for (int i = 0; i < cBeanList.size() && i < simpleDraweeViewList.size(); i++) {
                        simpleDraweeViewList.get(i).setImageURI(Uri.parse(cBeanList.get(i).getPic1()));
                        // Names of four or more characters are cut to four plus "...": "ABCDEFG"
                        // shows "ABCD...", and "ABCD" also becomes "ABCD..."; shorter names show
                        // in full.
                        if (cBeanList.get(i).getGamename().length() >= 4) {
                            textViewList.get(i).setText(cBeanList.get(i).getGamename().substring(0, 4) + "...");
                        } else {
                            textViewList.get(i).setText(cBeanList.get(i).getGamename());
                        }

                        // Shows the count followed by 人, so 25 shows "25人".
                        textViewList2.get(i).setText(cBeanList.get(i).getCount() + "人");
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });

    }


    /**
     * Sends logged-out users to login instead of joining.
     */
    private void JoinGroup(final int position) {
        if (!MyApplication.isLogined) {
            Util.skip(mActivity, LoginActivity.class);
        } else {
            // the hot group list may not be loaded yet or have fewer entries
            if (position >= cBeanList.size()) {
                return;
            }
            // Sends the hot group's id and its groupid parsed as a long; groupid must be a decimal
            // string or parseLong throws NumberFormatException.
            NetWork.getInstance().joinGroup(cBeanList.get(position).getId(), Long.parseLong(cBeanList.get(position).getGroupid()),
                    new OkHttpClientManager.ResultCallback<ABCResult>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Network errors are logged and reported with the same toast as a null
                            // reply.
                            Log.e("聊天系统", "onError: " + request.toString());
                            Toast.makeText(mActivity, "加群失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(ABCResult result) {
                            if (result == null) {
                                Toast.makeText(mActivity, "加群失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.e("聊天系统", "onResponse: " + result.getA());
                            // On success, ChatActivity gets gameid, groupid (kept as a string
                            // here) and gamename, all from the same hot-group entry; any other A
                            // shows the server's message B after the failure text.
                            if ("1".equals(result.getA())) {
                                Intent intent = new Intent(mActivity, ChatActivity.class);
                                intent.putExtra("gameid", cBeanList.get(position).getId());
                                intent.putExtra("groupid", cBeanList.get(position).getGroupid());
                                intent.putExtra("gamename", cBeanList.get(position).getGamename());

                                startActivity(intent);

                            } else {
                                Toast.makeText(mActivity, "加群失败:" + result.getB(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * 接收到新消息的时候进行刷新
     */
    public void onEvent(MessageEvent event) {
        LogUtils.e("收到了一条新消息");
        // Posts to the main looper so the adapter is only touched on the UI thread; getActivity()
        // must be non-null, so the fragment has to be attached when the event arrives.
        Handler handler = new Handler(getActivity().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When no JMessage user is signed in, the event is ignored and the list keeps its
                // current IDs.
                if (JMessageClient.getMyInfo() != null) {
                    /**
                     * 加载获取群列表
                     */
                    JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
                        @Override
                        public void gotResult(int i, String s, List<Long> list) {
                            // Clears and refills the same list instance the adapter holds, so
                            // notifyDataSetChanged sees the new IDs. A failed call keeps the old IDs.
                            if (i != 0 || list == null) {
                                return;
                            }
                            groupInfoArrayList.clear();
                            groupInfoArrayList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }
}
