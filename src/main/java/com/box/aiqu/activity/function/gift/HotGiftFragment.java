/*
 * Shows a paged, vertically scrolling list of hot gift packs for the game id passed in through
 * getInstance, and lets a logged-in user claim a pack's code. initView builds the list and its
 * scroll listener and requests page 1. When scrolling stops on the final row, the next page is
 * requested, until a response reports its current page equal to the total. getData appends each
 * page to data1, the list handed to the adapter, and onResume clears it and reloads from page 1. A
 * claim runs the code request on an AsyncTask, then shows a dialog whose confirm button copies the
 * code with pasteGift and marks the row's button as claimed.
 */
package com.box.aiqu.activity.function.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.BaseFragment;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.adapter.main.GiftAndGamedetialsGiftAdapter;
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

public class HotGiftFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private GiftAndGamedetialsGiftAdapter giftAdapter;
    /**
     * Position of the last row visible after the latest scroll step; compared with the adapter's
     * item count to detect that the list has reached its end.
     */
    private int lastVisibleItem = 0;
    /**
     * Set once a response reports its current page equal to the total page count; while true,
     * reaching the bottom sends no request. onResume resets it.
     */
    private boolean isDataOver = false;
    /**
     * Page requested most recently; starts at 1, rises on each bottom-of-list idle scroll and
     * falls back by one when that same page fails to load.
     */
    private int pagecode = 1;
    /**
     * Game id from the fragment arguments, sent as gid with every hot-gift request; stays 0 when
     * no arguments were set.
     */
    private int index;
    private List<NoviceResult.ListsBean> data1 = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    /**
     * Stores the game id in the arguments under "index" so onCreate can read it back, including
     * after the framework recreates the fragment.
     */
    public static Fragment getInstance(int i) {
        HotGiftFragment fragment = new HotGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            index = bundle.getInt("index");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a later resume the backing list is emptied, the adapter notified and the first page
        // refetched.
        if (giftAdapter != null && !data1.isEmpty()) {
            // Resetting pagecode and isDataOver together with the list lets paging restart from
            // the top once page 1 arrives.
            data1.clear();
            pagecode = 1;
            isDataOver = false;
            giftAdapter.notifyDataSetChanged();
            getData(index, pagecode);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_gift1;
    }

    @Override
    protected void initView() {
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) fragment_view.findViewById(R.id.gift_rv);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 rows, positions run 0 to 19; when scrolling settles with row 19
                // visible, 19 + 1 equals 20 and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == giftAdapter.getItemCount()) {
                    // The counter advances before isDataOver is checked, so after the last page it
                    // keeps rising with each bottom scroll while no request is sent.
                    pagecode++;
                    if (!isDataOver) {
                        getData(index, pagecode);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll step so the idle check above sees the final position
                // once scrolling stops.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        // The adapter is built over data1, so getData and onResume change data1 and then call
        // notifyDataSetChanged to refresh the rows.
        giftAdapter = new GiftAndGamedetialsGiftAdapter(context, data1, "1", null);
        recyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnClickItemLitener(new GiftAndGamedetialsGiftAdapter.OnClickItemLitener() {
            @Override
            public void onItemOnClick() {
            }

            @Override
            public void onButtonClick(final View view, final int position) {//领取事件
                // Only logged-in users can claim; otherwise the login screen opens with request
                // code 100.
                if (AppService.isLogined) {
                    // The code request runs in doInBackground off the main thread, and
                    // onPostExecute handles the result on the main thread, where the dialog and
                    // toasts can be shown; the item id is read from data1 at the tapped position
                    // when the task runs.
                    new AsyncTask<Void, Void, GiftCode>() {
                        @Override
                        protected GiftCode doInBackground(Void... params) {
                            return GetDataImpl.getInstance(context).getCodeUrl(data1.get(position).getId(), SaveUserInfoManager.getInstance(context).get("uid"), "0");
                        }

                        @Override
                        protected void onPostExecute(final GiftCode result) {
                            super.onPostExecute(result);
                            // A code of 1 means the claim succeeded; the dialog then shows
                            // result.getData().getCode() and can't be dismissed by touching
                            // outside it.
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
                                        // Confirming copies the code and turns the tapped row's
                                        // button, found inside the row view passed to
                                        // onButtonClick, to the claimed text in gray; only that
                                        // view changes, not the data in data1.
                                        pasteGift(result.getData().getCode());              //复制礼包码到剪切板
                                        Button btn = (Button) view.findViewById(R.id.btn_download);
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
        getData(index, pagecode);
    }

    /**
     * Requests one page of hot gifts for the user's uid, the game id and the app's agent id; the
     * parameter pagecode shadows the field, so the error callback compares the two.
     */
    private void getData(int gid, int pagecode) {
        NetWork.getInstance().requestHotGiftUrl(SaveUserInfoManager.getInstance(context).get("uid"), gid, pagecode, APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NoviceResult>() {

            @Override
            public void onError(Request request, Exception e) {
                // Steps back only when no later page was requested meanwhile and the failed page
                // was above 1. Example: page 3 fails while the field is still 3, so it becomes 2
                // and the next bottom scroll asks for 3 again; if the field had already reached 4,
                // it is left alone.
                if (HotGiftFragment.this.pagecode == pagecode && pagecode > 1) {
                    HotGiftFragment.this.pagecode = pagecode - 1;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(NoviceResult response) {
                if (response.getTotal_page() == response.getNow_page()) {
                    isDataOver = true;
                }
                // Rows are appended in server order after those already loaded; nothing removes
                // duplicates.
                for (int i = 0; i < response.getLists().size(); i++) {
                    data1.add(response.getLists().get(i));
                }
                giftAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the text as plain-text ClipData labeled "simple text" on API levels above Honeycomb
     * and through the older android.text.ClipboardManager otherwise; both branches show the same
     * toast.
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
