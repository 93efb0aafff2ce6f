/*
 * Launches the app through Harness.launch and checks that the launcher brings up LoginActivity
 * under the App application. The empty screen must show an empty phone field, the password hint
 * and a login button that starts disabled, plus the register and forgot-password links.
 */
package xyz.norrenix.linkfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.norrenix.linkfans.ui.activity.LoginActivity;
import xyz.norrenix.linkfans.widget.ItemPhoneLayout;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        Activity activity = Harness.launch();

        assertTrue(activity instanceof LoginActivity);
        assertTrue(activity.getApplication() instanceof App);
        ItemPhoneLayout phone = activity.findViewById(R.id.phone_layout);
        ItemPwdLayout password = activity.findViewById(R.id.password_layout);
        assertEquals("", phone.getAccountText());
        assertEquals("请输入密码", password.getPasswordView().getHint().toString());
        TextView login = activity.findViewById(R.id.login_btn);
        assertEquals("登录", login.getText().toString());
        // With both fields empty, the login button starts disabled.
        assertFalse(login.isEnabled());
        assertEquals("注册", ((TextView) activity.findViewById(R.id.to_register_btn)).getText().toString());
        assertEquals("忘记密码", ((TextView) activity.findViewById(R.id.forget_pwd_btn)).getText().toString());
    }
}
