/*
 * Lets a logged-in user put a game sub-account up for sale, or edit an existing listing when
 * started with an id. initView wires up the widgets. With no id it shows a notice dialog; with an
 * id it loads the listing, and a background thread downloads the listing's screenshots and passes
 * them to mHandler on the main thread. Click handlers, a popup and input dialogs fill the fields
 * that later go into the request, and a price watcher keeps the shown earnings current. Submission
 * runs in order: commitListenerImpl validates, showMessageDialog asks for a code, then
 * requestDealSell uploads, with mInSubmitProcess blocking a second submit while one is in flight.
 */
package com.box.aiqu.activity.deal.TradeSell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.deal.DealsellPhotoAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.CodeDataMsgResult;
import com.box.aiqu.domain.DealChangeResult;
import com.box.aiqu.domain.DealsellPhotoBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameServerListResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.DealSellServerDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class DealSellActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper bound on screenshots, counted as flag-2 entries in mListPhoto; it also decides whether
     * the trailing add tile is kept.
     */
    private final int MAX_PHOTO = 6;

    /**
     * Intent extra key for the id of an existing listing; startSelfModify sets it, and initView
     * reads it into oldId.
     */
    private static final String ID = "id";

    private TextView activityTitle;
    private ImageView imageLeft;

    private ConstraintLayout selectGame;
    private ConstraintLayout selectXiaohao;

    private TextView showGame;
    private TextView showXiaohao;

    private ConstraintLayout selectDevice;       //选择安卓/苹果设备
    private TextView showDevice;

    private ConstraintLayout dealTitle;         //输入商品标题
    private RelativeLayout dealDes;            //输入商品描述
    private ConstraintLayout dealSecondPwd;    //输入二级密码
    private TextView showTitle;         //标题
    private TextView showDes;           //描述

    private TextView showEarnings;      //显示出售可得
    EditText gameZone;                  //游戏区服
    private EditText sellPrice;         //输入价格

    private Button btnSell;     //确认出售

    private DealsellPhotoAdapter adapterPhoto;
    private RecyclerView recyclerViewPhoto;
    /**
     * Selected screenshots (flag 2, holding a file path) come first, followed by one add tile
     * (flag 1, empty path) whenever there are fewer than MAX_PHOTO entries. Insertion code relies
     * on that tile being last, and requestDealSell relies on the photos being first.
     */
    private List<DealsellPhotoBean> mListPhoto;
    private PopupWindow popupWindow;
    private TextView textViewPop1;
    private TextView textViewPop2;

    private FragmentManager fragmentManager;

    private String gameId;      //游戏ID
    private String xiaohaoId;   //小号ID
    private String zone;        //游戏区服

    /**
     * Last parsed price, clamped to at least 5 by the watcher and 0 when the field is empty;
     * commitListenerImpl requires at least 6.
     */
    private int inputPrice;         //输入价格
    /**
     * Earnings figure shown to the user and sent as the received amount; it comes from
     * inputPriceContentChanged, or from the server when a listing is loaded.
     */
    private int earningPTB;         //出售可得(PTB)

    /**
     * Set before requestDealSell and cleared in both of its callbacks, so pressing OK in the code
     * dialog again while an upload runs sends nothing.
     */
    private boolean mInSubmitProcess = false;

    /**
     * Built on the main thread as a field, so messages posted from the download thread run here
     * and may touch the adapter and views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Inserts the downloaded file before the last entry, which is expected to be the
                // add tile. Example: five photos plus the tile make six entries; inserting gives
                // seven, so the tile at the end is removed and six photos remain with no tile.
                case 100: {    //本地列表中增加一张图片
                    if (getPhotoCount() < MAX_PHOTO) {
                        mListPhoto.add(mListPhoto.size() - 1, new DealsellPhotoBean(2, msg.obj.toString()));
                        if (mListPhoto.size() > MAX_PHOTO) {
                            mListPhoto.remove(mListPhoto.size() - 1);
                        }
                        adapterPhoto.notifyDataSetChanged();
                    }
                    break;
                }
                // Reads a result map from msg.obj; only a resultStatus equal to the string 9000
                // counts as success and closes the screen.
                case 1000: {    //接收支付回调
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    String resultInfo = result.get("result");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    };

    /**
     * Title, description and second password entered through DialogDealSellInput, or filled from a
     * loaded listing; empty until set.
     */
    private String title = "";
    private String des = "";
    private String secondPwd = "";

    /**
     * Request codes that onActivityResult uses to tell the image picker result from the
     * game/sub-account selection result.
     */
    private int REQUEST_CODE = 11; //选取图片code
    private int REQUEST_CODE_SELECT_GAME = 111;

    /**
     * Empty for a new listing and holds the listing id in edit mode; it switches the submit call
     * and blocks changing the game or sub-account.
     */
    private String oldId = "";

    /**
     * Filled from an ADD_BUY_SELL_DATA event and sent with both create and modify requests; it
     * stays empty if no such event arrives.
     */
    private String addBuyId = "";

    public static void startSelfNew(Context context) {
        Intent intent = new Intent(context, DealSellActivity.class);
        context.startActivity(intent);
    }

    public static void startSelfModify(Context context, String oldId) {
        Intent intent = new Intent(context, DealSellActivity.class);
        intent.putExtra(ID, oldId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_sell;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        // Sends a visitor who is not logged in to the login screen and closes this one.
        if (!AppService.isLogined) {
            Util.gotoLogin(this);
            finish();
        }

        fragmentManager = getSupportFragmentManager();

        activityTitle = (TextView) findViewById(R.id.toolbar_title);
        activityTitle.setText("我要卖号");

        imageLeft = (ImageView) findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        selectGame = (ConstraintLayout) findViewById(R.id.select_game_root);
        selectGame.setOnClickListener(this);

        selectXiaohao = (ConstraintLayout) findViewById(R.id.select_xiaohao_root);
        selectXiaohao.setOnClickListener(this);
        showGame = (TextView) findViewById(R.id.show_game);
        showXiaohao = (TextView) findViewById(R.id.show_xiaohao);

        selectDevice = (ConstraintLayout) findViewById(R.id.select_device_root);
        showDevice = (TextView) findViewById(R.id.text_device);
        selectDevice.setOnClickListener(this);

        dealTitle = (ConstraintLayout) findViewById(R.id.title_root);
        dealTitle.setOnClickListener(this);

        dealDes = (RelativeLayout) findViewById(R.id.description_root);
        dealDes.setOnClickListener(this);

        dealSecondPwd = (ConstraintLayout) findViewById(R.id.secondpwd_root);
        dealSecondPwd.setOnClickListener(this);

        showTitle = (TextView) findViewById(R.id.title_show);
        showDes = (TextView) findViewById(R.id.des_show);

        showEarnings = (TextView) findViewById(R.id.show_earnings);     //根据价格计算（手续费为最高的）
        gameZone = (EditText) findViewById(R.id.input_zone);
        sellPrice = (EditText) findViewById(R.id.input_price);

        sellPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes earnings on each edit. Typed values below 5 are treated as 5 without
            // changing the visible text, so typing 3 shows the earnings for 5, which is 0.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    inputPrice = Integer.parseInt(s.toString());
                    if(inputPrice<5){
                        inputPrice=5;
                    }
                    inputPriceContentChanged(inputPrice);
                } else {
                    inputPrice = 0;
                    inputPriceContentChanged(0);
                }
            }

        });

        btnSell = (Button) findViewById(R.id.btn_sell);
        btnSell.setOnClickListener(this);

        mListPhoto = new ArrayList<>();
        // The list starts with only the add tile, so the grid first shows a single add cell.
        mListPhoto.add(new DealsellPhotoBean(1, ""));
        adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo, mListPhoto);
        adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_delete: {
                        // Only photo entries can be deleted. After removal the tail is checked so
                        // an add tile is appended only if one is not already last; this matters
                        // when the list was full (six photos, no tile).
                        if (mListPhoto.get(position).getFlag() == 2) {  //删除已选图片
                            mListPhoto.remove(position);
                            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() != 1) {  //列表尾为+号时防止2次添加
                                mListPhoto.add(new DealsellPhotoBean(1, ""));
                            }
                            adapterPhoto.notifyDataSetChanged();
                        }
                        break;
                    }
                    case R.id.image_photo: {
                        // Only the add tile opens the picker, and the number allowed in one pick
                        // is the number of free slots, so the picker cannot push the total past
                        // MAX_PHOTO.
                        if (mListPhoto.get(position).getFlag() == 1) {
                            //调用第三方界面，选择图片
                            if (getMaxSelectCount() < 1) {
                                Toast.makeText(DealSellActivity.this, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
                            } else {
                                ImageSelectorActivity.openActivity(DealSellActivity.this, REQUEST_CODE, false,
                                        false, false, getMaxSelectCount(), null);
                            }
                        }
                        break;
                    }
                }
            }
        });

        recyclerViewPhoto = (RecyclerView) findViewById(R.id.recycler_photo);
        recyclerViewPhoto.setAdapter(adapterPhoto);
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(this, 3));

        // A missing or empty extra is normalised to "" so later checks can call oldId.equals
        // without a null test.
        oldId = getIntent().getStringExtra(ID);
        if (oldId == null || oldId.equals("")) {
            oldId = "";
            DialogDealSellNotice.showDialog(getSupportFragmentManager());
        } else {
            requestGameDetail(oldId);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventCenter.EventCode.ADD_BUY_SELL_DATA) {
            // Keeps the id carried by the event so requestDealSell can send it.
            addBuyId = (String) eventCenter.data;
        }
    }



    /**
     * Builds "yx" plus the current time in milliseconds plus a four-digit number: nextInt(9999)
     * gives 0 to 9998, and % 9000 + 1000 maps that into 1000 to 9999 (for example 9998 becomes
     * 1998).
     */
    private String getOutTradeNo() {
        String timeNow = System.currentTimeMillis() + "";
        Random r = new Random();
        int rn = r.nextInt(9999);
        int table = rn % 9000 + 1000;
        return "yx" + timeNow + table;
    }

    /**
     * Edit mode: fetches the listing for the current user's uid and copies its values into the
     * fields and views, then restores its screenshots as local files.
     */
    private void requestGameDetail(String id) {
        showLoadingDialog();
        NetWork.getInstance().requestTradeChange(SaveUserInfoManager.getInstance(context).get("uid"), id, new OkHttpClientManager.ResultCallback<DealChangeResult>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                LogUtils.e("onError");
            }

            @Override
            public void onResponse(final DealChangeResult response) {

                dismissLoadingDialog();

                gameId = response.getData().getGid();
                xiaohaoId = response.getData().getXiaohao_id();
                showGame.setText(response.getData().getGamename());
                showXiaohao.setText(response.getData().getNickname());
                showDevice.setText(response.getData().getDevicetype());
                gameZone.setText(response.getData().getServer());

                // The server price is parsed as a float and truncated, so "99.9" becomes 99.
                // Setting the text runs the price watcher at once, which computes earnings; the
                // next lines then overwrite earningPTB with the server's own figure.
                inputPrice = (int) Float.parseFloat(response.getData().getPrices());
                sellPrice.setText(""+inputPrice);
                earningPTB = (int) Float.parseFloat(response.getData().getGathering());
                showEarnings.setText("出售可得：" + earningPTB + "余额");

                title = response.getData().getTitle();
                showTitle.setText(title);
                des = response.getData().getDescribe();
                showDes.setText(des);
                secondPwd = response.getData().getSecondary_code();

                // Glide's FutureTarget.get blocks until the download finishes, so the loop runs on
                // its own thread and hands each file path to mHandler with what = 100.
                new Thread() {
                    @Override
                    public void run() {
                        for (DealChangeResult.DataBean.PicBean picItem : response.getData().getPic()) {
                            String imgurl = picItem.getUrl();
                            // The local file name is the part of the URL after the last slash, so
                            // two pictures with the same final segment share one file under
                            // dealimg.
                            String fileName = imgurl.substring(imgurl.lastIndexOf("/") + 1);
                            try {
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  //SDCard存在的情况
                                    FutureTarget<File> target = Glide.with(DealSellActivity.this.context)
                                            .load(imgurl)
                                            .downloadOnly(100, 100);

                                    File file1 = target.get();  //这里file1就是文件缓存（装在本地地址）
                                    String sdCardPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/dealimg";
                                    File dirs = new File(sdCardPath);
                                    if (!dirs.exists()) {
                                        dirs.mkdirs();
                                    }
                                    String filePath = sdCardPath + "/" + fileName;
                                    File file2 = new File(filePath);
                                    // Opening and closing the stream creates or empties the target
                                    // file before Util.copy writes the cached image into it.
                                    FileOutputStream fos = new FileOutputStream(file2);
                                    fos.flush();
                                    fos.close();
                                    Util.copy(file1, file2);
                                    Message m = new Message();
                                    m.what = 100;
                                    m.obj = filePath;
                                    mHandler.sendMessage(m);
                                } else {
                                    // The toast must be posted to the UI thread because this code
                                    // runs on the download thread; it is shown once for each
                                    // picture.
                                    runOnUiThread(() -> Toast.makeText(DealSellActivity.this, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * Opens the selection screen for a game and sub-account; its result comes back in
     * onActivityResult under REQUEST_CODE_SELECT_GAME.
     */
    private void selectGameListenerImpl(){
        DealSellSelectActivity.startSelf(this,REQUEST_CODE_SELECT_GAME);
    }

    /**
     * Fee is 5% of the price with a floor of 5, and earnings are price minus fee (not below zero),
     * rounded down. Examples: 100 gives fee 5 and earnings 95; 200 gives fee 10 and earnings 190;
     * 6 gives fee 0.3, raised to 5, earnings 1; 5 gives 0.
     */
    private void inputPriceContentChanged(int prices){
        double rate=0.05;
        double fee = rate * prices;
        if (fee < 5) {
            fee = 5;
        } //手续费
        double profit = prices - fee;  //手续费之后所得账面
        if (profit < 0)
            profit = 0;//0元以上可得
        earningPTB = (int)Math.floor(profit*1);
        showEarnings.setText("出售可得：" + String.valueOf(earningPTB) + "余额");
    }

    //选择安卓/苹果设备
    private void selectDeviceListenerImpl() {
            // The popup offers the two device choices; picking one closes it and writes the label
            // into showDevice, which requestDealSell later reads as the device type.
            View popView = LayoutInflater.from(this).inflate(R.layout.layout_deal_pop_device, null);
            textViewPop1 = (TextView) popView.findViewById(R.id.text_pop_1);
            textViewPop2 = (TextView) popView.findViewById(R.id.text_pop_2);

            textViewPop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    showDevice.setText("安卓");
                }
            });
            textViewPop2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    showDevice.setText("苹果");
                }
            });
            try {
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
                int[] location = new int[2];
                showDevice.getLocationOnScreen(location);
                popupWindow.setAnimationStyle(R.style.style_pop_animation);
                // Dims the whole window while the popup is open; the dismiss listener restores
                // full opacity and clears popupWindow.
                backgroundAlpha(0.5f);
                popupWindow.showAsDropDown(showDevice);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        popupWindow = null;
                        backgroundAlpha(1f);
                    }
                });
                // Highlights whichever option matches the current label; any label other than the
                // Android one highlights the second option.
                String deviceType = showDevice.getText().toString();
                if (deviceType.equals("安卓")) {
                    textViewPop1.setTextColor(getResources().getColor(R.color.new_primary_color));
                    textViewPop2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                } else {
                    textViewPop1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                    textViewPop2.setTextColor(getResources().getColor(R.color.new_primary_color));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Changes the alpha of the activity's own window, so the whole screen fades, not just the area
     * behind the popup.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //输入商品标题
    private void inputTitleListenerImpl() {
            // DialogDealSellInput reads its heading, hint, length limits (6 to 20 here) and any
            // previous text from this bundle; the listener stores the confirmed text in both the
            // view and the field.
            Bundle bundle = new Bundle();
            bundle.putString("title", "商品标题");
            bundle.putString("hint", "说说账号亮点，6-20字体");
            bundle.putInt("inputmin", 6);
            bundle.putInt("inputmax", 20);
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("content", title);
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            DialogDealSellInput dialogInput = DialogDealSellInput.showDialog(fragmentTransaction, bundle);
            dialogInput.setListener(new DialogDealSellInput.OnInputCompleteListener() {
                @Override
                public void onInputComplete(String content) {
                    showTitle.setText(content);
                    title = content;
                }
            });
    }

    //输入商品描述
    private void inputDesListenerImpl() {

            // Same dialog as for the title, with limits of 10 to 100 characters and the current
            // description prefilled.
            Bundle bundle = new Bundle();
            bundle.putString("title", "商品描述");
            bundle.putString("hint", "可以按照角色等级、装备、道具等，10到100字以内，填写描述，可以更快速的完成交易哦!");
            bundle.putInt("inputmin", 10);
            bundle.putInt("inputmax", 100);
            if (!TextUtils.isEmpty(des)) {
                bundle.putString("content", des);
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            DialogDealSellInput dialogInput = DialogDealSellInput.showDialog(fragmentTransaction, bundle);
            dialogInput.setListener(new DialogDealSellInput.OnInputCompleteListener() {
                @Override
                public void onInputComplete(String content) {
                    showDes.setText(content);
                    des = content;
                }
            });

    }

    //输入二级密码
    private void inputSecondPwdListenerImpl() {

            // Limits are 4 to 200 characters. The confirmed value is kept only in secondPwd and
            // never shown on screen.
            Bundle bundle = new Bundle();
            bundle.putString("title", "二级密码");
            bundle.putString("hint", "若有二级密码必须填写。填写规范：仓库密码123456。该密码仅审核人员以及最终买家可见");
            bundle.putInt("inputmin", 4);
            bundle.putInt("inputmax", 200);
            if (!TextUtils.isEmpty(secondPwd)) {
                bundle.putString("content", secondPwd);
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            DialogDealSellInput dialogInput = DialogDealSellInput.showDialog(fragmentTransaction, bundle);
            dialogInput.setListener(new DialogDealSellInput.OnInputCompleteListener() {
                @Override
                public void onInputComplete(String content) {
                    secondPwd = content;
                }
            });
    }

    //点击“确认出售”按钮的动作
    private void commitListenerImpl() {
        // Checks run in this order and stop at the first failure with a toast: game, sub-account,
        // server zone, price of at least 6, title, then at least three screenshots. The
        // description and second password are optional here.
        if (TextUtils.isEmpty(gameId)) {
            Toast.makeText(this, "请选择游戏", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(xiaohaoId)) {
            Toast.makeText(this, "请选择小号", Toast.LENGTH_SHORT).show();
            return;
        }
        zone = gameZone.getText().toString();
        if (zone.length() < 1) {
            Toast.makeText(this, "请填写游戏区服", Toast.LENGTH_SHORT).show();
            return;
        }
        if (inputPrice < 6) {
            Toast.makeText(this, "不低于6元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请设置标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getPhotoCount() < 3) {
            Toast.makeText(this, "游戏截图不少于3张", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListPhoto.size() > 6) {
            Toast.makeText(this, "游戏截图不多于6张", Toast.LENGTH_SHORT).show();
            return;
        }

        // Submission continues only through the code dialog's OK callback.
        showMessageDialog();

    }

    //验证码确认窗口
    private AlertDialog yzmDialog;

    private void showMessageDialog() {

        // The dialog shows the computed earnings; its OK button passes the entered code, closes
        // the dialog and starts the upload unless one is already running.
        yzmDialog = DialogUtil.showDealSellYzmDialog(context, earningPTB, new DialogUtil.CommentBack() {
            @Override
            public void onOkClick(String yzm) {
                if (yzmDialog != null && yzmDialog.isShowing()) {
                    yzmDialog.dismiss();
                }
                if (!mInSubmitProcess) {
                    mInSubmitProcess = true;
                    requestDealSell(yzm);
                }
            }
        });
    }

    //进行出售
    private void requestDealSell(String yzm) {

        // Device type is taken from the shown label, and the price and earnings from the fields as
        // they stand when OK is pressed.
        String deviceType = showDevice.getText().toString();
        String moneyCost = String.valueOf(inputPrice);
        String moneyGet = String.valueOf(earningPTB);

        int photoCount = getPhotoCount();
        // Photos occupy the front of mListPhoto, so the first getPhotoCount entries are exactly
        // the selected images; the add tile, if present, comes after them.
        File[] arrayPhoto = new File[photoCount];
        for (int i = 0; i < photoCount; i++) {
            arrayPhoto[i] = new File(mListPhoto.get(i).getPath());
        }

        GetDataImpl.dealSellCallback callback;
        callback = new GetDataImpl.dealSellCallback() {
            @Override
            public void success(CodeDataMsgResult result) {
                mInSubmitProcess = false;
                dismissLoadingDialog();
                // A numeric code above zero means success: a sticky SELL_SUCCESS event is posted
                // so a screen created later still receives it, and this screen closes. Otherwise
                // the server message is shown.
                if (Integer.parseInt(result.getCode()) > 0) {
                    EventBus.getDefault().postSticky(new EventCenter<Integer>(EventCenter.EventCode.SELL_SUCCESS));
                    finish();
                } else {
                    Toast.makeText(DealSellActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(String msg) {
                mInSubmitProcess = false;
                dismissLoadingDialog();
                Toast.makeText(DealSellActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };

        showLoadingDialog();
        // A new listing calls dealSell; edit mode calls dealSellModify with the same fields plus
        // oldId.
        if (oldId.equals("")) {
            GetDataImpl.getInstance(this).dealSell(gameId, xiaohaoId, SaveUserInfoManager.getInstance(context).get("uid"),
                    deviceType, moneyCost, moneyGet, title, des, secondPwd, zone, yzm, addBuyId, arrayPhoto, callback);
        } else {
            GetDataImpl.getInstance(this).dealSellModify(gameId, xiaohaoId, SaveUserInfoManager.getInstance(context).get("uid"),
                    deviceType, moneyCost, moneyGet, title, des, secondPwd, zone, yzm, oldId, addBuyId, arrayPhoto, callback);
        }

    }

    /**
     * Counts only flag-2 entries, so the add tile never counts as a photo.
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

    /**
     * Number of slots still free, for example 6 - 4 = 2; used both to block the picker at zero and
     * as its selection limit.
     */
    private int getMaxSelectCount() {
        return MAX_PHOTO - getPhotoCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left: {
                finish();
                break;
            }
            case R.id.select_game_root:{
                // Both the game and the sub-account tiles open the same selection screen, which
                // returns both values; in edit mode neither can change.
                if(oldId.equals("")) {
                    selectGameListenerImpl();
                }else{
                    Toast.makeText(this,"游戏名无法修改",Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.select_xiaohao_root:{
                if(oldId.equals("")) {
                    selectGameListenerImpl();
                }else{
                    Toast.makeText(this,"小号无法修改",Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.select_device_root: {  //选择安卓/苹果设备
                selectDeviceListenerImpl();
                break;
            }
            case R.id.title_root: {     //输入商品标题
                inputTitleListenerImpl();
                break;
            }
            case R.id.description_root: {   //输入商品描述
                inputDesListenerImpl();
                break;
            }
            case R.id.secondpwd_root: {     //输入二级密码
                inputSecondPwdListenerImpl();
                break;
            }
            case R.id.btn_sell: { //确认出售按钮
                commitListenerImpl();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The trailing add tile is removed before new paths are appended, then added back only if
        // fewer than MAX_PHOTO entries remain. Example: two photos plus the tile, then picking
        // four, gives six photos and no tile.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                final ArrayList<String> imgPath = data.getStringArrayListExtra("select_result");
                if (mListPhoto.get(mListPhoto.size() - 1).getFlag() == 1) {
                    mListPhoto.remove(mListPhoto.size() - 1);
                }
                for (String onepath : imgPath) {
                    mListPhoto.add(new DealsellPhotoBean(2, onepath));
                }
                if (mListPhoto.size() < MAX_PHOTO) {  //增加了+号
                    mListPhoto.add(new DealsellPhotoBean(1, ""));
                }
                adapterPhoto.notifyDataSetChanged();
            }
        }else if(requestCode==REQUEST_CODE_SELECT_GAME && resultCode==612){
            gameId=data.getStringExtra("gameid");
            xiaohaoId=data.getStringExtra("xiaohaoid");
            showGame.setText(data.getStringExtra("gamename"));
            showXiaohao.setText(data.getStringExtra("xiaohaoname"));
        }
    }


    /**
     * Needs a chosen game. Fetches that game's server names and shows them in a dialog, whose pick
     * is written into the zone field; errors and empty responses show nothing.
     */
    private void getDealSeverList() {
        if (gameId == null || gameId.equals("")) {
            Toast.makeText(context, "请选择游戏", Toast.LENGTH_SHORT).show();
        } else {
            NetWork.getInstance().getTradeServer(gameId, new OkHttpClientManager.ResultCallback<GameServerListResult>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(GameServerListResult response) {
                    if (response != null && response.getData() != null) {
                        List<String> servers = new ArrayList<>();
                        for (GameServerListResult.DataBean item : response.getData()) {
                            servers.add(item.getServername());
                        }
                        new DealSellServerDialog(DealSellActivity.this, servers).setCallback(server -> gameZone.setText(server)).show();
                    }
                }
            });
        }

    }

    /**
     * Butterknife binding on the sell button; the method body has no effect, and the click is
     * handled in onClick.
     */
    @OnClick(R.id.btn_sell)
    public void onViewClicked(View view) {
        view.getId();
    }


}
