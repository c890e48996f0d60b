/*
 * Shows a scrolling list of games with inline videos, loaded once when the lazy fragment first
 * loads, and keeps playback in step with both its own visibility and that of the parent
 * VideoFragment. lazyLoad sets up the layout manager and a scroll listener that feeds
 * ScrollCalculatorHelper and an optional outside listener, registers with the parent, then calls
 * getData. A successful response installs the adapter and, after 500 ms, asks the helper to pick a
 * video as if scrolling had just stopped. The flags isVisibleToUser and isVideoFragmentShow are
 * shared by setUserVisibleHint, onResume and the parent callback: the player resumes only when
 * both are true and pauses otherwise.
 */
package com.box.aiqu.activity.main;

import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.video.VideoFragment;
import com.box.aiqu.adapter.main.HighScoreMustPlayAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.HighScoreMustPlayResult;
import com.box.aiqu.myinterface.RecyclerViewScrollListener;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.ScrollCalculatorHelper;
import com.box.aiqu.util.Util;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import okhttp3.Request;

public class HighScoreFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private View headView;
    private RecyclerViewScrollListener recyclerViewScrollListener;
    private LinearLayoutManager linearLayoutManager;
    private HighScoreMustPlayResult.DataBean dataBeans;
    private HighScoreMustPlayAdapter highScoreMustPlayAdapter;
    /**
     * Running vertical offset, built by adding each dy reported in onScrolled, since RecyclerView
     * only reports deltas; scrolling down 30 and then up 10 leaves 20.
     */
    private int scrollY = 0;

    /**
     * Optional hook; while it is null, scroll offsets are tracked but reported nowhere.
     */
    public void setRecyclerViewScrollListener(RecyclerViewScrollListener recyclerViewScrollListener) {
        this.recyclerViewScrollListener = recyclerViewScrollListener;
    }

    ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * True while the device is in landscape, as set in onConfigurationChanged; while true,
     * scrolling does not call the helper's onScroll.
     */
    boolean mFull = false;


    @Override
    protected int setContentView() {
        return R.layout.stand_alone_fragment_jianjie;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            default:
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // The play window is a band 300dp above and below the screen's vertical center, in pixels;
        // on a 1920px-high screen at density 3, 300dp is 900px, so the band runs from 960-900=60
        // to 960+900=1860.
        int playTop = CommonUtil.getScreenHeight(mActivity) / 2 - CommonUtil.dip2px(mActivity, 300);
        int playBottom = CommonUtil.getScreenHeight(mActivity) / 2 + CommonUtil.dip2px(mActivity, 300);
        // The helper looks for the view with id videoView inside rows that fall within this band.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoView, playTop, playBottom);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = scrollY + dy;
                if (recyclerViewScrollListener != null) {
                    recyclerViewScrollListener.onScroll(scrollY);
                }

                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                //大小屏切换时，严禁调用此行代码
                if (!mFull) {
                    // The last argument is the visible span minus one; with rows 2 to 5 visible it
                    // is 3.
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }
            }
        });
        ((VideoFragment) getParentFragment()).setVideoFragmentUserVisibleListener(new VideoFragment.VideoFragmentUserVisibleListener() {
            @Override
            public void userVisibleChanged(boolean isFragmentCurrentlyVisible) {
                isVideoFragmentShow = isFragmentCurrentlyVisible;
                if (isVisibleToUser && isVideoFragmentShow) {
                    GSYVideoManager.onResume();
                } else {
                    GSYVideoManager.onPause();
                }
            }
        });
        getData();
    }

    private void getData() {
        // The request sends the phone type and the stored "imei" value; onError does nothing, so
        // after a failure the list keeps no adapter.
        NetWork.getInstance().highScoreMustPlayResultUrl(AppService.phoneType, SaveUserInfoManager.getInstance(mActivity).get("imei"), new OkHttpClientManager.ResultCallback<HighScoreMustPlayResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(HighScoreMustPlayResult result) {
                if (result == null) {
                    return;
                }
                // Only code "1" installs data; a null result or any other code leaves the list as
                // it was.
                if ("1".equals(result.getCode())) {
                    dataBeans = result.getData();
                    highScoreMustPlayAdapter = new HighScoreMustPlayAdapter(dataBeans, mActivity);
                    recyclerView.setAdapter(highScoreMustPlayAdapter);
                    highScoreMustPlayAdapter.setOnClickItemLitener(new HighScoreMustPlayAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            // Position 0 has no game entry here; later positions map to list index
                            // position-1, so tapping position 3 opens the game at index 2.
                            if (position >= 1) {
                                Util.gotoGame(mActivity, dataBeans.getList().get(position - 1).getId(), "0", false);
                            }
                        }
                    });
                    // The delay lets the recycler lay out the new rows so the visible positions
                    // are real; the simulated idle state then lets the helper start a video
                    // without the user scrolling.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                            scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                            scrollCalculatorHelper.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, clears mFull.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * 是否可以自动播放
     */
    private boolean isVideoFragmentShow = false;
    private boolean isVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // While isLoad is false only the flag is recorded and the shared player is left untouched.
        if (!isLoad) {
            return;
        }
        if (isVisibleToUser && isVideoFragmentShow) {
            GSYVideoManager.onResume();
        } else {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser && isVideoFragmentShow) {
            GSYVideoManager.onResume();
        } else {
            GSYVideoManager.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player manager is shared, so this releases every video it holds, not only this
        // list's.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opts into the event bus; onEventComming currently takes no action for any event code.
        return true;
    }
}
