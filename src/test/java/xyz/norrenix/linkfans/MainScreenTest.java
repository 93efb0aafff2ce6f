/*
 * Checks the main screen after a real login. It covers the three bottom tabs, the rank tab's lists
 * and word charts, the data tab's brand bars and ring chart, and the detail screens that each
 * entry opens. logIn repeats the login before every test and keeps the main activity and its pager
 * in fields. Expected rows and counts come from the backend's data. Bar widths are recomputed here
 * from the display metrics with dp rounding to the nearest pixel. Shared helpers check title bars
 * with period tabs, medal rows, paired emotion bars, brand bars and the ring chart. They reach
 * off-screen RecyclerView rows by scrolling and laying the list out again.
 */
package xyz.norrenix.linkfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;
import xyz.norrenix.linkfans.ui.activity.WeiboAcctActivity;
import xyz.norrenix.linkfans.ui.activity.data.DataBeautyActivity;
import xyz.norrenix.linkfans.ui.activity.data.DataBlogTypeActivity;
import xyz.norrenix.linkfans.ui.activity.data.DataEmojiActivity;
import xyz.norrenix.linkfans.ui.activity.data.DataMobileBrandActivity;
import xyz.norrenix.linkfans.ui.activity.rank.EmotionActivity;
import xyz.norrenix.linkfans.ui.activity.rank.RankKolPowerActivity;

