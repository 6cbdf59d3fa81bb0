/*
 * Walks the sign-in screens through their branches. The phone screen checks the number with the
 * server and starts either the code screen for a new user or the password screen for a known one.
 * The code screen checks an SMS code read back through SMSSDK.getLastCode, and the password screen
 * registers, logs in or resets depending on its TYPE extra. Each screen is opened from the intent
 * the previous one started, so the helpers return intents, and tests reuse an intent to reopen a
 * screen. register chains the whole new-user path for tests that need an existing account.
 */
package com.sydedex.im;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.mvp.activity.login.LoginPhoneActivity;
import com.sydedex.im.mvp.activity.login.LoginVerifyActivity;
import com.sydedex.im.mvp.activity.login.PasswordActivity;
import com.sydedex.im.mvp.activity.user.UserMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import static com.sydedex.im.AppTestSupport.answered;
import static com.sydedex.im.AppTestSupport.click;
import static com.sydedex.im.AppTestSupport.faultyServer;
import static com.sydedex.im.AppTestSupport.nextStarted;
import static com.sydedex.im.AppTestSupport.open;
import static com.sydedex.im.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** Phone check, SMS code, register, log in and reset password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    /** Types the number on the phone screen and returns where the app goes next. */
    private Intent checkPhone(String phone, Class<? extends android.app.Activity> expected) {
        LoginPhoneActivity screen = open(LoginPhoneActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        click(screen.findViewById(R.id.rl_bottom));
        // The expected class is how a caller states which way the phone check must route.
        return nextStarted(expected);
    }

    /** Types a code on the code screen and submits it. */
    private void submitCode(LoginVerifyActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_verify)).setText(code);
        click(screen.findViewById(R.id.rl_bottom));
    }

    /** Opens the code screen, which asks for a code, and enters the code that was logged. */
    private void enterCode(Intent verify) {
        LoginVerifyActivity screen = open(LoginVerifyActivity.class, verify);
        // The phone number is taken from the intent's PHONE extra, so the code entered is the one
        // last sent to that number.
        submitCode(screen, SMSSDK.getLastCode(verify.getStringExtra("PHONE")));
    }

    /** Types a password on the password screen and presses its button. */
    private PasswordActivity password(Intent intent, String password) {
        PasswordActivity screen = open(PasswordActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        click(screen.findViewById(R.id.rl_bottom));
        return screen;
    }

    /**
     * Runs the full new-user path (phone check, correct code, password) and returns the intent of
     * the profile form it ends on.
     */
    private Intent register(String phone, String pass) {
        Intent verify = checkPhone(phone, LoginVerifyActivity.class);
        enterCode(verify);
        Intent setPassword = nextStarted(PasswordActivity.class);
        password(setPassword, pass);
        return nextStarted(UserMessageActivity.class);
    }

    @Test
    public void phoneCheckNeedsElevenDigits() {
        LoginPhoneActivity screen = open(LoginPhoneActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("1380000000");
        click(screen.findViewById(R.id.rl_bottom));
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneCheckErrorPageIsTold() throws Exception {
        // Keeps the original URL so the finally block restores the static field for later tests
        // even when an assertion fails.
        String url = UrlManager.CHECK_USER;
        // A 200 status whose body is an HTML page rather than the reply the app reads; the app
        // must still report the request as failed.
        UrlManager.CHECK_USER = faultyServer(200, "<html>错误</html>");
        try {
            LoginPhoneActivity screen = open(LoginPhoneActivity.class, new Intent());
            ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000009");
            click(screen.findViewById(R.id.rl_bottom));
            answered();
            // Reads the text from the toast's own view through android.R.id.message.
            TextView told = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals("请求失败", told.getText().toString());
        } finally {
            UrlManager.CHECK_USER = url;
        }
    }

    @Test
    public void newUserGetsCodeAndRegisters() {
        Intent verify = checkPhone("13800000001", LoginVerifyActivity.class);
        assertEquals(PasswordActivity.PASSWORD_REG, verify.getIntExtra("TYPE", -1));

        LoginVerifyActivity codeScreen = open(LoginVerifyActivity.class, verify);
        String code = SMSSDK.getLastCode("13800000001");
        // Picks a code certain to differ from the real one: 1111 when the real code is 0000,
        // otherwise 0000.
        submitCode(codeScreen, "0000".equals(code) ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Reaches the screen's private eventHandler to deliver an SMSSDK error callback directly,
        // since typing alone cannot produce one.
        EventHandler handler = ReflectionHelpers.getField(codeScreen, "eventHandler");
        handler.afterEvent(SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE, SMSSDK.RESULT_ERROR, new Throwable());
        waitFor(() -> "短信验证码发生错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both failures the right code still goes through, so the screen stays usable after
        // errors.
        submitCode(codeScreen, code);
        Intent setPassword = nextStarted(PasswordActivity.class);
        assertEquals(PasswordActivity.PASSWORD_REG, setPassword.getIntExtra("TYPE", -1));

        // Five characters, one below the 6 to 20 range, so the toast comes up and no screen is
        // started.
        password(setPassword, "abc12");
        assertEquals("请输入6～20位密码", ShadowToast.getTextOfLatestToast());
        password(setPassword, "abc123");
        Intent profile = nextStarted(UserMessageActivity.class);
        assertEquals(1, profile.getIntExtra("TYPE", -1));
    }

    @Test
    public void knownUserLogsIn() {
        register("13800000002", "abc123");
        // The same number now counts as known, so the phone check skips the code screen and opens
        // the password screen in login mode.
        Intent login = checkPhone("13800000002", PasswordActivity.class);
        assertEquals(PasswordActivity.PASSWORD_LOGIN, login.getIntExtra("TYPE", -1));

        // Reusing the intent opens a fresh password screen for each attempt.
        password(login, "wrong1");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password(login, "abc123");
        nextStarted(MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsReset() {
        register("13800000003", "abc123");
        Intent login = checkPhone("13800000003", PasswordActivity.class);
        PasswordActivity screen = open(PasswordActivity.class, login);
        // The forgot link leads back through the code screen; after the code, the password screen
        // returns in ALTER mode.
        click(screen.findViewById(R.id.tv_forget));
        Intent verify = nextStarted(LoginVerifyActivity.class);
        enterCode(verify);
        Intent reset = nextStarted(PasswordActivity.class);
        assertEquals(PasswordActivity.PASSWORD_ALTER, reset.getIntExtra("TYPE", -1));
        password(reset, "new456");
        nextStarted(MainActivity.class);

        // The old password is now rejected, showing that the reset reached the server.
        password(login, "abc123");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
