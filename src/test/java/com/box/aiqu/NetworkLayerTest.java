/*
 * Exercises the network layer directly against the local server. Register and login go through
 * GetDataImpl and return their results to the test thread. A NetWork call delivers its parsed
 * result through a callback, and the test checks that the callback arrives on the main thread.
 */
package com.box.aiqu;

import com.box.aiqu.domain.BoxSettingResult;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.domain.RegisterResult;
import com.box.aiqu.network.GetDataImpl;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest extends BackendTestCase {

    @Test
    public void registeredUserLogsInAndWrongPasswordIsRefused() {
        GetDataImpl gd = GetDataImpl.getInstance(RuntimeEnvironment.getApplication());
        // Registration reports success as the int 1. Login below reports it as the String "1".
        RegisterResult reg = gd.requestNormalRegisterUrl("tester01", "pass123", "default", "imei1", "", "", "");
        assertEquals(1, reg.getA());

        RealLoginResult ok = gd.requestLoginUrl("tester01", "pass123", "default", "imei1", "0");
        assertEquals("1", ok.getA());
        assertEquals("tester01", ok.getC().getUsername());

        // Asserts only that the reply is not success; no particular error code is required.
        RealLoginResult bad = gd.requestLoginUrl("tester01", "wrong", "default", "imei1", "0");
        assertNotEquals("1", bad.getA());
    }

    @Test
    public void boxSettingArrivesParsedOnTheMainThread() {
        AtomicReference<BoxSettingResult> got = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        // onError throws inside the callback, which runs while waitFor idles the main looper, so
        // the error surfaces in this test.
        NetWork.getInstance().getBoxSetting("", "default", new OkHttpClientManager.ResultCallback<BoxSettingResult>() {
            @Override
            public void onError(Request request, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(BoxSettingResult response) {
                thread.set(Thread.currentThread());
                got.set(response);
            }
        });
        waitFor(() -> got.get() != null);
        assertEquals("1", got.get().getA());
        assertEquals("1", got.get().getC().getIsShowHeji());
        // Equality with the main looper's thread shows that the result was posted through the main
        // handler and not handed over on an OkHttp thread.
        assertEquals(android.os.Looper.getMainLooper().getThread(), thread.get());
    }
}
