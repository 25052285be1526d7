// Stand-in for the WeChat SDK's IWXAPI: the handle made by WXAPIFactory.createWXAPI.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
