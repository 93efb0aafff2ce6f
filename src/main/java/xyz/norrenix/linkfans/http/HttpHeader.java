/*
 * Supplies the header names and values that ApiClient's interceptor puts on each request. App ID,
 * language, version and platform are fixed fields, and the channel is a constant. The access token
 * is read from LocalCache on each call and is empty when nobody is logged in. Device model and OS
 * release come from android.os.Build.
 */
package xyz.norrenix.linkfans.http;

import android.os.Build;

import xyz.norrenix.linkfans.common.cache.LocalCache;

public class HttpHeader {
    public static final String CONTENT_TYPE_LABEL = "Content-Type";
    public static final String CONTENT_TYPE_VALUE_JSON = "application/json; charset=utf-8";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String APP_ID = "app_id";
    /**
     * 语言, 中国: zh-CN, 默认值一定为zh-CN, 美国: en-US
     */
    public static final String LANGUAGE = "language";
    /**
     * 版本号
     */
    public static final String VERSION = "version";
    /**
     * 平台, 即ios或android
     */
    public static final String PLATFORM = "platform";
    /**
     * 渠道, 视具体情况而定, 可设置一个默认值, 约定好几个备选的词语
     */
    public static final String CHANNEL = "channel";
    /**
     * 设备名,可用于登陆验证等
     */
    public static final String MODEL = "device";

    /**
     * The OS release string, for example "10" on Android 10, is sent under this name.
     */
    public static final String VERSION_RELEASE = "system";


    private String appId = "101";
    private String language = "zh-CN";
    private String version = String.valueOf(1);
    private String platform = "android";

    public String getAppId() {
        return appId;
    }

    public String getLanguage() {
        return language;
    }

    public String getVersion() {
        return version;
    }

    public String getPlatform() {
        return platform;
    }

    public String getAccessToken() {
        // Read on each call rather than stored, so a login or logout takes effect on the next
        // request.
        return LocalCache.getDefault().getAccessToken();
    }

    public String getChannel() {
        return "yingyongbao";
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    public String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }
}
