/*
 * Shows a paged vertical list of hot gift packs for the category passed in as "index", and lets a
 * logged-in user claim a code from any row. initView builds the RecyclerView and the adapter over
 * data1, wires the claim button and asks for page 1. getData appends each server page to data1,
 * and a scroll that settles on the last row asks for the next page. onResume clears data1 and
 * reloads from page 1. Claiming runs an AsyncTask for the code, then shows a dialog whose confirm
 * button copies the code through pasteGift and greys the row's button; pagecode, isDataOver and
 * lastVisibleItem are shared by the scroll listener, getData and onResume.
 */
package com.box.aiqu.fragment.main;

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
import com.box.aiqu.activity.function.LoginActivity;
import com.box.aiqu.adapter.main.GiftAndGamedetialsGiftAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.GiftCode;
import com.box.aiqu.domain.NoviceResult;
import com.box.aiqu.fragment.BaseFragment;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.view.WancmsDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * <pre>
 *     desc   : 热门礼包
 * </pre>
 */
public class HotGiftFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter position of the last row on screen, refreshed on every scroll and read when
     * scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Category taken from the fragment arguments and sent with every page request.
     */
    private int index;
    private GiftAndGamedetialsGiftAdapter giftAdapter;
    /**
     * Set once the server reports the current page as the total page, after which scrolling to the
     * end sends no more requests until onResume resets it.
     */
    private boolean isDataOver = false;
    /**
     * Next 1-based page number to request; the scroll listener advances it and getData's error
     * path steps it back.
     */
    private int pagecode = 1;
    /**
     * The same list object is given to the adapter, so rows change by mutating this list and
     * notifying; replacing the reference would detach it from the adapter.
     */
    private List<NoviceResult.ListsBean> data1 = new ArrayList<>();

    /**
     * Stores the category in the arguments Bundle so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static Fragment getInstance(int index) {
        HotGiftFragment hotGiftFragment = new HotGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        hotGiftFragment.setArguments(bundle);
        return hotGiftFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, index stays 0.
        if (bundle != null) {
            index = bundle.getInt("index");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment empties the list the adapter shares, resets paging and
        // reloads page 1.
        if (!data1.isEmpty()) {
            // Only runs when rows were already loaded, so the first resume after initView, while
            // data1 is still empty, does not send a second page-1 request.
            data1.clear();
            pagecode = 1;
            isDataOver = false;
            // Notifying before the reload makes the adapter show the emptied list instead of
            // holding positions that no longer exist.
            giftAdapter.notifyDataSetChanged();
            getData(index, pagecode);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_gift1;
    }

    @Override
    protected void initView() {
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = fragment_view.findViewById(R.id.gift_rv);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling has stopped and the last visible position is the adapter's
                // final item; with 10 rows and lastVisibleItem 9, 9 + 1 == 10, so the next page is
                // requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == giftAdapter.getItemCount()) {
                    pagecode++;
                    if (!isDataOver)
                        getData(index, pagecode);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll event so the value is current when the idle state
                // arrives.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        // The adapter gets data1 itself, which is how getData's appends become visible.
        giftAdapter = new GiftAndGamedetialsGiftAdapter(context, data1, "1", null);
        recyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnClickItemLitener(new GiftAndGamedetialsGiftAdapter.OnClickItemLitener() {
            @Override
            public void onItemOnClick() {
            }

            @Override
            public void onButtonClick(final View view, final int position) {
                // Logged-out users are sent to LoginActivity with request code 100 instead of
                // claiming.
                if (AppService.isLogined) {
                    AsyncTask<Void, Void, GiftCode> giftTask = new AsyncTask<Void, Void, GiftCode>() {
                        @Override
                        protected GiftCode doInBackground(Void... voids) {
                            // Runs off the main thread; the gift id comes from the row at the
                            // clicked position, and the user id comes from AppService.
                            return GetDataImpl.getInstance(context).getCodeUrl(data1.get(position).getId(), AppService.getUserInfo().getId(), "0");
                        }

                        @Override
                        protected void onPostExecute(final GiftCode giftCode) {
                            super.onPostExecute(giftCode);
                            // A value of 1 shows the returned code in a dialog that cannot be
                            // dismissed by tapping outside; any other value shows a toast.
                            if (giftCode.getA() == 1) {
                                final WancmsDialog loginDialog = new WancmsDialog(context, giftCode.getC().getCode(), 1);
                                loginDialog.setCanceledOnTouchOutside(false);
                                loginDialog.show();
                                loginDialog.setClicklistener(new WancmsDialog.ClickListenerInterface() {

                                    @Override
                                    public void doCancel() {
                                        loginDialog.dismiss();
                                    }

                                    @Override
                                    public void doBind(String inputText) {
                                        // The typed text is ignored: confirming copies the code
                                        // and changes only the clicked row's button view to the
                                        // claimed label and grey colour.
                                        pasteGift(giftCode.getC().getCode());
                                        Button button = view.findViewById(R.id.btn_download);
                                        button.setText("已领取");
                                        button.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                                        loginDialog.dismiss();
                                    }

                                });

                            } else {
                                String msg;
                                // A null or empty message falls back to a generic failure text.
                                if (giftCode.getB() == null || giftCode.getB().equals("")) {
                                    msg = "领取失败";
                                } else {
                                    msg = giftCode.getB();
                                }
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }

                        }

                    };
                    giftTask.execute();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
        getData(index, pagecode);
    }

    /**
     * Appends one page to data1; a failed page steps pagecode back, so that page is asked for
     * again.
     */
    private void getData(int index, int pagecode) {
        // The parameter pagecode shadows the field, so the callbacks below see the page this call
        // asked for, while HotGiftFragment.this.pagecode is the shared counter.
        NetWork.getInstance().requestHotGiftUrl(AppService.getUserInfo().getId(), index, pagecode, APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NoviceResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rolls back only if no later page has been requested since and never below 1; if
                // page 3 fails while the field is still 3, it becomes 2, and the next scroll to
                // the end asks for 3 again.
                if (HotGiftFragment.this.pagecode == pagecode && pagecode > 1) {
                    HotGiftFragment.this.pagecode = pagecode - 1;
                }
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(NoviceResult response) {
                // Equality of now and total page marks the last page, which stops further
                // load-more requests.
                if (response.getTotal_page() == response.getNow_page()) {
                    isDataOver = true;
                }
                for (int i = 0; i < response.getLists().size(); i++) {
                    data1.add(response.getLists().get(i));
                }
                giftAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the string to the system clipboard and shows the same long toast on either branch.
     */
    public void pasteGift(String str) {
        // Above API 11 the android.content ClipboardManager with a plain-text ClipData is used;
        // otherwise the older android.text ClipboardManager's setText is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("simple text", str);
            cmb.setPrimaryClip(clip);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(str);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        }
    }
}
