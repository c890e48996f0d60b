// Stand-in for OkGo 3.x (com.lzy.net:okgo): the entry point the app calls, OkGo.get(url) for a
// download request; the transfer itself is done by the OkServer stand-in over OkHttp 3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Called from the Application; this stand-in needs no set-up. */
    public OkGo init(Application app) {
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
