/*
 * Runs the profile tab: lazyLoad binds the views, builds the avatar dialog and fills the nickname,
 * avatar and counters from the login state kept in MyApplication. onClick sends list taps to the
 * recent-game or rank screens when logged in, otherwise to login, and an avatar tap opens the
 * bottom dialog. Picking a new avatar runs in two ways: camera (permission check, temporary file,
 * capture intent, onActivityResult, downscale, save to portraitFile, upload) or album (read
 * permission, pick intent, two-pass decode, save, upload). A successful upload stores the new URL,
 * saves the login again and clears both file references.
 */
package com.box.aiqu.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.box.aiqu.R;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.LoginActivity;
import com.box.aiqu.ui.RankActivity;
import com.box.aiqu.ui.RecentGameActivity;
import com.box.aiqu.ui.SettingActivity;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Request;

public class UserFragment extends LazyLoadFragment implements View.OnClickListener{

    /**
     * Bottom sheet with camera, album and cancel buttons; built once in lazyLoad.
     */
    private Dialog dialogBottom;
    /**
     * The camera writes its full-size image to temporaryCameraFile; the scaled JPEG that gets
     * uploaded goes to portraitFile. Both are set to null after a successful upload and rebuilt on
     * next use.
     */
    private File temporaryCameraFile,portraitFile;
    private ImageView iv_avatar,setting;
    private TextView tv_nickname,
            num_recent_game,
            num_order_game,
            num_comments,
            num_chat_group,
            rank_rich,
            rank_score,
            rank_qiandao;

    private LinearLayout ll_recent_game,
            ll_order_game,
            ll_comments,
            ll_chat_group,
            ll_rich,
            ll_score,
            ll_qiandao;

    /**
     * Permission codes come back in onRequestPermissionsResult and activity codes in
     * onActivityResult; each switch tells the flows apart by these values.
     */
    public final int CAMERA_PERMISSION_REQUEST_CODE  = 0x10;
    public final int READ_PERMISSION_REQUEST_CODE    = 0x11;
    public final int START_CAMERA_REQUEST_CODE       = 0x20;
    public final int START_ALBUM_REQUEST_CODE        = 0x21;

    /**
     * Name of the portrait file, created in the external storage root.
     */
    private String portraitFileName = "portrait.jpeg";

    /**
     * The three dialog buttons route to this fragment's onClick.
     */
    private void intiDialogBottom(Context context) {
        dialogBottom = new Dialog(context,R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_head_choose, null);
        root.findViewById(R.id.shooting).setOnClickListener(this);
        root.findViewById(R.id.album).setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialogBottom.setContentView(root);
        Window dialogWindow = dialogBottom.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0;                                                     // 新位置X坐标
        lp.y = 0;                                                     // 新位置Y坐标
        // The sheet spans the full screen width.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;// 宽度
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's own
        // height, which then becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 0.9f;                                              // 透明度
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_new;
    }

