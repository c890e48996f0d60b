/*
 * Shows one tall image under a title bar, picked by the type in a ChatImageBean that arrives over
 * the event bus. onEventComming stores the bean from a CHAT_IMAGE event and initView reads it. The
 * bean must therefore be set before initView runs, or the screen keeps its default title and no
 * image. The tv_click text sends the user to MainActivity.
 */
package com.box.aiqu.activity.forpublic;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.activity.main.MainActivity;
import com.box.aiqu.domain.ChatImageBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.util.Util;

public class ScrollImageViewActivity extends BaseActivity {

    private ImageView imageView;
    /**
     * Set only by onEventComming and stays null until a CHAT_IMAGE event arrives.
     */
    private ChatImageBean chatImageBean;
    private TextView mTvClick;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_scroll_image_view;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "省钱攻略");
        mTvClick = (TextView) findViewById(R.id.tv_click);
        mTvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.skip(ScrollImageViewActivity.this, MainActivity.class);
            }
        });
        imageView = (ImageView) findViewById(R.id.iv_scroll);
        // With no bean, the default title set above stays and the image view is left empty.
        if (chatImageBean == null) return;
        if (!TextUtils.isEmpty(chatImageBean.getType())) {
            // Each known type replaces the title, forces a fixed pixel height on the image and
            // sets the image. An unknown type changes nothing. The cast assumes the image view's
            // parent is a LinearLayout.
            if (chatImageBean.getType().equals("rebate")) {
                initTitle(R.id.navigation_title, R.id.tv_back, "返利教学");
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); //取控件imageView当前的布局参数
                linearParams.height = 1800;// 控件的高强制设成1800
                imageView.setLayoutParams(linearParams);
                imageView.setImageResource(R.mipmap.rebate_explain);
            } else if (chatImageBean.getType().equals("chat")) {
                initTitle(R.id.navigation_title, R.id.tv_back, "群聊图片");
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); //取控件imageView当前的布局参数
                linearParams.height = 1400;// 控件的高强制设成1400
                imageView.setLayoutParams(linearParams);
                // Only the chat type shows a bitmap carried in the bean. The other types use
                // bundled mipmap resources.
                imageView.setImageBitmap(chatImageBean.getBitmap());
            } else if (chatImageBean.getType().equals("comment_award")) {
                initTitle(R.id.navigation_title, R.id.tv_back, "点评奖励说明");
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); //取控件imageView当前的布局参数
                linearParams.height = 1400;// 控件的高强制设成1400
                imageView.setLayoutParams(linearParams);
                imageView.setImageResource(R.mipmap.award_explain);
            }else if (chatImageBean.getType().equals("duan_wei")) {
                initTitle(R.id.navigation_title, R.id.tv_back, "段位说明");
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); //取控件imageView当前的布局参数
                linearParams.height = 1400;// 控件的高强制设成1400
                imageView.setLayoutParams(linearParams);
                imageView.setImageResource(R.mipmap.duan_wei_explain);
            }
        }
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Other event codes are ignored. A later CHAT_IMAGE event overwrites the bean but does not
        // redraw, because only initView reads it.
        if (eventCenter.getEventCode() == EventCenter.EventCode.CHAT_IMAGE) {
            chatImageBean = (ChatImageBean) eventCenter.getData();
        }
    }
}
