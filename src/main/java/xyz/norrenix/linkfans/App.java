package xyz.norrenix.linkfans;

import android.app.Application;

import com.umeng.socialize.UMShareAPI;

import xyz.norrenix.linkfans.common.cache.SpHelper;

/**
 * The application: sets up the preferences that LocalCache reads and the share service whose
 * context the screens use, before any screen is shown.
 */
public class App extends Application {

    private static App instance;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpHelper.getInstance().init(this);
        UMShareAPI.get(this);
    }
}
