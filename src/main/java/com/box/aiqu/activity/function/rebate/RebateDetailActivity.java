/*
 * Shows one rebate application record and lets the user cancel it or resubmit it. The record
 * arrives as a RebateRecord.CBean carried by a REBATE_CANCEL event and is kept in cBean; initView
 * copies its fields into the text views and maps its state code to a status label, a hint and the
 * bottom button. That mapping also sets isCancel, which onViewClicked reads to choose between a
 * cancel request and reopening RebateInfoActivity pre-filled with the record. The two copy buttons
 * put the deal-result text on the clipboard.
 */
package com.box.aiqu.activity.function.rebate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RebateRecord;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;

import okhttp3.Request;

public class RebateDetailActivity extends BaseActivity {


    @BindView(R.id.tv_game_name)
    TextView gameNameTv;
    @BindView(R.id.tv_small_account)
    TextView smallAccountTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_server)
    TextView serverTv;
    @BindView(R.id.tv_role_name)
    TextView roleNameTv;
    @BindView(R.id.tv_role_id)
    TextView roleIdTv;
    @BindView(R.id.tv_deal_result)
    TextView dealResultTv;
    @BindView(R.id.tv_note)
    TextView noteTv;
    @BindView(R.id.tv_apply_time)
    TextView applyTimeTv;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_state)
    TextView stateTv;
    @BindView(R.id.tv_state_detail)
    TextView stateDetailTv;
    /**
     * Chooses the bottom button's action: true sends a cancel request, false reopens the
     * application form. It stays true for any state other than "-1" and "-2".
     */
    private boolean isCancel = true;
    /**
     * The record on screen; only onEventComming sets it, so it stays null until a REBATE_CANCEL
     * event arrives.
     */
    private RebateRecord.CBean cBean;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_rebate_detail;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Any other event code is ignored.
        if (eventCenter.getEventCode() == EventCenter.EventCode.REBATE_CANCEL) {
            cBean = (RebateRecord.CBean) eventCenter.getData();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        initTitle(R.id.tv_title, R.id.iv_back, "申请详情");
        setToolBarColor(R.color.new_primary_color);
        // Without a record, only the title and toolbar colour are set and every field keeps its
        // layout text.
        if (cBean == null) {
            return;
        }
        gameNameTv.setText(cBean.getGamename());
        smallAccountTv.setText(cBean.getXiaohao());
        timeTv.setText(cBean.getTime());
        moneyTv.setText(cBean.getMoney());
        serverTv.setText(cBean.getServername());
        roleNameTv.setText(cBean.getRolename());
        roleIdTv.setText(cBean.getRoleid());
        // The deal result and the note are written only when non-empty, so an empty value leaves
        // the layout's own text in place.
        if (!TextUtils.isEmpty(cBean.getExt_pt())) {
            dealResultTv.setText(cBean.getExt_pt());
        }
        if (!TextUtils.isEmpty(cBean.getExt())) {
            noteTv.setText(cBean.getExt());
        }
        applyTimeTv.setText(cBean.getUptime());
        // State codes: "-1" rejected and "-2" withdrawn both show the button as "重新提交" (resubmit);
        // "0" pending shows it with its layout text for cancelling; "1" done and "2" in progress
        // leave the button's visibility as it is.
        if (cBean.getState().equals("-1")) {
            isCancel = false;
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText("重新提交");
            stateTv.setText("驳回");
            stateDetailTv.setText("请核对游戏信息，核对无误后重新提交");
        } else if (cBean.getState().equals("0")) {
            isCancel = true;
            stateTv.setText("待处理");
            btnCancel.setVisibility(View.VISIBLE);
            stateDetailTv.setText("即将提交游戏商处理，期间请勿改名");
        } else if (cBean.getState().equals("1")) {
            stateTv.setText("已处理");
            stateDetailTv.setText("返利已经发放完成，如有疑问请联系客服");
        } else if (cBean.getState().equals("2")) {
            stateTv.setText("处理中");
            stateDetailTv.setText("若返利信息无误，则在申请后24小时内发放");
        } else if (cBean.getState().equals("-2")) {
            isCancel = false;
            btnCancel.setVisibility(View.VISIBLE);
            stateTv.setText("撤销");
            btnCancel.setText("重新提交");
            stateDetailTv.setText("如信息填写有误，可在待处理状态时撤销，重新填写");
        }

    }


    @OnClick({R.id.btn_copy, R.id.btn_copy_user, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
            case R.id.btn_copy_user:
                // On API levels above HONEYCOMB the ClipData clipboard is used; older devices get
                // the deprecated android.text.ClipboardManager. Both buttons copy the same
                // deal-result text.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("simple text", dealResultTv.getText().toString()));
                    Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                } else {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(dealResultTv.getText().toString());
                    Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_cancel:
                if (cBean == null) {
                    return;
                }
                // isCancel is true only for a pending ("0") record or a state matching no branch.
                if (isCancel) {
                    NetWork.getInstance().cancelRebateApply(AppService.getUserInfo().getUser_login(),
                            cBean.getId(), new OkHttpClientManager.ResultCallback<ABCResult>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(ABCResult abcResult) {
                            if (abcResult == null) {
                                return;
                            }
                            // A result whose a field is "1" means the cancel succeeded; the screen
                            // then closes. Any other result, and any error, leaves the screen
                            // unchanged with no message.
                            if ("1".equals(abcResult.getA())) {
                                Toast.makeText(context, "撤销成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
                } else {
                    // Resubmission uses the 13-argument startSelf overload and passes the record's
                    // time, game, amount, sub-account, role and server so the form opens
                    // pre-filled; the last argument is null.
                    RebateInfoActivity.startSelf(context,
                            AppService.getUserInfo().getUser_login(),
                            cBean.getTime(),
                            cBean.getGid(),
                            cBean.getAddition(),
                            cBean.getMoney(),
                            cBean.getXiaohao(),
                            cBean.getGamename(),
                            cBean.getUptime(),
                            cBean.getRolename(),
                            cBean.getRoleid(),
                            cBean.getServername(),
                            null);
                }
                break;
        }
    }
}
