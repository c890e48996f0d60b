/*
 * Drives the sign-in screen, which offers account and password login plus third-party QQ and
 * WeChat paths. Saved credentials can prefill the fields, and a popup lists previously used
 * accounts. A valid form starts a background login request. On success the result is written into
 * static MyApplication fields and the local account store, then a second task fetches the user
 * profile and signs into the JMessage chat service before the activity finishes. The username and
 * password fields, the user list and the popup are shared between the click handler, the popup
 * adapter and the tasks.
 */
package com.box.aiqu.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.box.aiqu.R;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.db.UserLoginInfoDao;
import com.box.aiqu.domain.BoxUserInfo;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.domain.WXLoginResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetworkManage;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.RegisterDialogUtil;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.WancmsDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements OnClickListener {

	private Button btn_register;
	private Button btn_forget;
	private Button btn_login;
	private EditText et_username;
	private ImageView iv_userselect;
	private ImageView iv_login_visitor;
	private ImageView iv_pwdishow;// 密码明文/密文
	private EditText et_password;
	/**
	 * Matches any single character in the CJK ideograph range; find() is used, so one such
	 * character anywhere in the username or password rejects it.
	 */
	private Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
	/**
	 * Tracks whether the password is currently shown in plain text; toggled only by the eye icon.
	 */
	private boolean is_pwdshow = false;
	private ImageView back;
	DialogUtil dialogUtil = new DialogUtil(this, "正在努力的加载...");
	private PopupWindow pw_select_user;
	private BoxUserInfo userInfo;
	protected LayoutInflater inflater;
	private PwAdapter pw_adapter;
	/**
	 * Read once in onCreate; a rotation that recreates the activity reads it again, but it is
	 * never updated while the activity lives.
	 */
	private boolean isPortrait;
	/**
	 * Filled from UserLoginInfoDao each time the popup opens, and indexed directly by PwAdapter
	 * and the popup's item-click listener.
	 */
	private List<BoxUserInfo> userLoginInfos;
	private Context context;
	private ImageView iv_login_wechat;
	/**
	 * Captured when the login button is pressed, then reused by getUserInfo for the chat-service
	 * login, so they must stay unchanged until that chain ends.
	 */
	private String username;
	private String password;
	private IWXAPI api;

	private ImageView iv_login_qq;
	private File portraitFile;
	private String portraitFileName = "portrait.jpeg";

	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Assigned before initView because the permission callback and the async tasks all go
		// through this field.
		context = this;
		ImmersionBar.with(this).statusBarColor(R.color.new_primary_color).init();

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

		initView();
	}

	private void initView() {
		iv_pwdishow = (ImageView) findViewById(R.id.iv_pwdishow);
		iv_pwdishow.setOnClickListener(this);
		btn_forget = (Button) findViewById(R.id.btn_forget);
		btn_forget.setOnClickListener(this);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_pwd);

		// Saved name and password are filled in only when storage reading is allowed: right away
		// if it was already granted, otherwise after the permission flow's onFinish. Denying or
		// closing the flow leaves the fields empty.
		if (!HiPermission.checkPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)){
			List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
			permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储卡权限", R.drawable.permission_ic_storage));
			HiPermission.create(this).permissions(permissionItems).checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionCallback() {
				@Override
				public void onClose() {

				}

				@Override
				public void onFinish() {
					et_username.setText(SaveUserInfoManager.getInstance(context).get("name"));
					et_password.setText(SaveUserInfoManager.getInstance(context).get("pwd"));
				}

				@Override
				public void onDeny(String permission, int position) {

				}

				@Override
				public void onGuarantee(String permission, int position) {

				}
			});
		}else {
			et_username.setText(SaveUserInfoManager.getInstance(context).get("name"));
			et_password.setText(SaveUserInfoManager.getInstance(context).get("pwd"));
		}

		back = (ImageView) findViewById(R.id.login_back);
		back.setOnClickListener(this);

		iv_userselect = (ImageView) findViewById(R.id.iv_userselect);
		iv_userselect.setOnClickListener(this);

		iv_login_visitor = (ImageView) findViewById(R.id.iv_login_visitor);
		iv_login_visitor.setOnClickListener(this);

		iv_login_wechat = (ImageView) findViewById(R.id.iv_login_wechat);
		iv_login_wechat.setOnClickListener(this);

		iv_login_qq = (ImageView) findViewById(R.id.iv_login_qq);
		iv_login_qq.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switching the input type changes how the text is drawn, and the cursor is then set back
		// to the end so typing continues after the last character.
		case R.id.iv_pwdishow:
			if(iv_pwdishow != null) {
				if (is_pwdshow) {//隐藏密码逻辑
					is_pwdshow = false;
					iv_pwdishow.setImageResource(R.mipmap.wancms_eye_close);
					et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
					Editable etable = et_password.getText();
					Selection.setSelection(etable, etable.length());
					
				} else {
					iv_pwdishow.setImageResource(R.mipmap.wancms_eye_open);
					is_pwdshow = true;
					et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					Editable etable = et_password.getText();
					Selection.setSelection(etable, etable.length());
				}
			}
			break;

		case R.id.btn_forget://忘记密码
			startActivity(new Intent(context, ForgetPwdActivity.class));
			break;

		case R.id.btn_register://跳转注册
			// Request code 100 is checked in onActivityResult; a 200 result from registration
			// closes this screen too.
			startActivityForResult(new Intent(context, RegisterActivity.class), 100);
			break;

		case R.id.iv_userselect:
			userselect(v);
			break;

		case R.id.login_back:
			finish();
			break;		
		case R.id.btn_login:
			// Checks run in order and stop at the first failure: empty username, empty password,
			// username rules, then password rules.
			username = et_username.getText().toString();
					password = et_password.getText().toString();
					if (TextUtils.isEmpty(username)) {
						Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(password)) {
						Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();;
					} else if (username.length() < 5 || username.length() > 18 || pat.matcher(username).find()) {
						Toast.makeText(context, "账号只能由5到18位英文或数字组成", Toast.LENGTH_SHORT).show();;
					} else if (password.length() < 6 || password.length() > 18 || pat.matcher(password).find()) {
						Toast.makeText(context, "密码只能由6到18位英文或数字组成", Toast.LENGTH_SHORT).show();;
					} else {
						try {
							// Any error from showing the progress dialog is swallowed so the
							// request still goes out.
							RegisterDialogUtil.showDialog(context, "登陆中，请稍后...");
						} catch (Exception e) {}

						new AsyncTask<Void, Void, RealLoginResult>() {
							@Override
							protected RealLoginResult doInBackground(Void... params) {
								// Runs off the main thread; getImei adds the device id, or a
								// constant of zeros when phone-state permission is missing.
								return GetDataImpl.getInstance(context).requestLoginUrl(username, password, APPUtil.getAgentId(context), getImei());
							}

							@Override
							protected void onPostExecute(RealLoginResult loginResult) {
								super.onPostExecute(loginResult);
								if (RegisterDialogUtil.isShowing()) {
									try {
										RegisterDialogUtil.dismissDialog();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// A null result is treated as a network failure; a result with a
								// null status field is dropped with no message.
								if (loginResult == null) {
									Toast.makeText(context, "登陆失败，请检查网络", Toast.LENGTH_SHORT).show();;
									return;
								}
								if (loginResult.getA()==null) {
									return;
								}
								// Status "1" means success; any other value shows the server's
								// message from getB().
								if (loginResult.getA().equals("1")) {// 登录成功
									// An existing entry for the same name is deleted and saved
									// again, so the store ends with one record for that name
									// holding the password just used.
									if (!UserLoginInfoDao.getInstance(context)
											.findUserLoginInfoByName(username)) {
										UserLoginInfoDao.getInstance(context)
												.saveUserLoginInfo(username, password);
									} else {
										UserLoginInfoDao.getInstance(context)
												.deleteUserLoginByName(username);
										UserLoginInfoDao.getInstance(context)
												.saveUserLoginInfo(username, password);
									}
									Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT).show();
									// These static fields are the app-wide login state read
									// elsewhere; Util.saveLogin persists the same values,
									// including the password.
									MyApplication.userInfo.setUser_login(loginResult.getC().getUsername());
									MyApplication.id = loginResult.getC().getId();
									MyApplication.isLogined = true;
									MyApplication.role = loginResult.getC().getNicename();
									MyApplication.headimgurl = loginResult.getC().getAvatar();
									Util.saveLogin(context, "1", MyApplication.id,
											MyApplication.userInfo.getUser_login(), MyApplication.role,MyApplication.headimgurl,password);
									WancmsDialog.closeKeyboard();
									// Result 200 tells the caller the login worked; the activity
									// itself is finished later by getUserInfo.
									setResult(200);
									// Posted sticky so subscribers registered after this point
									// still receive event code 50.
									EventBus.getDefault().postSticky(new EventCenter<>(50));
									getUserInfo();
								} else {
									Toast.makeText(context, loginResult.getB(), Toast.LENGTH_SHORT).show();;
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
	 * Fetches the profile for MyApplication.id and then signs into JMessage; every path through it
	 * ends in finish(), so this is what closes the screen after a normal login.
	 */
	private void getUserInfo() {//登陆聊天系统
		new AsyncTask<Void, Void, UserInfo>() {
			@Override
			protected UserInfo doInBackground(Void... params) {
				return GetDataImpl.getInstance(context).getGetUserInfo(MyApplication.id);
			}

			@Override
			protected void onPostExecute(UserInfo boxUserInfo) {
				super.onPostExecute(boxUserInfo);
				if (boxUserInfo  != null) {
					MyApplication.userInfo = boxUserInfo;
					// The first login and the register call ignore their result codes: login, then
					// register, then login again always run in that order, and only the last
					// result is checked.
					JMessageClient.login(username, password, new BasicCallback() {
						@Override
						public void gotResult(int responseCode, String LoginDesc) {
							JMessageClient.register(username, password, new BasicCallback() {
								@Override
								public void gotResult(int i, String s) {
									JMessageClient.login(username, password, new BasicCallback() {
										@Override
										public void gotResult(int i, String s) {
											LogUtils.e("聊天系统登录" + s);
											final cn.jpush.im.android.api.model.UserInfo myInfo = JMessageClient.getMyInfo();
											// A nonzero code or a missing chat profile ends the
											// screen without setting the chat nickname.
											if (i != 0 || myInfo == null) {
												finish();
												return;
											}
											// Concatenating with "" turns a null role into the
											// text "null" rather than passing null to setNickname.
											myInfo.setNickname(MyApplication.role + "");
											JMessageClient.updateMyInfo(cn.jpush.im.android.api.model.UserInfo.Field.nickname, myInfo, new BasicCallback() {
												@Override
												public void gotResult(int i, String s) {
													finish();
												}
											});
										}
									});
								}
							});

						}
					});

				} else {
					finish();
				}
			}
		}.execute();
	}

	/**
	 * 联合QQ登录
	 */
	private Tencent mTencent;
	/**
	 * Handles the QQ login result: it reads openid and access_token, starts a thread that fetches
	 * the unionid, and then passes the token and openid to the Tencent client.
	 */
	private IUiListener listener = new IUiListener() {
		@Override
		public void onComplete(Object o) {
			try {
				JSONObject jsonobject = (JSONObject) o;
				String openid = jsonobject.getString("openid");
				access_token = jsonobject.getString("access_token");
				// The value is read only to check it; a missing or non-integer expires_in throws
				// JSONException, so the unionid thread is never started.
				jsonobject.getInt("expires_in");
				if (access_token!=null){
					// Started before setAccessToken runs, so the background request uses the
					// access_token field, not the Tencent client's state.
					thread = new Thread(downloadRun);
					thread.start();
				}
				LogUtils.e("qq第三方登录openid="+openid);
				mTencent.setAccessToken(access_token, jsonobject.getString("expires_in"));
				mTencent.setOpenId(openid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(UiError uiError) {
			Toast.makeText(LoginActivity.this, "登录错误" + uiError.errorMessage, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(LoginActivity.this, "用户取消了登录", Toast.LENGTH_SHORT).show();
		}
	};
	public Runnable downloadRun = new Runnable() {
		@Override
		public void run() {
			QQGetUnionid();
		}
	};
	private Thread thread;
	private String access_token;
	private String unionid;

	/**
	 * Requests the unionid over HTTP on the calling thread (downloadRun's thread), then strips the
	 * "callback(" prefix and ");" suffix so the rest parses as JSON; for example "callback(
	 * {\"unionid\":\"u1\"} );" becomes " {\"unionid\":\"u1\"} ". Any failure is only logged and
	 * unionid keeps its earlier value.
	 */
	private void QQGetUnionid() {
		String callbackStr = "";
		String result = "";
		String openIdUrl = "";
		try {
			openIdUrl = HttpUrl.GET_QQ_UNIONID.replace("ACCESSTOKEN",
					urlEnodeUTF8(access_token));
			callbackStr = NetworkManage.getInstance()
					.doGetHttpResponse(openIdUrl);
			result = callbackStr.replace("callback(", "");
			result = result.replace(");", "");
			LogUtils.e("callback=" + result);
			try {
				JSONObject jo = new JSONObject(result);
				unionid = jo.getString("unionid");
				LogUtils.e("unionid=" + unionid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the input unchanged if encoding throws.
	 */
	public static String urlEnodeUTF8(String str) {
		String result = str;
		try {
			result = URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fires when a WeChat openid is already set and the login type is "weixin", so coming back
		// to this screen from the WeChat flow starts the server login.
		if (MyApplication.openid != null && MyApplication.loginType == "weixin") {
			new WeixinLoginAsyTask(null,null,"weixin").execute();
		}

	}

	/**
	 * Acts as a toggle: a second tap while the popup is showing only closes it. Otherwise it
	 * reloads the saved accounts and shows the list under the anchor view.
	 */
	private void userselect(View v) {
		if (pw_select_user != null && pw_select_user.isShowing()) {
			pw_select_user.dismiss();
			return;
		} else {
			if (userLoginInfos != null) {
				userLoginInfos.clear();
			}
			userLoginInfos = UserLoginInfoDao.getInstance(this)
					.getUserLoginInfo();
			// With no stored list, no popup is shown.
			if (userLoginInfos == null) {
				return;
			}
			if (pw_adapter == null) {
				pw_adapter = new PwAdapter();
			}

			if (HttpUrl.isDebug) {
				LogUtils.e("isPortrait:" + isPortrait);
			}
			// Portrait uses screen width minus 80dp; landscape uses DimensionUtil.getHeight minus
			// 50dp.
			int width = 0;
			// 竖屏
			if (isPortrait) {
				width = DimensionUtil.getWidth(context)
						- DimensionUtil.dip2px(context, 80);
			// 横屏
			} else {
				width = DimensionUtil.getHeight(context)
						- DimensionUtil.dip2px(context, 50);
			}
			// The popup and its list are built once. Later openings reuse them and only refresh
			// the adapter, so the width fixed here is kept even if isPortrait would give another
			// value.
			if (pw_select_user == null) {
				View popView = inflater.inflate(R.layout.wancms_pw_list, null);
				ListView listView = (ListView) popView.findViewById(R.id.lv_pw);
				listView.setCacheColorHint(0);
				listView.setAdapter(pw_adapter);
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Choosing a row copies that saved account's name and password into the
						// form.
						pw_select_user.dismiss();
						userInfo = userLoginInfos.get(position);
						et_username.setText(userInfo.username);
						et_password.setText(userInfo.password);
						et_username.setEnabled(true);
					}
				});
				pw_select_user = new PopupWindow(popView, width,
						LayoutParams.WRAP_CONTENT, true);
				pw_select_user.setBackgroundDrawable(new ColorDrawable(0));
				pw_select_user.setContentView(popView);
			} else {
				pw_adapter.notifyDataSetChanged();
			}
			// A negative x offset moves the popup left so its right edge ends 34dp to the right of
			// the anchor's left edge; with a 900px width and 34dp equal to 102px, xoff is -798.
			pw_select_user.showAsDropDown(v, -width
					+ DimensionUtil.dip2px(context, 34), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 200 result from the registration screen closes this activity; other results leave
		// it open.
		if (requestCode==100){//从注册页面返回
			if (resultCode==200){//关闭登陆页面
                finish();
            }
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
        ImmersionBar.with(this).destroy();
	}

	public static void startSelf(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	/**
	 * 获取IMEI码
	 */
	private String getImei() {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int hasPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
		if (hasPermission != PackageManager.PERMISSION_GRANTED) {
			return "00000000";
		} else {
			return telephonyManager.getDeviceId();
		}
	}

	/**
	 * Shows userLoginInfos in the account popup. Every method indexes that list directly, so it
	 * must already be loaded before the adapter is used.
	 */
	private class PwAdapter extends BaseAdapter {
		private ImageView iv_delete;

		@Override
		public int getCount() {
			return userLoginInfos.size();
		}
		@Override
		public Object getItem(int position) {
			return userLoginInfos.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.wancms_pw_list_item,
						null);
			}
			TextView tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);
			// The field is overwritten for each row built; each click listener keeps its own row
			// position instead.
			iv_delete = (ImageView) convertView.findViewById(R.id.ib_delete);
			iv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the account being deleted is the one in the form, both fields are cleared
					// first so a removed password is not left on screen.
					if (et_username.getText().toString().trim()
							.equals(userLoginInfos.get(position).username)) {
						et_username.setText("");
						et_password.setText("");
					}
					UserLoginInfoDao
							.getInstance(context)
							.deleteUserLoginByName(userLoginInfos.get(position).username);
					// Deletes from the store and from the in-memory list, then refreshes so later
					// positions shift down by one.
					userLoginInfos.remove(position);
					if (pw_adapter != null) {
						pw_adapter.notifyDataSetChanged();
					}
				}
			});

			tv_username.setText(userLoginInfos.get(position).username);
			return convertView;
		}
	}

	/**
	 * Sends the WeChat or QQ login details kept in static MyApplication fields to the server and,
	 * on success, fills the app-wide login state and closes the screen.
	 */
	private class WeixinLoginAsyTask extends AsyncTask<Void,Void,WXLoginResult>{
		private String nickname;
		private String headimgurl;
		private JSONObject jsonstr;
		private String loginType = "qq";
		public WeixinLoginAsyTask(String nickname1, String headimgurl1,String loginType) {
			this.loginType = loginType;
			this.nickname = nickname1;
			this.headimgurl = headimgurl1;
		}

		@Override
		protected WXLoginResult doInBackground(Void... params) {
			// The payload uses the server's single-letter keys; "c" is always "2" and "e" is
			// always an empty string.
			if (MyApplication.openid !=null) {
				try {
					jsonstr = new JSONObject();
					jsonstr.put("g",MyApplication.openid);
					jsonstr.put("h",MyApplication.access_token);
					jsonstr.put("m",MyApplication.unionid);
					jsonstr.put("i",String.valueOf(MyApplication.expires_in));
					jsonstr.put("j",MyApplication.userInfo.getUser_login());
					jsonstr.put("k",MyApplication.headimgurl);
					jsonstr.put("l",MyApplication.loginType);
					jsonstr.put("c", "2");
					jsonstr.put("d", MyApplication.gameId);
					jsonstr.put("e", "");
					jsonstr.put("f", APPUtil.getAgentId(context));
					jsonstr.put("x", MyApplication.appId);
				} catch (JSONException e) {
				}
			}
			return GetDataImpl.getInstance(LoginActivity.this).WeixinLogin(jsonstr.toString());
		}

		@Override
		protected void onPostExecute(WXLoginResult wxLoginResult) {
			super.onPostExecute(wxLoginResult);
			if (wxLoginResult!=null) {
				// Status "1" means success; a null result shows no message at all.
				if (wxLoginResult.getZ().equals("1")) {
					Toast.makeText(LoginActivity.this,"登陆成功",Toast.LENGTH_SHORT).show();
					MyApplication.isLogined = true;
					MyApplication.id = wxLoginResult.getUu();
					MyApplication.role = wxLoginResult.getR();
					MyApplication.userInfo.setUser_login(wxLoginResult.getB());
					finish();
				}else {
					Toast.makeText(LoginActivity.this,"登陆失败",Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * Declares one callback, toRegister, for moving to registration.
	 */
	public interface onRegisterBack {
		public void toRegister();
	}
}
