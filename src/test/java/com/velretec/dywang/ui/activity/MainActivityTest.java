/*
 * Robolectric tests of the main screen that run against the portal over HTTP. Each test starts
 * MainActivity and polls with await until tabs, rows, toasts or pages show. tab opens a pager tab
 * and waits for its first load, account shows one account's list over the tabs, and text reads a
 * row's view through the list's adapter. portalDown sends requests to a port where nothing
 * answers, and the @After method sets the working one back. The titles, counts and page sizes
 * checked here come from the portal's data.
 */
package com.velretec.dywang.ui.activity;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velretec.dywang.R;
import com.velretec.dywang.bean.entity.AppAccountEntity;
import com.velretec.dywang.ui.fragment.AppAccountListFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    // runs the main looper until the portal stand-in's replies have come and done holds
    static void await(BooleanSupplier done) throws InterruptedException {
        // Ten seconds in all; after that the assert fails the test with "no reply in time".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            // Advances the paused main looper's clock by 50 ms and runs what the HTTP thread
            // posted to it; the sleep gives that thread real time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    // sends the next requests to a port where nothing listens, in place of surefire's proxy setting
    private static void portalDown() {
        System.setProperty("http.proxyPort", "1");
        // Connections already in the pool would still reach the working port, so they are dropped
        // to force new ones.
        OkHttpUtils.CLIENT.connectionPool().evictAll();
    }

    @After
    public void portalUp() {
        // Runs after every test, so a test that fails can't leave the next one on port 1; the last
        // test also calls it directly before its retry.
        System.setProperty("http.proxyPort", "8080");
    }

    // the tab at this position, once its first page has come
    private AppAccountListFragment tab(int position) throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_content);
        await(() -> pager.getAdapter() != null);
        pager.setCurrentItem(position);
        // The tag has the form a FragmentPagerAdapter gives its pages: pager id and position.
        AppAccountListFragment fragment = (AppAccountListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position);
        // Waits until the footer's spinner is hidden.
        await(() -> fragment.xListview.mFooterView.mProgressBar.getVisibility() == View.GONE);
        return fragment;
    }

    // the account with this uid, shown over the tabs
    private AppAccountListFragment account(String uid) {
        AppAccountEntity account = new AppAccountEntity();
        account.setUid(uid);
        AppAccountListFragment fragment = AppAccountListFragment.newInstance(account);
        activity = Robolectric.setupActivity(MainActivity.class);
        // commitNow adds the fragment at once, so the caller can look up its view straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    // the text of a view in a row that the list shows, below its header
    private static String text(AppAccountListFragment fragment, int position, int id) {
        // Position 0 of the adapter is the list's header row, so rows are shifted by one; passing
        // no recycled view makes getView build a fresh row.
        View row = fragment.xListview.getAdapter().getView(position + 1, null, fragment.xListview);
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void showsATabForEachAccountPage() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tl = activity.findViewById(R.id.tl);
        await(() -> tl.getTabCount() > 0);

        String[] titles = {"读书会", "摄影社", "音乐现场", "电影评论", "运动健身"};
        assertEquals(titles.length, tl.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tl.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void toastsWhenThePortalIsUnreachable() throws Exception {
        portalDown();
        activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> activity.getString(R.string.net_work_error_1).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheAccountsPosts() throws Exception {
        AppAccountListFragment fragment = tab(0);
        assertEquals(20, fragment.baseMyAdapter.getCount());
        assertEquals("第1期", text(fragment, 0, R.id.title));
        assertEquals("2026-11-01", text(fragment, 0, R.id.time));
        assertEquals("读书会", text(fragment, 0, R.id.name));
        assertEquals("1评论", text(fragment, 0, R.id.comment_num));
        assertEquals("共读第1章", text(fragment, 0, R.id.describe));
    }

    @Test
    public void pullingDownWhileMoreLoadsReloadsTheFirstPage() throws Exception {
        AppAccountListFragment fragment = tab(0);
        // The tap starts loading the next page, so the pull below happens while that load runs.
        fragment.xListview.mFooterView.performClick();
        // Down at y 0, a move every 50 px up to 350, then up at 400: each move adds 27 px, so the
        // header reaches 189 px, past mPullDistance.
        for (int y = 0; y <= 400; y += 50) {
            int action = y == 0 ? MotionEvent.ACTION_DOWN : y < 400 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            fragment.xListview.dispatchTouchEvent(MotionEvent.obtain(0, y, action, 100, y, 0));
        }
        assertEquals(1, fragment.xListview.getCount()); // the header

        // Exactly 20 rows, starting at the first post, show that the refresh replaced the list and
        // that no rows from the load-more were added on top.
        await(() -> fragment.baseMyAdapter.getCount() > 0);
        assertEquals(20, fragment.baseMyAdapter.getCount());
        assertEquals("第1期", text(fragment, 0, R.id.title));
    }

    @Test
    public void tappingTheFooterLoadsTheNextPageUntilThereIsNoMore() throws Exception {
        AppAccountListFragment fragment = tab(0);
        fragment.xListview.mFooterView.performClick();
        await(() -> fragment.baseMyAdapter.getCount() > 20);

        // The second page holds one more post, 21 in all, and the footer then shows the no_more
        // text.
        assertEquals(21, fragment.baseMyAdapter.getCount());
        assertEquals("第21期", text(fragment, 20, R.id.title));
        assertEquals(activity.getString(R.string.no_more), fragment.xListview.mFooterView.mHintView.getText());
    }

    @Test
    public void anAccountWithoutPostsShowsTheEmptyPage() throws Exception {
        AppAccountListFragment fragment = tab(2);
        assertEquals(0, fragment.baseMyAdapter.getCount());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.null_pager).getVisibility());
    }

    @Test
    public void aRefusedRequestToastsThePortalsMessage() throws Exception {
        // The portal has no account with uid 999, so it answers with success false and a message,
        // which the fragment shows as a toast.
        account("999");
        await(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnreachablePortalShowsTheErrorPageAndRetries() throws Exception {
        portalDown();
        AppAccountListFragment fragment = account("107");
        View error = fragment.getView().findViewById(R.id.net_error_layout);
        await(() -> error.getVisibility() == View.VISIBLE);

        // Sets the working port back before the retry, so the same fragment's new request can
        // reach the portal.
        portalUp();
        fragment.getView().findViewById(R.id.again_request).performClick();
        await(() -> fragment.baseMyAdapter.getCount() == 20);
        assertEquals(View.GONE, error.getVisibility());
    }
}
