/*
 * Fills a game-details intro tab from a GameDetail delivered by an event and from two network
 * requests, and handles the tab's taps. getInstance stores the game id and type as arguments,
 * which onCreate reads back. An event with code 30 replaces datas, and lazyLoad renders whatever
 * datas holds at that moment through initView before initData starts the requests. initView
 * creates every adapter, which is why it must run first: the network callbacks only append to or
 * refill dataActivity and changeDatas and then call notifyDataSetChanged. Three long text blocks
 * start clamped to three lines by one-shot layout listeners, and onClick toggles each between 3
 * and 100 lines.
 */
package com.box.aiqu.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.ChangeGameAdapter;
import com.box.aiqu.adapter.DetailsActivityAdapter;
import com.box.aiqu.adapter.DetailsGiftAdapter;
import com.box.aiqu.adapter.DetailsServiceAdapter;
import com.box.aiqu.adapter.ImageAdapter;
import com.box.aiqu.domain.ChangeGameResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameDetail;
import com.box.aiqu.domain.InformationBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.GameDetailsLIActivity;
import com.box.aiqu.ui.H5GameDetailActivity;
import com.box.aiqu.ui.ImageActivity;
import com.box.aiqu.ui.LoginActivity;
import com.box.aiqu.ui.MessageDetailsActivity;
import com.box.aiqu.ui.RebateActivity;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 显示简介界面
 */
public class JianjieFragment extends LazyLoadFragment implements View.OnClickListener
{

    /**
     * Game id from the "gid" argument; it is sent with both network requests.
     */
    private String gid;
    /**
     * Bound by Butter Knife to constraint_synopsis_root; hidden in initView when box_content is
     * empty.
     */
    @BindView(R.id.constraint_synopsis_root)
    RelativeLayout fuliRl;
    /**
     * Hidden in initView when the fanli text is empty.
     */
    @BindView(R.id.constraint_feature_root)
    ConstraintLayout chargeRebateRl;
    /**
     * Hidden together with lvService when the kf list is null or empty.
     */
    @BindView(R.id.constraint_kf)
    ConstraintLayout constraintLayoutKf;
    /**
     * Hidden together with rvGift when the gift list is null or empty.
     */
    @BindView(R.id.constraintLayout_gift)
    ConstraintLayout constraintLayoutGift;
    /**
     * Hidden once the activity request has produced no items.
     */
    @BindView(R.id.rl_activity)
    RelativeLayout relativeLayoutActivity;
    /**
     * Starts as an empty GameDetail and is replaced by code-30 events; initView reads its getC()
     * section.
     */
    private GameDetail datas = new GameDetail();
    private TextView mTvKF;
    private DetailsActivityAdapter activityAdapter;
    private DetailsServiceAdapter serviceAdapter;
    private DetailsGiftAdapter giftAdapter;
    private ChangeGameAdapter changeGameAdapter;
    /**
     * Backing list of activityAdapter, appended to by initData's response.
     */
    private List<InformationBean.ListsBean> dataActivity = new ArrayList<>();
    /**
     * Backing list of changeGameAdapter, cleared and refilled by each changeGame response.
     */
    private List<ChangeGameResult> changeDatas = new ArrayList<ChangeGameResult>();
    /**
     * Photo URLs for the horizontal gallery, in the order of the photo list; the whole list is
     * also passed to ImageActivity.
     */
    private List<String> ImgDatas = new ArrayList<String>();
    private LinearLayoutManager manager;
    private LinearLayoutManager giftmanager;
    /**
     * Reused: initView first gives a horizontal instance to rvPropaganda, then stores a vertical
     * one here for lvActivity, while rvPropaganda keeps the instance it already has.
     */
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager changeGameManager;
    private RecyclerView lvActivity, lvService, rvGift, rvPropaganda, rvChangeGame;
    private ImageView mIvVipMore;
    private TextView mTvGameContent;
    private RelativeLayout mVipRoot, rlChange;
    /**
     * The value "4" selects the H5-named item layout and detail screen; initView turns an empty or
     * null value into "0".
     */
    private String gameType;
    private LinearLayout feature_more, introduce_more;
    private LinearLayout content_more;

