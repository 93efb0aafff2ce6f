/*
 * Checks the profile tab and the screens it opens, after a real login against the harness backend.
 * Most tests go through openFromProfile, which logs in, switches to tab2, clicks an entry of the
 * ProfileViewPageFrag and returns the activity that entry started, keeping main and the started
 * intent in fields. The tests cover the shown user id, feedback (character counter, sending, a
 * refused token, leaving during the request), about, and settings (terms, change password, log out
 * with its confirm dialog and the result handed back to main). They also cover the agreement line
 * on login and register screens. withToken calls the backend directly, outside the app, to sign a
 * token out or to probe whether it still works.
 */
package xyz.norrenix.linkfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.ui.activity.FragmentBackHolderActivity;
import xyz.norrenix.linkfans.ui.activity.LoginActivity;
import xyz.norrenix.linkfans.ui.activity.SettingActivity;
import xyz.norrenix.linkfans.ui.activity.UpdatePwdActivity;
import xyz.norrenix.linkfans.ui.activity.WebViewActivity;
import xyz.norrenix.linkfans.ui.fragment.AboutFragment;
import xyz.norrenix.linkfans.ui.fragment.FeedbackFragment;
import xyz.norrenix.linkfans.ui.viewpagefragment.ProfileViewPageFrag;
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;

