/*
 * Lists novice gift packs page by page and lets a logged-in user claim a gift code, which is shown
 * in a dialog and then copied to the clipboard. onCreate creates the shared datas list. initView
 * builds the list and adapter and asks for page 1, and onResume reloads from page 1 on later
 * returns. Scrolling to the end asks for the next page until a reply reports its page as the last
 * one. Claiming runs a blocking request on an AsyncTask and changes the tapped row's button after
 * the code is copied; a user who is not logged in is sent to the login screen instead.
 */
package com.box.aiqu.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.adapter.NewGiftAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GiftCode;
import com.box.aiqu.domain.NoviceResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.ui.LoginActivity;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.MyApplication;
import com.box.aiqu.view.WancmsDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NewGiftFragment extends BaseFragment {
    /**
     * Created in onCreate so it already exists when initView hands it to the adapter.
     */
    private List<NoviceResult.ListsBean> datas;
    private NewGiftAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private int pagecode = 1;
    /**
     * Adapter position of the last visible row, updated on every scroll and compared with the item
     * count to detect the end of the list.
     */
    private int lastVisibleItem = 0;
    private boolean isDataOver = false;
    /**
     * Set by initView just before its own first request and consumed by the next onResume.
     */
    private boolean skipNextReload = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        datas = new ArrayList<>();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page when returning to this screen; the resume right after
        // initView keeps the load it started.
        if (skipNextReload) {
            skipNextReload = false;
        } else {
            datas.clear();
            pagecode = 1;
            isDataOver = false;
            // Notifying after the clear removes the old rows from the screen before the new first
            // page arrives.
            adapter.notifyDataSetChanged();
            getData(pagecode);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_newplayer_gift;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) fragment_view.findViewById(R.id.gift2_rv);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // 滑动到最后一项时加载下一页
                    pagecode = pagecode + 1;
                    if (isDataOver) {
                        return;
                    } else {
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
        adapter = new NewGiftAdapter(datas, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemLitener(new NewGiftAdapter.OnItemClickListener() {
            @Override
            public void onButtonClick(final int position, final View view) {
                if (MyApplication.isLogined) {
                    // doInBackground runs on a worker thread and onPostExecute on the main thread,
                    // so the dialog and toasts are created on the main thread.
                    new AsyncTask<Void, Void, GiftCode>() {
                        @Override
                        protected GiftCode doInBackground(Void... params) {
                            // The gift is picked by the tapped position in datas together with the
                            // logged-in user's id.
                            return GetDataImpl.getInstance(context).getCodeUrl(datas.get(position).getId(), MyApplication.id, "0");
                        }

                        @Override
                        protected void onPostExecute(final GiftCode response) {
                            super.onPostExecute(response);
                            // When getA() returns 1, the code from getC() is shown in the dialog.
                            // Otherwise a toast shows the text from getB(), or "领取失败" when that
                            // text is null or empty.
                            if (response.getA() == 1) {
                                final WancmsDialog loginDialog = new WancmsDialog(context, response.getC().getCode(), 1);
                                loginDialog.setCanceledOnTouchOutside(false);
                                loginDialog.show();
                                loginDialog.setClicklistener(new WancmsDialog.ClickListenerInterface() {
                                    @Override
                                    public void doCancel() {
                                        loginDialog.dismiss();
                                    }

                                    @Override
                                    public void doBind(String inputName) {
                                        // inputName is not used. The code is copied first, then
                                        // only the tapped row's button view changes to "已领取" in
                                        // gray; a later reload rebinds the rows from datas.
                                        pasteGift(response.getC().getCode());
                                        Button btn = (Button) view.findViewById(R.id.btn_download);
                                        btn.setText("已领取");
                                        btn.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                                        loginDialog.dismiss();
                                    }
                                });
                            } else {
                                String err = "领取失败";
                                if (response.getB() != null && !response.getB().equals("")) {
                                    err = response.getB();
                                }
                                Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Returning from login resumes this fragment, and onResume then reloads the
                    // list from page 1.
                    startActivityForResult(intent, 100);
                }
            }

            @Override
            public void onItemClick(int position, View view) {
            }
        });

        // Set just before the first request so the onResume that follows does not send a second
        // page 1 request.
        skipNextReload = true;
        getData(pagecode);
    }

    // 复制礼包码
    public void pasteGift(String text) {
        // Above Honeycomb the content ClipboardManager gets a plain-text ClipData; older versions
        // use the text ClipboardManager's setText. Both paths show the same toast.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("simple text", text);
            cm.setPrimaryClip(clip);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The parameter shadows the field, so the callbacks reach the field through
     * NewGiftFragment.this.pagecode.
     */
    private void getData(final int pagecode) {
        NetWork.getInstance().getNoviceUrl(pagecode, MyApplication.id, APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NoviceResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Example: page 3 fails while the field is 3, so the field becomes 2 and the next
                // scroll to the end asks for page 3 again. A failed page 1 leaves the field
                // unchanged.
                if (NewGiftFragment.this.pagecode == pagecode && pagecode > 1) {
                    NewGiftFragment.this.pagecode = pagecode - 1;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(final NoviceResult response) {
                // An exact equality test, so isDataOver stays false if now_page is ever past
                // total_page.
                if (response.getNow_page() == response.getTotal_page()) {
                    isDataOver = true;
                }
                // Items are appended in reply order after the rows already shown.
                for (int i = 0; i < response.getLists().size(); i++) {
                    datas.add(response.getLists().get(i));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
