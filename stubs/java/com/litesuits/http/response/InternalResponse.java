// Stand-in for lite-http's InternalResponse: the Response the client fills, with the data parser
// that reads a body (from the connection or from CacheHandler's file) into it.
package com.litesuits.http.response;

import com.litesuits.http.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InternalResponse extends Response {
    private final DataParser dataParser = new DataParser();

    public InternalResponse(Request request, int httpStatus) {
        super(request, httpStatus);
    }

    public DataParser getDataParser() {
        return dataParser;
    }

    public class DataParser {
        /** Reads the whole stream, bufSize chars at a time, as the body; closes the stream. */
        public void readInputStream(InputStream is, int bufSize, String charSet) throws IOException {
            InputStreamReader reader = new InputStreamReader(is, charSet);
            try {
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[bufSize];
                int len;
                while ((len = reader.read(buf)) != -1) {
                    sb.append(buf, 0, len);
                }
                string = sb.toString();
            } finally {
                reader.close();
            }
        }
    }
}
