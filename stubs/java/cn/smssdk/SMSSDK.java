// Stand-in for the Mob SMSSDK (not served): makes a random 4-digit code per phone, logs it (tag "SMSSDK") instead of texting it, and checks submitted codes.
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * No SMS can be sent here: getVerificationCode logs "code for PHONE: CODE" with tag "SMSSDK"
 * (and getLastCode(phone) returns it), and results reach the registered EventHandlers on a
 * background thread.
 */
public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new ArrayList<>();
    /** Phone -> the last code made for it. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new SecureRandom();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    /**
     * Makes a new code for phone (replacing an earlier one) and reports event 2, result -1.
     */
    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (SMSSDK.class) {
            codes.put(phone, code);
        }
        Log.i(TAG, "code for " + phone + ": " + code);
        // This stub always passes false, whereas in SMSSDK true means smart verification passed
        // and no SMS code is needed.
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    /**
     * Reports event 3: result -1 with {country, phone} when code is the last code made for phone,
     * else result 0 with a Throwable whose message is {"status":468,"detail":"验证码错误"}.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        String expected;
        synchronized (SMSSDK.class) {
            expected = codes.get(phone);
        }
        if (expected != null && expected.equals(code)) {
            Map<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    /**
     * @return the last code made for phone, or null when none was requested
     */
    public static synchronized String getLastCode(String phone) {
        // SMSSDK itself has no call that reads back a sent code.
        return codes.get(phone);
    }

    private static void report(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<>(handlers);
        }
        new Thread(() -> {
            for (EventHandler handler : targets) {
                handler.afterEvent(event, result, data);
            }
        }, "SMSSDK").start();
    }
}
