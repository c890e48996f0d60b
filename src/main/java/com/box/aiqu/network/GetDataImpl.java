/*
 * Client for a set of server endpoints. Most methods are blocking calls: each builds a small JSON
 * object from its arguments, sends its text through doRequest, and turns the reply into a domain
 * result. doRequest encodes the JSON text with Encrypt.encode, gzip-compresses it and POSTs it. It
 * uses Apache HttpClient below Android 9 and HttpURLConnection from Android 9 up. unzip reverses
 * the steps on the reply stream: it gunzips and then calls Encrypt.decode. Replies are read either
 * by hand into ResultCode through one of its parse methods, or by Gson into a result class, while
 * three methods post multipart forms through Retrofit and report back through callback interfaces.
 */
package com.box.aiqu.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.box.aiqu.MyApplication;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.ABCResult;
import com.box.aiqu.domain.BaseData;
import com.box.aiqu.domain.BindResult;
import com.box.aiqu.domain.CancelBind;
import com.box.aiqu.domain.CheckBindResult;
import com.box.aiqu.domain.CheckResult;
import com.box.aiqu.domain.CodeDataMsgResult;
import com.box.aiqu.domain.GetRedPacketResult;
import com.box.aiqu.domain.GiftCode;
import com.box.aiqu.domain.GoldCoinResult;
import com.box.aiqu.domain.MallExchangeResult;
import com.box.aiqu.domain.MallTaskResult;
import com.box.aiqu.domain.PayRecordsResult;
import com.box.aiqu.domain.RealLoginResult;
import com.box.aiqu.domain.RegisterResult;
import com.box.aiqu.domain.ResultCode;
import com.box.aiqu.domain.SignResult;
import com.box.aiqu.domain.UserInfo;
import com.box.aiqu.domain.VIPResult;
import com.box.aiqu.domain.WriteCommentResult;
import com.box.aiqu.domain.YzmResult;
import com.box.aiqu.domain.ZBCDResult;
import com.box.aiqu.service.AppService;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.Encrypt;
import com.box.aiqu.util.LogUtils;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton that holds the request helpers. Apart from the static fields, the methods keep no
 * state between calls; every request value lives in locals. The only shared state is the static
 * Context, which doRequest and getGetUserInfo read.
 */
public class GetDataImpl {
    private static final String TAG = "GetDataImpl";
    /**
     * Static, and assigned by the constructor through this, so it holds the Context given to the
     * most recent construction. doRequest passes it to NetworkImpl.getHttpClient, and
     * getGetUserInfo uses it to reach SaveUserInfoManager.
     */
    private static Context ctx;

    /**
     * The cached instance returned by getInstance; it is null until the first call.
     */
    private static GetDataImpl getdataImpl;

