/*
 * Shows one gift pack and lets the user claim it or copy its code. initView reads the "type" and
 * "cid" extras and asks NetWork.getGiftDetail for the detail; a response with code 1 fills the
 * views and stores giftBean, which the click handler needs, so clicks before then do nothing.
 * Claiming calls GetDataImpl.getDetailsCodeUrl on an AsyncTask; on success it marks giftBean as
 * claimed, saves the code, copies it to the clipboard, shows a dialog and posts a sticky
 * GAME_GIFT_DETAIL event. gameType decides whether tapping the game row opens H5GameDetailActivity
 * ("4") or goes through Util.gotoGame.
 */
package com.box.aiqu.activity.function.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.main.h5.H5GameDetailActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GIftDetailBean;
import com.box.aiqu.domain.GiftCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * desc :礼包详情页
 */
public class GiftDetailActivity extends BaseActivity {
    @BindView(R.id.dialog_gift_content)
    TextView tvContent;
    @BindView(R.id.dialog_gift_time)
    TextView tvTime;
    @BindView(R.id.tv_user_way)
    TextView tvUse;
    @BindView(R.id.game_item_sdv)
    ImageView gameIconIv;
    @BindView(R.id.tv_game_name)
    TextView gameNameTv;
    @BindView(R.id.game_item_style)
    TextView gameSizeTv;
    @BindView(R.id.game_welfare1)
    TextView gameWelfare1;
    @BindView(R.id.game_welfare2)
    TextView gameWelfare2;
    @BindView(R.id.game_welfare3)
    TextView gameWelfare3;
    @BindView(R.id.gift_item_content)
    TextView giftCountTv;
    @BindView(R.id.gift_item_receive)
    TextView copyTv;
    @BindView(R.id.dialog_gift_limit)
    TextView limitTv;
    @BindView(R.id.tv_title)
    TextView giftNameTv;

    /**
     * gameType starts as "0", but initView overwrites it with the "type" extra, which is null when
     * the extra is absent; the "4".equals check tolerates null.
     */
    private String cid, gameType = "0";
    /**
     * Null until a detail response with code 1 arrives; the claim flow later changes its status
     * and card_info in place.
     */
    private GIftDetailBean.DataBean giftBean;