    @Override
    protected void lazyLoad() {
        // Views are looked up here rather than at creation, so they stay null until lazyLoad has
        // run.
        setting = (ImageView) findViewById(R.id.setting);
        setting.setOnClickListener(this);

        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        iv_avatar.setOnClickListener(this);

        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_nickname.setOnClickListener(this);

        ll_recent_game = (LinearLayout) findViewById(R.id.ll_recent_game);
        ll_recent_game.setOnClickListener(this);
        num_recent_game = (TextView) findViewById(R.id.num_recent_game);

        ll_order_game = (LinearLayout) findViewById(R.id.ll_order_game);
        ll_order_game.setOnClickListener(this);
        num_order_game = (TextView) findViewById(R.id.num_order_game);

        ll_comments = (LinearLayout) findViewById(R.id.ll_comments);
        ll_comments.setOnClickListener(this);
        num_comments = (TextView) findViewById(R.id.num_comments);

        ll_chat_group = (LinearLayout) findViewById(R.id.ll_chat_group);
        ll_chat_group.setOnClickListener(this);
        num_chat_group = (TextView) findViewById(R.id.num_chat_group);

        ll_rich = (LinearLayout) findViewById(R.id.ll_rich);
        ll_rich.setOnClickListener(this);
        rank_rich = (TextView) findViewById(R.id.rank_rich);

        ll_score = (LinearLayout) findViewById(R.id.ll_score);
        ll_score.setOnClickListener(this);
        rank_score = (TextView) findViewById(R.id.rank_score);

        ll_qiandao = (LinearLayout) findViewById(R.id.ll_qiandao);
        ll_qiandao.setOnClickListener(this);
        rank_qiandao = (TextView) findViewById(R.id.rank_qiandao);

        // The dialog is built before checkLoginState, which never touches it.
        intiDialogBottom(mActivity);
        checkLoginState();

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // If onStart runs before lazyLoad has bound tv_nickname, setText throws and the catch
            // absorbs it.
            if(MyApplication.isLogined) {
                tv_nickname.setText(MyApplication.role);
            }
        }catch (Exception ex){

        }
    }

    private void checkLoginState() {
        if (MyApplication.isLogined) {

            // Sends the device's push registration id, platform, login name and a fixed tag to the
            // server; both the response and any error are ignored.
            NetWork.getInstance().getJpushUrl(JPushInterface.getRegistrationID(getActivity()),"android",MyApplication.userInfo.getUser_login(),"box",new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                }
            });

            // For a WeChat login with a known head image, the nickname is set to the login name
            // and the avatar is left as it is.
            if(MyApplication.loginType.equals("weixin") && MyApplication.headimgurl != null && !MyApplication.headimgurl.equals("")){
                  tv_nickname.setText(MyApplication.userInfo.getUser_login());
            }else {
                // 昵称不存在则是用户名
                if(MyApplication.role==null || MyApplication.role.equals("")){
                    tv_nickname.setText(MyApplication.userInfo.getUser_login());
                }else{
                    tv_nickname.setText(MyApplication.role);
                }

                // A null or empty headimgurl falls back to the default avatar in this branch.
                if(MyApplication.headimgurl != null && !MyApplication.headimgurl.equals("")){
                    Glide.with(mActivity)
                            .load(MyApplication.headimgurl)
                            .bitmapTransform(new CropCircleTransformation(mActivity))
                            .crossFade(1000).placeholder(R.mipmap.user_logo).error(R.mipmap.user_logo)
                            .into(iv_avatar);
                }else {
                    Glide.with(mActivity)
                            .load(R.mipmap.user_logo)
                            .bitmapTransform(new CropCircleTransformation(mActivity))
                            .crossFade(1000)
                            .into(iv_avatar);
                }
            }
            // Whichever branch ran above, the nickname ends up as MyApplication.role.
            tv_nickname.setText(MyApplication.role);
        } else {
            Glide.with(mActivity)
                    .load(R.mipmap.user_logo)
                    .bitmapTransform(new CropCircleTransformation(mActivity))
                    .crossFade(1000)
                    .into(iv_avatar);
            // Logged out: prompt text, default avatar and zeroed counters.
            tv_nickname.setText("点击立即登陆");

            num_recent_game.setText("0");
            num_order_game.setText("0");
            num_comments.setText("0");
            num_chat_group.setText("0");
        }
    }


    @Override
    public void onClick(View v) {

        Intent intent;
        // Each list entry checks login first; the type extra picks the page, 1 and 2 for recent
        // and subscribed games, and 1, 2 and 3 for the wealth, score and sign-in ranks.
        switch(v.getId()) {

            case R.id.ll_recent_game:
                // 最近玩过游戏
                if(MyApplication.isLogined){
                    intent = new Intent(getActivity(), RecentGameActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else{
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_order_game:
                // 已订阅游戏
                if(MyApplication.isLogined) {
                    intent = new Intent(getActivity(), RecentGameActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }else{
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_rich:
                // 游戏财富榜
                //是否登录
                if(MyApplication.isLogined){
                    intent = new Intent(getActivity(), RankActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else{
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_score:
                // 游戏积分榜
                //是否登录
                if(MyApplication.isLogined){
                    intent = new Intent(getActivity(), RankActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }else{
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_qiandao:
                // 七天签到表
                //是否登录
                if(MyApplication.isLogined){
                    intent = new Intent(getActivity(), RankActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }else{
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(),SettingActivity.class));
                break;
            case R.id.iv_avatar:
            // Both ids share the same handling: login when logged out, otherwise the avatar
            // dialog.
            case R.id.user_iv_icon:

                if(!MyApplication.isLogined) {
                    Util.skip(getActivity(), LoginActivity.class);
                }else{
                    dialogShow();
                }
                break;
            // These three ids belong to the dialog buttons wired in intiDialogBottom.
            case R.id.shooting:
                startCameraBefore();
                break;
            case R.id.album:
                startAlbum();
                break;
            case R.id.btn_cancel:
                dialogCancel();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            // The camera result is handled only when the capture succeeded.
            case START_CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    dealCameraData();
                }
                break;
            case START_ALBUM_REQUEST_CODE:
                // The album result is passed on whatever the result code; a cancelled pick that
                // returns no Intent stops at the null check in dealAlbumData.
                dealAlbumData(data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // The read permission result continues straight into the album, and a camera grant
            // restarts the capture.
            case READ_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityAlbum();
                }
                break;
            case CAMERA_PERMISSION_REQUEST_CODE:
                if (allGranted(grantResults)) {
                    // Both permissions are granted by now, so the second pass through
                    // startCameraBefore goes straight to the capture.
                    startCameraBefore();
                }
                break;
        }
    }

    /**
     * An empty array counts as refused; for example {GRANTED, DENIED} returns false at the second
     * entry.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Steps in order: empty portraitFile, decode the capture scaled to the avatar view, write it
     * as JPEG, upload. A failed write deletes the file, so its length is 0 and the upload is
     * skipped.
     */
    private void dealCameraData(){
        portraitSaveFileCreate();

        // The avatar view's current pixel size is the target size for downscaling.
        Bitmap mBitmap =  compressBitmap(temporaryCameraFile,iv_avatar.getWidth(),iv_avatar.getHeight());

        saveBitmapToFile(mBitmap,portraitFile);

        if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);

    }

    private void dealAlbumData(Intent data){
        if(data == null){
            return;
        }
        Uri uri = data.getData();
        if(uri == null){
            Toast.makeText(mActivity, "data.getData() return null!", Toast.LENGTH_SHORT).show();
            return;
        }


        Bitmap mBitmap = null;
        try {
            // The portrait file is recreated empty before decoding; a failed decode deletes it
            // and nothing is uploaded.
            portraitSaveFileCreate();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This pass only fills outWidth and outHeight and returns no bitmap; the stream is
            // opened again below because this one has been read.
            mBitmap = BitmapFactory.decodeStream(mActivity.getContentResolver()
                    .openInputStream(uri), null, options);
            // For example a 4000x3000 photo and a 200x200 view give inSampleSize 20.
            options = dealOptions(options,iv_avatar.getWidth(),iv_avatar.getHeight());

            mBitmap = BitmapFactory.decodeStream(mActivity.getContentResolver()
                    .openInputStream(uri), null, options);

            saveBitmapToFile(mBitmap,portraitFile);

            if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * On success the URL goes into MyApplication, is shown as a round avatar and is saved with the
     * login data. The file references are then cleared, so the next change rebuilds them. On
     * failure a short toast is shown and the files are kept.
     */
    private void uploadUserPortrait(File file){
        GetDataImpl.getInstance(mActivity).uploadPortrait(file, new GetDataImpl.headPortraitLoadCallback() {
            @Override
            public void success(String portraitUrl) {

                MyApplication.headimgurl = portraitUrl;
                Glide.with(mActivity)
                        .load(MyApplication.headimgurl)
                        .bitmapTransform(new CropCircleTransformation(mActivity))
                        .crossFade(1000)
                        .placeholder(R.mipmap.user_logo).error(R.mipmap.user_logo)
                        .into(iv_avatar);

                Util.saveLogin(mActivity, "1", MyApplication.id,
                        MyApplication.userInfo.getUser_login(),
                        MyApplication.role,
                        MyApplication.headimgurl,
                        null);

                portraitFile = null;
                temporaryCameraFile = null;

            }

            @Override
            public void failure(String errorMessage) {
                Toast.makeText(mActivity,"失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Points portraitFile at the fixed name once, then deletes and recreates it empty; a failed
     * create is only logged.
     */
    public void portraitSaveFileCreate(){

        if(portraitFile == null){
            portraitFile = new File(Environment.getExternalStorageDirectory(), portraitFileName);
        }

        if(portraitFile.exists()){
            portraitFile.delete();
        }

        try {
            portraitFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void dialogShow(){
        if(dialogBottom!=null && !dialogBottom.isShowing()){
            dialogBottom.show();
        }
    }

    private void dialogCancel(){
        if(dialogBottom!=null && dialogBottom.isShowing()){
            dialogBottom.cancel();
        }
    }

    private void startAlbum(){
        //关闭底部拍照相册
        dialogCancel();
        if (Build.VERSION.SDK_INT >= 21) {
            if(ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // Once granted, the pick continues from onRequestPermissionsResult rather than
                // here.
                requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
            }else{
                startActivityAlbum();
            }
        }else{
            startActivityAlbum();
        }
    }

    private void startActivityAlbum(){
        // ACTION_PICK filtered to image MIME types; the chosen Uri comes back through
        // onActivityResult.
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        startActivityForResult(albumIntent, START_ALBUM_REQUEST_CODE);
    }

    //相机权限判断，申请，权限设置
    private void startCameraBefore(){
        //关闭底部拍照相册
        dialogCancel();

        // Below SDK 21 no permission check is made and the capture starts directly.
        if (Build.VERSION.SDK_INT >= 21) {
            // -1 is PERMISSION_DENIED. Without the camera or the write permission they are requested
            // and the capture restarts from onRequestPermissionsResult once they are granted.
            if(ContextCompat.checkSelfPermission(mActivity,Manifest.permission.CAMERA) == -1
                    || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1){
                requestPermission(CAMERA_PERMISSION_REQUEST_CODE,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        //拍照存在外部存储根目录temporary_camera.jpeg
        temporaryCameraFile = new File(Environment.getExternalStorageDirectory(),"temporary_camera.jpeg");
        try {
            // Any earlier capture is removed so the camera writes into a fresh empty file; an
            // IOException is only logged and the capture still starts.
            if (temporaryCameraFile.exists()) {
                temporaryCameraFile.delete(); // 删除
            }
            temporaryCameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startCamera();

    }

    private void startCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 去拍照,拍照的结果存到oufile中
        Uri uri;
        //判断7.0android系统
        if (Build.VERSION.SDK_INT >= 24) {
            // Lets the camera app read through the content Uri it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            uri = FileProvider.getUriForFile(mActivity, APPUtil.getPackageName(mActivity) + ".fileProvider", temporaryCameraFile);
        } else {
            uri = Uri.fromFile(temporaryCameraFile);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, START_CAMERA_REQUEST_CODE);
    }

    /**
     * Picks a subsample factor from the longer side only: 4000x3000 into 200 wide gives 20,
     * 1080x1920 into 300 high gives 6, and a square image stays at 1. It returns fresh options
     * that decode the full image in RGB_565.
     */
    private BitmapFactory.Options dealOptions(BitmapFactory.Options options, int outWidth, int outHeight){
        int inSampleSize;

        BitmapFactory.Options outOptions = new BitmapFactory.Options();

        if (options.outWidth > options.outHeight && options.outWidth > outWidth) {
            inSampleSize = options.outWidth / outWidth;
        } else if (options.outWidth < options.outHeight && options.outHeight > outHeight) {
            inSampleSize = options.outHeight / outHeight;
        } else {
            inSampleSize = 1;
        }
        if (inSampleSize < 0) {
            inSampleSize = 1;
        }
        outOptions.inSampleSize = inSampleSize;
        outOptions.inJustDecodeBounds = false;
        outOptions.inPreferredConfig= Bitmap.Config.RGB_565;
        return outOptions;
    }

    /**
     * Writes the bitmap as JPEG over the file's contents; a null file is logged and skipped, and
     * any exception deletes the file.
     */
    public void saveBitmapToFile(Bitmap bitmap,File file){
        try{
            if(file==null){
                Log.i("wishes","file is null in saveBitmapToFile ");
                return;
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 re-encodes at full quality, so the file size depends on the already
            // scaled bitmap; a null bitmap throws here and the catch deletes the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        }catch (Exception e){
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Two passes over the same file: a bounds-only decode, then a real decode with the computed
     * sample size. The method returns null if the bounds pass throws, and the save step then fails
     * and deletes the portrait file.
     */
    public Bitmap compressBitmap(File file,int outWidth, int outHeight){
        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置为true时不会真正加载图片，而是得到图片的宽高信息。
        options.inJustDecodeBounds = true;
        Bitmap bm;
        try{
            BitmapFactory.decodeFile(file.getPath(), options);
        }catch (Exception e){
            return null;
        }

        //采样率，表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出宽高都是原图三分之一的图
        options.inSampleSize = getSimpleSize(options.outWidth, options.outHeight,outWidth,outHeight);
        options.inJustDecodeBounds = false;
        //RGB_565格式每个像素点只占用2bytes，内存开销只有ARGB_8888的一半
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        //得到缩率图
        bm = BitmapFactory.decodeFile(file.getPath(), options);

       return bm;
   }

   /**
    * Same rule as dealOptions: 3000x4000 into 200x250 uses the height, 4000/250 = 16; 1000x1000
    * stays 1. Any result of 0 or less becomes 1.
    */
   public int getSimpleSize(int orignalWidth,int orignalHeight,int destWidth,int destHeight){
        int simpleSize = 1;
        if (orignalWidth > orignalHeight && orignalWidth > destWidth) {
            simpleSize = orignalWidth / destWidth;
        } else if (orignalWidth < orignalHeight && orignalHeight > destHeight) {
            simpleSize = orignalHeight / destHeight;
        }
        if (simpleSize <= 0) {
            simpleSize = 1;
        }
        return simpleSize;
    }

    /**
     * 申请指定的权限.
     */
    private void requestPermission(int requestCode,String... permissions) {
            // The result comes back through onRequestPermissionsResult under the same requestCode.
            requestPermissions(permissions, requestCode);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
