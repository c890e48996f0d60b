/*
 * Shows one of two panels picked by the integer extra "type": with 1, a real-name form with name
 * and ID number; with any other value, a single nickname field. On start it always asks the server
 * for the user's existing real-name record, even on the nickname panel, and if one exists it fills
 * the form and locks it. Submitting the form checks the ID number locally with IDCardValidate,
 * then posts it with the name from a background AsyncTask. Saving a nickname updates the server,
 * posts a sticky event, updates the cached user info and the JMessage profile, and then closes the
 * screen.
 */
package com.box.aiqu.activity.function.UserCenter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.CheckResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ZBCDResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.IDCardValidate;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout llAuth;
	private EditText et_name;// 姓名
	private EditText et_number;// 身份证号码
	private Button btn_confirm;// 提交
	private ImageView img_back;// 返回
	private TextView tv_title;

	private Button btnNicheng;
	private EditText etNicheng;
	private RelativeLayout rlNicheng;

	/**
	 * Stays true until initData finds an existing real-name record; once it is false, a click on
	 * the auth confirm button does nothing.
	 */
	private boolean isCheck = true;
	/**
	 * Read from the intent in initView. 1 selects the real-name panel and any other value selects
	 * the nickname panel.
	 */
	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected int getLayoutView() {
		return R.layout.activity_authentication;
	}


	@Override
	protected void initView() {
		setToolBarColor(R.color.common_white);
		type = getIntent().getIntExtra("type", 0);
		llAuth = (LinearLayout) findViewById(R.id.ll_authentication);

		rlNicheng = (RelativeLayout) findViewById(R.id.authentication_rl_nicheng);

		img_back = (ImageView) findViewById(R.id.tv_back);
		img_back.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.navigation_title);

		if(type == 1){
			rlNicheng.setVisibility(View.GONE);
			llAuth.setVisibility(View.VISIBLE);
			tv_title.setText("实名认证");
		}else{
			rlNicheng.setVisibility(View.VISIBLE);
			llAuth.setVisibility(View.GONE);
			tv_title.setText("修改昵称");
		}

		etNicheng = (EditText) findViewById(R.id.safe_et_nicheng);
		btnNicheng = (Button) findViewById(R.id.nicheng_btn_confirm);
		btnNicheng.setOnClickListener(this);

		et_name = (EditText) findViewById(R.id.authentication_et_name);
		et_number = (EditText) findViewById(R.id.authentication_et_number);
		btn_confirm = (Button) findViewById(R.id.authentication_btn_confirm);
		btn_confirm.setOnClickListener(this);

		// Must run after the views are bound, because its callback writes into et_name, et_number
		// and btn_confirm.
		initData();
	}

	// 实名认证中接口
	private void initData() {
		new AsyncTask<Void, Void, CheckResult>() {

			@Override
			protected CheckResult doInBackground(Void... params) {
				return GetDataImpl.getInstance(context).getAuthentication(AppService.getUserInfo().getId());
			}

			@Override
			protected void onPostExecute(CheckResult result) {
				super.onPostExecute(result);
				// A value of "1" means a record already exists. Its name and ID fill the fields,
				// setKeyListener(null) makes them read-only, and the button is disabled so the
				// form cannot be sent again.
				if (result.getA().equals("1")) {
					isCheck = false;
					et_name.setText(result.getC().getRealname());
					et_name.setKeyListener(null);
					et_number.setText(result.getC().getId_card());
					et_number.setKeyListener(null);
					btn_confirm.setEnabled(false);
				}
			}
		}.execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.authentication_btn_confirm:
			if (isCheck) {
				final String number = et_number.getText().toString().trim();
				final String name = et_name.getText().toString().trim();
				try {
					String validateResult;
					validateResult = IDCardValidate.IDCardValidate(number);
					// IDCardValidate returns an empty string for a valid number and a message
					// otherwise; that message is shown as it is.
					if (!validateResult.equals("")) {
						Toast.makeText(this, "" + validateResult, Toast.LENGTH_SHORT).show();
						return;
					}
					// An empty name stops the submit without any toast.
					if ("".equals(name)) {
						return;
					}
				} catch (ParseException e) {
					e.printStackTrace();
					return;
				}
				// The number and name are final locals trimmed at click time, so the background
				// call sends exactly what was validated.
				new AsyncTask<Void, Void, CheckResult>() {

					@Override
					protected CheckResult doInBackground(Void... params) {
						return GetDataImpl.getInstance(context).setAuthentication(AppService.getUserInfo().getId(), number, name);
					}

					@Override
					protected void onPostExecute(CheckResult result) {
						super.onPostExecute(result);
						// Both outcomes show the server's message from getB. Only success makes
						// the fields read-only and disables the button.
						if (result.getA().equals("1")) {
							Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();

							et_name.setKeyListener(null);
							et_number.setKeyListener(null);
							btn_confirm.setEnabled(false);

						} else {
							Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();

						}
					}
				}.execute();
			}
			break;

		case R.id.nicheng_btn_confirm:
			final String name = etNicheng.getText().toString().trim();

			if (name.equals("")) {
				Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
			} else {
				new AsyncTask<Void, Void, ZBCDResult>() {
					@Override
					protected ZBCDResult doInBackground(Void... params) {
						return GetDataImpl.getInstance(context).getChangeNameUrl(AppService.getUserInfo().getId(), name);
					}

					@Override
					protected void onPostExecute(ZBCDResult result) {
						super.onPostExecute(result);
						if ("1".equals(result.getZ())) {
							Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();

							// A sticky post means screens that register with EventBus later still
							// receive the new nickname.
							EventBus.getDefault().postSticky(new EventCenter<String>(EventCenter.EventCode.CHNAGE_NIKE_NAME,name));

							AppService.getUserInfo().setUser_nicename(name);

							// getMyInfo can return null. In that case the screen closes at once.
							// Otherwise finish waits for the updateMyInfo callback, which runs
							// whatever its result code i is, so a failed chat update is only
							// logged.
							final UserInfo myInfo = JMessageClient.getMyInfo();
							if (null != myInfo) {
								myInfo.setNickname(AppService.getUserInfo().getUser_nicename());
								JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {

									@Override
									public void gotResult(int i, String s) {
										finish();
										Log.e("聊天系统初始化个人信息", "i:" + i + "\ts:" + s);
									}
								});
							} else {
								finish();
							}
						} else {
							// On failure the server text comes from getD, not from getB as in the
							// real-name calls.
							Toast.makeText(context, result.getD(), Toast.LENGTH_SHORT).show();
						}
					}
				}.execute();
			}
			break;
		default:
			break;
		}

	}



	/**
	 *
	 * @param context
	 * @param type  1表示实名认证 非1表示修改昵称
	 */
	public static void startSelf(Context context,int type){
		Intent intent = new Intent(context,AuthenticationActivity.class);
		intent.putExtra("type",type);
		context.startActivity(intent);
	}
}