/** The profile tab, feedback, about, settings with log out, the terms page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The user id the profile tab must show after logging in as Harness.MOBILE; ToolsTest uses the
     * same value as the name of the per-user database folder.
     */
    private static final String UUID = "0b7c3f52-6d1e-4a8b-9f3e-1a2b3c4d5e01";

    /**
     * Set by openFromProfile; tests that did not call it must not read main or opened.
     */
    private Activity main;
    private Intent opened;

    /** Logs in and clicks the profile tab's entry; returns the activity it opened. */
    private Activity openFromProfile(int entry) throws Exception {
        main = Harness.login(Harness.MOBILE, Harness.PASSWORD);
        main.findViewById(R.id.tab2).performClick();
        Harness.idle();
        // The profile fragment is looked up only after idle(), when the tab switch has given it a
        // view.
        profile().getView().findViewById(entry).performClick();
        // peek reads the started intent without removing it from the queue, and opened keeps it
        // for tests that rebuild the activity or deliver a result to main.
        opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        return Harness.next(main);
    }

    /**
     * Scans main's support fragments for the profile page; a missing page throws AssertionError,
     * so the test fails here instead of on a null view later.
     */
    private Fragment profile() {
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileViewPageFrag) {
                return f;
            }
        }
        throw new AssertionError("no profile page");
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.centerItem)).getText().toString();
    }

    /** What the backend answers to a request that carries the given token. */
    private static String withToken(String method, String path, String token) throws Exception {
        // Uses the same linkfans.baseUrl property the app was pointed at, with the token in the
        // access_token header as the app sends it.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("linkfans.baseUrl") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("access_token", token);
        // getInputStream throws an IOException for HTTP status 400 and above, so callers look at
        // the code field inside the returned body.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // "\\A" matches only at the start of the input, so next() returns the whole body as
            // one token; an empty body would make next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void profileTabShowsTheIdAndOpensItsEntries() throws Exception {
        Activity feedback = openFromProfile(R.id.feedback);
        assertEquals("领粉ID:" + UUID, ((TextView) profile().getView().findViewById(R.id.user_id)).getText().toString());
        assertTrue(feedback instanceof FragmentBackHolderActivity);
        assertTrue(((AppCompatActivity) feedback).getSupportFragmentManager()
                .findFragmentById(R.id.fragmentHolderActivity_container_fl) instanceof FeedbackFragment);

        profile().getView().findViewById(R.id.about_app).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutFragment.class, about.getSerializableExtra("fragment_type"));

        profile().getView().findViewById(R.id.setting).performClick();
        ShadowActivity.IntentForResult setting = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), setting.intent.getComponent().getClassName());
        // The support FragmentActivity puts the fragment's index in the high 16 bits of the
        // request code, so only the low 16 bits are compared with REQ_SETTING.
        assertEquals(ProfileViewPageFrag.REQ_SETTING, setting.requestCode & 0xffff);
    }

    @Test
    public void feedbackCountsDownAndReachesTheBackend() throws Exception {
        Activity holder = openFromProfile(R.id.feedback);
        EditText text = holder.findViewById(R.id.feedback);
        TextView count = holder.findViewById(R.id.num_tv);
        TextView send = holder.findViewById(R.id.next_btn);
        assertEquals("反馈", title(holder));
        // The counter shows 200 minus the characters typed, and sending stays disabled while the
        // field is empty.
        assertEquals("200字以内", count.getText().toString());
        assertFalse(send.isEnabled());

        text.setText("图表加载有点慢");
        // The seven-character text leaves 200 − 7 = 193.
        assertEquals("193字以内", count.getText().toString());
        assertTrue(send.isEnabled());
        send.performClick();
        Harness.waitFor(holder::isFinishing);
        // The backend logs feedback with the phone in +86 form and feedback type 0.
        assertTrue(Harness.backendLog().contains("FEEDBACK +86-13800000001 type 0: 图表加载有点慢"));
    }

    @Test
    public void refusedFeedbackShowsTheReloginDialog() throws Exception {
        Activity holder = openFromProfile(R.id.feedback);
        // Signing the app's own token out at the backend makes the next feedback request be
        // refused.
        withToken("DELETE", "v1/signout/", LocalCache.getDefault().getAccessToken());
        ((EditText) holder.findViewById(R.id.feedback)).setText("你好");
        holder.findViewById(R.id.next_btn).performClick();
        // Waits for a MaterialDialog whose content contains the re-login phrase; the form must
        // stay open under it.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("重新登录"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(holder.isFinishing());
    }

    @Test
    public void leavingFeedbackDuringItsRequestClosesTheWaitDialog() throws Exception {
        openFromProfile(R.id.feedback);
        // Rebuilds the feedback holder from the saved intent with an ActivityController, so the
        // test can drive its lifecycle down to destroy.
        ActivityController<FragmentBackHolderActivity> holder = Robolectric.buildActivity(FragmentBackHolderActivity.class, opened).setup();
        // A refused answer, which finds the form gone, is left unhandled.
        withToken("DELETE", "v1/signout/", LocalCache.getDefault().getAccessToken());
        ((EditText) holder.get().findViewById(R.id.feedback)).setText("你好");
        holder.get().findViewById(R.id.next_btn).performClick();
        assertTrue(Harness.waitDialogShown());
        // Destroying the screen while the request is still out must dismiss the wait dialog.
        holder.pause().stop().destroy();
        assertFalse(Harness.waitDialogShown());
    }

    @Test
    public void aboutShowsItsTitleAndContent() throws Exception {
        Activity holder = openFromProfile(R.id.about_app);
        assertEquals("关于APP", title(holder));
        assertTrue(Harness.texts(holder.findViewById(R.id.fragmentHolderActivity_container_fl))
                .containsAll(Arrays.asList("领粉", "版本 1.0")));
    }

    @Test
    public void settingsOpenTermsAndPasswordAndExitLogsOut() throws Exception {
        Activity setting = openFromProfile(R.id.setting);
        assertEquals("设置", title(setting));
        setting.findViewById(R.id.tc).performClick();
        Intent terms = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("协议说明", terms.getStringExtra(WebViewActivity.TITLE));
        setting.findViewById(R.id.update_pwd).performClick();
        assertTrue(Harness.next(setting) instanceof UpdatePwdActivity);

        // Kept before logging out, so the test can afterwards check that the backend no longer
        // accepts it.
        String token = LocalCache.getDefault().getAccessToken();
        setting.findViewById(R.id.exit).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(setting.getString(R.string.hint_quit), ask.getContentView().getText().toString());
        // The negative button cancels the log out, so the settings screen stays open.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        Harness.idle();
        assertFalse(setting.isFinishing());

        setting.findViewById(R.id.exit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Harness.waitFor(setting::isFinishing);
        // Logging out must reach the backend, which answered the sign-out with code 0.
        assertTrue(Harness.backendLog().contains("DELETE v1/signout/ -> 0"));
        // The old token is now refused with 3001.
        assertTrue(withToken("GET", "v1/profile/information", token).contains("\"code\":3001"));
        assertNull(LocalCache.getDefault().getToken());
        assertNull(LocalCache.getDefault().getUserInfo());
        Activity login = Harness.next(setting);
        assertTrue(login instanceof LoginActivity);
        // After log out the login screen is prefilled with the last phone number.
        assertEquals(Harness.MOBILE, ((ItemPhoneLayout) login.findViewById(R.id.phone_layout)).getAccountText());

        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertFalse(main.isFinishing());
        // main does not finish on its own; only when settings' RESULT_OK is delivered for the
        // original request does it finish.
        shadowOf(main).receiveResult(opened, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertTrue(main.isFinishing());
    }

    @Test
    public void agreementLineOfLoginAndBothRegisterScreensOpensTheTermsPage() throws Exception {
        Activity login = Harness.launch();
        login.findViewById(R.id.to_register_btn).performClick();
        Activity mobile = Harness.next(login);
        // The first register screen; entering a number and pressing next opens the second, which
        // also has a tc line.
        openTerms(mobile, R.id.tc);
        ((ItemPhoneLayout) mobile.findViewById(R.id.phone_layout)).getAccountView().setText("13800000077");
        mobile.findViewById(R.id.next_btn).performClick();
        openTerms(Harness.next(mobile), R.id.tc);
        openTerms(login, R.id.register_hint);
    }

    /** A tap on the agreement line: the terms page with the title and address it was given; back closes it. */
    private static void openTerms(Activity from, int line) throws Exception {
        from.findViewById(line).performClick();
        // Peeked so the intent's extras can be compared with what the opened page shows.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        Activity web = Harness.next(from);
        assertTrue(web instanceof WebViewActivity);
        assertFalse(title(web).isEmpty());
        assertEquals(intent.getStringExtra("TITLE"), title(web));
        // The page address must use https.
        assertTrue(intent.getStringExtra("WEB_URL").startsWith("https://"));
        // The WebView must have loaded exactly the address passed in the intent.
        assertEquals(intent.getStringExtra("WEB_URL"),
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // leftItem is the title bar's back control; tapping it must finish the page.
        web.findViewById(R.id.leftItem).performClick();
        assertTrue(web.isFinishing());
    }
}
