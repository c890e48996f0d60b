/*
 * Shows the photo grid of a sale listing. A flag of 1 marks the add-photo slot, and any other flag
 * marks a picked photo.
 */
package com.box.aiqu.adapter.deal;

import android.widget.ImageView;

import com.box.aiqu.R;
import com.box.aiqu.domain.DealsellPhotoBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealsellPhotoAdapter extends BaseQuickAdapter<DealsellPhotoBean, BaseViewHolder> {

    public DealsellPhotoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealsellPhotoBean item) {
        // Add slot: the delete badge is hidden, the default image is shown, and a tap on the photo
        // goes to the host's child click listener.
        if (item.getFlag() == 1) {
            helper.setGone(R.id.image_delete, false);
            helper.setImageResource(R.id.image_photo, R.mipmap.deal_photo_default);
            helper.addOnClickListener(R.id.image_photo);
        } else {
            // Picked photo: the delete badge is visible and the image loads from its path. Only
            // the badge registers a click, so a tap on the photo itself sends nothing to the host.
            helper.setGone(R.id.image_delete, true);
            Glide.with(mContext)
                    .load(item.getPath())
                    .into((ImageView) helper.getView(R.id.image_photo));
            helper.addOnClickListener(R.id.image_delete);
        }
    }
}
