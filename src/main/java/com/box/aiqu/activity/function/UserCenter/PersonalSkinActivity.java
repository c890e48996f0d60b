/*
 * Lets the user pick one of four skins, shown as tiles. On start it fetches the skin list for the
 * logged-in user, fills each tile with that entry's picture and title, and shows the check mark on
 * the tile whose index is stored under "my_skin". A tile click stores the new index under
 * "my_skin" and leaves only that tile's mark visible. The first tile also restores the default
 * skin; tiles three and four apply a skin through ChangeSkinUtil, downloading its package with
 * OkDownload first when no local apk is found. The fetched SkinResult is shared state, and every
 * click except the first tile is ignored until it has arrived.
 */
package com.box.aiqu.activity.function.UserCenter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SkinResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.ChangeSkinUtil;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class PersonalSkinActivity extends BaseActivity {
    /**
     * Preview pictures of the four tiles; index i shows entry i of getWntj().
     */
    @BindViews({R.id.iv_squre1, R.id.iv_squre2, R.id.iv_squre3, R.id.iv_squre4})
    List<ImageView> officalIvList;

    /**
     * Title labels of the four tiles, filled from the same entries as the pictures.
     */
    @BindViews({R.id.tv_recommend1, R.id.tv_recommend2, R.id.tv_recommend3, R.id.tv_recommend4})
    List<TextView> officalTvList;

    /**
     * Selection marks, one per tile. After a selection exactly one is visible, and its index
     * equals the value stored under "my_skin".
     */
    @BindViews({R.id.iv_skin1, R.id.iv_skin2, R.id.iv_skin3, R.id.iv_skin4})
    List<ImageView> imageViewList;

    /**
     * Null until a response with code "1" arrives; it is assigned only in getSkinData's
     * onResponse. Clicks read entries 1 to 3 of getWntj() from it.
     */
    private SkinResult skinResult;

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4})
    public void onViewClickded(View v) {
        // The default tile needs no server data; the others read entries of skinResult. For
        // example, tapping rl_3 before the response arrives simply returns.
        if (v.getId() != R.id.rl_1 && skinResult == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_1:
                // Works even when the skin list failed to load, because it does not touch
                // skinResult.
                ChangeSkinUtil.restoreDefaultSkin();
                imageViewList.get(0).setVisibility(View.VISIBLE);
                imageViewList.get(1).setVisibility(View.INVISIBLE);
                imageViewList.get(2).setVisibility(View.INVISIBLE);
                imageViewList.get(3).setVisibility(View.INVISIBLE);
                Util.toast(context, "已恢复默认皮肤");
                // The stored values "0" to "3" are tile indexes; getSkinData reads them back to
                // restore the mark on the next visit.
                SaveUserInfoManager.getInstance(context).save("my_skin", "0");
                // Posted as sticky with code 140 and an empty payload, so EventBus keeps it and
                // also delivers it to subscribers that register later.
                EventBus.getDefault().postSticky(new EventCenter(140, ""));
                break;
            case R.id.rl_2:
                // Status "0" marks an entry that cannot be chosen yet. Only a toast is shown, and
                // the marks and stored index stay unchanged.
                if ("0".equals(skinResult.getData().getWntj().get(1).getStatus())) {
                    Util.toast(context, "正在开发中，敬请期待");
                } else {
                    imageViewList.get(1).setVisibility(View.VISIBLE);
                    imageViewList.get(0).setVisibility(View.INVISIBLE);
                    imageViewList.get(2).setVisibility(View.INVISIBLE);
                    imageViewList.get(3).setVisibility(View.INVISIBLE);
                    SaveUserInfoManager.getInstance(context).save("my_skin", "1");
                    EventBus.getDefault().postSticky(new EventCenter(140, ""));

                }
                break;
            case R.id.rl_3:
                if ("0".equals(skinResult.getData().getWntj().get(2).getStatus())) {
                    Util.toast(context, "正在开发中，敬请期待");
                } else {
                    imageViewList.get(2).setVisibility(View.VISIBLE);
                    imageViewList.get(0).setVisibility(View.INVISIBLE);
                    imageViewList.get(1).setVisibility(View.INVISIBLE);
                    imageViewList.get(3).setVisibility(View.INVISIBLE);
                    SaveUserInfoManager.getInstance(context).save("my_skin", "2");
                    // Applies the skin at once when a file named after the entry's
                    // skin_abbreviation plus ".apk" exists; an abbreviation abc is checked as
                    // abc.apk. Otherwise it downloads from downurl when that is not empty. With
                    // neither, only the mark and the stored index change.
                    if (APPUtil.isApkExit(skinResult.getData().getWntj().get(2).getSkin_abbreviation() + ".apk")) {
                        Util.toast(context, "皮肤应用成功");
                        ChangeSkinUtil.changeSkin(context);
                    } else if (!TextUtils.isEmpty(skinResult.getData().getWntj().get(2).getDownurl())) {
                        downloadSkin(skinResult.getData().getWntj().get(2).getDownurl());
                    }
                }
                break;
            case R.id.rl_4:
                if ("0".equals(skinResult.getData().getWntj().get(3).getStatus())) {
                    Util.toast(context, "正在开发中，敬请期待");
                } else {
                    imageViewList.get(3).setVisibility(View.VISIBLE);
                    imageViewList.get(0).setVisibility(View.INVISIBLE);
                    imageViewList.get(2).setVisibility(View.INVISIBLE);
                    imageViewList.get(1).setVisibility(View.INVISIBLE);
                    SaveUserInfoManager.getInstance(context).save("my_skin", "3");
                    // Same apply-or-download flow as tile three, using entry 3.
                    if (APPUtil.isApkExit(skinResult.getData().getWntj().get(3).getSkin_abbreviation())) {
                        Util.toast(context, "皮肤应用成功");
                        ChangeSkinUtil.changeSkin(context);
                    } else if (!TextUtils.isEmpty(skinResult.getData().getWntj().get(3).getDownurl())) {
                        downloadSkin(skinResult.getData().getWntj().get(3).getDownurl());
                    }
                }
                break;
        }
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_personal_skin;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.full_transparent).init();
        initTitle(R.id.navigation_title, R.id.tv_back, "个性换肤");
        getSkinData();

    }

    /**
     * The loading dialog is dismissed in both callbacks, so it never stays up. After an error
     * skinResult stays null, and only the default tile responds.
     */
    private void getSkinData() {
        showLoadingDialog();
        NetWork.getInstance().getSkin(AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<SkinResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(SkinResult response) {
                dismissLoadingDialog();
                // Only code "1" is accepted. Any other code leaves the tiles on their placeholders
                // and skinResult null.
                if ("1".equals(response.getCode())) {
                    skinResult = response;
                    // Fixed at four tiles, so getWntj() must hold at least four entries; with
                    // fewer, get(i) throws IndexOutOfBoundsException.
                    for (int i = 0; i < 4; i++) {
                        // Placeholder and error image are the same, so a tile whose picture fails
                        // to load looks like an empty tile.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.img_square_emty)
                                .error(R.mipmap.img_square_emty);
                        Glide.with(context)
                                .load(Uri.parse(response.getData().getWntj().get(i).getPic()))
                                .apply(options)
                                .into(officalIvList.get(i));
                        officalTvList.get(i).setText(response.getData().getWntj().get(i).getTitle());
                    }
                    // Restores the mark from the stored index. When nothing is stored, or the
                    // value is outside "0" to "3", the marks keep their initial visibility from
                    // the layout.
                    if ("0".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))) {
                        imageViewList.get(0).setVisibility(View.VISIBLE);
                        imageViewList.get(1).setVisibility(View.INVISIBLE);
                        imageViewList.get(2).setVisibility(View.INVISIBLE);
                        imageViewList.get(3).setVisibility(View.INVISIBLE);
                    } else if ("1".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))) {
                        imageViewList.get(1).setVisibility(View.VISIBLE);
                        imageViewList.get(0).setVisibility(View.INVISIBLE);
                        imageViewList.get(2).setVisibility(View.INVISIBLE);
                        imageViewList.get(3).setVisibility(View.INVISIBLE);
                    } else if ("2".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))) {
                        imageViewList.get(2).setVisibility(View.VISIBLE);
                        imageViewList.get(1).setVisibility(View.INVISIBLE);
                        imageViewList.get(0).setVisibility(View.INVISIBLE);
                        imageViewList.get(3).setVisibility(View.INVISIBLE);
                    } else if ("3".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))) {
                        imageViewList.get(3).setVisibility(View.VISIBLE);
                        imageViewList.get(1).setVisibility(View.INVISIBLE);
                        imageViewList.get(2).setVisibility(View.INVISIBLE);
                        imageViewList.get(0).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
    /**
     * Starts a download of the skin package and applies the skin when it completes. Any exception
     * thrown while setting up the task is only logged.
     */
    private void downloadSkin(String url) {
        try {
            // OkDownload.request returns an existing task for the same tag, so the old task keyed
            // by this url is removed first. A retry after a failure then gets a fresh task.
            OkDownload.getInstance().removeTask(url);
            if (url != null) {
                ApkModel apk = new ApkModel();
                // The url doubles as the task tag, and the model is attached with extra1 and
                // persisted by save().
                apk.name = "skin_plugin";
                apk.url = url;
                GetRequest<File> request = OkGo.<File>get(apk.url);
                OkDownload.request(apk.url, request)
                        .priority(apk.priority)
                        .extra1(apk)
                        .save()
                        .register(new DownloadListener(apk.url) {
                            @Override
                            public void onStart(Progress progress) {

                            }

                            @Override
                            public void onProgress(Progress progress) {
                                // The status drives the dialog. WAITING shows it; FINISH dismisses
                                // it and applies the skin; NONE, PAUSE and ERROR dismiss it and
                                // ask the user to tap again.
                                switch (progress.status) {
                                    case Progress.WAITING:
                                        showLoadingDialog();
                                        break;
                                    case Progress.FINISH:
                                        dismissLoadingDialog();
                                        Util.toast(context, "皮肤应用成功");
                                        ChangeSkinUtil.changeSkin(context);
                                        break;
                                    case Progress.NONE:
                                    case Progress.PAUSE:
                                    case Progress.ERROR:
                                        dismissLoadingDialog();
                                        Util.toast(context, "皮肤应用失败，请点击重试");
                                        break;
                                }
                            }

                            @Override
                            public void onError(Progress progress) {
                                // Failures are only logged here; the user-facing message comes
                                // from the ERROR status in onProgress.
                                Throwable throwable = progress.exception;
                                if (throwable != null) {
                                    throwable.printStackTrace();
                                }
                            }

                            @Override
                            public void onFinish(File file, Progress progress) {
                                // Applies the skin once OkDownload reports the file complete.
                                ChangeSkinUtil.changeSkin(context);
                            }

                            @Override
                            public void onRemove(Progress progress) {
                            }
                        })
                        .start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