    public JianjieFragment()
    {
        dataActivity = new ArrayList<>();
        changeDatas = new ArrayList<>();
    }

    /**
     * Packs gid and gameType into the argument keys "gid" and "type" that onCreate reads back.
     */
    public static Fragment getInstance(String gid, String gameType)
    {
        JianjieFragment fragment = new JianjieFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter)
    {
        // Only code 30 is handled, and its payload is cast to GameDetail. The handler only stores
        // the value, so views that initView has already built are not refreshed.
        if(eventCenter.getEventCode() == 30)
        {
            datas = (GameDetail) eventCenter.getData();
        }
    }

    private LinearLayout ll_jieshao;

    // 可以通过getArguments来获取Fragment压入栈时携带的数据
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, gid and gameType stay null, and initView later turns the null type
        // into "0".
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            gid = bundle.getString("gid");
            gameType = bundle.getString("type");
        }
    }

    @Override
    protected boolean isBindEventBusHere()
    {
        // Registers for the event bus so onEventComming receives the code-30 GameDetail.
        return true;
    }

    @Override
    protected int setContentView()
    {
        return R.layout.fragment_jianjie;
    }

    @Override
    protected void lazyLoad()
    {
        // datas becomes null only if a code-30 event carried null, and then nothing is rendered or
        // requested.
        if(datas != null)
        {
            // initView must run first because both response callbacks call notifyDataSetChanged on
            // adapters that it creates.
            initView();
            initData();
        }
    }

    private void initData()
    {
        // Fetches the activity list; onError does nothing, so on failure the list stays empty and
        // the section stays visible.
        NetWork.getInstance().getGameDetailsinformationUrl(gid, MyApplication.imei, MyApplication.phoneType,
                gameType, new OkHttpClientManager.ResultCallback<InformationBean>()
                {
                    @Override
                    public void onError(final Request request, final Exception e)
                    {

                    }

                    @Override
                    public void onResponse(InformationBean response)
                    {
                        if(response != null)
                        {
                            // Appends instead of replacing, so each response adds to the items
                            // already listed.
                            dataActivity.addAll(response.getLists());
                            if(dataActivity.size() == 0 || dataActivity == null)
                            {
                                // Hides the activity section when nothing was added.
                                relativeLayoutActivity.setVisibility(View.GONE);
                            }
                        }
                        // Also runs when the response is null; it needs activityAdapter from
                        // initView.
                        activityAdapter.notifyDataSetChanged();
                    }
                });
        // The recommended-games request starts right away and does not wait for the activity
        // response.
        changeGame();
    }

    private void changeGame()
    {
        // Also called again when rlChange is tapped, to fetch another set; the agent id comes from
        // APPUtil.
        NetWork.getInstance().getGameDetailsChangeGame(gid, MyApplication.phoneType, APPUtil.getAgentId(mActivity),
                gameType, new OkHttpClientManager.ResultCallback<List<ChangeGameResult>>()
                {
                    @Override
                    public void onError(final Request request, final Exception e)
                    {
                    }

                    @Override
                    public void onResponse(List<ChangeGameResult> response)
                    {
                        if(response != null)
                        {
                            // Clears the list and then copies the response, so each answer
                            // replaces the previous set. A null response keeps the old set, and
                            // onError leaves it untouched.
                            changeDatas.clear();
                            for(int i = 0; i < response.size(); i++)
                            {
                                ChangeGameResult result = response.get(i);
                                changeDatas.add(result);
                            }
                        }
                        changeGameAdapter.notifyDataSetChanged();
                    }
                });
    }

    private TextView tv_introduce;
    private TextView tv_features;
    private LinearLayout linear_introduce,linear_feature,linear_rebate;

    /**
     * Binds the remaining views and sets layout managers and adapters. It then hides the sections
     * that datas.getC() leaves empty and installs the three-line text clamps.
     */
    private void initView()
    {
        tv_introduce = findViewById(R.id.jianjie_tv_introduce);
        tv_features = findViewById(R.id.jianjie_tv_features);
        mVipRoot = findViewById(R.id.constraint_vip_root);
        mVipRoot.setOnClickListener(this);
        vip_more = findViewById(R.id.vip_more);
        content_more = findViewById(R.id.content_more);
        mTvKF = findViewById(R.id.text_feature_kefu);
        mTvKF.setOnClickListener(this);
        lvActivity = findViewById(R.id.game_details_lvactivity);
        lvService = findViewById(R.id.game_details_lvservice);
        rvGift = findViewById(R.id.game_details_rvgift);
        rvChangeGame = findViewById(R.id.gamedetails_rv_game);
        rlChange = findViewById(R.id.game_details_change);
        rlChange.setOnClickListener(this);
        linear_introduce = findViewById(R.id.linear_introduce);
        linear_feature = findViewById(R.id.linear_feature);
        linear_rebate = findViewById(R.id.linear_rebate);
        linear_introduce.setOnClickListener(this);
        linear_feature.setOnClickListener(this);
        linear_rebate.setOnClickListener(this);
        ll_jieshao = findViewById(R.id.ll_jieshao);
        ll_jieshao.setOnClickListener(this);
        mTvGameContent = findViewById(R.id.jianjie_tv_content);
        rvPropaganda = findViewById(R.id.game_details_rv_propaganda);
        // This horizontal manager goes to the photo gallery before mLayoutManager is reassigned
        // below.
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPropaganda.setLayoutManager(mLayoutManager);

        introduce_more = findViewById(R.id.introduce_more);
        feature_more = findViewById(R.id.features_more);

        lvActivity.setHasFixedSize(true);
        // No item animator, so refreshes after the activity response redraw without change
        // animations.
        lvActivity.setItemAnimator(null);

        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        giftmanager = new LinearLayoutManager(mActivity);
        giftmanager.setOrientation(LinearLayoutManager.VERTICAL);
        changeGameManager = new LinearLayoutManager(mActivity);
        changeGameManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lvActivity.setLayoutManager(mLayoutManager);
        lvActivity.setNestedScrollingEnabled(false);
        lvService.setLayoutManager(manager);
        lvService.setNestedScrollingEnabled(false);
        rvGift.setLayoutManager(giftmanager);
        rvGift.setNestedScrollingEnabled(false);
        rvChangeGame.setLayoutManager(changeGameManager);
        rvChangeGame.setNestedScrollingEnabled(false);

        // Defaults the type so that the equals calls below and in the item-click listener cannot
        // hit a null.
        if(TextUtils.isEmpty(gameType))
        {
            gameType = "0";
        }
        // For example, type "4" uses h5_recomand_game_item, while "0" or any other value uses
        // shoye_recomand_game_item.
        if(gameType.equals("4"))
        {
            changeGameAdapter = new ChangeGameAdapter(mActivity, R.layout.h5_recomand_game_item, changeDatas);
        }
        else
        {
            changeGameAdapter = new ChangeGameAdapter(mActivity, R.layout.shoye_recomand_game_item, changeDatas);
        }

        rvChangeGame.setAdapter(changeGameAdapter);
        changeGameAdapter.openLoadAnimation();

        // A null kf list and an empty kf list both hide the header and the list, but the adapter
        // is still given the list.
        if(datas.getC().getKf() == null)
        {
            constraintLayoutKf.setVisibility(View.GONE);
            lvService.setVisibility(View.GONE);
        }
        if(datas.getC().getKf() != null && datas.getC().getKf().size() == 0)
        {
            constraintLayoutKf.setVisibility(View.GONE);
            lvService.setVisibility(View.GONE);
        }
        activityAdapter = new DetailsActivityAdapter(R.layout.game_details_activity, dataActivity);
        lvActivity.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Opens the openurl of the tapped activity item.
                MessageDetailsActivity.startSelf(mActivity, dataActivity.get(position).getOpenurl());
            }
        });

        serviceAdapter = new DetailsServiceAdapter(R.layout.game_details_openservice, datas.getC().getKf());
        lvService.setAdapter(serviceAdapter);
        // The gift adapter also receives the game type and game id.
        giftAdapter = new DetailsGiftAdapter(R.layout.gift_item, datas.getC().getGift(), this.gameType,
                datas.getC().getId());
        rvGift.setAdapter(giftAdapter);
        if(datas.getC().getGift() == null || datas.getC().getGift().size() == 0)
        {
            constraintLayoutGift.setVisibility(View.GONE);
            rvGift.setVisibility(View.GONE);
        }
        changeGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Uses the same type check as the adapter choice to pick the detail screen,
                // passing along the tapped game's id.
                if(gameType.equals("4"))
                {
                    H5GameDetailActivity.startSelf(mActivity, changeDatas.get(position).getId(), gameType);
                }
                else
                {
                    GameDetailsLIActivity.startSelf(mActivity, changeDatas.get(position).getId(), gameType);
                }
            }
        });

        // Everything below reads datas.getC().
        if(datas.getC() == null)
        {
            return;
        }
        // 判断vipicon
        if(!TextUtils.isEmpty(datas.getC().getVippic()))
        {
            // For example, a URL ending in ".png" loads into jianjie_iv_vip, while one ending in
            // ".gif" hides mVipRoot. mIvVipMore is looked up only in this branch.
            if(datas.getC().getVippic().contains(".png") || datas.getC().getVippic().contains(".jpg"))
            {
                mIvVipMore = findViewById(R.id.jianjie_iv_vip);
                mIvVipMore.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(mActivity, ImageActivity.class);
                        // A one-element array holding the VIP picture, opened at index 0.
                        String[] imgUrl = new String[1];
                        for(int i = 0; i < imgUrl.length; i++)
                        {
                            imgUrl[i] = datas.getC().getVippic();
                        }
                        intent.putExtra("imgurl", imgUrl);
                        intent.putExtra("index", 0);
                        intent.putExtra("oritation", "0");
                        // New-task flag on this intent only; the gallery intent below does not set
                        // it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                });
                Glide.with(mActivity).load(datas.getC().getVippic()).into(mIvVipMore);
            }
            else
            {
                mVipRoot.setVisibility(View.GONE);
            }
        }
        else
        {
            mVipRoot.setVisibility(View.GONE);
        }

        // 设置宣传册
        for(int i = 0; i < datas.getC().getPhoto().size(); i++)
        {
            ImgDatas.add(datas.getC().getPhoto().get(i).getUrl());
        }

        // 设置内容
        tv_introduce.setText(datas.getC().getBox_content());

        // The line count is known only after layout, so a global-layout listener checks it once
        // and then removes itself. For example, a 5-line intro is clamped to 3 lines and
        // introduce_more is shown.
        ViewTreeObserver vto1 = tv_introduce.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout()
            {
                tv_introduce.getLineCount();
                if(tv_introduce.getLineCount() > 3)
                {
                    tv_introduce.setMaxLines(3);
                    introduce_more.setVisibility(View.VISIBLE);
                }
                tv_introduce.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Hides the whole intro section when box_content is empty.
        if(TextUtils.isEmpty(datas.getC().getBox_content()))
        {
            fuliRl.setVisibility(View.GONE);
        }

        mTvGameContent.setText(datas.getC().getContent());
        // Same one-shot clamp for the game content text, using content_more as the indicator.
        ViewTreeObserver vto2 = mTvGameContent.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout()
            {
                mTvGameContent.getLineCount();
                if(mTvGameContent.getLineCount() > 3)
                {
                    mTvGameContent.setMaxLines(3);
                    content_more.setVisibility(View.VISIBLE);
                }
                mTvGameContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        tv_features.setText(datas.getC().getFanli());
        // Same one-shot clamp for the fanli text, using feature_more as the indicator.
        ViewTreeObserver vto3 = tv_features.getViewTreeObserver();
        vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout()
            {
                tv_introduce.getLineCount();
                if(tv_features.getLineCount() > 3)
                {
                    tv_features.setMaxLines(3);
                    feature_more.setVisibility(View.VISIBLE);
                }
                tv_features.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        if(TextUtils.isEmpty(datas.getC().getFanli()))
        {
            chargeRebateRl.setVisibility(View.GONE);
        }

        // A child tap passes every gallery URL plus the tapped position, so ImageActivity opens at
        // that picture.
        ImageAdapter imageAdapter = new ImageAdapter(R.layout.jianjieimgitem_layout, ImgDatas);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                Intent intent = new Intent(mActivity, ImageActivity.class);
                String[] imgUrl = new String[ImgDatas.size()];
                for(int i = 0; i < ImgDatas.size(); i++)
                {
                    imgUrl[i] = ImgDatas.get(i);
                }
                intent.putExtra("imgurl", imgUrl);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
        rvPropaganda.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();

    }

    /**
     * Shown in place of mIvVipMore when the VIP root is toggled.
     */
    private LinearLayout vip_more;

    /**
     * API 16 is required because getMaxLines is used below.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.text_feature_kefu: // 客服
                // Logged-in users go to RebateActivity, and everyone else goes to LoginActivity.
                if(MyApplication.isLogined)
                {
                    // 前往充值返利之家
                    Util.skip(mActivity, RebateActivity.class);
                }
                else
                {
                    Util.skip(mActivity, LoginActivity.class);
                }

                break;
            case R.id.constraint_vip_root:
                // Swaps visibility between the VIP image and vip_more. mIvVipMore is assigned in
                // initView only when the vippic URL contains .png or .jpg; otherwise mVipRoot is
                // hidden.
                if(mIvVipMore.getVisibility() == View.GONE)
                {
                    vip_more.setVisibility(View.GONE);
                    mIvVipMore.setVisibility(View.VISIBLE);
                }
                else
                {
                    mIvVipMore.setVisibility(View.GONE);
                    vip_more.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.game_details_change:
                changeGame();

                break;
            case R.id.linear_feature:
                // The toggle rule is the same for all three texts. Fewer than 4 lines means there
                // is nothing to expand. A max below 5 means the text is collapsed at 3, so it
                // expands to 100 lines and hides the indicator; otherwise it collapses back to 3.
                // For example, 7 lines of fanli: 3 lines, tap, 100 lines, tap, 3 lines.
                if(tv_features == null)
                {
                    return;
                }
                if(tv_features.getLineCount() < 4)
                {
                    return;
                }

                if(tv_features.getMaxLines() < 5)
                {
                    tv_features.setMaxLines(100);
                    feature_more.setVisibility(View.GONE);
                }
                else
                {
                    tv_features.setMaxLines(3);
                    feature_more.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.linear_rebate:
                // Taps here have no effect.
                break;
            case R.id.linear_introduce:
                // Same expand/collapse rule for the intro text and introduce_more.
                if(tv_introduce.getLineCount() < 4)
                {
                    return;
                }

                if(tv_introduce.getMaxLines() < 5)
                {
                    tv_introduce.setMaxLines(100);
                    introduce_more.setVisibility(View.GONE);
                }
                else
                {
                    tv_introduce.setMaxLines(3);
                    introduce_more.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_jieshao:
                // Same expand/collapse rule for the game content and content_more.
                if(mTvGameContent.getLineCount() < 4)
                {
                    return;
                }

                if(mTvGameContent.getMaxLines() < 5)
                {
                    mTvGameContent.setMaxLines(100);
                    content_more.setVisibility(View.GONE);
                }
                else
                {
                    mTvGameContent.setMaxLines(3);
                    content_more.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
    }

}
