package xyz.norrenix.linkfans;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import xyz.norrenix.linkfans.common.cache.SpHelper;
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;

/**
 * Runs the app the way its host does: the backend stand-in on a free localhost port (the app
 * reaches it through the linkfans.baseUrl setting), the launcher activity from the manifest, and
 * the main looper idled while requests are answered.
 */
public final class Harness {

    /** Access tokens live this long at the backend, unless a test class says otherwise. */
    public static final long TOKEN_LIFETIME_SECONDS = 3600;

    /** The account that the backend's data file binds three Weibo accounts to. */
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "abc123";

    private static BackendServer backend;
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    private Harness() {
    }

    /** Starts the backend stand-in once per test JVM and points the app at it. */
    public static void backend() {
        backend(TOKEN_LIFETIME_SECONDS);
    }

    /** The first call in a test JVM sets the access-token lifetime. */
    public static synchronized void backend(long tokenLifetimeSeconds) {
        if (backend == null) {
            backend = new BackendServer(0, new File("stubs/backend/data.json"), tokenLifetimeSeconds,
                    new PrintStream(new TeeStream(log), true));
            backend.start();
            System.setProperty("linkfans.baseUrl", "http://127.0.0.1:" + backend.getPort() + "/api/");
        }
    }

    /**
     * Starts the launcher activity that the manifest names, as the host does, on a fresh install:
     * the preferences that the app's singletons keep between tests of one JVM are emptied first.
     */
    public static Activity launch() throws ClassNotFoundException {
        backend();
        SpHelper.getInstance().clear();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    public static Activity login(String mobile, String password) throws ClassNotFoundException {
        final Activity login = launch();
        ((ItemPhoneLayout) login.findViewById(R.id.phone_layout)).getAccountView().setText(mobile);
        ((ItemPwdLayout) login.findViewById(R.id.password_layout)).getPasswordView().setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> login.isFinishing());
        return next(login);
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        return start(intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The verification code that the backend last "sent" by SMS to the mobile. */
    public static String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS " + Pattern.quote(mobile) + " code (\\d{6})").matcher(backendLog());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** The text of the dialog shown last while it still shows (MaterialDialog), else null. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MaterialDialog && dialog.isShowing()
                ? ((MaterialDialog) dialog).getContentView().getText().toString() : null;
    }

    /** Whether a wait dialog (network_loading_hint) is showing. */
    public static boolean waitDialogShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(
                    RuntimeEnvironment.getApplication().getString(R.string.network_loading_hint))) {
                return true;
            }
        }
        return false;
    }

    /** Everything the backend printed in this run. */
    public static String backendLog() {
        synchronized (log) {
            return new String(log.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Copies what the backend prints to the run's output too. */
    private static class TeeStream extends java.io.OutputStream {
        private final ByteArrayOutputStream copy;

        TeeStream(ByteArrayOutputStream copy) {
            this.copy = copy;
        }

        @Override
        public void write(int b) {
            synchronized (copy) {
                copy.write(b);
            }
            System.out.write(b);
        }
    }
}
