/*
 * Binds each appointment entry in a BaseQuickAdapter list. Each row shows a name, a cover image,
 * an optional discount label, a booking button, a date label and a booking-count label with gray
 * suffixes, and a horizontal strip of screenshots. convert runs on every bind, so each time it
 * rebuilds the screenshot list, the layout manager and the nested ImageAdapter. It also resets the
 * button from defaults saved on the button's tag. Tapping a screenshot opens ImageActivity with
 * all of that item's URLs and the tapped index, while taps on the booking button go out through
 * BaseQuickAdapter's child-click listener.
 */
package com.box.aiqu.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.MakeAppointmentResult;
import com.box.aiqu.ui.ImageActivity;
import com.box.aiqu.util.DateUtils;
import com.box.aiqu.util.MyApplication;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeAppointmentAdapter extends BaseQuickAdapter<MakeAppointmentResult.ListsBean, BaseViewHolder> {

    List<String> apkNames = null;
    /**
     * Discount labels appear only when this equals "1"; any other value, null included, hides them
     * for every row.
     */
    String gameEdition;
    private RecyclerView rvImg;
    private LinearLayoutManager mLayoutManager;
    private List<String> imgDatas;
    public MakeAppointmentAdapter(int layoutResId, @Nullable List<MakeAppointmentResult.ListsBean> data, String gameEdition) {
        super(layoutResId, data);
        this.gameEdition = gameEdition;
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeAppointmentResult.ListsBean item) {

        helper.setText(R.id.tv_game_name, item.getGamename());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.game_item_sdv);
        try {
            // Any exception thrown while starting the image load is swallowed, so the rest of the
            // row still binds.
            Glide.with(MyApplication.context).load(item.getPic1()).into(simpleDraweeView);
        } catch (Exception e) {

        }
        if ("1".equals(gameEdition)) {
            if (!TextUtils.isEmpty(item.getFirstpay())) {

                Log.d("GameAdapter", "gameName = " + item.getGamename() + "firstPay = " + Float.valueOf(item.getFirstpay()) * 10);
                DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
                // firstpay holds a fraction that is scaled by ten: "0.85" gives 8.5 and the text
                // 8.5折, and "0.9" gives 9.0, because the pattern always keeps one decimal.
                helper.setText(R.id.game_item_discount, df.format(Double.valueOf(item.getFirstpay()).floatValue() * 10) + "折");
                helper.setVisible(R.id.game_item_discount, true);
            } else {
                helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
        }
        // Registers the button as a child view, so BaseQuickAdapter reports its taps to the
        // item-child click listener set on this adapter.
        helper.addOnClickListener(R.id.game_download_tv);

        TextView textDownload = helper.getView(R.id.game_download_tv);

        // A booked row gets a disabled gray button; unbooked rows get back the button's look as
        // first inflated, so a recycled holder does not keep the booked look.
        if (textDownload.getTag(R.id.game_download_tv) == null) {
            // Saved once per button view, keyed by the button's own id, in the order background,
            // text, enabled; the unbooked branch reads them back by those same indices.
            textDownload.setTag(R.id.game_download_tv, new Object[]{textDownload.getBackground(), textDownload.getText(), textDownload.isEnabled()});
        }
        if (item.getBooking().equals("1")) {
            helper.setBackgroundRes(R.id.game_download_tv,R.drawable.gray_bg);
            textDownload.setEnabled(false);
            textDownload.setText("已预约");
        } else {
            Object[] defaults = (Object[]) textDownload.getTag(R.id.game_download_tv);
            textDownload.setBackgroundDrawable((Drawable) defaults[0]);
            textDownload.setEnabled((Boolean) defaults[2]);
            textDownload.setText((CharSequence) defaults[1]);
        }

        if (item.getCellAbstract() != null) {
            helper.setText(R.id.game_item_style,item.getContent());
        }
        String start_time = item.getUpdatetime();
        //给首发两个字添加颜色
        String sTime = DateUtils.dateToYR(start_time) + "首发";
        SpannableString msTime = new SpannableString(sTime);
        // x lands on the appended 首发, so only those two characters turn gray and the date text
        // keeps the default color.
        int x = sTime.indexOf("首");
        int y = sTime.length();
        msTime.setSpan(new ForegroundColorSpan(Color.GRAY), x, y, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.game_item_label1, msTime);
        //给**人预约添加颜色
        String sAppointment = item.getNum() + "人预约";
        SpannableString mAppointment = new SpannableString(sAppointment);
        // For num 120 the text is 120人预约, x is 3 and y is 6, so only 人预约 turns gray and the count
        // keeps the default color.
        x = sAppointment.indexOf("人");
        y = sAppointment.length();
        mAppointment.setSpan(new ForegroundColorSpan(Color.GRAY), x, y, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.game_item_label2,mAppointment);


        // Rebuilt on every bind, and each entry of the photo JSON array must be an object with a
        // url string. A parse error is logged and keeps only the URLs read before it, so a bad
        // array can leave the strip empty.
        imgDatas = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(item.getPhoto());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String url = jsonObject.getString("url");
                imgDatas.add(url);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }

        rvImg = helper.getView(R.id.game_details_rv_propaganda);
        // A fresh horizontal layout manager is attached on every bind, because a layout manager
        // can belong to only one RecyclerView at a time.
        mLayoutManager = new LinearLayoutManager(MyApplication.context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImg.setLayoutManager(mLayoutManager);

        // images of this item, kept apart from the field that later items overwrite
        final List<String> itemImgDatas = imgDatas;
        ImageAdapter imageAdapter = new ImageAdapter(R.layout.item_image_layout, imgDatas);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyApplication.context, ImageActivity.class);
                // The list is copied into a String array because the imgurl extra carries an
                // array; the index extra carries the tapped position.
                String[] urls = new String[itemImgDatas.size()];
                for (int i = 0; i < itemImgDatas.size(); i++)
                    urls[i] = itemImgDatas.get(i);
                intent.putExtra("imgurl",urls);
                intent.putExtra("index",position);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.context.startActivity(intent);
            }
        });
        rvImg.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();

    }
}
