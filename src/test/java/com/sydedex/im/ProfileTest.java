/*
 * Drives the profile screens the way a user does: signing up and filling in a profile, editing
 * one's own, and viewing someone else's. Screens are opened with open, and the intent each one
 * starts is taken with nextStarted. forResult sits between a caller and the screen it started and
 * hands the result back, because Robolectric does not deliver it. The dialog helpers find sheets
 * by their fragment tags and confirm a choice. profile() reads the server's copy, often inside
 * waitFor because saves land later.
 */
package com.sydedex.im;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.mvp.activity.UserInfoHeadActivity;
import com.sydedex.im.mvp.activity.login.LoginPhoneActivity;
import com.sydedex.im.mvp.activity.login.LoginVerifyActivity;
import com.sydedex.im.mvp.activity.login.PasswordActivity;
import com.sydedex.im.mvp.activity.screen.MultitermSelectActivity;
import com.sydedex.im.mvp.activity.user.UserInfoActivity;
import com.sydedex.im.mvp.activity.user.UserMessageActivity;
import com.sydedex.im.mvp.activity.video.VideoDraftActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import cn.smssdk.SMSSDK;

import static com.sydedex.im.AppTestSupport.click;
import static com.sydedex.im.AppTestSupport.nextStarted;
import static com.sydedex.im.AppTestSupport.open;
import static com.sydedex.im.AppTestSupport.otherUser;
import static com.sydedex.im.AppTestSupport.post;
import static com.sydedex.im.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Filling and editing one's profile, the profile screen, another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    /** Types the number on the phone screen; returns the next screen's intent. */
    private Intent phone(String phone, Class<? extends Activity> next) {
        // The screen that follows depends on the number: a known account goes on to the password
        // screen and a new one to code verification, which is why callers pass next.
        LoginPhoneActivity screen = open(LoginPhoneActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        click(screen.findViewById(R.id.rl_bottom));
        return nextStarted(next);
    }

    /** Types the password on the password screen and presses its button. */
    private void password(Intent intent, String password) {
        PasswordActivity screen = open(PasswordActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        click(screen.findViewById(R.id.rl_bottom));
    }

    private void logIn(String mobile) {
        // logIn relies on the account's password being abc123.
        password(phone(mobile, PasswordActivity.class), "abc123");
        nextStarted(MainActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int gridSize(Activity screen) {
        // Counts the adapter's items, bound or not, unlike tilesShown.
        return ((RecyclerView) screen.findViewById(R.id.rlv_user_info)).getAdapter().getItemCount();
    }

    /** The tiles the grid shows once it is laid out. */
    private static int tilesShown(Activity screen) {
        // Idling 20 ms also runs work posted with a short delay, so the children counted are the
        // rows the list actually laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return ((RecyclerView) screen.findViewById(R.id.rlv_user_info)).getChildCount();
    }

    /** The profile the server holds for uid. */
    private static JsonObject profile(String uid) {
        try {
            return post("api/user/get_userinfo", "uid", uid, "login_uid", uid).getAsJsonObject("data");
        } catch (IOException e) {
            // Rethrown unchecked so that profile can be called from waitFor lambdas.
            throw new UncheckedIOException(e);
        }
    }

    /** Opens the screen that caller started, lets the user act on it, and hands its result back. */
    private static <T extends Activity> void forResult(Activity caller, Class<T> type, Consumer<T> act) {
        Intent request = nextStarted(type);
        T screen = open(type, request);
        act.accept(screen);
        // Robolectric does not pass results between activities, so the opened screen's result code
        // and intent are delivered to caller against the original request. The looper is then
        // idled to run what onActivityResult posts.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog fragment the screen shows under that tag. */
    private static Dialog dialog(FragmentActivity screen, String tag) {
        // If no sheet with that tag is showing, findFragmentByTag returns null and this fails with
        // a NullPointerException.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Opens a choice sheet from its row and confirms the entry at index. */
    private static void choose(FragmentActivity screen, int row, int index) {
        click(screen.findViewById(row));
        // Checking the radio button at index stands for the user's pick, and the confirm button
        // then reports the checked entry.
        Dialog sheet = dialog(screen, "RadioSelectDialog");
        ((RadioButton) ((RadioGroup) sheet.findViewById(R.id.rg_radio_select)).getChildAt(index)).setChecked(true);
        click(sheet.findViewById(R.id.tv_radio_confirm));
    }

    /** Picks the first entry of a MultitermSelectActivity opened from the row. */
    private static void select(Activity screen, int row) {
        click(screen.findViewById(row));
        // The picker's first row is tapped, and whatever result it sets is handed back to screen.
        forResult(screen, MultitermSelectActivity.class,
                list -> click(((RecyclerView) list.findViewById(R.id.rlv_multierm_select)).getChildAt(0)));
    }

    private static void nickname(FragmentActivity screen, String name) {
        click(screen.findViewById(R.id.ll_message_name));
        Dialog input = dialog(screen, "InputDialog");
        ((EditText) input.findViewById(R.id.et_input_content)).setText(name);
        click(input.findViewById(R.id.tv_input_confirm));
    }

    @Test
    public void newUserFillsProfile() throws Exception {
        Intent verify = phone("13906000001", LoginVerifyActivity.class);
        // The code the SMS SDK last issued for this number is typed in, as a user would copy it.
        LoginVerifyActivity code = open(LoginVerifyActivity.class, verify);
        ((EditText) code.findViewById(R.id.et_verify)).setText(SMSSDK.getLastCode("13906000001"));
        click(code.findViewById(R.id.rl_bottom));
        password(nextStarted(PasswordActivity.class), "abc123");
        UserMessageActivity screen = open(UserMessageActivity.class, nextStarted(UserMessageActivity.class));
        String uid = screen.getIntent().getStringExtra("UID");

        // Submitting with nothing filled in is refused with a toast asking for complete
        // information.
        click(screen.findViewById(R.id.rl_bottom));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        // avatar: 从相册选择 in the popup, then the picture in the picker
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // One 40 by 40 PNG in the public pictures folder gives the picker a single image at grid
        // position 0. The read permission is granted before the picker opens.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen.findViewById(R.id.rl_message_img));
        LinearLayout popup = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.getChildAt(1));
        forResult(screen, ImageGridActivity.class, picker -> {
            // The picker's grid has no id here, so it is reached by position as the second child
            // of the layout's root.
            GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
            grid.performItemClick(null, 0, 0);
        });
        // the upload's answer is logged under this tag when it arrives
        waitFor(() -> !ShadowLog.getLogsForTag("qqqqqq").isEmpty());

        nickname(screen, "小明同学");
        // A four-character nickname is refused with a toast, so a two-character one is entered
        // next.
        assertEquals("昵称最多3个字", ShadowToast.getTextOfLatestToast());
        nickname(screen, "小明");
        click(screen.findViewById(R.id.ll_message_sex));
        // Choosing woman is saved as sex 2.
        click(dialog(screen, "SexSelectDialog").findViewById(R.id.tv_sex_woman));
        choose(screen, R.id.ll_message_age, 0);
        // Entries map by index: height entry 30 is saved as 170, and age entry 9 below is saved as
        // 25.
        choose(screen, R.id.ll_message_height, 30);
        choose(screen, R.id.ll_message_weight, 15);
        choose(screen, R.id.ll_message_marry, 0);
        choose(screen, R.id.ll_message_job, 3);
        select(screen, R.id.ll_message_place);
        select(screen, R.id.ll_message_constellation);

        click(screen.findViewById(R.id.rl_bottom));
        // Age entry 0 fails the 18-to-50 check at submit, so age is chosen again at entry 9.
        assertEquals("年龄应该在18～50岁之间", ShadowToast.getTextOfLatestToast());
        choose(screen, R.id.ll_message_age, 9);
        click(screen.findViewById(R.id.rl_bottom));
        nextStarted(MainActivity.class);

        JsonObject saved = profile(uid);
        assertEquals("小明", saved.get("username").getAsString());
        assertEquals("2", saved.get("sex").getAsString());
        assertEquals("25", saved.get("age").getAsString());
        assertEquals("170", saved.get("height").getAsString());
        // Place and constellation take the first entry of each list, so they are compared with
        // what the screen shows rather than with fixed text.
        assertEquals(text(screen, R.id.tv_message_place), saved.get("origin").getAsString());
        assertEquals(text(screen, R.id.tv_message_constellation), saved.get("constellation").getAsString());
        // The avatar is checked last and polled, since its save can land after the rest of the
        // profile.
        waitFor(() -> profile(uid).has("avatar"));
    }

    @Test
    public void ownProfileIsEdited() throws Exception {
        String uid = otherUser("13906000010", "小红", "2", "25", "上海");
        logIn("13906000010");
        UserInfoActivity screen = open(UserInfoActivity.class, new Intent().putExtra("UID", uid));
        // Two grid items: the one video this account has and the add tile.
        waitFor(() -> gridSize(screen) == 2);
        assertEquals("小红", text(screen, R.id.tv_user_name));

        click(screen.findViewById(R.id.tv_user_signature));
        // Saving returns to the profile, which shows the new signature at once; the server copy is
        // polled because it is written later.
        forResult(screen, EditUserInfoActivity.class, edit -> {
            ((EditText) edit.findViewById(R.id.et_edit_content)).setText("你好呀");
            click(edit.findViewById(R.id.tv_edit_save));
        });
        assertEquals("你好呀", text(screen, R.id.tv_user_signature));
        waitFor(() -> profile(uid).has("signature"));
        assertEquals("你好呀", profile(uid).get("signature").getAsString());

        click(screen.findViewById(R.id.rl_user_set));
        forResult(screen, UserMessageActivity.class, basics -> {
            // Waiting for the loaded height of 170cm keeps the arriving profile from overwriting
            // the choice; entry 40 is then 180.
            waitFor(() -> text(basics, R.id.tv_message_height).equals("170cm"));
            choose(basics, R.id.ll_message_height, 40);
            click(basics.findViewById(R.id.tv_title_right));
            // tv_title_right saves and closes the screen only once the server answers, so the
            // result is handed back after the screen is finishing.
            waitFor(basics::isFinishing);
        });
        assertEquals("180cm", text(screen, R.id.tv_user_height));
        assertEquals("180", profile(uid).get("height").getAsString());

        click(screen.findViewById(R.id.tv_test));
        // tv_test must open the video draft screen, and that screen must start without failing.
        open(VideoDraftActivity.class, nextStarted(VideoDraftActivity.class));
    }

    @Test
    public void anotherUsersProfileShowsTheirs() throws Exception {
        String shown = otherUser("13906000020", "小李", "1", "30", "广州");
        // The viewer is registered straight through the server, skipping the sign-up screens.
        post("api/public/reg", "mobile", "13906000021", "password", "abc123");
        logIn("13906000021");

        UserInfoActivity profile = open(UserInfoActivity.class, new Intent().putExtra("UID", shown));
        // the shown user's one video and the add tile
        waitFor(() -> gridSize(profile) == 2);
        assertEquals("小李", text(profile, R.id.tv_user_name));
        assertEquals("广州", text(profile, R.id.tv_user_address));

        ActivityController<UserInfoHeadActivity> head = Robolectric.buildActivity(UserInfoHeadActivity.class,
                new Intent().putExtra("UID", shown)).setup();
        // The head screen's grid has no add tile, so the same one video counts as 1.
        waitFor(() -> gridSize(head.get()) == 1);
        assertEquals("小李", text(head.get(), R.id.tv_user_name));
        // A new intent carrying a video adds it to the head grid, which then lays out two tiles.
        head.newIntent(new Intent().putExtra("videoId", "v2").putExtra("videoURL", "x.mp4"));
        assertEquals(2, tilesShown(head.get()));

        // a reload that answers no list empties both grids (the profile keeps its add tile)
        profile.setUserVideo(null);
        head.get().setUserVideo(null);
        assertEquals(1, tilesShown(profile));
        assertEquals(0, tilesShown(head.get()));
    }

    @Test
    public void singleChoicePickerReturnsOnlyTheTappedItem() {
        // TYPE 1 makes the picker single-choice, and 金牛座 arrives already selected.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MultitermSelectActivity.class)
                .putExtra("DATA", new ArrayList<>(List.of("白羊座", "金牛座", "双子座")))
                .putExtra("list", new ArrayList<>(List.of("金牛座")))
                .putExtra("TITLE", "星座").putExtra("TYPE", 1);
        // Each pass opens a fresh picker from the same intent. Tapping an unselected entry returns
        // just that entry, and tapping the preselected one returns it alone rather than dropping
        // it.
        for (int tapped = 0; tapped < 2; tapped++) {
            MultitermSelectActivity picker = open(MultitermSelectActivity.class, pick);
            click(((RecyclerView) picker.findViewById(R.id.rlv_multierm_select)).getChildAt(tapped));
            // The result code is the constellation response whichever entry was tapped.
            assertEquals(MultitermSelectActivity.MULTITER_SELECT_CONSTALLTION_RESPONSE, shadowOf(picker).getResultCode());
            assertEquals(List.of(tapped == 0 ? "白羊座" : "金牛座"), shadowOf(picker).getResultIntent().getStringArrayListExtra("DATA"));
        }
    }
}
