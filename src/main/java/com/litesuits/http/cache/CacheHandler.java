/*
 * Stores a response body as a file named cacheName under the request's cache directory, and reads
 * it back. getResultFromCache reads only when the request has a non-empty cachePath and isCache is
 * set, passing the file to the response's data parser. It returns the same response object whether
 * or not the read worked. saveResultToCache writes only when the body is a JSON object whose
 * "data" member is a non-empty object or a non-empty array, and it returns whether the write went
 * through. Both methods make the directory end in "/" before appending cacheName.
 */
package com.litesuits.http.cache;

import android.text.TextUtils;

import com.litesuits.android.log.Log;
import com.litesuits.http.response.InternalResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存处理器
 */
public class CacheHandler {

    public static String TAG = CacheHandler.class.getSimpleName();

    /**
     * 从缓存中将数据取出，适用于小文件缓存，必要的时候采用独立线程
     *
     * @param rsp
     * @param cacheName
     * @return
     */
    public static InternalResponse getResultFromCache(InternalResponse rsp, String cacheName) {

        String cachePath = rsp.getRequest().cachePath;
        boolean isCache = rsp.getRequest().isCache;

        // 校验缓存参数
        if (!TextUtils.isEmpty(cachePath) && isCache) {
            // Both "cache" and "cache/" become "cache/", so a cacheName of "a.json" gives
            // "cache/a.json".
            String path = (cachePath.endsWith("/") ? cachePath : cachePath + "/");
            File file = new File(path + cacheName);

            // 如果缓存文件存在，则进行读取
            if (file.exists()) {
                FileInputStream is;
                try {
                    is = new FileInputStream(file);
                    // 设置实体
                    rsp.getDataParser().readInputStream(is, 4096, "UTF-8");
                    Log.w(TAG, "read ResultFromCache: success ");
                    // A successful read returns here; every failed or skipped path falls through
                    // to the fail log below.
                    return rsp;
                } catch (FileNotFoundException e) {
                    if (Log.isPrint) {
                        Log.w(TAG, "read ResultFromCache: fail \n" + e.getStackTrace());
                    }
                } catch (IOException e) {
                    if (Log.isPrint) {
                        Log.w(TAG, "read ResultFromCache: fail \n" + e.getStackTrace());
                    }
                }
            }
            if (Log.isPrint) {
                Log.w(TAG, "read ResultFromCache: fail ");
            }
        }

        // The caller gets rsp back on every path, so the return value alone does not show whether
        // the cache was read.
        return rsp;
    }

    /**
     * 将结果保存到缓存文件中
     *
     * @param rsp
     * @param cacheName
     */
    public static boolean saveResultToCache(InternalResponse rsp, String cacheName) {
        String cachePath = rsp.getRequest().cachePath;
        boolean isSuccess = false;

        // 校验路径: any request with a cache path saves, so a later isCache request finds the file
        if (!TextUtils.isEmpty(cachePath)) {
            cachePath = (cachePath.endsWith("/") ? cachePath : cachePath + "/");
            Log.w("saveResultToCache path  is ", cachePath + "-------" +cacheName);
            // 将结果保存到缓存中
            String result = rsp.getString();

            Log.w("saveResultToCache resoure length is ", result.length());
            try {
                // If the body is not a JSON object, this throws; the outer catch takes over and
                // isSuccess stays false.
                JSONObject jsonObject = new JSONObject(result);
                // isNull is true both when "data" is absent and when it is JSON null, and neither
                // case saves.
                if (!jsonObject.isNull("data")) {
                    boolean isExistenceDatas = true;
                    try {
                        // If "data" is not an object, this throws and the catch tries it as an
                        // array. If it is neither, as in "data": 5, getJSONArray also throws and
                        // the outer catch ends the save.
                        JSONObject temp = jsonObject.getJSONObject("data");
                        Log.w("saveResultToCache js length is ", temp.length());
                        // {"data":{}} has no keys, so nothing is written.
                        if (!temp.keys().hasNext()) {
                            isExistenceDatas = false;
                        }
                    } catch (JSONException e) {
                        JSONArray ja = jsonObject.getJSONArray("data");
                        Log.w("saveResultToCache jArray length is ", ja.length());
                        // {"data":[]} has length 0, so nothing is written.
                        if (ja.length() <= 0) {
                            isExistenceDatas = false;
                        }
                    }

                    if (isExistenceDatas) {
                        File file = new File(cachePath);
                        if (!file.exists()) {

                            file.mkdirs();
                        }
                        file = new File(cachePath + cacheName);
                        if (file.exists()) {

                            file.delete();
                        }
                        // The file is written from the whole body string, not only from its "data"
                        // member.
                        isSuccess=string2File(result, cachePath + cacheName);
                        Log.w("saveResultToCache is excute save and " + isSuccess);
                    }

                        } else {
                            isSuccess = false;
                        }

            } catch (JSONException e) {
                Log.w("saveResultToCache JSONException " + e.getStackTrace());
            }
                    // Both outcome messages print only when Log.isPrint is set.
                    if (Log.isPrint && !isSuccess) {
                        Log.w(TAG, "save Result To Cache: fail");
                    } else if (Log.isPrint) {
                        Log.w(TAG, "save Result To Cache: success");
                    }

                }

                return isSuccess;

            }


    /**
     * Copies the string into the file through buffered reader and writer streams. It returns true
     * after flushing and closing, and false if any IOException is thrown.
     */
    private static boolean string2File(String res, String filePath) {
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            File distFile = new File(filePath);
            bufferedReader = new BufferedReader(new StringReader(res));
            bufferedWriter = new BufferedWriter(new FileWriter(distFile));
            char buf[] = new char[1024];
            int len;
            // read returns -1 once the string is used up, so 2500 characters are written as chunks
            // of 1024, 1024 and 452.
            while ((len = bufferedReader.read(buf)) != -1) {
                bufferedWriter.write(buf, 0, len);
            }
            bufferedWriter.flush();
            bufferedReader.close();
            bufferedWriter.close();
            return true ;
        } catch (IOException e) {
            if (Log.isPrint) {
                Log.e(TAG, "save file: fail \n" + e.getStackTrace());
            }
            return false ;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }

        }
    }


}
