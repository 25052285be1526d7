// Stand-in for the WeChat SDK's WXAppExtendObject: app-extension content of a share.
package com.tencent.mm.sdk.openapi;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