    /**
     * The binding class attaches this to the game row and the receive button.
     */
    @OnClick({R.id.game_rv_item, R.id.gift_item_receive})
    public void onViewClick(View view) {
        // Until the detail has loaded there is no gift id, game id or status to act on, so both
        // clicks are ignored.
        if (giftBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.game_rv_item://跳转到游戏详情
                if ("4".equals(gameType)) {
                    H5GameDetailActivity.startSelf(context, giftBean.getGid(), "4");
                } else {
                    Util.gotoGame(context, giftBean.getGid(), gameType, false);
                }
                break;
            case R.id.gift_item_receive://礼包领取或者复制
                // Status "1" means already claimed, so the button copies the stored code instead
                // of asking the server again.
                if ("1".equals(giftBean.getStatus())) {
                    //已领取
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("simple text", giftBean.getCard_info());
                        clipboard.setPrimaryClip(clip);
                    } else {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(giftBean.getCard_info());
                    }
                    // The dialog shows the usage text card_context, while the clipboard gets the
                    // code card_info.
                    DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", giftBean.getCard_context());
                } else {
                    //领取
                    new AsyncTask<Void, Void, GiftCode>() {
                        //领取礼包对接
                        @Override
                        protected GiftCode doInBackground(Void... params) {
                            // Sends the gift id, the stored "uid", gameType and the game id.
                            return GetDataImpl.getInstance(context).getDetailsCodeUrl(giftBean.getId(), SaveUserInfoManager.getInstance(context).get("uid"), gameType, giftBean.getGid());
                        }

                        @Override
                        protected void onPostExecute(GiftCode model) {
                            super.onPostExecute(model);
                            if (model != null) {
                                // 解析成功
                                if (1 == model.getCode()) {//code=1为请求成功
                                    // Posted sticky, so a subscriber that registers after this
                                    // moment still receives the last such event.
                                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.GAME_GIFT_DETAIL));
                                    // 赋值
                                    giftBean.setStatus("1");
                                    // When the code is 1, model.getData() is expected to be
                                    // non-null here.
                                    giftBean.setCard_info(model.getData().getCode());
                                    giftCountTv.setText("礼包码：" + giftBean.getCard_info());
                                    copyTv.setText("复制");
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("simple text", giftBean.getCard_info());
                                        clipboard.setPrimaryClip(clip);
                                    } else {
                                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        clipboard.setText(giftBean.getCard_info());
                                    }
                                    DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", giftBean.getCard_context());
                                } else {
                                    // 错误提示
                                    Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {//领取失败相关信息处理
                                // A null result, whatever its cause, is reported only as a failed
                                // claim.
                                Toast.makeText(context, "领取失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_gift_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.colorWhite);
        initTitle(R.id.navigation_title, R.id.tv_back, "礼包详情");
        // Both extras are read before getGiftDetail, which sends them with the request.
        gameType = getIntent().getStringExtra("type");
        cid = getIntent().getStringExtra("cid");
        getGiftDetail();
    }

    private void getGiftDetail() {//礼包详情对接
        // Sends the stored "uid" with the extras; the results only affect the views from
        // onResponse.
        NetWork.getInstance().getGiftDetail(SaveUserInfoManager.getInstance(this).get("uid"), cid, gameType, new OkHttpClientManager.ResultCallback<GIftDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GIftDetailBean bean) {
                // Any code other than 1 leaves every view untouched and giftBean null, so the
                // buttons stay inert.
                if (bean.getCode() == 1) {
                    giftBean = bean.getData();
                    tvContent.setText(giftBean.getExcerpt());
                    tvTime.setText(giftBean.getEnd_time());
                    tvUse.setText(giftBean.getCard_context());
                    // An empty or null paymoney shows the no-condition text; otherwise the raw
                    // value is shown.
                    if (TextUtils.isEmpty(giftBean.getPaymoney())) {
                        limitTv.setText("无条件");
                    } else {
                        limitTv.setText(giftBean.getPaymoney());
                    }
                    giftNameTv.setText(giftBean.getName());
                    gameNameTv.setText(bean.getData().getGamename());
                    // Size and welfare are joined with no separator.
                    gameSizeTv.setText(bean.getData().getGamesize() + bean.getData().getWelfare());
                    //接受福利
                    if (bean.getData().getFuli() != null) {
                        if (bean.getData().getFuli().size() == 0) {
                            gameWelfare1.setVisibility(View.INVISIBLE);
                            gameWelfare2.setVisibility(View.INVISIBLE);
                            gameWelfare3.setVisibility(View.INVISIBLE);
                        } else if (bean.getData().getFuli().size() == 1) {
                            gameWelfare1.setText(bean.getData().getFuli().get(0));
                            gameWelfare2.setVisibility(View.INVISIBLE);
                            gameWelfare3.setVisibility(View.INVISIBLE);
                        } else if (bean.getData().getFuli().size() == 2) {
                            gameWelfare1.setText(bean.getData().getFuli().get(0));
                            gameWelfare2.setText(bean.getData().getFuli().get(1));
                            gameWelfare3.setVisibility(View.INVISIBLE);
                        } else {
                            gameWelfare1.setText(bean.getData().getFuli().get(0));
                            gameWelfare2.setText(bean.getData().getFuli().get(1));
                            gameWelfare3.setText(bean.getData().getFuli().get(2));
                        }
                    }
                    // The icon is loaded only when a picture address is present; otherwise
                    // gameIconIv keeps whatever it showed before.
                    if (!TextUtils.isEmpty(bean.getData().getPic())) {
                        Glide.with(context).load(Uri.parse(bean.getData().getPic())).into(gameIconIv);
                    }
                    if ("1".equals(bean.getData().getStatus())) {//领取状态1已领取 0未领取
                        giftCountTv.setText("礼包码：" + giftBean.getCard_info());
                        copyTv.setText("复制");
                    } else {
                        // When unclaimed, the count line shows the remaining number and the button
                        // offers claiming.
                        giftCountTv.setText("剩余：" + giftBean.getRemain_num() + "个");
                        copyTv.setText("领取");
                    }
                }
            }
        });

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {

        }
    }
}
