/*
 * Shows one trade listing of a game account. It reads the listing id, a deal state and a source
 * type from the launching Intent, lays out the bottom bar for that state, then fetches the detail
 * from the server. When the reply arrives it fills the listing fields, the picture gallery, the
 * game header and a grid of related listings; tapping a related listing repeats the fetch in
 * place. The cached listing fields feed the purchase flow, which checks login, shows a buyer
 * notice and opens the payment screen for result, after which this screen closes. Depending on the
 * state, sellers can edit, take down or read usage help, and the gallery opens a full-screen image
 * viewer.
 */
package com.box.aiqu.activity.deal.TradeDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.deal.TradeRecord.DealRecordActivity;
import com.box.aiqu.activity.deal.TradeRecord.DialogDealHowtouse;
import com.box.aiqu.activity.deal.TradeSell.DealPayActivity;
import com.box.aiqu.activity.deal.TradeSell.DealSellActivity;
import com.box.aiqu.activity.forpublic.ImageActivity;
import com.box.aiqu.activity.function.CustomerService.DealServiceActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.main.GameDetail.GameDetailMoreDealActivity;
import com.box.aiqu.adapter.deal.DealAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.CodeDataMsgResult;
import com.box.aiqu.domain.DealDetail;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.FilterGameBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.DimensionUtil;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品信息（在售、已售）中信息
 */
