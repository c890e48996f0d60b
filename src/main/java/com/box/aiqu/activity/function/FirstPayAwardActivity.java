/*
 * Lists a game's award entries and lets the user claim one. initView binds the adapter to
 * cBeanList, requests the list, and loads the user's info in the background to fill isDibao.
 * Tapping a row's price text runs isBinding. It first checks that a phone is bound, then,
 * depending on the row's type and isDibao, claims through getDjqAward or shows a prompt. gid, the
 * game id both requests send, is set from an event with code 300, and getDjqAward does nothing
 * while it is empty.
 */
package com.box.aiqu.activity.function;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.adapter.func.FirstPayAwardAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GetDjqResult;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class FirstPayAwardActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    private FirstPayAwardAdapter firstPayAwardAdapter;
    /**
     * Shared with the adapter. getDjqAwardList appends a successful response here.
     */
    private List<GetDjqResult.CBean> cBeanList = new ArrayList<>();
    /**
     * Assigned only in onEventComming. getDjqAwardList is called in initView and sends whatever
     * gid holds at that point.
     */
    private String gid;
    /**
     * Read from the user info loaded by userInfo. Until that finishes it is null, and rows of a
     * type other than "0" ignore taps.
     */
    private String isDibao;



    @Override
    protected int getLayoutView() {
        return R.layout.activity_first_pay_award;
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "首充领取");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        firstPayAwardAdapter = new FirstPayAwardAdapter(R.layout.item_get_djq, cBeanList);
        recyclerView.setAdapter(firstPayAwardAdapter);
        // Binding the adapter to the RecyclerView lets the setEmptyView calls in getDjqAwardList
        // show their view inside it.
        firstPayAwardAdapter.bindToRecyclerView(recyclerView);
        getDjqAwardList();
        firstPayAwardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only a tap on the price text starts the claim flow. Other child clicks are
                    // ignored.
                    case R.id.text_deal_price:
                        isBinding(cBeanList.get(position));
                        break;
                    default:
                        break;
                }
            }
        });
        userInfo();
    }

    /**
     * Fetches the user's info on a background thread. On the main thread it keeps the dibao value
     * and replaces the user info held by AppService.
     */
    private void userInfo(){
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getGetUserInfo(AppService.getUserInfo().getId());
            }

            @Override
            protected void onPostExecute(UserInfo result) {
                super.onPostExecute(result);
                isDibao = result.getDibao();
                AppService.setUserInfo(result);
            }

        }.execute();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter event) {
        // Code 300 carries the game id as a String.
        if (event.getEventCode() == 300) {
            gid = (String) event.getData();
        }
    }

    /**
     * Checks phone binding in the background, then decides on the main thread whether to claim the
     * given entry or show a prompt dialog.
     */
    public void isBinding(GetDjqResult.CBean gameDjqResult) {
        new AsyncTask<Void, Void, CheckBindResult>() {
            @Override
            protected CheckBindResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getcheckBindingUrl();
            }

            @Override
            protected void onPostExecute(CheckBindResult result) {
                super.onPostExecute(result);
                // Only a non-null result with A equal to "1" goes on. Anything else does nothing.
                if (result != null && result.getA() != null && result.getA().equals("1")) {
                    // A state other than 1 shows the bind-phone prompt, whose OK button opens
                    // UserSettingActivity.
                    if (result.getC().getState() == 1) {

                        // Type "0" entries are claimed directly. Every other type depends on
                        // isDibao.
                        if (gameDjqResult.getType().equals("0")) {
                            getDjqAward();
                        } else {
                            if (TextUtils.isEmpty(isDibao)) {
                                return;
                            }
                            // "0" shows a dialog whose OK button opens BuyCashActivity. Any other
                            // non-empty value claims the entry.
                            if ("0".equals(isDibao)) {
                                DialogUtil.popupWarmPromptDialog(context, false,
                                        "温馨提示", "您还没开通首冲会员哦~", "现在去开通",
                                        new ICallBack() {
                                            @Override
                                            public void onOkClick() {
                                                Intent intent = new Intent(context, BuyCashActivity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                            } else {
                                getDjqAward();
                            }
                        }
                    } else {
                        DialogUtil.popupWarmPromptDialog(context, false,
                                "温馨提示", "请先绑定手机号哦！", "现在绑定",
                                new ICallBack() {
                                    @Override
                                    public void onOkClick() {
                                        Intent intent = new Intent(context, UserSettingActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }
            }

        }.execute();
    }

    /**
     * Sends gid and the user's login name. A code of "1" shows a success toast and closes the
     * screen. Any other code shows message B.
     */
    private void getDjqAward() {
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        NetWork.getInstance().getDjqAward(gid, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ABCResult result) {
                if (result != null) {
                    if (result.getA().equals("1")) {
                        Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Appends the returned entries on success. An error, a null result, a null list or a code
     * other than 1 all show the same empty view instead.
     */
    private void getDjqAwardList() {
        NetWork.getInstance().getDjqAwardList(gid, new OkHttpClientManager.ResultCallback<GetDjqResult>() {
            @Override
            public void onError(Request request, Exception e) {
                firstPayAwardAdapter.setEmptyView(loadEmptyView("该游戏暂无代金券领取~"));
            }

            @Override
            public void onResponse(GetDjqResult result) {
                if (result != null) {
                    if (result.getC() == null) {
                        firstPayAwardAdapter.setEmptyView(loadEmptyView("该游戏暂无代金券领取~"));
                        return;
                    }
                    // A is compared as a number here, while the other responses compare it with
                    // the string "1".
                    if (result.getA() == 1) {
                        cBeanList.addAll(result.getC());
                        firstPayAwardAdapter.notifyDataSetChanged();
                    } else {
                        firstPayAwardAdapter.setEmptyView(loadEmptyView("该游戏暂无代金券领取~"));
                    }
                } else {
                    firstPayAwardAdapter.setEmptyView(loadEmptyView("该游戏暂无代金券领取~"));
                }
            }
        });
    }
}
