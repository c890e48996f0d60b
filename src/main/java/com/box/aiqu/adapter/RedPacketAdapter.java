/*
 * Binds today's red packet entries, showing received counts and amounts, the time window, a state
 * text and a cover. When the djs code means in progress, a live countdown also runs. convert
 * applies the sold-out check first, then the djs branch overrides the state text and cover. For
 * the in-progress code, gettime turns the entry's date and end time into milliseconds remaining,
 * and a CountDownTimer writes hours, minutes and seconds into the row every second. A new timer is
 * created on every bind of an in-progress row.
 */
package com.box.aiqu.adapter;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.RedPacketResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RedPacketAdapter extends BaseQuickAdapter<RedPacketResult.MsgBean.TodayBean,BaseViewHolder> {
    /**
     * These are the codes compared with getDjs; isEnd is the getIsEnd value that marks a packet as
     * sold out.
     */
    private String NOTSTARTED="0";
    private String INPROGRESS="1";
    private String FINISH="-1";
    private String isEnd="1";

    public RedPacketAdapter(int layoutResId, @Nullable List<RedPacketResult.MsgBean.TodayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RedPacketResult.MsgBean.TodayBean item) {
        helper.setText(R.id.tvRemainPack,"已领取:"+item.getReceive_number()+"/"+item.getQuantity());
        helper.setText(R.id.tvRemainMoney,"共"+item.getReceive_amount()+"/"+item.getTotal_amount()+"元");
        helper.setText(R.id.tvState,item.getDate());
        helper.setText(R.id.tvUseTime,item.getStart_time()+"-"+item.getEnd_time());

        //mask
        View coverView=helper.getView(R.id.cover);
        // This check runs before the djs check; a not-started or ended state overrides the state
        // text and the cover, a running one keeps them for a sold-out packet.
        if (item.getIsEnd().equals(isEnd)){
            helper.setText(R.id.tvState,"已抢完");
            coverView.setVisibility(View.VISIBLE);
            coverView.setBackgroundResource(R.drawable.redpacket_finish);
        }else {
            coverView.setVisibility(View.GONE);
        }


        // A djs value matching none of the three codes keeps the state text and cover set by the
        // sold-out check. It also leaves the countdown and time views as they already were.
        if (item.getDjs().equals(NOTSTARTED)){
            helper.setVisible(R.id.layoutCountDown,false);
            helper.setVisible(R.id.tvUseTime,true);
            helper.setText(R.id.tvState,"即将开始");

            coverView.setVisibility(View.GONE);
        }else if (item.getDjs().equals(FINISH)){
            helper.setVisible(R.id.layoutCountDown,false);
            helper.setVisible(R.id.tvUseTime,true);
            helper.setText(R.id.tvState,"已结束");
            coverView.setVisibility(View.VISIBLE);
            coverView.setBackgroundResource(R.drawable.redpacket_finish);
        }else if (item.getDjs().equals(INPROGRESS)){
            TextView tvUseTime =helper.getView(R.id.tvUseTime);
            helper.setText(R.id.tvState,item.getIsEnd().equals(isEnd) ? "已抢完" : "抢红包");
            tvUseTime.setVisibility(View.GONE);
            helper.setVisible(R.id.layoutCountDown,true);
            coverView.setVisibility(item.getIsEnd().equals(isEnd) ? View.VISIBLE : View.GONE);

            // The date and end time are joined and ":00" seconds appended to match the pattern in
            // gettime; an end time of 18:30 becomes "…18:30:00".
            long end=gettime(item.getDate()+item.getEnd_time()+":00");

            // The timer counts down end milliseconds and ticks once a second. A span of zero or
            // less, which is what gettime returns for a past time or an unparsable string, makes
            // start() call onFinish at once.
            CountDownTimer countDownTimer=new CountDownTimer(end,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 3,725,000 ms gives 3725 s, which splits into hour 1, minute 2
                    // and second 5. Secs % 3600 % 60 equals Secs % 60.
                    long Secs = millisUntilFinished / 1000;//秒

                    int hour = (int)( Secs/ 3600);
                    int mimute =(int)( (Secs % 3600) / 60);
                    int secs = (int) (Secs%3600%60);

                    try {
                        helper.setText(R.id.tvSecs,""+secs);
                        helper.setText(R.id.tvMins,""+mimute);
                        helper.setText(R.id.tvHours,""+hour);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, both the countdown block and the time window are
                    // hidden.
                    helper.setVisible(R.id.layoutCountDown,false);
                    helper.setVisible(R.id.tvUseTime,false);
                }
            };

            countDownTimer.start();
        }
    }

    /**
     * The pattern has no separator between the date and the hour, so the input must be the date
     * immediately followed by the time. The result is the parsed time minus now in milliseconds,
     * which is negative for a past time and 0 when parsing fails, since l starts at 0 and the
     * catch leaves it unchanged.
     */
    public long gettime(String time){

        long currentTim=System.currentTimeMillis();
        DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
        long l = 0;
        try {
            Date date1=dateFormat.parse(time);
            long date1Ms=date1.getTime();
            l=date1Ms-currentTim;
        } catch (Exception e) {
        }
        return l;

    }

}
