/*
 * Shows the logged-in user's exchange records in a paged list. initView wires the adapter, a
 * scroll listener that asks for the next page when scrolling stops on the last row, and a
 * pull-to-refresh that starts again from page 1. Both paths go through getData, which appends each
 * page's entries to lists and notifies the adapter. The adapter holds that same list instance, so
 * changes show once it is notified. Row actions come back through OnItemButtonClickListener:
 * gift-code rows copy their code to the clipboard, and rows without an address open
 * AddressActivity.
 */
package com.box.aiqu.activity.function;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.ExchageRecordResult;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.LogUtils;
import com.box.aiqu.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ExchageRecordActivity extends BaseActivity {

    /**
     * 1-based page number sent with each request. Pull-to-refresh sets it back to 1, and the
     * scroll listener increments it before calling getData.
     */
    private int currentPage = 1;
    private RecyclerView mall_exchage_rv;
    private ExchageAdapter exchageAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter keeps this same instance, so getData's clear and add calls are what the list
     * displays after notifyDataSetChanged.
     */
    private List<ExchageRecordResult.CBean.ListsBean> lists;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Adapter position of the last visible row, updated on every scroll. It is compared with the
     * adapter count, which includes the footer, to tell when the bottom is reached.
     */
    private int lastVisibleItem = 0;
    private TextView exchangerecord_tv_score;
    /**
     * Set once the server reports the current page equals the total page count. Load-more then
     * stops, and pull-to-refresh resets this flag.
     */
    private boolean isDataOver = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_exchage_record;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter event) {

    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, "兑换记录");
        exchangerecord_tv_score = (TextView) findViewById(R.id.exchangerecord_tv_score);

        // Created before the adapter because the adapter stores this reference rather than its own
        // list.
        lists = new ArrayList<>();
        mall_exchage_rv = (RecyclerView) findViewById(R.id.mall_exchage_rv);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mall_exchage_rv.setLayoutManager(mLayoutManager);
        exchageAdapter = new ExchageAdapter(lists);
        exchageAdapter.setOnItemButtonClickListener(new OnItemButtonClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, AddressActivity.class);
                // Passes the tapped record's lid under the key "lid". This path is only reached
                // from rows that have no address yet.
                intent.putExtra("lid", lists.get(position).getLid());
                startActivity(intent);
            }

            @Override
            public void onButtonClick(View view, int position) {
                // A null or empty gift code shows the toast instead of copying.
                if (lists.get(position).getIntegral_number() == null || lists.get(position).getIntegral_number().equals("")) {
                    Util.toast(context, "礼包码为空，请联系客服");
                } else {
                    pasteGift(lists.get(position).getIntegral_number());
                }
            }
        });
        mall_exchage_rv.setAdapter(exchageAdapter);
        mall_exchage_rv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 entries the adapter count is 11, because of the footer. Once
                // scrolling stops with position 10 last visible, 10 + 1 == 11 and the next page is
                // requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == exchageAdapter.getItemCount()) {
                    currentPage++;
                    // Hides any pull-to-refresh spinner, so a bottom load does not leave it
                    // showing.
                    swipeRefreshLayout.setRefreshing(false);
                    LogUtils.e("onScrollStateChanged刷新");
                    // The check comes after the increment, so currentPage still advances on each
                    // bottom scroll once all pages are in. A refresh sets it back to 1.
                    if (isDataOver) {
                        return;
                    }
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored here because onScrollStateChanged only learns the new state, not which
                // rows are visible.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        // Requests page 1 when the screen opens.
        getData();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mall_exchage_srl);
        //配置下拉加载颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        //定义下来加载监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.e("swipeRefreshLayout刷新");
                // Page 1 makes getData clear the list before it loads. Clearing isDataOver lets
                // load-more run again.
                currentPage = 1;
                isDataOver = false;
                getData();
            }
        });
    }

    /**
     * Puts the text on the system clipboard and shows the same toast on either path. Above
     * Honeycomb it uses the android.content ClipboardManager with a ClipData. Otherwise it uses
     * the older android.text ClipboardManager.setText.
     */
    public void pasteGift(String gift) {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
            // "simple text" is only the clip's label. The copied value is gift.
            android.content.ClipData clip = android.content.ClipData.newPlainText("simple text", gift);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(gift);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads page currentPage of the logged-in user's records and appends it to lists. No request
     * is made when the user is not logged in, but page 1 still clears the list first.
     */
    private void getData() {
        if (currentPage == 1) {
            // The list is cleared before the request returns, and the adapter is notified at once.
            lists.clear();
            exchageAdapter.notifyDataSetChanged();
        }
        // Without a login nothing is fetched, so a page-1 call leaves the list empty.
        if (AppService.isLogined) {
            NetWork.getInstance().getExchageRecordUrl(AppService.getUserInfo().getId(), currentPage, new OkHttpClientManager.ResultCallback<ExchageRecordResult>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(ExchageRecordResult result) {
                    if (result == null) {
                        return;
                    }
                    // "1" in field A marks success. Any other value shows field B as a toast, and
                    // the list is left unchanged.
                    if (result.getA().equals("1")) {
                        // Page values are compared with equals. For example, now_page 3 and
                        // total_page 3 set isDataOver, so later bottom scrolls send no request.
                        if (result.getC().getNow_page().equals(result.getC().getTotal_page())) {
                            isDataOver = true;
                        }
                        // Entries are appended after those already held, in the server's order, so
                        // page 2 follows page 1.
                        for (int i = 0; i < result.getC().getLists().size(); i++) {
                            lists.add(result.getC().getLists().get(i));
                        }
                        exchageAdapter.notifyDataSetChanged();
                        // The spinner is stopped only on a success response.
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        Util.toast(ExchageRecordActivity.this, result.getB());
                    }
                }
            });
        }

    }
    /**
     * Renders one row per record plus one trailing footer row. Whether a position is an item or
     * the footer is decided from its position alone.
     */
    private class ExchageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;
        private List<ExchageRecordResult.CBean.ListsBean> lists;
        private OnItemButtonClickListener mOnItemButtonClickListener;

        public ExchageAdapter(List<ExchageRecordResult.CBean.ListsBean> lists) {
            // Stores the reference passed in. The activity's lists is the same object.
            this.lists = lists;
        }

        /**
         * 设置点击事件
         */
        public void setOnItemButtonClickListener(OnItemButtonClickListener mOnItemButtonClickListener){
            this.mOnItemButtonClickListener = mOnItemButtonClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than the two constants gets null.
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(ExchageRecordActivity.this).inflate(R.layout.exchage_record_item, parent, false);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FooterViewHolder(view);
            }
            return null;
        }

        @Override

        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The holder is marked not recyclable, so the click listeners, which capture this
            // position, stay with this row.
            holder.setIsRecyclable(false);
            if (holder instanceof ItemViewHolder) {
                // The same no_png image is used as placeholder and on error. Images are
                // circle-cropped, and all variants are disk-cached.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.no_png)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .error(R.mipmap.no_png);
                Glide.with(context)
                        .load(Uri.parse(lists.get(position).getImage()))
                        .apply(options)
                        .into(((ItemViewHolder) holder).imageView);

                ((ItemViewHolder) holder).tv_name.setText(lists.get(position).getName());
                ((ItemViewHolder) holder).tv_price.setText(lists.get(position).getPrice() + "积分");
                ((ItemViewHolder) holder).tv_id.setText(lists.get(position).getOrderid());
                ((ItemViewHolder) holder).tv_quatity.setText("兑换时间：" + lists.get(position).getReceive_time());

                // Type "1" rows are gift codes: the code line is shown, both address views are
                // hidden, and the copy button reports onButtonClick. Every other type is treated
                // as goods with shipping details.
                if (lists.get(position).getType().equals("1")) {
                    ((ItemViewHolder) holder).exchangerecord_tv_virtual.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).exchangerecord_tv_virtual.setText("礼包码：" + lists.get(position).getIntegral_number());
                    ((ItemViewHolder) holder).exchagerecord_ll_writed.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).exchagerecord_tv_notwrite.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).exchage_btn_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemButtonClickListener != null){
                                mOnItemButtonClickListener.onButtonClick(holder.itemView,position);
                            }
                        }
                    });
                } else {
                    // With no address yet, the code line and address block are hidden. Tapping the
                    // not-written text reports onItemClick, which opens AddressActivity for this
                    // record.
                    if (lists.get(position).getAddress() == null || lists.get(position).getAddress().equals("")) {
                        ((ItemViewHolder) holder).exchangerecord_tv_virtual.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).exchagerecord_ll_writed.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).exchagerecord_tv_notwrite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnItemButtonClickListener != null){
                                    mOnItemButtonClickListener.onItemClick(holder.itemView,position);
                                }
                            }
                        });
                    } else {
                        ((ItemViewHolder) holder).exchangerecord_tv_virtual.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).exchagerecord_tv_notwrite.setVisibility(View.GONE);
                        if (lists.get(position).getAddress() != null || !lists.get(position).getAddress().equals("")) {
                            ((ItemViewHolder) holder).exchagerecord_tv_tai.setText("状态：" + lists.get(position).getStatus());
                            ((ItemViewHolder) holder).exchagerecord_tv_name.setText("收货人：" + lists.get(position).getRealname());
                            ((ItemViewHolder) holder).exchagerecord_tv_tel.setText("手机：" + lists.get(position).getTel());
                            ((ItemViewHolder) holder).exchagerecord_tv_address.setText("收获地址：" + lists.get(position).getAddress());
                        }
                    }

                }
            }

            // The footer always shows the footer_nav string.
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).textView.setText(R.string.footer_nav);
            }

        }

        @Override
        public int getItemCount() {
            // Example: an empty list gives 0 rows, so no footer is shown alone. Five entries give
            // 6 rows, with the footer at position 5.
            return lists.size() == 0 ? 0 : lists.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the footer. With a count of 6, position 5 is TYPE_FOOTER
            // and positions 0 to 4 are items.
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public FooterViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_refresh);
            }
        }

        /**
         * Looks up every row view once per holder, so onBindViewHolder only fills them.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView tv_name;
            private TextView tv_price;
            private TextView tv_id;
            private TextView tv_quatity;
            private Button exchage_btn_copy;
            private TextView exchangerecord_tv_virtual;
            private TextView exchagerecord_tv_notwrite;
            private LinearLayout exchagerecord_ll_writed;
            private TextView exchagerecord_tv_name;
            private TextView exchagerecord_tv_tel;
            private TextView exchagerecord_tv_address;
            private TextView exchagerecord_tv_tai;

            public ItemViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.exchage_item_sdv);
                tv_name = (TextView) itemView.findViewById(R.id.exchage_tv_name);
                tv_price = (TextView) itemView.findViewById(R.id.exchage_tv_price);
                tv_id = (TextView) itemView.findViewById(R.id.exchage_tv_id);
                tv_quatity = (TextView) itemView.findViewById(R.id.exchage_tv_quatity);
                exchage_btn_copy = (Button) itemView.findViewById(R.id.exchage_btn_copy);
                exchangerecord_tv_virtual = (TextView) itemView.findViewById(R.id.exchangerecord_tv_virtual);
                exchagerecord_tv_notwrite= (TextView) itemView.findViewById(R.id.exchagerecord_tv_notwrite);
                exchagerecord_ll_writed= (LinearLayout) itemView.findViewById(R.id.exchagerecord_ll_writed);
                exchagerecord_tv_name = (TextView) itemView.findViewById(R.id.exchagerecord_tv_name);
                exchagerecord_tv_tel = (TextView) itemView.findViewById(R.id.exchagerecord_tv_tel);
                exchagerecord_tv_address = (TextView) itemView.findViewById(R.id.exchagerecord_tv_address);
                exchagerecord_tv_tai = (TextView) itemView.findViewById(R.id.exchagerecord_tv_tai);
            }
        }
    }
    //item点击事件接口
    private interface OnItemButtonClickListener{
        /**
         * Called when a goods row without an address has its not-written text tapped.
         */
        void onItemClick(View view, int position);
        /**
         * Called when a gift-code row's copy button is tapped.
         */
        void onButtonClick(View view, int position);
    }

}
