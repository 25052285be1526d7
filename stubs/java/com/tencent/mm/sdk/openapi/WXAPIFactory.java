// Stand-in for the WeChat SDK's WXAPIFactory. There is no WeChat app here: the API accepts every
// request and keeps the registered app id and the last request (Api.lastReq). A sign-in request
// (SendAuth.Req) is answered on the main thread to the context that made the API when it is an
// IWXAPIEventHandler, with the identity in the system property "wechat_identity"
// ("openId,token,nickname"; a 4th field is ignored); without it the answer is ERR_USER_CANCEL.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    public static class Api implements IWXAPI {
        private final Context context;
        public final String appId;
        public String registeredAppId;
        public BaseReq lastReq;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastReq = req;
            // The WeChat SDK sends its answers back to an activity through handleIntent; this stub
            // calls the creating context directly.
            if (req instanceof SendAuth.Req && context instanceof IWXAPIEventHandler) {
                final IWXAPIEventHandler handler = (IWXAPIEventHandler) context;
                final SendAuth.Resp resp = new SendAuth.Resp();
                resp.state = ((SendAuth.Req) req).state;
                String identity = System.getProperty("wechat_identity");
                if (identity != null && identity.length() > 0) {
                    String[] parts = identity.split(",", 4);
                    resp.errCode = BaseResp.ErrCode.ERR_OK;
                    resp.openId = parts[0];
                    resp.token = parts.length > 1 ? parts[1] : null;
                    resp.userName = parts.length > 2 ? parts[2] : null;
                } else {
                    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResp(resp);
                    }
                });
            }
            return true;
        }
    }
}
