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

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Activity activity = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView login = activity.findViewById(R.id.login_btn);
        assertEquals("登录", login.getText().toString());
        assertFalse(login.isEnabled());
        assertTrue(activity.getApplication() instanceof App);
    }
}
