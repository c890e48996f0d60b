/*
 * Screen where a user writes a comment on a game, attaches up to three photos and posts it as a
 * multipart request. initView reads the game id, name and type from the launching intent. It
 * builds a three-column photo grid over mListPhoto, where chosen photos come first and an "add"
 * tile comes last. The image selector's result returns through onActivityResult into that same
 * list. A send tap checks login, and for games other than "gm" the phone binding, then goes
 * through sendComments into commitCommet. A successful server reply closes the screen.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.PtbCoinCash.JZWebPayActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.deal.DealsellPhotoAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.DealsellPhotoBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.API;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WriteCommentsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_back;
	private EditText etContent;
	private Button btnSend;
	private String gid;
	private String gameName;
	private String gameType;
	/**
	 * Holds flag-2 entries with the paths of chosen photos, followed by at most one flag-1 entry
	 * with an empty path that serves as the "add" tile. getPhotoCount and sendComments rely on the
	 * chosen entries coming before the tile.
	 */
	private List<DealsellPhotoBean> mListPhoto;
	private DealsellPhotoAdapter adapterPhoto;
	private RecyclerView recyclerPhoto;
	@BindView(R.id.btn_comment_rule)
	Button commentRuleBtn;

	/**
	 * Caps the chosen photos at three. Once three are chosen, the add tile is dropped from the
	 * list.
	 */
	private final int MAX_PHOTO = 3;
	/**
	 * Tags the image selector request so onActivityResult can recognise its result.
	 */
	private int REQUEST_CODE = 11;

	/**
	 * Opens the comment rules page in JZWebPayActivity, passing url, title and pay_type extras.
	 */
	@OnClick(R.id.btn_comment_rule)
	public void commentRuleClicked(){
		Intent intent = new Intent(context, JZWebPayActivity.class);
		intent.putExtra("url", "http://comments.example/rules");
		intent.putExtra("title", "点评规则");
		intent.putExtra("pay_type", "normal");
		startActivity(intent);
	}

	@Override
	protected int getLayoutView() {
		return R.layout.activity_writecomments;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected void initView() {
		etContent = (EditText) findViewById(R.id.writecomments_content);
		btnSend = (Button) findViewById(R.id.writecomments_send);
		btnSend.setOnClickListener(this);
		gid = getIntent().getStringExtra("gid");
		gameName = getIntent().getStringExtra("gameName");
		gameType = getIntent().getStringExtra("gameType");
		mListPhoto = new ArrayList<>();
		// The list starts with only the add tile, so the grid first shows a single "add" cell.
		mListPhoto.add(new DealsellPhotoBean(1,""));
		adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo,mListPhoto);
		recyclerPhoto = (RecyclerView) findViewById(R.id.recycler_photo);
		recyclerPhoto.setAdapter(adapterPhoto);
		// With three columns and at most three items (three photos, or fewer photos plus the
		// tile), the grid never needs a second row.
		recyclerPhoto.setLayoutManager(new GridLayoutManager(this,3));
		iv_back = (ImageView) findViewById(R.id.tv_back);
		iv_back.setOnClickListener(this);

		Drawable drawable = getResources().getDrawable(R.mipmap.taskcenter_task_img);
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
		// here that is 45 by 50 pixels, offset 5 pixels from the left.
		drawable.setBounds(5, 0, 50, 50);
		commentRuleBtn.setCompoundDrawables(drawable,null,null,null);

		// "gm" games can be commented on at once; for the others input, sending and photo picking
		// stay off until isPlayed() gets code "1".
		if ("gm".equals(gameType)) {
			etContent.setEnabled(true);
			etContent.setCursorVisible(true);
			etContent.setText("");
			etContent.setTextColor(getResources().getColor(
					R.color.common_black));
			etContent.setHint(getResources().getString(
					R.string.comments_hint));
			btnSend.setEnabled(true);
			adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					switch (view.getId()){
						case R.id.image_photo:
							// Only the add tile (flag 1) opens the selector, which is limited to
							// the remaining slots. For example, with one photo chosen,
							// getMaxSelectCount gives 3 - 1 = 2.
							if (mListPhoto.get(position).getFlag()==1){
								if (getMaxSelectCount()<1){
									Toast.makeText(context, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
									return;
								}
								ImageSelectorActivity.openActivity(WriteCommentsActivity.this,REQUEST_CODE,false,false,false,getMaxSelectCount(),null);
							}
							break;
						case R.id.image_delete:
							// Deleting a photo can leave the list without a tile. For example,
							// [p1,p2,p3] with p2 deleted becomes [p1,p3]; its last entry is flag
							// 2, so the tile is re-added, giving [p1,p3,add].
							if (mListPhoto.get(position).getFlag()==2){
								mListPhoto.remove(position);
								if (mListPhoto.get(mListPhoto.size()-1).getFlag()!=1){
									mListPhoto.add(new DealsellPhotoBean(1,""));
								}
								adapterPhoto.notifyDataSetChanged();
							}
							break;
					}
				}
			});
		} else {
			etContent.setEnabled(false);
			btnSend.setEnabled(false);
			isPlayed();
		}
	}

	/**
	 * Slots still free for photos: MAX_PHOTO minus the photos already chosen, so 0 once three are
	 * picked.
	 */
	private int getMaxSelectCount(){
		return MAX_PHOTO - getPhotoCount();
	}
	/**
	 * Counts only flag-2 entries, so the add tile never counts as a photo.
	 */
	private int getPhotoCount(){
		int n = 0;
		for (int i=0;i<mListPhoto.size();i++){
			if (mListPhoto.get(i).getFlag()==2){
				n++;
			}
		}
		return n;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.writecomments_send:
				// Users who are not logged in are sent to login and the comment is not sent; for
				// games other than "gm" the phone binding is checked first.
				if (AppService.isLogined){
					if ("gm".equals(gameType)) {
						sendComments();
					} else {
						isBinding();
					}
				}else {
					Util.skip(this, LoginActivity.class);
				}
				break;
		}
	}

	/**
	 * On result "1" this enables the input and sending and installs the photo handler.
	 */
	public void isPlayed() {
		// Asks the server whether this user login has played game gid. A null result, a code other
		// than "1", or an error leaves the input, the send button and the photo grid disabled.
		NetWork.getInstance().getIsPlayed(gid, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<BaseData>() {

			@Override
			public void onResponse(BaseData result) {
				if (result == null) {
					return;
				}
				// 验证通过
				if (result.getCode().equals("1")) {
					etContent.setEnabled(true);
					etContent.setCursorVisible(true);
					etContent.setText("");
					etContent.setTextColor(getResources().getColor(R.color.common_black));
					etContent.setHint(getResources().getString(R.string.comments_hint));
					btnSend.setEnabled(true);
					// Same photo handler as the "gm" branch of initView. Until this runs, taps on
					// the grid's cells do nothing.
					adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
						@Override
						public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
							switch (view.getId()){
								case R.id.image_photo:
									if (mListPhoto.get(position).getFlag()==1){
										if (getMaxSelectCount()<1){
											Toast.makeText(context, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
											return;
										}
										ImageSelectorActivity.openActivity(WriteCommentsActivity.this,REQUEST_CODE,false,false,false,getMaxSelectCount(),null);
									}
									break;
								case R.id.image_delete:
									if (mListPhoto.get(position).getFlag()==2){
										mListPhoto.remove(position);
										if (mListPhoto.get(mListPhoto.size()-1).getFlag()!=1){
											mListPhoto.add(new DealsellPhotoBean(1,""));
										}
										adapterPhoto.notifyDataSetChanged();
									}
									break;
							}
						}
					});
					
				}
			}
			
			@Override
			public void onError(Request request, Exception e) {
				
			}
		});
	}
	/**
	 * Runs the binding lookup for the stored uid on a background thread, then handles the result
	 * on the main thread. Only when "a" is "1" and the state is 1 is the comment sent. Any other
	 * state shows a dialog that can open UserSettingActivity. An "a" other than "1" does nothing.
	 */
	public void isBinding(){
		new AsyncTask<Void, Void, CheckBindResult>() {
			@Override
			protected CheckBindResult doInBackground(Void... voids) {
				return GetDataImpl.getInstance(WriteCommentsActivity.this).getcheckBindingUrl(SaveUserInfoManager.getInstance(context).get("uid"));
			}

			protected void onPostExecute(CheckBindResult checkBindResult) {
				super.onPostExecute(checkBindResult);
				if (null == checkBindResult.getA()) {
					return;
				}
				if (checkBindResult.getA().equals("1")) {
					if (checkBindResult.getC().getState() == 1) {
						sendComments();
					} else {
						DialogUtil.popupWarmPromptDialog(
								WriteCommentsActivity.this, false, false, "温馨提示", "请先绑定手机号哦！",
								"现在绑定", "取消", new ICallBack() {
									@Override
									public void onOkClick() {
										Intent intent = new Intent(
												WriteCommentsActivity.this,
												UserSettingActivity.class);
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
	 * Rejects text that is empty after trimming. Because chosen photos precede the tile, the first
	 * getPhotoCount() entries are exactly the photo paths turned into files.
	 */
	private void sendComments() {
		String comments = etContent.getText().toString().trim();
		if ("".equals(comments)) {
			Util.toast(WriteCommentsActivity.this, "文章内容不能为空");
			return;
		}
		int n = getPhotoCount();
		File[] files = new File[n];
		for (int i=0;i<n;i++){
			files[i] = new File(mListPhoto.get(i).getPath());
		}
		commitCommet(gid, comments, files);
	}

	/**
	 * Shows the loading dialog, wraps each file as a "personal_image[]" form part named after the
	 * file, and enqueues the Retrofit call. It passes the game id, user id, content, app id, login
	 * name and game type, plus two fixed "0" values. With no photos, the parts array is empty.
	 */
	public void commitCommet(String gameId, String content,File[] files) {
		showLoadingDialog();
		MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
		int index = 0;
		for (File file : files){
			RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),file);
			parts[index] = MultipartBody.Part.createFormData("personal_image[]",file.getName(),body);
			index++;
		}

		LogUtils.d("gid = "+gameId);
		Call<String> call = API.Retrofit().commitComment(gameId, AppService.getUserInfo().getId(), "0", content,
				AppService.appId, AppService.getUserInfo().getUser_login(), gameType, "0", parts);
		call.enqueue(new Callback<String>() {

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				dismissLoadingDialog();
				Util.toast(context, "请求失败");
			}

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				EventBus.getDefault().postSticky(new EventCenter<Integer>(EventCenter.EventCode.SEND_COMMENT_SUCCESS));
				dismissLoadingDialog();
				if (response == null || response.body() == null) {
					Util.toast(context, "发表评论失败");
				} else {
					String result = response.body();
					JSONObject obj;
					try {
						// The body is JSON: "a" equal to "1" means success, and otherwise "b"
						// carries the message shown. A body that fails to parse is only printed,
						// with no toast.
						obj = new JSONObject(result);
						if (obj.getString("a").equals("1")) {
							Util.toast(context, "评论发布成功！");
							EventBus.getDefault().postSticky(new EventCenter<Integer>(EventCenter.EventCode.SEND_COMMENT_SUCCESS));
							finish();
						} else {
							Util.toast(context, "评论发布失败：" + obj.getString("b"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The screen closes only after a successful post, so the user can retry otherwise.
			}
		});
	}
	/**
	 * Replaces the add tile with the selected paths and re-adds the tile while below the cap. For
	 * example, [p1,add] plus two selections becomes [p1] and then [p1,p2,p3]; the size 3 is not
	 * below 3, so no tile is added.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data leaves the list unchanged.
		if (requestCode == REQUEST_CODE && data != null){
			ArrayList<String> images = data.getStringArrayListExtra("select_result");

			if (mListPhoto.get(mListPhoto.size()-1).getFlag()==1){
				mListPhoto.remove(mListPhoto.size()-1);
			}

			for (String image:images){
				mListPhoto.add(new DealsellPhotoBean(2,image));
			}
			if (mListPhoto.size()<MAX_PHOTO){
				mListPhoto.add(new DealsellPhotoBean(1,""));
			}
			adapterPhoto.notifyDataSetChanged();
		}
	}
}
