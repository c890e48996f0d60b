/*
 * Lists gift packs from NoviceResult.ListsBean in a RecyclerView and adds a footer row after any
 * non-empty list. Each row shows picture, name, remaining count and excerpt, plus a button whose
 * text and colour reflect whether the pack was already claimed. Row taps and button taps go to
 * separate callbacks of the listener set with setOnClickItemLitener, which is read at click time.
 * The footer switches to a no-more-gifts message when the first item's lastid equals the last
 * item's id.
 */
package com.box.aiqu.adapter.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.box.aiqu.R;
import com.box.aiqu.domain.NoviceResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 礼包列表适配器
 */
public class NewGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    //    对外提供一个接口方法
    public void setOnClickItemLitener(OnItemClickListener onClickItemLitener) {
        this.onClickItemLitener = onClickItemLitener;
    }

    /**
     * May be null; both click handlers check it before calling.
     */
    private OnItemClickListener onClickItemLitener;

    //    实现item及button两个事件
    public interface OnItemClickListener {
        /**
         * Receives the bind-time position and the whole row view.
         */
        void onItemClick(int position, View view);

        /**
         * Also receives the row view, not the button that was tapped.
         */
        void onButtonClick(int position, View view);
    }


    private List<NoviceResult.ListsBean> datas;


    private Context context;

    public NewGiftAdapter(List<NoviceResult.ListsBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // The last slot is the footer whenever the list is non-empty.
        if ((position + 1 == getItemCount())) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        if (viewType == TYPE_ITEM) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_hotbag_item, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new ItemViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // The card image URL is parsed and loaded by the Fresco view.
            ItemViewHolder tmpHolder = (ItemViewHolder) holder;
//            加载网络图片
            tmpHolder.game_item_sdv.setImageURI(Uri.parse(datas.get(position).getCard_image()));
            tmpHolder.tv.setText(datas.get(position).getName());
            // Shows, for example, "剩余：3个" for a remain_num of 3.
            tmpHolder.tv3.setText("剩余：" + datas.get(position).getRemain_num() + "个");
            tmpHolder.tv2.setText(datas.get(position).getExcerpt());
            // Status 1 means claimed and shows gray "已领取" text. Any other status restores the text
            // and colours read from the layout, so a holder reused from a claimed row does not
            // keep that look.
            if (datas.get(position).getStatus() == 1) {
                tmpHolder.btn.setText("已领取");
                tmpHolder.btn.setTextColor(context.getResources().getColor(R.color.common_text_gray_l));
            } else {
                tmpHolder.btn.setText(tmpHolder.btnText);
                tmpHolder.btn.setTextColor(tmpHolder.btnColors);
            }
//            绑定item及button事件
            tmpHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onClickItemLitener) {
                        onClickItemLitener.onButtonClick(position, holder.itemView);
                    }
                }
            });

            // This listener and the button's are set on every bind and capture the bind-time
            // position rather than reading it at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onClickItemLitener) {
                        onClickItemLitener.onItemClick(position, holder.itemView);
                    }
                }
            });
        }
        if (holder instanceof FooterViewHolder) {
            // The footer at position size compares the first item's lastid with the last item's
            // id. With 20 gifts, the footer at 20 checks item 19 against item 0's lastid.
            // getLastid must be non-null.
            if (datas.size() != 0) {
                //防止List列表为空的情况
                if (datas.get(0).getLastid().equals(datas.get(position - 1).getId())) {
                    ((FooterViewHolder) holder).textView.setText("没有更多的礼包了");
                    return;
                }
            }

        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0, so the footer never shows alone; otherwise one extra slot is
        // added.
        return datas.size() == 0 ? 0 : datas.size() + 1;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv, tv2, tv3;
        Button btn;
        CharSequence btnText;
        ColorStateList btnColors;
        SimpleDraweeView game_item_sdv;

        public ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_content);
            tv2 = (TextView) view.findViewById(R.id.game_tv_content);
            tv3 = (TextView) view.findViewById(R.id.game_tv_size);
            btn = (Button) view.findViewById(R.id.btn_download);
            // The default button text and colours are captured before any binding changes them, so
            // unclaimed rows can be restored.
            btnText = btn.getText();
            btnColors = btn.getTextColors();
            game_item_sdv = (SimpleDraweeView) view.findViewById(R.id.game_item_sdv);
        }
    }

    /**
     * 底部FootView
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public FooterViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_refresh);
        }
    }
}
