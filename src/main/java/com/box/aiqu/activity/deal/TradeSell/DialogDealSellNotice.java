/*
 * Information dialog with no title bar whose only button dismisses it. onStart stretches its
 * window to the full screen width, and showDialog shows a new instance tagged with the class name.
 */
package com.box.aiqu.activity.deal.TradeSell;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.box.aiqu.R;

/**
 * Seller notice shown when a new listing is started; its button closes it.
 */
public class DialogDealSellNotice extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_deal_sell_notice, container, false);
        // Requested before the content view is attached, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Done in onStart because by then the dialog's window exists. The width comes from the
        // display metrics, and the height already in the window attributes is passed back
        // unchanged.
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height);
    }

    public static void showDialog(FragmentManager manager) {
        // Each call creates a new instance, so two calls show two dialogs under the same tag.
        new DialogDealSellNotice().show(manager, DialogDealSellNotice.class.getName());
    }
}
