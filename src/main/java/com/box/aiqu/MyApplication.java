/*
 * Sets up process-wide state when the app starts. It keeps the application context for static
 * access through getContext and records the package name in the AppService settings. It then
 * initialises Fresco, OkGo and JShareInterface with this Application.
 */
package com.box.aiqu;

import android.app.Application;
import android.content.Context;

import com.box.aiqu.service.AppService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;

import cn.jiguang.share.android.api.JShareInterface;

/**
 * The Application: keeps the app context and sets the package name that HttpUrl reads.
 */
public class MyApplication extends Application {
    /**
     * The WeChat app id was removed from the sources; this empty placeholder stands in for it.
     */
    private static final String WX_APPID = "";
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getContext already returns this instance to any code the initialisers
        // below call. It is the Application itself, so holding it in a static field keeps no
        // activity alive.
        context = this;
        // HttpUrl picks its base from this package name when it is first loaded, so it is set
        // before anything touches HttpUrl.
        AppService.getMboxSettingBean().setPackageName(getPackageName());
        // Each of these three libraries is initialised once per process, from here.
        Fresco.initialize(this);
        OkGo.getInstance().init(this);
        JShareInterface.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static String getWxAppid() {
        return WX_APPID;
    }
}
