/*
 * Hosts two panes switched by a tab bar: a child GameFeedBackFragment and a complaint form.
 * lazyLoad adds the child fragment once and ties tab clicks to the visibility of the two
 * containers. Submitting checks three required fields, then posts all five fields and the stored
 * uid through the Retrofit API and parses the string body as JSON. On success the hosting activity
 * closes.
 */
package com.box.aiqu.activity.function.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.API;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomTabBar;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 投诉反馈：两个页签，游戏反馈（GameFeedBackFragment）和投诉举报（本页的表单）
 */
public class ReportComplaintsFragment extends LazyLoadFragment {
    @BindView(R.id.et_object_name)
    EditText objectNameEt;
    @BindView(R.id.et_object_contact)
    EditText objectContactEt;
    @BindView(R.id.et_operation)
    EditText operationEt;
    @BindView(R.id.et_me_contact)
    EditText meContactEt;
    @BindView(R.id.et_content)
    EditText contentEt;
    @BindView(R.id.tabbar)
    CustomTabBar tabBar;
    @BindView(R.id.fl_game_feedback)
    View gameFeedbackView;
    @BindView(R.id.sv_complaint)
    View complaintView;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_report_complaints;
    }

    @Override
    protected void lazyLoad() {
        // After recreation the child fragment manager has already restored the game feedback page,
        // so it is added only when missing.
        if (getChildFragmentManager().findFragmentById(R.id.fl_game_feedback) == null) {
            // Added through the child fragment manager, so the feedback page's lifecycle follows
            // this fragment.
            getChildFragmentManager().beginTransaction().add(R.id.fl_game_feedback, new GameFeedBackFragment()).commit();
        }
        tabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
            @Override
            public void onTabClick(int index) {
                // 1 游戏反馈，2 投诉举报
                gameFeedbackView.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
                complaintView.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void btnSubmit() {
        // Object name, content and the user's own contact are required; the object's contact and
        // the operation field may be empty. Values are not trimmed, so a field holding only spaces
        // passes.
        if (TextUtils.isEmpty(objectNameEt.getText().toString())) {
            Util.toast(mActivity, "投诉对象不能为空");
            return;
        }
        if (TextUtils.isEmpty(contentEt.getText().toString())) {
            Util.toast(mActivity, "投诉内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(meContactEt.getText().toString())) {
            Util.toast(mActivity, "联系方式不能为空");
            return;
        }
        commitComplaint();
    }

    /**
     * Sends the form without images; the response is {a, b} with "1" in a for success.
     */
    private void commitComplaint() {
        // Dismissed in both callbacks, so every path after enqueue closes the dialog.
        showLoadingDialog();
        // Argument order must match reportComplaint: object name, object contact, operation, own
        // contact, content, uid, then an empty image-part array.
        API.Retrofit().reportComplaint(objectNameEt.getText().toString(), objectContactEt.getText().toString(),
                operationEt.getText().toString(), meContactEt.getText().toString(), contentEt.getText().toString(),
                SaveUserInfoManager.getInstance(mActivity).get("uid"), new MultipartBody.Part[0]).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoadingDialog();
                // A null body, as Retrofit gives for an unsuccessful status, counts as a failure.
                if (response == null || response.body() == null) {
                    Util.toast(mActivity, "投诉失败");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body());
                    // getString throws JSONException when a or b is missing; that case, like a
                    // body that is not JSON, only prints the stack trace and shows no toast.
                    if ("1".equals(object.getString("a"))) {
                        Util.toast(mActivity, "投诉成功，请在我的投诉中查看处理结果~");
                        // Closes the hosting activity, not only this fragment.
                        mActivity.finish();
                    } else {
                        Util.toast(mActivity, "投诉失败：" + object.getString("b"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoadingDialog();
                Util.toast(mActivity, "请求失败");
            }
        });
    }
}
