// Stand-in for the Alipay SDK PayTask: there is no Alipay here, so payV2 answers "unpaid" with
// Alipay's user-cancel result (resultStatus 6001). setNextResult is for tests only (no app code
// calls it): it sets the answer of the next payV2 call, once. When that answer is a payment
// (resultStatus 9000), the stand-in also does what Alipay's server does: it posts the order's
// fields with trade_status TRADE_SUCCESS to the order's notify_url, before answering.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    /** Blocks like the SDK's payV2; the result has resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                if ("9000".equals(result.get("resultStatus"))) {
                    notifyPaid(orderInfo);
                }
                return result;
            }
        }
        // With no answer queued, this returns at once: orderInfo and showPayLoading are ignored
        // and no payment page opens, while Alipay's payV2 shows its page and blocks until the user
        // pays or leaves.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    // orderInfo is a query string (key=url-encoded value&...); notify_url gets the other fields
    private static void notifyPaid(String orderInfo) {
        String notifyUrl = null;
        StringBuilder body = new StringBuilder("trade_status=TRADE_SUCCESS");
        try {
            for (String kv : orderInfo.split("&")) {
                int i = kv.indexOf('=');
                if (i < 0) continue;
                if (kv.substring(0, i).equals("notify_url")) {
                    notifyUrl = URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                } else {
                    body.append('&').append(kv);
                }
            }
            if (notifyUrl == null) return;
            HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
