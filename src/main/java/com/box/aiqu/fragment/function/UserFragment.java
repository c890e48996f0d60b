/*
 * Runs the user profile tab: it shows the logged-in user's name and circular avatar, sends taps on
 * the list and rank entries to their screens or to the login screen, and lets a logged-in user
 * replace the avatar. Login state and profile data are read from the shared
 * MyApplication.isLogined and MyApplication.userInfo. Tapping the avatar opens a bottom dialog
 * that leads to the camera or the photo picker. Each path first checks runtime permissions and
 * resumes from onRequestPermissionsResult once they are granted. The image then comes back through
 * onActivityResult, is downsampled to about the avatar view's size and written as JPEG to
 * portrait.jpeg in external storage, then uploaded. The fields portraitFile and
 * temporaryCameraFile carry the files between launching the camera or picker and handling its
 * result, and a successful upload writes the new avatar URL back into userInfo.
 */
package com.box.aiqu.fragment.function;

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
import com.box.aiqu.activity.function.LoginActivity;
import com.box.aiqu.activity.function.SettingActivity;
import com.box.aiqu.activity.task.RankActivity;
import com.box.aiqu.activity.task.RecentGameActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.fragment.LazyLoadFragment;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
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

/**
 * 我的模块界面
 */
public class UserFragment extends LazyLoadFragment implements View.OnClickListener {

    private TextView tv_nickname;
    private ImageView setting;

    private LinearLayout ll_recent_game;//最近玩
    private TextView num_recent_game;
    private LinearLayout ll_order_game;//预约
    private TextView num_order_game;
    private LinearLayout ll_comments;//评论
    private TextView num_comments;
    private LinearLayout ll_chat_group;//大群
    private TextView num_chat_group;

    private LinearLayout ll_rich;//富豪排行
    private TextView rank_rich;
    private LinearLayout ll_score;//积分排行
    private TextView rank_score;
    private LinearLayout ll_qiandao;//打卡排行
    private TextView rank_qiandao;

    /**
     * Stays null until intiDialogBottom runs from lazyLoad, which is why dialogShow and
     * dialogCancel check for null first.
     */
    private Dialog dialogBottom;

    //头像对象
    private ImageView iv_avatar;
    //头像本地存储对象，用于压缩图片
    private File portraitFile;
    //头像拍照保存的临时文件
    private File temporaryCameraFile;
    //权限请求及页面跳转的Request_code
    public final int CAMERA_PERMISSION_REQUEST_CODE = 0x10;
    /**
     * These must stay final with constant initializers, because the switches in onActivityResult
     * and onRequestPermissionsResult use them as case labels.
     */
    public final int READ_PERMISSION_REQUEST_CODE = 0x11;
    public final int START_CAMERA_REQUEST_CODE = 0x20;
    public final int START_ALBUM_REQUEST_CODE = 0x21;

    /**
     * The name is fixed, so every upload reuses and overwrites the same file in the external
     * storage root.
     */
    private String portraitFileName = "portrait.jpeg";

