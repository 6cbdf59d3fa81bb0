/*
 * Checks where the splash screen goes. With permissions granted it stores an Imei value and starts
 * the guide, and once show_guide is false in SpTools it starts login instead. With permissions
 * refused it stays open. splash() builds a fresh WelcomeActivity and idles the main looper for two
 * seconds so its delayed routing runs.
 */
package com.sydedex.im;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sydedex.im.mvp.activity.GuideActivity;
import com.sydedex.im.mvp.activity.WelcomeActivity;
import com.sydedex.im.mvp.activity.login.LoginPhoneActivity;
import com.tencent.qcloud.ugckit.utils.SpTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash routes to the guide, or to login once the guide is done. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private void splash() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void splashRoutesToGuideThenToLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splash();
        AppTestSupport.nextStarted(GuideActivity.class);
        // After a splash run with the permissions granted, a non-empty Imei must be stored.
        assertFalse(SpTools.getString(RuntimeEnvironment.getApplication(), "Imei", "").isEmpty());

        SpTools.setBoolean(RuntimeEnvironment.getApplication(), "show_guide", false);
        splash();
        AppTestSupport.nextStarted(LoginPhoneActivity.class);
    }

    @Test
    public void refusedPermissionStaysOnSplash() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Hands the screen a refusal of all three permissions for request code 100, as if the user
        // denied them in the system dialog.
        welcome.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Three seconds is past the two the routing needs, so any start it would make has happened
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("未获得打开相应权限", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());
        // the system's permission request is all that was started
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
