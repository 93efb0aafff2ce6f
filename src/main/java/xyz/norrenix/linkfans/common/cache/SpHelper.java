/*
 * Wraps one private SharedPreferences file with typed save and get methods plus Gson-based object
 * storage. The singleton from getInstance cannot be used until init opens the file; every save or
 * get first checks isInit() and throws IllegalStateException if it has not. Saves use commit, so
 * they write synchronously on the calling thread. Getters fall back to fixed defaults (0, false,
 * 0L, 0f, empty string) for missing keys, and getObject returns null for missing, empty or
 * unparsable entries.
 */
package xyz.norrenix.linkfans.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import xyz.norrenix.linkfans.common.TLog;

/**
 * description: 对SharedPreferences进行封装
 * 需要先在Application中初始化获取sp,默认文件名为应用名
 * 保存和读取都可以传递键名
 */
public class SpHelper {
    private static final String TAG = "SharedPreferences";
    /** The app label that the file has been named after; a new or translated label keeps it. */
    private static final String DEFAULT_FILE_NAME = "领粉";
    /**
     * Null until init runs; isInit() tests this field, not the isInit flag.
     */
    private SharedPreferences sharedPreferences; //sp对象
    private String defaultFileName; //默认文件名全局变量

    private Context context;
    private Gson gson;
    /**
     * Guards init against running twice; it is read and set only inside the synchronized block.
     */
    private boolean isInit = false;


    /**
     * 防止被实例化
     */
    private SpHelper() {
    }

    /**
     * 内部类，在装载该内部类时才会去创建单例对象。
     */
    private static class SpHelperInstance {
        /**
         * Built when the holder class is first loaded on the first getInstance call, which the JVM
         * does once and under its class-loading lock.
         */
        static SpHelper instance = new SpHelper();
    }

    /**
     * 获取单例对象
     *
     * @return
     */
    public static SpHelper getInstance() {
        return SpHelperInstance.instance;
    }

    /**
     * 初始化,这个方法需要在Application中进行调用
     *
     * @param context
     */
    public void init(Context context) {
        // The lock and flag make init idempotent: only the first call's context and file are kept,
        // and later calls do nothing.
        synchronized (this) {
            if (!isInit) {
                isInit = true;
                this.context = context;
                defaultFileName = DEFAULT_FILE_NAME;
                TLog.log(TAG, "defaultFileName===>" + defaultFileName);
                //默认获取私有模式
                sharedPreferences = context.getSharedPreferences(defaultFileName, Context.MODE_PRIVATE);
                gson = new Gson();
            }
        }
    }

    /**
     * 获取自身文件名,默认存取缓存文件都使用自身文件名
     *
     * @param context
     * @return
     */
    private String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            // Reads the ApplicationInfo of this app's own package, whose label getApplicationLabel
            // then returns as the name.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * 保存int型
     *
     * @param key
     * @param value
     */
    public void saveInt(String key, int value) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        // commit blocks until the write is stored; every typed save below follows the same
        // check-then-commit pattern.
        sharedPreferences.edit().putInt(key, value).commit();
    }

    /**
     * 获取int型
     *
     * @param key
     */
    public int getInt(String key) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        // A missing key reads as 0; SharedPreferences throws ClassCastException if the key holds a
        // value of another type.
        return sharedPreferences.getInt(key, 0);
    }


    /**
     * 保存boolean型
     *
     * @param key
     * @param value
     */
    public void saveBoolean(String key, boolean value) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        sharedPreferences.edit().putBoolean(key, value).commit();
    }


    /**
     * 获取boolean型
     *
     * @param key
     */
    public boolean getBoolean(String key) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        return sharedPreferences.getBoolean(key, false);
    }


    /**
     * 保存long型
     *
     * @param key
     * @param value
     */
    public void saveLong(String key, long value) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        sharedPreferences.edit().putLong(key, value).commit();
    }


    /**
     * 获取long型
     *
     * @param key
     */
    public long getLong(String key) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        return sharedPreferences.getLong(key, 0L);
    }


    /**
     * 保存float型
     *
     * @param key
     * @param value
     */
    public void saveFloat(String key, float value) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        sharedPreferences.edit().putFloat(key, value).commit();
    }


    /**
     * 获取float型
     *
     * @param key
     */
    public float getFloat(String key) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        return sharedPreferences.getFloat(key, 0f);
    }


    /**
     * 保存String型
     *
     * @param key
     * @param value
     */
    public void saveString(String key, String value) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        sharedPreferences.edit().putString(key, value).commit();
    }


    /**
     * 获取String型
     *
     * @param key
     */
    public String getString(String key) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        // A missing key gives an empty string rather than null, which is what getLastPhoneNum
        // returns before any login.
        return sharedPreferences.getString(key, "");
    }


    /**
     * 保存object对象
     *
     * @param key
     * @param obj
     */
    public <T> void saveObject(String key, T obj) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        // A null object is stored as an empty string, which getObject treats as absent; the key
        // itself is not removed.
        if (obj != null) {
            try {
                String objJson = gson.toJson(obj);
                sharedPreferences.edit().putString(key, objJson).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sharedPreferences.edit().putString(key, "").commit();
        }
    }


    /**
     * 获取任意对象
     *
     * @param key
     * @param <T>
     * @return
     */
    public <T> T getObject(String key, Type type) {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        // Returns null for an empty key, a missing or empty entry, or JSON that Gson cannot parse
        // into type; because type is a Type, a TypeToken type works as well as a Class.
        T result = null;
        try {
            if (!TextUtils.isEmpty(key)) {
                String jsonStr = sharedPreferences.getString(key, null);
                if (!TextUtils.isEmpty(jsonStr)) {
                    result = gson.fromJson(jsonStr, type);
                }
            }
        } catch (Exception e) {
            //解析失败时返回null
        }
        return result;
    }


    /**
     * 清除所有缓存
     */
    public void clear() {
        if (!isInit()) {
            throw new IllegalStateException("SharedPreferencesHelper is no init!");
        }
        // Removes every key in the file, including LAST_PHONE_NUM, unlike LocalCache.clearCache.
        sharedPreferences.edit().clear().commit();
    }

    /**
     * 判断是否初始化了
     *
     * @return true or false
     */
    public boolean isInit() {
        return sharedPreferences == null ? false : true;
    }

}
