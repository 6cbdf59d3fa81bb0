/*
 * Gson fills status and msg on every reply, and subclasses add data. Callers test checkSuccess,
 * then read msg or the subclass's data.
 */
package com.sydedex.im.bean;

/**
 * What every server reply carries: a status and a message. Status 1 is success; any other value
 * is a failure, e.g. 9001 when the user has to pay first.
 */
public class BaseBean {

    public static final int STATUS_SUCCESS = 1;

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The one success test of the app: the server reports status 1.
     */
    public boolean checkSuccess() {
        // A reply without a status field leaves it at 0, which counts as failure.
        return status == STATUS_SUCCESS;
    }
}
