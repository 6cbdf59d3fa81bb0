// Stand-in for the WeChat open SDK (not served): billing stand-in; a payment is answered "cancelled" (errCode -2) unless a test sets another answer; WeChat counts as not installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Makes IWXAPI handles. WeChat can't run here: sendReq(PayReq) starts
 * the app's &lt;package&gt;.wxapi.WXPayEntryActivity with a PayResp whose errCode is -2 (user
 * cancelled); only a test's own setPayErrCode call changes that answer.
 */
public class WXAPIFactory {

    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

    private static volatile int payErrCode = -2;

    /**
     * The appId is dropped in this stub and every handle behaves alike, while the real factory
     * keeps it for registering with WeChat and sending requests.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    /** For tests: the errCode payments are answered with from now on (0 = paid). */
    public static void setPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    private static class Api implements IWXAPI {

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only payments are answered in this stub; any other request returns false, whereas
            // the real SDK hands sharing, login and other requests to WeChat.
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq payReq = (PayReq) req;
            int errCode = payErrCode;
            String pkg = context.getPackageName();
            Intent intent = new Intent()
                    .setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_COMMAND_TYPE, payReq.getType())
                    .putExtra(EXTRA_ERR_CODE, errCode)
                    .putExtra(EXTRA_ERR_STR, errCode == -2 ? "用户取消" : null)
                    .putExtra(EXTRA_PREPAY_ID, payReq.prepayId)
                    .putExtra(EXTRA_EXT_DATA, payReq.extData);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != PayReq.TYPE) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
