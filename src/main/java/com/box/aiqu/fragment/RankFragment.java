/*
 * Shows one of four leaderboards, picked by an integer argument, as a champion header above a
 * paged vertical list. When lazyLoad runs, initView finds the header views, builds the adapter
 * over the field list and starts the network request that matches type. Each response callback
 * sets the user's own avatar and rank and shows the first entry's avatar twice, once as a circle
 * and once as a blurred background. It then turns every entry into a RealRank in realList and
 * calls getMore for the first page. Scrolling to the end asks getMore for more ten-row pages out
 * of realList, with the field pagecode as the shared cursor, until pagecode reaches 6.
 */
package com.box.aiqu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.adapter.RankRichAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.RankQiandaoResult;
import com.box.aiqu.domain.RankRichResult;
import com.box.aiqu.domain.RankScoreResult;
import com.box.aiqu.domain.RankWeeklyRichResult;
import com.box.aiqu.domain.RealRank;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Request;

/**
 * Keeps view references in fields because the network callbacks, which run after initView has
 * returned, write into them.
 */
public class RankFragment extends LazyLoadFragment {
    /**
     * Chooses the board: getWeeklyRichRank for 0, getRichRank for 1, getScoreRank for 2 and
     * getSignRank for 3, as routed in initView. It stays 0 when the fragment has no arguments, and
     * any other value means initView starts no request.
     */
    private int type = 0;
    /**
     * Set in onCreate to the host activity, and used by every Glide.with call in the response
     * callbacks.
     */
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Holds every converted entry of a response, in the order the server sent them. getMore copies
     * ten-row slices of it into list.
     */
    private List<RealRank> realList = new ArrayList<>();
    /**
     * Built in initRV over list; the callbacks reach it only through getMore, which calls
     * notifyDataSetChanged on it.
     */
    private RankRichAdapter adapter1;
    /**
     * The adapter's backing list. adapter1 is built on this same instance, so rows that getMore
     * appends here appear once notifyDataSetChanged runs. Each fetch method clears it before its
     * request.
     */
    private List<RealRank> list = new ArrayList<>();
    /**
     * Number of the next page getMore will copy. Each fetch method resets it to 1 and each getMore
     * call raises it by one, so it is 2 once the first page is shown.
     */
    private int pagecode = 1;
    private ImageView winner_bg;//荣誉榜冠军背景图，背景高斯模糊
    private TextView winner_name;//荣誉榜冠军名称
    private TextView my_rank;//我的排行
    private ImageView winner_avatar, my_avatar;//冠军的头像，我的头像


