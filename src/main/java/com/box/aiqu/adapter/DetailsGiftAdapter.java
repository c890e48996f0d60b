/*
 * Lists a game's gift packs and handles claiming them. convert binds the name, remaining count and
 * excerpt, marks claimed gifts, and attaches two click handlers. One opens a dialog with the
 * excerpt and end time. The other requests a code on a background AsyncTask and shows it in a
 * dialog with a copy button. The type and gid set by the second constructor go with every claim
 * request, and login state and user id are read from MyApplication's static fields at click time.
 */
package com.box.aiqu.adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.domain.GameDetail;
import com.box.aiqu.domain.GiftCode;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.util.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailsGiftAdapter extends BaseQuickAdapter<GameDetail.CBean.GiftBean, BaseViewHolder> {
    /**
     * Both default to "0" when the two-argument constructor is used, and they are passed unchanged
     * to getDetailsCodeUrl.
     */
    private String type = "0";
    private String gid = "0";

    public DetailsGiftAdapter(int layoutResId, @Nullable List<GameDetail.CBean.GiftBean> data) {
        super(layoutResId, data);
    }

    public DetailsGiftAdapter(int layoutResId, @Nullable List<GameDetail.CBean.GiftBean> data, String type, String gid) {
        super(layoutResId, data);
        this.type = type;
        this.gid = gid;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameDetail.CBean.GiftBean item) {
        helper.setText(R.id.gift_item_giftname, item.getName());
        helper.setText(R.id.gift_item_number, item.getRemain_num() + "个");
        helper.setText(R.id.gift_item_content, item.getExcerpt());
        // A status of "1" means already claimed; other statuses restore the layout's original label.
        TextView receive = (TextView) helper.getView(R.id.gift_item_receive);
        // On a holder's first bind the layout's own label is saved in a tag, so a recycled row
        // that showed 已领取 can get its original label back.
        if (receive.getTag(R.id.gift_item_receive) == null) {
            receive.setTag(R.id.gift_item_receive, receive.getText());
        }
        if (item.getStatus().equals("1")) {
            helper.setText(R.id.gift_item_receive, "已领取");
        } else {
            receive.setText((CharSequence) receive.getTag(R.id.gift_item_receive));
        }
        ((TextView) helper.getView(R.id.gift_item_instructions)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gift_instruction, null);
                builder.setView(view);
                builder.setCancelable(true);
                TextView content = (TextView) view.findViewById(R.id.dialog_gift_content);
                content.setText(item.getExcerpt());
                TextView time = (TextView) view.findViewById(R.id.dialog_gift_time);
                time.setText(item.getEnd_time());

                // The result of create() is unused. show() builds and displays its own dialog, and
                // that instance is the one the close button dismisses.
                builder.create();
                final AlertDialog customAlert = builder.show();
                view.findViewById(R.id.dialog_gift_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customAlert.dismiss();
                    }
                });
            }
        });
        helper.getView(R.id.gift_item_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a claimed gift are ignored before any login check or request.
                if (item.getStatus().equals("1")) {
                    return;
                }
                // Without login only a toast is shown and no request is made.
                if (MyApplication.isLogined) {
                    new AsyncTask<Void, Void, GiftCode>() {
                        @Override
                        protected GiftCode doInBackground(Void... params) {
                            // Runs off the main thread and sends the gift id, the current user id,
                            // type and gid.
                            return GetDataImpl.getInstance(mContext).
                                    getDetailsCodeUrl(item.getGiftid(), MyApplication.id, type, gid);
                        }

                        @Override
                        protected void onPostExecute(final GiftCode response) {
                            super.onPostExecute(response);
                            // A value of 1 in field a takes the success branch, and field c
                            // carries the code. Any other value shows the failure toast.
                            if (response.getA() == 1) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gift_code, null);
                                builder.setView(view);
                                builder.setCancelable(true);
                                TextView code = (TextView) view.findViewById(R.id.dialog_code_code);
                                code.setText(response.getC().getCode());
                                builder.create();
                                final AlertDialog customAlert = builder.show();
                                view.findViewById(R.id.dialog_gift_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customAlert.dismiss();
                                    }
                                });
                                view.findViewById(R.id.dialog_code_copy).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //高于 API 11
                                        if (Build.VERSION.SDK_INT > 11) {
                                            // SDK_INT must be above 11, so API 11 itself takes the
                                            // legacy branch; this branch copies the code.
                                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            //创建 普通字符型ClipData
                                            ClipData mClipData = ClipData.newPlainText("simple text", response.getC().getCode());
                                            //将ClipData内容放到系统剪贴板里
                                            clipboard.setPrimaryClip(mClipData);
                                            Toast.makeText(mContext, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
                                        } else {
                                            // The legacy branch puts the response's card info into
                                            // the clipboard with setText.
                                            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setText(response.getC().getCard_info());
                                            Toast.makeText(mContext, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            } else {
                                // This default failure text is replaced by the server message in
                                // field b when that message is present and non-empty.
                                String msg = "领取失败";
                                if (response.getB() != null && !response.getB().equals("")) {
                                    msg = response.getB();
                                }
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                } else {
                    Toast.makeText(mContext, "需要登陆后才能领取礼包哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
