/*
 * Shows one gift pack of a game and lets the user copy its code or claim a new one. The game data
 * arrives as an EventCenter event with code 340 and is stored in gameDetail. The intent extras
 * "type" and "position" choose between the normal and the paid gift list and pick the entry.
 * initView fills the labels from that entry. onViewClick either opens the game or, for the receive
 * button, copies a code already held, or requests a code on a background task and copies it when
 * the server answers. A successful claim writes the code and status back into the shared
 * gameDetail entry, so later taps take the copy path.
 */
package com.box.aiqu.activity.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameDetail;
import com.box.aiqu.domain.GiftCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.bumptech.glide.Glide;

/**
 * 礼包详情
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
    @BindView(R.id.game_welfare)
    TextView gameWelfare;
    @BindView(R.id.gift_item_giftname)
    TextView giftNameTv;
    @BindView(R.id.gift_item_content)
    TextView giftCountTv;

    /**
     * Shows 开始 when yxtype is "4" and 下载 otherwise, matching which screen onViewClick opens for
     * the game row.
     */
    @BindView(R.id.game_download_tv)
    TextView downloadTv;
    /**
     * Shows 复制 when the entry's status is "1" and 领取 otherwise, mirroring the branch onViewClick
     * takes on a tap.
     */
    @BindView(R.id.gift_item_receive)
    TextView copyTv;
    @BindView(R.id.dialog_gift_limit)
    TextView limitTv;

    private int giftType = 1;// 1 普通礼包，其他 充值礼包

    /**
     * Filled only by onEventComming for code 340. Every method here uses it without a null check,
     * so that event has to be delivered before initView and before any click.
     */
    private GameDetail.CBean gameDetail;
    private int position;//礼包点击的位置


    /**
     * The intent extras are read first because every label below is looked up by giftType and
     * position. position defaults to 0; a position past the end of the chosen list throws
     * IndexOutOfBoundsException.
     */
    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "礼包详情");
        giftType = getIntent().getIntExtra("type", 1);//获取是否为充值礼包
        position = getIntent().getIntExtra("position", 0);
        if (giftType == 1) {
            tvContent.setText(gameDetail.getGift().get(position).getExcerpt());
            tvTime.setText(gameDetail.getGift().get(position).getEnd_time());
            tvUse.setText(gameDetail.getGift().get(position).getUse_explain());
            // Only normal gifts replace an empty paymoney with 无条件; paid gifts show the value as
            // it is.
            limitTv.setText(TextUtils.isEmpty(gameDetail.getGift().get(position).getPaymoney()) ? "无条件" : gameDetail.getGift().get(position).getPaymoney());
            giftNameTv.setText(gameDetail.getGift().get(position).getName());
            giftCountTv.setText("剩余：" + gameDetail.getGift().get(position).getRemain_num() + "个");
            // Status "1" means the user already holds a code, so the button offers copy; any other
            // value offers claim. A null status throws at this equals call.
            if (gameDetail.getGift().get(position).getStatus().equals("1")) {
                copyTv.setText("复制");
            } else {
                copyTv.setText("领取");
            }
        } else {
            // Any type other than 1, for example 2, reads getPaygift() with the same position.
            tvContent.setText(gameDetail.getPaygift().get(position).getExcerpt());
            tvTime.setText(gameDetail.getPaygift().get(position).getEnd_time());
            tvUse.setText(gameDetail.getPaygift().get(position).getUse_explain());
            limitTv.setText(gameDetail.getPaygift().get(position).getPaymoney());
            giftNameTv.setText(gameDetail.getPaygift().get(position).getName());
            giftCountTv.setText("剩余：" + gameDetail.getPaygift().get(position).getRemain_num() + "个");
            if (gameDetail.getPaygift().get(position).getStatus().equals("1")) {
                copyTv.setText("复制");
            } else {
                copyTv.setText("领取");
            }
        }

        gameNameTv.setText(gameDetail.getGamename());
        gameSizeTv.setText(gameDetail.getCellAbstract());
        gameWelfare.setText(gameDetail.getBox_content());

        // Glide loads the icon from pic1 asynchronously, so the image may appear after the text
        // labels.
        Glide.with(context).load(Uri.parse(gameDetail.getPic1())).into(gameIconIv);

        // For yxtype "4", onViewClick opens the game in a browser instead of downloading it, so
        // the label reads 开始.
        if ("4".equals(gameDetail.getYxtype())) {
            downloadTv.setText("开始");
        } else {
            downloadTv.setText("下载");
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
    protected void onEventComming(EventCenter center) {
        // Only code 340 is handled, and its payload is cast to GameDetail.CBean, so any other
        // payload type under that code throws ClassCastException. Other codes are ignored.
        switch (center.getEventCode()) {
            case 340:
                gameDetail = (GameDetail.CBean) center.getData();
                break;
            default:
                break;
        }
    }


    /**
     * Both ids come through here: game_rv_item opens the game, and gift_item_receive copies or
     * claims the code.
     */
    @OnClick({R.id.game_rv_item, R.id.gift_item_receive})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.game_rv_item:
                // Yxtype "4" starts ExternalBrowserActivity with this screen's own gameName extra
                // plus the game's web and open URLs. Every other type goes to GameDetailActivity
                // with the game id and yxtype.
                if ("4".equals(gameDetail.getYxtype())) {
                    Intent intent = new Intent(context, ExternalBrowserActivity.class);
                    intent.putExtra("game_name", getIntent().getStringExtra("gameName"));
                    intent.putExtra("web_url", gameDetail.getWeburl());
                    intent.putExtra("open_url", gameDetail.getOpenurl());
                    startActivity(intent);
                } else {
                    GameDetailActivity.startSelf(context, gameDetail.getId(), gameDetail.getYxtype());
                }
                break;
            case R.id.gift_item_receive:
                // The two branches below run the same steps, one against getGift() and one against
                // getPaygift(), so a change to one usually belongs in the other as well.
                if (giftType == 1) {
                    //普通礼包
                    if ("1".equals(gameDetail.getGift().get(position).getStatus())) {
                        // 复制
                        if (Build.VERSION.SDK_INT > 11) {
                            // API levels above 11 use ClipData with
                            // android.content.ClipboardManager; lower levels fall back to
                            // android.text.ClipboardManager.setText.
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText("simple text", gameDetail.getGift().get(position).getCard_info()));
                        } else {
                            android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(gameDetail.getGift().get(position).getCard_info());
                        }
                        // The confirmation dialog also shows the gift's use explanation.
                        DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", gameDetail.getGift().get(position).getUse_explain());
                    } else {
                        // The request sends the gift id, user id, yxtype and game id from a worker
                        // thread. onPostExecute then runs on the main thread, where it can touch
                        // the clipboard, dialogs and toasts.
                        new AsyncTask<Void, Void, GiftCode>() {
                            @Override
                            protected GiftCode doInBackground(Void... voids) {
                                return GetDataImpl.getInstance(context).getDetailsCodeUrl(gameDetail.getGift().get(position).getGiftid(), AppService.getUserInfo().getId(), gameDetail.getYxtype(), gameDetail.getId());
                            }

                            @Override
                            protected void onPostExecute(GiftCode object) {
                                super.onPostExecute(object);
                                // A null result means the request returned nothing and is reported
                                // as 领取失败. Otherwise getA() == 1 means success, and getB() holds
                                // the message shown on failure.
                                if (object != null) {
                                    if (object.getA() == 1) {
                                        // Storing status "1" and the new code in the shared entry
                                        // makes the next tap take the copy branch without another
                                        // request.
                                        gameDetail.getGift().get(position).setStatus("1");
                                        gameDetail.getGift().get(position).setCard_info(object.getC().getCode());
                                        ((android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(object.getC().getCode());
                                        DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", gameDetail.getGift().get(position).getUse_explain());
                                    } else {
                                        Toast.makeText(context, object.getB(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // 没有返回结果
                                    String info = "领取失败";
                                    Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    }

                } else {
                    //充值礼包
                    if ("1".equals(gameDetail.getPaygift().get(position).getStatus())) {
                        // 复制
                        if (Build.VERSION.SDK_INT > 11) {
                            // Uses the same clipboard split as the normal gift path, but reads the
                            // paid gift's card_info.
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText("simple text", gameDetail.getPaygift().get(position).getCard_info()));
                        } else {
                            android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(gameDetail.getPaygift().get(position).getCard_info());
                        }
                        DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", gameDetail.getPaygift().get(position).getUse_explain());

                    } else {
                        // Sends the same claim request as for normal gifts, but with the paid
                        // gift's id. A success updates the getPaygift() entry at the same
                        // position.
                        new AsyncTask<Void, Void, GiftCode>() {
                            @Override
                            protected GiftCode doInBackground(Void... integers) {
                                return GetDataImpl.getInstance(context).getDetailsCodeUrl(gameDetail.getPaygift().get(position).getGiftid(), AppService.getUserInfo().getId(), gameDetail.getYxtype(), gameDetail.getId());
                            }

                            @Override
                            protected void onPostExecute(GiftCode giftCode) {
                                super.onPostExecute(giftCode);
                                if (giftCode != null) {
                                    if (giftCode.getA() == 1) {
                                        gameDetail.getPaygift().get(position).setStatus("1");
                                        gameDetail.getPaygift().get(position).setCard_info(giftCode.getC().getCode());
                                        ((android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(giftCode.getC().getCode());
                                        DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", gameDetail.getPaygift().get(position).getUse_explain());
                                    } else {
                                        Toast.makeText(context, giftCode.getB(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // 没有返回结果
                                    String info = "领取失败";
                                    Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    }
                }
                break;
        }
    }
}
