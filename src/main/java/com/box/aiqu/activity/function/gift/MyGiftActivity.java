/*
 * Lists the gift codes the current user has claimed, loading them page by page by uid and
 * appending each page to datas, the list given to MyGiftAdapter. The scroll listener tracks the
 * last visible row. When scrolling stops on the final row it advances pagecode and fetches the
 * next page while hasData is true, and a failed fetch steps pagecode back by one. Tapping a row
 * opens that game. Tapping its button reads the code from the row's text, shows it in a dialog and
 * copies it with pasteGift on confirm.
 */
package com.box.aiqu.activity.function.gift;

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
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.MyGift;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.Util;
import com.box.aiqu.view.WancmsDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * @description:我的礼包
 **/
public class MyGiftActivity extends BaseActivity {
    /**
     * Rows shown by the adapter; created in initView and only appended to by getData.
     */
    private List<MyGift.CBean.ListsBean> datas;
    private android.support.v7.widget.RecyclerView recyclerView;
    private TextView tv_title;
    private ImageView tv_back;
    /**
     * Page counter for the scroll listener; it increments before hasData is checked and is lowered
     * by a failed load.
     */
    private int pagecode = 1;
    private int lastVisibleItem = 0;
    /**
     * Becomes false once a response reports its current page equal to the total, which ends
     * requests from the scroll listener.
     */
    private boolean hasData = true;
    private LinearLayoutManager mLayoutManager;

    private MyGiftAdapter adapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_gift;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        datas = new ArrayList<>();
        setToolBarColor(R.color.common_white);
        tv_title = (TextView) findViewById(R.id.navigation_title);
        tv_title.setText("我的礼包");
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.mygift_rv);
        // The listener reads mLayoutManager and adapter only inside its callbacks, which run after
        // both are assigned below.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 15 rows loaded and row 14 the last visible when scrolling stops,
                // 14 + 1 equals 15 and pagecode advances to request the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    pagecode++;
                    if (hasData) {
                        getData(pagecode);
                    }
                }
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
            public void onItemClick(int pos, View view) {
                // Opens the game of the tapped row by its gid.
                Util.gotoGame(context, datas.get(pos).getGid(), "0", false);
            }

            @Override
            public void onButtonClick(int pos, View view) {
                TextView textView = (TextView) view.findViewById(R.id.game_tv_size);
                String str = textView.getText().toString();
                // Takes the code from the row's displayed text by dropping its first four
                // characters; an empty remainder means there is no code to show.
                final String code = str.substring(4);
                if (!code.equals("")) {
                    final WancmsDialog codeDialog = new WancmsDialog(context, code, 1);
                    codeDialog.setCanceledOnTouchOutside(false);
                    codeDialog.show();
                    codeDialog.setClicklistener(new WancmsDialog.ClickListenerInterface() {

                        @Override
                        public void doCancel() {
                            codeDialog.dismiss();
                        }

                        @Override
                        public void doBind(String str) {
                            // Confirming copies the code; cancel only closes the dialog.
                            pasteGift(code);              //复制礼包码到剪切板
                            codeDialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(context, "礼包码不存在", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Initial load is always page 1; pagecode starts at 1, grows through the scroll listener
        // and steps back when a page fails.
        getData(1);
    }

    private void getData(int pagecode) {
        // Loads one page of the user's claimed gifts by uid; the callbacks use the parameter
        // pagecode, not the field.
        NetWork.getInstance().getMygiftUrl(SaveUserInfoManager.getInstance(context).get("uid"), pagecode, new OkHttpClientManager.ResultCallback<MyGift>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rolls back regardless of the field's current value. Example: the first call
                // getData(1) fails, so the field becomes 0; the next bottom scroll raises it to 1
                // and retries page 1.
                MyGiftActivity.this.pagecode = pagecode - 1;
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(MyGift response) {
                // Only a "1" from getA() leads to appending rows; any other value shows the text
                // from getB() as a toast.
                if (response.getA().equals("1")) {
                    if (response == null) {
                        return;
                    }
                    // On the last page, hasData turns false so paging stops, and adapter.flag is
                    // set to true.
                    if (response.getC().getNow_page() == response.getC().getTotal_page()) {
                        hasData = false;
                        adapter.flag = true;
                    }
                    for (int i = 0; i < response.getC().getLists().size(); i++) {
                        datas.add(response.getC().getLists().get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies the code to the system clipboard, using ClipData above Honeycomb and
     * android.text.ClipboardManager otherwise, then shows the same toast either way.
     */
    public void pasteGift(String string) {
        //获取剪贴板服务
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("simple text", string);
            cmb.setPrimaryClip(clip);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(string);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        }
    }
}
