/*
 * Drives the app under Robolectric for end-to-end tests. It points the app's server address at one
 * ServerStub for the whole JVM, adds users and data through plain HTTP calls, and follows each
 * screen the app starts. Every screen opened through open is recorded in one static list.
 * nextStarted, broughtBack and comeBack use that list to destroy, reuse or resume screens as the
 * system would, so server() must run first in each test to empty it. Network replies and worker
 * tasks finish off the main thread, so the waits poll while draining the main looper instead of
 * idling it once.
 */
package com.sydedex.im;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;
import com.sydedex.im.bean.DataCreate;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.ThreadUtil;
import com.sydedex.im.mvp.activity.login.LoginPhoneActivity;
import com.sydedex.im.mvp.activity.login.PasswordActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import stub.server.ServerStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: one server stand-in on 127.0.0.1 for the whole run, main-looper waits, and
 * following the app from one screen to the next.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Controllers of the screens opened through open, oldest first. broughtBack removes from the
     * end, and nextStarted drops the screens that are finishing.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the server stand-in once and points the app at it (before UrlManager loads). */
    public static void server() throws IOException {
        // Emptied on every call because the list is static: without this, the controllers of the
        // previous test's screens would still be destroyed or resumed here.
        opened.clear();
        // A system property lives as long as the JVM, so later tests reuse the first server and
        // every user it already holds. This is why each test registers its own mobile numbers.
        if (System.getProperty("sydedex.server") == null) {
            ServerStub server = ServerStub.start(0);
            System.setProperty("sydedex.server", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds of wall-clock time. The assertion fails only if the condition
        // is still false when a check runs past it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs whatever other threads have posted to the main looper so far. The short
            // sleep gives those threads time to post more before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test, instead of letting the loop go on without waiting.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the app's requests are answered and what their answers start, on the main
     * looper and on the app's worker threads, has run.
     */
    public static void answered() throws InterruptedException {
        // Reads the app's private static OkGo client and ThreadUtil executor by reflection. If
        // either field is renamed, getStaticField fails here.
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(OkGo.class, "CLIENT")).dispatcher();
        ThreadPoolExecutor workers = ReflectionHelpers.getStaticField(ThreadUtil.class, "EXECUTOR");
        // All three must hold in the same check, because a finished call can post to the looper,
        // and a looper task can hand work back to a worker.
        waitFor(() -> calls.runningCallsCount() == 0 && workers.getActiveCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        Thread.sleep(100);
    }

    /**
     * A server on 127.0.0.1 that answers every request with this HTTP status and body, as a
     * failing server does; returns its address, ending in /.
     */
    public static String faultyServer(int status, String body) throws IOException {
        // Port 0 lets the OS choose a free port, and backlog 0 takes the system default, so each
        // call gets its own server.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getRequestBody().readAllBytes();
            // Sends the length in bytes of the UTF-8 body, not its character count, so a body in
            // Chinese still gets the right Content-Length.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        // Ends in / so that callers can append a path such as api/index/recommendUserList
        // directly.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Clicks a view, then lets the main looper run what the click posted. */
    public static void click(View view) {
        // performClick runs the listener at once; the idle then runs anything the listener posted
        // to the main looper.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, waiting for it; the screens that finished are destroyed. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        // A one-element array, because a lambda can only capture effectively final locals but
        // still needs to hand back the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is reported
        // once. Polling covers starts that happen in a network reply's callback.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        // Screens that called finish() are destroyed here and dropped from the list, so
        // broughtBack and comeBack no longer touch them.
        for (Iterator<ActivityController<?>> it = opened.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
        // Compares class names and reports both names when they differ.
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return next[0];
    }

    /** Opens the screen that an intent of the app names, as the system would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, postCreate, resume and visible, as a
        // normal launch does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Delivers an intent of the app to the opened screen that it names, as the system does for a
     * screen whose manifest launch mode is singleTask: the screens opened after it are destroyed,
     * and it gets the intent and comes to the front; returns it.
     */
    public static <T extends Activity> T broughtBack(Class<T> type, Intent intent) throws Exception {
        // Refuses to mimic singleTask for a screen whose manifest declares another launch mode.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode);
        // Walks back from the newest screen and destroys each one that is not of the wanted type.
        // If no opened screen is of that type, the index falls to -1 and get throws.
        int at = opened.size() - 1;
        while (!type.isInstance(opened.get(at).get())) {
            opened.remove(at--).pause().stop().destroy();
        }
        ActivityController<?> screen = opened.get(at);
        // Follows the order the system uses for a stopped singleTask screen: it is paused and
        // stopped, gets the new intent, then restarts and resumes.
        screen.pause().stop().newIntent(intent).restart().resume();
        return type.cast(screen.get());
    }

    /** Posts a form to the server stand-in, as another user's device would, and returns the reply. */
    public static JsonObject post(String path, String... namesAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Names and values alternate, so ("uid", "7", "username", "a") adds two fields. An odd
        // count makes the last name read past the end of the array.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        return send(path, form.build());
    }

    private static JsonObject send(String path, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(System.getProperty("sydedex.server") + path).post(body).build();
        // A fresh OkHttpClient rather than the app's OkGo client, so these calls never count among
        // the running calls that answered() waits for. The response is closed by
        // try-with-resources.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The reply must be a JSON object; anything else throws.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Another user, registered on their own device with a full profile and one uploaded video;
     * returns the uid.
     */
    public static String otherUser(String mobile, String username, String sex, String age, String origin) throws IOException {
        // Registration returns the new uid under data; every later call names the user by that
        // uid.
        String uid = post("api/public/reg", "mobile", mobile, "password", "abc123")
                .getAsJsonObject("data").get("uid").getAsString();
        post("api/user/set_username", "uid", uid, "username", username);
        post("api/user/set_userinfo", "uid", uid, "sex", sex, "age", age, "height", "170", "weight", "55",
                "marriage", "未婚", "origin", origin, "occupation", "教师", "constellation", "白羊座");
        // 20,000 zero bytes sent as video/mp4 and named after the uid. HomeTest checks the end of
        // the player's URL against this name.
        RequestBody video = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", uid + ".mp4", RequestBody.create(MediaType.parse("video/mp4"), new byte[20_000]))
                .build();
        // The upload reply gives the file's path under data.file. It is prefixed with the server
        // address and used as both the video URL and the cover URL.
        String url = System.getProperty("sydedex.server") + send("api/public/upload_img", video)
                .getAsJsonObject("data").get("file").getAsString();
        post("api/user/video_add", "uid", uid, "videoId", "v" + uid, "videoURL", url, "coverURL", url, "desc", username);
        return uid;
    }

    /**
     * Signs in through the phone and password screens (password abc123) and opens the home screen
     * that the app starts. The feed asks for the position first, so location is granted here;
     * its list (DataCreate) is static and kept from one sign-in to the next.
     */
    public static MainActivity home(String mobile) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginPhoneActivity phone = open(LoginPhoneActivity.class, new Intent());
        ((EditText) phone.findViewById(R.id.et_phone)).setText(mobile);
        // Each screen's rl_bottom view moves on to the next screen; nextStarted waits for that
        // start, and open then builds the screen.
        click(phone.findViewById(R.id.rl_bottom));
        PasswordActivity password = open(PasswordActivity.class, nextStarted(PasswordActivity.class));
        ((EditText) password.findViewById(R.id.et_password)).setText("abc123");
        click(password.findViewById(R.id.rl_bottom));
        return open(MainActivity.class, nextStarted(MainActivity.class));
    }

    /**
     * A fresh device for the feed: the feed's list (static) empty, as in a new process, and a last
     * known position that the feed sends before it asks for users.
     */
    public static void feedDevice() {
        // Both lists are static, so without clearing them the previous test's users would still be
        // in the feed.
        DataCreate.datas.clear();
        DataCreate.userList.clear();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** An IM call's callback that expects success. */
    public static final BasicCallback IM_OK = new BasicCallback() {
        @Override
        public void gotResult(int responseCode, String responseMessage) {
            // The IM reply message becomes the assertion text, so a failure shows why. The
            // assertion throws on whichever thread runs the callback.
            assertEquals(responseMessage, 0, responseCode);
        }
    };

    /** A user registered as the app registers one: on the server and on IM; returns the uid. */
    public static String registered(String mobile) throws IOException {
        String uid = post("api/public/reg", "mobile", mobile, "password", "abc123").getAsJsonObject("data").get("uid").getAsString();
        // The IM name is zxr_ plus the uid and the password is pass plus the mobile; MessagesTest
        // logs in with the same pair.
        JMessageClient.register("zxr_" + uid, "pass" + mobile, IM_OK);
        return uid;
    }

    /** Makes the device the user's, as signing in does (the uid kept in MMKV); returns the uid. */
    public static String signedIn(String uid) {
        MMkvManger.setUid(uid);
        return uid;
    }

    /** The name on the feed's page now shown ("@name"), or null before the feed shows one. */
    public static String shownName(MainActivity home) {
        // Takes the list's first attached child as the page shown, which holds while one page
        // fills the list.
        View page = ((RecyclerView) home.findViewById(R.id.recyclerview)).getChildAt(0);
        // Returns null while the list has no page yet, which waitFor treats as not ready.
        return page == null ? null : ((TextView) page.findViewById(R.id.tv_controller_nickname)).getText().toString();
    }

    /**
     * Signs in (see home) and waits for the feed to show that user first (a feed answer still on
     * its way when a test ends would fill the next test's list).
     */
    public static MainActivity feedShowing(String mobile, String name) {
        MainActivity home = home(mobile);
        waitFor(() -> ("@" + name).equals(shownName(home)));
        return home;
    }

    /** Pauses and resumes a screen opened here, as when the user comes back to it from another. */
    public static void comeBack(Activity screen) {
        // Matches by identity. A screen that was never opened here is passed over without error.
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
    }
}