    /**
     * Stores the board type in the arguments Bundle under the key "type", which onCreate reads
     * back. Arguments are kept with the fragment when Android recreates it, unlike a constructor
     * parameter.
     */
    public static Fragment getInstance(int type) {
        RankFragment f = new RankFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without getInstance; type then keeps its
        // default 0.
        Bundle b = getArguments();
        if (b != null) {
            type = b.getInt("type");
        }
        // Read once here, so the callbacks' Glide calls use the activity the fragment had when it
        // was created.
        context = getActivity();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int setContentView() {
        // This layout must contain every id looked up in initView: rank_winner_bg,
        // rank_winner_avatar, my_avatar, rank_winner_name, my_rank and rv_rank.
        return R.layout.fragment_rank_new;
    }

    @Override
    protected void lazyLoad() {
        // View lookup, adapter setup and the first request all happen here rather than in
        // onCreate.
        initView();
    }

    /**
     * The body is empty, so any EventCenter passed in is ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    private void initView() {
        // The five header views are found before any request starts, because every response
        // callback writes into them.
        winner_bg = (ImageView) findViewById(R.id.rank_winner_bg);
        winner_avatar = (ImageView) findViewById(R.id.rank_winner_avatar);
        my_avatar = (ImageView) findViewById(R.id.my_avatar);
        winner_name = (TextView) findViewById(R.id.rank_winner_name);
        my_rank = (TextView) findViewById(R.id.my_rank);

        recyclerView = (RecyclerView) findViewById(R.id.rv_rank);
        // initRV must run before the request starts, because each successful response ends in
        // getMore, which calls notifyDataSetChanged on adapter1.
        initRV();
        // There is no default branch: a type outside 0 to 3 leaves the list empty and the header
        // as the layout defines it.
        switch (type) {
            case 0://土豪周榜
                getWeeklyRichRank();
                break;
            case 1://土豪榜
                getRichRank();
                break;
            case 2://积分榜
                getScoreRank();
                break;
            case 3://签到榜
                getSignRank();
                break;
        }
    }

    private void initRV() {
        // The adapter gets list itself, so the rows getMore appends to that list are exactly what
        // it displays.
        adapter1 = new RankRichAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter1);
        // Passing recyclerView along with the listener lets the adapter ask for more rows when the
        // list is scrolled to its end.
        adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // After the first page pagecode is 2, so this branch serves pages 2 to 5 and at
                // most 50 rows are ever shown. Example with 23 entries: page 2 adds rows 10 to 19,
                // page 3 adds 20 to 22, pages 4 and 5 add nothing but still raise pagecode, and
                // the next request reaches loadMoreEnd.
                if (pagecode < 6) {
                    getMore(pagecode);
                    // getMore copies synchronously, so loading can be marked complete right after
                    // it, which lets the adapter ask again.
                    adapter1.loadMoreComplete();
                } else {
                    // Tells the adapter there is no more data, so it stops asking for pages.
                    adapter1.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    /**
     * Fetches board 0. pagecode and list are reset before the request so that the callback's
     * getMore starts again at page 1 with an empty adapter list.
     */
    private void getWeeklyRichRank() {
        showLoadingDialog();
        pagecode = 1;
        list.clear();
        NetWork.getInstance().getWeeklyRichRank(new OkHttpClientManager.ResultCallback<RankWeeklyRichResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Only closes the dialog and logs; the header and list keep whatever they showed
                // before.
                dismissLoadingDialog();
                LogUtils.e("土豪周榜返回错误");
            }

            @Override
            public void onResponse(RankWeeklyRichResult response) {
                // Closing the dialog first means it goes away even when the response is null or
                // has no entries.
                dismissLoadingDialog();
                if (response == null) return;
                // The user's own avatar comes from the signed-in user's info. When it is null or
                // empty, the local default image is loaded instead, still cropped to a circle.
                if (AppService.getUserInfo().getAvatar() != null && !AppService.getUserInfo().getAvatar().equals("")) {
                    // Any exception thrown while a Glide load starts is caught and dropped here
                    // and in the blocks below, so the rank text and the list are still filled in.
                    try {
                        Glide.with(context)
                                .load(AppService.getUserInfo().getAvatar())
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions()
                                        .circleCrop()
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo))
                                .into(my_avatar);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        Glide.with(context)
                                .load(R.mipmap.user_logo)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions().circleCrop())
                                .into(my_avatar);
                    } catch (Exception e) {

                    }
                }