public class DealDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the listing id; the other extras use literal keys in startSelf and initView.
     */
    private static final String ID = "id";
    /**
     * Deal states passed as deal_type. initViews switches on these values to pick the bottom bar
     * and seller actions; any other value matches no case and leaves the layout as inflated.
     */
    public static final int Deal_Not_Pay = -3;//未支付
    public static final int Deal_Sold_Out = -2;//已下架
    public static final int Deal_Check_Refused = -1;//审核未通过
    public static final int Deal_Checking = 0;//审核中
    public static final int Deal_Selling = 1;//审核通过，在售
    public static final int Deal_Have_Selled = 2;//已出售
    public static final int Deal_Have_Buy = 3;//已购买
    /**
     * Id of the listing currently shown. It is set from the Intent, replaced when a related
     * listing is tapped, and used for the detail fetch, the take-down request and the edit screen.
     */
    private String mID;
    private int dealType;
    /**
     * Last detail reply, null until the first response arrives, which is why the gallery click
     * checks it before reading pictures.
     */
    private DealDetail data;

    /**
     * True when the first picture is taller than wide. showDealData sets it; addPic reads it for
     * thumbnail sizing and the gallery click reads it for the viewer's orientation extra.
     */
    private boolean isPortrait = false;
    private MaterialCardView cvCover;
    private LinearLayout llPicList;
    private ImageView ivCover;
    /**
     * Thumbnails added by addPic, kept so the next showDealData can remove exactly those from
     * llPicList.
     */
    private final List<View> picViews = new ArrayList<>();
    private ImageView gameImage;
    private TextView gameName, putAwayTime, number, zone, price, infoTitle, infoContent, textViewDayHint,
            textViewModelDes;
    private TextView textViewModify, textViewOffshelf, textViewHowtouse;
    private LinearLayout llModify, llOffshelf, llHowtouse;
    private Button btnBuy;
    private ImageView imageMoreIv;
    /**
     * Source marker from the Intent, default 1; it decides what the more-listings link does.
     */
    private int type;

    /**
     * Launches this screen. dealType should be one of the Deal_ constants and type selects the
     * more-listings behavior; the btnGone extra read after loading is not set here.
     */
    public static void startSelf(Context context, String id, int dealType, int type) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra("deal_type", dealType);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        Intent intent = getIntent();
        mID = intent.getStringExtra(ID);
        // A missing deal_type falls back to Deal_Sold_Out, so the screen shows as taken down with
        // no seller actions.
        dealType = intent.getIntExtra("deal_type", Deal_Sold_Out);
        type = intent.getIntExtra("type", 1);
        initViews();
    }

    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    private LinearLayout ll_other_good;

    /**
     * Looks up the views, wires the click listeners and lays out the bottom bar for dealType
     * before starting the fetch, so the views the response callback writes are already assigned
     * when it runs.
     */
    private void initViews() {
        // The toolbar's spare icon is reused as a customer service shortcut, handled under
        // iv_ingame in onClick.
        imageMoreIv = findViewById(R.id.iv_ingame);
        imageMoreIv.setVisibility(View.VISIBLE);
        imageMoreIv.setPadding(DimensionUtil.dpToPx(context, 3), DimensionUtil.dpToPx(context, 3),
                DimensionUtil.dpToPx(context, 3), DimensionUtil.dpToPx(context, 3));
        imageMoreIv.setImageResource(R.mipmap.img_trade_detail_service);
        imageMoreIv.setOnClickListener(this);
        initTitle(R.id.navigation_title, R.id.tv_back, "商品详情");
        cvCover = (MaterialCardView) findViewById(R.id.cv_cover);
        cvCover.setOnClickListener(this);
        llPicList = (LinearLayout) findViewById(R.id.ll_pic_list);
        gameImage = (ImageView) findViewById(R.id.image_game);
        gameName = (TextView) findViewById(R.id.text_game_name);
        putAwayTime = (TextView) findViewById(R.id.text_putaway_time);
        number = (TextView) findViewById(R.id.text_number_content);
        zone = (TextView) findViewById(R.id.text_zone_content);
        price = (TextView) findViewById(R.id.text_price);
        infoTitle = (TextView) findViewById(R.id.text_info_title);
        infoContent = (TextView) findViewById(R.id.text_info_content);
        textViewDayHint = (TextView) findViewById(R.id.text_day_hint);
        textViewDayHint.setOnClickListener(this);
        textViewModelDes = (TextView) findViewById(R.id.text_model_des);
        mLayoutModelA = (ConstraintLayout) findViewById(R.id.bottom_zone_model_a);
        mLayoutModelB = (ConstraintLayout) findViewById(R.id.bottom_zone_model_b);
        btnBuy = (Button) findViewById(R.id.btn_buy);
        textViewStatus = (TextView) findViewById(R.id.tv_status);
        textViewModify = (TextView) findViewById(R.id.text_modify);
        textViewOffshelf = (TextView) findViewById(R.id.text_offshelf);
        textViewHowtouse = (TextView) findViewById(R.id.text_howtouse);
        textViewModify.setOnClickListener(this);
        textViewOffshelf.setOnClickListener(this);
        textViewHowtouse.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        llModify = (LinearLayout) findViewById(R.id.ll_modify);
        llOffshelf = (LinearLayout) findViewById(R.id.ll_offshelf);
        llHowtouse = (LinearLayout) findViewById(R.id.ll_howtouse);
        ll_other_good = (LinearLayout) findViewById(R.id.ll_other_good);

        // Each state chooses between the two bottom zones: zone A holds the buy button and is
        // shown only while selling, zone B holds the status text. Of the seller rows, modify
        // appears only after a refused review, take-down during review or while selling, and usage
        // help only after purchase.
        switch (dealType) {
            case Deal_Not_Pay: //未支付
                textViewModelDes.setVisibility(View.GONE);
                mLayoutModelA.setVisibility(View.INVISIBLE);
                mLayoutModelB.setVisibility(View.VISIBLE);
                textViewStatus.setText("未支付");
                textViewStatus.setTextColor(getResources().getColor(R.color.common_text_gray_ll));
                llModify.setVisibility(View.GONE);
                llOffshelf.setVisibility(View.GONE);
                llHowtouse.setVisibility(View.GONE);
                break;
            case Deal_Sold_Out: //已下架
                textViewModelDes.setVisibility(View.GONE);
                mLayoutModelA.setVisibility(View.INVISIBLE);
                mLayoutModelB.setVisibility(View.VISIBLE);
                textViewStatus.setTextColor(getResources().getColor(R.color.common_text_gray_ll));
                textViewStatus.setText("已下架");
                llModify.setVisibility(View.GONE);
                llOffshelf.setVisibility(View.GONE);
                llHowtouse.setVisibility(View.GONE);
                break;
            case Deal_Check_Refused: //审核已拒绝
                textViewModelDes.setVisibility(View.GONE);
                mLayoutModelA.setVisibility(View.INVISIBLE);
                mLayoutModelB.setVisibility(View.VISIBLE);
                textViewStatus.setText("审核未通过");
                textViewStatus.setTextColor(getResources().getColor(R.color.common_red));
                llModify.setVisibility(View.VISIBLE);
                llOffshelf.setVisibility(View.GONE);
                llHowtouse.setVisibility(View.GONE);
                break;
            case Deal_Checking: //审核中
                textViewModelDes.setVisibility(View.GONE);
                mLayoutModelA.setVisibility(View.INVISIBLE);
                mLayoutModelB.setVisibility(View.VISIBLE);
                textViewStatus.setText("审核中");
                textViewStatus.setTextColor(getResources().getColor(R.color.common_red));
                llModify.setVisibility(View.GONE);
                llOffshelf.setVisibility(View.VISIBLE);
                llHowtouse.setVisibility(View.GONE);
                break;
            case Deal_Selling: //审核通过挂售中
                textViewModelDes.setText("信息已审核");
                mLayoutModelA.setVisibility(View.VISIBLE);
                mLayoutModelB.setVisibility(View.GONE);
                btnBuy.setText("立即购买");
                btnBuy.setBackgroundResource(R.drawable.bt_bc_active);
                // This is the only place the buy button is given this activity as its click
                // listener.
                btnBuy.setOnClickListener(this);
                llModify.setVisibility(View.GONE);
                llOffshelf.setVisibility(View.VISIBLE);
                llHowtouse.setVisibility(View.GONE);
                break;
            // Both bottom zones end up hidden in this state, though the button text and the
            // description text are still set.
            case Deal_Have_Selled: //已出售
                textViewModelDes.setText("已出售");
                mLayoutModelA.setVisibility(View.INVISIBLE);
                mLayoutModelB.setVisibility(View.GONE);
                btnBuy.setText("角色已售出");
                btnBuy.setBackgroundResource(R.drawable.bt_bc_inactive);
                llModify.setVisibility(View.GONE);
                llOffshelf.setVisibility(View.GONE);
                llHowtouse.setVisibility(View.GONE);
                break;
            case Deal_Have_Buy: //已购买
                textViewModelDes.setVisibility(View.GONE);
                mLayoutModelA.setVisibility(View.INVISIBLE);
                mLayoutModelB.setVisibility(View.VISIBLE);
                textViewStatus.setTextColor(getResources().getColor(R.color.common_text_gray_ll));
                textViewStatus.setText("已购买");
                textViewStatus.setTextColor(getResources().getColor(R.color.grayTextColor));
                llModify.setVisibility(View.GONE);
                llOffshelf.setVisibility(View.GONE);
                llHowtouse.setVisibility(View.VISIBLE);
                break;
        }

        request(mID);
    }

    /**
     * Fetches the detail for id with the stored uid. On failure it only logs, leaving the screen
     * as initViews laid it out. On success it fills the listing and game parts, rebuilds the
     * related grid and applies the flag and btnGone overrides to the buy button.
     */
    private void request(String id) {
        NetWork.getInstance().requestDealDetail(
                SaveUserInfoManager.getInstance(context).get("uid"),
                id, new OkHttpClientManager.ResultCallback<DealDetail>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(final DealDetail response) {
                        // The reply can arrive after the user has left; returning here avoids
                        // writing into a finishing activity.
                        if (((Activity) context).isFinishing())
                            return;

                        data = response;
                        // data is assigned before showDealData runs because addPic, called from
                        // it, reads the picture count back from data.
                        showDealData(data.getData().getTransaction_info());
                        showGameData(data.getData().getGameinfo());
                        // A null or empty related list hides the whole related section; otherwise
                        // a new adapter is built from the list and shown as a two-column grid.
                        if (response.getData().getRelate_product() == null) {
                            ll_other_good.setVisibility(View.GONE);
                        } else if (response.getData().getRelate_product().size() == 0) {
                            ll_other_good.setVisibility(View.GONE);
                        } else {
                            adapter = new DealAdapter(R.layout.item_trade_market, response.getData().getRelate_product());

                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseAdapter, View baseView, int position) {
                                    // Tapping a related product reloads this same screen in place
                                    // with the new id, which mID now follows. dealType keeps its
                                    // original value, so the bottom bar still reflects the first
                                    // listing.
                                    mID = response.getData().getRelate_product().get(position).getId();
                                    request(mID);
                                }
                            });

                            rvTrade.setLayoutManager(new GridLayoutManager(context, 2));
                            rvTrade.setAdapter(adapter);
                        }
                        // A flag of "0" greys out and disables the buy button whatever the deal
                        // state; equals is called on the flag, so the reply is expected to carry
                        // one.
                        if (response.getData().getFlag().equals("0")) {
                            btnBuy.setEnabled(false);
                            btnBuy.setBackgroundResource(R.drawable.bt_bc_inactive);
                        }

                        // Callers that put btnGone true in the Intent get the buy button removed
                        // after each load.
                        if (getIntent().getBooleanExtra("btnGone", false)) {
                            btnBuy.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private DealAdapter adapter;
    private TextView textViewStatus;

    private ConstraintLayout mLayoutModelA, mLayoutModelB;
    /**
     * Listing fields cached from the last reply so the buy dialog callback can pass them to the
     * payment screen.
     */
    private String mDealPrice;
    private String mDealTitle;
    private String mDealDesc;
    private String mDealId;
    private String mDealPic;
    private String mGameName;
    /**
     * The hint value from the reply, shown as accumulated recharge and passed on as TOTAL_PAY.
     */
    private int mTotalPay;

    /**
     * Writes the listing's text fields and rebuilds the gallery: the first picture fills the cover
     * card and up to three more become thumbnails.
     */
    private void showDealData(DealDetail.CBean.TransactionInfoBean bean) {

        mDealPrice = bean.getPrices();
        mDealTitle = bean.getTitle();
        mDealDesc = bean.getDescribe();
        mDealId = bean.getId();
        // The first picture is read unconditionally here and below, so the listing is expected to
        // have at least one picture.
        mDealPic = bean.getPic().get(0).getUrl();
        mTotalPay = bean.getHint();

        putAwayTime.setText(bean.getTime());
        price.setText(bean.getPrices());
        number.setText(bean.getNickname());
        zone.setText(bean.getServer());
        textViewDayHint.setText("累计充值" + bean.getHint()+"元");
        tvCreateDay.setText("此小号已经创建" + bean.getDay() + "天");
        infoTitle.setText(bean.getTitle());
        // An empty description is replaced by a notice telling the buyer to rely on the pictures.
        infoContent.setText(TextUtils.isEmpty(bean.getDescribe()) ? "该卖家很懒，没有描述，请以图片为准" : bean.getDescribe());

        // A fresh cover view for each call, sized to fill the card; the previous one is removed
        // further down.
        ImageView ivCover2 = new ImageView(this);
        ivCover2.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // A portrait first picture puts the cover and the thumbnail column side by side, each
        // weighted to an equal share of the width, with thumbnails stacked vertically; otherwise
        // the cover only gets side and bottom margins.
        if (bean.getPic().get(0).getHeight() > bean.getPic().get(0).getWidth()) {
            //先竖着放
            llPic.setOrientation(LinearLayout.HORIZONTAL);
            llPicList.setOrientation(LinearLayout.VERTICAL);
            isPortrait = true;

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cvCover.getLayoutParams();
            lp.width = 0;
            lp.weight = 1.0f;
            lp.height = getResources().getDimensionPixelSize(R.dimen.dp_210);

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) cvCover.getLayoutParams();
            lp1.width = 0;
            lp1.weight = 1.0f;
            lp1.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
            lp1.height = getResources().getDimensionPixelSize(R.dimen.dp_200);

            llPicList.setLayoutParams(lp);
            cvCover.setLayoutParams(lp1);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cvCover.getLayoutParams();
            lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
            cvCover.setLayoutParams(lp);
        }
        // Each call adds another ImageView to the cover and, through addPic, more thumbnails to
        // llPicList; those from the previous call are removed first, so reloading through a
        // related product shows only the new listing's pictures.
        if (ivCover != null) cvCover.removeView(ivCover);
        for (View v : picViews) llPicList.removeView(v);
        picViews.clear();
        ivCover = ivCover2;
        cvCover.addView(ivCover2);


        // 最多显示四张图片，超过四张时在第四张上显示剩余张数
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                RequestOptions options = new RequestOptions()
                        .centerCrop();
                Glide.with(this)
                        .load(bean.getPic().get(i).getUrl())
                        .apply(options)
                        .into(ivCover2);
            } else if (bean.getPic().size() > i) {
                addPic(bean.getPic().get(i).getUrl(), bean.getPic().size() > 4 && i == 3);
            }
        }
        // Clicks on the thumbnail column and on the cover share the gallery branch in onClick.
        llPicList.setOnClickListener(this);

    }

    private String gameId;

    /**
     * Fills the game header and keeps the game id and name for the more-listings link, the
     * game_des click and the payment screen.
     */
    private void showGameData(DealDetail.CBean.GameinfoBean bean) {
        gameId = bean.getId();
        RequestOptions options = new RequestOptions()
                .fitCenter();
        Glide.with(this)
                .load(bean.getPic1())
                .apply(options)
                .into(gameImage);
        gameName.setText(bean.getGamename());
        mGameName = bean.getGamename();
        tvDealTitle.setText(bean.getGamename() + "的相关商品");
    }

    @BindView(R.id.rv_trade)
    RecyclerView rvTrade;
    @BindView(R.id.tv_other_title)
    TextView tvDealTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_create_day)
    TextView tvCreateDay;

    /**
     * Inflates one thumbnail, loads url into it, appends it to llPicList and records it in
     * picViews. When needShow is set, its overlay text shows how many pictures lie beyond the
     * first four.
     */
    private void addPic(String url, boolean needShow) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_trade_detail_more, null);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tv = view.findViewById(R.id.tv);

        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(iv);

        LinearLayout.LayoutParams lp;

        // In portrait the thumbnails split the column height equally by weight, with half margins
        // top and bottom; otherwise each has a fixed height and full margins on all sides.
        if (isPortrait) {
            lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.dp_5),
                    getResources().getDimensionPixelSize(R.dimen.dp_5_half),
                    getResources().getDimensionPixelSize(R.dimen.dp_5),
                    getResources().getDimensionPixelSize(R.dimen.dp_5_half)
            );
            lp.weight = 1.0f;
        } else {
            lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.dp_5),
                    getResources().getDimensionPixelSize(R.dimen.dp_5),
                    getResources().getDimensionPixelSize(R.dimen.dp_5),
                    getResources().getDimensionPixelSize(R.dimen.dp_5)
            );
            lp.weight = 1.0f;
            lp.height = getResources().getDimensionPixelSize(R.dimen.dp_80);
        }

        if (needShow) {
            // The count comes from data rather than a parameter, so data must already hold the
            // reply being shown; with seven pictures this prints +3 over a semi-transparent black
            // background.
            tv.setText("+" + (data.getData().getTransaction_info().getPic().size() - 4));
            tv.setBackgroundColor(Color.parseColor("#4D000000"));
        }
        view.setLayoutParams(lp);
        llPicList.addView(view);
        picViews.add(view);
    }

    /**
     * Asks the server to take listing mID down for the stored uid. A code of zero or more counts
     * as success: it opens the seller's record list and closes this screen. A negative code is
     * shown raw in a toast.
     */
    private void offShelfListenerImpl() {
        NetWork.getInstance().requestDealsealOff(mID, SaveUserInfoManager.getInstance(context).get("uid"), new OkHttpClientManager.ResultCallback<CodeDataMsgResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(DealDetailActivity.this, "提交下架失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(CodeDataMsgResult result) {
                // The code is parsed as an int, so the reply is expected to carry a numeric code.
                int res = Integer.parseInt(result.getCode());
                if (res >= 0) {
                    Toast.makeText(DealDetailActivity.this, "下架成功", Toast.LENGTH_SHORT).show();
                    DealRecordActivity.startSelf(DealDetailActivity.this);
                    finish();
                } else
                    Toast.makeText(DealDetailActivity.this, result.getCode(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Single click handler for the views registered in initViews and showDealData.
        switch (view.getId()) {
            case R.id.ll_pic_list:
            case R.id.cv_cover:
                // Nothing happens before the first reply arrives.
                if (data != null) {
                    Intent intent = new Intent(context,
                            ImageActivity.class);
                    // Every picture URL of the listing goes to the viewer, which starts at index 0
                    // whichever thumbnail was tapped.
                    String[] objects = new String[data.getData().getTransaction_info().getPic().size()];
                    for (int i = 0; i < data.getData().getTransaction_info().getPic().size(); i++) {
                        objects[i] = data.getData().getTransaction_info().getPic().get(i).getUrl();
                    }
                    intent.putExtra("imgurl", objects);
                    intent.putExtra("index", 0);
                    // The orientation extra is added only for landscape listings; for portrait
                    // ones it is left out.
                    if (!isPortrait) {
                        intent.putExtra("oritation", "0");//横屏
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case R.id.iv_ingame:
                Util.skip((Activity) context, DealServiceActivity.class);
                break;
            case R.id.text_modify:
                // Edit opens the sell screen in modify mode for this listing and closes this one.
                DealSellActivity.startSelfModify(this, mID);
                finish();
                break;
            case R.id.text_offshelf:
                offShelfListenerImpl();
                break;
            case R.id.text_howtouse:
                DialogDealHowtouse.showDialog(getSupportFragmentManager());
                break;
            case R.id.btn_buy:
                // A buyer who is not logged in is sent to login and the purchase stops there; the
                // tap must be repeated afterwards.
                if (!AppService.isLogined) {
                    Toast.makeText(DealDetailActivity.this, "请先登陆!", Toast.LENGTH_SHORT).show();
                    LoginActivity.startSelf(DealDetailActivity.this);
                    break;
                }
                // The payment screen opens only after the buyer confirms the notice dialog; the
                // content string it hands back is not used.
                DialogUtil.popBuyerReadDialog(context, new DialogUtil.CommentBack() {
                    @Override
                    public void onOkClick(String content) {
                        Intent intent = new Intent(context, DealPayActivity.class);
                        intent.putExtra("DEAL_ID", mDealId);
                        intent.putExtra("DEAL_PIC", mDealPic);
                        intent.putExtra("DEAL_GAMENAME", mGameName);
                        intent.putExtra("DEAL_TITLE", mDealTitle);
                        intent.putExtra("DEAL_DESC", mDealDesc);
                        intent.putExtra("DEAL_PRICE", mDealPrice);
                        intent.putExtra("TOTAL_PAY", String.valueOf(mTotalPay));
                        // Request code 200 links the payment screen to onActivityResult, which
                        // closes this screen when it returns.
                        startActivityForResult(intent, 200);
                    }
                });
                break;
            // Explains that the recharge figure sums all servers of the account and is for
            // reference only.
            case R.id.text_day_hint:
                DialogUtil.popupWarmPromptDialog(context,
                        false, false, "温馨提示",
                        ("实际充值为该游戏小号所有区服的总充值！（仅供参考）"), "我知道啦", "点击关闭", null);
                break;
            case R.id.tv_more:
                // With type 1 the game is posted as a sticky RELATIVE_GAME event and this screen
                // closes, so a subscriber that registers later still receives it. Any other type
                // opens the game's more-listings screen directly.
                if (type == 1) {
                    FilterGameBean.CBean filterGame = new FilterGameBean.CBean();
                    filterGame.setGamename(mGameName);
                    filterGame.setGid(gameId);
                    EventBus.getDefault().postSticky(new EventCenter<>(EventCenter.EventCode.RELATIVE_GAME, filterGame));
                    finish();
                } else {
                    Intent intent = new Intent(context, GameDetailMoreDealActivity.class);
                    intent.putExtra("game_name", mGameName);
                    intent.putExtra("gid", gameId);
                    startActivity(intent);
                }
                break;
        }
    }

    @OnClick({R.id.game_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.game_des:
                // gameId is set in showGameData, so before the first reply this passes null.
                Util.gotoGame(this, gameId, "0", false);
                break;
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_detail;
    }

    /**
     * Returns false, and onEventComming below handles nothing.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 200, including a cancel, closes this screen.
        if (requestCode == 200) {
            finish();
        }
    }
}
