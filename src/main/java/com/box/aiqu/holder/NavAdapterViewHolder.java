/*
 * Holder for one navigation item in a TransformersLayout: initView looks up the icon and label
 * views once, and onBind fills them from a HomeNavBean's text and drawable resource id.
 */
package com.box.aiqu.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.HomeNavBean;
import com.box.aiqu.view.TransformersLayout.holder.Holder;

import java.util.List;

public class NavAdapterViewHolder extends Holder<HomeNavBean> {
    private ImageView icon;
    private TextView text;

    public NavAdapterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        icon=itemView.findViewById(R.id.iv_icon);
        text=itemView.findViewById(R.id.tv_task);
    }

    @Override
    public void onBind(Context context, List<HomeNavBean> datas, HomeNavBean data, int pos) {
        text.setText(data.getText());
        icon.setImageResource(data.getIcon());
    }
}
