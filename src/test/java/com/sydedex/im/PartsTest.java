/*
 * Drives adapters, fragments, a view binding and static helpers directly inside a bare Robolectric
 * activity, with no app screen around them. Each test builds its input with fromJson from short
 * JSON literals, hands it over the way the part's constructor or update method takes it, and reads
 * back views, counts or strings. The fragment tests fill the static DataCreate lists before
 * showing a fragment, and tearDown empties them after every test.
 */
package com.sydedex.im;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydedex.im.bean.DataCreate;
import com.sydedex.im.bean.SuperLikeBean;
import com.sydedex.im.bean.UserListInfoBean;
import com.sydedex.im.bean.UserVideoBean;
import com.sydedex.im.bean.VideoBean;
import com.sydedex.im.databinding.FragmentRecommendBinding;
import com.sydedex.im.mvp.activity.adapter.MyPagerAdapter;
import com.sydedex.im.mvp.activity.adapter.NewUserInfoAdapter;
import com.sydedex.im.mvp.activity.adapter.PayPriceAdapter;
import com.sydedex.im.mvp.fragment.FansFragment;
import com.sydedex.im.mvp.fragment.WorkFragment;
import com.sydedex.im.utils.EncryptUtils;
import com.sydedex.im.utils.NumUtils;
import com.sydedex.im.utils.OkGoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.sydedex.im.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parts no screen uses, handed data as their constructors and static calls take it. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // DataCreate's lists are static and outlive a single test, so entries added here would
        // otherwise appear in the next fragment's list.
        DataCreate.userList.clear();
        DataCreate.datas.clear();
    }

    /** The fragment's list, shown in the activity and laid out. */
    private RecyclerView show(Fragment fragment) {
        // commitNow attaches the fragment synchronously, and idling the main looper then runs the
        // posted layout pass, so the returned list already has child views to read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView().findViewById(R.id.recyclerview);
    }

    /**
     * Gson reads these literals leniently, so the tests can write unquoted names and single-quoted
     * strings; the anonymous TypeToken subclass keeps the element type that erasure would
     * otherwise drop.
     */
    private static <T> List<T> fromJson(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void fansToggleFollowAndWorksShowCovers() {
        // The first user has no focused flag and so reads as not followed, while the second starts
        // followed, which gives one row of each label.
        DataCreate.userList.addAll(fromJson("[{nickName:'甲'},{nickName:'乙',focused:true}]", new TypeToken<List<VideoBean.UserBean>>() {}));
        RecyclerView fans = show(new FansFragment());
        TextView first = fans.getChildAt(0).findViewById(R.id.tv_focus);
        assertEquals("关注", first.getText().toString());
        assertEquals("已关注", ((TextView) fans.getChildAt(1).findViewById(R.id.tv_focus)).getText().toString());
        // Each click flips both the label and the bean held in DataCreate.userList, and a second
        // click flips them back.
        click(first);
        assertEquals("已关注", first.getText().toString());
        assertTrue(DataCreate.userList.get(0).isFocused());
        click(first);
        assertEquals("关注", first.getText().toString());

        // Only the second row's cover view is checked, not what image it holds.
        DataCreate.datas.addAll(fromJson("[{coverRes:'files/1/a.jpg'},{coverRes:'files/2/b.jpg'}]", new TypeToken<List<VideoBean>>() {}));
        RecyclerView works = show(new WorkFragment());
        assertEquals(2, works.getChildCount());
        assertTrue(works.getChildAt(1).findViewById(R.id.iv_cover) != null);
    }

    @Test
    public void pagerPlaysEachPageAndDropsTheFirstFiveOfTen() {
        List<UserListInfoBean.DataBean> users = fromJson("[{uid:'1',video_url:'v1'},{uid:'2'},{uid:'3'},{uid:'4'},{uid:'5'},"
                + "{uid:'6'},{uid:'7'},{uid:'8'},{uid:'9'}]", new TypeToken<List<UserListInfoBean.DataBean>>() {});
        MyPagerAdapter adapter = new MyPagerAdapter(users, activity);
        FrameLayout container = new FrameLayout(activity);
        // instantiateItem adds the page view to the container and returns that same view;
        // destroyItem forgets the page's player info, so the lookup turns null.
        Object page = adapter.instantiateItem(container, 0);
        assertSame(page, container.getChildAt(0));
        assertEquals("v1", adapter.findPlayerInfo(0).playURL);
        adapter.destroyItem(container, 0, page);
        assertNull(adapter.findPlayerInfo(0));

        // more is copied out of users, because a subList view would break once users grows. Worked
        // count: nine plus one makes ten; the next add makes eleven and the adapter drops the
        // first five, leaving six. The adapter changes the very list it was given, so users itself
        // now starts at uid 6.
        List<UserListInfoBean.DataBean> more = new ArrayList<>(users.subList(0, 1));
        adapter.UpAdaperData(more);
        assertEquals(10, adapter.getCount());
        adapter.UpAdaperData(more);
        assertEquals(6, adapter.getCount());
        assertEquals("6", users.get(0).getUid());
    }

    @Test
    public void userInfoGridShowsTheVideosItIsUpdatedWithAndAnAddTile() {
        List<UserVideoBean.DataBean> shown = new ArrayList<>();
        NewUserInfoAdapter adapter = new NewUserInfoAdapter(shown, activity);
        // The update is copied into the list handed to the constructor, so shown sees both videos;
        // the count is those two plus one add tile.
        adapter.UpAdapter(fromJson("[{pic_url:'a.jpg'},{pic_url:'b.jpg'}]", new TypeToken<List<UserVideoBean.DataBean>>() {}));
        assertEquals(3, adapter.getItemCount());
        assertEquals("b.jpg", shown.get(1).getPic_url());
    }

    @Test
    public void payPriceHighlightsTheChosenRow() {
        PayPriceAdapter adapter = new PayPriceAdapter(fromJson("[{num:1,price:'6'},{num:10,price:'50'},{num:30,price:'128'}]",
                new TypeToken<List<SuperLikeBean.DataBean.ConfBean>>() {}));
        // The chosen row is set before the list is attached, so the first bind already gives only
        // row 2 the colorPrimaryDark background.
        adapter.setPosition(2);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = activity.getResources().getColor(R.color.colorPrimaryDark);
        for (int row = 0; row < 3; row++) {
            View background = list.getChildAt(row).findViewById(R.id.ll_dialog);
            assertEquals(row == 2, ((ColorDrawable) background.getBackground()).getColor() == chosen);
        }
        // The time field shows the tier's num, here 30, not its price.
        assertEquals("30", ((TextView) list.getChildAt(2).findViewById(R.id.tv_dialog_time)).getText().toString());
    }

    @Test
    public void numbersTokenAndRecommendBinding() {
        // Values up to 9999 stay as they are; 12345 is shown in units of 万 with one decimal,
        // giving 1.2.
        assertEquals("9999", NumUtils.numberFilter(9999));
        assertEquals("1.2万", NumUtils.numberFilter(12345));
        Map<String, String> params = new HashMap<>();
        params.put("uid", "7");
        params.put("age", "20");
        // The token is the MD5 of the parameters as name=value pairs, sorted by name and joined
        // with &, so age comes before uid whatever order the HashMap iterates in.
        assertEquals(EncryptUtils.md5("age=20&uid=7"), OkGoUtils.postEntry("http://127.0.0.1/", params).getParams().get("token"));

        FragmentRecommendBinding binding = FragmentRecommendBinding.inflate(LayoutInflater.from(activity));
        assertSame(binding.getRoot().findViewById(R.id.recyclerview), binding.recyclerview);
        assertSame(binding.getRoot().findViewById(R.id.iv_main_message), binding.ivMainMessage);
    }
}
