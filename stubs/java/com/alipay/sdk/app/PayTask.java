// Stand-in for the Alipay SDK PayTask (not served): billing stand-in; every payment answers resultStatus "6001" (user cancelled) unless a test sets another status.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay can't run here: payV2 answers at once, on the calling thread,
 * with resultStatus "6001" and memo "用户中途取消". Only a test's own setResultStatus call gives
 * another status ("9000" = paid).
 */
public class PayTask {

    private static final String TAG = "PayTask";

    private static volatile String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return "resultStatus", "memo" and "result" (the order string when paid, else empty)
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatus;
        Log.i(TAG, "pay " + orderInfo + " -> " + status);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "支付失败");
        // On success the Alipay SDK returns a signed JSON response as result, while this stub
        // echoes orderInfo.
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }

    /** For tests: the resultStatus payments answer with from now on. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }
}
