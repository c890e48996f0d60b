package com.box.aiqu.detail;

import android.content.Intent;

import com.box.aiqu.BackendTestCase;
import com.box.aiqu.activity.main.GameDetail.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest extends BackendTestCase {
    @Test
    public void open() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        i.putExtra("gid", "1");
        i.putExtra("gametype", "0");
        GameDetailActivity a = Robolectric.buildActivity(GameDetailActivity.class, i).setup().get();
        for (int k = 0; k < 50; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
    }
}
