package xyz.norrenix.linkfans.http;

/**
 * description: 配置正式或测试环境相关参数
 */

public class Constants {
    /**
     * The trailing slash is required by Retrofit's base URL check. The system property
     * linkfans.baseUrl points the app at another backend.
     */
    public static final String BASE_URL = System.getProperty("linkfans.baseUrl", "https://api.backend.example/api/");

}
