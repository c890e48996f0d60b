/*
 * Binds answer entries into rows. Each row shows a circular avatar loaded by Fresco or a default
 * logo, the content, a shortened creation time and a masked user name. It also shows four flag
 * icons chosen from the entry's data flags and two extra views that stay visible only when coinlog
 * is 10. Rows are marked non-recyclable, so each keeps the hierarchy and visibility set here.
 */
package com.box.aiqu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.box.aiqu.R;
import com.box.aiqu.domain.AndswerDetailResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AnswerDetailAdapter extends BaseQuickAdapter<AndswerDetailResult.CBean.ListsBean,BaseViewHolder> {
    private Context mContext;

    public AnswerDetailAdapter(int layoutResId, @Nullable List<AndswerDetailResult.CBean.ListsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AndswerDetailResult.CBean.ListsBean item) {
        helper.setIsRecyclable(false);
        SimpleDraweeView head = helper.getView(R.id.imageView3);
        // An empty or null avatar uses the local logo as the view's background, and no image
        // request is made.
        if (TextUtils.isEmpty(item.getAvatar())){
            head.setBackgroundResource(R.mipmap.user_logo);
        }else {
            // Rounds the image to a circle and fades it in over 1000 ms.
            GenericDraweeHierarchy hierarchy= GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .setFadeDuration(1000)
                    .build();
            head.setHierarchy(hierarchy);
            // With tap-to-retry on, a failed avatar load can be retried by tapping the image.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(item.getAvatar())
                    //是否打开点击后从新加载
                    .setTapToRetryEnabled(true)
                    .build();
            head.setController(controller);
        }
        helper.setText(R.id.textView2,item.getContent());
        // Takes characters 5 to 9, so a "yyyy-MM-dd HH:mm" value yields "MM-dd". A string shorter
        // than 10 characters throws StringIndexOutOfBoundsException.
        helper.setText(R.id.textView5,item.getCreatetime().substring(5,10));
        if (!TextUtils.isEmpty(item.getFull_name())){
            int length = item.getFull_name().length();
            // Keeps the first and last characters around three asterisks. A four-letter name
            // "abcd" becomes "a***d", and a one-letter name "a" becomes "a***a".
            helper.setText(R.id.textView,item.getFull_name().substring(0,1)+"***"+item.getFull_name().substring(length-1,length));
        }else {
            helper.setText(R.id.textView,"无用户名");
        }

        //icon赋值
        if (item.getDataflag().getFz()==1){
            helper.setImageResource(R.id.flag1,R.mipmap.zhu_1);
        }else{
            helper.setImageResource(R.id.flag1,R.mipmap.wancms_zhu);
        }
        if (item.getDataflag().getPl()==1){
            helper.setImageResource(R.id.flag2,R.mipmap.ping_1);
        }else{
            helper.setImageResource(R.id.flag2,R.mipmap.wancms_ping);
        }
        if (item.getDataflag().getQd()==1){
            helper.setImageResource(R.id.flag3,R.mipmap.qian_1);
        }else{
            helper.setImageResource(R.id.flag3,R.mipmap.wancms_qian);
        }
        if (item.getDataflag().getTh()==1){
            helper.setImageResource(R.id.flag4,R.mipmap.hao_1);
        }else{
            helper.setImageResource(R.id.flag4,R.mipmap.wancms_hao);
        }
        // setGone with false hides both views whenever coinlog is not 10.
        if (item.getCoinlog()!=10){
            helper.setGone(R.id.textView3,false);
            helper.setGone(R.id.imageView4,false);
        }


    }
}
