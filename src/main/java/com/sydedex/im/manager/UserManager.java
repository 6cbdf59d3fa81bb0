/*
 * Records whether a user is logged in: setLogin stores the account through MMkvManger and sets a
 * SPUtils flag; cleanLogin removes both, after which getLoginState reads the default false.
 */
package com.sydedex.im.manager;

import com.blankj.utilcode.util.SPUtils;
import com.sydedex.im.utils.MMkvManger;

public class UserManager {


    private static final String LOGIN_STATE = "login_state";

    /**
     * Plain in-memory flag, not persisted, so it is false again at each process start.
     */
    public static boolean IsImlogin = false;

    public static final String LOGIN_ZT = "login_zt";


    public static void setLoginState(boolean isLogin) {
        SPUtils.getInstance().put(LOGIN_STATE, isLogin);
    }

    public static boolean getLoginState() {
        return SPUtils.getInstance().getBoolean(LOGIN_STATE, false);
    }
    public static final String ISFrist="ISFrist";

    public static void setLogin(String account) {
        MMkvManger.setUid(account);
        setLoginState(true);
    }

    public static void cleanLogin() {
        SPUtils.getInstance().remove(LOGIN_STATE);
        MMkvManger.removeUid();


    }

}
