/*
 * Hosts one TabGameHallFragment: the "className" extra of the starting intent is copied into the
 * fragment's arguments, and the fragment is added to the R.id.body container under a transparent
 * toolbar.
 */
package com.box.aiqu.activity.hall;

import android.os.Bundle;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;

public class HallActivity extends BaseActivity {

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.full_transparent);
        TabGameHallFragment fragment = new TabGameHallFragment();

        Bundle bundle = new Bundle();
        bundle.putString("className", getIntent().getStringExtra("className"));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.body, fragment).commit();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_hall;
    }
}
