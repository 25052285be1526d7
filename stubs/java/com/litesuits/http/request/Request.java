// Stand-in for lite-http's Request: the url, the caller's request flag, the form fields and files
// of one POST, and the cache settings that CacheHandler reads.
package com.litesuits.http.request;

import java.io.File;
import java.util.LinkedHashMap;

public class Request {
    /** Folder of the cached answer; when set, a good answer is saved there by CacheHandler. */
    public String cachePath;
    /** With cachePath set: answer from the cached file when there is one, without the network. */
    public boolean isCache;

    private final String url;
    private final String requestFlag;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    private final LinkedHashMap<String, File> files = new LinkedHashMap<String, File>();

    public Request(String url, String requestFlag) {
        this.url = url;
        this.requestFlag = requestFlag;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestFlag() {
        return requestFlag;
    }

    /** A null value is left out. */
    public Request addParam(String name, String value) {
        if (value != null) params.put(name, value);
        return this;
    }

    /** A null path is left out; any file makes the body multipart. */
    public Request addFile(String name, String path) {
        if (path != null) files.put(name, new File(path));
        return this;
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    public LinkedHashMap<String, File> getFiles() {
        return files;
    }
}
