/*
 * Static helpers about the device's network: whether it is connected, which kind of link is
 * active, its IPv4 address, and a timed Apache HTTP client. Nothing is cached, so each call asks
 * the system anew.
 */
package com.box.aiqu.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Has only static methods and keeps no state.
 */
public class NetworkImpl {

    public static boolean isNetWorkConneted(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, so this returns false; a network that exists but is not
        // yet connected also gives false.
        return info != null && info.isConnected();
    }

    /**
     * Apache client for GetDataImpl below Android 9, with 10 s connect and read timeouts.
     */
    public static HttpClient getHttpClient(Context context) {
        HttpParams params = new BasicHttpParams();
        // Both values are milliseconds: the first bounds connecting, and the second bounds waiting
        // for data on an open socket.
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        // Builds a new client on every call; nothing is pooled or shared.
        return new DefaultHttpClient(params);
    }

    /**
     * The device's first non-loopback IPv4 address, or "" if it has none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Interfaces are scanned in system order and the first non-loopback IPv4
                    // address wins, so IPv6 and loopback addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no interface has such an address or listing them fails.
        return "";
    }

    /**
     * 网络类型: 0 没有网络, 1 WIFI, 2 其他(移动网络等)
     */
    public static int getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Same null and connected check as isNetWorkConneted, giving 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
