/*
 * Robolectric tests for the app's school tab and the screens it leads to: a category's three tabs,
 * asking a question, reading an article, and searching articles. Before each test, openSchoolTab
 * starts StandIn, builds whatever activity the manifest launches, and switches it to the school
 * tab, keeping it in main for the helpers. The helpers tap views and build the screen that starts,
 * read adapter rows, find a fragment by class, and drag lists with synthetic touch events. Data
 * arrives off the main thread, so tests poll with StandIn.waitFor and idle the main looper by hand
 * so posted work runs. Several tests close a screen mid-request and then call settle, so late
 * answers reach destroyed views while the test still runs.
 */
package com.velrono.jb.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrono.jb.R;
import com.velrono.jb.StandIn;
import com.velrono.jb.activity.LoginActivity;
import com.velrono.jb.activity.SchoolMainActivity;
import com.velrono.jb.activity.SchoolResultActivity;
import com.velrono.jb.activity.SearchActivity;
import com.velrono.jb.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J61–J64: the school tab, a category's tabs, asking a question, reading an article; article search. */
@RunWith(RobolectricTestRunner.class)
public class SchoolFragmentTest {
    /**
     * The launcher activity built in openSchoolTab, already on the school tab, which tap, category
     * and the tests start from.
     */
    private Activity main;

    @Before
    public void openSchoolTab() throws Exception {
        // StandIn is started before any screen is built, since every later wait depends on its
        // answers.
        StandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is looked up from the package manager instead of naming a class, and
        // Class.forName turns its component name into the activity class Robolectric needs to
        // build it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        main = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // Clicking rb_school puts the school tab on screen, so its lists exist for the tests to
        // read.
        main.findViewById(R.id.rb_school).performClick();
    }

    /** Taps the view and builds the screen that it starts. */
    private static <T extends Activity> T tap(Activity from, View view, Class<T> next) {
        // The click is handled on the main looper, so it is idled before the shadow is asked for
        // the intent the click started.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This fails when a different screen started, and throws a NullPointerException when
        // nothing started at all.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static View row(ListView list, int i) {
        // Passing no recycled view makes the adapter inflate and fill a fresh row, so a row can be
        // read even if the list has not laid it out.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only an exact class match counts, so a subclass of the wanted fragment is skipped; with no
     * match, an AssertionError naming the class is thrown.
     */
    private static <T extends Fragment> T tab(FragmentActivity a, Class<T> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return tab.cast(f);
        }
        throw new AssertionError(tab);
    }

    private static ListView list(FragmentActivity a, Class<? extends Fragment> tab) {
        // The fragment's list id holds the pull-to-refresh wrapper, and getRefreshableView returns
        // the inner ListView that owns the adapter and the row count.
        return ((PullToRefreshListView) tab(a, tab).getView().findViewById(R.id.list)).getRefreshableView();
    }

