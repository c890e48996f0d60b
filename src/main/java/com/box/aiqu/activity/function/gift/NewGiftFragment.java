/*
 * Shows a paged list of newcomer gift packs and lets a logged-in user claim a pack's code.
 * onCreate sets the context and creates datas; initView builds the list, its scroll listener and
 * the adapter over datas, then requests page 1. Each later page is requested when scrolling stops
 * on the final row, until a response reports its current page equal to the total. onResume clears
 * datas and reloads from page 1 when anything was loaded. A claim runs on an AsyncTask and, on
 * success, shows a dialog that copies the code and marks the row's button as claimed.
 */
package com.box.aiqu.activity.function.gift;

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
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.main.NewGiftAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GiftCode;
import com.box.aiqu.domain.NoviceResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.view.WancmsDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NewGiftFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private NewGiftAdapter adapter;
    /**
     * Created in onCreate, so onResume's isEmpty check and the adapter built in initView both have
     * a list to work on.
     */
    private List<NoviceResult.ListsBean> datas;
    /**
     * Page requested most recently; rises on each bottom-of-list idle scroll and falls back by one
     * when that same page fails to load.
     */
    private int pagecode = 1;
    private int lastVisibleItem = 0;
    /**
     * Set when a response reports its last page; while true, bottom scrolls send no request.
     */
    private boolean isDataOver = false;
    private LinearLayoutManager mLayoutManager;


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_newplayer_gift;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned from the host activity here because the adapter, pasteGift, the toasts and the
        // requests all use it.
        context = getActivity();
        datas = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, empties the list, notifies the adapter and reloads from the first page.
        if (!datas.isEmpty()) {
            datas.clear();
            adapter.notifyDataSetChanged();
            // Resetting pagecode and isDataOver lets the scroll listener page from the start again
            // once page 1 arrives.
            pagecode = 1;
            isDataOver = false;
            getData(pagecode);
        }
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) fragment_view.findViewById(R.id.gift2_rv);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows and row 9 the last visible when scrolling stops, 9 + 1
                // equals 10 and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // The counter advances before isDataOver is checked, so past the last page it
                    // keeps rising without a request.
                    pagecode++;
                    if (!isDataOver) {
                        getData(pagecode);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll step so the idle check sees the final position.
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
            public void onItemClick(int i, View view) {

            }

            @Override
            public void onButtonClick(final int position, final View view) {
                // Without a login, the login screen opens with request code 100 instead of
                // claiming.
                if (AppService.isLogined) {  //已登陆处理事件
                    // getCodeUrl runs off the main thread in doInBackground; onPostExecute shows
                    // the dialog or toast on the main thread. The item id comes from datas at the
                    // tapped position.
                    new AsyncTask<Void, Void, GiftCode>() {
                        @Override
                        protected GiftCode doInBackground(Void... params) {
                            return GetDataImpl.getInstance(context).getCodeUrl(datas.get(position).getId(), SaveUserInfoManager.getInstance(context).get("uid"), "0");
                        }

                        @Override
                        protected void onPostExecute(final GiftCode result) {
                            super.onPostExecute(result);
                            // A code of 1 is a successful claim whose gift code is shown in a
                            // dialog that ignores touches outside it.
                            if (1 == result.getCode()) {          //领取成功
                                final WancmsDialog codeDialog = new WancmsDialog(context, result.getData().getCode(), 1);
                                codeDialog.setCanceledOnTouchOutside(false);
                                codeDialog.show();
                                codeDialog.setClicklistener(new WancmsDialog.ClickListenerInterface() {

                                    @Override
                                    public void doCancel() {
                                        codeDialog.dismiss();
                                    }

                                    @Override
                                    public void doBind(String str) {
                                        // Confirming copies the code and changes only the tapped
                                        // row's button view to the claimed text in gray.
                                        pasteGift(result.getData().getCode());              //复制礼包码到剪切板
                                        final Button btn = (Button) view.findViewById(R.id.btn_download);
                                        btn.setText("已领取");
                                        btn.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                                        codeDialog.dismiss();
                                    }
                                });
                            } else {                  //领取失败
                                String msg = "";
                                // A null or empty server message falls back to the generic failure
                                // text.
                                if (result.getMsg() == null || result.getMsg().equals("")) {
                                    msg = "领取失败";
                                } else {
                                    msg = result.getMsg();
                                }
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }.execute();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
        getData(pagecode);
    }

    /**
     * Copies the code via ClipData above Honeycomb, or android.text.ClipboardManager otherwise,
     * and shows the same toast in both cases.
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

    /**
     * Requests one page of newcomer gifts by page, uid and agent id, with no game id; the
     * parameter pagecode shadows the field.
     */
    private void getData(int pagecode) {
        NetWork.getInstance().getNoviceUrl(pagecode, SaveUserInfoManager.getInstance(context).get("uid"), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NoviceResult>() {

            @Override
            public void onResponse(NoviceResult response) {
                // Reaching the last page stops paging until onResume resets the flag; rows are
                // appended after those already loaded.
                if (response.getNow_page() == response.getTotal_page()) {
                    isDataOver = true;
                }
                for (int i = 0; i < response.getLists().size(); i++) {
                    datas.add(response.getLists().get(i));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Example: page 4 fails while the field is still 4, so it becomes 3 and the next
                // bottom scroll retries 4; a failed page 1, or a page already passed by a later
                // request, leaves the field unchanged.
                if (NewGiftFragment.this.pagecode == pagecode && pagecode > 1) {
                    NewGiftFragment.this.pagecode = pagecode - 1;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
