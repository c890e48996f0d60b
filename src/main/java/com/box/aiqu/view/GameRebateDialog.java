/*
 * Shows a fixed dialog layout and closes it when its content view is tapped; no data goes in or
 * out.
 */
package com.box.aiqu.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.box.aiqu.R;

public class GameRebateDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder>
        implements View.OnClickListener {

    public GameRebateDialog(FragmentActivity fragment) {
        super(fragment);
        setContentView(R.layout.dialog_game_rebate);
        getContentView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
