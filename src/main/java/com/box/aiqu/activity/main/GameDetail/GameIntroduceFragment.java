/*
 * Shows a game's introduction tab: a horizontal screenshot strip, an excerpt that folds past 100
 * characters, a welfare text, a VIP tier list and a four-column grid of suggested games. lazyLoad
 * reads the game id from the arguments, then initView builds the three adapters before it fires
 * the detail and suggestion requests, so the callbacks always find adapters to fill. The detail
 * response is kept in data, which the excerpt toggle and the VIP expand/collapse footer read again
 * later. Clicks on the excerpt, the refresh controls and the report link all arrive through
 * onViewClicked.
 */
package com.box.aiqu.activity.main.GameDetail;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.forpublic.ImageActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.func.GamePhotoAdapter;
import com.box.aiqu.adapter.main.GameGuessAdapter;
import com.box.aiqu.adapter.main.GameVipAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.CustomerResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GameGuessResult;
import com.box.aiqu.domain.GameIntroduceResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameIntroduceFragment extends LazyLoadFragment {


    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rv_vip)
    RecyclerView rvVip;
    @BindView(R.id.rv_games)
    RecyclerView rvGames;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_welfare)
    TextView tvWelfare;

    private GamePhotoAdapter photoAdapter;
    private GameVipAdapter vipAdapter;
    private GameGuessAdapter gameGuessAdapter;
    /**
     * Detail payload from the last successful response. It stays null until then, and both the
     * excerpt toggle and changeVipSize read it again.
     */
    private GameIntroduceResult.DataBean data;

    /**
     * Tag values that mark the excerpt's current state. They are only compared against the
     * TextView tag and never displayed, so only their being different matters.
     */
    private final int TEXT_FOLDING = 765;
    private final int TEXT_UNFOLDING = TEXT_FOLDING + 20;
    //简介超过多少字符时折叠
    private final int TEXT_LIMIT = 100;
    /**
     * Filled from the arguments in lazyLoad. gid is sent with the detail request.
     */
    private String gid = "";
    private String gameType = "";

    /**
     * Stores gid and gameType under the "gid" and "type" argument keys, which lazyLoad reads back.
     */
    public static Fragment getInstance(String gid,String gameType) {
        GameIntroduceFragment fragment = new GameIntroduceFragment();
        Bundle data = new Bundle();
        data.putString("gid", gid);
        data.putString("type", gameType);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_introduce;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void lazyLoad() {
        // Arguments may be absent, in which case gid and gameType keep their defaults.
        Bundle args = getArguments();
        if (args != null) {
            gid = args.getString("gid");
            gameType = args.getString("type");
        }
        initView();
    }

    /**
     * The adapters are created before either request goes out, because the response callbacks call
     * setNewData on them.
     */
    private void initView() {
        initPic();
        initVip();
        initGames();
        getData();
        getGuessGames();
    }

    private void initPic() {
        rvPic.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new GamePhotoAdapter(mActivity, R.layout.item_introduce_pic, new ArrayList<>());
        rvPic.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes every screenshot URL, not just the tapped one, together with the tapped
                // position, so ImageActivity gets the whole set and the starting index.
                Intent intent = new Intent(mActivity, ImageActivity.class);
                String[] url = new String[photoAdapter.getData().size()];
                for (int i = 0; i < photoAdapter.getData().size(); i++) {
                    url[i] = photoAdapter.getData().get(i).getUrl();
                }
                intent.putExtra("imgurl", url);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
    }

    private void initIntroduce(String text) {
        // Stops here if the fragment is no longer attached when the response arrives, since
        // getText calls getResources.
        if (!isAdded()) return;
        // Excerpts longer than TEXT_LIMIT start folded and get the TEXT_FOLDING tag. Shorter ones
        // are shown plain with no tag, which keeps the click toggle inert for them.
        boolean isMore = text.length() > TEXT_LIMIT;
        if (isMore) {
            SpannableStringBuilder builder=getText(text, TEXT_FOLDING);

            tvIntroduce.setText(builder);
            tvIntroduce.setTag(TEXT_FOLDING);
        } else {
            tvIntroduce.setText(text);
        }
    }

    //给末尾的提示文字着色
    private SpannableStringBuilder getText(String text,int style) {
        // Folded text is the first TEXT_LIMIT characters, an ellipsis and a four-character prompt;
        // unfolded text is the full excerpt plus a different four-character prompt. The span
        // colours exactly the last four characters, which is the prompt. Example: a 150-character
        // excerpt folds to 100 + 3 + 4 = 107 characters, coloured from 103 to 107. The folded
        // branch needs at least TEXT_LIMIT characters, and this holds because the tag is only set
        // for longer excerpts.
        String result;
        if (style == TEXT_FOLDING){
            result =text.substring(0, TEXT_LIMIT) + "..." + "查看全文";
        }else {
            result =text  + "折叠全文";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_more));
        builder.setSpan(redSpan, result.length() - 4, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    private void initVip() {
        rvVip.setLayoutManager(new LinearLayoutManager(mActivity));
        vipAdapter = new GameVipAdapter(new ArrayList<>());
        rvVip.setAdapter(vipAdapter);
        // BaseQuickAdapter needs this binding before setEmptyView(layoutId) can inflate the empty
        // view into rvVip.
        vipAdapter.bindToRecyclerView(rvVip);
    }

    //展开收起vip
    private void changeVipSize(boolean isLess) {
        // isLess true shows the full list with the collapse footer; false shows only the first
        // VIP_SIZE entries with the expand footer. Old footers are removed first so toggling never
        // stacks them. Example with 9 tiers: 6 are shown, a click shows 9, and another click shows
        // 6 again.
        vipAdapter.removeAllFooterView();
        View foot;
        if (isLess) {
            foot = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_less, null);
            vipAdapter.setNewData(data.getVip().getList());
        } else {
            foot = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_foot_more, null);
            List<GameIntroduceResult.DataBean.VipBean.ListBean> temp = new ArrayList<>();
            // Called with false only when the list has more than VIP_SIZE entries, so indexes 0 to
            // 5 exist.
            for (int i = 0; i < VIP_SIZE; i++) {
                temp.add(data.getVip().getList().get(i));
            }
            vipAdapter.setNewData(temp);
        }
        foot.setOnClickListener(v -> {
            // rvVip's selected flag is read before it is flipped, so it picks the state to switch
            // to. After the initial collapse it is true, which makes the first click expand.
            changeVipSize(rvVip.isSelected());
            rvVip.setSelected(!rvVip.isSelected());
        });
        vipAdapter.addFooterView(foot);
    }

    /**
     * Number of VIP tiers shown while the list is collapsed.
     */
    private static final int VIP_SIZE = 6;

    private void initGames() {
        rvGames.setLayoutManager(new GridLayoutManager(mActivity, 4));
        gameGuessAdapter = new GameGuessAdapter(new ArrayList<>());
        rvGames.setAdapter(gameGuessAdapter);
        gameGuessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the tapped suggested game by its id.
                GameGuessResult.DataBean item = (GameGuessResult.DataBean) adapter.getItem(i);
                Util.gotoGame(mActivity, item.getId(), "", false);
            }
        });
    }

    private void getData() {
        // The loading dialog is dismissed on both the error path and the response path.
        showLoadingDialog();
        NetWork.getInstance().getGameDetailIntroduceData(APPUtil.getAgentId(mActivity), SaveUserInfoManager.getInstance(mActivity).get("imei")
                , gid, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<GameIntroduceResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(GameIntroduceResult response) {
                        dismissLoadingDialog();
                        // The body is only applied when code is 1 and data is present. Anything
                        // else leaves the views as they are.
                        if (response == null || response.getData() == null || response.getCode() != 1) {
                            return;
                        }

                        data = response.getData();
                        // An empty photo list is skipped, leaving the adapter's initial empty
                        // list.
                        if (data.getPhoto() != null && data.getPhoto().size() != 0) {
                            photoAdapter.setNewData(data.getPhoto());
                        }
                        if (data.getExcerpt() != null) {
                            initIntroduce(data.getExcerpt());
                        }
                        if (data.getBox_content() != null) {
                            tvWelfare.setText(data.getBox_content());
                        }
                        // Isvip chooses the VIP section. "1" and "2" only set an empty view. Any
                        // other value also shows the tier list when it has entries, and "4"
                        // relabels the amount column in the header.
                        switch (data.getIsvip()) {
                            case "1":
                                vipAdapter.setEmptyView(R.layout.layout_game_vip_empty);
                                break;
                            case "2":
                                vipAdapter.setEmptyView(R.layout.layout_game_vip_full);
                                break;
                            default:
                                vipAdapter.setEmptyView(R.layout.layout_game_vip_full);
                                if (data.getVip() != null && data.getVip().getList() != null && data.getVip().getList().size() != 0) {
                                    View vipHead = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_vip_head, null);
                                    TextView tvMoney=vipHead.findViewById(R.id.tv_money);
                                    if (data.getIsvip().equals("4")){
                                        tvMoney.setText("消耗金额");
                                    }else {
                                        tvMoney.setText("充值金额");
                                    }
                                    vipAdapter.setHeaderView(vipHead);
                                    // More than VIP_SIZE tiers starts collapsed, with rvVip
                                    // selected so the first footer click expands. Otherwise all
                                    // tiers are shown, with a no-more footer instead of a toggle.
                                    if (response.getData().getVip().getList().size() > VIP_SIZE) {
                                        changeVipSize(false);
                                        rvVip.setSelected(true);
                                    } else {
                                        vipAdapter.setNewData(response.getData().getVip().getList());
                                        View foot = LayoutInflater.from(mActivity).inflate(R.layout.layout_game_gift_no_more, null);
                                        vipAdapter.removeAllFooterView();
                                        vipAdapter.addFooterView(foot);
                                    }
                                    rvVip.setBackgroundResource(R.drawable.line_game_vip);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Suggestions are only replaced on code 1 with a non-empty list, so a failed refresh keeps the
     * current grid. Errors are ignored.
     */
    private void getGuessGames() {
        NetWork.getInstance()
                .getGameDetailGuessGameData(APPUtil.getAgentId(mActivity), new OkHttpClientManager.ResultCallback<GameGuessResult>() {
                    @Override
                    public void onResponse(GameGuessResult response) {
                        if (response != null && response.getCode() == 1) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                gameGuessAdapter.setNewData(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                    }
                });
    }

    @OnClick({R.id.iv_refresh, R.id.tv_refresh,R.id.tv_introduce, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
            case R.id.tv_refresh:
                // Spins the refresh icon one full turn over 1000 ms while the suggestions reload.
                // The spin does not wait for the response.
                ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.iv_refresh), "rotation", 0f, 360f);
                animator.setDuration(1000);
                animator.start();
                getGuessGames();
                break;
            case R.id.tv_introduce:
                // 简介未折叠过时没有标记,不可切换
                if (tvIntroduce.getTag() == null) {
                    break;
                }
                // Switches between folded and unfolded by rebuilding the text from data's excerpt.
                // A tag only exists after the response callback has set data, so data is non-null
                // here.
                if ((int)tvIntroduce.getTag() == TEXT_FOLDING) {
                    tvIntroduce.setTag(TEXT_UNFOLDING);
                    SpannableStringBuilder builder=getText(data.getExcerpt(), TEXT_UNFOLDING);
                    tvIntroduce.setText(builder);
                } else if ((int)tvIntroduce.getTag() == TEXT_UNFOLDING) {
                    tvIntroduce.setTag(TEXT_FOLDING);
                    SpannableStringBuilder builder=getText(data.getExcerpt(), TEXT_FOLDING);
                    tvIntroduce.setText(builder);
                }
                break;

            case R.id.tv_report:
                // Logged-in users get the support contact; everyone else is sent to the login
                // screen.
                if (AppService.isLogined){
                    NetWork.getInstance()
                            .getCustomerUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"), APPUtil.getAgentId(mActivity), new OkHttpClientManager.ResultCallback<CustomerResult>() {
                        @Override
                        public void onResponse(CustomerResult response) {
                            // A QQ chat is opened only when field A is "1" and the QQ client is
                            // installed. If A is "1" but there is no client, a toast is shown; if
                            // A is anything else, nothing happens.
                            if (response.getA().equals("1")) {
                                if (APPUtil.isQQClientAvailable(mActivity)) {
                                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + response.getQq();
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                                } else {
                                    Toast.makeText(mActivity, "未安装手机qq", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {


                        }
                    });
                }else {
                    Util.skip(mActivity, LoginActivity.class);
                }

                break;
        }
    }
}
