/*
 * End-to-end tests of the home screen. Each test adds its own users to the shared ServerStub
 * through AppTestSupport, signs in through the login screens and waits for the feed to show a
 * given user. It then acts on real views: swiping pages, clicking buttons, returning filter
 * results or pointing UrlManager at failing servers. Every test uses mobile numbers that no other
 * test uses, because users stay on the server for the whole run.
 */
package com.sydedex.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sydedex.im.bean.DataCreate;
import com.sydedex.im.jzvd.JzvdStdTikTok;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.mvp.activity.screen.ScreenActivity;

import cn.jzvd.Jzvd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.sydedex.im.AppTestSupport.answered;
import static com.sydedex.im.AppTestSupport.click;
import static com.sydedex.im.AppTestSupport.faultyServer;
import static com.sydedex.im.AppTestSupport.feedShowing;
import static com.sydedex.im.AppTestSupport.home;
import static com.sydedex.im.AppTestSupport.nextStarted;
import static com.sydedex.im.AppTestSupport.otherUser;
import static com.sydedex.im.AppTestSupport.registered;
import static com.sydedex.im.AppTestSupport.shownName;
import static com.sydedex.im.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, the feed, the personal home page and the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Resets the list of opened screens, then gives the feed empty static lists and a last
        // known position.
        AppTestSupport.server();
        AppTestSupport.feedDevice();
    }

    /** The feed's page now shown, once the feed shows one. */
    private static View shownPage(MainActivity home) {
        // Child 0 is the page shown while one page fills the list; this is the same rule shownName
        // uses.
        return ((RecyclerView) home.findViewById(R.id.recyclerview)).getChildAt(0);
    }

    /** Opens the share sheet of the video shown and chooses its third item, which has that label. */
    private static void shareThird(MainActivity home, String label) {
        click(shownPage(home).findViewById(R.id.tv_controller_share));
        // The share sheet is the dialog opened last. Its list lays out its items only when the
        // looper runs, so the items are read after the idle.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_pop_share);
        shadowOf(Looper.getMainLooper()).idle();
        // The label is checked before the click, so a sheet whose items have moved fails here
        // rather than opening the wrong action.
        assertEquals(label, ((TextView) sheet.getChildAt(2).findViewById(R.id.tv_item_share)).getText().toString());
        click(sheet.getChildAt(2));
    }

    /** Scrolls the feed to a page as a swipe does, letting the scroll run to its end. */
    private static void swipe(RecyclerView feed, int position) {
        feed.smoothScrollToPosition(position);
        // Twenty steps of 50 ms give the smooth scroll one second of looper time to settle on the
        // page.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Comes back from the filter screen, which the feed's filter button opens, with these choices. */
    private static void filter(MainActivity home, int sex, String places, String ages) {
        click(home.findViewById(R.id.iv_screen));
        Intent screen = nextStarted(ScreenActivity.class);
        // Delivers result code 100 with the chosen sex, places and ages; ages is a "min,max"
        // string such as "20,30".
        shadowOf(home).receiveResult(screen, 100, new Intent().putExtra("sex", sex).putExtra("origin", places).putExtra("age", ages));
    }

    @Test
    public void backOnPersonalPageReturnsToFeedAndDoubleBackExits() throws Exception {
        // The ages, places and sexes of these users matter only for the feed's order and filter;
        // this test needs just one user to show.
        otherUser("13907000011", "子", "1", "40", "天津");
        registered("13907000010");
        MainActivity home = feedShowing("13907000010", "子");
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Page 1 is the personal home page; the first back press takes the pager back to page 0.
        pager.setCurrentItem(1);
        home.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        // On the feed, the first back press only shows the toast and keeps the screen; a second
        // press soon after finishes it.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void feedShowsOtherUsersNewestFirst() throws Exception {
        // 甲 is added before 乙, so a feed ordered newest first shows 乙 on page 0 and 甲 on page 1.
        String first = otherUser("13907000001", "甲", "2", "25", "北京");
        String second = otherUser("13907000002", "乙", "1", "30", "上海");
        registered("13907000000");
        MainActivity home = feedShowing("13907000000", "乙");
        JzvdStdTikTok player = shownPage(home).findViewById(R.id.videoplayer);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith(second + ".mp4"));
        // The shown page's player is the one Jzvd tracks as current, so the video on screen is the
        // one playing.
        assertSame(player, Jzvd.CURRENT_JZVD);

        RecyclerView feed = home.findViewById(R.id.recyclerview);
        swipe(feed, 1);
        waitFor(() -> "@甲".equals(shownName(home)));
        player = shownPage(home).findViewById(R.id.videoplayer);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith(first + ".mp4"));
        assertSame(player, Jzvd.CURRENT_JZVD);

        // the footer animates on the clock before it loads; other tests' users may follow 甲, and
        // the next load starts again with 乙, one swipe a page
        int count = DataCreate.datas.size();
        // the feed reports as changed only pages it has
        feed.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Fails if the feed reports a changed range that reaches past its item count.
                assertTrue(positionStart + itemCount <= feed.getAdapter().getItemCount());
            }
        });
        ((SmartRefreshLayout) home.findViewById(R.id.refreshlayout)).autoLoadMore();
        waitFor(() -> {
            // Moves the looper clock forward inside the check, so the footer animation finishes
            // and the load can start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return DataCreate.datas.size() >= 2 * count;
        });
        for (int page = 2; page <= count; page++) {
            swipe(feed, page);
        }
        waitFor(() -> "@乙".equals(shownName(home)));
    }

    @Test
    public void feedShowsLoadingWhenNoUserMatches() throws Exception {
        otherUser("13907000054", "庚", "2", "22", "澳门");
        registered("13907000050");
        MainActivity home = feedShowing("13907000050", "庚");
        // coming back from the filter without applying it leaves the feed as it was
        click(home.findViewById(R.id.iv_screen));
        // A cancelled result carries no data; the feed must neither filter nor open its loading
        // dialog.
        shadowOf(home).receiveResult(nextStarted(ScreenActivity.class), Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 庚 is sex 2 and aged 22, while the filter asks for sex 1 aged 50 to 50, so no user
        // matches.
        filter(home, 1, "澳门", "50,50");
        View loading = home.findViewById(R.id.ll_loading);
        waitFor(() -> loading.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.refreshlayout).getVisibility());
        // The loading view has an animation set on it while it waits.
        assertNotNull(home.findViewById(R.id.loading).getAnimation());
    }

    @Test
    public void avatarOpensPersonalPageOfShownUser() throws Exception {
        otherUser("13907000021", "丙", "2", "28", "广东");
        registered("13907000020");
        MainActivity home = feedShowing("13907000020", "丙");
        click(shownPage(home).findViewById(R.id.iv_controller_head));
        // A tap on the avatar moves the pager to page 1, the personal home page.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        TextView name = home.findViewById(R.id.tv_user_name);
        RecyclerView videos = home.findViewById(R.id.rlv_user_info);
        // Waits for both the name and the one video that otherUser uploaded, since the profile and
        // the video list arrive separately.
        waitFor(() -> "丙".equals(name.getText().toString()) && videos.getAdapter().getItemCount() == 1);
        // The age is shown with 岁 after it, so "28" becomes 28岁.
        assertEquals("28岁", ((TextView) home.findViewById(R.id.tv_user_age)).getText().toString());
        assertEquals("广东", ((TextView) home.findViewById(R.id.tv_user_address)).getText().toString());
    }

    @Test
    public void reportOnAnothersVideoReachesServer() throws Exception {
        otherUser("13907000031", "丁", "2", "28", "广东");
        registered("13907000030");
        MainActivity home = feedShowing("13907000030", "丁");
        shareThird(home, "举报");
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = reasons.getContentView().findViewById(R.id.rv_popupwindow);
        shadowOf(Looper.getMainLooper()).idle();
        // Chooses the third reason, then submits it in the confirm dialog; the toast shows that
        // the server took the report.
        click(list.getChildAt(2).findViewById(R.id.rl_item_screen_popupwindow));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commom_submit));
        waitFor(() -> "举报完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The feed's loading dialog closes when the filtered user list fails: a server error, an error
     * page, a list that is not one (which the user is told of); and no thread dies when the user's
     * own show has no data.
     */
    @Test
    public void feedLoadingClosesWhenItsRepliesFail() throws Exception {
        registered("13907000060");
        // The original addresses are kept and restored in finally, so later tests talk to the
        // ServerStub again.
        String index = UrlManager.INDEX;
        String show = UrlManager.GETUSERSHOW;
        String noData = "{\"status\":1,\"msg\":\"ok\"}";
        List<Throwable> died = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records exceptions from threads that die, instead of the default handling, so the test
        // can assert that none died.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        try {
            // This reply has status 1 but no data field.
            UrlManager.GETUSERSHOW = faultyServer(200, noData) + "api/user/get_user_show";
            MainActivity home = home("13907000060");
            answered();
            assertEquals(new ArrayList<Throwable>(), died);
            // Three kinds of failure: an HTTP 500, an HTML page sent with 200, and JSON whose data
            // is a string instead of a list.
            for (String[] reply : new String[][]{{"500", "服务器错误"}, {"200", "<html>错误</html>"}, {"200", "{\"status\":1,\"data\":\"无\"}"}}) {
                // A new server for each reply, and the next filter sends its request there.
                UrlManager.INDEX = faultyServer(Integer.parseInt(reply[0]), reply[1]) + "api/index/recommendUserList";
                filter(home, 1, "北京", "20,30");
                Dialog loading = ShadowDialog.getLatestDialog();
                // Choosing a filter opens the loading dialog; the test then waits for the reply
                // and expects the dialog to have closed.
                assertTrue(loading.isShowing());
                answered();
                assertFalse(reply[1], loading.isShowing());
            }
            // The message is read from the toast's own view, because only the last case is
            // expected to show 请求失败.
            TextView told = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals("请求失败", told.getText().toString());
        } finally {
            UrlManager.INDEX = index;
            UrlManager.GETUSERSHOW = show;
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
