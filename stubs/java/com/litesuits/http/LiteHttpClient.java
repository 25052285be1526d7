// Stand-in for lite-http's client: sends one Request as a POST over HttpURLConnection (urlencoded
// form, or multipart when a file is attached) on AsyncExcutor's pool and tells the Listener on the
// main thread; answers of requests with a cachePath go through CacheHandler.
package com.litesuits.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.litesuits.android.async.AsyncExcutor;
import com.litesuits.android.log.Log;
import com.litesuits.http.cache.CacheHandler;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpNetException;
import com.litesuits.http.exception.HttpServerException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.InternalResponse;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class LiteHttpClient {
    static final String TAG = LiteHttpClient.class.getSimpleName();

    /** Called on the main thread: onRequest first, then exactly one of the other three. */
    public interface Listener {
        void onRequest(Request request) throws Exception;

        void onResponse(Response response) throws Exception;

        void onError(Exception e);

        void onNoNetwork();
    }

    /**
     * onRequest and, without network, onNoNetwork run at once on the calling (main) thread; the
     * request runs on AsyncExcutor's pool and its outcome is posted to the main looper.
     */
    public void execute(Context context, final Request request, final Listener listener) {
        try {
            listener.onRequest(request);
        } catch (Exception e) {
            listener.onError(new HttpClientException(e));
            return;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.onNoNetwork();
            return;
        }
        new AsyncExcutor().execute(new AsyncExcutor.Worker<Object>() {
            @Override
            public Object doInBackground() {
                return send(request);
            }

            @Override
            public void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    listener.onError((Exception) result);
                    return;
                }
                try {
                    listener.onResponse((Response) result);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse failed: " + e);
                    listener.onError(new HttpClientException(e));
                }
            }
        });
    }

    /** Returns the InternalResponse of a 2xx answer, else the exception to report. */
    Object send(Request request) {
        String cacheName = Integer.toHexString((request.getUrl() + request.getParams()).hashCode());
        boolean cached = !TextUtils.isEmpty(request.cachePath);
        if (cached && request.isCache) {
            InternalResponse rsp = CacheHandler.getResultFromCache(new InternalResponse(request, 200), cacheName);
            if (rsp.getString() != null) return rsp;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // Every request goes out as POST here, while a lite-http Request carries its own
            // method.
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (request.getFiles().isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> p : request.getParams().entrySet()) {
                    if (sb.length() > 0) sb.append('&');
                    sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
                }
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream os = conn.getOutputStream();
                os.write(sb.toString().getBytes("UTF-8"));
                os.close();
            } else {
                String boundary = "----LiteHttp" + System.currentTimeMillis();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream os = conn.getOutputStream();
                for (Map.Entry<String, String> p : request.getParams().entrySet()) {
                    os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey()
                            + "\"\r\n\r\n" + p.getValue() + "\r\n").getBytes("UTF-8"));
                }
                for (Map.Entry<String, File> f : request.getFiles().entrySet()) {
                    os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey()
                            + "\"; filename=\"" + f.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(f.getValue());
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                    in.close();
                    os.write("\r\n".getBytes("UTF-8"));
                }
                os.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                os.close();
            }
            int status = conn.getResponseCode();
            if (status >= 500) return new HttpServerException("HTTP " + status);
            if (status < 200 || status > 299) return new HttpClientException("HTTP " + status);
            InternalResponse rsp = new InternalResponse(request, status);
            rsp.getDataParser().readInputStream(conn.getInputStream(), 4096, "UTF-8");
            if (cached) CacheHandler.saveResultToCache(rsp, cacheName);
            return rsp;
        } catch (FileNotFoundException e) {
            // only a missing upload file gets here: answers are read after the status check
            return new HttpClientException(e);
        } catch (IOException e) {
            return new HttpNetException(e);
        } catch (Exception e) {
            return new HttpClientException(e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
