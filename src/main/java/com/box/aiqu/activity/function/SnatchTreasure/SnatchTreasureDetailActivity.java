/*
 * Shows one treasure draw: a header filled from a network fetch, and a three-page pager whose
 * first two pages get the treasure id, kept in step with a custom tab bar. initView reads the id
 * from the intent, builds the pages, then starts the fetch. The response fills headData, which the
 * buy and codes buttons read. Buying needs real-name verification, a bound mobile number and a
 * loaded header. It then shows a quantity dialog and runs the purchase on a background task. On
 * success it refetches the header and opens a purchase-details screen, passing the result as a
 * sticky event.
 */
package com.box.aiqu.activity.function.SnatchTreasure;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.function.UserCenter.UserSettingActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.domain.SnatchTreasureDetailBean;
import com.box.aiqu.myinterface.ICallBack;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.DialogUtil;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.CustomTabBar;
import com.box.aiqu.view.CustomViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SnatchTreasureDetailActivity extends BaseActivity {

    private FragmentPagerAdapter mAdapter;
    /**
     * Pages in pager order. Index i is shown when tab id i+1 is clicked, so the add order below
     * fixes the tab mapping.
     */
    private List<Fragment> mFragments;
    /**
     * Read once from the "treasure_id" intent extra and used for the first two pages, the detail
     * fetch and the purchase. It is null if the extra is absent.
     */
    private String treasureId;
    /**
     * Replaced on every fetch, including the one after a successful purchase.
     */
    private SnatchTreasureDetailBean.CBean headData;
    /**
     * Kept in a field so the purchase task's onPostExecute can dismiss it once the request
     * returns.
     */
    private AlertDialog snatchTreasureBuyDialog;

    @BindView(R.id.tabbar)
    CustomTabBar customTabBar;

    @BindView(R.id.customViewPager)
    CustomViewPager viewPager;

    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_state)//开奖状态
    TextView mTvState;
    @BindView(R.id.good_date_number)//商品期号：
            TextView mTvGoodDateNumber;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_surplus_count)//剩余数量
            TextView mTvSurplusCount;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;
    @BindView(R.id.btn_have_buy)
    Button mBtnHaveBuy;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_snatch_treasure_detail;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);

        treasureId = getIntent().getStringExtra("treasure_id");

        mFragments = new ArrayList<>();
        // Only these two pages get the treasure id. The third page is built without it.
        mFragments.add(SnatchTreasureCurrentJoinFragment.getInstance(treasureId));
        mFragments.add(SnatchTreasurePreviousFragment.getInstance(treasureId));
        mFragments.add(new SnatchTreasureWinRuleFragment());


        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // A limit equal to the page count keeps every page attached while offscreen, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(mFragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes; onSelect gets the zero-based
                // page position.
                customTabBar.onSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
            @Override
            public void onTabClick(int id) {
                // Tab ids are one-based here: id 1 shows page 0 and id 3 shows page 2.
                viewPager.setCurrentItem(id-1);
            }
        });

        getDetailData();
    }

    private void getDetailData() {
        // Sends the current user's login along with the treasure id. The callback runs again after
        // each successful purchase.
        NetWork.getInstance().getSnatchDetail(treasureId, AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<SnatchTreasureDetailBean>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onResponse(SnatchTreasureDetailBean snatchTreasureDetailBean) {
                // headData stays null until this first response arrives; until then neither the buy
                // dialog nor the codes dialog opens.
                headData = snatchTreasureDetailBean.getC();
                tvGameName.setText(headData.getTitle());
                // percent is a fraction held as a string. A value of 1.0 or more is shown as
                // drawn.
                if(Float.valueOf(headData.getPercent())>=1.0f){
                    mTvState.setText("已开奖");
                }else{
                    mTvState.setText("未开奖");
                }
                // A non-empty code list is checked before the drawn state. A drawn draw the user
                // has joined therefore shows the used-up text.
                if(headData.getCode().size()>0){
                    mBtnBuy.setEnabled(false);
                    mBtnBuy.setBackground(getResources().getDrawable(R.drawable.gray_bg25));
                    mBtnBuy.setText("您本期夺宝次数已经用完");
                }else if(Float.valueOf(headData.getPercent())>=1.0f){
                    mBtnBuy.setEnabled(false);
                    mBtnBuy.setBackground(getResources().getDrawable(R.drawable.gray_bg25));
                    mBtnBuy.setText("已开奖，下次再来");
                }else{
                    mBtnBuy.setText("立即夺宝");
                }
                mBtnHaveBuy.setText("已购买"+headData.getCode().size()+"个");
                mTvGoodDateNumber.setText("商品期号："+headData.getQishu());
                mProgressBar.setMax(100);
                // Scales the fraction to 0–100 and truncates it: "0.456" becomes 45.6 and then 45.
                mProgressBar.setProgress((int) (Float.valueOf(headData.getPercent())*100));
                // Remaining is total minus num. With total "100" and num "37" this shows
                // "剩余63/100".
                mTvSurplusCount.setText("剩余"+(Integer.valueOf(headData.getTotal())-Integer.valueOf(headData.getNum()))+"/"+headData.getTotal());
                // Skips the image load once isDestory reports true, because the response can
                // arrive after the screen has closed.
                if(!isDestory()){
                    // Disables disk and memory caching, so each fetch loads the picture again. A
                    // failed load shows R.mipmap.no_png.
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .fitCenter()
                            .skipMemoryCache(true);
                    Glide.with(context).load(headData.getDetail_pic()).error(R.mipmap.no_png).apply(options).into(mIvTop);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_buy, R.id.btn_have_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy:
                // The checks run in order: real-name flag, then bound mobile, then loaded header.
                // Each failing check returns before the buy dialog opens. Only the exact string
                // "0" counts as unverified.
                if("0".equals(AppService.getUserInfo().getIs_real())){
                    DialogUtil.popupWarmPromptDialog(
                            context,
                            false,
                            false,
                            "温馨提示",
                            "请完成实名认证后再购买哦！", "现在实名", "取消",
                            new ICallBack() {
                                @Override
                                public void onOkClick() {
                                    // Both prompts send the user to the same settings screen.
                                    // After verifying there, the user has to tap buy again.
                                    Intent intent = new Intent(context, UserSettingActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    return;
                }
                if(TextUtils.isEmpty(AppService.getUserInfo().getMobile())){
                    DialogUtil.popupWarmPromptDialog(
                            context,
                            false,
                            false,
                            "温馨提示",
                            "请绑定手机号后再购买哦！", "现在绑定", "取消",
                            new ICallBack() {
                                @Override
                                public void onOkClick() {
                                    Intent intent = new Intent(context, UserSettingActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    return;
                }
                if (headData == null) {
                    return;
                }
                // The dialog reports the chosen quantity as a string, and the purchase receives it
                // unchanged.
                snatchTreasureBuyDialog = DialogUtil.showSnatchTreasureBuyDialog(context, headData, new DialogUtil.CommentBack() {
                    @Override
                    public void onOkClick(final String num) {
                        // The loading dialog stays up while the purchase request runs off the main
                        // thread in doInBackground.
                        showLoadingDialog();
                        new AsyncTask<Void,Void, ResultCode>(){
                            @Override
                            protected ResultCode doInBackground(Void[] objects) {
                                return GetDataImpl.getInstance(context).buySnatchTreasure(treasureId,
                                        AppService.getUserInfo().getUser_login(), num);
                            }

                            @Override
                            protected void onPostExecute(ResultCode resultCode) {
                                super.onPostExecute(resultCode);
                                // Both dialogs close whatever the outcome, before the result code
                                // is checked.
                                dismissLoadingDialog();
                                snatchTreasureBuyDialog.dismiss();
                                // Code "1" means success. Any other code shows the server's msg as
                                // a toast and leaves the header unchanged.
                                if("1".equals(resultCode.code)){
                                    // Disables the button straight away so it can't be tapped
                                    // again. The refetch that follows then redraws the header from
                                    // the server's state.
                                    mBtnBuy.setEnabled(false);
                                    mBtnBuy.setBackground(getResources().getDrawable(R.drawable.gray_bg));
                                    mBtnBuy.setText("您本期夺宝次数已经用完");
                                    getDetailData();

                                    try {
                                        JSONObject jsonObject = new JSONObject(resultCode.data);
                                        // Posted as sticky so the details activity, which is
                                        // started next, still receives the event after it
                                        // subscribes.
                                        EventBus.getDefault().postSticky(new EventCenter<JSONObject>(EventCenter.EventCode.SNATCH_TREASURE_BUY_DETAIL, jsonObject));
                                        Intent intent = new Intent(context, SnatchTreasureBuyDetailActivity.class);
                                        startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }else{
                                    Util.toast(context,resultCode.msg);
                                }
                            }
                        }.execute();
                    }
                });
                break;
            case R.id.btn_have_buy:
                //夺宝码
                if(headData != null && headData.getCode().size()>0){
                    StringBuilder codes = new StringBuilder();
                    for (int i=0;i<headData.getCode().size();i++){
                        codes.append(headData.getCode().get(i));
                        codes.append(",");
                    }
                    DialogUtil.popupWarmPromptDialog(
                            context,
                            false,
                            true,
                            "我的夺宝码",
                            codes.toString(), "确定", "关闭", null);
                }
                break;
        }
    }
}
