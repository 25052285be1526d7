// Stand-in for the WeChat SDK's SendAuth: the sign-in request and its answer (token and user name).
package com.tencent.mm.sdk.openapi;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String token;
        public String userName;
        public String state;
    }
}