    /** A finger pulling the list by dy pixels (down when positive) and letting go. */
    private static void pull(ListView list, float dy) {
        // The events go to the list's parent, so the drag is seen by the view that handles pulling
        // rather than by the ListView alone.
        View v = (View) list.getParent();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move is spread over four steps. With dy = 300 the finger passes y+75, y+150, y+225
        // and y+300, then lifts at y+300. A negative dy drags upward, which the tests use at the
        // last row to ask for the next page.
        for (int i = 1; i <= 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The category screen that the given "more" row opens, with its tabs loaded. */
    private ActivityController<SchoolMainActivity> category(int more) throws Exception {
        // The controller is returned instead of the activity, so callers can pause, resume or
        // destroy the category screen.
        main.findViewById(more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<SchoolMainActivity> c = Robolectric.buildActivity(SchoolMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The screen is only handed back once all three tabs have rows, so later pulls and
        // relayouts act on loaded lists.
        StandIn.waitFor(() -> list(c.get(), SchoolMuluFragment.class).getCount() > 0
                && list(c.get(), SchoolVivoFragment.class).getCount() > 0
                && list(c.get(), SchoolAnswerFragment.class).getCount() > 0);
        return c;
    }

    /** Lays the list out again, as a scroll or a change next to it does, while its page is on the way. */
    private static void relayout(ListView list) {
        // Growing the bottom by one pixel gives the list bounds that differ from its old ones, so
        // it really lays out its children again.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
    }

    /** Idles a couple of seconds, until the stand-in's answers and the lists' delayed tasks have run. */
    private static void settle() throws Exception {
        // Twenty rounds give two seconds of looper time and one second of real time. Answers made
        // on other threads get time to arrive, and the delayed main-thread tasks they post get
        // time to run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void schoolTabShowsEachCategorysNewest() throws Exception {
        ListView news = main.findViewById(R.id.consultationlist);
        ListView intro = main.findViewById(R.id.introductionlist);
        ListView register = main.findViewById(R.id.registerlist);
        // Row counts are only checked once all three lists have an adapter.
        StandIn.waitFor(() -> news.getAdapter() != null && intro.getAdapter() != null && register.getAdapter() != null);
        assertEquals(5, news.getCount());
        assertEquals("元宝回购规则调整说明", text(row(news, 0), R.id.title));
        assertEquals("2026-12-05", text(row(news, 0), R.id.time));
        assertEquals("平台宣传片", text(row(intro, 0), R.id.title));
        assertEquals(3, register.getCount());
        SearchActivity search = tap(main, main.findViewById(R.id.main_top_search), SearchActivity.class);
        // Opened from this tab, the search screen gets type "3"; the article search tests below
        // start from this same button.
        assertEquals("3", search.getIntent().getStringExtra("type"));
    }

    @Test
    public void categoryTabsPageBothWays() throws Exception {
        SchoolMainActivity school = tap(main, main.findViewById(R.id.consultationmore), SchoolMainActivity.class);
        assertEquals("巨呗资讯", ((TextView) school.findViewById(R.id.tv_name)).getText().toString());
        TabLayout tabs = school.findViewById(R.id.tab);
        assertEquals("问答", tabs.getTabAt(2).getText().toString());
        ListView mulu = list(school, SchoolMuluFragment.class);
        // The first page of the first tab holds 10 rows.
        StandIn.waitFor(() -> mulu.getCount() == 10);
        // The last row is selected so the upward pull below starts at the end of the list and asks
        // for the next page.
        mulu.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        pull(mulu, -300);
        // The next page adds 2 rows, making 12.
        StandIn.waitFor(() -> mulu.getCount() == 12);
        assertEquals("店铺收藏与关注", text(row(mulu, 11), R.id.title));
        // The list's delayed end-of-refresh work runs before the next pull, which would otherwise
        // meet a list still refreshing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mulu.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(mulu, 300);
        // Pulling down from the top reloads page one, and the count drops back to 10, so the
        // reload replaced the rows instead of appending them.
        StandIn.waitFor(() -> mulu.getCount() == 10);
        ListView vivo = list(school, SchoolVivoFragment.class);
        StandIn.waitFor(() -> vivo.getCount() == 2);
        assertEquals("元宝回购操作视频", text(row(vivo, 1), R.id.title));
    }

    @Test
    public void askAQuestion() throws Exception {
        SchoolMainActivity school = tap(main, main.findViewById(R.id.registermore), SchoolMainActivity.class);
        ((TabLayout) school.findViewById(R.id.tab)).getTabAt(2).select();
        SchoolAnswerFragment tab = tab(school, SchoolAnswerFragment.class);
        ListView answers = tab.list.getRefreshableView();
        StandIn.waitFor(() -> answers.getCount() > 0);
        // With nobody logged in, tapping send opens the login screen rather than sending.
        tap(school, tab.send, LoginActivity.class);
        Map<String, String> user = StandIn.login();
        tab.send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once logged in, sending with an empty field only shows a toast.
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        // The user's id makes the question text unique, so the record lookup at the end matches
        // only this question.
        String asked = "推荐奖励怎么计算？" + user.get("id");
        // the field typed in has the focus (Robolectric's activity reports only the one set here)
        shadowOf(school).setCurrentFocus(tab.question);
        tab.question.setText(asked);
        int before = answers.getCount();
        tab.send.performClick();
        // The list grows by exactly one row, so the new question is added to the list as it
        // stands.
        StandIn.waitFor(() -> answers.getCount() == before + 1);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", tab.question.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Rows count from 0, so with before rows already there the new one sits at index before;
        // being the last visible position shows the list scrolled to it.
        assertEquals(before, answers.getLastVisiblePosition());
        assertEquals(asked, text(row(answers, before), R.id.question));
        // The saved record must carry these field values, including an empty answer.
        assertNotNull(StandIn.start().model.find("article", "type", "7", "typeArticle", "2",
                "content", asked, "userId", user.get("id"), "answer", ""));
    }

    @Test
    public void readAnArticle() throws Exception {
        ListView news = main.findViewById(R.id.consultationlist);
        StandIn.waitFor(() -> news.getAdapter() != null);
        // Row 1 of the news list is the article the URL check below expects.
        WebActivity article = tap(main, row(news, 1), WebActivity.class);
        assertEquals("详情", ((TextView) article.findViewById(R.id.title)).getText().toString());
        WebView web = article.findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://www.mall.example/wap/article_detail.htm?id=5", url);
        // Network images stay blocked while the page loads.
        assertTrue(web.getSettings().getBlockNetworkImage());
        // Robolectric's WebView does not load pages, so the client's onPageFinished is called by
        // hand to reach the step that unblocks images.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(web.getSettings().getBlockNetworkImage());
        // The "\\A" delimiter makes the scanner return the whole stream as one token, so page
        // holds the full body at that URL.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The page is the assertion message, so a failure prints what came back.
        assertTrue(page, page.contains("商家入驻视频教程") && page.contains("<img src=\"http://www.shop.example/img/v1.png\""));
    }

    @Test
    public void articleResultsReloadAndRetryAFailedPage() throws Exception {
        // Eleven articles share one title prefix, one more than the first page shows, so a second
        // page exists with exactly one row.
        for (int i = 1; i <= 11; i++) StandIn.start().model.insert("article", "type", "99", "title", "拉测" + i);
        SearchActivity search = tap(main, main.findViewById(R.id.main_top_search), SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("拉测");
        SchoolResultActivity result = tap(search, search.findViewById(R.id.search), SchoolResultActivity.class);
        ListView rows = ((PullToRefreshListView) result.findViewById(R.id.lv_result)).getRefreshableView();
        StandIn.waitFor(() -> rows.getCount() == 10);
        // Pulling down reloads page one.
        pull(rows, 300);
        // scrolled on while page 1 reloads
        rows.scrollListBy(rows.getHeight());
        // The count is still 10 after the reload, so scrolling while page one reloaded did not add
        // its rows a second time.
        StandIn.waitFor(() -> rows.getCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        // With the network off, the upward pull for page two fails and shows the network toast.
        StandIn.network(false);
        try {
            pull(rows, -300);
            StandIn.waitFor(() -> "请检查您的网络状况".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The network is restored in finally, so later tests get answers even if the wait
            // above fails.
            StandIn.network(true);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same pull, after the failure, loads the page that failed, bringing the count to 11.
        pull(rows, -300);
        StandIn.waitFor(() -> rows.getCount() == 11);
    }

    @Test
    public void searchArticles() throws Exception {
        SearchActivity search = tap(main, main.findViewById(R.id.main_top_search), SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("视频");
        SchoolResultActivity result = tap(search, search.findViewById(R.id.search), SchoolResultActivity.class);
        ListView rows = ((PullToRefreshListView) result.findViewById(R.id.lv_result)).getRefreshableView();
        StandIn.waitFor(() -> rows.getCount() == 3);
        // The first result shows its article type in its own row field.
        assertEquals("视频", text(row(rows, 0), R.id.type_article));
        ((EditText) search.findViewById(R.id.et_search)).setText("没有这篇");
        shadowOf(Looper.getMainLooper()).idle();
        // A second search from the same screen opens a new result screen, and that one shows its
        // no-data view when nothing matches.
        SchoolResultActivity none = tap(search, search.findViewById(R.id.search), SchoolResultActivity.class);
        StandIn.waitFor(() -> none.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingBeforeTheFirstAnswer() throws Exception {
        // A second launcher activity is built from main's class and intent, then closed before its
        // first answers arrive.
        ActivityController<? extends Activity> app = Robolectric.buildActivity(main.getClass(), main.getIntent())
                .create().start().resume();
        app.pause().stop().destroy();
        // The test mostly needs the late answers to run against the destroyed screen without
        // throwing.
        settle();
        assertTrue(app.get().isDestroyed());
    }

    @Test
    public void aRebuiltSchoolTabShowsEachArticleOnce() throws Exception {
        FragmentActivity home = (FragmentActivity) main;
        StandIn.waitFor(() -> ((ListView) main.findViewById(R.id.consultationlist)).getAdapter() != null);
        SchoolFragment school = tab(home, SchoolFragment.class);
        // commitNow runs the detach and attach at once. Detaching drops the fragment's view, and
        // attaching makes a new one, which reloads the lists.
        home.getSupportFragmentManager().beginTransaction().detach(school).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(school).commitNow();
        // The lists are looked up again because the rebuilt view holds new ListView objects.
        ListView news = school.getView().findViewById(R.id.consultationlist);
        ListView register = school.getView().findViewById(R.id.registerlist);
        StandIn.waitFor(() -> news.getAdapter() != null && register.getAdapter() != null);
        // The counts match a first load, so the rebuild did not list any article twice.
        assertEquals(5, news.getCount());
        assertEquals(3, register.getCount());
    }

    @Test
    public void reloadingATabTellsItsList() throws Exception {
        ActivityController<SchoolMainActivity> c = category(R.id.registermore);
        Class<? extends Fragment>[] tabs = new Class[]{SchoolMuluFragment.class, SchoolVivoFragment.class, SchoolAnswerFragment.class};
        // Pausing and resuming makes each tab reload while its page is on the way.
        c.pause().resume();
        // ListView throws during layout when its adapter's count changed without the list being
        // told, so laying each list out now catches a tab that changed its data silently.
        for (Class<? extends Fragment> t : tabs) relayout(list(c.get(), t));
        for (Class<? extends Fragment> t : tabs) {
            StandIn.waitFor(() -> list(c.get(), t).getCount() > 0);
            // Each tab is pulled down and laid out while that reload is on the way. The test has
            // no assertion and passes if no exception is thrown.
            pull(list(c.get(), t), 300);
            relayout(list(c.get(), t));
        }
    }

    @Test
    public void leavingRightAfterAPullDown() throws Exception {
        ActivityController<SchoolMainActivity> c = category(R.id.registermore);
        pull(list(c.get(), SchoolMuluFragment.class), 300);
        pull(list(c.get(), SchoolVivoFragment.class), 300);
        pull(list(c.get(), SchoolAnswerFragment.class), 300);
        // The screen is destroyed while all three reloads are on the way, and settle lets their
        // answers arrive afterwards.
        c.pause().stop().destroy();
        settle();
    }

    @Test
    public void leavingBeforeTheQuestionIsSaved() throws Exception {
        ActivityController<SchoolMainActivity> c = category(R.id.registermore);
        SchoolAnswerFragment tab = tab(c.get(), SchoolAnswerFragment.class);
        Map<String, String> user = StandIn.login();
        tab.question.setText("提现多久到账？" + user.get("id"));
        tab.send.performClick();
        // The screen is destroyed right after send, before the answer comes back.
        c.pause().stop().destroy();
        settle();
        // The question is still saved, so closing the screen did not stop the request.
        assertNotNull(StandIn.start().model.find("article", "content", "提现多久到账？" + user.get("id")));
    }
}