                // A null rank shows the not-ranked text; any other value is appended after the
                // label.
                if (response.getBang() == null) {
                    my_rank.setText("我的排名：未上榜");
                } else {
                    my_rank.setText("我的排名：" + response.getBang());
                }
                // The first entry is taken as the champion. This requires the server to return at
                // least one entry in lists; an empty list returns here before any rows are added.
                if (response.getLists().isEmpty()) return;
                // Index 0 is the entry that the loop below numbers as rank 1.
                RankWeeklyRichResult.ListsBean item = response.getLists().get(0);//冠军
                String avatar = item.getAvatar();
                // An empty avatar string loads the bundled user_logo into both the round avatar
                // and the background. A non-empty string is loaded as a URL, with user_logo shown
                // while loading and on error.
                if (avatar.equals("")) {
                    try {
                        Glide.with(context)
                                .load(R.mipmap.user_logo)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions().circleCrop())
                                .into(winner_avatar);
                        // The same image goes into the background, blurred with radius 25 and then
                        // center-cropped to fill it.
                        Glide.with(context).load(R.mipmap.user_logo)
                                .apply(new RequestOptions().transforms(new BlurTransformation(25), new CenterCrop()))
                                .into(winner_bg);
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        Glide.with(context)
                                .load(avatar)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo)
                                        .circleCrop())
                                .into(winner_avatar);
                        // The background load has no circleCrop, so the blurred picture keeps the
                        // shape of the view.
                        Glide.with(context).load(avatar)
                                .apply(new RequestOptions()
                                        .transforms(new BlurTransformation(25), new CenterCrop())
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo))
                                .into(winner_bg);
                    } catch (Exception e) {

                    }
                }
                String username;
                // Falls back to getUsername only when the nickname is null; an empty nickname is
                // still used and gives a blank name.
                if (item.getUser_nicename() == null) {
                    username = item.getUsername();
                } else {
                    username = item.getUser_nicename();
                }
                // Tab characters separate the name from the text on each side.
                winner_name.setText("恭喜\t" + username + "\t雄踞榜首");
                List<RankWeeklyRichResult.ListsBean> lists = response.getLists();
                for (int i = 0; i < lists.size(); i++) {
                    RankWeeklyRichResult.ListsBean t = lists.get(i);
                    // The rank number is the position plus one, so the server's order decides the
                    // ranking; nothing here sorts the entries.
                    RealRank rank = new RealRank(i + 1, t.getAvatar(), t.getUsername(), t.getUser_nicename(), t.getGame_level(), t.getSignin_level(), t.getComments_level());
                    realList.add(rank);
                }
                // pagecode is 1 at this point, so this shows rows 0 to 9 and sets pagecode to 2.
                getMore(pagecode);
            }
        });
    }

    /**
     * Fetches board 1 with the same steps as getWeeklyRichRank. The winner's fallback name and
     * each RealRank's login name come from getUser_login instead of getUsername.
     */
    private void getRichRank() {
        showLoadingDialog();
        pagecode = 1;
        list.clear();
        NetWork.getInstance().getRichRank(new OkHttpClientManager.ResultCallback<RankRichResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                LogUtils.e("土豪榜返回错误");
            }

            @Override
            public void onResponse(RankRichResult response) {
                dismissLoadingDialog();
                // A null response leaves the header and list untouched, apart from the dialog
                // already being closed.
                if (response == null) return;
                if (AppService.getUserInfo().getAvatar() != null && !AppService.getUserInfo().getAvatar().equals("")) {
                    try {
                        Glide.with(context)
                                .load(AppService.getUserInfo().getAvatar())
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions()
                                        .circleCrop()
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo))
                                .into(my_avatar);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        Glide.with(context)
                                .load(R.mipmap.user_logo)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions().circleCrop())
                                .into(my_avatar);
                    } catch (Exception e) {

                    }
                }

                // The label is written before the champion section, so it still updates when lists
                // comes back empty.
                if (response.getBang() == null) {
                    my_rank.setText("我的排名：未上榜");
                } else {
                    my_rank.setText("我的排名：" + response.getBang());
                }
                // Unlike board 0, no comment guards this check, but it works the same way: with no
                // entries the header and list stay unfilled.
                if (response.getLists().isEmpty()) return;
                RankRichResult.ListsBean item = response.getLists().get(0);//冠军
                String avatar = item.getAvatar();
                if (avatar.equals("")) {
                    try {
                        Glide.with(context)
                                .load(R.mipmap.user_logo)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions().circleCrop())
                                .into(winner_avatar);
                        Glide.with(context).load(R.mipmap.user_logo)
                                .apply(new RequestOptions().transforms(new BlurTransformation(25), new CenterCrop()))
                                .into(winner_bg);
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        Glide.with(context)
                                .load(avatar)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo)
                                        .circleCrop())
                                .into(winner_avatar);
                        Glide.with(context).load(avatar)
                                .apply(new RequestOptions()
                                        .transforms(new BlurTransformation(25), new CenterCrop())
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo))
                                .into(winner_bg);
                    } catch (Exception e) {

                    }
                }
                String username;
                // As on the other boards, only a null nickname makes the login name appear.
                if (item.getUser_nicename() == null) {
                    username = item.getUser_login();
                } else {
                    username = item.getUser_nicename();
                }
                winner_name.setText("恭喜\t" + username + "\t雄踞榜首");
                List<RankRichResult.ListsBean> lists = response.getLists();
                for (int i = 0; i < lists.size(); i++) {
                    RankRichResult.ListsBean t = lists.get(i);
                    // All seven fields are passed through without change, so a null avatar or
                    // level from the server reaches the adapter as null.
                    RealRank rank = new RealRank(i + 1, t.getAvatar(), t.getUser_login(), t.getUser_nicename(), t.getGame_level(), t.getSignin_level(), t.getComments_level());
                    realList.add(rank);
                }
                // Shows the first ten entries; later pages come only through the load-more
                // listener.
                getMore(pagecode);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches board 2, with the same steps as getRichRank applied to RankScoreResult.
     */
    private void getScoreRank() {
        showLoadingDialog();
        pagecode = 1;
        list.clear();
        NetWork.getInstance().getScoreRank(new OkHttpClientManager.ResultCallback<RankScoreResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                LogUtils.e("积分榜返回错误");
            }

            @Override
            public void onResponse(RankScoreResult response) {
                dismissLoadingDialog();
                if (response == null) return;
                if (AppService.getUserInfo().getAvatar() != null && !AppService.getUserInfo().getAvatar().equals("")) {
                    try {
                        Glide.with(context)
                                .load(AppService.getUserInfo().getAvatar())
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions()
                                        .circleCrop()
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo))
                                .into(my_avatar);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        Glide.with(context)
                                .load(R.mipmap.user_logo)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions().circleCrop())
                                .into(my_avatar);
                    } catch (Exception e) {

                    }
                }

                if (response.getBang() == null) {
                    my_rank.setText("我的排名：未上榜");
                } else {
                    my_rank.setText("我的排名：" + response.getBang());
                }
                if (response.getLists().isEmpty()) return;
                RankScoreResult.ListsBean item = response.getLists().get(0);//冠军
                String avatar = item.getAvatar();
                // Only the empty string takes the bundled-image path; any other string, however
                // short, is handed to Glide as the source.
                if (avatar.equals("")) {
                    try {
                        Glide.with(context)
                                .load(R.mipmap.user_logo)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions().circleCrop())
                                .into(winner_avatar);
                        Glide.with(context).load(R.mipmap.user_logo)
                                .apply(new RequestOptions().transforms(new BlurTransformation(25), new CenterCrop()))
                                .into(winner_bg);
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        Glide.with(context)
                                .load(avatar)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo)
                                        .circleCrop())
                                .into(winner_avatar);
                        Glide.with(context).load(avatar)
                                .apply(new RequestOptions()
                                        .transforms(new BlurTransformation(25), new CenterCrop())
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo))
                                .into(winner_bg);
                    } catch (Exception e) {

                    }
                }
                String username;
                if (item.getUser_nicename() == null) {
                    username = item.getUser_login();
                } else {
                    username = item.getUser_nicename();
                }
                winner_name.setText("恭喜\t" + username + "\t雄踞榜首");
                List<RankScoreResult.ListsBean> lists = response.getLists();
                // Every entry is converted here, but at most the first 50 can ever be shown,
                // through pages 1 to 5.
                for (int i = 0; i < lists.size(); i++) {
                    RankScoreResult.ListsBean t = lists.get(i);
                    RealRank rank = new RealRank(i + 1, t.getAvatar(), t.getUser_login(), t.getUser_nicename(), t.getGame_level(), t.getSignin_level(), t.getComments_level());
                    realList.add(rank);
                }
                getMore(pagecode);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches board 3, with the same steps as getRichRank applied to RankQiandaoResult.
     */
    private void getSignRank() {
        showLoadingDialog();
        pagecode = 1;
        list.clear();
        // Unlike the other three requests, this one sends the signed-in user's id, taken from
        // AppService.
        NetWork.getInstance().getQiandaoRank(AppService.getUserInfo().getId(), new OkHttpClientManager.ResultCallback<RankQiandaoResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                LogUtils.e("签到榜返回错误");
            }

            @Override
            public void onResponse(RankQiandaoResult response) {
                dismissLoadingDialog();
                if (response == null) return;
                if (AppService.getUserInfo().getAvatar() != null && !AppService.getUserInfo().getAvatar().equals("")) {
                    try {
                        Glide.with(context)
                                .load(AppService.getUserInfo().getAvatar())
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions()
                                        .circleCrop()
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo))
                                .into(my_avatar);
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        Glide.with(context)
                                .load(R.mipmap.user_logo)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions().circleCrop())
                                .into(my_avatar);
                    } catch (Exception e) {

                    }
                }
                if (response.getBang() == null) {
                    my_rank.setText("我的排名：未上榜");
                } else {
                    my_rank.setText("我的排名：" + response.getBang());
                }
                // From here on, the signed-in user's own avatar and rank are already set, whatever
                // the list holds.
                if (response.getLists().isEmpty()) return;
                RankQiandaoResult.ListsBean item = response.getLists().get(0);//冠军
                String avatar = item.getAvatar();
                if (avatar.equals("")) {
                    try {
                        Glide.with(context)
                                .load(R.mipmap.user_logo)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions().circleCrop())
                                .into(winner_avatar);
                        Glide.with(context).load(R.mipmap.user_logo)
                                .apply(new RequestOptions().transforms(new BlurTransformation(25), new CenterCrop()))
                                .into(winner_bg);
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        Glide.with(context)
                                .load(avatar)
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo)
                                        .circleCrop())
                                .into(winner_avatar);
                        Glide.with(context).load(avatar)
                                .apply(new RequestOptions()
                                        .transforms(new BlurTransformation(25), new CenterCrop())
                                        .placeholder(R.mipmap.user_logo)
                                        .error(R.mipmap.user_logo))
                                .into(winner_bg);
                    } catch (Exception e) {

                    }
                }
                String username;
                if (item.getUser_nicename() == null) {
                    username = item.getUser_login();
                } else {
                    username = item.getUser_nicename();
                }
                winner_name.setText("恭喜\t" + username + "\t雄踞榜首");
                List<RankQiandaoResult.ListsBean> lists = response.getLists();
                for (int i = 0; i < lists.size(); i++) {
                    RankQiandaoResult.ListsBean t = lists.get(i);
                    // Ranks are numbered from 1 in the order of the returned list, as on the other
                    // boards.
                    RealRank rank = new RealRank(i + 1, t.getAvatar(), t.getUser_login(), t.getUser_nicename(), t.getGame_level(), t.getSignin_level(), t.getComments_level());
                    realList.add(rank);
                }
                // Starts the paging at page 1 now that realList holds this response's entries.
                getMore(pagecode);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Copies one page of ten rows from realList into the adapter's list, then advances the field
     * pagecode. Page n copies indices 10*(n-1) to 10*n-1; page 3, for example, copies indices 20
     * to 29. If realList holds fewer than 10*n entries, only the entries it has are copied.
     * Pages are only appended, never replaced, so callers must request
     * pages in order, starting from 1.
     */
    private void getMore(int pagecode) {
        int s;
        int e;
        // The parameter hides the field: the switch reads the argument, while this.pagecode below
        // changes the field. Any value other than 2 to 5 takes the page-1 path.
        switch (pagecode) {
            case 1:
            default:
                s = 0;
                // Math.min keeps the end inside realList: with 7 entries e is 7, so indices 0 to 6
                // are copied and get never goes out of range.
                e = Math.min(10, realList.size());
                for (int i = s; i < e; i++) {
                    list.add(realList.get(i));
                }
                // Issues a full refresh rather than a range insert, so every visible row is bound
                // again.
                adapter1.notifyDataSetChanged();
                // Raised even when no rows were copied, so the listener's limit of 6 is still
                // reached.
                this.pagecode++;
                break;
            case 2:
                s = 10;
                // With 15 entries s is 10 and e is 15, so five rows are copied. With 8 entries e
                // is 8, which is below s, so the loop body never runs.
                e = Math.min(20, realList.size());
                for (int i = s; i < e; i++) {
                    list.add(realList.get(i));
                }
                adapter1.notifyDataSetChanged();
                this.pagecode++;
                break;
            case 3:
                s = 20;
                // The start index for page n is 10 times (n minus 1): 20 for page 3, 30 for page 4
                // and 40 for page 5.
                e = Math.min(30, realList.size());
                for (int i = s; i < e; i++) {
                    list.add(realList.get(i));
                }
                adapter1.notifyDataSetChanged();
                this.pagecode++;
                break;
            case 4:
                s = 30;
                e = Math.min(40, realList.size());
                for (int i = s; i < e; i++) {
                    list.add(realList.get(i));
                }
                adapter1.notifyDataSetChanged();
                this.pagecode++;
                break;
            case 5:
                s = 40;
                // This is the last page the listener can ask for; afterwards pagecode is 6 and the
                // listener calls loadMoreEnd.
                e = Math.min(50, realList.size());
                for (int i = s; i < e; i++) {
                    list.add(realList.get(i));
                }
                adapter1.notifyDataSetChanged();
                this.pagecode++;
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Adds no cleanup of its own; the lists and the adapter are left as they are.
        super.onDestroy();
    }
}
