/*
 * Drives the app's screens under Robolectric: filter choices (sex, age range, places) go back to
 * the home feed as activity results and reload it, the settings screen opens the policy pages and
 * logs out, and the image viewer shows a file and closes on a tap. AppTestSupport helpers open
 * activities from the intents that were started, click views and wait for asynchronous work.
 * returnResult passes a finished screen's result to the screen that started it, and the tests call
 * it each time a screen finishes. names() reads the feed through the static DataCreate.datas list,
 * so feed assertions depend on that list being refilled after each reload.
 */
package com.sydedex.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sydedex.im.bean.DataCreate;
import com.sydedex.im.bean.VideoBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.manager.UserManager;
import com.sydedex.im.mvp.activity.AboutUsActivity;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.mvp.activity.SettingActivity;
import com.sydedex.im.mvp.activity.ShowImageActivity;
import com.sydedex.im.mvp.activity.WelcomeActivity;
import com.sydedex.im.mvp.activity.login.LoginPhoneActivity;
import com.sydedex.im.mvp.activity.screen.MultitermSelectActivity;
import com.sydedex.im.mvp.activity.screen.ScreenActivity;
import com.sydedex.im.mvp.activity.user.PoliceActivity;
import com.sydedex.im.mvp.activity.user.UserAgreementActivity;
import com.tencent.qcloud.ugckit.utils.SpTools;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.sydedex.im.AppTestSupport.click;
import static com.sydedex.im.AppTestSupport.feedShowing;
import static com.sydedex.im.AppTestSupport.home;
import static com.sydedex.im.AppTestSupport.nextStarted;
import static com.sydedex.im.AppTestSupport.open;
import static com.sydedex.im.AppTestSupport.otherUser;
import static com.sydedex.im.AppTestSupport.registered;
import static com.sydedex.im.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter, the settings, the agreement page and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.feedDevice();
    }

    /**
     * Collects the nickname of every video now in DataCreate.datas, in list order, keeping repeats
     * when a user has several videos; the tests poll it to see what the feed holds after a reload.
     */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (VideoBean video : DataCreate.datas) {
            names.add(video.getUserBean().getNickName());
        }
        return names;
    }

    /** Hands the result of a screen that has finished back to the screen that started it. */
    private static void returnResult(Activity from, Intent started, Activity to) {
        // Ensures the screen really finished before its result is delivered, as the framework
        // would only then hand it over.
        assertTrue(from.isFinishing());
        // Passes the original request intent so the receiver's onActivityResult sees the request
        // it made, together with the result code and data the finished screen set.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idling the main looper runs whatever the receiver posted in response, such as the feed
        // reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass such as a button.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags a thumb of the age bar (18 to 50) from one age to another. */
    private static void drag(View bar, float from, float to) {
        // Assumes a 12dp thumb radius inset at each end, so the usable track is the width minus
        // two radii.
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        float[] x = new float[2];
        float[] ages = {from, to};
        for (int i = 0; i < 2; i++) {
            // Ages map linearly over the 32 years from 18 to 50: with width 300px and radius 12px,
            // age 18 lands at 12, age 50 at 288, and age 20.5 at 12 + 2.5/32 × 276 ≈ 33.6.
            x[i] = radius + (ages[i] - 18) / 32 * (bar.getWidth() - 2 * radius);
        }
        long now = SystemClock.uptimeMillis();
        // The down at the starting age grabs the thumb sitting there, the move carries it to the
        // target age and the up releases it there.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x[0], 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x[1], 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x[1], 10, 0));
    }

    private static void chooseSex(ScreenActivity screen, int id) {
        // Opens the sex picker from its row, then taps the option with the given id in the dialog
        // shown most recently.
        click(screen.findViewById(R.id.ll_screen_sex));
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void filterReloadsFeedWithMatchingUsers() throws Exception {
        // The users are built so each of the first three fails exactly one filter set below: 男北
        // has sex "1", 女老 is 35 and outside 20-30, and 女津 lives outside the two chosen cities,
        // while 女沪 passes all three.
        otherUser("13908000001", "男北", "1", "25", "北京");
        otherUser("13908000002", "女老", "2", "35", "上海");
        otherUser("13908000003", "女津", "2", "25", "天津");
        otherUser("13908000004", "女沪", "2", "28", "上海");
        registered("13908000000");
        // The unfiltered feed must hold the other three too, so that their absence later can only
        // come from the filter.
        MainActivity home = feedShowing("13908000000", "女沪");
        assertTrue(names().containsAll(List.of("男北", "女老", "女津")));

        click(home.findViewById(R.id.iv_screen));
        Intent started = nextStarted(ScreenActivity.class);
        ScreenActivity screen = open(ScreenActivity.class, started);
        // A fresh filter screen starts with no sex limit and the full 18-50 range.
        assertEquals("不限", text(screen, R.id.tv_screen_sex));
        assertEquals("18-50", text(screen, R.id.tv_screen_age));
        chooseSex(screen, R.id.tv_sex2_woman);
        assertEquals("女", text(screen, R.id.tv_screen_sex));
        View bar = screen.findViewById(R.id.rsb_age);
        // The half-year targets 20.5 and 30.5 must settle on whole years, giving the 20-30 label
        // checked next.
        drag(bar, 18, 20.5f);
        drag(bar, 50, 30.5f);
        assertEquals("20-30", text(screen, R.id.tv_screen_age));

        click(screen.findViewById(R.id.ll_screen_place));
        Intent pick = nextStarted(MultitermSelectActivity.class);
        MultitermSelectActivity places = open(MultitermSelectActivity.class, pick);
        RecyclerView grid = places.findViewById(R.id.rlv_multierm_select);
        // Only laid-out children are checked, so both cities must be among the rows shown without
        // scrolling; a null text view skips children that are not place items.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView place = grid.getChildAt(i).findViewById(R.id.tv_item_select);
            if (place != null && List.of("北京", "上海").contains(place.getText().toString())) {
                click(grid.getChildAt(i));
            }
        }
        // The title's right button confirms the picks and finishes the picker, which returnResult
        // requires.
        click(places.findViewById(R.id.tv_title_right));
        returnResult(places, pick, screen);
        // The chosen places are joined with two spaces, in grid order.
        assertEquals("北京  上海", text(screen, R.id.tv_screen_place));

        // Leaving by back is what applies the filter: the result goes to the home screen, which
        // reloads the feed.
        click(screen.findViewById(R.id.iv_back));
        returnResult(screen, started, home);
        // Waits until the refilled list holds the matching user; the three who each fail one
        // filter must then be missing.
        waitFor(() -> names().contains("女沪"));
        assertFalse(names().contains("男北") || names().contains("女老") || names().contains("女津"));

        // the filter opens again with these choices; 不限 brings back the man
        click(home.findViewById(R.id.iv_screen));
        started = nextStarted(ScreenActivity.class);
        screen = open(ScreenActivity.class, started);
        // The age range chosen before shows again, so the filter choices outlast the screen that
        // made them.
        assertEquals("20-30", text(screen, R.id.tv_screen_age));
        chooseSex(screen, R.id.tv_sex2_unlimited);
        click(screen.findViewById(R.id.iv_back));
        returnResult(screen, started, home);
        // Dropping only the sex limit brings back 男北, who passes age and place; 女老 and 女津 stay out
        // because those limits still apply.
        waitFor(() -> names().contains("男北"));
        assertTrue(names().contains("女沪"));
        assertFalse(names().contains("女老") || names().contains("女津"));
    }

    @Test
    public void settingsOpenPagesAndLogoutLeavesOnlyLogin() throws Exception {
        // One other user gives the feed something to show before the settings path starts.
        otherUser("13908000011", "设", "2", "30", "四川");
        registered("13908000010");
        MainActivity home = feedShowing("13908000010", "设");
        click(home.findViewById(R.id.iv_screen));
        ScreenActivity screen = open(ScreenActivity.class, nextStarted(ScreenActivity.class));
        click(screen.findViewById(R.id.iv_setting));
        SettingActivity settings = open(SettingActivity.class, nextStarted(SettingActivity.class));

        // Rows, titles and URLs are parallel arrays read at the same index: index 0 is the privacy
        // row, index 1 the agreement row.
        int[] rows = {R.id.rl_about_yinsi, R.id.rl_about_xieyi};
        String[] titles = {"隐私政策", "用户协议"};
        String[] urls = {UrlManager.yinsizhengce, UrlManager.yonghuxieyi};
        for (int i = 0; i < 2; i++) {
            click(settings.findViewById(rows[i]));
            PoliceActivity page = open(PoliceActivity.class, nextStarted(PoliceActivity.class));
            assertEquals(titles[i], text(page, R.id.tv_policy_name));
            assertTrue(urls[i].startsWith("https://"));
            // Robolectric's WebView shadow records the last URL loaded, proving the page loaded
            // the configured address.
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.wv_policy)).getLastLoadedUrl());
        }
        click(settings.findViewById(R.id.rl_setting_aboutus));
        AboutUsActivity about = open(AboutUsActivity.class, nextStarted(AboutUsActivity.class));
        assertEquals("版本 1.0.0", text(about, R.id.tv_about_version));

        click(settings.findViewById(R.id.btn_loginout));
        LoginPhoneActivity login = open(LoginPhoneActivity.class, nextStarted(LoginPhoneActivity.class));
        // Logout must clear the whole back stack: the login screen is the only activity
        // ActivityUtils still tracks, and the earlier screens are finishing.
        assertEquals(List.of(login), ActivityUtils.getActivityList());
        assertTrue(home.isFinishing() && screen.isFinishing() && settings.isFinishing());
        // Both the IM session and the app's own login flag are cleared.
        assertNull(JMessageClient.getMyInfo());
        assertFalse(UserManager.IsImlogin);

        // the next start: the user registered on this device, so it goes to login
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // With show_guide false the splash passes the guide by, and the permissions granted above
        // keep it from stopping at a permission request.
        SpTools.setBoolean(RuntimeEnvironment.getApplication(), "show_guide", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The splash routes after a delay; idling the looper for two seconds runs its posted step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        nextStarted(LoginPhoneActivity.class);
    }

    @Test
    public void agreementPageShowsItsTitle() {
        // A bare activity is enough as the context to start from; the title passed in must reach
        // tv_title.
        UserAgreementActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "用户协议");
        UserAgreementActivity page = open(UserAgreementActivity.class, nextStarted(UserAgreementActivity.class));
        assertEquals("用户协议", text(page, R.id.tv_title));
    }

    @Test
    public void imageViewerShowsItsImageAndClosesOnTap() throws Exception {
        // Writes a real 40×30 PNG into the cache dir so the viewer gets a loadable path in its res
        // extra.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShowImageActivity viewer = open(ShowImageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShowImageActivity.class).putExtra("res", file.getPath()));
        ImageView image = viewer.findViewById(R.id.iv_head);
        // The image loads asynchronously, so the test waits for a drawable before measuring it.
        waitFor(() -> image.getDrawable() != null);
        // Glide fits the 40×30 picture to the screen
        assertEquals(image.getDrawable().getIntrinsicWidth() * 3, image.getDrawable().getIntrinsicHeight() * 4);
        click(image);
        assertTrue(viewer.isFinishing());
    }
}
