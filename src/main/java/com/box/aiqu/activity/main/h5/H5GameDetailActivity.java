/*
 * Shows the detail page of an H5 game picked by the "gid" extra. initView starts two independent
 * requests. The first fills the header (icon, name, type, score, stars, benefit words) and keeps
 * the web and open urls for the download button. The second is stored in data and drives the
 * screenshots, the foldable description, the benefit card, the event list and the three-tab gift
 * list. The event and gift lists start trimmed when long, with a footer that switches between
 * short and full lists, and each RecyclerView's selected flag holds that toggle state. Claiming a
 * gift copies its code to the clipboard and then reloads the second request.
 */
package com.box.aiqu.activity.main.h5;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.SplishActivity;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.activity.forpublic.ImageActivity;
import com.box.aiqu.activity.function.gift.GiftDetailActivity;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.func.GameGiftAdapter;
import com.box.aiqu.adapter.func.GamePhotoAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameIntroduceResult;
import com.box.aiqu.domain.GameWelfareResult;
import com.box.aiqu.domain.GiftCode;
import com.box.aiqu.domain.H5GameDetail;
import com.box.aiqu.domain.H5JianjieResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Implements View.OnClickListener so that one onClick handles the back icon, the download button,
 * the description text and the share icon.
 */
public class H5GameDetailActivity extends BaseActivity implements  View.OnClickListener{


    /**
     * Looked up from the same view id as btn_download: this reference gets the click listener and
     * btn_download gets the text color.
     */
    private TextView downLoad;
    /**
     * TEXT_FOLDING and TEXT_UNFOLDING are tag values stored on tvIntroduce to record whether the
     * description is shown cut or in full, and getText takes them to choose which text to build.
     */
    private final int TEXT_FOLDING = 0x2fd;
    private final int TEXT_UNFOLDING = 0x311;
    /**
     * Descriptions longer than this many characters start folded, and getText cuts them at this
     * length.
     */
    private final int TEXT_LIMIT = 100;

