// Stand-in for the WeChat SDK's BaseResp: WeChat's answer, with its error code and the user's open id.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String openId;
}
