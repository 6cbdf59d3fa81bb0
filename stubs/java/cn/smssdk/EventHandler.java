// Stand-in for the Mob SMSSDK (not served): receives the results of the in-process SMS code service.
package cn.smssdk;

/**
 * Registered with SMSSDK.registerEventHandler; afterEvent runs on a background thread.
 */
public abstract class EventHandler {

    /**
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE (2) or EVENT_SUBMIT_VERIFICATION_CODE (3)
     * @param result SMSSDK.RESULT_COMPLETE (-1) or RESULT_ERROR (0)
     * @param data   on success a Boolean (event 2) or a map with "country" and "phone" (event 3);
     *               on error a Throwable whose message is JSON with "status" and "detail"
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