    @Override
    protected int setContentView() {
        return R.layout.fragment_user_new;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Every event delivered here is ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    /**
     * Builds the avatar-source dialog once, with its three buttons wired to this fragment's
     * onClick, which handles them alongside the page's own views.
     */
    private void intiDialogBottom(Context context) {
        dialogBottom = new Dialog(context, R.style.DialogBottom);
        dialogBottom.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(
                context).inflate(R.layout.dialog_head_choose, null);

        root.findViewById(R.id.shooting).setOnClickListener(this);
        root.findViewById(R.id.album).setOnClickListener(this);
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);

        dialogBottom.setContentView(root);
        Window dialogWindow = dialogBottom.getWindow();
        // The window is pinned to the bottom edge, stretched to the full screen width, and given
        // the content's own height.
        dialogWindow.setGravity(Gravity.BOTTOM); //对话框在底部显示
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度充满屏幕

        // The root has not been laid out inside the dialog yet, so it is measured here. Without
        // this call getMeasuredHeight would return 0 and the window would get no height.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        lp.height = root.getMeasuredHeight();
        // Makes the whole dialog window, content included, slightly translucent.
        lp.alpha = 0.9f; // 透明度
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void lazyLoad() {
        // Binds every view and makes this fragment the click listener for each. checkLoginState
        // runs last because it writes to the name label, the avatar and the counters, so those
        // must be bound first.
        setting = (ImageView) findViewById(R.id.setting);
        setting.setOnClickListener(this);

        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        iv_avatar.setOnClickListener(this);

        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_nickname.setOnClickListener(this);

        ll_recent_game = (LinearLayout) findViewById(R.id.ll_recent_game);
        ll_recent_game.setOnClickListener(this);
        // The counters are written only by the logged-out branch of checkLoginState, which resets
        // each one to 0.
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

        // The dialog is built with the host activity as its context.
        intiDialogBottom(mActivity);

        checkLoginState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the name label each time the fragment starts, for example after returning from
        // the settings or login screen. If lazyLoad has not run yet, tv_nickname is still null,
        // and the empty catch swallows the resulting exception.
        try {
            if (MyApplication.isLogined) {
                tv_nickname.setText(MyApplication.userInfo.getUser_nicename());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the current login state to the header. When logged in, it also reports the push
     * registration; when logged out, it shows the default avatar and a login prompt.
     */
    private void checkLoginState() {
        if (MyApplication.isLogined) {
            // Sends the JPush registration ID, the platform string "android", the user's login and
            // "box" to the server. Both callbacks are empty, so failures are ignored and nothing
            // on screen depends on the reply.
            NetWork.getInstance().getJpushUrl(JPushInterface.getRegistrationID(getActivity()), "android", MyApplication.userInfo.getUser_login(), "box", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                }
            });

            // For a weixin login with a non-empty avatar URL, only the label is set to the login
            // name; this branch loads no avatar image.
            if (MyApplication.loginType.equals("weixin")&&MyApplication.userInfo.getAvatar()!=null&&!MyApplication.userInfo.getAvatar().equals("")){
                tv_nickname.setText(MyApplication.userInfo.getUser_login());
            }else {

                // The nickname is used when it is neither null nor empty; otherwise the login name
                // is shown.
                if (MyApplication.userInfo.getUser_nicename()!=null&&!MyApplication.userInfo.getUser_nicename().equals("")){
                    tv_nickname.setText(MyApplication.userInfo.getUser_nicename());
                }else {
                    tv_nickname.setText(MyApplication.userInfo.getUser_login());
                }

                // 用户已经登录了
                if (!MyApplication.userInfo.getAvatar().equals("")) {
                    // Loads the remote avatar cropped to a circle with a one-second cross-fade,
                    // showing the default avatar while loading and if the load fails.
                    Glide.with(mActivity).load(MyApplication.userInfo.getAvatar()).bitmapTransform(new CropCircleTransformation(mActivity)).crossFade(1000).placeholder(R.mipmap.task_avatar).error(R.mipmap.task_avatar)
                            .into(iv_avatar);
                } else {
                    Glide.with(mActivity).load(R.mipmap.task_avatar).bitmapTransform(new CropCircleTransformation(mActivity)).crossFade(1000)
                            .into(iv_avatar);
                }
            }

            tv_nickname.setText(MyApplication.userInfo.getUser_nicename());

        } else {
            Glide.with(mActivity).load(R.mipmap.task_avatar).bitmapTransform(new CropCircleTransformation(mActivity)).crossFade(1000)
                    .into(iv_avatar);
            tv_nickname.setText("点击立即登陆");
            num_recent_game.setText("0");
            num_order_game.setText("0");
            num_comments.setText("0");
            num_chat_group.setText("0");
        }
    }

    private void dialogShow() {
        if (dialogBottom == null) return;
        if (!dialogBottom.isShowing()) {
            dialogBottom.show();
        }
    }

    private void dialogCancel() {
        if (dialogBottom == null) return;
        if (dialogBottom.isShowing()) {
            dialogBottom.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // One dispatcher serves the header, the list and rank entries, and the dialog buttons.
        // Each list or rank entry opens its screen only when logged in and sends the user to
        // LoginActivity otherwise.
        switch (v.getId()) {
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.ll_recent_game://最近玩
                if (MyApplication.isLogined) {
                    Intent intent = new Intent(getActivity(), RecentGameActivity.class);
                    // The "type" extra selects what RecentGameActivity lists: 1 here and 2 for the
                    // reservation entry.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;

            case R.id.ll_order_game://预约
                if (MyApplication.isLogined) {
                    Intent intent = new Intent(getActivity(), RecentGameActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;

            case R.id.ll_rich://富豪排行
                if (MyApplication.isLogined) {
                    Intent intent = new Intent(getActivity(), RankActivity.class);
                    // RankActivity receives 1, 2 or 3 from the three rank entries to pick its
                    // ranking.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_score://积分排行
                if (MyApplication.isLogined) {
                    Intent intent = new Intent(getActivity(), RankActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_qiandao://打卡排行
                if (MyApplication.isLogined) {
                    Intent intent = new Intent(getActivity(), RankActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else {
                    Util.skip(getActivity(), LoginActivity.class);
                }
                break;

            case R.id.shooting:
                // Runs the permission check first; the capture starts only once the permissions
                // are present.
                startCameraBefore();
                break;

            case R.id.album:
                startAlbum();
                break;

            case R.id.iv_avatar:
            case R.id.user_iv_icon:
                // A logged-out user goes to login instead of getting the avatar dialog.
                if (!MyApplication.isLogined) {
                    Util.skip(getActivity(), LoginActivity.class);
                } else {
                    dialogShow();
                }
                break;

            case R.id.btn_cancel:
                dialogCancel();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera results are processed only when the capture succeeded.
            case START_CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    dealCameraData();
                }
                break;
            // A cancelled picker usually returns null data, which dealAlbumData treats as nothing
            // to do.
            case START_ALBUM_REQUEST_CODE:
                dealAlbumData(data);
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The read-storage code continues into the album, and a full grant for
        // CAMERA_PERMISSION_REQUEST_CODE restarts the capture.
        switch (requestCode) {
            case READ_PERMISSION_REQUEST_CODE:
                // Only one permission was requested with this code, so only the first result is
                // checked.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityAlbum();
                }
                break;

            case CAMERA_PERMISSION_REQUEST_CODE:
                if (allGranted(grantResults)) {
                    startCameraBefore();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true only when the array is non-empty and every entry is granted; for example,
     * [GRANTED, DENIED] gives false. An empty array, which comes from an interrupted request,
     * counts as not granted.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * 处理相机拍照返回的数据
     */
    private void dealCameraData() {
        Bitmap bitmap;
        // The target size is the avatar view's current size in pixels, and the full-size photo the
        // camera wrote into temporaryCameraFile is downsampled toward it.
        int width = iv_avatar.getWidth();
        int height = iv_avatar.getHeight();
        // Recreates portraitFile empty, so the length check below reflects only this save.
        portraitSaveFileCreate();
        bitmap = compressBitmap(temporaryCameraFile, width, height);
        saveBitmapToFile(bitmap, portraitFile);
        // File.length() returns 0 for a missing file, so when saveBitmapToFile deletes the file
        // after a failure, no upload happens.
        if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
    }

    /**
     * 处理相册返回的数据
     */
    private void dealAlbumData(Intent data) {
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            // Reports a picker result that carries no image URI.
            Toast.makeText(mActivity, "data.getData() return null!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            int width = iv_avatar.getWidth();
            int height = iv_avatar.getHeight();
            portraitSaveFileCreate();

            //读取图片尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. The
            // stream is opened a second time below because this decode consumes the first one.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(uri), null, options);
            // Replaces the bounds-only options with fresh ones that carry the computed sample
            // size.
            options = dealOptions(options, width, height);
            Bitmap bitmap = BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(uri), null, options);
            saveBitmapToFile(bitmap, portraitFile);
            if (portraitFile.length() > 0) uploadUserPortrait(portraitFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any failure here, such as a URI that cannot be opened, is only logged, and no upload
            // takes place.
            e.printStackTrace();
        }
    }

    /**
     * On success, the returned URL replaces the avatar in the shared userInfo, the image view
     * reloads from it, and the login record is saved again with the new avatar. On failure, only a
     * toast is shown and both file fields are left as they are.
     */
    private void uploadUserPortrait(File file) {
        GetDataImpl.getInstance(mActivity).uploadPortrait(file, new GetDataImpl.headPortraitLoadCallback() {
            @Override
            public void success(String headPortraitUrl) {
                MyApplication.userInfo.setAvatar(headPortraitUrl);
                Glide.with(mActivity).load(MyApplication.userInfo.getAvatar()).bitmapTransform(new CropCircleTransformation(mActivity)).crossFade(1000).placeholder(R.mipmap.task_avatar).error(R.mipmap.task_avatar)
                        .into(iv_avatar);
                Util.saveLogin(mActivity, "1", MyApplication.userInfo.getId(), MyApplication.userInfo.getUser_login(), MyApplication.userInfo.getUser_nicename(), MyApplication.userInfo.getAvatar(), null);
                // portraitSaveFileCreate rebuilds portraitFile at the same path on the next
                // change, and startCameraBefore recreates the camera file.
                portraitFile = null;
                temporaryCameraFile = null;
            }

            @Override
            public void failure(String errorEvent) {
                Toast.makeText(mActivity, "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 头像上传前，创建需要被上传的压缩后的头像文件portraitFile
     */
    public void portraitSaveFileCreate() {
        // Resolves the path on first use, then deletes and recreates the file so it starts empty.
        // A failed createNewFile is only logged; the FileOutputStream in saveBitmapToFile creates
        // the file anyway if it is missing.
        if (portraitFile == null) {
            portraitFile = new File(Environment.getExternalStorageDirectory(), portraitFileName);
        }
        if (portraitFile.exists()) {
            portraitFile.delete();
        }
        try {
            portraitFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据已读取的图片尺寸计算解码用的采样Option
     */
    private BitmapFactory.Options dealOptions(BitmapFactory.Options options, int width, int height) {
        // Uses the same rule as getSimpleSize on the bounds already read. For example, a 3000x4000
        // portrait photo and a 240x240 view take the height branch, and 4000 / 240 gives 16. When
        // width equals height, neither branch applies and the sample size stays 1.
        BitmapFactory.Options optionsDeal;
        int inSampleSize = 1;
        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;
        if (imgWidth > imgHeight && imgWidth > width) {
            inSampleSize = imgWidth / width;
        } else if (imgWidth < imgHeight && imgHeight > height) {
            inSampleSize = imgHeight / height;
        }
        if (inSampleSize < 0) {
            inSampleSize = 1;
        }
        optionsDeal = new BitmapFactory.Options();
        optionsDeal.inSampleSize = inSampleSize;
        optionsDeal.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, which JPEG output
        // does not need.
        optionsDeal.inPreferredConfig = Bitmap.Config.RGB_565;
        return optionsDeal;
    }

    /**
     * 将bitmap以JPEG格式保存为文件
     */
    public void saveBitmapToFile(Bitmap bitmap, File file) {
        // A null file is logged and the method returns without writing. Otherwise the bitmap is
        // written to the file as JPEG.
        try {
            if (file == null) {
                Log.i("wishes", "file is null in saveBitmapToFile ");
                return;
            }

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 means JPEG is written at maximum quality; size reduction comes only from
            // sampling. A null bitmap, such as from a failed decode, throws here and the catch
            // deletes the file, so the upload is skipped.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * 对图片文件进行二次采样，并解码为bitmap
     */
    public Bitmap compressBitmap(File file, int dstWidth, int dstHeight) {
        // Decodes in two passes: the first pass reads only the image size, and the second decodes
        // pixels at the chosen sample size. A null return leads to the null-bitmap path in
        // saveBitmapToFile.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            return null;
        }

        // The decoder rounds a non-power-of-two sample size down to a power of two, so 20 decodes
        // as 16.
        options.inSampleSize = getSimpleSize(options.outWidth, options.outHeight, dstWidth, dstHeight);
        options.inJustDecodeBounds = false;
        //使用RGB_565以减少内存占用
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * 获取等倍采样尺寸
     */
    public int getSimpleSize(int width, int height, int dstWidth, int dstHeight) {
        // Divides the longer side by the matching target side. For example, 4000x3000 with a
        // 200x200 target gives 4000 / 200 = 20. A 100x50 image is already within 200, so it stays
        // at 1, as does any square image. The final check keeps the result at least 1.
        int inSampleSize = 1;
        if (width > height && width > dstWidth) {
            inSampleSize = width / dstWidth;
        } else if (width < height && height > dstHeight) {
            inSampleSize = height / dstHeight;
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    /**
     * Closes the dialog first. On API 21 and above it checks read-storage access and, if it is
     * missing, requests it; the picker then opens from onRequestPermissionsResult. Below 21 the
     * picker opens directly.
     */
    private void startAlbum() {
        dialogCancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        READ_PERMISSION_REQUEST_CODE);
            } else {
                startActivityAlbum();
            }
        } else {
            startActivityAlbum();
        }
    }

    private void startActivityAlbum() {
        // ACTION_PICK with an image MIME type lets the user choose a picture, and its content URI
        // comes back as the result data read by dealAlbumData.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUEST_CODE);
    }

    /**
     * Closes the dialog and checks the camera and storage permissions. It then creates an empty
     * temporary file for the camera to write into, so the file holds only this capture.
     */
    private void startCameraBefore() {
        dialogCancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // -1 is PackageManager.PERMISSION_DENIED. Without the camera or the write permission
            // they are requested and the capture restarts from onRequestPermissionsResult once
            // they are granted.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == -1
                    || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                requestPermission(CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }
        temporaryCameraFile = new File(Environment.getExternalStorageDirectory()
                , "temporary_camera.jpeg");
        try {
            if (temporaryCameraFile.exists()) {
                temporaryCameraFile.delete();
            }
            temporaryCameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startCamera();
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(mActivity, APPUtil.getPackageName(mActivity) + ".fileProvider", temporaryCameraFile);
        } else {
            uri = Uri.fromFile(temporaryCameraFile);
        }
        // 将拍照结果保存至temporaryCameraFile
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The photo is written into temporaryCameraFile rather than returned in the result intent,
        // which is why dealCameraData reads the file.
        startActivityForResult(intent, START_CAMERA_REQUEST_CODE);
    }

    /**
     * Wraps the fragment's own requestPermissions, so the results are delivered to this fragment's
     * onRequestPermissionsResult under the given code.
     */
    private void requestPermission(int REQUEST_CODE_PERMISSION, String... permission) {
        requestPermissions(permission, REQUEST_CODE_PERMISSION);
    }
}
