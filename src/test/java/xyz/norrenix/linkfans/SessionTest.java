/*
 * Checks session handling against a backend started with a 2-second token lifetime. Each case logs
 * in, then sleeps past expiry or invalidates tokens, and opens the bound accounts screen from the
 * avatar so the app makes an authorised request. Backend log lines of the form "METHOD path ->
 * code" written after a mark show which requests were made. An expired token must be refreshed and
 * the call replayed. A lost session must show the re-login dialog: access token signed out,
 * refresh token refused or not stored, or codes 3002 and 3004 passed straight to handleError. That
 * dialog's button clears the cache except the last phone and restarts login in a cleared task.
 */
package xyz.norrenix.linkfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import xyz.norrenix.linkfans.base.BaseActivity;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.http.Constants;
import xyz.norrenix.linkfans.mvp.bean.response.TokenResp;
import xyz.norrenix.linkfans.ui.activity.LoginActivity;

/** An expired access token is refreshed and the call replayed; a lost session asks to log in again. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Token lifetime in seconds for Harness.backend; the sleeps wait LIFETIME * 1000 + 100 = 2100
     * ms, just past expiry.
     */
    private static final long LIFETIME = 2;
    private static final String EXPIRED = "登录超时, 请重新登录!";

    @Test
    public void expiredTokenIsRefreshedAndTheCallReplayed() throws Exception {
        Activity main = login();
        TokenResp before = LocalCache.getDefault().getToken();
        Thread.sleep(LIFETIME * 1000 + 100);
        // Log length before the screen is opened, so requests(mark) sees only the requests that
        // follow.
        int mark = Harness.backendLog().length();

        Activity accounts = weiboAccounts(main);
        Harness.waitFor(() -> Harness.texts(accounts.getWindow().getDecorView()).contains("花田养蜂人")
                && requests(mark).size() == 3);

        List<String> calls = requests(mark);
        // Sorted so the check does not depend on the order in which the three lines were logged:
        // the refused call (3017), the token refresh and the replayed call.
        calls.sort(null);
        assertEquals(Arrays.asList("GET v1/oauth/tokens -> 0", "GET v2/buffer/common/authorizers -> 0",
                "GET v2/buffer/common/authorizers -> 3017"), calls);
        assertNotEquals(before.getAccessToken(), LocalCache.getDefault().getAccessToken());
        // A refresh replaces only the access token; the stored refresh token stays the same.
        assertEquals(before.getRefreshToken(), LocalCache.getDefault().getRefreshToken());
        assertFalse(Harness.waitDialogShown());
    }

    @Test
    public void lostSessionAsksToLogInAgain() throws Exception {
        // signed out elsewhere: the access token is unknown (3001)
        Activity main = login();
        // Signs the app's token out with a separate OkHttp client, so the app only learns of it
        // from its next request.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.BASE_URL + "v1/signout").delete()
                .header("access_token", LocalCache.getDefault().getAccessToken()).build()).execute().close();
        reLogin(weiboAccounts(main));

        // expired, and the refresh token unknown (refused with 3001) or not stored (3003)
        main = login();
        String access = LocalCache.getDefault().getAccessToken();
        Thread.sleep(LIFETIME * 1000 + 100);
        // "unknown" is sent to the refresh call and refused, giving two requests; an empty refresh
        // token counts as not stored, so only the original call is made.
        for (String refresh : new String[] {"unknown", ""}) {
            TokenResp token = new TokenResp();
            token.setAccessToken(access);
            token.setRefreshToken(refresh);
            LocalCache.getDefault().saveToken(token);
            int mark = Harness.backendLog().length();
            reLogin(weiboAccounts(main));
            assertEquals(refresh.isEmpty() ? 1 : 2, requests(mark).size());
        }

        // the other codes of the re-login group
        for (int code : new int[] {3002, 3004}) {
            ((BaseActivity) main).handleError(code, "");
            reLogin(main);
        }
    }

    private static Activity login() throws Exception {
        Harness.backend(LIFETIME);
        return Harness.login(Harness.MOBILE, Harness.PASSWORD);
    }

    /** Opens the bound Weibo accounts from the avatar on the rank tab. */
    private static Activity weiboAccounts(Activity main) throws Exception {
        main.findViewById(R.id.user_icon).performClick();
        return Harness.next(main);
    }

    /** The re-login dialog shows; its button clears the cache but the phone and opens the login screen alone. */
    private static void reLogin(Activity screen) {
        // The wait dialog must already be gone when the re-login dialog shows.
        Harness.waitFor(() -> EXPIRED.equals(Harness.dialogText()));
        assertFalse(Harness.waitDialogShown());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("下线通知", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(LocalCache.getDefault().getToken());
        assertNull(LocalCache.getDefault().getUserInfo());
        assertEquals(Harness.MOBILE, LocalCache.getDefault().getLastPhoneNum());
        // getNextStartedActivity removes the intent from the queue, so each reLogin call sees only
        // the start caused by its own dialog.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Exact equality: the login screen is started with these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    /** The requests the backend answered since the mark. */
    private static List<String> requests(int mark) {
        List<String> lines = new ArrayList<>();
        // "\\R" splits on any line break; only lines that begin with an HTTP method and a space
        // count as requests, so other log output is skipped.
        for (String line : Harness.backendLog().substring(mark).split("\\R")) {
            if (line.matches("(GET|POST|PUT|DELETE) .*")) {
                lines.add(line);
            }
        }
        return lines;
    }
}
