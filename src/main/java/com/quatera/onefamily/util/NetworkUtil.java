/*
 * Caches the current network kind and proxy settings in static fields that all callers share.
 * detectNetworkType first refreshes the system proxy, then calls updateNetworkType. That method
 * reads the preferred APN's proxy only on mobile, and the APN port decides between codes 2 and 3.
 * The getters return whatever the last detection left behind, so they are meaningful only after a
 * detect or update call.
 */
package com.quatera.onefamily.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class NetworkUtil {
	
	// 0: no network；1:wifi;2:cmnet;3:cmwap;
	private static int networkType = 0;

	// proxy
	private static String proxyHost = "";
	private static int proxyPort = 0;
	/**
	 * The content URI of the preferred APN row, whose proxy and port columns readApnProxy reads.
	 */
	private static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
	// system's proxy
	public static Proxy proxy = null;
	/**
	 * @return the networkType
	 */
	public static int getNetworkType() {
		return networkType;
	}

	/**
	 * @return the proxyHost
	 */
	public static String getProxyHost() {
		return proxyHost;
	}

	/**
	 * @return the proxyPort
	 */
	public static int getProxyPort() {
		return proxyPort;
	}

    public static int detectNetworkType(Context context) {
        // read system proxy
        readSystemProxy(context);
        return updateNetworkType(context);
    }

    /**
     * Wi-Fi wins only if Wi-Fi is enabled and also the active network. Otherwise the mobile
     * network decides, and the APN proxy port separates code 3 (port set) from code 2.
     */
    public static int updateNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifiManager.getWifiState();
        if (WifiManager.WIFI_STATE_ENABLED == wifiState &&  activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            // wifi
            networkType = 1;
        } else {
            // mobile network
            NetworkInfo netInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    readApnProxy(context);
                    if (0 != proxyPort) { // cmwap
                        networkType = 3;
                    } else { // cmnet
                        networkType = 2;
                    }
                } else {
                    networkType = 0;
                }
            } else {
                // Returns 0 without writing networkType, so getNetworkType keeps the value from
                // the previous detection.
                return 0;
            }
        }
        return networkType;
    }

    /**
     * Reads only the first row. An empty or null proxy clears both fields. Otherwise the port must
     * be numeric, or Integer.parseInt throws NumberFormatException. A cursor with no rows leaves
     * the previous values untouched.
     */
    public static void readApnProxy(Context context) {
        Cursor c = context.getContentResolver().query(preferApnUri, null, null, null, null);
        if (c == null) {
            return;
        }
        c.moveToFirst();
        if (null != c && c.getCount() >= 1) {
            String tEstr = c.getString(c.getColumnIndex("proxy"));
            if ("".equals(tEstr) || null == tEstr) {
                proxyHost = "";
                proxyPort = 0;
            } else {
                proxyHost = c.getString(c.getColumnIndex("proxy"));
                proxyPort = Integer.parseInt(c.getString(c.getColumnIndex("port")));
            }
        }
        c.close();
    }

    /**
     * Only sets proxy, and only for an active mobile network with a default host. In every other
     * case the previously stored proxy stays in place.
     */
    public static void readSystemProxy(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_MOBILE) {
                String prox = android.net.Proxy.getDefaultHost();
                int port = android.net.Proxy.getDefaultPort();
                InetSocketAddress sa = null;
                if (prox != null) {
                    sa = new InetSocketAddress(prox, port);
                    proxy = new Proxy(Proxy.Type.HTTP, sa);
                }
            }
        }
    }
}
