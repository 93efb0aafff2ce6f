/*
 * Robolectric tests of the Weibo account screen. The first test logs in and opens the screen from
 * the main screen's user icon. It then switches the active account, closes and reopens the screen,
 * and unbinds one account, checking the list rows, the toast, the header name and the backend's
 * log lines at each step. The second test fills the local cache and starts the screen directly,
 * showing that the header takes its name from that cache with no login.
 */
package xyz.norrenix.linkfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.umeng.socialize.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.mvp.bean.entity.AuthorizerEntity;
import xyz.norrenix.linkfans.ui.activity.WeiboAcctActivity;

/** The bound Weibo accounts; switch to one, unbind one. */
@RunWith(RobolectricTestRunner.class)
public class WeiboAcctTest {

    @Test
    public void listsSwitchesAndUnbindsAccounts() throws Exception {
        Activity main = Harness.login(Harness.MOBILE, Harness.PASSWORD);
        main.findViewById(R.id.user_icon).performClick();
        Activity accounts = Harness.next(main);
        RecyclerView list = accounts.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, so the test waits until all three are attached before
        // reading them.
        Harness.waitFor(() -> list.getChildCount() == 3);
        // Each row yields its nickname followed by its unbind label, in list order.
        assertEquals("[蜂蜜工坊, 解除绑定, 蜂巢小铺, 解除绑定, 花田养蜂人, 解除绑定]", Harness.texts(list).toString());

        // Tapping the name in the second row makes that account the active one.
        list.getChildAt(1).findViewById(R.id.name).performClick();
        Harness.waitFor(() -> "切换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("蜂巢小铺", curName(accounts));
        // The line has the form BackendServer prints: the method, the path without its /api/
        // prefix, then the result code, where 0 means success.
        assertTrue(Harness.backendLog().contains("POST v2/buffer/weibo/active -> 0"));
        accounts.findViewById(R.id.leftItem).performClick();
        assertTrue(accounts.isFinishing());

        // Reopening the screen checks that the switch outlives the first activity.
        main.findViewById(R.id.user_icon).performClick();
        Activity again = Harness.next(main);
        assertEquals("蜂巢小铺", curName(again));
        RecyclerView list2 = again.findViewById(R.id.recycler_view);
        Harness.waitFor(() -> list2.getChildCount() == 3);
        // The unbind control of the first row removes 蜂蜜工坊, which leaves two rows.
        list2.getChildAt(0).findViewById(R.id.right).performClick();
        Harness.waitFor(() -> list2.getChildCount() == 2);
        assertEquals("[蜂巢小铺, 解除绑定, 花田养蜂人, 解除绑定]", Harness.texts(list2).toString());
        assertTrue(Harness.backendLog().contains("POST v2/buffer/common/unbind -> 0"));
    }

    /** As when the system brings the screen back in a new process: no login screen was shown. */
    @Test
    public void headerShowsTheCachedAccountWithoutTheLoginScreen() {
        Harness.backend();
        // Precondition: the Umeng context utility already points at the test application.
        assertSame(RuntimeEnvironment.getApplication(), ContextUtil.getContext());
        AuthorizerEntity cached = new AuthorizerEntity();
        cached.setNickName("花田养蜂人");
        cached.setHeadImg("https://avatar.example/5001003.png");
        LocalCache.getDefault().saveAuthorizerInfo(cached);
        // Built directly, so no login screen ran before it.
        Activity accounts = Robolectric.buildActivity(WeiboAcctActivity.class).setup().get();
        assertEquals("花田养蜂人", curName(accounts));
    }

    /**
     * Reads the header's current account name; the view must be a TextView.
     */
    private static String curName(Activity accounts) {
        return ((TextView) accounts.findViewById(R.id.cur_name)).getText().toString();
    }
}
