/*
 * Lists the first-purchase deduction vouchers that can be claimed for a game and lets the user
 * claim one. initView sets up the title and the list, requests the vouchers through
 * getDjqAwardList, and handles taps on each item's price view. A claim needs a bound mobile number
 * and a device that is not an emulator. getDjqAward then sends the claim from an AsyncTask and
 * marks the item as claimed on success. Both requests read the game id gid, which is set when an
 * event with code 300 arrives.
 */
package com.box.aiqu.activity.function.dedution;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.adapter.func.FirstPayAwardAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GetDjqResult;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Description: 首充抵扣券领取
 */

public class FirstPayAwardActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.text_manger)
    TextView textManager;
    private FirstPayAwardAdapter firstPayAwardAdapter;
    private List<GetDjqResult.ListsBean> cBeanList = new ArrayList<>();
    /**
     * Game id taken from an event in onEventComming. While it is empty, getDjqAward returns
     * without doing anything.
     */
    private String gid;

    @OnClick(R.id.text_manger)
    public void onRightClick() {
        Util.skip((Activity) context, DeductionRecordActivity.class);
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_first_pay_award;
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "抵扣券领取");
        // The shared title-bar text view is made visible and relabelled as the entry to the user's
        // own vouchers.
        textManager.setVisibility(View.VISIBLE);
        textManager.setText("我的抵扣券");
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(manager);
        firstPayAwardAdapter = new FirstPayAwardAdapter(R.layout.item_get_djq, cBeanList);
        recyclerView.setAdapter(firstPayAwardAdapter);
        firstPayAwardAdapter.bindToRecyclerView(recyclerView);
        // gid is read at this moment, so the list is requested for whichever game id has already
        // been delivered.
        getDjqAwardList();
        //首充抵扣券点击事件
        firstPayAwardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the price view starts a claim.
                if (view.getId() == R.id.tv_price) {
                    //判断设备是否绑定手机，没有，弹窗提示前往绑定
                    if (TextUtils.isEmpty(AppService.getUserInfo().getMobile())) {
                        DialogUtil.popupWarmPromptDialog(context, false, false, "温馨提示",
                                "请先绑定手机号哦！", "现在绑定", "取消", new ICallBack() {
                                    @Override
                                    public void onOkClick() {
                                        Intent intent = new Intent(context, UserSettingActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    } else {
                        // The callback body is empty; only the returned boolean decides whether
                        // the claim goes ahead.
                        boolean isEmulator = EasyProtectorLib.checkIsRunningInEmulator(context, new EmulatorCheckCallback() {
                            @Override
                            public void findEmulator(String emulatorFeature) {
                            }
                        });
                        if (isEmulator) {
                            Util.toast(context, "禁止模拟器领取，请用手机操作");
                        } else {
                            getDjqAward(position);
                        }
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
        // Only event code 300 is handled. Its data is cast to String, so it must be one.
        if (eventCenter.getEventCode() == 300) {
            gid = (String) eventCenter.getData();
        }
    }


    /**
     * 领取抵扣券
     */
    private void getDjqAward(final int position) {
        // Without a game id the claim is skipped with no message to the user.
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        new AsyncTask<Void, Void, ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... voids) {
                // Runs off the main thread: it reads the stored imei and sends gid, the login name
                // and the tapped voucher's cid.
                SaveUserInfoManager infoManager = SaveUserInfoManager.getInstance(context);
                String imei = infoManager.get("imei");
                //开始加载数据
                return GetDataImpl.getInstance(context).getDjqAward(gid, AppService.getUserInfo().getUser_login(), cBeanList.get(position).getCid(), imei);
            }

            @Override
            protected void onPostExecute(ResultCode rs) {
                super.onPostExecute(rs);
                // Code "1" means success. The item is then marked is_get "1" locally and only that
                // row is redrawn, with no reload of the list.
                if (rs != null && rs.code.equals("1")) {
                    Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                    //领取成功在本地刷新数据
                    cBeanList.get(position).setIs_get("1");
                    firstPayAwardAdapter.notifyItemChanged(position);
                } else {
                    String msg = "";
                    // A null result shows a fixed local message; otherwise the server's msg text
                    // is shown.
                    if (rs == null) {
                        msg = "本地服务器错误！";
                    } else {
                        msg = rs.msg;
                    }
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }


    /**
     * 获取首充领取优惠
     */
    private void getDjqAwardList() {
        // This request sends gid, the agent id and the login name.
        NetWork.getInstance().getDjqAwardList(gid, APPUtil.getAgentId(context), AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<GetDjqResult>() {
            @Override
            public void onError(Request request, Exception e) {

                firstPayAwardAdapter.setEmptyView(loadEmptyView("该游戏暂无抵用券领取~"));
            }

            @Override
            public void onResponse(GetDjqResult response) {
                // A failed request, a null response, a null list and an empty list all show the
                // same empty-view text. For example, a response with zero items shows that text,
                // while three items are appended to cBeanList and the list is refreshed.
                if (response != null) {
                    if (response.getLists() == null) {
                        firstPayAwardAdapter.setEmptyView(loadEmptyView("该游戏暂无抵用券领取~"));
                        return;
                    }
                    if (response.getLists().size() > 0) {
                        cBeanList.addAll(response.getLists());
                        firstPayAwardAdapter.notifyDataSetChanged();
                    } else {
                        firstPayAwardAdapter.setEmptyView(loadEmptyView("该游戏暂无抵用券领取~"));
                    }
                } else {
                    firstPayAwardAdapter.setEmptyView(loadEmptyView("该游戏暂无抵用券领取~"));
                }

            }
        });
    }

}
