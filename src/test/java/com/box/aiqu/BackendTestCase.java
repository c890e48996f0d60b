/*
 * Shared base for the Robolectric tests that talk to a local backend server. One BackendServer is
 * started per VM. Before each test, resetState clears its store and puts the app's static state
 * back to a fresh start. After each test, drainMainLooper waits until background calls are done.
 * The run order is startServer, then resetState, then the test, then drainMainLooper. Replies come
 * back on other threads and reach the main looper as posts, so tests call waitFor to pump that
 * looper until a condition holds.
 */
package com.box.aiqu;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.db.UserLoginInfoDao;
import com.box.aiqu.network.API;
import com.box.aiqu.network.HttpUrl;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;

/** Starts the backend stand-in once (before HttpUrl loads) and gives each test a fresh store. */
public abstract class BackendTestCase {
    /**
     * Static, so one server serves every test class in the same VM; subclasses reach its store
     * through this field.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the first test class starts it; later classes reuse the running server instead of
        // binding a new one.
        if (server == null) {
            server = BackendServer.start();
        }
    }

    @Before
    public void resetState() {
        // Empties the server's store back to its starting data, so records written by one test
        // never reach the next.
        server.reset();
        // the app's singletons outlive a test's application
        AppService.logout();
        // Sticky events stay in the default bus across tests; without this, a login event from an
        // earlier test could be read by a later one.
        EventBus.getDefault().removeAllStickyEvents();
        // ButterKnife's click debounce is static and re-armed by a post an earlier test may have dropped
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // singletons that would keep the previous test's application
        ReflectionHelpers.setStaticField(SaveUserInfoManager.class, "instance", null);
        ReflectionHelpers.setStaticField(UserLoginInfoDao.class, "instance", null);
        // FileProvider keeps a static cache; clearing it stops entries built during an earlier
        // test from being reused with this test's application.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Retrofit goes by the VM name to find Android's main thread; give API's service that executor
        Handler main = new Handler(Looper.getMainLooper());
        // Base URL comes from HttpUrl.getMode(). The scalars converter hands bodies over as plain
        // strings. Callbacks are posted to the main looper, so they only run when a test idles it.
        ReflectionHelpers.setStaticField(API.class, "retrofitAPI", new Retrofit.Builder().baseUrl(HttpUrl.getMode())
                .addConverterFactory(ScalarsConverterFactory.create()).callbackExecutor(main::post).build()
                .create(API.RetrofitAPI.class));
    }

    /** Lets replies still in flight (AsyncTasks, OkHttp calls) land in this test, not the next one. */
    @After
    public void drainMainLooper() throws Exception {
        // The cast holds because AsyncTask's default pool is a ThreadPoolExecutor; its active
        // count and queue show work still running.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Its dispatcher's running count shows asynchronous OkHttp calls that have not yet
        // finished.
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpClientManager.class, "client");
        // Five-second cap, so a call that never ends stops the wait instead of hanging the build.
        long end = System.currentTimeMillis() + 5000;
        do {
            ShadowLooper.idleMainLooper();
            // The sleep lets worker threads finish and post their results before the next idle.
            Thread.sleep(20);
        } while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || client.dispatcher().runningCallsCount() > 0)
                && System.currentTimeMillis() < end);
        // One more idle delivers whatever the last finishing call posted after the loop's final
        // check.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until done holds (replies arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier done) {
        // Ten-second cap; callers rely on this to turn a missing reply into a failure instead of a
        // hang.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Re-checks once more, so a condition that became true just as time ran out still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
