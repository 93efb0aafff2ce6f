/*
 * Holds the user profile that getUserInfo returns, filled by Gson. Annotated fields take
 * snake_case JSON keys, and unannotated fields match keys spelled exactly like the field. Most
 * members are plain getters and setters. Three checks derive a boolean from raw values instead:
 * isVerify from an integer flag, isUnauthenticated from a type string, and isFirstLogin from the
 * icon. Because it extends BaseResponse, the whole object can be written with Java serialization.
 */
package xyz.norrenix.linkfans.mvp.bean.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import xyz.norrenix.linkfans.mvp.bean.BaseResponse;

public class UserResp extends BaseResponse {

    private String uuid;
    private String alias;
    private String name;
    private String mobile;
    private String email;
    private String address;
    private String icon;
    /**
     * Gson reads the home_page key into homePage; each following annotation likewise maps a
     * snake_case key onto a camelCase field.
     */
    @SerializedName("home_page")
    private String homePage;
    @SerializedName("counter_name")
    private String counterName;
    @SerializedName("counter_icon")
    private String counterIcon;
    /**
     * The counter_bg_img key lands in counterBg, and the integer counter_bg_type lands in
     * counterStyle, so getCounterStyle returns the background type value.
     */
    @SerializedName("counter_bg_img")
    private String counterBg;
    @SerializedName("counter_bg_type")
    private int counterStyle;

    /**
     * Unannotated, so by default Gson fills it only from a key spelled isLogout.
     */
    private boolean isLogout;
    @SerializedName("is_need_refresh_pwd")
    private boolean isNeedRefreshPwd;
    /**
     * Integer flag read by isVerify, where only the value 1 counts as verified; isAuthenticated
     * reads the separate is_authenticated boolean instead.
     */
    @SerializedName("identity_is_verify")
    private int identityIsVerify;
    @SerializedName("is_authenticated")
    private boolean authenticated;
    @SerializedName("identity_auth_type")
    private String identityAuthType;

    @SerializedName("is_tag")
    private boolean isTag;
    /**
     * Unannotated, so it is filled only from an isFirstRegister key or through setFirstRegister.
     */
    private boolean isFirstRegister;

    private String roles;
    private boolean showPhone;
    private String showWeibo;
    /**
     * The annotation names the same key as the field, so it changes nothing; the getter and setter
     * keep the underscore.
     */
    @SerializedName("counter_introduction")
    private String counter_introduction;
    /**
     * Gson matches this only to a key with exactly the spelling loginAccout.
     */
    private String loginAccout;


    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public boolean isNeedRefreshPwd() {
        return isNeedRefreshPwd;
    }

    public void setNeedRefreshPwd(boolean needRefreshPwd) {
        isNeedRefreshPwd = needRefreshPwd;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    /**
     * Example: identity_is_verify of 1 gives true, while 0, 2 or a missing key (left at 0) give
     * false.
     */
    public boolean isVerify() {
        return identityIsVerify == 1;
    }

    public int getIdentityIsVerify() {
        return identityIsVerify;
    }

    public void setIdentityIsVerify(int identityIsVerify) {
        this.identityIsVerify = identityIsVerify;
    }

    /**
     * True only for the exact string unauthenticated; a null or differently cased
     * identity_auth_type gives false.
     */
    public boolean isUnauthenticated() {
        return "unauthenticated".equals(identityAuthType);
    }

    public boolean isFirstRegister() {
        return isFirstRegister;
    }

    public void setFirstRegister(boolean firstRegister) {
        isFirstRegister = firstRegister;
    }

    /**
     * Decided solely by the icon: a null or empty icon counts as a first login, and any non-empty
     * icon makes this false.
     */
    public boolean isFirstLogin(){
        return TextUtils.isEmpty(icon);
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    /**
     * These three fields are declared among the accessors and have no annotation, so they map to
     * keys named hairId, cardImage and cardLayout.
     */
    private int hairId;
    private String cardImage;

    private int cardLayout;

    public String getIdentityAuthType() {
        return identityAuthType;
    }

    public void setIdentityAuthType(String identityAuthType) {
        this.identityAuthType = identityAuthType;
    }

    public boolean isShowPhone() {
        return showPhone;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }

    public String getShowWeibo() {
        return showWeibo;
    }

    public void setShowWeibo(String showWeibo) {
        this.showWeibo = showWeibo;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public int getHairId() {
        return hairId;
    }

    public void setHairId(int hairId) {
        this.hairId = hairId;
    }
    public int getCardLayout() {
        return cardLayout;
    }

    public void setCardLayout(int cardLayout) {
        this.cardLayout = cardLayout;
    }

    public String getCounter_introduction() {
        return counter_introduction;
    }

    public void setCounter_introduction(String counter_introduction) {
        this.counter_introduction = counter_introduction;
    }

    public String getLoginAccout() {
        return loginAccout;
    }

    public void setLoginAccout(String loginAccout) {
        this.loginAccout = loginAccout;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    public String getCounterIcon() {
        return counterIcon;
    }

    public void setCounterIcon(String counterIcon) {
        this.counterIcon = counterIcon;
    }

    public String getCounterBg() {
        return counterBg;
    }

    public void setCounterBg(String counterBg) {
        this.counterBg = counterBg;
    }

    public int getCounterStyle() {
        return counterStyle;
    }

    public void setCounterStyle(int counterStyle) {
        this.counterStyle = counterStyle;
    }
}
