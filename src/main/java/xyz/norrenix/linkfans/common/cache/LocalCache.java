/*
 * Stores session data (login token, user profile, last login phone number, authorization info and
 * version info) as entries in the SpHelper preferences file, with objects as Gson JSON and strings
 * as they are. Each getter reads straight from SpHelper, so SpHelper.init must have run before any
 * call, or SpHelper throws IllegalStateException. clearCache blanks the object entries but leaves
 * the last phone number in place, so it is still there after logout.
 */
package xyz.norrenix.linkfans.common.cache;

import xyz.norrenix.linkfans.mvp.bean.entity.AuthorizerEntity;
import xyz.norrenix.linkfans.mvp.bean.response.TokenResp;
import xyz.norrenix.linkfans.mvp.bean.response.UserResp;
import xyz.norrenix.linkfans.mvp.bean.response.VersionResp;

/**
 * description: 本地缓存帮助类
 */
public class LocalCache {
    private static LocalCache INSTANCE;

    public static final String TEST_KEY = "TEST_KEY";
    private static final String TOKEN = "TOKEN";
    private static final String USER_INFO = "USER_INFO"; //登陆后的用户信息
    private static final String LAST_PHONE_NUM = "LAST_PHONE_NUM"; //上一次登陆成功后的手机号,用于免密码登陆
    private static final String WE_MEDIA_AUTH_INFO = "WE_MEDIA_AUTH_INFO"; //自媒体授权信息

    private static final String VERSION_INFO = "VERSION_INFO";

    SpHelper spHelper;

    private LocalCache() {
        spHelper = SpHelper.getInstance();
    }

    /**
     * Creates the instance on the first call; later calls return that same instance and its
     * SpHelper reference.
     */
    public static LocalCache getDefault() {
        if(INSTANCE == null) {
            INSTANCE = new LocalCache();
        }
        return INSTANCE;
    }

    public String getTest() {
        return spHelper.getString(TEST_KEY);
    }

    public void saveVersionInfo(VersionResp versionResp){
        spHelper.saveObject(VERSION_INFO, versionResp);
    }

    public VersionResp getVersionInfo(){
        return spHelper.getObject(VERSION_INFO, VersionResp.class);
    }
    /**
     * 保存用户信息
     *
     * @param userResp
     */
    public void saveUserInfo(UserResp userResp) {
        // Saving null writes an empty string under USER_INFO, which getUserInfo then reads back as
        // null.
        spHelper.saveObject(USER_INFO, userResp);
        if (userResp != null) {
            try {
                //当用户不为空,说明是登陆成功后保存的信息,将手机号存入缓存
                String[] mobiles = userResp.getMobile().split("-");
                // The mobile is split on '-': for "86-13800000000" the second part, 13800000000,
                // is stored; with no dash the whole value is stored; with "a-b-c" only "b" is
                // kept. A null mobile throws inside the try, so the exception is printed and the
                // last phone number is left unchanged.
                if (mobiles.length > 1) {
                    String mobileNum = mobiles[1];
                    saveLastPhoneNum(mobileNum);
                } else {
                    saveLastPhoneNum(userResp.getMobile());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 保存上次登陆的手机号
     *
     * @param phoneNum
     */
    public void saveLastPhoneNum(String phoneNum) {
        spHelper.saveString(LAST_PHONE_NUM, phoneNum);
    }

    /**
     * 获取保存的手机号
     *
     * @return
     */
    public String getLastPhoneNum() {
        return spHelper.getString(LAST_PHONE_NUM);
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public UserResp getUserInfo() {
        return spHelper.getObject(USER_INFO, UserResp.class);
    }


    /**
     * 登陆成功后,存入token
     *
     * @param tokenResp
     */
    public void saveToken(TokenResp tokenResp) {
        spHelper.saveObject(TOKEN, tokenResp);
    }

    public TokenResp getToken() {
        return spHelper.getObject(TOKEN, TokenResp.class);
    }

    public String getAccessToken() {
        TokenResp tokenResp = getToken();
        // Falls back to an empty string when no token is stored or the stored JSON could not be
        // parsed.
        return tokenResp == null? "": tokenResp.getAccessToken();
    }

    public String getRefreshToken() {
        TokenResp tokenResp = getToken();
        return tokenResp == null? "": tokenResp.getRefreshToken();
    }

    /**
     * 自媒体授权信息
     */
    public AuthorizerEntity getAuthorizerInfo() {
        return spHelper.getObject(WE_MEDIA_AUTH_INFO, AuthorizerEntity.class);
    }

    public void saveAuthorizerInfo(AuthorizerEntity authorizerInfo) {
        spHelper.saveObject(WE_MEDIA_AUTH_INFO, authorizerInfo);
    }


    /**
     * 用户退出登陆时调用,清除本地缓存的用户信息等等,仅保存手机号
     */
    public void clearCache() {

        //清除一些本地缓存
        saveToken(null);
        // Passing null skips the phone-number branch in saveUserInfo, so LAST_PHONE_NUM survives
        // this clear.
        saveUserInfo(null);
        saveVersionInfo(null);
        saveAuthorizerInfo(null);
    }


}
