/*
 * Checks app utilities that are best exercised through real views and files. A QR code saved by
 * SaveQRTask is read back with ImageIO and decoded with ZXing; the centre pixel is compared with
 * the logo, and the media-scan broadcast is checked. The test also covers the default and per-user
 * database paths and a RefreshLoadMoreManager driven by synthetic touch events and looper time,
 * with spans from SpannableStringHelper and the register screen's agreement line. Last come the
 * values ZoomOutPageTransformer gives for a few page positions.
 */
package xyz.norrenix.linkfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import xyz.norrenix.linkfans.base.BaseAdapter;
import xyz.norrenix.linkfans.common.CachePathHelper;
import xyz.norrenix.linkfans.common.RefreshLoadMoreManager;
import xyz.norrenix.linkfans.common.SaveQRTask;
import xyz.norrenix.linkfans.mvp.bean.entity.AuthorizerEntity;
import xyz.norrenix.linkfans.utils.AgentUtils;
import xyz.norrenix.linkfans.utils.SpannableStringHelper;
import xyz.norrenix.linkfans.utils.ZoomOutPageTransformer;

/** Save a QR code, the per-user database path, list refresh/load-more, coloured text and page transformer. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedQrCodeDecodesToTheTextAndHasTheLogo() throws Exception {
        Activity activity = Harness.launch();
        // Mixed ASCII and Chinese text, so decoding checks that non-ASCII characters survive the
        // round trip.
        String text = "https://example.org/领粉?id=42";
        new SaveQRTask(activity).execute(text);
        Harness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("二维码已经保存到"));
        // The toast ends with the saved file's path, which is cut off after the fixed prefix.
        File file = new File(toast.substring("二维码已经保存到".length()));
        assertEquals(new File(AgentUtils.getImageCachePath()), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        // The PNG is read with Java's ImageIO and passed to ZXing as ARGB ints, independent of the
        // Android bitmap code that wrote it.
        BufferedImage png = ImageIO.read(file);
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels);
        assertEquals(text, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.intbeelogo);
        // The centre pixel of the saved image must equal the centre pixel of the logo resource, so
        // the logo sits over the middle of the code.
        assertEquals(logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2), png.getRGB(png.getWidth() / 2, png.getHeight() / 2));

        // The first broadcast must be a media-scanner request for exactly the saved file.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(file.getPath(), scan.getData().getPath());

        // Empty text must fail with its own toast and send no second broadcast, so the count stays
        // at 1.
        new SaveQRTask(activity).execute("");
        Harness.waitFor(() -> "二维码保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void databasePathIsTheUsersOwnAfterALogin() throws Exception {
        Harness.launch();
        // Before a login the database is DefaultDb.db directly under IntBeeDb; after a login it
        // moves to a folder named by the user id.
        File base = new File(CachePathHelper.getCachePath(App.get()), "IntBeeDb");
        assertEquals(new File(base, "DefaultDb.db").getPath(), CachePathHelper.getDBName());
        assertTrue(base.isDirectory());

        Harness.login(Harness.MOBILE, Harness.PASSWORD);
        File user = new File(base, "0b7c3f52-6d1e-4a8b-9f3e-1a2b3c4d5e01");
        assertEquals(new File(user, "UserDb.db").getPath(), CachePathHelper.getDBName());
        assertTrue(user.isDirectory());
    }

    /** Rows of the Weibo account item, with the unbind view as their clickable child. */
    private static class Adapter extends BaseAdapter<AuthorizerEntity> {
        Adapter(Activity activity) {
            super(activity);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuthorizerEntity item, int itemType) {
            helper.setText(R.id.name, item.getNickName()).addOnClickListener(R.id.right);
        }
    }

    /**
     * Builds one page of entities, each with the account item layout as its layout id.
     */
    private static List<AuthorizerEntity> page(String... names) {
        List<AuthorizerEntity> page = new ArrayList<>();
        for (String name : names) {
            AuthorizerEntity e = new AuthorizerEntity();
            e.setNickName(name);
            e.setLayoutId(R.layout.item_buffer_acct_content);
            page.add(e);
        }
        return page;
    }

    private static void advance(long millis) {
        // Runs the main-looper tasks that fall due within the given time, which moves the
        // manager's delays and animations forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger drags the list down by 300 px and lets go. */
    private static void pull(View list) {
        // Down at y=50, then 30 moves in 10 px steps to y=350, 10 ms apart, so the event time
        // reaches 300 before the up at 310.
        long t = 0;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 350; y += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, t + 10, MotionEvent.ACTION_UP, 100, 350, 0));
        // One second lets the spinner's animation finish.
        advance(1000);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listRefreshesLoadsMorePagesAndEndsOnAShortPage() throws Exception {
        // The spinner ends a pull in a view animation, which only frames drawn for real finish.
        ShadowView.setUseRealDrawTraversals(true);
        Activity activity = Harness.launch();
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        swipe.addView(list);
        activity.setContentView(swipe);
        // Single-element arrays, because the listener lambdas can only capture effectively final
        // locals.
        int[] refreshes = {0};
        int[] loads = {0};
        List<String> clicks = new ArrayList<>();
        // Limit 2 is the page size: a page with fewer than 2 items ends load-more.
        RefreshLoadMoreManager<AuthorizerEntity> manager = new RefreshLoadMoreManager.Builder(activity)
                .setSwipeRefreshLayout(swipe).setRecyclerView(list).setAdapter(new Adapter(activity))
                .setOpenLoadMore(true).setLimit(2)
                .setOnRefreshListener(() -> refreshes[0]++)
                .setOnLoadMoreListener(() -> loads[0]++)
                .setOnListItemClickListener((item, position) ->
                        clicks.add(((AuthorizerEntity) item).getNickName() + "@" + position))
                .setOnListItemChildClickListener((view, item, position) ->
                        clicks.add(view.getId() + ":" + ((AuthorizerEntity) item).getNickName() + "@" + position))
                .build();
        // Lets the list lay out before the first pull.
        advance(100);

        pull(swipe);
        // The pull starts one refresh, and setData stops the spinner.
        assertEquals(1, refreshes[0]);
        assertTrue(swipe.isRefreshing());
        manager.setData(page("A", "B"));
        assertFalse(swipe.isRefreshing());
        advance(100);
        // Load-more is not triggered at once but after a delay: none after 100 ms, one by 1100 ms,
        // because the page of 2 was full.
        assertEquals(0, loads[0]);
        advance(1000);
        assertEquals(1, loads[0]);

        pull(swipe);
        // The second pull comes while the load is still pending.
        assertEquals("a pull while a page loads is dropped", 1, refreshes[0]);
        assertFalse(swipe.isRefreshing());
        manager.loadingFail();
        // After a failure no new load starts by itself; the footer at position 2, after A and B,
        // offers a retry.
        advance(2000);
        assertEquals(1, loads[0]);
        TextView footer = (TextView) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("加载失败，点击重试", footer.getText().toString());
        // Tapping the footer retries, giving the second load within 1100 ms.
        footer.performClick();
        advance(1100);
        assertEquals(2, loads[0]);
        // C and D form a full page, so a third load follows; E alone is short, so no fourth load
        // comes.
        manager.addData(page("C", "D"));
        advance(1100);
        assertEquals(3, loads[0]);
        manager.addData(page("E"));
        advance(2000);
        assertEquals(3, loads[0]);
        // After the short page the adapter holds exactly the five items, with no footer row
        // counted.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("A", "B", "C", "D", "E"), manager.getData().stream()
                .map(AuthorizerEntity::getNickName).collect(Collectors.toList()));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.right).performClick();
        // Item clicks report the item and its adapter position; child clicks also carry the
        // clicked view's id.
        assertEquals(Arrays.asList("B@1", R.id.right + ":D@3"), clicks);
    }

    @Test
    public void coloredTextAndPageTransformerGiveTheirSpansAndScales() throws Exception {
        Activity login = Harness.launch();
        login.findViewById(R.id.to_register_btn).performClick();
        Spanned tc = (Spanned) ((TextView) Harness.next(login).findViewById(R.id.tc)).getText();
        // The register screen's agreement line has exactly one coloured span, covering only the
        // agreement title.
        ForegroundColorSpan[] colored = tc.getSpans(0, tc.length(), ForegroundColorSpan.class);
        assertEquals(1, colored.length);
        assertEquals("《领粉用户协议》", tc.subSequence(tc.getSpanStart(colored[0]), tc.getSpanEnd(colored[0])).toString());
        assertEquals(0xFF47A5FF, colored[0].getForegroundColor());

        SpannableStringHelper helper = new SpannableStringHelper("共12次");
        // Range 1 to 3 (end exclusive) covers the two digits of "共12次".
        helper.setTextSize(20, 1, 3);
        helper.setColor("#FF0000", 1, 3);
        Spanned s = helper.getSpannableString();
        AbsoluteSizeSpan size = s.getSpans(0, s.length(), AbsoluteSizeSpan.class)[0];
        assertEquals(20, size.getSize());
        // The size is in dip, and the span ends at index 3.
        assertTrue(size.getDip());
        assertEquals(3, s.getSpanEnd(size));
        // "#FF0000" has no alpha, so it becomes the opaque colour 0xFFFF0000.
        assertEquals(0xFFFF0000, s.getSpans(0, s.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        View page = new View(login);
        // A 200 × 100 page; the expected translations below depend on these sizes.
        page.layout(0, 0, 200, 100);
        ZoomOutPageTransformer zoom = new ZoomOutPageTransformer(true);
        // Position 0.1 must give scale 0.9, alpha 0.8 and translation −7.5 px; position −3 must
        // give scale 0.85, alpha 0.7 and translation 11.25 px.
        zoom.transformPage(page, 0.1f);
        assertEquals(0.9f, page.getScaleX(), 1e-4);
        assertEquals(0.8f, page.getAlpha(), 1e-4);
        assertEquals(-7.5f, page.getTranslationX(), 1e-4);
        zoom.transformPage(page, -3f);
        assertEquals(0.85f, page.getScaleY(), 1e-4);
        assertEquals(0.7f, page.getAlpha(), 1e-4);
        assertEquals(11.25f, page.getTranslationX(), 1e-4);
        // With false, position 0.5 gives scale and alpha of 1.
        new ZoomOutPageTransformer(false).transformPage(page, 0.5f);
        assertEquals(1f, page.getScaleX(), 0);
        assertEquals(1f, page.getAlpha(), 0);
    }
}