/** The main screen's tabs, the rank and data tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Activity main;
    private ViewPager pager;

    @Before
    public void logIn() throws Exception {
        main = Harness.login(Harness.MOBILE, Harness.PASSWORD);
        // view_page is the main pager; its pages are later reached through its adapter.
        pager = main.findViewById(R.id.view_page);
    }

    @Test
    public void tabsShowTheirPagesAndThePagerIgnoresSwipes() {
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        assertEquals("[排行, 数据, 我的]", Harness.texts(tabs).toString());
        // Tabs are tapped out of order, ending on the first, so each check follows a real page
        // change and the swipe below starts on page 0.
        for (int shown : new int[] {1, 2, 0}) {
            tabs.getChildAt(shown).performClick();
            Harness.idle();
            assertEquals(shown, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == shown, tabs.getChildAt(i).isSelected());
            }
        }
        // A leftward drag from x 300 to 20 in steps of 20, which an ordinary pager would turn into
        // a move to page 1. Still being on page 0 afterwards shows that the pager drops touches.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 280; x >= 20; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, 200, 0));
        Harness.idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void rankTabShowsUserListsWordChartsAndOpensItsScreens() throws Exception {
        assertEquals("小蜂", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertRanks(main.findViewById(R.id.power_recycler_view), 3);
        assertEmotions(main.findViewById(R.id.emotion_recycler_view));
        // Each word chart first loads the local HTML page. When it reports finished, the app loads
        // a javascript: URL that calls showWords with that chart's words, so the last loaded URL
        // shows the data handed over.
        int[] charts = {R.id.discuss_word_webview, R.id.article_word_webview, R.id.brand_word_webview};
        String[] words = {"\"好看\":45", "\"穿搭\":38", "\"华为\":42"};
        for (int i = 0; i < charts.length; i++) {
            WebView chart = main.findViewById(charts[i]);
            String page = "file:///android_asset/word_chart.html";
            assertEquals(page, shadowOf(chart).getLastLoadedUrl());
            // Robolectric does not render the page, so the finished callback is invoked by hand.
            shadowOf(chart).getWebViewClient().onPageFinished(chart, page);
            String call = shadowOf(chart).getLastLoadedUrl();
            assertTrue(call, call.startsWith("javascript:showWords({") && call.contains(words[i]));
        }
        // Checks that the asset really defines the function the call names.
        try (Scanner asset = new Scanner(main.getAssets().open("word_chart.html"), "UTF-8")) {
            assertTrue(asset.useDelimiter("\\A").next().contains("function showWords(words)"));
        }
        // assertOpens checks only the intent that main requested last and never starts it, so main
        // stays in front for the next tap.
        assertOpens(main.getWindow().getDecorView(), R.id.power_more, RankKolPowerActivity.class);
        assertOpens(main.getWindow().getDecorView(), R.id.emotion_more, EmotionActivity.class);
        assertOpens(main.getWindow().getDecorView(), R.id.user_icon, WeiboAcctActivity.class);
    }

    @Test
    public void kolRankingShowsTenRowsWithMedals() throws Exception {
        // The power list's more link opens the full ranking, and its last period page holds ten
        // rows.
        main.findViewById(R.id.power_more).performClick();
        Activity kol = Harness.next(main);
        View page = assertTitleAndTabs(kol, "KOL互动粉丝影响力排行");
        assertRanks(page.findViewById(R.id.power_recycler_view), 10);
    }

    @Test
    public void emotionRankingScalesBarsToTheLargestCount() throws Exception {
        main.findViewById(R.id.emotion_more).performClick();
        Activity emotion = Harness.next(main);
        View page = assertTitleAndTabs(emotion, "互动粉丝评论正负情感词");
        assertEmotions(page.findViewById(R.id.emotion_recycler_view));
    }

    @Test
    public void dataTabShowsBrandsAndChart() {
        // tab1 is the second bottom tab, the data page at pager index 1.
        main.findViewById(R.id.tab1).performClick();
        Harness.idle();
        View page = page(pager, 1);
        assertBrands(page.findViewById(R.id.mobile_recycler_view));
        assertChart(page);
        assertOpens(page, R.id.user_icon, WeiboAcctActivity.class);
    }

    @Test
    public void dataEntriesOpenTheirDetails() throws Exception {
        main.findViewById(R.id.tab1).performClick();
        Harness.idle();
        View data = page(pager, 1);
        Object[][] entries = {
                {R.id.mobile_more, DataMobileBrandActivity.class, "互动粉丝手机品牌分布"},
                {R.id.article_type_more, DataBlogTypeActivity.class, "互动粉丝转发博文类型"},
                {R.id.emoji, DataEmojiActivity.class, "互动粉丝微博表情统计"},
                {R.id.beauty, DataBeautyActivity.class, "互动粉丝的粉丝数分布"}};
        for (Object[] entry : entries) {
            data.findViewById((Integer) entry[0]).performClick();
            // The data page's taps are read from main's shadow as its next started activity, then
            // started one by one.
            Activity details = Harness.next(main);
            assertEquals(entry[1], details.getClass());
            View page = assertTitleAndTabs(details, (String) entry[2]);
            // Detail pages that contain a pie chart are checked as a ring; the others show brand
            // bars.
            if (page.findViewById(R.id.chart) != null) {
                assertChart(page);
            } else {
                assertBrands(page.findViewById(R.id.mobile_recycler_view));
            }
        }
    }

    /** Title and back of the title bar; a tap on the last tab shows and marks that page, returned. */
    private static View assertTitleAndTabs(Activity activity, String title) {
        // centerItem and leftItem are the title bar's title and back button.
        assertEquals(title, ((TextView) activity.findViewById(R.id.centerItem)).getText().toString());
        ViewGroup tab = activity.findViewById(R.id.tab);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("[7日, 14日, 30日]", Harness.texts(tab).toString());
        // Taps the third period tab. Afterwards only that tab's tab_name is selected.
        tab.getChildAt(2).performClick();
        Harness.idle();
        assertEquals(2, pager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 2, tab.getChildAt(i).findViewById(R.id.tab_name).isSelected());
        }
        // Back only marks the screen as finishing, so its views can still be read for the returned
        // page.
        activity.findViewById(R.id.leftItem).performClick();
        assertTrue(activity.isFinishing());
        return page(pager, 2);
    }

    private static View page(ViewPager pager, int position) {
        // Expects getItem to hand back the fragment the pager already shows. A getItem that builds
        // a new fragment would have no view here.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private void assertOpens(View from, int id, Class<?> screen) {
        from.findViewById(id).performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Medals on the first three rows, then the ranks 4, 5, ... */
    private static void assertRanks(RecyclerView list, int rows) {
        // The first three rows show only their place's medal drawable; from the fourth row the
        // number i+1 shows instead, so index 3 reads 4.
        assertEquals(rows, list.getAdapter().getItemCount());
        int[] medals = {R.drawable.ranking_first, R.drawable.ranking_second, R.drawable.ranking_third};
        for (int i = 0; i < rows; i++) {
            View row = row(list, i);
            ImageView medal = row.findViewById(R.id.image_level);
            TextView rank = row.findViewById(R.id.text_level);
            assertEquals(i < 3, medal.isShown());
            assertEquals(i >= 3, rank.isShown());
            if (i < 3) {
                // getCreatedFromResId ties the shown drawable to the medal resource for that
                // place.
                assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
            } else {
                assertEquals(String.valueOf(i + 1), rank.getText().toString());
            }
        }
    }

    /** Both bars of a row are scaled to the list's largest count (35), full at half the width less 14dp. */
    private static void assertEmotions(RecyclerView list) {
        // At a width of 1080 px and density 3, full is 540 − 42 = 498. A count of 28 then gives
        // 498 * 28 / 35 = 398 after integer division.
        int full = metrics(list).widthPixels / 2 - dp(list, 14);
        // Labels and counts alternate between positive and negative, so row i pairs entries 2i and
        // 2i+1, and ten entries make five rows.
        String[] labels = {"阳光，35次", "倒霉，28次", "健身，30次", "退货，17次", "运动，12次", "差评，10次",
                "漂亮，15次", "垃圾，8次", "气质，25次", "严重，12次"};
        int[] counts = {35, 28, 30, 17, 12, 10, 15, 8, 25, 12};
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = row(list, i);
            assertEquals(Arrays.asList(labels[2 * i], labels[2 * i + 1]), Harness.texts(row));
            assertEquals(full * counts[2 * i] / 35, row.findViewById(R.id.positive_num).getLayoutParams().width);
            assertEquals(full * counts[2 * i + 1] / 35, row.findViewById(R.id.negative_num).getLayoutParams().width);
        }
    }

    /** Bars scaled to the largest brand (3200), full at the display width less 24dp. */
    private static void assertBrands(RecyclerView list) {
        // At 1080 px and density 3, full is 1080 − 72 = 1008. The count of 1000 gives 1008 * 1000
        // / 3200 = 315.
        int full = metrics(list).widthPixels - dp(list, 24);
        String[] labels = {"1.Apple，3200部，占比62%", "2.三星，1000部，占比19%", "3.小米，516部，占比10%",
                "4.华为，232部，占比5%", "5.vivo，202部，占比4%"};
        int[] counts = {3200, 1000, 516, 232, 202};
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = row(list, i);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(full * counts[i] / 3200, row.findViewById(R.id.progress_num).getLayoutParams().width);
        }
    }

    /** The ring's slices and their legend rows. */
    private static void assertChart(View page) {
        List<String> slices = new ArrayList<>();
        for (SliceValue slice : ((PieChartView) page.findViewById(R.id.chart)).getPieChartData().getValues()) {
            // Each slice becomes its value without decimals and its RGB colour with the alpha
            // masked off. A value of 200.0 in opaque #0AB9BC reads "200 #0AB9BC".
            slices.add(String.format("%.0f #%06X", slice.getValue(), slice.getColor() & 0xFFFFFF));
        }
        assertEquals("[200 #0AB9BC, 140 #7A8EE5, 100 #007AFF]", slices.toString());
        // The legend lists each slice's label and then its count, in slice order.
        assertEquals("[纯文字, 200次, 纯文字, 140次, 纯文字, 100次]",
                Harness.texts(page.findViewById(R.id.chart_info)).toString());
    }

    /** The row at the position, scrolled into the list's view first if it is below it. */
    private static View row(RecyclerView list, int position) {
        // A row that is not yet bound has no holder. scrollToPosition only requests a layout, so
        // measure and layout are run by hand at the list's current size to bind the row now.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static DisplayMetrics metrics(View view) {
        return view.getResources().getDisplayMetrics();
    }

    private static int dp(View view, float dp) {
        // Rounds to the nearest pixel: 14 dp at density 2.625 is 36.75 + 0.5, which truncates to
        // 37.
        return (int) (dp * metrics(view).density + 0.5f);
    }
}
