/*
 * Shows the installed version and offers four actions: opening the user or privacy agreement page,
 * opening a chat through a mqqwpa URI, and checking for an update. update asks the server for the
 * latest release; when the server version is newer than the installed versionCode it shows an
 * update dialog whose confirm button downloads the APK through OkDownload. Download callbacks
 * drive the dialog's progress bar and label and install the file once the download finishes. Other
 * outcomes show a toast saying the version is current.
 */
package com.box.aiqu.activity.function.UserCenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.ApkModel;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.UpdateResult;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

import okhttp3.Request;

public class AboutAiquActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * All four clickable ids route here, and each must also have a case in the switch, or its
     * click does nothing.
     */
    @OnClick({R.id.tv_agreement1, R.id.tv_agreement2, R.id.tv_contact,R.id.tv_updadte})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement1:
                Intent intent1 = new Intent(context, UerAgreementActivity.class);
                // Both agreement entries open the same UerAgreementActivity and differ only in the
                // url extra.
                intent1.putExtra("url", HttpUrl.agreement_url);
                context.startActivity(intent1);
                break;
            case R.id.tv_agreement2:
                Intent intent2 = new Intent(context, UerAgreementActivity.class);
                intent2.putExtra("url",HttpUrl.privacy_agreement_url);
                context.startActivity(intent2);
                break;
            case R.id.tv_contact:
                // The chat URI is only started when APPUtil.isQQClientAvailable reports true;
                // otherwise a toast says the client is not installed.
                if(APPUtil.isQQClientAvailable(this)){
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=12345678"));
                    startActivity(intent);
                }else{
                    Toast.makeText(this, "未安装手机qq", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_updadte:
                update();
                break;
        }
    }

    private void update() {
        // The agent id and AppService.phoneType are the request parameters; onError is empty, so a
        // failed check shows nothing.
        NetWork.getInstance().getUpdateUrl(APPUtil.getAgentId(context), AppService.phoneType,
                new OkHttpClientManager.ResultCallback<UpdateResult>() {


                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(final UpdateResult response) {
                        // Only A equal to "1" leads to a version comparison; any other A shows the
                        // up-to-date toast.
                        if (response.getA().equals("1")) {
                            // C's version must be a decimal integer string, compared with the
                            // installed versionCode; for example, a server "25" against a local 24
                            // opens the dialog, while a local 25 or higher shows the toast.
                            if (APPUtil.getVersionCode(AboutAiquActivity.this) < Integer.valueOf(response.getC()
                                    .getVersion()).intValue()) {


                                DialogUtil.updateDialog(context, response.getC().getText(), new DialogUtil.UpdateBack() {
                                    @Override
                                    public void onOkClick(ProgressBar mProgressBar, AlertDialog mAlertDialog, TextView textView) {
                                        try {
                                            String url = response.getC().getDownload_url();
                                            // The download URL doubles as the OkDownload tag, so
                                            // the later getTask lookup finds this same task.
                                            final String tag = url;
                                            // Any earlier task under this tag is removed before a
                                            // new one is registered, so a repeated confirm creates
                                            // a new task under the same tag.
                                            OkDownload.getInstance().removeTask(tag);
                                            if (url != null) {
                                                ApkModel apkModel = new ApkModel();
                                                apkModel.name = "yxhz";
                                                apkModel.url = url;

                                                GetRequest<File> request = OkGo.<File>get(apkModel.url);
                                                // save stores the task before register attaches the
                                                // listener and start begins the transfer; the
                                                // listener is keyed by the same tag.
                                                OkDownload.request(tag, request)
                                                        .priority(apkModel.priority)
                                                        .extra1(apkModel)
                                                        .save()
                                                        .register(new DownloadListener(tag) {
                                                            @Override
                                                            public void onStart(Progress progress) {
                                                            }

                                                            @Override
                                                            public void onProgress(Progress progress) {
                                                                // fraction runs from 0 to 1 and is scaled by 10000,
                                                                // so a fraction of 0.4567 sets 4567, and while
                                                                // loading the label reads 45.67%.
                                                                mProgressBar.setProgress((int) (progress.fraction * 10000.0f));
                                                                // NONE, PAUSE and ERROR share the continue-download
                                                                // label, WAITING shows a waiting label, and LOADING
                                                                // shows the percentage.
                                                                switch (progress.status) {
                                                                    case Progress.NONE:
                                                                    case Progress.PAUSE:
                                                                    case Progress.ERROR:
                                                                        textView.setText("继续下载");
                                                                        break;
                                                                    case Progress.WAITING:
                                                                        textView.setText("等待");
                                                                        break;
                                                                    case Progress.LOADING:
                                                                        textView.setText(String.format("已下载%.2f%%", progress.fraction * 100f));
                                                                        break;
                                                                    case Progress.FINISH:
                                                                        // On FINISH the task is looked up by tag and the
                                                                        // file at its recorded path is handed to
                                                                        // APPUtil.installApk.
                                                                        final DownloadTask task = OkDownload.getInstance().getTask(tag);
                                                                        APPUtil.installApk(context, new File(task.progress.filePath));
                                                                        break;
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Progress progress) {
                                                                Throwable throwable = progress.exception;
                                                                if (throwable != null) throwable.printStackTrace();
                                                            }

                                                            @Override
                                                            public void onFinish(File file, Progress progress) {
                                                                // onFinish only closes the dialog; installation is
                                                                // started from the FINISH status in onProgress.
                                                                mAlertDialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onRemove(Progress progress) {
                                                            }
                                                        })
                                                        .start();
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });

                            } else {
                                // Reached when the server version is not newer than the installed
                                // one.
                                Util.toast(AboutAiquActivity.this, "你的版本已经是最新的了");
                            }
                        } else {
                            Util.toast(AboutAiquActivity.this, "你的版本已经是最新的了");
                        }
                    }
                });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opts out of event bus binding; onEventComming is left empty.
        return false;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle("关于爱趣");
        // Shows APPUtil.getVersionName, while update compares against APPUtil.getVersionCode.
        tv_version.setText("版本："+ APPUtil.getVersionName(context));

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_about_aiqu;
    }
}