    /**
     * Private, so instances come only from getInstance, which also decides when the static Context
     * is replaced.
     */
    private GetDataImpl(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Builds a new instance only when none exists yet or the static Context is null. Otherwise the
     * context argument is ignored and the cached instance is returned. The Context from the first
     * call therefore stays in the static field, and later callers share it.
     */
    public static GetDataImpl getInstance(Context context) {
        if (getdataImpl == null || ctx == null) {
            getdataImpl = new GetDataImpl(context);
        }
        return getdataImpl;
    }


    /**
     * Sends data to url and returns the raw reply stream, or null when no HTTP 200 reply arrives.
     * The returned stream is still gzip-compressed and encoded, so callers pass it straight to
     * unzip. The call blocks on network I/O, and in the older branch on sleeps too, so it is meant
     * for a background thread. From API 28 on, Android's default StrictMode policy throws
     * NetworkOnMainThreadException for network use on the main thread.
     */
    public InputStream doRequest(String url, String data) {
        LogUtils.e("request url:::" + url);
        // Build.VERSION_CODES.P is API level 28. Below it, the Apache client supplied by
        // NetworkImpl is used; from 28 on, a plain HttpURLConnection is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            HttpClient client = NetworkImpl.getHttpClient(ctx);
            // Without a client no request is attempted: null comes back at once, with no retry and
            // no sleep.
            if (client == null)
                return null;
            HttpPost post = new HttpPost(url);
            // The body is declared as text/html even though it carries gzip bytes; the newer
            // branch ends up sending the same Content-Type.
            post.setHeader("content-type", "text/html");
            // With null data the POST goes out with no entity at all, so the server receives an
            // empty body.
            if (data != null) {
                // The order matters: the text is encoded first and then gzip-compressed, and unzip
                // undoes these steps in reverse (gunzip, then decode). getBytes uses the platform
                // default charset, as does the String that unzip builds.
                data = Encrypt.encode(data);
                ByteArrayEntity bae = new ByteArrayEntity(
                        compress(data.getBytes()));
                post.setEntity(bae);
            }
            // At most two attempts are made. A thrown exception or a status other than 200 ends an
            // attempt. Each failed attempt, the last one included, is followed by a 3000 ms sleep.
            // A full failure therefore waits about 6 seconds plus network time before null is
            // returned.
            for (int i = 0; i < 2; i++) {
                try {
                    HttpResponse response = client.execute(post);
                    // Only exactly 200 counts as success; other 2xx codes such as 204 are treated
                    // like failures and retried.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity entity = null;
                        entity = response.getEntity();
                        // The entity's content stream goes to the caller unread, and returning
                        // here ends the retry loop. The caller reads and closes it through unzip.
                        return entity.getContent();
                    }
                } catch (ClientProtocolException e) {
                    LogUtils.e("网络连接异常");
                    e.printStackTrace();

                } catch (IOException e) {
                    LogUtils.e("网络连接异常");
                    e.printStackTrace();

                }
                try {
                    Thread th = Thread.currentThread();
                    // sleep is a static method, so calling it through th simply pauses the current
                    // thread. An interrupt is only logged. Catching InterruptedException clears
                    // the thread's interrupted status, and the loop carries on to the next
                    // attempt.
                    th.sleep(3000);
                } catch (InterruptedException e) {
                    LogUtils.e("网络连接异常");
                    e.printStackTrace();

                }
            }
            // Reached only after both attempts have failed, or after the second one has returned a
            // non-200 status.
            return null;
        } else {
            try {
                URL url1 = new URL(url);
                // openConnection does not connect yet, which is why every request setting below
                // has to come before connect().
                HttpURLConnection httpConn = (HttpURLConnection) url1.openConnection();
                httpConn.setDoOutput(true);
                httpConn.setDoInput(true);
                httpConn.setUseCaches(false);
                httpConn.setRequestMethod("POST");
                httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // setRequestProperty replaces any earlier value for the same key, so the request
                // carries Content-Type text/html, the same header as the older branch.
                httpConn.setRequestProperty("Content-Type", "text/html");
                httpConn.setRequestProperty("Connection", "Keep-Alive");
                httpConn.setRequestProperty("Charset", "UTF-8");
                httpConn.connect();
                // The gzip stream wraps the connection's output, so the encoded bytes are
                // compressed as they are written. close() writes the gzip trailer and closes the
                // connection's output stream. Only after that is the response code read.
                GZIPOutputStream gzipout = new GZIPOutputStream(httpConn.getOutputStream());
                // This branch calls Encrypt.encode without the null check the older branch makes,
                // but the encode-then-gzip order is the same.
                data = Encrypt.encode(data);
                gzipout.write(data.getBytes());
                gzipout.flush();
                gzipout.close();
                // getResponseCode waits for the server's reply. This branch makes one attempt
                // only, with no retry and no sleep.
                int code = httpConn.getResponseCode();
                // As in the older branch, only a 200 status returns the stream; any other code
                // falls through to null.
                if (HttpURLConnection.HTTP_OK == code) {
                    //根据conection取得输入流
                    return httpConn.getInputStream();
                }
            } catch (IOException e) {
                // I/O failures (connect, write or read of the status) are printed and fall through
                // to the null return below.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Uploads one image file as the multipart part "personal_image", along with the user id, using
     * Retrofit's asynchronous enqueue. This returns at once. On success the callback gets the
     * reply's "c" field. On transport failure or an unreadable reply it gets a fixed failure message.
     */
    public void uploadPortrait(String userId, File file,  headPortraitLoadCallback callback) {

        // The part is labelled image/jpeg whatever the file's real format. The file itself is read
        // by OkHttp when the request body is written, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body3 = MultipartBody.Part.createFormData("personal_image", file.getName(), requestFile);
        // With a null media type OkHttp encodes the string as UTF-8 and sends the user id part
        // without a Content-Type header.
        RequestBody user_id = RequestBody.create(null, userId);

        // uploadImage3 is a method of the Retrofit service returned by API.Retrofit(). enqueue
        // runs the call in the background, so this method does not wait for it.
        Call<String> retrofit = API.Retrofit().uploadImage3(user_id, body3);
        retrofit.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Retrofit leaves body() null for a non-2xx status, so an HTTP error reply also
                // ends in failure rather than success.
                String data = response.body();
                if (data == null) {
                    callback.failure("请求失败");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // getString throws JSONException when "c" is absent. In that case, and on any
                    // parse failure, failure is called.
                    String c = jsonObject.getString("c");
                    callback.success(c);


                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.failure("请求失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Retrofit calls this for transport errors and for exceptions raised while
                // building the request or converting the reply. The Throwable is not passed on;
                // only the fixed text is.
                callback.failure("请求失败");

            }
        });


    }

    /**
     * Result callback for uploadPortrait. Exactly one method is called per request.
     */
    public interface headPortraitLoadCallback{
        /**
         * Gets the value of the reply's "c" field; getString turns a number or boolean into its
         * text form.
         */
        void success(String s);
        /**
         * Gets only the fixed failure text; the cause is not available to the caller.
         */
        void failure(String s);

    }
    /**
     * 数据压缩
     *
     * @param data
     * @return
     */
    public static byte[] compress(byte[] data) {
        // Returns null when compression throws, because output is assigned only after the stream
        // overload finishes without error.
        byte[] output = null;
        try {
            ByteArrayOutputStream baos = null;
            ByteArrayInputStream bais = null;
            baos = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(data);
            // The stream overload closes baos through the gzip stream. toByteArray still works
            // afterwards because closing a ByteArrayOutputStream has no effect on its buffer.
            compress(bais, baos);
            output = baos.toByteArray();
            baos.flush();
            baos.close();
            bais.close();
        } catch (Exception e) {
            LogUtils.e("网络连接异常");
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 数据压缩
     *
     * @param is
     * @param os
     * @throws Exception
     */
    public static void compress(InputStream is, OutputStream os)
            throws Exception {
        // Copies the source in 1024-byte chunks until read returns -1, so any input length works.
        // Even an empty input still produces a valid gzip header and trailer.
        GZIPOutputStream gos = new GZIPOutputStream(os);
        int count;
        byte data[] = new byte[1024];
        while ((count = is.read(data, 0, data.length)) != -1) {
            gos.write(data, 0, count);
        }
        // finish writes the gzip trailer, and close then closes os as well, so the caller gets its
        // output stream back closed.
        gos.finish();
        gos.close();
    }

    //解压输入流并解密
    public static String unzip(InputStream is) {
        // Returns null both for a null stream and for any I/O failure, such as a body that is not
        // gzip. Callers treat both the same way, as having no reply. After a successful read, the
        // caller's stream is closed through gis.
        try {
            if (is == null) {
                LogUtils.e("没有输入流========");
                return null;
            }
            // The GZIPInputStream constructor reads and checks the gzip header right away. A
            // non-gzip body therefore throws here, and the success log below runs only once the
            // header is valid.
            GZIPInputStream gis = new GZIPInputStream(new BufferedInputStream(
                    is));
            LogUtils.e("文件解压成功");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int count;
            // Reads the whole decompressed body into memory before any decoding, because
            // Encrypt.decode works on the complete string.
            while ((count = gis.read(data)) > 0) {
                baos.write(data, 0, count);
            }
            gis.close();
            baos.close();
            // new String uses the platform default charset, matching the getBytes calls on the
            // sending side.
            String rs = new String(baos.toByteArray());
            return Encrypt.decode(rs);
        } catch (IOException e) {
            LogUtils.e("解压文件异常:" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Posts data exactly as the caller built it and returns the reply's "data" field as text. A
     * reply with no "data", or with "data" set to JSON null, yields "0". No reply, or a reply that
     * is not a JSON object, yields null. Example: {"data":15} gives "15", and {"msg":"x"} gives
     * "0".
     */
    public String getTTB(String data) {
        InputStream is;
        String result = null;
        try {
            is = doRequest(HttpUrl.search_ptb_url, data);
            String str = unzip(is);
            JSONObject obj = null;
            if (str != null) {
                obj = new JSONObject(str);
                // isNull is true both when the key is absent and when it holds JSON null, so both
                // cases map to "0".
                if (obj.isNull("data")) {
                    result = "0";
                } else {
                    result = obj.getString("data");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }


    /**
     * Requests one page of records, with page under "pagecode", imei under "d" and cpsId under
     * "c". PayRecordsResult.parseJson fills the result from the whole reply object.
     */
    public PayRecordsResult searchPtbOrder(String imei, String cpsId, int page) {
        PayRecordsResult result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("d", imei);
            jo.put("c", cpsId);
            jo.put("pagecode", page);
            is = doRequest(HttpUrl.ptb_record_url, jo.toString());
            String str = unzip(is);
            // result is created only after unzip produced text. If the JSONObject constructor
            // throws, result stays null, so a reply that is not JSON is reported the same way as
            // no reply.
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new PayRecordsResult();
                result.parseJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same request shape and parsing as searchPtbOrder, posted to the game record endpoint instead
     * of the ptb one.
     */
    public PayRecordsResult getGamePayRecords(String d, String c, int pagecode) {
        PayRecordsResult result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("d", d);
            jo.put("c", c);
            jo.put("pagecode", pagecode);
            is = doRequest(HttpUrl.ptb_gameRecord_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new PayRecordsResult();
                result.parseJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Payment order request whose reply is read by ResultCode.parseCodeDataMsgJson. "j" is filled
     * from AppService.appId rather than from a parameter. extra is sent twice, under "l" and "y",
     * and the literal "an" goes under "ios". The price travels as a JSON number.
     */
    public ResultCode jzAlipayServer(String userId, double price, String payId, String imei, String ziduanjiamessage, String cpId, String extra, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("x", imei);
            jo.put("h", ziduanjiamessage);
            jo.put("k", cpId);
            jo.put("j", AppService.appId);
            jo.put("l", extra);
            jo.put("y", extra);
            jo.put("ios", "an");
            jo.put("pr", pr);
            is = doRequest(HttpUrl.JZVippay_url, jo.toString());
            String str = unzip(is);
            // Returns null when there is no reply or the text does not parse as a JSON object;
            // callers check for null before reading the result.
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds its body from caller values only, including appId under "j". The "an" marker goes
     * under "os" here, while wechatVip uses the key "ios".
     */
    public ResultCode alipayVip(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("pr", pr);
            is = doRequest(HttpUrl.aliViPpay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as alipayVip, posted to the H5 VIP endpoint; the reply is parsed the same way.
     */
    public ResultCode alipayH5Vip(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("pr", pr);
            is = doRequest(HttpUrl.vip_alipay_h5_pay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends ziduanjiamessage under "h" twice. JSONObject.put replaces the earlier entry, so the
     * body holds one "h". The platform marker uses the key "ios". A JSON parse failure gets its
     * own log line before null is returned.
     */
    public ResultCode wechatVip(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("ios", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("pr", pr);
            jo.put("h", ziduanjiamessage);
            is = doRequest(HttpUrl.VIP_WX_PAY, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            LogUtils.e("微信支付数据解析异常");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as wechatVip, posted to the VIP_WX_H5_PAY endpoint.
     */
    public ResultCode wechatH5Vip(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("ios", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("pr", pr);
            jo.put("h", ziduanjiamessage);
            is = doRequest(HttpUrl.VIP_WX_H5_PAY, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            LogUtils.e("微信支付数据解析异常");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The smallest payment body here: user under "z", price under "b", pay id under "c", cpId
     * under "k" and pr under "l". There is no device id, app id or platform marker.
     */
    public ResultCode weChatServer(String userId, double price, String payId, String cpId, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("k", cpId);
            jo.put("l", pr);
            is = doRequest(HttpUrl.wxpay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            LogUtils.e("微信支付数据解析异常");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * price arrives as a String and is sent as a JSON string, while many payment methods here send
     * a double as a number. Four device-style values go under "x", "j", "y" and "imei", and
     * description goes under "l".
     */
    public ResultCode smallAcountWeChatOfficial(String userId, String price, String payId, String cpId, String imei, String description, String imei2, String tt, String imei3, String imei4) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("k", cpId);
            jo.put("x", imei);
            jo.put("j", imei2);
            jo.put("l", description);
            jo.put("tt", tt);
            jo.put("os", "an");
            jo.put("y", imei3);
            jo.put("imei", imei4);
            is = doRequest(HttpUrl.small_acount_wxpay_official_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            LogUtils.e("微信支付数据解析异常");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as smallAcountWeChatOfficial, posted to the H5 endpoint.
     */
    public ResultCode smallAcountWeChatH5(String userId, String price, String payId, String cpId, String imei, String description, String imei2, String tt, String imei3, String imei4) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("k", cpId);
            jo.put("x", imei);
            jo.put("j", imei2);
            jo.put("l", description);
            jo.put("tt", tt);
            jo.put("os", "an");
            jo.put("y", imei3);
            jo.put("imei", imei4);
            is = doRequest(HttpUrl.small_acount_wxpay_h5_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            LogUtils.e("微信支付数据解析异常");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Carries two device values: imei under "x" and deviceImei under "imei". extra goes under "l"
     * and the "an" marker under "os".
     */
    public ResultCode alipayOfficialOff(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String extra, String deviceImei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("l", extra);
            jo.put("imei", deviceImei);
            is = doRequest(HttpUrl.ptb_alipay_official_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as alipayOfficialOff, posted to HttpUrl.wx_h5.
     */
    public ResultCode wxH5Pay(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String extra, String deviceImei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("l", extra);
            jo.put("imei", deviceImei);
            is = doRequest(HttpUrl.wx_h5, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as alipayOfficialOff, posted to the ptb H5 endpoint.
     */
    public ResultCode ptbAlipayH5(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String extra, String deviceImei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("l", extra);
            jo.put("imei", deviceImei);
            is = doRequest(HttpUrl.ptb_alipay_h5_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Like alipayOfficialOff, but price is a String sent as a JSON string and tt is added under
     * "tt".
     */
    public ResultCode smallAcountAlipayOfficial(String userId, String price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String extra, String tt, String deviceImei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("tt", tt);
            jo.put("l", extra);
            jo.put("imei", deviceImei);
            is = doRequest(HttpUrl.alipay_smallPay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as smallAcountAlipayOfficial, posted to the H5 small-pay endpoint.
     */
    public ResultCode smallAcountAlipayH5(String userId, String price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String extra, String tt, String deviceImei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("tt", tt);
            jo.put("l", extra);
            jo.put("imei", deviceImei);
            is = doRequest(HttpUrl.alipay_h5_smallPay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as smallAcountAlipayOfficial, posted to the cash small-pay endpoint.
     */
    public ResultCode smallAcountCashPay(String userId, String price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String extra, String tt, String deviceImei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("tt", tt);
            jo.put("l", extra);
            jo.put("imei", deviceImei);
            is = doRequest(HttpUrl.cash_smallPay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses its own key layout: cpId goes under "f" rather than "k", payment takes "k", pr and pr1
     * go under "j" and "n", imei2 goes under "l", and callbackUrl is sent as "fcallbackurl".
     */
    public ResultCode chargeJZ(String userId, double price, String payId, String cpId, String imei, String ziduanjiamessage, String pr, String payment, String imei2, String extra, String callbackUrl, String pr1) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("f", cpId);
            jo.put("x", imei);
            jo.put("y", extra);
            jo.put("h", ziduanjiamessage);
            jo.put("j", pr);
            jo.put("k", payment);
            jo.put("l", imei2);
            jo.put("n", pr1);
            jo.put("fcallbackurl", callbackUrl);
            is = doRequest(HttpUrl.JZpay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Gson-mapped request. The result starts as an empty MallTaskResult, and that is what the
     * caller gets when there is no reply or the reply is not a JSON object. Gson's exceptions for
     * field types that do not match are unchecked, so the JSONException handler does not catch
     * them.
     */
    public MallTaskResult getMallMakeScoreUrl(String userId) {
        MallTaskResult result = new MallTaskResult();
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("uid", userId);
            jo.put("appid", AppService.appId);
            is = doRequest(HttpUrl.get_make_score__url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                // The JSONObject is built first, which checks that the text is a JSON object. Gson
                // then maps the re-serialised text of that object.
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), MallTaskResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the Gson methods, this reads the reply through ResultCode.parseABCJson. When there is
     * no reply, the caller gets a fresh, unfilled ResultCode rather than null.
     */
    public ResultCode mallgetTaskUrl(String userId, String taskId) {
        ResultCode result = new ResultCode();
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("uid", userId);
            jo.put("tid", taskId);
            jo.put("appid", AppService.appId);
            is = doRequest(HttpUrl.mall_gettask_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = new ResultCode();
                result.parseABCJson(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * type and pageCode choose the list and page, and AppService.appId is added. The caller gets
     * an empty MallExchangeResult when nothing usable comes back.
     */
    public MallExchangeResult getMallListUrl(String type, int pageCode) {
        MallExchangeResult result = new MallExchangeResult();
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("type", type);
            jo.put("pagecode", pageCode);
            is = doRequest(HttpUrl.get_mall_list_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), MallExchangeResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * gift_id is sent as "gid" and userId as "uid". Gson fills the ABCResult from a parsed reply;
     * otherwise it stays empty.
     */
    public ABCResult getExchageGiftUrl(String gift_id, String userId) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("gid", gift_id);
            jo.put("uid", userId);
            is = doRequest(HttpUrl.get_mall_dogift_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The login name is read from AppService's current user, not passed in.
     * AppService.getUserInfo() is dereferenced directly, so it has to return non-null here.
     */
    public WriteCommentResult likeCommentUrl(String gameid, String commentId, String userId) {
        WriteCommentResult likeCommentJson;
        InputStream is;
        likeCommentJson = new WriteCommentResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("gid", gameid);
            jo.put("comments_id", commentId);
            jo.put("uid", userId);
            jo.put("appid", AppService.appId);
            jo.put("username", AppService.getUserInfo().getUser_login());
            is = doRequest(HttpUrl.get_likegamedetailcomments_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                likeCommentJson = gson.fromJson(json.toString(), WriteCommentResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return likeCommentJson;
    }

    /**
     * Sends only appid and uid. The result stays an empty ABCResult when there is no reply.
     */
    public ABCResult getScoreUrl(String userId) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            is = doRequest(HttpUrl.get_mall_score_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Also adds the current user's login name from AppService. Gson maps the reply into
     * GoldCoinResult.
     */
    public GoldCoinResult getCoinUrl(String userId) {
        GoldCoinResult result;
        InputStream is;
        result = new GoldCoinResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            jo.put("username", AppService.getUserInfo().getUser_login());
            is = doRequest(HttpUrl.get_mall_coin_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), GoldCoinResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * djqId is sent under "djq" and gameid under "gid", next to number and the AppService login
     * name.
     */
    public ABCResult getexchangeCoinUrl(String number, String djqId, String gameid, String userId) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            jo.put("username", AppService.getUserInfo().getUser_login());
            jo.put("number", number);
            jo.put("djq", djqId);
            jo.put("gid", gameid);
            is = doRequest(HttpUrl.get_exchange_coin_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * money and gameid are sent with the user's id and login name; the reply is mapped into
     * ABCResult.
     */
    public ABCResult getexchangeDjqUrl(String money, String gameid, String userId) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            jo.put("username", AppService.getUserInfo().getUser_login());
            jo.put("money", money);
            jo.put("gid", gameid);
            is = doRequest(HttpUrl.get_exchange_djq_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * name is sent as "realname", phone as "tel" and lid as "lid", together with the user id and
     * app id.
     */
    public ABCResult putAddressUrl(String userId, String lid, String name, String phone, String address) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            jo.put("lid", lid);
            jo.put("realname", name);
            jo.put("tel", phone);
            jo.put("address", address);
            is = doRequest(HttpUrl.put_address__url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends appid and uid only; the reply is mapped into ABCResult.
     */
    public ABCResult getSignUrl(String userId) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            is = doRequest(HttpUrl.get_mall_sign__url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as getSignUrl, but posted to the sign-state endpoint and mapped into SignResult.
     */
    public SignResult getSignstate(String userId) {
        SignResult result;
        InputStream is;
        result = new SignResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            is = doRequest(HttpUrl.signlog_state_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), SignResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * gid comes from AppService.gameId, not from a parameter, and isSimulator is passed through as
     * a string. The password is placed in the JSON as given; only doRequest's encode and gzip
     * steps are applied before sending. The caller gets an empty RealLoginResult when nothing
     * comes back.
     */
    public RealLoginResult requestLoginUrl(String username, String password, String cpsId, String imei, String isSimulator) {
        RealLoginResult result;
        InputStream is;
        result = new RealLoginResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("gid", AppService.gameId);
            jo.put("imei", imei);
            jo.put("isSimulator", isSimulator);
            jo.put("username", username);
            jo.put("password", password);
            jo.put("cpsId", cpsId);
            is = doRequest(HttpUrl.login_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), RealLoginResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Registration by account name. promo is sent as "cpsId". The three device ids go under
     * upper-case keys, next to the lower-case "imei".
     */
    public RegisterResult requestNormalRegisterUrl(String userLogin, String password, String promo, String imei, String imeiUpper, String androidId, String oaid) {
        // Starts empty, so a failed request still returns a non-null RegisterResult with no fields
        // set.
        RegisterResult result;
        InputStream is;
        result = new RegisterResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("user_login", userLogin);
            jo.put("password", password);
            jo.put("cpsId", promo);
            jo.put("imei", imei);
            jo.put("IMEI", imeiUpper);
            jo.put("ANDROIDID", androidId);
            jo.put("OAID", oaid);
            is = doRequest(HttpUrl.normal_register_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), RegisterResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends both the new password and its repeat. No comparison of the two happens in this method.
     */
    public YzmResult requestForgetPwdUrl(String phone, String yanzhengma, String newPwd, String reNewPwd, String promo) {
        YzmResult result;
        InputStream is;
        result = new YzmResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("phone", phone);
            jo.put("password", newPwd);
            jo.put("repassword", reNewPwd);
            jo.put("yzm", yanzhengma);
            jo.put("cpsId", promo);
            is = doRequest(HttpUrl.forgetpwd_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), YzmResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Phone registration with the code under "yzm". The device ids use the same upper-case keys as
     * requestNormalRegisterUrl, and the reply is mapped into YzmResult.
     */
    public YzmResult requestPhoneResgisterUrl(String phone, String yanzhengma, String password, String promo, String imei, String imeiUpper, String androidId, String oaid) {
        YzmResult result;
        InputStream is;
        result = new YzmResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("phone", phone);
            jo.put("password", password);
            jo.put("yzm", yanzhengma);
            jo.put("cpsId", promo);
            jo.put("imei", imei);
            jo.put("OAID", oaid);
            jo.put("IMEI", imeiUpper);
            jo.put("ANDROIDID", androidId);
            is = doRequest(HttpUrl.phone_register_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), YzmResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the AppService login name with the gift and user ids. GiftCode starts empty and is
     * replaced only by a parsed reply.
     */
    public GiftCode getCodeUrl(String giftid, String userId, String t) {
        GiftCode result;
        InputStream is;
        result = new GiftCode();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("cid", giftid);
            jo.put("uid", userId);
            jo.put("username", AppService.getUserInfo().getUser_login());

            // t picks the endpoint: exactly "1" goes to geth5Code, and anything else goes to
            // getCode. t must be non-null because equals is called on it. Example: t = "1" goes to
            // geth5Code, and t = "4" goes to getCode.
            if (t.equals("1")) {
                is = doRequest(HttpUrl.geth5Code, jo.toString());
            } else {
                is = doRequest(HttpUrl.getCode, jo.toString());
            }
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), GiftCode.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Differs from getCodeUrl: no appid is sent, the game id is added under "gid", and the code
     * value that selects the H5 endpoint is "4".
     */
    public GiftCode getDetailsCodeUrl(String giftid, String userId, String t, String gameId) {
        GiftCode result;
        InputStream is;
        result = new GiftCode();

        try {
            JSONObject jo = new JSONObject();
            jo.put("cid", giftid);
            jo.put("uid", userId);
            jo.put("gid", gameId);
            jo.put("username", AppService.getUserInfo().getUser_login());

            // Example: t = "4" goes to geth5Code, and t = "1" goes to getCode, the opposite of the
            // choice getCodeUrl makes for "1".
            if (t.equals("4")) {
                is = doRequest(HttpUrl.geth5Code, jo.toString());
            } else {
                is = doRequest(HttpUrl.getCode, jo.toString());
            }
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), GiftCode.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 绑定
     */
    public BindResult getBindingUrl(String userId, String phone, String yzm, String password) {
        // Sends uid, phone, code and password; an empty BindResult comes back when the request
        // yields nothing.
        BindResult result;
        InputStream is;
        result = new BindResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            jo.put("phone", phone);
            jo.put("yzm", yzm);
            jo.put("password", password);
            is = doRequest(HttpUrl.getBinding, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), BindResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询是否绑定
     */
    public CheckBindResult getcheckBindingUrl(String userId) {
        CheckBindResult result;
        InputStream is;
        result = new CheckBindResult();

        try {
            JSONObject jo = new JSONObject();
            // A null or empty userId returns null before any request is made. This is a different
            // result from the empty CheckBindResult returned when a request gets no reply.
            if (!TextUtils.isEmpty(userId)) {
                jo.put("uid", userId);
            } else {
                return null;
            }
            is = doRequest(HttpUrl.getcheckBinding, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), CheckBindResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 解绑
     */
    public CancelBind getcancelBindingUrl(String yzm, String userId, String imeis) {
        // imeis is sent under the key "imie", next to uid and the code under "yzm".
        CancelBind result;
        InputStream is;
        result = new CancelBind();

        try {
            JSONObject jo = new JSONObject();
            jo.put("uid", userId);
            jo.put("yzm", yzm);
            jo.put("imie", imeis);
            is = doRequest(HttpUrl.getchangeBinding, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), CancelBind.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends only uid; the reply is mapped into CheckResult, which stays empty when nothing comes
     * back.
     */
    public CheckResult getAuthentication(String userId) {
        CheckResult result;
        InputStream is;
        result = new CheckResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("uid", userId);
            is = doRequest(HttpUrl.getAuthentication, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), CheckResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //实名制提交
    public CheckResult setAuthentication(String name, String id, String red) {
        // name goes under "i", id under "id" and red under "r". The body carries no user id or app
        // id.
        CheckResult result;
        InputStream is;
        result = new CheckResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("i", name);
            jo.put("id", id);
            jo.put("r", red);
            is = doRequest(HttpUrl.setAuthentication, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), CheckResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The account is identified by the login name from AppService; name carries the new value.
     */
    public ZBCDResult getChangeNameUrl(String userId, String name) {
        ZBCDResult result;
        InputStream is;
        result = new ZBCDResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("username", AppService.getUserInfo().getUser_login());
            jo.put("name", name);
            is = doRequest(HttpUrl.get_changename_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ZBCDResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * phone is sent under the "username" key, next to uid and appid.
     */
    public VIPResult getCheckIsVip(String userId, String phone) {
        VIPResult result;
        InputStream is;
        result = new VIPResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            jo.put("username", phone);
            is = doRequest(HttpUrl.get_checkIsVip_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), VIPResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Old and new passwords go under "oldPass" and "newPass"; the reply is mapped into YzmResult.
     */
    public YzmResult setPassUrl(String oldPwd, String newPwd, String userId) {
        YzmResult result;
        InputStream is;
        result = new YzmResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            jo.put("oldPass", oldPwd);
            jo.put("newPass", newPwd);
            is = doRequest(HttpUrl.set_pass_url, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), YzmResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Password change for one-key-login accounts.
     */
    public CodeDataMsgResult changeOneKeyLoginPwd(String user_login, String newPwd, String signPwd) {
        // Identifies the account by user_login and sends signPwd as "signpwd". No appid or uid is
        // included.
        CodeDataMsgResult result;
        InputStream is;
        result = new CodeDataMsgResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("newPass", newPwd);
            jo.put("user_login", user_login);
            jo.put("signpwd", signPwd);
            is = doRequest(HttpUrl.URL_ONEKEY_CHANGE_PWD, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), CodeDataMsgResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Asynchronous listing upload. Each file becomes a part named "personal_image[]", in array
     * order, and the call is queued with enqueue, so this returns at once. files must be non-null,
     * since its length is read first; an empty array sends no image parts. The literal "6" is
     * passed between linkman and phone.
     */
    public void dealSell(String userId, String type, String cid, String tag, String name, String price, String rolegrade, String rolename, String keyword, String linkman, String phone, String qq, File[] files, dealSellCallback callback) {

        // parts has the same length as files, and i tracks the next free slot, so each file lands
        // at its own index.
        MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
        int i = 0;
        for (File file : files) {
            // Unlike uploadPortrait, each file part is labelled multipart/form-data rather than
            // image/jpeg.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part formData = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestFile);
            parts[i] = formData;
            i++;
        }
        Call<String> retrofit = API.Retrofit().dealSell(userId, type, cid, tag, name, price, rolegrade, rolename, keyword, linkman, "6", phone, qq, parts);
        retrofit.enqueue(new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {

            // "code", "msg" and "data" are all required. If any one is missing, getString throws,
            // and failure is called instead.
            String data = response.body();
            if (data == null) {
                callback.failure("请求失败");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                CodeDataMsgResult codeDataMsgResult = new CodeDataMsgResult();
                codeDataMsgResult.setCode(jsonObject.getString("code"));
                codeDataMsgResult.setMsg(jsonObject.getString("msg"));
                codeDataMsgResult.setData(jsonObject.getString("data"));
                callback.success(codeDataMsgResult);

            } catch (JSONException e) {
                e.printStackTrace();
                callback.failure("请求失败");
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // Only the Throwable's text goes to the log; the callback gets the fixed message.
            LogUtils.d(t.toString());
            callback.failure("请求失败");

        }
        });
    }

    /**
     * Result callback for dealSell and dealSellModify. On transport failure or an unreadable reply
     * it gets a fixed message.
     */
    public interface dealSellCallback{
        /**
         * Gets code, msg and data, each copied from the reply as a string.
         */
        void success(CodeDataMsgResult codeDataMsgResult);

        void failure(String s);

    }


    /**
     * Same flow as dealSell, with id added to identify the listing. The argument order differs:
     * here the literal "6" comes right after id and before linkman.
     */
    public void dealSellModify(String userId, String type, String cid, String tag, String name, String price, String rolegrade, String rolename, String keyword, String id, String linkman, String phone, String qq, File[] files, dealSellCallback callback) {

        MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
        int i = 0;
        for (File file : files) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part formData = MultipartBody.Part.createFormData("personal_image[]", file.getName(), requestFile);
            parts[i] = formData;
            i++;
        }
        Call<String> retrofit = API.Retrofit().dealSellModify(userId, type, cid, tag, name, price, rolegrade, rolename, keyword, id, "6", linkman, phone, qq, parts);
        retrofit.enqueue(new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {

            // The reply is read exactly as in dealSell, so all three of code, msg and data must be
            // present for success.
            String data = response.body();
            if (data == null) {
                callback.failure("请求失败");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                CodeDataMsgResult codeDataMsgResult = new CodeDataMsgResult();
                codeDataMsgResult.setCode(jsonObject.getString("code"));
                codeDataMsgResult.setMsg(jsonObject.getString("msg"));
                codeDataMsgResult.setData(jsonObject.getString("data"));
                callback.success(codeDataMsgResult);

            } catch (JSONException e) {
                e.printStackTrace();
                callback.failure("请求失败");
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            LogUtils.d(t.toString());
            callback.failure("请求失败");

        }
        });
    }

    /**
     * Key mapping: userId goes under "z", cpsId under "b", uid under "c", payId under "x", safe
     * under "k", pr under "l", imei under "y" and name under "tt". The reply is read by
     * parseCodeDataMsgJson, and null means no usable reply.
     */
    public ResultCode chargeJZDeal(String userId, String cpsId, String uid, String payId, String safe, String pr, String imei, String name) {
        ResultCode result = null;
        InputStream is;

        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", cpsId);
            jo.put("c", uid);
            jo.put("x", payId);
            jo.put("k", safe);
            jo.put("l", pr);
            jo.put("y", imei);
            jo.put("tt", name);
            is = doRequest(HttpUrl.DEAL_JZPAY, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);

                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * tid identifies the task and is sent with uid and appid; the reply is mapped into ABCResult.
     */
    public ABCResult getTask(String tid, String userId) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("appid", AppService.appId);
            jo.put("uid", userId);
            jo.put("tid", tid);
            is = doRequest(HttpUrl.getTASKGOLD, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();

                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The imei is read from SaveUserInfoManager through the static Context, so an instance must
     * have been built with a usable Context first. The caller gets an empty UserInfo when there is
     * no reply.
     */
    public UserInfo getGetUserInfo(String user_id) {
        UserInfo result;
        InputStream is;
        result = new UserInfo();

        try {
            JSONObject jo = new JSONObject();
            jo.put("uid", user_id);
            jo.put("imei", SaveUserInfoManager.getInstance(ctx).get("imei"));

            is = doRequest(HttpUrl.getGetUserInfo, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();

                result = gson.fromJson(json.toString(), UserInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * accessToken goes under "token". cpsId comes from APPUtil.getAgentId on MyApplication's
     * context rather than on ctx, and type comes from AppService.phoneType.
     */
    public ABCResult getJiGuangPhoneNumber(String accessToken, String imei, String androidId, String oaid, String isSimulator) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("token", accessToken);
            jo.put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
            jo.put("type", AppService.phoneType);
            jo.put("IMEI", imei);
            jo.put("ANDROIDID", androidId);
            jo.put("OAID", oaid);
            jo.put("isSimulator", isSimulator);
            is = doRequest(HttpUrl.GetJiguangPhonenumber, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();

                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * ptb is sent as "number" and cash as "cash", with pwd and the AppService login name.
     */
    public ABCResult cashExchangePtb(String cash, String ptb, String pwd, String userId) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("user_login", AppService.getUserInfo().getUser_login());
            jo.put("uid", userId);
            jo.put("cash", cash);
            jo.put("pwd", pwd);
            jo.put("number", ptb);
            is = doRequest(HttpUrl.cashExchangePtb, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();

                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends only uid; the reply is read by parseCodeDataMsgJson, and null means no usable reply.
     */
    public ResultCode getMouthCard(String userId) {
        ResultCode result = null;
        InputStream is;

        try {
            JSONObject jo = new JSONObject();
            jo.put("uid", userId);
            is = doRequest(HttpUrl.GetMouthCardURL, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Most keys take the parameter of the same name, but pr is sent under "y" and "l", the price b
     * is sent again under "pr", and h is sent again under "imei". Example: with b = 30.0 and pr =
     * "p", both "b" and "pr" carry 30.0, and both "y" and "l" carry "p".
     */
    public ResultCode wechatAppCash(String z, double b, String c, String k, String x, String j, String h, String pr) {
        ResultCode result = null;
        InputStream is;

        try {
            JSONObject jo = new JSONObject();
            jo.put("z", z);
            jo.put("b", b);
            jo.put("c", c);
            jo.put("ios", "an");
            jo.put("h", h);
            jo.put("x", x);
            jo.put("j", j);
            jo.put("y", pr);
            jo.put("l", pr);
            jo.put("k", k);
            jo.put("pr", b);
            jo.put("imei", h);
            is = doRequest(HttpUrl.diBaoHuWx, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            LogUtils.e("微信支付数据解析异常");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * ziduanjiamessage is sent twice, under "h" and "imei", and extra is sent twice, under "l" and
     * "y".
     */
    public ResultCode alipayAppCash(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String extra) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("l", extra);
            jo.put("y", extra);
            jo.put("imei", ziduanjiamessage);
            is = doRequest(HttpUrl.diBaoHu_alipay_pay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as alipayAppCash, posted to the H5 endpoint.
     */
    public ResultCode alipayH5Cash(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String extra) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("l", extra);
            jo.put("y", extra);
            jo.put("imei", ziduanjiamessage);
            is = doRequest(HttpUrl.diBaoHu_alipay_h5_pay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as alipayAppCash, posted to the wx H5 endpoint.
     */
    public ResultCode wxH5Cash(String userId, double price, String payId, String cpId, String imei, String appId, String ziduanjiamessage, String extra) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("os", "an");
            jo.put("h", ziduanjiamessage);
            jo.put("x", imei);
            jo.put("j", appId);
            jo.put("k", cpId);
            jo.put("l", extra);
            jo.put("y", extra);
            jo.put("imei", ziduanjiamessage);
            is = doRequest(HttpUrl.diBaoHu_wxh5_pay_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the jzAlipayServer layout, with payment in "k" and AppService.appId in "j", and it
     * repeats ziduanjiamessage under "imei".
     */
    public ResultCode aiLeHuaAlipayCash(String userId, double price, String payId, String imei, String ziduanjiamessage, String payment, String extra, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("x", imei);
            jo.put("h", ziduanjiamessage);
            jo.put("k", payment);
            jo.put("j", AppService.appId);
            jo.put("l", extra);
            jo.put("y", extra);
            jo.put("ios", "an");
            jo.put("pr", pr);
            jo.put("imei", ziduanjiamessage);
            is = doRequest(HttpUrl.diBao_jz_alipay, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Sends the task id with the AppService login name and app id; the reply is mapped into
     * ABCResult.
     */
    public ABCResult AcceptTask(String tid) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();
        try {
            JSONObject jo = new JSONObject();
            jo.put("tid", tid);
            jo.put("username", AppService.getUserInfo().getUser_login());
            jo.put("appid", AppService.appId);
            is = doRequest(HttpUrl.getPlayTask, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Same body as AcceptTask, posted to the achievement endpoint.
     */
    public ABCResult getReward(String tid) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();
        try {
            JSONObject jo = new JSONObject();
            jo.put("tid", tid);
            jo.put("username", AppService.getUserInfo().getUser_login());
            jo.put("appid", AppService.appId);
            is = doRequest(HttpUrl.getPlayAchieve, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * payment goes under "k", AppService.appId under "j", extra under both "l" and "y", and the
     * "an" marker under "ios".
     */
    public ResultCode xianZaiAlipayMouthCard(String userId, double price, String payId, String imei, String ziduanjiamessage, String payment, String extra, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("x", imei);
            jo.put("h", ziduanjiamessage);
            jo.put("k", payment);
            jo.put("j", AppService.appId);
            jo.put("l", extra);
            jo.put("y", extra);
            jo.put("ios", "an");
            jo.put("pr", pr);
            is = doRequest(HttpUrl.xian_zai_mouthcard_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as xianZaiAlipayMouthCard; only the endpoint differs.
     */
    public ResultCode wxAppMouthCardPay(String userId, double price, String payId, String imei, String ziduanjiamessage, String payment, String extra, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("x", imei);
            jo.put("h", ziduanjiamessage);
            jo.put("k", payment);
            jo.put("j", AppService.appId);
            jo.put("l", extra);
            jo.put("y", extra);
            jo.put("ios", "an");
            jo.put("pr", pr);
            is = doRequest(HttpUrl.wx_app_mouthcard_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as xianZaiAlipayMouthCard, posted to the wx H5 endpoint.
     */
    public ResultCode wxH5MouthCardPay(String userId, double price, String payId, String imei, String ziduanjiamessage, String payment, String extra, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("x", imei);
            jo.put("h", ziduanjiamessage);
            jo.put("k", payment);
            jo.put("j", AppService.appId);
            jo.put("l", extra);
            jo.put("y", extra);
            jo.put("ios", "an");
            jo.put("pr", pr);
            is = doRequest(HttpUrl.wx_h5_mouthcard_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Same body as xianZaiAlipayMouthCard, posted to the app endpoint.
     */
    public ResultCode alipayAppMouthCardPay(String userId, double price, String payId, String imei, String ziduanjiamessage, String payment, String extra, String pr) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", price);
            jo.put("c", payId);
            jo.put("x", imei);
            jo.put("h", ziduanjiamessage);
            jo.put("k", payment);
            jo.put("j", AppService.appId);
            jo.put("l", extra);
            jo.put("y", extra);
            jo.put("ios", "an");
            jo.put("pr", pr);
            is = doRequest(HttpUrl.alipay_app_mouthcard_url, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The reply is read by parseABCJson rather than parseCodeDataMsgJson. code and ip are passed
     * through, and type comes from AppService.phoneType.
     */
    public ResultCode getDouyinActivity(String code, String ip, String uid, String imei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("code", code);
            jo.put("uid", uid);
            jo.put("imei", imei);
            jo.put("ip", ip);
            jo.put("type", AppService.phoneType);
            is = doRequest(HttpUrl.GetDouyinGift, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseABCJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike most methods here, appid comes from the caller instead of AppService.
     */
    public ResultCode getCouponsix(String tid, String appid, String username, String uid, String imei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("tid", tid);
            jo.put("username", username);
            jo.put("uid", uid);
            jo.put("imei", imei);
            jo.put("appid", appid);
            is = doRequest(HttpUrl.GetCouponsix, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseABCJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as getDouyinActivity, posted to the GetActivityCode endpoint.
     */
    public ResultCode getActivityGift(String code, String ip, String uid, String imei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("code", code);
            jo.put("uid", uid);
            jo.put("imei", imei);
            jo.put("ip", ip);
            jo.put("type", AppService.phoneType);
            is = doRequest(HttpUrl.GetActivityCode, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseABCJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //领取红包
    public GetRedPacketResult requestReciveRedPacketUrl(String packetId) {
        // packetId goes under "id" with the AppService login name; the caller gets an empty
        // GetRedPacketResult when there is no reply.
        GetRedPacketResult result;
        InputStream is;
        result = new GetRedPacketResult();

        try {
            JSONObject jo = new JSONObject();
            jo.put("id", packetId);
            jo.put("username", AppService.getUserInfo().getUser_login());
            is = doRequest(HttpUrl.RECIVE_REDPACKET, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), GetRedPacketResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Key mapping: gidName goes under "gid", zoneName under "servername", zoneId under "serverid",
     * role under "roleid", subnum under "ext" and phoneNumber under "xiaohao".
     */
    public ResultCode submitRebateInfo(String username, String gidName, String time, String zoneName, String zoneId, String role, String rolename, String subnum, String phoneNumber) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("username", username);
            jo.put("gid", gidName);
            jo.put("time", time);
            jo.put("servername", zoneName);
            jo.put("roleid", role);
            jo.put("serverid", zoneId);
            jo.put("rolename", rolename);
            jo.put("ext", subnum);
            jo.put("xiaohao", phoneNumber);
            is = doRequest(HttpUrl.submitRebateInfo, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseABCJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The price is turned into a string with String.valueOf, so 12.5 is sent as "12.5" and 12.0 as
     * "12.0". type goes under "t", imei under "l" and orderId under "orderid".
     */
    public ResultCode alipayAppTradeServiceCharge(String userId, double price, String payId, String cpId, String imei, String type, String orderId) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", String.valueOf(price));
            jo.put("c", payId);
            jo.put("t", type);
            jo.put("k", cpId);
            jo.put("l", imei);
            jo.put("orderid", orderId);
            is = doRequest(HttpUrl.alipay_app_trade_serice_charge, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as alipayAppTradeServiceCharge, posted to the H5 endpoint.
     */
    public ResultCode alipayH5TradeServiceCharge(String userId, double price, String payId, String cpId, String imei, String type, String orderId) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", String.valueOf(price));
            jo.put("c", payId);
            jo.put("t", type);
            jo.put("k", cpId);
            jo.put("l", imei);
            jo.put("orderid", orderId);
            is = doRequest(HttpUrl.trade_serice_charge_alipay_h5, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as alipayAppTradeServiceCharge, posted to the wx H5 endpoint.
     */
    public ResultCode wxH5TradeServiceCharge(String userId, double price, String payId, String cpId, String imei, String type, String orderId) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", String.valueOf(price));
            jo.put("c", payId);
            jo.put("t", type);
            jo.put("k", cpId);
            jo.put("l", imei);
            jo.put("orderid", orderId);
            is = doRequest(HttpUrl.trade_serice_charge_wx_h5, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * price is an int here, so String.valueOf(12) gives "12" with no decimal part, unlike the
     * double variants, which give "12.0".
     */
    public ResultCode thirdAlipayTradeServiceCharge(String userId, int price, String payId, String cpId, String imei, String type, String orderId) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", String.valueOf(price));
            jo.put("c", payId);
            jo.put("t", type);
            jo.put("k", cpId);
            jo.put("l", imei);
            jo.put("orderid", orderId);
            is = doRequest(HttpUrl.trade_serice_charge_third_alipay, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as alipayAppTradeServiceCharge, posted to the wx app endpoint.
     */
    public ResultCode wxAppTradeServiceCharge(String userId, double price, String payId, String cpId, String imei, String type, String orderId) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", String.valueOf(price));
            jo.put("c", payId);
            jo.put("t", type);
            jo.put("k", cpId);
            jo.put("l", imei);
            jo.put("orderid", orderId);
            is = doRequest(HttpUrl.trade_serice_charge_wx_app, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same body as alipayAppTradeServiceCharge, posted to the cash endpoint.
     */
    public ResultCode cashTradeServiceCharge(String userId, double price, String payId, String cpId, String imei, String type, String orderId) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("z", userId);
            jo.put("b", String.valueOf(price));
            jo.put("c", payId);
            jo.put("t", type);
            jo.put("k", cpId);
            jo.put("l", imei);
            jo.put("orderid", orderId);
            is = doRequest(HttpUrl.trade_serice_charge_cash, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseCodeDataMsgJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The reply is read by ResultCode.ZBCJson. The password goes under "pass" as given, and null
     * means no usable reply.
     */
    public ResultCode veritifyPassword(String userId, String password) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("uid", userId);
            jo.put("pass", password);
            is = doRequest(HttpUrl.VeritifyPassword, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.ZBCJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * userId goes under "id", name under "username" and orderId under "count". The reply is read
     * by parseABCJson.
     */
    public ResultCode buySnatchTreasure(String userId, String name, String orderId) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("id", userId);
            jo.put("username", name);
            jo.put("count", orderId);
            is = doRequest(HttpUrl.BuySnatchTreasure, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);

                result = new ResultCode();
                result.parseABCJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * id is sent under "cid" with gid, username and imei; the reply is read by parseABCJson.
     */
    public ResultCode getDjqAward(String gid, String username, String id, String imei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("gid", gid);
            jo.put("username", username);
            jo.put("cid", id);
            jo.put("imei", imei);
            is = doRequest(HttpUrl.get_djq_award, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);

                result = new ResultCode();
                result.parseABCJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * qqnum goes under "qq" with uid; the caller gets an empty ABCResult when there is no reply.
     */
    public ABCResult bindingQQ(String qqnum, String userId) {
        ABCResult result;
        InputStream is;
        result = new ABCResult();
        try {
            JSONObject jo = new JSONObject();
            jo.put("uid", userId);
            jo.put("qq", qqnum);
            is = doRequest(HttpUrl.bindQQ, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();
                result = gson.fromJson(json.toString(), ABCResult.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns an empty BaseData on failure.
     */
    public BaseData getVoucherNoviceData(String imei, String username, String cpsname) {
        // Sends imei, username and cpsname only, with no appid or uid.
        BaseData result;
        InputStream is;
        result = new BaseData();
        try {
            JSONObject jo = new JSONObject();
            jo.put("imei", imei);
            jo.put("username", username);
            jo.put("cpsname", cpsname);
            is = doRequest(HttpUrl.VOUCHER_NOVICE_GET_INTERFACE, jo.toString());
            String str = unzip(is);

            if (str != null) {
                JSONObject json = new JSONObject(str);
                Gson gson = new Gson();

                result = gson.fromJson(json.toString(), BaseData.class);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Posts to the same get_djq_award endpoint as getDjqAward, but without a "gid" key.
     */
    public ResultCode getVoucher(String username, String cid, String imei) {
        ResultCode result = null;
        InputStream is;
        try {
            JSONObject jo = new JSONObject();
            jo.put("username", username);
            jo.put("cid", cid);
            jo.put("imei", imei);
            is = doRequest(HttpUrl.get_djq_award, jo.toString());
            String str = unzip(is);
            if (str != null) {
                JSONObject json = new JSONObject(str);
                result = new ResultCode();
                result.parseABCJson(json);
            } else result = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
