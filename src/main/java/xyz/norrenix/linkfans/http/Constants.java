package xyz.norrenix.linkfans.http;

/**
 * description: 配置正式或测试环境相关参数
 */

public class Constants {
    /**
     * The trailing slash is required by Retrofit's base URL check.
     */
    public static final String BASE_URL = "https://api.backend.example/api/";

}
