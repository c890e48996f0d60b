/*
 * Runs a daily sign-in screen. On lazy load it fetches the sign state and the user's gold coin
 * balance in background tasks, then fills a row of per-day markers and today's reward tip. Tapping
 * the sign button runs an emulator check; if that passes and today is not already marked, it posts
 * the sign-in and then reloads the state. Every task reads the stored "uid" and posts its result
 * to views that unbind nulls, so each result handler checks a bound view before touching it.
 */
package com.box.aiqu.activity.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.SignResult;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.util.Util;
import com.lahm.library.EasyProtectorLib;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignFragment extends LazyLoadFragment {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_gold)
    TextView tvGold;

    /**
     * Starts the sign-state request and the balance request. Only the sign-state request opens the
     * loading dialog, and DataTask closes it.
     */
    @Override
    protected void lazyLoad() {

        getData();
        new GetUserInfo().execute();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void onEventComming(EventCenter center) {

    }

    /**
     * Each call opens a dialog that DataTask's onPostExecute must close. It closes the dialog
     * before its null checks, so the dialog also closes when the request fails.
     */
    private void getData() {
        showLoadingDialog();
        new DataTask().execute();
    }

    /**
     * Rebuilds the week row from scratch, so repeated calls after each sign-in do not stack cells.
     * Entry i is dated today minus (6 - i) days. With seven entries, i = 0 is six days ago and i =
     * 6 is today. An entry value of 1 marks that day as signed.
     */
    public void addDays(SignResult.CBean signResult) {
        ll.removeAllViews();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        long now = System.currentTimeMillis();
        for (int i = 0; i < signResult.getCheck_week().size(); i++) {
            // The offset is computed in int milliseconds. The largest offset, 6 * 86,400,000 =
            // 518,400,000, still fits in an int.
            String date = sdf.format(new Date(now - (6 - i) * 24 * 60 * 60 * 1000));
            boolean isSign = (signResult.getCheck_week().get(i) == 1);
            addDay(date, isSign);
        }
    }

    /**
     * The cell is inflated without a parent, so it has no layout params until addView gives it
     * LinearLayout ones. That is why the weight is set after adding. Weight 1 on every cell splits
     * the row evenly.
     */
    public void addDay(String date, boolean isSign) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_sign_day, null);
        ImageView iv = ((ImageView) view.findViewById(R.id.iv));
        iv.setSelected(isSign);
        ((TextView) view.findViewById(R.id.tv)).setText(date);
        ll.addView(view);
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);

    }

    /**
     * Refuses to sign when the emulator check reports a hit and tells the user to use a phone. The
     * callback is empty, so only the returned boolean matters.
     */
    private void doSign() {
        boolean isfind = EasyProtectorLib.checkIsRunningInEmulator(mActivity,
                name -> {

                });
        if (isfind) {
            Util.toast(mActivity, "禁止模拟器签到，请用手机操作");
            return;
        }
        new SignTask().execute();

    }

    /**
     * Back closes the host activity, refresh reloads only the coin balance, and exchange opens the
     * coin exchange screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_sign, R.id.tv_exchange,R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case  R.id.iv_refresh:
                new GetUserInfo().execute();
                break;
            case R.id.iv_sign:
                // ivSign is selected once today is signed, either from is_check or after a
                // successful sign, so further taps do nothing.
                if (ivSign.isSelected()) {
                    return;
                }
                doSign();
                break;
            case R.id.tv_exchange:
                Util.skip(mActivity, CoinExchangeActivity.class);
                break;
        }
    }

    /**
     * Posts the sign-in for the stored uid. An "a" of "1" means success, and in both cases the
     * server's "b" text is shown.
     */
    @SuppressLint("StaticFieldLeak")
    class SignTask extends AsyncTask<Void, Void, ABCResult> {

        @Override
        protected ABCResult doInBackground(Void... voids) {
            return GetDataImpl.getInstance(mActivity)
                    .getSignUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"));
        }

        @Override
        protected void onPostExecute(ABCResult abcResult) {
            super.onPostExecute(abcResult);
            // Unbind sets ivSign to null, so a result that arrives after the views are gone is
            // dropped.
            if (abcResult == null || ivSign == null) {
                return;
            }
            if ("1".equals(abcResult.getA())) {
                Util.toast(mActivity, abcResult.getB());
                // Reloads the week row and tip, and marks the button signed at once instead of
                // waiting for that reload.
                getData();
                ivSign.setSelected(true);
            } else {
                Util.toast(mActivity, abcResult.getB());

            }
        }
    }

    /**
     * Fetches the user record only to show its gold coin count. The refresh button reruns it.
     */
    @SuppressLint("StaticFieldLeak")
    class GetUserInfo extends AsyncTask<Void, Void, UserInfo> {

        @Override
        protected UserInfo doInBackground(Void... voids) {
            return GetDataImpl.getInstance(mActivity)
                    .getGetUserInfo(SaveUserInfoManager.getInstance(mActivity).get("uid"));
        }

        @Override
        protected void onPostExecute(UserInfo ui) {
            super.onPostExecute(ui);
            // tvGold is null after unbind, so a late result is ignored.
            if(ui!=null && tvGold!=null){
                tvGold.setText(ui.getGoldcoin()+"");
            }
        }
    }

    /**
     * Loads the sign state. On an "a" of "1" it fills the week row, selects the button when
     * is_check is "1", and shows today's reward.
     */
    @SuppressLint("StaticFieldLeak")
    class DataTask extends AsyncTask<Void, Void, SignResult> {

        @Override
        protected SignResult doInBackground(Void... voids) {
            return GetDataImpl.getInstance(mActivity)
                    .getSignstate(SaveUserInfoManager.getInstance(mActivity).get("uid"));
        }

        @Override
        protected void onPostExecute(SignResult signResult) {
            super.onPostExecute(signResult);
            dismissLoadingDialog();
            if (signResult == null || signResult.getA() == null || ll == null) {
                return;
            }
            if (signResult.getA().equals("1")) {
                addDays(signResult.getC());
                ivSign.setSelected("1".equals(signResult.getC().getIs_check()));
                // Index 6 is read as today's reward, matching the last of the seven days in
                // addDays, so getcoin must hold at least seven entries.
                tvTip.setText("今日+" + String.valueOf(signResult.getC().getGetcoin().get(6)));
            }

        }
    }
}
