/*
 * Binds category entries, each a name and a drawable resource built by the caller, to
 * item_homepage_classification rows.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.Nullable;

import com.box.aiqu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Home page category shortcuts: an icon over a name.
 */
public class HomepageClassificationAdapter extends BaseQuickAdapter<HomepageClassificationAdapter.ClassificationBean, BaseViewHolder> {

    public HomepageClassificationAdapter(@Nullable List<ClassificationBean> data) {
        super(R.layout.item_homepage_classification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // pic is passed as a resource id, so it must name a drawable in this app, and no image
        // loading is needed.
        helper.setImageResource(R.id.iv_icon, item.getPic());
    }

    /**
     * Immutable after construction, since only getters are offered.
     */
    public static class ClassificationBean {

        private String name;
        // drawable resource id of the icon
        private int pic;

        public ClassificationBean(String name, int pic) {
            this.name = name;
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public int getPic() {
            return pic;
        }
    }
}
