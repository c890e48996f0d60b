/*
 * Lets a user write a comment on a game, attach up to three pictures and post it. The intent
 * extras gid, gameName and gameType set the target; for gameType "gm" the editor and picture grid
 * are enabled at once, otherwise isPlayed asks the server first. Pictures live in mListPhoto,
 * where flag 2 entries are chosen images and one flag 1 entry at the end is the add slot; the
 * click handlers, onActivityResult and sendComments all rely on that layout. Sending requires
 * login, then for non-gm games a phone-binding check in isBinding, then sendComments builds the
 * file array and commitCommet uploads it as a multipart Retrofit call.
 */
package com.box.aiqu.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.adapter.DealsellPhotoAdapter;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.DealsellPhotoBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.API;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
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
import retrofit2.Response;

public class  WriteCommentsActivity extends BaseActivity implements View.OnClickListener {
    private EditText etContent;
    private Button btnSend;
    private DealsellPhotoAdapter adapterPhoto;
    private RecyclerView recyclerPhoto;
    /**
     * Upper bound on chosen pictures; getMaxSelectCount subtracts the number of flag 2 entries
     * from it.
     */
    private final int MAX_PHOTO = 3;
    private ImageView iv_back;
    private String gid,gameName,gameType;

    /**
     * Request code used when opening the image selector and matched again in onActivityResult.
     */
    private int REQUEST_CODE = 11;
    /**
     * Chosen photos (flag 2) in selection order, followed by at most one add slot (flag 1), which
     * is kept last.
     */
    private List<DealsellPhotoBean> mListPhoto;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_writecomments;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    protected void initView() {
        etContent = (EditText) findViewById(R.id.writecomments_content);
        btnSend = (Button)findViewById(R.id.writecomments_send);
        btnSend.setOnClickListener(this);
        // gameType is dereferenced below and in onClick, so callers must supply this extra.
        gid=getIntent().getStringExtra("gid");
        gameName=getIntent().getStringExtra("gameName");
        gameType=getIntent().getStringExtra("gameType");


        mListPhoto = new ArrayList<>();
        // The list starts with only the add slot, so the grid first shows a single tile.
        mListPhoto.add(new DealsellPhotoBean(1, ""));
        adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo, mListPhoto);
        recyclerPhoto = (RecyclerView) findViewById(R.id.recycler_photo);
        recyclerPhoto.setAdapter(adapterPhoto);
        // Three columns hold one row, since the list never exceeds three entries: three photos, or
        // up to two photos plus the add slot.
        recyclerPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        iv_back= (ImageView) findViewById(R.id.tv_back);
        iv_back.setOnClickListener(this);

