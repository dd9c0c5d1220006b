// Stand-in for the WeChat SDK, which no registry here serves: it keeps no UI and records what it is handed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    private static final String TAG = "WXAPI";
    /** Intent extras that stand for WeChat's callback: a response's error code or a request's type. */
    public static final String EXTRA_RESP_ERR_CODE = "wx_resp_err_code";
    public static final String EXTRA_REQ_TYPE = "wx_req_type";

    /** Every request handed to sendReq, oldest first. */
    public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();
    /** False stands for a phone without WeChat or with one too old: sendReq then refuses. */
    public static volatile boolean wechatInstalled = true;

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.i(TAG, "registerApp " + id);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!wechatInstalled || req instanceof SendMessageToWX.Req && ((SendMessageToWX.Req) req).message == null) {
                    return false;
                }
                Log.i(TAG, "sendReq type=" + req.getType() + " transaction=" + req.transaction);
                synchronized (sentRequests) {
                    sentRequests.add(req);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null) return false;
                if (intent.hasExtra(EXTRA_RESP_ERR_CODE)) {
                    BaseResp resp = new BaseResp();
                    resp.errCode = intent.getIntExtra(EXTRA_RESP_ERR_CODE, 0);
                    handler.onResp(resp);
                    return true;
                }
                if (intent.hasExtra(EXTRA_REQ_TYPE)) {
                    final int type = intent.getIntExtra(EXTRA_REQ_TYPE, 0);
                    handler.onReq(new BaseReq() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    });
                    return true;
                }
                return false;
            }
        };
    }
}
