/*
 * Drives the login, registration, password-reset and change-password screens end to end under
 * Robolectric. Harness starts the real launcher activity against a local backend. Each test types
 * into the custom input layouts, taps only enabled buttons through click, then idles or polls the
 * main looper until the expected toast, dialog or finishing screen appears. Messages are matched
 * by their exact Chinese text. The backend keeps its state for the whole JVM, so the
 * change-password test ends by setting back the original password that the other tests log in
 * with.
 */
package xyz.norrenix.linkfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.ui.activity.MainActivity;
import xyz.norrenix.linkfans.ui.activity.RegisterMobileActivity;
import xyz.norrenix.linkfans.ui.activity.SettingActivity;
import xyz.norrenix.linkfans.ui.activity.UpdatePwdActivity;
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;
import xyz.norrenix.linkfans.widget.ItemVerifyCodeLayout;

/** Log in, register, reset and change the password, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The toast shown once a verification code has gone out; registration and reset both wait for
     * it.
     */
    private static final String SENT = "验证码已经发送到您的手机上";

    @Test
    public void logInCachesTokenAndUserAndOpensMain() throws Exception {
        // Harness.login fills the form, taps login, waits for the login screen to finish and then
        // starts the screen it requested.
        Activity main = Harness.login(Harness.MOBILE, Harness.PASSWORD);

        assertTrue(main instanceof MainActivity);
        assertFalse(LocalCache.getDefault().getAccessToken().isEmpty());
        assertFalse(LocalCache.getDefault().getRefreshToken().isEmpty());
        assertEquals("0b7c3f52-6d1e-4a8b-9f3e-1a2b3c4d5e01", LocalCache.getDefault().getUserInfo().getUuid());
        assertEquals("小蜂", text(main, R.id.user_name));
    }

    @Test
    public void logInRefusalsShowTheAppsDialogs() throws Exception {
        Activity login = Harness.launch();
        EditText phone = phone(login, R.id.phone_layout);
        EditText password = password(login, R.id.password_layout);
        View button = login.findViewById(R.id.login_btn);

        // A five-character password; tapping the readable toggle switches the field to
        // visible-password text.
        password.setText("abc12");
        click(login.findViewById(R.id.readable_view));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        phone.setText("12800000001");
        // At five password characters the button stays disabled. Once the password reaches six
        // characters it enables even with this invalid number, whose pattern is only checked on
        // tap and reported in a dialog.
        assertFalse(button.isEnabled());
        password.setText(Harness.PASSWORD);
        click(button);
        assertEquals("输入的手机号有误，请重新输入！", Harness.dialogText());
        positive();
        // Confirming the invalid-number dialog empties the phone field.
        assertEquals("", phone.getText().toString());

        phone.setText("13900000000");
        click(button);
        // The not-registered refusal arrives asynchronously, so the test polls for the dialog. By
        // that time the loading dialog must be gone.
        Harness.waitFor(() -> "手机号还未注册！".equals(Harness.dialogText()));
        assertFalse(Harness.waitDialogShown());
        positive();
        // The positive button of that dialog requests the registration screen.
        assertEquals(RegisterMobileActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        phone.setText(Harness.MOBILE);
        password.setText("abc124");
        click(button);
        Harness.waitFor(() -> "密码错误，请重新输入！".equals(Harness.dialogText()));
        assertFalse(Harness.waitDialogShown());
        // A wrong password shows its dialog but leaves the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerSendsCodeAndOpensMainWithTheNewUser() throws Exception {
        Activity login = Harness.launch();
        click(login.findViewById(R.id.to_register_btn));
        Activity mobile = Harness.next(login);
        EditText phone = phone(mobile, R.id.phone_layout);
        View next = mobile.findViewById(R.id.next_btn);
        // Ten digits, and then eleven digits starting with 12, both keep next disabled. Unlike
        // login, this screen checks the pattern before enabling.
        phone.setText("1380000000");
        assertFalse(next.isEnabled());
        phone.setText("12800000003");
        assertFalse(next.isEnabled());
        phone.setText("13800000003");
        click(next);

        // Tapping next already requests a code. The password screen shows the sent toast, and its
        // send button counts down.
        Activity pwd = Harness.next(mobile);
        Harness.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        ItemVerifyCodeLayout code = pwd.findViewById(R.id.verify_code_layout);
        assertFalse(code.getSendBtn().isEnabled());
        assertTrue(code.getSendBtn().getText().toString().matches("\\d+秒后重新获取"));
        // The code is read from the backend's log, keyed by the number with its +86- prefix.
        String sent = Harness.smsCode("+86-13800000003");

        View register = pwd.findViewById(R.id.next_btn);
        password(pwd, R.id.password_layout).setText("abc123");
        // A six-character password alone does not enable register; the code field must be filled
        // too.
        assertFalse(register.isEnabled());
        // Picks a code that is sure to differ from the one sent, to provoke the wrong-code toast.
        code.getVerifyCodeView().setText(sent.equals("123456") ? "654321" : "123456");
        click(register);
        Harness.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.getVerifyCodeView().setText(sent);
        click(register);
        // Success finishes the password screen with RESULT_OK, and it requests the main screen.
        // The expected user name there ends in the number's last four digits.
        Harness.waitFor(pwd::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        Activity main = Harness.next(pwd);
        assertTrue(main instanceof MainActivity);
        assertEquals("用户0003", text(main, R.id.user_name));
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        Activity login = Harness.launch();
        click(login.findViewById(R.id.forget_pwd_btn));
        Activity reset = Harness.next(login);
        ItemVerifyCodeLayout code = reset.findViewById(R.id.verify_code_layout);
        EditText phone = phone(reset, R.id.phone);
        phone.setText("1380000000");
        // On the reset screen the send button depends on the number, and ten digits keep it
        // disabled.
        assertFalse(code.getSendBtn().isEnabled());
        phone.setText("13800000002");
        click(code.getSendBtn());
        Harness.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(code.getSendBtn().getText().toString().matches("\\d+秒后重新获取"));
        // shutdown stops the countdown. Setting the number again afterwards leaves the send button
        // enabled.
        code.shutdown();
        phone.setText("13800000002");
        assertTrue(code.getSendBtn().isEnabled());

        // Uses the code actually sent to this number, with matching new passwords.
        fillReset(reset, "13800000002", "new789", "new789", Harness.smsCode("+86-13800000002"));
        click(reset.findViewById(R.id.next_btn));
        Harness.waitFor(reset::isFinishing);

        // A fresh launch clears the app's preferences, but the backend keeps the new password. The
        // old password is refused and new789 logs in.
        login = Harness.launch();
        phone(login, R.id.phone_layout).setText("13800000002");
        password(login, R.id.password_layout).setText(Harness.PASSWORD);
        click(login.findViewById(R.id.login_btn));
        Harness.waitFor(() -> "密码错误，请重新输入！".equals(Harness.dialogText()));
        assertTrue(Harness.login("13800000002", "new789") instanceof MainActivity);
    }

    @Test
    public void resetRefusalsShowToastAndDialogs() throws Exception {
        Activity login = Harness.launch();
        click(login.findViewById(R.id.forget_pwd_btn));
        Activity reset = Harness.next(login);
        View next = reset.findViewById(R.id.next_btn);

        // Mismatched passwords are caught on the device with a toast, before any request is made.
        fillReset(reset, Harness.MOBILE, "abc123", "abc124", "123456");
        click(next);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        password(reset, R.id.confirm_password_layout).setText("abc123");
        click(next);
        // With matching passwords the request goes out and the backend rejects the code. After
        // confirming the dialog, next is disabled again.
        Harness.waitFor(() -> "验证码错误，请重新输入！".equals(Harness.dialogText()));
        assertFalse(Harness.waitDialogShown());
        positive();
        assertFalse(next.isEnabled());

        // For a number the backend does not know, confirming the dialog finishes the reset screen.
        // Its result, fed back to login, makes login open registration.
        fillReset(reset, "13900000000", "abc123", "abc123", "123456");
        click(next);
        Harness.waitFor(() -> "手机号还未注册！".equals(Harness.dialogText()));
        assertFalse(Harness.waitDialogShown());
        positive();
        assertTrue(reset.isFinishing());
        shadowOf(login).receiveResult(reset.getIntent(), shadowOf(reset).getResultCode(), null);
        assertEquals(RegisterMobileActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordReachesTheBackend() throws Exception {
        Harness.login(Harness.MOBILE, Harness.PASSWORD);
        // Settings is started by intent rather than through the main screen; the login before it
        // leaves the session cached.
        Activity setting = Harness.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));

        Activity update = changePassword(setting, Harness.PASSWORD, "new456", "new456");
        Harness.waitFor(update::isFinishing);

        // The first change succeeded, so the original password is now wrong. The backend's refusal
        // shows as a toast, and the screen stays open.
        update = changePassword(setting, Harness.PASSWORD, "abc789", "abc789");
        Harness.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Harness.waitDialogShown());
        assertFalse(update.isFinishing());

        // Changing back restores Harness.PASSWORD for later tests in the same JVM.
        update = changePassword(setting, "new456", Harness.PASSWORD, Harness.PASSWORD);
        Harness.waitFor(update::isFinishing);
    }

    @Test
    public void changePasswordFormRules() throws Exception {
        Harness.launch();
        Activity update = Harness.start(new Intent(RuntimeEnvironment.getApplication(), UpdatePwdActivity.class));
        View next = update.findViewById(R.id.next_btn);

        // Next enables only once both the old and the new password reach six characters. The
        // confirmation's length is checked on tap instead.
        fillUpdate(update, "abc12", "new456", "new456");
        assertFalse(next.isEnabled());
        fillUpdate(update, "abc123", "new45", "new456");
        assertFalse(next.isEnabled());
        fillUpdate(update, "abc123", "new456", "new");
        click(next);
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
        // The lengths pass but the two new passwords differ. Both checks run on the device, so no
        // loading dialog appears.
        fillUpdate(update, "abc123", "new456", "new457");
        click(next);
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(Harness.waitDialogShown());
    }

    /**
     * Opens a fresh change screen from settings on each call, so every attempt starts from an
     * empty form.
     */
    private static Activity changePassword(Activity setting, String old, String pwd, String confirm) throws Exception {
        click(setting.findViewById(R.id.update_pwd));
        Activity update = Harness.next(setting);
        fillUpdate(update, old, pwd, confirm);
        click(update.findViewById(R.id.next_btn));
        return update;
    }

    private static void fillUpdate(Activity update, String old, String pwd, String confirm) {
        password(update, R.id.old_pwd).setText(old);
        password(update, R.id.new_pwd).setText(pwd);
        password(update, R.id.new_pwd_confirm).setText(confirm);
    }

    /**
     * The reset screen's phone layout has the id phone, unlike phone_layout on the login and
     * registration screens.
     */
    private static void fillReset(Activity reset, String mobile, String pwd, String confirm, String code) {
        phone(reset, R.id.phone).setText(mobile);
        password(reset, R.id.password_layout).setText(pwd);
        password(reset, R.id.confirm_password_layout).setText(confirm);
        ((ItemVerifyCodeLayout) reset.findViewById(R.id.verify_code_layout)).getVerifyCodeView().setText(code);
    }

    /**
     * The custom layouts wrap their inputs, so text goes into the inner view they expose.
     */
    private static EditText phone(Activity activity, int id) {
        return ((ItemPhoneLayout) activity.findViewById(id)).getAccountView();
    }

    private static EditText password(Activity activity, int id) {
        return ((ItemPwdLayout) activity.findViewById(id)).getPasswordView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user can only tap an enabled button. */
    private static void click(View view) {
        assertTrue("disabled", view.isEnabled());
        // performClick runs the handler at once; idling then runs whatever the handler posted to
        // the main looper.
        view.performClick();
        Harness.idle();
    }

    /**
     * Taps the positive button of the latest dialog, which must be a MaterialDialog for the cast
     * to hold.
     */
    private static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