        // Games of type gm skip the played check and get an enabled editor and picture picker
        // immediately; any other type waits for isPlayed.
        if(gameType.equals("gm")){
            etContent.setEnabled(true);
            etContent.setCursorVisible(true);
            etContent.setText("");
            etContent.setTextColor(getResources().getColor(R.color.common_black));
            etContent.setHint(getResources().getString(R.string.comments_hint));
            btnSend.setEnabled(true);
            adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.image_photo:
                            // Only the add slot opens the selector, asking for as many images as
                            // remain; with two photos chosen, getMaxSelectCount gives 3 − 2 = 1.
                            // The toast covers a count below 1.
                            if (mListPhoto.get(position).getFlag() == 1) {
                                if (getMaxSelectCount() < 1) {
                                    Toast.makeText(context, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
                                } else {
                                    ImageSelectorActivity.openActivity(WriteCommentsActivity.this, REQUEST_CODE, false, getMaxSelectCount());
                                }
                            }

                            break;
                        case R.id.image_delete:
                            // Removing a photo can leave a photo as the last entry, for example
                            // going from three photos to two, so an add slot is appended to keep
                            // the picker reachable.
                            if (mListPhoto.get(position).getFlag() == 2) {
                                mListPhoto.remove(position);
                                if (mListPhoto.get(mListPhoto.size() - 1).getFlag() != 1) {
                                    mListPhoto.add(new DealsellPhotoBean(1, ""));
                                }
                                adapterPhoto.notifyDataSetChanged();
                                break;
                            }
                    }
                    }
            });
        }else{
            isPlayed();
        }

    }
    private int getMaxSelectCount() {
        return MAX_PHOTO - getPhotoCount();
    }

    /**
     * Counts flag 2 entries only, so the add slot never counts toward the limit.
     */
    private int getPhotoCount() {
        int count = 0;
        for (int i = 0; i < mListPhoto.size(); i++) {
            if (mListPhoto.get(i).getFlag() == 2) {
                count++;
            }
        }
        return count;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.writecomments_send:
                // A user who is not logged in is sent to LoginActivity instead of posting; gm
                // games post directly, and others must first pass the phone-binding check.
                if (MyApplication.isLogined) {
                    if (gameType.equals("gm")) {
                        sendComments();
                    } else {
                        isBinding();
                    }
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }


    /**
     * Asks the server whether this user has played game gid; only a result whose a equals "1"
     * enables the editor, the send button and the same picture handlers as the gm branch. A null
     * result or an error leaves the screen unchanged.
     */
    public void isPlayed() {
        NetWork.getInstance().getIsPlayed(gid,
                MyApplication.userInfo.getUser_login(), new OkHttpClientManager.ResultCallback<ABCResult>() {

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(ABCResult result) {
                        if (result == null) {
                            return;
                        }
                        if (result.getA().equals("1")) {
                            etContent.setEnabled(true);
                            etContent.setCursorVisible(true);
                            etContent.setText("");
                            etContent.setTextColor(getResources().getColor(R.color.common_black));
                            etContent.setHint(getResources().getString(R.string.comments_hint));
                            btnSend.setEnabled(true);
                            adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.image_photo:
                                            if (mListPhoto.get(position).getFlag() == 1) {
                                                if (getMaxSelectCount() < 1) {
                                                    Toast.makeText(context, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    ImageSelectorActivity.openActivity(WriteCommentsActivity.this, REQUEST_CODE, false, getMaxSelectCount());
                                                }
                                            }

                                            break;
                                        case R.id.image_delete:
                                            if (mListPhoto.get(position).getFlag() == 2) {
                                                mListPhoto.remove(position);
                                                if (mListPhoto.get(mListPhoto.size() - 1).getFlag() != 1) {
                                                    mListPhoto.add(new DealsellPhotoBean(1, ""));
                                                }
                                                adapterPhoto.notifyDataSetChanged();
                                                break;
                                            }
                                    }
                                }
                            });
                        }
                    }
                });


    }
    public void isBinding(){
        // Runs the binding lookup off the main thread and acts on it in onPostExecute, which runs
        // on the main thread.
        new AsyncTask<Void, Void, CheckBindResult>() {
            @Override
            protected CheckBindResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(WriteCommentsActivity.this).getcheckBindingUrl();
            }

            @Override
            protected void onPostExecute(CheckBindResult result) {
                super.onPostExecute(result);
                // State 1 counts as bound and posts right away; any other state shows a prompt
                // whose OK button opens UserSettingActivity without posting. A status other than
                // "1" does nothing.
                if (result.getA() != null && result.getA().equals("1")) {
                    if (result.getC().getState() == 1) {
                        sendComments();
                    } else {
                        DialogUtil.popupWarmPromptDialog(WriteCommentsActivity.this, false, "温馨提示", "请先绑定手机号哦！", "现在绑定", new ICallBack() {

                            @Override
                            public void onOkClick() {
                                Intent intent = new Intent(WriteCommentsActivity.this, UserSettingActivity.class);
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



    private void sendComments() {
        String content = etContent.getText().toString().trim();
        // The text is trimmed first, so whitespace-only content counts as empty and nothing is
        // sent.
        if ("".equals(content)) {
            Util.toast(WriteCommentsActivity.this, "文章内容不能为空");
        } else {
            // Takes the first count entries as files, which works because photos always come
            // before the add slot; two photos plus the slot give count 2 and files from indexes 0
            // and 1.
            int count = getPhotoCount();
            File[] files = new File[count];
            for (int i = 0; i < count; i++) {
                files[i] = new File(mListPhoto.get(i).getPath());
            }
            commitCommet(gid,content,files);
        }
    }

    public  void commitCommet(String gid, String content, File[] files) {
        // The loading dialog shown here is dismissed in both onResponse and onFailure.
        showLoadingDialog();
        MultipartBody.Part[] imgs = new MultipartBody.Part[files.length];
        int index = 0;//每个文件作为一个表单分片上传
        for (File file : files) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part uses the field name personal_image[] and keeps the local file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestFile);
            imgs[index] = part;
            index++;
        }
        LogUtils.d("gid = " + gid);

        // Sends gid, MyApplication.id, a fixed "0", the content, the app id, the login name and
        // gameType along with the image parts; the response body comes back as a raw string.
        Call<String> call = API.Retrofit().commitComment(gid, MyApplication.id,
                "0", content, MyApplication.appId, MyApplication.userInfo.getUser_login(), gameType, imgs);
        //回调方法

        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A sticky EventCenter with code 90 is posted on every response, before the body
                // is checked, and posted again on success; sticky posting lets subscribers that
                // register later still receive it.
                EventBus.getDefault().postSticky(new EventCenter<>(90));
                dismissLoadingDialog();
                // A missing body counts as a failure. Otherwise a JSON field a equal to "1" means
                // success, and field b carries the reason shown on failure; a body that is not
                // valid JSON is only logged.
                if (response==null || response.body()==null){
                    Util.toast(context, "发表评论失败");
                    return;
                }

                    String string = response.body();
                    try {
                        JSONObject jsonObject1 = new JSONObject(string);
                        //判断是否提交成功
                        if (jsonObject1.getString("a").equals("1")) {
                            Util.toast(context, "评论发布成功！");
                            EventBus.getDefault().postSticky(new EventCenter<>(90));
                            WriteCommentsActivity.this.finish();

                        } else {
                            Util.toast(context, "评论发布失败：" + jsonObject1.getString("b"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The screen closes only after a successful post, so the user can retry otherwise.

            }

            // Network or conversion failures end here and only close the dialog and show a toast.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoadingDialog();
                Util.toast(context,"请求失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data Intent are ignored.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // The add slot is removed first so new photos go after the existing ones and the slot
            // can be re-added at the end. For example, one photo plus the slot, then two picks,
            // gives three photos and no slot, since the size is not below 3.
            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() == 1) {
                mListPhoto.remove(mListPhoto.size() - 1);
            }
            for (String s : images) {
                mListPhoto.add(new DealsellPhotoBean(2, s));
            }
            if (mListPhoto.size() < 3) {
                mListPhoto.add(new DealsellPhotoBean(1, ""));
            }
            adapterPhoto.notifyDataSetChanged();

        }

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

}
