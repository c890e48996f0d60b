/*
 * Drives an account-for-sale form: it collects login details, server, role, phone, price, a title,
 * a description and 3 to 6 screenshots, then uploads them through GetDataImpl.dealSellShenTu. A
 * text watcher keeps inputPrice and the derived earningPTB current. mListPhoto feeds the grid
 * adapter: flag-2 entries are picked image paths, and one trailing flag-1 entry is the "add" tile
 * while room remains. Pressing sell validates the fields, then shows a prompt, and only its OK
 * button sends the request; mInSubmitProcess blocks a second request until the callback returns.
 * On success a sticky EventCenter(20) is posted and the screen closes.
 */
package com.box.aiqu.activity.main.GameDetail.shentu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.deal.TradeSell.DialogDealSellInput;
import com.box.aiqu.adapter.deal.DealsellPhotoAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.CodeDataMsgResult;
import com.box.aiqu.domain.DealsellPhotoBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShenTuSellActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageLeft;
    private TextView activityTitle;

    private ConstraintLayout dealTitle;
    private RelativeLayout dealDes;

    private TextView showGame;
    private TextView showXiaohao;
    private TextView showTitle;
    private TextView showDes;

    @BindView(R.id.input_price)
    EditText sellPrice;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_server)
    EditText et_server;
    @BindView(R.id.et_role)
    EditText et_role;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.authentication_et_number)
    EditText authentication_et_number;
    private FragmentManager fragmentManager;

    private RecyclerView recyclerViewPhoto;
    /**
     * Caps the number of picked photos; the add tile is dropped from mListPhoto once this many
     * photos are present.
     */
    private final int MAX_PHOTO = 6;
    private DealsellPhotoAdapter adapterPhoto;
    /**
     * Photo entries always come before the single flag-1 tile, which sits last; requestDealSell
     * and the Handler both rely on that order.
     */
    private List<DealsellPhotoBean> mListPhoto;

    private Button btnSell;

    /**
     * Whole-number price from the price field, 0 when the field is empty or not parseable.
     */
    private int inputPrice;
    /**
     * Seller's earning after the fee, recomputed by inputPriceContentChanged on every price edit.
     */
    private int earningPTB;
    private String title = "";
    private String des = "";
    private String secondPwd = "";
    private int REQUEST_CODE = 11; // 选择图片回调
    /**
     * Set when the user confirms submission and cleared in both request callbacks, so repeated OK
     * taps start only one upload.
     */
    private boolean mInSubmitProcess = false;
    private static final String ID = "id";
    private int REQUEST_CODE_SELECT_GAME = 111;
    private String oldId = "";
    private String addBuyId = "";

    /**
     * On what == 100, inserts msg.obj's path just before the last entry (the add tile) and trims
     * the list back to MAX_PHOTO entries. Example: 5 photos plus tile is 6 entries; the insert
     * makes 7, and removing the last drops the tile, leaving 6 photos.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage( Message msg ) {
            if( msg.what == 100 ) {
                if( getPhotoCount() < MAX_PHOTO ) {
                    mListPhoto.add(mListPhoto.size()-1, new DealsellPhotoBean(2, msg.obj.toString()));
                    if( mListPhoto.size() > MAX_PHOTO )
                        mListPhoto.remove(mListPhoto.size() - 1);
                    adapterPhoto.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Event 220 carries a String id that is stored in addBuyId and passed along with the sell
     * request.
     */
    @Override
    protected void onEventComming( EventCenter eventCenter ){
        if( eventCenter.getEventCode() == 220 ) {
            addBuyId = (String)eventCenter.data;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_shentu_deal_sell;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        // finish() does not return from this method, so the rest of the view setup still runs
        // before the activity closes.
        if (!AppService.isLogined) {
            Util.gotoLogin(this);
            finish();
        }
        fragmentManager = getSupportFragmentManager();
        activityTitle =  findViewById(R.id.toolbar_title);
        activityTitle.setText("我要卖号");
        imageLeft = findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        showGame = findViewById(R.id.show_game);
        showXiaohao = findViewById(R.id.show_xiaohao);

        dealTitle =  findViewById(R.id.title_root);
        dealTitle.setOnClickListener(this);
        dealDes =  findViewById(R.id.description_root);
        dealDes.setOnClickListener(this);

        showTitle =  findViewById(R.id.title_show);
        showDes = findViewById(R.id.des_show);

        sellPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // Text that is not a plain integer or exceeds int range counts as no price.
                    try {
                        inputPrice = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                        inputPrice = 0;
                        inputPriceContentChanged(0);
                        return;
                    }
                    // Values below 50 are forced up to 50 only when the field is not being edited;
                    // setText triggers this watcher again, which then passes with 50.
                    if (inputPrice < 50 && !sellPrice.hasFocus()) {
                        inputPrice = 50;
                        sellPrice.setText("50");
                    }
                    inputPriceContentChanged(inputPrice);
                } else {
                    inputPrice = 0;
                    inputPriceContentChanged(0);
                }
            }
        });

        btnSell = findViewById(R.id.btn_sell);
        btnSell.setOnClickListener(this);

        // The list starts with only the add tile, so the grid first shows a single "add" cell.
        mListPhoto = new ArrayList<>();
        mListPhoto.add(new DealsellPhotoBean(1, ""));

        adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo, mListPhoto);
        adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick( BaseQuickAdapter adapter, View view, int position ) {
                switch( view.getId() ) {
                    case R.id.image_delete:
                        // Only photo entries can be deleted. If the list was full (6 photos, no
                        // tile), the last entry is now a photo, so the tile is appended again;
                        // e.g. deleting one of 6 leaves 5 photos plus the tile.
                        if( mListPhoto.get(position).getFlag() == 2 ) {
                            mListPhoto.remove(position);
                            if( mListPhoto.get(mListPhoto.size()-1).getFlag() != 1 )
                                mListPhoto.add(new DealsellPhotoBean(1, ""));
                            adapterPhoto.notifyDataSetChanged();
                        }
                        break;
                    case R.id.image_photo:
                        // Tapping the add tile opens the image picker, limited to the slots still
                        // free, e.g. 2 photos already picked allows 4 more; the result arrives in
                        // onActivityResult under REQUEST_CODE.
                        if( mListPhoto.get(position).getFlag() == 1 ) {
                            if( getMaxSelectCount() < 1 ) {
                                Toast.makeText(ShenTuSellActivity.this, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
                            } else {
                                ImageSelectorActivity.openActivity(ShenTuSellActivity.this,
                                        REQUEST_CODE,
                                        false, false, false,
                                        getMaxSelectCount(), null);
                            }
                        }
                        break;
                }
            }
        });

        recyclerViewPhoto = findViewById(R.id.recycler_photo);
        recyclerViewPhoto.setAdapter(adapterPhoto);
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(this, 3));

        oldId = getIntent().getStringExtra(ID);

        // The sell notice dialog is shown every time this screen is created.
        DialogShenTuDealSellNotice.showDialog(getSupportFragmentManager());
    }

    /**
     * 设置收入
     *
     * @param price price
     */

    private void inputPriceContentChanged(int price) {
        // The fee is 5% of the price with a floor of 50, and the earning is price minus fee, never
        // below 0, rounded down. Examples: 2000 gives a fee of 100 and earns 1900; 600 gives a 30
        // fee raised to 50 and earns 550; 50 earns 0.
        double priceTemp = (double) price;
        double shouxufei = priceTemp * 0.05;
        if (shouxufei < 50) {
            shouxufei = 50;
        }
        double shouru = priceTemp - shouxufei;
        if (shouru < 0) {
            shouru = 0;
        }
        earningPTB = (int) Math.floor(shouru * 1);
    }

    /**
     * 商品标题
     */
    private void inputTitleListenerImpl() {

        // DialogDealSellInput reads these keys; the 6 and 20 bounds go to the dialog as min and
        // max length, and "content" pre-fills a title already entered.
        Bundle mBundle = new Bundle();
        mBundle.putString("title", "商品标题");
        mBundle.putString("hint", "说说账号亮点，6-20字体");
        mBundle.putInt("inputmin", 6);
        mBundle.putInt("inputmax", 20);
        if (!TextUtils.isEmpty(title)) mBundle.putString("content", title);

        DialogDealSellInput fragment = DialogDealSellInput.showDialog(fragmentManager.beginTransaction(), mBundle);

        // The listener is attached after the dialog is shown; the entered text updates both the
        // label and the title field sent on submit.
        fragment.setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String str) {
                showTitle.setText(str);
                title = str;
            }
        });
    }

    /**
     * 商品描述
     */
    private void inputDesListenerImpl() {

        // Same dialog as the title input, with bounds of 10 to 100 and the previous description
        // pre-filled; the description is not checked by commitListenerImpl.
        Bundle mBundle = new Bundle();
        mBundle.putString("title", "商品描述");
        mBundle.putString("hint", "可以按照角色等级、装备、道具等，10到100字以内，填写描述，可以更快速的完成交易哦!");
        mBundle.putInt("inputmin", 10);
        mBundle.putInt("inputmax", 100);
        if (!TextUtils.isEmpty(des)) mBundle.putString("content", des);

        DialogDealSellInput fragment = DialogDealSellInput.showDialog(fragmentManager.beginTransaction(), mBundle);

        fragment.setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String str) {
                showDes.setText(str);
                des = str;
            }
        });
    }

    /**
     * 提交
     */
    private void commitListenerImpl() {
        // The checks run in order and stop at the first failure with a toast. Money, real name and
        // ID number are not checked here.
        if (TextUtils.isEmpty(et_count.getText().toString())) {
            Toast.makeText(ShenTuSellActivity.this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_pwd.getText().toString())) {
            Toast.makeText(ShenTuSellActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_server.getText().toString())) {
            Toast.makeText(ShenTuSellActivity.this, "请填写游戏区服", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_role.getText().toString())) {
            Toast.makeText(ShenTuSellActivity.this, "请填写角色名", Toast.LENGTH_SHORT).show();
            return;
        }

        // The phone must be exactly 11 characters; no digit check is made here.
        if (TextUtils.isEmpty(et_phone.getText().toString()) || et_phone.getText().length() != 11) {
            Toast.makeText(ShenTuSellActivity.this, "请填写11位手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The watcher raises low prices to 50 only after the field loses focus, so a value such as
        // 30 typed while the field still has focus reaches this check.
        if (inputPrice < 50) {
            Toast.makeText(ShenTuSellActivity.this, "不低于50元", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(ShenTuSellActivity.this, "请设置标题", Toast.LENGTH_SHORT).show();
            return;
        }

        // Counts only flag-2 entries, so the add tile is never counted as a screenshot.
        if (getPhotoCount() < 3) {
            Toast.makeText(ShenTuSellActivity.this, "游戏截图不少于3张", Toast.LENGTH_SHORT).show();
            return;
        }
        if (getPhotoCount() > 6) {
            Toast.makeText(ShenTuSellActivity.this, "游戏截图不多于6张", Toast.LENGTH_SHORT).show();
            return;
        }
        // Passing all checks only shows the prompt; the upload starts from its OK button.
        showMessageDialog();
    }

    /**
     * 显示带有标题的消息弹出框
     */
    private void showMessageDialog() {
        DialogUtil.popupWarmPromptDialog(context, false, true, "温馨提示", "请添加神途担保客服微信“wx_example01”审核上架！", "确定", "", new ICallBack() {
            @Override
            public void onOkClick() {
                // The flag stays true until a callback resets it, so a second OK tap during the
                // upload is ignored.
                if (mInSubmitProcess == false) {
                    mInSubmitProcess = true;
                    requestDealSell();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void requestDealSell() {
        // Because photo entries precede the trailing tile, the first photoCount entries are
        // exactly the photos to upload.
        int photoCount = getPhotoCount();
        File[] files = new File[photoCount];
        for (int i = 0; i < photoCount; i++) {
            files[i] = new File(mListPhoto.get(i).getPath());
        }

        GetDataImpl.dealSellCallback callback = new GetDataImpl.dealSellCallback() {
            @Override
            public void success(CodeDataMsgResult result) {
                mInSubmitProcess = false;
                dismissLoadingDialog();

                // A positive numeric code counts as success; Integer.parseInt throws
                // NumberFormatException for a code that is not an integer.
                if (Integer.parseInt(result.getCode()) > 0) {
                    DialogUtil.popupWarmPromptDialog(context, false, true, "温馨提示", "联系担保微信：wx_example01  审核", "我知道了", "", new ICallBack() {
                        @Override
                        public void onOkClick() {
                            //通知卖号成功
                            EventBus.getDefault().postSticky(new EventCenter(20));
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    Toast.makeText(ShenTuSellActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(String msg) {
                mInSubmitProcess = false;
                dismissLoadingDialog();
                Toast.makeText(ShenTuSellActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };

        // The game id comes from the launching intent's "gid" extra and is null if that extra is
        // absent.
        String sGameId = getIntent().getStringExtra("gid");

        String sVersionId = "";

        String sUserId = SaveUserInfoManager.getInstance(context).get("uid");
        String sChannel = "";
        String sPrice = String.valueOf(inputPrice);
        String sPTB = String.valueOf(earningPTB);

        showLoadingDialog();
        // Arguments are positional; the empty strings fill slots this form does not collect, and
        // the photo files are uploaded with the form fields.
        GetDataImpl.getInstance(this).dealSellShenTu(sGameId, sVersionId, sUserId, sChannel, sPrice, sPTB, title, des, secondPwd, "", "", addBuyId, et_count.getText().toString(), et_pwd.getText().toString(), et_server.getText().toString(), et_role.getText().toString(), et_phone.getText().toString(), "", et_real_name.getText().toString(), authentication_et_number.getText().toString(), "", "", et_money.getText().toString(), files, callback);
    }

    /**
     * Counts flag-2 entries, i.e. picked photos, ignoring the add tile.
     */
    private int getPhotoCount() {
        int count = 0;
        for (int i = 0; i < mListPhoto.size(); i++) {
            if (mListPhoto.get(i).getFlag() == 2)
                count++;
        }
        return count;
    }

    /**
     * Free photo slots, e.g. 4 photos leaves 2.
     */
    private int getMaxSelectCount() {
        return MAX_PHOTO - getPhotoCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
            case R.id.title_root:
                inputTitleListenerImpl();
                break;
            case R.id.description_root:
                inputDesListenerImpl();
                break;
            case R.id.btn_sell:
                commitListenerImpl();
                break;
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the data check and the request code are tested, not resultCode; the picked paths
        // come back in the "select_result" list.
        if( data != null ) {
            if( requestCode == REQUEST_CODE ) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                // Removes the tile, appends the new paths, then re-adds the tile only while there
                // is room. Example: 2 photos plus tile, 4 picked, gives 6 photos and no tile.
                if (mListPhoto.get(mListPhoto.size() - 1).getFlag() == 1) {
                    mListPhoto.remove(mListPhoto.size() - 1);
                }
                for (String path : paths) {
                    mListPhoto.add(new DealsellPhotoBean(2, path));
                }
                if (mListPhoto.size() < MAX_PHOTO)
                    mListPhoto.add(new DealsellPhotoBean(1, ""));

                adapterPhoto.notifyDataSetChanged();
            }
        }
    }


    /**
     * Wired by the generated binding class to clicks on select_zone_root.
     */
    @OnClick(R.id.select_zone_root)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
