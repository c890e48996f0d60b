/*
 * Lists the logged-in user's gift codes a page at a time and copies a chosen code to the
 * clipboard. initView builds the list and requests page 1. A scroll listener asks for the next
 * page when scrolling stops on the last row, and it shares pagecode and hasData with getData.
 * getData appends each page to datas and stops further requests after the last page. A button tap
 * reads the code from the row's text and shows it in a WancmsDialog; pasteGift copies it when the
 * dialog's doBind callback runs.
 */
package com.box.aiqu.activity.function;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.func.MyGiftAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.MyGift;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.view.WancmsDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 我的礼包
 */
public class MyGiftActivity extends BaseActivity {
    private TextView tv_title;
    private ImageView tv_back;
    private RecyclerView recyclerView;
    /**
     * Rows backing MyGiftAdapter; pages are only ever appended to it, never cleared.
     */
    private List<MyGift.CBean.ListsBean> datas;
    private MyGiftAdapter adapter;

    private LinearLayoutManager mLayoutManager;
    private int pagecode = 1;
    /**
     * Position of the last visible row. onScrolled refreshes it on each scroll, and it is read
     * when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Cleared when a reply's now_page equals total_page. After that, scrolling to the end sends no
     * request.
     */
    private boolean hasData = true;

    @Override
    protected void initView() {
        datas = new ArrayList<>();
        setToolBarColor(R.color.common_white);
        tv_title = (TextView) findViewById(R.id.navigation_title);
        tv_title.setText("我的礼包");
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.mygift_rv);
        // The listener reads mLayoutManager, which is assigned a few lines below. Scroll callbacks
        // only come after the list is laid out, and by then it is set.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 rows and row 19 visible when scrolling stops, 19 + 1 == 20, so
                // the next page is requested. pagecode still rises when hasData is false, but then
                // no request is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    pagecode++;
                    if (hasData) {
                        getData(pagecode);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyGiftAdapter(datas, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemLitener(new MyGiftAdapter.OnItemClickListener() {
            @Override
            public void onButtonClick(int pos, View view) {
                // The row's text is taken from index 4 on, so the first four characters are
                // treated as a label and the rest as the code. An empty rest shows a toast instead
                // of the dialog.
                final String code = ((TextView) view.findViewById(R.id.game_tv_size)).getText().toString().substring(4);
                if (!code.equals("")) {
                    final WancmsDialog loginDialog = new WancmsDialog(context, code, 1);
                    loginDialog.setCanceledOnTouchOutside(false);
                    loginDialog.show();
                    loginDialog.setClicklistener(new WancmsDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            loginDialog.dismiss();
                        }

                        @Override
                        public void doBind(String s) {
                            // The doBind argument is not used; the code captured from the row is
                            // what gets copied.
                            pasteGift(code);
                            loginDialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(context, "礼包码不存在", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemClick(int pos, View view) {

            }
        });
        // First page. datas starts empty, so nothing has to be cleared before appending.
        getData(1);

    }

    /**
     * 网络访问
     */
    private void getData(final int page) {
        // The user id is read from AppService.getUserInfo() each time a request is made.
        NetWork.getInstance().getMygiftUrl(AppService.getUserInfo().getId(), page, new OkHttpClientManager.ResultCallback<MyGift>() {
            @Override
            public void onError(Request request, Exception e) {
                // Example: a failure on page 3 sets pagecode to 2, so the next scroll to the end
                // raises it back to 3 and retries that page.
                pagecode = page - 1;
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(MyGift result) {
                if (result == null) {
                    return;
                }
                // getA() is compared with the string "1". Any other value shows getB() and adds no
                // rows.
                if (!result.getA().equals("1")) {
                    Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                } else {
                    // Uses exact equality, so paging stops only on a page whose number matches
                    // total_page. The adapter's flag is set at the same moment.
                    if (result.getC().getNow_page() == result.getC().getTotal_page()) {
                        hasData = false;
                        adapter.flag = true;
                    }
                    // Rows are appended one by one after those of earlier pages.
                    for (int i = 0; i < result.getC().getLists().size(); i++) {
                        datas.add(result.getC().getLists().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 复制礼包码
     */
    public void pasteGift(String s) {
        // Above API 11 (HONEYCOMB) this uses the android.content ClipboardManager with a ClipData.
        // At or below it, it uses the older android.text.ClipboardManager and setText. Both
        // branches end with the same toast.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
            ClipData myClip = ClipData.newPlainText("simple text", s); // 创建一个新的文本clip对象
            clip.setPrimaryClip(myClip); // 把clip对象放在剪贴板中
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager clip = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(s);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected int getLayoutView() {
        // This layout must hold mygift_rv, navigation_title and tv_back.
        return R.layout.activity_my_gift;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event bus subscription, so onEventComming stays empty.
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

}
