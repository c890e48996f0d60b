// Stand-in for OkGo 3.x GetRequest: holds the address of a GET that OkDownload runs.
package com.lzy.okgo.request;

public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getBaseUrl() {
        return url;
    }
}
