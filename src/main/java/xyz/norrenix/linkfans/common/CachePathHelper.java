/*
 * Builds paths for database files under the app cache directory and creates the folders along the
 * way. getDBName returns a per-user path when LocalCache holds a user, and the shared default path
 * otherwise. Both paths sit in the folder from getBaseDBPath, which sits under getCachePath.
 */
package xyz.norrenix.linkfans.common;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;

import xyz.norrenix.linkfans.App;
import xyz.norrenix.linkfans.common.cache.LocalCache;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;

public class CachePathHelper {

    private static final String DEFAULT_DB_NAME = "DefaultDb.db";

    private static final String USER_DB_NAME = "UserDb.db";

    private static final String DB_FILE_NAME = "IntBeeDb";

    /**
     * 获取当前用户默认DBPath, 如果当前没有用户则返回默认数据库
     */
    public static String getDBName() {
        String dbName;
        // The result is a full path, not a bare name. For a cached user with uuid "abc" it is
        // <cache>/IntBeeDb/abc/UserDb.db; with no user it is <cache>/IntBeeDb/DefaultDb.db.
        UserResp userResp = LocalCache.getDefault().getUserInfo();
        if (userResp != null) {
            dbName = getUserDBPath(App.get(), userResp.getUuid());
        } else {
            dbName = getDefaultDBPath(App.get());
        }
        return dbName;
    }

    public static String getCachePath(@NonNull Context context) {
        String cachePath;
        // getExternalCacheDir returns null when shared storage is unavailable, and then the
        // internal cache dir is used.
        if (context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static String getBaseDBPath(@NonNull Context context) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getCachePath(context));
        buffer.append(File.separator).append(DB_FILE_NAME);
        // This runs on every lookup, so the folder exists before any caller opens a file in it.
        existDir(buffer.toString());
        return buffer.toString();
    }

    public static String getDefaultDBPath(@NonNull Context context) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseDBPath(context)).append(File.separator).append(DEFAULT_DB_NAME);
        return buffer.toString();
    }

    public static String getUserDBPath(@NonNull Context context, String uuid) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getBaseDBPath(context)).append(File.separator).append(uuid);
        // Only the per-user folder is created here. The database file itself is left to whoever
        // opens the returned path.
        existDir(buffer.toString());

        buffer.append(File.separator).append(USER_DB_NAME);
        return buffer.toString();
    }


    private static void existDir(String filePath) {
        if (!new File(filePath).exists())
            new File(filePath).mkdirs();
    }

}
