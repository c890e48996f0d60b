/*
 * Shows the detail page of an H5 game picked by the "gid" intent extra. initView finds the views
 * and links the tab bar and pager to each other, then initData requests the game details. On
 * success the response fills the header texts, discount badge, labels, score, icon and blurred top
 * background, and builds a one-page pager holding a JianjieFragment; the response is also posted
 * as a sticky EventBus event. The response sets gamename, weburl and openurl, which the play
 * button later passes to H5WebActivity. The comment, share and play actions send users who are not
 * logged in to the login screen.
 */
package com.box.aiqu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.box.aiqu.R;
import com.box.aiqu.adapter.ImageAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameDetail;
import com.box.aiqu.fragment.JianjieFragment;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomTabBar;
import com.box.aiqu.view.CustomViewPager;
import com.box.aiqu.view.InvateDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class H5GameDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvGameName, tvGameScore, tvLab1, tvLab2, tvLab3, tvGameStyle, tvNew;
    /**
     * Starts as an empty object and is replaced by the response in onResponse; the view texts are
     * read from it only after that replacement.
     */
    private GameDetail datas = new GameDetail();
    private CustomViewPager viewPager;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private Button btn_download;
    private String gid;
    List<String> apkNames = null;
    private SimpleDraweeView simpleDraweeView;
    private CustomTabBar tableLayout;
    private LinearLayout imgBack;
    private TextView downLoad;
    private LinearLayout ll_write;
    private LinearLayout gamedetail_iv_share;
    private TextView tvTopGameName;
    @BindView(R.id.iv_top_bg)
    ImageView topBgIv;
    /**
     * gamename starts null and weburl and openurl start empty; only a successful response fills
     * them, and the play button passes whatever they hold when it is clicked.
     */
    private String gamename = null;
    /**
     * Photo URLs from the response, appended in onResponse in the order of the photo list and
     * never cleared in this class.
     */
    private List<String> ImgDatas = new ArrayList<>();
    private int h;
    private String weburl = "";
    private String openurl = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_h5game_details;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter center) {

    }

    @Override
    protected void initView() {
        // Closes the splash screen, reached through its static instance field, when it is still
        // alive.
        if (SplishActivity.instance != null) {
            SplishActivity.instance.finish();
        }
        // Read before initData, which sends it in the request; startSelf is the shown caller that
        // stores it.
        gid = getIntent().getStringExtra("gid");
        tvTopGameName = (TextView) findViewById(R.id.game_details_gamename);
        tvGameName = (TextView) findViewById(R.id.tv_game_name);
        tvGameStyle = (TextView) findViewById(R.id.gamedetail_item_style);
        tvLab1 = (TextView) findViewById(R.id.gamedetail_item_label1);
        tvLab2 = (TextView) findViewById(R.id.gamedetail_item_label2);
        tvLab3 = (TextView) findViewById(R.id.gamedetail_item_label3);
        tvNew = (TextView) findViewById(R.id.game_item_discount);
        tvGameScore = (TextView) findViewById(R.id.details_score);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.game_item_sdv);
        tableLayout = (CustomTabBar) findViewById(R.id.game_details_table);
        viewPager = (CustomViewPager) findViewById(R.id.game_details_viewpager);
        // Keeps the tab bar's highlight in step whenever the selected page changes, whether by
        // swipe or by code.
        viewPager.addOnPageChangeListener(                //单击箭头选择时会调用
        new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                tableLayout.onSelect(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        //单击标签选择时会调用
        tableLayout.setOnTabCLickListener(
        new CustomTabBar.OnTabCLickListener() {
            @Override
            public void onTabClick(int i) {
                // The tab index is one higher than the page index: a click reporting tab 1 opens
                // page 0.
                viewPager.setCurrentItem(i - 1);
            }
        });

        ll_write = (LinearLayout) findViewById(R.id.gamedetail_iv_comment);
        ll_write.setOnClickListener(this);

        gamedetail_iv_share = (LinearLayout) findViewById(R.id.gamedetail_iv_share);
        gamedetail_iv_share.setOnClickListener(this);

        imgBack = (LinearLayout) findViewById(R.id.game_details_back);
        imgBack.setOnClickListener(this);

        // downLoad and btn_download are the same view found twice, once as a TextView and once as
        // a Button; the click listener set through downLoad stays in place.
        downLoad = (TextView) findViewById(R.id.game_details_btn_download);
        downLoad.setOnClickListener(this);

        btn_download = (Button) findViewById(R.id.game_details_btn_download);
        btn_download.setTextColor(getResources().getColor(R.color.common_white));
        // Called last so that every view the response fills has already been found.
        initData();
    }

    private void initData() {
        showLoadingDialog();
        // Sends gid together with device and login data from MyApplication; userInfo must be
        // non-null, since getUser_login is called on it directly.
        NetWork.getInstance().getH5GameDetailsUrl(gid, MyApplication.imei, MyApplication.phoneType, MyApplication.userInfo.getUser_login(),
                new OkHttpClientManager.ResultCallback<GameDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                Util.toast(context, "加载失败");
            }

            @Override
            public void onResponse(GameDetail gameDetail) {
                dismissLoadingDialog();
                // The loading dialog is dismissed before these early returns, as in onError.
                if (gameDetail == null) {
                    return;
                }
                // A getA() value of -1 leaves the page unfilled, just as a null response does.
                if (gameDetail.getA() == -1) {
                    return;
                }

                datas = gameDetail;
                weburl = gameDetail.getC().getWeburl();
                openurl = gameDetail.getC().getOpenurl();


                // Copies every photo URL in order; getPhoto() must return a non-null list or the
                // callback throws here.
                for (int i = 0; i < gameDetail.getC().getPhoto().size(); i++) {
                    ImgDatas.add(gameDetail.getC().getPhoto().get(i).getUrl());
                }

                if (!TextUtils.isEmpty(gameDetail.getC().getFirstpay())) {
                    // The value times ten decides the badge: "0.85" gives 8.5, which is below 10,
                    // so the badge is shown; "1" gives 10 and the badge's visibility is left as it
                    // was, while an empty value hides it.
                    float manfen = Double.valueOf(gameDetail.getC().getFirstpay()).floatValue() * 10;
                    if (manfen < 10f) {

                        tvNew.setVisibility(View.VISIBLE);
                        // The "0.0" pattern keeps one decimal place, so "0.8" is shown as "8.0折".
                        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                        String s = df.format(Double.valueOf(gameDetail.getC().getFirstpay()).floatValue() * 10);//返回的是String类型
                        tvNew.setText(s + "折");
                    }
                } else {
                    tvNew.setVisibility(View.GONE);
                }
                tvGameName.setText(datas.getC().getGamename());
                gamename = datas.getC().getGamename();
                tvTopGameName.setText(datas.getC().getGamename());
                // Fills up to three labels from getFuli(); with fewer entries or a null list, the
                // exception stops at the first missing entry and the remaining labels keep their
                // previous text.
                try {
                    tvLab1.setText(datas.getC().getFuli().get(0));
                    tvLab2.setText(datas.getC().getFuli().get(1));
                    tvLab3.setText(datas.getC().getFuli().get(2));
                } catch (Exception e) {

                }

                tvGameScore.setText(datas.getC().getScore());
                tvGameStyle.setText(datas.getC().getCellAbstract());
                // A fresh list on each response with one entry, so the pager has a single page:
                // the JianjieFragment for this gid with type "4".
                mFragments = new ArrayList<>();
                mFragments.add(JianjieFragment.getInstance(gid, "4"));
                // Posted sticky, so a subscriber that registers after this post still gets the
                // latest detail; the code 30 is passed as it is.
                EventBus.getDefault().postSticky(new EventCenter(30, gameDetail));
                // Pages are looked up by position in mFragments, and the page count is that list's
                // size.
                mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return mFragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return mFragments.size();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                            LogUtils.e("实例化fragment" + position);
                        return super.instantiateItem(container, position);
                    }
                };
                viewPager.setAdapter(mAdapter);
                viewPager.setCurrentItem(0);
                viewPager.setOffscreenPageLimit(0);

                // A second page listener beside the one from initView, and both run on each
                // selection; this one passes the new position to resetHeight and then selects that
                // same position again.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        viewPager.resetHeight(position);
                        viewPager.setCurrentItem(position);
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });

                // Built over ImgDatas; a child click copies all URLs into a String array under
                // "imgurl" and the clicked position under "index", then opens ImageActivity.
                ImageAdapter imageAdapter = new ImageAdapter(R.layout.item_image_layout, ImgDatas);
                imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(context, ImageActivity.class);
                        String[] ss = new String[ImgDatas.size()];
                        for (int i = 0; i < ImgDatas.size(); i++) {
                            ss[i] = ImgDatas.get(i);
                        }
                        intent.putExtra("imgurl", ss);
                        intent.putExtra("index", position);

                        startActivity(intent);
                    }
                });
                imageAdapter.notifyDataSetChanged();
                // The icon and the header background both load pic1; the header goes through Glide
                // with BlurTransformation(context, 25, 4) followed by CenterCrop.
                simpleDraweeView.setImageURI(Uri.parse(datas.getC().getPic1()));

                Glide.with(context).load(Uri.parse(datas.getC().getPic1())).bitmapTransform(new BlurTransformation(context, 25, 4), new CenterCrop(context)).into(topBgIv);

            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.gamedetail_iv_comment:
                //发表评论

                if (MyApplication.isLogined) {
                    Util.skip(this, DealServiceActivity.class);
                } else {
                    Util.skip(this, LoginActivity.class);
                }

                break;
            case R.id.gamedetail_iv_share:
                // Returns before any dialog is built when the user is not logged in.
                if (!MyApplication.isLogined) {
                    Util.skip(this, LoginActivity.class);
                    return;
                }
                // The dialog is shown first, then its window is anchored to the bottom, given zero
                // padding and made full width with wrap-content height.
                final InvateDialog invateDialog = new InvateDialog(context,
                        R.style.style_dialog);
                invateDialog.show();
                Window window = invateDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.BottomDialog_Animation);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);


                // One ShareParams serves every option in this dialog: a web page with a fixed
                // title and text, a link carrying the current user's id as uid, and the user_logo
                // image.
                final ShareParams shareParams = new ShareParams();
                shareParams.setTitle("这是个碉堡的链接，胆小勿入！");
                shareParams.setText("变态手游盒子，敢进敢送");
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setUrl(HttpUrl.URL_RELEASE + "welcome2/index?uid=" + MyApplication.id);
                shareParams.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_logo));

                // Each option starts its share and then dismisses the dialog at once; share
                // results are only logged.
                invateDialog.setClicklistener(new InvateDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        invateDialog.dismiss();
                    }

                    @Override
                    public void doQQShare() {
                        // QQ and QZone share on the click's own thread with the user_logo image
                        // already set.
                        JShareInterface.share(QQ.Name, shareParams, new PlatActionListener() {

                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                LogUtils.e("分享成功");
                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                LogUtils.e("分享错误");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                LogUtils.e("分享取消");
                            }
                        });
                        invateDialog.dismiss();
                    }

                    @Override
                    public void doQQZoneShare() {
                        JShareInterface.share(QZone.Name, shareParams, new PlatActionListener() {

                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                LogUtils.e("分享成功");
                            }

                            @Override
                            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                LogUtils.e("分享错误");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                LogUtils.e("分享取消");
                            }
                        });
                        invateDialog.dismiss();
                    }

                    @Override
                    public void doWechatShare() {
                        // The WeChat options decode a different image on a new thread and set it
                        // on the shared params before sharing, which replaces user_logo; a success
                        // also shows a toast.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wancms_no_records);
                                shareParams.setImageData(bitmap);
                                JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {

                                    @Override
                                    public void onComplete(Platform platform, int i,
                                                           HashMap<String, Object> hashMap) {
                                        LogUtils.e("分享成功");
                                        Util.toast(context, "分享成功");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, int i1,
                                                        Throwable throwable) {
                                        LogUtils.e("分享错误");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        LogUtils.e("分享取消");
                                    }
                                });
                            }
                        }).start();


                        invateDialog.dismiss();
                    }

                    @Override
                    public void doWechatZonehare() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.wancms_no_records);
                                shareParams.setImageData(bitmap);
                                JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {

                                    @Override
                                    public void onComplete(Platform platform, int i,
                                                           HashMap<String, Object> hashMap) {
                                        LogUtils.e("分享成功");
                                        Util.toast(context, "分享成功");

                                    }

                                    @Override
                                    public void onError(Platform platform, int i, int i1,
                                                        Throwable throwable) {
                                        LogUtils.e("分享错误");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        LogUtils.e("分享取消");
                                    }
                                });
                            }
                        }).start();

                        invateDialog.dismiss();
                    }

                });
                break;

            // Same result as the tv_back case: the screen is closed.
            case R.id.game_details_back:
                finish();
                break;
            case R.id.game_details_btn_download:
                // Passes the fields set by the response; a click before the response arrives
                // passes a null gamename and empty URLs.
                if (MyApplication.isLogined) {
                    H5WebActivity.startself(context,gamename,weburl,openurl);

                } else {
                    LoginActivity.startSelf(context);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Stores gid, which initView reads, and the type under "gametype".
     */
    public static void startSelf(Context context, String gid, String type) {
        Intent intent = new Intent(context, H5GameDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("gametype", type);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 from a screen started by this one closes this screen as well.
        if (resultCode == 200) {
            finish();
        }
    }
}
