/*
 * Shows a full-width dialog with no title, built from a layout and closed by tapping its back
 * image. Because setCancelable(false) is set, neither the back key nor a touch outside closes it.
 * showDialog makes a new instance through getInstance on each call and shows it with the class
 * name as its tag. onCreateView inflates the layout and wires the back image, and onStart then
 * resizes the window.
 */
package com.box.aiqu.activity.deal.TradeRecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.box.aiqu.R;

public class DialogDealHowtouse extends DialogFragment {

    private ImageView btnBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_deal_howtouse, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Done in onStart, once the dialog's window exists. Only the width changes, to the display
        // width in pixels; the height stays whatever the window attributes already hold.
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height);
    }

    private void initViews(View view) {
        btnBack = view.findViewById(R.id.image_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static void showDialog(FragmentManager manager) {
        getInstance().show(manager, DialogDealHowtouse.class.getName());
    }

    public static DialogDealHowtouse getInstance() {
        return new DialogDealHowtouse();
    }

}