    /**
     * Read from the "gid" extra in initView and sent with both requests, so it must be set before
     * getH5DetailData and getH5JianjieData run.
     */
    private String gid;
    private Button btn_download;
    private ImageView imgBack;
    /**
     * Assigned only in the second request's response, before initEvent and initGift run. The event
     * and gift lists, their footers and the description toggle all read it, and none of those
     * paths can run before the response arrives.
     */
    private H5JianjieResult.DataBean data;
    private EventAdapter eventAdapter;
    private GameGiftAdapter giftAdapter;
    private GamePhotoAdapter photoAdapter;
    @BindView(R.id.tv_name)
    TextView tvGame;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rating)
    AppCompatRatingBar ratingBar;
    @BindView(R.id.tv_rating_number)
    TextView tvRatingNumber;
    @BindView(R.id.iv_game)
    ImageView ivGame;
    @BindView(R.id.ll_welfare)
    LinearLayout llWelfare;
    @BindView(R.id.rl_welfare)
    RelativeLayout materialCardViewWelfare;
    @BindView(R.id.tv_welfare)
    TextView tvWelfare;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rv_event)
    RecyclerView rvEvent;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * Lists with more than this many events start trimmed to exactly this many. For example, 6
     * events show 4 plus a "more" footer.
     */
    private static final int EVENT_SIZE = 4;//活动默认显示条数
    /**
     * Same role as EVENT_SIZE for whichever gift tab is open: 5 gifts show the first 2 plus a
     * "more" footer, while 2 or fewer show in full with a "no more" footer.
     */
    private static final int GIFT_SIZE = 2;
    /**
     * Holds the selected tab position: 0 indexes data.getGift(), 1 data.getPaygift() and 2
     * data.getLevelgift(). The item and child click handlers use it to resolve a row position into
     * a gift.
     */
    private int currentGiftType;//当前礼包类型

    @BindView(R.id.iv_ingame)//游戏分享按钮
    ImageView ivShare;


    //游戏标题
    private String gamename = null;
    //网页版地址
    private String weburl = "";
    //游戏地址
    private String openurl = "";

    /**
     * 获取游戏详情H5跳转url
     */
    private void getH5DetailData(){
            // The dialog is dismissed in both onResponse and onError.
            showLoadingDialog();
        // Sends the gid, the stored "imei" value, AppService.phoneType and an empty string. A null
        // response or code -1 returns early and leaves the header empty.
        NetWork.getInstance().getH5GameDetailsUrl(gid,SaveUserInfoManager.getInstance(context).get("imei"), AppService.phoneType,
                "", new OkHttpClientManager.ResultCallback<H5GameDetail>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(H5GameDetail response) {
                        dismissLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        if (response.getCode() == -1) {
                            return;
                        }
                        // The urls are stored before the UI update so the download button can
                        // forward them. Without a successful response they stay as the empty
                        // strings they start with.
                        weburl = response.getData().getWeburl();
                        openurl = response.getData().getOpenurl();
                        //更新ui
                        initData(response.getData());
                    }
                });
    }

    /**
     * 初始化游戏详情数据
     */
    private void initData(H5GameDetail.DataBean gameDetailsBean) {
        initTitle(R.id.navigation_title,R.id.tv_back,gameDetailsBean.getGamename());
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png);
        //设置应用图标
        Glide.with(this).load(gameDetailsBean.getPic1()).apply(requestOptions).into(ivGame);
        tvGame.setText(gameDetailsBean.getGamename());
        tvType.setText(gameDetailsBean.getBiaoq()+"  "+gameDetailsBean.getGamesize());
        tvNumber.setText(gameDetailsBean.getDownloadnum());
        tvScore.setText(gameDetailsBean.getScore());
        // The score text is parsed as a float, halved and floored to a whole-star value. For
        // example, "8.7" becomes 4.35 and then 4 stars. Float.valueOf throws NumberFormatException
        // if the score text is not a number.
        int rating = (int) Math.floor(Float.valueOf(gameDetailsBean.getScore()) / 2);
        ratingBar.setRating(rating);
        tvRatingNumber.setText(gameDetailsBean.getCountcomment() + "人评分");
        // Each benefit string goes to Util.addBenefitWord with its index and the llWelfare
        // container, in list order.
        for (int i = 0; i < gameDetailsBean.getFuli().size(); i++) {
            Util.addBenefitWord(this,i,gameDetailsBean.getFuli().get(i),llWelfare);
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.common_white).statusBarDarkFont(true).init();
        // Finishes the still-living splash activity so it does not stay beneath this screen.
        if (SplishActivity.instance != null) {
            SplishActivity.instance.finish();
        }

         gid = getIntent().getStringExtra("gid");

        imgBack = (ImageView) findViewById(R.id.tv_back);
        imgBack.setOnClickListener(this);
        downLoad = (TextView) findViewById(R.id.game_details_btn_download);
        downLoad.setOnClickListener(this);

        // The same view as downLoad, cast to Button so its text color can be set white.
        btn_download = (Button) findViewById(R.id.game_details_btn_download);
        btn_download.setTextColor(getResources().getColor(R.color.common_white));
        tvIntroduce.setOnClickListener(this);

        // The share icon is shown with padding. Its click opens InvateActivity, handled in
        // onClick.
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setPadding(15, 15, 15, 15);
        ivShare.setOnClickListener(this);
        ivShare.setImageResource(R.mipmap.icon_game_share_black);

        //获取游戏详情页H5链接
        getH5DetailData();

        // Both requests run independently and can finish in either order. Each response writes its
        // own views, so neither depends on the other.
        getH5JianjieData();
    }



    /**
     * 获取H5游戏简介数据
     */
    private void getH5JianjieData() {
        // Sends the same gid, imei and phoneType arguments as the detail request. onError is
        // empty, so on failure the screenshots, description, events and gifts stay unset and data
        // stays null.
        NetWork.getInstance().getH5JianJieUrl(gid, SaveUserInfoManager.getInstance(context).get("imei"), AppService.phoneType, "",
                new OkHttpClientManager.ResultCallback<H5JianjieResult>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(H5JianjieResult response) {
                        if (response == null) {
                            return;
                        }
                        if (response.getCode() == -1) {
                            return;
                        }

                        // Must come before the init calls below, because initEvent, initGift and
                        // the tab listener all read data rather than the response.
                        data = response.getData();
                        //初始化图片
                        initPic(response.getData().getPhoto());
                        //初始化简介
                        if (response.getData().getExcerpt() != null) {
                            initIntroduce(response.getData().getExcerpt());
                        }
                        //初始化福利
                        if (!TextUtils.isEmpty(data.getBox_content())) {
                            tvWelfare.setText(data.getBox_content());
                        } else {
                            materialCardViewWelfare.setVisibility(View.GONE);
                        }
                        //初始化活动
                        initEvent();
                        //初始化礼包
                        initGift();
                        // TabLayout only calls onTabSelected when the selection changes. Selecting
                        // tab 1 and then tab 0 makes the listener run for tab 0 even if tab 0 was
                        // already selected, which fills the gift list.
                        tab.getTabAt(1).select();
                        tab.getTabAt(0).select();
                    }
                });
    }

    /**
     * 初始化介绍界面
     */
    private void initIntroduce(String excerpt) {
        // A description of 150 characters is shown as its first 100 characters plus the "...查看全文"
        // suffix and tagged TEXT_FOLDING. One of 100 characters or fewer is shown plain with no
        // tag, so it cannot be toggled.
        boolean isLengthOver = excerpt.length() > TEXT_LIMIT;
        if (isLengthOver) {
            SpannableStringBuilder spannableStringBuilder = getText(excerpt, TEXT_FOLDING);
            tvIntroduce.setText(spannableStringBuilder);
            tvIntroduce.setTag(TEXT_FOLDING);
        } else {
            tvIntroduce.setText(excerpt);
        }
    }

    /**
     * 获取TextView文字
     */
    private SpannableStringBuilder getText(String excerpt, int type) {
        // The folding branch calls substring(0, TEXT_LIMIT), so it needs at least TEXT_LIMIT
        // characters. initIntroduce only folds when the length exceeds the limit.
        String text;

        if (type == TEXT_FOLDING) {
            text = excerpt.substring(0, TEXT_LIMIT) + "...查看全文";
        } else {
            text = excerpt + "折叠全文";
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // Both suffixes end in a four-character label, so coloring the last 4 characters with
        // text_more colors exactly "查看全文" or "折叠全文".
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_more)), text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    /**
     * 初始化图片
     */
    private void initPic(List<GameIntroduceResult.DataBean.PhotoBean> gamePic) {
        // Screenshots scroll horizontally.
        rvPic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new GamePhotoAdapter(context, R.layout.item_introduce_pic, gamePic);
        rvPic.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Every screenshot url is copied into an array in adapter order. The array goes to
                // ImageActivity as "imgurl" with the tapped position as "index", so the viewer
                // opens on that image.
                Intent intent = new Intent(context, ImageActivity.class);
                String[] picUrlArray = new String[photoAdapter.getData().size()];
                for (int i = 0; i < photoAdapter.getData().size(); i++) {
                    picUrlArray[i] = photoAdapter.getData().get(i).getUrl();
                }
                intent.putExtra("imgurl", picUrlArray);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化活动
     */
    private void initEvent() {
        // The adapter starts with an empty list. Tapping an event opens H5WebActivity with the
        // event's openurl and the title "资讯详情".
        rvEvent.setLayoutManager(new LinearLayoutManager(context));
        eventAdapter = new EventAdapter(new ArrayList<GameWelfareResult.DataBean.ActivityBean>());
        rvEvent.setAdapter(eventAdapter);
        eventAdapter.setOnItemClickListener((adapter, view, position) -> H5WebActivity.startSelf(context,eventAdapter.getItem(position).getOpenurl(),"资讯详情"));
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so
        // bindToRecyclerView must come first.
        eventAdapter.bindToRecyclerView(rvEvent);
        eventAdapter.setEmptyView(R.layout.layout_game_event_empty);

        // With 6 events, changeEventSize(false) shows 4 with a "more" footer and sets selected to
        // true. The next footer tap passes true and shows all 6 with a "less" footer, then the
        // flag flips to false. With 4 or fewer events, the full list gets a "no more" footer and
        // there is no toggle.
        if (data.getActivity().size() > EVENT_SIZE) {
            changeEventSize(false);
            rvEvent.setSelected(true);
        } else {
            eventAdapter.setNewData(data.getActivity());
            View view = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_no_more, null);
            eventAdapter.removeAllFooterView();
            eventAdapter.addFooterView(view);
        }
    }

    /**
     * 变化活动尺寸
     */
    private void changeEventSize(boolean small) {
        View footView;
        // Old footers are removed first, so each switch leaves exactly one footer.
        eventAdapter.removeAllFooterView();
        if (small) {
            footView = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_foot_less, null);
            eventAdapter.setNewData(data.getActivity());
        } else {
            // Copies the first EVENT_SIZE entries, so the activity list must hold at least that
            // many. initEvent only takes this path when it holds more.
            footView = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_foot_more, null);
            List<GameWelfareResult.DataBean.ActivityBean> tempList = new ArrayList<>();
            for (int i = 0; i < EVENT_SIZE; i++) {
                tempList.add(data.getActivity().get(i));
            }
            eventAdapter.setNewData(tempList);
        }
        // The current flag is read before it is flipped. true means "now expand", so each tap
        // alternates between full and trimmed lists.
        footView.setOnClickListener(v -> {
            changeEventSize(rvEvent.isSelected());
            rvEvent.setSelected(!rvEvent.isSelected());
        });
        eventAdapter.addFooterView(footView);
    }

    /**
     * 初始化礼包
     */
    private void initGift() {
        rvGift.setLayoutManager(new LinearLayoutManager(context));
        giftAdapter = new GameGiftAdapter(new ArrayList<>());
        rvGift.setAdapter(giftAdapter);
        // Logged-out users are sent to LoginActivity. Otherwise the row position indexes the full
        // list of the current tab. This also works in trimmed mode, because the trimmed list is
        // that list's first entries in the same order. The gift id goes out as "cid" with type
        // "0".
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AppService.isLogined) {
                Util.skip((Activity) context, LoginActivity.class);
            } else {
                Intent intent = new Intent(context, GiftDetailActivity.class);
                if (currentGiftType == 0) {
                    intent.putExtra("cid", data.getGift().get(position).getGiftid());
                } else if (currentGiftType == 1) {
                    intent.putExtra("cid", data.getPaygift().get(position).getGiftid());
                } else if (currentGiftType == 2) {
                    intent.putExtra("cid", data.getLevelgift().get(position).getGiftid());
                }
                intent.putExtra("type", "0");
                startActivity(intent);
            }
        });

        // Only the tv_get child view is handled. It claims or copies the code of the gift at that
        // position in the current tab's list.
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_get:
                        if (currentGiftType == 0) {
                            getGiftCode(data.getGift().get(position));
                        } else if (currentGiftType == 1) {
                            getGiftCode(data.getPaygift().get(position));
                        } else if (currentGiftType == 2) {
                            getGiftCode(data.getLevelgift().get(position));
                        }
                        break;
                }
            }
        });

        // Bound before the empty view is set, for the same reason as in initEvent.
        giftAdapter.bindToRecyclerView(rvGift);
        giftAdapter.setEmptyView(R.layout.layout_game_gift_empty);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Set before the list is rebuilt, so the click handlers and changeGiftSize refer
                // to the tab that was just chosen.
                currentGiftType = tab.getPosition();
                View footView;
                switch (tab.getPosition()) {
                    case 0:
                        // Each case has the same shape as initEvent but uses GIFT_SIZE. A list
                        // longer than 2 goes trimmed with the toggle flag set, and a shorter one
                        // shows in full with the "no more" footer.
                        if (data.getGift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getGift());
                            footView = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(footView);
                        }
                        break;
                    case 1:
                        if (data.getPaygift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getPaygift());
                            footView = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(footView);
                        }
                        break;
                    case 2:
                        if (data.getLevelgift().size() > GIFT_SIZE) {
                            changeGiftSize(false);
                            rvGift.setSelected(true);
                        } else {
                            giftAdapter.setNewData(data.getLevelgift());
                            footView = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_no_more, null);
                            giftAdapter.removeAllFooterView();
                            giftAdapter.addFooterView(footView);
                        }
                        break;
                }
            }

            // Only selection changes rebuild the gift list. Leaving or re-tapping a tab does
            // nothing.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 变化礼包尺寸
     */
    private void changeGiftSize(boolean small) {

        // Uses tab.getSelectedTabPosition() to pick the list, which matches currentGiftType
        // because onTabSelected sets both at the same time.
        View footView;
        giftAdapter.removeAllFooterView();
        if (small) {
            footView = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_foot_less, null);
            switch (tab.getSelectedTabPosition()) {
                case 0:
                    giftAdapter.setNewData(data.getGift());
                    break;
                case 1:
                    giftAdapter.setNewData(data.getPaygift());
                    break;
                case 2:
                    giftAdapter.setNewData(data.getLevelgift());
                    break;
            }
        } else {
            // Copies the first GIFT_SIZE gifts of the open tab, so that list must hold at least 2.
            // Callers only pass false when the list is longer, and the footer stays within one
            // tab's list.
            footView = LayoutInflater.from(context).inflate(R.layout.layout_game_gift_foot_more, null);
            List<GameWelfareResult.GiftBean> tempList = new ArrayList<>();
            switch (tab.getSelectedTabPosition()) {
                case 0:
                    for (int i = 0; i < GIFT_SIZE; i++) {
                        tempList.add(data.getGift().get(i));
                    }
                    break;
                case 1:
                    for (int i = 0; i < GIFT_SIZE; i++) {
                        tempList.add(data.getPaygift().get(i));
                    }
                    break;
                case 2:
                    for (int i = 0; i < GIFT_SIZE; i++) {
                        tempList.add(data.getLevelgift().get(i));
                    }
                    break;
            }
            giftAdapter.setNewData(tempList);
        }
        // Same read-then-flip toggle as the event footer, using rvGift's selected flag.
        footView.setOnClickListener(v -> {
            changeGiftSize(rvGift.isSelected());
            rvGift.setSelected(!rvGift.isSelected());
        });
        giftAdapter.addFooterView(footView);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false, and onEventComming is left empty.
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_h5game_details;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.game_details_back:
                finish();
                break;
            case R.id.game_details_btn_download:
                // The game page opens only for logged-in users, with the stored name and urls as
                // extras. Anyone else is sent to LoginActivity.
                if(AppService.isLogined){
                    Intent intent = new Intent(context,H5GameWebActivity.class);
                    intent.putExtra("game_name",gamename);
                    intent.putExtra("web_url",weburl);
                    intent.putExtra("open_url",openurl);
                    startActivity(intent);
                }else {
                    LoginActivity.startSelf(context);
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_introduce:
                //简介较短时未设置折叠状态
                if (tvIntroduce.getTag() == null) {
                    break;
                }
                // Each tap rebuilds the text from data.getExcerpt() and swaps the tag. data is
                // non-null here, because the tag is only set after the second response has
                // assigned it.
                if ((int) tvIntroduce.getTag() == TEXT_FOLDING) {
                    tvIntroduce.setTag(TEXT_UNFOLDING);
                    tvIntroduce.setText(getText(data.getExcerpt(), TEXT_UNFOLDING));
                } else if ((int) tvIntroduce.getTag() == TEXT_UNFOLDING) {
                    tvIntroduce.setTag(TEXT_FOLDING);
                    tvIntroduce.setText(getText(data.getExcerpt(), TEXT_FOLDING));
                }
                break;
            case R.id.iv_ingame://跳转到好友邀请界面
                Util.skip((Activity) context, InvateActivity.class);
                break;
        }
    }

    /**
     * Starts this activity with the game id under "gid" and the category under "gametype".
     */
    public static void startSelf(Context context,String gid,String category){
        Intent intent = new Intent(context,H5GameDetailActivity.class);
        intent.putExtra("gid",gid);
        intent.putExtra("gametype",category);
        context.startActivity(intent);
    }

    /**
     * 领取礼包码
     */
    private void getGiftCode(GameWelfareResult.GiftBean giftBean) {
        // Status "1" means the code already exists in card_info, so it is copied at once with no
        // request. Any other status claims a new code in the background.
        if ("1".equals(giftBean.getStatus())) {
            // Uses the content ClipboardManager with a ClipData above HONEYCOMB and the older
            // android.text ClipboardManager otherwise.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); //得到ClipboardManager
                ClipData clipData = ClipData.newPlainText("simple text", giftBean.getCard_info());
                cmb.setPrimaryClip(clipData);
            } else {
                android.text.ClipboardManager clip = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); //得到ClipboardManager
                clip.setText(giftBean.getCard_info());

            }
            DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", giftBean.getCard_context());

        } else {
            // doInBackground runs the blocking claim call off the main thread, and onPostExecute
            // runs on the main thread, where the clipboard, dialog and toasts are used.
            new AsyncTask<Void, Void, GiftCode>() {
                @Override
                protected GiftCode doInBackground(Void... params) {
                    // Sends the gift id, the stored "uid", "0" and the gift's game id.
                    return GetDataImpl.getInstance(context).getDetailsCodeUrl(giftBean.getGiftid(), SaveUserInfoManager.getInstance(context).get("uid"), "0", giftBean.getGid());
                }

                @Override
                protected void onPostExecute(GiftCode giftCode) {
                    super.onPostExecute(giftCode);
                    if (giftCode != null) {
                        // Code 1 means success: the returned code is copied, the dialog is shown,
                        // and getH5JianjieData runs again so the gift's status is refreshed and
                        // the event and gift lists are rebuilt.
                        if (giftCode.getCode() == 1) {

                            //大于11版本使用
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); //得到ClipboardManager
                                ClipData clipData = ClipData.newPlainText("simple text", giftCode.getData().getCode());
                                cmb.setPrimaryClip(clipData);
                            } else {
                                android.text.ClipboardManager clip = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); //得到ClipboardManager
                                clip.setText(giftCode.getData().getCode());

                            }
                            DialogUtil.copyGiftCodeDialog(context, "礼包码已复制", giftBean.getCard_context());
                            getH5JianjieData();
                        } else {
                            // A non-success code shows the server's message. A null result shows
                            // "领取失败".
                            Toast.makeText(context, giftCode.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "领取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result with code 200 closes this screen as well.
        if(resultCode == 200){
            finish();
        }
    }

    /**
     * Binds each event row in layout_game_event, with titlelb in tv_tag and post_title in
     * tv_title.
     */
    class EventAdapter extends BaseQuickAdapter<GameWelfareResult.DataBean.ActivityBean, BaseViewHolder> {

        /**
         * Passes the row layout to BaseQuickAdapter along with the initial list, which initEvent
         * gives as empty.
         */
        EventAdapter(@Nullable List<GameWelfareResult.DataBean.ActivityBean> data) {
            super(R.layout.layout_game_event, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameWelfareResult.DataBean.ActivityBean item) {
            helper.setText(R.id.tv_tag, item.getTitlelb())
                    .setText(R.id.tv_title, item.getPost_title());
        }
    }
}
